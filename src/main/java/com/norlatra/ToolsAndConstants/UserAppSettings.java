/*
 * Keeps the user's settings in one private SharedPreferences file, with a getter and a setter per
 * setting. Getters pass each setting's default to the read, so nothing is ever initialized.
 * Setters open their own editor and apply it, which updates the in-memory copy at once and writes
 * to disk in the background. Switches are longs, text settings are Strings, the sync day count is
 * an int, and choice settings store an enum constant's name that getters turn back with valueOf.
 */
package com.norlatra.ToolsAndConstants;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The user's settings, each kept in the app's "user_app_settings" preferences under its own name.
 * A setting never written reads as its default. Flags are 1 for on and 0 for off.
 */
public class UserAppSettings {

    /**
     * Every enum here is stored by constant name. Renaming or removing a constant makes a value
     * saved under the old name throw IllegalArgumentException in its getter's valueOf; reordering
     * constants does not affect stored values.
     */
    public enum AppLanguage {
        ENGLISH, JAPANESE, TURKISH
    }

    public enum UndoTimer {
        SECONDS_3, SECONDS_5, SECONDS_10
    }

    public enum LightColorNotification {
        DEFAULT, WHITE, NONE
    }

    public enum Vibration {
        DEFAULT, SHORT, NONE
    }

    public enum ContactImage {
        NORMAL, SMALL, NONE
    }

    public enum Snippets {
        ONE_LINE, TWO_LINES, NONE
    }

    public enum AutoAdvance {
        NEWER, OLDER, LIST
    }

    public enum Theme {
        LIGHT, DARK
    }

    public enum SyncFrequency {
        AUTO, MINUTES_15, MANUAL
    }

    /**
     * Changing this name points at a different file, so every setting would read as its default
     * again.
     */
    private static final String PREFERENCES_NAME = "user_app_settings";

    private final SharedPreferences mPreferences;

    public UserAppSettings(Context context) {
        // MODE_PRIVATE limits the file to this app, and every instance built with any context of
        // the app shares the same file and values.
        mPreferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Puts every setting back to its default by forgetting every stored value.
     */
    public void setDefaultValue() {
        // Clears every key in the file, including UserLogin, UserPassword, UserPin and
        // DefaultAccountEmail, not only display settings. Afterwards each getter returns its
        // default; for example, getIsShowingNotification gives 1 and getDaysOfMailToSync gives 30.
        mPreferences.edit().clear().apply();
    }

    /**
     * Flags are read with getLong, so a key of this name written as an int or boolean would make
     * the read throw ClassCastException. Values are not range-checked: a stored 2 comes back as 2.
     */
    public long getIsShowingNotification() {
        return mPreferences.getLong("IsShowingNotification", 1);
    }

    /**
     * Each setter is a separate apply, so setting several flags gives several writes. A read right
     * after, in the same process, already sees the new value.
     */
    public void setIsShowingNotification(long value) {
        mPreferences.edit().putLong("IsShowingNotification", value).apply();
    }

    /**
     * Defaults to 1, the same as IsShowingNotification.
     */
    public long getIsPlayingNotificationSound() {
        return mPreferences.getLong("IsPlayingNotificationSound", 1);
    }

    public void setIsPlayingNotificationSound(long value) {
        mPreferences.edit().putLong("IsPlayingNotificationSound", value).apply();
    }

    public long getIsOpenLinksInBrowser() {
        return mPreferences.getLong("IsOpenLinksInBrowser", 0);
    }

    public void setIsOpenLinksInBrowser(long value) {
        mPreferences.edit().putLong("IsOpenLinksInBrowser", value).apply();
    }

    public long getIsBbcMyself() {
        return mPreferences.getLong("IsBbcMyself", 0);
    }

    public void setIsBbcMyself(long value) {
        mPreferences.edit().putLong("IsBbcMyself", value).apply();
    }

    /**
     * Defaults to 1, while the neighbouring IsAppLock and IsFingerPrint switches default to 0.
     */
    public long getIsSavePassword() {
        return mPreferences.getLong("IsSavePassword", 1);
    }

    public void setIsSavePassword(long value) {
        mPreferences.edit().putLong("IsSavePassword", value).apply();
    }

    public long getIsAppLock() {
        return mPreferences.getLong("IsAppLock", 0);
    }

    public void setIsAppLock(long value) {
        mPreferences.edit().putLong("IsAppLock", value).apply();
    }

    public long getIsFingerPrint() {
        return mPreferences.getLong("IsFingerPrint", 0);
    }

    public void setIsFingerPrint(long value) {
        mPreferences.edit().putLong("IsFingerPrint", value).apply();
    }

    /**
     * On by default, though all four swipe action getters default to ActionSwipe.ActionName.NONE.
     */
    public long getIsSwipeActions() {
        return mPreferences.getLong("IsSwipeActions", 1);
    }

    public void setIsSwipeActions(long value) {
        mPreferences.edit().putLong("IsSwipeActions", value).apply();
    }

    public long getIsAutofitMessages() {
        return mPreferences.getLong("IsAutofitMessages", 1);
    }

    public void setIsAutofitMessages(long value) {
        mPreferences.edit().putLong("IsAutofitMessages", value).apply();
    }

    /**
     * Of the four confirmation switches, deleting and marking spam default to 1, while sending and
     * moving default to 0.
     */
    public long getIsConfBeforeDeleting() {
        return mPreferences.getLong("IsConfBeforeDeleting", 1);
    }

    public void setIsConfBeforeDeleting(long value) {
        mPreferences.edit().putLong("IsConfBeforeDeleting", value).apply();
    }

    public long getIsConfBeforeSending() {
        return mPreferences.getLong("IsConfBeforeSending", 0);
    }

    public void setIsConfBeforeSending(long value) {
        mPreferences.edit().putLong("IsConfBeforeSending", value).apply();
    }

    public long getIsConfBeforeMoving() {
        return mPreferences.getLong("IsConfBeforeMoving", 0);
    }

    public void setIsConfBeforeMoving(long value) {
        mPreferences.edit().putLong("IsConfBeforeMoving", value).apply();
    }

    public long getIsConfBeforeMarkingSpam() {
        return mPreferences.getLong("IsConfBeforeMarkingSpam", 1);
    }

    public void setIsConfBeforeMarkingSpam(long value) {
        mPreferences.edit().putLong("IsConfBeforeMarkingSpam", value).apply();
    }

    /**
     * On by default; the undo timer choice is stored separately under UndoTimer.
     */
    public long getIsAllowUndoActions() {
        return mPreferences.getLong("IsAllowUndoActions", 1);
    }

    public void setIsAllowUndoActions(long value) {
        mPreferences.edit().putLong("IsAllowUndoActions", value).apply();
    }

    public long getIsAllowQuickReplyActions() {
        return mPreferences.getLong("IsAllowQuickReplyActions", 1);
    }

    public void setIsAllowQuickReplyActions(long value) {
        mPreferences.edit().putLong("IsAllowQuickReplyActions", value).apply();
    }

    /**
     * Getter, setter and key all use the spelling IsAllowQuickReseponses, so changing it in one
     * place only would make the two sides use different keys.
     */
    public long getIsAllowQuickReseponses() {
        return mPreferences.getLong("IsAllowQuickReseponses", 1);
    }

    public void setIsAllowQuickReseponses(long value) {
        mPreferences.edit().putLong("IsAllowQuickReseponses", value).apply();
    }

    /**
     * The getter and setter names differ by the Is prefix, but both use the key
     * IsSyncSettingsCustomizePerAccount.
     */
    public long getIsSyncSettingsCustomizePerAccount() {
        return mPreferences.getLong("IsSyncSettingsCustomizePerAccount", 0);
    }

    public void setSyncSettingsCustomizePerAccount(long value) {
        mPreferences.edit().putLong("IsSyncSettingsCustomizePerAccount", value).apply();
    }

    /**
     * Defaults to 0, like IsSyncSettingsCustomizePerAccount.
     */
    public long getIsCostomizePerAccountNotification() {
        return mPreferences.getLong("IsCostomizePerAccountNotification", 0);
    }

    public void setIsCostomizePerAccountNotification(long value) {
        mPreferences.edit().putLong("IsCostomizePerAccountNotification", value).apply();
    }

    /**
     * The three action slots default to 0, 1 and 2, so each differs on a fresh install. They are
     * plain numbers with no enum here.
     */
    public long getFNotificationAction() {
        return mPreferences.getLong("FNotificationAction", 0);
    }

    public void setFNotificationAction(long value) {
        mPreferences.edit().putLong("FNotificationAction", value).apply();
    }

    public long getSNotificationAction() {
        return mPreferences.getLong("SNotificationAction", 1);
    }

    public void setSNotificationAction(long value) {
        mPreferences.edit().putLong("SNotificationAction", value).apply();
    }

    public long getTNotificationAction() {
        return mPreferences.getLong("TNotificationAction", 2);
    }

    public void setTNotificationAction(long value) {
        mPreferences.edit().putLong("TNotificationAction", value).apply();
    }

    /**
     * Defaults to 1, like IsAutoDetectMissingAttachments; IsAutoDetectHighUrgency defaults to 0.
     */
    public long getIsPrefetchEmails() {
        return mPreferences.getLong("IsPrefetchEmails", 1);
    }

    public void setIsPrefetchEmails(long value) {
        mPreferences.edit().putLong("IsPrefetchEmails", value).apply();
    }

    public long getIsAutoDetectMissingAttachments() {
        return mPreferences.getLong("IsAutoDetectMissingAttachments", 1);
    }

    public void setIsAutoDetectMissingAttachments(long value) {
        mPreferences.edit().putLong("IsAutoDetectMissingAttachments", value).apply();
    }

    public long getIsAutoDetectHighUrgency() {
        return mPreferences.getLong("IsAutoDetectHighUrgency", 0);
    }

    public void setIsAutoDetectHighUrgency(long value) {
        mPreferences.edit().putLong("IsAutoDetectHighUrgency", value).apply();
    }

    /**
     * Both receipt requests default to 0.
     */
    public long getIsRequestReadReceipt() {
        return mPreferences.getLong("IsRequestReadReceipt", 0);
    }

    public void setIsRequestReadReceipt(long value) {
        mPreferences.edit().putLong("IsRequestReadReceipt", value).apply();
    }

    public long getIsRequestDeliveryReceipt() {
        return mPreferences.getLong("IsRequestDeliveryReceipt", 0);
    }

    public void setIsRequestDeliveryReceipt(long value) {
        mPreferences.edit().putLong("IsRequestDeliveryReceipt", value).apply();
    }

    public long getIsShowCcBcc() {
        return mPreferences.getLong("IsShowCcBcc", 0);
    }

    public void setIsShowCcBcc(long value) {
        mPreferences.edit().putLong("IsShowCcBcc", value).apply();
    }

    /**
     * IsHideTopHeaderAndCompose and IsHideTopHeader are separate keys, each defaulting to 0;
     * nothing here makes one follow the other.
     */
    public long getIsHideTopHeaderAndCompose() {
        return mPreferences.getLong("IsHideTopHeaderAndCompose", 0);
    }

    public void setIsHideTopHeaderAndCompose(long value) {
        mPreferences.edit().putLong("IsHideTopHeaderAndCompose", value).apply();
    }

    public long getIsHideTopHeader() {
        return mPreferences.getLong("IsHideTopHeader", 0);
    }

    public void setIsHideTopHeader(long value) {
        mPreferences.edit().putLong("IsHideTopHeader", value).apply();
    }

    public long getIsHideQuotedText() {
        return mPreferences.getLong("IsHideQuotedText", 0);
    }

    public void setIsHideQuotedText(long value) {
        mPreferences.edit().putLong("IsHideQuotedText", value).apply();
    }

    /**
     * Badge counter defaults are 1 for shown, 0 for all-account and 0 for new-e-mail-only.
     */
    public long getIsShowBadgeCounter() {
        return mPreferences.getLong("IsShowBadgeCounter", 1);
    }

    public void setIsShowBadgeCounter(long value) {
        mPreferences.edit().putLong("IsShowBadgeCounter", value).apply();
    }

    public long getIsAllAccountBadgeCounter() {
        return mPreferences.getLong("IsAllAccountBadgeCounter", 0);
    }

    public void setIsAllAccountBadgeCounter(long value) {
        mPreferences.edit().putLong("IsAllAccountBadgeCounter", value).apply();
    }

    public long getIsShowNewEmailOnlyBadgeCounter() {
        return mPreferences.getLong("IsShowNewEmailOnlyBadgeCounter", 0);
    }

    public void setIsShowNewEmailOnlyBadgeCounter(long value) {
        mPreferences.edit().putLong("IsShowNewEmailOnlyBadgeCounter", value).apply();
    }

    public long getIsSignaturePerAccount() {
        return mPreferences.getLong("IsSignaturePerAccount", 0);
    }

    public void setIsSignaturePerAccount(long value) {
        mPreferences.edit().putLong("IsSignaturePerAccount", value).apply();
    }

    /**
     * Defaults to 1, while IsSignaturePerAccount defaults to 0.
     */
    public long getIsSignatureAutoInsert() {
        return mPreferences.getLong("IsSignatureAutoInsert", 1);
    }

    public void setIsSignatureAutoInsert(long value) {
        mPreferences.edit().putLong("IsSignatureAutoInsert", value).apply();
    }

    /**
     * These defaults match Notification.setDefault: "Default" for the incoming sound and "None"
     * for the outgoing one.
     */
    public String getToneIncomingMessages() {
        return mPreferences.getString("ToneIncomingMessages", "Default");
    }

    public void setToneIncomingMessages(String value) {
        mPreferences.edit().putString("ToneIncomingMessages", value).apply();
    }

    public String getToneOutgoingMessages() {
        return mPreferences.getString("ToneOutgoingMessages", "None");
    }

    public void setToneOutgoingMessages(String value) {
        mPreferences.edit().putString("ToneOutgoingMessages", value).apply();
    }

    /**
     * Reads "" until a login is stored. Passing null to setUserLogin removes the key, so the
     * getter then returns "" again.
     */
    public String getUserLogin() {
        return mPreferences.getString("UserLogin", "");
    }

    public void setUserLogin(String value) {
        mPreferences.edit().putString("UserLogin", value).apply();
    }

    /**
     * Like UserLogin, this reads "" when unset and is removed by setDefaultValue along with every
     * other key.
     */
    public String getUserPassword() {
        return mPreferences.getString("UserPassword", "");
    }

    public void setUserPassword(String value) {
        mPreferences.edit().putString("UserPassword", value).apply();
    }

    /**
     * Reads "" when unset; nothing here checks its length or content.
     */
    public String getUserPin() {
        return mPreferences.getString("UserPin", "");
    }

    public void setUserPin(String value) {
        mPreferences.edit().putString("UserPin", value).apply();
    }

    /**
     * Returns "" when no default account was stored, which is also the value after
     * setDefaultValue.
     */
    public String getDefaultAccountEmail() {
        return mPreferences.getString("DefaultAccountEmail", "");
    }

    public void setDefaultAccountEmail(String value) {
        mPreferences.edit().putString("DefaultAccountEmail", value).apply();
    }

    /**
     * The default goes in as a name and comes back through valueOf: an unset LightColor reads
     * "DEFAULT" and returns LightColorNotification.DEFAULT. The setter calls value.name(), so a
     * null value throws NullPointerException before anything is written.
     */
    public LightColorNotification getLightColor() {
        return LightColorNotification.valueOf(mPreferences.getString("LightColor", LightColorNotification.DEFAULT.name()));
    }

    public void setLightColor(LightColorNotification value) {
        mPreferences.edit().putString("LightColor", value.name()).apply();
    }

    /**
     * Same pattern as LightColor, under the key Vibrate with default Vibration.DEFAULT.
     */
    public Vibration getVibrate() {
        return Vibration.valueOf(mPreferences.getString("Vibrate", Vibration.DEFAULT.name()));
    }

    public void setVibrate(Vibration value) {
        mPreferences.edit().putString("Vibrate", value.name()).apply();
    }

    /**
     * Defaults to ContactImage.NORMAL; Snippets below defaults to ONE_LINE.
     */
    public ContactImage getUserAvatarSize() {
        return ContactImage.valueOf(mPreferences.getString("UserAvatarSize", ContactImage.NORMAL.name()));
    }

    public void setUserAvatarSize(ContactImage value) {
        mPreferences.edit().putString("UserAvatarSize", value.name()).apply();
    }

    public Snippets getUserSnippetsSize() {
        return Snippets.valueOf(mPreferences.getString("UserSnippetsSize", Snippets.ONE_LINE.name()));
    }

    public void setUserSnippetsSize(Snippets value) {
        mPreferences.edit().putString("UserSnippetsSize", value.name()).apply();
    }

    /**
     * The default comes from BuildConstants.DEFAULT_VALUE_SET_LANGUAGE rather than from a constant
     * in this class, so changing that build value changes what an unset Language reads.
     */
    public AppLanguage getLanguage() {
        return AppLanguage.valueOf(mPreferences.getString("Language", BuildConstants.DEFAULT_VALUE_SET_LANGUAGE.name()));
    }

    public void setLanguage(AppLanguage value) {
        mPreferences.edit().putString("Language", value.name()).apply();
    }

    /**
     * The four swipe keys RSSwipeAction, RLSwipeAction, LLSwipeAction and LSSwipeAction each
     * default to NONE on their own; setting one leaves the others as they were.
     */
    public ActionSwipe.ActionName getRSSwipeAction() {
        return ActionSwipe.ActionName.valueOf(mPreferences.getString("RSSwipeAction", ActionSwipe.ActionName.NONE.name()));
    }

    public void setRSSwipeAction(ActionSwipe.ActionName value) {
        mPreferences.edit().putString("RSSwipeAction", value.name()).apply();
    }

    public ActionSwipe.ActionName getRLSwipeAction() {
        return ActionSwipe.ActionName.valueOf(mPreferences.getString("RLSwipeAction", ActionSwipe.ActionName.NONE.name()));
    }

    public void setRLSwipeAction(ActionSwipe.ActionName value) {
        mPreferences.edit().putString("RLSwipeAction", value.name()).apply();
    }

    public ActionSwipe.ActionName getLLSwipeAction() {
        return ActionSwipe.ActionName.valueOf(mPreferences.getString("LLSwipeAction", ActionSwipe.ActionName.NONE.name()));
    }

    public void setLLSwipeAction(ActionSwipe.ActionName value) {
        mPreferences.edit().putString("LLSwipeAction", value.name()).apply();
    }

    public ActionSwipe.ActionName getLSSwipeAction() {
        return ActionSwipe.ActionName.valueOf(mPreferences.getString("LSSwipeAction", ActionSwipe.ActionName.NONE.name()));
    }

    public void setLSSwipeAction(ActionSwipe.ActionName value) {
        mPreferences.edit().putString("LSSwipeAction", value.name()).apply();
    }

    /**
     * Defaults to AutoAdvance.NEWER; a stored name outside NEWER, OLDER and LIST throws
     * IllegalArgumentException.
     */
    public AutoAdvance getAutoAdvance() {
        return AutoAdvance.valueOf(mPreferences.getString("AutoAdvance", AutoAdvance.NEWER.name()));
    }

    public void setAutoAdvance(AutoAdvance value) {
        mPreferences.edit().putString("AutoAdvance", value.name()).apply();
    }

    /**
     * An unset key reads "SECONDS_5" and returns UndoTimer.SECONDS_5.
     */
    public UndoTimer getUndoTimer() {
        return UndoTimer.valueOf(mPreferences.getString("UndoTimer", UndoTimer.SECONDS_5.name()));
    }

    public void setUndoTimer(UndoTimer value) {
        mPreferences.edit().putString("UndoTimer", value.name()).apply();
    }

    /**
     * Defaults to Theme.LIGHT, the first of its two constants.
     */
    public Theme getTheme() {
        return Theme.valueOf(mPreferences.getString("Theme", Theme.LIGHT.name()));
    }

    public void setTheme(Theme value) {
        mPreferences.edit().putString("Theme", value.name()).apply();
    }

    /**
     * Defaults to SyncFrequency.AUTO, independent of DaysOfMailToSync.
     */
    public SyncFrequency getSyncFrequency() {
        return SyncFrequency.valueOf(mPreferences.getString("SyncFrequency", SyncFrequency.AUTO.name()));
    }

    public void setSyncFrequency(SyncFrequency value) {
        mPreferences.edit().putString("SyncFrequency", value.name()).apply();
    }

    /**
     * Stored as an int through getInt and putInt, unlike the long flags, so switching either side
     * to long would throw ClassCastException on existing values. The default is 30.
     */
    public int getDaysOfMailToSync() {
        return mPreferences.getInt("DaysOfMailToSync", 30);
    }

    /**
     * The method name drops the final c of Sync but writes the same DaysOfMailToSync key the
     * getter reads.
     */
    public void setDaysOfMailToSyn(int value) {
        mPreferences.edit().putInt("DaysOfMailToSync", value).apply();
    }
}
