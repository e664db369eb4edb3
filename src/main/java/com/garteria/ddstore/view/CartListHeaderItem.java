/*
 * Shows one store group header of the cart list, with a checkbox, the store name and a
 * free-freight label. Construction inflates the layout and binds the child views. bind() then
 * stores the section, store id and name, fills the texts and registers the row as click and check
 * listener. Clicks on the store name and checkbox changes go to the interaction listener along
 * with the stored values. Edit mode only swaps the checkbox drawable.
 */
package com.garteria.ddstore.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Checkable;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garteria.ddstore.R;
import com.garteria.ddstore.widget.Editable;

/** 购物车列表分组头Item */
public class CartListHeaderItem extends RelativeLayout implements Checkable, Editable, View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    /**
     * Receives store name clicks and check changes; while it is null, both are dropped.
     */
    private OnCartListItemInteractionListener mOnCartListItemInteractionListener;
    private boolean isEdited;//是否出于编辑状态
    private int section;//分区
    private String storeId;//店铺id
    private String storeName;//店铺名称

    @Bind(R.id.checkbox) CheckBox mCheckBox;//选中项

    @Bind(R.id.store_name) TextView mStoreNameTV;//店铺名称
    @Bind(R.id.free_freight) TextView mFreeFreightTV;//包邮标识

    public CartListHeaderItem(Context context) {
        super(context);
        init(context);
    }

    public CartListHeaderItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CartListHeaderItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public CartListHeaderItem(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    /**
     * Inflation must come first, since ButterKnife.bind looks the bound ids up among the children
     * it adds.
     */
    private void init(Context context) {
        inflate(context, R.layout.item_cart_list_header, this);
        ButterKnife.bind(this);
    }

    public void bind(int section, String storeId, String storeName, String free_freight) {
        this.section = section;
        this.storeId = storeId;
        this.storeName = storeName;

        mStoreNameTV.setText(storeName);

        updateWithEdit();

        mStoreNameTV.setOnClickListener(this);

        // Check changes are only reported once bind has registered this listener; setChecked calls
        // made earlier reach no callback.
        mCheckBox.setOnCheckedChangeListener(this);

        mFreeFreightTV.setText(free_freight);
        // TextUtils.isEmpty treats both null and "" as empty, so a null free_freight, for example,
        // hides the label.
        mFreeFreightTV.setVisibility(TextUtils.isEmpty(free_freight) ? GONE : VISIBLE);
    }

    private void updateWithEdit() {
        if (isEdited()) {
            mCheckBox.setButtonDrawable(R.drawable.ddw_btn_check_delete);
        } else {
            mCheckBox.setButtonDrawable(R.drawable.ddw_btn_check_normal);
        }
    }

    @Override
    public void setChecked(boolean checked) {
        // Setting the state it already has leaves the checkbox alone, so no change callback runs.
        if (checked != mCheckBox.isChecked()) {
            mCheckBox.setChecked(checked);
        }
    }

    @Override
    public boolean isChecked() {
        return mCheckBox.isChecked();
    }

    @Override
    public void toggle() {
        // Toggling goes through the checkbox, so onCheckedChanged fires and the listener hears of
        // it.
        mCheckBox.toggle();
    }

    @Override
    public void setEdited(boolean edited) {
        isEdited = edited;
        updateWithEdit();
    }

    @Override
    public boolean isEdited() {
        return isEdited;
    }

    @Override
    public void toggleEdited() {
        setEdited(!isEdited());
    }

    /**
     * Same effect as setEdited: stores the mode and refreshes the drawable.
     */
    public void initEditable(boolean editModel) {
        setEdited(editModel);
    }

    public void setOnCartListItemInteractionListener(OnCartListItemInteractionListener onCartListItemInteractionListener) {
        mOnCartListItemInteractionListener = onCartListItemInteractionListener;
    }

    @Override
    public void onClick(View v) {
        // Identity check: only the store name view is registered for clicks, and the callback gets
        // the store id and name from the last bind.
        if (mStoreNameTV == v && mOnCartListItemInteractionListener != null) {
            mOnCartListItemInteractionListener.onCartListHeaderItemStoreNameClick(storeId, storeName);
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Every change is reported with the section from bind, including changes made by
        // setChecked or toggle from outside.
        if (mOnCartListItemInteractionListener != null) {
            mOnCartListItemInteractionListener.onCartListHeaderItemCheckedChanged(section, isChecked, storeId);
        }
    }
}
