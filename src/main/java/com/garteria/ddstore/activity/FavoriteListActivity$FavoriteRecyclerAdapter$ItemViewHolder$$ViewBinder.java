/*
 * Fills a favorites row holder's five view fields (image, name, price, menu button and cart
 * button) by looking each up by resource id in the row view and casting it to the field's type;
 * unbind clears them again.
 */
package com.garteria.ddstore.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.garteria.ddstore.R;

/**
 * FavoriteListActivity内ItemViewHolder自动代码生成
 */
public class FavoriteListActivity$FavoriteRecyclerAdapter$ItemViewHolder$$ViewBinder<T extends com.garteria.ddstore.activity.FavoriteListActivity.FavoriteRecyclerAdapter.ItemViewHolder>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each lookup is required, so a row layout missing any of these ids fails during binding
        // rather than leaving a null field; the quoted text names the field in that error.
        view = finder.findRequiredView(source, R.id.goods_image, "field 'mGoodsImageIV'");
        target.mGoodsImageIV = finder.castView(view, R.id.goods_image, "field 'mGoodsImageIV'");
        view = finder.findRequiredView(source, R.id.goods_name, "field 'mGoodsNameTV'");
        target.mGoodsNameTV = finder.castView(view, R.id.goods_name, "field 'mGoodsNameTV'");
        view = finder.findRequiredView(source, R.id.goods_price, "field 'mGoodsPriceTV'");
        target.mGoodsPriceTV = finder.castView(view, R.id.goods_price, "field 'mGoodsPriceTV'");
        view = finder.findRequiredView(source, R.id.btn_menu_moreoverflow, "field 'mBtnMenu'");
        target.mBtnMenu = finder.castView(view, R.id.btn_menu_moreoverflow, "field 'mBtnMenu'");
        view = finder.findRequiredView(source, R.id.cart, "field 'mBtnCart'");
        target.mBtnCart = finder.castView(view, R.id.cart, "field 'mBtnCart'");
    }

    /**
     * Nulls every bound field so the holder keeps no view references.
     */
    @Override
    public void unbind(T target) {
        target.mGoodsImageIV = null;
        target.mGoodsNameTV = null;
        target.mGoodsPriceTV = null;
        target.mBtnMenu = null;
        target.mBtnCart = null;
    }
}
