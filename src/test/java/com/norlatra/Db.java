/*
 * Test helpers that send every insert and query through the application's ContentResolver, so the
 * app's own providers and URIs do the work. Values are given as alternating column names and
 * values; message fills the columns a MESSAGES row needs, and column drains a cursor into a list
 * of strings.
 */
package com.norlatra;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import com.norlatra.ContentProviders.DataBaseContentProvider;

import java.util.ArrayList;
import java.util.List;

/**
 * Test data through the app's own ContentResolver and URIs.
 */
final class Db {

    static ContentResolver resolver() {
        return Mail2WorldApplication.getAppContext().getContentResolver();
    }

    static ContentValues values(Object... pairs) {
        ContentValues values = new ContentValues();
        for (int i = 0; i < pairs.length; i += 2) {
            // Pairs must alternate a String key and a value: an odd count throws
            // ArrayIndexOutOfBoundsException and a non-String key ClassCastException.
            values.putObject((String) pairs[i], pairs[i + 1]);
        }
        return values;
    }

    static Uri insert(Uri uri, Object... pairs) {
        return resolver().insert(uri, values(pairs));
    }

    /** A message of member 7 with the columns MESSAGES requires, then the given ones. */
    static ContentValues message(String messageId, String folderId, Object... pairs) {
        ContentValues values = values("MESSAGE_ID", messageId, "MSG_FOLDER_ID", folderId,
                "ORIGINAL_ACCOUNT", "me@x.com", "MEMBER_ID", 7, "IS_MSG_MOVING", 0);
        // The given pairs are put after the defaults, so they win: message("m3", "inbox",
        // "IS_MSG_MOVING", 1) stores 1, not 0.
        values.putAll(values(pairs));
        return values;
    }

    static void folder(String folderId, String name, int active) {
        insert(DataBaseContentProvider.FOLDER_CONTENT_URI, "MEMBER_ID", 7, "FOLDER_ID", folderId,
                "FOLDER_NAME", name, "IS_FOLDER_ACTIVE", active);
    }

    /** The given column of every row the query returns, as strings. */
    static List<String> column(Uri uri, String column, String selection, String... args) {
        return column(resolver().query(uri, new String[]{column}, selection, args, null), column);
    }

    static List<String> column(Cursor cursor, String column) {
        List<String> result = new ArrayList<>();
        try {
            // Rewinding first means a cursor the caller already moved, as MessagesTest does with
            // moveToFirst, still yields every row from the start.
            cursor.moveToPosition(-1);
            while (cursor.moveToNext()) {
                result.add(cursor.getString(cursor.getColumnIndexOrThrow(column)));
            }
        } finally {
            // The cursor is closed here, so callers must read anything else from it before calling
            // column.
            cursor.close();
        }
        return result;
    }
}
