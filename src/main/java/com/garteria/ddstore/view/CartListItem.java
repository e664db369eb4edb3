/*
 * Shows one goods row of the shopping cart, taken from the Cart given to bind(): image, name,
 * price, a quantity picker, gift rows, group and xianshi flags and a stock label. The row keeps
 * its section, position and Cart so that content clicks, check changes, quantity changes and gift
 * clicks reach the interaction listener with that context. Edit mode and check state together
 * decide the overlay, the checkbox style and visibility, and the state marker. updateWithEditCheck
 * recomputes these whenever either changes, and its non-edit branch reads mCart, so bind must run
 * first.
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
import com.garteria.ddstore.data.Cart;
import com.garteria.ddstore.data.Gift;
import com.garteria.ddstore.util.GoodsUtil;
import com.garteria.ddstore.widget.Editable;
import com.bumptech.glide.Glide;

import java.util.List;

/** 购物车列表Item */
public class CartListItem extends RelativeLayout
        implements Checkable,
                   Editable,
                   View.OnClickListener,
                   CompoundButton.OnCheckedChangeListener,
        NumberPickerView.OnNumberPickerViewNumberChangedListener,
        CartListGiftListItem.OnCartListGiftListItemInteractionListener {

    /**
     * While it is null, all four kinds of row events are dropped.
     */
    private OnCartListItemInteractionListener mOnCartListItemInteractionListener;
    private int mSection;//位于第几组
    private int mPosition;//位于组中第几个条目
    /**
     * Cart from the last bind; it is read by the edit/check refresh and passed back in the click,
     * check and quantity callbacks.
     */
    private Cart mCart;
    private boolean isEdited;//是否出于编辑删除状态

    @Bind(R.id.root) View mRootView;//根容器

    @Bind(R.id.checkbox) CheckBox mCheckBox;//选中项
    @Bind(R.id.state) View mStateView;//选中项的状态标识
    @Bind(R.id.view) View mView;//商品内容项容器

    @Bind(R.id.goods_image_url) ImageView mGoodsImageUrlIV;//商品图片
    @Bind(R.id.goods_name) TextView mGoodsNameTV;//商品名称
    @Bind(R.id.goods_price) TextView mGoodsPriceTV;//商品价格

    @Bind(R.id.group_flag) View mGroupView;//团购标识
    @Bind(R.id.xianshi_flag) View mXianshiView;//限时折扣标识
    @Bind(R.id.goods_storage) TextView mGoodsStorageTV;//商品库存/库存紧张标识

    @Bind(R.id.goods_num) NumberPickerView mGoodsNumView;//加减入口
    @Bind(R.id.gift_list) LinearLayout mGiftListView;//赠送列表

    @Bind(R.id.overlay) View mOverLayView;//自身出于删除模式下且选中后显示遮层

    public CartListItem(Context context) {
        super(context);
        init(context);
    }

    public CartListItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CartListItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public CartListItem(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    /**
     * The layout has to be inflated into this row before ButterKnife.bind can find its ids.
     */
    private void init(Context context) {
        inflate(context, R.layout.item_cart_list, this);
        ButterKnife.bind(this);
    }

    /**
     * mCart is assigned before updateWithEditCheck and setupGiftList run, because both read it. A
     * null ifgroupbuy or ifxianshi counts as false and hides its marker. Listeners are attached
     * last.
     */
    public void bind(int section, int position, Cart cart) {
        this.mSection = section;
        this.mPosition = position;
        this.mCart = cart;

        //商品图
        String imageUrl = GoodsUtil.cthumb(cart.goodsImage, "240", cart.storeId);
        // If the image fails to load, ic_image_default is shown instead.
        Glide.with(getContext())
             .load(imageUrl)
                .error(R.drawable.ic_image_default)
             .into(mGoodsImageUrlIV);

        //商品名称、价格
        mGoodsNameTV.setText(cart.goodsName);
        // The price is passed as the format argument of the goods_price string resource.
        mGoodsPriceTV.setText(getResources().getString(R.string.goods_price, cart.goodsPrice));

        bindNumberPickerView(cart);
        mGoodsNumView.setOnNumberPickerViewInteractionListener(this);

        updateWithEditCheck();
        //赠品列表
        setupGiftList(cart.giftList);

        //团购标识
        mGroupView.setVisibility(Boolean.TRUE.equals(cart.ifgroupbuy) ? VISIBLE : GONE);
        //限时折扣
        mXianshiView.setVisibility(Boolean.TRUE.equals(cart.ifxianshi) ? VISIBLE : GONE);

        //库存标识
        setupGoodsStorage(cart);

        // The root gets this listener too, but onClick ignores it; only clicks on mView are
        // forwarded.
        mRootView.setOnClickListener(this);
        mView.setOnClickListener(this);
        // The listener is registered here, so check changes made before bind reach no callback.
        mCheckBox.setOnCheckedChangeListener(this);
    }

    /**
     * Examples: in edit mode and checked, the row shows the overlay, the delete drawable and the
     * checkbox, and hides the state marker. Not editing with state true, it shows a normal
     * checkbox and no marker. Not editing with state false or null, it hides the checkbox and
     * shows the marker instead.
     */
    private void updateWithEditCheck() {
        //关联编辑模式+勾选状态
        if (isEdited()) {//出于编辑模式
            mOverLayView.setVisibility(isChecked() ? VISIBLE : GONE);//仅选中时显示遮层
            mCheckBox.setButtonDrawable(R.drawable.ddw_btn_check_delete);
            mCheckBox.setVisibility(VISIBLE);//编辑模式下所有商品都显示选中框
            mStateView.setVisibility(GONE);//同时取消库存状态的显示
        } else {
            mOverLayView.setVisibility(GONE);//非编辑模式不显示遮层
            mCheckBox.setButtonDrawable(R.drawable.ddw_btn_check_normal);
            mCheckBox.setVisibility(Boolean.TRUE.equals(mCart.state) ? VISIBLE : GONE);//仅对 有货 商品显示选中框
            mStateView.setVisibility(Boolean.TRUE.equals(mCart.state) ? GONE : VISIBLE);//仅对 无货 商品显示状态标识
        }
    }

    /**
     * Clears old rows first so a repeated bind doesn't stack gift rows; a null list leaves the
     * container empty. Each row reports clicks back to this item, which relays them in
     * onCartListGiftListItemClick.
     */
    private void setupGiftList(List<Gift> giftList) {
        mGiftListView.removeAllViews();
        if (giftList != null) {
            for (Gift gift : giftList) {
                CartListGiftListItem view = new CartListGiftListItem(getContext());
                view.setOnCartListGiftListItemInteractionListener(this);
                view.bind(mCart, gift);
                mGiftListView.addView(view);
            }
        }
    }

    /**
     * Example: state true, goodsStorage "8" and goodsNum "3" bind a range of 1 to 8 at 3. With
     * state false or a null storage it binds 3, 3, 3, so the amount can't move. goodsNum, and
     * goodsStorage when it is used, must parse as integers or parseInt throws.
     */
    private void bindNumberPickerView(Cart cart) {
        //[1,库存]
        int cartNumber = Integer.parseInt(cart.goodsNum);
        if (Boolean.TRUE.equals(cart.state) && cart.goodsStorage != null) {
            int goodsStorage = Integer.parseInt(cart.goodsStorage);
            mGoodsNumView.bind(1, goodsStorage, cartNumber);
        } else {
            //无货或库存未知时数量固定为当前数量
            mGoodsNumView.bind(cartNumber, cartNumber, cartNumber);
        }
    }

    /**
     * Starting hidden means only the two branches below can show the label, and goods whose state
     * isn't true never get it. Example: state true, storageState false and storage "2" show the
     * shortage text with 2.
     */
    private void setupGoodsStorage(Cart cart) {
        mGoodsStorageTV.setVisibility(GONE);//初始隐藏
        if (Boolean.TRUE.equals(cart.state)) {//仅对有货商品可用才显示该标识
            if (Boolean.TRUE.equals(cart.storageState)) {//库存充足
                // The limit is inclusive: storage 5 with alarm 5 shows 库存紧张/仅剩5件, while storage 6
                // or an unknown (null) storage shows nothing. Both fields must parse as integers.
                if (cart.goodsStorage != null && Integer.parseInt(cart.goodsStorage) <= Integer.parseInt(cart.goodsStorageAlarm)) {//库存紧张
                    mGoodsStorageTV.setText(String.format("库存紧张/仅剩%s件", cart.goodsStorage));
                    mGoodsStorageTV.setVisibility(VISIBLE);
                }
            } else {//库存不足
                mGoodsStorageTV.setText(String.format("库存不足/仅剩%s件", cart.goodsStorage));
                mGoodsStorageTV.setVisibility(VISIBLE);
            }
        }
    }

    @Override
    public void setChecked(boolean checked) {
        // Asking for the current state again leaves the checkbox untouched and fires nothing.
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
        // Goes through the checkbox, so onCheckedChanged refreshes the overlay and notifies the
        // listener.
        mCheckBox.toggle();
    }

    @Override
    public void setEdited(boolean edited) {
        // Storing the flag alone would leave the overlay and checkbox stale, so the view state is
        // recomputed here.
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

    public void initEditable(boolean editModel) {
        setEdited(editModel);
    }

    public void setOnCartListItemInteractionListener(OnCartListItemInteractionListener onCartListItemInteractionListener) {
        mOnCartListItemInteractionListener = onCartListItemInteractionListener;
    }

    @Override
    public void onClick(View v) {
        // Only the content container triggers onCartListItemClick, with the Cart from the last
        // bind.
        if (mView == v && mOnCartListItemInteractionListener != null) {
            mOnCartListItemInteractionListener.onCartListItemClick(mCart);
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Refreshes the overlay and drawable first, so the view matches the new state even when no
        // listener is set.
        updateWithEditCheck();//仅用于更新遮层显示和选中模式
        //交给回调处理
        if (mOnCartListItemInteractionListener != null) {
            // Reports every change, including setChecked and toggle calls from outside, with the
            // section and position from bind.
            mOnCartListItemInteractionListener.onCartListItemCheckedChanged(mSection, mPosition, isChecked, mCart);
        }
    }

    @Override
    public void onNumberPickerViewNumberChanged(int min, int max, int cur) {
        if (mOnCartListItemInteractionListener != null) {
            mOnCartListItemInteractionListener.onCartListItemGoodsNumChanged(mSection, mPosition, mCart, cur);
        }
    }

    @Override
    public void onCartListGiftListItemClick(Cart cart, Gift gift) {
        if (mOnCartListItemInteractionListener != null) {
            mOnCartListItemInteractionListener.onCartListGiftListItemClick(cart, gift);
        }
    }
}
