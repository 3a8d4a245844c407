/*
 * Builds the home screen's entry buttons at run time under a white top bar whose left button
 * closes the screen. For each index it creates one Button labelled NAMES[i] that opens SCREENS[i],
 * and adds the buttons to the main_entries layout in array order.
 */
package com.example.lc_shonghuo_qishou2.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.example.lc_shonghuo_qishou2.R;
import com.example.lc_shonghuo_qishou2.utils.mianUtils.urils.MajorActivity;
import com.qmuiteam.qmui.widget.QMUITopBar;

/**
 * The home screen: one entry per screen.
 */
public class MainActivity extends MajorActivity {
    /**
     * NAMES and SCREENS are parallel, so entry i's label must sit at the same index as its screen.
     * The loop runs over NAMES.length, so SCREENS may not be shorter.
     */
    static final String[] NAMES = {"待接单", "待上门", "待完成", "已完成", "已取消", "我的业绩", "联系客服", "个人信息"};
    static final Class<?>[] SCREENS = {DaiJieDanActivity.class, DaiShangMenActivity.class, DaiWanChengActivity.class,
            YiWanChengActivity.class, YiQuXiaoActivity.class, AchievementActivity.class, CustomerActivity.class, UserActivity.class};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        mainData();
    }

    public void mainData() {
        QMUITopBar topbarPage = findViewById(R.id.topbar_page);
        topbarPage.setBackgroundColor(getResources().getColor(R.color.white));
        topbarPage.setTitle("首页");
        topbarPage.addLeftImageButton(R.mipmap.fanhui, R.id.qmui_tab_segment_item_id).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        LinearLayout entries = findViewById(R.id.main_entries);
        for (int i = 0; i < NAMES.length; i++) {
            // Copied to a final local so each listener keeps its own class; with i = 5, the button
            // 我的业绩 opens AchievementActivity.
            final Class<?> screen = SCREENS[i];
            Button button = new Button(this);
            button.setText(NAMES[i]);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(MainActivity.this, screen));
                }
            });
            entries.addView(button);
        }
    }
}
