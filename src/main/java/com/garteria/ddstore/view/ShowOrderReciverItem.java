/*
 * Receiver section of the order detail. The constructor inflates the layout and binds three
 * TextViews. bind reads the receiver name from extend_order_common and the phone and address parts
 * from its reciver_info, leaving the phone blank and the address empty when reciver_info is null.
 */
package com.garteria.ddstore.view;

import android.content.Context;
import android.text.TextUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garteria.ddstore.R;
import com.garteria.ddstore.data.datas.DatasMemberOrderShowOrder;

/**
 * Receiver section of the order detail: name, phone and address.
 */
public class ShowOrderReciverItem extends RelativeLayout {

    @Bind(R.id.reciver_name)
    TextView mReciverNameTV;

    @Bind(R.id.reciver_phone)
    TextView mReciverPhoneTV;

    @Bind(R.id.reciver_address)
    TextView mReciverAddressTV;

    public ShowOrderReciverItem(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        inflate(context, R.layout.activity_show_order_item_reciver, this);
        ButterKnife.bind(this);
    }

    /**
     * extend_order_common must be non-null. The phone is the mobile number, else the phone, else
     * the fixed line; the address joins area, street and address.
     */
    public void bind(DatasMemberOrderShowOrder.OrderInfo orderInfo) {
        DatasMemberOrderShowOrder.ExtendOrderCommon common = orderInfo.extend_order_common;
        DatasMemberOrderShowOrder.ExtendOrderCommon.ReciverInfo info = common.reciver_info;
        // A null name still shows the label, with nothing after it.
        mReciverNameTV.setText("收货人：" + (common.reciver_name == null ? "" : common.reciver_name));
        String phone = null;
        StringBuilder address = new StringBuilder();
        if (info != null) {
            // The first non-empty number wins: an empty mob_phone with phone "123" shows "123". If
            // all are empty, tel_phone is used as it is, even when null.
            phone = !TextUtils.isEmpty(info.mob_phone) ? info.mob_phone
                    : !TextUtils.isEmpty(info.phone) ? info.phone : info.tel_phone;
            // Empty parts are skipped, so area "A", an empty street and address "B" give "A B"
            // with a single space.
            for (String part : new String[]{info.area, info.street, info.address}) {
                if (!TextUtils.isEmpty(part)) {
                    address.append(address.length() == 0 ? "" : " ").append(part);
                }
            }
        }
        // A null phone shows as empty text.
        mReciverPhoneTV.setText(phone);
        mReciverAddressTV.setText("收货地址：" + address);
    }
}
