/*
 * Both directions derive the key from the password through generateKey and use the same
 * transformation and IV, so decrypt reverses encrypt only with the identical password. Text is
 * UTF-8 on both sides, and NO_WRAP keeps the Base64 on one line. The decrypt input must use that
 * same Base64 form.
 */
package com.belrafen.cinema.pad.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES-256/CBC/PKCS5Padding 加解密：密钥为密码的 SHA-256，IV 为 16 个 0 字节，密文以 Base64 表示
 */
public class AESCrypt {

    private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";
    private static final byte[] IV = new byte[16];

    private static SecretKeySpec generateKey(String password) throws GeneralSecurityException {
        MessageDigest digest = MessageDigest.getInstance("SHA-256");
        // A SHA-256 digest is always 32 bytes, which gives a 256-bit AES key whatever the password
        // length.
        byte[] key = digest.digest(password.getBytes(StandardCharsets.UTF_8));
        return new SecretKeySpec(key, "AES");
    }

    public static String encrypt(String password, String message) throws GeneralSecurityException {
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.ENCRYPT_MODE, generateKey(password), new IvParameterSpec(IV));
        byte[] cipherText = cipher.doFinal(message.getBytes(StandardCharsets.UTF_8));
        return Base64.encodeToString(cipherText, Base64.NO_WRAP);
    }

    public static String decrypt(String password, String base64CipherText) throws GeneralSecurityException {
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.DECRYPT_MODE, generateKey(password), new IvParameterSpec(IV));
        // A wrong password or altered ciphertext usually fails the padding check here and throws
        // instead of returning text.
        byte[] plain = cipher.doFinal(Base64.decode(base64CipherText, Base64.NO_WRAP));
        return new String(plain, StandardCharsets.UTF_8);
    }
}
