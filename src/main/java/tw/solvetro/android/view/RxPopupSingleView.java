/*
 * A focusable popup that shows a list of ActionItem titles below an anchor view. addAction appends
 * to two parallel lists: the actions, and the title strings shown by the adapter. The list is
 * added into the inflated frame, which becomes the content view. On a tap, the row position is
 * mapped back to the action, the popup closes, and the listener is called.
 */
package tw.solvetro.android.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import java.util.ArrayList;
import java.util.List;

import tw.solvetro.android.bean.ActionItem;

/**
 * Drop-down list of titles under an anchor view. The given layout is the popup's frame (a
 * ViewGroup); the list of actions is placed inside it. A tap reports the action and its position,
 * then closes the popup.
 */
public class RxPopupSingleView extends PopupWindow {
    /**
     * Kept in step with the adapter's strings, index for index, so a clicked list position finds
     * its ActionItem.
     */
    private final List<ActionItem> actions = new ArrayList<>();
    private final ArrayAdapter<String> adapter;
    private OnItemOnClickListener itemOnClickListener;

    public interface OnItemOnClickListener {
        void onItemClick(ActionItem item, int position);
    }

    public RxPopupSingleView(Context context, int width, int height, int layoutRes) {
        super(context);
        setWidth(width);
        setHeight(height);
        setFocusable(true);
        setOutsideTouchable(true);
        // A non-null background lets the popup close when the user touches outside it, as
        // setOutsideTouchable asks.
        setBackgroundDrawable(new ColorDrawable(0));
        // Inflated without a parent, so the layout's root size attributes are not applied. The
        // cast throws if the root is not a ViewGroup.
        ViewGroup frame = (ViewGroup) LayoutInflater.from(context).inflate(layoutRes, null);
        ListView list = new ListView(context);
        adapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, new ArrayList<String>());
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The popup closes before the listener runs, so the listener can open something
                // else without this popup still showing.
                dismiss();
                if (itemOnClickListener != null) {
                    itemOnClickListener.onItemClick(actions.get(position), position);
                }
            }
        });
        frame.addView(list, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(frame);
    }

    public void addAction(ActionItem action) {
        // A null action is ignored, which keeps the two lists the same length.
        if (action != null) {
            actions.add(action);
            adapter.add(action.mTitle);
        }
    }

    /**
     * A position outside 0..size−1 throws IndexOutOfBoundsException.
     */
    public ActionItem getAction(int position) {
        return actions.get(position);
    }

    public void setItemOnClickListener(OnItemOnClickListener listener) {
        this.itemOnClickListener = listener;
    }

    /** Shows the list below the anchor, moved yOffset px down. */
    public void show(View anchor, int yOffset) {
        showAsDropDown(anchor, 0, yOffset);
    }
}
