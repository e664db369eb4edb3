/*
 * One row of an address list. bind copies an Address into the inflated views and keeps it, so
 * later checkbox and button events can report which address they belong to. Checkbox changes, edit
 * taps and delete taps are each passed with that Address to an optional interaction listener. The
 * default checkbox is disabled while it is checked, so a row can be made default by tapping but
 * cannot be unset from the row. Row clicks are sent to the root view through the overridden
 * setOnClickListener.
 */
package com.garteria.ddstore.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.garteria.ddstore.R;
import com.garteria.ddstore.data.Address;

public class AddressListItem extends RelativeLayout {

    @Bind(R.id.root)
    public View mRootView;
    @Bind(R.id.true_name)
    TextView mTrueNameTV;
    @Bind(R.id.mob_phone)
    TextView mMobPhoneTV;
    @Bind(R.id.area_info)
    TextView mAreaInfoTV;
    @Bind(R.id.default_address)
    CheckBox mDefaultAddressCheckbox;
    @Bind(R.id.edit_address)
    TextView mEditAddress;
    @Bind(R.id.delete_address)
    TextView mDeleteAddress;

    private Address mAddress;
    private OnAddressInteractionListener mOnAddressInteractionListener;

    public AddressListItem(Context context) {
        super(context);
        init(context);
    }

    public AddressListItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public AddressListItem(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public AddressListItem(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
        init(context);
    }

    private void init(Context context) {
        inflate(context, R.layout.activity_address_list_item, this);
        ButterKnife.bind(this);
    }

    public void bind(Address address) {
        // Assigned first because the setChecked call below runs onCheckedChangedDefaultAddress
        // when the state changes, and that callback reports mAddress.
        mAddress = address;
        // isDefault is a string; only exactly "1" checks the box, and null or any other value
        // leaves it unchecked.
        mDefaultAddressCheckbox.setChecked("1".equals(address.isDefault));
        mTrueNameTV.setText(address.trueName);
        // Example: areaInfo "North District" and address "12 Elm Rd" give "North District 12 Elm
        // Rd"; a null part prints as "null".
        mAreaInfoTV.setText(address.areaInfo + " " + address.address);
        mMobPhoneTV.setText(address.mobPhone);
        // Still needed after setChecked, because the callback that also sets this does not run
        // when the checked state did not change.
        mDefaultAddressCheckbox.setEnabled(!mDefaultAddressCheckbox.isChecked());
    }

    @Override
    public void setOnClickListener(View.OnClickListener listener) {
        // Overridden so that row clicks go to the root child rather than to this layout.
        mRootView.setOnClickListener(listener);
    }

    @OnCheckedChanged(R.id.default_address)
    void onCheckedChangedDefaultAddress(boolean checked) {
        // Disabling right after a check locks in the new default; unchecking, from bind,
        // re-enables it.
        mDefaultAddressCheckbox.setEnabled(!mDefaultAddressCheckbox.isChecked());

        if (mOnAddressInteractionListener != null) {
            // This also runs for changes made by bind's setChecked, so the listener hears about
            // state restored from data and not only about taps.
            mOnAddressInteractionListener.onAddressDefaultChanged(mAddress, checked);
        }
    }

    @OnClick(R.id.edit_address)
    void onClickEditAddress() {
        if (mOnAddressInteractionListener != null) {
            mOnAddressInteractionListener.onAddressEdit(mAddress);
        }
    }

    @OnClick(R.id.delete_address)
    void onClickDeleteAddress() {
        if (mOnAddressInteractionListener != null) {
            mOnAddressInteractionListener.onAddressDel(mAddress);
        }
    }

    public void setOnAddressInteractionListener(OnAddressInteractionListener listener) {
        mOnAddressInteractionListener = listener;
    }

    public interface OnAddressInteractionListener {
        void onAddressClick(Address address);
        void onAddressDefaultChanged(Address address, boolean checked);
        void onAddressEdit(Address address);
        void onAddressDel(Address address);
    }
}
