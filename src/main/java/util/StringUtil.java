/*
 * String helpers that tolerate null: an emptiness check, an equality check, and a hex dump of
 * bytes.
 */
package util;

/**
 * 字符串工具
 */
public class StringUtil {

    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    /**
     * 两个都为 null 也算相等
     */
    public static boolean isEqual(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }

    /**
     * 字节转十六进制文本，如 "A5 00 D1"
     */
    public static String bytesToString(byte[] bytes) {
        // null gives empty text, the same result as an empty array.
        if (bytes == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < bytes.length; i++) {
            if (i > 0) {
                sb.append(' ');
            }
            // Masking with 0xFF turns the signed byte into 0–255, so (byte) 0xA5 prints as A5
            // rather than a negative number.
            sb.append(String.format("%02X", bytes[i] & 0xFF));
        }
        return sb.toString();
    }
}
