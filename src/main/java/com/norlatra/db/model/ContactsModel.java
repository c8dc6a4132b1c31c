/*
 * Declares the CONTACTS table and its content URI; its columns match CONTACTS_SEARCH_DATA, with
 * row operations inherited.
 */
package com.norlatra.db.model;

import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

/**
 * The user's contacts per member.
 */
public class ContactsModel extends SQLiteTableProvider {

    public static final String TABLE_NAME = "CONTACTS";

    public static final Uri URI = Uri.parse("content://"
            + "com.srtmail.ContentProviders.DataBaseContentProvider" + "/"
            + TABLE_NAME);

    public ContactsModel() {
        super(TABLE_NAME);
    }

    @Override
    public Uri getBaseUri() {
        return URI;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Besides _id nothing is constrained, so duplicate contacts and rows without a member id
        // are both accepted.
        db.execSQL("create table if not exists "
                + TABLE_NAME + "(\"_id\" INTEGER PRIMARY KEY  AUTOINCREMENT  NOT NULL , "
                + "\"MEMBER_ID\" INTEGER, "
                + "\"NAME\" TEXT, "
                + "\"EMAIL\" TEXT)");
    }
}
