/*
 * Supplies an AES key made from the bytes of a fixed string in the platform default charset. An
 * AES cipher accepts it only if that is 16, 24 or 32 bytes. Any exception is printed and then
 * rethrown.
 */
package cn.belrafen.vclog.security;

import java.security.Key;

import javax.crypto.spec.SecretKeySpec;

/**
 * 生成密钥
 */

public class PumpkinSecretKey {

    static final String ENCRYPT_LOG_PASSWORD = "YOUR_AES_KEY_16B";

    PumpkinSecretKey() {
    }

    public static Key generateKey() throws Exception {
        try {
            Key key = new SecretKeySpec(ENCRYPT_LOG_PASSWORD.getBytes(), "AES");
            return key;
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        }
    }
}
