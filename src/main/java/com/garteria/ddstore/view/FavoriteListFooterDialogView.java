/*
 * A LinearLayout that inflates the favorite-list footer layout, binds its action views and turns
 * taps on add-to-cart, delete, store, share and cancel into calls on one listener interface. The
 * owner calls bind with the FavoriteItem the footer acts on and sets the listener. Each click
 * handler reads the item's fields at tap time and passes goodsId or storeId for some actions and
 * the whole item for others. When no listener is set, every click is ignored.
 */
package com.garteria.ddstore.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garteria.ddstore.R;
import com.garteria.ddstore.data.FavoriteItem;

public class FavoriteListFooterDialogView extends LinearLayout {
    private static final String TAG = FavoriteListFooterDialogView.class.getSimpleName();


    /**
     * This field is public and is also set through setDleFavoriteClickListener. Both paths write
     * the same field, which every click handler checks for null.
     */
    public FavoriteFooterDialogClickListener favoriteFooterDialogClickListener;
    /**
     * Each bind call replaces this item, so the handlers always act on the item bound most
     * recently.
     */
    private FavoriteItem mFavoriteItem;

    @Bind(R.id.add_cart)
    DrawableTopTextView addCartLayout;
    @Bind(R.id.del_favorite)
    DrawableTopTextView delFavoriteLayout;
    @Bind(R.id.store)
    DrawableTopTextView storeLayout;
    @Bind(R.id.share)
    DrawableTopTextView shareLayout;


    public FavoriteListFooterDialogView(Context context) {
        super(context);
        initView(context);
    }

    public FavoriteListFooterDialogView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public FavoriteListFooterDialogView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public FavoriteListFooterDialogView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }


    /**
     * The layout is inflated into this view first, because ButterKnife.bind looks the ids up among
     * the children and needs them to exist.
     */
    private void initView(Context context) {
        inflate(context, R.layout.favorite_list_footer_view, this);
        ButterKnife.bind(this);
    }

    public void bind(FavoriteItem favoriteItem) {
        mFavoriteItem = favoriteItem;
    }

    @OnClick(R.id.add_cart)
    void onClickCartAdd() {
        if (favoriteFooterDialogClickListener != null) {
            // This action always asks for a quantity of 1.
            favoriteFooterDialogClickListener.onFavoriteListFooterDialogClickCartAdd(mFavoriteItem.goodsId, 1);
        }
    }

    @OnClick(R.id.del_favorite)
    void onClickFavoritesDel() {
        if (favoriteFooterDialogClickListener != null) {
            favoriteFooterDialogClickListener.onFavoriteListFooterDialogClickFavoritesDel(mFavoriteItem);
        }
    }

    @OnClick(R.id.store)
    void onClickStore() {
        if (favoriteFooterDialogClickListener != null) {
            favoriteFooterDialogClickListener.onFavoriteListFooterDialogClickStore(mFavoriteItem.storeId);
        }
    }

    @OnClick(R.id.share)
    void onClickShare() {
        if (favoriteFooterDialogClickListener != null) {
            favoriteFooterDialogClickListener.onFavoriteListFooterDialogClickShare(mFavoriteItem);
        }
    }


    @OnClick(R.id.cancel)
    void cancle() {
        if (favoriteFooterDialogClickListener != null) {
            favoriteFooterDialogClickListener.cancelDialog();
        }
    }

    /**
     * Callbacks the owner implements, one per footer action.
     */
    public interface FavoriteFooterDialogClickListener {
        void onFavoriteListFooterDialogClickCartAdd(String goodsId, int quantity);
        void onFavoriteListFooterDialogClickFavoritesDel(FavoriteItem favoriteItem);
        void onFavoriteListFooterDialogClickStore(String storeId);
        void onFavoriteListFooterDialogClickShare(FavoriteItem favoriteItem);
        void cancelDialog();
    }

    /**
     * Sets the listener for all five actions, not only delete. Passing null turns every click into
     * a no-op.
     */
    public void setDleFavoriteClickListener(FavoriteFooterDialogClickListener listener) {
        this.favoriteFooterDialogClickListener = listener;
    }


}
