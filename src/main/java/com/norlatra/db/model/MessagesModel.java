/*
 * Defines the schema of the MESSAGES table, the local store of mail messages, and exposes its
 * table name and content URI as constants. The constructor passes the table name to
 * SQLiteTableProvider, onCreate builds the table, and onUpgrade rebuilds it from scratch. Each row
 * has an autoincrement _id and, separately, a unique MESSAGE_ID text. Alongside those sit raw
 * header and body fields, read and state flags, dates, and display values already worked out.
 */
package com.norlatra.db.model;

import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.BaseColumns;

import com.norlatra.ToolsAndConstants.DBConstants;

public class MessagesModel extends SQLiteTableProvider {

    public interface Columns extends BaseColumns {
        String NAME = "name";
    }


    public static final String TABLE_NAME = "MESSAGES";

    /**
     * The content URI is the content scheme, then the provider authority, then the table name.
     * getBaseUri returns this value, so any change here moves every URI built from it.
     */
    public static final Uri URI = Uri.parse("content://"
            + "com.srtmail.ContentProviders.DataBaseContentProvider" + "/"
            + TABLE_NAME);


    public MessagesModel() {
        super(TABLE_NAME);
    }

    @Override
    public Uri getBaseUri() {
        return URI;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Three columns are NOT NULL with no default: MESSAGE_ID, MSG_FOLDER_ID and
        // ORIGINAL_ACCOUNT, so an insert that lacks any of them fails. MESSAGE_ID is also UNIQUE,
        // so a second row with the same id is rejected unless the insert uses a replace policy. A
        // row inserted without the defaulted flags starts with IS_IGNORE_ORIGINAL 0, IsMsgActive 1
        // and IsSnoozed 0. Five column names come from the toString of DBConstants.MessageFields
        // constants, so renaming those constants renames the columns. Because of "if not exists",
        // running this against an existing table changes nothing, even if columns were added here
        // since.
        db.execSQL("create table if not exists "
                + TABLE_NAME
                + " (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT, \n"
                + "\"MESSAGE_ID\" TEXT NOT NULL UNIQUE, \n"
                + "\"MEMBER_ID\" INTEGER , \n"
                + "\"MSG_FOLDER_ID\" TEXT NOT NULL , \n"
                + "\"LINK\" TEXT , \n"
                + "\"SUMMARY\" TEXT , \n"
                + "\"CONTENT\" TEXT , \n"
                + "\"FROM_NAME\" TEXT , \n"
                + "\"FROM_EMAIL\" TEXT , \n"
                + "\"TO_EMAIL\" TEXT ,\n "
                + "\"CC\" TEXT , \n"
                + "\"BCC\" TEXT , \n"
                + "\"SUBJECT\" TEXT ,\n "
                + "\"BODY_TEXT\" TEXT ,\n "
                + "\"BODY_HTML\" TEXT , \n"
                + "\"PART_BODY_TEXT\" TEXT , \n"
                + "\"IS_READ\" INTEGER , \n"
                + "\"IS_REPLIED\" INTEGER ,\n "
                + "\"IS_FORWARDED\" INTEGER ,\n "
                + "\"IS_FOLLOWUPED\" INTEGER ,\n "
                + "\"IS_FLAGGED\" INTEGER , \n"
                + "\"IS_CONTENT_LOADED\" INTEGER , \n"
                + "\"HAS_ATTACHMENT\" INTEGER ,\n "
                + "\"DATE_ISSUED\" INTEGER , \n"
                + "\"DATE_UPDATED\" INTEGER , \n"
                + "\"DATE_RECEIVED\" INTEGER ,\n "
                + "\"PRIORITY\" INTEGER , \n"
                + "\"COLOR_FLAG\" TEXT ,\n "
                + "\"COLOR_CODE\" TEXT , \n"
                + "\"LENGTH\" INTEGER ,\n "
                + "\"ENTRY_ID\" INTEGER , \n"
                + "\"IS_MSG_MOVING\" INTEGER , \n"
                + "\"IS_MSG_SENT\" INTEGER , \n"
                + "\"ORIGINAL_MSG_ID\" TEXT ,\n "
                + "\"IS_ATTACHMENT_INFO_DOWNLOADED\" INTEGER , \n"
                + "\"AVATAR_LETTERS\" TEXT , \n"
                + "\"AVATAR_COLOR\" INTEGER , \n"
                + "\"AVATAR_ICON_BITMAP\" INTEGER , \n"
                + "\"FROM_DISPLAY_TEXT\" TEXT , \n"
                + "\"SUBJECT_DISPLAY_TEXT\" TEXT , \n"
                + "\"READABLE_DISPLAY_DATE\" TEXT , \n"
                + "\"DISPLAY_EMAIL\" TEXT , \n"
                + "\"TYPE_FACE_FROM_DISPLAY_TEXT\" INTEGER , \n"
                + "\"SUBJECT_TEXT_COLOR\" INTEGER , \n"
                + "\"COLORED_FLAG_STAR\" INTEGER , \n"
                + "\"LABEL_CRCIVCOLOR\" INTEGER , \n"
                + "\"LABEL_CRCIVDRAWABLE\" INTEGER ,\n "
                + "\"THREE_DOTS_DRAWABLE\" INTEGER ,\n "
                + "\"FORWARD_REPLY_STATUS_DRAWABLE\" INTEGER ,\n "
                + "\"RECEIVE_DATE_TEXT_COLOR\" INTEGER , \n"
                + "\"IS_FULL_LOADED\" INTEGER , \n"
                + "\"ORIGINAL_DRAFT_ID\" TEXT , \n"
                + "\"DRAFT\" TEXT , \n"
                + "\"SEND_ACTION_TYPE\" TEXT ,\n "

                + "\"IS_REQUEST_RECEIPT\" INTEGER ,\n "
                + "\"DISP_NOTIFICATION_TO\" TEXT,\n "

                + "\"ALIAS\" INTEGER, \n"
                + "\"SUBJECT_LOWER_CASE\" TEXT, \n"
                + "\"BODY_TEXT_LOWER_CASE\" TEXT,\n "
                + "\"FROM_NAME_LOWER_CASE\" TEXT,\n "
                + "\"FROM_EMAIL_LOWER_CASE\" TEXT,\n "
                + "\"TO_EMAIL_LOWER_CASE\" TEXT,\n "
                + "\"CC_LOWER_CASE\" TEXT, \n"
                + "\"BCC_LOWER_CASE\" TEXT, \n"

                + "\"DRAFT_HTML\" TEXT, \n"
                + "\"ORIGINAL_TEXT\" TEXT, \n"
                + "\"ORIGINAL_HTML\" TEXT, \n"
                + "\"IS_IGNORE_ORIGINAL\" INTEGER DEFAULT 0,\n"
                + "\"" + DBConstants.MessageFields.IsMsgActive.toString() + "\" INTEGER DEFAULT 1,\n "

                + "\"ORIGINAL_ACCOUNT\" TEXT NOT NULL, \n"
                + "\"" + DBConstants.MessageFields.IdOfDraftOnWhichMsgIsBased.toString() + "\" TEXT, \n"
                + "\"CLIENT_MESSAGE_ID\" TEXT, \n"
                + "\"" + DBConstants.MessageFields.IsSnoozed.toString() + "\" INTEGER DEFAULT 0,\n"
                + "\"" + DBConstants.MessageFields.DateSnoozed.toString() + "\" INTEGER, \n"
                + "\"IS_REQUEST_DELIVERY_RECEIPT\" INTEGER)\n");
    }

    /**
     * The old and new version numbers are ignored: every upgrade drops the table and recreates it
     * empty, so all stored messages are lost. The drop must come first, because otherwise
     * onCreate's "if not exists" would keep the old schema.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
        onCreate(db);
    }

}
