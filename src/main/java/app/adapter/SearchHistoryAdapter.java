/*
 * Shows search-history entries as list rows, one inflated row per entry displaying its key text.
 * Rows are recycled through a holder whose text view xUtils injects, and rows scrolled past the
 * furthest position yet shown play an entry animation. setHistory replaces the backing list and
 * addHistory appends to it, each then refreshing the list.
 */
package app.adapter;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

import tw.solvetro.android.bean.SearchHistoryBean;

import zdyl.cust.android.R;

public class SearchHistoryAdapter extends BaseAdapter {
    private Context context;
    private List<SearchHistoryBean> history;

    /**
     * Furthest position that has animated so far. Starting at 2 means rows 0 to 2 never animate;
     * row 5, for example, animates when first shown, and scrolling back to any row up to 5 shows
     * no animation.
     */
    private int lastPosition = 2;

    @Override
    public Object getItem(int position) {
        return getEntry(position);
    }

    public SearchHistoryAdapter(Context context) {
        this.context = context;
        history = new ArrayList<>();
    }

    public SearchHistoryAdapter(Context context, List<SearchHistoryBean> history) {
        this.context = context;
        // This constructor keeps the list as given; null starts an empty list.
        this.history = history == null ? new ArrayList<>() : history;
    }

    @Override
    public int getCount() {
        return history == null ? 0 : history.size();
    }

    public SearchHistoryBean getEntry(int position) {
        // Throws for an index outside the list, as List.get does.
        return history == null ? null : history.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SearchHolder holder;
        // A row is inflated and injected only when no recycled view is offered; recycled views
        // carry their holder in the tag set below.
        if (convertView == null) {
            holder = new SearchHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_shop_search_history, null);
            x.view().inject(holder, convertView);
            convertView.setTag(holder);
        } else {
            holder = (SearchHolder) convertView.getTag();
        }

        SearchHistoryBean entry = history.get(position);
        // A null entry leaves whatever text the recycled row showed before.
        if (entry != null) {
            holder.keyText.setText(entry.getKey());
        }

        if (position > lastPosition) {
            Animation animation = AnimationUtils.loadAnimation(context, position > lastPosition ? R.anim.up_from_bottom : R.anim.down_from_top);
            convertView.startAnimation(animation);
            lastPosition = position;
        }
        return convertView;
    }

    public void setHistory(List<SearchHistoryBean> history) {
        this.history = history == null ? new ArrayList<>() : history;
        notifyDataSetChanged();
    }

    /**
     * Appends to the list already held, which may be the caller's own list from the constructor or
     * setHistory; a null argument adds nothing but still refreshes.
     */
    public void addHistory(List<SearchHistoryBean> history) {
        history = history == null ? new ArrayList<>() : history;
        this.history.addAll(history);
        notifyDataSetChanged();
    }


    /**
     * Holds the row's key text view, filled by xUtils injection from the annotated id.
     */
    static final class SearchHolder {
        @ViewInject(R.id.tv_key)
        AppCompatTextView keyText;
    }
}
