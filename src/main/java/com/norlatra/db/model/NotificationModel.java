/*
 * Defines the NOTIFICATION table of per-member notification settings, such as sound, vibration,
 * light and do-not-disturb times, and seeds it with one default row when it is created. Columns
 * maps Java constant names to the column names used in the SQL. The SQL itself supplies a default
 * for every setting.
 */
package com.norlatra.db.model;

import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.BaseColumns;

import com.norlatra.Model.Notification;

public class NotificationModel extends SQLiteTableProvider {

    public interface Columns extends BaseColumns {

        String MemberID = "memberId";
        String IsAllowNotification = "IsAllowNotification";
        String IsSound = "IsSound";
        /**
         * Here the constant name differs from the column name: ReceivedEmailsSound maps to the
         * column ReceivedEmails, and SentEmailsSound on the next line maps to SentEmails.
         */
        String ReceivedEmailsSound = "ReceivedEmails";
        String SentEmailsSound = "SentEmails";
        String Vibrate = "Vibrate";
        String Light = "Light";

        String IsSmartNotification = "IsSmartNotification";
        String IsSpecificFolders = "IsSpecificFolders";
        String IsSpecificSenders = "IsSpecificSenders";
        String IsSpecificSounds = "IsSpecificSounds";
        String IsDoNotDistrubMode = "IsDoNotDistrubMode";
        String DoNotDistrubFrom = "DoNotDistrubFrom";
        String DoNotDistrubTo = "DoNotDistrubTo";
        String DoNotDistrubMode = "DoNotDistrubMode";
    }

    public static final String TABLE_NAME = "NOTIFICATION";

    public static final Uri URI = Uri.parse("content://"
            + "com.srtmail.ContentProviders.DataBaseContentProvider" + "/"
            + TABLE_NAME);

    public NotificationModel() {
        super(TABLE_NAME);
    }

    @Override
    public Uri getBaseUri() {
        return null;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The table name is written as a literal here and in the insert below rather than taken
        // from TABLE_NAME, so renaming the constant alone does not rename the table. A row
        // inserted with only memberId gets these defaults: notifications and sound on (1);
        // received-mail sound, light and vibrate "Default"; sent-mail sound "None"; and every
        // specific and do-not-disturb option off (0). LONG is not a SQLite type keyword, so those
        // two columns get numeric affinity.
        db.execSQL("create table if not exists NOTIFICATION("
                + "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL , "
                + "\"memberId\" INTEGER DEFAULT 0, "
                + "\"IsAllowNotification\" INTEGER DEFAULT 1, "
                + "\"IsSound\" INTEGER DEFAULT 1, "
                + "\"ReceivedEmails\" TEXT DEFAULT \"Default\", "
                + "\"SentEmails\" TEXT DEFAULT \"None\", "
                + "\"Light\" TEXT DEFAULT \"Default\", "
                + "\"Vibrate\" TEXT DEFAULT \"Default\", "
                + "\"IsSmartNotification\" INTEGER DEFAULT 0, "
                + "\"IsSpecificFolders\" INTEGER DEFAULT 0, "
                + "\"IsSpecificSenders\" INTEGER DEFAULT 0, "
                + "\"IsSpecificSounds\" INTEGER DEFAULT 0, "
                + "\"IsDoNotDistrubMode\" INTEGER DEFAULT 0, "
                + "\"DoNotDistrubFrom\" LONG DEFAULT 0, "
                + "\"DoNotDistrubTo\" LONG DEFAULT 0, "
                + "\"DoNotDistrubMode\" INTEGER DEFAULT 0)");

        // seed the default notification settings row
        Notification n = new Notification();
        // The seed row belongs to member id "0". setDefault fills it, and toContentValue converts
        // it to ContentValues for the insert.
        n.setMemberID("0");
        n.setDefault();
        db.insert("NOTIFICATION", null, n.toContentValue());


    }

}
