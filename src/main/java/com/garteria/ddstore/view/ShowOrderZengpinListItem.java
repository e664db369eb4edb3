/*
 * Compound view for one ExtendOrderGoods entry, showing a thumbnail, the goods name and a
 * quantity. All constructors call init, which inflates the list-item layout into this
 * RelativeLayout and binds the views. bind then fills them from the entry it is given and keeps
 * that entry in mExtendOrderGoods.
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
import com.garteria.ddstore.data.ExtendOrderGoods;
import com.garteria.ddstore.util.GoodsUtil;
import com.bumptech.glide.Glide;

public class ShowOrderZengpinListItem extends RelativeLayout {

    @Bind(R.id.goods_image)
    ImageView mGoodsImageView;

    @Bind(R.id.goods_num)
    TextView mGoodsNumTV;

    @Bind(R.id.goods_name)
    TextView mGodosNameTV;

    /**
     * Holds the last entry passed to bind; within this class it is only read inside bind.
     */
    private ExtendOrderGoods mExtendOrderGoods;


    public ShowOrderZengpinListItem(Context context) {
        super(context);
        init(context);
    }

    public ShowOrderZengpinListItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ShowOrderZengpinListItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public ShowOrderZengpinListItem(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context) {
        inflate(context, R.layout.activity_show_order_item_zengpin_list, this);
        ButterKnife.bind(this);
    }

    public void bind(ExtendOrderGoods extendOrderGoods) {
        mExtendOrderGoods = extendOrderGoods;
        // GoodsUtil.cthumb builds the address passed to Glide from the image, "60" and the store
        // id. The small default drawable shows until Glide finishes loading asynchronously.
        String goodsImage = GoodsUtil.cthumb(mExtendOrderGoods.goodsImage, "60", mExtendOrderGoods.storeId);
        Glide.with(getContext()).load(goodsImage).placeholder(R.drawable.ic_image_default_small).into(mGoodsImageView);
        mGodosNameTV.setText(mExtendOrderGoods.goodsName);
        // The quantity is prefixed with x, so a goodsNum of 3 shows as x3.
        mGoodsNumTV.setText("x" + mExtendOrderGoods.goodsNum);
    }
}
