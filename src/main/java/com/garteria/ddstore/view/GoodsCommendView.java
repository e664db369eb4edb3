/*
 * A LinearLayout that pages recommended goods, three per page, in a ViewPager with a
 * LinePageIndicator. bindView creates one adapter and attaches it to the pager and the indicator.
 * bindData hands a new list to that adapter, which then rebuilds every page. Each page is a
 * GoodsCommendPageView given its slice of the list, and a tap on any good opens
 * GoodsDetailActivity for that good's goodsId.
 */
package com.garteria.ddstore.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.garteria.ddstore.R;
import com.garteria.ddstore.activity.GoodsDetailActivity;
import com.garteria.ddstore.data.GoodsCommend;
import com.viewpagerindicator.LinePageIndicator;

import java.util.List;

public class GoodsCommendView extends LinearLayout implements GoodsDetailGoodsCommendList {
    private static final String TAG = GoodsCommendView.class.getSimpleName();


    private ViewPager mViewPager;
    private LinePageIndicator mLinePageIndicator;

    private GoodsCommendPagerAdapter mPagerAdapter;

    public GoodsCommendView(Context context) {
        super(context);
        bindView(context);
    }

    public GoodsCommendView(Context context, AttributeSet attrs) {
        super(context, attrs);
        bindView(context);
    }

    public GoodsCommendView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        bindView(context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public GoodsCommendView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        bindView(context);
    }

    private void bindView(Context context) {
        inflate(context, R.layout.goods_commend_view, this);
        mViewPager = findViewById(R.id.pager);
        mLinePageIndicator = findViewById(R.id.indicator);

        // The adapter is set before the indicator is attached, because LinePageIndicator requires
        // the pager to already have an adapter.
        mPagerAdapter = new GoodsCommendPagerAdapter();
        mViewPager.setAdapter(mPagerAdapter);

        mLinePageIndicator.setViewPager(mViewPager);
    }

    /**
     * The list is kept by reference. Changing it later without calling bindData again does not
     * notify the pager.
     */
    public void bindData(List<GoodsCommend> goodsCommends) {
        mPagerAdapter.changeData(goodsCommends);
    }
    public class GoodsCommendPagerAdapter extends PagerAdapter implements GoodsCommendPageView.OnGoodsCommendPageViewListener {
        /**
         * This list is null until the first changeData. getCount treats null as zero pages, so
         * instantiateItem is not reached before data arrives.
         */
        private List<GoodsCommend> goodsCommends;
        private static final int PAGE_SIZE = 3;

        @Override
        public int getCount() {
            // Ceiling division by the page size. With 7 goods, (7+3-1)/3 = 3 pages; with 6,
            // (6+2)/3 = 2; with 0 or null, (0+2)/3 = 0.
            return (((goodsCommends==null)?0:goodsCommends.size())+PAGE_SIZE-1)/PAGE_SIZE;
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            // instantiateItem returns the page view itself, so an identity comparison is enough.
            return view == o;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Worked example: with 7 goods, page 2 gets start 6 and end min(9, 7) = 7, so that
            // page shows one good.
            int start = position * PAGE_SIZE;
            int end = Math.min(start + PAGE_SIZE, goodsCommends.size());
            // subList is a view over the adapter's list, not a copy.
            List<GoodsCommend> subGoodsCommend = goodsCommends.subList(start, end);
            GoodsCommendPageView pageView = new GoodsCommendPageView(getContext());
            pageView.setOnGoodsCommendPageViewListener(this);
            pageView.bindDatas(subGoodsCommend);
            container.addView(pageView);
            return pageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Detaches the page that instantiateItem added; the page view is not reused.
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(Object object) {
            // Pages are built again after changeData, so they never keep the old goods.
            return POSITION_NONE;
        }

        public void changeData(List<GoodsCommend> goodsCommends) {
            this.goodsCommends = goodsCommends;
            notifyDataSetChanged();
        }

        @Override
        public void onGoodsCommendPageViewItemClick(GoodsCommend goodsCommend) {
            // Opens the detail screen with the pager view's context and the tapped good's goodsId.
            GoodsDetailActivity.actionNew(getContext(), goodsCommend.goodsId);
        }
    }

}
