package com.example.lc_shonghuo_qishou2.ui.data;

import android.os.Parcel;

/**
 * One 待接单 row; data holds the order's whole JSON for the detail screen.
 */
public class DaiJieDanData {
    public String order_id;
    public String order_djd_num;
    public String order_djd_khxm;
    public String order_djd_khdh;
    public String order_djd_qjsj;
    public String order_djd_bz;
    public String order_djd_qjmc;
    public String order_djd_qjdz;
    public String order_djd_sjmc;
    public String order_djd_sjdz;
    public String qj_phone;
    public String sj_phone;
    /**
     * Must stay a JSON object, because OrderActivity parses it into a Map and reads keys such as
     * orderId.
     */
    public String data;

    public DaiJieDanData(Parcel in) {
    }
}
