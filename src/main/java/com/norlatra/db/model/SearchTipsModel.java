/*
 * Defines SEARCH_TIPS, a per-member list of tip texts, each with a stored date. Columns.NAME names
 * the TIP_TEXT column.
 */
package com.norlatra.db.model;

import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.BaseColumns;

public class SearchTipsModel extends SQLiteTableProvider {

    public interface Columns extends BaseColumns {
        String NAME = "TIP_TEXT";
    }


    public static final String TABLE_NAME = "SEARCH_TIPS";

    public static final Uri URI = Uri.parse("content://"
            + "com.srtmail.ContentProviders.DataBaseContentProvider" + "/"
            + TABLE_NAME);


    public SearchTipsModel() {
        super(TABLE_NAME);
    }

    @Override
    public Uri getBaseUri() {
        return URI;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
// TIP_TEXT is UNIQUE across the whole table, not per member, so a plain insert of an existing text
// fails even for a different member. DATE defaults to CURRENT_TIMESTAMP, which SQLite supplies as
// UTC text in the form YYYY-MM-DD HH:MM:SS. That text stays text despite the INTEGER declaration.
db.execSQL("create table if not exists "
        + TABLE_NAME + "(\"_id\" INTEGER PRIMARY KEY  AUTOINCREMENT  NOT NULL , \"TIP_TEXT\" TEXT UNIQUE , \"DATE\" INTEGER DEFAULT CURRENT_TIMESTAMP, \"MEMBER_ID\" INTEGER NOT NULL)");
    }

}
