/*
 * Robolectric tests of the rider profile screen. Each test first runs login(), then builds a fresh
 * UserActivity. Edits go through edit(), which clicks a row, types into the dialog's EditText and
 * presses 确定. The test then waits for the screen, the stored login or a toast to change. It checks
 * the outcome against the map that rider("1") returns. The tests cover nickname, sex and phone
 * edits, a password change that succeeds and one that fails after the stored hash is replaced,
 * edits made with the token "stale", and logout.
 */
package com.example.lc_shonghuo_qishou2;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.TextView;

import com.example.lc_shonghuo_qishou2.ui.LoginActivity;
import com.example.lc_shonghuo_qishou2.ui.UserActivity;
import com.example.lc_shonghuo_qishou2.utils.MD5;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class ProfileTest extends AppTest {
    private UserActivity user;

    @Before
    public void openProfile() {
        login();
        // setup() takes the activity through create, start and resume, so its views already hold
        // values when a test reads them.
        user = Robolectric.buildActivity(UserActivity.class).setup().get();
    }

    private String shown(int id) {
        return ((TextView) user.findViewById(id)).getText().toString();
    }

    /**
     * Clicks the row, takes the EditText found in the open dialog, sets the text and clicks the
     * view showing 确定. Callers wait for the result with waitFor rather than asserting at once.
     */
    private void edit(int row, String text) {
        user.findViewById(row).performClick();
        ((EditText) inDialog(v -> v instanceof EditText)).setText(text);
        text("确定").performClick();
    }

    @Test
    public void editsReachTheBackendAndShow() {
        assertEquals("张骑手", shown(R.id.geren_nc));
        assertEquals("男", shown(R.id.geren_xb));
        assertEquals("13800000001", shown(R.id.geren_sjh));
        // Each pair holds the clickable row id and the TextView showing its value. keys and values
        // share the index, so row 0 changes nickname to 王骑手.
        int[][] rows = {{R.id.geren_nc_ll, R.id.geren_nc}, {R.id.geren_xb_ll, R.id.geren_xb}, {R.id.geren_sjh_ll, R.id.geren_sjh}};
        String[] keys = {"nickname", "sex", "telephone"};
        String[] values = {"王骑手", "女", "13900009999"};
        for (int i = 0; i < rows.length; i++) {
            // Copied into locals because the waitFor lambda can only capture effectively final
            // variables, and the loop index i is not one.
            int shownId = rows[i][1];
            String value = values[i];
            edit(rows[i][0], value);
            waitFor(() -> shown(shownId).equals(value));
            assertEquals(value, rider("1").get(keys[i]));
        }
    }

    @Test
    public void passwordChangeNeedsTheOldOne() {
        edit(R.id.geren_xgmm_ll, "abcdef");
        // Waits until the stored login password equals MD5 of the new text, then checks that rider
        // "1" holds the same hash.
        waitFor(() -> MD5.MD5("abcdef").equals(MyApplication.mSharedPreferences.readLoginPwd()));
        assertEquals(MD5.MD5("abcdef"), rider("1").get("password"));

        // After the stored hash is replaced with a different one, the next change must end in the
        // 数据出错 toast. Rider "1" must keep the abcdef hash, and the stored value must stay the
        // replaced one.
        MyApplication.mSharedPreferences.saveLoginPwd(MD5.MD5("not the old one"));
        edit(R.id.geren_xgmm_ll, "ghijkl");
        waitFor(() -> "数据出错".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(MD5.MD5("abcdef"), rider("1").get("password"));
        assertEquals(MD5.MD5("not the old one"), MyApplication.mSharedPreferences.readLoginPwd());
    }

    @Test
    public void refusedEditKeepsTheShownValue() {
        // Stores the token "stale" before any edit, and each of the three edits must then end in
        // the 数据出错 toast with the shown value unchanged.
        MyApplication.mSharedPreferences.saveToken("stale");
        int[][] rows = {{R.id.geren_nc_ll, R.id.geren_nc}, {R.id.geren_xb_ll, R.id.geren_xb}, {R.id.geren_sjh_ll, R.id.geren_sjh}};
        String[] before = {"张骑手", "男", "13800000001"};
        for (int i = 0; i < rows.length; i++) {
            // Without this reset the previous row's toast would already satisfy waitFor, so the
            // shown value would be checked too early.
            ShadowToast.reset();
            edit(rows[i][0], "changed");
            waitFor(() -> "数据出错".equals(ShadowToast.getTextOfLatestToast()));
            assertEquals(before[i], shown(rows[i][1]));
        }
    }

    @Test
    public void logoutClearsTheStoredLogin() {
        user.findViewById(R.id.geren_tuichu).performClick();
        // getNextStartedActivity takes the intent started by the logout click. It must name
        // LoginActivity, and the token and userId preferences must read back as empty strings.
        assertEquals(LoginActivity.class.getName(), shadowOf(user).getNextStartedActivity().getComponent().getClassName());
        assertEquals("", MyApplication.mSharedPreferences.getPreferenceString("token"));
        assertEquals("", MyApplication.mSharedPreferences.getPreferenceString("userId"));
    }
}
