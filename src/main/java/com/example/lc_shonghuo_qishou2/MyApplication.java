package com.example.lc_shonghuo_qishou2;

import android.app.Application;

import com.example.lc_shonghuo_qishou2.utils.PreferenceUtil;

public class MyApplication extends Application {
    /**
     * The stored login (user id, token, nickname, sex, phone, password hash).
     */
    public static PreferenceUtil mSharedPreferences;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before any activity is created, so screens may read it without a null check.
        mSharedPreferences = PreferenceUtil.getInstances(this);
    }
}
