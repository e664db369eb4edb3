/*
 * Finds the RecyclerView with the platform list id in source and assigns it to mRecyclerView of a
 * SearchDeliverActivity, failing if the view is missing or of another type. unbind clears the
 * field.
 */
package com.garteria.ddstore.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

public class SearchDeliverActivity$$ViewBinder<T extends SearchDeliverActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, android.R.id.list, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, android.R.id.list, "field 'mRecyclerView'");
  }

  @Override public void unbind(T target) {
    target.mRecyclerView = null;
  }
}
