/*
 * Binds the seven header views of MemberIndexFragment.UserViewHolder by id from the view passed as
 * source, casting each into its field; unbind sets the same seven fields back to null. It attaches
 * no click listeners, so clicks on these views, including voucher_count, are handled by the
 * fragment's binder.
 */
package com.garteria.ddstore.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garteria.ddstore.R;

public class MemberIndexFragment$UserViewHolder$$ViewBinder<T extends MemberIndexFragment.UserViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.username, "field 'mUserNameTV'");
    target.mUserNameTV = finder.castView(view, R.id.username, "field 'mUserNameTV'");
    view = finder.findRequiredView(source, R.id.avator, "field 'mAvatorIV'");
    target.mAvatorIV = finder.castView(view, R.id.avator, "field 'mAvatorIV'");
    view = finder.findRequiredView(source, R.id.point, "field 'mPointTV'");
    target.mPointTV = finder.castView(view, R.id.point, "field 'mPointTV'");
    view = finder.findRequiredView(source, R.id.btn_login, "field 'mLoginBtn'");
    target.mLoginBtn = finder.castView(view, R.id.btn_login, "field 'mLoginBtn'");
    // The fragment's binder also looks up voucher_count to attach onClickVoucherCount; here the id
    // only fills mVoucherCountTV.
    view = finder.findRequiredView(source, R.id.voucher_count, "field 'mVoucherCountTV'");
    target.mVoucherCountTV = finder.castView(view, R.id.voucher_count, "field 'mVoucherCountTV'");
    view = finder.findRequiredView(source, R.id.message_num, "field 'mMessageNumTV'");
    target.mMessageNumTV = finder.castView(view, R.id.message_num, "field 'mMessageNumTV'");
    view = finder.findRequiredView(source, R.id.level_name, "field 'mLevelNameTV'");
    target.mLevelNameTV = finder.castView(view, R.id.level_name, "field 'mLevelNameTV'");
  }

  /**
   * Clears field references only; the views themselves are not changed.
   */
  @Override
  public void unbind(T target) {
    target.mUserNameTV = null;
    target.mAvatorIV = null;
    target.mPointTV = null;
    target.mLoginBtn = null;
    target.mVoucherCountTV = null;
    target.mMessageNumTV = null;
    target.mLevelNameTV = null;
  }
}
