/*
 * Turns the parah list into grid cells. The list is read from QuranHelper once, when the adapter
 * is built. Each cell shows its position plus one and the parah's name, and a tap hands the cell's
 * position to the listener. Cells are rotated once when inflated, and recycled cells keep that
 * rotation.
 */
package com.elravia.Adapters;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.elravia.Adapters.interfaces.OnGridViewItemClicked;
import com.elravia.DatabaseHelper.QuranHelper;
import com.elravia.Models.ParahModel;
import com.elravia.R;

import java.util.List;

/**
 * The parah grid's cells, in the order of QuranHelper.getAllParah.
 */
public class ParaListAdapter extends BaseAdapter {
	private final Context mContext;
	private final List<ParahModel> listParah;
	/**
	 * Null until set; taps are ignored until then.
	 */
	private OnGridViewItemClicked listener;

	public ParaListAdapter(Context context) {
		mContext = context;
		// Read only here, so database changes made later are not seen by this adapter.
		listParah = new QuranHelper(context).getAllParah();
	}

	/**
	 * The field is read at tap time, so setting the listener after cells exist still works.
	 */
	public void setOnGridViewItemClickListner(OnGridViewItemClicked listener) {
		this.listener = listener;
	}

	@Override
	public int getCount() {
		return listParah.size();
	}

	@Override
	public Object getItem(int position) {
		return listParah.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id; no database id is exposed.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// Recycled views skip both inflating and rotating, because they were rotated when first
		// made.
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.item_para, parent, false);
			// ParahListActivity turns the grid 180 degrees about Y; turning each cell back keeps its
			// text readable.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
				convertView.setRotationY(180);
			}
		}
		((TextView) convertView.findViewById(R.id.itemPara_tv_number)).setText(String.valueOf(position + 1));
		((TextView) convertView.findViewById(R.id.itemPara_tv_name)).setText(listParah.get(position).getName());
		// A new listener is set on every bind, so a recycled cell reports its current position:
		// the cell at position 1 shows 2 and reports 1.
		convertView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (listener != null) {
					listener.onGridViewItemClick(position);
				}
			}
		});
		return convertView;
	}
}
