/*
 * Shows one order's detail under a title chosen from the list state that opened it. The "type"
 * extra picks the title prefix. The "data" extra is parsed with Gson into a plain Map whose fields
 * are joined, one per line, into the single order_info text.
 */
package com.example.lc_shonghuo_qishou2.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.example.lc_shonghuo_qishou2.R;
import com.example.lc_shonghuo_qishou2.utils.mianUtils.urils.MajorActivity;
import com.google.gson.Gson;
import com.qmuiteam.qmui.widget.QMUITopBar;

import java.util.Map;

/**
 * Order detail: "data" is the list row's JSON, "type" the state of the list it came from.
 */
public class OrderActivity extends MajorActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order);
        mainData();
    }

    public void mainData() {
        String title;
        // String.valueOf turns a missing extra into "null", which falls to the default title
        // instead of throwing in the switch. The codes are not in screen order: 6 is 待上门 and 2 is
        // 待完成, and type "3" yields the title 已完成详情.
        switch (String.valueOf(getIntent().getStringExtra("type"))) {
            case "1":
                title = "待接单";
                break;
            case "6":
                title = "待上门";
                break;
            case "2":
                title = "待完成";
                break;
            case "3":
                title = "已完成";
                break;
            case "4":
                title = "已取消";
                break;
            default:
                title = "订单";
        }
        QMUITopBar topbarPage = findViewById(R.id.topbar_page);
        topbarPage.setBackgroundColor(getResources().getColor(R.color.white));
        topbarPage.setTitle(title + "详情");
        topbarPage.addLeftImageButton(R.mipmap.fanhui, R.id.qmui_tab_segment_item_id).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // A key absent from the JSON gives null, which string concatenation prints as "null" on
        // that line.
        Map<?, ?> order = new Gson().fromJson(getIntent().getStringExtra("data"), Map.class);
        TextView orderInfo = findViewById(R.id.order_info);
        orderInfo.setText("订单号：" + order.get("orderId")
                + "\n预约时间：" + order.get("orderDataType")
                + "\n取件人：" + order.get("takeName") + "  " + order.get("takePhone")
                + "\n取件地址：" + order.get("takeAddress")
                + "\n收件人：" + order.get("receiptName") + "  " + order.get("receiptPhone")
                + "\n收件地址：" + order.get("receiptAddress")
                + "\n备注：" + order.get("orderRemarks"));
    }
}
