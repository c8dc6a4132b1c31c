/*
 * Declares the EMAIL_ALIASES table and its content URI; onCreate builds the table only when it is
 * missing, so calling it again leaves an existing table and its rows untouched.
 */
package com.norlatra.db.model;

import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.BaseColumns;

public class EmailAliasesModel extends SQLiteTableProvider {

	public static final String TABLE_NAME = "EMAIL_ALIASES";
	public static final Uri URI = Uri.parse("content://"+ "com.srtmail.ContentProviders.DataBaseContentProvider"+'/'+TABLE_NAME);
	
	public interface Columns extends BaseColumns{
	    public static final String NAME = "name";
	  }

	public EmailAliasesModel() {
		super(TABLE_NAME);
	}

	@Override
	public Uri getBaseUri() {	
		return URI;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// ALIAS_ID is NOT NULL and UNIQUE, so inserting a second row with the same alias id fails
		// the constraint; ISSUED and UPDATED are stored as text.
		String createTable = "create table if not exists "+TABLE_NAME+" (" +
			    "\"ALIAS_ID\" INTEGER NOT NULL UNIQUE, " +
			    "\"USER_MEMBER_ID\" INTEGER, " +
			    "\"ALIAS_MEMBER_ID\" INTEGER, " +
			    "\"ALIAS_NAME\" TEXT, " +
			    "\"ALIAS_ADDRESS\" TEXT, " +
			    "\"REPLY_TO_NAME\" TEXT, " +
			    "\"REPLY_ALIAS_ADDRESS\" TEXT, " +
			    "\"ISSUED\" TEXT, " +
			    "\"UPDATED\" TEXT)";
	
		db.execSQL(createTable);	
	}

}
