/*
 * Keeps the rider's in-progress orders as a pull-to-refresh list, fetched a page at a time.
 * onCreate binds views, then mainData and showList set up the top bar, the refresh and load-more
 * listeners, the adapter and the row clicks. Every reload, whether from onResume, a pull-down or
 * load-more, goes through data, which appends parsed rows to mDataList. The adapter draws that
 * shared list after each notify. Confirming removes a row once the server accepts the new state,
 * and phone buttons open the dialer with the take or receipt number.
 */
package com.example.lc_shonghuo_qishou2.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.lc_shonghuo_qishou2.R;
import com.example.lc_shonghuo_qishou2.http.ApiResponse;
import com.example.lc_shonghuo_qishou2.http.AppCallBack;
import com.example.lc_shonghuo_qishou2.http.RequestManager;
import com.example.lc_shonghuo_qishou2.ui.adapter.DaiWanChengLisAdapter;
import com.example.lc_shonghuo_qishou2.ui.data.DaiWanChengData;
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
 * Lists orders in state "2" page by page, lets the rider call either party or open the order
 * detail; the confirm button sets the order to state "3".
 */
public class DaiWanChengActivity extends MajorActivity {

    /**
     * Bound by ButterKnife in onCreate; each field stays null until then.
     */
    @BindView(R.id.topbar_page)
    QMUITopBar topbarPage;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.LL_title_page)
    LinearLayout LLTitlePage;
    @BindView(R.id.dataList)
    RecyclerView myDataList;

    /**
     * Shared with the adapter built in showList; each change is followed by notifyDataSetChanged.
     */
    private List<DaiWanChengData> mDataList = new ArrayList<DaiWanChengData>();
    private DaiWanChengLisAdapter mDataLisAdapter;

    /**
     * Sent as pageNum, starting at 1; reset by onResume and pull-down, raised by load-more.
     */
    int page = 1;

    /**
     * Set by each successful response in data and compared with page - 1 in the load-more
     * listener.
     */
    int pageCount = 1;

    /**
     * Its pattern matches the dotted form data gives orderDataType.
     */
    SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd.HH:mm");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_daiwancheng);
        // Must follow setContentView so the views exist, and precede mainData, which uses them.
        ButterKnife.bind(this);
        // showList, called from mainData, creates mDataLisAdapter before onResume first touches
        // it.
        mainData();
    }

    /**
     * Every return to the front, the first included, starts the list over from page 1.
     */
    public void onResume(){
        super.onResume();
        // Passing the list itself empties it.
        mDataList.removeAll(mDataList);
        mDataLisAdapter.notifyDataSetChanged();
        page = 1;
        data("2");
    }

    public void mainData(){

        topbarPage.setBackgroundColor(this.getResources().getColor(R.color.white));
        // 给 TopBar 添加文字
        topbarPage.setTitle("待完成");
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
                // The refresh indicator stops right away; the progress dialog in data covers the
                // request.
                refreshLayout.finishRefresh();
                page = 1;
                data("2");
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Example: the first page had 10 rows, so pageCount is 1; page becomes 2 and 2-1
                // matches, so data asks for page 2. Had the first page had 4 rows, pageCount would
                // be 0, 2-1 would not match and no more data is reported.
                page++;
                // Loads only when the new page minus one equals pageCount, that is when the last
                // page was full.
                if (page-1==pageCount){
                    data("2");
                    refreshLayout.finishLoadMore();
                }else{
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }

            }
        });

        showList(true, false);

    }

    /**
     * Called once from mainData; it builds the adapter, lays the list out in a linear manager with
     * the given orientation and direction, and registers the click handler.
     */
    private void showList(boolean isVertical, boolean reverseLayout) {
        mDataLisAdapter = new DaiWanChengLisAdapter(this, mDataList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(isVertical ? LinearLayoutManager.VERTICAL
                : LinearLayoutManager.HORIZONTAL);
        layoutManager.setReverseLayout(reverseLayout);
        myDataList.setLayoutManager(layoutManager);
        //item点击事件
        myDataList.setAdapter(mDataLisAdapter);
        mDataLisAdapter.setOnItemClickLitener(new DaiWanChengLisAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view,DaiWanChengLisAdapter.ViewName viewName, int pos) {
                // pos indexes mDataList, and the tapped view's id selects the action.
                switch (view.getId()){
                    case R.id.order_dwc_qr:
                        Map<String,String> map = new HashMap<>();
                        // Asks the server to move this order to state "3".
                        map.put("orderState","3");
                        map.put("orderId",mDataList.get(pos).order_id);
                        // Captured so removal goes by object, not by pos, which can shift while
                        // the request runs.
                        final DaiWanChengData done = mDataList.get(pos);
                        // error and complete hide the dialog; the success branch relies on
                        // complete.
                        showProgressDialog(DaiWanChengActivity.this);
                        RequestManager.getInstance(DaiWanChengActivity.this).executeRequest("/order/setOrderType", map, new AppCallBack<ApiResponse<List<Map>>>() {
                            @Override
                            public void next(ApiResponse<List<Map>> response) {
                                if (response.isSuccess()) {
                                    Toast.makeText(DaiWanChengActivity.this, "已发送请求，请耐心等待", Toast.LENGTH_SHORT).show();
                                    mDataList.remove(done);
                                    mDataLisAdapter.notifyDataSetChanged();
                                } else {
                                    // Not a success: the row stays and only a toast shows.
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
                    case R.id.order_dwc_qjdh:
                        // qj_phone came from takePhone, sj_phone from receiptPhone.
                        callPhone(mDataList.get(pos).qj_phone);
                        break;
                    case R.id.order_dwc_sjdh:
                        callPhone(mDataList.get(pos).sj_phone);
                        break;
                    // Other views open OrderActivity with the row JSON as "data" and "2" as
                    // "type".
                    default:
                        Intent intent = new Intent(DaiWanChengActivity.this,OrderActivity.class);
                        intent.putExtra("data",mDataList.get(pos).data);
                        intent.putExtra("type","2");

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
     * Fetches page page of orders in orderState and appends them to mDataList; callers that
     * restart at page 1 clear the list first.
     */
    public void data(String orderState) {
        Map<String,String> map = new HashMap<>();
        map.put("pageNum",String.valueOf(page));
        map.put("orderState",orderState);
        showProgressDialog(DaiWanChengActivity.this);
        RequestManager.getInstance(DaiWanChengActivity.this).executeRequest("/order/getOrdersByUserId", map, new AppCallBack<ApiResponse<List<Map>>>() {
            @Override
            public void next(ApiResponse<List<Map>> response) {
                if (response.isSuccess()) {
                    // pageCount is reset to page - 1 on every successful response and raised to page
                    // only when exactly 10 rows arrive.
                    pageCount = page - 1;
                    // Example: on page 3 a 10-row answer sets pageCount to 3, a 6-row answer to 2.
                    List<Map> list = response.getData();
                    if (list.size() == 10){
                        pageCount++;
                    }
                    for (int i = 0; i < list.size(); i++) {
                        Map tempMap = list.get(i);
                        // The constructor gets a fresh Parcel; fields are filled from the row
                        // afterwards.
                        Parcel p= Parcel.obtain();
                        DaiWanChengData daiWanChengData = new DaiWanChengData(p);
                        // All keys read here must exist; a null value makes toString throw
                        // NullPointerException partway through the loop.
                        daiWanChengData.order_id = tempMap.get("id").toString();
                        // The space between date and time becomes a dot, e.g. "yyyy-MM-dd HH:mm"
                        // to "yyyy-MM-dd.HH:mm".
                        daiWanChengData.order_dwc_sysj = tempMap.get("orderDataType").toString().replace(" ",".");
                        daiWanChengData.order_dwc_qjmc = tempMap.get("takeName").toString();
                        daiWanChengData.order_dwc_qjdz = tempMap.get("takeAddress").toString();
                        daiWanChengData.order_dwc_sjmc = tempMap.get("receiptName").toString();
                        daiWanChengData.order_dwc_sjdz = tempMap.get("receiptAddress").toString();
                        daiWanChengData.qj_phone = tempMap.get("takePhone").toString();
                        daiWanChengData.sj_phone = tempMap.get("receiptPhone").toString();
                        // The full row as JSON, later passed to OrderActivity.
                        daiWanChengData.data = new Gson().toJson(tempMap);
                        mDataList.add(daiWanChengData);
                    }
                    // A single notify covers every row added in the loop.
                    mDataLisAdapter.notifyDataSetChanged();

                } else {
                    showToast("数据错误");
                }
            }

            @Override
            public void error(Throwable e) {
                // Errors only hide the dialog; nothing is shown to the rider.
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
        // ACTION_DIAL opens the dialer with the number filled in and places no call itself, so no
        // CALL_PHONE check is made here.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data  =Uri.parse("tel:"+phone);
        intent.setData(data);
        startActivity(intent);
    }
}
