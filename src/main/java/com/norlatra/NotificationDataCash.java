/*
 * Persists per-id notification state as JSON strings in a private SharedPreferences file, keyed by
 * the decimal string of a long id. save serializes a NotificationData with Gson and writes it;
 * getNotificationData reads it back and deserializes it, returning null when the key is absent.
 * isContainsNotificationData, remove and clear work on the same keys. All instances read and write
 * the same named preferences file.
 */
package com.norlatra;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import java.util.ArrayList;

public class NotificationDataCash {
    private static final String NOTIFICATIONS_DATA = "notifications_data";

    /**
     * Initialized when an instance is constructed, so the application context must already be
     * available by then.
     */
    private SharedPreferences mSharedPreferences =
            Mail2WorldApplication.getAppContext().getSharedPreferences(NOTIFICATIONS_DATA, Context.MODE_PRIVATE);


    /**
     * Writes with apply(), which updates the in-memory preferences at once and saves to disk in
     * the background; an existing entry for the same id is overwritten.
     */
    public void save(long id, NotificationData notificationData){
        String notificationDataStr = new Gson().toJson(notificationData);

        mSharedPreferences
                .edit()
                .putString(String.valueOf(id), notificationDataStr)
                .apply();
    }


    public boolean isContainsNotificationData(long id){
        return mSharedPreferences.contains(String.valueOf(id));
    }

    
    /**
     * Returns null for an id that was never saved or was removed. Lists that were null when saved
     * come back null.
     */
    public NotificationData getNotificationData(long id){
        String notificationDataStr = mSharedPreferences.getString(String.valueOf(id), null);

        if (notificationDataStr == null) {
            return null;
        } else {
            return new Gson().fromJson(notificationDataStr, NotificationData.class);
        }
    }


    /**
     * Clears every key in the preferences file, not only one notification's entry.
     */
    public void clear(){
        mSharedPreferences.edit().clear().apply();
    }


    public void remove(long id) {
        mSharedPreferences
                .edit()
                .remove(String.valueOf(id))
                .apply();
    }


    /**
     * Gson serializes this holder field by field, so renaming a field changes its stored JSON key
     * and older entries no longer fill it on read.
     */
    public static class NotificationData {

        ArrayList<String> mIdMessages;
        ArrayList<String> mIdSnoozedMessages;
        /**
         * The text fields start empty, while the two id lists start null until set.
         */
        String mNames = "";
        String mBigText = "";
        String mNamesSnoozed = "";
        String mBigTextSnoozed = "";
        int mNotificationId;

        public ArrayList<String> getIdMessages() {
            return mIdMessages;
        }

        public void setIdMessages(ArrayList<String> idMessages) {
            mIdMessages = idMessages;
        }

        public ArrayList<String> getIdSnoozedMessages() {
            return mIdSnoozedMessages;
        }

        public void setIdSnoozedMessages(ArrayList<String> idSnoozedMessages) {
            mIdSnoozedMessages = idSnoozedMessages;
        }

        public String getNames() {
            return mNames;
        }

        public void setNames(String names){
            mNames = names;
        }

        public String getBigText() {
            return mBigText;
        }

        public void setBigText(String bigText) {
            mBigText = bigText;
        }

        public String getNamesSnoozed() {
            return mNamesSnoozed;
        }

        public void setNamesSnoozed(String namesSnoozed) {
            mNamesSnoozed = namesSnoozed;
        }

        public String getBigTextSnoozed() {
            return mBigTextSnoozed;
        }

        public void setBigTextSnoozed(String bigTextSnoozed) {
            mBigTextSnoozed = bigTextSnoozed;
        }

        public int getNotificationId() {
            return mNotificationId;
        }

        public void setNotificationId(int notificationId) {
            mNotificationId = notificationId;
        }
    }
}
