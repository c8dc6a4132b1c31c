/*
 * Serves the app's message, folder, account, attachment, contact and settings data from one SQLite
 * database through the Android content provider interface. A static UriMatcher turns each content
 * URI into an integer code. For each code, query, insert, bulkInsert, update and delete either
 * build SQL here or look up a SQLiteTableProvider in SCHEMA by the name getTableName returns, and
 * pass it the database from the ExternalDbOpenHelper created in onCreate. Message and
 * search-message reads are hand-built left joins with accounts, avatars and folders, while
 * sync-event rows are upserted by matching a message or folder id plus an event id. Each of those
 * five methods catches SQLiteDiskIOException and IllegalStateException and runs itself once more
 * through retry, whose per-thread flag makes a second failure reach the caller.
 */
package com.norlatra.ContentProviders;

import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentValues;
import android.content.Context;
import android.content.OperationApplicationException;
import android.content.UriMatcher;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.MatrixCursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDiskIOException;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteStatement;
import android.net.Uri;
import android.text.TextUtils;

import com.norlatra.ToolsAndConstants.DBConstants;
import com.norlatra.ToolsAndConstants.DBConstants.AccountsFields;
import com.norlatra.ToolsAndConstants.DBConstants.FolderFields;
import com.norlatra.ToolsAndConstants.DBConstants.LocalSyncDataFields;
import com.norlatra.ToolsAndConstants.DBConstants.LocalSyncFolderDataFields;
import com.norlatra.ToolsAndConstants.DBConstants.MessageFields;
import com.norlatra.ToolsAndConstants.ExternalDbOpenHelper;
import com.norlatra.Wrappers.DBWrappers.Field;
import com.norlatra.db.model.AccountsModel;
import com.norlatra.db.model.AttachmentsModel;
import com.norlatra.db.model.AvatarsInfoModel;
import com.norlatra.db.model.ContactSearchDataModel;
import com.norlatra.db.model.ContactsModel;
import com.norlatra.db.model.CopyMessageToSearchMessageTableModel;
import com.norlatra.db.model.CountMessages;
import com.norlatra.db.model.CountSearchMessagesModel;
import com.norlatra.db.model.DeleteNotActiveFolderAndTheirMessagesModel;
import com.norlatra.db.model.EmailAliasesModel;
import com.norlatra.db.model.FileExtensionColorModel;
import com.norlatra.db.model.FilterModel;
import com.norlatra.db.model.FoldersModel;
import com.norlatra.db.model.GetNotActiveMessagesInCenterOfFolderModel;
import com.norlatra.db.model.GroupModel;
import com.norlatra.db.model.InsertMessageOrUpdateItModel;
import com.norlatra.db.model.LocalSyncEventDataModel;
import com.norlatra.db.model.LocalSyncEventFolderDataModel;
import com.norlatra.db.model.MakeFoldersFirstTimeOpenedWithActiveMessagesActiveModel;
import com.norlatra.db.model.MessagesModel;
import com.norlatra.db.model.NotificationModel;
import com.norlatra.db.model.OfflineLogoutModel;
import com.norlatra.db.model.QuickResponseModel;
import com.norlatra.db.model.SQLiteTableProvider;
import com.norlatra.db.model.SearchMessagesModel;
import com.norlatra.db.model.SearchTipsModel;
import com.norlatra.db.model.SignatureModel;
import com.norlatra.db.model.SignaturesDataForSendModel;
import com.norlatra.db.model.SpecificSenderModel;
import com.norlatra.db.model.SpecificSoundModel;
import com.norlatra.db.model.TmpMessagesModel;
import com.norlatra.utils.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Supplier;

/**
 * Callers reach this provider through a ContentResolver with URIs under AUTHORITY; nothing here is
 * reached without a URI match or a SCHEMA key.
 */
public class DataBaseContentProvider extends ContentProvider {

    /**
     * Every URI pattern registered below and every public URI is built from this value, so a URI
     * carrying any other authority matches nothing.
     */
    public static final String AUTHORITY = "com.srtmail.ContentProviders.DataBaseContentProvider";
    /**
     * Prefix of the full URIs returned by the event-sync, folder-event-sync and attachment
     * inserts; the other insert branches return relative paths instead.
     */
    public static final String SQL_AUTHORITY = "content://" + AUTHORITY;

    /**
     * Log tag for the debug lines written before each retry.
     */
    public static final String TAG = DataBaseContentProvider.class.getName();

    /**
     * Match codes returned by uriMatcher and compared in the switches below, so each must stay
     * distinct; their numeric order has no effect. A singular and plural pair separates an exact
     * path from the same path followed by one more segment.
     */
    private static final int URI_MESSAGE = 1;
    private static final int URI_MESSAGES = 2;
    private static final int URI_FOLDER = 3;
    private static final int URI_FOLDERS = 4;
    private static final int URI_RECALCULATE_NEW_MESS_COUNT = 29;
    private static final int URI_EVENT_SYNC = 5;
    private static final int URI_EVENTS_SYNC = 6;
    private static final int URI_ATTACHMENT = 7;
    private static final int URI_ATTACHMENTS = 8;
    private static final int URI_ATTACHMENT_INFO = 9;
    private static final int URI_ATTACHMENTS_INFO = 10;
    private static final int URI_AVATAR_COLOR = 11;
    private static final int URI_AVATARS_COLOR = 12;
    private static final int URI_EMAIL_ALIAS = 13;
    private static final int URI_EMAIL_ALIASES = 14;
    private static final int URI_FILE_EXTENSION_COLOR = 15;
    private static final int URI_FILES_EXTENSION_COLOR = 16;
    private static final int URI_USER = 17;
    private static final int URI_USERS = 18;
    private static final int URI_CONTACT = 19;
    private static final int URI_CONTACTS = 20;
    private static final int URI_FOLDER_EVENT_SYNC = 21;
    private static final int URI_FOLDER_EVENTS_SYNC = 22;
    private static final int URI_SEARCH_MESSAGE = 23;
    private static final int URI_SEARCH_MESSAGES = 24;
    private static final int URI_SEARCH_TIPS = 25;
    private static final int URI_OFFLINE_LOGOUT = 26;

    private static final int URI_CUSTOM_LAST_UPDATE_TIME = 101;
    private static final int URI_CUSTOM_SET_NULL_IN_FOLDER = 102;
    private static final int URI_CUSTOM_REMOVE_NULL_FOLDER = 103;

    private static final int URI_SEARCH_MESSAGES_FIND_ALL = 27;

    private static final int URI_MESSAGE_COUNT = 28;
    private static final int URI_DELETE_NOT_ACTIVE_FOLDER_AND_ITS_MESSAGES = 30;
    private static final int URI_MARK_FOLDERS_AS_FIRST_TIME_OPENED_WITH_ACTIVE_MESSAGES = 31;
    private static final int URI_INSERT_OR_UPDATE_MESSAGE_QUERY = 32;
    private static final int URI_GET_NOT_ACTIVE_MESSAGES_IN_CENTER_OF_FOLDER = 33;
    private static final int URI_SEARCH_MESSAGE_COUNT = 34;
    private static final int URI_COPY_MESSAGE_TO_SEARCH_TABLE = 35;
    private static final int URI_QUICK_RESPONSES = 36;
    private static final int URI_SIGNATURE = 37;
    private static final int URI_SIGNATURE_FOR_SENDING = 38;
    private static final int URI_SPECIFIC_SENDERS_FOR_NOTIFICATIONS = 39;
    private static final int URI_SMART_NOTIFICATIONS = 40;
    private static final int URI_SPECIFIC_SOUNDS = 41;

    private static final int URI_FILTER = 42;
    private static final int URI_GROUP = 43;

    /**
     * Path segments for the URI patterns and public URIs. UriMatcher compares segment text
     * exactly, so "FILTER" matches only in upper case.
     */
    private static final String MESSAGE = "message";
    private static final String FOLDER = "folder";
    private static final String EVENT_SYNC = "event_sync";
    private static final String ATTACHMENT = "attachment";
    private static final String AVATAR_COLOR = "avatar_color";
    private static final String ATTACHMENT_INFO = "attachment_info";
    private static final String EMAIL_ALIAS = "email_alias";
    private static final String FILE_EXTENSION_COLOR = "file_extension_color";
    private static final String USER = "user";
    private static final String CONTACT = "contact";
    private static final String FOLDER_EVENT_SYNC = "folder_event_sync";
    private static final String CUSTOM_LAST_UPDATE_TIME = "last_update_time";
    private static final String CUSTOM_SET_NULL_IN_FOLDER = "set_null_in_folder";
    private static final String CUSTOM_REMOVE_NULL_FOLDER = "remove_null_folder";

    private static final String SEARCH_MESSAGE = "search_message";
    private static final String SEARCH_MESSAGES_FIND_ALL = "search_messages_find_all";
    private static final String SEARCH_TIPS = "search_tips";
    private static final String OFFLINE_LOGOUT = "offline_logout";

    private static final String RECALCULATE_MESS_COUNT = "recalculate_mess_count";

    private static final String SPECIFIC_SENDERS = "specific_senders";
    private static final String FILTER = "FILTER";
    private static final String GROUP = "group";


    public static final Uri MESSAGE_CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/" + MESSAGE);
    public static final Uri FOLDER_CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/" + FOLDER);
    public static final Uri EVENT_SYNC_URI = Uri.parse("content://" + AUTHORITY + "/" + EVENT_SYNC);
    public static final Uri ATTACHMENT_URI = Uri.parse("content://" + AUTHORITY + "/" + ATTACHMENT);
    public static final Uri AVATAR_COLOR_URI = Uri.parse("content://" + AUTHORITY + "/" + AVATAR_COLOR);
    public static final Uri EMAIL_ALIAS_URI = Uri.parse("content://" + AUTHORITY + "/" + EMAIL_ALIAS);
    public static final Uri FILE_EXTENSION_COLOR_URI = Uri.parse("content://" + AUTHORITY + "/" + FILE_EXTENSION_COLOR);
    public static final Uri USER_URI = Uri.parse("content://" + AUTHORITY + "/" + USER);
    public static final Uri CONTACT_URI = Uri.parse("content://" + AUTHORITY + "/" + CONTACT);
    public static final Uri FOLDER_EVENT_SYNC_URI = Uri.parse("content://" + AUTHORITY + "/" + FOLDER_EVENT_SYNC);
    public static final Uri CUSTOM_LAST_UPDATE_TIME_URI = Uri.parse("content://" + AUTHORITY + "/" + CUSTOM_LAST_UPDATE_TIME);

    public static final Uri SEARCH_MESSAGE_CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/" + SEARCH_MESSAGE);
    public static final Uri SEARCH_MESSAGES_FIND_ALL_CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/" + SEARCH_MESSAGES_FIND_ALL);
    public static final Uri SEARCH_TIPS_CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/" + SEARCH_TIPS);
    public static final Uri OFFLINE_LOGOUT_CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/" + OFFLINE_LOGOUT);

    public static final Uri RECALCULATE_MESSAGE_COUNT_URI = Uri.parse("content://" + AUTHORITY + "/" + RECALCULATE_MESS_COUNT);


    public static final Uri SPECIFIC_SENDERS_CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/" + SPECIFIC_SENDERS);
    public static final Uri FILTER_CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/" + FILTER);
    public static final Uri GROUP_CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/" + GROUP);

    /**
     * Static monitor taken only while an attachment row is inserted, which serializes that insert
     * across threads and across provider instances in the process.
     */
    private static final Object LOCK = new Object();
    /**
     * Registry from the names getTableName returns to the objects that run query, insert, update
     * and delete for them. ConcurrentHashMap rejects null keys, so a URI that getTableName cannot
     * name makes SCHEMA.get throw NullPointerException.
     */
    public static final Map<String, SQLiteTableProvider> SCHEMA = new ConcurrentHashMap<>();

    static {
        // Keys must equal getTableName's return values exactly, including case; a model registered
        // under any other spelling is never reached.
        SCHEMA.put("ACCOUNTS", new AccountsModel());
        SCHEMA.put("ATTACHMENTS", new AttachmentsModel());
        SCHEMA.put("AVATARS_INFO", new AvatarsInfoModel());
        SCHEMA.put("CONTACTS_SEARCH_DATA", new ContactSearchDataModel());
        SCHEMA.put("CONTACTS", new ContactsModel());
        SCHEMA.put("EMAIL_ALIASES", new EmailAliasesModel());
        SCHEMA.put("FILE_EXTENSION_COLOR", new FileExtensionColorModel());
        SCHEMA.put("FOLDERS", new FoldersModel());
        SCHEMA.put("LOCAL_SYNC_EVENT_DATA", new LocalSyncEventDataModel());
        SCHEMA.put("LOCAL_SYNC_EVENT_FOLDER_DATA", new LocalSyncEventFolderDataModel());
        SCHEMA.put("MESSAGES", new MessagesModel());
        SCHEMA.put("OFFLINE_LOGOUT", new OfflineLogoutModel());
        SCHEMA.put("SEARCH_MESSAGES", new SearchMessagesModel());
        SCHEMA.put("SEARCH_TIPS", new SearchTipsModel());
        SCHEMA.put("TMP_MESSAGES", new TmpMessagesModel());
        // These keys are reached only through the two-segment paths registered in the matcher,
        // such as MESSAGES/count_of_message_for_current_folder_from_message_id.
        SCHEMA.put("count_of_message_for_current_folder_from_message_id", new CountMessages());
        SCHEMA.put("copy_message_from_message_table_to_search", new CopyMessageToSearchMessageTableModel());
        SCHEMA.put("count_of_message_for_current_folder_from_message_id_for_search_messages", new CountSearchMessagesModel());
        SCHEMA.put("delete_not_activefolder_and_its_messages", new DeleteNotActiveFolderAndTheirMessagesModel());
        SCHEMA.put("make_folders_with_active_message_is_first_time_false", new MakeFoldersFirstTimeOpenedWithActiveMessagesActiveModel());
        SCHEMA.put("insert_message_or_update_it", new InsertMessageOrUpdateItModel());
        SCHEMA.put("GetNotActiveMessagesInCenterOfFolderModel", new GetNotActiveMessagesInCenterOfFolderModel());
        SCHEMA.put("quick_response", new QuickResponseModel());
        SCHEMA.put("SIGNATURE", new SignatureModel());
        SCHEMA.put("NOTIFICATION", new NotificationModel());
        SCHEMA.put("sync_data", new SignaturesDataForSendModel());
        SCHEMA.put("SPECIFIC_SENDERS_TABLE", new SpecificSenderModel());
        SCHEMA.put("SPECIFIC_SOUNDS_TABLE", new SpecificSoundModel());
        SCHEMA.put("FILTER", new FilterModel());
        SCHEMA.put("GROUPS", new GroupModel());
    }

    /**
     * Set in onCreate, which the provider framework runs before any data method; every query,
     * insert, update, delete and batch gets its database from here.
     */
    private ExternalDbOpenHelper m_sDBOpenHelper = null;
    /**
     * Per-thread marker that is set while retry re-runs a failed call. Because it is per thread,
     * one thread's retry never stops another thread from retrying its own failure.
     */
    private final ThreadLocal<Boolean> mRetrying = new ThreadLocal<>();
    /**
     * Any URI not registered below yields NO_MATCH, which the query, insert and bulkInsert
     * switches send to their default branch.
     */
    private static final UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        uriMatcher.addURI(AUTHORITY, MESSAGE, URI_MESSAGE);
        uriMatcher.addURI(AUTHORITY, MESSAGE + "/*", URI_MESSAGES);
        uriMatcher.addURI(AUTHORITY, FOLDER + "/*", URI_FOLDERS);
        uriMatcher.addURI(AUTHORITY, RECALCULATE_MESS_COUNT, URI_RECALCULATE_NEW_MESS_COUNT);

        uriMatcher.addURI(AUTHORITY, EVENT_SYNC, URI_EVENT_SYNC);
        uriMatcher.addURI(AUTHORITY, EVENT_SYNC + "/*", URI_EVENTS_SYNC);
        uriMatcher.addURI(AUTHORITY, ATTACHMENT_INFO, URI_ATTACHMENT_INFO);
        uriMatcher.addURI(AUTHORITY, ATTACHMENT_INFO + "/*", URI_ATTACHMENTS_INFO);
        uriMatcher.addURI(AUTHORITY, ATTACHMENT, URI_ATTACHMENT);
        uriMatcher.addURI(AUTHORITY, ATTACHMENT + "/*", URI_ATTACHMENTS);
        uriMatcher.addURI(AUTHORITY, AVATAR_COLOR, URI_AVATAR_COLOR);
        uriMatcher.addURI(AUTHORITY, AVATAR_COLOR + "/*", URI_AVATARS_COLOR);
        uriMatcher.addURI(AUTHORITY, EMAIL_ALIAS, URI_EMAIL_ALIAS);
        uriMatcher.addURI(AUTHORITY, EMAIL_ALIAS + "/*", URI_EMAIL_ALIASES);
        uriMatcher.addURI(AUTHORITY, FILE_EXTENSION_COLOR, URI_FILE_EXTENSION_COLOR);
        uriMatcher.addURI(AUTHORITY, FILE_EXTENSION_COLOR + "/*", URI_FILES_EXTENSION_COLOR);
        uriMatcher.addURI(AUTHORITY, USER, URI_USER);
        uriMatcher.addURI(AUTHORITY, USER + "/*", URI_USERS);
        uriMatcher.addURI(AUTHORITY, CONTACT, URI_CONTACT);
        uriMatcher.addURI(AUTHORITY, CONTACT + "/*", URI_CONTACTS);
        uriMatcher.addURI(AUTHORITY, FOLDER_EVENT_SYNC, URI_FOLDER_EVENT_SYNC);
        uriMatcher.addURI(AUTHORITY, FOLDER_EVENT_SYNC + "/*", URI_FOLDER_EVENTS_SYNC);
        uriMatcher.addURI(AUTHORITY, CUSTOM_LAST_UPDATE_TIME, URI_CUSTOM_LAST_UPDATE_TIME);
        uriMatcher.addURI(AUTHORITY, CUSTOM_SET_NULL_IN_FOLDER, URI_CUSTOM_SET_NULL_IN_FOLDER);
        uriMatcher.addURI(AUTHORITY, CUSTOM_REMOVE_NULL_FOLDER, URI_CUSTOM_REMOVE_NULL_FOLDER);

        uriMatcher.addURI(AUTHORITY, SEARCH_MESSAGE, URI_SEARCH_MESSAGE);
        uriMatcher.addURI(AUTHORITY, SEARCH_MESSAGE + "/*", URI_SEARCH_MESSAGES);
        uriMatcher.addURI(AUTHORITY, SEARCH_MESSAGES_FIND_ALL, URI_SEARCH_MESSAGES_FIND_ALL);
        uriMatcher.addURI(AUTHORITY, SEARCH_TIPS, URI_SEARCH_TIPS);
        uriMatcher.addURI(AUTHORITY, OFFLINE_LOGOUT, URI_OFFLINE_LOGOUT);

        // Two-segment paths with a fixed second segment, which repeats the SCHEMA key that
        // getTableName returns for the code. The first segment is upper case, unlike the single
        // paths above, and must be sent in exactly that spelling.
        uriMatcher.addURI(AUTHORITY, "MESSAGES/count_of_message_for_current_folder_from_message_id", URI_MESSAGE_COUNT);
        uriMatcher.addURI(AUTHORITY, "SEARCH_MESSAGES/copy_message_from_message_table_to_search", URI_COPY_MESSAGE_TO_SEARCH_TABLE);
        uriMatcher.addURI(AUTHORITY, "SEARCH_MESSAGES/count_of_message_for_current_folder_from_message_id_for_search_messages", URI_SEARCH_MESSAGE_COUNT);
        uriMatcher.addURI(AUTHORITY, FOLDER, URI_FOLDER);
        uriMatcher.addURI(AUTHORITY, "FOLDERS/delete_not_activefolder_and_its_messages", URI_DELETE_NOT_ACTIVE_FOLDER_AND_ITS_MESSAGES);
        uriMatcher.addURI(AUTHORITY, "MESSAGES/make_folders_with_active_message_is_first_time_false", URI_MARK_FOLDERS_AS_FIRST_TIME_OPENED_WITH_ACTIVE_MESSAGES);
        uriMatcher.addURI(AUTHORITY, "MESSAGES/insert_message_or_update_it", URI_INSERT_OR_UPDATE_MESSAGE_QUERY);
        uriMatcher.addURI(AUTHORITY, "MESSAGES/GetNotActiveMessagesInCenterOfFolderModel", URI_GET_NOT_ACTIVE_MESSAGES_IN_CENTER_OF_FOLDER);
        // Single paths spelled like their SCHEMA keys.
        uriMatcher.addURI(AUTHORITY, "quick_response", URI_QUICK_RESPONSES);
        uriMatcher.addURI(AUTHORITY, "SIGNATURE", URI_SIGNATURE);
        uriMatcher.addURI(AUTHORITY, "SIGNATURE/sync_data", URI_SIGNATURE_FOR_SENDING);
        uriMatcher.addURI(AUTHORITY, "SPECIFIC_SENDERS_TABLE", URI_SPECIFIC_SENDERS_FOR_NOTIFICATIONS);
        uriMatcher.addURI(AUTHORITY, "NOTIFICATION", URI_SMART_NOTIFICATIONS);
        uriMatcher.addURI(AUTHORITY, "SPECIFIC_SOUNDS_TABLE", URI_SPECIFIC_SOUNDS);
        uriMatcher.addURI(AUTHORITY, "FILTER", URI_FILTER);
        uriMatcher.addURI(AUTHORITY, "GROUPS", URI_GROUP);
        // Second spellings for two codes: "specific_senders" reaches the same code as
        // "SPECIFIC_SENDERS_TABLE", and "group" the same as "GROUPS". This is how
        // SPECIFIC_SENDERS_CONTENT_URI and GROUP_CONTENT_URI reach their models.
        uriMatcher.addURI(AUTHORITY, SPECIFIC_SENDERS, URI_SPECIFIC_SENDERS_FOR_NOTIFICATIONS);
        uriMatcher.addURI(AUTHORITY, GROUP, URI_GROUP);
    }


    /**
     * Confirms that the package declares this class as a provider, then creates the database
     * helper. It returns true only on that path; a failed lookup is rethrown, so the provider does
     * not start with m_sDBOpenHelper left null.
     */
    @Override
    public boolean onCreate() {
        try {
            // Fails when the manifest declares no such provider.
            getProviderInfo(getContext(), this.getClass(), 0);
            m_sDBOpenHelper = new ExternalDbOpenHelper(getContext());

            return true;

        } catch (PackageManager.NameNotFoundException e) {
            // SQLiteException is unchecked, which lets the checked lookup failure leave onCreate,
            // since onCreate's signature declares no checked exceptions.
            throw new SQLiteException(e.getMessage());
        }
    }

    /**
     * Runs a call that failed with a disk or state error once more; when that fails too, the
     * error goes to the caller.
     */
    private <T> T retry(RuntimeException ex, Supplier<T> call) {
        // A set flag means this call is already the retry, so the new exception goes to the caller
        // and no third attempt runs. For example, query hits a disk I/O error and retry sets the
        // flag and calls query again. If that second query fails, its own catch calls retry, which
        // sees the flag and throws.
        if (Boolean.TRUE.equals(mRetrying.get())) {
            throw ex;
        }
        mRetrying.set(true);
        try {
            // The supplier re-enters the same public method on this thread. Java monitors are
            // reentrant, so the synchronized query can call itself here.
            return call.get();
        } finally {
            // Cleared in finally, whether the second attempt returned or threw, so that a later,
            // unrelated failure on this thread gets its own retry.
            mRetrying.remove();
        }
    }

    /**
     * Looks up this provider's manifest entry through PackageManager by package name and class
     * name. PackageManager throws NameNotFoundException when no component of that name exists.
     */
    private static ProviderInfo getProviderInfo(Context context, Class<? extends ContentProvider> clazz,
                                                int flags) throws PackageManager.NameNotFoundException {

        // Pairs this app's package with the class passed in, which onCreate gives as the runtime
        // class, so a subclass is looked up under its own name.
        final ComponentName componentName = new ComponentName(context.getPackageName(), clazz.getName());
        final PackageManager packageManager = context.getPackageManager();
        return packageManager.getProviderInfo(componentName, flags);
    }


    /**
     * Returns null for every URI, so no MIME type is reported for any of them.
     */
    @Override
    public String getType(Uri uri) {
        return null;
    }

    /**
     * Synchronized on this instance, so queries run one at a time; insert, update, delete and
     * bulkInsert are not synchronized. The message, search-message, search-tips, find-all and
     * last-update-time branches build their SQL here, the grouped codes go to their SCHEMA model,
     * and any other code logs and returns null.
     */
    @Override
    public synchronized Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        try {
            final int match = uriMatcher.match(uri);

            Cursor result = null;
            switch (match) {
                case URI_MESSAGE:
                    // Paging comes from the URI's query string. For example,
                    // message?count=20&offset=40 becomes the LIMIT text "40,20" through
                    // buildLimitClause.
                    String limit = uri.getQueryParameter("count");
                    String offset = uri.getQueryParameter("offset");
                    String limitString = buildLimitClause(limit, offset);
                    // The projection only chooses between all columns and the fixed list from
                    // getMessageFields; the names in it are never read. The three left joins keep
                    // every message row even without a matching account, avatar or folder, and
                    // those columns are then null.
                    String sql = "Select " +
                            (projection == null ? "*" : getMessageFields()) +
                            " FROM ((" + "MESSAGES" + " LEFT JOIN " + "ACCOUNTS" +
                            " ON " + "MESSAGES" + '.' + MessageFields.MemberId +
                            "=" + "ACCOUNTS" + '.' + DBConstants.AccountsFields.MemberId + ')' +
                            " LEFT JOIN " + "AVATARS_INFO" +
                            " ON " + MessageFields.FromEmail +
                            "=" + DBConstants.AvatarColorsFields.Email + ") LEFT JOIN " + "FOLDERS" +
                            " ON " + MessageFields.MsgFolderId +
                            "=" + FolderFields.FolderId;

                    // Only a null selection leaves WHERE out; any other string, even an empty one,
                    // is appended as raw SQL, and selectionArgs bind its ? placeholders.
                    if (null != selection) {
                        sql += " WHERE " + selection;
                    }
                    if (!TextUtils.isEmpty(sortOrder)) {
                        sql += " ORDER BY " + sortOrder;
                    }
                    if (!TextUtils.isEmpty(limitString)) {
                        sql += " LIMIT " + limitString;
                    }
                    // The cursor goes back to the caller, who owns it and must close it.
                    result = m_sDBOpenHelper.getReadableDatabase().rawQuery(sql, selectionArgs);
                    break;
                // Same shape as the message branch, but over SEARCH_MESSAGES with the search field
                // list; count and offset page the rows the same way.
                case URI_SEARCH_MESSAGE:
                    String search_limit = uri.getQueryParameter("count");
                    String search_offset = uri.getQueryParameter("offset");
                    String search_limitString = buildLimitClause(search_limit, search_offset);
                    String search_sql = "Select " + (projection == null ? "*" : getSearchMessageFields()) +
                            " FROM ((" + "SEARCH_MESSAGES" + " LEFT JOIN " + "ACCOUNTS" +
                            " ON " + "SEARCH_MESSAGES" + '.' + DBConstants.SearchMessageFields.MemberId +
                            "=" + "ACCOUNTS" + '.' + DBConstants.AccountsFields.MemberId + ')' +
                            " LEFT JOIN " + "AVATARS_INFO" +
                            " ON " + DBConstants.SearchMessageFields.FromEmail +
                            "=" + DBConstants.AvatarColorsFields.Email + ") LEFT JOIN " + "FOLDERS" +
                            " ON " + DBConstants.SearchMessageFields.MsgFolderId +
                            "=" + FolderFields.FolderId;

                    if (null != selection) {
                        search_sql += " WHERE " + selection;
                    }
                    if (!TextUtils.isEmpty(sortOrder)) {
                        search_sql += " ORDER BY " + sortOrder;
                    }
                    if (!TextUtils.isEmpty(search_limitString)) {
                        search_sql += " LIMIT " + search_limitString;
                    }
                    result = m_sDBOpenHelper.getReadableDatabase().rawQuery(search_sql, selectionArgs);
                    break;
                // These codes use the model stored under getTableName's name. The model gets the
                // readable database and the caller's projection, selection, arguments and order
                // unchanged.
                case URI_OFFLINE_LOGOUT:
                case URI_MESSAGE_COUNT:
                case URI_SEARCH_MESSAGE_COUNT:
                case URI_FOLDER:
                case URI_EVENT_SYNC:
                case URI_ATTACHMENT:
                case URI_ATTACHMENT_INFO:
                case URI_AVATAR_COLOR:
                case URI_EMAIL_ALIAS:
                case URI_FILE_EXTENSION_COLOR:
                case URI_USER:
                case URI_CONTACT:
                case URI_FOLDER_EVENT_SYNC:
                case URI_GET_NOT_ACTIVE_MESSAGES_IN_CENTER_OF_FOLDER:
                case URI_QUICK_RESPONSES:
                case URI_SIGNATURE:
                case URI_SIGNATURE_FOR_SENDING:
                case URI_SPECIFIC_SOUNDS:
                case URI_GROUP:
                    result = SCHEMA.get(getTableName(uri)).query(m_sDBOpenHelper.getReadableDatabase(), projection, selection, selectionArgs, sortOrder);
                    break;
                // These two codes and FILTER below give the model the writable database instead of
                // the readable one; otherwise they work like the grouped branch above.
                case URI_SPECIFIC_SENDERS_FOR_NOTIFICATIONS:
                case URI_SMART_NOTIFICATIONS:
                    result = SCHEMA.get(getTableName(uri)).query(m_sDBOpenHelper.getWritableDatabase(), projection, selection, selectionArgs, sortOrder);
                    break;
                case URI_FILTER:
                    result = SCHEMA.get(getTableName(uri)).query(m_sDBOpenHelper.getWritableDatabase(), projection, selection, selectionArgs, sortOrder);
                    break;
                // Reads the SEARCH_TIPS table directly. When present, count is passed as the query
                // limit as written; a missing count gives null, which applies no limit.
                case URI_SEARCH_TIPS:
                    String cursLimit = uri.getQueryParameter("count");
                    result = m_sDBOpenHelper.getReadableDatabase().query("SEARCH_TIPS", projection, selection, selectionArgs, null, null, sortOrder, cursLimit);
                    break;
                // Finds messages exchanged with one address. The caller's selection and sortOrder
                // are ignored, only selectionArgs[0] is read, and rows always come newest first by
                // DateReceived. A null or empty selectionArgs throws before any SQL runs, and that
                // exception is not retried.
                case URI_SEARCH_MESSAGES_FIND_ALL:
                    String search_all_sql = "Select " + (projection == null ? "*" : getSearchMessageFields()) +
                            " FROM ((" + "SEARCH_MESSAGES" + " LEFT JOIN " + "ACCOUNTS" +
                            " ON " + "SEARCH_MESSAGES" + '.' + DBConstants.SearchMessageFields.MemberId +
                            "=" + "ACCOUNTS" + '.' + DBConstants.AccountsFields.MemberId + ')' +
                            " LEFT JOIN " + "AVATARS_INFO" +
                            " ON " + DBConstants.SearchMessageFields.FromEmail +
                            "=" + DBConstants.AvatarColorsFields.Email + ") LEFT JOIN " + "FOLDERS" +
                            " ON " + DBConstants.SearchMessageFields.MsgFolderId +
                            "=" + FolderFields.FolderId;
                    // String.valueOf turns a null first argument into the text "null", which is
                    // then searched for like any address.
                    String searchingLeftSide = String.valueOf(selectionArgs[0]);
                    // received mail matches the sender exactly, sent mail matches any recipient containing it
                    search_all_sql += " WHERE " + MessageFields.MsgFolderId.getColumnName() +
                            " = " + FolderFields.FolderId.getColumnName() +
                            " AND (" +
                            "(" + FolderFields.FolderName.getColumnName() + " NOT LIKE '" + "Sent Items" +
                            "' AND " + MessageFields.FromEmailLowerCase.getColumnName() +
                            " LIKE ?" +
                            ")" +
                            " OR " +
                            "(" + FolderFields.FolderName.getColumnName() + " LIKE '" + "Sent Items" + "'" +
                            " AND " + MessageFields.ToEmailLowerCase.getColumnName() +
                            " LIKE ?" +
                            ")" +
                            ")" +
                            " ORDER BY " + MessageFields.DateReceived.getColumnName() + " DESC";
                    result = m_sDBOpenHelper.getReadableDatabase().rawQuery(search_all_sql,
                            new String[]{searchingLeftSide, "%" + searchingLeftSide + "%"});
                    break;

                // Returns the newest DateReceived among one folder's messages whose IsMsgMoving is
                // 0, as a one-row cursor.
                case URI_CUSTOM_LAST_UPDATE_TIME:
                    SQLiteStatement statement = m_sDBOpenHelper.getReadableDatabase().compileStatement("SELECT MAX(" + MessageFields.DateReceived + ") FROM " +
                            "MESSAGES" + " WHERE " + MessageFields.MsgFolderId + "=? AND " +
                            MessageFields.IsMsgMoving + "=0");
                    // the selection carries the folder id
                    statement.bindString(1, String.valueOf(selection));
                    // MatrixCursor lets one computed number go back through the Cursor type that
                    // query must return; its single column is named Data.
                    MatrixCursor cursor = new MatrixCursor(new String[]{"Data"});
                    // simpleQueryForLong reads the first column of the one row that the aggregate
                    // query produces.
                    cursor.addRow(new Object[]{statement.simpleQueryForLong()});
                    statement.close();
                    result = cursor;
                    break;
                // Any code not listed above logs the URI and returns null.
                default:
                    Log.e("devbug", "query -> " + uri);
                    break;
            }

            return result;
        } catch (SQLiteDiskIOException ex) {
            // A disk I/O error or an IllegalStateException is logged, and the whole query runs
            // once more through retry. Other exceptions, such as a malformed count, pass straight
            // to the caller.
            Log.d(TAG, "query " + ex.getMessage(), ex);
            return retry(ex, () -> query(uri, projection, selection, selectionArgs, sortOrder));
        } catch (IllegalStateException ex) {
            Log.d(TAG,"query " + ex.getMessage(), ex);
            return retry(ex, () -> query(uri, projection, selection, selectionArgs, sortOrder));
        }
    }

    /**
     * Builds the text after LIMIT in SQLite's "offset,count" form. Limit "20" with offset "40"
     * gives "40,20", which skips 40 rows and returns the next 20; limit "20" alone gives "20".
     * Both values are trimmed and parsed as longs, so anything that is not a whole number throws
     * NumberFormatException, which the retry catches do not handle.
     */
    private static String buildLimitClause(String limit, String offset) {
        // A null or empty limit comes back unchanged when there is no offset, and the callers then
        // add no LIMIT.
        String limitString = TextUtils.isEmpty(limit) ? limit : String.valueOf(Long.parseLong(limit.trim()));
        if (null != offset && !offset.isEmpty()) {
            limitString = Long.parseLong(offset.trim()) + "," + limitString;
        }
        return limitString;
    }

    /**
     * Builds the column list used when a projection is given. Each message field is qualified with
     * MESSAGES and aliased to its own string form, so fields A and B give "MESSAGES.A as A,
     * MESSAGES.B as B" plus the folder name and user email. The alias keeps the cursor's column
     * names unqualified.
     */
    private String getMessageFields() {
        StringBuilder fieldBuilder = new StringBuilder();
        List<Field> fields = MessageFields.getAllFields();
        int count = fields.size();
        for (Field field : fields) {
            fieldBuilder.append("MESSAGES" + "." + field + " as " + field);
            // Counting down puts a comma between fields but none after the last one.
            if (--count != 0) fieldBuilder.append(", ");
        }
        // The folder name and account email come from the joined FOLDERS and ACCOUNTS rows and are
        // null when the left join found no match.
        fieldBuilder.append(", ").append(FolderFields.FolderName.getColumnName()).
                append(", ").append(AccountsFields.UserEmail.getColumnName());
        return fieldBuilder.toString();
    }

    /**
     * Same construction as getMessageFields, using the search-message field list qualified with
     * SEARCH_MESSAGES.
     */
    private String getSearchMessageFields() {
        StringBuilder fieldBuilder = new StringBuilder();
        List<Field> fields = DBConstants.SearchMessageFields.getAllSearchMessageFields();
        int count = fields.size();
        for (Field field : fields) {
            fieldBuilder.append("SEARCH_MESSAGES" + "." + field + " as " + field);
            if (--count != 0) fieldBuilder.append(", ");
        }
        fieldBuilder.append(", ").append(FolderFields.FolderName.getColumnName()).
                append(", ").append(AccountsFields.UserEmail.getColumnName());
        return fieldBuilder.toString();
    }
    /**
     * Returns a URI for the new row, or null for the notification code and for any code not
     * listed. Most codes hand the values to their SCHEMA model. Event-sync and folder-event-sync
     * rows are upserted here, and attachments are inserted with replace-on-conflict.
     */
    @Override
    public Uri insert(Uri uri, ContentValues values) {
        try {
            final int match = uriMatcher.match(uri);
            Uri result = null;
            switch (match) {
                case URI_MESSAGE:
                case URI_FOLDER:
                case URI_ATTACHMENT_INFO:
                case URI_AVATAR_COLOR:
                case URI_EMAIL_ALIAS:
                case URI_FILE_EXTENSION_COLOR:
                case URI_USER:
                case URI_CONTACT:
                case URI_QUICK_RESPONSES:
                case URI_SIGNATURE:
                case URI_SIGNATURE_FOR_SENDING:
                case URI_SPECIFIC_SOUNDS:
                case URI_FILTER:
                case URI_GROUP:
                case URI_SEARCH_TIPS:
                case URI_SEARCH_MESSAGE:
                case URI_OFFLINE_LOGOUT: {
                    // The model's insert returns the new row id. The result is a relative URI of
                    // the model's base path plus that id, with no scheme or authority; for a base
                    // path /p and id 17 it is "/p/17".
                    final SQLiteTableProvider table = SCHEMA.get(getTableName(uri));
                    final long id = table.insert(m_sDBOpenHelper.getWritableDatabase(), values);
                    result = Uri.parse(table.getBaseUri().getPath() + "/" + Long.toString(id));

                    break;
                }
                // Same as the grouped branch above, with the incoming values logged first.
                case URI_SPECIFIC_SENDERS_FOR_NOTIFICATIONS: {
                    Log.d(TAG, "URI_SPECIFIC_SENDERS_FOR_NOTIFICATIONS -> " + values);
                    final SQLiteTableProvider table = SCHEMA.get(getTableName(uri));
                    final long id = table.insert(m_sDBOpenHelper.getWritableDatabase(), values);
                    result = Uri.parse(table.getBaseUri().getPath() + "/" + Long.toString(id));
                    break;
                }
                // The model's returned id is dropped, so this code always returns null.
                case URI_SMART_NOTIFICATIONS: {
                    final SQLiteTableProvider table = SCHEMA.get(getTableName(uri));
                    table.insert(m_sDBOpenHelper.getWritableDatabase(), values);
                    break;
                }

                // Upsert keyed on message id plus event id: update first, and insert only when no
                // row matched. The values must carry an event id, because unboxing a missing one
                // throws NullPointerException, which is not retried.
                case URI_EVENT_SYNC: {
                    final String messageId = values.getAsString(LocalSyncDataFields.MessageId.
                            getColumnName());
                    final String evId = Long.toString(values.getAsLong(LocalSyncDataFields.EventId.
                            getColumnName()));
                    // updateWithOnConflict returns the number of rows changed, not an id; the
                    // branch below replaces it with a real id. For example, one existing row for
                    // message m1 and event 3 gives 1, and the _id is then read back for that pair.
                    long id = m_sDBOpenHelper.getWritableDatabase().updateWithOnConflict(
                            "LOCAL_SYNC_EVENT_DATA", values, LocalSyncDataFields.MessageId
                                    + "=? AND " + LocalSyncDataFields.EventId + "=?",
                            new String[]{messageId, evId}, SQLiteDatabase.CONFLICT_REPLACE);
                    // No row matched, so insert supplies the new row id, or -1 when SQLite rejects
                    // the row.
                    if (0 == id) {
                        id = m_sDBOpenHelper.getWritableDatabase().insert(
                                "LOCAL_SYNC_EVENT_DATA", null, values);
                    } else {
                        // A row matched, so longForQuery returns the _id from the first row for
                        // the pair, and the URI names that existing row.
                        id = DatabaseUtils.longForQuery(m_sDBOpenHelper.getReadableDatabase(), "SELECT _id FROM LOCAL_SYNC_EVENT_DATA WHERE "
                                + LocalSyncDataFields.MessageId + "=? AND " + LocalSyncDataFields.EventId + "=?", new String[]{messageId, evId});
                    }
                    result = Uri.parse(SQL_AUTHORITY + "/" + EVENT_SYNC + "/" + Long.toString(id));
                    break;
                }
                // Inserted while holding LOCK. CONFLICT_REPLACE deletes any row that violates a
                // uniqueness constraint of the table and inserts the new one, so the id belongs to
                // the new row.
                case URI_ATTACHMENT:
                    synchronized (LOCK) {
                        long id = m_sDBOpenHelper.getWritableDatabase()
                                .insertWithOnConflict("ATTACHMENTS", null, values,
                                        SQLiteDatabase.CONFLICT_REPLACE);
                        result = Uri.parse(SQL_AUTHORITY + "/" +
                                ATTACHMENT + "/" + Long.toString(id));
                        // This break leaves the synchronized block, releasing LOCK, and the switch
                        // together.
                        break;
                    }
                // Same upsert as event sync, in LOCAL_SYNC_EVENT_FOLDER_DATA, keyed on folder id
                // plus event id.
                case URI_FOLDER_EVENT_SYNC: {
                    final String folderId = values.getAsString(LocalSyncFolderDataFields.FolderId.
                            getColumnName());
                    final String evId = Long.toString(values.getAsLong(LocalSyncFolderDataFields.EventId.
                            getColumnName()));
                    long id = m_sDBOpenHelper.getWritableDatabase().updateWithOnConflict(
                            "LOCAL_SYNC_EVENT_FOLDER_DATA", values, LocalSyncFolderDataFields.FolderId
                                    + "=? AND " + LocalSyncFolderDataFields.EventId + "=?",
                            new String[]{folderId, evId}, SQLiteDatabase.CONFLICT_REPLACE);
                    if (0 == id) {
                        id = m_sDBOpenHelper.getWritableDatabase().insert(
                                "LOCAL_SYNC_EVENT_FOLDER_DATA", null, values);
                    } else {
                        id = DatabaseUtils.longForQuery(m_sDBOpenHelper.getReadableDatabase(), "SELECT _id FROM LOCAL_SYNC_EVENT_FOLDER_DATA WHERE "
                                + LocalSyncFolderDataFields.FolderId + "=? AND " + LocalSyncFolderDataFields.EventId + "=?", new String[]{folderId, evId});
                    }
                    result = Uri.parse(SQL_AUTHORITY + "/" + FOLDER_EVENT_SYNC + "/" + Long.toString(id));
                    break;
                }
                default:
                    break;
            }

            return result;
        } catch (SQLiteDiskIOException ex) {
            Log.d(TAG, "insert " + ex.getMessage(), ex);
            return retry(ex, () -> insert(uri, values));
        } catch (IllegalStateException ex) {
            Log.d(TAG, "insert " + ex.getMessage(), ex);
            return retry(ex, () -> insert(uri, values));
        }
    }

    /**
     * Every deletion, including operation keys such as the folder cleanup path, goes to the SCHEMA
     * model that getTableName names. The returned count is whatever that model reports.
     */
    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        try {
            return SCHEMA.get(getTableName(uri)).delete(m_sDBOpenHelper.getWritableDatabase(), selection, selectionArgs);
        } catch (SQLiteDiskIOException ex) {
            Log.d(TAG, "delete " + ex.getMessage(), ex);
            return retry(ex, () -> delete(uri, selection, selectionArgs));
        } catch (IllegalStateException ex) {
            Log.d(TAG, "delete " + ex.getMessage(), ex);
            return retry(ex, () -> delete(uri, selection, selectionArgs));
        }
    }

    /**
     * Maps a URI's match code to a SCHEMA key, and query, insert, update, delete and bulkInsert
     * all dispatch through it. Any code without a case, including NO_MATCH, returns null.
     */
    public String getTableName(Uri uri) {
        switch (uriMatcher.match(uri)) {
            case URI_MESSAGE:
                return "MESSAGES";
            case URI_SEARCH_MESSAGE:
                return "SEARCH_MESSAGES";
            case URI_FOLDER:
                return "FOLDERS";
            case URI_EVENT_SYNC:
                return "LOCAL_SYNC_EVENT_DATA";
            case URI_ATTACHMENT:
                return "ATTACHMENTS";
            case URI_ATTACHMENT_INFO:
                return "ATTACHMENT_INFO";
            case URI_AVATAR_COLOR:
                return "AVATARS_INFO";
            case URI_EMAIL_ALIAS:
                return "EMAIL_ALIASES";
            case URI_FILE_EXTENSION_COLOR:
                return "FILE_EXTENSION_COLOR";
            case URI_USER:
                return "ACCOUNTS";
            case URI_CONTACT:
                return "CONTACTS";
            case URI_FOLDER_EVENT_SYNC:
                return "LOCAL_SYNC_EVENT_FOLDER_DATA";

            case URI_SPECIFIC_SENDERS_FOR_NOTIFICATIONS:
                return "SPECIFIC_SENDERS_TABLE";
            case URI_SMART_NOTIFICATIONS:
                return "NOTIFICATION";
            case URI_SPECIFIC_SOUNDS:
                return "SPECIFIC_SOUNDS_TABLE";
            case URI_FILTER:
                return "FILTER";
            case URI_GROUP:
                return "GROUPS";

            case URI_SEARCH_TIPS:
                return "SEARCH_TIPS";
            case URI_OFFLINE_LOGOUT:
                return "OFFLINE_LOGOUT";
            case URI_DELETE_NOT_ACTIVE_FOLDER_AND_ITS_MESSAGES:
                return "delete_not_activefolder_and_its_messages";
            case URI_MARK_FOLDERS_AS_FIRST_TIME_OPENED_WITH_ACTIVE_MESSAGES:
                return "make_folders_with_active_message_is_first_time_false";
            case URI_INSERT_OR_UPDATE_MESSAGE_QUERY:
                return "insert_message_or_update_it";
            case URI_MESSAGE_COUNT:
                return "count_of_message_for_current_folder_from_message_id";
            case URI_COPY_MESSAGE_TO_SEARCH_TABLE:
                return "copy_message_from_message_table_to_search";
            case URI_GET_NOT_ACTIVE_MESSAGES_IN_CENTER_OF_FOLDER:
                return "GetNotActiveMessagesInCenterOfFolderModel";
            case URI_SEARCH_MESSAGE_COUNT:
                return "count_of_message_for_current_folder_from_message_id_for_search_messages";
            case URI_QUICK_RESPONSES:
                return "quick_response";
            case URI_SIGNATURE:
                return "SIGNATURE";
            case URI_SIGNATURE_FOR_SENDING:
                return "sync_data";
        }
        return null;
    }

    /**
     * Inserts every entry in one transaction on the writable database, so an exception from any
     * entry rolls back all entries of the call. After such a rollback, retry runs the whole array
     * again. For a code not listed, it returns 0.
     */
    @Override
    public int bulkInsert(Uri uri, ContentValues[] values) {
        try {
            final int match = uriMatcher.match(uri);
            int result = 0;
            SQLiteDatabase database;
            switch (match) {
                case URI_MESSAGE:
                case URI_FOLDER:
                case URI_ATTACHMENT:
                case URI_ATTACHMENT_INFO:
                case URI_AVATAR_COLOR:
                case URI_EMAIL_ALIAS:
                case URI_FILE_EXTENSION_COLOR:
                case URI_USER:
                case URI_CONTACT:
                case URI_SEARCH_MESSAGE:
                case URI_SEARCH_TIPS:
                case URI_INSERT_OR_UPDATE_MESSAGE_QUERY:
                case URI_QUICK_RESPONSES:
                case URI_SIGNATURE:
                case URI_SIGNATURE_FOR_SENDING: {
                    database = m_sDBOpenHelper.getWritableDatabase();
                    final SQLiteTableProvider table = SCHEMA.get(getTableName(uri));
                    database.beginTransaction();
                    try {
                        // The result counts each entry given to the model, whatever id the model's
                        // insert returns.
                        for (ContentValues contentValues : values) {
                            table.insert(database, contentValues);
                            ++result;
                        }
                        // Reached only when every entry went through; without this call,
                        // endTransaction in finally discards the work.
                        database.setTransactionSuccessful();
                    } finally {
                        database.endTransaction();
                    }
                    break;
                }

                // Per-entry upsert as in insert, inside one transaction; the ids of updated or
                // inserted rows are not looked up here.
                case URI_EVENT_SYNC:
                    database = m_sDBOpenHelper.getWritableDatabase();
                    database.beginTransaction();
                    try {
                        for (ContentValues contentValues : values) {
                            final String messageId =
                                    contentValues.getAsString(LocalSyncDataFields.MessageId.
                                            getColumnName());
                            final String evId =
                                    Long.toString(contentValues.getAsLong(LocalSyncDataFields.EventId.
                                            getColumnName()));
                            // Zero changed rows means no row had this message id and event id yet,
                            // so the entry is inserted instead.
                            if (database.updateWithOnConflict(
                                    "LOCAL_SYNC_EVENT_DATA", contentValues,
                                    LocalSyncDataFields.MessageId
                                            + "=? AND " + LocalSyncDataFields.EventId + "=?",
                                    new String[]{messageId, evId}, SQLiteDatabase.CONFLICT_REPLACE)
                                    == 0) {
                                database.insert("LOCAL_SYNC_EVENT_DATA",
                                        null, contentValues);
                            }
                            // Counted whether the entry updated a row or was inserted.
                            ++result;
                        }
                        database.setTransactionSuccessful();
                    } finally {
                        database.endTransaction();
                    }
                    break;

                // The same per-entry upsert for folder sync rows, keyed on folder id and event id.
                case URI_FOLDER_EVENT_SYNC:
                    database = m_sDBOpenHelper.getWritableDatabase();
                    database.beginTransaction();
                    try {
                        for (ContentValues contentValues : values) {
                            final String folderId =
                                    contentValues.getAsString(LocalSyncFolderDataFields.FolderId.
                                            getColumnName());
                            final String evId =
                                    Long.toString(contentValues.getAsLong(LocalSyncFolderDataFields.EventId.
                                            getColumnName()));
                            if (database.updateWithOnConflict(
                                    "LOCAL_SYNC_EVENT_FOLDER_DATA", contentValues,
                                    LocalSyncFolderDataFields.FolderId
                                            + "=? AND " + LocalSyncFolderDataFields.EventId + "=?",
                                    new String[]{folderId, evId}, SQLiteDatabase.CONFLICT_REPLACE)
                                    == 0) {
                                database.insert("LOCAL_SYNC_EVENT_FOLDER_DATA",
                                        null, contentValues);
                            }
                            ++result;
                        }
                        database.setTransactionSuccessful();
                    } finally {
                        database.endTransaction();
                    }
                    break;

                // An unlisted code logs the URI and returns 0 without opening a transaction.
                default:
                    Log.e("devbug", "bulkInsert -> " + uri);
                    break;
            }

            return result;
        } catch (SQLiteDiskIOException ex) {
            Log.d(TAG, "bulkInsert " + ex.getMessage(), ex);
            return retry(ex, () -> bulkInsert(uri, values));
        } catch (IllegalStateException ex) {
            Log.d(TAG, "bulkInsert " + ex.getMessage(), ex);
            return retry(ex, () -> bulkInsert(uri, values));
        }
    }

    /**
     * Every code except the message-count recalculation goes to its SCHEMA model with the raw
     * where text and arguments, and the model's row count is returned.
     */
    @Override
    public int update(Uri uri, ContentValues values, String where, String[] selectionArgs) {
        try {
            final int match = uriMatcher.match(uri);
            int result = 0;

            if (URI_RECALCULATE_NEW_MESS_COUNT != match) {
                result = SCHEMA.get(getTableName(uri)).update(m_sDBOpenHelper.getWritableDatabase(), values, where, selectionArgs);
            } else {
                // Sets a folder's message count to the number of MESSAGES rows in that folder.
                // This path always returns 0, because execSQL reports no row count. For example, a
                // where of "<folder id>=?" with {"7"} gives UPDATE FOLDERS SET <count> = (Select
                // count(*) FROM MESSAGES WHERE <message folder id>=?) WHERE <folder id>=?, bound
                // to {"7", "7"}.
                String sql = "UPDATE " + "FOLDERS" +
                        " SET " + FolderFields.MessageCount +
                        " = (Select count(*) FROM " + "MESSAGES";
                if (null != where) {
                    sql += " WHERE " + MessageFields.MsgFolderId + "=?";
                }
                sql += ") WHERE " + where;

                // the first argument is used twice: once in the sub-select and once in the outer where
                String[] args = new String[selectionArgs.length + 1];
                // selectionArgs must be non-null with at least one entry. The copy shifts the
                // caller's arguments right by one, so the sub-select's placeholder comes first;
                // {"7", "x"} becomes {"7", "7", "x"}.
                args[0] = selectionArgs[0];
                for (int i = 1; i < args.length; ++i) {
                    args[i] = selectionArgs[i - 1];
                }

                // execSQL binds args to the placeholders in the order they appear in the text,
                // which is why the sub-select's value sits at index 0.
                m_sDBOpenHelper.getWritableDatabase().execSQL(sql, args);
            }

            return result;
        } catch (SQLiteDiskIOException ex) {
            Log.d(TAG, "update " + ex.getMessage(), ex);
            return retry(ex, () -> update(uri, values, where, selectionArgs));
        } catch (IllegalStateException ex) {
            Log.d(TAG, "update " + ex.getMessage(), ex);
            return retry(ex, () -> update(uri, values, where, selectionArgs));
        }
    }

    /**
     * Opens a transaction on the writable database, then lets the framework run each operation
     * through this provider's insert, update and delete. Operations that use that same database on
     * this thread therefore join the transaction, and each one still has its own retry. An
     * exception from any operation skips setTransactionSuccessful and propagates to the caller.
     */
    @Override
    public ContentProviderResult[] applyBatch(ArrayList<ContentProviderOperation> operations)
            throws OperationApplicationException {

        SQLiteDatabase db = m_sDBOpenHelper.getWritableDatabase();
        db.beginTransaction();
        try {
            ContentProviderResult[] results = super.applyBatch(operations);
            db.setTransactionSuccessful();
            return results;
        } finally {
            // Commits only if setTransactionSuccessful was reached; otherwise every change made
            // since beginTransaction is undone.
            db.endTransaction();
        }
    }

}
