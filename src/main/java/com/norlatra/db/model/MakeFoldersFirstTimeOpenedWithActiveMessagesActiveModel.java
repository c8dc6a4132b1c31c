package com.norlatra.db.model;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import com.norlatra.ToolsAndConstants.DBConstants.FolderFields;
import com.norlatra.ToolsAndConstants.DBConstants.MessageFields;

/**
 * Although the URI path names MESSAGES, this provider updates FOLDERS.
 */
public class MakeFoldersFirstTimeOpenedWithActiveMessagesActiveModel extends SQLiteTableProvider{
	public static final String QUERY = "make_folders_with_active_message_is_first_time_false";

	public static final Uri URI = Uri.parse("content://"
			+ "com.srtmail.ContentProviders.DataBaseContentProvider" + '/' + "MESSAGES"
			+ '/' + QUERY);

	public MakeFoldersFirstTimeOpenedWithActiveMessagesActiveModel() {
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
	public int update(SQLiteDatabase db, ContentValues values, String where,
			String[] whereArgs) {
		/*
		 * In this method we only want to make all folders active that
		 * have messages active. 
		 *	Update all folders setting their active mode to 1
		 * where FOLDER_ID IN (Select message folder id from MESSAGES where the message is active).
		 * */
		String getMessageFolderId ="Select "+MessageFields.MsgFolderId +" FROM "+ 
				"MESSAGES"+" WHERE "+MessageFields.IsMsgActive+"=1";
			
		// A folder whose messages are all inactive, or that has no messages, is left as it is.
		String query = "update "+"FOLDERS"+" SET "+ FolderFields.IsFolderActive+"=1 where " +
				where+" AND "+FolderFields.FolderId+" IN ("+getMessageFolderId+")";
		
		// The caller's arguments bind the placeholders of its where clause.
		db.execSQL(query, whereArgs == null ? new Object[0] : whereArgs);
		 
		return 0;	
	}

}
