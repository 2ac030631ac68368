/*
 * Stand-in for the Jieshun door encryption library (com.jieshun.encrypt.Encryption), which is not
 * served. It encrypts one 8-byte block with an 8-byte key, DES in ECB mode without padding; a lock
 * played in a test decrypts with the same. a() is the library's shortened getInstance().
 */
package com.jieshun.encrypt;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

public class Encryption {

    private static final Encryption INSTANCE = new Encryption();

    public static Encryption a() {
        return INSTANCE;
    }

    /** Returns the encrypted block, or null when data or key is not 8 bytes. */
    public byte[] doEncrypt(byte[] data, byte[] key) {
        if (data == null || key == null || data.length != 8 || key.length != 8) {
            return null;
        }
        try {
            Cipher cipher = Cipher.getInstance("DES/ECB/NoPadding");
            cipher.init(Cipher.ENCRYPT_MODE, SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(key)));
            return cipher.doFinal(data);
        } catch (Exception e) {
            return null;
        }
    }
}
