/*
 * Connects the six view fields of a BuySetp1StoreCartItem to the children of its inflated layout
 * and clears them again on unbind. Each field is looked up by resource id and, except the voucher
 * layout, cast to the field's type. If an id is missing or the view has the wrong type,
 * ButterKnife fails with a message that names the field.
 */
package com.garteria.ddstore.view;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garteria.ddstore.R;

public class BuySetp1StoreCartItem$$ViewBinder<T extends BuySetp1StoreCartItem> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.store_name, "field 'mStoreNameTV'");
    target.mStoreNameTV = finder.castView(view, R.id.store_name, "field 'mStoreNameTV'");
    view = finder.findRequiredView(source, R.id.goods_list, "field 'mGoodsListView'");
    target.mGoodsListView = finder.castView(view, R.id.goods_list, "field 'mGoodsListView'");
    view = finder.findRequiredView(source, R.id.store_goods_total, "field 'mStoreGoodsTotalTV'");
    target.mStoreGoodsTotalTV = finder.castView(view, R.id.store_goods_total, "field 'mStoreGoodsTotalTV'");
    view = finder.findRequiredView(source, R.id.store_mansong_rule_list, "field 'mMansongRuleListItem'");
    target.mMansongRuleListItem = finder.castView(view, R.id.store_mansong_rule_list, "field 'mMansongRuleListItem'");
    view = finder.findRequiredView(source, R.id.store_voucher_list, "field 'mStoreVoucherListLayout'");
    // No cast is needed because the field is declared as a plain View, which init later wraps in
    // the voucher holder.
    target.mStoreVoucherListLayout = view;
    view = finder.findRequiredView(source, R.id.goods_freight, "field 'mGoodsFreightTV'");
    target.mGoodsFreightTV = finder.castView(view, R.id.goods_freight, "field 'mGoodsFreightTV'");
  }

  /**
   * Sets the same six fields back to null, so the target must be bound again before those fields
   * are used.
   */
  @Override public void unbind(T target) {
    target.mStoreNameTV = null;
    target.mGoodsListView = null;
    target.mStoreGoodsTotalTV = null;
    target.mMansongRuleListItem = null;
    target.mStoreVoucherListLayout = null;
    target.mGoodsFreightTV = null;
  }
}
