/*
 * Binds the index fragment's three view fields: bind finds each required view by id in the source
 * and casts it into the target's field, and unbind sets the same three fields back to null so the
 * fragment keeps no view references once its views are torn down.
 */
package com.garteria.ddstore.fragment;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.garteria.ddstore.R;

// Generated code from Butter Knife. Do not modify!
public class IndexFragment$$ViewBinder<T extends com.garteria.ddstore.fragment.IndexFragment> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is not found, and the quoted field name is used in that
    // error message.
    view = finder.findRequiredView(source, R.id.toolbarSearch, "field 'mToolbarSearchDummy'");
    target.mToolbarSearchDummy = finder.castView(view, R.id.toolbarSearch, "field 'mToolbarSearchDummy'");
    view = finder.findRequiredView(source, R.id.swiperefresh, "field 'mSwipeRefreshLayout'");
    target.mSwipeRefreshLayout = finder.castView(view, R.id.swiperefresh, "field 'mSwipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.content, "field 'mContent'");
    target.mContent = finder.castView(view, R.id.content, "field 'mContent'");
  }

  @Override public void unbind(T target) {
    target.mToolbarSearchDummy = null;
    target.mSwipeRefreshLayout = null;
    target.mContent = null;
  }
}
