/*
 * Finds one account by e-mail. It queries DataBaseContentProvider.USER_URI through the application
 * context's ContentResolver, binding the e-mail as a selection argument, and builds an Account
 * from the first row.
 */
package com.norlatra.Model.AppDataEngine;

import android.database.Cursor;

import com.norlatra.ContentProviders.DataBaseContentProvider;
import com.norlatra.Mail2WorldApplication;
import com.norlatra.Model.Account;
import com.norlatra.ToolsAndConstants.DBConstants.AccountsFields;

/**
 * Reads accounts through DataBaseContentProvider.
 */
public class AccountEngine {

    /**
     * Returns null when no account has this e-mail.
     */
    public Account getAccountByEmail(String email) {
        Cursor cursor = Mail2WorldApplication.getAppContext().getContentResolver().query(
                DataBaseContentProvider.USER_URI, null, AccountsFields.UserEmail + "=?",
                new String[]{email}, null);
        if (cursor == null) {
            return null;
        }
        try {
            // Only the first matching row is read; finally closes the cursor even if Account's
            // constructor throws.
            return cursor.moveToFirst() ? new Account(cursor) : null;
        } finally {
            cursor.close();
        }
    }
}
