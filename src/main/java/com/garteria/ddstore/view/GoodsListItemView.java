/*
 * Shows one GoodsInfo as a row in a goods list: image, name, price, struck-through market price,
 * sale count, gift/group/xianshi badges and a favorite button. Every constructor inflates the
 * layout and binds the fields through init, and the caller then calls bind for each item. bind
 * stores the GoodsInfo and fills the views. A favorite click passes that stored GoodsInfo to the
 * listener registered with setOnGoodsListItemViewInteraction. Row clicks are routed to the inner
 * root view rather than to this frame.
 */
package com.garteria.ddstore.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garteria.ddstore.R;
import com.garteria.ddstore.data.GoodsInfo;
import com.garteria.ddstore.util.Utils;
import com.bumptech.glide.Glide;

public class GoodsListItemView extends FrameLayout implements View.OnClickListener {
    @Bind(R.id.root)
    View mRootView;
    @Bind(R.id.goods_image_url)
    ImageView mGoodsImageUrlView;
    @Bind(R.id.goods_name)
    TextView mGoodsNameView;
    @Bind(R.id.goods_salenum)
    TextView mGoodsSaleNumView;
    @Bind(R.id.goods_price)
    TextView mGoodsPriceView;
    @Bind(R.id.goods_marketprice)
    TextView mGoodsMarketPriceView;
    @Bind(R.id.have_gift)
    View mTagGift;
    @Bind(R.id.group_flag)
    View mTagGroup;
    @Bind(R.id.xianshi_flag)
    View mXianshiFlagView;
    @Bind(R.id.favorite)
    Button mFavoriteButton;

    /**
     * Callback for favorite-button clicks; it receives the GoodsInfo from the most recent bind
     * call.
     */
    public interface OnGoodsListItemViewInteraction {
        void onGoodsListItemViewFavoriteClick(GoodsInfo goodsInfo);
    }

    /**
     * Written by bind and read by onClick. The favorite button only gets its click listener inside
     * bind, so its clicks arrive after this is set.
     */
    private GoodsInfo mGoodsInfo;
    private OnGoodsListItemViewInteraction mOnGoodsListItemViewInteraction;

    public GoodsListItemView(Context context) {
        super(context);
        init(context);
    }

    public GoodsListItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public GoodsListItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public GoodsListItemView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    /**
     * Must run in every constructor before setOnClickListener or bind, because both dereference
     * the bound fields.
     */
    private void init(Context context) {
        inflate(context, R.layout.activity_goods_list_item, this);
        ButterKnife.bind(this);
    }

    /**
     * Forwards the listener to the inflated root view so that view's clicks reach l; the frame
     * itself keeps no listener.
     */
    @Override
    public void setOnClickListener(OnClickListener l) {
        mRootView.setOnClickListener(l);
    }

    public void bind(GoodsInfo goodsInfo) {
        mGoodsInfo = goodsInfo;

        // Glide loads the image asynchronously and falls back to ic_image_default if the load
        // fails.
        Glide.with(getContext())
                .load(goodsInfo.goodsImageUrl)
                .error(R.drawable.ic_image_default)
                .into(mGoodsImageUrlView);
        mGoodsNameView.setText(goodsInfo.goodsName);
        // Both prices use the same goods_price format resource, with the price as its argument.
        mGoodsPriceView.setText(getContext().getString(R.string.goods_price, goodsInfo.goodsPrice));
        mGoodsMarketPriceView.setText(getContext().getString(R.string.goods_price, goodsInfo.goodsMarketprice));
        Utils.setStrikeThruText(mGoodsMarketPriceView);
        // GONE removes a hidden badge's space from the layout, while VISIBLE shows it.
        mTagGift.setVisibility(goodsInfo.haveGift() ? VISIBLE : GONE);
        // Boolean.TRUE.equals treats a null flag the same as false, so a missing flag hides the
        // badge.
        mTagGroup.setVisibility(Boolean.TRUE.equals(goodsInfo.group_flag) ? VISIBLE : GONE);
        mXianshiFlagView.setVisibility(Boolean.TRUE.equals(goodsInfo.xianshi_flag) ? VISIBLE : GONE);
        // Only the exact string "0" hides the sale count. INVISIBLE keeps its space so the row
        // layout does not shift, and any other value shows it. For example "12" is formatted below
        // as 已有12人购买.
        mGoodsSaleNumView.setVisibility("0".equals(goodsInfo.goodsSalenum) ? INVISIBLE : VISIBLE);
        mGoodsSaleNumView.setText(String.format("已有%s人购买", goodsInfo.goodsSalenum));
        // A null isFavorite counts as not favorite and gets the default icon.
        mFavoriteButton.setBackgroundResource(
                Boolean.TRUE.equals(goodsInfo.isFavorite) ? R.mipmap.ddw_favorite_check : R.mipmap.ddw_favorite_default
        );
        // Reassigned on every bind; the listener is always this view, which reads mGoodsInfo at
        // click time.
        mFavoriteButton.setOnClickListener(this);
    }

    public void setOnGoodsListItemViewInteraction(OnGoodsListItemViewInteraction listener) {
        mOnGoodsListItemViewInteraction = listener;
    }

    /**
     * Reacts only to the favorite button; the click is dropped when no interaction listener is
     * registered.
     */
    @Override
    public void onClick(View v) {
        if (v == mFavoriteButton) {
            if (mOnGoodsListItemViewInteraction != null) {
                mOnGoodsListItemViewInteraction.onGoodsListItemViewFavoriteClick(mGoodsInfo);
            }
        }
    }
}
