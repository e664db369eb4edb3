package com.garteria.ddstore.view;

import android.content.Context;

/**
 * One ordered good in an order row of the order group list; the same view as
 * {@link OrderListItemExtendOrderGood}, under the name the order group list uses.
 */
public class OrderGroupListOrderListExtendOrderGoodsItem extends OrderListItemExtendOrderGood {

    public OrderGroupListOrderListExtendOrderGoodsItem(Context context) {
        super(context);
    }
}
