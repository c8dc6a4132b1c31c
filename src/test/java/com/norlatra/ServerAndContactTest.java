/*
 * Robolectric tests for two lookups. The first checks that NetworkConstants.getServerAddress picks
 * the server for an email from the user row stored with that email: IMAPRESTAPI when
 * IS_IMAP_ACCOUNT is 1, and RESTAPI otherwise. The second checks that the contact-us intent opens
 * ComposerActivity addressed to the support mailbox, and that the unread label resolves.
 */
package com.norlatra;

import static com.norlatra.ContentProviders.DataBaseContentProvider.USER_URI;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;

import com.norlatra.Activities.ComposerActivity;
import com.norlatra.ToolsAndConstants.BuildConstants;
import com.norlatra.ToolsAndConstants.NetworkConstants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ServerAndContactTest {

    @Test
    public void serverAddressIsImapForImapAccountsAndRestOtherwise() {
        Context context = Mail2WorldApplication.getAppContext();
        // The arguments after the URI are column/value pairs. This row marks the account as IMAP,
        // and the next row marks a second account as not IMAP.
        Db.insert(USER_URI, "MEMBER_ID", 1, "USER_EMAIL", "imap@x.com", "IS_IMAP_ACCOUNT", 1);
        Db.insert(USER_URI, "MEMBER_ID", 2, "USER_EMAIL", "rest@x.com", "IS_IMAP_ACCOUNT", 0);

        assertEquals(BuildConstants.IMAPRESTAPI, NetworkConstants.getServerAddress(context, "imap@x.com"));
        assertEquals(BuildConstants.RESTAPI, NetworkConstants.getServerAddress(context, "rest@x.com"));
        // An email with no user row at all is expected to fall back to RESTAPI, the same as a
        // non-IMAP account.
        assertEquals(BuildConstants.RESTAPI, NetworkConstants.getServerAddress(context, "nobody@x.com"));
    }

    @Test
    public void contactUsOpensTheComposerToSupportAndUnreadLabelResolves() {
        Context context = Mail2WorldApplication.getAppContext();
        Intent intent = BuildConstants.prepareContactUsIntent(context);

        // The intent is explicit: its component names ComposerActivity directly.
        assertEquals(ComposerActivity.class.getName(), intent.getComponent().getClassName());
        // EXTRA_EMAIL is expected to hold exactly one recipient, the support address.
        assertArrayEquals(new String[]{BuildConstants.SUPPORT_EMAIL}, intent.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals("Unread", BuildConstants.getUnreadSceleton(context));
    }
}
