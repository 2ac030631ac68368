/*
 * Small null-safe checks for empty strings and lists, plus a helper that builds a string of random
 * decimal digits.
 */
package tw.solvetro.android.utils;

import java.util.List;
import java.util.Random;

/**
 * 通用判断工具
 */
public class BaseUtils {

    /**
     * null 或 "" 为空
     */
    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    /**
     * null 或没有元素为空
     */
    public static boolean isEmpty(List<?> list) {
        return list == null || list.isEmpty();
    }

    public static boolean isListEmpty(List<?> list) {
        // Same result as isEmpty(List): true for null or for a list with no elements.
        return isEmpty(list);
    }

    /**
     * n 位随机数字
     */
    public static String getRandom(int n) {
        // A new Random is made on every call. Each digit is 0–9 on its own, so leading zeros can
        // occur, and n of 0 or less gives "".
        Random random = new Random();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) {
            sb.append(random.nextInt(10));
        }
        return sb.toString();
    }
}
