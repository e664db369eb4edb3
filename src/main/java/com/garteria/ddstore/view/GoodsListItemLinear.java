/*
 * Builds the list row for one goods item the same way as the grid cell, but from the linear
 * layout. Each constructor inflates and binds the views, bind(GoodsInfo) fills them from one item,
 * and click listeners are moved onto the card view.
 */
package com.garteria.ddstore.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.support.v7.widget.CardView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garteria.ddstore.R;
import com.garteria.ddstore.data.GoodsInfo;
import com.bumptech.glide.Glide;

public class GoodsListItemLinear extends RelativeLayout {
    @Bind(R.id.cardview)
    CardView mCardView;
    @Bind(R.id.goods_image_url)
    ImageView mGoodsImageUrlIV;
    @Bind(R.id.goods_name)
    TextView mGoodsNameTV;
    @Bind(R.id.goods_price)
    TextView mGoodsPriceTV;
    @Bind(R.id.evaluation_good_star)
    RatingBar mEvaluationGoodStarRatingBar;
    @Bind(R.id.evaluation_count)
    TextView mEvaluationCountTV;
    @Bind(R.id.have_gift)
    View mHaveGiftView;

    public GoodsListItemLinear(Context context) {
        super(context);
        init(context);
    }

    public GoodsListItemLinear(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public GoodsListItemLinear(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public GoodsListItemLinear(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    /**
     * The inflate call adds the layout's views under this layout, and ButterKnife.bind then
     * searches those views for each field.
     */
    private void init(Context context) {
        inflate(context, R.layout.activity_goods_list_item_linear, this);
        ButterKnife.bind(this);
    }

    public void bind(GoodsInfo goodsInfo) {
        Glide.with(getContext())
                .load(goodsInfo.goodsImageUrl)
                .error(R.drawable.ic_image_default)
                .into(mGoodsImageUrlIV);

        mGoodsNameTV.setText(goodsInfo.goodsName);
        // The goods_price string resource formats goodsPrice, so the price text shown depends on
        // that resource's pattern.
        mGoodsPriceTV.setText(getContext().getString(R.string.goods_price, goodsInfo.goodsPrice));

        // A null or non-numeric evaluationGoodStar makes parseFloat throw.
        mEvaluationGoodStarRatingBar.setRating(Float.parseFloat(goodsInfo.evaluationGoodStar));
        // The count is wrapped in full-width parentheses with 人 after it; for example, "12" shows
        // as （12人）.
        mEvaluationCountTV.setText(String.format("（%s人）", goodsInfo.evaluationCount));

        mHaveGiftView.setVisibility(goodsInfo.haveGift() ? View.VISIBLE : View.GONE);
    }

    /**
     * Overriding this sends clicks to the card view, so this layout itself never receives the
     * listener.
     */
    @Override
    public void setOnClickListener(OnClickListener l) {
        mCardView.setOnClickListener(l);
    }
}
