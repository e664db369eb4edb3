/*
 * Binds the name label and the RadioGroup holding the value buttons of a GoodsDetailSpecNameValue
 * by resource id, failing when either id is missing from its layout, and clears both references on
 * unbind.
 */
package com.garteria.ddstore.view;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garteria.ddstore.R;
import com.garteria.ddstore.widget.RadioGroup;

public class GoodsDetailSpecNameValue$$ViewBinder<T extends com.garteria.ddstore.view.GoodsDetailSpecNameValue> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.spec_name, "field 'mSpecNameView'");
    target.mSpecNameView = finder.castView(view, R.id.spec_name, "field 'mSpecNameView'");
    view = finder.findRequiredView(source, R.id.flowLayout, "field 'mFlowLayout'");
    target.mFlowLayout = finder.castView(view, R.id.flowLayout, "field 'mFlowLayout'");
  }

  @Override
  public void unbind(T target) {
    target.mSpecNameView = null;
    target.mFlowLayout = null;
  }
}
