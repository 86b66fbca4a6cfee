/*
 * Builds the log-service token; the no-argument form stamps the current time and delegates to the
 * long form, which encrypts and hex-encodes it.
 */
package cn.belrafen.vclog.utils;

import cn.belrafen.terminal.security.Encrypt;

/**
 * 日志服务的 token：时间戳（毫秒）的十进制文本经日志密钥 AES 加密后的十六进制串
 */
public class Token {

    private static final char[] HEX = "0123456789abcdef".toCharArray();

    public static String getToken() {
        return getToken(System.currentTimeMillis());
    }

    /**
     * Returns an empty string when encryption fails.
     */
    public static String getToken(long timestamp) {
        try {
            byte[] data = Encrypt.encryptionLogInfoByByte(String.valueOf(timestamp).getBytes("UTF-8"));
            // Each byte becomes two characters, so the length is known in advance.
            StringBuilder builder = new StringBuilder(data.length * 2);
            for (byte b : data) {
                // High nibble first; the 0x0f mask drops sign extension, so byte -1 (0xff) gives
                // "ff" and 0x0a gives "0a".
                builder.append(HEX[(b >> 4) & 0x0f]).append(HEX[b & 0x0f]);
            }
            return builder.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
