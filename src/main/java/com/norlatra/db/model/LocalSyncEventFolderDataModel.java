/*
 * Declares the LOCAL_SYNC_EVENT_FOLDER_DATA table, recording folder events with counts, parent
 * folder, name and time per member, and its content URI; the table is created only when missing.
 */
package com.norlatra.db.model;

import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.BaseColumns;

public class LocalSyncEventFolderDataModel extends SQLiteTableProvider{
	
	public static final String TABLE_NAME = "LOCAL_SYNC_EVENT_FOLDER_DATA";
	public static final Uri URI = Uri.parse("content://"+ "com.srtmail.ContentProviders.DataBaseContentProvider"+'/'+TABLE_NAME);
	
	public interface Columns extends BaseColumns{
	    public static final String NAME = "name";
	  }

	public LocalSyncEventFolderDataModel()
	{
		super(TABLE_NAME);
	}
	
	@Override
	public Uri getBaseUri() {
		return URI;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// _id is AUTOINCREMENT, so ids are not reused after rows are deleted; MEMBER_ID is NOT
		// NULL without a default and must always be supplied, and the other columns are nullable
		// with no defaults.
		String createTable = "create table if not exists "+TABLE_NAME+" (\"_id\" INTEGER PRIMARY KEY  AUTOINCREMENT  NOT NULL  UNIQUE ,\n "+
			    "\"FOLDER_ID\" TEXT, \"EVENT_ID\" INTEGER,\n "+
			    "\"MESSAGE_COUNT\" INTEGER,\n "+
			    "\"NEW_MESSAGE_COUNT\" INTEGER,\n "+
			    "\"PARENT_FOLDER_ID\" TEXT,\n "+
			    "\"FOLDER_NAME\" TEXT,\n "+
			    "\"EVENT_TIME\" INTEGER,\n "+
			    "\"MEMBER_ID\" INTEGER NOT NULL)\n";
		
		db.execSQL(createTable);
	}

}
