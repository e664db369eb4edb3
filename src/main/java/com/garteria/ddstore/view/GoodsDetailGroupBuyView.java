/*
 * LinearLayout panel showing group-buy pricing for a goods item: market price, title, promotion
 * price, original price, purchase limit and a remark. The constructors call init, which inflates
 * the group-buy layout and binds the six text fields. bind(GoodsInfo) then fills all six and hides
 * the limit and remark lines when they have nothing to show.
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
import com.garteria.ddstore.data.GoodsInfo;

public class GoodsDetailGroupBuyView extends LinearLayout {

    @Bind(R.id.goods_market_price)
    TextView mGoodsMarketPriceTV;
    @Bind(R.id.title)
    TextView mTitleTV;
    @Bind(R.id.promotion_price)
    TextView mPromotionPriceTV;
    @Bind(R.id.goods_price)
    TextView mGoodsPriceTV;
    @Bind(R.id.upper_limit)
    TextView mUpperLimitTV;
    @Bind(R.id.remark)
    TextView mRemarkTV;

    public GoodsDetailGroupBuyView(Context context) {
        super(context);
        init(context);
    }

    public GoodsDetailGroupBuyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public GoodsDetailGroupBuyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public GoodsDetailGroupBuyView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context) {
        inflate(context, R.layout.goods_detail_groupbuy, this);
        ButterKnife.bind(this);
    }

    public void bind(GoodsInfo goodsInfo) {
        // Values are inserted as strings, so a null field prints as "null". For example,
        // goodsMarketprice "99.00" gives "市场价：¥99.00" (market price), and goodsPrice "120" gives
        // "(原售价：¥120)" (original price).
        mGoodsMarketPriceTV.setText(String.format("市场价：¥%s", goodsInfo.goodsMarketprice));
        mTitleTV.setText(goodsInfo.title);
        mPromotionPriceTV.setText("¥" + goodsInfo.promotion_price);
        mGoodsPriceTV.setText(String.format("(原售价：¥%s)", goodsInfo.goodsPrice));
        mUpperLimitTV.setText(String.format("最多限购%s件", goodsInfo.upper_limit));
        mRemarkTV.setText(goodsInfo.remark);

        // The limit text is always set but stays hidden when upper_limit is "0" or empty, so a
        // zero limit never shows; "3" shows "最多限购3件" (buy at most 3). The remark is hidden only
        // when empty.
        mUpperLimitTV.setVisibility("0".equals(goodsInfo.upper_limit) || TextUtils.isEmpty(goodsInfo.upper_limit) ? GONE : VISIBLE);
        mRemarkTV.setVisibility(TextUtils.isEmpty(goodsInfo.remark) ? GONE : VISIBLE);
    }
}
