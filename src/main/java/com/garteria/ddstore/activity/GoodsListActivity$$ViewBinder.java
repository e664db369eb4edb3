/*
 * Connects the goods list screen's four view fields to views looked up by id in the given source,
 * and clears them again on unbind.
 */
package com.garteria.ddstore.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.garteria.ddstore.R;

public class GoodsListActivity$$ViewBinder<T extends com.garteria.ddstore.activity.GoodsListActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required, so a layout without one of these ids fails here with the quoted field
   * name in the message; castView then converts the view to the field's declared type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.goodsListFuncbar, "field 'mGoodsListFuncbar'");
    target.mGoodsListFuncbar = finder.castView(view, R.id.goodsListFuncbar, "field 'mGoodsListFuncbar'");
    view = finder.findRequiredView(source, R.id.swiperefresh, "field 'mSwipeRefreshLayout'");
    target.mSwipeRefreshLayout = finder.castView(view, R.id.swiperefresh, "field 'mSwipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.recyclerveiw, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recyclerveiw, "field 'mRecyclerView'");
  }

  /**
   * Nulls the same four fields so the target stops holding references to the views.
   */
  @Override public void unbind(T target) {
    target.mToolbar = null;
    target.mGoodsListFuncbar = null;
    target.mSwipeRefreshLayout = null;
    target.mRecyclerView = null;
  }
}
