/*
 * Collects one member's notification settings and turns them into ContentValues for the
 * NOTIFICATION table. A caller sets the member ID, usually calls setDefault, then calls
 * toContentValue. The class has no getters, so values only leave it through toContentValue.
 */
package com.norlatra.Model;

import android.content.ContentValues;

import com.norlatra.db.model.NotificationModel.Columns;

/**
 * The notification settings of one member, as a row of the NOTIFICATION table.
 */
public class Notification {

    /**
     * Stays null until setMemberID is called, and toContentValue puts it even when null.
     */
    private String mMemberID;
    private boolean mIsAllowNotification;
    private boolean mIsSound;
    private String mReceivedEmailsSound;
    private String mSentEmailsSound;
    private String mLight;
    private String mVibrate;
    private boolean mIsSmartNotification;
    private boolean mIsSpecificFolders;
    private boolean mIsSpecificSenders;
    private boolean mIsSpecificSounds;
    private boolean mIsDoNotDistrubMode;
    /**
     * setDefault sets both times and the mode to 0.
     */
    private long mDoNotDistrubFrom;
    private long mDoNotDistrubTo;
    private int mDoNotDistrubMode;

    public void setMemberID(String memberID) {
        mMemberID = memberID;
    }

    /**
     * The defaults the NOTIFICATION table declares: notifications and sound on, received sound
     * "Default", sent sound "None", light and vibration "Default", every other switch off.
     */
    public void setDefault() {
        // Without this call the fields keep Java defaults: every switch false, every number 0, and
        // every sound, light and vibration string null.
        mIsAllowNotification = true;
        mIsSound = true;
        mReceivedEmailsSound = "Default";
        mSentEmailsSound = "None";
        mLight = "Default";
        mVibrate = "Default";
        mIsSmartNotification = false;
        mIsSpecificFolders = false;
        mIsSpecificSenders = false;
        mIsSpecificSounds = false;
        mIsDoNotDistrubMode = false;
        mDoNotDistrubFrom = 0;
        mDoNotDistrubTo = 0;
        mDoNotDistrubMode = 0;
    }

    /**
     * Puts all fifteen columns every time, including fields that were never set. Each boolean
     * becomes 1 or 0: for example, mIsSound true gives IsSound 1, and the default
     * mIsSmartNotification false gives 0.
     */
    public ContentValues toContentValue() {
        ContentValues values = new ContentValues();
        values.put(Columns.MemberID, mMemberID);
        values.put(Columns.IsAllowNotification, mIsAllowNotification ? 1 : 0);
        values.put(Columns.IsSound, mIsSound ? 1 : 0);
        values.put(Columns.ReceivedEmailsSound, mReceivedEmailsSound);
        values.put(Columns.SentEmailsSound, mSentEmailsSound);
        values.put(Columns.Light, mLight);
        values.put(Columns.Vibrate, mVibrate);
        values.put(Columns.IsSmartNotification, mIsSmartNotification ? 1 : 0);
        values.put(Columns.IsSpecificFolders, mIsSpecificFolders ? 1 : 0);
        values.put(Columns.IsSpecificSenders, mIsSpecificSenders ? 1 : 0);
        values.put(Columns.IsSpecificSounds, mIsSpecificSounds ? 1 : 0);
        values.put(Columns.IsDoNotDistrubMode, mIsDoNotDistrubMode ? 1 : 0);
        values.put(Columns.DoNotDistrubFrom, mDoNotDistrubFrom);
        values.put(Columns.DoNotDistrubTo, mDoNotDistrubTo);
        values.put(Columns.DoNotDistrubMode, mDoNotDistrubMode);
        return values;
    }
}
