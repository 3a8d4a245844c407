/*
 * Checks how the app behaves when a request is refused or cannot reach the server. Each test first
 * logs in through the launcher, so a valid userId and token are stored. It then breaks one thing:
 * the token header, the stored token, or the base URL, pointed at port 1 where no server listens.
 */
package com.example.lc_shonghuo_qishou2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;

import com.example.lc_shonghuo_qishou2.http.ApiResponse;
import com.example.lc_shonghuo_qishou2.http.AppCallBack;
import com.example.lc_shonghuo_qishou2.http.HttpUrls;
import com.example.lc_shonghuo_qishou2.http.RequestManager;
import com.example.lc_shonghuo_qishou2.ui.DaiJieDanActivity;
import com.example.lc_shonghuo_qishou2.ui.DaiShangMenActivity;
import com.example.lc_shonghuo_qishou2.ui.DaiWanChengActivity;
import com.example.lc_shonghuo_qishou2.ui.YiQuXiaoActivity;
import com.example.lc_shonghuo_qishou2.ui.YiWanChengActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ErrorPathsTest extends AppTest {

    @Before
    public void logIn() {
        login();
    }

    /**
     * Collects a list reply; error throws, so any failed call ends the test once waitFor runs the
     * main looper.
     */
    static class Reply implements AppCallBack<ApiResponse<List<Map<String, Object>>>> {
        ApiResponse<List<Map<String, Object>>> response;

        @Override
        public void next(ApiResponse<List<Map<String, Object>>> response) {
            this.response = response;
        }

        @Override
        public void error(Throwable e) {
            throw new AssertionError(e);
        }

        @Override
        public void complete() {
        }
    }

    @Test
    public void requestManagerSendsTheTokenOnlyWhereAsked() {
        Map<String, Object> body = new HashMap<>();
        body.put("pageNum", "2");
        body.put("orderState", "1");
        Reply withoutToken = new Reply();
        // executeRequest with only a body: the server refuses it, as the first assertion below
        // checks.
        RequestManager.getInstance(RuntimeEnvironment.getApplication()).executeRequest("/order/getOrders", body, withoutToken);

        Map<String, String> query = new HashMap<>();
        query.put("pageNum", "2");
        query.put("orderState", "1");
        Map<String, String> headers = new HashMap<>();
        headers.put("uid", "1");
        headers.put("token", MyApplication.mSharedPreferences.getPreferenceString("token"));
        Reply inQuery = new Reply();
        // executeRequest2 sends the fields as the query with uid and token headers, and page 2 of
        // the 待接单 state holds a single order.
        RequestManager.getInstance(RuntimeEnvironment.getApplication()).executeRequest2("/order/getOrders", query, headers, inQuery);

        // Both calls are asynchronous, so the test waits for both replies before asserting.
        waitFor(() -> withoutToken.response != null && inQuery.response != null);
        assertFalse(withoutToken.response.isSuccess());
        assertEquals("SH20260011", inQuery.response.getData().get(0).get("orderId"));
        assertEquals(1, inQuery.response.getData().size());
    }

    @Test
    public void refusedTokenShowsDataError() {
        // With a token the server does not know, the list screen must show 数据错误 and stay empty.
        MyApplication.mSharedPreferences.saveToken("stale");
        Activity list = open(DaiShangMenActivity.class).get();
        assertEquals("数据错误", ShadowToast.getTextOfLatestToast());
        assertEquals(0, count(list));
    }

    @Test
    public void failedCallHidesTheProgressDialog() {
        // The connection fails, so the screen takes the error path, and its loading dialog must
        // still be closed.
        HttpUrls.baseUrl = "http://127.0.0.1:1";
        Activity list = open(DaiWanChengActivity.class).get();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(0, count(list));
    }

    @Test
    public void failedReloadLeavesNoStaleRows() {
        String url = HttpUrls.baseUrl;
        for (Class<? extends Activity> screen : List.of(DaiJieDanActivity.class, DaiShangMenActivity.class,
                DaiWanChengActivity.class, YiWanChengActivity.class, YiQuXiaoActivity.class)) {
            // Restored on each pass, since the previous pass leaves the URL pointing at the dead
            // port.
            HttpUrls.baseUrl = url;
            ActivityController<? extends Activity> controller = open(screen);
            Activity list = controller.get();
            HttpUrls.baseUrl = "http://127.0.0.1:1";
            ((SmartRefreshLayout) list.findViewById(R.id.refreshLayout)).autoRefresh();
            // A failed pull-to-refresh must empty both the adapter and the laid-out rows, not keep
            // the earlier page.
            waitFor(() -> count(list) == 0 && settled());
            assertEquals(screen.getSimpleName(), 0, rows(list).getChildCount());

            HttpUrls.baseUrl = url;
            // Pausing and resuming makes the screen load again, and the waits here rely on that
            // reload.
            controller.pause().resume();
            waitFor(() -> count(list) > 0 && settled());
            HttpUrls.baseUrl = "http://127.0.0.1:1";
            // A failed reload on resume must also leave no rows on screen.
            controller.pause().resume();
            waitFor(AppTest::settled);
            assertEquals(screen.getSimpleName(), 0, rows(list).getChildCount());
        }
    }
}
