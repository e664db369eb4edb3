/*
 * Shows an order's header: creation time, store name, order number and state text. A tap on the
 * store name is reported to an optional listener. Construction inflates and binds the layout. bind
 * fills the texts from an order and keeps no reference to it, so each call fully replaces what is
 * shown.
 */
package com.garteria.ddstore.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garteria.ddstore.R;
import com.garteria.ddstore.data.datas.DatasMemberOrderShowOrder;

public class ShowOrderOrderInfoItem extends LinearLayout {

    /**
     * The single callback for a store name tap carries no order data, so the receiver must already
     * know which order is shown.
     */
    public interface OnShowOrderOrderInfoItemListener {
        void onShowOrderOrderInfoItemClickName();
    }

    @Bind(R.id.add_time)
    TextView mAddTimeTV;
    @Bind(R.id.store_name)
    TextView mStoreNameTV;
    @Bind(R.id.order_sn)
    TextView mOrderSnTV;
    @Bind(R.id.state_desc)
    TextView mStateDescTV;

    /**
     * Null until set; onClickStoreName does nothing while it is null.
     */
    private OnShowOrderOrderInfoItemListener mOnShowOrderOrderInfoItemListener;

    public ShowOrderOrderInfoItem(Context context) {
        super(context);
        init(context);
    }

    public ShowOrderOrderInfoItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ShowOrderOrderInfoItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public ShowOrderOrderInfoItem(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context) {
        inflate(context, R.layout.activity_show_order_item_order_info, this);
        ButterKnife.bind(this);
    }

    /**
     * For an add_time of 1500000000, the parsed value is 1500000000000 ms, which is formatted in
     * the device's default time zone. A null or non-numeric add_time makes Long.parseLong throw
     * NumberFormatException; a null value becomes "null000".
     */
    public void bind(DatasMemberOrderShowOrder.OrderInfo orderInfo) {
        // add_time is in seconds; append "000" to get milliseconds
        mAddTimeTV.setText(DateFormat.format("yyyy-MM-dd HH:mm:ss", Long.parseLong(orderInfo.add_time + "000")));
        // The remaining fields are shown as given, and TextView shows a null value as empty text.
        mStoreNameTV.setText(orderInfo.store_name);
        mOrderSnTV.setText(orderInfo.order_sn);
        mStateDescTV.setText(orderInfo.state_desc);
    }

    @OnClick(R.id.store_name)
    void onClickStoreName() {
        if (mOnShowOrderOrderInfoItemListener != null) {
            mOnShowOrderOrderInfoItemListener.onShowOrderOrderInfoItemClickName();
        }
    }

    public void setOnShowOrderOrderInfoItemListener(OnShowOrderOrderInfoItemListener onShowOrderOrderInfoItemListener) {
        this.mOnShowOrderOrderInfoItemListener = onShowOrderOrderInfoItemListener;
    }
}
