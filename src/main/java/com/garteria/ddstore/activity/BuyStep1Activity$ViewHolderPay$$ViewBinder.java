/*
 * Binds the payment section's radio group and its online and offline options to the holder's
 * fields. No click handlers are attached, since the chosen option is read back from the group at
 * submit time.
 */
package com.garteria.ddstore.activity;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import com.garteria.ddstore.R;

public class BuyStep1Activity$ViewHolderPay$$ViewBinder<T extends BuyStep1Activity.ViewHolderPay> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.radio_group_pay, "field 'mPayRG'");
    target.mPayRG = finder.castView(view, R.id.radio_group_pay, "field 'mPayRG'");
    // getPayName compares these two buttons' ids with the group's checked id, so both must sit
    // inside the group.
    view = finder.findRequiredView(source, R.id.radio_pay_online, "field 'mPayOnlineCheckBox'");
    target.mPayOnlineCheckBox = finder.castView(view, R.id.radio_pay_online, "field 'mPayOnlineCheckBox'");
    view = finder.findRequiredView(source, R.id.radio_pay_off, "field 'mPayOffCheckBox'");
    target.mPayOffCheckBox = finder.castView(view, R.id.radio_pay_off, "field 'mPayOffCheckBox'");
  }

  @Override public void unbind(T target) {
    target.mPayRG = null;
    target.mPayOnlineCheckBox = null;
    target.mPayOffCheckBox = null;
  }
}
