package com.garteria.ddstore.widget;

/**
 * Interface that handles the drag'n'drop interaction.
 * Has to be implemented in areas where a recyclerview needs such functionality.
 */
public interface ItemTouchHelperAdapter {
    /**
     * Adapter position of the item being dismissed.
     */
    void onItemDismiss(int position);

    /**
     * Both arguments are adapter positions of the moved item.
     */
    void onItemMove(int fromPosition, int toPosition);
}
