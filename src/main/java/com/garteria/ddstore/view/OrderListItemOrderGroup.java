/*
 * Renders one order group: its creation time, the amount to pay with a pay button, and a nested
 * ListView holding one OrderListItemOrder row per order. init inflates the layout, binds the
 * fields and installs a single OrderListAdapter, which bind later refills through changeData. A
 * listener set with setOnOrderGroupInteractionListener receives the pay click directly. It is also
 * handed down through the adapter to every order row, which forwards cancel, receive, deliver and
 * goods clicks with the group and order attached.
 */
package com.garteria.ddstore.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garteria.ddstore.R;
import com.garteria.ddstore.data.ExtendOrderGoods;
import com.garteria.ddstore.data.datas.DatasOrderList;

import java.text.DecimalFormat;
import java.util.List;

public class OrderListItemOrderGroup extends LinearLayout
{
    private static final String TAG = OrderListItemOrderGroup.class
            .getCanonicalName();

    @Bind(R.id.add_time)
    TextView mAddTimeTV;

    @Bind(R.id.pay_amount)
    TextView mPayAmountTV;

    @Bind(R.id.order_group_list)
    ListView mOrderGroupListView;

    @Bind(R.id.btn_pay)
    Button mPayBtn;


    /**
     * Created once in init and kept for the life of the view, so rebinding swaps data without
     * building a new adapter.
     */
    private OrderListAdapter mOrderListAdapter;
    private OnOrderGroupInteractionListener mOnOrderGroupInteractionListener;

    /**
     * Read by the adapter's getView, so each order row is bound with the group currently shown.
     */
    DatasOrderList.OrderGroup mOrderGroup;

    public OrderListItemOrderGroup(Context context)
    {
        super(context);

        init(context);
    }

    public OrderListItemOrderGroup(Context context, AttributeSet attrs)
    {
        super(context, attrs);

        init(context);
    }

    public OrderListItemOrderGroup(Context context, AttributeSet attrs,
                                   int defStyle)
    {
        super(context, attrs, defStyle);

        init(context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public OrderListItemOrderGroup(Context context, AttributeSet attrs,
                                   int defStyleAttr, int defStyleRes)
    {
        super(context, attrs, defStyleAttr, defStyleRes);

        init(context);
    }

    private void init(Context context)
    {
        inflate(context, R.layout.activity_order_list_item_order_group, this);
        ButterKnife.bind(this);

        // Installed before any bind, so changeData always has an adapter to refill.
        mOrderListAdapter = new OrderListAdapter();
        mOrderGroupListView.setAdapter(mOrderListAdapter);
    }

    public void bind(DatasOrderList.OrderGroup orderGroup)
    {
        // Stored before the list is refilled, since getView passes it to each order row. addTime
        // is parsed as a long and scaled to milliseconds, so "60" gives 60000; non-numeric text
        // makes parseLong throw.
        mOrderGroup = orderGroup;
        // addTime is given in seconds
        mAddTimeTV.setText(DateFormat.format("yyyy-MM-dd HH:mm:ss",
                Long.parseLong(orderGroup.addTime) * 1000L));
        // Button and amount text share one condition: payAmount is present and above zero. null is
        // checked first because the comparison unboxes. For example, 12.5 shows the button and
        // "¥12.50", while 0 or null hides the button and clears the text.
        mPayBtn.setVisibility((null != orderGroup.payAmount)
                && (orderGroup.payAmount.doubleValue() > 0.00d) ? View.VISIBLE
                : View.GONE);
        if ((null != orderGroup.payAmount) && (orderGroup.payAmount > 0.00d)) {
            mPayAmountTV.setText(new DecimalFormat("¥0.00").format(orderGroup
                    .payAmount));
        } else {
            mPayAmountTV.setText(null);
        }

        // changeData calls notifyDataSetChanged, so the nested list redraws its rows for the new
        // orders.
        mOrderListAdapter.changeData(orderGroup.orderList);
    }

    @OnClick(R.id.btn_pay)
    void onClickBtnPay()
    {
        if (null != mOnOrderGroupInteractionListener) {
            mOnOrderGroupInteractionListener.onOrderGroupClickPay(mOrderGroup);
        }
    }

    /**
     * Also handed to the adapter, whose notifyDataSetChanged rebuilds rows already shown so they
     * pick up the new listener.
     */
    public void setOnOrderGroupInteractionListener(
            OnOrderGroupInteractionListener listener)
    {
        mOnOrderGroupInteractionListener = listener;

        mOrderListAdapter.setOnOrderGroupInteractionListener(
                listener);
    }

    /**
     * Callbacks for the user actions in a group and its orders; each one receives the objects that
     * were bound to the clicked row.
     */
    public interface OnOrderGroupInteractionListener
    {
        public void onOrderGroupClickPay(DatasOrderList.OrderGroup orderGroup);

        public void onOrderGroupOrderClickCancel(
                DatasOrderList.OrderGroup orderGroup, DatasOrderList.Order order);

        public void onOrderGroupOrderClickReceive(
                DatasOrderList.OrderGroup orderGroup, DatasOrderList.Order order);

        public void onOrderGroupOrderClickDeliver(
                DatasOrderList.OrderGroup orderGroup, DatasOrderList.Order order);

        public void onOrderGroupOrderExtendOrderGoodsItemClick(
                DatasOrderList.OrderGroup orderGroup, DatasOrderList.Order order,
                ExtendOrderGoods extendOrderGood);
    }

    /**
     * Shared adapter for the nested order list; its own copy of the listener reaches every row
     * through getView.
     */
    class OrderListAdapter extends BaseAdapter
    {
        private List<DatasOrderList.Order> orderList;

        private OnOrderGroupInteractionListener mOnOrderGroupInteractionListener;

        public OrderListAdapter()
        {
        }

        public OrderListAdapter(List<DatasOrderList.Order> orderList)
        {
            this.orderList = orderList;
        }

        @Override
        public int getCount()
        {
            // A null list counts as empty, which is the state before the first changeData.
            return null == orderList ? 0 : orderList.size();
        }

        @Override
        public DatasOrderList.Order getItem(int position)
        {
            return orderList.get(position);
        }

        @Override
        public long getItemId(int position)
        {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent)
        {
            // The listener is set before bind on both new and recycled rows, so a recycled row
            // never keeps an older listener.
            OrderListItemOrder view = (OrderListItemOrder) convertView;
            if (null == view) view = new OrderListItemOrder(parent.getContext());
            view.setOnOrderGroupInteractionListener(mOnOrderGroupInteractionListener);
            view.bind(mOrderGroup, getItem(position));
            return view;
        }

        public void setOnOrderGroupInteractionListener(
                OnOrderGroupInteractionListener listener)
        {
            this.mOnOrderGroupInteractionListener = listener;

            notifyDataSetChanged();
        }

        public void changeData(List<DatasOrderList.Order> orderList)
        {
            this.orderList = orderList;

            notifyDataSetChanged();
        }
    }
}
