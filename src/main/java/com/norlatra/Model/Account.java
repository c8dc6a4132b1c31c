package com.norlatra.Model;

import android.database.Cursor;

import com.norlatra.ToolsAndConstants.DBConstants.AccountsFields;

/**
 * An account, read from a row of the ACCOUNTS table.
 */
public class Account {

    private final boolean mIsIMAPAccount;

    public Account(Cursor cursor) {
        mIsIMAPAccount = cursor.getInt(cursor.getColumnIndexOrThrow(AccountsFields.IsIMAPAccount.getColumnName())) == 1;
    }

    public boolean getIsIMAPAccount() {
        return mIsIMAPAccount;
    }
}
