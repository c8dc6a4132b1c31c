/*
 * Returns inactive messages received no earlier than the oldest active message that matches the
 * caller's selection, with their read, reply, forward, flag and color state and folder id, capped
 * at 250 rows.
 */
package com.norlatra.db.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import com.norlatra.ToolsAndConstants.DBConstants.MessageFields;

public class GetNotActiveMessagesInCenterOfFolderModel extends
		SQLiteTableProvider {

	public static final String QUERY = "GetNotActiveMessagesInCenterOfFolderModel";

	public static final Uri URI = Uri.parse("content://"
			+ "com.srtmail.ContentProviders.DataBaseContentProvider" + '/' + "MESSAGES"
			+ '/' + QUERY);

	public GetNotActiveMessagesInCenterOfFolderModel() {
		super("");

	}

	@Override
	public Uri getBaseUri() {
		return URI;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
	}
	
	@Override
	public Cursor query(SQLiteDatabase db, String[] projection,
			String selection, String[] selectionArgs, String sortOrder) {
		
		// Picks the DateReceived of the oldest active message matching the selection; if none
		// match it yields NULL, the >= test is never true, and the cursor comes back empty.
		String innerQuery = "Select "+MessageFields.DateReceived
				+" FROM "+"MESSAGES"+" WHERE "+MessageFields.IsMsgActive+"=1 AND "+selection+" ORDER BY "+
				MessageFields.DateReceived+" ASC LIMIT 1";
		
		// The selection and its ? arguments appear only in the inner query; the outer one filters
		// by the inactive flag and date alone. Example: an oldest matching active date of 1000
		// returns inactive rows dated 1000 or later. Without ORDER BY, which 250 rows are returned
		// is not defined.
		String outerQuery = "Select "+MessageFields.MessageId+","+MessageFields.IsRead+","+
				MessageFields.IsReplied+","+MessageFields.IsForwarded+","+
				MessageFields.IsFlagged+","+MessageFields.ColorFlag+","+MessageFields.MsgFolderId+" FROM "
				+"MESSAGES"+" WHERE "+MessageFields.IsMsgActive+"=0 AND "+MessageFields.DateReceived+
				" >= ("+innerQuery+") LIMIT "+250;
		
		return db.rawQuery(outerQuery, selectionArgs);
	}
	

}
