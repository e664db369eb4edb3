/*
 * Connects an AddressAddActivity to its layout. bind looks up each view by id inside source, casts
 * it to the type of its field and stores it on the target, and unbind sets those same twelve
 * fields back to null. The activity calls ButterKnife.bind(this) right after setContentView, so
 * every lookup below runs against the inflated address form, and the fields are usable from then
 * until unbind.
 */
package com.garteria.ddstore.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garteria.ddstore.R;
import com.garteria.ddstore.view.AddressItemEditTextView;

public class AddressAddActivity$$ViewBinder<T extends com.garteria.ddstore.activity.AddressAddActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required, so a layout that lacks any of these ids makes ButterKnife stop
   * binding with an error that carries the quoted field description, rather than leaving a field
   * null.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.til_true_name, "field 'mTrueNameTil'");
    target.mTrueNameTil = finder.<TextView>castView(view, R.id.til_true_name, "field 'mTrueNameTil'");
    view = finder.findRequiredView(source, R.id.til_area_info, "field 'mAreaInfoTil'");
    target.mAreaInfoTil = finder.<TextView>castView(view, R.id.til_area_info, "field 'mAreaInfoTil'");
    view = finder.findRequiredView(source, R.id.til_address, "field 'mAddressTil'");
    target.mAddressTil = finder.<TextView>castView(view, R.id.til_address, "field 'mAddressTil'");
    view = finder.findRequiredView(source, R.id.til_tel_phone, "field 'mTelPhoneTil'");
    target.mTelPhoneTil = finder.<TextView>castView(view, R.id.til_tel_phone, "field 'mTelPhoneTil'");
    view = finder.findRequiredView(source, R.id.til_mob_phone, "field 'mMobPhoneTil'");
    target.mMobPhoneTil = finder.<TextView>castView(view, R.id.til_mob_phone, "field 'mMobPhoneTil'");
    // The area text field is the only view here that gets a click handler, which is why its
    // description names both the field and the method.
    view = finder.findRequiredView(source, R.id.area_info, "field 'mAreaInfoET' and method 'onClickBtnAreaInfo'");
    target.mAreaInfoET = finder.<EditText>castView(view, R.id.area_info, "field 'mAreaInfoET'");
    // DebouncingOnClickListener drops rapid repeated clicks, so a fast double tap on the area
    // field opens one area dialog instead of two.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClickBtnAreaInfo();
        }
      });
    view = finder.findRequiredView(source, R.id.true_name_et, "field 'mTrueNameET'");
    target.mTrueNameET = finder.<AddressItemEditTextView>castView(view, R.id.true_name_et, "field 'mTrueNameET'");
    view = finder.findRequiredView(source, R.id.address_et, "field 'mAddressET'");
    target.mAddressET = finder.<AddressItemEditTextView>castView(view, R.id.address_et, "field 'mAddressET'");
    view = finder.findRequiredView(source, R.id.phone_et, "field 'mPhoneET'");
    target.mPhoneET = finder.<AddressItemEditTextView>castView(view, R.id.phone_et, "field 'mPhoneET'");
    view = finder.findRequiredView(source, R.id.mob_phone_et, "field 'mMobPhoneET'");
    target.mMobPhoneET = finder.<AddressItemEditTextView>castView(view, R.id.mob_phone_et, "field 'mMobPhoneET'");
    view = finder.findRequiredView(source, R.id.delete_address, "field 'mDeleteAddress'");
    target.mDeleteAddress = finder.<TextView>castView(view, R.id.delete_address, "field 'mDeleteAddress'");
    view = finder.findRequiredView(source, R.id.default_address, "field 'mDefaultAddressCheckbox'");
    target.mDefaultAddressCheckbox = finder.<CheckBox>castView(view, R.id.default_address, "field 'mDefaultAddressCheckbox'");
  }

  /**
   * Clearing the references lets the views be released while the target object lives on; any field
   * used after this call is null.
   */
  @Override public void unbind(T target) {
    target.mTrueNameTil = null;
    target.mAreaInfoTil = null;
    target.mAddressTil = null;
    target.mTelPhoneTil = null;
    target.mMobPhoneTil = null;
    target.mAreaInfoET = null;
    target.mTrueNameET = null;
    target.mAddressET = null;
    target.mPhoneET = null;
    target.mMobPhoneET = null;
    target.mDeleteAddress = null;
    target.mDefaultAddressCheckbox = null;
  }
}
