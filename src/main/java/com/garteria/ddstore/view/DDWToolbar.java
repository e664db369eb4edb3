/*
 * Replaces the stock Toolbar title and navigation with its own inflated bar: a centered title, a
 * center container, and left and right slots that each hold one view at a time. init adds that bar
 * as a full-size, centered child, and setTitle writes into it instead of the base title.
 * setNavigationOnClickListener places a back ImageButton in the left slot, so the navigation
 * button and any left item compete for the same position.
 */
package com.garteria.ddstore.view;

import android.content.Context;
import android.support.v7.widget.Toolbar;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.garteria.ddstore.R;

public class DDWToolbar extends Toolbar {

    private TextView mTitleView;
    /** A layout's title, which Toolbar's constructor sets before init has made mTitleView. */
    private CharSequence mLayoutTitle;
    private ViewGroup mCenterViewGroup;
    private ViewGroup mLeftBarButtonItems;
    private ViewGroup mRightBarButtonItems;

    private ImageButton mNavButtonView;
    private View mLeftBarButtonItem;
    private View mRightBarButtonItem;

    public DDWToolbar(Context context) {
        super(context);
        init(context);
    }

    public DDWToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public DDWToolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // The bar is inflated with a null parent, so it only joins this Toolbar through the
        // addView below, at MATCH_PARENT size.
        View view = inflate(context, R.layout.ddw_toolbar_title, null);
        mTitleView = view.findViewById(R.id.title);
        // Applies any title that setTitle stored while mTitleView was still null.
        mTitleView.setText(mLayoutTitle);
        mCenterViewGroup = view.findViewById(R.id.layout);
        mLeftBarButtonItems = view.findViewById(R.id.leftBarButtonItems);
        mRightBarButtonItems = view.findViewById(R.id.rightBarButtonItems);
        Toolbar.LayoutParams layoutParams =
                new Toolbar.LayoutParams(Toolbar.LayoutParams.MATCH_PARENT,
                        Toolbar.LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.CENTER;
        addView(view, layoutParams);
    }

    /**
     * The base Toolbar's own navigation button is bypassed, and the listener goes on the custom
     * back button instead.
     */
    @Override
    public void setNavigationOnClickListener(View.OnClickListener listener) {
        ensureNavButtonView();
        mNavButtonView.setOnClickListener(listener);
    }

    /**
     * Creates the back button once, and puts it back if another view has since taken the left
     * slot. For example, after setLeftBarButtonItem(x), a later setNavigationOnClickListener swaps
     * x out for the back button.
     */
    private void ensureNavButtonView() {
        if (mNavButtonView == null) {
            mNavButtonView = new ImageButton(getContext());
            mNavButtonView.setBackgroundResource(R.drawable.ddw_toolbar_btn_back);
            setLeftBarButtonItem(mNavButtonView);
        } else if (mLeftBarButtonItem != mNavButtonView) {
            setLeftBarButtonItem(mNavButtonView);
        }
    }

    public View getLeftBarButtonItem() {
        return mLeftBarButtonItem;
    }

    /**
     * Keeps at most one view in the left slot by removing the previous one before adding the new
     * one.
     */
    public void setLeftBarButtonItem(View leftBarButtonItem) {
        if (mLeftBarButtonItem != null) {
            mLeftBarButtonItems.removeView(mLeftBarButtonItem);
        }
        mLeftBarButtonItem = leftBarButtonItem;
        Toolbar.LayoutParams layoutParams =
                new Toolbar.LayoutParams(Toolbar.LayoutParams.WRAP_CONTENT,
                        Toolbar.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
        mLeftBarButtonItems.addView(leftBarButtonItem, layoutParams);
    }

    public View getRightBarButtonItem() {
        return mRightBarButtonItem;
    }

    /**
     * Works like setLeftBarButtonItem, but for the right slot with right-aligned gravity.
     */
    public void setRightBarButtonItem(View rightBarButtonItem) {
        if (mRightBarButtonItem != null) {
            mRightBarButtonItems.removeView(mRightBarButtonItem);
        }
        mRightBarButtonItem = rightBarButtonItem;
        Toolbar.LayoutParams layoutParams =
                new Toolbar.LayoutParams(Toolbar.LayoutParams.WRAP_CONTENT,
                        Toolbar.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
        mRightBarButtonItems.addView(rightBarButtonItem, layoutParams);
    }

    @Override
    public void setTitle(int resId) {
        mTitleView.setText(resId);
    }

    @Override
    public void setTitle(CharSequence title) {
        if (mTitleView == null) {
            mLayoutTitle = title;
            return;
        }
        mTitleView.setText(title);
    }

    /**
     * Unlike the two bar-button slots, views added here accumulate; nothing removes earlier ones.
     */
    public void addCenterView(View view, ViewGroup.LayoutParams layoutParams) {
        mCenterViewGroup.addView(view, layoutParams);
    }
}
