package com.example.lc_shonghuo_qishou2.utils.mianUtils.urils;

import android.content.Context;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

/**
 * Base of every screen: a toast and one loading dialog at a time.
 */
public class MajorActivity extends AppCompatActivity {
    private QMUITipDialog progressDialog;

    public void showToast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    public void showProgressDialog(Context context) {
        // Dismisses any earlier dialog first, so repeated calls never leave one stuck on screen.
        hideProgressDialog();
        progressDialog = new QMUITipDialog.Builder(context)
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                .setTipWord("加载中")
                .create();
        progressDialog.show();
    }

    /**
     * Harmless when no dialog shows, so error() and complete() may both call it.
     */
    public void hideProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }
}
