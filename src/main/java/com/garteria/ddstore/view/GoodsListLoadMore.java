/*
 * Acts as a list footer that switches between a loading layout and a loaded layout and shows a
 * description text. Each constructor inflates view_load_more_or_load_complete into this frame and
 * binds the three fields. Callers then call bind with the current state and setLoadMoreDesc
 * whenever the text should change.
 */
package com.garteria.ddstore.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garteria.ddstore.R;

public class GoodsListLoadMore extends FrameLayout {

    @Bind(R.id.layoutLoading)
    View layoutLoading;

    @Bind(R.id.layoutLoaded)
    View layoutLoaded;

    @Bind(R.id.load_more_desc)
    TextView loadMoreDesc;

    public GoodsListLoadMore(Context context) {
        super(context);
        init(context);
    }

    public GoodsListLoadMore(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public GoodsListLoadMore(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public GoodsListLoadMore(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    /**
     * bind and setLoadMoreDesc use the fields set here, so this must complete in every constructor
     * first.
     */
    private void init(Context context) {
        inflate(context, R.layout.view_load_more_or_load_complete, this);
        ButterKnife.bind(this);
    }

    /**
     * Exactly one of the two layouts is visible after each call: true shows layoutLoaded and false
     * shows layoutLoading. GONE keeps the hidden one from taking space.
     */
    public void bind(boolean isLoaded) {
        if (isLoaded) {
            layoutLoading.setVisibility(GONE);
            layoutLoaded.setVisibility(VISIBLE);
        } else {
            layoutLoading.setVisibility(VISIBLE);
            layoutLoaded.setVisibility(GONE);
        }
    }

    /**
     * Changes only the text; it does not change which layout is visible.
     */
    public void setLoadMoreDesc(String desc) {
        loadMoreDesc.setText(desc);
    }
}
