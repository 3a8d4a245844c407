/*
 * Lists pending orders page by page and lets the user accept an order, dial its pick-up or
 * receiver phone, or open its details. onCreate builds the top bar, refresh handlers and adapter,
 * and every onResume clears the list and reloads page 1 with order state "1". data maps each
 * returned row into a DaiJieDanData, appends it, and sets pageCount from the size of the reply.
 * Load-more compares pageCount with the incremented page to decide whether to fetch again.
 * Accepting posts state "6" for the order and, on success, removes that row.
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
import com.example.lc_shonghuo_qishou2.ui.adapter.DaiJieDanLisAdapter;
import com.example.lc_shonghuo_qishou2.ui.data.DaiJieDanData;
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

public class DaiJieDanActivity extends MajorActivity {

    @BindView(R.id.topbar_page)
    QMUITopBar topbarPage;
    @BindView(R.id.LL_title_page)
    LinearLayout LLTitlePage;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.dataList)
    RecyclerView myDataList;

    //定义相对应的适配器
    private DaiJieDanLisAdapter mDataLisAdapter;
    /**
     * Passed to the adapter when it is built. Every change here is followed by
     * notifyDataSetChanged so the list redraws.
     */
    private List<DaiJieDanData> mDataList = new ArrayList<>();
    /**
     * Page number sent as pageNum. Reset to 1 on refresh and resume, and incremented on load-more.
     */
    int page = 1;
    /**
     * The highest page known to be full, as set in data. Load-more fetches only when page - 1
     * equals it.
     */
    int pageCount = 1;
    SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd.HH:mm");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate( savedInstanceState );
        setContentView( R.layout.activity_daijiedan );
        ButterKnife.bind( this );
        mainData();
    }

    @Override
    public void onResume() {
        super.onResume();
          // Reloads from page 1 on every resume, so each order shows once.
          mDataList.removeAll( mDataList );
          // The adapter exists here because onCreate, which runs before any onResume, builds it
          // through mainData and showList.
          mDataLisAdapter.notifyDataSetChanged();
          page = 1;
          data("1");
    }

    public void mainData() {
        topbarPage.setBackgroundColor( getResources().getColor( R.color.white ) );
        topbarPage.setTitle( "待接单" );
        topbarPage.addLeftImageButton( R.mipmap.fanhui, R.id.qmui_tab_segment_item_id ).setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        } );

        // Pull-to-refresh clears the rows and ends the spinner at once, before the page 1 request
        // returns. The request's own progress dialog covers the wait.
        refreshLayout.setOnRefreshListener( new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mDataList.removeAll( mDataList );
                mDataLisAdapter.notifyDataSetChanged();
                refreshLayout.finishRefresh();
                page = 1;
                data("1");
            }
        } );

        // Example: page 1 returns 10 rows, so pageCount is 1. Load-more raises page to 2, and 2 -
        // 1 equals 1, so page 2 is fetched. If page 2 returns 4 rows, pageCount stays 1. The next
        // load-more raises page to 3, 2 is not 1, so the list reports no more data. page is raised
        // even when nothing is fetched.
        refreshLayout.setOnLoadMoreListener( new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page++;
                if (page - 1 == pageCount) {
                    data("1");
                    refreshLayout.finishLoadMore();
                } else {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
            }
        } );
        // Builds the adapter before any request, so data always has an adapter to notify.
        showList( true, false );


    }

    private void showList(boolean isVertical, boolean reverseLayout) {
        mDataLisAdapter = new DaiJieDanLisAdapter( DaiJieDanActivity.this, mDataList );
        LinearLayoutManager manager = new LinearLayoutManager( DaiJieDanActivity.this );
        manager.setOrientation( isVertical ? LinearLayoutManager.VERTICAL : LinearLayoutManager.HORIZONTAL );
        manager.setReverseLayout( reverseLayout );
        myDataList.setLayoutManager( manager );
        myDataList.setAdapter( mDataLisAdapter );
        // Item clicks are routed by the clicked view's id: accept, pick-up phone or receiver
        // phone. Any other id, including the row itself, opens the order details.
        mDataLisAdapter.setOnItemClickLitener( new DaiJieDanLisAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, DaiJieDanLisAdapter.ViewName viewName, int postion) {
                switch (view.getId()) {
                    // Accepting sets the order to state "6" and takes its row off this list.
                    case R.id.order_djd_jd: {
                        // Sets the order to state "6", using the row's id field, not its displayed
                        // order number.
                        Map<String, String> map = new HashMap<>();
                        map.put( "orderState", "6" );
                        map.put( "orderId", mDataList.get( postion ).order_id );
                        // Captures the row object at click time. The success handler removes by
                        // object instead of by position, since the position is not reused after
                        // the reply.
                        final DaiJieDanData accepted = mDataList.get( postion );
                        // Hidden by the error or complete callback.
                        showProgressDialog( DaiJieDanActivity.this );
                        RequestManager.getInstance( DaiJieDanActivity.this ).executeRequest( "/order/setOrderType", map, new AppCallBack<ApiResponse<List<Map>>>() {
                            @Override
                            public void next(ApiResponse<List<Map>> response) {
                                if (response.isSuccess()) {
                                    showToast( "已接单，请尽快上门取件"  );
                                    mDataList.remove( accepted );
                                    mDataLisAdapter.notifyDataSetChanged();
                                } else {
                                    showToast( "数据错误" );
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
                        } );
                    }
                    break;
                    case R.id.order_djd_qudh:
                        callPhone( mDataList.get( postion ).qj_phone );
                        break;
                    case R.id.order_djd_sjdh:
                        callPhone( mDataList.get( postion ).sj_phone );
                        break;
                    default:
                        // Passes the row's raw JSON and type "1" to OrderActivity.
                        Intent intent = new Intent( DaiJieDanActivity.this, OrderActivity.class );
                        intent.putExtra( "data", mDataList.get( postion ).data );
                        intent.putExtra( "type", "1" );
                        startActivity( intent );
                        break;
                }
            }

            @Override
            public void onItemLongClick(View view) {
            }
        } );
    }


    /**
     * Always requests the current value of the page field. Callers set page before calling.
     */
    public void data(String orderState) {
        Map<String, String> map = new HashMap<>();
        map.put("pageNum", String.valueOf( page ));
        map.put("orderState",orderState);

        // Closed in error and complete, whichever ends the request.
        showProgressDialog( DaiJieDanActivity.this );
        RequestManager.getInstance( DaiJieDanActivity.this ).executeRequest( "/order/getOrders", map, new AppCallBack<ApiResponse<List<Map>>>() {
            @Override
            public void next(ApiResponse<List<Map>> response) {
                if (response.isSuccess()) {
                    // pageCount becomes page - 1, or page when a full page of 10 rows arrives.
                    pageCount = page - 1;
                    List<Map> list = response.getData();
                    // Ten rows count as a full page. A shorter reply leaves pageCount at page - 1,
                    // which stops further load-more.
                    if (list.size() == 10) {
                        pageCount = pageCount + 1;
                    }

                    // New rows are appended, so on refresh and resume the list must be cleared
                    // before page 1 is requested.
                    for (int i = 0; i < list.size(); i++) {
                        Map<String, Object> data = list.get( i );
                        Parcel parcel = Parcel.obtain();
                        DaiJieDanData myData = new DaiJieDanData( parcel );
                        // Each key read below must exist with a non-null value, or toString throws
                        // and the rest of the reply is not added.
                        myData.order_id = data.get( "id" ).toString();
                        myData.order_djd_num = data.get( "orderId" ).toString();
                        myData.order_djd_khxm = data.get( "takeName" ).toString();
                        myData.order_djd_khdh = data.get( "takePhone" ).toString();
                        myData.order_djd_qjsj = data.get( "orderDataType" ).toString();
                        myData.order_djd_bz = data.get( "orderRemarks" ).toString();
                        myData.order_djd_qjmc = data.get( "takeName" ).toString();
                        myData.order_djd_qjdz = data.get( "takeAddress" ).toString();
                        myData.order_djd_sjmc = data.get( "receiptName" ).toString();
                        myData.order_djd_sjdz = data.get( "receiptAddress" ).toString();
                        myData.qj_phone = data.get( "takePhone" ).toString();
                        myData.sj_phone = data.get( "receiptPhone" ).toString();
                        // Keeps the whole row as JSON so the details screen receives every field,
                        // not only those copied above.
                        myData.data = new Gson().toJson( data );
                        mDataList.add( myData );
                    }
                    mDataLisAdapter.notifyDataSetChanged();
                } else {
                    showToast( "数据错误" );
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
        } );
    }

    /**
     * ACTION_DIAL opens the dialer with the number filled in and leaves placing the call to the
     * user.
     */
    public void callPhone(String number) {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + number));
        startActivity(intent);
    }
}
