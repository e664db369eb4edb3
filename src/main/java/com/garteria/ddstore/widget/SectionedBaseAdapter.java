/*
 * Maps flat list positions onto (section, row) pairs by walking the sections and adding one header
 * row to each count. BaseAdapter calls are then forwarded to the section-based abstract methods.
 * View types are split so that item types come first and header types follow them. Every lookup
 * rescans all sections, so the cost of each call grows with the section count.
 */
package com.garteria.ddstore.widget;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * Flat list of sections. Each section starts with one header row, followed by its
 * getCountForSection rows; a header row has position -1 in its section. For example, sections
 * of 2 and 1 rows give: header 0, (0,0), (0,1), header 1, (1,0).
 */
public abstract class SectionedBaseAdapter extends BaseAdapter implements PinnedSectionedHeaderAdapter {

    public abstract Object getItem(int section, int position);

    /**
     * position -1 asks for the id of the section header.
     */
    public abstract long getItemId(int section, int position);

    public abstract int getSectionCount();

    public abstract int getCountForSection(int section);

    public abstract View getItemView(int section, int position, View convertView, ViewGroup parent);

    @Override
    public abstract View getSectionHeaderView(int section, View convertView, ViewGroup parent);

    public int getItemViewType(int section, int position) {
        return 0;
    }

    /**
     * Item types must lie in 0..getItemViewTypeCount()-1.
     */
    public int getItemViewTypeCount() {
        return 1;
    }

    @Override
    public int getSectionHeaderViewType(int section) {
        return 0;
    }

    public int getSectionHeaderViewTypeCount() {
        return 1;
    }

    @Override
    public int getCount() {
        int count = 0;
        for (int section = 0; section < getSectionCount(); section++) {
            count += getCountForSection(section) + 1;
        }
        return count;
    }

    @Override
    public Object getItem(int position) {
        // Header rows have no item, so null is returned without calling the abstract getItem.
        return isSectionHeader(position) ? null
                : getItem(getSectionForPosition(position), getPositionInSectionForPosition(position));
    }

    @Override
    public long getItemId(int position) {
        return getItemId(getSectionForPosition(position), getPositionInSectionForPosition(position));
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int section = getSectionForPosition(position);
        if (isSectionHeader(position)) {
            return getSectionHeaderView(section, convertView, parent);
        }
        return getItemView(section, getPositionInSectionForPosition(position), convertView, parent);
    }

    @Override
    public int getItemViewType(int position) {
        int section = getSectionForPosition(position);
        if (isSectionHeader(position)) {
            // Header types are shifted past the item types. With 2 item types, header type 0
            // becomes 2, and getViewTypeCount gives 3.
            return getItemViewTypeCount() + getSectionHeaderViewType(section);
        }
        return getItemViewType(section, getPositionInSectionForPosition(position));
    }

    @Override
    public int getViewTypeCount() {
        return getItemViewTypeCount() + getSectionHeaderViewTypeCount();
    }

    @Override
    public int getSectionForPosition(int position) {
        // start ends each pass one past that section's last row. With sections of 2 and 1 rows it
        // is 3, then 5, so position 3 is section 1. Positions past the end give the last section,
        // and no sections give -1.
        int start = 0;
        for (int section = 0; section < getSectionCount(); section++) {
            start += getCountForSection(section) + 1;
            if (position < start) {
                return section;
            }
        }
        return getSectionCount() - 1;
    }

    /**
     * -1 for a section header row.
     */
    public int getPositionInSectionForPosition(int position) {
        // Position 3 with sections of 2 and 1: 3 > 0+2, so start becomes 3, then 3 <= 3+1 gives
        // 3-3-1 = -1, the header. Past the end this also returns -1, so isSectionHeader is true
        // there.
        int start = 0;
        for (int section = 0; section < getSectionCount(); section++) {
            int count = getCountForSection(section);
            if (position <= start + count) {
                return position - start - 1;
            }
            start += count + 1;
        }
        return -1;
    }

    @Override
    public boolean isSectionHeader(int position) {
        return getPositionInSectionForPosition(position) == -1;
    }
}
