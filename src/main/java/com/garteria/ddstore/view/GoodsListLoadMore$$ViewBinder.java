/*
 * Fills the layoutLoading, layoutLoaded and loadMoreDesc fields of a GoodsListLoadMore from its
 * inflated layout, failing if any id is missing, and unbind sets all three back to null.
 */
package com.garteria.ddstore.view;

import android.view.View;

import butterknife.ButterKnife;

import com.garteria.ddstore.R;

// Generated code from Butter Knife. Do not modify!
public class GoodsListLoadMore$$ViewBinder<T extends com.garteria.ddstore.view.GoodsListLoadMore> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.layoutLoading, "field 'layoutLoading'");
    target.layoutLoading = view;
    view = finder.findRequiredView(source, R.id.layoutLoaded, "field 'layoutLoaded'");
    target.layoutLoaded = view;
    // loadMoreDesc is the only field here that needs castView, because it is declared as a
    // TextView.
    view = finder.findRequiredView(source, R.id.load_more_desc, "field 'loadMoreDesc'");
    target.loadMoreDesc = finder.castView(view, R.id.load_more_desc, "field 'loadMoreDesc'");
  }

  @Override public void unbind(T target) {
    target.layoutLoading = null;
    target.layoutLoaded = null;
    target.loadMoreDesc = null;
  }
}
