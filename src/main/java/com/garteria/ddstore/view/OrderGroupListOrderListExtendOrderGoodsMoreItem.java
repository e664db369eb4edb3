package com.garteria.ddstore.view;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import com.garteria.ddstore.R;

/**
 * Tile after the goods of an order row that tells how many goods the order has. Not clickable,
 * so taps reach the row.
 */
public class OrderGroupListOrderListExtendOrderGoodsMoreItem extends TextView {

    public OrderGroupListOrderListExtendOrderGoodsMoreItem(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setTextColor(getResources().getColor(R.color.ddw_textColorSecendary));
    }

    /**
     * For example, 5 shows as "共5件".
     */
    public void bind(int totalCount) {
        setText("共" + totalCount + "件");
    }
}
