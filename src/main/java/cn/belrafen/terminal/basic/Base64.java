/*
 * Converts bytes to standard-alphabet Base64 text and back. encode packs each 3 bytes into a
 * 24-bit value and emits four 6-bit characters, padding a final 1 or 2 bytes with '='. decode
 * collects output in memory from decodeInto, which walks the text in 4-character blocks and
 * reverses the packing through charToValue.
 */
package cn.belrafen.terminal.basic;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class Base64 {

    /**
     * Index i holds the character for 6-bit value i; charToValue is its inverse.
     */
    private static final char[] ALPHABET = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/"
            .toCharArray();

    /**
     * Maps a character to its 6-bit value; '=' counts as 0 so padded blocks still combine
     * arithmetically, and any other character outside the alphabet throws.
     */
    private static int charToValue(char ch) {
        if (ch >= 'A' && ch <= 'Z') {
            return ch - 'A';
        } else if (ch >= 'a' && ch <= 'z') {
            return ch - 'a' + 26;
        } else if (ch >= '0' && ch <= '9') {
            // Digits follow the 52 letters, so '0' maps to 52 and '9' to 61.
            return ch - '0' + 26 + 26;
        } else {
            switch (ch) {
                case '+': return 62;
                case '/': return 63;
                case '=': return 0;
                default: throw new RuntimeException("unexpected code: " + ch);
            }
        }
    }

    /**
     * Encodes the data to BASE64, inserting a space after every 15 groups of 4 characters.
     * @return content in BASE64
     */
    public static String encode(byte[] data) {
        int start = 0;
        int len = data.length;
        StringBuffer buf = new StringBuffer(data.length * 3 / 2);

        // Last index where a full 3-byte group can start; for 7 bytes it is 4, so groups start at
        // 0 and 3 and i stops at 6, leaving one tail byte.
        int end = len - 3;
        int i = start;
        int n = 0;

        while (i <= end) {
            // Masking undoes sign extension of bytes, so byte -1 contributes 255 rather than a
            // negative int.
            int d = ((((int)data[i]) & 0x0ff) << 16) | ((((int)data[i+1]) & 0x0ff) << 8) | (((int)data[i+2]) & 0x0ff);

            buf.append(ALPHABET[(d >> 18) & 63]);
            buf.append(ALPHABET[(d >> 12) & 63]);
            buf.append(ALPHABET[(d >> 6) & 63]);
            buf.append(ALPHABET[d & 63]);

            i += 3;

            // The post-increment lets n reach 15 groups before the space is added, then the count
            // starts over.
            if (n++ >= 14) {
                n = 0;
                buf.append(" ");
            }
        }
        // Two leftover bytes give 16 bits, filling three characters whose last has its low 2 bits
        // zero, then one '='.
        if (i == start + len - 2) {
            int d = ((((int)data[i]) & 0x0ff) << 16) | ((((int)data[i + 1]) & 255) << 8);

            buf.append(ALPHABET[(d >> 18) & 63]);
            buf.append(ALPHABET[(d >> 12) & 63]);
            buf.append(ALPHABET[(d >> 6) & 63]);
            buf.append("=");
        } else if (i == start + len - 1) {
            int d = (((int)data[i]) & 255) << 16;

            buf.append(ALPHABET[(d >> 18) & 63]);
            buf.append(ALPHABET[(d >> 12) & 63]);
            buf.append("==");
        }

        return buf.toString();
    }

    /**
     * Decodes BASE64 content, skipping whitespace between blocks.
     * @param data content in BASE64
     * @return    decoded bytes
     */
    public static byte[] decode(String data) {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        try {
            decodeInto(data, bos);
        } catch (IOException ex) {
            // ByteArrayOutputStream does not throw IOException.
            throw new RuntimeException();
        }
        byte[] decodedBytes = bos.toByteArray();
        try {
            bos.close();
        } catch (IOException ex) {
            System.err.println("Error while decoding BASE64: " + ex.toString());
        }
        return decodedBytes;
    }

    /**
     * Writes up to 3 bytes per block, and a '=' in the third or fourth slot stops after the bytes
     * that block still carries, so anything after padding is ignored. Example: for "QQ==", Q is
     * 16, so d is 0x410000; byte 65 is written, then the '=' in the third slot ends decoding.
     */
    private static void decodeInto(String data, OutputStream out) throws IOException {
        int len = data.length();

        int end = len;
        int i = 0;

        while (true) {
            // looking for next 4-sequence (skipping whitespace and control chars)
            while (i < end && data.charAt(i) <= ' ') i++;

            // Reached after trailing whitespace or at once for an empty string, which yields no
            // bytes.
            if (i == end) break; // ended on whitespace

            // 4 chars = 1 block

            int d = (charToValue(data.charAt(i)) << 18)
                    + (charToValue(data.charAt(i+1)) << 12)
                    + (charToValue(data.charAt(i+2)) << 6)
                    + charToValue(data.charAt(i+3));
            out.write((d >> 16) & 255);
            if (data.charAt(i+2) == '=') break;
            out.write((d >> 8) & 255);
            if (data.charAt(i+3) == '=') break;
            out.write(d & 255);

            // continue looking for next block
            i += 4;
        }
    }
}
