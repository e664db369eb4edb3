/*
 * Invoice section of the order detail. The constructor inflates the layout and binds the view.
 * bind then joins the invoice map into a single text and sets it on the one TextView.
 */
package com.garteria.ddstore.view;

import android.content.Context;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garteria.ddstore.R;
import com.garteria.ddstore.data.datas.DatasMemberOrderShowOrder;

import java.util.Map;

/**
 * Invoice section of the order detail: one "key：value" line per invoice_info entry.
 */
public class ShowOrderInvoiceItem extends RelativeLayout {

    @Bind(R.id.invoice_info)
    TextView mInvoiceInfoTV;

    public ShowOrderInvoiceItem(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        inflate(context, R.layout.activity_show_order_item_invoice, this);
        ButterKnife.bind(this);
    }

    /**
     * Only bound when extend_order_common.invoice_info is non-null (the section is empty
     * otherwise).
     */
    public void bind(DatasMemberOrderShowOrder.OrderInfo orderInfo) {
        StringBuilder text = new StringBuilder();
        // Lines follow the map's iteration order.
        for (Map.Entry<String, String> entry : orderInfo.extend_order_common.invoice_info.entrySet()) {
            // The newline goes only before the second and later entries, so entries a→1 and b→2
            // give "a：1" and "b：2" on two lines with no trailing break.
            text.append(text.length() == 0 ? "" : "\n").append(entry.getKey()).append("：").append(entry.getValue());
        }
        mInvoiceInfoTV.setText(text);
    }
}
