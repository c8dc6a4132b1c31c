/*
 * Declares the FILTER table and its content URI; each row ties a folder id and member id to a
 * filter type and filter string, and the table is created only when missing.
 */
package com.norlatra.db.model;

import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import com.norlatra.ToolsAndConstants.DBConstants.FiltersFields;

public class FilterModel extends SQLiteTableProvider{
	
	public static final String TABLE_NAME = "FILTER";
	
	public static final Uri URI = Uri.parse("content://"+ "com.srtmail.ContentProviders.DataBaseContentProvider"+'/'+TABLE_NAME);
	
	public FilterModel()
	{
		super(TABLE_NAME);
	}
	
	@Override
	public Uri getBaseUri() {
		return URI;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// Column names come from the FiltersFields constants. LONG is not a SQLite type name, so
		// those columns get numeric affinity; the last-update column defaults to -1 when omitted,
		// and with no key, duplicate rows are accepted.
		String createTable = "create table if not exists "+TABLE_NAME+"(\""+ FiltersFields.FOLDER_ID.toString()+"\" TEXT ,\n"+
				"\""+FiltersFields.FILTER_TYPE.toString()+"\" INTEGER ,\n"+
				"\""+FiltersFields.FILTER_STRING.toString()+"\" TEXT ,\n"+
				"\""+FiltersFields.MEMBER_ID.toString()+"\" LONG ,\n"+
				"\""+FiltersFields.LAST_UPDATE_OF_MESSAGES.toString()+"\" LONG DEFAULT -1) \n";
		
		db.execSQL(createTable);
	}
	
}
