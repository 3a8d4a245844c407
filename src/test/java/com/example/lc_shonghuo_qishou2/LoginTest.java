/*
 * Checks both outcomes of the login screen against the server's rider records.
 */
package com.example.lc_shonghuo_qishou2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import com.example.lc_shonghuo_qishou2.ui.LoginActivity;
import com.example.lc_shonghuo_qishou2.ui.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class LoginTest extends AppTest {

    @Test
    public void loginStoresTheRiderAndOpensHome() {
        // login() types the default rider's phone and password; the next activity must be the home
        // screen, and the rider's fields must be stored.
        assertEquals(MainActivity.class.getName(), login().getComponent().getClassName());
        assertEquals("1", MyApplication.mSharedPreferences.getPreferenceString("userId"));
        assertEquals(rider("1").get("token"), MyApplication.mSharedPreferences.getPreferenceString("token"));
        assertEquals("张骑手", MyApplication.mSharedPreferences.readUserName());
        // The stored password is the MD5 hex of the typed text, not the text itself.
        assertEquals("e10adc3949ba59abbe56e057f20f883e", MyApplication.mSharedPreferences.readLoginPwd());
    }

    @Test
    public void wrongPasswordShowsAToastAndStays() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.login_phone)).setText("13800000001");
        ((EditText) login.findViewById(R.id.login_pwd)).setText("654321");
        login.findViewById(R.id.login_btn).performClick();
        // Waits on the toast, since the reply arrives asynchronously.
        waitFor(() -> "手机号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(login).getNextStartedActivity());
        // Nothing is saved on a refused login, so the token still reads as the empty default.
        assertEquals("", MyApplication.mSharedPreferences.getPreferenceString("token"));
    }
}
