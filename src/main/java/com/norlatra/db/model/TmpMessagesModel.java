/*
 * Declares the TMP_MESSAGES table and its content URI, with every row operation inherited from the
 * base class.
 */
package com.norlatra.db.model;

import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

/**
 * Message ids held aside for a while.
 */
public class TmpMessagesModel extends SQLiteTableProvider {

    public static final String TABLE_NAME = "TMP_MESSAGES";

    public static final Uri URI = Uri.parse("content://"
            + "com.srtmail.ContentProviders.DataBaseContentProvider" + "/"
            + TABLE_NAME);

    public TmpMessagesModel() {
        super(TABLE_NAME);
    }

    @Override
    public Uri getBaseUri() {
        return URI;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // MESSAGE_ID is neither unique nor required, so the same id may be held more than once.
        db.execSQL("create table if not exists "
                + TABLE_NAME + "(\"_id\" INTEGER PRIMARY KEY  AUTOINCREMENT  NOT NULL , "
                + "\"MESSAGE_ID\" TEXT)");
    }
}
