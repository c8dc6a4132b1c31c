package com.norlatra;

import android.net.Uri;

import com.norlatra.ContentProviders.UserSettingsContentProvider;

/**
 * Writes a user setting the way the app does: through UserSettingsContentProvider.
 */
final class Settings {

    static void set(Uri uri, Object value) {
        Db.resolver().update(uri, Db.values(UserSettingsContentProvider.KEY_DATA, value), null, null);
    }
}
