package com.garteria.ddstore.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.garteria.ddstore.R;
import com.garteria.ddstore.view.GoodsListFuncbar;
import com.example.android.swiperefreshmultipleviews.MultiSwipeRefreshLayout;

public class StoreGoodsListActivity$$ViewBinder<T extends com.garteria.ddstore.activity.StoreGoodsListActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {

        View view;
        // findRequiredView fails, naming the field, if the id is missing from the layout.
        view = (View) finder.findRequiredView(source, R.id.keyword, "field 'mKeyWordET'");
        // castView converts the found view to the field's type, naming the field on failure.
        target.mKeyWordET = (EditText) finder.castView(view, R.id.keyword, "field 'mKeyWordET'");
        view = (View) finder.findRequiredView(source, R.id.goodsListFuncbar, "field 'mGoodsListFuncbar'");
        target.mGoodsListFuncbar = (GoodsListFuncbar) finder.castView(view, R.id.goodsListFuncbar, "field 'mGoodsListFuncbar'");
        view = (View) finder.findRequiredView(source, R.id.recyclerveiw, "field 'mRecyclerView'");
        target.mRecyclerView = (RecyclerView) finder.castView(view, R.id.recyclerveiw, "field 'mRecyclerView'");
        view = (View) finder.findRequiredView(source, R.id.multi_swipe_refreshl, "field 'mSwipeRefreshLayout'");
        target.mSwipeRefreshLayout = (MultiSwipeRefreshLayout) finder.castView(view, R.id.multi_swipe_refreshl, "field 'mSwipeRefreshLayout'");
    }

    @Override
    public void unbind(T target) {
        target.mKeyWordET = null;
        target.mGoodsListFuncbar = null;
        target.mRecyclerView = null;
        target.mSwipeRefreshLayout = null;
    }
}
