package com.norlatra.db.model;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import com.norlatra.ToolsAndConstants.DBConstants.MessageFields;
import com.norlatra.ToolsAndConstants.DBConstants.SearchMessageFields;
import com.norlatra.Wrappers.DBWrappers.Field;

import java.util.ArrayList;
import java.util.List;

/**
 * Query-only provider reached through URI: its update copies the MESSAGES rows matching the where
 * clause into SEARCH_MESSAGES, with the SEARCH_STRING given in values. It owns no table.
 */
public class CopyMessageToSearchMessageTableModel extends SQLiteTableProvider {

    public static final String QUERY = "copy_message_from_message_table_to_search";

    public static final Uri URI = Uri.parse("content://"
            + "com.srtmail.ContentProviders.DataBaseContentProvider" + '/' + "SEARCH_MESSAGES"
            + '/' + QUERY);

    public CopyMessageToSearchMessageTableModel() {
        super("");
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public Uri getBaseUri() {
        return URI;
    }

    @Override
    public int update(SQLiteDatabase db, ContentValues values, String where, String[] whereArgs) {
        // Every SEARCH_MESSAGES column but SEARCH_STRING stands in MESSAGES too. The local id is
        // left out: a copy gets its own _id, and a second copy of the same MESSAGE_ID replaces
        // the first.
        StringBuilder columns = new StringBuilder();
        for (Field field : SearchMessageFields.getAllSearchMessageFields()) {
            String column = field.getColumnName();
            if (!column.equals(SearchMessageFields.SearchString.getColumnName())
                    && !column.equals(MessageFields.LocalId.getColumnName())) {
                columns.append(field).append(", ");
            }
        }
        String sql = "INSERT OR REPLACE INTO " + "SEARCH_MESSAGES" + " (" + columns + SearchMessageFields.SearchString
                + ") SELECT " + columns + "? FROM " + "MESSAGES"
                + (where == null ? "" : " WHERE " + where);

        List<Object> args = new ArrayList<>();
        args.add(values.getAsString(SearchMessageFields.SearchString.getColumnName()));
        if (whereArgs != null) {
            for (String arg : whereArgs) {
                args.add(arg);
            }
        }
        db.execSQL(sql, args.toArray());
        return 0;
    }
}
