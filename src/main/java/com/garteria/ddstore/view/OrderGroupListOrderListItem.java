/*
 * Renders one order inside an order group: store name, a state description coloured by order
 * state, action buttons, and up to three goods thumbnails followed by a count item.
 * OrderGroupListItem creates it, passes in the shared listener, then calls bind. Taps on the store
 * name, goods strip, receive button and deliver button go to that listener with the group and
 * order. The state-to-colour table built in init also decides whether the state text is shown at
 * all.
 */
package com.garteria.ddstore.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garteria.ddstore.R;
import com.garteria.ddstore.data.ExtendOrderGoods;
import com.garteria.ddstore.data.datas.DatasOrderList;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderGroupListOrderListItem extends LinearLayout implements View.OnClickListener {

    @Bind(R.id.divider)
    View mDivider;
    @Bind(R.id.layout_store_name)
    View mStoreNameLayout;
    @Bind(R.id.store_name)
    TextView mStoreNameTV;
    @Bind(R.id.if_receive)
    Button mReceiveBtn;
    @Bind(R.id.if_deliver)
    Button mDeliverBtn;
    @Bind(R.id.if_lock)
    Button mLockBtn;
    @Bind(R.id.state_desc)
    TextView mStateDescTV;
    @Bind(R.id.extend_order_goods)
    LinearLayout mExtendOrderGoodsView;

    /**
     * Maps the four ORDER_STATE constants to colour resource ids; it is filled once per view in
     * init and read by every bind.
     */
    private Map<String, Integer> mOrderStateTextColorMap;

    private DatasOrderList.OrderGroup mOrderGroup;
    private DatasOrderList.Order mOrder;

    private OrderGroupListItem.OnOrderGroupListItemInteractionLisener mOnOrderGroupListItemInteractionLisener;

    public OrderGroupListOrderListItem(Context context) {
        super(context);
        init(context);
    }

    public OrderGroupListOrderListItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public OrderGroupListOrderListItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public OrderGroupListOrderListItem(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context) {
        inflate(context, R.layout.item_order_group_list_order_list, this);
        ButterKnife.bind(this);
        // 状态描述文本颜色
        {
            Map<String, Integer> orderStateTextColorMap = new HashMap<>();
            orderStateTextColorMap.put(DatasOrderList.Order.ORDER_STATE_0, R.color.ddw_textColorSecendary);
            orderStateTextColorMap.put(DatasOrderList.Order.ORDER_STATE_10, R.color.ddw_colorPrimary);
            orderStateTextColorMap.put(DatasOrderList.Order.ORDER_STATE_20, R.color.ddw_colorPrimary);
            orderStateTextColorMap.put(DatasOrderList.Order.ORDER_STATE_40, R.color.ddw_textColorPrimaryLight);
            mOrderStateTextColorMap = orderStateTextColorMap;
        }
    }

    /**
     * orderGroup.orderList must contain order: the divider above this row is shown for every order
     * except the one indexOf finds at position 0.
     */
    public void bind(DatasOrderList.OrderGroup orderGroup, DatasOrderList.Order order) {
        mOrderGroup = orderGroup;
        mOrder = order;
        // 店铺
        mStoreNameTV.setText(order.storeName);
        // 状态描述
        mStateDescTV.setText(order.stateDesc);
        // For a state not in the map the text colour is left as it was, and the next line hides
        // the text.
        if (mOrderStateTextColorMap.containsKey(order.orderState)) {
            mStateDescTV.setTextColor(getResources().getColor(mOrderStateTextColorMap.get(order.orderState)));
        }
        mStateDescTV.setVisibility(mOrderStateTextColorMap.containsKey(order.orderState) ? VISIBLE : GONE);
        // 按钮
        setupButton(order);
        // 抬头分割线
        mDivider.setVisibility(orderGroup.orderList.indexOf(order) != 0 ? VISIBLE : GONE);
        // 商品扩展列表
        setupExtendOrderGoodsView(order.extendOrderGoods);
        // Listeners are set again on every bind; the lock button never gets one here, so it only
        // displays.
        mStoreNameLayout.setOnClickListener(this);
        mReceiveBtn.setOnClickListener(this);
        mDeliverBtn.setOnClickListener(this);
        mExtendOrderGoodsView.setOnClickListener(this);
    }

    private void setupButton(DatasOrderList.Order order) {
        // A completed order has ifDeliver cleared on the Order object itself, so the change stays
        // in the data beyond this view.
        if (DatasOrderList.Order.ORDER_STATE_40.equals(order.orderState)) {
            // 订单完成
            order.ifDeliver = false;
        }
        mReceiveBtn.setVisibility(order.ifReceive ? VISIBLE : GONE);
        mDeliverBtn.setVisibility(order.ifDeliver ? VISIBLE : GONE);
        mLockBtn.setVisibility(order.ifLock ? VISIBLE : GONE);
    }

    private void setupExtendOrderGoodsView(List<ExtendOrderGoods> extendOrderGoods) {
        mExtendOrderGoodsView.removeAllViews();
        if (extendOrderGoods == null) {
            return;
        }
        // Shows at most three goods. With 5 goods, items 0 to 2 are added, the first with no left
        // margin and the others spaced by ddw_spacing_small. A more-item bound with the full count
        // 5 follows them.
        int n = Math.min(3, extendOrderGoods.size());
        for (int i = 0; i < n; ++i) {
            ExtendOrderGoods item = extendOrderGoods.get(i);
            OrderGroupListOrderListExtendOrderGoodsItem child = new OrderGroupListOrderListExtendOrderGoodsItem(getContext());
            child.bind(item);
            LinearLayout.LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.leftMargin = i == 0 ? 0 : getResources().getDimensionPixelSize(R.dimen.ddw_spacing_small);
            mExtendOrderGoodsView.addView(child, params);
        }
        // The more-item is added whenever any goods exist, even one to three of them; an empty
        // list leaves the strip empty.
        if (n > 0) {
            OrderGroupListOrderListExtendOrderGoodsMoreItem child = new OrderGroupListOrderListExtendOrderGoodsMoreItem(getContext());
            child.bind(extendOrderGoods.size());
            LinearLayout.LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.leftMargin = getResources().getDimensionPixelSize(R.dimen.ddw_spacing_small);
            mExtendOrderGoodsView.addView(child, params);
        }
    }

    public void setOnOrderGroupListItemInteraction(OrderGroupListItem.OnOrderGroupListItemInteractionLisener listener) {
        mOnOrderGroupListItemInteractionLisener = listener;
    }

    @Override
    public void onClick(View v) {
        // A view matches at most one branch, so the separate store-row check and the else-if chain
        // below act alike; with no listener set, taps do nothing.
        if (v == mStoreNameLayout) {
            if (mOnOrderGroupListItemInteractionLisener != null) {
                mOnOrderGroupListItemInteractionLisener.onOrderGroupListOrderListItemStoreNameClick(mOrderGroup, mOrder);
            }
        }
        if (v == mExtendOrderGoodsView) {
            if (mOnOrderGroupListItemInteractionLisener != null) {
                mOnOrderGroupListItemInteractionLisener.onOrderGroupListOrderListItemExtendOrderGoodsClick(mOrderGroup, mOrder);
            }
        } else if (v == mReceiveBtn) {
            if (mOnOrderGroupListItemInteractionLisener != null) {
                mOnOrderGroupListItemInteractionLisener.onOrderGroupListOrderListItemButtonReceiveClick(mOrderGroup, mOrder);
            }
        } else if (v == mDeliverBtn) {
            if (mOnOrderGroupListItemInteractionLisener != null) {
                mOnOrderGroupListItemInteractionLisener.onOrderGroupListOrderListItemButtonDeliverClick(mOrderGroup, mOrder);
            }
        }
    }

}
