/*
 * Walks the rider's order screens against the server's order data, logging in before each test.
 * Tests act through the lists' rows and buttons and wait until loading settles. They then check
 * both what the screens show and the order records the server now holds, such as orderState and
 * riderId.
 */
package com.example.lc_shonghuo_qishou2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.codbking.widget.DatePickDialog;
import com.example.lc_shonghuo_qishou2.ui.AchievementActivity;
import com.example.lc_shonghuo_qishou2.ui.DaiJieDanActivity;
import com.example.lc_shonghuo_qishou2.ui.DaiShangMenActivity;
import com.example.lc_shonghuo_qishou2.ui.DaiWanChengActivity;
import com.example.lc_shonghuo_qishou2.ui.OrderActivity;
import com.example.lc_shonghuo_qishou2.ui.YiQuXiaoActivity;
import com.example.lc_shonghuo_qishou2.ui.YiWanChengActivity;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;

public class OrdersTest extends AppTest {

    @Before
    public void logIn() {
        login();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Reads a TextView in a row's view; the row must already be laid out, which settled() waits
     * for.
     */
    private static String rowText(Activity activity, int row, int id) {
        return ((TextView) rows(activity).findViewHolderForAdapterPosition(row).itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void waitingOrdersPageRefreshAndAccept() {
        Activity list = open(DaiJieDanActivity.class).get();
        // The first page has ten rows. Loading more adds the eleventh, and a further load-more
        // with nothing left keeps 11.
        assertEquals(10, count(list));
        assertEquals("SH20260001", rowText(list, 0, R.id.order_djd_num));
        SmartRefreshLayout refresh = list.findViewById(R.id.refreshLayout);
        refresh.autoLoadMore();
        waitFor(() -> count(list) == 11 && settled());
        refresh.autoLoadMore();
        waitFor(AppTest::settled);
        assertEquals(11, count(list));

        // Accepting row 0, order 101, moves it to state "6" with this rider as riderId.
        click(list, 0, R.id.order_djd_jd);
        waitFor(() -> "已接单，请尽快上门取件".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("6", order("101").get("orderState"));
        assertEquals("1", order("101").get("riderId"));
        // After refresh, the accepted order has left the list: 11 - 1 = 10 rows, now starting with
        // SH20260002.
        refresh.autoRefresh();
        waitFor(() -> count(list) == 10 && settled());
        assertEquals("SH20260002", rowText(list, 0, R.id.order_djd_num));

        // The 待上门 list then holds two orders.
        Activity pickup = open(DaiShangMenActivity.class).get();
        assertEquals(2, count(pickup));
        assertEquals("刘先生", rowText(pickup, 0, R.id.order_dsm_qjxm));
    }

    @Test
    public void comingBackShowsEachOrderOnce() {
        ActivityController<DaiJieDanActivity> list = open(DaiJieDanActivity.class);
        click(list.get(), 0, 0);
        // Leaving for the detail and returning runs the lifecycle again; the list must still hold
        // 10 rows, not the page added twice.
        list.pause().stop().restart().start().resume();
        waitFor(AppTest::settled);
        assertEquals(10, count(list.get()));
    }

    @Test
    public void pickupConfirmSetsTheOrderOnItsWay() {
        Activity list = open(DaiShangMenActivity.class).get();
        // Appointment times show as yyyy-MM-dd.HH:mm.
        assertEquals("2026-11-21.10:00", rowText(list, 0, R.id.order_dsm_yysj));
        click(list, 0, R.id.order_dsm_qrsm);
        waitFor(() -> "取货完成，请尽快配送".equals(ShadowToast.getTextOfLatestToast()));
        // Confirming pickup moves order 112 to state "2", the 待完成 state.
        assertEquals("2", order("112").get("orderState"));
    }

    @Test
    public void deliveryConfirmCountsInThisMonth() {
        Activity list = open(DaiWanChengActivity.class).get();
        assertEquals(1, count(list));
        click(list, 0, R.id.order_dwc_qr);
        waitFor(() -> "已发送请求，请耐心等待".equals(ShadowToast.getTextOfLatestToast()) && settled());
        // Confirming delivery moves order 113 to state "3"; the achievement screen then opens on
        // the current month and counts it.
        assertEquals("3", order("113").get("orderState"));

        Activity achievement = Robolectric.buildActivity(AchievementActivity.class).setup().get();
        waitFor(() -> text(achievement, R.id.yj_ljwc).equals("1"));
        assertEquals(new SimpleDateFormat("yyyy-MM").format(new Date()), text(achievement, R.id.aa_time));
        assertEquals("1", text(achievement, R.id.yj_aslyd));
    }

    @Test
    public void finishedAndCancelledListsShowTheirTimes() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd.HH:mm");
        Activity finished = open(YiWanChengActivity.class).get();
        assertEquals(2, count(finished));
        // Both lists format the order's updatetime milliseconds with the same pattern, so the
        // expected text is computed the same way here.
        assertEquals(format.format(new Date((Long) order("114").get("updatetime"))), rowText(finished, 0, R.id.order_ywc_sj));
        Activity cancelled = open(YiQuXiaoActivity.class).get();
        assertEquals(1, count(cancelled));
        assertEquals(format.format(new Date((Long) order("116").get("updatetime"))), rowText(cancelled, 0, R.id.order_yqx_sj));
        assertEquals("高先生", rowText(cancelled, 0, R.id.order_yqx_qjmc));
    }

    @Test
    public void phoneButtonsCallTheRowsNumbers() {
        Activity waiting = open(DaiJieDanActivity.class).get();
        click(waiting, 0, R.id.order_djd_qudh);
        // Without CALL_PHONE granted, the 待接单 row's order_djd_qudh button starts ACTION_DIAL with
        // the row's number.
        Intent dial = shadowOf(waiting).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13900000001", dial.getDataString());

        // With the permission granted, the 待上门 row's order_dsm_sjdh button places the call
        // directly with ACTION_CALL.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        Activity pickup = open(DaiShangMenActivity.class).get();
        click(pickup, 0, R.id.order_dsm_sjdh);
        Intent call = shadowOf(pickup).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13700000012", call.getDataString());
    }

    @Test
    public void rowOpensTheOrderDetail() {
        Activity finished = open(YiWanChengActivity.class).get();
        // Row 1 of 已完成 opens OrderActivity with type "3", which titles it 已完成详情; the info text
        // holds the order number, time and phone.
        click(finished, 1, 0);
        Intent intent = shadowOf(finished).getNextStartedActivity();
        assertEquals(OrderActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("3", intent.getStringExtra("type"));
        Activity detail = Robolectric.buildActivity(OrderActivity.class, intent).setup().get();
        assertEquals("已完成详情", ((QMUITopBar) detail.findViewById(R.id.topbar_page)).getTitle().toString());
        String info = text(detail, R.id.order_info);
        assertTrue(info, info.contains("SH20260015") && info.contains("2026-10-15 15:00") && info.contains("13700000015"));
    }

    @Test
    public void pickedMonthShowsItsCounts() {
        Activity achievement = Robolectric.buildActivity(AchievementActivity.class).setup().get();
        achievement.findViewById(R.id.aa_time).performClick();
        // Kept to check that it closes after 确定. The year is the first NumberPicker in the dialog,
        // and the month is the one whose maximum is 12.
        DatePickDialog picker = (DatePickDialog) ShadowDialog.getLatestDialog();
        ((NumberPicker) inDialog(v -> v instanceof NumberPicker)).setValue(2026);
        ((NumberPicker) inDialog(v -> v instanceof NumberPicker && ((NumberPicker) v).getMaxValue() == 12)).setValue(11);
        text("确定").performClick();
        // Choosing November 2026 shows "2026-11" and loads that month's counts: 4, 1 and 1.
        assertEquals("2026-11", text(achievement, R.id.aa_time));
        waitFor(() -> text(achievement, R.id.yj_ljwc).equals("4"));
        assertEquals("1", text(achievement, R.id.yj_aslyd));
        assertEquals("1", text(achievement, R.id.yj_cscs));
        assertTrue(!picker.isShowing());

        // Reopening changes only the month; October then shows 1 and 0.
        achievement.findViewById(R.id.aa_time).performClick();
        ((NumberPicker) inDialog(v -> v instanceof NumberPicker && ((NumberPicker) v).getMaxValue() == 12)).setValue(10);
        text("确定").performClick();
        waitFor(() -> text(achievement, R.id.yj_ljwc).equals("1"));
        assertEquals("0", text(achievement, R.id.yj_cscs));
    }
}
