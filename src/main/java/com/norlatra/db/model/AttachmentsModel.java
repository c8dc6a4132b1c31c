/*
 * Declares the ATTACHMENTS table and its content URI; the schema is created in onCreate and all
 * row operations are inherited.
 */
package com.norlatra.db.model;

import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

/**
 * Attachments of stored messages. ATTACHMENT_KEY is UNIQUE: the provider's insert replaces the row holding the same key.
 */
public class AttachmentsModel extends SQLiteTableProvider {

    public static final String TABLE_NAME = "ATTACHMENTS";

    public static final Uri URI = Uri.parse("content://"
            + "com.srtmail.ContentProviders.DataBaseContentProvider" + "/"
            + TABLE_NAME);

    public AttachmentsModel() {
        super(TABLE_NAME);
    }

    @Override
    public Uri getBaseUri() {
        return URI;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // MESSAGE_ID carries no constraint, so many attachment rows may point at one message; only
        // ATTACHMENT_KEY must be present and distinct.
        db.execSQL("create table if not exists "
                + TABLE_NAME + "(\"_id\" INTEGER PRIMARY KEY  AUTOINCREMENT  NOT NULL , "
                + "\"ATTACHMENT_KEY\" TEXT NOT NULL UNIQUE, "
                + "\"MESSAGE_ID\" TEXT, "
                + "\"NAME\" TEXT, "
                + "\"SIZE\" INTEGER)");
    }
}
