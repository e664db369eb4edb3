/*
 * Builds the grid cell for one goods item. The constructors inflate the grid layout into this view
 * and bind its child views. bind(GoodsInfo) then copies one item's image, name, price, rating,
 * review count and gift marker into those views. Click listeners are passed on to the card view,
 * so taps register on the card.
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

public class GoodsListItemGrid extends RelativeLayout {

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

    public GoodsListItemGrid(Context context) {
        super(context);
        init(context);
    }

    public GoodsListItemGrid(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public GoodsListItemGrid(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public GoodsListItemGrid(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    /**
     * bind must follow inflate, because ButterKnife looks the fields up in the inflated children.
     */
    private void init(Context context) {
        inflate(context, R.layout.activity_goods_list_item_grid, this);
        ButterKnife.bind(this);
    }

    public void bind(GoodsInfo goodsInfo) {
        // Glide loads the image into the view asynchronously and shows ic_image_default if loading
        // fails.
        Glide.with(getContext())
                .load(goodsInfo.goodsImageUrl)
                .error(R.drawable.ic_image_default)
                .into(mGoodsImageUrlIV);

        mGoodsNameTV.setText(goodsInfo.goodsName);
        mGoodsPriceTV.setText(getContext().getString(R.string.goods_price, goodsInfo.goodsPrice));

        // evaluationGoodStar must hold a number as text; for example, "4.5" gives four and a half
        // stars. A non-numeric value makes parseFloat throw.
        mEvaluationGoodStarRatingBar.setRating(Float.parseFloat(goodsInfo.evaluationGoodStar));
        mEvaluationCountTV.setText(String.format("（%s人）", goodsInfo.evaluationCount));

        // Using GONE rather than INVISIBLE lets the layout close up the gift marker's space.
        mHaveGiftView.setVisibility(goodsInfo.haveGift() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        mCardView.setOnClickListener(l);
    }
}
