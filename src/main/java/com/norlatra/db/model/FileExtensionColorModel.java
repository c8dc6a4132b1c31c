/*
 * Declares the FILE_EXTENSION_COLOR table, which pairs a file extension with an integer color, and
 * its content URI; the table is created only when missing.
 */
package com.norlatra.db.model;

import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.BaseColumns;

public class FileExtensionColorModel extends SQLiteTableProvider{
	
	public static final String TABLE_NAME = "FILE_EXTENSION_COLOR";
	public static final Uri URI = Uri.parse("content://"+ "com.srtmail.ContentProviders.DataBaseContentProvider"+'/'+TABLE_NAME);
	
	public interface Columns extends BaseColumns{
	    public static final String NAME = "name";
	  }

	public FileExtensionColorModel()
	{
		super(TABLE_NAME);
	}
	
	
	@Override
	public Uri getBaseUri() {
		
		return URI;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// _id is an INTEGER PRIMARY KEY, so SQLite uses it as the rowid and assigns one when an
		// insert leaves it out.
		String createTable = "create table if not exists "+TABLE_NAME+" (" +
				"\"_id\" INTEGER PRIMARY KEY  NOT NULL ," +
				" \"EXTENSION\" TEXT," +
				" \"EXTENSION_COLOR\" INTEGER)";

		db.execSQL(createTable);
	}

}
