/*
 * Declares the GROUPS table, holding a group id, type and name per member id, and its content URI;
 * onCreate builds it when missing and onUpgrade drops and rebuilds it.
 */
package com.norlatra.db.model;

import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import com.norlatra.ToolsAndConstants.DBConstants.GroupsFields;

public class GroupModel extends SQLiteTableProvider {

	public static final String TABLE_NAME = "GROUPS";

	public static final Uri URI = Uri.parse("content://"
			+ "com.srtmail.ContentProviders.DataBaseContentProvider" + '/' + TABLE_NAME);

	public GroupModel() {
		super(TABLE_NAME);
	}

	@Override
	public Uri getBaseUri() {
		return URI;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		
		// LONG is not a SQLite type name, so GROUP_ID and MEMBER_ID get numeric affinity; the
		// table has no key, so duplicate groups are accepted.
		String groupTable = "create table if not exists "+TABLE_NAME+"(\""+ GroupsFields.GROUP_ID.toString()+"\" LONG ,\n"+
				"\""+GroupsFields.GROUP_TYPE.toString()+"\" INTEGER ,\n"+
				"\""+GroupsFields.GROUP_NAME.toString()+"\" TEXT ,\n"+
				"\""+GroupsFields.MEMBER_ID.toString()+"\" LONG )\n";

		db.execSQL(groupTable);
	}
	
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Dropping first is required because onCreate only creates a missing table; every stored
		// group row is lost on upgrade.
		String drop ="DROP TABLE IF EXISTS "+TABLE_NAME;
		
		db.execSQL(drop);
		onCreate(db);
	}

}
