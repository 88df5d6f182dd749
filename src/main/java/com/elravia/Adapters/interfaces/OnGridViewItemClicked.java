/*
 * Callback that receives the zero-based position of a tapped grid cell.
 */
package com.elravia.Adapters.interfaces;

public interface OnGridViewItemClicked {
	void onGridViewItemClick(int position);
}
