/*
 * Fills the favorites screen's four view fields from a source view tree. Each view is looked up by
 * resource id, cast to the field's type and assigned, and unbind later sets all four back to null.
 */
package com.garteria.ddstore.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.garteria.ddstore.R;
import com.garteria.ddstore.view.EmptyView;
import com.garteria.ddstore.view.ErrorView;
import com.example.android.swiperefreshmultipleviews.MultiSwipeRefreshLayout;

/**
 * FavoriteListActivity界面自动代码生成
 */
public class FavoriteListActivity$$ViewBinder<T extends com.garteria.ddstore.activity.FavoriteListActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails instead of returning null when the id is absent, with the quoted
    // field name in its message, so bind either sets every field or stops.
    view = finder.findRequiredView(source, R.id.refreshlist, "field 'mSwipeRefreshLayout'");
    target.mSwipeRefreshLayout = finder.castView(view, R.id.refreshlist, "field 'mSwipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.recyclerveiw, "field 'mRecyclerveiw'");
    target.mRecyclerveiw = finder.castView(view, R.id.recyclerveiw, "field 'mRecyclerveiw'");
    view = finder.findRequiredView(source, R.id.error_view, "field 'mErrorView'");
    target.mErrorView = finder.castView(view, R.id.error_view, "field 'mErrorView'");
    view = finder.findRequiredView(source, R.id.empty_view, "field 'mEmptyView'");
    target.mEmptyView = finder.castView(view, R.id.empty_view, "field 'mEmptyView'");
  }

  /**
   * Releases the view references; the activity's fields read null after this call.
   */
  @Override public void unbind(T target) {
    target.mSwipeRefreshLayout = null;
    target.mRecyclerveiw = null;
    target.mErrorView = null;
    target.mEmptyView = null;
  }
}
