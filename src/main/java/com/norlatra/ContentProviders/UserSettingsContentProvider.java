/*
 * Serves the app's user settings to other components through content URIs: one URI path per
 * setting, plus one path that restores defaults, all backed by a single UserAppSettings object
 * created in onCreate. A static UriMatcher turns each incoming URI into an integer code. query
 * switches on that code, calls the matching getter and wraps the result in a one-row, one-column
 * cursor. update switches on the same code, reads the new value from ContentValues under KEY_DATA
 * and calls the matching setter. Adding a setting takes four pieces that must agree: a public Uri
 * constant, a unique code, an addURI registration with the same path, and cases in query and/or
 * update.
 */
package com.norlatra.ContentProviders;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import com.norlatra.ToolsAndConstants.ActionSwipe;
import com.norlatra.ToolsAndConstants.UserAppSettings;

/**
 * Holds no table or rows: every URI names one setting, so each query returns exactly one value and
 * each update writes exactly one value.
 */
public class UserSettingsContentProvider extends ContentProvider
{
	/**
	 * Writers must put the new value into ContentValues under this key before calling update.
	 * Reads do not use this name; query labels its only column "Data" instead.
	 */
	public static final String KEY_DATA = "KEY_DATA";
	/**
	 * Every public Uri below and every addURI registration is built from this one constant, so the
	 * authority in the constants always equals the authority the matcher compares against.
	 */
	private static final String AUTHORITY = "com.srtmail.ContentProviders.UserSettingsContentProvider";
	/**
	 * Only update acts on this path, where it resets all settings and ignores the ContentValues.
	 * query has no case for it and returns a row holding null.
	 */
	public static final Uri SET_DEFAULT_SETTINGS_URI = Uri.parse("content://" + AUTHORITY + "/" + "set_default_settings");
	public static final Uri IS_SHOWING_NOTIFICATIONS_URI = Uri.parse("content://" + AUTHORITY + "/" + "is_show_notifications");
	/**
	 * The path is spelled as it stands. The string registered in the static block is spelled the
	 * same way, and both must change together.
	 */
	public static final Uri IS_CUSTOMIZE_PER_ACCOUNT_NOTIFICATIONS_URI = Uri.parse("content://" + AUTHORITY + "/"
			+ "is_costomize_per_acount_notifications");
	/**
	 * Boolean-style settings like this one are written as longs through getAsLong, while the two
	 * tone URIs that follow carry plain strings passed straight to the setters.
	 */
	public static final Uri IS_PLAYING_NOTIFICATIONS_SOUND_URI = Uri.parse("content://" + AUTHORITY + "/" + "is_playing_notifications_sound");
	/**
	 * Read and written as a string. A missing KEY_DATA reaches the setter as null rather than
	 * failing here.
	 */
	public static final Uri TONE_INCOMING_MESSAGES_URI = Uri.parse("content://" + AUTHORITY + "/" + "tone_incoming_messages");
	public static final Uri TONE_OUTGOING_MESSAGES_URI = Uri.parse("content://" + AUTHORITY + "/" + "tone_outgoing_messages");

	/**
	 * Written by enum constant name: update converts the string with
	 * LightColorNotification.valueOf.
	 */
	public static final Uri LIGHT_COLOR_URI = Uri.parse("content://" + AUTHORITY + "/" + "light_color");
	/**
	 * Written by enum constant name: update converts the string with Vibration.valueOf.
	 */
	public static final Uri VIBRATE_URI = Uri.parse("content://" + AUTHORITY + "/" + "vibrate");

	public static final Uri IS_OPEN_LINKS_IN_BROWSER_URI = Uri.parse("content://" + AUTHORITY + "/" + "is_open_links_in_browser");
	public static final Uri IS_BBC_MYSELF_URI = Uri.parse("content://" + AUTHORITY + "/" + "is_bbc_myself");

	// ---------- login settings ----------------
	public static final Uri IS_SAVE_PASSWORD_URI = Uri.parse("content://" + AUTHORITY + "/" + "is_save_password");
	/**
	 * Read and written as a string, with no conversion in this class.
	 */
	public static final Uri USER_LOGIN_URI = Uri.parse("content://" + AUTHORITY + "/" + "user_login");
	/**
	 * Read and written as a string, exactly like the login URI.
	 */
	public static final Uri USER_PASSWORD_URI = Uri.parse("content://" + AUTHORITY + "/" + "user_password");

	/**
	 * Written as a long through getAsLong, like the other is_ flags.
	 */
	public static final Uri IS_APP_LOCK_URI = Uri.parse("content://" + AUTHORITY + "/" + "is_app_lock");
	/**
	 * Read and written as a string, not as a number, so leading zeros in the text reach the setter
	 * unchanged.
	 */
	public static final Uri USER_PIN_URI = Uri.parse("content://" + AUTHORITY + "/" + "user_pin");
	public static final Uri IS_FINGERPRINT_URI = Uri.parse("content://" + AUTHORITY + "/" + "is_fingerprint");

	// ---------- func settings ----------------
	public static final Uri USER_AVATAR_SIZE_URI = Uri.parse("content://" + AUTHORITY + "/" + "user_avatar_size");
	/**
	 * Written by enum name through Snippets.valueOf; the avatar-size URI above works the same way
	 * through ContactImage.valueOf.
	 */
	public static final Uri USER_SNIPPETS_SIZE_URI = Uri.parse("content://" + AUTHORITY + "/" + "user_snippets_size");
	public static final Uri IS_SWIPE_ACTIONS_URI = Uri.parse("content://" + AUTHORITY + "/" + "is_swipe_actions");
	public static final Uri IS_AUTOFIT_MESSAGES_URI = Uri.parse("content://" + AUTHORITY + "/" + "is_autofit_messages");

	// ---------- confirmations before ----------------
	public static final Uri IS_CONF_BEFORE_DELETING_URI = Uri.parse("content://" + AUTHORITY + "/" + "is_conf_before_deleting");
	public static final Uri IS_CONF_BEFORE_SENDING_URI = Uri.parse("content://" + AUTHORITY + "/" + "is_conf_before_sending");
	public static final Uri IS_CONF_BEFORE_MOVING_URI = Uri.parse("content://" + AUTHORITY + "/" + "is_conf_before_moving");
	public static final Uri IS_CONF_BEFORE_MARKING_SPAM_URI = Uri.parse("content://" + AUTHORITY + "/" + "is_conf_before_marking_spam");
	public static final Uri IS_ALLOW_UNDO_ACTIONS_URI = Uri.parse("content://" + AUTHORITY + "/" + "is_allow_undo_actions");
	/**
	 * The path ends in "_actions" although the constant name does not. The matcher registers the
	 * same "_actions" path.
	 */
	public static final Uri IS_ALLOW_QUICK_REPLY_URI = Uri.parse("content://" + AUTHORITY + "/" + "is_allow_quick_reply_actions");
	public static final Uri IS_ALLOW_QUICK_RESPONSES_URI = Uri.parse("content://" + AUTHORITY + "/" + "is_allow_quick_responses");

	/**
	 * Written as a long; update passes it to setSyncSettingsCustomizePerAccount.
	 */
	public static final Uri IS_SYNC_SETTINGS_CUSTOMIZE_PER_ACCOUNT_URI = Uri.parse("content://" + AUTHORITY + "/"
			+ "is_sync_settings_customize_per_account");
	/**
	 * The path "language" maps to the code URI_SET_LANGUAGE, which serves both reads and writes
	 * despite the "SET" in its name.
	 */
	public static final Uri LANGUAGE_URI = Uri.parse("content://" + AUTHORITY + "/" + "language");

	// notification actions
	public static final Uri F_NOTIFICATION_ACTION_URI = Uri.parse("content://" + AUTHORITY + "/" + "f_notification_action");
	/**
	 * The three notification-action URIs are read through their getters and written as longs
	 * through getAsLong.
	 */
	public static final Uri S_NOTIFICATION_ACTION_URI = Uri.parse("content://" + AUTHORITY + "/" + "s_notification_action");
	public static final Uri T_NOTIFICATION_ACTION_URI = Uri.parse("content://" + AUTHORITY + "/" + "t_notification_action");

	// swipe actions
	public static final Uri RS_SWIPE_ACTION_URI = Uri.parse("content://" + AUTHORITY + "/" + "rs_swipe_action");
	/**
	 * The four swipe-action URIs are written by ActionSwipe.ActionName constant name and converted
	 * with valueOf in update.
	 */
	public static final Uri RL_SWIPE_ACTION_URI = Uri.parse("content://" + AUTHORITY + "/" + "rl_swipe_action");
	public static final Uri LL_SWIPE_ACTION_URI = Uri.parse("content://" + AUTHORITY + "/" + "ll_swipe_action");
	public static final Uri LS_SWIPE_ACTION_URI = Uri.parse("content://" + AUTHORITY + "/" + "ls_swipe_action");

	// default account
	public static final Uri DEFAULT_ACCOUNT_URI = Uri.parse("content://" + AUTHORITY + "/" + "default_account");

	// prefetch emails
	public static final Uri PREFETCH_EMAILS_URI = Uri.parse("content://" + AUTHORITY + "/" + "prefetch_emails");

	// auto detect missing attachments
	public static final Uri IS_AUTO_DETECT_MISSING_ATTACHMENTS_URI = Uri.parse("content://" + AUTHORITY + "/"
			+ "is_auto_detect_missing_attachments");

	// auto detect high urgency
	public static final Uri IS_AUTO_DETECT_HIGH_URGENCY_URI = Uri.parse("content://" + AUTHORITY + "/" + "is_auto_detect_high_urgency");

	// request read receipt
	public static final Uri IS_REQUEST_READ_RECEIPT_URI = Uri.parse("content://" + AUTHORITY + "/" + "is_request_read_receipt");

	// request delivery receipt
	public static final Uri IS_REQUEST_DELIVERY_RECEIPT_URI = Uri.parse("content://" + AUTHORITY + "/" + "is_request_delivery_receipt");

	// show cc/bcc
	public static final Uri IS_SHOW_CC_BCC_URI = Uri.parse("content://" + AUTHORITY + "/" + "is_show_cc_bcc");

	// hide top header and compose
	public static final Uri IS_HIDE_TOP_HEADER_AND_COMPOSE_URI = Uri.parse("content://" + AUTHORITY + "/" + "is_hide_top_header_and_compose");

	// hide top header
	public static final Uri IS_HIDE_TOP_HEADER_URI = Uri.parse("content://" + AUTHORITY + "/" + "is_hide_top_header");

	// auto advance
	public static final Uri AUTO_ADVANCE_URI = Uri.parse("content://" + AUTHORITY + "/" + "auto_advance");

	// undo timer
	public static final Uri UNDO_TIMER_URI = Uri.parse("content://" + AUTHORITY + "/" + "undo_timer");

	// theme
	public static final Uri THEME_URI = Uri.parse("content://" + AUTHORITY + "/" + "theme");

	// sync frequency
	public static final Uri SYNC_FREQUENCY_URI = Uri.parse("content://" + AUTHORITY + "/" + "sync_frequency");

	// hide quoted text
	public static final Uri IS_HIDE_QUOTED_TEXT_URI = Uri.parse("content://" + AUTHORITY + "/" + "is_hide_quoted_text");

	// show badge counter
	public static final Uri IS_SHOW_BADGE_COUNTER_URI = Uri.parse("content://" + AUTHORITY + "/" + "is_show_badge_counter");

	// is all accounts badge counter
	public static final Uri IS_ALL_ACCOUNT_BADGE_COUNTER_URI = Uri.parse("content://" + AUTHORITY + "/" + "is_all_account_badge_counter");

	// show number of new emails only for badge counter
	public static final Uri IS_SHOW_NEW_EMAIL_ONLY_BADGE_COUNTER_URI = Uri.parse("content://" + AUTHORITY + "/"
			+ "is_show_new_email_only_badge_counter");

	// day to sync
	public static final Uri DAY_TO_SYNC_URI = Uri.parse("content://" + AUTHORITY + "/" + "day_to_sync");

	// is signature per account
	public static final Uri SIGNATURE_PER_ACCOUNT_URI = Uri.parse("content://" + AUTHORITY + "/" + "signature_per_account");

	// signature auto insert
	public static final Uri SIGNATURE_AUTO_INSERT_URI = Uri.parse("content://" + AUTHORITY + "/" + "signature_auto_insert");

	/**
	 * Codes only need to be distinct among themselves and different from UriMatcher.NO_MATCH (-1).
	 * They are not in declaration order, and the highest one used is 56, so a new setting can take
	 * 57.
	 */
	private static final int URI_IS_SHOWING_NOTIFICATIONS = 1;
	private static final int URI_IS_PLAYING_NOTIFICATIONS_SOUND = 2;
	private static final int URI_TONE_INCOMING_MESSAGES = 3;
	private static final int URI_TONE_OUTGOING_MESSAGES = 4;
	private static final int URI_LIGHT_COLOR = 5;
	private static final int URI_VIBRATE = 6;
	private static final int URI_IS_OPEN_LINKS_IN_BROWSER = 7;
	private static final int URI_IS_BBC_MYSELF = 8;
	private static final int URI_IS_SAVE_PASSWORD = 9;
	private static final int URI_USER_LOGIN = 10;
	private static final int URI_USER_PASSWORD = 11;
	private static final int URI_IS_APP_LOCK = 12;
	/**
	 * Out of sequence but still unique; only distinctness matters to the matcher and the switches.
	 */
	private static final int URI_IS_FINGERPRINT = 49;
	private static final int URI_USER_PIN = 13;
	private static final int URI_USER_AVATAR_SIZE = 14;
	private static final int URI_USER_SNIPPETS_SIZE = 15;
	private static final int URI_IS_SWIPE_ACTIONS = 16;
	private static final int URI_IS_AUTOFIT_MESSAGES = 17;
	private static final int URI_IS_CONF_BEFORE_DELETING = 18;
	private static final int URI_IS_CONF_BEFORE_SENDING = 19;
	private static final int URI_IS_CONF_BEFORE_MOVING = 20;
	private static final int URI_IS_CONF_BEFORE_MARKING_SPAM = 21;
	private static final int URI_IS_ALLOW_UNDO_ACTIONS = 22;
	private static final int URI_IS_ALLOW_QUICK_REPLY_ACTIONS = 48;
	private static final int URI_IS_ALLOW_QUICK_RESPONSES = 51;
	/**
	 * Used only in update. A query on this code falls outside the switch and yields null.
	 */
	private static final int URI_SET_DEFAULT_SETTINGS = 23;
	private static final int URI_SET_LANGUAGE = 24;
	private static final int URI_IS_SYNC_SETTINGS_CUSTOMIZE_PER_ACCOUNT = 42;
	/**
	 * The highest code in the notification group, added after most others; its value has no
	 * meaning beyond uniqueness.
	 */
	private static final int URI_IS_CUSTOMIZE_PER_ACCOUNT_NOTIFICATIONS = 52;
	private static final int URI_F_NOTIFICATION_ACTION = 25;
	private static final int URI_S_NOTIFICATION_ACTION = 26;
	private static final int URI_T_NOTIFICATION_ACTION = 27;
	private static final int URI_RS_SWIPE_ACTION = 28;
	private static final int URI_RL_SWIPE_ACTION = 29;
	private static final int URI_LL_SWIPE_ACTION = 30;
	private static final int URI_LS_SWIPE_ACTION = 31;
	private static final int URI_DEFAULT_ACCOUNT = 32;
	private static final int URI_PREFETCH_EMAILS = 33;
	private static final int URI_IS_AUTO_DETECT_MISSING_ATTACHMENTS = 34;
	private static final int URI_IS_AUTO_DETECT_HIGH_URGENCY = 35;
	private static final int URI_IS_REQUEST_READ_RECEIPT = 36;
	private static final int URI_IS_SHOW_CC_BCC = 37;
	private static final int URI_IS_HIDE_TOP_HEADER_AND_COMPOSE = 38;
	private static final int URI_IS_HIDE_TOP_HEADER = 39;
	private static final int URI_AUTO_ADVANCE = 40;
	private static final int URI_SYNC_FREQUENCY = 41;
	private static final int URI_IS_HIDE_QUOTED_TEXT = 43;
	private static final int URI_IS_SHOW_BADGE_COUNTER = 44;
	private static final int URI_IS_ALL_ACCOUNT_BADGE_COUNTER = 45;
	private static final int URI_IS_SHOW_NEW_EMAIL_ONLY_BADGE_COUNTER = 46;
	private static final int URI_DAY_TO_SYNC = 47;
	private static final int URI_SIGNATURE_PER_ACCOUNT = 50;
	private static final int URI_SIGNATURE_AUTO_INSERT = 53;
	private static final int URI_IS_REQUEST_DELIVERY_RECEIPT = 54;
	private static final int URI_UNDO_TIMER = 55;
	private static final int URI_THEME = 56;

	/**
	 * Shared by every instance and filled once in the static block, before query or update can
	 * run.
	 */
	private static final UriMatcher uriMatcher;

	/**
	 * Runs once when the class loads. Each addURI pairs a path segment with its code, so the
	 * literals here must equal the segments of the public Uri constants.
	 */
	static
	{
		// The root code NO_MATCH means any URI not registered below matches as -1. Neither switch
		// handles -1, so such URIs read as null and write nothing.
		uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);

		uriMatcher.addURI(AUTHORITY, "is_show_notifications", URI_IS_SHOWING_NOTIFICATIONS);
		// The spelling must stay identical to the path inside
		// IS_CUSTOMIZE_PER_ACCOUNT_NOTIFICATIONS_URI.
		uriMatcher.addURI(AUTHORITY, "is_costomize_per_acount_notifications", URI_IS_CUSTOMIZE_PER_ACCOUNT_NOTIFICATIONS);
		uriMatcher.addURI(AUTHORITY, "is_playing_notifications_sound", URI_IS_PLAYING_NOTIFICATIONS_SOUND);
		uriMatcher.addURI(AUTHORITY, "tone_incoming_messages", URI_TONE_INCOMING_MESSAGES);
		uriMatcher.addURI(AUTHORITY, "tone_outgoing_messages", URI_TONE_OUTGOING_MESSAGES);
		uriMatcher.addURI(AUTHORITY, "light_color", URI_LIGHT_COLOR);
		uriMatcher.addURI(AUTHORITY, "vibrate", URI_VIBRATE);
		uriMatcher.addURI(AUTHORITY, "is_open_links_in_browser", URI_IS_OPEN_LINKS_IN_BROWSER);
		uriMatcher.addURI(AUTHORITY, "is_bbc_myself", URI_IS_BBC_MYSELF);
		uriMatcher.addURI(AUTHORITY, "is_save_password", URI_IS_SAVE_PASSWORD);
		uriMatcher.addURI(AUTHORITY, "user_login", URI_USER_LOGIN);
		uriMatcher.addURI(AUTHORITY, "user_password", URI_USER_PASSWORD);
		uriMatcher.addURI(AUTHORITY, "is_app_lock", URI_IS_APP_LOCK);
		uriMatcher.addURI(AUTHORITY, "is_fingerprint", URI_IS_FINGERPRINT);
		uriMatcher.addURI(AUTHORITY, "user_pin", URI_USER_PIN);
		uriMatcher.addURI(AUTHORITY, "user_avatar_size", URI_USER_AVATAR_SIZE);
		uriMatcher.addURI(AUTHORITY, "user_snippets_size", URI_USER_SNIPPETS_SIZE);
		uriMatcher.addURI(AUTHORITY, "is_swipe_actions", URI_IS_SWIPE_ACTIONS);
		uriMatcher.addURI(AUTHORITY, "is_autofit_messages", URI_IS_AUTOFIT_MESSAGES);
		uriMatcher.addURI(AUTHORITY, "is_conf_before_deleting", URI_IS_CONF_BEFORE_DELETING);
		uriMatcher.addURI(AUTHORITY, "is_conf_before_sending", URI_IS_CONF_BEFORE_SENDING);
		uriMatcher.addURI(AUTHORITY, "is_conf_before_moving", URI_IS_CONF_BEFORE_MOVING);
		uriMatcher.addURI(AUTHORITY, "is_conf_before_marking_spam", URI_IS_CONF_BEFORE_MARKING_SPAM);
		uriMatcher.addURI(AUTHORITY, "is_allow_undo_actions", URI_IS_ALLOW_UNDO_ACTIONS);
		uriMatcher.addURI(AUTHORITY, "is_allow_quick_reply_actions", URI_IS_ALLOW_QUICK_REPLY_ACTIONS);
		uriMatcher.addURI(AUTHORITY, "is_allow_quick_responses", URI_IS_ALLOW_QUICK_RESPONSES);
		uriMatcher.addURI(AUTHORITY, "set_default_settings", URI_SET_DEFAULT_SETTINGS);
		uriMatcher.addURI(AUTHORITY, "language", URI_SET_LANGUAGE);
		uriMatcher.addURI(AUTHORITY, "is_sync_settings_customize_per_account", URI_IS_SYNC_SETTINGS_CUSTOMIZE_PER_ACCOUNT);
		uriMatcher.addURI(AUTHORITY, "f_notification_action", URI_F_NOTIFICATION_ACTION);
		uriMatcher.addURI(AUTHORITY, "s_notification_action", URI_S_NOTIFICATION_ACTION);
		uriMatcher.addURI(AUTHORITY, "t_notification_action", URI_T_NOTIFICATION_ACTION);
		uriMatcher.addURI(AUTHORITY, "rs_swipe_action", URI_RS_SWIPE_ACTION);
		uriMatcher.addURI(AUTHORITY, "rl_swipe_action", URI_RL_SWIPE_ACTION);
		uriMatcher.addURI(AUTHORITY, "ll_swipe_action", URI_LL_SWIPE_ACTION);
		uriMatcher.addURI(AUTHORITY, "ls_swipe_action", URI_LS_SWIPE_ACTION);
		uriMatcher.addURI(AUTHORITY, "default_account", URI_DEFAULT_ACCOUNT);
		uriMatcher.addURI(AUTHORITY, "prefetch_emails", URI_PREFETCH_EMAILS);
		uriMatcher.addURI(AUTHORITY, "is_auto_detect_missing_attachments", URI_IS_AUTO_DETECT_MISSING_ATTACHMENTS);
		uriMatcher.addURI(AUTHORITY, "is_auto_detect_high_urgency", URI_IS_AUTO_DETECT_HIGH_URGENCY);
		uriMatcher.addURI(AUTHORITY, "is_request_read_receipt", URI_IS_REQUEST_READ_RECEIPT);
		uriMatcher.addURI(AUTHORITY, "is_show_cc_bcc", URI_IS_SHOW_CC_BCC);
		uriMatcher.addURI(AUTHORITY, "is_hide_top_header_and_compose", URI_IS_HIDE_TOP_HEADER_AND_COMPOSE);
		// UriMatcher compares whole path segments, so this path and is_hide_top_header_and_compose
		// never collide even though one is a prefix of the other.
		uriMatcher.addURI(AUTHORITY, "is_hide_top_header", URI_IS_HIDE_TOP_HEADER);
		uriMatcher.addURI(AUTHORITY, "auto_advance", URI_AUTO_ADVANCE);
		uriMatcher.addURI(AUTHORITY, "sync_frequency", URI_SYNC_FREQUENCY);
		uriMatcher.addURI(AUTHORITY, "is_hide_quoted_text", URI_IS_HIDE_QUOTED_TEXT);
		uriMatcher.addURI(AUTHORITY, "is_show_badge_counter", URI_IS_SHOW_BADGE_COUNTER);
		uriMatcher.addURI(AUTHORITY, "is_all_account_badge_counter", URI_IS_ALL_ACCOUNT_BADGE_COUNTER);
		uriMatcher.addURI(AUTHORITY, "is_show_new_email_only_badge_counter", URI_IS_SHOW_NEW_EMAIL_ONLY_BADGE_COUNTER);
		uriMatcher.addURI(AUTHORITY, "day_to_sync", URI_DAY_TO_SYNC);
		uriMatcher.addURI(AUTHORITY, "signature_per_account", URI_SIGNATURE_PER_ACCOUNT);
		uriMatcher.addURI(AUTHORITY, "signature_auto_insert", URI_SIGNATURE_AUTO_INSERT);
		uriMatcher.addURI(AUTHORITY, "is_request_delivery_receipt", URI_IS_REQUEST_DELIVERY_RECEIPT);
		uriMatcher.addURI(AUTHORITY, "undo_timer", URI_UNDO_TIMER);
		uriMatcher.addURI(AUTHORITY, "theme", URI_THEME);
	}

	/**
	 * The single store behind every read and write. It is null until onCreate runs.
	 */
	private UserAppSettings mUserSettings;

	/**
	 * Leaves the store empty, because the Context it needs is only available once onCreate runs.
	 */
	public UserSettingsContentProvider()
	{
		mUserSettings = null;
	}

	/**
	 * The framework calls this before it routes query or update here, which is why those methods
	 * use mUserSettings without a null check.
	 */
	@Override
	public boolean onCreate()
	{
		mUserSettings = new UserAppSettings(getContext());

		// Returning true reports that the provider loaded and can serve requests.
		return true;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder)
	{
		// Stays null for an unregistered URI or for a registered one with no case below, such as
		// set_default_settings. The caller then still gets a row, whose only value is null.
		Object data = null;

		// A switch on the matched code; every branch only reads from mUserSettings and changes
		// nothing.
		switch (uriMatcher.match(uri))
		{
		case URI_IS_SHOWING_NOTIFICATIONS:
			data = mUserSettings.getIsShowingNotification();
			break;
		case URI_IS_PLAYING_NOTIFICATIONS_SOUND:
			data = mUserSettings.getIsPlayingNotificationSound();
			break;
		case URI_TONE_INCOMING_MESSAGES:
			data = mUserSettings.getToneIncomingMessages();
			break;
		case URI_TONE_OUTGOING_MESSAGES:
			data = mUserSettings.getToneOutgoingMessages();
			break;
		case URI_LIGHT_COLOR:
			data = mUserSettings.getLightColor();
			break;
		case URI_VIBRATE:
			data = mUserSettings.getVibrate();
			break;
		case URI_IS_OPEN_LINKS_IN_BROWSER:
			data = mUserSettings.getIsOpenLinksInBrowser();
			break;
		case URI_IS_BBC_MYSELF:
			data = mUserSettings.getIsBbcMyself();
			break;
		case URI_IS_SAVE_PASSWORD:
			data = mUserSettings.getIsSavePassword();
			break;
		case URI_USER_LOGIN:
			data = mUserSettings.getUserLogin();
			break;
		// Returns the stored string through the same cursor as every other setting, with no extra
		// check in this method.
		case URI_USER_PASSWORD:
			data = mUserSettings.getUserPassword();
			break;
		case URI_IS_APP_LOCK:
			data = mUserSettings.getIsAppLock();
			break;
		case URI_IS_FINGERPRINT:
			data = mUserSettings.getIsFingerPrint();
			break;
		case URI_USER_PIN:
			data = mUserSettings.getUserPin();
			break;
		case URI_USER_AVATAR_SIZE:
			data = mUserSettings.getUserAvatarSize();
			break;
		case URI_USER_SNIPPETS_SIZE:
			data = mUserSettings.getUserSnippetsSize();
			break;
		case URI_IS_SWIPE_ACTIONS:
			data = mUserSettings.getIsSwipeActions();
			break;
		case URI_IS_AUTOFIT_MESSAGES:
			data = mUserSettings.getIsAutofitMessages();
			break;
		case URI_IS_CONF_BEFORE_DELETING:
			data = mUserSettings.getIsConfBeforeDeleting();
			break;
		case URI_IS_CONF_BEFORE_SENDING:
			data = mUserSettings.getIsConfBeforeSending();
			break;
		case URI_IS_CONF_BEFORE_MOVING:
			data = mUserSettings.getIsConfBeforeMoving();
			break;
		case URI_IS_CONF_BEFORE_MARKING_SPAM:
			data = mUserSettings.getIsConfBeforeMarkingSpam();
			break;
		case URI_IS_ALLOW_UNDO_ACTIONS:
			data = mUserSettings.getIsAllowUndoActions();
			break;
		case URI_IS_ALLOW_QUICK_REPLY_ACTIONS:
			data = mUserSettings.getIsAllowQuickReplyActions();
			break;
		case URI_IS_ALLOW_QUICK_RESPONSES:
			data = mUserSettings.getIsAllowQuickReseponses();
			break;
		// The "language" path reads through getLanguage; its value type is whatever that getter
		// returns.
		case URI_SET_LANGUAGE:
			data = mUserSettings.getLanguage();
			break;
		case URI_IS_SYNC_SETTINGS_CUSTOMIZE_PER_ACCOUNT:
			data = mUserSettings.getIsSyncSettingsCustomizePerAccount();
			break;
		case URI_IS_CUSTOMIZE_PER_ACCOUNT_NOTIFICATIONS:
			data = mUserSettings.getIsCostomizePerAccountNotification();
			break;
		case URI_F_NOTIFICATION_ACTION:
			data = mUserSettings.getFNotificationAction();
			break;
		case URI_S_NOTIFICATION_ACTION:
			data = mUserSettings.getSNotificationAction();
			break;
		case URI_T_NOTIFICATION_ACTION:
			data = mUserSettings.getTNotificationAction();
			break;
		case URI_RS_SWIPE_ACTION:
			data = mUserSettings.getRSSwipeAction();
			break;
		case URI_RL_SWIPE_ACTION:
			data = mUserSettings.getRLSwipeAction();
			break;
		case URI_LL_SWIPE_ACTION:
			data = mUserSettings.getLLSwipeAction();
			break;
		case URI_LS_SWIPE_ACTION:
			data = mUserSettings.getLSSwipeAction();
			break;
		// Reads the default account as returned by getDefaultAccountEmail; update writes it as a
		// raw string.
		case URI_DEFAULT_ACCOUNT:
			data = mUserSettings.getDefaultAccountEmail();
			break;
		case URI_PREFETCH_EMAILS:
			data = mUserSettings.getIsPrefetchEmails();
			break;
		case URI_IS_AUTO_DETECT_MISSING_ATTACHMENTS:
			data = mUserSettings.getIsAutoDetectMissingAttachments();
			break;
		case URI_IS_AUTO_DETECT_HIGH_URGENCY:
			data = mUserSettings.getIsAutoDetectHighUrgency();
			break;
		case URI_IS_REQUEST_READ_RECEIPT:
			data = mUserSettings.getIsRequestReadReceipt();
			break;
		case URI_IS_REQUEST_DELIVERY_RECEIPT:
			data = mUserSettings.getIsRequestDeliveryReceipt();
			break;
		case URI_IS_SHOW_CC_BCC:
			data = mUserSettings.getIsShowCcBcc();
			break;
		case URI_IS_HIDE_TOP_HEADER_AND_COMPOSE:
			data = mUserSettings.getIsHideTopHeaderAndCompose();
			break;
		case URI_IS_HIDE_TOP_HEADER:
			data = mUserSettings.getIsHideTopHeader();
			break;
		case URI_AUTO_ADVANCE:
			data = mUserSettings.getAutoAdvance();
			break;
		case URI_UNDO_TIMER:
			data = mUserSettings.getUndoTimer();
			break;
		case URI_THEME:
			data = mUserSettings.getTheme();
			break;
		case URI_SYNC_FREQUENCY:
			data = mUserSettings.getSyncFrequency();
			break;
		case URI_IS_HIDE_QUOTED_TEXT:
			data = mUserSettings.getIsHideQuotedText();
			break;
		case URI_IS_SHOW_BADGE_COUNTER:
			data = mUserSettings.getIsShowBadgeCounter();
			break;
		case URI_IS_ALL_ACCOUNT_BADGE_COUNTER:
			data = mUserSettings.getIsAllAccountBadgeCounter();
			break;
		case URI_IS_SHOW_NEW_EMAIL_ONLY_BADGE_COUNTER:
			data = mUserSettings.getIsShowNewEmailOnlyBadgeCounter();
			break;
		// The getter name differs from the setter used in update (setDaysOfMailToSyn), but both
		// address the day_to_sync path.
		case URI_DAY_TO_SYNC:
			data = mUserSettings.getDaysOfMailToSync();
			break;
		case URI_SIGNATURE_PER_ACCOUNT:
			data = mUserSettings.getIsSignaturePerAccount();
			break;
		case URI_SIGNATURE_AUTO_INSERT:
			data = mUserSettings.getIsSignatureAutoInsert();
			break;
		}

		// Every result sits in a column named "Data", so readers must call getColumnIndex("Data")
		// or use index 0, not KEY_DATA.
		final String[] columnNames =
		{ "Data" };
		final Object[] columnValues =
		{ data };

		// A MatrixCursor keeps values as objects in memory. Typed getters like getLong or
		// getString convert the stored object when the caller reads it.
		MatrixCursor cursor = new MatrixCursor(columnNames);
		// Column names and values both have length 1, as addRow requires; a length mismatch would
		// throw.
		cursor.addRow(columnValues);
		return cursor;
	}

	/**
	 * Settings are addressed by fixed paths, so there is nothing to insert; callers always get
	 * null back.
	 */
	@Override
	public Uri insert(Uri uri, ContentValues values)
	{
		return null;
	}

	/**
	 * Nothing is removable through this provider; the result is 0 for any URI.
	 */
	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs)
	{
		return 0;
	}

	/**
	 * Mirrors query: the same code selects a setter, and the value comes from values under
	 * KEY_DATA. Only the set_default_settings case and unmatched URIs skip reading values, so only
	 * those tolerate a null values argument.
	 */
	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs)
	{
		switch (uriMatcher.match(uri))
		{
		case URI_IS_SHOWING_NOTIFICATIONS:
		{
			// getAsLong returns a Long that is unboxed here. Example: put(KEY_DATA, 1L) or
			// put(KEY_DATA, "1") both give 1. put(KEY_DATA, "on"), a Boolean, or a missing key
			// give null, and unboxing throws NullPointerException before the setter is called.
			long data = values.getAsLong(KEY_DATA);
			mUserSettings.setIsShowingNotification(data);
			break;
		}			
		case URI_IS_PLAYING_NOTIFICATIONS_SOUND:
		{
			long data = values.getAsLong(KEY_DATA);
			mUserSettings.setIsPlayingNotificationSound(data);
			break;
		}
		case URI_TONE_INCOMING_MESSAGES:
		{
			// getAsString returns null for a missing key, and that null reaches the setter
			// unchanged.
			String data = values.getAsString(KEY_DATA);
			mUserSettings.setToneIncomingMessages(data);
			break;
		}
		case URI_TONE_OUTGOING_MESSAGES:
		{
			String data = values.getAsString(KEY_DATA);
			mUserSettings.setToneOutgoingMessages(data);
			break;
		}
		case URI_LIGHT_COLOR:
		{
			// valueOf needs the exact constant name, case included. Any other string throws
			// IllegalArgumentException, and a missing key throws NullPointerException, so nothing
			// is written in either case.
			UserAppSettings.LightColorNotification data = UserAppSettings.LightColorNotification.valueOf(values.getAsString(KEY_DATA));
			mUserSettings.setLightColor(data);
			break;
		}
		case URI_VIBRATE:
		{
			// The same valueOf rule applies to the vibration name: an unknown name or a missing
			// key throws before setVibrate is called.
			UserAppSettings.Vibration data = UserAppSettings.Vibration.valueOf(values.getAsString(KEY_DATA));
			mUserSettings.setVibrate(data);
			break;
		}
		case URI_IS_OPEN_LINKS_IN_BROWSER:
		{
			long data = values.getAsLong(KEY_DATA);
			mUserSettings.setIsOpenLinksInBrowser(data);
			break;
		}
		case URI_IS_BBC_MYSELF:
		{
			long data = values.getAsLong(KEY_DATA);
			mUserSettings.setIsBbcMyself(data);
			break;
		}
		case URI_IS_SAVE_PASSWORD:
		{
			long data = values.getAsLong(KEY_DATA);
			mUserSettings.setIsSavePassword(data);
			break;
		}
		case URI_USER_LOGIN:
		{
			String data = values.getAsString(KEY_DATA);
			mUserSettings.setUserLogin(data);
			break;
		}
		case URI_USER_PASSWORD:
		{
			// Stored exactly as given, with no transformation in this class.
			String data = values.getAsString(KEY_DATA);
			mUserSettings.setUserPassword(data);
			break;
		}
		case URI_IS_APP_LOCK:
		{
			long data = values.getAsLong(KEY_DATA);
			mUserSettings.setIsAppLock(data);
			break;
		}
		case URI_IS_FINGERPRINT:
		{
			long data = values.getAsLong(KEY_DATA);
			mUserSettings.setIsFingerPrint(data);
			break;
		}
		case URI_USER_PIN:
		{
			String data = values.getAsString(KEY_DATA);
			mUserSettings.setUserPin(data);
			break;
		}
		case URI_USER_AVATAR_SIZE:
		{
			// Converts by ContactImage constant name; an unknown name throws
			// IllegalArgumentException.
			UserAppSettings.ContactImage data = UserAppSettings.ContactImage.valueOf(values.getAsString(KEY_DATA));
			mUserSettings.setUserAvatarSize(data);
			break;
		}
		case URI_USER_SNIPPETS_SIZE:
		{
			UserAppSettings.Snippets data = UserAppSettings.Snippets.valueOf(values.getAsString(KEY_DATA));
			mUserSettings.setUserSnippetsSize(data);
			break;
		}
		case URI_IS_SWIPE_ACTIONS:
		{
			long data = values.getAsLong(KEY_DATA);
			mUserSettings.setIsSwipeActions(data);
			break;
		}
		case URI_IS_AUTOFIT_MESSAGES:
		{
			long data = values.getAsLong(KEY_DATA);
			mUserSettings.setIsAutofitMessages(data);
			break;
		}
		case URI_IS_CONF_BEFORE_DELETING:
		{
			long data = values.getAsLong(KEY_DATA);
			mUserSettings.setIsConfBeforeDeleting(data);
			break;
		}			
		case URI_IS_CONF_BEFORE_SENDING:
		{
			long data = values.getAsLong(KEY_DATA);
			mUserSettings.setIsConfBeforeSending(data);
			break;
		}			
		case URI_IS_CONF_BEFORE_MOVING:
		{
			long data = values.getAsLong(KEY_DATA);
			mUserSettings.setIsConfBeforeMoving(data);
			break;
		}			
		case URI_IS_CONF_BEFORE_MARKING_SPAM:
		{
			long data = values.getAsLong(KEY_DATA);
			mUserSettings.setIsConfBeforeMarkingSpam(data);
			break;
		}		
		case URI_IS_ALLOW_UNDO_ACTIONS:
		{
			long data = values.getAsLong(KEY_DATA);
			mUserSettings.setIsAllowUndoActions(data);
			break;
		}	
		case URI_IS_ALLOW_QUICK_REPLY_ACTIONS:
		{
			long data = values.getAsLong(KEY_DATA);
			mUserSettings.setIsAllowQuickReplyActions(data);
			break;
		}	
		case URI_IS_ALLOW_QUICK_RESPONSES:
		{
			long data = values.getAsLong(KEY_DATA);
			mUserSettings.setIsAllowQuickReseponses(data);
			break;
		}	
		// Does not touch values; it restores every setting through setDefaultValue in one call.
		case URI_SET_DEFAULT_SETTINGS:
			mUserSettings.setDefaultValue();
			break;
		case URI_SET_LANGUAGE:
		{
			// Converts by AppLanguage constant name; the same failure rules apply as for the other
			// valueOf cases.
			UserAppSettings.AppLanguage language = UserAppSettings.AppLanguage.valueOf(values.getAsString(KEY_DATA));
			mUserSettings.setLanguage(language);
			break;
		}
		case URI_IS_SYNC_SETTINGS_CUSTOMIZE_PER_ACCOUNT:
		{
			long data = values.getAsLong(KEY_DATA);
			// The setter name drops the "Is" that the matching getter uses; both address the same
			// setting.
			mUserSettings.setSyncSettingsCustomizePerAccount(data);
			break;
		}		
		case URI_IS_CUSTOMIZE_PER_ACCOUNT_NOTIFICATIONS:
		{
			long data = values.getAsLong(KEY_DATA);
			mUserSettings.setIsCostomizePerAccountNotification(data);
			break;
		}		
		case URI_F_NOTIFICATION_ACTION:
		{
			long data = values.getAsLong(KEY_DATA);
			mUserSettings.setFNotificationAction(data);
			break;
		}		
		case URI_S_NOTIFICATION_ACTION:
		{
			long data = values.getAsLong(KEY_DATA);
			mUserSettings.setSNotificationAction(data);
			break;
		}		
		case URI_T_NOTIFICATION_ACTION:
		{
			long data = values.getAsLong(KEY_DATA);
			mUserSettings.setTNotificationAction(data);
			break;
		}		
		case URI_RS_SWIPE_ACTION:
		{
			// Each of the four swipe cases converts the string with
			// ActionSwipe.ActionName.valueOf, so only exact constant names are accepted.
			ActionSwipe.ActionName action = ActionSwipe.ActionName.valueOf(values.getAsString(KEY_DATA));
			mUserSettings.setRSSwipeAction(action);
			break;
		}
		case URI_RL_SWIPE_ACTION:
		{
			ActionSwipe.ActionName action = ActionSwipe.ActionName.valueOf(values.getAsString(KEY_DATA));
			mUserSettings.setRLSwipeAction(action);
			break;
		}
		case URI_LL_SWIPE_ACTION:
		{
			ActionSwipe.ActionName action = ActionSwipe.ActionName.valueOf(values.getAsString(KEY_DATA));
			mUserSettings.setLLSwipeAction(action);
			break;
		}
		case URI_LS_SWIPE_ACTION:
		{
			ActionSwipe.ActionName action = ActionSwipe.ActionName.valueOf(values.getAsString(KEY_DATA));
			mUserSettings.setLSSwipeAction(action);
			break;
		}
		case URI_DEFAULT_ACCOUNT:
			// Passes the string straight through with no conversion, so a missing key hands null
			// to the setter.
			mUserSettings.setDefaultAccountEmail(values.getAsString(KEY_DATA));
			break;
		case URI_PREFETCH_EMAILS:
		{
			long data = values.getAsLong(KEY_DATA);
			mUserSettings.setIsPrefetchEmails(data);
			break;
		}	
		case URI_IS_AUTO_DETECT_MISSING_ATTACHMENTS:
		{
			long data = values.getAsLong(KEY_DATA);
			mUserSettings.setIsAutoDetectMissingAttachments(data);
			break;
		}	
		case URI_IS_AUTO_DETECT_HIGH_URGENCY:
		{
			long data = values.getAsLong(KEY_DATA);
			mUserSettings.setIsAutoDetectHighUrgency(data);
			break;
		}	
		case URI_IS_REQUEST_READ_RECEIPT:
		{
			long data = values.getAsLong(KEY_DATA);
			mUserSettings.setIsRequestReadReceipt(data);
			break;
		}
		case URI_IS_REQUEST_DELIVERY_RECEIPT:
		{
			long data = values.getAsLong(KEY_DATA);
			mUserSettings.setIsRequestDeliveryReceipt(data);
			break;
		}
		case URI_IS_SHOW_CC_BCC:
		{
			long data = values.getAsLong(KEY_DATA);
			mUserSettings.setIsShowCcBcc(data);
			break;
		}		
		case URI_IS_HIDE_TOP_HEADER_AND_COMPOSE:
		{
			long data = values.getAsLong(KEY_DATA);
			mUserSettings.setIsHideTopHeaderAndCompose(data);
			break;
		}		
		case URI_IS_HIDE_TOP_HEADER:
		{
			long data = values.getAsLong(KEY_DATA);
			mUserSettings.setIsHideTopHeader(data);
			break;
		}		
		case URI_AUTO_ADVANCE:
		{
			// Converts by AutoAdvance constant name. The undo-timer, theme and sync-frequency
			// cases below follow the same pattern with their own enums.
			UserAppSettings.AutoAdvance data = UserAppSettings.AutoAdvance.valueOf(values.getAsString(KEY_DATA));
			mUserSettings.setAutoAdvance(data);
			break;
		}
		case URI_UNDO_TIMER:
		{
			UserAppSettings.UndoTimer data = UserAppSettings.UndoTimer.valueOf(values.getAsString(KEY_DATA));
			mUserSettings.setUndoTimer(data);
			break;
		}
		case URI_THEME:
		{
			UserAppSettings.Theme data = UserAppSettings.Theme.valueOf(values.getAsString(KEY_DATA));
			mUserSettings.setTheme(data);
			break;
		}
		case URI_SYNC_FREQUENCY:
		{
			UserAppSettings.SyncFrequency data = UserAppSettings.SyncFrequency.valueOf(values.getAsString(KEY_DATA));
			mUserSettings.setSyncFrequency(data);
			break;
		}	
		case URI_IS_HIDE_QUOTED_TEXT:
		{
			long data = values.getAsLong(KEY_DATA);
			mUserSettings.setIsHideQuotedText(data);
			break;
		}	
		case URI_IS_SHOW_BADGE_COUNTER:
		{
			long data = values.getAsLong(KEY_DATA);
			mUserSettings.setIsShowBadgeCounter(data);
			break;
		}
		case URI_IS_ALL_ACCOUNT_BADGE_COUNTER:
		{
			long data = values.getAsLong(KEY_DATA);
			mUserSettings.setIsAllAccountBadgeCounter(data);
			break;
		}
		case URI_IS_SHOW_NEW_EMAIL_ONLY_BADGE_COUNTER:
		{
			long data = values.getAsLong(KEY_DATA);
			mUserSettings.setIsShowNewEmailOnlyBadgeCounter(data);
			break;
		}
		case URI_DAY_TO_SYNC:
		{
			// getAsInteger narrows any Number with intValue. Example: a stored long of 4294967297
			// becomes 1, and numeric text outside the int range yields null, which then throws
			// NullPointerException on unboxing.
			int data = values.getAsInteger(KEY_DATA);
			mUserSettings.setDaysOfMailToSyn(data);
			break;
		}
		case URI_SIGNATURE_PER_ACCOUNT:
		{
			long data = values.getAsLong(KEY_DATA);
			mUserSettings.setIsSignaturePerAccount(data);
			break;
		}
		case URI_SIGNATURE_AUTO_INSERT:
		{
			long data = values.getAsLong(KEY_DATA);
			mUserSettings.setIsSignatureAutoInsert(data);
			break;
		}
		}

		// Returns 0 for every URI, matched or not, so the count never tells the caller whether a
		// setting was written.
		return 0;
	}

	/**
	 * No MIME type is reported for any URI; the result is null.
	 */
	@Override
	public String getType(Uri uri)
	{
		return null;
	}
}
