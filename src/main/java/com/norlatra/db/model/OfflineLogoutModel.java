/*
 * Defines the OFFLINE_LOGOUT table, which records a member id together with a token, an e-mail and
 * a device id. MEMBER_ID is UNIQUE and NOT NULL, so the table holds at most one row per member.
 */
package com.norlatra.db.model;

import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.BaseColumns;

public class OfflineLogoutModel extends SQLiteTableProvider {

    public interface Columns extends BaseColumns {
        String NAME = "name";
    }


    public static final String TABLE_NAME = "OFFLINE_LOGOUT";

    public static final Uri URI = Uri.parse("content://"
            + "com.srtmail.ContentProviders.DataBaseContentProvider" + "/"
            + TABLE_NAME);

    public OfflineLogoutModel() {
        super(TABLE_NAME);
    }

    @Override
    public Uri getBaseUri() {
        return URI;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // All four data columns are NOT NULL, so an insert must supply member id, token, e-mail
        // and device id or it fails. A second row for the same member fails the UNIQUE constraint
        // unless the insert replaces on conflict.
        db.execSQL("create table if not exists "
                + TABLE_NAME + " (\"_id\" INTEGER PRIMARY KEY  AUTOINCREMENT  NOT NULL  UNIQUE , "
                + "\"MEMBER_ID\" INTEGER NOT NULL  UNIQUE, "
                + "\"TOKEN\" TEXT NOT NULL, "
                + "\"EMAIL\" TEXT NOT NULL, "
                + "\"DEVICE_ID\" TEXT NOT NULL)");
    }
}
