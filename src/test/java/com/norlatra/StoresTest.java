/*
 * Robolectric tests of the app's content-provider tables, driven through the Db helpers insert,
 * column, values, message and resolver. They cover the signature send view, which adds the owning
 * account's token and email; the single default notification row; specific senders and sounds;
 * round trips of single rows; unique-key rules for aliases and attachments; one retry after a disk
 * error; and all-or-nothing batches. SCHEMA maps table names to their providers. One test swaps in
 * a failing provider and restores the real one in a finally block, so other tests see the real
 * table again.
 */
package com.norlatra;

import static com.norlatra.ContentProviders.DataBaseContentProvider.*;
import static com.norlatra.Db.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import android.content.ContentProviderOperation;
import android.content.OperationApplicationException;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDiskIOException;
import android.net.Uri;

import com.norlatra.db.model.FilterModel;
import com.norlatra.db.model.NotificationModel;
import com.norlatra.db.model.QuickResponseModel;
import com.norlatra.db.model.SQLiteTableProvider;
import com.norlatra.db.model.SignatureModel;
import com.norlatra.db.model.SignaturesDataForSendModel;
import com.norlatra.db.model.SpecificSenderModel;
import com.norlatra.db.model.SpecificSoundModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class StoresTest {

    @Test
    public void signatureForSendingCarriesItsAccountAndQuickResponsesList() {
        // Account 7 has a token. The signature for member 8 below has no matching user row.
        insert(USER_URI, "MEMBER_ID", 7, "USER_EMAIL", "me@x.com", "TOKEN", "tok");
        insert(SignatureModel.URI, "memberId", 7, "name", "Work", "text", "Regards", "action", SignatureModel.ACTION_NONE);
        insert(SignatureModel.URI, "memberId", 8, "name", "Home", "text", "Bye", "action", SignatureModel.ACTION_NONE);

        // The send view is filtered by memberId. Only the member-7 signature matches, and it
        // carries the user row's TOKEN and USER_EMAIL.
        try (Cursor cursor = resolver().query(SignaturesDataForSendModel.URI, null, "memberId=?", new String[]{"7"}, null)) {
            assertEquals(1, cursor.getCount());
            cursor.moveToFirst();
            assertEquals("Work", cursor.getString(cursor.getColumnIndexOrThrow("name")));
            assertEquals("tok", cursor.getString(cursor.getColumnIndexOrThrow("TOKEN")));
            assertEquals("me@x.com", cursor.getString(cursor.getColumnIndexOrThrow("USER_EMAIL")));
        }
        // a signature with no account keeps a null token
        assertEquals(Collections.singletonList(null), column(resolver().query(SignaturesDataForSendModel.URI, null, "memberId=?", new String[]{"8"}, null), "TOKEN"));

        insert(QuickResponseModel.URI, "CONTENT", "Thanks!", "MEMBER_ID", 7);
        insert(QuickResponseModel.URI, "CONTENT", "Later", "MEMBER_ID", 7);
        // This row has no MEMBER_ID, so the insert is expected to leave no row, and the read below
        // sees only the two valid responses.
        insert(QuickResponseModel.URI, "CONTENT", "no member"); // MEMBER_ID is required
        // With a null selection, column returns every value in insert order.
        assertEquals(Arrays.asList("Thanks!", "Later"), column(QuickResponseModel.URI, "CONTENT", null));
    }

    @Test
    public void notificationDefaultsSpecificSendersAndSounds() {
        // Before any insert, the notification table is expected to hold exactly one row of
        // defaults.
        try (Cursor cursor = resolver().query(NotificationModel.URI, null, null, null, null)) {
            assertEquals(1, cursor.getCount());
            cursor.moveToFirst();
            assertEquals(1, cursor.getInt(cursor.getColumnIndexOrThrow("IsAllowNotification")));
            assertEquals(1, cursor.getInt(cursor.getColumnIndexOrThrow("IsSound")));
            assertEquals("Default", cursor.getString(cursor.getColumnIndexOrThrow("ReceivedEmails")));
            assertEquals("None", cursor.getString(cursor.getColumnIndexOrThrow("SentEmails")));
            assertEquals(0, cursor.getInt(cursor.getColumnIndexOrThrow("IsDoNotDistrubMode")));
        }

        insert(SpecificSenderModel.URI, "memberId", 7, "specificSender", "bob@x.com");
        // The second sender goes in through SPECIFIC_SENDERS_CONTENT_URI. The query returns both
        // senders, so both URIs reach the same rows.
        insert(SPECIFIC_SENDERS_CONTENT_URI, "memberId", 7, "specificSender", "amy@y.com");
        assertEquals(Arrays.asList("bob@x.com", "amy@y.com"), column(SPECIFIC_SENDERS_CONTENT_URI, "specificSender", "memberId=?", "7"));

        insert(SpecificSoundModel.URI, "memberId", 7, "specificSender", "bob@x.com", "soundUri", "content://sound/1");
        // The sound row is found by its sender, not by its member.
        assertEquals(Collections.singletonList("content://sound/1"), column(SpecificSoundModel.URI, "soundUri", "specificSender=?", "bob@x.com"));
    }

    @Test
    public void plainStoresKeepWhatIsInsertedAndAttachmentsReplaceOnTheirKey() {
        // Each entry is a URI followed by column/value pairs. store[1] and store[2] are the first
        // pair, which is read back.
        Object[][] stores = {
                {USER_URI, "USER_EMAIL", "me@x.com", "MEMBER_ID", 7},
                {CONTACT_URI, "EMAIL", "bob@x.com", "NAME", "Bob"},
                {EMAIL_ALIAS_URI, "ALIAS_ADDRESS", "alias@x.com", "ALIAS_ID", 1},
                {AVATAR_COLOR_URI, "EMAIL", "bob@x.com", "COLOR", 3},
                {FILE_EXTENSION_COLOR_URI, "EXTENSION", "pdf", "EXTENSION_COLOR", 9},
                {FILTER_CONTENT_URI, "FILTER_STRING", "invoice", "FOLDER_ID", "inbox"},
                {GROUP_CONTENT_URI, "GROUP_NAME", "Team", "GROUP_ID", 2},
                {OFFLINE_LOGOUT_CONTENT_URI, "EMAIL", "me@x.com", "MEMBER_ID", 7, "TOKEN", "t", "DEVICE_ID", "d"}};
        for (Object[] store : stores) {
            // copyOfRange drops the URI, leaving only the pairs for insert.
            insert((Uri) store[0], Arrays.copyOfRange(store, 1, store.length));
            // The URI string is the assertion message, so a failure names the table.
            assertEquals(store[0].toString(), Collections.singletonList(store[2]), column((Uri) store[0], (String) store[1], null));
        }
        // a second alias with the same ALIAS_ID is refused; the first stays
        insert(EMAIL_ALIAS_URI, "ALIAS_ADDRESS", "other@x.com", "ALIAS_ID", 1);
        // Only the first alias is left, because the later row with the same ALIAS_ID was refused.
        assertEquals(Collections.singletonList("alias@x.com"), column(EMAIL_ALIAS_URI, "ALIAS_ADDRESS", null));

        insert(ATTACHMENT_URI, "ATTACHMENT_KEY", "k1", "MESSAGE_ID", "m1", "NAME", "a.pdf", "SIZE", 10);
        insert(ATTACHMENT_URI, "ATTACHMENT_KEY", "k1", "MESSAGE_ID", "m1", "NAME", "b.pdf", "SIZE", 20);
        // For attachments, the same ATTACHMENT_KEY replaces the old row: b.pdf overwrites a.pdf,
        // leaving one row.
        assertEquals(Collections.singletonList("b.pdf"), column(ATTACHMENT_URI, "NAME", "MESSAGE_ID=?", "m1"));
    }

    @Test
    public void aStoreThatKeepsFailingIsTriedOnceMoreThenReported() {
        // The real FILTER provider is kept so that the finally block can put it back.
        SQLiteTableProvider filters = SCHEMA.get("FILTER");
        // The counter is a one-element array so that the anonymous class can increment it.
        int[] calls = {0};
        SCHEMA.put("FILTER", new FilterModel() {
            @Override
            public Cursor query(SQLiteDatabase db, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
                calls[0]++;
                // Every query fails with a disk I/O error, so the retry cannot succeed.
                throw new SQLiteDiskIOException("disk I/O error");
            }
        });
        try {
            resolver().query(FILTER_CONTENT_URI, null, null, null, null);
            fail();
        } catch (SQLiteDiskIOException expected) {
            // Two calls means the first try plus exactly one retry before the exception reaches
            // the caller.
            assertEquals(2, calls[0]);
        } finally {
            // Restores the real provider even when an assertion fails.
            SCHEMA.put("FILTER", filters);
        }
    }

    @Test
    public void batchIsAppliedInOneTransaction() throws Exception {
        ArrayList<ContentProviderOperation> batch = new ArrayList<>();
        batch.add(ContentProviderOperation.newInsert(FOLDER_CONTENT_URI).withValues(values("MEMBER_ID", 7, "FOLDER_ID", "inbox")).build());
        // message builds the values for message m1 in the inbox folder created by the first
        // operation.
        batch.add(ContentProviderOperation.newInsert(MESSAGE_CONTENT_URI).withValues(message("m1", "inbox")).build());
        // applyBatch returns one result per operation, here two.
        assertEquals(2, resolver().applyBatch(AUTHORITY, batch).length);
        assertEquals(Collections.singletonList("m1"), column(MESSAGE_CONTENT_URI, "MESSAGE_ID", "MSG_FOLDER_ID=?", "inbox"));

        // an operation that fails its check (it updates m1 alone) undoes the whole batch
        batch.clear();
        batch.add(ContentProviderOperation.newInsert(FOLDER_CONTENT_URI).withValues(values("MEMBER_ID", 7, "FOLDER_ID", "sent")).build());
        // Only m1 exists, so the update changes one row. withExpectedCount(2) then makes the batch
        // throw OperationApplicationException.
        batch.add(ContentProviderOperation.newUpdate(MESSAGE_CONTENT_URI).withValues(values("IS_READ", 1)).withExpectedCount(2).build());
        try {
            resolver().applyBatch(AUTHORITY, batch);
            fail();
        } catch (OperationApplicationException expected) {
            // The sent folder insert from the failed batch is rolled back, so only inbox remains.
            assertEquals(Collections.singletonList("inbox"), column(FOLDER_CONTENT_URI, "FOLDER_ID", null));
        }
    }
}
