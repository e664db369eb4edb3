package com.garteria.ddstore.widget;

import android.view.View;
import android.view.ViewGroup;

/**
 * Positions passed to these methods include section header rows.
 */
public interface PinnedSectionedHeaderAdapter {

    /**
     * Is view type of item represents a section header.
     */
    boolean isSectionHeader(int position);

    /**
     * Total number of positions, headers included.
     */
    int getCount();

    /**
     * Get view type of the section header at the given position.
     */
    int getSectionHeaderViewType(int position);

    /**
     * Get section index for the given position.
     */
    int getSectionForPosition(int position);

    /**
     * Get view that will be used to display header itself.
     */
    View getSectionHeaderView(int position, View header, ViewGroup parent);
}
