/*
 * Counts the rows of SEARCH_MESSAGES that match a caller's selection, reached through a content
 * URI whose path has the SEARCH_MESSAGES segment followed by the QUERY segment; it creates no
 * table.
 */
package com.norlatra.db.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

public class CountSearchMessagesModel extends SQLiteTableProvider {

	public static final String QUERY = "count_of_message_for_current_folder_from_message_id_for_search_messages";

	public static final Uri URI = Uri.parse("content://"
			+ "com.srtmail.ContentProviders.DataBaseContentProvider" + '/' + "SEARCH_MESSAGES"
			+ '/' + QUERY);

	public CountSearchMessagesModel() {
		// An empty table name goes to the base class, since the query below names its table
		// itself.
		super("");
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
	}

	@Override
	public Uri getBaseUri() {
		return URI;
	}

	@Override
	public Cursor query(SQLiteDatabase db, String[] projection,
			String selection, String[] selectionArgs, String sortOrder) {

		// The selection follows WHERE verbatim and selectionArgs fill its ? placeholders in order,
		// giving a one-row, one-column cursor that holds the count.
		String query = "Select COUNT(*) from "+"SEARCH_MESSAGES"+" WHERE "+selection;

		return db.rawQuery(query, selectionArgs);
	}
}
