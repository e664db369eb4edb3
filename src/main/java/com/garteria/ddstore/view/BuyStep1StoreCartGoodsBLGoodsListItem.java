/*
 * Shows one BlGoods entry: a thumbnail loaded by Glide, the goods name, blGoodsPrice, and a
 * low-stock notice. Every constructor inflates the layout and binds the views through init.
 * bind(storeId, blGoods) then fills those views and keeps the id and entry in fields.
 */
package com.garteria.ddstore.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garteria.ddstore.R;
import com.garteria.ddstore.data.BlGoods;
import com.garteria.ddstore.util.GoodsUtil;
import com.bumptech.glide.Glide;

public class BuyStep1StoreCartGoodsBLGoodsListItem extends RelativeLayout {
    @Bind(R.id.goods_image_url)
    ImageView mGoodsImageUrlIV;
    @Bind(R.id.goods_name)
    TextView mGoodsNameTV;
    @Bind(R.id.goods_price)
    TextView mGoodsPriceTV;
    @Bind(R.id.goods_num)
    TextView mGoodsNumTV;
    @Bind(R.id.goods_storage)
    TextView mGoodsStorageTV;

    private String mStoreId;
    private BlGoods mBLGoods;

    private BuySetp1StoreCartItem.OnStoreCartInteractionListener mOnStoreCartInteractionListener;

    public BuyStep1StoreCartGoodsBLGoodsListItem(Context context) {
        super(context);
        init(context);
    }

    public BuyStep1StoreCartGoodsBLGoodsListItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BuyStep1StoreCartGoodsBLGoodsListItem(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public BuyStep1StoreCartGoodsBLGoodsListItem(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context) {
        inflate(context, R.layout.activity_buy_step1_item_store_cart_goods_bl_goods, this);
        ButterKnife.bind(this);
    }

    /**
     * goodsStorage and goodsStorageAlarm must be integer strings; Integer.parseInt throws
     * NumberFormatException on anything else, null included.
     */
    public void bind(String storeId, BlGoods blGoods) {
        mStoreId = storeId;
        mBLGoods = blGoods;

        // The "240" argument and the store id go to GoodsUtil.cthumb to build the image URL. If
        // loading fails, the default image is shown.
        String goodsImageURL = GoodsUtil.cthumb(mBLGoods.goodsImage, "240", mStoreId);
        Glide.with(getContext()).load(goodsImageURL)
                .error(R.drawable.ic_image_default)
                .into(mGoodsImageUrlIV);
        mGoodsNameTV.setText(mBLGoods.goodsName);
        mGoodsPriceTV.setText(getResources().getString(R.string.goods_price, mBLGoods.blGoodsPrice));
        // Clears the quantity text so no count appears on this row.
        mGoodsNumTV.setText(null);

        // Hidden first so that binding this view again does not keep an earlier notice.
        mGoodsStorageTV.setVisibility(View.GONE);
        int goodsStorage = Integer.parseInt(mBLGoods.goodsStorage);
        int goodsStorageAlarm = Integer.parseInt(mBLGoods.goodsStorageAlarm);
        // Stock 3 with alarm 5 shows "剩余3件", and equal values also show the notice, while stock 6
        // with alarm 5 keeps it hidden.
        if (goodsStorage <= goodsStorageAlarm) {
            mGoodsStorageTV.setVisibility(View.VISIBLE);
            mGoodsStorageTV.setText("剩余" + mBLGoods.goodsStorage + "件");
        }
    }

    public void setOnStoreCartInteractionListener(BuySetp1StoreCartItem.OnStoreCartInteractionListener onStoreCartInteractionListener) {
        mOnStoreCartInteractionListener = onStoreCartInteractionListener;
    }
}
