/*
 * Binds OrderGroupListItem's order-time text, order container, pay-amount text, pay button and pay
 * section into the target's fields when ButterKnife.bind runs; unbind nulls all five.
 */
package com.garteria.ddstore.view;

import android.view.View;

import butterknife.ButterKnife;

import com.garteria.ddstore.R;

public class OrderGroupListItem$$ViewBinder<T extends OrderGroupListItem> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // Each lookup throws with its quoted description if the id is missing, and castView fails
        // the same way if the view is not of the field's type.
        view = finder.findRequiredView(source, R.id.add_time, "field 'mAddTimeTV'");
        target.mAddTimeTV = finder.castView(view, R.id.add_time, "field 'mAddTimeTV'");

        view = finder.findRequiredView(source, R.id.order_list, "field 'mOrderListView'");
        target.mOrderListView = finder.castView(view, R.id.order_list, "field 'mOrderListView'");

        view = finder.findRequiredView(source, R.id.pay_amount, "field 'mPayAmountTV'");
        target.mPayAmountTV = finder.castView(view, R.id.pay_amount, "field 'mPayAmountTV'");

        view = finder.findRequiredView(source, R.id.btn_pay, "field 'mPayBtn'");
        target.mPayBtn = finder.castView(view, R.id.btn_pay, "field 'mPayBtn'");

        view = finder.findRequiredView(source, R.id.layout_pay, "field 'mPayLayout'");
        target.mPayLayout = view;
    }

    @Override
    public void unbind(T target) {
        target.mAddTimeTV = null;
        target.mOrderListView = null;
        target.mPayAmountTV = null;
        target.mPayBtn = null;
        target.mPayLayout = null;
    }

}
