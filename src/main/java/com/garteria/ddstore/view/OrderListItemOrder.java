/*
 * Renders one order inside an order group as a LinearLayout: store, order number, fees, state, the
 * action buttons the order allows, and a nested ListView of its goods rows. bind stores the group
 * and the order and builds a fresh goods adapter each time. The button and item handlers forward
 * those stored values to the listener given to setOnOrderGroupInteractionListener. When no
 * listener is set, clicks do nothing. The group view's adapter sets the listener before each bind,
 * so handlers see the current group and order.
 */
package com.garteria.ddstore.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.garteria.ddstore.R;
import com.garteria.ddstore.data.ExtendOrderGoods;
import com.garteria.ddstore.data.datas.DatasOrderList;

import java.util.List;

public class OrderListItemOrder extends LinearLayout
{
    @Bind(R.id.store_name)
    TextView mStoreNameTV;

    @Bind(R.id.order_sn)
    TextView mOrderSnTV;

    @Bind(R.id.shipping_fee)
    TextView mShippingFeeTV;

    @Bind(R.id.order_amount)
    TextView mOrderAmountTV;

    @Bind(R.id.state_desc)
    TextView mStateDescTV;

    @Bind(R.id.extend_order_goods)
    ListView mExtendOrderGoodsListView;

    @Bind(R.id.btn_cancel)
    Button mCancelBtn;

    @Bind(R.id.btn_receive)
    Button mReceiveBtn;

    @Bind(R.id.btn_deliver)
    Button mDeliverBtn;

    @Bind(R.id.btn_lock)
    Button mLockBtn;

    /**
     * Null until the first bind; each handler passes it to the listener as is.
     */
    DatasOrderList.OrderGroup mOrderGroup;
    private DatasOrderList.Order mOrder;
    private OrderListItemOrderGroup.OnOrderGroupInteractionListener mOnOrderGroupInteractionListener;

    public OrderListItemOrder(Context context)
    {
        super(context);

        init(context);
    }

    public OrderListItemOrder(Context context, AttributeSet attrs)
    {
        super(context, attrs);

        init(context);
    }

    public OrderListItemOrder(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);

        init(context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public OrderListItemOrder(Context context, AttributeSet attrs,
                              int defStyleAttr, int defStyleRes)
    {
        super(context, attrs, defStyleAttr, defStyleRes);

        init(context);
    }

    private void init(Context context)
    {
        inflate(context, R.layout.activity_order_list_item_order, this);
        ButterKnife.bind(this);
    }

    /**
     * Recycled rows call this again with new data, so every text, visibility and the goods adapter
     * is reset here rather than only set once.
     */
    public void bind(DatasOrderList.OrderGroup orderGroup, DatasOrderList.Order order)
    {
        mOrderGroup = orderGroup;
        mOrder = order;
        mStoreNameTV.setText(order.storeName);
        mOrderSnTV.setText(order.orderSn);
        mShippingFeeTV.setText(getResources().getString(
                R.string.goods_price,
                order.shippingFee));
        mOrderAmountTV.setText(getResources().getString(
                R.string.goods_price,
                order.orderAmount));
        // Each flag shows or removes its button. GONE, rather than INVISIBLE, frees the space, so
        // the remaining buttons close up.
        mCancelBtn.setVisibility(order.ifCancel ? View.VISIBLE : View.GONE);
        mReceiveBtn.setVisibility(order.ifReceive ? View.VISIBLE : View.GONE);
        mDeliverBtn.setVisibility(order.ifDeliver ? View.VISIBLE : View.GONE);
        mLockBtn.setVisibility(order.ifLock ? View.VISIBLE : View.GONE);
        mStateDescTV.setText(order.stateDesc);

        // A new adapter on every bind means a recycled row never shows the previous order's goods.
        // A null goods list yields an empty list.
        mExtendOrderGoodsListView.setAdapter(new ExtendOrderGoodsAdapter(order.extendOrderGoods));
    }

    @OnClick(R.id.btn_cancel)
    void onClickBtnCancel()
    {
        if (null != mOnOrderGroupInteractionListener) {
            mOnOrderGroupInteractionListener.onOrderGroupOrderClickCancel(
                    mOrderGroup, mOrder);
        }
    }

    @OnClick(R.id.btn_receive)
    void onClickBtnReceive()
    {
        if (null != mOnOrderGroupInteractionListener) {
            mOnOrderGroupInteractionListener.onOrderGroupOrderClickReceive(
                    mOrderGroup, mOrder);
        }
    }

    @OnClick(R.id.btn_deliver)
    void onClickBtnDeliver()
    {
        if (null != mOnOrderGroupInteractionListener) {
            mOnOrderGroupInteractionListener.onOrderGroupOrderClickDeliver(
                    mOrderGroup, mOrder);
        }
    }

    @OnItemClick(R.id.extend_order_goods)
    void onItemClickExtendOrderGoods(AdapterView<?> parent, View view, int position, long id)
    {
        // getItemAtPosition reads from the adapter set in bind, so the cast holds while that
        // adapter is ExtendOrderGoodsAdapter.
        ExtendOrderGoods extendOrderGood = (ExtendOrderGoods) parent
                .getItemAtPosition(position);
        if (null != mOnOrderGroupInteractionListener) {
            mOnOrderGroupInteractionListener.onOrderGroupOrderExtendOrderGoodsItemClick(
                    mOrderGroup, mOrder, extendOrderGood);
        }
    }

    public void setOnOrderGroupInteractionListener(OrderListItemOrderGroup.OnOrderGroupInteractionListener listener)
    {
        mOnOrderGroupInteractionListener = listener;
    }

    /**
     * Adapts one order's goods list for the nested ListView and reuses
     * OrderListItemExtendOrderGood rows where possible.
     */
    class ExtendOrderGoodsAdapter extends BaseAdapter
    {
        private final List<ExtendOrderGoods> extendOrderGoods;

        public ExtendOrderGoodsAdapter(List<ExtendOrderGoods> extendOrderGoods)
        {
            this.extendOrderGoods = extendOrderGoods;
        }

        @Override
        public int getCount()
        {
            // A null list counts as empty, so getItem is never asked for an element of it.
            return null == extendOrderGoods ? 0 : extendOrderGoods.size();
        }

        @Override
        public ExtendOrderGoods getItem(int position)
        {
            return extendOrderGoods.get(position);
        }

        @Override
        public long getItemId(int position)
        {
            // Every id is 0, so items are identified by position only.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent)
        {
            // With a single row type, a non-null convertView is a row this adapter returned
            // earlier, so the cast holds. A null one means a fresh row is created.
            OrderListItemExtendOrderGood view = (OrderListItemExtendOrderGood) convertView;
            if (null == view) view = new OrderListItemExtendOrderGood(parent.getContext());
            view.bind(getItem(position));
            return view;
        }
    }
}
