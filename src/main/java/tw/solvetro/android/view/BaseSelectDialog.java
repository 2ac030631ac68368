/*
 * Builds a choice dialog entirely in code. The Builder collects the beans, the pre-selected beans,
 * the label field, the single-or-multiple flag and a listener. build() passes the first four to a
 * SelectAdapter and lays a ListView over a row of two equal-width text buttons. The beans,
 * selection, field and flag are read once, inside build(). The listener is read from the builder
 * at each confirm tap, so setting it after build() still takes effect.
 */
package tw.solvetro.android.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

import app.adapter.SelectAdapter;

/**
 * Choice dialog over a list of beans, labelled by a named field. The rows come from SelectAdapter
 * (single or multiple choice, the current selection pre-checked); 确定 hands the selection to the
 * listener, 取消 just closes.
 */
public class BaseSelectDialog extends Dialog {

    public interface onSelectListener<T> {
        void onSelected(List<T> selected);
    }

    /**
     * Private, so a dialog is only made through the Builder.
     */
    private BaseSelectDialog(Context context) {
        super(context);
    }

    /**
     * Static factory with the same name as the nested class; it returns a fresh builder, the same
     * as calling the Builder constructor directly.
     */
    public static Builder Builder(Context context) {
        return new Builder(context);
    }

    /**
     * The generics are raw, so nothing checks that the listener's element type matches the bean
     * list it will receive.
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static class Builder {
        private final Context context;
        // The beans offered as rows, passed to the adapter unchanged.
        private List entity;
        // The beans that start checked, passed to the adapter unchanged; nothing here checks them
        // against entity.
        private List selectEntity;
        // Name of the bean field used as each row's label, handed to the adapter's setTitleField.
        private String field;
        private boolean multiple;
        private onSelectListener listener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setEntity(List entity) {
            this.entity = entity;
            return this;
        }

        public Builder setSelectEntity(List selectEntity) {
            this.selectEntity = selectEntity;
            return this;
        }

        public Builder setField(String field) {
            this.field = field;
            return this;
        }

        public Builder setMultiple(boolean multiple) {
            this.multiple = multiple;
            return this;
        }

        public Builder setOnSelectListener(onSelectListener listener) {
            this.listener = listener;
            return this;
        }

        public BaseSelectDialog build() {
            final BaseSelectDialog dialog = new BaseSelectDialog(context);
            // The adapter gets entity and selectEntity exactly as set, so any null the builder
            // holds reaches it unchecked.
            final SelectAdapter adapter = new SelectAdapter(context, entity, selectEntity);
            adapter.setTitleField(field);
            adapter.setMultiSelect(multiple);

            LinearLayout root = new LinearLayout(context);
            root.setOrientation(LinearLayout.VERTICAL);
            root.setBackgroundColor(Color.WHITE);
            ListView list = new ListView(context);
            list.setAdapter(adapter);
            // A height of 0 with weight 1 makes the list take all the height left over by the
            // button row, so a long list scrolls while the buttons stay on screen.
            root.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));

            LinearLayout buttons = new LinearLayout(context);
            buttons.setOrientation(LinearLayout.HORIZONTAL);
            TextView cancel = button("取消", Color.DKGRAY);
            TextView confirm = button("确定", Color.rgb(0x21, 0x96, 0xF3));
            // Width 0 with weight 1 for each button splits the row into two equal halves.
            buttons.addView(cancel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            buttons.addView(confirm, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            root.addView(buttons, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dismisses first and then reports the adapter's current selection. With no
                    // listener set, a confirm tap only closes the dialog, the same as cancel.
                    dialog.dismiss();
                    if (listener != null) {
                        listener.onSelected(adapter.getSelected());
                    }
                }
            });
            // The content view is set only after both buttons are wired, and the dialog is
            // returned unshown.
            dialog.setContentView(root);
            return dialog;
        }

        // Padding is 14 dp converted to pixels, so at density 2.0 it is 28 px on each side.
        // setTextSize(16) is in sp.
        private TextView button(String text, int color) {
            TextView view = new TextView(context);
            int pad = (int) (14 * context.getResources().getDisplayMetrics().density);
            view.setPadding(pad, pad, pad, pad);
            view.setGravity(Gravity.CENTER);
            view.setTextSize(16);
            view.setTextColor(color);
            view.setText(text);
            return view;
        }
    }
}
