/*
 * Checks the quote that HTMLUtils builds from a stored message for a reply or a forward, as plain
 * text and as HTML. The message goes in and comes back through the provider before each test; the
 * reply header follows the language setting and the HTML toggle follows the hide-quoted-text
 * setting.
 */
package com.norlatra;

import static com.norlatra.ContentProviders.DataBaseContentProvider.MESSAGE_CONTENT_URI;
import static com.norlatra.ContentProviders.UserSettingsContentProvider.IS_HIDE_QUOTED_TEXT_URI;
import static com.norlatra.ContentProviders.UserSettingsContentProvider.LANGUAGE_URI;
import static com.norlatra.ToolsAndConstants.HTMLUtils.convertToOriginalMsg;
import static com.norlatra.ToolsAndConstants.HTMLUtils.textConvertToOriginalMsg;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;

import com.norlatra.Model.Message;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class QuoteTest {

    /**
     * Stored body HTML with the quote already collapsed: a Show toggle and the original in class
     * m2whide, which the converter rewrites per setting.
     */
    private static final String COLLAPSED = "<div id=\"m2w_show_orig1\" class = \"m2w_show_orig\" onclick=\"m2wHideShowOriginal1();\">▸ Show quoted text</div>"
            + "<div id=\"m2w_original_1\" class=\"m2whide\">older</div>";

    private Context context;
    private Message message;

    @Before
    public void storeAndReadMessage() {
        context = Mail2WorldApplication.getAppContext();
        // FROM_NAME holds angle brackets to check they are escaped, and TO_EMAIL is a comma list
        // to check it is written with semicolons.
        Db.resolver().insert(MESSAGE_CONTENT_URI, Db.message("m1", "inbox", "FROM_NAME", "Bob <B>",
                "FROM_EMAIL", "bob@x.com", "TO_EMAIL", "amy@y.com,carl@z.com", "DATE_RECEIVED", 1_600_000_000_000L,
                "BODY_TEXT", "line1\nline2", "BODY_HTML", COLLAPSED));
        try (Cursor cursor = Db.resolver().query(MESSAGE_CONTENT_URI, new String[]{"*"}, null, null, null)) {
            cursor.moveToFirst();
            message = new Message(cursor);
        }
    }

    @Test
    public void replyQuoteFollowsLanguageAndHideQuotedTextSetting() {
        String text = textConvertToOriginalMsg(message, context, false);
        // With the default language the reply header opens with three newlines and "On ".
        assertTrue(text.startsWith("\n\n\nOn "));
        assertTrue(text.contains(",  Bob &lt;B&gt; &lt;bob@x.com&gt; wrote:\n\n&gt;\n&gt;To:amy@y.com; carl@z.com\n"));
        // No CC was stored, so no Cc line appears.
        assertFalse(text.contains("Cc"));
        // Each body line comes back prefixed with an escaped >.
        assertTrue(text.endsWith("\n&gt;line1\n&gt;line2"));

        // TURKISH and JAPANESE change the header text, so "On " no longer opens it.
        Settings.set(LANGUAGE_URI, "TURKISH");
        text = textConvertToOriginalMsg(message, context, false);
        assertFalse(text.startsWith("\n\n\nOn "));
        assertTrue(text.contains(",  On Bob &lt;B&gt;"));
        Settings.set(LANGUAGE_URI, "JAPANESE");
        assertFalse(convertToOriginalMsg(message, context, false).contains("On "));

        // Hide off: the stored toggle is rewritten to Hide and m2wshow, expanding the original.
        Settings.set(IS_HIDE_QUOTED_TEXT_URI, 0L);
        String html = convertToOriginalMsg(message, context, false);
        assertTrue(html.contains("To: <a href=\"mailto:amy@y.com\">amy@y.com</a>;  <a href=\"mailto:carl@z.com\">"));
        assertTrue(html.endsWith("▾ Hide quoted text</div><div id=\"m2w_original_1\" class=\"m2wshow\">older</div></div>"));
        // Hide on: the Show toggle and m2whide stay as stored.
        Settings.set(IS_HIDE_QUOTED_TEXT_URI, 1L);
        html = convertToOriginalMsg(message, context, false);
        assertTrue(html.endsWith("▸ Show quoted text</div><div id=\"m2w_original_1\" class=\"m2whide\">older</div></div>"));
        // A null message gives an empty string, not an exception.
        assertEquals("", convertToOriginalMsg(null, context, false));
    }

    @Test
    public void forwardQuoteHasHeaderLinesAndExpandsTheOriginal() {
        String text = textConvertToOriginalMsg(message, context, true);
        // A forward opens with a Forwarded message banner and From and To lines, the sender's name
        // and address escaped.
        assertTrue(text.startsWith("\n\n\n&lt;-----Forwarded message-----&gt;\nFrom: Bob &lt;B&gt; bob@x.com\n"
                + "To: amy@y.com; carl@z.com\n&gt;Date: "));
        assertFalse(text.contains("Cc:"));
        assertTrue(text.endsWith("\n\n&gt;line1\n&gt;line2"));

        Settings.set(IS_HIDE_QUOTED_TEXT_URI, 1L);
        String html = convertToOriginalMsg(message, context, true);
        assertTrue(html.startsWith("&lt;-----Forwarded message-----&gt;<br>From: Bob &lt;B&gt; <a href=\"mailto:bob@x.com\">bob@x.com</a><br>To: "));
        assertFalse(html.contains("Cc:"));
        // Even with hide-quoted-text on, the forward's HTML ends with the original expanded.
        assertTrue(html.endsWith("▾ Hide quoted text</div><div id=\"m2w_original_1\" class=\"m2wshow\">older</div></div>"));
    }
}
