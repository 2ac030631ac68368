/*
 * Shows a filterable pick list of arbitrary items, with single or multiple selection marked by a
 * check image at the end of each row. Plain strings display as they are; other objects show the
 * values of the fields named by setTitleField and setSubtitleField, read by reflection. allItems
 * holds the full set, visibleItems holds what filter last matched, and selectedItems persists
 * across filtering and is changed by row taps. The field names should be set before the list is
 * drawn or filtered, because an unset title field yields empty text and excludes non-string items
 * from any filter.
 */
package app.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import app.databinding.ItemBaseSelectBinding;

import zdyl.cust.android.R;

public class SelectAdapter<H> extends BaseAdapter {
    private Context context;
    /**
     * Either the same list object as allItems or a new list built by filter.
     */
    private List<H> visibleItems;
    private List<H> allItems;
    /**
     * Membership is tested with List.contains and remove, so items are matched by equals when rows
     * are rebound.
     */
    private List<H> selectedItems;
    private String titleField, subtitleField;
    private boolean multiSelect;

    public SelectAdapter(Context context) {
        this(context, null);
    }

    public SelectAdapter(Context context, List<H> items) {
        this(context, items, null);
    }

    public SelectAdapter(Context context, List<H> items, List<H> selectedItems) {
        this.context = context;
        this.multiSelect = false;
        setItemsWithSelection(items, selectedItems);
    }

    public void setMultiSelect(boolean isMulti) {
        multiSelect = isMulti;
        notifyDataSetChanged();
    }

    public void setItems(List<H> items) {
        setItemsWithSelection(items, null);
    }

    /**
     * Both lists are kept as the caller's objects, so getSelected later returns the same selection
     * list, changed in place by taps. Setting items also drops any active filter.
     */
    public void setItemsWithSelection(List<H> items, List<H> selectedItems) {
        items = items == null ? new ArrayList<>() : items;
        allItems = visibleItems = items;
        this.selectedItems = selectedItems == null ? new ArrayList<>() : selectedItems;
        notifyDataSetChanged();
    }

    public void setTitleField(String field) {
        this.titleField = field;
    }

    public void setSubtitleField(String field) { this.subtitleField = field; }

    @Override
    public int getCount() {
        return visibleItems == null ? 0 : visibleItems.size();
    }

    @Override
    public H getItem(int i) {
        return visibleItems == null ? null : visibleItems.get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        SelectHolder holder;
        if (view == null) {
            holder = new SelectHolder();
            holder.binding = (ItemBaseSelectBinding) DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_base_select, null, false);
            view = holder.binding.getRoot();
            view.setTag(holder);
        } else {
            holder = (SelectHolder) view.getTag();
        }

        // Indexes visibleItems, so positions refer to the filtered list.
        final H item = visibleItems.get(i);
        if (item == null) {
            return view;
        }

        // 设置显示文本
        if (item instanceof String) {
            holder.binding.tvText.setText((String) item);
        } else {
            holder.binding.tvText.setText(readField(item, titleField));
            String subtitle = readField(item, subtitleField);
            // The subtitle is wrapped in # marks, so "food" shows as "#food#"; an empty value
            // clears the hint.
            holder.binding.tvHint.setText(TextUtils.isEmpty(subtitle) ? "" : "#"+subtitle+"#");
        }

        if (multiSelect) {  // 多选
            Drawable draStart;
            if(selectedItems.contains(item)){
                draStart = ContextCompat.getDrawable(context,R.mipmap.select_base_select);

            }else{
                draStart = ContextCompat.getDrawable(context,R.mipmap.unselect_base_select);

            }
            // The check image is sized to 26 dp square because setCompoundDrawables draws a
            // drawable only within the bounds already set on it.
            draStart.setBounds(0, 0, dp2px(context,26), dp2px(context,26));
            holder.binding.tvText.setCompoundDrawables(null, null, draStart, null);

            // Each tap toggles this item in or out of the selection, so any number of items can be
            // chosen.
            holder.binding.tvText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (selectedItems.contains(item)) {
                        selectedItems.remove(item);
                    } else {
                        selectedItems.add(item);
                    }
                    notifyDataSetChanged();
                }
            });
        } else {
            //单选
            Drawable draStart;
            if(selectedItems.contains(item)){
                 draStart = ContextCompat.getDrawable(context,R.mipmap.select_base_select);

            }else{
                 draStart = ContextCompat.getDrawable(context,R.mipmap.unselect_base_select);

            }

            draStart.setBounds(0, 0, dp2px(context,26), dp2px(context,26));
            holder.binding.tvText.setCompoundDrawables(null, null, draStart, null);


            // A tap replaces the whole selection with this item, so at most one stays chosen;
            // tapping the chosen item keeps it chosen.
            holder.binding.tvText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    selectedItems.clear();
                    selectedItems.add(item);
                    notifyDataSetChanged();
                }
            });
        }

        return view;
    }

    /**
     * Matching is a case-sensitive substring test over allItems. Non-string items match on their
     * title field value; with no title field that value is empty, so a non-empty filter drops them
     * all. A null or empty filter restores the full list, and the selection is left untouched
     * either way.
     */
    public void filter(String filter) {
        // 根据filter过滤集合
        if (filter != null && !"".equals(filter) && filter.length() != 0) {
            List<H> filterItems = new ArrayList<>();
            for (H item : allItems) {
                if (item instanceof String) {
                    if (((String) item).contains(filter)) {
                        filterItems.add(item);
                    }
                    continue;
                }
                String value = readField(item, titleField);
                if (value.contains(filter)) filterItems.add(item);
            }
            visibleItems = filterItems;
        } else {
            visibleItems = allItems;
        }
        notifyDataSetChanged();
    }

    public List<H> getSelected() {
        return selectedItems;
    }

    /**
     * Looks only at fields declared on the object's own class, not inherited ones. A missing field
     * or an access failure prints the stack trace and gives an empty string, and a null field
     * value becomes the text "null", which a filter such as "nu" would match.
     */
    private <T> String readField(T o, String title) {
        if (o == null || TextUtils.isEmpty(title)) return "";

        try {
            Field field = o.getClass().getDeclaredField(title);
            if (field == null) return "";
            field.setAccessible(true);
            Object value = field.get(o);
            return value == null ? "null" : value.toString();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return "";
    }
    /**
     * Rounds half up: 26 dp at density 2.75 gives 71.5 + 0.5 = 72 px, and at density 1.5 gives 39
     * + 0.5 = 39.5, truncated to 39 px.
     */
    public static int dp2px(Context context, float dipValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dipValue * scale + 0.5f);
    }



    /**
     * Caches the row's binding in the view tag so recycled rows skip inflation.
     */
    class SelectHolder {
        public ItemBaseSelectBinding binding;
    }
}
