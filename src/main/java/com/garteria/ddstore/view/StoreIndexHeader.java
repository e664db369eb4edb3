/*
 * Header showing a store's banner, avatar, name and goods count from a DatasStoreStoreDetail. All
 * constructors call init to inflate the header layout and bind the views. bindData then loads both
 * images through Glide, fills the text views and keeps the item, which getData returns afterwards;
 * before the first bindData, getData returns null. mBtnFavorite is bound but not otherwise set up
 * in this class.
 */
package com.garteria.ddstore.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garteria.ddstore.R;
import com.garteria.ddstore.data.datas.DatasStoreStoreDetail;
import com.garteria.ddstore.util.StoreUtil;
import com.bumptech.glide.Glide;

public class StoreIndexHeader extends RelativeLayout {
    @Bind(R.id.store_banner)
    ImageView mStoreBannerImageView;

    @Bind(R.id.store_avatar)
    ImageView mStoreAvatarImageView;

    @Bind(R.id.store_name)
    TextView mStoreNameTextView;

    @Bind(R.id.goods_count)
    TextView mGoodsCountTextView;

    @Bind(R.id.btn_favorite)
    Button mBtnFavorite;

    private DatasStoreStoreDetail mDatasStoreStoreDetail;


    public StoreIndexHeader(Context context) {
        super(context);
        init(context);
    }

    public StoreIndexHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public StoreIndexHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public StoreIndexHeader(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context) {
        // The layout must be inflated into this view before ButterKnife.bind, which finds the
        // annotated ids among its children.
        inflate(context, R.layout.activity_store_index_adapter_header_view, this);
        ButterKnife.bind(this);
    }

    public DatasStoreStoreDetail getData() {
        return mDatasStoreStoreDetail;
    }

    public void bindData(DatasStoreStoreDetail item) {

        mDatasStoreStoreDetail = item;
        // item.storeInfo must be non-null. StoreUtil turns the banner and avatar values into
        // addresses that Glide fetches asynchronously.
        Glide.with(getContext()).load(StoreUtil.getStoreBanner(item.storeInfo.storeBanner)).into(mStoreBannerImageView);
        Glide.with(getContext()).load(StoreUtil.getStoreLogo(item.storeInfo.storeAvatar, "store_avatar")).into(mStoreAvatarImageView);
        mStoreNameTextView.setText(item.storeInfo.storeName);
        // goodsCount fills the single %s of a fixed format string, so a count of 12 appears where
        // %s stands.
        mGoodsCountTextView.setText(String.format("共%s件商品", item.storeInfo.goodsCount));

    }


}
