/*
 * Byte helpers: one parses a hex pair into a byte, the others join byte arrays end to end.
 */
package util;

/**
 * Byte helpers for the door commands.
 */
public class CryptoUtil {

    /** "A5" → (byte) 0xA5. */
    public static byte hexToByte(String hex) {
        // The pair is parsed as an int and then narrowed, so "FF" gives -1. Non-hex text throws
        // NumberFormatException. Longer hex keeps only the low byte.
        return (byte) Integer.parseInt(hex, 16);
    }

    public static byte[] concat(byte[] a, byte[] b) {
        return concatAll(a, b);
    }

    /**
     * Runs two passes, first totalling the lengths and then copying in argument order. A null part
     * throws NullPointerException; no parts gives an empty array.
     */
    public static byte[] concatAll(byte[]... parts) {
        int length = 0;
        for (byte[] part : parts) {
            length += part.length;
        }
        byte[] result = new byte[length];
        int pos = 0;
        for (byte[] part : parts) {
            System.arraycopy(part, 0, result, pos, part.length);
            pos += part.length;
        }
        return result;
    }
}
