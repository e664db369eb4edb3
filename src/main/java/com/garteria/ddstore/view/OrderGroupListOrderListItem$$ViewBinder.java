/*
 * Binds OrderGroupListOrderListItem's divider, store-name row and text, receive, deliver and lock
 * buttons, state text and goods strip into the target's fields via ButterKnife. bind fails at once
 * if any id is missing or has the wrong type; unbind nulls all eight fields.
 */
package com.garteria.ddstore.view;

import android.view.View;

import butterknife.ButterKnife;

import com.garteria.ddstore.R;

public class OrderGroupListOrderListItem$$ViewBinder<T extends OrderGroupListOrderListItem> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // The divider and store-name row are stored as plain Views, so only their presence is
        // checked; the other six are cast to their field types.
        view = finder.findRequiredView(source, R.id.divider, "field 'mDivider'");
        target.mDivider = view;

        view = finder.findRequiredView(source, R.id.layout_store_name, "field 'mStoreNameLayout'");
        target.mStoreNameLayout = view;

        view = finder.findRequiredView(source, R.id.store_name, "field 'mStoreNameTV'");
        target.mStoreNameTV = finder.castView(view, R.id.store_name, "field 'mStoreNameTV'");

        view = finder.findRequiredView(source, R.id.if_receive, "field 'mReceiveBtn'");
        target.mReceiveBtn = finder.castView(view, R.id.if_receive, "field 'mReceiveBtn'");

        view = finder.findRequiredView(source, R.id.if_deliver, "field 'mDeliverBtn'");
        target.mDeliverBtn = finder.castView(view, R.id.if_deliver, "field 'mDeliverBtn'");

        view = finder.findRequiredView(source, R.id.if_lock, "field 'mLockBtn'");
        target.mLockBtn = finder.castView(view, R.id.if_lock, "field 'mLockBtn'");

        view = finder.findRequiredView(source, R.id.state_desc, "field 'mStateDescTV'");
        target.mStateDescTV = finder.castView(view, R.id.state_desc, "field 'mStateDescTV'");

        view = finder.findRequiredView(source, R.id.extend_order_goods, "field 'mExtendOrderGoodsView'");
        target.mExtendOrderGoodsView = finder.castView(view, R.id.extend_order_goods, "field 'mExtendOrderGoodsView'");
    }

    @Override
    public void unbind(T target) {
        target.mDivider = null;
        target.mStoreNameLayout = null;
        target.mStoreNameTV = null;
        target.mReceiveBtn = null;
        target.mDeliverBtn = null;
        target.mLockBtn = null;
        target.mStateDescTV = null;
        target.mExtendOrderGoodsView = null;
    }

}
