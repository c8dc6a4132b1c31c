/*
 * Defines SEARCH_MESSAGES, a table with most of the MESSAGES columns written out by name, plus
 * SEARCH_STRING and DATE_SNOOZED. It overrides insert and update: inserts replace any row with the
 * same MESSAGE_ID instead of failing, and updates run inside a transaction. onUpgrade drops and
 * recreates the table, discarding all rows.
 */
package com.norlatra.db.model;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.BaseColumns;

public class SearchMessagesModel extends SQLiteTableProvider {

    public interface Columns extends BaseColumns {
        String NAME = "name";
    }


    public static final String TABLE_NAME = "SEARCH_MESSAGES";

    public static final Uri URI = Uri.parse("content://"
            + "com.srtmail.ContentProviders.DataBaseContentProvider" + "/"
            + TABLE_NAME);


    public SearchMessagesModel() {
        super(TABLE_NAME);
    }

    @Override
    public Uri getBaseUri() {
        return URI;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Unlike MESSAGES, there is no ORIGINAL_ACCOUNT column, and only MESSAGE_ID and
        // MSG_FOLDER_ID are NOT NULL. The UNIQUE MESSAGE_ID is the key the replace policy in
        // insert works on. Every name here is a plain literal, so a rename in DBConstants does not
        // reach this table.
        db.execSQL("create table if not exists "
                + TABLE_NAME
                + " (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "\"MESSAGE_ID\" TEXT NOT NULL UNIQUE, "
                + "\"MEMBER_ID\" INTEGER , "
                + "\"MSG_FOLDER_ID\" TEXT NOT NULL , "
                + "\"LINK\" TEXT , "
                + "\"SUMMARY\" TEXT , "
                + "\"CONTENT\" TEXT , "
                + "\"FROM_NAME\" TEXT , "
                + "\"FROM_EMAIL\" TEXT , "
                + "\"TO_EMAIL\" TEXT , "
                + "\"CC\" TEXT , "
                + "\"BCC\" TEXT , "
                + "\"SUBJECT\" TEXT , "
                + "\"BODY_TEXT\" TEXT , "
                + "\"BODY_HTML\" TEXT , "
                + "\"PART_BODY_TEXT\" TEXT , "
                + "\"IS_READ\" INTEGER , "
                + "\"IS_REPLIED\" INTEGER , "
                + "\"IS_FORWARDED\" INTEGER , "
                + "\"IS_FOLLOWUPED\" INTEGER , "
                + "\"IS_FLAGGED\" INTEGER , "
                + "\"IS_CONTENT_LOADED\" INTEGER , "
                + "\"HAS_ATTACHMENT\" INTEGER , "
                + "\"DATE_ISSUED\" INTEGER , "
                + "\"DATE_UPDATED\" INTEGER , "
                + "\"DATE_RECEIVED\" INTEGER , "
                + "\"PRIORITY\" INTEGER , "
                + "\"COLOR_FLAG\" TEXT , "
                + "\"COLOR_CODE\" TEXT , "
                + "\"LENGTH\" INTEGER , "
                + "\"ENTRY_ID\" INTEGER , "
                + "\"IS_MSG_MOVING\" INTEGER , "
                + "\"IS_MSG_SENT\" INTEGER , "
                + "\"ORIGINAL_MSG_ID\" TEXT , "
                + "\"IS_ATTACHMENT_INFO_DOWNLOADED\" INTEGER , "

                + "\"AVATAR_LETTERS\" TEXT , "
                + "\"AVATAR_COLOR\" INTEGER , "
                + "\"AVATAR_ICON_BITMAP\" INTEGER , "

                + "\"FROM_DISPLAY_TEXT\" TEXT , "
                + "\"SUBJECT_DISPLAY_TEXT\" TEXT , "
                + "\"READABLE_DISPLAY_DATE\" TEXT , "
                + "\"DISPLAY_EMAIL\" TEXT , "
                + "\"TYPE_FACE_FROM_DISPLAY_TEXT\" INTEGER , "
                + "\"SUBJECT_TEXT_COLOR\" INTEGER , "
                + "\"COLORED_FLAG_STAR\" INTEGER , "
                + "\"LABEL_CRCIVCOLOR\" INTEGER , "
                + "\"LABEL_CRCIVDRAWABLE\" INTEGER , "
                + "\"THREE_DOTS_DRAWABLE\" INTEGER , "
                + "\"FORWARD_REPLY_STATUS_DRAWABLE\" INTEGER , "
                + "\"RECEIVE_DATE_TEXT_COLOR\" INTEGER , "
                + "\"IS_FULL_LOADED\" INTEGER , "
                + "\"ORIGINAL_DRAFT_ID\" TEXT , "
                + "\"DRAFT\" TEXT , "
                + "\"SEND_ACTION_TYPE\" TEXT , "
                + "\"IS_REQUEST_RECEIPT\" INTEGER , "
                + "\"DISP_NOTIFICATION_TO\" TEXT, "
                + "\"ALIAS\" INTEGER, "
                + "\"SUBJECT_LOWER_CASE\" TEXT, "
                + "\"BODY_TEXT_LOWER_CASE\" TEXT, "
                + "\"FROM_NAME_LOWER_CASE\" TEXT, "
                + "\"FROM_EMAIL_LOWER_CASE\" TEXT, "
                + "\"TO_EMAIL_LOWER_CASE\" TEXT, "
                + "\"CC_LOWER_CASE\" TEXT, "
                + "\"BCC_LOWER_CASE\" TEXT, "
                + "\"DATE_SNOOZED\" INTEGER, "
                + "\"SEARCH_STRING\" TEXT, "
                + "\"IS_REQUEST_DELIVERY_RECEIPT\" INTEGER )");
    }

    @Override
    public long insert(SQLiteDatabase db, ContentValues values) {
        // With CONFLICT_REPLACE, inserting a MESSAGE_ID that already exists deletes the old row
        // and inserts the new one, which gets a fresh _id because of AUTOINCREMENT. For example,
        // if "m1" sits at _id 5 and the highest _id used so far is 9, inserting "m1" again removes
        // row 5 and returns 10. Columns missing from values become null in the new row rather than
        // keeping their old values. The method returns the new row id, or -1 on error.
        return db.insertWithOnConflict(mName, null, values,
                SQLiteDatabase.CONFLICT_REPLACE);
    }

    @Override
    public int update(SQLiteDatabase db, ContentValues values,
                      String selection, String[] selectionArgs) {
        // If db.update throws, the exception propagates to the caller. So num is returned only
        // after a successful update, and it then holds the count of changed rows.
        int num = 0;
        // The transaction commits only if setTransactionSuccessful has run. If update throws,
        // endTransaction in the finally block rolls the transaction back.
        db.beginTransaction();
        try {
            num = db.update(mName, values, selection, selectionArgs);
            db.setTransactionSuccessful();
        }
        finally {
            db.endTransaction();
        }
        return num;
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
       // The version numbers are ignored. The drop must come before onCreate, because otherwise
       // "if not exists" would keep the old schema.
       db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
       onCreate(db);
    }

}
