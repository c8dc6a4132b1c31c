/*
 * Declares the AVATARS_INFO table and its content URI; the base class runs every query, insert,
 * update and delete on it.
 */
package com.norlatra.db.model;

import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import com.norlatra.ToolsAndConstants.DBConstants.AvatarColorsFields;

/**
 * The avatar colour of each e-mail address, one row per address.
 */
public class AvatarsInfoModel extends SQLiteTableProvider {

    public static final String TABLE_NAME = "AVATARS_INFO";

    public static final Uri URI = Uri.parse("content://"
            + "com.srtmail.ContentProviders.DataBaseContentProvider" + "/"
            + TABLE_NAME);

    public AvatarsInfoModel() {
        super(TABLE_NAME);
    }

    @Override
    public Uri getBaseUri() {
        return URI;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Email is NOT NULL and UNIQUE, so the inherited plain insert returns -1 for an address
        // already stored; COLOR may stay null.
        db.execSQL("create table if not exists "
                + TABLE_NAME + "(\"_id\" INTEGER PRIMARY KEY  AUTOINCREMENT  NOT NULL , "
                + "\"" + AvatarColorsFields.Email + "\" TEXT NOT NULL UNIQUE, "
                + "\"COLOR\" INTEGER)");
    }
}
