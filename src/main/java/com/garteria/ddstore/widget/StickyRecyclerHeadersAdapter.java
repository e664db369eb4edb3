package com.garteria.ddstore.widget;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

/**
 * Header views come from their own holder type, bound by item position rather than occupying item
 * positions.
 */
public interface StickyRecyclerHeadersAdapter<VH extends RecyclerView.ViewHolder> {

	/**
	 * Returns the header id for the item at the given position.
	 *  @param position whose header id is to be returned
	 */
	long getHeaderId(int position);

	/**
	 * Number of item positions that getHeaderId and onBindHeaderViewHolder accept.
	 */
	int getItemCount();

	/**
	 * Creates a new header ViewHolder.
	 *  @param parent the header's view's parent
	 */
	VH onCreateHeaderViewHolder(ViewGroup parent);

	/**
	 * Updates the header view to reflect the header data for the given position
	 *  @param holder the header view holder
	 * @param position the header's item position
	 */
	void onBindHeaderViewHolder(VH holder, int position);

}
