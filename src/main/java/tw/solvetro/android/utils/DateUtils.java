/*
 * Formats, converts and computes month-boundary date strings with SimpleDateFormat in the device
 * locale. The month-boundary methods move a Calendar to day 1, shift it by months, and clear the
 * time fields through startOfDay before formatting.
 */
package tw.solvetro.android.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期工具
 */
public class DateUtils {

    private static final String DATE_TIME = "yyyy-MM-dd HH:mm:ss";

    /**
     * 当前时间，按 format 格式化
     */
    public static String getTime(String format) {
        return new SimpleDateFormat(format, Locale.getDefault()).format(new Date());
    }

    /**
     * 把 inFormat 格式的时间转成 outFormat 格式；解析不了时原样返回
     */
    public static String ConvertTime(String time, String inFormat, String outFormat) {
        // Both null and "" give "", not the input string.
        if (BaseUtils.isEmpty(time)) {
            return "";
        }
        try {
            // DateFormat.parse reads from the start of the text and can stop before the end, so
            // trailing text after a matching prefix is ignored rather than raising ParseException.
            Date date = new SimpleDateFormat(inFormat, Locale.getDefault()).parse(time);
            return new SimpleDateFormat(outFormat, Locale.getDefault()).format(date);
        } catch (ParseException e) {
            return time;
        }
    }

    /**
     * n 位随机数字
     */
    public static String getRandom(int n) {
        return BaseUtils.getRandom(n);
    }

    /**
     * 本月第一天 yyyy-MM-dd HH:mm:ss
     */
    public static String getCurrFirstDay() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        startOfDay(calendar);
        return format(calendar, DATE_TIME);
    }

    /**
     * 从 start 所在月算起第 n 个月的最后一天 yyyy-MM-dd HH:mm:ss；参数不对时返回 ""
     */
    public static String getCurrToNMonthLastDay(String n, String start) {
        try {
            int months = Integer.parseInt(n);
            // Anything other than a positive month count, or a start shorter than its "yyyy-MM-dd"
            // prefix, gives "".
            if (months <= 0 || start == null || start.length() < 10) {
                return "";
            }
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(start.substring(0, 10)));
            // Moving to day 1 before adding months keeps the month arithmetic independent of the
            // start day.
            calendar.set(Calendar.DAY_OF_MONTH, 1);
            // n counts the start month as the first, so a January start with n = 3 moves to March,
            // and the next line picks that month's last day.
            calendar.add(Calendar.MONTH, months - 1);
            calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
            // The result is midnight at the start of the last day, not the end of that day.
            startOfDay(calendar);
            return format(calendar, DATE_TIME);
        } catch (NumberFormatException | ParseException e) {
            return "";
        }
    }

    /**
     * year 年 month 月（1-12）的第一天（type 5）或最后一天（type 6），yyyy-MM-dd
     */
    public static String getDate(int year, int month, int type) {
        Calendar calendar = Calendar.getInstance();
        // clear() drops the current time of day, so both results carry no time fields.
        calendar.clear();
        // Calendar months start at 0, hence month - 1. The default lenient calendar rolls an
        // out-of-range month, such as 13, into the next year.
        calendar.set(year, month - 1, 1);
        // Only type 6 moves to the last day; any other type, not only 5, gives the first day.
        if (type == 6) {
            calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        }
        return format(calendar, "yyyy-MM-dd");
    }

    private static void startOfDay(Calendar calendar) {
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
    }

    private static String format(Calendar calendar, String format) {
        return new SimpleDateFormat(format, Locale.getDefault()).format(calendar.getTime());
    }
}
