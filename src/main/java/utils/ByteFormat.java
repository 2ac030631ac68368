/*
 * Turns bytes into space-separated, two-digit uppercase hex. The output matches
 * StringUtil.bytesToString.
 */
package utils;

/**
 * 字节格式化
 */
public class ByteFormat {

    /**
     * 字节转十六进制文本，如 "A5 00 D1"
     */
    public static String format(byte[] bytes) {
        // null gives empty text rather than an exception.
        if (bytes == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < bytes.length; i++) {
            if (i > 0) {
                sb.append(' ');
            }
            // The 0xFF mask keeps negative bytes from printing as negative numbers.
            sb.append(String.format("%02X", bytes[i] & 0xFF));
        }
        return sb.toString();
    }
}
