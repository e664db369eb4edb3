/*
 * A row view for a goods item that carries a list of BlGoods entries shown as sub-rows.
 * Construction inflates the layout into the view and binds its fields. bind(goodsItem, first)
 * fills the image, name, price, quantity, state marker, divider and downPrice text, then rebuilds
 * the sub-rows. A click on a sub-row sends only that entry's goodsId to the listener's
 * onStoreCartGoodsId, and does nothing if no listener is set.
 */
package com.garteria.ddstore.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garteria.ddstore.R;
import com.garteria.ddstore.data.BlGoods;
import com.garteria.ddstore.data.datas.DatasBuyStep1;
import com.bumptech.glide.Glide;

import java.util.List;

public class BuyStep1StoreCartGoodsItemBL extends RelativeLayout {

    /* 商品图片 */
    @Bind(R.id.goods_image_url)
    ImageView mGoodsImageUrlIV;

    /* 商品名称 */
    @Bind(R.id.goods_name)
    TextView mGoodsNameTV;

    /* 商品价格 */
    @Bind(R.id.goods_price)
    TextView mGoodsPriceTV;

    /* 商品数量 */
    @Bind(R.id.goods_num)
    TextView mGoodsNumTV;

    /**
     * Holds one BuyStep1StoreCartGoodsBLGoodsListItem per entry of blGoodsList.
     */
    @Bind(R.id.bl_goods_list)
    LinearLayout mBlGoodsListView;

    @Bind(R.id.state)
    View mStateView;

    @Bind(R.id.divider)
    View mDividerView;

    @Bind(R.id.down_price)
    TextView mDownPriceTV;

    /**
     * Stored by bind and read by setupBLGoodsList, so bind has to store it before the list is
     * rebuilt.
     */
    private DatasBuyStep1.GoodsItem mGoodsItem;

    private BuySetp1StoreCartItem.OnStoreCartInteractionListener mOnStoreCartInteractionListener;

    public BuyStep1StoreCartGoodsItemBL(Context context) {
        super(context);
        init(context);
    }

    public BuyStep1StoreCartGoodsItemBL(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BuyStep1StoreCartGoodsItemBL(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public BuyStep1StoreCartGoodsItemBL(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    /**
     * The layout must be inflated into this view before ButterKnife.bind, or the required lookups
     * find nothing.
     */
    private void init(Context context) {
        inflate(context, R.layout.activity_buy_step1_item_store_cart_goods_bl, this);
        ButterKnife.bind(this);
    }

    public void bind(final DatasBuyStep1.GoodsItem goodsItem, boolean first) {
        mGoodsItem = goodsItem;

        Glide.with(getContext())
                .load(goodsItem.goodsImageUrl)
                .error(R.drawable.ic_image_default)
                .into(mGoodsImageUrlIV);

        mGoodsNameTV.setText(goodsItem.goodsName);
        mGoodsPriceTV.setText(getResources().getString(R.string.goods_price, goodsItem.goodsPrice));
        mGoodsNumTV.setText("x" + goodsItem.goodsNum);

        setupBLGoodsList();
        // A state of true hides the marker; false shows it.
        mStateView.setVisibility(goodsItem.state ? GONE : VISIBLE);
        // The first row has no divider above it.
        mDividerView.setVisibility(first ? GONE : VISIBLE);

        // The price_sign string is joined directly to downPrice with no formatting, so a downPrice
        // of "12.50" shows as the sign followed by 12.50.
        mDownPriceTV.setText(getResources().getString(R.string.price_sign) + goodsItem.downPrice);
    }

    /**
     * Unlike the gift list in the plain goods row, this method never changes the container's
     * visibility.
     */
    private void setupBLGoodsList() {
        DatasBuyStep1.GoodsItem goodsItem = mGoodsItem;
        // Clears the sub-rows from an earlier bind before adding new ones.
        mBlGoodsListView.removeAllViews();

        // A null blGoodsList leaves the container empty.
        if (goodsItem == null || goodsItem.blGoodsList == null) {
            return;
        }

        List<BlGoods> blGoodsList = goodsItem.blGoodsList;
        for (final BlGoods blGoods : blGoodsList) {
            BuyStep1StoreCartGoodsBLGoodsListItem blGoodsListItem =
                    new BuyStep1StoreCartGoodsBLGoodsListItem(mBlGoodsListView.getContext());
            blGoodsListItem.bind(goodsItem.storeId, blGoods);
            blGoodsListItem.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnStoreCartInteractionListener != null) {
                        // Only the bundled goods id is passed on, not the parent goods item.
                        mOnStoreCartInteractionListener.onStoreCartGoodsId(blGoods.goodsId);
                    }
                }
            });
            mBlGoodsListView.addView(blGoodsListItem);
        }
    }

    public void setOnStoreCartInteractionListener(BuySetp1StoreCartItem.OnStoreCartInteractionListener listener) {
        mOnStoreCartInteractionListener = listener;
    }
}
