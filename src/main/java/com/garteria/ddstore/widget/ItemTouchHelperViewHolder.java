package com.garteria.ddstore.widget;

/**
 * Interface that a {@link android.support.v7.widget.RecyclerView.ViewHolder}
 * implements to reflect the state its item is in while being moved or swiped.
 */
public interface ItemTouchHelperViewHolder {

    /**
     * Called when an item starts being moved or swiped. Implementations should
     * update the item view to indicate its active state.
     */
    void onItemSelected();


    /**
     * Called when the move or swipe has completed, and the active item state
     * should be cleared.
     */
    void onItemClear();
}
