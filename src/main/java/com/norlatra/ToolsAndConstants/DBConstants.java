/*
 * Names the columns of the mail database as Field objects grouped per table, plus two enums whose
 * constant names are column names. MESSAGES and SEARCH_MESSAGES are both built from
 * SHARED_MESSAGE_COLUMNS through toFields, so a name added there shows up in getAllFields and
 * getAllSearchMessageFields alike. Those lists hold new Field objects on each call, separate
 * instances from named constants such as MessageFields.FromName.
 */
package com.norlatra.ToolsAndConstants;

import com.norlatra.Wrappers.DBWrappers.Field;

import java.util.ArrayList;
import java.util.List;

/**
 * Column names of the mail database's tables. A column joined in from another table by its bare
 * name stands in one table only.
 */
public class DBConstants {

    /**
     * Columns that MESSAGES and SEARCH_MESSAGES share.
     */
    private static final String[] SHARED_MESSAGE_COLUMNS = {"_id", "MESSAGE_ID", "MEMBER_ID",
            "MSG_FOLDER_ID", "LINK", "SUMMARY", "CONTENT", "FROM_NAME", "FROM_EMAIL", "TO_EMAIL", "CC",
            "BCC", "SUBJECT", "BODY_TEXT", "BODY_HTML", "PART_BODY_TEXT", "IS_READ", "IS_REPLIED",
            "IS_FORWARDED", "IS_FOLLOWUPED", "IS_FLAGGED", "IS_CONTENT_LOADED", "HAS_ATTACHMENT",
            "DATE_ISSUED", "DATE_UPDATED", "DATE_RECEIVED", "PRIORITY", "COLOR_FLAG", "COLOR_CODE",
            "LENGTH", "ENTRY_ID", "IS_MSG_MOVING", "IS_MSG_SENT", "ORIGINAL_MSG_ID",
            "IS_ATTACHMENT_INFO_DOWNLOADED", "AVATAR_LETTERS", "AVATAR_COLOR", "AVATAR_ICON_BITMAP",
            "FROM_DISPLAY_TEXT", "SUBJECT_DISPLAY_TEXT", "READABLE_DISPLAY_DATE", "DISPLAY_EMAIL",
            "TYPE_FACE_FROM_DISPLAY_TEXT", "SUBJECT_TEXT_COLOR", "COLORED_FLAG_STAR", "LABEL_CRCIVCOLOR",
            "LABEL_CRCIVDRAWABLE", "THREE_DOTS_DRAWABLE", "FORWARD_REPLY_STATUS_DRAWABLE",
            "RECEIVE_DATE_TEXT_COLOR", "IS_FULL_LOADED", "ORIGINAL_DRAFT_ID", "DRAFT", "SEND_ACTION_TYPE",
            "IS_REQUEST_RECEIPT", "DISP_NOTIFICATION_TO", "ALIAS", "SUBJECT_LOWER_CASE",
            "BODY_TEXT_LOWER_CASE", "FROM_NAME_LOWER_CASE", "FROM_EMAIL_LOWER_CASE", "TO_EMAIL_LOWER_CASE",
            "CC_LOWER_CASE", "BCC_LOWER_CASE", "DATE_SNOOZED", "IS_REQUEST_DELIVERY_RECEIPT"};

    /**
     * Wraps each name in a new Field, keeping argument order; no names gives an empty list. The
     * list is a fresh ArrayList, so callers can append to it without touching another caller's
     * list.
     */
    private static List<Field> toFields(String... columns) {
        List<Field> fields = new ArrayList<>();
        for (String column : columns) {
            fields.add(new Field(column));
        }
        return fields;
    }

    /**
     * The constants are a subset of MESSAGES. DRAFT_HTML, ORIGINAL_TEXT, ORIGINAL_HTML,
     * IS_MSG_ACTIVE, ID_OF_DRAFT_ON_WHICH_MSG_IS_BASED and IS_SNOOZED are not in
     * SHARED_MESSAGE_COLUMNS and appear only in getAllFields, not in the search table's list.
     */
    public static class MessageFields {
        /**
         * _id is the row id name that Android's CursorAdapter requires in a cursor.
         */
        public static final Field LocalId = new Field("_id");
        public static final Field MessageId = new Field("MESSAGE_ID");
        public static final Field MemberId = new Field("MEMBER_ID");
        public static final Field MsgFolderId = new Field("MSG_FOLDER_ID");
        public static final Field FromName = new Field("FROM_NAME");
        public static final Field FromEmail = new Field("FROM_EMAIL");
        public static final Field ToEmail = new Field("TO_EMAIL");
        public static final Field CC = new Field("CC");
        public static final Field FromEmailLowerCase = new Field("FROM_EMAIL_LOWER_CASE");
        public static final Field ToEmailLowerCase = new Field("TO_EMAIL_LOWER_CASE");
        public static final Field BodyText = new Field("BODY_TEXT");
        public static final Field BodyHTML = new Field("BODY_HTML");
        public static final Field BodyTextLowerCase = new Field("BODY_TEXT_LOWER_CASE");
        public static final Field Draft = new Field("DRAFT");
        public static final Field DraftHTML = new Field("DRAFT_HTML");
        public static final Field OriginalText = new Field("ORIGINAL_TEXT");
        public static final Field OriginalHTML = new Field("ORIGINAL_HTML");
        public static final Field IsContentLoaded = new Field("IS_CONTENT_LOADED");
        public static final Field IsRead = new Field("IS_READ");
        public static final Field IsReplied = new Field("IS_REPLIED");
        public static final Field IsForwarded = new Field("IS_FORWARDED");
        public static final Field IsFlagged = new Field("IS_FLAGGED");
        public static final Field ColorFlag = new Field("COLOR_FLAG");
        public static final Field DateReceived = new Field("DATE_RECEIVED");
        public static final Field IsMsgMoving = new Field("IS_MSG_MOVING");
        public static final Field IsMsgActive = new Field("IS_MSG_ACTIVE");
        public static final Field IdOfDraftOnWhichMsgIsBased = new Field("ID_OF_DRAFT_ON_WHICH_MSG_IS_BASED");
        public static final Field IsSnoozed = new Field("IS_SNOOZED");
        public static final Field DateSnoozed = new Field("DATE_SNOOZED");

        /**
         * Every column of MESSAGES.
         */
        public static List<Field> getAllFields() {
            // The order is shared columns first, then the nine MESSAGES-only ones, so a caller
            // using this list as a projection gets that column order.
            List<Field> fields = toFields(SHARED_MESSAGE_COLUMNS);
            // Three names come from the constants' getColumnName, so renaming IsMsgActive,
            // IdOfDraftOnWhichMsgIsBased or IsSnoozed updates this list too. The six literals must
            // be kept in step by hand, three of them with DraftHTML, OriginalText and
            // OriginalHTML.
            fields.addAll(toFields("DRAFT_HTML", "ORIGINAL_TEXT", "ORIGINAL_HTML", "IS_IGNORE_ORIGINAL",
                    IsMsgActive.getColumnName(), "ORIGINAL_ACCOUNT", IdOfDraftOnWhichMsgIsBased.getColumnName(),
                    "CLIENT_MESSAGE_ID", IsSnoozed.getColumnName()));
            return fields;
        }
    }

    /**
     * These constants repeat MessageFields names as separate Field objects; only SEARCH_STRING
     * belongs to SEARCH_MESSAGES alone.
     */
    public static class SearchMessageFields {
        public static final Field MemberId = new Field("MEMBER_ID");
        public static final Field FromEmail = new Field("FROM_EMAIL");
        public static final Field MsgFolderId = new Field("MSG_FOLDER_ID");
        public static final Field SearchString = new Field("SEARCH_STRING");

        /**
         * Every column of SEARCH_MESSAGES.
         */
        public static List<Field> getAllSearchMessageFields() {
            List<Field> fields = toFields(SHARED_MESSAGE_COLUMNS);
            // The SearchString constant itself is appended, so the list ends with SEARCH_STRING
            // and has no MESSAGES-only column such as DRAFT_HTML.
            fields.add(SearchString);
            return fields;
        }
    }

    public static class FolderFields {
        public static final Field FolderId = new Field("FOLDER_ID");
        public static final Field FolderName = new Field("FOLDER_NAME");
        public static final Field MessageCount = new Field("MESSAGE_COUNT");
        public static final Field IsFolderActive = new Field("IS_FOLDER_ACTIVE");
    }

    /**
     * AccountEngine filters on UserEmail, and Account reads IsIMAPAccount, treating 1 as an IMAP
     * account.
     */
    public static class AccountsFields {
        public static final Field MemberId = new Field("MEMBER_ID");
        public static final Field Token = new Field("TOKEN");
        public static final Field UserEmail = new Field("USER_EMAIL");
        public static final Field IsIMAPAccount = new Field("IS_IMAP_ACCOUNT");
    }

    public static class AvatarColorsFields {
        public static final Field Email = new Field("EMAIL");
    }

    /**
     * Both sync tables pair EVENT_ID with an ID column. MESSAGE_ID here and FOLDER_ID in the next
     * class reuse names from MessageFields and FolderFields as separate Field objects.
     */
    public static class LocalSyncDataFields {
        public static final Field MessageId = new Field("MESSAGE_ID");
        public static final Field EventId = new Field("EVENT_ID");
    }

    public static class LocalSyncFolderDataFields {
        public static final Field FolderId = new Field("FOLDER_ID");
        public static final Field EventId = new Field("EVENT_ID");
    }

    /**
     * Unlike the classes above, these are enum constants rather than Field objects. A column name
     * comes from name(); for example, FOLDER_ID.name() is "FOLDER_ID".
     */
    public enum FiltersFields {
        FOLDER_ID, FILTER_TYPE, FILTER_STRING, MEMBER_ID, LAST_UPDATE_OF_MESSAGES
    }

    public enum GroupsFields {
        GROUP_ID, GROUP_TYPE, GROUP_NAME, MEMBER_ID
    }
}
