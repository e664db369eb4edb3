/*
 * Binds AddressListItem's seven views by id from the source view: three text views, the
 * default-address checkbox, the edit and delete actions, and the root view. Changes to the
 * checkbox, including changes made by setChecked, go to onCheckedChangedDefaultAddress with the
 * new state. The edit and delete views send their clicks through debouncing listeners to their
 * handlers. unbind nulls each of the seven fields.
 */
package com.garteria.ddstore.view;

import android.view.View;
import android.widget.CompoundButton;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garteria.ddstore.R;

public class AddressListItem$$ViewBinder<T extends com.garteria.ddstore.view.AddressListItem> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView raises an error naming the quoted field if the id is not in the layout,
        // so every one of these ids must exist.
        view = finder.findRequiredView(source, R.id.true_name, "field 'mTrueNameTV'");
        target.mTrueNameTV = finder.castView(view, R.id.true_name, "field 'mTrueNameTV'");
        view = finder.findRequiredView(source, R.id.mob_phone, "field 'mMobPhoneTV'");
        target.mMobPhoneTV = finder.castView(view, R.id.mob_phone, "field 'mMobPhoneTV'");
        view = finder.findRequiredView(source, R.id.area_info, "field 'mAreaInfoTV'");
        target.mAreaInfoTV = finder.castView(view, R.id.area_info, "field 'mAreaInfoTV'");
        view = finder.findRequiredView(source, R.id.default_address, "field 'mDefaultAddressCheckbox' and method 'onCheckedChangedDefaultAddress'");
        target.mDefaultAddressCheckbox = finder.castView(view, R.id.default_address, "field 'mDefaultAddressCheckbox'");
        ((CompoundButton) view).setOnCheckedChangeListener(
                new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(
                            CompoundButton p0,
                            boolean p1
                    ) {
                        // Only the new checked state is passed on; the button argument is dropped,
                        // which matches the handler's single boolean parameter.
                        target.onCheckedChangedDefaultAddress(p1);
                    }
                });
        view = finder.findRequiredView(source, R.id.edit_address, "field 'mEditAddress' and method 'onClickEditAddress'");
        target.mEditAddress = finder.castView(view, R.id.edit_address, "field 'mEditAddress'");
        // Debouncing keeps a fast double tap from opening the editor twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickEditAddress();
            }
        });
        view = finder.findRequiredView(source, R.id.delete_address, "field 'mDeleteAddress' and method 'onClickDeleteAddress'");
        target.mDeleteAddress = finder.castView(view, R.id.delete_address, "field 'mDeleteAddress'");
        // Debouncing also keeps a fast double tap from reporting the same deletion twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickDeleteAddress();
            }
        });
        view = finder.findRequiredView(source, R.id.root, "field 'mRootView'");
        // The root is kept as a plain View, so no cast is done and any view type with this id
        // works.
        target.mRootView = view;
    }

    @Override
    public void unbind(T target) {
        target.mTrueNameTV = null;
        target.mMobPhoneTV = null;
        target.mAreaInfoTV = null;
        target.mDefaultAddressCheckbox = null;
        target.mEditAddress = null;
        target.mDeleteAddress = null;
        target.mRootView = null;
    }
}
