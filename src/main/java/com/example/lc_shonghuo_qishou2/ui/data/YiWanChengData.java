package com.example.lc_shonghuo_qishou2.ui.data;

import android.os.Parcel;

/**
 * One 已完成 row; data holds the order's whole JSON for the detail screen.
 */
public class YiWanChengData {
    public String order_id;
    public String order_ywc_sj;
    public String order_ywc_qjmc;
    public String order_ywc_qjdz;
    public String order_ywc_sjmc;
    public String order_ywc_sjdz;
    /**
     * Must stay a JSON object for OrderActivity's Map parse.
     */
    public String data;

    public YiWanChengData(Parcel in) {
    }
}
