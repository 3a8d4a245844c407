package com.example.lc_shonghuo_qishou2;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import backend.BackendServer;

import com.example.lc_shonghuo_qishou2.http.HttpUrls;
import com.example.lc_shonghuo_qishou2.ui.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

/** Each test runs against a fresh backend stand-in on a free port. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected BackendServer server;

    @Before
    public void startServer() throws Exception {
        server = new BackendServer(0, "stubs/backend/data.json");
        HttpUrls.baseUrl = "http://127.0.0.1:" + server.start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Runs the main looper until the condition holds (at most 10 s). */
    protected static void waitFor(BooleanSupplier condition) {
        for (int i = 0; !condition.getAsBoolean(); i++) {
            assertTrue("timed out", i < 500);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    /** Logs in from the launcher as a user would; returns the activity it starts. */
    protected static Intent login(String phone, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.login_phone)).setText(phone);
        ((EditText) login.findViewById(R.id.login_pwd)).setText(password);
        login.findViewById(R.id.login_btn).performClick();
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(login).getNextStartedActivity()) != null);
        return next[0];
    }

    protected static void login() {
        login("13800000001", "123456");
    }

    /** Opens a screen and waits for its list to show the given number of rows. */
    protected static <T extends Activity> ActivityController<T> open(Class<T> screen, int rows) {
        ActivityController<T> controller = Robolectric.buildActivity(screen).setup();
        waitFor(() -> rows(controller.get()).getAdapter().getItemCount() == rows && rows(controller.get()).getChildCount() > 0 == rows > 0);
        return controller;
    }

    protected static RecyclerView rows(Activity activity) {
        return activity.findViewById(R.id.dataList);
    }

    protected static void click(Activity activity, int row, int id) {
        View item = rows(activity).findViewHolderForAdapterPosition(row).itemView;
        (id == 0 ? item : item.findViewById(id)).performClick();
    }

    protected Map<String, Object> order(String id) {
        return server.orders().stream().filter(o -> o.get("id").equals(id)).findFirst().get();
    }

    protected Map<String, Object> rider(String id) {
        return server.riders().stream().filter(r -> r.get("id").equals(id)).findFirst().get();
    }

    /** The first view under root that matches. */
    protected static View find(View root, Predicate<View> match) {
        if (match.test(root)) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), match);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
