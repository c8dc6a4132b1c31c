/*
 * Builds the quoted header and body that are attached to a message being replied to or forwarded,
 * in two forms: escaped text with "&gt;" quote markers, and HTML with mailto links inside a grey
 * left-bordered block. Both methods read the same Message fields, split To and CC on commas,
 * escape each piece with StringEscapeUtils.escapeHtml4, and pick the date format and layout from
 * the forwarded flag. In the reply branch the app language, read from user settings through the
 * application context, places the localized "on" word before the date, after it, or nowhere. The
 * HTML method also rewrites the show/hide quoted-text markup found in the stored body HTML.
 */
package com.norlatra.ToolsAndConstants;

import android.content.Context;

import com.norlatra.Mail2WorldApplication;
import com.norlatra.Model.Message;
import com.norlatra.R;
import com.norlatra.Wrappers.ContentProviderWrapper.M2WUserSettingsWrapper;

import org.apache.commons.lang3.StringEscapeUtils;

public class HTMLUtils {

    /**
     * Plain-text variant. Returns "" for a null message. getToEmail, getCC and the other fields
     * read here must be non-null. Markers such as "&lt;" and "&gt;" are written as entities, so
     * the result is HTML-escaped text.
     */
    public static String textConvertToOriginalMsg(Message msg, Context mContext, boolean isForwarded) {
        String originalText = "";
        if (msg != null) {
            StringBuilder stringBuilder = new StringBuilder();
            
            // Both branches of the text form open with three newlines, so the quoted block always
            // begins below two empty lines.
            stringBuilder.append("\n\n\n");
            
            if (isForwarded) {
                // The forwarded header lines carry no leading quote marker; markers come only from
                // the endings of the To and CC lines and from the body.
                stringBuilder.append("&lt;-----" + mContext.getString(R.string.forwarded_message) + "-----&gt;\n");
                stringBuilder.append(mContext.getString(R.string.from) + ": ");
                stringBuilder.append(StringEscapeUtils.escapeHtml4(msg.getFromName()));
                stringBuilder.append(" ");
                stringBuilder.append(StringEscapeUtils.escapeHtml4(msg.getFromEmail()));
                stringBuilder.append("\n");

                // An empty To string splits into one empty element, which is why the check tests
                // the first element; "" gives no To line, while "a@x, b@y" gives "To: a@x;  b@y",
                // keeping the space that followed the comma.
                String[] toEmailList = msg.getToEmail().split(",");
                if (toEmailList.length > 0 && !toEmailList[0].isEmpty()) {
                    stringBuilder.append(mContext.getString(R.string.to) + ":");
                    for (int i = 0; i < toEmailList.length; i++) {
                        if (i != 0) {
                            stringBuilder.append(";");
                        }
                        stringBuilder.append(" ");
                        stringBuilder.append(StringEscapeUtils.escapeHtml4(toEmailList[i]));
                    }
                    // Each header line ends with a newline plus "&gt;", so whatever line follows
                    // begins with a quote marker.
                    stringBuilder.append("\n&gt;");
                }

                // Same rule as the To list: an empty CC string yields a single empty element and
                // no CC line.
                String[] ccEmailList = msg.getCC().split(",");
                if (ccEmailList.length > 0 && !ccEmailList[0].isEmpty()) {
                    stringBuilder.append(mContext.getString(R.string.cc) + ":");
                    for (int i = 0; i < ccEmailList.length; i++) {
                        if (i != 0) {
                            stringBuilder.append(";");
                        }
                        stringBuilder.append(" ");
                        stringBuilder.append(StringEscapeUtils.escapeHtml4(ccEmailList[i]));
                    }
                    stringBuilder.append("\n&gt;");
                }

                // Forwarded headers use the message-preview date format, while the reply branch
                // uses the header-preview format.
                stringBuilder.append(mContext.getString(R.string.date) + ": " + DateUtils.getHumanReadableDateMsgPreview(mContext, msg.getDateReceived()));
                // Leaves one unmarked blank line after the date; the body's first line then
                // carries the marker.
                stringBuilder.append("\n\n&gt;");
                // Escape first, then insert the markers. Reversing the order would turn the
                // inserted "&gt;" into "&amp;gt;". After this, every body line starts with a quote
                // marker.
                stringBuilder.append(StringEscapeUtils.escapeHtml4(msg.getBodyText()).replace("\n", "\n&gt;"));
            } else {
                // Japanese and Turkish do not take the "on" prefix before the date
                if (M2WUserSettingsWrapper.getAppLanguage(Mail2WorldApplication.getAppContext()) != UserAppSettings.AppLanguage.JAPANESE && M2WUserSettingsWrapper.getAppLanguage(Mail2WorldApplication.getAppContext()) != UserAppSettings.AppLanguage.TURKISH) {
                    // Turkish gets the same word later, after the date and its comma, and Japanese
                    // gets it nowhere; every other language gets it here, in front of the date.
                    stringBuilder.append(mContext.getString(R.string.on_date) + " ");
                }
                stringBuilder.append(DateUtils.getHumanReadableDateHiderPreview(mContext, msg.getDateReceived()));
                stringBuilder.append(",  ");
                if (M2WUserSettingsWrapper.getAppLanguage(Mail2WorldApplication.getAppContext()) == UserAppSettings.AppLanguage.TURKISH) {
                    stringBuilder.append(mContext.getString(R.string.on_date) + " ");
                }
                // Name and address are escaped separately and wrapped in entity angle brackets, so
                // name "Ann" with address "a@x" reads "Ann &lt;a@x&gt; wrote:" with the localized
                // verb.
                stringBuilder.append(StringEscapeUtils.escapeHtml4(msg.getFromName()));
                stringBuilder.append(" &lt;");
                stringBuilder.append(StringEscapeUtils.escapeHtml4(msg.getFromEmail()));
                stringBuilder.append("&gt; " + mContext.getString(R.string.wrote) + ":\n\n&gt;\n");

                // In the reply form, each header line starts with its own marker and entries are
                // joined with "; ". This gives "&gt;To:a@x; b@y", with no space after the colon.
                String[] toEmailList = msg.getToEmail().split(",");
                if (toEmailList.length > 0 && !toEmailList[0].isEmpty()) {
                    stringBuilder.append("&gt;" + mContext.getString(R.string.to) + ":");
                    for (int i = 0; i < toEmailList.length; i++) {
                        if (i != 0) {
                            stringBuilder.append("; ");
                        }
                        stringBuilder.append(StringEscapeUtils.escapeHtml4(toEmailList[i]));
                    }
                    stringBuilder.append("\n&gt;");
                }

                String[] ccEmailList = msg.getCC().split(",");
                if (ccEmailList.length > 0 && !ccEmailList[0].isEmpty()) {
                    // The To line, when there is one, already ends with this line's marker.
                    stringBuilder.append((toEmailList.length > 0 && !toEmailList[0].isEmpty() ? "" : "&gt;") + mContext.getString(R.string.cc) + ":");
                    for (int i = 0; i < ccEmailList.length; i++) {
                        if (i != 0) {
                            stringBuilder.append("; ");
                        }
                        stringBuilder.append(StringEscapeUtils.escapeHtml4(ccEmailList[i]));
                    }
                    stringBuilder.append("\n&gt;");
                }
                // Adds a marked blank line before the body; with a To line the output reads
                // "wrote:", an empty line, "&gt;", "&gt;To:a@x", "&gt;", then the body lines, each
                // one marked.
                stringBuilder.append("\n&gt;");
                stringBuilder.append(StringEscapeUtils.escapeHtml4(msg.getBodyText()).replace("\n", "\n&gt;"));
            }
            originalText = stringBuilder.toString();
        }
        return originalText;
    }

    /**
     * HTML form of the method above: returns "" for a null message, otherwise a header with mailto
     * links followed by the stored body HTML in a grey left-bordered div. The body is inserted as
     * markup without escaping, only string-replaced, and unlike the text form there are no leading
     * blank lines.
     */
    public static String convertToOriginalMsg(Message msg, Context mContext, boolean isForwarded) {
        String originalHtml = "";
        if (msg != null) {
            StringBuilder stringBuilder = new StringBuilder();
            if (isForwarded) {
                // The entities show as literal angle brackets around the dashes, while the br tag
                // is real markup that ends the line.
                stringBuilder.append("&lt;-----" + mContext.getString(R.string.forwarded_message) + "-----&gt;<br>");
                stringBuilder.append(mContext.getString(R.string.from) + ": ");
                stringBuilder.append(StringEscapeUtils.escapeHtml4(msg.getFromName()));
                // The escaped sender address is used both as the mailto target and as the visible
                // link text.
                stringBuilder.append(" <a href=\"mailto:");
                stringBuilder.append(StringEscapeUtils.escapeHtml4(msg.getFromEmail()));
                stringBuilder.append("\">");
                stringBuilder.append(StringEscapeUtils.escapeHtml4(msg.getFromEmail()));
                stringBuilder.append("</a><br>");

                String[] toEmailList = msg.getToEmail().split(",");
                if (toEmailList.length > 0 && !toEmailList[0].isEmpty()) {
                    stringBuilder.append(mContext.getString(R.string.to) + ":");
                    for (int i = 0; i < toEmailList.length; i++) {
                        if (i != 0) {
                            stringBuilder.append("; ");
                        }
                        // Escaped once and reused for href and link text; "a@x,b@y" yields "To:"
                        // followed by two links joined by "; ", then a br tag.
                        String email = StringEscapeUtils.escapeHtml4(toEmailList[i]);
                        stringBuilder.append(" <a href=\"mailto:");
                        stringBuilder.append(email);
                        stringBuilder.append("\">");
                        stringBuilder.append(email);
                        stringBuilder.append("</a>");
                    }
                    stringBuilder.append("<br>");
                }

                String[] ccEmailList = msg.getCC().split(",");
                if (ccEmailList.length > 0 && !ccEmailList[0].isEmpty()) {
                    stringBuilder.append(mContext.getString(R.string.cc) + ":");
                    for (int i = 0; i < ccEmailList.length; i++) {
                        if (i != 0) {
                            stringBuilder.append("; ");
                        }
                        String email = StringEscapeUtils.escapeHtml4(ccEmailList[i]);
                        stringBuilder.append(" <a href=\"mailto:");
                        stringBuilder.append(email);
                        stringBuilder.append("\">");
                        stringBuilder.append(email);
                        stringBuilder.append("</a>");
                    }
                    stringBuilder.append("<br>");
                }

                stringBuilder.append(mContext.getString(R.string.date) + ": " +
                        DateUtils.getHumanReadableDateMsgPreview(mContext, msg.getDateReceived()));
                // The forwarded body goes inside a div with a 2px grey left border, which takes
                // the place of the text form's quote markers.
                stringBuilder.append("<br><br><div style=\"border-left: 2px #CCCCCC solid; padding-left:8px;\">");
                // Forwarded bodies always show the first quoted section expanded: the toggle label
                // becomes the localized hide text and the hidden wrapper gets the show class. The
                // two wrapper replaces cover the class attribute written with and without spaces
                // around "=", while the toggle replace matches only the spaced form with the
                // English label.
                stringBuilder.append(msg.getBodyHTML()
                        .replace("<div id=\"m2w_show_orig1\" class = \"m2w_show_orig\" onclick=\"m2wHideShowOriginal1();\">▸ Show quoted text</div>",
                                "<div id=\"m2w_show_orig1\" class=\"m2w_show_orig\" onclick=\"m2wHideShowOriginal1();\">▾ " +
                                        mContext.getString(R.string.hide_quoted_text) + "</div>")
                        .replace("<div id=\"m2w_original_1\" class=\"m2whide\">",
                                "<div id=\"m2w_original_1\" class=\"m2wshow\">")
                        .replace("<div id=\"m2w_original_1\" class = \"m2whide\">",
                                "<div id=\"m2w_original_1\" class=\"m2wshow\">"));
                // Closes the bordered div opened before the body.
                stringBuilder.append("</div>");
            } else {
                // Japanese and Turkish do not take the "on" prefix before the date
                if (M2WUserSettingsWrapper.getAppLanguage(Mail2WorldApplication.getAppContext()) != UserAppSettings.AppLanguage.JAPANESE && M2WUserSettingsWrapper.getAppLanguage(Mail2WorldApplication.getAppContext()) != UserAppSettings.AppLanguage.TURKISH) {
                    stringBuilder.append(mContext.getString(R.string.on_date) + " ");
                }
                stringBuilder.append(DateUtils.getHumanReadableDateHiderPreview(mContext, msg.getDateReceived()));
                stringBuilder.append(",  ");
                if (M2WUserSettingsWrapper.getAppLanguage(Mail2WorldApplication.getAppContext()) == UserAppSettings.AppLanguage.TURKISH) {
                    stringBuilder.append(mContext.getString(R.string.on_date) + " ");
                }
                stringBuilder.append(StringEscapeUtils.escapeHtml4(msg.getFromName()));
                stringBuilder.append(" &lt;");
                stringBuilder.append("<a href=\"mailto:");
                stringBuilder.append(StringEscapeUtils.escapeHtml4(msg.getFromEmail()));
                stringBuilder.append("\">");
                stringBuilder.append(StringEscapeUtils.escapeHtml4(msg.getFromEmail()));
                // The address link sits between escaped angle brackets, giving "Name &lt;" then
                // the link, then " &gt; wrote:" followed by two line breaks.
                stringBuilder.append("</a> &gt; " + mContext.getString(R.string.wrote) + ":<br /><br />");
                stringBuilder.append("<div style=\"border-left: 2px #CCCCCC solid; padding-left:8px;\">");
                // In replies the To and CC lines go into a shaded box inside the bordered quote,
                // whereas the forwarded form puts them above the border.
                stringBuilder.append("<div style=\"background-color:#F9F9F9; color:#454545;padding:5px; margin-bottom:15px; line-height:23px\">");

                String[] toEmailList = msg.getToEmail().split(",");
                if (toEmailList.length > 0 && !toEmailList[0].isEmpty()) {
                    stringBuilder.append(mContext.getString(R.string.to) + ":");
                    for (int i = 0; i < toEmailList.length; i++) {
                        if (i != 0) {
                            stringBuilder.append("; ");
                        }
                        String email = StringEscapeUtils.escapeHtml4(toEmailList[i]);
                        stringBuilder.append(" <a href=\"mailto:");
                        stringBuilder.append(email);
                        stringBuilder.append("\">");
                        stringBuilder.append(email);
                        stringBuilder.append("</a>");
                    }
                    stringBuilder.append("<br>");
                }

                String[] ccEmailList = msg.getCC().split(",");
                if (ccEmailList.length > 0 && !ccEmailList[0].isEmpty()) {
                    stringBuilder.append(mContext.getString(R.string.cc) + ":");
                    for (int i = 0; i < ccEmailList.length; i++) {
                        if (i != 0) {
                            stringBuilder.append("; ");
                        }
                        String email = StringEscapeUtils.escapeHtml4(ccEmailList[i]);
                        stringBuilder.append(" <a href=\"mailto:");
                        stringBuilder.append(email);
                        stringBuilder.append("\">");
                        stringBuilder.append(email);
                        stringBuilder.append("</a>");
                    }
                    stringBuilder.append("<br>");
                }
                // Closes the shaded header box; the outer bordered div stays open until the body
                // has been appended.
                stringBuilder.append("</div>");
                String html = msg.getBodyHTML();
                // The user setting decides whether quoted text starts expanded: when not hiding,
                // the same rewrite as the forwarded branch is applied; when hiding, only the
                // toggle label is localized and the wrapper keeps its hide class.
                if (!M2WUserSettingsWrapper.getIsHideQuotedTextMsgPreview(mContext)) {
                    html = html.replace("<div id=\"m2w_show_orig1\" class = \"m2w_show_orig\" onclick=\"m2wHideShowOriginal1();\">▸ Show quoted text</div>",
                            "<div id=\"m2w_show_orig1\" class=\"m2w_show_orig\" onclick=\"m2wHideShowOriginal1();\">▾ " +
                                    mContext.getString(R.string.hide_quoted_text) + "</div>")
                            .replace("<div id=\"m2w_original_1\" class=\"m2whide\">",
                                    "<div id=\"m2w_original_1\" class=\"m2wshow\">")
                            .replace("<div id=\"m2w_original_1\" class = \"m2whide\">",
                                    "<div id=\"m2w_original_1\" class=\"m2wshow\">");
                } else {
                    html = html.replace("<div id=\"m2w_show_orig1\" class = \"m2w_show_orig\" onclick=\"m2wHideShowOriginal1();\">▸ Show quoted text</div>",
                            "<div id=\"m2w_show_orig1\" class=\"m2w_show_orig\" onclick=\"m2wHideShowOriginal1();\">▸ " +
                                    mContext.getString(R.string.show_quoted_text) + "</div>");
                }
                stringBuilder.append(html);
                // Closes the bordered quote div opened before the header box.
                stringBuilder.append("</div>");
            }
            originalHtml = stringBuilder.toString();
        }
        return originalHtml;
    }
}
