/*
 * A FrameLayout bar for the goods detail screen that picks which buy buttons appear from a
 * GoodsInfo and forwards button taps to one listener. init inflates the layout and binds the
 * buttons. bind then sets the enabled state from the stock and the visibility from the presell
 * flag and the purchase flag. Each click method calls the matching listener method only when a
 * listener is set.
 */
package com.garteria.ddstore.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.FrameLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garteria.ddstore.R;
import com.garteria.ddstore.data.GoodsInfo;

public class GoodsDetailBottomView extends FrameLayout {
    @Bind(R.id.btn_buy_step1)
    Button mBuyStep1Btn;
    @Bind(R.id.btn_cart_add)
    Button mCartAddBtn;
    @Bind(R.id.btn_presell)
    Button mPresellBtn;
    @Bind(R.id.btn_not_allowed)
    Button mNotAllowedBtn;

    private OnGoodsDetailBottomViewListener mOnGoodsDetailBottomViewListener;


    public GoodsDetailBottomView(Context context) {
        super(context);
        init(context);
    }

    public GoodsDetailBottomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public GoodsDetailBottomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public GoodsDetailBottomView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context) {
        inflate(context, R.layout.goods_detail_view_bottom, this);
        ButterKnife.bind(this);
    }

    /**
     * A null goodsinfo leaves every button as it was. Stock comes from parsing goodsStorage. A
     * null or unparseable string prints the exception and counts as 0, which disables the three
     * buy buttons.
     */
    public void bind(GoodsInfo goodsinfo, Integer IsHaveBuy) {
        if (goodsinfo != null) {
            int goodsStorage = 0;
            try {
                goodsStorage = Integer.parseInt(goodsinfo.goodsStorage);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            // Any nonzero stock enables the buttons, negative values included: "-1" parses to -1
            // and still enables them.
            mBuyStep1Btn.setEnabled(goodsStorage != 0);
            mCartAddBtn.setEnabled(goodsStorage != 0);
            mPresellBtn.setEnabled(goodsStorage != 0);
            // All four buttons are hidden first, so a repeated bind starts from a clean state
            // before one branch shows the right set.
            mBuyStep1Btn.setVisibility(GONE);
            mCartAddBtn.setVisibility(GONE);
            mPresellBtn.setVisibility(GONE);
            mNotAllowedBtn.setVisibility(GONE);
            // Presell applies only to the exact string "1", and then the presell button replaces
            // buy and add-to-cart. An isPresell of "0" or null shows buy and add-to-cart instead.
            if("1".equals(goodsinfo.isPresell)){
                mPresellBtn.setVisibility(VISIBLE);
            }else {
                mBuyStep1Btn.setVisibility(VISIBLE);
                mCartAddBtn.setVisibility(VISIBLE);
            }

            // String.valueOf turns a null Integer into "null", so only an IsHaveBuy of 1 shows
            // this button; null, 0 or any other value hides it. The check ignores stock and
            // presell, so the button can appear alongside the others.
            mNotAllowedBtn.setVisibility("1".equals(String.valueOf(IsHaveBuy))?VISIBLE:GONE);
        }
    }

    @OnClick(R.id.btn_cart)
    void onClickCart() {
        if (mOnGoodsDetailBottomViewListener != null) {
            mOnGoodsDetailBottomViewListener.onGoodsDetailBottomViewClickBtnCart();
        }
    }

    @OnClick(R.id.btn_store)
    void onClickStore() {
        if (mOnGoodsDetailBottomViewListener != null) {
            mOnGoodsDetailBottomViewListener.onGoodsDetailBottomViewClickBtnStore();
        }
    }

    @OnClick(R.id.btn_buy_step1)
    void onClickBtnBuyStep1() {
        if (mOnGoodsDetailBottomViewListener != null) {
            mOnGoodsDetailBottomViewListener.onGoodsDetailBottomViewClickBtnBuyStep1();
        }
    }

    @OnClick(R.id.btn_cart_add)
    void onClickBtnCartAdd() {
        if (mOnGoodsDetailBottomViewListener != null) {
            mOnGoodsDetailBottomViewListener.onGoodsDetailBottomViewClickBtnCartAdd();
        }
    }

    @OnClick(R.id.btn_presell)
    void onClickBtnPresell(){
        if(mOnGoodsDetailBottomViewListener!=null){
            mOnGoodsDetailBottomViewListener.onGoodsDetailBottomViewClickBtnPresell();
        }
    }

    /**
     * One listener serves all five buttons. Passing null turns their clicks into no-ops.
     */
    public void setOnGoodsDetailBottomViewListener(OnGoodsDetailBottomViewListener listener) {
        mOnGoodsDetailBottomViewListener = listener;
    }

    /**
     * Callbacks the screen's owner implements, one per clickable button in the bar.
     */
    public interface OnGoodsDetailBottomViewListener {
        void onGoodsDetailBottomViewClickBtnCart();

        void onGoodsDetailBottomViewClickBtnStore();

        void onGoodsDetailBottomViewClickBtnBuyStep1();

        void onGoodsDetailBottomViewClickBtnCartAdd();
        void onGoodsDetailBottomViewClickBtnPresell();
    }
}
