/*
 * Shows one store cart's mansong rule. bind sets the rule text from Utils.getmansongRuleString. If
 * the rule names both a goods id and a goods name, it also shows a single gift row built from the
 * rule's fields. The gift view is hidden at the start of every bind, so binding again with a rule
 * that names no goods leaves it hidden.
 */
package com.garteria.ddstore.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garteria.ddstore.R;
import com.garteria.ddstore.data.Gift;
import com.garteria.ddstore.data.MansongRule;
import com.garteria.ddstore.data.datas.DatasBuyStep1;
import com.garteria.ddstore.util.Utils;

public class BuyStep1StoreCartMansongItem extends LinearLayout {

    /* 满送消息 */
    @Bind(R.id.mansong_info)
    TextView mMansongInfoTV;

    @Bind(R.id.gift)
    BuyStep1StoreCartGoodsGiftItem mGiftView;

    /**
     * Kept from bind and passed on to the gift row.
     */
    private String storeId;
    private DatasBuyStep1.StoreCart storeCart;

    public BuyStep1StoreCartMansongItem(Context context) {
        super(context);
        init(context);
    }

    public BuyStep1StoreCartMansongItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BuyStep1StoreCartMansongItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public BuyStep1StoreCartMansongItem(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context) {
        inflate(context, R.layout.activity_buy_step1_item_store_cart_mansong, this);
        ButterKnife.bind(this);
    }

    public void bind(String storeId, final DatasBuyStep1.StoreCart storeCart) {
        this.storeId = storeId;
        this.storeCart = storeCart;
        // A null rule gives null text, so the view shows nothing.
        mMansongInfoTV.setText(storeCart.storeMansongRuleList == null ?
                null : Utils.getmansongRuleString(storeCart.storeMansongRuleList));
        mGiftView.setVisibility(GONE);

        MansongRule mansongRule = storeCart.storeMansongRuleList;
        if (mansongRule != null) {
            String goodsId = mansongRule.goodsId;
            String goodsName = mansongRule.mansongGoodsName;

            // Both values must be non-null and non-empty; if either is missing, the gift row stays
            // hidden.
            if (!TextUtils.isEmpty(goodsId) && !TextUtils.isEmpty(goodsName)) {
                mGiftView.setVisibility(VISIBLE);

                Gift gift = new Gift();
                gift.giftGoodsImage = mansongRule.goodsImage;
                gift.giftGoodsName = mansongRule.mansongGoodsName;
                // The amount is always "1", whatever the rule says.
                gift.giftAmount = "1";
                gift.giftGoodsId = mansongRule.goodsId;
                mGiftView.bind(this.storeId, gift);
            }
        }
    }
}
