/*
 * Shows the orders returned by "/order/getOrdersByUserId" for orderState "3" as a paged
 * RecyclerView list inside a SmartRefreshLayout. onCreate binds the views and runs mainData, which
 * sets up the top bar and the refresh and load-more listeners, then builds the adapter over
 * mDataList in showList. onResume then clears the list and loads page 1. data() appends parsed
 * rows to mDataList, which the adapter shares, and sets pageCount so the load-more listener can
 * tell whether another page may exist. Tapping a row opens OrderActivity with that row's JSON.
 */
package com.example.lc_shonghuo_qishou2.ui;

import android.content.Intent;
import android.net.Uri;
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
import com.example.lc_shonghuo_qishou2.ui.adapter.YiWanChengLisAdapter;
import com.example.lc_shonghuo_qishou2.ui.data.YiWanChengData;
import com.example.lc_shonghuo_qishou2.utils.mianUtils.urils.MajorActivity;
import com.google.gson.Gson;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.math.BigDecimal;
import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class YiWanChengActivity extends MajorActivity {
    @BindView(R.id.topbar_page)
    QMUITopBar topbarPage;
    @BindView(R.id.LL_title_page)
    LinearLayout LLTitlePage;
    @BindView(R.id.dataList)
    RecyclerView myDataList;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private YiWanChengLisAdapter mDataLisAdapter;
    private List<YiWanChengData> mDataList = new ArrayList<>();
    //上拉下拉
    int page=1;
    /**
     * Equals page after a full page of 10 rows arrives, and page - 1 after a shorter one. A failed
     * response leaves it unchanged.
     */
    int pageCount=1;
    /**
     * Formats updatetime as year-month-day, a dot, then the hour on a 24-hour clock and the
     * minute, in the device's default time zone.
     */
    SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd.HH:mm");
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yiwancheng);
        ButterKnife.bind(this);
        mainData();
    }

    /**
     * Runs after onCreate each time the screen is shown, so the list is reloaded from page 1 on
     * every return. mDataLisAdapter already exists here because showList ran in onCreate.
     */
    @Override
    public void onResume() {
        super.onResume();
        mDataList.removeAll(mDataList);
        mDataLisAdapter.notifyDataSetChanged();
        page=1;
        data("3");
    }

    public void mainData(){
        topbarPage.setBackgroundColor(getResources().getColor(R.color.white));
        topbarPage.setTitle("已完成");
        topbarPage.addLeftImageButton(R.mipmap.fanhui, R.id.qmui_tab_segment_item_id).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A pull-to-refresh and onResume empty the list. Every other call to data()
                // appends to mDataList.
                mDataList.removeAll(mDataList);
                mDataLisAdapter.notifyDataSetChanged();
                refreshLayout.finishRefresh();
                page=1;
                data("3");
            }
        });
        // Example: page 1 returns 10 rows, so pageCount is 1. Load-more sets page to 2; 2 - 1
        // equals 1, so page 2 is requested. If page 2 returns 4 rows, pageCount stays 1. The next
        // load-more sets page to 3; 2 differs from 1, so no request is sent.
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page++;
                // A request is sent only when the previous page equals pageCount, that is when it
                // was full. Otherwise the footer shows that there is no more data.
                if(page-1==pageCount) {
                    data("3");
                    // The footer is closed right after data() returns, not from the request
                    // callback.
                    refreshLayout.finishLoadMore();
                }else{
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
            }
        });
        showList(true, false);
    }

    /**
     * Builds the adapter over the shared mDataList, so items added later show up after
     * notifyDataSetChanged. isVertical picks vertical or horizontal orientation, and reverseLayout
     * reverses the layout.
     */
    private void showList(boolean isVertical, boolean reverseLayout) {
        mDataLisAdapter = new YiWanChengLisAdapter(YiWanChengActivity.this, mDataList);
        LinearLayoutManager manager = new LinearLayoutManager(YiWanChengActivity.this);
        manager.setOrientation(isVertical ? LinearLayoutManager.VERTICAL : LinearLayoutManager.HORIZONTAL);
        manager.setReverseLayout(reverseLayout);
        myDataList.setLayoutManager(manager);
        myDataList.setAdapter(mDataLisAdapter);
        // position indexes mDataList, the same list the adapter draws.
        mDataLisAdapter.setOnItemClickLitener(new YiWanChengLisAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View itemView, int position) {
                Intent intent = new Intent(YiWanChengActivity.this, OrderActivity.class);
                intent.putExtra("data",mDataList.get(position).data);
                intent.putExtra("type","3");
                startActivity(intent);
            }
        });
    }
    /**
     * Requests one page of orders in the given orderState, at the current page, and appends the rows
     * to mDataList. The progress dialog shown here is hidden in error() or complete().
     */
    public void data(String orderState){
        // pageNum is read from page at call time, so callers set page before calling.
        Map<String, String> map = new HashMap();
        //页码
        map.put("pageNum", String.valueOf(page));
        map.put("orderState", orderState);
        showProgressDialog(this);
        RequestManager.getInstance(this).executeRequest("/order/getOrdersByUserId", map,
                new AppCallBack<ApiResponse<List<Map<String, Object>>>>() {

                    @Override
                    public void next(ApiResponse<List<Map<String, Object>>> response) {
                        if (response.isSuccess()) {
                            // Each successful response resets pageCount to page - 1. A full page
                            // of exactly 10 rows raises it to page.
                            pageCount=page-1;
                            List<Map<String, Object>> list = response.getData();
                            // Exactly 10 rows counts as a full page, and the count includes rows
                            // the catch below skips. If the last page holds exactly 10 rows, one
                            // more load-more requests an empty page. That sets pageCount to page -
                            // 1 and ends paging.
                            if(list.size()==10){
                                pageCount++;
                            }
                                for (int i = 0; i < list.size(); i++) {
                                    // Any exception in one row skips only that row, for example a
                                    // missing key making toString throw or a time that will not
                                    // parse. The remaining rows are still added.
                                    try {
                                        Map<String, Object> m = list.get(i);
                                        // An empty Parcel from Parcel.obtain() only feeds the
                                        // YiWanChengData constructor. The fields are then set
                                        // directly from the map.
                                        Parcel parcel=Parcel.obtain();
                                        // Passing through BigDecimal turns exponent text into
                                        // plain digits: "1.5E12" becomes "1500000000000", which
                                        // Long.valueOf accepts. Text that keeps a fractional part,
                                        // such as "123.0", makes Long.valueOf throw.
                                        BigDecimal bigDecimal=new BigDecimal(m.get("updatetime").toString());
                                        YiWanChengData data=new YiWanChengData(parcel);
                                        data.order_id=m.get("id").toString();
                                        data.order_ywc_sj=formatter.format(new Date(Long.valueOf(bigDecimal.toPlainString())));
                                        data.order_ywc_qjmc=m.get("takeName").toString();
                                        data.order_ywc_qjdz=m.get("takeAddress").toString();
                                        data.order_ywc_sjmc=m.get("receiptName").toString();
                                        data.order_ywc_sjdz=m.get("receiptAddress").toString();
                                        // The whole row map is serialized back to JSON and later
                                        // passed to OrderActivity as the "data" extra.
                                        data.data=new Gson().toJson(m);
                                        mDataList.add(data);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                            }
                                // One notify after the loop redraws all rows at once.
                                mDataLisAdapter.notifyDataSetChanged();
                        } else {
                            // On a failed response pageCount is not touched.
                            showToast("数据错误");
                        }


                    }

                    @Override
                    public void error(Throwable er) {
                        hideProgressDialog();
                    }

                    @Override
                    public void complete() {
                        hideProgressDialog();
                    }
                });
    }

    /**
     * ACTION_DIAL opens the dialer with the number filled in and does not place the call itself.
     */
    public void callPhone(String phoneNumber) {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + phoneNumber);
        intent.setData(data);
        startActivity(intent);
    }
}
