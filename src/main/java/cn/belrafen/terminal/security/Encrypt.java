/*
 * Encrypts log bytes with AES in a new Cipher per call; padding rounds up to the next 16-byte
 * multiple, e.g. 20 bytes become 32 and 16 become 32.
 */
package cn.belrafen.terminal.security;

import cn.belrafen.vclog.security.PumpkinSecretKey;

import javax.crypto.Cipher;

/**
 * 日志加密：AES/ECB/PKCS5Padding，密钥为日志密钥 PumpkinSecretKey
 */
public class Encrypt {

  public static byte[] encryptionLogInfoByByte(byte[] data) throws Exception {
    Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
    cipher.init(Cipher.ENCRYPT_MODE, PumpkinSecretKey.generateKey());
    return cipher.doFinal(data);
  }
}
