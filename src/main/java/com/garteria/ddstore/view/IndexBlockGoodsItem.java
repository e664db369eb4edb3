/*
 * Shows one goods item inside an index block: image, name and promotion price. Every constructor
 * inflates index_block_goods_item into this layout and binds the fields. A caller then calls bind
 * with a GoodsInfo, which fills the views without keeping the object.
 */
package com.garteria.ddstore.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garteria.ddstore.R;
import com.garteria.ddstore.data.GoodsInfo;
import com.bumptech.glide.Glide;

public class IndexBlockGoodsItem extends LinearLayout {
    @Bind(R.id.image)
    ImageView mImageView;

    @Bind(R.id.goods_name)
    TextView mGoodsNameTV;

    @Bind(R.id.goods_promotion_price)
    TextView mGoodsPromotionPriceTV;

    public IndexBlockGoodsItem(Context context) {
        super(context);
        init(context);
    }

    public IndexBlockGoodsItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public IndexBlockGoodsItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public IndexBlockGoodsItem(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    /**
     * Must finish before bind, which writes into the fields bound here.
     */
    private void init(Context context) {
        inflate(context, R.layout.index_block_goods_item, this);
        ButterKnife.bind(this);
    }

    /**
     * Reads goodsImage and goodsPromotionPrice, and Glide gets no error drawable, so a failed load
     * leaves the image as it was.
     */
    public void bind(GoodsInfo goods) {
        mGoodsNameTV.setText(goods.goodsName);
        // Formats the promotion price with the goods_price resource, the same format
        // GoodsListItemView uses for its prices.
        mGoodsPromotionPriceTV.setText(getResources().getString(R.string.goods_price, goods.goodsPromotionPrice));
        Glide.with(getContext())
                .load(goods.goodsImage)
                .into(mImageView);
    }
}
