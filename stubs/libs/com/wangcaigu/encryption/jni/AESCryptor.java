// Stand-in for the app's native AES library (its .so is not available): the same call in plain
// Java. AES-128 in ECB mode with PKCS5 padding under the fixed KEY, which the stub server shares
// to decrypt passwords: crypt(cipher, 0, DECRYPT) gives back the plain bytes. The time argument
// is ignored, so the same input always gives the same output.
package com.wangcaigu.encryption.jni;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class AESCryptor {

    /** The 128-bit key, 16 ASCII characters, shared with the stub server. */
    public static final String KEY = "WCG-stub-aes-key";

    public static final int ENCRYPT = 0;
    public static final int DECRYPT = 1;

    /** Encrypts data when mode is ENCRYPT, decrypts it when mode is DECRYPT. */
    public static byte[] crypt(byte[] data, long time, int mode) {
        if (mode != ENCRYPT && mode != DECRYPT) {
            throw new IllegalArgumentException("mode " + mode);
        }
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(mode == ENCRYPT ? Cipher.ENCRYPT_MODE : Cipher.DECRYPT_MODE,
                    new SecretKeySpec(KEY.getBytes(StandardCharsets.US_ASCII), "AES"));
            return cipher.doFinal(data);
        } catch (GeneralSecurityException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
