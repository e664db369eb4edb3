/*
 * Callbacks through which a cart list reports to its host: row clicks, check changes, quantity
 * changes, taps on goods detail and gifts, and store-header actions.
 */
package com.garteria.ddstore.view;

import com.garteria.ddstore.data.Cart;
import com.garteria.ddstore.data.Gift;

public interface OnCartListItemInteractionListener {

    void onCartListItemClick(Cart cart);

    void onCartListItemCheckedChanged(int groupPosition, int childPosition, boolean isChecked, Cart cart);

    void onCartListItemGoodsNumChanged(int groupPosition, int childPosition, Cart cart, int goodsNum);

    void onCartListItemGoodsDetail(String skuId);

    void onCartListGiftListItemClick(Cart cart, Gift gift);

    void onCartListHeaderItemStoreNameClick(String storeId, String storeName);

    void onCartListHeaderItemCheckedChanged(int groupPosition, boolean isChecked, String storeId);

}
