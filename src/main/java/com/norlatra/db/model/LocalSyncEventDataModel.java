/*
 * Declares the LOCAL_SYNC_EVENT_DATA table, holding one row per local event on a message for a
 * member, and its content URI; the table is created only when missing.
 */
package com.norlatra.db.model;

import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.BaseColumns;

public class LocalSyncEventDataModel extends SQLiteTableProvider{
	public static final String TABLE_NAME = "LOCAL_SYNC_EVENT_DATA";
	public static final Uri URI = Uri.parse("content://"+ "com.srtmail.ContentProviders.DataBaseContentProvider"+'/'+TABLE_NAME);
	
	public interface Columns extends BaseColumns{
	    public static final String NAME = "name";
	  }

	public LocalSyncEventDataModel() {
		super(TABLE_NAME);
	}

	@Override
	public Uri getBaseUri() {
		return URI;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// _id is AUTOINCREMENT, so ids are not reused after rows are deleted; EVENT_ID and
		// EVENT_TIME default to -1 when an insert omits them, while MEMBER_ID is NOT NULL without
		// a default and must always be supplied.
		String createTable = "create table if not exists "+TABLE_NAME+" (\"_id\" INTEGER PRIMARY KEY  AUTOINCREMENT  NOT NULL  UNIQUE , \n "+
			    "\"MESSAGE_ID\" TEXT DEFAULT \"\",\n "+
			    "\"EVENT_ID\" INTEGER DEFAULT -1,\n "+
			    "\"EVENT_VALUE\" TEXT DEFAULT \"\",\n "+
			    "\"EVENT_TIME\" INTEGER DEFAULT -1,\n "+
			    "\"MEMBER_ID\" INTEGER NOT NULL)\n";
		
		db.execSQL(createTable);
	}

}
