/*
 * Wires the step-two fragment's username label, code field and resend button from views found by
 * id in the source. It also attaches click listeners that ignore rapid repeated taps: the resend
 * button calls onClickBtnSendAgain and the view with id button calls onClickButton. unbind clears
 * the three field references.
 */
package com.garteria.ddstore.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garteria.ddstore.R;

public class FindPasswordStep2Fragment$$ViewBinder<T extends FindPasswordStep2Fragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.username, "field 'mUsernameTV'");
    target.mUsernameTV = finder.castView(view, R.id.username, "field 'mUsernameTV'");
    view = finder.findRequiredView(source, R.id.vcode, "field 'mVCodeET'");
    target.mVCodeET = finder.castView(view, R.id.vcode, "field 'mVCodeET'");
    view = finder.findRequiredView(source, R.id.btn_send_again, "field 'mSendAgainBtn' and method 'onClickBtnSendAgain'");
    target.mSendAgainBtn = finder.castView(view, R.id.btn_send_again, "field 'mSendAgainBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickBtnSendAgain();
      }
    });
    // This view is looked up only to attach its handler; no field keeps it, so unbind has nothing
    // to clear for it.
    view = finder.findRequiredView(source, R.id.button, "method 'onClickButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickButton();
      }
    });
  }

  @Override public void unbind(T target) {
    target.mUsernameTV = null;
    target.mVCodeET = null;
    target.mSendAgainBtn = null;
  }
}
