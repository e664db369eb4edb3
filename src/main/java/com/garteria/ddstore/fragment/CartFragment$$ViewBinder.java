/*
 * Looks up each required view of the cart fragment by id, stores it in the matching fragment field
 * (casting the toolbar, refresh layout, list and bottom bar to their types) and wires three
 * buttons to fragment methods. unbind nulls those fields again. bind has to run before the
 * fragment reads any of these fields, which is why onViewCreated calls ButterKnife.bind first.
 * findRequiredView throws when an id is absent from the inflated layout, so a layout that drops
 * one of these ids fails at bind time instead of leaving a null field.
 */
package com.garteria.ddstore.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garteria.ddstore.R;
import com.garteria.ddstore.view.CartBottombar;
import com.garteria.ddstore.view.DDWToolbar;
import com.example.android.swiperefreshmultipleviews.MultiSwipeRefreshLayout;

public class CartFragment$$ViewBinder<T extends com.garteria.ddstore.fragment.CartFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * The quoted strings only label the field or method in the error raised when a view is missing
   * or has the wrong type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.swiperefresh, "field 'mSwipeRefreshLayout'");
    target.mSwipeRefreshLayout = finder.castView(view, R.id.swiperefresh, "field 'mSwipeRefreshLayout'");
    view = finder.findRequiredView(source, android.R.id.list, "field 'mListView'");
    target.mListView = finder.castView(view, android.R.id.list, "field 'mListView'");
    view = finder.findRequiredView(source, android.R.id.empty, "field 'mEmptyView'");
    target.mEmptyView = view;
    view = finder.findRequiredView(source, R.id.error_view, "field 'mErrorView'");
    target.mErrorView = view;
    view = finder.findRequiredView(source, R.id.btn_refresh, "field 'mRefreshBtn' and method 'onClickBtnRefresh'");
    target.mRefreshBtn = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a double tap on the refresh button
    // starts one cart load rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClickBtnRefresh();
      }
    });
    view = finder.findRequiredView(source, R.id.cartBottombar, "field 'mCartBottombar'");
    target.mCartBottombar = finder.castView(view, R.id.cartBottombar, "field 'mCartBottombar'");
    view = finder.findRequiredView(source, R.id.layout_cart, "field 'mCartLayout'");
    target.mCartLayout = view;
    view = finder.findRequiredView(source, R.id.layout_login, "field 'mLoginLayout'");
    target.mLoginLayout = view;
    // The shopping button and the login button are bound only for clicks, so the fragment keeps no
    // field for them and unbind has nothing of theirs to clear.
    view = finder.findRequiredView(source, R.id.btn_quguangguang, "method 'onClickBtnQuguangguang'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClickBtnQuguangguang();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_login, "method 'onClickLogin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClickLogin();
      }
    });
  }

  /**
   * Only the fields are cleared here; the click listeners set in bind stay attached to their
   * views.
   */
  @Override public void unbind(T target) {
    target.mToolbar = null;
    target.mSwipeRefreshLayout = null;
    target.mListView = null;
    target.mEmptyView = null;
    target.mErrorView = null;
    target.mRefreshBtn = null;
    target.mCartBottombar = null;
    target.mCartLayout = null;
    target.mLoginLayout = null;
  }
}
