/*
 * Picks the REST base address for an email account: IMAP accounts go to the IMAP endpoint, while
 * non-IMAP and unknown accounts go to the main REST endpoint. Account lookups are cached by email
 * in a static map shared by all callers.
 */
package com.norlatra.ToolsAndConstants;

import android.content.Context;

import com.norlatra.Model.Account;
import com.norlatra.Model.AppDataEngine.AccountEngine;
import com.norlatra.utils.Log;

import java.util.HashMap;

public class NetworkConstants {
    public final static int REQUEST_TIMEOUT = 120000;
    public final static int REQUEST_TIMEOUT_IMAP = 180000;

    private final static String DEV_STABLE_NEW_BETADROID_REST_API_SERVER_ADDRESS = BuildConstants.RESTAPI;
    public final static String SERVER_ADDRESS_IMAP = BuildConstants.IMAPRESTAPI;
    /**
     * Nothing in this class removes entries, so an account's IMAP flag stays as it was when first
     * read; emails with no account are not stored and are looked up again on each call.
     */
    private static HashMap<String, Account> accountCache = new HashMap<>();

    public static String getServerAddress(Context context, String email) {
        String url;
        Account account;
        if (accountCache.containsKey(email)) {
            account = accountCache.get(email);
        } else {
            account = new AccountEngine().getAccountByEmail(email);
            if (account != null) accountCache.put(email, account);
        }
        // A null account falls through to the main REST address, so an unknown email is not an
        // error here.
        if (account != null && account.getIsIMAPAccount()) {
            url = BuildConstants.IMAPRESTAPI;
        } else {
            url = BuildConstants.RESTAPI;
        }
        Log.d("REST_API", "getServerAddress -> " + email + " -> " + url);
        return url;
    }
}
