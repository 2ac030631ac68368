/*
 * Supplies Celllist rows to the shared letter-grouped list, reading each one's shown name and sort
 * letters from the item.
 */
package adapter;

import android.content.Context;

import tw.solvetro.android.view.Celllist;

/**
 * 小区列表
 */
public class CommunityListAdapter extends LetterListAdapter<Celllist> {

    public CommunityListAdapter(Context context) {
        super(context);
    }

    /**
     * Gives a typed row, or null for a position outside the list, because getListItem checks both
     * bounds.
     */
    public Celllist getCellItem(int position) {
        return getListItem(position);
    }

    @Override
    String getName(Celllist item) {
        return item.getName();
    }

    @Override
    String getSortLetters(Celllist item) {
        return item.getSortLetters();
    }
}
