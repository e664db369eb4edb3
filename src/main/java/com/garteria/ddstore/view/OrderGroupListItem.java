/*
 * One card in an order list. bind takes an order group, shows its order time and optional amount
 * to pay, and builds one OrderGroupListOrderListItem per order inside the container. The listener
 * set on this view is fired by the pay button and is also handed to every child row for their own
 * taps. Children copy the listener when bind creates them, so the listener must be set before bind
 * for the rows to get it.
 */
package com.garteria.ddstore.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garteria.ddstore.R;
import com.garteria.ddstore.data.datas.DatasOrderList;
import com.garteria.ddstore.util.Constants;

import java.text.DecimalFormat;
import java.util.List;

public class OrderGroupListItem extends LinearLayout implements View.OnClickListener {

    @Bind(R.id.add_time)
    TextView mAddTimeTV;
    @Bind(R.id.order_list)
    LinearLayout mOrderListView;
    @Bind(R.id.pay_amount)
    TextView mPayAmountTV;
    @Bind(R.id.btn_pay)
    Button mPayBtn;
    @Bind(R.id.layout_pay)
    View mPayLayout;

    /**
     * The group last bound; the pay click reports it, and each child row receives it through its
     * own bind.
     */
    private DatasOrderList.OrderGroup mOrderGroup;

    private OnOrderGroupListItemInteractionLisener mOnOrderGroupListItemInteractionLisener;

    public OrderGroupListItem(Context context) {
        super(context);
        init(context);
    }

    public OrderGroupListItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public OrderGroupListItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public OrderGroupListItem(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context) {
        inflate(context, R.layout.item_order_group_list, this);
        ButterKnife.bind(this);
    }

    public void bind(DatasOrderList.OrderGroup orderGroup) {
        mOrderGroup = orderGroup;
        {// 下单时间
            // Cleared first so that a missing or unparsable time shows an empty field instead of
            // an earlier group's time.
            mAddTimeTV.setText(null);
            try {
                // addTime holds seconds as text and is scaled by Constants.MILLIS_SECOND into the
                // milliseconds DateFormat.format takes. Parse failures, a null string included,
                // are swallowed by the catch below.
                long time = Long.parseLong(orderGroup.addTime);
                mAddTimeTV.setText(DateFormat.format("yyyy-MM-dd HH:mm:ss", time * Constants.MILLIS_SECOND));
            } catch (Exception e) {
                // Keep Silent
            }
        }
        {// 付款合计
            // Without an amount the pay section is hidden; with one, a value of 12.5 renders as
            // ¥12.50.
            mPayLayout.setVisibility(orderGroup.payAmount != null ? VISIBLE : GONE);
            if (orderGroup.payAmount != null) {
                mPayAmountTV.setText(new DecimalFormat("¥0.00").format(orderGroup.payAmount));
            } else {
                mPayAmountTV.setText(null);
            }
        }
        // 订单列表
        setupOrderListView(orderGroup.orderList);
        mPayBtn.setOnClickListener(this);
    }

    private void setupOrderListView(List<DatasOrderList.Order> orderList) {
        // Rows are rebuilt from scratch on each bind, so a reused card never keeps the rows of an
        // earlier group; a null list leaves the container empty.
        mOrderListView.removeAllViews();
        if (orderList == null) {
            return;
        }
        for (DatasOrderList.Order order : orderList) {
            OrderGroupListOrderListItem child = new OrderGroupListOrderListItem(getContext());
            child.setOnOrderGroupListItemInteraction(mOnOrderGroupListItemInteractionLisener);
            child.bind(mOrderGroup, order);
            mOrderListView.addView(child);
        }
    }

    public void setOnOrderGroupListItemInteractionLisener(OnOrderGroupListItemInteractionLisener listener) {
        mOnOrderGroupListItemInteractionLisener = listener;
    }

    @Override
    public void onClick(View v) {
        if (v == mPayBtn) {
            if (mOnOrderGroupListItemInteractionLisener != null) {
                mOnOrderGroupListItemInteractionLisener.onOrderGroupListItemButtonPayClick(mOrderGroup);
            }
        }
    }

    public interface OnOrderGroupListItemInteractionLisener {

        void onOrderGroupListOrderListItemStoreNameClick(DatasOrderList.OrderGroup orderGroup, DatasOrderList.Order order);

        void onOrderGroupListOrderListItemExtendOrderGoodsClick(DatasOrderList.OrderGroup orderGroup, DatasOrderList.Order order);

        void onOrderGroupListOrderListItemButtonReceiveClick(DatasOrderList.OrderGroup orderGroup, DatasOrderList.Order order);

        void onOrderGroupListOrderListItemButtonDeliverClick(DatasOrderList.OrderGroup orderGroup, DatasOrderList.Order order);

        void onOrderGroupListItemButtonPayClick(DatasOrderList.OrderGroup orderGroup);

    }

}
