/*
 * List row that shows one gift attached to a cart item: a small thumbnail, the gift's name and its
 * amount. bind stores the Cart and Gift and makes this row the click listener. Because
 * setOnClickListener is redirected to the root view, a tap there calls the interaction listener
 * with both objects.
 */
package com.garteria.ddstore.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garteria.ddstore.R;
import com.garteria.ddstore.data.Cart;
import com.garteria.ddstore.data.Gift;
import com.garteria.ddstore.util.GoodsUtil;
import com.bumptech.glide.Glide;

public class CartListGiftListItem extends RelativeLayout
        implements View.OnClickListener {

    @Bind(R.id.root)
    View mRootView;

    @Bind(R.id.gift_goodsimage)
    ImageView mGiftGoodsImageIV;
    @Bind(R.id.gift_goodsname)
    TextView mGiftGoodsNameTV;
    @Bind(R.id.gift_amount)
    TextView mGiftAmountTV;

    private Cart mCart;
    private Gift mGift;

    private OnCartListGiftListItemInteractionListener
            mOnCartListGiftListItemInteractionListener;

    public CartListGiftListItem(Context context) {
        super(context);
        init(context);
    }

    public CartListGiftListItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CartListGiftListItem(Context context, AttributeSet attrs, int
            defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public CartListGiftListItem(Context context, AttributeSet attrs, int
            defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    /**
     * ButterKnife.bind must run before any setOnClickListener call, since the override below
     * dereferences mRootView.
     */
    private void init(Context context) {
        inflate(context, R.layout.item_cart_list_gift_list, this);
        ButterKnife.bind(this);
    }

    public void bind(Cart cart, Gift gift) {
        mCart = cart;
        mGift = gift;

        // The thumbnail comes from the gift's image and the cart's store id with size argument
        // "60", and a failed load shows the small default image.
        String cthumbImage = GoodsUtil.cthumb(gift.giftGoodsImage, "60", cart
                .storeId);
        Glide.with(getContext()).load(cthumbImage).error
                (R.drawable
                .ic_image_default_small).into(mGiftGoodsImageIV);
        mGiftGoodsNameTV.setText(gift.giftGoodsName);
        // The amount is shown with an "X " prefix, so an amount of 2 reads "X 2".
        mGiftAmountTV.setText("X " + gift.giftAmount);

        setOnClickListener(this);
    }

    // Clicks are taken by the inflated root view
    @Override
    public void setOnClickListener(OnClickListener l) {
        mRootView.setOnClickListener(l);
    }

    public void setOnCartListGiftListItemInteractionListener(OnCartListGiftListItemInteractionListener listener) {
        mOnCartListGiftListItemInteractionListener = listener;
    }

    /**
     * Reports the Cart and Gift from the last bind, and does nothing while no interaction listener
     * is set.
     */
    @Override
    public void onClick(View v) {
        if (mOnCartListGiftListItemInteractionListener != null)
            mOnCartListGiftListItemInteractionListener.onCartListGiftListItemClick(mCart, mGift);
    }

    public interface OnCartListGiftListItemInteractionListener {

        void onCartListGiftListItemClick(Cart cart, Gift gift);
    }
}
