/*
 * Shows one cart line that bundles several goods: an image, a name, a price, a quantity picker, a
 * row per bundled item, the downPrice text, and a checkbox whose look depends on edit mode. The
 * host must call bind after construction, because bind supplies the Cart that updateWithEditCheck
 * reads and registers the click, check and number listeners. From then on, checkbox changes,
 * quantity changes and clicks on mView or on a bundled row all go to the single
 * OnCartListItemInteractionListener. Edit-mode changes only redraw the checkbox area.
 */
package com.garteria.ddstore.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Checkable;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garteria.ddstore.R;
import com.garteria.ddstore.data.BlGoods;
import com.garteria.ddstore.data.Cart;
import com.garteria.ddstore.data.Gift;
import com.garteria.ddstore.util.GoodsUtil;
import com.garteria.ddstore.widget.Editable;
import com.bumptech.glide.Glide;

import java.util.List;

public class CartListItemBL extends RelativeLayout
    implements
        Checkable,
        Editable,
        View.OnClickListener,
        CompoundButton.OnCheckedChangeListener,
        NumberPickerView.OnNumberPickerViewNumberChangedListener,
        CartListGiftListItem.OnCartListGiftListItemInteractionListener,
        CartListBlGoodsListItem.CartListBlGoodsListItemDelegate {

    @Bind(R.id.root)
    View mRootView;
    @Bind(R.id.checkbox)
    CheckBox mCheckBox;
    @Bind(R.id.state)
    View mStateView;
    @Bind(R.id.view)
    View mView;
    @Bind(R.id.goods_image_url)
    ImageView mGoodsImageUrlIV;
    @Bind(R.id.goods_name)
    TextView mGoodsNameTV;
    @Bind(R.id.goods_price)
    TextView mGoodsPriceTV;
    @Bind(R.id.goods_num)
    NumberPickerView mGoodsNumView;
    @Bind(R.id.bl_goods_list)
    LinearLayout mBlGoodsListView;
    @Bind(R.id.overlay)
    View mOverLayView;
    @Bind(R.id.down_price)
    TextView mDownPriceTV;

    /**
     * Set by bind. updateWithEditCheck dereferences it in normal mode, so setEdited(false), and
     * with it initEditable(false), must not run before bind.
     */
    private Cart mCart;
    /**
     * Section and position are only echoed back to the listener; this view never reads them
     * otherwise.
     */
    private int mSection;
    private int mPosition;
    private boolean isEdited;

    private OnCartListItemInteractionListener mOnCartListItemInteractionListener;

    public CartListItemBL(Context context) {
        super(context);
        init(context);
    }

    public CartListItemBL(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CartListItemBL(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public CartListItemBL(Context context, AttributeSet attrs, int defStyleAttr,
            int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context) {
        inflate(context, R.layout.item_cart_list_bl, this);
        ButterKnife.bind(this);
    }

    public void bind(int section, int position, Cart cart) {
        mSection = section;
        mPosition = position;
        mCart = cart;

        // The URL comes from GoodsUtil.cthumb, given the image name, the literal "240" and the
        // store id. If the load fails, Glide shows ic_image_default instead.
        String goodsImageUrl =
                GoodsUtil.cthumb(mCart.goodsImage, "240", mCart.storeId);
        Glide
                .with(getContext())
                .load(goodsImageUrl)
                .error(R.drawable.ic_image_default)
                .into(mGoodsImageUrlIV);
        mGoodsNameTV.setText(cart.goodsName);
        mGoodsPriceTV
                .setText(getResources().getString(R.string.goods_price, cart.goodsPrice));

        bindNumberPickerView(cart);
        mGoodsNumView.setOnNumberPickerViewInteractionListener(this);

        updateWithEditCheck();
        setupBlGoodsList(cart.blGoodsList);

        // A rebind simply replaces these listeners and overwrites mCart, mSection and mPosition,
        // so a recycled item reports its latest cart.
        mRootView.setOnClickListener(this);
        mView.setOnClickListener(this);

        mCheckBox.setOnCheckedChangeListener(this);

        // This is plain concatenation of price_sign and downPrice as stored, unlike goods_price
        // above, which is a format string.
        mDownPriceTV.setText(getResources().getString(R.string.price_sign) + cart.downPrice);
    }

    /**
     * In edit mode the checkbox shows with the delete drawable, the state view hides, and the
     * overlay shows only while checked. In normal mode the overlay hides and mCart.state picks the
     * checkbox or mStateView. A null state counts as false, so null shows mStateView and hides the
     * checkbox.
     */
    private void updateWithEditCheck() {
        if (isEdited()) {
            mOverLayView.setVisibility(isChecked() ? VISIBLE : GONE);
            mCheckBox.setButtonDrawable(R.drawable.ddw_btn_check_delete);
            mCheckBox.setVisibility(VISIBLE);
            mStateView.setVisibility(GONE);
        } else {
            mOverLayView.setVisibility(GONE);
            mCheckBox.setButtonDrawable(R.drawable.ddw_btn_check_normal);
            mCheckBox.setVisibility(Boolean.TRUE.equals(mCart.state) ? VISIBLE : GONE);
            mStateView.setVisibility(Boolean.TRUE.equals(mCart.state) ? GONE : VISIBLE);
        }
    }

    private void setupBlGoodsList(List<BlGoods> blGoodsList) {
        // Clearing first stops rows from piling up when the item is bound again. A null list
        // leaves the container empty.
        mBlGoodsListView.removeAllViews();
        if (blGoodsList != null) {
            for (BlGoods blGoods : blGoodsList) {
                CartListBlGoodsListItem view = new CartListBlGoodsListItem(getContext());
                view.setCartListBlGoodsListItemDelegate(this);
                view.bind(blGoods);
                mBlGoodsListView.addView(view);
            }
        }
    }

    // 获取组合套装中最小库存，设置为加减视图的最大值
    private void bindNumberPickerView(Cart cart) {
        // goodsNum must be a decimal integer string, or parseInt throws NumberFormatException. The
        // same holds for any non-blank goodsStorage below.
        int goodsNum = Integer.parseInt(cart.goodsNum);
        // Starting at Integer.MAX_VALUE means that a null list, an empty list or all-blank
        // storages leave the picker effectively uncapped. For example, storages "5", null and "3"
        // skip the null and give a max of 3.
        int goodsStorageMin = Integer.MAX_VALUE;
        if (cart.blGoodsList != null) {
            for (BlGoods blGoods : cart.blGoodsList) {
                if (blGoods.goodsStorage == null || blGoods.goodsStorage.length() == 0)
                    continue;
                int goodsStorage = Integer.parseInt(blGoods.goodsStorage);
                goodsStorageMin = Math.min(goodsStorageMin, goodsStorage);
            }
        }
        mGoodsNumView.bind(
                1,
                goodsStorageMin,
                goodsNum);
    }

    // Begin Checkable
    @Override
    public void setChecked(boolean checked) {
        // The checkbox is only touched when the state differs, so onCheckedChanged, and through it
        // the listener, fires only on a real change.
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
        mCheckBox.toggle();
    }

    // End Checkable

    // Begin Editable
    @Override
    public void setEdited(boolean edited) {
        isEdited = edited;
        updateWithEditCheck();
    }

    @Override
    public boolean isEdited() {
        return isEdited;
    }

    @Override
    public void toggleEdited() {
        setEdited(!isEdited());
    }

    public void initEditable(boolean edited) {
        setEdited(edited);
    }

    // End Editable

    public void setOnCartListItemInteractionListener(OnCartListItemInteractionListener onCartListItemInteractionListener) {
        mOnCartListItemInteractionListener = onCartListItemInteractionListener;
    }

    @Override
    public void onClick(View v) {
        // Only clicks on mView reach the listener. mRootView also sends its clicks here, but they
        // match no branch.
        if (mView == v) {
            if (mOnCartListItemInteractionListener != null) {
                mOnCartListItemInteractionListener.onCartListItemClick(mCart);
            }
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The redraw comes first so that, in edit mode, the overlay already reflects the new
        // checked state when the listener reacts.
        updateWithEditCheck();
        if (mOnCartListItemInteractionListener != null) {
            mOnCartListItemInteractionListener.onCartListItemCheckedChanged(mSection, mPosition,
                    isChecked, mCart);
        }
    }

    @Override
    public void onNumberPickerViewNumberChanged(int min, int max, int cur) {
        if (mOnCartListItemInteractionListener != null) {
            mOnCartListItemInteractionListener
                    .onCartListItemGoodsNumChanged(mSection, mPosition, mCart, cur);
        }
    }

    @Override
    public void onCartListGiftListItemClick(Cart cart, Gift gift) {
        if (mOnCartListItemInteractionListener != null) {
            mOnCartListItemInteractionListener.onCartListGiftListItemClick(cart, gift);
        }
    }

    /**
     * A tap on a bundled-goods row arrives here with its goodsId and is forwarded as a
     * goods-detail request.
     */
    @Override
    public void onCartListBlGoodsListItemClick(String goodsId) {
        if (mOnCartListItemInteractionListener != null) {
            mOnCartListItemInteractionListener.onCartListItemGoodsDetail(goodsId);
        }
    }
}
