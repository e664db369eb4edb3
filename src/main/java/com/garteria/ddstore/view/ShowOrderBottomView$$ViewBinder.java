/*
 * Connects a ShowOrderBottomView to the ten buttons of its layout and routes taps on some of them
 * to the view's click methods. bind finds each id in the source and casts the view into the
 * matching field. It attaches click handlers to the cancel, refund-cancel, receive, deliver, pay
 * and service buttons only. The lock, complain, evaluation and share buttons get no handler.
 * unbind nulls all ten fields.
 */
package com.garteria.ddstore.view;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garteria.ddstore.R;

public class ShowOrderBottomView$$ViewBinder<T extends com.garteria.ddstore.view.ShowOrderBottomView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when an id is missing, quoting the description, so each of the ten
    // ids must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.if_lock, "field 'mIfLockBtn'");
    target.mIfLockBtn = finder.castView(view, R.id.if_lock, "field 'mIfLockBtn'");
    // One lookup serves both the field and the click method, so the description names both for the
    // error message.
    view = finder.findRequiredView(source, R.id.if_cancel, "field 'mIfCancelBtn' and method 'onClickBtnCancel'");
    target.mIfCancelBtn = finder.castView(view, R.id.if_cancel, "field 'mIfCancelBtn'");
    // DebouncingOnClickListener ignores further taps that arrive in quick succession, so a double
    // tap calls onClickBtnCancel once instead of twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickBtnCancel();
      }
    });
    view = finder.findRequiredView(source, R.id.if_refund_cancel, "field 'mIfRefundCancelBtn' and method 'onClickBtnRefundCancel'");
    target.mIfRefundCancelBtn = finder.castView(view, R.id.if_refund_cancel, "field 'mIfRefundCancelBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickBtnRefundCancel();
      }
    });
    view = finder.findRequiredView(source, R.id.if_complain, "field 'mIfComplainBtn'");
    target.mIfComplainBtn = finder.castView(view, R.id.if_complain, "field 'mIfComplainBtn'");
    view = finder.findRequiredView(source, R.id.if_receive, "field 'mIfReceiveBtn' and method 'onClickBtnReceive'");
    target.mIfReceiveBtn = finder.castView(view, R.id.if_receive, "field 'mIfReceiveBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickBtnReceive();
      }
    });
    view = finder.findRequiredView(source, R.id.if_deliver, "field 'mIfDeliverBtn' and method 'onClickBtnDeliver'");
    target.mIfDeliverBtn = finder.castView(view, R.id.if_deliver, "field 'mIfDeliverBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickBtnDeliver();
      }
    });
    // The evaluation and share buttons, like lock and complain, are only stored; no handler is
    // attached to them.
    view = finder.findRequiredView(source, R.id.if_evaluation, "field 'mIfEvaluationBtn'");
    target.mIfEvaluationBtn = finder.castView(view, R.id.if_evaluation, "field 'mIfEvaluationBtn'");
    view = finder.findRequiredView(source, R.id.if_share, "field 'mIfShareButton'");
    target.mIfShareButton = finder.castView(view, R.id.if_share, "field 'mIfShareButton'");
    view = finder.findRequiredView(source, R.id.btn_pay, "field 'mPayBtn' and method 'onClickBtnPay'");
    target.mPayBtn = finder.castView(view, R.id.btn_pay, "field 'mPayBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickBtnPay();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_service, "field 'mServiceBtn' and method 'onClickBtnService'");
    target.mServiceBtn = finder.castView(view, R.id.btn_service, "field 'mServiceBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickBtnService();
      }
    });
  }

  /**
   * Only the field references are cleared. The click listeners stay on the views and still hold
   * the target.
   */
  @Override public void unbind(T target) {
    target.mIfLockBtn = null;
    target.mIfCancelBtn = null;
    target.mIfRefundCancelBtn = null;
    target.mIfComplainBtn = null;
    target.mIfReceiveBtn = null;
    target.mIfDeliverBtn = null;
    target.mIfEvaluationBtn = null;
    target.mIfShareButton = null;
    target.mPayBtn = null;
    target.mServiceBtn = null;
  }
}
