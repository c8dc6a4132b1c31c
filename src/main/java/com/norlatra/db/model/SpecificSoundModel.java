/*
 * Defines SPECIFIC_SOUNDS_TABLE, which pairs a sender string with a sound URI and a sound name for
 * a member. Columns maps Sound to soundUri and SoundName to soundName.
 */
package com.norlatra.db.model;

import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.BaseColumns;

public class SpecificSoundModel extends SQLiteTableProvider {

    public interface Columns extends BaseColumns {
        String MemberID = "memberId";
        String Sound = "soundUri";
        String SoundName = "soundName";
        String SpecificSender = "specificSender";
    }

    public static final String TABLE_NAME = "SPECIFIC_SOUNDS_TABLE";

    public static final Uri URI = Uri.parse("content://"
            + "com.srtmail.ContentProviders.DataBaseContentProvider" + "/"
            + TABLE_NAME);

    public SpecificSoundModel() {
        super(TABLE_NAME);
    }

    @Override
    public Uri getBaseUri() {
        return URI;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Only _id is constrained, so any column may be null and several rows may name the same
        // sender for one member. A reader that picks one sound per sender must decide which of
        // those rows wins.
        db.execSQL("create table if not exists "
                + TABLE_NAME + "(\"_id\" INTEGER PRIMARY KEY  AUTOINCREMENT  NOT NULL , "
                + "\"specificSender\" TEXT ,"
                + " \"soundUri\" TEXT , "
                + "\"soundName\" TEXT , "
                + "\"memberId\" INTEGER )");
    }
}
