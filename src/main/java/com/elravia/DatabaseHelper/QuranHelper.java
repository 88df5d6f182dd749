/*
 * Keeps the parah table in a local SQLite database. The first open runs each statement of a raw
 * resource, and a version rise drops the table and runs the statements again. getAllParah reads
 * name and page rows in _id order into models. It then closes the helper, so each call opens the
 * database again.
 */
package com.elravia.DatabaseHelper;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.elravia.Models.ParahModel;
import com.elravia.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

/**
 * The app's own database. It is filled from res/raw/parah.sql when it is created.
 */
public class QuranHelper extends SQLiteOpenHelper {
	private static final String DATABASE_NAME = "quran.db";
	/**
	 * Raising this makes the next open run onUpgrade.
	 */
	private static final int DATABASE_VERSION = 1;

	private final Context mContext;

	public QuranHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
		mContext = context;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		Scanner statements = new Scanner(mContext.getResources().openRawResource(R.raw.parah), "UTF-8")
				.useDelimiter(";");
		while (statements.hasNext()) {
			String sql = statements.next().trim();
			// Text after the last semicolon, and blank gaps between statements, come out empty
			// after trim and are skipped.
			if (!sql.isEmpty()) {
				db.execSQL(sql);
			}
		}
		statements.close();
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Only the parah table is dropped before onCreate rebuilds it from the resource.
		db.execSQL("DROP TABLE IF EXISTS parah");
		onCreate(db);
	}

	/**
	 * The 30 parahs in order.
	 */
	public List<ParahModel> getAllParah() {
		List<ParahModel> list = new ArrayList<ParahModel>();
		// The first getReadableDatabase call runs onCreate; column 0 is name and column 1 is page.
		Cursor cursor = getReadableDatabase().rawQuery("SELECT name, page FROM parah ORDER BY _id", null);
		while (cursor.moveToNext()) {
			list.add(new ParahModel(cursor.getString(0), cursor.getInt(1)));
		}
		cursor.close();
		// Closing here means every later call reopens the database.
		close();
		return list;
	}
}
