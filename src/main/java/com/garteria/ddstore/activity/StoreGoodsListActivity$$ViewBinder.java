/*
 * Copies four views from the source into the target activity's fields by their ids, then casts
 * each one to the field's type. On unbind it clears those same fields so the activity stops
 * referring to the views.
 */
package com.garteria.ddstore.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.garteria.ddstore.R;

public class StoreGoodsListActivity$$ViewBinder<T extends com.garteria.ddstore.activity.StoreGoodsListActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {

        View view;
        // findRequiredView fails, naming the quoted field, when the id is absent, so a layout
        // without one of these ids stops binding here.
        view = finder.findRequiredView(source, R.id.keyword, "field 'mKeyWordET'");
        target.mKeyWordET = finder.castView(view, R.id.keyword, "field 'mKeyWordET'");
        view = finder.findRequiredView(source, R.id.goodsListFuncbar, "field 'mGoodsListFuncbar'");
        target.mGoodsListFuncbar = finder.castView(view, R.id.goodsListFuncbar, "field 'mGoodsListFuncbar'");
        view = finder.findRequiredView(source, R.id.recyclerveiw, "field 'mRecyclerView'");
        target.mRecyclerView = finder.castView(view, R.id.recyclerveiw, "field 'mRecyclerView'");
        view = finder.findRequiredView(source, R.id.multi_swipe_refreshl, "field 'mSwipeRefreshLayout'");
        target.mSwipeRefreshLayout = finder.castView(view, R.id.multi_swipe_refreshl, "field 'mSwipeRefreshLayout'");
    }

    @Override
    public void unbind(T target) {
        // Cleared in the same set as bind fills, so no bound field keeps a view after unbind.
        target.mKeyWordET = null;
        target.mGoodsListFuncbar = null;
        target.mRecyclerView = null;
        target.mSwipeRefreshLayout = null;
    }
}
