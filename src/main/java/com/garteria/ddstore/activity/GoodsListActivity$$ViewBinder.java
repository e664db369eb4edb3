package com.garteria.ddstore.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.garteria.ddstore.R;
import com.garteria.ddstore.view.DDWToolbar;
import com.garteria.ddstore.view.GoodsListFuncbar;

public class GoodsListActivity$$ViewBinder<T extends com.garteria.ddstore.activity.GoodsListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Fails with a message naming the field if the id is absent from the layout or its view has
    // another type.
    view = (View) finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = (DDWToolbar) finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = (View) finder.findRequiredView(source, R.id.goodsListFuncbar, "field 'mGoodsListFuncbar'");
    target.mGoodsListFuncbar = (GoodsListFuncbar) finder.castView(view, R.id.goodsListFuncbar, "field 'mGoodsListFuncbar'");
    view = (View) finder.findRequiredView(source, R.id.swiperefresh, "field 'mSwipeRefreshLayout'");
    target.mSwipeRefreshLayout = (SwipeRefreshLayout) finder.castView(view, R.id.swiperefresh, "field 'mSwipeRefreshLayout'");
    view = (View) finder.findRequiredView(source, R.id.recyclerveiw, "field 'mRecyclerView'");
    target.mRecyclerView = (RecyclerView) finder.castView(view, R.id.recyclerveiw, "field 'mRecyclerView'");
  }

  /**
   * Drops the view references so the target no longer holds them after unbinding.
   */
  @Override public void unbind(T target) {
    target.mToolbar = null;
    target.mGoodsListFuncbar = null;
    target.mSwipeRefreshLayout = null;
    target.mRecyclerView = null;
  }
}
