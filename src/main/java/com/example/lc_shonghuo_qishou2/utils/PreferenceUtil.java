/*
 * Wraps the private "user" SharedPreferences file with a string getter and named save and read
 * pairs for the login fields; each save is a single-key apply.
 */
package com.example.lc_shonghuo_qishou2.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The rider's stored login in one preferences file; RequestManager reads "userId" and "token" from
 * it for the uid and token headers.
 */
public class PreferenceUtil {
    private final SharedPreferences preferences;

    private PreferenceUtil(Context context) {
        preferences = context.getSharedPreferences("user", Context.MODE_PRIVATE);
    }

    public static PreferenceUtil getInstances(Context context) {
        // Each call builds a new wrapper, but all of them read and write the same file.
        return new PreferenceUtil(context);
    }

    public String getPreferenceString(String key) {
        // A key never saved reads as the empty string, not null, as it does after a failed login.
        return preferences.getString(key, "");
    }

    private void save(String key, String value) {
        // apply changes the in-memory values at once and writes the file in the background, so a
        // read right after a save already sees the new value.
        preferences.edit().putString(key, value).apply();
    }

    public String readUserName() {
        return getPreferenceString("userName");
    }

    public void saveUserName(String userName) {
        save("userName", userName);
    }

    public String readUserSex() {
        return getPreferenceString("userSex");
    }

    public void saveUserSex(String userSex) {
        save("userSex", userSex);
    }

    public String readPhone() {
        return getPreferenceString("phone");
    }

    public void savePhone(String phone) {
        save("phone", phone);
    }

    public String readLoginPwd() {
        return getPreferenceString("loginPwd");
    }

    public void saveLoginPwd(String loginPwd) {
        save("loginPwd", loginPwd);
    }

    public void saveUserID(String userId) {
        save("userId", userId);
    }

    public void saveToken(String token) {
        save("token", token);
    }
}
