/*
 * Groups string helpers for the network layer: a nested Base64 codec, DES-CBC encryption and
 * decryption that pass ciphertext through that codec, and filters that replace characters outside
 * a set of allowed code-unit ranges or strip whitespace. encrypt turns UTF-8 text into Base64
 * ciphertext, and decrypt reverses it when given the same key string, because both build the DES
 * key and the IV from that key's UTF-8 bytes. filterEmojiSymbol first asks containsEmoji whether
 * any char falls outside isEmojiCharacter's ranges, and returns its input unchanged when none
 * does.
 */
package com.belrafen.cinema.pad.network;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

/**
 * 加密解密
 */
public class UtilString {


    public static final String PRIVATE_KEY = "YOUR_PRIVATE_KEY";

    /**
     * Base64编码
     *
     */
    public static class Base64 {
        /**
         * Standard Base64 alphabet: indices 0-25 are A-Z, 26-51 are a-z, 52-61 are digits, 62 is
         * '+' and 63 is '/'; decode(char) maps characters back to these indices.
         */
        private static final char[] legalChars = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/"
                .toCharArray();

        public Base64() {
        }

        /**
         * Decodes into an in-memory stream; a malformed character throws from decode(char), while
         * a failure to close the stream is only logged.
         */
        public static byte[] decode(String data) {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();

            try {
                decode(data, bos);
            } catch (IOException e) {
                // The IOException is not attached as the cause, so the stack trace shows only this
                // RuntimeException.
                throw new RuntimeException();
            }

            byte[] decodedBytes = bos.toByteArray();

            try {
                bos.close();
            } catch (IOException e) {
                System.err.println("Error while decoding BASE64: " + e.toString());
            }

            return decodedBytes;
        }

        /**
         * Packs each 3 bytes into a 24-bit int and emits four 6-bit alphabet indices; e.g. the
         * bytes of "Man" (0x4D 0x61 0x6E) give n=0x4D616E, indices 19, 22, 5, 46, and the output
         * "TWFu".
         */
        public static String encode(byte[] data) {
            int len = data.length;
            // This is only a capacity hint; the real output is about 4/3 of len plus spaces, and
            // the StringBuffer grows as needed.
            StringBuffer buf = new StringBuffer(data.length * 3 / 2);
            // end is the last index at which a full 3-byte group can start; for len below 3 it is
            // negative, so the loop is skipped and only the tail code runs.
            int end = len - 3;

            int i = 0;
            int n;
            // 每输出15组后插入一个空格
            int groups = 0;
            while (i <= end) {
                // Masking with 255 turns signed bytes into 0..255 before shifting; without it, a
                // byte such as 0x80 would sign-extend and fill the upper bits with ones.
                n = (255 & data[i]) << 16 | (255 & data[i + 1]) << 8 | 255 & data[i + 2];
                buf.append(legalChars[n >> 18 & 63]);
                buf.append(legalChars[n >> 12 & 63]);
                buf.append(legalChars[n >> 6 & 63]);
                buf.append(legalChars[n & 63]);
                i += 3;
                // groups is compared before it is incremented, so values 0 through 14 take 15
                // groups and a space follows every 60th character; the decoder skips that space as
                // whitespace.
                if (groups++ >= 14) {
                    groups = 0;
                    buf.append(" ");
                }
            }

            // Two bytes remain: their 16 bits fill three characters and one '=' pads the group,
            // e.g. "Ma" gives n=0x4D6100 and the output "TWE=".
            if (i == len - 2) {
                n = (255 & data[i]) << 16 | (255 & data[i + 1]) << 8;
                buf.append(legalChars[n >> 18 & 63]);
                buf.append(legalChars[n >> 12 & 63]);
                buf.append(legalChars[n >> 6 & 63]);
                buf.append("=");
            } else if (i == len - 1) {
                n = (255 & data[i]) << 16;
                buf.append(legalChars[n >> 18 & 63]);
                buf.append(legalChars[n >> 12 & 63]);
                buf.append("==");
            }

            return buf.toString();
        }

        /**
         * Skips every char <= ' ' (space and control chars) before each group of four characters;
         * if the remaining length is not a multiple of 4, charAt throws
         * StringIndexOutOfBoundsException.
         */
        private static void decode(String s, OutputStream os) throws IOException {
            int i = 0;

            int len = s.length();
            while (true) {
                while (i < len && s.charAt(i) <= ' ') {
                    ++i;
                }

                if (i == len) {
                    return;
                }

                // Rebuilds 24 bits from four 6-bit values; '=' maps to 0, so a padded group still
                // computes.
                int tri = (decode(s.charAt(i)) << 18) + (decode(s.charAt(i + 1)) << 12) + (decode(s.charAt(i + 2)) << 6) + decode(s.charAt(i + 3));
                os.write(tri >> 16 & 255);
                // 61 is '=': padding in the third slot means the group held one byte, so decoding
                // stops after writing it, and any text after the first padded group is ignored.
                if (s.charAt(i + 2) == 61) {
                    return;
                }

                os.write(tri >> 8 & 255);
                // Padding in the fourth slot means the group held two bytes, so the third byte is
                // not written.
                if (s.charAt(i + 3) == 61) {
                    return;
                }

                os.write(tri & 255);
                i += 4;
            }

        }

        /**
         * Inverse of the alphabet, e.g. 'a' gives 97-97+26=26 and '5' gives 53-48+52=57; '='
         * yields 0 and any other character throws.
         */
        private static int decode(char b) {
            if (b >= 'A' && b <= 'Z') {
                return b - 65;
            } else if (b >= 'a' && b <= 'z') {
                return b - 97 + 26;
            } else if (b >= '0' && b <= '9') {
                return b - 48 + 26 + 26;
            } else {
                switch (b) {
                    case '+':
                        return 62;
                    case '/':
                        return 63;
                    case '=':
                        return 0;
                    default:
                        throw new RuntimeException("unexpected code: " + b);
                }
            }
        }
    }

    /**
     * @return 判断是否含有表情与特殊符号
     */
    private static boolean containsEmoji(String str) {
        // Null or whitespace-only input reports no disallowed character.
        if (isStringEmpty(str)) {
            return false;
        }
        int len = str.length();
        // Walks UTF-16 code units, so either half of a surrogate pair (0xD800-0xDFFF), as used by
        // emoji outside the basic plane, fails isEmojiCharacter and returns true at once.
        for (int i = 0; i < len; i++) {
            char codePoint = str.charAt(i);
            if (!isEmojiCharacter(codePoint)) {
                //如果不能匹配,则该字符是Emoji表情
                return true;
            }
        }
        return false;
    }


    public static boolean isStringEmpty(String str) {
        // trim strips chars <= ' ' from both ends, so null, "" and "  \t" all count as empty.
        return str == null || str.trim().length() <= 0;
    }

    /**
     * 解密
     */
    public static String decrypt(String data, String key) {
        try {
            // Expects ciphertext in the form encrypt produces; the key's UTF-8 bytes serve as both
            // the DES key (its first 8 bytes) and the CBC IV, which must be exactly 8 bytes,
            // otherwise init throws and the method returns null.
            byte[] bytes = UtilString.Base64.decode(data);
            Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
            DESKeySpec desKeySpec = new DESKeySpec(key.getBytes("UTF-8"));
            SecretKey secretKey = SecretKeyFactory.getInstance("DES").generateSecret(desKeySpec);
            IvParameterSpec iv = new IvParameterSpec(key.getBytes("UTF-8"));
            cipher.init(Cipher.DECRYPT_MODE, secretKey, iv);
            bytes = cipher.doFinal(bytes);
            return new String(bytes);
        } catch (Exception e) {
            // Any failure, including bad Base64 (the decoder's RuntimeException is caught here
            // too), a wrong key or bad padding, is printed and becomes null, so callers must
            // handle null.
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 加密
     */
    public static String encrypt(String data, String key) {
        try {
            Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
            DESKeySpec desKeySpec = new DESKeySpec(key.getBytes("UTF-8"));

            SecretKey secretKey = SecretKeyFactory.getInstance("DES").generateSecret(desKeySpec);
            IvParameterSpec iv = new IvParameterSpec(key.getBytes("UTF-8"));

            cipher.init(Cipher.ENCRYPT_MODE, secretKey, iv);
            // Encodes the plaintext as UTF-8, PKCS5-pads it to a multiple of 8 bytes, and wraps
            // the ciphertext with the nested codec, which inserts a space after every 60
            // characters.
            return UtilString.Base64.encode(cipher.doFinal(data.getBytes("UTF-8")));
        } catch (Exception e) {
            // Null is also returned for a null data or key, because the resulting
            // NullPointerException is caught here.
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 过滤emoji 或者 其他非文字类型的字符（不过滤空格）
     */
    public static String filterEmojiSymbol(String source) {
        //判断逻辑，如果是空的字符串( "" ) 直接返回
        if (!containsEmoji(source)) {
            // Returns the same instance when every char is allowed, and also for null or blank
            // input.
            return source;
        }
        StringBuilder buf = null;
        int len = source.length();
        for (int i = 0; i < len; i++) {
            char codePoint = source.charAt(i);
            if (isEmojiCharacter(codePoint)) {
                if (buf == null) {
                    buf = new StringBuilder(source.length());
                }
                buf.append(codePoint);
            } else {
                //如果不能匹配,则该字符是Emoji表情
                //过滤特殊字符
                if (i % 2 == 0) {
                    if (buf == null) {
                        buf = new StringBuilder(source.length());
                    }
                    buf.append("\u263a");
                }
            }
        }
        if (buf == null) {
            return source;
        } else {
            // When the built text is as long as the input, the original instance is returned
            // instead of the copy.
            if (buf.length() == len) {
                return source;
            } else {
                return buf.toString();
            }
        }
    }

    private static boolean isEmojiCharacter(char codePoint) {
        // Accepts NUL, tab, LF, CR, 0x20-0xD7FF and 0xE000-0xFFFD; a char holds at most 0xFFFF, so
        // the 0x10000-0x10FFFF test cannot match, and surrogates plus 0xFFFE/0xFFFF are rejected.
        return (codePoint == 0x0) || (codePoint == 0x9) || (codePoint == 0xA) ||
                (codePoint == 0xD) || ((codePoint >= 0x20) && (codePoint <= 0xD7FF)) ||
                ((codePoint >= 0xE000) && (codePoint <= 0xFFFD)) || ((codePoint >= 0x10000)
                && (codePoint <= 0x10FFFF));
    }


    /**
     * 过滤特殊字符
     */
    public static String filterSpecificSymbol(String str) {
        // Null input yields an empty string, not null.
        String result = "";
        if (str != null) {
            //\n换行//
            //\t水平制表符//
            //\s空格//
            //\r回车//
            Pattern p = Pattern.compile("\\s*|\t|\r|\n");
            Matcher m = p.matcher(str);
            // \s covers space, tab, CR, LF, form feed and vertical tab, and the empty matches of
            // \s* insert nothing, so every whitespace run is removed, e.g. " a\tb\n" becomes "ab".
            result = m.replaceAll("");
        }
        return result;
    }



}
