/*
 * Binds the five price-summary text views of the confirm-order screen (goods total, freight, final
 * total, voucher deduction and mansong deduction) to the price holder's fields. Only fields are
 * bound; the holder writes new text into them each time it recomputes its totals, and unbind
 * clears all five.
 */
package com.garteria.ddstore.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garteria.ddstore.R;

public class BuyStep1Activity$ViewHolderPrice$$ViewBinder<T extends BuyStep1Activity.ViewHolderPrice> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.store_goods_total, "field 'mStoreGoodsTotalTV'");
    target.mStoreGoodsTotalTV = finder.castView(view, R.id.store_goods_total, "field 'mStoreGoodsTotalTV'");
    view = finder.findRequiredView(source, R.id.goods_freight, "field 'mGoodsFreightTV'");
    target.mGoodsFreightTV = finder.castView(view, R.id.goods_freight, "field 'mGoodsFreightTV'");
    view = finder.findRequiredView(source, R.id.goods_total, "field 'mGoodsTotalTV'");
    target.mGoodsTotalTV = finder.castView(view, R.id.goods_total, "field 'mGoodsTotalTV'");
    // The voucher id maps to a single TextView, which shows the summed voucher deduction rather
    // than a list.
    view = finder.findRequiredView(source, R.id.store_voucher_list, "field 'mStoreVoucherListTV'");
    target.mStoreVoucherListTV = finder.castView(view, R.id.store_voucher_list, "field 'mStoreVoucherListTV'");
    view = finder.findRequiredView(source, R.id.mansong_info, "field 'mMansongInfoTV'");
    target.mMansongInfoTV = finder.castView(view, R.id.mansong_info, "field 'mMansongInfoTV'");
  }

  @Override public void unbind(T target) {
    target.mStoreGoodsTotalTV = null;
    target.mGoodsFreightTV = null;
    target.mGoodsTotalTV = null;
    target.mStoreVoucherListTV = null;
    target.mMansongInfoTV = null;
  }
}
