/*
 * Connects the area-picker holder to the dialog view it was built with: bind fills the three label
 * and three spinner fields by id, and unbind nulls them again. The holder's constructor calls
 * ButterKnife.bind(this, view) before it registers itself on the spinners, so the spinner fields
 * are set by the time a listener is attached.
 */
package com.garteria.ddstore.activity;

import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garteria.ddstore.R;

public class AddressAddActivity$DialogViewHolder$$ViewBinder<T extends com.garteria.ddstore.activity.AddressAddActivity.DialogViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Here source is the inflated dialog view rather than an activity, so the ids are searched only
   * inside that dialog layout.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.text_province, "field 'mProvinceTV'");
    target.mProvinceTV = finder.<TextView>castView(view, R.id.text_province, "field 'mProvinceTV'");
    view = finder.findRequiredView(source, R.id.text_city, "field 'mCityTV'");
    target.mCityTV = finder.<TextView>castView(view, R.id.text_city, "field 'mCityTV'");
    view = finder.findRequiredView(source, R.id.text_area, "field 'mAreaTV'");
    target.mAreaTV = finder.<TextView>castView(view, R.id.text_area, "field 'mAreaTV'");
    view = finder.findRequiredView(source, R.id.province, "field 'mProvinceSpinner'");
    target.mProvinceSpinner = finder.<Spinner>castView(view, R.id.province, "field 'mProvinceSpinner'");
    view = finder.findRequiredView(source, R.id.city, "field 'mCitySpinner'");
    target.mCitySpinner = finder.<Spinner>castView(view, R.id.city, "field 'mCitySpinner'");
    view = finder.findRequiredView(source, R.id.area, "field 'mAreaSpinner'");
    target.mAreaSpinner = finder.<Spinner>castView(view, R.id.area, "field 'mAreaSpinner'");
  }

  @Override public void unbind(T target) {
    target.mProvinceTV = null;
    target.mCityTV = null;
    target.mAreaTV = null;
    target.mProvinceSpinner = null;
    target.mCitySpinner = null;
    target.mAreaSpinner = null;
  }
}
