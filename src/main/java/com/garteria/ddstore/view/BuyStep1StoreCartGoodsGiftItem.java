/*
 * Displays one gift line: the gift goods name, an "x" quantity and a small thumbnail. Every
 * constructor inflates the gift layout and binds its three views through init. bind then fills
 * them from a Gift, building the image URL with GoodsUtil.cthumb and loading it through Glide.
 */
package com.garteria.ddstore.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garteria.ddstore.R;
import com.garteria.ddstore.data.Gift;
import com.garteria.ddstore.util.GoodsUtil;
import com.bumptech.glide.Glide;

public class BuyStep1StoreCartGoodsGiftItem extends RelativeLayout {
    public final static String TAG = BuyStep1StoreCartGoodsGiftItem.class.getCanonicalName();

    @Bind(R.id.gift_goodsname)
    TextView mGiftGoodsName;
    @Bind(R.id.gift_amount)
    TextView mGiftAmount;
    @Bind(R.id.goods_image)
    ImageView mGoodsImageView;

    public BuyStep1StoreCartGoodsGiftItem(Context context) {
        super(context);
        init(context);
    }

    public BuyStep1StoreCartGoodsGiftItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BuyStep1StoreCartGoodsGiftItem(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public BuyStep1StoreCartGoodsGiftItem(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context) {
        inflate(context, R.layout.activity_buy_step1_item_store_cart_goods_gift, this);
        ButterKnife.bind(this);
    }

    /**
     * Expects a non-null gift; an amount of 2 shows as "x2". storeId is used only to build the
     * thumbnail URL.
     */
    public void bind(String storeId, Gift gift) {
        mGiftGoodsName.setText(gift.giftGoodsName);
        mGiftAmount.setText("x" + gift.giftAmount);

        final String goodsImageUrl = GoodsUtil.cthumb(gift.giftGoodsImage, "60", storeId);
        // The small default drawable shows while the image loads and stays if the load fails.
        Glide.with(getContext()).load(goodsImageUrl)
                .placeholder(R.drawable.ic_image_default_small)
                .error(R.drawable.ic_image_default_small)
                .into(mGoodsImageView);
    }
}
