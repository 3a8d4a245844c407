package com.example.lc_shonghuo_qishou2;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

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
import org.robolectric.shadows.ShadowDialog;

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
        // Port 0 lets the system pick a free port, and start() returns the one chosen.
        server = new BackendServer(0, "stubs/backend/data.json");
        // Static, so every later request in the test goes here until a test changes it.
        HttpUrls.baseUrl = "http://127.0.0.1:" + server.start();
    }

    /** Runs what the test left on the main looper (ButterKnife re-enables clicks there), then stops. */
    @After
    public void stopServer() {
        shadowOf(Looper.getMainLooper()).idle();
        server.stop();
    }

    /** Runs the main looper until the condition holds (at most 10 s). */
    protected static void waitFor(BooleanSupplier condition) {
        // The sleep lets OkHttp's real threads finish, and idleFor then runs what they posted. The
        // limit is 500 × 20 ms = 10 s of sleep.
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
        // setup() drives create, start and resume, so the views exist before they are filled.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.login_phone)).setText(phone);
        ((EditText) login.findViewById(R.id.login_pwd)).setText(password);
        login.findViewById(R.id.login_btn).performClick();
        Intent[] next = new Intent[1];
        // The array lets the lambda keep the intent. getNextStartedActivity consumes it, so it is
        // read only once.
        waitFor(() -> (next[0] = shadowOf(login).getNextStartedActivity()) != null);
        return next[0];
    }

    protected static Intent login() {
        // The tests expect this rider's stored id to be "1".
        return login("13800000001", "123456");
    }

    /** Opens a screen and waits until its list has loaded. */
    protected static <T extends Activity> ActivityController<T> open(Class<T> screen) {
        ActivityController<T> controller = Robolectric.buildActivity(screen).setup();
        waitFor(AppTest::settled);
        return controller;
    }

    /** No loading dialog shows, and the list's rows are laid out. */
    protected static boolean settled() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The state is read before idling, so a dialog opened during this idle is caught on the
        // next poll.
        boolean settled = dialog == null || !dialog.isShowing();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return settled;
    }

    protected static int count(Activity activity) {
        return rows(activity).getAdapter().getItemCount();
    }

    protected static RecyclerView rows(Activity activity) {
        return activity.findViewById(R.id.dataList);
    }

    /** Taps a view of a row (id 0: the row itself). */
    protected static void click(Activity activity, int row, int id) {
        // The row must already be laid out, or findViewHolderForAdapterPosition returns null.
        View item = rows(activity).findViewHolderForAdapterPosition(row).itemView;
        (id == 0 ? item : item.findViewById(id)).performClick();
    }

    protected Map<String, Object> order(String id) {
        // Throws if no order has that id; ids are compared as strings.
        return server.orders().stream().filter(o -> o.get("id").equals(id)).findFirst().get();
    }

    protected Map<String, Object> rider(String id) {
        return server.riders().stream().filter(r -> r.get("id").equals(id)).findFirst().get();
    }

    /** The view of the latest dialog that matches. */
    protected static View inDialog(Predicate<View> match) {
        return find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), match);
    }

    protected static View text(String text) {
        return inDialog(v -> v instanceof TextView && ((TextView) v).getText().toString().equals(text));
    }

    /** The first view under root that matches. */
    protected static View find(View root, Predicate<View> match) {
        // Depth-first, parent before children; returns null when nothing matches.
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
