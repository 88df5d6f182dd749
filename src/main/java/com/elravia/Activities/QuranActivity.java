package com.elravia.Activities;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;

import com.elravia.R;
import com.elravia.Utils.Actions;
import com.elravia.Utils.SharePreferUtils;
import com.elravia.Utils.Utils;

/**
 * The page screen. It shows the page image at the "key_page_index" extra of the list that
 * Utils.getFilePaths sorts highest page first.
 */
public class QuranActivity extends ScreenActivity {
	public QuranActivity() {
		super(Actions.quranActivity, R.layout.activity_quran);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String[] paths = new Utils(this).getFilePaths();
		// Started without an index (Resume on home), the page shown last, else the first page,
		// which is the last index.
		int index = getIntent().getIntExtra("key_page_index",
				SharePreferUtils.getInt(this, "key_page_index", paths.length - 1));
		SharePreferUtils.setInt(this, "key_page_index", index);
		((ImageView) findViewById(R.id.quran_iv_page))
				.setImageBitmap(BitmapFactory.decodeFile(Utils.APP_IMAGES_DIR + paths[index]));
	}
}
