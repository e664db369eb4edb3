/*
 * Shows a product's images as a swipeable pager with one indicator icon per page, picking for each
 * page the image URL whose width tier is nearest the screen width. bindData gets the URLs either
 * from the tiered lists or from a comma-separated string. It hands them to the nested adapter,
 * attaches the indicator to the pager and then spaces the indicator's icons. The adapter inflates
 * one ImageView per page, loads it with Glide and reports taps by page index to a listener that
 * the view forwards to the adapter.
 */
package com.garteria.ddstore.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.garteria.ddstore.R;
import com.bumptech.glide.Glide;
import com.viewpagerindicator.IconPageIndicator;
import com.viewpagerindicator.IconPagerAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GoodsDetailImageView extends RelativeLayout {

    private static final String TAG = GoodsDetailImageView.class.getSimpleName();

    /**
     * Every constructor calls initView, which sets these three, so they are non-null once
     * construction ends.
     */
    ViewPager mViewPager;
    IconPageIndicator mIconPageIndicator;
    ImaveViewPagerAdapter mImageViewPagerAdapter;

    /**
     * Kept here and also handed to the adapter, whose copy is the one read on a tap.
     */
    private OnGoodsDetailImageViewInteractionListener mOnGoodsDetailImageViewInteractionListener;

    /**
     * Callback for a tap on a page; position is the adapter index of the tapped image.
     */
    public interface OnGoodsDetailImageViewInteractionListener {
        void onGoodsDetailImageViewItemClick(int position);
    }

    public GoodsDetailImageView(Context context) {
        super(context);
        initView(context);
    }

    public GoodsDetailImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public GoodsDetailImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public GoodsDetailImageView(Context context, AttributeSet attrs, int defStyleAttr,
                                int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    /**
     * The adapter is attached at once, so the pager shows zero pages until bindData supplies URLs.
     */
    private void initView(Context context) {
        inflate(context, R.layout.goods_detail_image, this);
        mViewPager = findViewById(R.id.pager);
        mIconPageIndicator = findViewById(R.id.goods_detailindicator);
        mImageViewPagerAdapter = new ImaveViewPagerAdapter();
        mViewPager.setAdapter(mImageViewPagerAdapter);
    }

    /**
     * goods_image_all wins when non-null; goods_image is read only when goods_image_all is null,
     * and must then be non-null. Each inner list of goods_image_all is read at the index that
     * getGoodsImageAllIndex returns.
     */
    public void bindData(String goods_image, List<List<String>> goods_image_all) {
        Log.d(TAG, "bindData() goods_image:" + goods_image);
        Log.d(TAG, "bindData() goods_image_all:" + goods_image_all);
        if (goods_image_all != null) {
            String[] goodsImageAll = getGoodsImageAll(goods_image_all);
            bindData(goodsImageAll);
        } else {
            // "a.jpg,b.jpg" gives two pages; String.split drops trailing empty entries, so
            // "a.jpg," gives one page.
            String[] goodsImages = goods_image.split(",");
            bindData(goodsImages);
        }
    }

    public void setCurrentItem(int item) {
        // Passing false jumps to the page without the scroll animation.
        mViewPager.setCurrentItem(item, false);
    }

    /**
     * The adapter gets the new URLs before the indicator is attached, so the indicator reads the
     * new page count. Margins come last so they reach the icon views the indicator holds for this
     * data.
     */
    private void bindData(String[] urls) {
        mImageViewPagerAdapter.changeData(urls);
        mIconPageIndicator.setViewPager(mViewPager);
        setMargins();
    }

    /**
     * Takes one URL per inner list, so the page count equals goods_image_all.size(), and an empty
     * outer list gives zero pages. Each inner list needs an entry at the chosen index, or get
     * throws IndexOutOfBoundsException.
     */
    private String[] getGoodsImageAll(List<List<String>> goods_image_all) {
        int goodsImageAllIndex = getGoodsImageAllIndex();
        Log.d(TAG, "bindData() mGoodsImageAllIndex:" + goodsImageAllIndex);
        String[] urls = new String[goods_image_all.size()];
        for (int i = 0; i < goods_image_all.size(); i++) {
            List<String> list = goods_image_all.get(i);
            urls[i] = list.get(goodsImageAllIndex);
        }
        return urls;
    }

    /**
     * Returns the index of the tier nearest the screen width in pixels. For width 1080 the
     * distances are 1020, 840, 480, 100 and 200, so 980 wins and binarySearch returns 3. sizes is
     * ascending, as binarySearch needs, and the key always comes from sizes, so the result is
     * never negative. On a tie, such as width 1130 (150 from both 980 and 1280), the stable sort
     * keeps the HashMap's iteration order, which then picks the tier.
     */
    private int getGoodsImageAllIndex() {
        int[] sizes = {60, 240, 600, 980, 1280};
        int width = getResources().getDisplayMetrics().widthPixels;
        Map<Integer, Integer> absMap = new HashMap<Integer, Integer>();
        for (int size : sizes) {
            absMap.put(size, Math.abs(size - width));
        }
        List<Map.Entry<Integer, Integer>> absMapEntryList = new ArrayList<Map.Entry<Integer, Integer>>(absMap.entrySet());
        Log.d(TAG, "bindData() absMapEntryList:" + absMapEntryList);
        Collections.sort(absMapEntryList, new Comparator<Map.Entry<Integer, Integer>>() {
            @Override
            public int compare(Map.Entry<Integer, Integer> lhs, Map.Entry<Integer, Integer> rhs) {
                int lhsValue = lhs.getValue();
                int rhsValue = rhs.getValue();
                return (lhsValue - rhsValue);
            }
        });
        Log.d(TAG, "bindData() absMapEntryList:" + absMapEntryList);
        // After the ascending sort by distance, the first entry holds the nearest tier.
        int size = absMapEntryList.get(0).getKey();
        Log.d(TAG, "bindData() size:" + size);
        return Arrays.binarySearch(sizes, size);
    }

    /**
     * When the indicator's first child is a ViewGroup, it holds one icon view per page, and each
     * icon gets the same spacing on its left and right. The cast expects those icons to carry
     * LinearLayout params.
     */
    private void setMargins() {
        View indicatorChild = mIconPageIndicator.getChildAt(0);
        if (indicatorChild instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) indicatorChild;
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                View v = viewGroup.getChildAt(i);
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) v.getLayoutParams();
                int spacing = getResources().getDimensionPixelSize(R.dimen.ddw_goods_detail_goods_image_indecator_spacing);
                params.setMargins(spacing, 0, spacing, 0);
                v.setLayoutParams(params);
            }
        }
    }

    /**
     * Forwarding to the adapter is what makes taps reach the listener.
     */
    public void setOnGoodsDetailImageViewInteractionListener(OnGoodsDetailImageViewInteractionListener onGoodsDetailImageViewInteractionListener) {
        this.mOnGoodsDetailImageViewInteractionListener = onGoodsDetailImageViewInteractionListener;
        mImageViewPagerAdapter.setOnGoodsDetailImageViewInteractionListener(this.mOnGoodsDetailImageViewInteractionListener);
    }

    /**
     * Keys each page by its own ImageView, which isViewFromObject matches by identity.
     */
    public static class ImaveViewPagerAdapter extends PagerAdapter implements IconPagerAdapter {

        private String[] urls;
        private OnGoodsDetailImageViewInteractionListener mOnGoodsDetailImageViewInteractionListener;

        @Override
        public int getIconResId(int index) {
            // Every page gets the same indicator icon.
            return R.drawable.ddw_goods_detail_indecator;
        }

        @Override
        public int getCount() {
            // Zero until data is bound, so the pager starts empty instead of reading a null array.
            return urls == null ? 0 : urls.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The item is inflated without a parent and added by hand below, so destroyItem's
            // removeView undoes exactly that add.
            final ImageView imageView = (ImageView) View.inflate(container.getContext(),
                    R.layout.goods_detail_image_item, null);

            // If the load fails, the default image is shown.
            Glide.with(container.getContext())
                    .load(urls[position])
                    .error(R.drawable.ic_image_default)
                    .into(imageView);
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The field is read at tap time, so a listener set after pages exist still
                    // gets their taps.
                    if (mOnGoodsDetailImageViewInteractionListener != null) {
                        mOnGoodsDetailImageViewInteractionListener.onGoodsDetailImageViewItemClick(position);
                    }
                }
            });
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        /**
         * notifyDataSetChanged makes the pager ask getCount again and rebuild pages for the new
         * array.
         */
        public void changeData(String[] url) {
            this.urls = url;
            this.notifyDataSetChanged();
        }

        public void setOnGoodsDetailImageViewInteractionListener(OnGoodsDetailImageViewInteractionListener onGoodsDetailImageViewInteractionListener) {
            this.mOnGoodsDetailImageViewInteractionListener = onGoodsDetailImageViewInteractionListener;
            this.notifyDataSetChanged();
        }

    }
}
