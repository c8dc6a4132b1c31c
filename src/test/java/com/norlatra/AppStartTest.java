/*
 * Checks on a Robolectric boot that the application context exists and that both providers return
 * a first row on a fresh database.
 */
package com.norlatra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;

import com.norlatra.ContentProviders.UserSettingsContentProvider;
import com.norlatra.db.model.NotificationModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Boots the app from its manifest: the Application class runs and both providers answer through
 * the ContentResolver.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void appStartsAndBothProvidersAnswer() {
        assertNotNull(Mail2WorldApplication.getAppContext());

        try (Cursor notification = Mail2WorldApplication.getAppContext().getContentResolver()
                .query(NotificationModel.URI, null, null, null, null)) {
            // The notification table already holds a row before anything is inserted, and its
            // member id is 0.
            assertTrue(notification.moveToFirst());
            assertEquals(0, notification.getInt(notification.getColumnIndexOrThrow(NotificationModel.Columns.MemberID)));
        }
        try (Cursor language = Mail2WorldApplication.getAppContext().getContentResolver()
                .query(UserSettingsContentProvider.LANGUAGE_URI, null, null, null, null)) {
            assertTrue(language.moveToFirst());
            // The language setting starts as "ENGLISH", read here from the first column, which is
            // the text M2WUserSettingsWrapper passes to valueOf.
            assertEquals("ENGLISH", language.getString(0));
        }
    }
}
