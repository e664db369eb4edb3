/*
 * Binds GoodsDetailGroupBuyView's six TextView fields to the views of its inflated layout when
 * ButterKnife.bind is called on it. Each lookup goes through findRequiredView and castView, so the
 * layout must contain all six ids with a TextView behind each one. Otherwise binding fails with an
 * exception naming the field. unbind sets all six fields back to null, after which a call to the
 * view's bind would throw.
 */
package com.garteria.ddstore.view;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garteria.ddstore.R;

public class GoodsDetailGroupBuyView$$ViewBinder<T extends com.garteria.ddstore.view.GoodsDetailGroupBuyView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.goods_market_price, "field 'mGoodsMarketPriceTV'");
    target.mGoodsMarketPriceTV = finder.castView(view, R.id.goods_market_price, "field 'mGoodsMarketPriceTV'");
    view = finder.findRequiredView(source, R.id.title, "field 'mTitleTV'");
    target.mTitleTV = finder.castView(view, R.id.title, "field 'mTitleTV'");
    view = finder.findRequiredView(source, R.id.promotion_price, "field 'mPromotionPriceTV'");
    target.mPromotionPriceTV = finder.castView(view, R.id.promotion_price, "field 'mPromotionPriceTV'");
    view = finder.findRequiredView(source, R.id.goods_price, "field 'mGoodsPriceTV'");
    target.mGoodsPriceTV = finder.castView(view, R.id.goods_price, "field 'mGoodsPriceTV'");
    view = finder.findRequiredView(source, R.id.upper_limit, "field 'mUpperLimitTV'");
    target.mUpperLimitTV = finder.castView(view, R.id.upper_limit, "field 'mUpperLimitTV'");
    view = finder.findRequiredView(source, R.id.remark, "field 'mRemarkTV'");
    target.mRemarkTV = finder.castView(view, R.id.remark, "field 'mRemarkTV'");
  }

  @Override public void unbind(T target) {
    target.mGoodsMarketPriceTV = null;
    target.mTitleTV = null;
    target.mPromotionPriceTV = null;
    target.mGoodsPriceTV = null;
    target.mUpperLimitTV = null;
    target.mRemarkTV = null;
  }
}
