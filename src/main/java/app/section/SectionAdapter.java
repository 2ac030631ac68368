/*
 * Turns a set of sections into one flat RecyclerView list: each section is a header row, its item
 * rows, then a footer row when hasFooterInSection says so. Subclasses give per-section counts and
 * create and bind the three row kinds. getItemCount sums the rows, and locate maps a flat position
 * back to section, index in section and row type, which getItemViewType and onBindViewHolder both
 * use.
 */
package app.section;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

/**
 * 分组列表的 adapter：每组一个组头，然后是组内条目，可选一个组尾。
 * 子类按组给出数量和视图，这里把列表的位置换算成（组，组内位置）。
 */
public abstract class SectionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The row types are negative, and onCreateViewHolder sends every type other than header and
     * footer to onCreateItemViewHolder.
     */
    protected static final int TYPE_SECTION_HEADER = -1;
    protected static final int TYPE_SECTION_FOOTER = -2;
    protected static final int TYPE_ITEM = -3;

    protected abstract int getSectionCount();

    protected abstract int getItemCountForSection(int section);

    protected abstract boolean hasFooterInSection(int section);

    protected abstract RecyclerView.ViewHolder onCreateSectionHeaderViewHolder(ViewGroup parent, int viewType);

    protected abstract void onBindSectionHeaderViewHolder(RecyclerView.ViewHolder holder, int section);

    protected abstract RecyclerView.ViewHolder onCreateSectionFooterViewHolder(ViewGroup parent, int viewType);

    protected abstract void onBindSectionFooterViewHolder(RecyclerView.ViewHolder holder, int section);

    protected abstract RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType);

    protected abstract void onBindItemViewHolder(RecyclerView.ViewHolder holder, int section, int position);

    @Override
    public int getItemCount() {
        int count = 0;
        for (int s = 0; s < getSectionCount(); s++) {
            // Each section counts as header, items and an optional footer: a section of 2 items
            // with a footer and one of 1 item without give 4 + 2 = 6.
            count += 1 + getItemCountForSection(s) + (hasFooterInSection(s) ? 1 : 0);
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        return locate(position)[2];
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_SECTION_HEADER:
                return onCreateSectionHeaderViewHolder(parent, viewType);
            case TYPE_SECTION_FOOTER:
                return onCreateSectionFooterViewHolder(parent, viewType);
            default:
                return onCreateItemViewHolder(parent, viewType);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int[] at = locate(position);
        switch (at[2]) {
            case TYPE_SECTION_HEADER:
                onBindSectionHeaderViewHolder(holder, at[0]);
                break;
            case TYPE_SECTION_FOOTER:
                onBindSectionFooterViewHolder(holder, at[0]);
                break;
            default:
                onBindItemViewHolder(holder, at[0], at[1]);
                break;
        }
    }

    /**
     * 返回 {组, 组内位置, 类型}
     */
    private int[] locate(int position) {
        // Walks the sections from the top on each call, keeping start as the current section's
        // header position. Example with the sections above, position 5: section 0 has start 0,
        // items 2, end 3, a footer so end 4; section 1 has start 4, and 5 <= 4 + 1 gives {1, 0,
        // item}.
        int start = 0;
        for (int s = 0; s < getSectionCount(); s++) {
            int items = getItemCountForSection(s);
            if (position == start) {
                return new int[]{s, -1, TYPE_SECTION_HEADER};
            }
            if (position <= start + items) {
                return new int[]{s, position - start - 1, TYPE_ITEM};
            }
            int end = start + items + 1;
            if (hasFooterInSection(s)) {
                if (position == end) {
                    return new int[]{s, -1, TYPE_SECTION_FOOTER};
                }
                end++;
            }
            start = end;
        }
        // Reached for a position past the last section's rows.
        throw new IndexOutOfBoundsException("position " + position);
    }
}
