package com.example.lc_shonghuo_qishou2.ui.data;

import android.os.Parcel;

/**
 * One 已取消 row; data holds the order's whole JSON for the detail screen.
 */
public class YiQuXiaoData {
    public String order_id;
    public String order_yqx_sj;
    public String order_yqx_qjmc;
    public String order_yqx_qjdz;
    public String order_yqx_sjmx;
    public String order_yqx_sjdz;
    public String order_yqx_bz;
    /**
     * Must stay a JSON object for OrderActivity's Map parse.
     */
    public String data;

    public YiQuXiaoData(Parcel in) {
    }
}
