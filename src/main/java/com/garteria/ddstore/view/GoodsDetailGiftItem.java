/*
 * Custom RelativeLayout that shows one gift row with a name, an "X n" amount and an image. Every
 * constructor calls init, which inflates the gift item layout into this view and then binds the
 * annotated fields, so they are set before bind(Gift) fills them.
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
import com.bumptech.glide.Glide;

@Deprecated
public class GoodsDetailGiftItem extends RelativeLayout {

    private static final String TAG = GoodsDetailGiftItem.class.getSimpleName();


    @Bind(R.id.gift_goodsname)
    TextView mGiftGoodsName;
    @Bind(R.id.gift_amount)
    TextView mGiftAmount;
    @Bind(R.id.goods_image)
    ImageView mGoodsImage;

    public GoodsDetailGiftItem(Context context) {
        super(context);
        init(context);
    }

    public GoodsDetailGiftItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public GoodsDetailGiftItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public GoodsDetailGiftItem(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    /**
     * Inflation must come before ButterKnife.bind, because the binder looks up the ids among this
     * view's children and fails if they are not there yet.
     */
    private void init(Context context) {
        inflate(context, R.layout.activity_goods_detail_item_gift, this);
        ButterKnife.bind(this);
    }

    /**
     * The name is set as given and the amount is prefixed, so a giftAmount of 2 shows "X 2"; a
     * null gift throws on the first line.
     */
    public void bind(Gift gift) {
        mGiftGoodsName.setText(gift.giftGoodsName);
        mGiftAmount.setText("X "+gift.giftAmount);
        Glide.with(getContext()).load("http://www.store.example/data/upload/shop/store/goods/1/1_04950434141699429_60.jpg").into(mGoodsImage);

    }
}
