/*
 * Fills mMansongRuleListView and routes btn_store clicks to onClickBtnStore. The
 * DebouncingOnClickListener drops a click that arrives right after another.
 */
package com.garteria.ddstore.view;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garteria.ddstore.R;

public class CartMansongRuleListView$$ViewBinder<T extends CartMansongRuleListView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mansong_rule_list, "field 'mMansongRuleListView'");
    target.mMansongRuleListView = finder.castView(view, R.id.mansong_rule_list, "field 'mMansongRuleListView'");
    view = finder.findRequiredView(source, R.id.btn_store, "method 'onClickBtnStore'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickBtnStore();
      }
    });
  }

  /**
   * Only the field is cleared; the btn_store click listener stays on its view.
   */
  @Override public void unbind(T target) {
    target.mMansongRuleListView = null;
  }
}
