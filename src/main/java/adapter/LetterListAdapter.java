/*
 * Base list for items grouped by first letter: subclasses supply each item's name and sort
 * letters, and getView puts a letter header only on the first row carrying that letter. Finding
 * that row means a scan from the top of the list for every row bound.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import zdyl.cust.android.R;

/**
 * A list sorted by pinyin: each row shows its name, and the first row of a letter shows the letter.
 */
abstract class LetterListAdapter<T> extends BaseAdapter {
    private final LayoutInflater inflater;
    private List<T> list = new ArrayList<>();

    LetterListAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    abstract String getName(T item);

    abstract String getSortLetters(T item);

    public void setList(List<T> list) {
        this.list = list == null ? new ArrayList<T>() : list;
        notifyDataSetChanged();
    }

    /**
     * Both bounds are checked, so -1 or a position past the end gives null rather than an
     * exception.
     */
    T getListItem(int position) {
        return position >= 0 && position < list.size() ? list.get(position) : null;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return getListItem(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /** The first position whose letter is section, or -1. */
    public int getPositionForSection(int section) {
        for (int i = 0; i < list.size(); i++) {
            String letters = getSortLetters(list.get(i));
            // The letter is uppercased and then compared with section as a number, so section 'B'
            // (66) matches letters starting with 'b'. Null or empty letters never match.
            if (letters != null && !letters.isEmpty() && Character.toUpperCase(letters.charAt(0)) == section) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_select_city, parent, false);
        }
        T item = list.get(position);
        TextView category = (TextView) convertView.findViewById(R.id.tv_catagory);
        String letters = getSortLetters(item);
        // Example: letters A, a, B give first rows 0 and 2, so row 1 shows no header.
        boolean first = letters != null && !letters.isEmpty()
                && getPositionForSection(Character.toUpperCase(letters.charAt(0))) == position;
        category.setVisibility(first ? View.VISIBLE : View.GONE);
        // A hidden header is also emptied, so a reused row keeps no stale letter.
        category.setText(first ? letters.substring(0, 1).toUpperCase() : "");
        ((TextView) convertView.findViewById(R.id.tv_city_name)).setText(getName(item));
        return convertView;
    }
}
