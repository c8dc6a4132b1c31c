/*
 * Declares the FOLDERS table, one row per folder keyed by its text FOLDER_ID, and its content URI.
 * onCreate builds the table only when missing; onUpgrade drops and rebuilds it, so every stored
 * folder row is lost on any version change.
 */
package com.norlatra.db.model;

import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.BaseColumns;

import com.norlatra.ToolsAndConstants.DBConstants.FolderFields;

public class FoldersModel extends SQLiteTableProvider {
	public static final String TABLE_NAME = "FOLDERS";

	public interface Columns extends BaseColumns {
		public static final String NAME = "name";
	}

	public static final Uri URI = Uri.parse("content://"
			+ "com.srtmail.ContentProviders.DataBaseContentProvider" + '/' + TABLE_NAME);

	public FoldersModel() {
		super(TABLE_NAME);
	}

	@Override
	public Uri getBaseUri() {
		return URI;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {

		// FOLDER_ID is the primary key and NOT NULL, so each folder id appears once. The
		// active-flag column defaults to 1, so a newly inserted folder counts as active unless set
		// otherwise, and FOLDER_ORDER defaults to 0. BOOL is not a SQLite type name, so those
		// columns get numeric affinity.
		String createTable = "create table if not exists "+TABLE_NAME+" (\"MEMBER_ID\" INTEGER NOT NULL ,\n "+
			    "\"FOLDER_ID\" TEXT PRIMARY KEY  NOT NULL  UNIQUE ,\n "+
			    "\"FOLDER_NAME\" TEXT,\n "+
			    "\"PARENT_ID\" TEXT,\n "+
			    "\"HIERARCHY_LEVEL\" INTEGER,\n "+
			    "\"IS_SYSTEM\" BOOL,\n "+
			    "\"IS_SPECIFIC\" BOOL,\n "+
			    "\"MESSAGE_COUNT\" INTEGER,\n "+
			    "\"NEW_MESSAGE_COUNT\" INTEGER,\n "+
			    "\"LINK\" TEXT,\n "+
			    "\"CREATE_DATE\" TEXT,\n "+
			    "\"ISSUED\" TEXT,\n "+
			    "\"UPDATED\" TEXT,\n "+
			    "\"SIZE\" INTEGER,\n "+
			    "\"SORT\" INTEGER,\n "+
			    "\"CONTENT\" TEXT,\n "+
			    "\"SUMMARY\" TEXT,\n "+
			    "\"IS_FIRST_TIME_IN_FOLDER\" INTEGER, \"FOLDER_TYPE\" INTEGER,\""+FolderFields.IsFolderActive.toString()+"\" INTEGER DEFAULT 1,\n "+
			    "\"FOLDER_ORDER\" INTEGER DEFAULT 0)\n";

		db.execSQL(createTable);

	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

		// The drop must come first, because onCreate's create-if-not-exists would otherwise keep
		// the old table and its old columns.
		String drop = "DROP TABLE IF EXISTS " + TABLE_NAME;

		db.execSQL(drop);
		onCreate(db);

	}
}
