/*
 * Defines SPECIFIC_SENDERS_TABLE, a list of sender strings stored per member id. Columns names
 * both data columns.
 */
package com.norlatra.db.model;

import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.BaseColumns;

public class SpecificSenderModel extends SQLiteTableProvider {

    public interface Columns extends BaseColumns {
        String MemberID = "memberId";
        String SpecificSender = "specificSender";
    }

    public static final String TABLE_NAME = "SPECIFIC_SENDERS_TABLE";

    public static final Uri URI = Uri.parse("content://"
            + "com.srtmail.ContentProviders.DataBaseContentProvider" + "/"
            + TABLE_NAME);

    public SpecificSenderModel() {
        super(TABLE_NAME);
    }

    @Override
    public Uri getBaseUri() {
        return URI;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Neither column is NOT NULL or UNIQUE, so the same sender can be stored more than once
        // for one member, and a row may have no member id at all.
        db.execSQL("create table if not exists "
                + TABLE_NAME + "(\"_id\" INTEGER PRIMARY KEY  AUTOINCREMENT  NOT NULL , "
                + "\"specificSender\" TEXT ,"
                + " \"memberId\" INTEGER )");
    }

}
