/*
 * Copies one row of a message cursor into final fields. The constructor reads seven columns by
 * name from the cursor's current row: the text columns through getText, which turns a null into
 * "", and the received date as a long.
 */
package com.norlatra.Model;

import android.database.Cursor;

import com.norlatra.ToolsAndConstants.DBConstants.MessageFields;
import com.norlatra.Wrappers.DBWrappers.Field;

/**
 * A stored message, read from a row of DataBaseContentProvider.MESSAGE_CONTENT_URI. Text columns
 * that are empty read as "".
 */
public class Message {

    private final String mFromName;
    private final String mFromEmail;
    private final String mToEmail;
    private final String mCC;
    private final long mDateReceived;
    private final String mBodyText;
    private final String mBodyHTML;

    public Message(Cursor cursor) {
        mFromName = getText(cursor, MessageFields.FromName);
        mFromEmail = getText(cursor, MessageFields.FromEmail);
        mToEmail = getText(cursor, MessageFields.ToEmail);
        mCC = getText(cursor, MessageFields.CC);
        // The date gets no null check like the text columns. The cursor must already be on a row,
        // and a column missing from the projection makes getColumnIndexOrThrow throw
        // IllegalArgumentException.
        mDateReceived = cursor.getLong(cursor.getColumnIndexOrThrow(MessageFields.DateReceived.getColumnName()));
        mBodyText = getText(cursor, MessageFields.BodyText);
        mBodyHTML = getText(cursor, MessageFields.BodyHTML);
    }

    /**
     * Lookup is by name, so the column order in the query's projection does not matter.
     */
    private static String getText(Cursor cursor, Field field) {
        String text = cursor.getString(cursor.getColumnIndexOrThrow(field.getColumnName()));
        return text == null ? "" : text;
    }

    public String getFromName() {
        return mFromName;
    }

    public String getFromEmail() {
        return mFromEmail;
    }

    public String getToEmail() {
        return mToEmail;
    }

    public String getCC() {
        return mCC;
    }

    public long getDateReceived() {
        return mDateReceived;
    }

    public String getBodyText() {
        return mBodyText;
    }

    public String getBodyHTML() {
        return mBodyHTML;
    }
}
