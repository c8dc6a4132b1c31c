/*
 * Defines the SIGNATURE table, which holds each member's signatures with a name, text, server id,
 * rich and default flags, and an action code. The ACTION constants supply the codes 0 to 3, and
 * Columns names each column as it is written in the SQL.
 */
package com.norlatra.db.model;

import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.BaseColumns;

public class SignatureModel extends SQLiteTableProvider {

    /**
     * Integer codes 0 to 3, named for no action and for waiting for upload, update or delete.
     * Columns.Action names the integer column they fit.
     */
    public static final int ACTION_NONE = 0;
    public static final int ACTION_WAIT_FOR_UPLOAD = 1;
    public static final int ACTION_WAIT_FOR_UPDATE = 2;
    public static final int ACTION_WAIT_FOR_DELETE = 3;

    public interface Columns extends BaseColumns {
        String Name = "name";
        String Text = "text";
        String MemberID = "memberId";
        String ServerSignatureId = "ServerSignatureId";
        String Action = "action";
        String AccName = "AccName";

        String IsRich = "IsRich";
        String IsDefault = "IsDefault";
    }

    public static final String TABLE_NAME = "SIGNATURE";

    public static final Uri URI = Uri.parse("content://"
            + "com.srtmail.ContentProviders.DataBaseContentProvider" + "/"
            + TABLE_NAME);

    public SignatureModel() {
        super(TABLE_NAME);
    }

    @Override
    public Uri getBaseUri() {
        return URI;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
// create table
        db.execSQL("create table if not exists "
                + TABLE_NAME
                + "(\"_id\" INTEGER PRIMARY KEY  AUTOINCREMENT  NOT NULL , \"name\" TEXT"
                + " , \"text\" TEXT" + " , \"AccName\" TEXT"
                + " , \"ServerSignatureId\" TEXT" + " , \"memberId\" INTEGER"
                + " , \"action\" INTEGER" + " , \"IsRich\" INTEGER" + " , \"IsDefault\" INTEGER )");
    }
}
