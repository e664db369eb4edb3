/*
 * A FrameLayout that shows one recommended good as a name, a formatted price and an image.
 * bindView inflates the item layout and caches the three child views, and bindData fills them from
 * a GoodsCommend. The image comes from goodsImageUrl when that is non-empty. Otherwise it comes
 * from a thumbnail URL that GoodsUtil.cthumb builds from goods_image and store_id.
 */
package com.garteria.ddstore.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.garteria.ddstore.R;
import com.garteria.ddstore.data.GoodsCommend;
import com.garteria.ddstore.util.GoodsUtil;
import com.bumptech.glide.Glide;

public class GoodsCommendItemView extends FrameLayout {
    private static final String TAG = GoodsCommendItemView.class.getSimpleName();


    private TextView goodsName;
    private ImageView goodsImage;
    private TextView goodsPrice;



    public GoodsCommendItemView(Context context) {
        super(context);
        bindView(context);
    }

    public GoodsCommendItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        bindView(context);
    }

    public GoodsCommendItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        bindView(context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public GoodsCommendItemView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        bindView(context);
    }

    /**
     * Every constructor runs this, so the three cached fields are set before bindData can use
     * them.
     */
    public void bindView(Context context) {
        inflate(context, R.layout.item_goods_commend, this);
        goodsName = findViewById(R.id.goods_name);
        goodsImage = findViewById(R.id.goods_image);
        goodsPrice = findViewById(R.id.goods_price);
    }

    public void bindData(GoodsCommend goodsCommend) {
        goodsName.setText(goodsCommend.goodsName);
        // The goods_price string resource is used as a format pattern, so it must hold a
        // placeholder that fits the type of goodsPrice.
        goodsPrice.setText(String.format(getResources().getString(R.string.goods_price), goodsCommend.goodsPrice));
        // When both image sources are empty, no load starts and the ImageView keeps whatever it
        // showed before.
        if(!TextUtils.isEmpty(goodsCommend.goodsImageUrl)){
            Glide.with(getContext()).load(goodsCommend.goodsImageUrl).placeholder(R.drawable.ic_image_default).into(goodsImage);
        }else if(!TextUtils.isEmpty(goodsCommend.goods_image)){
            // The fallback passes the fixed argument "240" and the store id to cthumb together
            // with the image name.
            String url = GoodsUtil.cthumb(goodsCommend.goods_image, "240", goodsCommend.store_id);
            Glide.with(getContext()).load(url).placeholder(R.drawable.ic_image_default).into(goodsImage);
        }
    }

}
