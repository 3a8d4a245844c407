package com.example.lc_shonghuo_qishou2.ui.data;

import android.os.Parcel;

/**
 * One 待上门 row; data holds the order's whole JSON for the detail screen.
 */
public class DaiShangMenData {
    public String order_id;
    public String order_dsm_yysj;
    public String order_dsm_qjxm;
    public String order_dsm_qjdz;
    public String order_dsm_sjxm;
    public String order_dsm_sjdz;
    public String qj_phone;
    public String sj_phone;
    /**
     * Must stay a JSON object that OrderActivity can parse into a Map.
     */
    public String data;

    public DaiShangMenData(Parcel in) {
    }
}
