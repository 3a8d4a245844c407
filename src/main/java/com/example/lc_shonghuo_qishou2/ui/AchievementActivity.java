/*
 * Shows order counts for one month. On creation it sets up the top bar with a back button, labels
 * the month row with the current year and month, and requests that month's counts. selData posts
 * the month to /order/getOrderUserCount and spreads the returned rows over the labels by order
 * state, adding every row into the total label. Tapping the month row opens a year-month picker,
 * and a confirmed choice relabels the row and calls selData again. One shared formatter gives the
 * label text and the request parameter the same yyyy-MM form.
 */
package com.example.lc_shonghuo_qishou2.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.codbking.view.ItemView;
import com.codbking.widget.DatePickDialog;
import com.codbking.widget.OnSureLisener;
import com.codbking.widget.bean.DateType;
import com.example.lc_shonghuo_qishou2.R;
import com.example.lc_shonghuo_qishou2.http.ApiResponse;
import com.example.lc_shonghuo_qishou2.http.AppCallBack;
import com.example.lc_shonghuo_qishou2.http.RequestManager;
import com.example.lc_shonghuo_qishou2.utils.Log;
import com.example.lc_shonghuo_qishou2.utils.mianUtils.urils.MajorActivity;
import com.qmuiteam.qmui.widget.QMUITopBar;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AchievementActivity extends MajorActivity {

    @BindView(R.id.topbar_page)
    QMUITopBar topbarPage;
    @BindView(R.id.LL_title_page)
    LinearLayout LLTitlePage;
    @BindView(R.id.aa_time)
    ItemView aaTime;
    @BindView(R.id.yj_ljwc)
    TextView yjLjwc;
    @BindView(R.id.yj_qj)
    TextView yjQj;
    @BindView(R.id.yj_sj)
    TextView yjSj;
    @BindView(R.id.yj_aslyd)
    TextView yjAslyd;
    @BindView(R.id.yj_cscs)
    TextView yjCscs;
    @BindView(R.id.yj_jd)
    TextView yjJd;
    @BindView(R.id.yj_yqhy)
    TextView yjYqhy;

    /**
     * Produces four-digit year, dash, two-digit month. Both the first load and the picker use it,
     * so the label and the orderDate sent to the server always match.
     */
    SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM");
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate( savedInstanceState );
        setContentView( R.layout.activity_achievement );
        ButterKnife.bind( this );
        // Runs after ButterKnife.bind, because mainData touches the bound top bar and month row.
        mainData();
    }

    public void mainData() {
        topbarPage.setBackgroundColor( getResources().getColor( R.color.white ) );
        topbarPage.setTitle( "我的业绩" );
        topbarPage.addLeftImageButton( R.mipmap.fanhui, R.id.qmui_tab_segment_item_id ).setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        } );
        // Formats the current moment, so the first request covers the month the screen is opened
        // in.
        String time = formatter.format(  new Date());
        aaTime.setText( time );

        selData(time);
    }

    /**
     * Fetches per-state counts for the given month; the labels start from 0, so a state absent
     * from the reply shows 0 rather than the previous month's count.
     */
    public void selData(String time){

        // The month string is the only request parameter.
        Map<String,String> map =new HashMap<>(  ) ;
        map.put("orderDate", time);
        RequestManager.getInstance( AchievementActivity.this ).executeRequest( "/order/getOrderUserCount", map, new AppCallBack<ApiResponse<List<Map<String,Object>>>>() {
            @Override
            public void next(ApiResponse<List<Map<String,Object>>> response) {

                Log.e(response.toString());
                if (response.isSuccess()) {
                    List<Map<String,Object>>  list = new ArrayList<>(  );
                    list.addAll( response.getData() );
                    // Running total of countNum over every row, whatever its state. States 1, 2
                    // and 6, and any state the switch does not list, raise only this total.
                    int num = 0 ;
                    // Resets the three per-state labels before the loop, so a state missing from
                    // the reply reads 0.
                    yjAslyd.setText( "0" );
                    yjCscs.setText( "0" );
                    yjJd.setText( "0" );
                    for (int i = 0 ; i < list.size() ;i++){
                        Map<String,Object>  dataMap = list.get( i );
                        // countNum must be non-null and print as a plain integer. Otherwise
                        // toString or Integer.valueOf throws.
                        int number= Integer.valueOf( dataMap.get( "countNum" ).toString() );
                        num+=number;
                        // Example: rows (state 3, count 2), (state 5, count 4), (state 6, count 1)
                        // set yjAslyd "2", yjCscs "0" and yjJd "4". The total label then reads 7.
                        switch (dataMap.get( "orderState" ).toString()){
                            case "1":
                            case "2":
                                break;
                            case "3":
                                yjAslyd.setText( dataMap.get( "countNum" ).toString() );
                                break;
                            case "4":
                                yjCscs.setText( dataMap.get( "countNum" ).toString() );
                                break;
                            case "5":
                                yjJd.setText( dataMap.get( "countNum" ).toString() );
                                break;
                            case "6":
                                break;
                        }
                    }
                    // The sum is written after the loop, once every row has been counted.
                    yjLjwc.setText( String.valueOf( num ) );
                } else {
                    // An unsuccessful reply leaves every label with the values it already had and
                    // only shows a toast.
                    showToast( "数据出错" );
                }

            }

            @Override
            public void error(Throwable e) {
                // Both end callbacks hide the progress dialog, so it closes whether the request
                // fails or completes.
                hideProgressDialog();
            }

            @Override
            public void complete() {
                hideProgressDialog();
            }
        } );
    }

    /**
     * All eight views send their clicks here. Only the month row acts, by opening the picker.
     * Clicks on the other rows fall into empty cases and do nothing.
     */
    @OnClick({R.id.aa_time,R.id.yj_ljwc_ll,R.id.yj_qj_ll,R.id.yj_sj_ll,R.id.yj_aslyd_ll,R.id.yj_cscs_ll,R.id.yj_jdll,R.id.yj_yqhy_ll})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.aa_time:
                showDatePickDialog(DateType.TYPE_YM);
                break;
            case R.id.yj_ljwc_ll:
                break;
            case R.id.yj_qj_ll:
                break;
            case R.id.yj_sj_ll:
                break;
            case R.id.yj_aslyd_ll:
                break;
            case R.id.yj_cscs_ll:
                break;
            case R.id.yj_jdll:
                break;
            case R.id.yj_yqhy_ll:
                break;
        }
    }

    /**
     * 显示时间
     *
     */
    private void showDatePickDialog(DateType type) {
        DatePickDialog dialog = new DatePickDialog( this );
        //设置上下年分限制
        dialog.setYearLimt( 5 );
        //设置标题
        dialog.setTitle( "选择时间" );
        //设置类型
        dialog.setType( type );
        //设置消息体的显示格式，日期格式
        dialog.setMessageFormat( "yyyy-MM" );

        //设置选择回调
        dialog.setOnChangeLisener( null );

        //设置点击确定按钮回调
        dialog.setOnSureLisener( new OnSureLisener() {
            @Override
            public void onSure(Date date) {

                // Formats the picked date twice with the same formatter, so the row label and the
                // month passed to selData are identical.
                aaTime.setText( formatter.format(  date ) );
                selData(formatter.format(  date ));
            }
        } );

        dialog.show();
        dialog.setStartDate(new Date());

    }


}
