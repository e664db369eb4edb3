/*
 * Shows the details of one order. The order ID arrives as an intent extra, each onResume fetches
 * that order through the application's API, and the result fills a sectioned RecyclerView and a
 * bottom action bar. The bottom bar reports button presses through the listener methods, which
 * cancel the order after a confirmation dialog, confirm receipt, open delivery tracking, start
 * payment or open customer service. A successful cancel or receive request re-fetches the order so
 * the screen shows its new state. One shared progress dialog covers whichever request is running,
 * and onDestroy cancels all three calls.
 */
package com.garteria.ddstore.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garteria.ddstore.R;
import com.garteria.ddstore.TDDApplication;
import com.garteria.ddstore.data.ExtendOrderGoods;
import com.garteria.ddstore.data.datas.Datas;
import com.garteria.ddstore.data.datas.DatasMemberOrderShowOrder;
import com.garteria.ddstore.data.result.Result;
import com.garteria.ddstore.util.Utils;
import com.garteria.ddstore.view.DDWToolbar;
import com.garteria.ddstore.view.ShowOrderBottomView;
import com.garteria.ddstore.view.ShowOrderGoodsListItem;
import com.garteria.ddstore.view.ShowOrderInvoiceItem;
import com.garteria.ddstore.view.ShowOrderOrderInfoItem;
import com.garteria.ddstore.view.ShowOrderPriceItem;
import com.garteria.ddstore.view.ShowOrderReciverItem;
import com.garteria.ddstore.view.ShowOrderZengpinListItem;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 订单详情
 */
public class ShowOrderActivity extends AppCompatActivity implements ShowOrderBottomView.OnShowOrderBottomViewListener {

    private static final String TAG = ShowOrderActivity.class.getCanonicalName();

    /**
     * Intent key written by action and read back in onCreate.
     */
    public static final String EXTRA_ORDER_ID = "order_id";

    /**
     * Builds an explicit intent with the order ID under EXTRA_ORDER_ID, so a null orderId reaches
     * onCreate and the API calls as null.
     */
    public static void action(Context context, String orderId) {
        Intent i = new Intent(context, ShowOrderActivity.class);
        i.putExtra(EXTRA_ORDER_ID, orderId);
        context.startActivity(i);
    }

    /**
     * These fields are package-private so the generated binder in the same package can assign them
     * directly, and they stay null until ButterKnife.bind runs in onCreate.
     */
    @Bind(R.id.toolbar)
    DDWToolbar mToolbar;
    @Bind(android.R.id.list)
    RecyclerView mRecyclerView;
    @Bind(R.id.view)
    ShowOrderBottomView mShowOrderBottomView;
    @Bind(R.id.error_view)
    View mErrorView;

    private ShowOrderAdapter mAdapter;

    /**
     * The calls are kept so that showOrder can cancel a superseded fetch and onDestroy can cancel
     * whatever is still in flight.
     */
    private Call<Result<DatasMemberOrderShowOrder>> mCallShowOrder;
    private Call<Result<Datas>> mCallOrderCancel;
    private Call<Result<Datas>> mCallOrderReceve;

    private String mOrderId;

    private ProgressDialog mProgressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_order);
        // Binding must follow setContentView because the views are looked up in the inflated
        // layout.
        ButterKnife.bind(this);

        mOrderId = getIntent().getStringExtra(EXTRA_ORDER_ID);
        Log.d(TAG, "onCreate() mOrderId:" + mOrderId);

        mToolbar.setTitle(getTitle());
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new ShowOrderItemDecoration());
        mAdapter = new ShowOrderAdapter();
        mRecyclerView.setAdapter(mAdapter);

        mShowOrderBottomView.setOnShowOrderBottomViewListener(this);

        // All content starts hidden; reloadData reveals the list and bottom bar once data arrives,
        // and the error view appears only on an error response.
        hideAllViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the pending requests when the screen is torn down.
        if (mCallShowOrder != null) {
            mCallShowOrder.cancel();
        }
        if (mCallOrderCancel != null) {
            mCallOrderCancel.cancel();
        }
        if (mCallOrderReceve != null) {
            mCallOrderReceve.cancel();
        }
        // Closing the dialog here keeps it from outliving the activity's window.
        dismissProgressDialog();
    }

    private void hideAllViews() {
        mRecyclerView.setVisibility(View.GONE);
        mShowOrderBottomView.setVisibility(View.GONE);
        mErrorView.setVisibility(View.GONE);
    }

    @Override
    protected void onResume() {
        // Fetching here rather than in onCreate refreshes the order each time the screen returns
        // to the front, for example after the payment or delivery screen closes.
        super.onResume();
        showOrder();
    }

    /**
     * Expects a successful response whose body and datas are set, and gives the same order_info to
     * both the adapter and the bottom bar so the two stay in step.
     */
    private void reloadData(Result<DatasMemberOrderShowOrder> result) {
        mAdapter.changeData(result.datas.order_info);

        mShowOrderBottomView.bind(result.datas.order_info);

        mRecyclerView.setVisibility(View.VISIBLE);
        mShowOrderBottomView.setVisibility(View.VISIBLE);
    }

    private void showOrder() {
        showProgressDialog();
        // Cancelling the previous call first means only the newest fetch delivers results; the
        // cancelled one reaches onFailure, sees isCanceled and stays silent.
        if (mCallShowOrder != null) {
            mCallShowOrder.cancel();
        }
        mCallShowOrder = TDDApplication.getInstance().getMAPI().memberOrderShowOrder(TDDApplication.getInstance().getKey(), mOrderId);
        mCallShowOrder.enqueue(new Callback<Result<DatasMemberOrderShowOrder>>() {
            @Override
            public void onResponse(Call<Result<DatasMemberOrderShowOrder>> call, Response<Result<DatasMemberOrderShowOrder>> response) {
                Log.d(TAG, "onResponse() response:" + response);
                dismissProgressDialog();
                // A non-null value is taken as the error message; null means the body can be
                // shown.
                String error = Utils.getError(response);
                if (error != null) {
                    Toast.makeText(ShowOrderActivity.this, error, Toast.LENGTH_SHORT).show();
                    // The error view becomes visible, but the list and bottom bar keep whatever
                    // visibility they already had.
                    mErrorView.setVisibility(View.VISIBLE);
                } else {
                    reloadData(response.body());
                }
            }

            @Override
            public void onFailure(Call<Result<DatasMemberOrderShowOrder>> call, Throwable t) {
                Log.d(TAG, "onFailure() t:" + t);
                // A superseded request was cancelled; the newer request reports the result
                if (call.isCanceled()) {
                    return;
                }
                dismissProgressDialog();
                Toast.makeText(ShowOrderActivity.this, "\u8bbf\u95ee\u5931\u8d25", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Sends the cancel request for mOrderId. On success showOrder re-fetches so the list and
     * bottom bar show the order's new state; an error message is only shown as a toast.
     */
    private void orderCancel() {
        showProgressDialog();
        mCallOrderCancel = TDDApplication.getInstance().getMAPI().memberOrderOrderCancel(TDDApplication.getInstance().getKey(), mOrderId);
        mCallOrderCancel.enqueue(new Callback<Result<Datas>>() {
            @Override
            public void onResponse(Call<Result<Datas>> call, Response<Result<Datas>> response) {
                dismissProgressDialog();
                String error = Utils.getError(response);
                if (error != null) {
                    Toast.makeText(ShowOrderActivity.this, error, Toast.LENGTH_SHORT).show();
                } else {
                    // Reloads the order instead of editing the local data, so the server's state
                    // is what gets displayed.
                    showOrder();
                }
            }

            @Override
            public void onFailure(Call<Result<Datas>> call, Throwable t) {
                // onDestroy cancelled the request; the screen is gone
                if (call.isCanceled()) {
                    return;
                }
                dismissProgressDialog();
                Toast.makeText(ShowOrderActivity.this, "\u8bbf\u95ee\u5931\u8d25", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Works like orderCancel, but sends the receipt confirmation and then re-fetches on success.
     */
    private void orderReceive() {
        showProgressDialog();
        mCallOrderReceve = TDDApplication.getInstance().getMAPI().memberOrderReceive(TDDApplication.getInstance().getKey(), mOrderId);
        mCallOrderReceve.enqueue(new Callback<Result<Datas>>() {
            @Override
            public void onResponse(Call<Result<Datas>> call, Response<Result<Datas>> response) {
                dismissProgressDialog();
                String error = Utils.getError(response);
                if (error != null) {
                    Toast.makeText(ShowOrderActivity.this, error, Toast.LENGTH_SHORT).show();
                } else {
                    showOrder();
                }
            }

            @Override
            public void onFailure(Call<Result<Datas>> call, Throwable t) {
                // onDestroy cancelled the request; the screen is gone
                if (call.isCanceled()) {
                    return;
                }
                dismissProgressDialog();
                Toast.makeText(ShowOrderActivity.this, "\u8bbf\u95ee\u5931\u8d25", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * A new dialog is made only when none is showing, so one dialog serves overlapping requests
     * and dismissProgressDialog closes it.
     */
    private void showProgressDialog() {
        // With one request already showing the dialog, a second call skips this block, so both
        // requests end up sharing that dialog.
        if (mProgressDialog == null || !mProgressDialog.isShowing()) {
            mProgressDialog = ProgressDialog.show(this, null, getString(R.string.dialog_loading));
            mProgressDialog.show();
        }
    }

    /**
     * Does nothing when no dialog exists or it is already closed, so each response handler and
     * onDestroy can call it whatever its state.
     */
    private void dismissProgressDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    /**
     * Both cancel buttons go through the same confirmation dialog, and the orderId argument is not
     * used; orderCancel works from mOrderId.
     */
    @Override
    public void onShowOrderBottomViewClickBtnCancel(String orderId) {
        // 取消订单
        showOrderCancelDialog();
    }

    @Override
    public void onShowOrderBottomViewClickBtnRefundCancel(String orderId) {
        // 退款退货取消订单
        showOrderCancelDialog();
    }

    @Override
    public void onShowOrderBottomViewClickBtnReceive(String orderId) {
        // 确认收货
        orderReceive();
    }

    /**
     * Unlike the cancel and receive actions, this passes on the orderId supplied by the bottom
     * view.
     */
    @Override
    public void onShowOrderBottomViewClickBtnDeliver(String orderId) {
        // 查看物流
        SearchDeliverActivity.action(this, orderId);
    }

    /**
     * Starts payment with the order's pay_sn and request code 0; when that screen closes, onResume
     * runs again and re-fetches the order.
     */
    @Override
    public void onShowOrderBottomViewClickBtnPay(DatasMemberOrderShowOrder.OrderInfo orderInfo) {
        // 去支付
        PaymentListActivity.actionPaymentListForResult(this, orderInfo.pay_sn, 0);
    }

    @Override
    public void onShowOrderBottomViewClickBtnService() {
        // 联系客服
        Utils.openQQService(this);
    }

    /**
     * Only the positive button triggers orderCancel; the negative button has no listener and just
     * closes the dialog.
     */
    private void showOrderCancelDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("\u63d0\u793a");
        builder.setMessage("\u60a8\u786e\u5b9a\u8981\u53d6\u6d88\u8be5\u8ba2\u5355\uff1f");
        builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                orderCancel();
            }
        });
        builder.setNegativeButton(android.R.string.cancel, null);
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    /**
     * Lays out the order as six sections in fixed order: order info, goods list, zengpin list,
     * receiver, invoice and price. Each lookup maps a position to a section by adding up section
     * sizes computed from orderInfo, so nothing is cached and changeData is enough to refresh
     * everything.
     */
    private static class ShowOrderAdapter extends RecyclerView.Adapter<ShowOrderAdapter.ViewHolder> {

        /**
         * Each view type equals its section index plus one.
         */
        private static final int VIEW_TYPE_ORDER_INFO = 1;
        private static final int VIEW_TYPE_GOODS_LIST_ITEM = 2;
        private static final int VIEW_TYPE_ZENGPIN_LIST_ITEM = 3;
        private static final int VIEW_TYPE_RECIVER = 4;
        private static final int VIEW_TYPE_INVOICE_INFO = 5;
        private static final int VIEW_TYPE_PRICE = 6;

        private DatasMemberOrderShowOrder.OrderInfo orderInfo;

        /**
         * Replaces the whole order and redraws every row, since section sizes depend on the new
         * data.
         */
        public void changeData(DatasMemberOrderShowOrder.OrderInfo orderInfo) {
            this.orderInfo = orderInfo;
            notifyDataSetChanged();
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Each view type gets its own custom item view, built in code rather than inflated;
            // the holder only wraps it.
            ViewHolder holder = null;
            if (viewType == VIEW_TYPE_ORDER_INFO) {
                ShowOrderOrderInfoItem view = new ShowOrderOrderInfoItem(parent.getContext());
                holder = new ViewHolder(view);
            } else if (viewType == VIEW_TYPE_GOODS_LIST_ITEM) {
                ShowOrderGoodsListItem view = new ShowOrderGoodsListItem(parent.getContext());
                holder = new ViewHolder(view);
            } else if (viewType == VIEW_TYPE_ZENGPIN_LIST_ITEM) {
                ShowOrderZengpinListItem view = new ShowOrderZengpinListItem(parent.getContext());
                holder = new ViewHolder(view);
            } else if (viewType == VIEW_TYPE_RECIVER) {
                ShowOrderReciverItem view = new ShowOrderReciverItem(parent.getContext());
                holder = new ViewHolder(view);
            } else if (viewType == VIEW_TYPE_INVOICE_INFO) {
                ShowOrderInvoiceItem view = new ShowOrderInvoiceItem(parent.getContext());
                holder = new ViewHolder(view);
            } else if (viewType == VIEW_TYPE_PRICE) {
                ShowOrderPriceItem view = new ShowOrderPriceItem(parent.getContext());
                holder = new ViewHolder(view);
            }
            return holder;
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            View view = holder.itemView;
            // Dispatches on the view's class instead of the position's type; this works because
            // each view type creates a distinct item class.
            if (view instanceof ShowOrderOrderInfoItem) {
                ShowOrderOrderInfoItem item = (ShowOrderOrderInfoItem) view;
                item.bind(orderInfo);
            } else if (view instanceof ShowOrderGoodsListItem) {
                // The goods section starts after the single order-info row, so with three goods,
                // positions 1 to 3 map to list indices 0 to 2.
                int start = getSectionStartPosition(1);
                int goodsListPosition = position - start;
                final ExtendOrderGoods extendOrderGoods = orderInfo.goods_list.get(goodsListPosition);
                final ShowOrderGoodsListItem item = (ShowOrderGoodsListItem) view;
                item.bind(extendOrderGoods);
                // The listener is set again on every bind so that a recycled view opens the goods
                // of its current row.
                item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        GoodsDetailActivity.action(item.getContext(), extendOrderGoods.goodsId);
                    }
                });
            } else if (view instanceof ShowOrderZengpinListItem) {
                // The zengpin section starts at 1 plus the goods count: with three goods and two
                // zengpin entries, positions 4 and 5 map to indices 0 and 1.
                int start = getSectionStartPosition(2);
                int zengpinListPosition = position - start;
                final ExtendOrderGoods extendOrderGoods = orderInfo.zengpin_list.get(zengpinListPosition);
                ShowOrderZengpinListItem item = (ShowOrderZengpinListItem) holder.itemView;
                item.bind(extendOrderGoods);
                item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        GoodsDetailActivity.action(v.getContext(), extendOrderGoods.goodsId);
                    }
                });
            } else if (view instanceof ShowOrderReciverItem) {
                ShowOrderReciverItem item = (ShowOrderReciverItem) holder.itemView;
                item.bind(orderInfo);
            } else if (view instanceof ShowOrderInvoiceItem) {
                ShowOrderInvoiceItem item = (ShowOrderInvoiceItem) holder.itemView;
                item.bind(orderInfo);
            } else if (view instanceof ShowOrderPriceItem) {
                ShowOrderPriceItem item = (ShowOrderPriceItem) holder.itemView;
                item.bind(orderInfo);
            }

            int section = getSectionFromPosition(position);
            int sectionStartPosition = getSectionStartPosition(section);
            onBindViewHolder(holder, section, position - sectionStartPosition);
        }

        public void onBindViewHolder(ViewHolder holder, int section, int positionInSection) {

        }

        /**
         * Maps a position to its section and then to that section's type constant.
         */
        @Override
        public int getItemViewType(int position) {
            int viewType;
            int section = getSectionFromPosition(position);
            if (section == 0) {
                viewType = VIEW_TYPE_ORDER_INFO;
            } else if (section == 1) {
                viewType = VIEW_TYPE_GOODS_LIST_ITEM;
            } else if (section == 2) {
                viewType = VIEW_TYPE_ZENGPIN_LIST_ITEM;
            } else if (section == 3) {
                viewType = VIEW_TYPE_RECIVER;
            } else if (section == 4) {
                viewType = VIEW_TYPE_INVOICE_INFO;
            } else if (section == 5) {
                viewType = VIEW_TYPE_PRICE;
            } else {
                viewType = super.getItemViewType(position);
            }
            return viewType;
        }

        @Override
        public int getItemCount() {
            int count = 0;
            for (int section = 0; section < getSectionCount(); section++) {
                count += getSectionItemCount(section);
            }
            return count;
        }

        private int getSectionCount() {
            // With no order loaded there are no sections, so the list stays empty until changeData
            // supplies one.
            return orderInfo != null ? 6 : 0;
        }

        /**
         * Sections 0, 3 and 5 always have one row; sections 1 and 2 have their list's size, with a
         * null list counting as 0; section 4 has a row only when invoice_info is non-null.
         */
        private int getSectionItemCount(int section) {
            int count = 0;
            if (section == 0) {
                count = 1;
            } else if (section == 1) {
                if (orderInfo.goods_list != null) {
                    count = orderInfo.goods_list.size();
                }
            } else if (section == 2) {
                count = orderInfo.zengpin_list != null ? orderInfo.zengpin_list.size() : 0;
            } else if (section == 3) {
                count = 1;
            } else if (section == 4) {
                if (orderInfo.extend_order_common.invoice_info != null) {
                    count = 1;
                }
            } else if (section == 5) {
                count = 1;
            }
            return count;
        }

        /**
         * Sums the sizes of all earlier sections; with the 7-row example, section 3 (receiver)
         * starts at 1+3+0 = 4.
         */
        private int getSectionStartPosition(int section) {
            int count = 0;
            for (int i = 0; i < section; i++) {
                count += getSectionItemCount(i);
            }
            return count;
        }

        /**
         * The end is exclusive, so an empty section has start equal to end.
         */
        private int getSectionEndPosition(int section) {
            int start = getSectionStartPosition(section);
            int itemCount = getSectionItemCount(section);
            return start + itemCount;
        }

        /**
         * A linear scan over the sections; empty sections never match because their range is
         * empty. A position outside every section, such as a negative one, yields -1.
         */
        private int getSectionFromPosition(int position) {
            int section = -1;
            for (int i = 0; i < getSectionCount(); i++) {
                int start = getSectionStartPosition(i);
                int end = getSectionEndPosition(i);
                if (position >= start && position < end) {
                    section = i;
                    break;
                }
            }
            return section;
        }

        /**
         * A plain wrapper; binding reads the item view straight from itemView.
         */
        static class ViewHolder extends RecyclerView.ViewHolder {

            public ViewHolder(View itemView) {
                super(itemView);
            }
        }
    }

    /**
     * Adds top spacing above the order info, receiver and invoice rows, and spacing above and
     * below the price row. Goods and zengpin rows get no offset, so they sit directly against each
     * other.
     */
    private class ShowOrderItemDecoration extends RecyclerView.ItemDecoration {

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // The base call clears outRect to zero, so sections not matched below get no spacing.
            super.getItemOffsets(outRect, view, parent, state);
            ShowOrderAdapter adapter = (ShowOrderAdapter) parent.getAdapter();
            if (adapter != null) {
                // getChildAdapterPosition can return NO_POSITION (-1) for a view being removed;
                // that maps to section -1 and gets no offset.
                int position = parent.getChildAdapterPosition(view);
                Log.d(TAG, "position:" + position);
                int offset = parent.getResources().getDimensionPixelSize(R.dimen.ddw_spacing_small);
                int section = adapter.getSectionFromPosition(position);
                if (section == 0 || section == 3 || section == 4) {
                    outRect.set(0, offset, 0, 0);
                }
                // The price row is last, so its bottom offset also separates the end of the list
                // from whatever lies below it.
                if (section == 5) {
                    outRect.set(0, offset, 0, offset);
                }
            }
        }
    }
}
