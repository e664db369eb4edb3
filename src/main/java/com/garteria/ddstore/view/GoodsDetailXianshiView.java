/*
 * Shows a goods's promotional pricing in one block. Construction inflates the layout and binds six
 * TextViews. bind then fills them with the market price, title, promotion price, original price,
 * minimum quantity and price drop, each wrapped in a fixed label. The minimum-quantity line is
 * shown only when a real limit is set.
 */
package com.garteria.ddstore.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garteria.ddstore.R;
import com.garteria.ddstore.data.GoodsInfo;

public class GoodsDetailXianshiView extends LinearLayout {
	
	@Bind(R.id.goods_market_price)
	TextView mGoodsMarketPriceTV;
	
	@Bind(R.id.title)
	TextView mTitleTV;
	
	@Bind(R.id.promotion_price)
	TextView mPromotionPriceTV;
	
	@Bind(R.id.goods_price)
	TextView mGoodsPriceTV;
	
	@Bind(R.id.lower_limit)
	TextView mLowerLimitTV;
	
	@Bind(R.id.down_price)
	TextView mDownPriceTV;

	public GoodsDetailXianshiView(Context context) {
		super(context);
		init(context);
	}

	public GoodsDetailXianshiView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public GoodsDetailXianshiView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context);
	}

	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	public GoodsDetailXianshiView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		init(context);
	}

	private void init(Context context) {
		inflate(context, R.layout.goods_detail_xianshi, this);
		ButterKnife.bind(this);
	}

	/**
	 * goodsInfo must not be null. Null string fields are formatted as the text "null" by
	 * String.format and string concatenation.
	 */
	public void bind(GoodsInfo goodsInfo) {
		mGoodsMarketPriceTV.setText(String.format("市场价：¥%s", goodsInfo.goodsMarketprice));
		mTitleTV.setText(goodsInfo.title);
		mPromotionPriceTV.setText("¥" + goodsInfo.promotion_price);
		mGoodsPriceTV.setText(String.format("(原售价：¥%s)", goodsInfo.goodsPrice));
		mLowerLimitTV.setText(String.format("最低%s件起 ",goodsInfo.lower_limit));
		mDownPriceTV.setText(String.format("直降：¥%s",goodsInfo.down_price));
		// The minimum-quantity line is hidden for "0", empty or null, so a goods with no limit
		// shows no "at least 0" text.
		mLowerLimitTV.setVisibility("0".equals(goodsInfo.lower_limit) || TextUtils.isEmpty(goodsInfo.lower_limit) ?  View.GONE : View.VISIBLE);
	}

}
