/*
 * Gift row for the goods detail screen that inflates the same gift item layout as
 * GoodsDetailGiftItem and also binds a bottom divider. Each constructor runs init, which inflates
 * and then binds the fields. bindDatas fills the image, name and amount from a Gift, while
 * bind(boolean) separately toggles the divider, so content and divider are set by two independent
 * calls.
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
import com.garteria.ddstore.data.Gift;
import com.garteria.ddstore.util.GoodsUtil;
import com.bumptech.glide.Glide;

public class GoodsDetailGiftItemView extends RelativeLayout {

    private static final String TAG = GoodsDetailGiftItemView.class.getSimpleName();


    @Bind(R.id.goods_image)
    ImageView mGoodsImage;
    @Bind(R.id.gift_goodsname)
    TextView mGiftGoodsname;
    @Bind(R.id.gift_amount)
    TextView mgiftAmount;
    @Bind(R.id.divider_bottom)
    View mDividerBottom;

    public GoodsDetailGiftItemView(Context context) {
        super(context);
        init(context);
    }

    public GoodsDetailGiftItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public GoodsDetailGiftItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public GoodsDetailGiftItemView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context) {
        inflate(context, R.layout.activity_goods_detail_item_gift, this);
        ButterKnife.bind(this);
    }

    /**
     * GoodsUtil.cthumb builds the image address from the gift's image name, the size "60" and the
     * store id, and the placeholder drawable shows while Glide loads it. The amount is shown as
     * "x3" for 3, lowercase with no space, unlike the "X 3" of GoodsDetailGiftItem.
     */
    public void bindDatas(Gift gift, String storeId) {
        // Bind image.
        String url = GoodsUtil.cthumb(gift.giftGoodsImage, "60", storeId);
        Glide.with(getContext()).load(url).placeholder(R.drawable.ic_image_default_small).into(mGoodsImage);

        mGiftGoodsname.setText(gift.giftGoodsName);
        mgiftAmount.setText("x"+gift.giftAmount);
    }


    /**
     * Hides the divider under the last row and shows it under every other row. Setting visibility
     * in both branches means a row that was previously last becomes correct when it is bound again
     * as a middle row.
     */
    public void bind(boolean isLast) {
        if (isLast) {
            mDividerBottom.setVisibility(View.GONE);
        } else {
            mDividerBottom.setVisibility(View.VISIBLE);
        }
    }
}
