/*
 * Binds the address section of the confirm-order screen: the placeholder shown when no address is
 * chosen, the filled address block and its five text views. Clicks on the placeholder and on the
 * filled block both go to onClickLayoutAddressInfo, so tapping either one opens address selection.
 * The source must be the section's root view, since every id is required there, and unbind clears
 * all seven fields.
 */
package com.garteria.ddstore.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garteria.ddstore.R;

public class BuyStep1Activity$ViewHolderAddressInfo$$ViewBinder<T extends BuyStep1Activity.ViewHolderAddressInfo> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.layout_address_info_null, "field 'mAddressInfoNullLayout' and method 'onClickLayoutAddressInfo'");
    target.mAddressInfoNullLayout = finder.castView(view, R.id.layout_address_info_null, "field 'mAddressInfoNullLayout'");
    // Only one of the two layouts is visible at a time, so each needs the same listener for the
    // section to stay tappable whether or not an address is set.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickLayoutAddressInfo();
      }
    });
    view = finder.findRequiredView(source, R.id.layout_address_info, "field 'mAddressInfoLayout' and method 'onClickLayoutAddressInfo'");
    // The filled block's field is a plain View, so it is stored without a cast.
    target.mAddressInfoLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickLayoutAddressInfo();
      }
    });
    view = finder.findRequiredView(source, R.id.true_name, "field 'mTrueNameTV'");
    target.mTrueNameTV = finder.castView(view, R.id.true_name, "field 'mTrueNameTV'");
    view = finder.findRequiredView(source, R.id.mob_phone, "field 'mMobPhoneTV'");
    target.mMobPhoneTV = finder.castView(view, R.id.mob_phone, "field 'mMobPhoneTV'");
    view = finder.findRequiredView(source, R.id.area_info, "field 'mAreaInfoTV'");
    target.mAreaInfoTV = finder.castView(view, R.id.area_info, "field 'mAreaInfoTV'");
    view = finder.findRequiredView(source, R.id.address, "field 'mAddressTV'");
    target.mAddressTV = finder.castView(view, R.id.address, "field 'mAddressTV'");
    view = finder.findRequiredView(source, R.id.tel_phone, "field 'mTelPhoneTV'");
    target.mTelPhoneTV = finder.castView(view, R.id.tel_phone, "field 'mTelPhoneTV'");
  }

  @Override public void unbind(T target) {
    target.mAddressInfoNullLayout = null;
    target.mAddressInfoLayout = null;
    target.mTrueNameTV = null;
    target.mMobPhoneTV = null;
    target.mAreaInfoTV = null;
    target.mAddressTV = null;
    target.mTelPhoneTV = null;
  }
}
