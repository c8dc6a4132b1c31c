/*
 * Holds compile-time settings for one build of the app: feature flags, backend endpoints,
 * content-provider authorities, account and locale identifiers, and two helpers that build a
 * contact-us Intent and fetch the unread-filter label. The fields are static final primitives and
 * strings initialized with constant expressions, so the Java compiler inlines them into callers,
 * and any caller has to be rebuilt to see a changed value.
 */
package com.norlatra.ToolsAndConstants;

import android.content.Context;
import android.content.Intent;

import com.norlatra.Activities.ComposerActivity;
import com.norlatra.R;
import com.norlatra.utils.Log;

public class BuildConstants {
    public final static boolean IS_TELMEX_BUILD = true;

    public final static boolean IS_ALLOW_LOGIN =  false;
    /**
     * Follows the build flag above, so all-filter mode is on exactly when that flag is true and
     * cannot be set on its own.
     */
    public final static boolean IS_ALL_FILTER_MODE =  IS_TELMEX_BUILD;
    public final static boolean IS_ACCES_M2W_CLOUD =  false;
    public final static String RESTAPI = "https://api.backend.example/restapiv8";
    public final static String IMAPRESTAPI = "https://api.backend.example/imaprestapiv8/imap";
    public final static String SYNCAPI = "https://api.backend.example/syncrestapiv8";

    public final static String PREFIX_DEVICE_ID = "srt-";

    public final static String MEDIA_FILE_CONTRACT_AUTHORITY = "com.srtmail.content.media";
    /**
     * These three MIME subtype strings are built from the media authority, so renaming the
     * authority changes all of them as well.
     */
    public final static String MEDIA_FILE_CONTRACT_CONTENT_TYPE = "/vnd." + MEDIA_FILE_CONTRACT_AUTHORITY;
    public final static String MEDIA_FILE_CONTRACT_MEDIA_COLUMNS_CONTENT_ITEM_TYPE = "/vnd." + MEDIA_FILE_CONTRACT_AUTHORITY + "_files";
    public final static String MEDIA_FILE_CONTRACT_MEDIA_COLUMNS_CONTENT_TYPE = "/vnd." + MEDIA_FILE_CONTRACT_AUTHORITY + "_files";
    public static final String OUTLOOK_CLIENT_ID = "YOUR_OUTLOOK_CLIENT_ID";

    public final static String COMPANY_NAME = "SRTMAIL";
    public final static String ACCOUNT_TYPE = "com.srtmail";
    public final static String DATE_STORE_RELEASE = "10-04-2017";
    public final static String LOCALE = "en";
    public final static String COUNTRY = "US";
    public final static String SUPPORT_EMAIL = "help@support.example";

    public final static String DATA_BASE_AUTHORITY = "com.srtmail.ContentProviders.DataBaseContentProvider";
    public final static String USER_SETTINGS_AUTHORITY = "com.srtmail.ContentProviders.UserSettingsContentProvider";
    public final static String APP_SETTINGS_AUTHORITY = "com.srtmail.ContentProviders.AppSettingsContentProvider";
    public final static String VERSION_FOR_SERVER = "24";
    public final static String SERVER_CLIENT_ID = "YOUR_SERVER_CLIENT_ID.apps.googleusercontent.com";
    public final static String O_AUTH_APP_ID = "43";
    public final static String O_AUTH_APP_ID_OUTLOOK = "43";
    public final static String SAMPLE_GROUP_NAME = "Srtmail";

    public final static UserAppSettings.AppLanguage DEFAULT_VALUE_SET_LANGUAGE = UserAppSettings.AppLanguage.ENGLISH;

    /**
     * Delegates to the composer screen's FAQ intent builder; starting the returned Intent is left
     * to the caller.
     */
    public static Intent prepareContactUsIntent(Context context) {
        return ComposerActivity.prepareIntentForFAQ(context);
    }

    /**
     * Reads a string resource, so the label follows the locale of the Context passed in.
     */
    public static String getUnreadSceleton(Context activity) {
        return activity.getString(R.string.quickview_filter_unread);
    }

    static {
        // Runs once, when the class is first initialized, and only writes a debug message through
        // the app's Log wrapper.
        if (IS_TELMEX_BUILD) {
            Log.d("dev", "IS_BIZMAIL_BUILD");
        }
    }
}
