/*
 * Converts byte arrays to Base64 text and back with a hand-written codec over the standard
 * 64-character alphabet. encode reads the input three bytes at a time and writes four characters
 * per group, with "=" padding for a one- or two-byte tail. It also puts a space after every
 * fifteenth group. decode skips whitespace between groups, turns each four-character group back
 * into up to three bytes, and stops at the first padding character.
 */
package com.miravel.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class Base64Codec {

    public static String encode(byte[] data) {
        int start = 0;
        int len = data.length;
        // The starting capacity is only an estimate. The StringBuffer grows when the
        // four-for-three output plus spaces is longer.
        StringBuffer buf = new StringBuffer(data.length * 3/2);

        // end is the last index where a full three-byte group still starts. For inputs shorter
        // than three bytes it is negative, so the loop is skipped.
        int end = len - 3;
        int i = start;
        int n = 0;

        while (i <= end) {
            int d = ((((int)data[i]) & 0x0ff) << 16) | ((((int)data[i+1]) & 0x0ff) << 8) | (((int)data[i+2]) & 0x0ff);

            buf.append(base64Alphabet[(d >> 18) & 63]);
            buf.append(base64Alphabet[(d >> 12) & 63]);
            buf.append(base64Alphabet[(d >> 6) & 63]);
            buf.append(base64Alphabet[d & 63]);

            i += 3;

            // separate every 15 encoded groups with a space
            if (n++ >= 14) {
                // n holds its old value when compared, so the space follows the 15th group, every
                // 60 characters. Input whose length is a multiple of 45 bytes ends with a trailing
                // space, which decodeInto skips.
                n = 0;
                buf.append(" ");
            }
        }

        // For the two-byte tail "Ma" (0x4D,0x61), d is 0x4D6100. Its indexes 19, 22 and 4 give
        // "TWE", and padding makes "TWE=".
        if (i == start + len - 2) {
            int d = ((((int)data[i]) & 0x0ff) << 16) | ((((int)data[i+1]) & 255) << 8);

            buf.append(base64Alphabet[(d >> 18) & 63]);
            buf.append(base64Alphabet[(d >> 12) & 63]);
            buf.append(base64Alphabet[(d >> 6) & 63]);
            buf.append("=");
        }
        else if (i == start + len - 1) {
            // One leftover byte yields two characters and "==". A tail of zero bytes adds nothing.
            int d = (((int)data[i]) & 0x0ff) << 16;

            buf.append(base64Alphabet[(d >> 18) & 63]);
            buf.append(base64Alphabet[(d >> 12) & 63]);
            buf.append("==");
        }

        return buf.toString();
    }

    /**
     * Padding "=" maps to 0, so it adds no bits to the group. Any character outside the alphabet,
     * including a space inside a group, throws RuntimeException.
     */
    private static int decodeChar(char c) {
        int i;

        if ((c >= 'A') && (c <= 'Z'))
            i = c - 'A';
        else if ((c >= 'a') && (c <= 'z'))
            i = c - 'a' + 26;
        else if ((c >= '0') && (c <= '9'))
            i = c - '0' + 26 + 26;
        else {
            switch(c) {
                case '+': i = 62; break;
                case '/': i = 63; break;
                case '=': i = 0; break;
                default:
                    throw new RuntimeException("unexpected code: " + c);
            }
        }

        return i;
    }

    public static byte[] decode(String s) {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        try {
            decodeInto(s, bos);
        }
        catch (IOException e) {
            throw new RuntimeException();
        }

        byte[] decodedBytes = bos.toByteArray();
        try {
            bos.close();
        }
        catch (IOException ex) {
            System.err.println("Error while decoding BASE64: " + ex.toString());
        }
        return decodedBytes;
    }

    private static void decodeInto(String base64, OutputStream bos) throws IOException {
        int len = base64.length();
        int i = 0;

        while (true) {
            while (i < len && base64.charAt(i) <= ' ') i++;  // skip whitespace
            // Whitespace is skipped only between groups, which matches where encode puts its
            // spaces.
            if (i == len) break;

            // a group of four characters is read without skipping whitespace inside it
            int n = (decodeChar(base64.charAt(i)) << 18) + (decodeChar(base64.charAt(i + 1)) << 12)
                    + (decodeChar(base64.charAt(i + 2)) << 6) + decodeChar(base64.charAt(i + 3));

            // For "TWE=", n is (19<<18)+(22<<12)+(4<<6)+0. The first byte written is 0x4D. The
            // third character is not "=", so 0x61 follows. The fourth is "=", so decoding stops
            // with two bytes.
            bos.write((n >> 16) & 0xff);
            // Padding ends the whole decode, so anything after a padded group is ignored.
            if (base64.charAt(i + 2) == '=') break;
            bos.write((n >> 8) & 0xff);
            if (base64.charAt(i + 3) == '=') break;
            bos.write(n & 0xff);

            i += 4;
        }
    }

    /**
     * The index in this array is the 6-bit value, and decodeChar is its inverse.
     */
    private static final char base64Alphabet[] =
            "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/"
                    .toCharArray();
}
