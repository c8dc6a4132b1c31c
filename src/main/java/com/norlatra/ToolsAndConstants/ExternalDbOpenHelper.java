/*
 * Opens mail.db at version 1 and leaves every table to the models in
 * DataBaseContentProvider.SCHEMA. SQLiteOpenHelper calls onCreate for a new file and onUpgrade
 * when the stored version is lower, and each of these loops over every model in the map's
 * iteration order.
 */
package com.norlatra.ToolsAndConstants;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.norlatra.ContentProviders.DataBaseContentProvider;
import com.norlatra.db.model.SQLiteTableProvider;

/**
 * Opens the mail database and builds or upgrades it through every model of
 * DataBaseContentProvider.SCHEMA.
 */
public class ExternalDbOpenHelper extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "mail.db";
    /**
     * Raising this number is what makes onUpgrade run on existing databases.
     */
    private static final int DATABASE_VERSION = 1;

    public ExternalDbOpenHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        for (SQLiteTableProvider table : DataBaseContentProvider.SCHEMA.values()) {
            table.onCreate(db);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        for (SQLiteTableProvider table : DataBaseContentProvider.SCHEMA.values()) {
            table.onUpgrade(db, oldVersion, newVersion);
        }
    }
}
