/*
 * Wires the fragment's views and list click handlers from a layout root through ButterKnife. bind
 * looks up each required view by id, casts it to the field's type and stores it on the target, and
 * makes item clicks on both lists call the fragment's two click methods. unbind clears the same
 * six fields. bind has to run before the fragment reads any of these fields.
 */
package com.garteria.ddstore.fragment;

import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;

import com.garteria.ddstore.R;

public class GoodsClassFragment$$ViewBinder<T extends GoodsClassFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted text names the field, and the method where there is one, so a lookup failure for
    // this id points at what asked for it.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.content, "field 'mGoodsClassContentView'");
    // The content view stays a plain View, so it needs no cast.
    target.mGoodsClassContentView = view;
    view = finder.findRequiredView(source, R.id.goods_class_1_list, "field 'mGoodsClass1ListView' and method 'onItemClickGoodsClass1'");
    target.mGoodsClass1ListView = finder.castView(view, R.id.goods_class_1_list, "field 'mGoodsClass1ListView'");
    ((AdapterView<?>) view).setOnItemClickListener(
      new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
          // The four listener arguments are passed through unchanged, so the handler gets the
          // list, row view, position and id exactly as the list reported them.
          target.onItemClickGoodsClass1(p0, p1, p2, p3);
        }
      });
    view = finder.findRequiredView(source, R.id.goods_class_2_list, "field 'mGoodsClass2ListView' and method 'onItemClickGoodsClass2'");
    target.mGoodsClass2ListView = finder.castView(view, R.id.goods_class_2_list, "field 'mGoodsClass2ListView'");
    ((AdapterView<?>) view).setOnItemClickListener(
      new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
          target.onItemClickGoodsClass2(p0, p1, p2, p3);
        }
      });
    view = finder.findRequiredView(source, R.id.swiperefresh, "field 'mSwipeRefreshLayout'");
    target.mSwipeRefreshLayout = finder.castView(view, R.id.swiperefresh, "field 'mSwipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.error_view, "field 'mErrorView'");
    target.mErrorView = finder.castView(view, R.id.error_view, "field 'mErrorView'");
  }

  /**
   * Only the field references are dropped; the click listeners set in bind stay on the lists.
   */
  @Override public void unbind(T target) {
    target.mToolbar = null;
    target.mGoodsClassContentView = null;
    target.mGoodsClass1ListView = null;
    target.mGoodsClass2ListView = null;
    target.mSwipeRefreshLayout = null;
    target.mErrorView = null;
  }
}
