/*
 * Looks up the verification-code input, mobile label and resend button in source by id and assigns
 * them to the matching fields of a RegisterStep2Activity. findRequiredView fails when a view is
 * absent, and castView fails when a view has the wrong type.
 */
package com.garteria.ddstore.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garteria.ddstore.R;

public class RegisterStep2Activity$$ViewBinder<T extends RegisterStep2Activity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.vcode, "field 'mVCodeET'");
    target.mVCodeET = finder.castView(view, R.id.vcode, "field 'mVCodeET'");
    view = finder.findRequiredView(source, R.id.mobile, "field 'mMobileTV'");
    target.mMobileTV = finder.castView(view, R.id.mobile, "field 'mMobileTV'");
    view = finder.findRequiredView(source, R.id.btn_send_again, "field 'mSendAgainBtn'");
    target.mSendAgainBtn = finder.castView(view, R.id.btn_send_again, "field 'mSendAgainBtn'");
  }

  /**
   * Clears the same three fields that bind set, so the activity holds no view references after
   * unbinding.
   */
  @Override public void unbind(T target) {
    target.mVCodeET = null;
    target.mMobileTV = null;
    target.mSendAgainBtn = null;
  }
}
