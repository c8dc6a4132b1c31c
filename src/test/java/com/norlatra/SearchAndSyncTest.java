/*
 * Checks the search copy and its queries, the search tip list and the sync event tables, all
 * through DataBaseContentProvider URIs. Search rows are made by updating
 * CopyMessageToSearchMessageTableModel, which copies matching messages tagged with a search
 * string.
 */
package com.norlatra;

import static com.norlatra.ContentProviders.DataBaseContentProvider.*;
import static com.norlatra.Db.*;
import static org.junit.Assert.assertEquals;

import android.content.ContentValues;
import android.database.Cursor;

import com.norlatra.db.model.CopyMessageToSearchMessageTableModel;
import com.norlatra.db.model.CountSearchMessagesModel;
import com.norlatra.db.model.SearchTipsModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class SearchAndSyncTest {

    @Test
    public void searchCopiesListsCountsFindsAddressAndLimitsTips() {
        folder("inbox", "Inbox", 1);
        folder("sent", "Sent Items", 1);
        // Received mail in inbox with FROM_EMAIL_LOWER_CASE and sent mail with
        // TO_EMAIL_LOWER_CASE; dates r1 300, s1 200, r2 100, s2 50.
        resolver().bulkInsert(MESSAGE_CONTENT_URI, new ContentValues[]{
                message("r1", "inbox", "DATE_RECEIVED", 300, "FROM_EMAIL_LOWER_CASE", "bob@x.com"),
                message("s1", "sent", "DATE_RECEIVED", 200, "TO_EMAIL_LOWER_CASE", "amy@y.com,bob@x.com"),
                message("r2", "inbox", "DATE_RECEIVED", 100, "FROM_EMAIL_LOWER_CASE", "carl@x.com"),
                message("s2", "sent", "DATE_RECEIVED", 50, "TO_EMAIL_LOWER_CASE", "carl@x.com")});

        // The where clause picks the MESSAGES rows to copy and SEARCH_STRING tags the copies: r1
        // and r2 as "bob", s1 and s2 as "x".
        resolver().update(CopyMessageToSearchMessageTableModel.URI, values("SEARCH_STRING", "bob"), "MSG_FOLDER_ID=?", new String[]{"inbox"});
        resolver().update(CopyMessageToSearchMessageTableModel.URI, values("SEARCH_STRING", "x"), "MSG_FOLDER_ID=?", new String[]{"sent"});
        // copying r1 again replaces its copy rather than adding a second
        resolver().update(CopyMessageToSearchMessageTableModel.URI, values("SEARCH_STRING", "bob"), "MESSAGE_ID=?", new String[]{"r1"});

        // Only the copies tagged "bob" come back, newest first, with FOLDER_NAME joined from the
        // folder row.
        Cursor cursor = resolver().query(SEARCH_MESSAGE_CONTENT_URI, new String[]{"*"}, "SEARCH_STRING=?", new String[]{"bob"}, "DATE_RECEIVED DESC");
        cursor.moveToFirst();
        assertEquals("Inbox", cursor.getString(cursor.getColumnIndexOrThrow("FOLDER_NAME")));
        assertEquals(Arrays.asList("r1", "r2"), column(cursor, "MESSAGE_ID"));
        // "1=1" matches every copy: two tags of two messages each, four rows, the recopied r1
        // still counted once.
        try (Cursor count = resolver().query(CountSearchMessagesModel.URI, null, "1=1", null, null)) {
            count.moveToFirst();
            assertEquals(4, count.getInt(0));
        }

        // With no selection, the address as the only argument finds r1, sent by it, and s1, which
        // has it among several recipients.
        assertEquals(Arrays.asList("r1", "s1"), column(resolver().query(SEARCH_MESSAGES_FIND_ALL_CONTENT_URI,
                new String[]{"*"}, null, new String[]{"bob@x.com"}, null), "MESSAGE_ID"));

        for (String tip : new String[]{"bob", "carl", "amy"}) {
            insert(SEARCH_TIPS_CONTENT_URI, "TIP_TEXT", tip, "MEMBER_ID", 7);
        }
        // The repeated tip is refused, so three remain.
        insert(SEARCH_TIPS_CONTENT_URI, "TIP_TEXT", "bob", "MEMBER_ID", 7); // TIP_TEXT is unique
        assertEquals(3, column(SEARCH_TIPS_CONTENT_URI, "TIP_TEXT", null).size());
        // count=2 limits the result after sorting by name, giving amy and bob.
        assertEquals(Arrays.asList("amy", "bob"), column(resolver().query(SEARCH_TIPS_CONTENT_URI.buildUpon()
                .appendQueryParameter("count", "2").build(), null, null, null, SearchTipsModel.Columns.NAME), "TIP_TEXT"));
    }

    @Test
    public void syncEventsAreUpdatedInPlaceForTheSameKey() {
        // Event 3 of m1 is written twice; the second insert updates the first row, so event 3
        // reads 0 and event 4 reads 1.
        insert(EVENT_SYNC_URI, "MESSAGE_ID", "m1", "EVENT_ID", 3, "EVENT_VALUE", "1", "MEMBER_ID", 7);
        insert(EVENT_SYNC_URI, "MESSAGE_ID", "m1", "EVENT_ID", 3, "EVENT_VALUE", "0", "MEMBER_ID", 7);
        insert(EVENT_SYNC_URI, "MESSAGE_ID", "m1", "EVENT_ID", 4, "EVENT_VALUE", "1", "MEMBER_ID", 7);
        assertEquals(Arrays.asList("0", "1"), column(resolver().query(EVENT_SYNC_URI, null, null, null, "EVENT_ID"), "EVENT_VALUE"));

        // The same folder event twice in one bulkInsert and once more alone still leaves one row,
        // holding the last count, 12.
        resolver().bulkInsert(FOLDER_EVENT_SYNC_URI, new ContentValues[]{
                values("FOLDER_ID", "inbox", "EVENT_ID", 1, "MESSAGE_COUNT", 5, "MEMBER_ID", 7),
                values("FOLDER_ID", "inbox", "EVENT_ID", 1, "MESSAGE_COUNT", 9, "MEMBER_ID", 7)});
        insert(FOLDER_EVENT_SYNC_URI, "FOLDER_ID", "inbox", "EVENT_ID", 1, "MESSAGE_COUNT", 12, "MEMBER_ID", 7);
        assertEquals(Collections.singletonList("12"), column(FOLDER_EVENT_SYNC_URI, "MESSAGE_COUNT", null));
    }
}
