package com.example.lc_shonghuo_qishou2.ui.data;

import android.os.Parcel;

/**
 * One 待完成 row; data holds the order's whole JSON for the detail screen.
 */
public class DaiWanChengData {
    public String order_id;
    public String order_dwc_sysj;
    public String order_dwc_qjmc;
    public String order_dwc_qjdz;
    public String order_dwc_sjmc;
    public String order_dwc_sjdz;
    public String qj_phone;
    public String sj_phone;
    /**
     * Must stay a JSON object that OrderActivity can parse into a Map.
     */
    public String data;

    public DaiWanChengData(Parcel in) {
    }
}
