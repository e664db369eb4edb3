/*
 * Lists a store's MansongRule entries as text rows and offers a button that opens that store's
 * page. Each bind stores the store id for the button and rebuilds the rows, inflating one item per
 * rule with its text from Utils.getmansongRuleString.
 */
package com.garteria.ddstore.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garteria.ddstore.R;
import com.garteria.ddstore.activity.StoreIndexActivity;
import com.garteria.ddstore.data.MansongRule;
import com.garteria.ddstore.util.Utils;

import java.util.List;

public class CartMansongRuleListView extends LinearLayout {

    @Bind(R.id.mansong_rule_list)
    LinearLayout mMansongRuleListView;

    private String mStoreId;
    private List<MansongRule> mMansongRuleList;

    public CartMansongRuleListView(Context context) {
        super(context);
        init(context);
    }

    public CartMansongRuleListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CartMansongRuleListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public CartMansongRuleListView(Context context, AttributeSet attrs, int defStyleAttr,
            int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context) {
        inflate(context, R.layout.cart_mansong_rule_list, this);
        ButterKnife.bind(this);
    }

    /**
     * A null list throws NullPointerException in the loop, and an empty one leaves no rows.
     * removeAllViews keeps rows from doubling when bind runs again.
     */
    public void bind(String storeId, List<MansongRule> mansongRuleList) {
        mStoreId = storeId;
        mMansongRuleList = mansongRuleList;
        mMansongRuleListView.removeAllViews();
        for (MansongRule mansongRule : mansongRuleList) {
            // Inflating with attachToRoot false gives the item layout params from this container
            // without attaching it, so the addView below adds it exactly once.
            View view = LayoutInflater.from(getContext()).inflate(R.layout.cart_mansong_rule_list_item, mMansongRuleListView, false);
            TextView textView = view.findViewById(R.id.text);
            textView.setText(Utils.getmansongRuleString(mansongRule));
            mMansongRuleListView.addView(view);
        }
    }

    @OnClick(R.id.btn_store)
    void onClickBtnStore() {
        // Before bind, mStoreId is null and is passed on as null.
        StoreIndexActivity.actionStore(getContext(), mStoreId);
    }
}
