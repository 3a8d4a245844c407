/*
 * Writes error messages to Android's log under one fixed app-wide tag.
 */
package com.example.lc_shonghuo_qishou2.utils;

public class Log {
    private static final String TAG = "lc_shonghuo_qishou2";

    public static void e(String msg) {
        android.util.Log.e(TAG, msg);
    }
}
