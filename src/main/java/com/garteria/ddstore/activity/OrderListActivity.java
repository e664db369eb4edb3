/*
 * Shows order groups in a swipe-to-refresh list, loaded page by page with the key from the
 * application object. A row can start payment, open order details, confirm receipt, track delivery
 * or open the store. Resuming, swiping and tapping the error view all reset curpage to 1 and
 * hasmore to true, re-enable load-more, then call orderList; the load-more listener calls
 * orderList without a reset, so it fetches the next page. orderList cancels any list request still
 * in flight, and on success appends the groups (clearing first on page 1) and advances curpage.
 * Receipt confirmation runs as its own request behind a progress dialog and updates the order in
 * place.
 */
package com.garteria.ddstore.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garteria.ddstore.R;
import com.garteria.ddstore.TDDApplication;
import com.garteria.ddstore.data.datas.Datas;
import com.garteria.ddstore.data.datas.DatasOrderList;
import com.garteria.ddstore.data.result.Result;
import com.garteria.ddstore.util.Utils;
import com.garteria.ddstore.view.DDWToolbar;
import com.garteria.ddstore.view.GoodsListLoadMore;
import com.garteria.ddstore.view.OrderGroupListItem;
import com.garteria.ddstore.widget.RecyclerViewHelper;
import com.garteria.ddstore.widget.UltimateRecyclerviewViewHolder;
import com.garteria.ddstore.widget.UltimateViewAdapter;
import com.example.android.swiperefreshmultipleviews.MultiSwipeRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OrderListActivity extends AppCompatActivity implements OrderGroupListItem.OnOrderGroupListItemInteractionLisener {
    private static final String TAG = OrderListActivity.class.getCanonicalName();
    /**
     * Intent extra key that actionForResult writes and onCreate reads back to decide whether to
     * open the payment list at once.
     */
    private static final String EXTRA_PAY_SN = "pay_sn";
    /**
     * Request code passed when this screen opens the payment list, both from onCreate and from a
     * group's pay button.
     */
    private static final int REQUEST_CODE_ORDER_LIST = 1;

    /**
     * 启动订单列表页面并等待返回结果
     * @param activity 显示页面的活动
     * @param paySn 付款单号
     */
    public static void actionForResult(Activity activity, String paySn, int requestCode) {
        // The caller's requestCode is used, so the result comes back to the calling activity's
        // onActivityResult.
        Intent intent = new Intent(activity, OrderListActivity.class);
        intent.putExtra(EXTRA_PAY_SN, paySn);
        activity.startActivityForResult(intent, requestCode);
    }

    @Bind(R.id.toolbar)
    DDWToolbar mToolbar;
    @Bind(R.id.swiperefresh)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @Bind(android.R.id.list)
    RecyclerView mRecyclerView;
    /**
     * Created in onCreate; it toggles the empty and error views and drives load-more for the list.
     */
    RecyclerViewHelper mRecyclerViewHelper;

    /**
     * Reused across calls; showProgressDialog creates a new one only when none is currently
     * showing.
     */
    private ProgressDialog mProgressDialog;

    OrderGroupListAdapter mOrderGroupListAdapter;

    Context context;
    /**
     * Passed with curpage on every list request and never changed in this class.
     */
    int page = 10;
    /**
     * 1-based index of the next page to request. Every refresh path resets it to 1, and only a
     * successful response increments it, so a failed load retries the same page; after two
     * successful loads it is 3.
     */
    int curpage = 1;
    boolean hasmore = true;

    /**
     * Latest list request, kept so orderList can cancel a superseded one and onDestroy can cancel
     * it.
     */
    private Call<Result<DatasOrderList>> mCall;

    /**
     * Latest receipt request, kept so onDestroy can cancel it.
     */
    private Call<Result<Datas>> mCallOrderReceive;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_list);
        // Must follow setContentView so the bound fields resolve; the next lines use them.
        ButterKnife.bind(this);
        context = this;
        mToolbar.setTitle(getTitle());
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        ((MultiSwipeRefreshLayout) mSwipeRefreshLayout).setSwipeableChildren(android.R.id.list, R.id.empty_view, R.id.error_view);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.ddw_colorPrimary, R.color.ddw_colorAccent);
        // A swipe restarts from page 1; load-more is re-enabled because the last response may have
        // turned it off at the final page.
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                curpage = 1;
                hasmore = true;
                mRecyclerViewHelper.setOnLoadMoreEnable(true);
                orderList();
            }
        });

        // The error and empty views are set here, before getErrorView is used below to attach the
        // retry listener.
        mRecyclerViewHelper = new RecyclerViewHelper(mRecyclerView);
        mRecyclerViewHelper.setErrorView(findViewById(R.id.error_view));
        mRecyclerViewHelper.setEmptyView(findViewById(R.id.empty_view));
        // Tapping the error view retries from page 1 with the same reset as a swipe.
        mRecyclerViewHelper.getErrorView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                curpage = 1;
                hasmore = true;
                mRecyclerViewHelper.setOnLoadMoreEnable(true);
                orderList();
            }
        });
        // Load-more keeps the current curpage, so it requests the page after the last one loaded.
        mRecyclerViewHelper.setOnLoadMoreListener(new RecyclerViewHelper.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                Log.d(TAG, "onLoadMore()");
                orderList();
            }
        });

        mOrderGroupListAdapter = new OrderGroupListAdapter();
        // Row button clicks are forwarded to the callback methods this activity implements.
        mOrderGroupListAdapter.setOnOrderGroupListItemInteraction(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mOrderGroupListAdapter);

        String paySn = getIntent().getStringExtra(EXTRA_PAY_SN);
        // With a non-empty pay serial number the payment list opens immediately; the order list
        // still loads in onResume.
        if (!TextUtils.isEmpty(paySn)) {
            PaymentListActivity.actionPaymentListForResult(OrderListActivity.this, paySn, REQUEST_CODE_ORDER_LIST);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so coming back from the payment, detail or delivery screens
        // reloads page 1. It is posted to the view's queue rather than run directly.
        mSwipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                curpage = 1;
                hasmore = true;
                mRecyclerViewHelper.setOnLoadMoreEnable(true);
                orderList();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels a pending list or receipt request when the screen is destroyed.
        if (mCall != null) {
            mCall.cancel();
        }
        if (mCallOrderReceive != null) {
            mCallOrderReceive.cancel();
        }
        // The dialog is dismissed so it is not left showing when the activity is destroyed.
        dismissProgressDialog();
    }

    private void initiateRefresh() {
        // Only turns the indicator on if it is not already running, as it is during a user swipe.
        if (!mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(true);
        }
    }

    private void onRefreshComplete() {
        Log.i(TAG, "onRefreshComplete");
        mSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    private void orderList() {
        Log.d(TAG, "orderList() curpage:" + curpage);
        // Both placeholders are hidden first; the response decides which, if any, to show again.
        mRecyclerViewHelper.showErrorView(false);
        mRecyclerViewHelper.showEmptyView(false);
        String key = TDDApplication.getInstance().getKey();
        // Cancelling the older request stops a slow earlier page from appending rows after a newer
        // one; its onFailure returns early on cancellation.
        if (mCall != null) {
            mCall.cancel();
        }
        // Only page-1 loads show the pull indicator; later pages show the load-more footer
        // instead.
        if (curpage == 1) {
            initiateRefresh();
        }
        mCall = TDDApplication.getInstance().getMAPI().orderList(key, page, curpage);
        mCall.enqueue(new Callback<Result<DatasOrderList>>() {
            @Override
            public void onResponse(Call<Result<DatasOrderList>> call, final Response<Result<DatasOrderList>> response) {
                // The indicator and the load-more busy state are reset on every response, success
                // or error.
                onRefreshComplete();
                mRecyclerViewHelper.setOnLoadMoreDoing(false);
                String error = Utils.getError(response);
                // A non-empty error message is shown as a toast and curpage is left unchanged, so
                // the next load retries the same page.
                if (!TextUtils.isEmpty(error)) {
                    Toast.makeText(context, error, Toast.LENGTH_SHORT).show();
                }
                else {
                    final Result<DatasOrderList> result = response.body();
                    Log.d(TAG, "success() curpage:" + curpage);
                    // Old rows are dropped only once page-1 data has arrived, so a failed refresh
                    // keeps the current list. The footer view is created once and reused.
                    if (curpage == 1) {
                        mOrderGroupListAdapter.clear();
                        if (mOrderGroupListAdapter.getCustomLoadMoreView() == null) {
                            mOrderGroupListAdapter.setCustomLoadMoreView(new GoodsListLoadMore(OrderListActivity.this));
                            mOrderGroupListAdapter.getCustomLoadMoreView().setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                        }
                    }
                    mOrderGroupListAdapter.addAll(result.datas.orderGroupList);
                    // The count includes earlier pages, so the empty view appears only when page 1
                    // itself returned no groups.
                    if (mOrderGroupListAdapter.getAdapterItemCount() == 0) {
                        mRecyclerViewHelper.showEmptyView(true);
                    }
                    ((GoodsListLoadMore) mOrderGroupListAdapter.getCustomLoadMoreView()).bind(!result.hasmore);
                    mRecyclerViewHelper.setOnLoadMoreEnable(result.hasmore);
                    hasmore = result.hasmore;
                    // Example: a successful page 1 sets curpage to 2, so the next load-more
                    // requests page 2.
                    curpage++;
                }
            }

            @Override
            public void onFailure(Call<Result<DatasOrderList>> call, Throwable t) {
                // A superseded request was cancelled; the newer request reports the result
                if (call.isCanceled()) {
                    return;
                }
                onRefreshComplete();
                mRecyclerViewHelper.setOnLoadMoreDoing(false);
                // The error view replaces the list only when page 1 failed with nothing on screen;
                // otherwise the existing rows stay and a toast reports the failure.
                if (curpage == 1 && mOrderGroupListAdapter.getAdapterItemCount() == 0) {
                    mRecyclerViewHelper.showErrorView(true);
                }
                else {
                    Toast.makeText(context, "订单列表加载失败", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void showProgressDialog() {
        // Repeated taps while a dialog is showing do not stack a second dialog.
        if (mProgressDialog == null || !mProgressDialog.isShowing()) {
            mProgressDialog = ProgressDialog.show(this, null, getString(R.string.dialog_loading));
        }
    }

    private void dismissProgressDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    /**
     * The order object is captured so the success path can update the same instance shown in the
     * list.
     */
    private void orderReceive(final DatasOrderList.Order order) {
        showProgressDialog();
        mCallOrderReceive = TDDApplication.getInstance().getMAPI().memberOrderReceive(TDDApplication.getInstance().getKey(), order.orderId);
        mCallOrderReceive.enqueue(new Callback<Result<Datas>>() {
            @Override
            public void onResponse(Call<Result<Datas>> call, final Response<Result<Datas>> response) {
                dismissProgressDialog();
                String error = Utils.getError(response);
                if (error != null) {
                    Toast.makeText(OrderListActivity.this, error, Toast.LENGTH_SHORT).show();
                }
                else {
                    // The order is updated in place instead of reloading the list, so loaded pages
                    // and scroll position stay as they are.
                    mOrderGroupListAdapter.orderReceive(order);
                }
            }

            @Override
            public void onFailure(Call<Result<Datas>> call, Throwable t) {
                // onDestroy cancelled the request; the screen is gone
                if (call.isCanceled()) {
                    return;
                }
                dismissProgressDialog();
                Toast.makeText(context, "订单确认收货失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onOrderGroupListItemButtonPayClick(DatasOrderList.OrderGroup orderGroup) {
        // Payment covers the whole group through its pay serial number; onResume reloads page 1
        // when this screen returns.
        PaymentListActivity.actionPaymentListForResult(OrderListActivity.this, orderGroup.paySn, REQUEST_CODE_ORDER_LIST);
    }

    @Override
    public void onOrderGroupListOrderListItemExtendOrderGoodsClick(DatasOrderList.OrderGroup orderGroup, DatasOrderList.Order order) {
        ShowOrderActivity.action(OrderListActivity.this, order.orderId);
    }

    @Override
    public void onOrderGroupListOrderListItemButtonReceiveClick(DatasOrderList.OrderGroup orderGroup, DatasOrderList.Order order) {
        orderReceive(order);
    }

    @Override
    public void onOrderGroupListOrderListItemButtonDeliverClick(DatasOrderList.OrderGroup orderGroup, DatasOrderList.Order order) {
        SearchDeliverActivity.action(OrderListActivity.this, order.orderId);
    }

    @Override
    public void onOrderGroupListOrderListItemStoreNameClick(DatasOrderList.OrderGroup orderGroup, DatasOrderList.Order order) {
        StoreIndexActivity.actionStore(OrderListActivity.this, order.storeId);
    }

    /**
     * Holds the order groups accumulated across pages, and every change calls notifyDataSetChanged
     * to redraw all rows. The header callbacks return 0 or null and bind nothing.
     */
    class OrderGroupListAdapter extends UltimateViewAdapter<OrderGroupListAdapter.ViewHolder> {
        private List<DatasOrderList.OrderGroup> orderGroupList = new ArrayList<DatasOrderList.OrderGroup>();
        private OrderGroupListItem.OnOrderGroupListItemInteractionLisener mOnOrderGroupListItemInteractionLisener;

        public int getCount() {
            return orderGroupList == null ? 0 : orderGroupList.size();
        }

        public DatasOrderList.OrderGroup getItem(int position) {
            return orderGroupList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        /**
         * Notifying redraws rows that were already bound, so they pick up the new listener.
         */
        public void setOnOrderGroupListItemInteraction(OrderGroupListItem.OnOrderGroupListItemInteractionLisener l) {
            mOnOrderGroupListItemInteractionLisener = l;
            notifyDataSetChanged();
        }

        public void addAll(List<DatasOrderList.OrderGroup> orderGroupList) {
            // Appends after the rows already held; only clear, which runs on page-1 success,
            // empties the list.
            this.orderGroupList.addAll(orderGroupList);
            notifyDataSetChanged();
        }

        public void clear() {
            orderGroupList.clear();
            notifyDataSetChanged();
        }

        /**
         * Moves the order to the completed state code and its status text and clears ifReceive,
         * then redraws; no server reload follows.
         */
        public void orderReceive(DatasOrderList.Order order) {
            order.orderState = DatasOrderList.Order.ORDER_STATE_40;
            order.stateDesc = "交易完成";
            order.ifReceive = false;
            notifyDataSetChanged();
        }

        public class ViewHolder extends UltimateRecyclerviewViewHolder {
            public ViewHolder(View view) {
                super(view);
            }
        }

        public ViewHolder getViewHolder(View view) {
            return new ViewHolder(view);
        }

        public ViewHolder onCreateViewHolder(ViewGroup parent) {
            // Each row is an OrderGroupListItem created in code, with no layout inflation.
            OrderGroupListItem view = new OrderGroupListItem(parent.getContext());
            return new ViewHolder(view);
        }

        public void onBindViewHolder(ViewHolder holder, int position) {
            // Only VIEW_TYPE_NORMAL is bound here. The listener is set again on every bind because
            // row views are recycled.
            switch (getItemViewType(position)) {
                case VIEW_TYPE_NORMAL: {
                    OrderGroupListItem view = (OrderGroupListItem) holder.itemView;
                    view.setOnOrderGroupListItemInteractionLisener(mOnOrderGroupListItemInteractionLisener);
                    view.bind(getItem(position));
                    break;
                }
            }
        }

        @Override
        public int getAdapterItemCount() {
            return orderGroupList == null ? 0 : orderGroupList.size();
        }

        @Override
        public long generateHeaderId(int position) {
            return 0;
        }

        @Override
        public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
            return null;
        }

        @Override
        public void onBindHeaderViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        }
    }
}
