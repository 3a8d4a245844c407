/*
 * Lets a rider log in with phone number and password. login hashes the password with MD5, posts it
 * with the phone to /user/login through RequestManager, and shows the loading dialog until the
 * callback's complete or error runs. On a 200 reply, the returned id, token, nickname, sex and
 * phone, plus the hash, go into MyApplication's preferences before the home screen opens.
 */
package com.example.lc_shonghuo_qishou2.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.example.lc_shonghuo_qishou2.MyApplication;
import com.example.lc_shonghuo_qishou2.R;
import com.example.lc_shonghuo_qishou2.http.ApiResponse;
import com.example.lc_shonghuo_qishou2.http.AppCallBack;
import com.example.lc_shonghuo_qishou2.http.RequestManager;
import com.example.lc_shonghuo_qishou2.utils.MD5;
import com.example.lc_shonghuo_qishou2.utils.mianUtils.urils.MajorActivity;
import com.qmuiteam.qmui.widget.QMUITopBar;

import java.util.HashMap;
import java.util.Map;

/**
 * The launcher: phone number and password; a login stores the rider and opens the home screen.
 */
public class LoginActivity extends MajorActivity {
    EditText loginPhone;
    EditText loginPwd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        mainData();
    }

    public void mainData() {
        QMUITopBar topbarPage = findViewById(R.id.topbar_page);
        topbarPage.setBackgroundColor(getResources().getColor(R.color.white));
        topbarPage.setTitle("登录");
        // The top bar's left button closes the launcher.
        topbarPage.addLeftImageButton(R.mipmap.fanhui, R.id.qmui_tab_segment_item_id).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        loginPhone = findViewById(R.id.login_phone);
        loginPwd = findViewById(R.id.login_pwd);
        findViewById(R.id.login_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                login();
            }
        });
    }

    public void login() {
        // Only the 32-digit hex hash is sent and stored, never the typed text, and the same hash
        // is what saveLoginPwd keeps below.
        final String pwd = MD5.MD5(loginPwd.getText().toString());
        Map<String, Object> map = new HashMap<>();
        map.put("telephone", loginPhone.getText().toString());
        map.put("password", pwd);
        showProgressDialog(this);
        RequestManager.getInstance(this).executeRequest("/user/login", map, new AppCallBack<ApiResponse<Map<String, Object>>>() {
            @Override
            public void next(ApiResponse<Map<String, Object>> response) {
                // A reply with any code other than 200 leaves the rider on this screen with a
                // toast and saves nothing.
                if (response.isSuccess()) {
                    Map<String, Object> data = response.getData();
                    // These keys are the ones later screens and requests read back.
                    MyApplication.mSharedPreferences.saveUserID(data.get("id").toString());
                    MyApplication.mSharedPreferences.saveToken(data.get("token").toString());
                    MyApplication.mSharedPreferences.saveUserName(data.get("nickname").toString());
                    MyApplication.mSharedPreferences.saveUserSex(data.get("sex").toString());
                    MyApplication.mSharedPreferences.savePhone(data.get("telephone").toString());
                    MyApplication.mSharedPreferences.saveLoginPwd(pwd);
                    startActivity(new Intent(LoginActivity.this, MainActivity.class));
                    // finish removes the login screen, so Back from home does not return to it.
                    finish();
                } else {
                    showToast("手机号或密码错误");
                }
            }

            @Override
            public void error(Throwable e) {
                // A failed call only closes the dialog, and the fields keep their input for
                // another try.
                hideProgressDialog();
            }

            @Override
            public void complete() {
                hideProgressDialog();
            }
        });
    }
}
