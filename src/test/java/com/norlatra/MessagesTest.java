/*
 * Drives the mail database through DataBaseContentProvider URIs as the app would: messages joined
 * with their folder and account, paging through query parameters, refusal of a stored MESSAGE_ID,
 * in-place insert-or-update, folder counts and last update time, and the upkeep of inactive
 * folders. Each test inserts what it needs and reads the result back through the resolver.
 */
package com.norlatra;

import static com.norlatra.ContentProviders.DataBaseContentProvider.*;
import static com.norlatra.Db.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import com.norlatra.db.model.CountMessages;
import com.norlatra.db.model.DeleteNotActiveFolderAndTheirMessagesModel;
import com.norlatra.db.model.GetNotActiveMessagesInCenterOfFolderModel;
import com.norlatra.db.model.InsertMessageOrUpdateItModel;
import com.norlatra.db.model.MakeFoldersFirstTimeOpenedWithActiveMessagesActiveModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class MessagesTest {

    private static final String[] ANY = {"*"};

    private void inboxWithThreeMessages() {
        insert(USER_URI, "MEMBER_ID", 7, "USER_EMAIL", "me@x.com", "TOKEN", "t");
        insert(AVATAR_COLOR_URI, "EMAIL", "bob@x.com", "COLOR", 5);
        folder("inbox", "Inbox", 1);
        resolver().insert(MESSAGE_CONTENT_URI, message("m1", "inbox", "DATE_RECEIVED", 100, "FROM_EMAIL", "bob@x.com"));
        resolver().bulkInsert(MESSAGE_CONTENT_URI, new ContentValues[]{
                message("m2", "inbox", "DATE_RECEIVED", 300),
                message("m3", "inbox", "DATE_RECEIVED", 200, "IS_MSG_MOVING", 1)});
    }

    @Test
    public void messagesAreListedWithFolderAndAccountPagedUpdatedAndDeleted() {
        inboxWithThreeMessages();

        Cursor cursor = resolver().query(MESSAGE_CONTENT_URI, ANY, "MSG_FOLDER_ID=?", new String[]{"inbox"}, "DATE_RECEIVED DESC");
        // All three come back, the moving m3 included; FOLDER_NAME and USER_EMAIL come from the
        // folder and account rows the message query joins in.
        assertEquals(3, cursor.getCount());
        cursor.moveToFirst();
        assertEquals("Inbox", cursor.getString(cursor.getColumnIndexOrThrow("FOLDER_NAME")));
        assertEquals("me@x.com", cursor.getString(cursor.getColumnIndexOrThrow("USER_EMAIL")));
        // DATE_RECEIVED DESC orders them 300, 200, 100, that is m2, m3, m1; column rewinds the
        // cursor the test had moved to the first row.
        assertEquals(Arrays.asList("m2", "m3", "m1"), column(cursor, "MESSAGE_ID"));

        Uri page = MESSAGE_CONTENT_URI.buildUpon().appendQueryParameter("count", "1").appendQueryParameter("offset", "1").build();
        // count=1 with offset=1 over the same order skips m2 and returns one row, m3.
        assertEquals(Collections.singletonList("m3"), column(resolver().query(page, ANY, null, null, "DATE_RECEIVED DESC"), "MESSAGE_ID"));

        // a second message with a stored MESSAGE_ID is refused, the first stays
        assertTrue(resolver().insert(MESSAGE_CONTENT_URI, message("m1", "other")).toString().endsWith("/-1"));

        resolver().update(MESSAGE_CONTENT_URI, values("IS_READ", 1), "MESSAGE_ID=?", new String[]{"m2"});
        // The integer written by update reads back as the string "1".
        assertEquals(Collections.singletonList("1"), column(MESSAGE_CONTENT_URI, "IS_READ", "MESSAGE_ID=?", "m2"));
        resolver().delete(MESSAGE_CONTENT_URI, "MESSAGE_ID=?", new String[]{"m3"});
        assertEquals(Arrays.asList("m1", "m2"), column(MESSAGE_CONTENT_URI, "MESSAGE_ID", "MSG_FOLDER_ID=?", "inbox"));
    }

    @Test
    public void insertOrUpdateKeepsLocalIdAndLoadedContent() {
        // m1 starts with a body and the subject "old"; its _id is kept to check that the later
        // write makes no new row.
        resolver().insert(MESSAGE_CONTENT_URI, message("m1", "inbox", "BODY_HTML", "<b>hi</b>", "SUBJECT", "old"));
        String localId = column(MESSAGE_CONTENT_URI, "_id", "MESSAGE_ID=?", "m1").get(0);

        // Through InsertMessageOrUpdateItModel a MESSAGE_ID already stored updates its row, and an
        // unknown one, m2, is inserted.
        resolver().bulkInsert(InsertMessageOrUpdateItModel.URI, new ContentValues[]{
                message("m1", "inbox", "SUBJECT", "new"), message("m2", "inbox", "SUBJECT", "other")});

        Cursor cursor = resolver().query(MESSAGE_CONTENT_URI, ANY, null, null, "_id");
        assertTrue(cursor.moveToFirst());
        assertEquals(localId, cursor.getString(cursor.getColumnIndexOrThrow("_id")));
        // BODY_HTML was not in the second write and survives; SUBJECT was and becomes "new".
        assertEquals("<b>hi</b>", cursor.getString(cursor.getColumnIndexOrThrow("BODY_HTML")));
        assertEquals("new", cursor.getString(cursor.getColumnIndexOrThrow("SUBJECT")));
        assertTrue(cursor.moveToNext());
        assertEquals("m2", cursor.getString(cursor.getColumnIndexOrThrow("MESSAGE_ID")));
        assertEquals(2, cursor.getCount());
        cursor.close();
    }

    @Test
    public void folderFiguresCountRecalculateAndLastUpdateLeaveMovingOut() {
        inboxWithThreeMessages();

        // All three inbox messages are counted, the moving m3 among them.
        try (Cursor count = resolver().query(CountMessages.URI, null, "MSG_FOLDER_ID=?", new String[]{"inbox"}, null)) {
            count.moveToFirst();
            assertEquals(3, count.getInt(0));
        }
        // Recalculation takes its folders from the where clause and writes the count into
        // MESSAGE_COUNT of the folder row; no values are passed.
        resolver().update(RECALCULATE_MESSAGE_COUNT_URI, null, "FOLDER_ID=?", new String[]{"inbox"});
        assertEquals(Collections.singletonList("3"), column(FOLDER_CONTENT_URI, "MESSAGE_COUNT", "FOLDER_ID=?", "inbox"));
        // m3 (200) is moving, so the newest counted is m2 (300); an unknown folder gives 0
        assertEquals(Collections.singletonList("300"), column(resolver().query(CUSTOM_LAST_UPDATE_TIME_URI, null, "inbox", null, null), "Data"));
        // These queries pass the bare folder id as the selection, with no arguments, and read the
        // answer from the Data column.
        assertEquals(Collections.singletonList("0"), column(resolver().query(CUSTOM_LAST_UPDATE_TIME_URI, null, "none", null, null), "Data"));
    }

    @Test
    public void folderUpkeepFindsInactiveReactivatesAndDeletesInactiveFolders() {
        // Two inactive folders, old and arch, and the active inbox; old holds only the inactive
        // o1, arch only the active a1, and the inbox has inactive i0 (50) and i3 (300) around the
        // active i2 (200).
        folder("old", "Old", 0);
        folder("inbox", "Inbox", 1);
        folder("arch", "Archive", 0);
        resolver().bulkInsert(MESSAGE_CONTENT_URI, new ContentValues[]{
                message("o1", "old", "DATE_RECEIVED", 10, "IS_MSG_ACTIVE", 0),
                message("a1", "arch", "DATE_RECEIVED", 40),
                message("i0", "inbox", "DATE_RECEIVED", 50, "IS_MSG_ACTIVE", 0),
                message("i2", "inbox", "DATE_RECEIVED", 200),
                message("i3", "inbox", "DATE_RECEIVED", 300, "IS_MSG_ACTIVE", 0)});

        // inactive messages from the oldest active one of the inbox (200) on
        assertEquals(Collections.singletonList("i3"), column(resolver().query(GetNotActiveMessagesInCenterOfFolderModel.URI,
                null, "MSG_FOLDER_ID=?", new String[]{"inbox"}, null), "MESSAGE_ID"));

        // both take the arguments of their where clauses
        resolver().update(MakeFoldersFirstTimeOpenedWithActiveMessagesActiveModel.URI, null, "MEMBER_ID=?", new String[]{"7"});
        // arch, which holds the active a1, becomes active; inbox stays active, and old, with only
        // the inactive o1, stays 0.
        assertEquals(Arrays.asList("1", "1", "0"), Arrays.asList(
                column(FOLDER_CONTENT_URI, "IS_FOLDER_ACTIVE", "FOLDER_ID=?", "arch").get(0),
                column(FOLDER_CONTENT_URI, "IS_FOLDER_ACTIVE", "FOLDER_ID=?", "inbox").get(0),
                column(FOLDER_CONTENT_URI, "IS_FOLDER_ACTIVE", "FOLDER_ID=?", "old").get(0)));

        // Only folders still inactive go, here old with its message o1; arch was activated above
        // and stays.
        resolver().delete(DeleteNotActiveFolderAndTheirMessagesModel.URI, "MEMBER_ID=?", new String[]{"7"});
        assertEquals(Arrays.asList("arch", "inbox"), column(resolver().query(FOLDER_CONTENT_URI, null, null, null, "FOLDER_ID"), "FOLDER_ID"));
        // Inactive messages of kept folders, i0 and i3, stay.
        assertEquals(Arrays.asList("a1", "i0", "i2", "i3"), column(MESSAGE_CONTENT_URI, "MESSAGE_ID", null));
    }
}
