/*
 * Shows a static page whose top bar carries a white background, a title and a back button that
 * closes the activity. ButterKnife binds the two views right after the content view is set, and
 * mainData sets up the top bar.
 */
package com.example.lc_shonghuo_qishou2.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.lc_shonghuo_qishou2.R;
import com.example.lc_shonghuo_qishou2.utils.mianUtils.urils.MajorActivity;
import com.qmuiteam.qmui.widget.QMUITopBar;

public class CustomerActivity extends MajorActivity {

    @BindView(R.id.topbar_page)
    QMUITopBar topbarPage;
    @BindView(R.id.LL_title_page)
    LinearLayout LLTitlePage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate( savedInstanceState );
        setContentView( R.layout.activity_customer );
        ButterKnife.bind( this );
        // Called after binding, since it uses the bound top bar.
        mainData();
    }

    public void mainData() {
        topbarPage.setBackgroundColor( getResources().getColor( R.color.white ) );
        topbarPage.setTitle( "联系客服" );
        // The back button only finishes the activity and returns nothing to the caller.
        topbarPage.addLeftImageButton( R.mipmap.fanhui, R.id.qmui_tab_segment_item_id ).setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        } );

    }
}
