/*
 * List row that shows one BlGoods entry in the cart: thumbnail, name, price and, when stock is
 * low, a stock hint. init inflates the layout and binds the views once. bind then fills them from
 * a BlGoods and registers this row as click listener. Taps on mView are reported to a
 * CartListBlGoodsListItemDelegate with the goods id.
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

public class CartListBlGoodsListItem extends RelativeLayout implements View.OnClickListener {

    @Bind(R.id.root)
    View mRootView;
    @Bind(R.id.view)
    View mView;
    @Bind(R.id.goods_image_url)
    ImageView mGoodsImageUrlIV;
    @Bind(R.id.goods_name)
    TextView mGoodsNameTV;
    @Bind(R.id.goods_price)
    TextView mGoodsPriceTV;
    @Bind(R.id.goods_storage)
    TextView mGoodsStorageTV;

    private CartListBlGoodsListItemDelegate mCartListBlGoodsListItemDelegate;
    private BlGoods mBlGoods;

    public CartListBlGoodsListItem(Context context) {
        super(context);
        init(context);
    }

    public CartListBlGoodsListItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CartListBlGoodsListItem(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public CartListBlGoodsListItem(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context) {
        inflate(context, R.layout.item_cart_list_bl_goods_list, this);
        ButterKnife.bind(this);
    }

    /**
     * The thumbnail URL comes from GoodsUtil.cthumb with the size argument "240" and the goods'
     * store id, and Glide shows ic_image_default if the load fails. blGoods must be non-null.
     */
    public void bind(BlGoods blGoods) {
        mBlGoods = blGoods;

        String cthumbImage = GoodsUtil.cthumb(blGoods.goodsImage, "240", blGoods.storeId);
        Glide.with(getContext()).load(cthumbImage).error(R.drawable.ic_image_default).into(mGoodsImageUrlIV);
        mGoodsNameTV.setText(blGoods.goodsName);
        mGoodsPriceTV.setText(getResources().getString(R.string.goods_price, blGoods.blGoodsPrice));
        setupGoodsStorage();

        mRootView.setOnClickListener(this);
        mView.setOnClickListener(this);
    }

    // Shows a low-stock hint when storage is at or below the alarm level
    private void setupGoodsStorage() {
        BlGoods blGoods = mBlGoods;
        // Hide first so a reused row does not keep a hint from earlier goods. Both values are
        // parsed as ints, so non-numeric text throws NumberFormatException. For example, storage 3
        // with alarm 5 shows the hint with 3, while storage 8 with alarm 5 keeps it hidden.
        mGoodsStorageTV.setVisibility(GONE);

        if (Integer.parseInt(blGoods.goodsStorage) <= Integer.parseInt(blGoods.goodsStorageAlarm)) {
            mGoodsStorageTV.setText(String.format("库存紧张/仅剩%s件", blGoods.goodsStorage));
            mGoodsStorageTV.setVisibility(VISIBLE);
        }
    }

    public void setCartListBlGoodsListItemDelegate(
            CartListBlGoodsListItemDelegate listener) {
        mCartListBlGoodsListItemDelegate = listener;
    }

    @Override
    public void onClick(View v) {
        // Both mRootView and mView send clicks here, but only mView forwards the goods id; root
        // clicks end here with no effect.
        if (mView == v) {
            if (mCartListBlGoodsListItemDelegate != null) {
                mCartListBlGoodsListItemDelegate.onCartListBlGoodsListItemClick(mBlGoods
                        .goodsId);
            }
        }
    }

    public interface CartListBlGoodsListItemDelegate {
        void onCartListBlGoodsListItemClick(String goodsId);
    }
}
