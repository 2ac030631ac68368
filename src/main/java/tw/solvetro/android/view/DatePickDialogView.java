/*
 * Builds, but does not show, an AlertDialog whose view is a row of equal-width NumberPickers. Year
 * and month are always present; day, hour and minute are added according to the flags. A Calendar
 * seeded by parsing the EditText with the given pattern sets the pickers' starting values. On the
 * positive button the picked values go into a fresh Calendar, which the same SimpleDateFormat
 * formats back into the field. The caller must call show() on the returned dialog.
 */
package tw.solvetro.android.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Date (and time) picker dialog for an EditText. It opens on the date the field holds, or on now,
 * offers year and month, the day when asked and hour and minute when asked, and on 确定 writes
 * the picked moment into the field in the given pattern.
 */
public class DatePickDialogView {
    private final Activity activity;

    public DatePickDialogView(Activity activity) {
        this.activity = activity;
    }

    public AlertDialog dateTimePicKDialog(final EditText editText, final boolean withDay, final boolean withTime,
                                          final String pattern) {
        // One format object both parses the current text and writes the result, so the field keeps
        // a single pattern.
        final SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
        final Calendar calendar = Calendar.getInstance();
        String current = editText.getText() == null ? "" : editText.getText().toString();
        if (current.length() > 0) {
            try {
                // Text that does not parse leaves the calendar at the current moment.
                calendar.setTime(format.parse(current));
            } catch (ParseException e) {
                // not a date in this pattern: open on now
            }
        }

        LinearLayout row = new LinearLayout(activity);
        row.setOrientation(LinearLayout.HORIZONTAL);
        final NumberPicker year = picker(row, 1900, 2100, calendar.get(Calendar.YEAR));
        // Calendar months run from 0 to 11 and the picker shows 1 to 12; the +1 here is undone by
        // the -1 wherever the value is read back.
        final NumberPicker month = picker(row, 1, 12, calendar.get(Calendar.MONTH) + 1);
        // The day picker starts with a range up to 31; the listener below narrows it to the
        // month's real length.
        final NumberPicker day = withDay ? picker(row, 1, 31, calendar.get(Calendar.DAY_OF_MONTH)) : null;
        final NumberPicker hour = withTime ? picker(row, 0, 23, calendar.get(Calendar.HOUR_OF_DAY)) : null;
        final NumberPicker minute = withTime ? picker(row, 0, 59, calendar.get(Calendar.MINUTE)) : null;
        if (day != null) {
            NumberPicker.OnValueChangeListener limitDays = new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    Calendar c = Calendar.getInstance();
                    // Clearing first and setting day 1 means leftover fields from now, such as the
                    // 31st, cannot roll the date into the next month.
                    c.clear();
                    c.set(year.getValue(), month.getValue() - 1, 1);
                    // Sets the last day of the picked month, for example 29 for February 2024 and
                    // 28 for February 2023. NumberPicker lowers a current value that lies above
                    // the new maximum.
                    day.setMaxValue(c.getActualMaximum(Calendar.DAY_OF_MONTH));
                }
            };
            year.setOnValueChangedListener(limitDays);
            month.setOnValueChangedListener(limitDays);
            // Called once by hand so the day range already fits the starting month before any
            // picker changes.
            limitDays.onValueChange(month, 0, month.getValue());
        }

        return new AlertDialog.Builder(activity)
                .setView(row)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Calendar picked = Calendar.getInstance();
                        // clear() zeroes every field, including milliseconds, so nothing from the
                        // current moment leaks into the result.
                        picked.clear();
                        // Without a day picker the day is 1, and without time pickers the time is
                        // 00:00; seconds are always 0.
                        picked.set(year.getValue(), month.getValue() - 1, day == null ? 1 : day.getValue(),
                                hour == null ? 0 : hour.getValue(), minute == null ? 0 : minute.getValue(), 0);
                        editText.setText(format.format(picked.getTime()));
                    }
                })
                .setNegativeButton("取消", null)
                .create();
    }

    private NumberPicker picker(LinearLayout row, int min, int max, int value) {
        NumberPicker picker = new NumberPicker(activity);
        picker.setMinValue(min);
        picker.setMaxValue(max);
        picker.setValue(value);
        row.addView(picker, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        return picker;
    }
}
