/*
 * Serves a query over SIGNATURE joined to ACCOUNTS, reached through a sync_data URI under the
 * SIGNATURE path. It creates no table of its own, so the superclass gets an empty name and
 * onCreate does nothing.
 */
package com.norlatra.db.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import com.norlatra.ToolsAndConstants.DBConstants;
import com.norlatra.utils.Log;

public class SignaturesDataForSendModel extends SQLiteTableProvider {
	
	public static final String QUERY = "sync_data";
	
	public static final Uri URI = Uri.parse("content://"
            + "com.srtmail.ContentProviders.DataBaseContentProvider" + "/"
            + SignatureModel.TABLE_NAME + "/" + QUERY);


	public SignaturesDataForSendModel() {
		super("");
	}

	@Override
	public Uri getBaseUri() {
		return URI;
	}

	// joins signatures with their account's token and e-mail
	@Override
	public Cursor query(SQLiteDatabase db, String[] projection,
			 String selection, String[] selectionArgs,String sortOrder) {

		// The column list is fixed: projection and sortOrder are ignored, the caller's selection
		// is appended after "where", and selectionArgs are bound to its placeholders. The LEFT
		// JOIN keeps signatures that have no matching account and leaves their token and e-mail
		// null. SIGNATURE._id is aliased to _id, the column Android cursor adapters require.
		String query = "Select memberId,ServerSignatureId,text,name,action,"+ DBConstants.AccountsFields.Token+","+ DBConstants.AccountsFields.UserEmail+",SIGNATURE._id as _id "+
		"from SIGNATURE "+
		"LEFT JOIN ACCOUNTS ON SIGNATURE.memberId=ACCOUNTS."+ DBConstants.AccountsFields.MemberId
                +" where "+selection;
		Log.d("TAG", "Select = "+query);
		return db.rawQuery(query, selectionArgs);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {

	}

}
