package util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * The person-mode answer to a lock's random: the first 4 bytes of the MD5 digest of the dynamic
 * key's bytes followed by the random. The get*Info methods describe the last calculation, for
 * the debug log.
 */
public class Checksum {

    private static byte[] lastInput = new byte[0];
    private static byte[] lastDigest = new byte[0];
    private static byte[] lastResult = new byte[0];

    public static synchronized byte[] calculate(byte[] input) {
        byte[] digest;
        try {
            digest = MessageDigest.getInstance("MD5").digest(input);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
        byte[] result = new byte[4];
        System.arraycopy(digest, 0, result, 0, 4);
        lastInput = input;
        lastDigest = digest;
        lastResult = result;
        return result;
    }

    public static String getInputInfo() {
        return "checksum input: " + StringUtil.bytesToString(lastInput);
    }

    public static String getDigestInfo() {
        return "checksum md5: " + StringUtil.bytesToString(lastDigest);
    }

    public static String getResultInfo() {
        return "checksum result: " + StringUtil.bytesToString(lastResult);
    }

    public static String getTraceInfo() {
        return "checksum: " + lastInput.length + " bytes in, first 4 of " + lastDigest.length + " digest bytes out";
    }
}
