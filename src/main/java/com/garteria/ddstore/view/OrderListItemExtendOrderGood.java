/*
 * Shows one ordered goods line as a RelativeLayout: its name, formatted price, quantity and a
 * remotely loaded image. Each constructor calls init, which inflates the row layout into this view
 * and binds its fields. After construction, bind can be called at any time, and again whenever a
 * list reuses the view for another item.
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
import com.bumptech.glide.Glide;

public class OrderListItemExtendOrderGood extends RelativeLayout
{
    @Bind(R.id.goods_image_url)
    ImageView mGoodsImageUrlIV;

    @Bind(R.id.goods_name)
    TextView mGoodsNameTV;

    @Bind(R.id.goods_price)
    TextView mGoodsPriceTV;

    @Bind(R.id.goods_num)
    TextView mGoodsNumTV;

    public OrderListItemExtendOrderGood(Context context)
    {
        super(context);

        init(context);
    }

    public OrderListItemExtendOrderGood(Context context, AttributeSet attrs)
    {
        super(context, attrs);

        init(context);
    }

    public OrderListItemExtendOrderGood(Context context, AttributeSet attrs,
                                        int defStyle)
    {
        super(context, attrs, defStyle);

        init(context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public OrderListItemExtendOrderGood(Context context, AttributeSet attrs,
                                        int defStyleAttr, int defStyleRes)
    {
        super(context, attrs, defStyleAttr, defStyleRes);

        init(context);
    }

    private void init(Context context)
    {
        // Inflating with this as the root attaches the layout's children directly to this view.
        // Binding must come next, because the fields stay null until those children exist.
        inflate(context, R.layout.activity_order_list_item_extend_order_good, this);
        ButterKnife.bind(this);
    }

    public void bind(ExtendOrderGoods extendOrderGood)
    {
        mGoodsNameTV.setText(extendOrderGood.goodsName);
        // The goods_price string resource supplies the format the price is placed into.
        mGoodsPriceTV.setText(getResources().getString(R.string.goods_price,
                extendOrderGood.goodsPrice));
        // Quantity is prefixed with an x, so a goodsNum of 3 shows as "x3".
        mGoodsNumTV.setText("x" + extendOrderGood.goodsNum);

        // Glide loads the image asynchronously into the view; if loading fails, the default image
        // drawable is shown instead.
        Glide.with(getContext())
                .load(extendOrderGood.goodsImageUrl)
                .error(R.drawable.ic_image_default)
                .into(mGoodsImageUrlIV);
    }
}
