/*
 * Wraps one private SharedPreferences file. Each getter reads a key with a default, and each
 * setter writes it with apply, which saves in the background without blocking.
 */
package com.example.module.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's small settings: the last user name, each user's fingerprint login flag and the
 * anniversary dialogs' "no reminder today".
 */
public class SaveDataUtil {

    private final SharedPreferences sp;

    public SaveDataUtil(Context context) {
        sp = context.getSharedPreferences("save_data", Context.MODE_PRIVATE);
    }

    public String getUserName() {
        // An empty string, not null, means no user name has been saved yet.
        return sp.getString("UserName", "");
    }

    public void setUserName(String userName) {
        sp.edit().putString("UserName", userName).apply();
    }

    public boolean getIsFingerprint(String userName) {
        // The key carries the user name, so each account has its own flag; user a is stored as
        // IsFingerprint_a, and an unset flag reads false.
        return sp.getBoolean("IsFingerprint_" + userName, false);
    }

    public void setIsFingerprint(String userName, boolean isFingerprint) {
        sp.edit().putBoolean("IsFingerprint_" + userName, isFingerprint).apply();
    }

    /**
     * The flag and its date are kept apart; callers pair them to mean "today only".
     */
    public boolean getNoRemindJoinParty() {
        return sp.getBoolean("NoRemindJoinParty", false);
    }

    public void setNoRemindJoinParty(boolean noRemind) {
        sp.edit().putBoolean("NoRemindJoinParty", noRemind).apply();
    }

    public String getNoRemindJoinPartyDate() {
        return sp.getString("NoRemindJoinPartyDate", "");
    }

    public void setNoRemindJoinPartyDate(String date) {
        sp.edit().putString("NoRemindJoinPartyDate", date).apply();
    }

    /**
     * Follows the same pattern as the party pair, under its own keys.
     */
    public boolean getNoRemindPersonBirthday() {
        return sp.getBoolean("NoRemindPersonBirthday", false);
    }

    public void setNoRemindPersonBirthday(boolean noRemind) {
        sp.edit().putBoolean("NoRemindPersonBirthday", noRemind).apply();
    }

    public String getNoRemindPersonBirthdayDate() {
        return sp.getString("NoRemindPersonBirthdayDate", "");
    }

    public void setNoRemindPersonBirthdayDate(String date) {
        sp.edit().putString("NoRemindPersonBirthdayDate", date).apply();
    }
}
