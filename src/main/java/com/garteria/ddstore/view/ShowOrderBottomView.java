/*
 * Renders the action buttons at the bottom of an order screen and reports taps to a listener.
 * Construction inflates the layout and binds the buttons. bind then takes an order, sets each
 * button's visibility from its flags and remembers the order. The click methods read that stored
 * order and pass its id, or the whole order for pay, to the listener. bind must run before any
 * handled button is tapped, since the handlers dereference the stored order. Without a listener,
 * taps do nothing.
 */
package com.garteria.ddstore.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garteria.ddstore.R;
import com.garteria.ddstore.data.datas.DatasMemberOrderShowOrder;

public class ShowOrderBottomView extends RelativeLayout {

    /**
     * Callbacks for the six tappable buttons. Cancel, refund-cancel, receive and deliver get only
     * the order id, pay gets the full order, and service gets nothing.
     */
    public interface OnShowOrderBottomViewListener {
        void onShowOrderBottomViewClickBtnCancel(String orderId);
        void onShowOrderBottomViewClickBtnRefundCancel(String orderId);
        void onShowOrderBottomViewClickBtnReceive(String orderId);
        void onShowOrderBottomViewClickBtnDeliver(String orderId);
        void onShowOrderBottomViewClickBtnPay(DatasMemberOrderShowOrder.OrderInfo orderInfo);
        void onShowOrderBottomViewClickBtnService();
    }

    @Bind(R.id.if_lock)
    Button mIfLockBtn;
    @Bind(R.id.if_cancel)
    Button mIfCancelBtn;
    @Bind(R.id.if_refund_cancel)
    Button mIfRefundCancelBtn;
    @Bind(R.id.if_complain)
    Button mIfComplainBtn;
    @Bind(R.id.if_receive)
    Button mIfReceiveBtn;
    @Bind(R.id.if_deliver)
    Button mIfDeliverBtn;
    @Bind(R.id.if_evaluation)
    Button mIfEvaluationBtn;
    @Bind(R.id.if_share)
    Button mIfShareButton;
    @Bind(R.id.btn_pay)
    Button mPayBtn;
    @Bind(R.id.btn_service)
    Button mServiceBtn;

    /**
     * Null until set; each click method checks it and does nothing while it is null.
     */
    private OnShowOrderBottomViewListener mOnShowOrderBottomViewListener;
    /**
     * The order from the last bind call. Handlers read its order_id at tap time, so a later bind
     * changes what an already visible button reports.
     */
    private DatasMemberOrderShowOrder.OrderInfo mOrderInfo;

    public ShowOrderBottomView(Context context) {
        super(context);
        init(context);
    }

    public ShowOrderBottomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ShowOrderBottomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public ShowOrderBottomView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context) {
        inflate(context, R.layout.activity_show_order_view_bottom, this);
        ButterKnife.bind(this);
    }

    /**
     * Visibility is recomputed for every button on each call, so the view can be rebound for
     * another order. The pay check calls equals on the constant, so a null order_state hides pay
     * instead of throwing.
     */
    public void bind(DatasMemberOrderShowOrder.OrderInfo orderInfo) {
        mOrderInfo = orderInfo;
        // These three flags are set to false on the caller's object before the visibility lines
        // read them. As a result the complain, evaluation and share buttons always end up GONE,
        // and the caller's order keeps the cleared flags afterwards.
        orderInfo.if_complain = false;
        orderInfo.if_evaluation = false;
        orderInfo.if_share = false;
        // Hidden buttons use GONE rather than INVISIBLE, so they take no space in the layout.
        mIfLockBtn.setVisibility(orderInfo.if_lock ? VISIBLE : GONE);
        mIfCancelBtn.setVisibility(orderInfo.if_cancel ? VISIBLE : GONE);
        mIfRefundCancelBtn.setVisibility(orderInfo.if_refund_cancel ? VISIBLE : GONE);
        mIfComplainBtn.setVisibility(orderInfo.if_complain ? VISIBLE : GONE);
        mIfReceiveBtn.setVisibility(orderInfo.if_receive ? VISIBLE : GONE);
        mIfDeliverBtn.setVisibility(orderInfo.if_deliver ? VISIBLE : GONE);
        mIfEvaluationBtn.setVisibility(orderInfo.if_evaluation ? VISIBLE : GONE);
        mIfShareButton.setVisibility(orderInfo.if_share ? VISIBLE : GONE);
        // order state "10" means the order is still waiting for payment
        mPayBtn.setVisibility(DatasMemberOrderShowOrder.OrderInfo.ORDER_STATE_10.equals(orderInfo.order_state) ? VISIBLE : GONE);
    }

    @OnClick(R.id.if_cancel)
    void onClickBtnCancel() {
        if (mOnShowOrderBottomViewListener != null) {
            mOnShowOrderBottomViewListener.onShowOrderBottomViewClickBtnCancel(mOrderInfo.order_id);
        }
    }

    @OnClick(R.id.if_refund_cancel)
    void onClickBtnRefundCancel() {
        if (mOnShowOrderBottomViewListener != null) {
            mOnShowOrderBottomViewListener.onShowOrderBottomViewClickBtnRefundCancel(mOrderInfo.order_id);
        }
    }

    @OnClick(R.id.if_receive)
    void onClickBtnReceive() {
        if (mOnShowOrderBottomViewListener != null) {
            mOnShowOrderBottomViewListener.onShowOrderBottomViewClickBtnReceive(mOrderInfo.order_id);
        }
    }

    @OnClick(R.id.if_deliver)
    void onClickBtnDeliver() {
        if (mOnShowOrderBottomViewListener != null) {
            mOnShowOrderBottomViewListener.onShowOrderBottomViewClickBtnDeliver(mOrderInfo.order_id);
        }
    }

    @OnClick(R.id.btn_pay)
    void onClickBtnPay() {
        // Pay forwards the whole stored order rather than just order_id, so the listener also
        // receives its state and other fields.
        if (mOnShowOrderBottomViewListener != null) {
            mOnShowOrderBottomViewListener.onShowOrderBottomViewClickBtnPay(mOrderInfo);
        }
    }

    @OnClick(R.id.btn_service)
    void onClickBtnService() {
        if (mOnShowOrderBottomViewListener != null) {
            mOnShowOrderBottomViewListener.onShowOrderBottomViewClickBtnService();
        }
    }

    public void setOnShowOrderBottomViewListener(OnShowOrderBottomViewListener onShowOrderBottomViewListener) {
        this.mOnShowOrderBottomViewListener = onShowOrderBottomViewListener;
    }
}
