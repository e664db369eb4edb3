/*
 * Connects the four view fields of StoreIndexActivity to views in its layout. bind looks up each
 * required view by id in the source and casts it to the field's type. unbind sets the same four
 * fields back to null.
 */
package com.garteria.ddstore.activity;

import android.view.View;

import com.garteria.ddstore.R;

public class StoreIndexActivity$$ViewBinder<T extends com.garteria.ddstore.activity.StoreIndexActivity> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each lookup passes a description of the field, so a missing view can be reported with
        // the field it was meant for.
        view = finder.findRequiredView(source, R.id.srore_recycler, "field 'mRecyclerView'");
        target.mRecyclerView = finder.castView(view, R.id.srore_recycler, "field 'mRecyclerView'");
        view = finder.findRequiredView(source, R.id.store_index_header, "field 'mStoreIndexHeader'");
        target.mStoreIndexHeader = finder.castView(view, R.id.store_index_header, "field 'mStoreIndexHeader'");
        view = finder.findRequiredView(source, R.id.goodsListFuncbar, "field 'mGoodsListFuncbar'");
        target.mGoodsListFuncbar = finder.castView(view, R.id.goodsListFuncbar, "field 'mGoodsListFuncbar'");
        view = finder.findRequiredView(source, R.id.multi_swipe_refreshl, "field 'mMultiSwipeRefreshLayout'");
        target.mMultiSwipeRefreshLayout = finder.castView(view, R.id.multi_swipe_refreshl, "field 'mMultiSwipeRefreshLayout'");
    }

    /**
     * Only the activity's references are cleared; the views themselves are left as they are.
     */
    @Override public void unbind(T target) {
        target.mRecyclerView = null;
        target.mStoreIndexHeader = null;
        target.mGoodsListFuncbar = null;
        target.mMultiSwipeRefreshLayout = null;
    }
}
