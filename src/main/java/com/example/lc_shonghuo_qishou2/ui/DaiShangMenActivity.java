/*
 * Shows the rider's orders in state "6" as a pull-to-refresh list loaded page by page, and acts on
 * single rows. onCreate binds the views, then mainData and showList wire up the top bar, the
 * refresh and load-more listeners, the adapter and the row clicks. onResume, a pull-down and
 * load-more all go through data, which appends parsed rows to mDataList, the list the adapter
 * draws. A row's confirm button posts state "2" and drops the row on success. Its two phone
 * buttons call the take or receipt number, and any other tap opens OrderActivity with the row's
 * JSON.
 */
package com.example.lc_shonghuo_qishou2.ui;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcel;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.lc_shonghuo_qishou2.R;
import com.example.lc_shonghuo_qishou2.http.ApiResponse;
import com.example.lc_shonghuo_qishou2.http.AppCallBack;
import com.example.lc_shonghuo_qishou2.http.RequestManager;
import com.example.lc_shonghuo_qishou2.ui.adapter.DaiShangMenLisAdapter;
import com.example.lc_shonghuo_qishou2.ui.data.DaiShangMenData;
import com.example.lc_shonghuo_qishou2.utils.mianUtils.urils.MajorActivity;
import com.google.gson.Gson;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The progress dialog and toast helpers used below come from MajorActivity.
 */
public class DaiShangMenActivity extends MajorActivity {

    @BindView(R.id.topbar_page)
    QMUITopBar topbarPage;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.LL_title_page)
    LinearLayout LLTitlePage;
    @BindView(R.id.dataList)
    RecyclerView myDataList;

    /**
     * Holds the rows the adapter from showList draws; every change here is followed by
     * notifyDataSetChanged.
     */
    private List<DaiShangMenData> mDataList = new ArrayList<DaiShangMenData>();
    private DaiShangMenLisAdapter mDataLisAdapter;

    /**
     * 1-based number sent as pageNum; onResume and a pull-down reset it to 1, and each load-more
     * raises it.
     */
    int page = 1;

    /**
     * Set to page - 1 after every successful load, then page when it came back with exactly 10 rows.
     */
    int pageCount = 1;

    /**
     * The pattern puts a dot between date and time, the same shape data gives orderDataType by
     * swapping its space for a dot.
     */
    SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd.HH:mm");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_daishangmen);
        // Must follow setContentView, since views are found in the window's decor view, and
        // precede mainData, which uses the bound views.
        ButterKnife.bind(this);
        // mainData creates mDataLisAdapter through showList, and onResume needs it non-null;
        // onCreate runs before the first onResume.
        mainData();
    }

    /**
     * Rebuilds the list from page 1 each time the screen comes to the front, including right after
     * onCreate.
     */
    public void onResume(){
        super.onResume();
        // Removing the list's own elements empties it.
        mDataList.removeAll(mDataList);
        mDataLisAdapter.notifyDataSetChanged();
        page = 1;
        data("6");
    }

    public void mainData(){

        topbarPage.setBackgroundColor(this.getResources().getColor(R.color.white));
        // 给 TopBar 添加文字
        topbarPage.setTitle("待上门");
        // The left image button closes this screen.
        topbarPage.addLeftImageButton(R.mipmap.fanhui, R.id.qmui_tab_segment_item_id).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(final RefreshLayout refreshLayout) {
                mDataList.removeAll(mDataList);
                mDataLisAdapter.notifyDataSetChanged();
                // finishRefresh runs at once, before the request answers; the progress dialog from
                // data covers the wait.
                refreshLayout.finishRefresh();
                page = 1;
                data("6");
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Example: page 1 returned 10 rows, so pageCount is 1; load-more makes page 2, and
                // 2-1 equals 1, so page 2 is requested. If page 2 brings 7 rows, pageCount stays
                // 1; the next load-more makes page 3, 3-1 is 2, so no more data is reported.
                page++;
                // Loads only when the new page minus one equals pageCount, that is when the last
                // page was full; otherwise no more data is reported.
                if (page-1==pageCount){
                    data("6");
                    refreshLayout.finishLoadMore();
                }else{
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }

            }
        });

        // Vertical, not reversed.
        showList(true, false);

    }

    /**
     * Runs once from mainData: builds the adapter over mDataList, sets a linear layout manager
     * with the given orientation and direction, and registers the row click handler.
     */
    private void showList(boolean isVertical, boolean reverseLayout) {
        mDataLisAdapter = new DaiShangMenLisAdapter(this, mDataList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(isVertical ? LinearLayoutManager.VERTICAL
                : LinearLayoutManager.HORIZONTAL);
        layoutManager.setReverseLayout(reverseLayout);
        myDataList.setLayoutManager(layoutManager);
        //item点击事件
        myDataList.setAdapter(mDataLisAdapter);
        mDataLisAdapter.setOnItemClickLitener(new DaiShangMenLisAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, DaiShangMenLisAdapter.ViewName viewName, int num) {
                // num is the tapped row's position in mDataList, and the id of the tapped view
                // picks the action.
                switch (view.getId()){
                    case R.id.order_dsm_qrsm:
                        Map<String,String> map = new HashMap<>();
                        // Sends state "2" for the tapped order, which is the state this list's
                        // sibling screen DaiWanChengActivity loads, and takes its row off this list.
                        map.put("orderState","2");
                        map.put("orderId",mDataList.get(num).order_id);
                        // Removal later uses this object rather than index num, whose position may
                        // change while the request runs.
                        final DaiShangMenData picked = mDataList.get(num);
                        // Hidden in error or complete, so a success leaves the dialog up until
                        // complete arrives.
                        showProgressDialog(DaiShangMenActivity.this);
                        RequestManager.getInstance(DaiShangMenActivity.this).executeRequest("/order/setOrderType", map, new AppCallBack<ApiResponse<List<Map>>>() {
                            @Override
                            public void next(ApiResponse<List<Map>> response) {
                                if (response.isSuccess()) {
                                    showToast("取货完成，请尽快配送");
                                    mDataList.remove(picked);
                                    mDataLisAdapter.notifyDataSetChanged();
                                } else {
                                    // A response that is not a success leaves the row in place.
                                    showToast("数据错误");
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
                        break;
                    case R.id.order_dsm_qjdh:
                        // qj_phone was filled from the row's takePhone key and sj_phone from
                        // receiptPhone.
                        callPhone(mDataList.get(num).qj_phone);
                        break;
                    case R.id.order_dsm_sjdh:
                        callPhone(mDataList.get(num).sj_phone);
                        break;
                    // Any other view id opens OrderActivity with the row's JSON under "data" and
                    // "6" under "type".
                    default:
                        Intent intent = new Intent(DaiShangMenActivity.this,OrderActivity.class);
                        intent.putExtra("data",mDataList.get(num).data);
                        intent.putExtra("type","6");

                        startActivity(intent);
                        break;
                }
            }

            @Override
            public void onItemLongClick(View view) {

            }
        });
    }

    /**
     * Requests page number page of orders in orderState and appends the rows to mDataList, so
     * callers empty the list first when starting over at page 1. A successful answer also sets
     * pageCount, which load-more reads; a failed one leaves pageCount unchanged.
     */
    public void data(String orderState) {
        Map<String,String> map = new HashMap<>();
        map.put("pageNum",String.valueOf(page));
        map.put("orderState",orderState);
        showProgressDialog(DaiShangMenActivity.this);
        RequestManager.getInstance(DaiShangMenActivity.this).executeRequest("/order/getOrdersByUserId", map, new AppCallBack<ApiResponse<List<Map>>>() {
            @Override
            public void next(ApiResponse<List<Map>> response) {
                if (response.isSuccess()) {
                    pageCount = page - 1;
                    List<Map> list = response.getData();
                    if (list.size() == 10){
                        pageCount++;
                    }
                    for (int i = 0; i < list.size(); i++) {
                        Map tempMap = list.get(i);
                        // A fresh Parcel goes to the constructor; the fields are then set directly
                        // from the row map.
                        Parcel p= Parcel.obtain();
                        DaiShangMenData daiShangMenData = new DaiShangMenData(p);
                        // Each key read here must be present: a missing one returns null and
                        // toString throws NullPointerException, with earlier rows already added.
                        daiShangMenData.order_id = tempMap.get("id").toString();
                        // A value shaped "yyyy-MM-dd HH:mm" becomes "yyyy-MM-dd.HH:mm".
                        daiShangMenData.order_dsm_yysj = tempMap.get("orderDataType").toString().replace(" ",".");
                        daiShangMenData.order_dsm_qjxm = tempMap.get("takeName").toString();
                        daiShangMenData.order_dsm_qjdz = tempMap.get("takeAddress").toString();
                        daiShangMenData.order_dsm_sjxm = tempMap.get("receiptName").toString();
                        daiShangMenData.order_dsm_sjdz = tempMap.get("receiptAddress").toString();
                        daiShangMenData.qj_phone = tempMap.get("takePhone").toString();
                        daiShangMenData.sj_phone = tempMap.get("receiptPhone").toString();
                        // The whole row is kept as JSON; this string is what OrderActivity
                        // receives as "data".
                        daiShangMenData.data = new Gson().toJson(tempMap);
                        mDataList.add(daiShangMenData);
                    }
                    // One notify after the loop redraws all appended rows.
                    mDataLisAdapter.notifyDataSetChanged();

                } else {
                    showToast("数据错误");
                }
            }

            @Override
            public void error(Throwable e) {
                // A transport error hides the dialog without a toast.
                hideProgressDialog();
            }

            @Override
            public void complete() {
                hideProgressDialog();
            }
        });
    }

    /**
     * 呼叫电话
     */
    public void callPhone(String phone){
        // From API 23 on, CALL_PHONE is checked at run time.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.M){
            String mPermissionList[]={Manifest.permission.CALL_PHONE};
            for(String perm:mPermissionList){
                if(checkSelfPermission(perm)!= PackageManager.PERMISSION_GRANTED){
                    // Asks for the permission with request code 101 and returns without starting
                    // the call this time.
                    requestPermissions(mPermissionList,101);
                    return;
                }
            }
        }
        // ACTION_CALL places the call directly, which is why CALL_PHONE is required.
        Intent intent = new Intent(Intent.ACTION_CALL);
        Uri data  =Uri.parse("tel:"+phone);
        intent.setData(data);
        startActivity(intent);
    }
}
