/*
 * Deletes inactive folders matched by the caller's where clause, together with every message filed
 * in those folders, then clears the active flag of MESSAGES rows matching the same clause, all in
 * one transaction. One folder-id subquery is embedded in both DELETE statements.
 */
package com.norlatra.db.model;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import com.norlatra.ToolsAndConstants.DBConstants.FolderFields;
import com.norlatra.ToolsAndConstants.DBConstants.MessageFields;
import com.norlatra.utils.Log;

public class DeleteNotActiveFolderAndTheirMessagesModel extends SQLiteTableProvider{
	public static final String QUERY = "delete_not_activefolder_and_its_messages";

	public static final Uri URI = Uri.parse("content://"
			+ "com.srtmail.ContentProviders.DataBaseContentProvider" + '/' + "FOLDERS"
			+ '/' + QUERY);

	public DeleteNotActiveFolderAndTheirMessagesModel() {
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
	public int delete(SQLiteDatabase db, String where,
			String[] selectionArgs) {
		
		
		String getFolderIdQuery = "Select "+FolderFields.FolderId+" from " +
				"FOLDERS"+" where "+FolderFields.IsFolderActive+" = 0 AND "+where;

		// Messages are deleted first: once the folders are gone, the subquery finds no ids and
		// this statement would remove nothing.
		String deleteMessages = "DELETE from "+"MESSAGES"+" WHERE "
				+MessageFields.MsgFolderId+" IN("+getFolderIdQuery+")";
		
		String deleteFolder = "DELETE from "+ "FOLDERS"+" WHERE "+FolderFields.FolderId+" IN("+getFolderIdQuery+")";
		
		// The caller's arguments bind the placeholders of its where clause in each statement.
		Object[] args = selectionArgs == null ? new Object[0] : selectionArgs;

		// If any statement throws, setTransactionSuccessful is skipped and endTransaction rolls
		// back all three changes together.
		db.beginTransaction();
		try {

			Log.d("deleteMessages", deleteMessages);
			Log.d("deleteFolder", deleteFolder);
			

			db.execSQL(deleteMessages, args);
			db.execSQL(deleteFolder, args);
			
			ContentValues cv = new ContentValues();

			cv.put(MessageFields.IsMsgActive.toString(), 0);

			// The same where clause now runs against MESSAGES, so every column it names must exist
			// in both FOLDERS and MESSAGES.
			db.update("MESSAGES", cv, where, selectionArgs);
			
			db.setTransactionSuccessful();

		} finally {
			db.endTransaction();
		} 

		// Always returns 0, not the number of rows removed.
		return 0;
	}
}
