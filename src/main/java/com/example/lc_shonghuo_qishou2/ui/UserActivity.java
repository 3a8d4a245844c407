/*
 * Shows the signed-in user's nickname, sex and phone number from the app's shared preferences, and
 * lets the user change each of them, change the password, or sign out. onCreate binds the views
 * and mainData sets up the top bar. onResume refills the three labels each time the screen comes
 * back. A click on any of the five rows goes to onViewClicked. For the four edit rows it opens a
 * text-input dialog whose confirm action posts to the server, and on a successful reply writes the
 * new value into preferences and refreshes the labels.
 */
package com.example.lc_shonghuo_qishou2.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.lc_shonghuo_qishou2.MyApplication;
import com.example.lc_shonghuo_qishou2.R;
import com.example.lc_shonghuo_qishou2.http.ApiResponse;
import com.example.lc_shonghuo_qishou2.http.AppCallBack;
import com.example.lc_shonghuo_qishou2.http.RequestManager;
import com.example.lc_shonghuo_qishou2.utils.Log;
import com.example.lc_shonghuo_qishou2.utils.MD5;
import com.example.lc_shonghuo_qishou2.utils.mianUtils.urils.MajorActivity;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Relies on MajorActivity for the showToast and hideProgressDialog helpers used in the request
 * callbacks below.
 */
public class UserActivity extends MajorActivity {
    /**
     * These fields are filled by ButterKnife.bind in onCreate and stay null until then, so no code
     * that touches them may run before that call.
     */
    @BindView(R.id.topbar_page)
    QMUITopBar topbarPage;
    @BindView(R.id.LL_title_page)
    LinearLayout LLTitlePage;
    @BindView(R.id.geren_nc)
    TextView gerenNc;
    @BindView(R.id.geren_xb)
    TextView gerenXb;
    @BindView(R.id.geren_sjh)
    TextView gerenSjh;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user);
        // Must follow setContentView, because the bindings look the views up in the inflated
        // layout, and must come before mainData, which uses topbarPage.
        ButterKnife.bind(this);
        mainData();
    }

    public void mainData() {
        topbarPage.setBackgroundColor(getResources().getColor(R.color.white));
        topbarPage.setTitle("个人信息");
        // The left image button only calls finish, so this screen closes without passing any
        // result back.
        topbarPage.addLeftImageButton(R.mipmap.fanhui, R.id.qmui_tab_segment_item_id)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });

    }

    @Override
    public void onResume() {
        super.onResume();
        // The labels are filled here rather than in onCreate so that values saved while the screen
        // was in the background show again on return. onResume also runs right after the first
        // onCreate, so this is where the labels get their first values.
        gerenNc.setText(MyApplication.mSharedPreferences.readUserName());
        gerenXb.setText(MyApplication.mSharedPreferences.readUserSex());
        gerenSjh.setText(MyApplication.mSharedPreferences.readPhone());

    }


    /**
     * One handler serves five rows, and the switch picks the action by view id. A new builder is
     * made on every click and captured by the confirm listener, which reads the typed text through
     * builder.getEditText() only when confirm is pressed.
     */
    @OnClick({R.id.geren_nc_ll, R.id.geren_xb_ll, R.id.geren_sjh_ll, R.id.geren_xgmm_ll, R.id.geren_tuichu})
    public void onViewClicked(View view) {
        final QMUIDialog.EditTextDialogBuilder builder = new QMUIDialog.EditTextDialogBuilder(this);
        switch (view.getId()) {
            case R.id.geren_nc_ll:
                builder.setTitle("修改昵称")
                        .setPlaceholder("请在此输入昵称")
                        .setInputType(InputType.TYPE_CLASS_TEXT)
                        .addAction("取消", new QMUIDialogAction.ActionListener() {
                            @Override
                            public void onClick(QMUIDialog dialog, int index) {
                                // Cancel closes the dialog and sends nothing.
                                dialog.dismiss();
                            }
                        })
                        .addAction("确定", new QMUIDialogAction.ActionListener() {
                            @Override
                            public void onClick(final QMUIDialog dialog, int index) {
                                // This is read at confirm time, so it holds whatever is in the
                                // field then, an empty string included. Nothing checks it before
                                // it is sent.
                                final CharSequence text = builder.getEditText().getText();
                                // All three profile keys always go to /user/updateInfo. The two
                                // that are not being edited are sent as empty strings.
                                Map<String, String> data = new HashMap<>();
                                data.put("nickname", text.toString());
                                data.put("sex","");
                                data.put("telephone", "");
                                RequestManager.getInstance(UserActivity.this).executeRequest("/user/updateInfo", data, new AppCallBack<ApiResponse<List<Map<String, Object>>>>() {

                                    @Override
                                    public void next(ApiResponse<List<Map<String, Object>>> objectApiResponse) {
                                        // The edit dialog is closed in next whatever the reply
                                        // says. isSuccess then chooses between the error toast and
                                        // saving the new value.
                                        Log.e(objectApiResponse.toString());
                                        dialog.dismiss();
                                        if (!objectApiResponse.isSuccess()) {
                                            showToast("数据出错");
                                        } else {
                                            showToast("修改成功");
                                            // The value is stored locally only after the server
                                            // reports success. The label is then re-read from
                                            // preferences, so it shows exactly what was stored.
                                            MyApplication.mSharedPreferences.saveUserName(text.toString());
                                            gerenNc.setText(MyApplication.mSharedPreferences.readUserName());
                                        }
                                    }

                                    @Override
                                    public void error(Throwable e) {
                                        // Both error and complete only call hideProgressDialog
                                        // from MajorActivity. The edit dialog is dismissed only in
                                        // next, not on this path.
                                        hideProgressDialog();
                                    }

                                    @Override
                                    public void complete() {
                                        hideProgressDialog();
                                    }
                                });
                            }
                        })
                        .show();
                break;
            case R.id.geren_xb_ll:
                builder.setTitle("修改性别")
                        .setPlaceholder("请在此输入性别")
                        .setInputType(InputType.TYPE_CLASS_TEXT)
                        .addAction("取消", new QMUIDialogAction.ActionListener() {
                            @Override
                            public void onClick(QMUIDialog dialog, int index) {
                                dialog.dismiss();
                            }
                        })
                        .addAction("确定", new QMUIDialogAction.ActionListener() {
                            @Override
                            public void onClick(final QMUIDialog dialog, int index) {
                                // This is the same request as the nickname branch, with the typed
                                // text under sex and the other two keys empty.
                                final CharSequence text = builder.getEditText().getText();
                                Map<String, String> data = new HashMap<>();
                                data.put("sex", text.toString());
                                data.put("nickname", "");
                                data.put("telephone", "");
                                RequestManager.getInstance(UserActivity.this).executeRequest("/user/updateInfo", data, new AppCallBack<ApiResponse<List<Map<String, Object>>>>() {

                                    @Override
                                    public void next(ApiResponse<List<Map<String, Object>>> objectApiResponse) {
                                        Log.e(objectApiResponse.toString());
                                        dialog.dismiss();
                                        if (!objectApiResponse.isSuccess()) {
                                            showToast("数据出错");
                                        } else {
                                            showToast("修改成功");
                                            MyApplication.mSharedPreferences.saveUserSex(text.toString());
                                            // On success all three labels are re-read from
                                            // preferences, not just the sex label.
                                            gerenNc.setText(MyApplication.mSharedPreferences.readUserName());
                                            gerenXb.setText(MyApplication.mSharedPreferences.readUserSex());
                                            gerenSjh.setText(MyApplication.mSharedPreferences.readPhone());
                                        }
                                    }

                                    @Override
                                    public void error(Throwable e) {
                                        hideProgressDialog();
                                    }

                                    @Override
                                    public void complete() {
                                        hideProgressDialog();
                                    }
                                });
                            }
                        })
                        .show();
                break;
            case R.id.geren_sjh_ll:
                builder.setTitle("修改手机号")
                        .setPlaceholder("请在此输入手机号")
                        .setInputType(InputType.TYPE_CLASS_TEXT)
                        .addAction("取消", new QMUIDialogAction.ActionListener() {
                            @Override
                            public void onClick(QMUIDialog dialog, int index) {
                                dialog.dismiss();
                            }
                        })
                        .addAction("确定", new QMUIDialogAction.ActionListener() {
                            @Override
                            public void onClick(final QMUIDialog dialog, int index) {
                                // This follows the same flow again, with the typed text sent as
                                // telephone and stored with savePhone on success.
                                final CharSequence text = builder.getEditText().getText();
                                Map<String, String> data = new HashMap<>();
                                data.put("telephone", text.toString());
                                data.put("nickname","");
                                data.put("sex","");
                                RequestManager.getInstance(UserActivity.this).executeRequest("/user/updateInfo", data, new AppCallBack<ApiResponse<List<Map<String, Object>>>>() {

                                    @Override
                                    public void next(ApiResponse<List<Map<String, Object>>> objectApiResponse) {
                                        Log.e(objectApiResponse.toString());
                                        dialog.dismiss();
                                        if (!objectApiResponse.isSuccess()) {
                                            showToast("数据出错");
                                        } else {
                                            showToast("修改成功");
                                            MyApplication.mSharedPreferences.savePhone(text.toString());
                                            gerenNc.setText(MyApplication.mSharedPreferences.readUserName());
                                            gerenXb.setText(MyApplication.mSharedPreferences.readUserSex());
                                            gerenSjh.setText(MyApplication.mSharedPreferences.readPhone());
                                        }
                                    }

                                    @Override
                                    public void error(Throwable e) {
                                        hideProgressDialog();
                                    }

                                    @Override
                                    public void complete() {
                                        hideProgressDialog();
                                    }
                                });
                            }
                        })
                        .show();
                break;
            case R.id.geren_xgmm_ll:
                builder.setTitle("修改修改密码")
                        .setPlaceholder("请在此输入修改密码")
                        .setInputType(InputType.TYPE_CLASS_TEXT)
                        .addAction("取消", new QMUIDialogAction.ActionListener() {
                            @Override
                            public void onClick(QMUIDialog dialog, int index) {
                                dialog.dismiss();
                            }
                        })
                        .addAction("确定", new QMUIDialogAction.ActionListener() {
                            @Override
                            public void onClick(final QMUIDialog dialog, int index) {
                                final CharSequence text = builder.getEditText().getText();
                                // oldPassword is sent exactly as it was stored in preferences. The
                                // typed text goes through MD5.MD5 first, and only that result is
                                // sent as newPassword.
                                final String pwdOld = MyApplication.mSharedPreferences.readLoginPwd();
                                final String pwdNew = MD5.MD5(text.toString());
                                Map<String, String> data = new HashMap<>();
                                data.put("oldPassword", pwdOld);
                                data.put("newPassword", pwdNew);
                                RequestManager.getInstance(UserActivity.this).executeRequest("/user/updatePassword", data, new AppCallBack<ApiResponse<List<Map<String, Object>>>>() {

                                    @Override
                                    public void next(ApiResponse<List<Map<String, Object>>> objectApiResponse) {
                                        Log.e(objectApiResponse.toString());
                                        dialog.dismiss();
                                        if (!objectApiResponse.isSuccess()) {
                                            showToast("数据出错");
                                        } else {
                                            showToast("修改成功");
                                            // The hashed form is what gets stored, so the next
                                            // password change sends this same hash as oldPassword.
                                            // Saving only on success leaves the stored value
                                            // unchanged when the server rejects the change.
                                            MyApplication.mSharedPreferences.saveLoginPwd(pwdNew);
                                            gerenNc.setText(MyApplication.mSharedPreferences.readUserName());
                                            gerenXb.setText(MyApplication.mSharedPreferences.readUserSex());
                                            gerenSjh.setText(MyApplication.mSharedPreferences.readPhone());
                                        }
                                    }

                                    @Override
                                    public void error(Throwable e) {
                                        hideProgressDialog();
                                    }

                                    @Override
                                    public void complete() {
                                        hideProgressDialog();
                                    }
                                });
                            }
                        })
                        .show();
                break;
            case R.id.geren_tuichu:
                // Empty strings are written over the stored name, user ID, phone, sex and token
                // before LoginActivity is started.
                MyApplication.mSharedPreferences.saveUserName("");
                MyApplication.mSharedPreferences.saveUserID("");
                MyApplication.mSharedPreferences.savePhone("");
                MyApplication.mSharedPreferences.saveUserSex("");
                MyApplication.mSharedPreferences.saveToken("");
                startActivity(new Intent(UserActivity.this, LoginActivity.class));
                break;
        }
    }
}
