/*
 * Gives each RadioButton of this package mChildListener through its group hook when the child is
 * added, and checking one makes that listener uncheck the rest. onMeasure and onLayout walk the
 * children with the same wrap test. The LayoutParams overrides give every child the margin params
 * that both methods cast to.
 */
package com.garteria.ddstore.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

/**
 * Lays its children out left to right, wrapping to a new row when one is full, and keeps at most
 * one of its {@link RadioButton} children checked.
 */
public class RadioGroup extends ViewGroup {

    /**
     * Fires only on a real change, through RadioButton.setChecked. Unchecking the others fires it
     * again with isChecked false, which does nothing, so the chain stops after one pass.
     */
    private final CompoundButton.OnCheckedChangeListener mChildListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (isChecked) {
                uncheckOthers(buttonView);
            }
        }
    };

    public RadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Checks the first RadioButton child with this id and unchecks the others; an id no child
     * has (0) leaves none checked.
     */
    public void check(int id) {
        // Clearing first means an id that no child has leaves nothing checked. Checking the match
        // then fires mChildListener, whose uncheckOthers finds nothing left to uncheck. With
        // duplicate ids, only the first child in order is checked.
        uncheckOthers(null);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof RadioButton && child.getId() == id) {
                ((RadioButton) child).setChecked(true);
                return;
            }
        }
    }

    /**
     * null excludes no child, so every RadioButton is unchecked. Only RadioButton of this package
     * counts; a plain framework radio button is laid out but not grouped.
     */
    private void uncheckOthers(View checked) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != checked && child instanceof RadioButton) {
                ((RadioButton) child).setChecked(false);
            }
        }
    }

    /**
     * ViewGroup routes its other addView overloads here, so children inflated from XML also get
     * the hook. A child that is added already checked wins, so of two checked children in XML the
     * later one stays checked.
     */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        if (child instanceof RadioButton) {
            ((RadioButton) child).setOnGroupCheckedChangeListener(mChildListener);
            if (((RadioButton) child).isChecked()) {
                uncheckOthers(child);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int x = 0, y = 0, rowHeight = 0, width = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            int w = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int h = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // An UNSPECIFIED width never wraps. x > 0 gives a child wider than maxWidth a row of
            // its own instead of an empty row before it. With maxWidth 100 and widths 60, 50, 30,
            // the 50 wraps and the 30 fits after it (x 80), so width is 80.
            if (x > 0 && x + w > maxWidth) {
                y += rowHeight;
                x = 0;
                rowHeight = 0;
            }
            x += w;
            width = Math.max(width, x);
            rowHeight = Math.max(rowHeight, h);
        }
        setMeasuredDimension(
                resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(y + rowHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Uses the wrap test of onMeasure, shifted by the left padding and made against the width
        // actually given, so the rows here should match the height that was measured.
        int right = r - l - getPaddingRight();
        int x = getPaddingLeft(), y = getPaddingTop(), rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            int w = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int h = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            if (x > getPaddingLeft() && x + w > right) {
                x = getPaddingLeft();
                y += rowHeight;
                rowHeight = 0;
            }
            int left = x + lp.leftMargin, top = y + lp.topMargin;
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            x += w;
            rowHeight = Math.max(rowHeight, h);
        }
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof MarginLayoutParams ? new LayoutParams((MarginLayoutParams) p) : new LayoutParams(p);
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    /**
     * Params of any other class fail this check, and ViewGroup converts them through
     * generateLayoutParams(p), which keeps margins when they are present. The casts in onMeasure
     * and onLayout rely on this.
     */
    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    public static class LayoutParams extends ViewGroup.MarginLayoutParams {

        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(ViewGroup.MarginLayoutParams source) {
            super(source);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }
    }
}
