package com.norlatra.db.model;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

/**
 * One table or query of the mail database. The default operations work on the table named mName;
 * a model overrides those it answers differently.
 */
public abstract class SQLiteTableProvider {

    protected final String mName;

    public SQLiteTableProvider(String name) {
        mName = name;
    }

    public abstract Uri getBaseUri();

    public abstract void onCreate(SQLiteDatabase db);

    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public Cursor query(SQLiteDatabase db, String[] projection, String selection,
                        String[] selectionArgs, String sortOrder) {
        return db.query(mName, projection, selection, selectionArgs, null, null, sortOrder);
    }

    /**
     * A plain insert: returns the new row id, or -1 when a constraint such as UNIQUE refuses it.
     */
    public long insert(SQLiteDatabase db, ContentValues values) {
        return db.insert(mName, null, values);
    }

    public int update(SQLiteDatabase db, ContentValues values, String selection, String[] selectionArgs) {
        return db.update(mName, values, selection, selectionArgs);
    }

    public int delete(SQLiteDatabase db, String selection, String[] selectionArgs) {
        return db.delete(mName, selection, selectionArgs);
    }
}
