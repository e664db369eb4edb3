/*
 * A row view for one goods item in a store cart. Every constructor inflates the row layout into
 * the view itself and binds the child fields. bind(goodsItem, first) fills the image, name, price,
 * quantity, badges and stock state, then rebuilds the gift list underneath. A click on a gift row
 * passes the current goods item and that gift to the listener set through
 * setOnStoreCartInteractionListener; with no listener set, a click does nothing. The listener is
 * read when the click happens, so it can be set before or after bind.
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
import com.garteria.ddstore.data.Gift;
import com.garteria.ddstore.data.datas.DatasBuyStep1;
import com.bumptech.glide.Glide;

import java.util.List;

public class BuyStep1StoreCartGoodsItem extends RelativeLayout {
    /* 赠品列表 */
    @Bind(R.id.gift_list)
    LinearLayout mGiftListView;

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

    /* 是否是赠品 */
    @Bind(R.id.premiums)
    View mPremiumsView;

    /* 库存 */
    @Bind(R.id.goods_storage)
    TextView mGoodsStorageTV;

    /**
     * Shown only while the item's storageState is false, together with the remaining-stock text.
     */
    @Bind(R.id.storage_state)
    TextView mStorageStateTV;

    /**
     * Shown when the item's state is false and hidden when it is true.
     */
    @Bind(R.id.state)
    View mStateView;

    /**
     * Hidden for the first row, so dividers appear only between rows.
     */
    @Bind(R.id.divider)
    View mDividerView;

    /**
     * Shown only when ifgroupbuy is Boolean.TRUE; null or false hides it.
     */
    @Bind(R.id.group_flag)
    View mGroupFlagView;

    @Bind(R.id.xianshi_flag)
    View mXianshiFlagView;

    /**
     * Set by bind; setupGiftList and the gift click handlers read it, so bind must run before any
     * gift row exists.
     */
    private DatasBuyStep1.GoodsItem mGoodsItem;

    private BuySetp1StoreCartItem.OnStoreCartInteractionListener mOnStoreCartInteractionListener;

    public BuyStep1StoreCartGoodsItem(Context context) {
        super(context);
        init(context);
    }

    public BuyStep1StoreCartGoodsItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BuyStep1StoreCartGoodsItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public BuyStep1StoreCartGoodsItem(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    /**
     * Inflating with this as root attaches the layout's children to this RelativeLayout, which
     * ButterKnife.bind needs in order to find them; if the bind call came first, the required-view
     * lookups would fail.
     */
    private void init(Context context) {
        inflate(context, R.layout.activity_buy_step1_item_store_cart_goods, this);
        ButterKnife.bind(this);
    }

    public void bind(final DatasBuyStep1.GoodsItem goodsItem, boolean first) {
        mGoodsItem = goodsItem;

        // Loads the image asynchronously and shows ic_image_default if loading fails.
        Glide.with(getContext())
                .load(goodsItem.goodsImageUrl)
                .error(R.drawable.ic_image_default)
                .into(mGoodsImageUrlIV);
        // Boolean.TRUE.equals treats null the same as false, so a missing flag hides the badge.
        mPremiumsView.setVisibility(Boolean.TRUE.equals(goodsItem.premiums) ? VISIBLE : GONE);

        mGoodsNameTV.setText(goodsItem.goodsName);
        // Fills the goods_price string resource with goodsPrice as its format argument.
        mGoodsPriceTV.setText(getResources().getString(R.string.goods_price, goodsItem.goodsPrice));
        // For example, a goodsNum of 3 shows as "x3".
        mGoodsNumTV.setText("x" + goodsItem.goodsNum);

        setupGiftList();
        mStateView.setVisibility(goodsItem.state ? GONE : VISIBLE);
        // When storageState is true, both stock views are hidden and the text is cleared. When it
        // is false, a goodsStorage of 5 shows as "剩余5件".
        if (goodsItem.storageState) {
            mStorageStateTV.setVisibility(GONE);
            mGoodsStorageTV.setVisibility(GONE);
            mGoodsStorageTV.setText(null);
        } else {
            mStorageStateTV.setVisibility(VISIBLE);
            mGoodsStorageTV.setVisibility(VISIBLE);
            mGoodsStorageTV.setText("剩余" + goodsItem.goodsStorage + "件");
        }
        mDividerView.setVisibility(first ? GONE : VISIBLE);

        mGroupFlagView.setVisibility(Boolean.TRUE.equals(goodsItem.ifgroupbuy) ? VISIBLE : GONE);
        mXianshiFlagView.setVisibility(Boolean.TRUE.equals(goodsItem.ifxianshi) ? VISIBLE : GONE);
    }

    /**
     * Rebuilds the gift rows from mGoodsItem.giftList on every bind.
     */
    private void setupGiftList() {
        DatasBuyStep1.GoodsItem goodsItem = mGoodsItem;
        boolean hasGift = goodsItem.giftList != null && goodsItem.giftList.size() != 0;
        // The container is shown only when giftList is non-null and has at least one gift; an
        // empty list hides it.
        mGiftListView.setVisibility(hasGift ? VISIBLE : GONE);
        // Clears the rows from any earlier bind so they do not pile up.
        mGiftListView.removeAllViews();

        if (goodsItem == null || goodsItem.giftList == null) {
            return;
        }
        List<Gift> giftList = goodsItem.giftList;

        // Each gift gets a new row, bound with the goods item's storeId.
        for (final Gift gift : giftList) {
            BuyStep1StoreCartGoodsGiftItem giftItem =
                    new BuyStep1StoreCartGoodsGiftItem(mGiftListView.getContext());
            giftItem.bind(goodsItem.storeId, gift);
            giftItem.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // gift is captured per iteration, while mGoodsItem is read at click time, so
                    // the call reports the item that was bound last.
                    if (mOnStoreCartInteractionListener != null) {
                        mOnStoreCartInteractionListener.onStoreCartGoodsGiftClick(mGoodsItem, gift);
                    }
                }
            });
            mGiftListView.addView(giftItem);
        }
    }

    public void setOnStoreCartInteractionListener(BuySetp1StoreCartItem.OnStoreCartInteractionListener listener) {
        mOnStoreCartInteractionListener = listener;
    }
}
