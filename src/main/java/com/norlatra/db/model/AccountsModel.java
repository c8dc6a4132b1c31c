/*
 * Declares the ACCOUNTS table: its content URI and the schema created in onCreate, while reads and
 * writes come from the base class working on the table name.
 */
package com.norlatra.db.model;

import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import com.norlatra.ToolsAndConstants.DBConstants.AccountsFields;

/**
 * The signed-in accounts, one row per member. Joins name TOKEN and USER_EMAIL bare, so
 * they stand in this table only.
 */
public class AccountsModel extends SQLiteTableProvider {

    public static final String TABLE_NAME = "ACCOUNTS";

    public static final Uri URI = Uri.parse("content://"
            + "com.srtmail.ContentProviders.DataBaseContentProvider" + "/"
            + TABLE_NAME);

    public AccountsModel() {
        super(TABLE_NAME);
    }

    @Override
    public Uri getBaseUri() {
        return URI;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // MemberId is UNIQUE, so the inherited insert returns -1 for a second row of the same
        // member; IsIMAPAccount reads 0 unless set, and "if not exists" leaves an existing table
        // untouched.
        db.execSQL("create table if not exists "
                + TABLE_NAME + "(\"_id\" INTEGER PRIMARY KEY  AUTOINCREMENT  NOT NULL , "
                + "\"" + AccountsFields.MemberId + "\" INTEGER NOT NULL UNIQUE, "
                + "\"" + AccountsFields.Token + "\" TEXT, "
                + "\"" + AccountsFields.UserEmail + "\" TEXT, "
                + "\"" + AccountsFields.IsIMAPAccount + "\" INTEGER DEFAULT 0)");
    }
}
