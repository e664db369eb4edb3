/*
 * Ad banner view for the home page that inflates a ViewPager, fills it from an IndexBlockAdvList
 * data block and pages it on a timer. bind sets the items and a new AdvAdapter. The host then
 * calls onResume and onPause to start and stop a Runnable that reposts itself on a Handler created
 * with the view. AdvAdapter builds one ImageView per page, loads its image with Glide and sends
 * taps to IndexFragment.action.
 */
package com.garteria.ddstore.view;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garteria.ddstore.R;
import com.garteria.ddstore.data.IndexItem;
import com.garteria.ddstore.fragment.IndexFragment;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * Home ad banner: a pager of ad images that turns to the next page every few seconds between
 * onResume and onPause. Tapping an image calls IndexFragment.action with its type and data.
 */
public class IndexBlockAdvList extends RelativeLayout {
    /**
     * Milliseconds, as taken by Handler.postDelayed: four seconds between pages.
     */
    private static final long AUTO_PAGE_DELAY = 4000;

    @Bind(R.id.view_pager)
    ViewPager mViewPager;

    /**
     * Empty until bind, so an onResume called before bind posts nothing.
     */
    List<IndexItem> mItems = new ArrayList<IndexItem>();

    final Handler mHandler = new Handler();

    final Runnable mAutoPage = new Runnable() {
        @Override
        public void run() {
            // Wraps from the last page to the first. With three ads, page 2 moves to (2 + 1) % 3 =
            // 0.
            mViewPager.setCurrentItem((mViewPager.getCurrentItem() + 1) % mItems.size());
            // Reschedules itself each time, so paging goes on until removeCallbacks in onResume or
            // onPause.
            mHandler.postDelayed(this, AUTO_PAGE_DELAY);
        }
    };

    public IndexBlockAdvList(Context context) {
        super(context);
        init(context);
    }

    public IndexBlockAdvList(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        inflate(context, R.layout.index_block_adv_list, this);
        ButterKnife.bind(this);
    }

    /**
     * Must run before onResume for paging to start, since onResume checks the item count only when
     * it is called.
     */
    public void bind(com.garteria.ddstore.data.IndexBlockAdvList advList) {
        mItems = advList.getItem();
        mViewPager.setAdapter(new AdvAdapter());
    }

    /**
     * Starts automatic paging; there is nothing to page with fewer than two ads.
     */
    public void onResume() {
        // Clearing first keeps at most one pending post when onResume is called twice without
        // onPause.
        mHandler.removeCallbacks(mAutoPage);
        if (mItems.size() > 1) {
            mHandler.postDelayed(mAutoPage, AUTO_PAGE_DELAY);
        }
    }

    public void onPause() {
        mHandler.removeCallbacks(mAutoPage);
    }

    class AdvAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return mItems.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page object is its own ImageView, as returned by instantiateItem.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            final IndexItem item = mItems.get(position);
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    IndexFragment.action(getContext(), item.getType(), item.getData());
                }
            });
            Glide.with(getContext()).load(item.getImage()).into(imageView);
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Pairs with addView in instantiateItem so pages scrolled away leave the container.
            container.removeView((View) object);
        }
    }
}
