package com.garteria.ddstore.widget;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Row holder of {@link UltimateViewAdapter}; the drag states do nothing unless a subclass shows
 * them.
 */
public class UltimateRecyclerviewViewHolder extends RecyclerView.ViewHolder implements ItemTouchHelperViewHolder {

    public UltimateRecyclerviewViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void onItemSelected() {
    }

    @Override
    public void onItemClear() {
    }
}
