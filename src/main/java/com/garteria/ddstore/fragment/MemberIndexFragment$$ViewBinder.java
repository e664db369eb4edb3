/*
 * Wires MemberIndexFragment to its layout for ButterKnife: bind looks up each id in source, casts
 * the ones backing fields into the fragment's @Bind fields, and attaches click listeners that
 * forward to the fragment's @OnClick methods. The btn_logout view serves as both the mLogoutBtn
 * field and the logout click target. unbind nulls the four fields but leaves the listeners on the
 * views.
 */
package com.garteria.ddstore.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garteria.ddstore.R;
import com.garteria.ddstore.view.DDWToolbar;

public class MemberIndexFragment$$ViewBinder<T extends MemberIndexFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails on a missing id instead of returning null; the string names the field
    // or method in that failure.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.scrollView, "field 'mScrollView'");
    target.mScrollView = finder.castView(view, R.id.scrollView, "field 'mScrollView'");
    view = finder.findRequiredView(source, R.id.btn_logout, "field 'mLogoutBtn' and method 'onClickBtnLogout'");
    target.mLogoutBtn = finder.castView(view, R.id.btn_logout, "field 'mLogoutBtn'");
    // DebouncingOnClickListener is ButterKnife's listener that forwards through doClick and drops
    // repeat clicks arriving in quick succession, so a double tap triggers the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBtnLogout();
      }
    });
    view = finder.findRequiredView(source, R.id.avator_layout, "field 'mAvatorLayout'");
    target.mAvatorLayout = finder.castView(view, R.id.avator_layout, "field 'mAvatorLayout'");
    // From here on the views are looked up only for their clicks; no field keeps them, so unbind
    // has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.order, "method 'onClickOrder'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickOrder();
      }
    });
    view = finder.findRequiredView(source, R.id.address, "method 'onClickAddress'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAddress();
      }
    });
    view = finder.findRequiredView(source, R.id.favorite, "method 'onClickFavorite'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickFavorite();
      }
    });
    view = finder.findRequiredView(source, R.id.feedback, "method 'onClickFeedback'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickFeedback();
      }
    });
    view = finder.findRequiredView(source, R.id.aboutus, "method 'onClickAboutus'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAboutus();
      }
    });
    // voucher_count is the same id the header holder binds as mVoucherCountTV; here it only gets
    // the click that opens vouchers.
    view = finder.findRequiredView(source, R.id.voucher_count, "method 'onClickVoucherCount'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickVoucherCount();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_article_list, "method 'onClickBtnArticleList'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBtnArticleList();
      }
    });
  }

  /**
   * Clears only the field references; listeners set in bind stay attached to their views.
   */
  @Override
  public void unbind(T target) {
    target.mToolbar = null;
    target.mScrollView = null;
    target.mLogoutBtn = null;
    target.mAvatorLayout = null;
  }
}
