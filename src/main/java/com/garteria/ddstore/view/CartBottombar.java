/*
 * Bottom bar of the cart screen: in normal mode it shows a select-all checkbox and the total of
 * the checked items, and in edit mode a delete button. A caller pushes cart data in through bind,
 * which totals the checked items with getGoodsSum and sets the checkbox. User actions on the
 * checkbox and the two buttons go back out through one OnCartBottombarInteractionListener. The
 * checked id array must be sorted ascending, because both the total and the select-all check look
 * ids up with Arrays.binarySearch. The edited flag decides which views are visible and which
 * checkbox drawable is shown.
 */
package com.garteria.ddstore.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garteria.ddstore.R;
import com.garteria.ddstore.data.Cart;
import com.garteria.ddstore.data.datas.DatasCartList;
import com.garteria.ddstore.widget.Editable;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class CartBottombar extends RelativeLayout implements CompoundButton.OnCheckedChangeListener, Editable {

    private static final String TAG = CartBottombar.class.getCanonicalName();

    @Bind(R.id.layout_sum)
    View mSumLayout;
    @Bind(R.id.checkbox)
    CheckBox checkBox;
    @Bind(R.id.sum)
    TextView mSumTV;//合计
    @Bind(R.id.btn_buy_step1)
    View mBuyStep1Btn;
    @Bind(R.id.btn_cart_del)
    View mCartDelBtn;
    DatasCartList mDatasCartList;
    long[] mCheckedItemIds;

    private OnCartBottombarInteractionListener mOnCartBottombarInteractionListener;


    /**
     * True while in edit mode; changed only through setEdited, which toggleEdited also calls.
     */
    private boolean edited;

    public CartBottombar(Context context) {
        super(context);
        init(context);
    }

    public CartBottombar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CartBottombar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public CartBottombar(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context) {
        inflate(context, R.layout.fragment_cart_bottombar, this);

        ButterKnife.bind(this);

        checkBox.setOnCheckedChangeListener(this);
    }

    /**
     * @param map         购物车所有数据
     * @param checkedItems 选中的购物车id数组
     */
    @Deprecated
    public void bind(DatasCartList map, long[] checkedItems) {
        mDatasCartList = map;
        mCheckedItemIds = checkedItems;

        Log.d(TAG, "bind() checkedItemIds:" + Arrays.toString(checkedItems));

        String sum = getGoodsSum(map, checkedItems).toString();
        Log.d(TAG, "bind() sum:" + sum);
        Log.d(TAG, "bind() sum:" + getResources().getString(R.string.goods_price, sum));
        mSumTV.setText(getResources().getString(R.string.goods_price, sum));

        // Unlike the three-argument overload, this one works out the select-all state itself by
        // scanning the cart data.
        updateCheckedAll(map, checkedItems);
    }

    /**
     * @param map         购物车所有数据
     * @param checkedItems 选中的购物车id数组
     * @param isItemCheckedAll 是否全选
     */
    public void bind(DatasCartList map, long[] checkedItems, boolean isItemCheckedAll) {
        mDatasCartList = map;
        mCheckedItemIds = checkedItems;

        Log.d(TAG, "bind() checkedItemIds:" + Arrays.toString(checkedItems));

        String sum = getGoodsSum(map, checkedItems).toString();
        Log.d(TAG, "bind() sum:" + sum);
        Log.d(TAG, "bind() sum:" + getResources().getString(R.string.goods_price, sum));
        mSumTV.setText(getResources().getString(R.string.goods_price, sum));

        // Refresh the checkbox drawable for the current mode, then apply the caller's select-all
        // state with the listener detached, so this programmatic change is not reported back as a
        // user toggle.
        updateWithEdit();
        checkBox.setOnCheckedChangeListener(null);
        checkBox.setChecked(isItemCheckedAll);
        checkBox.setOnCheckedChangeListener(this);
    }

    private void updateWithEdit() {
        if (isEdited()) {
            checkBox.setButtonDrawable(R.drawable.ddw_btn_check_delete);
        } else {
            checkBox.setButtonDrawable(R.drawable.ddw_btn_check_normal);
        }
    }

    // Checks the box only if every cart item is among the checked ids
    private void updateCheckedAll(DatasCartList map, long[] checkedItemIds) {
        // A null cart or cart list unchecks the box. A cart with no items leaves checkedAll true,
        // since no item is missing.
        if (map == null || map.cartList == null) {
            checkBox.setOnCheckedChangeListener(null);
            checkBox.setChecked(false);
            checkBox.setOnCheckedChangeListener(this);
            return;
        }
        boolean checkedAll = true;
        for (Map.Entry<String, List<Cart>> entry : map.cartList.entrySet()) {
            List<Cart> list = entry.getValue();
            for (int i = 0; i < list.size(); i++) {
                Cart cart = list.get(i);
                // binarySearch needs checkedItemIds sorted ascending, and a non-numeric cartId
                // throws NumberFormatException here. The break leaves only the current list; later
                // lists are still scanned but cannot set checkedAll back to true.
                if (Arrays.binarySearch(checkedItemIds, Long.parseLong(cart.cartId)) < 0) {
                    checkedAll = false;
                    break;
                }
            }
        }
        // Detaching the listener keeps this sync from firing onCartBottombarChecked.
        checkBox.setOnCheckedChangeListener(null);
        checkBox.setChecked(checkedAll);
        checkBox.setOnCheckedChangeListener(this);
    }

    /**
     * Adds goodsSum of every item whose cartId is in the sorted checkedItemIds, starting from 0.00
     * so the result keeps at least two decimals. Example: ids {3, 7} with items 3 at 12.50, 5 at
     * 4.00 and 7 at 1.25 give 0.00 + 12.50 + 1.25 = 13.75. A null cart or cart list gives 0.00.
     */
    public BigDecimal getGoodsSum(DatasCartList map, long[] checkedItemIds) {
        BigDecimal sum;
        if (map == null || map.cartList == null) {
            sum = new BigDecimal("0.00");
        } else {
            sum = new BigDecimal("0.00");
            for (Map.Entry<String, List<Cart>> entry : map.cartList.entrySet()) {
                List<Cart> list = entry.getValue();
                for (int i = 0; i < list.size(); i++) {
                    Cart cart = list.get(i);
                    if (Arrays.binarySearch(checkedItemIds, Long.parseLong(cart.cartId)) >= 0) {
                        sum = sum.add(new BigDecimal(cart.goodsSum));
                    }
                }
            }
        }

        return sum;
    }

    public void setOnCartBottombarInteractionListener(OnCartBottombarInteractionListener listener) {
        mOnCartBottombarInteractionListener = listener;
    }

    /**
     * Programmatic changes made by this class never reach here, since each of its setChecked calls
     * runs with the listener removed.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (mOnCartBottombarInteractionListener != null)
            mOnCartBottombarInteractionListener.onCartBottombarChecked(this, isChecked);
    }

    @OnClick(R.id.btn_buy_step1)
    @SuppressWarnings("unused")
    void onClickBtnBuyStep1() {
        if (mOnCartBottombarInteractionListener != null)
            mOnCartBottombarInteractionListener.onCartBottombarBtnBuyStep1Click(this, mBuyStep1Btn);
    }

    @OnClick(R.id.btn_cart_del)
    @SuppressWarnings("unused")
    void onClickBtnCartDel() {
        if (mOnCartBottombarInteractionListener != null)
            mOnCartBottombarInteractionListener.onCartBottombarBtnCartDelClick(this);
    }

    /**
     * Edit mode swaps the total area and buy button for the delete button and switches the
     * checkbox to its delete drawable; leaving edit mode reverses both.
     */
    @Override
    public void setEdited(boolean b) {
        this.edited = b;

        if (b) {
            mSumLayout.setVisibility(GONE);
            mCartDelBtn.setVisibility(VISIBLE);
            mBuyStep1Btn.setVisibility(GONE);
        } else {
            mSumLayout.setVisibility(VISIBLE);
            mCartDelBtn.setVisibility(GONE);
            mBuyStep1Btn.setVisibility(VISIBLE);
        }

        updateWithEdit();
    }

    @Override
    public boolean isEdited() {
        return edited;
    }

    @Override
    public void toggleEdited() {
        setEdited(!isEdited());
    }

    /**
     * Receiver for the bar's user actions. Each callback passes the bar itself, and the buy
     * callback also passes the tapped button view.
     */
    public interface OnCartBottombarInteractionListener {

        void onCartBottombarChecked(CartBottombar cartBottombar, boolean isChecked);

        void onCartBottombarBtnBuyStep1Click(CartBottombar cartBottombar, View view);

        void onCartBottombarBtnCartDelClick(CartBottombar cartBottombar);
    }

}
