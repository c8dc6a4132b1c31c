/*
 * Reads single user settings from the settings content provider: each getter queries one URI,
 * takes the "Data" column of the first row as text, and turns it into a boolean flag or an enum
 * constant.
 */
package com.norlatra.Wrappers.ContentProviderWrapper;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.norlatra.ContentProviders.UserSettingsContentProvider;
import com.norlatra.ToolsAndConstants.UserAppSettings;

/**
 * Reads user settings through UserSettingsContentProvider. A flag is on at 1; an enum travels by
 * its name.
 */
public class M2WUserSettingsWrapper {

    private static final String DATA = "Data";

    public static UserAppSettings.AppLanguage getAppLanguage(Context context) {
        // valueOf needs the stored text to be the exact constant name, e.g. "ENGLISH"; any other
        // text throws IllegalArgumentException.
        return UserAppSettings.AppLanguage.valueOf(getString(context, UserSettingsContentProvider.LANGUAGE_URI));
    }

    public static boolean getIsHideQuotedTextMsgPreview(Context context) {
        return getFlag(context, UserSettingsContentProvider.IS_HIDE_QUOTED_TEXT_URI);
    }

    public static boolean getIsAllowUndoActions(Context context) {
        return getFlag(context, UserSettingsContentProvider.IS_ALLOW_UNDO_ACTIONS_URI);
    }

    public static UserAppSettings.UndoTimer getUndoTimer(Context context) {
        return UserAppSettings.UndoTimer.valueOf(getString(context, UserSettingsContentProvider.UNDO_TIMER_URI));
    }

    private static boolean getFlag(Context context, Uri uri) {
        // Comparing from the literal side makes a null value read as false, as does any text but
        // "1".
        return "1".equals(getString(context, uri));
    }

    private static String getString(Context context, Uri uri) {
        Cursor cursor = context.getContentResolver().query(uri, null, null, null, null);
        try {
            // Only the first row is read; the finally block closes the cursor even when the Data
            // column is missing and getColumnIndexOrThrow throws.
            cursor.moveToFirst();
            return cursor.getString(cursor.getColumnIndexOrThrow(DATA));
        } finally {
            cursor.close();
        }
    }
}
