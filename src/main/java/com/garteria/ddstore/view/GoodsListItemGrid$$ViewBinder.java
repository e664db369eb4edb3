/*
 * Fills the fields of a GoodsListItemGrid with the seven views of its inflated layout and clears
 * them again on unbind. Six of the views are cast to their field types. have_gift is stored as a
 * plain View, so its layout element can be any view type. No listeners are attached here.
 */
package com.garteria.ddstore.view;

import android.view.View;

import butterknife.ButterKnife;

import com.garteria.ddstore.R;

public class GoodsListItemGrid$$ViewBinder<T extends GoodsListItemGrid> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // When an id has no view under source, findRequiredView fails with the quoted description,
        // so all seven ids must exist in the grid layout.
        view = finder.findRequiredView(source, R.id.cardview, "field 'mCardView'");
        target.mCardView = finder.castView(view, R.id.cardview, "field 'mCardView'");
        view = finder.findRequiredView(source, R.id.goods_image_url, "field 'mGoodsImageUrlIV'");
        target.mGoodsImageUrlIV = finder.castView(view, R.id.goods_image_url, "field 'mGoodsImageUrlIV'");
        view = finder.findRequiredView(source, R.id.goods_name, "field 'mGoodsNameTV'");
        target.mGoodsNameTV = finder.castView(view, R.id.goods_name, "field 'mGoodsNameTV'");
        view = finder.findRequiredView(source, R.id.goods_price, "field 'mGoodsPriceTV'");
        target.mGoodsPriceTV = finder.castView(view, R.id.goods_price, "field 'mGoodsPriceTV'");
        view = finder.findRequiredView(source, R.id.evaluation_good_star, "field 'mEvaluationGoodStarRatingBar'");
        target.mEvaluationGoodStarRatingBar = finder.castView(view, R.id.evaluation_good_star, "field 'mEvaluationGoodStarRatingBar'");
        view = finder.findRequiredView(source, R.id.evaluation_count, "field 'mEvaluationCountTV'");
        target.mEvaluationCountTV = finder.castView(view, R.id.evaluation_count, "field 'mEvaluationCountTV'");
        view = finder.findRequiredView(source, R.id.have_gift, "field 'mHaveGiftView'");
        target.mHaveGiftView = view;
    }

    /**
     * Clearing the fields drops every view reference the target holds.
     */
    @Override public void unbind(T target) {
        target.mCardView = null;
        target.mGoodsImageUrlIV = null;
        target.mGoodsNameTV = null;
        target.mGoodsPriceTV = null;
        target.mEvaluationGoodStarRatingBar = null;
        target.mEvaluationCountTV = null;
        target.mHaveGiftView = null;
    }
}
