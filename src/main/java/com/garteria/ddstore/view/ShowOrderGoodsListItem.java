/*
 * Displays one ordered goods entry as a row showing a thumbnail, name, price, count and an
 * optional type label. Construction inflates the row layout and binds its views. bind then copies
 * a goods record's fields into those views and starts an asynchronous image load with Glide.
 */
package com.garteria.ddstore.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garteria.ddstore.R;
import com.garteria.ddstore.data.ExtendOrderGoods;
import com.garteria.ddstore.util.GoodsUtil;
import com.bumptech.glide.Glide;

public class ShowOrderGoodsListItem extends RelativeLayout {

    @Bind(R.id.goods_image)
    ImageView mGoodsImageView;
    @Bind(R.id.goods_name)
    TextView mGoodsNameTV;
    @Bind(R.id.goods_num)
    TextView mGoodsNumTV;
    @Bind(R.id.goods_price)
    TextView mGoodsPriceTV;
    @Bind(R.id.goods_type_cn)
    TextView mGoodsTypeCnTV;

    public ShowOrderGoodsListItem(Context context) {
        super(context);
        init(context);
    }

    public ShowOrderGoodsListItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ShowOrderGoodsListItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public ShowOrderGoodsListItem(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context) {
        inflate(context, R.layout.activity_show_order_item_goods_list, this);
        ButterKnife.bind(this);
    }

    private ExtendOrderGoods mExtendOrderGoods;

    public void bind(ExtendOrderGoods extendOrderGoods) {
        mExtendOrderGoods = extendOrderGoods;
        // GoodsUtil.cthumb builds the image address from the record's image, the literal "240" and
        // the store id, and the result is handed straight to Glide.
        String goodsImage = GoodsUtil.cthumb(extendOrderGoods.goodsImage, "240", extendOrderGoods.storeId);
        // Glide shows ic_image_default until the image arrives. A new load into the same ImageView
        // replaces the earlier request, so a rebound row does not end up with the previous image.
        Glide.with(getContext()).load(goodsImage).placeholder(R.drawable.ic_image_default).into(mGoodsImageView);
        mGoodsNameTV.setText(extendOrderGoods.goodsName);
        // Price and count are concatenated as given. For a goodsPrice of 12.50 and a goodsNum of
        // 3, the row reads "¥12.50" and "x3".
        mGoodsPriceTV.setText("¥" + extendOrderGoods.goodsPrice);
        mGoodsNumTV.setText("x" + extendOrderGoods.goodsNum);
        mGoodsTypeCnTV.setText(extendOrderGoods.goods_type_cn);
        // TextUtils.isEmpty treats null and "" alike, so a record without a type label hides the
        // view and the space it would take.
        mGoodsTypeCnTV.setVisibility(TextUtils.isEmpty(extendOrderGoods.goods_type_cn) ? View.GONE : View.VISIBLE);
    }
}
