/*
 * Binds IndexBlockGoods' title TextView, title divider and goods list container from the inflated
 * layout by id. findRequiredView fails when an id is absent, and castView checks the view's type.
 * The divider is a plain View, so it is assigned without a cast. unbind clears all three fields.
 */
package com.garteria.ddstore.view;

import android.view.View;

import butterknife.ButterKnife;

import com.garteria.ddstore.R;

// Binder in Butter Knife's generated form, written by hand (annotation processing is off).
public class IndexBlockGoods$$ViewBinder<T extends com.garteria.ddstore.view.IndexBlockGoods> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'mTitleTV'");
    target.mTitleTV = finder.castView(view, R.id.title, "field 'mTitleTV'");
    view = finder.findRequiredView(source, R.id.title_divider, "field 'mTitleDividerView'");
    target.mTitleDividerView = view;
    view = finder.findRequiredView(source, R.id.goods_list, "field 'mGoodsList'");
    target.mGoodsList = finder.castView(view, R.id.goods_list, "field 'mGoodsList'");
  }

  @Override public void unbind(T target) {
    target.mTitleTV = null;
    target.mTitleDividerView = null;
    target.mGoodsList = null;
  }
}
