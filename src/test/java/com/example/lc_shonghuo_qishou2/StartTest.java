/*
 * Robolectric tests of how the app starts. The package's launch intent must name LoginActivity,
 * and the screen it builds must have a login button. After login(), each button in the home
 * screen's main_entries layout must, in order, carry its title and open a screen whose QMUI top
 * bar shows that title. For CustomerActivity, clicking the top bar view with id
 * qmui_tab_segment_item_id must finish the screen.
 */
package com.example.lc_shonghuo_qishou2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.Button;
import android.widget.LinearLayout;

import org.robolectric.RuntimeEnvironment;

import com.example.lc_shonghuo_qishou2.ui.CustomerActivity;
import com.example.lc_shonghuo_qishou2.ui.LoginActivity;
import com.example.lc_shonghuo_qishou2.ui.MainActivity;
import com.qmuiteam.qmui.widget.QMUITopBar;

import org.junit.Test;
import org.robolectric.Robolectric;

public class StartTest extends AppTest {

    @Test
    public void launcherOpensTheLoginScreen() {
        // Robolectric's package manager resolves this from the launcher entry of the app manifest.
        // A null result fails on the next line with a NullPointerException.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.example.lc_shonghuo_qishou2");
        assertEquals(LoginActivity.class.getName(), launch.getComponent().getClassName());
        Activity login = Robolectric.buildActivity(LoginActivity.class, launch).setup().get();
        assertNotNull(login.findViewById(R.id.login_btn));
    }

    @Test
    public void homeEntriesOpenTheirScreens() {
        login();
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        LinearLayout entries = home.findViewById(R.id.main_entries);
        String[] titles = {"待接单", "待上门", "待完成", "已完成", "已取消", "我的业绩", "联系客服", "个人信息"};
        // Checking the count first makes an extra or missing entry fail here, instead of as a cast
        // or index error inside the loop.
        assertEquals(titles.length, entries.getChildCount());
        for (int i = 0; i < titles.length; i++) {
            Button entry = (Button) entries.getChildAt(i);
            assertEquals(titles[i], entry.getText().toString());
            entry.performClick();
            // getNextStartedActivity removes the intent from the shadow's queue, so the next
            // iteration sees only the intent its own click started.
            Intent started = shadowOf(home).getNextStartedActivity();
            // The started intent goes to buildActivity so the screen receives whatever extras the
            // entry put in it.
            Activity screen = Robolectric.buildActivity(classOf(started), started).setup().get();
            QMUITopBar bar = screen.findViewById(R.id.topbar_page);
            assertEquals(titles[i], bar.getTitle().toString());
            if (screen instanceof CustomerActivity) {
                find(bar, v -> v.getId() == R.id.qmui_tab_segment_item_id).performClick();
                assertTrue(screen.isFinishing());
            }
        }
    }

    @SuppressWarnings("unchecked")
    private static Class<Activity> classOf(Intent intent) {
        try {
            return (Class<Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }
}
