/*
 * Lists orders fetched page by page from /order/getOrdersByUserId with orderState 4, and opens
 * OrderActivity for a tapped row. onCreate binds the views. mainData then sets up the top bar, the
 * refresh and load-more listeners and, through showList, the adapter over mDataList. onResume,
 * pull-to-refresh and load-more all call data, which appends one page of rows to mDataList. Resume
 * and refresh first empty the list and set page back to 1. page and pageCount are shared between
 * data and the load-more listener to decide whether another page may exist.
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
import com.example.lc_shonghuo_qishou2.ui.adapter.YiQuXiaoLisAdapter;
import com.example.lc_shonghuo_qishou2.ui.data.YiQuXiaoData;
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

public class YiQuXiaoActivity extends MajorActivity {
    @BindView(R.id.topbar_page)
    QMUITopBar topbarPage;
    @BindView(R.id.LL_title_page)
    LinearLayout LLTitlePage;
    @BindView(R.id.dataList)
    RecyclerView myDataList;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * The adapter is given this same list object and only notified of changes, so rows must be
     * added to or removed from it, never replaced with a new list.
     */
    private List<YiQuXiaoData> mDataList = new ArrayList<>();
    private YiQuXiaoLisAdapter mDataLisAdapter;
    /**
     * page is the page number sent on the next request. pageCount is reset by data from the size
     * of each reply.
     */
    int page = 1, pageCount = 1;
    /**
     * Formats as year-month-day, a dot, then 24-hour hour and minute, in the device's default time
     * zone.
     */
    SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd.HH:mm");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yiquxiao);
        ButterKnife.bind(this);
        mainData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // This also runs after the first onCreate, so the first page is loaded here. It needs
        // mDataLisAdapter, which showList creates during onCreate.
        mDataList.removeAll(mDataList);
        mDataLisAdapter.notifyDataSetChanged();
        page = 1;
        data("4");
    }


    public void mainData() {
        topbarPage.setBackgroundColor(getResources().getColor(R.color.white));
        topbarPage.setTitle("已取消");
        topbarPage.addLeftImageButton(R.mipmap.fanhui, R.id.qmui_tab_segment_item_id)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                mDataList.removeAll(mDataList);
                mDataLisAdapter.notifyDataSetChanged();
                // The refresh indicator is stopped at once, before the new page arrives. The wait
                // is covered by the progress dialog that data shows.
                refreshlayout.finishRefresh();
                page = 1;
                data("4");
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                page++;
                // Example: page 1 returns 10 rows, so pageCount becomes 1. Load-more then makes
                // page 2, and 2 - 1 equals 1, so page 2 is requested. If page 2 returns 7 rows,
                // pageCount stays 1, and the next load-more makes page 3, where 2 is not 1, so no
                // more data is reported.
                if (page - 1 == pageCount) {
                    data("4");
                    refreshlayout.finishLoadMore();
                } else {
                    refreshlayout.finishLoadMoreWithNoMoreData();
                }
            }
        });
        showList(true, false);
    }

    /**
     * Builds the adapter over mDataList and a linear layout manager with the given orientation and
     * direction. Here it is called as vertical and not reversed.
     */
    private void showList(boolean isVertical, boolean reverseLayout) {
        mDataLisAdapter = new YiQuXiaoLisAdapter(this, mDataList);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(isVertical ? LinearLayoutManager.VERTICAL : LinearLayoutManager.HORIZONTAL);
        mLayoutManager.setReverseLayout(reverseLayout);
        myDataList.setLayoutManager(mLayoutManager);
        myDataList.setAdapter(mDataLisAdapter);
        mDataLisAdapter.setOnItemClickLitener(new YiQuXiaoLisAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(YiQuXiaoActivity.this, OrderActivity.class);
                // The row's whole server map is handed over as the JSON string built in data,
                // together with type 4.
                intent.putExtra("data", mDataList.get(position).data);
                intent.putExtra("type", "4");
                startActivity(intent);
            }
        });
    }

    public void data(final String orderState) {
        Map<String, String> data = new HashMap();
        data.put("pageNum", String.valueOf(page));
        data.put("orderState", orderState);
        showProgressDialog(this);
        RequestManager.getInstance(this).executeRequest("/order/getOrdersByUserId", data, new AppCallBack<ApiResponse<List<Map>>>() {
            @Override
            public void next(ApiResponse<List<Map>> listApiResponse) {
                if (listApiResponse.isSuccess()) {
                    // pageCount becomes page - 1 and goes up by one only when exactly 10 rows came
                    // back, since a full page means another may follow. For example, 10 rows on
                    // page 1 gives 1, and 7 rows on page 1 gives 0.
                    pageCount = page - 1;
                    List<Map> data = listApiResponse.getData();
                    if (data.size() == 10) {
                        pageCount += 1;
                    }
                    for (int i = 0; i < data.size(); i++) {
                        Map map = data.get(i);
                        // Going through BigDecimal and toPlainString lets an exponent form such as
                        // 1.5E12 become 1500000000000 for Long.valueOf. The value must still be a
                        // whole number of milliseconds, or Long.valueOf throws.
                        BigDecimal bd = new BigDecimal(map.get("updatetime").toString());
                        Parcel p = Parcel.obtain();
                        YiQuXiaoData myData = new YiQuXiaoData(p);
                        // Each key read here must be present and non-null in the row map, or
                        // toString throws.
                        myData.order_id = map.get("id").toString();
                        myData.order_yqx_sj = formatter.format(new Date(Long.valueOf(bd.toPlainString())));
                        myData.order_yqx_qjmc = map.get("takeName").toString();
                        myData.order_yqx_qjdz = map.get("takeAddress").toString();
                        myData.order_yqx_sjmx = map.get("receiptName").toString();
                        myData.order_yqx_sjdz = map.get("receiptAddress").toString();
                        myData.data = new Gson().toJson(map);
                        mDataList.add(myData);
                    }
                    mDataLisAdapter.notifyDataSetChanged();
                } else {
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
    }

    public void callPhone(String phone) {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        // ACTION_DIAL only opens the dialer with the number filled in. The user still has to place
        // the call.
        intent.setData(Uri.parse("tel:" + phone));//data是拨打的电话号码
        startActivity(intent);
    }


}
