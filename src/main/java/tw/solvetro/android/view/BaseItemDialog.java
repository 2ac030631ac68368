package tw.solvetro.android.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Single-choice list dialog. Each item is labelled by one of its fields, named by the caller
 * (e.g. "RoomSign" of a house); a tap hands the chosen item to the listener and closes the dialog.
 */
public class BaseItemDialog {
    private final Context context;
    private final OnChoiceLintener listener;
    private List<?> items = new ArrayList<>();
    private String[] labels = new String[0];

    public interface OnChoiceLintener {
        void onChoice(Object object);
    }

    public BaseItemDialog(Context context, OnChoiceLintener listener) {
        this.context = context;
        this.listener = listener;
    }

    public BaseItemDialog setSingleChoiceItems(List<?> items, String fieldName) {
        this.items = items == null ? new ArrayList<>() : items;
        labels = new String[this.items.size()];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = label(this.items.get(i), fieldName);
        }
        return this;
    }

    public AlertDialog show() {
        return new AlertDialog.Builder(context)
                .setItems(labels, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        if (listener != null) {
                            listener.onChoice(items.get(which));
                        }
                    }
                })
                .show();
    }

    /** The named field's value, looked up through the item's class and its superclasses. */
    private static String label(Object item, String fieldName) {
        if (item == null) {
            return "";
        }
        for (Class<?> c = item.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(fieldName);
                field.setAccessible(true);
                Object value = field.get(item);
                return value == null ? "" : value.toString();
            } catch (NoSuchFieldException e) {
                // look in the superclass
            } catch (IllegalAccessException e) {
                break;
            }
        }
        return item.toString();
    }
}
