/*
 * Writes user settings through Settings.set. It reads them back raw from the Data column, and
 * through the typed getters of M2WUserSettingsWrapper. It checks that an unknown enum name is
 * refused with IllegalArgumentException and the old value kept. It also checks that writing to
 * SET_DEFAULT_SETTINGS_URI resets undo, timer, login and language to their defaults.
 */
package com.norlatra;

import static com.norlatra.ContentProviders.UserSettingsContentProvider.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.norlatra.ToolsAndConstants.UserAppSettings;
import com.norlatra.Wrappers.ContentProviderWrapper.M2WUserSettingsWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UserSettingsTest {

    /**
     * Returns the first row's Data column as text, so numbers come back as strings: 0L reads as
     * "0" and 7 reads as "7".
     */
    private static String read(Uri uri) {
        try (Cursor cursor = Db.resolver().query(uri, null, null, null, null)) {
            cursor.moveToFirst();
            return cursor.getString(cursor.getColumnIndexOrThrow("Data"));
        }
    }

    @Test
    public void settingsAreWrittenReadAndResetToDefaults() {
        Context context = Mail2WorldApplication.getAppContext();
        // 0L switches undo actions off. The wrapper must read it back as false.
        Settings.set(IS_ALLOW_UNDO_ACTIONS_URI, 0L);
        Settings.set(UNDO_TIMER_URI, "SECONDS_10");
        Settings.set(USER_LOGIN_URI, "amy");
        Settings.set(LANGUAGE_URI, "TURKISH");
        Settings.set(DAY_TO_SYNC_URI, 7);

        assertEquals("0", read(IS_ALLOW_UNDO_ACTIONS_URI));
        assertFalse(M2WUserSettingsWrapper.getIsAllowUndoActions(context));
        assertEquals(UserAppSettings.UndoTimer.SECONDS_10, M2WUserSettingsWrapper.getUndoTimer(context));
        assertEquals("amy", read(USER_LOGIN_URI));
        assertEquals(UserAppSettings.AppLanguage.TURKISH, M2WUserSettingsWrapper.getAppLanguage(context));
        assertEquals("7", read(DAY_TO_SYNC_URI));

        // an enum value that does not exist is refused and the stored one stays
        try {
            // PURPLE is not a theme constant, so the write is expected to throw.
            Settings.set(THEME_URI, "PURPLE");
            fail();
        } catch (IllegalArgumentException expected) {
            // The rejected write leaves the stored theme at LIGHT.
            assertEquals("LIGHT", read(THEME_URI));
        }

        // Writing any value, even null, to the reset URI restores the defaults.
        Settings.set(SET_DEFAULT_SETTINGS_URI, null);
        assertTrue(M2WUserSettingsWrapper.getIsAllowUndoActions(context));
        assertEquals(UserAppSettings.UndoTimer.SECONDS_5, M2WUserSettingsWrapper.getUndoTimer(context));
        // After the reset, the login is an empty string rather than amy.
        assertEquals("", read(USER_LOGIN_URI));
        assertEquals(UserAppSettings.AppLanguage.ENGLISH, M2WUserSettingsWrapper.getAppLanguage(context));
    }
}
