/*
 * Looks up the six price and title TextViews a GoodsDetailXianshiView needs by resource id and
 * stores each, cast to TextView, in the target. unbind nulls all six again. Every id must exist in
 * the inflated layout, because findRequiredView fails with the quoted field description when one
 * is missing.
 */
package com.garteria.ddstore.view;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garteria.ddstore.R;

public class GoodsDetailXianshiView$$ViewBinder<T extends GoodsDetailXianshiView> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is followed by a cast to the field's declared type, so a view of another class
   * under that id makes binding fail.
   */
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
    view = finder.findRequiredView(source, R.id.lower_limit, "field 'mLowerLimitTV'");
    target.mLowerLimitTV = finder.castView(view, R.id.lower_limit, "field 'mLowerLimitTV'");
    view = finder.findRequiredView(source, R.id.down_price, "field 'mDownPriceTV'");
    target.mDownPriceTV = finder.castView(view, R.id.down_price, "field 'mDownPriceTV'");
  }

  /**
   * After this the target holds no view references, and its bind method would fail on the null
   * fields.
   */
  @Override public void unbind(T target) {
    target.mGoodsMarketPriceTV = null;
    target.mTitleTV = null;
    target.mPromotionPriceTV = null;
    target.mGoodsPriceTV = null;
    target.mLowerLimitTV = null;
    target.mDownPriceTV = null;
  }
}
