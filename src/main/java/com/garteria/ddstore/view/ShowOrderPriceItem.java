/*
 * Compound view showing an order's price breakdown: goods amount, shipping fee, discount, payment
 * name and total. Every constructor funnels into init, which inflates the price layout into this
 * RelativeLayout and binds the fields. bind may therefore be called only after construction, with
 * an OrderInfo whose extend_order_common is non-null.
 */
package com.garteria.ddstore.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garteria.ddstore.R;
import com.garteria.ddstore.data.datas.DatasMemberOrderShowOrder;

public class ShowOrderPriceItem extends RelativeLayout {


    @Bind(R.id.goods_amount)
    TextView mGoodsAmountTV;

    @Bind(R.id.shipping_fee)
    TextView mShippingFeeTV;

    @Bind(R.id.mansong_info)
    TextView mMansongInfoTV;

    @Bind(R.id.payment_name)
    TextView mPaymentNameTV;

    @Bind(R.id.order_amount)
    TextView mOrderAmountTV;


    public ShowOrderPriceItem(Context context) {
        super(context);
        init(context);
    }

    public ShowOrderPriceItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ShowOrderPriceItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public ShowOrderPriceItem(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context) {
        // Inflation must come before ButterKnife.bind, because binding looks the ids up among the
        // children just added to this view.
        inflate(context, R.layout.activity_show_order_item_price, this);
        ButterKnife.bind(this);
    }

    public void bind(DatasMemberOrderShowOrder.OrderInfo orderInfo) {
        mGoodsAmountTV.setText(orderInfo.goods_amount);
        // Values are shown as received with a prefix. For example, shipping_fee "10.00" becomes
        // "+10.00" and order_amount "99" becomes "¥99".
        mShippingFeeTV.setText("+" + orderInfo.shipping_fee);
        // When promotion_info is null the discount text is not set here, so the view keeps
        // whatever text it already had.
        if (orderInfo.extend_order_common.promotion_info != null) {
            mMansongInfoTV.setText("-" + orderInfo.extend_order_common.promotion_info.discount);

        }
        mPaymentNameTV.setText(orderInfo.payment_name);
        mOrderAmountTV.setText("¥" + orderInfo.order_amount);
    }
}
