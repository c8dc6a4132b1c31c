/*
 * Defines the quick_response table, which stores text snippets per member together with an
 * optional server-side id. Columns names the three data columns used in the SQL below.
 */
package com.norlatra.db.model;

import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.BaseColumns;

public class QuickResponseModel extends SQLiteTableProvider {
    public static final String TABLE_NAME = "quick_response";

    public static final Uri URI = Uri.parse("content://"
            + "com.srtmail.ContentProviders.DataBaseContentProvider" + "/"
            + TABLE_NAME);

    public interface Columns extends BaseColumns {
        String CONTENT = "CONTENT";
        String SERVER_ID = "SERVER_ID";
        String MEMBER_ID = "MEMBER_ID";
    }


    public QuickResponseModel() {
        super(TABLE_NAME);
    }

    @Override
    public Uri getBaseUri() {
        return URI;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // MEMBER_ID is the only required column, and CONTENT and SERVER_ID may be null, so a row
        // may be stored with no SERVER_ID. Nothing is unique apart from _id, so the same content
        // can be stored twice for one member.
        db.execSQL("create table if not exists "
                + TABLE_NAME + "("
                + "\"_id\" INTEGER PRIMARY KEY  AUTOINCREMENT  NOT NULL , "
                + "\"CONTENT\" TEXT , "
                + "\"SERVER_ID\" TEXT , "
                + "\"MEMBER_ID\" INTEGER NOT NULL)");
    }

}
