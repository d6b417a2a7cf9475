package com.miravel.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Util {

    private static char[] HEX_DIGITS = {
            '0', '1', '2', '3', '4', '5', '6', '7',
            '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};

    public static String md5(String s) {
        return md5(s.getBytes());
    }

    public static String md5(byte[] bytes) {
        // Get the message digest algorithm
        MessageDigest messagedigest;
        try {
            messagedigest = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return null;
        }

        messagedigest.update(bytes);
        byte[] messageDigest = messagedigest.digest();
        return toHex(messageDigest);
    }

    //
    // hexadecimal helper methods
    //

    /**
     * @return a hexadecimal string of the given bytes.
     */
    public static String toHex(byte[] bytes) {
        return bytesToHex(bytes, 0, bytes.length);
    }

    /**
     * @return Gets a portion of a byte array as a hexadecimal string.
     */
    private static String bytesToHex(byte[] bytearray, int offset, int length) {
        StringBuffer buffer = new StringBuffer(length * 2);
        int top = offset + length;
        for (int i = offset; i < top; ++i) {
            appendHexByte(bytearray[i], buffer);
        }
        return buffer.toString();
    }

    /**
     * Appends a byte as a hexadecimal string to a buffer.
     */
    private static void appendHexByte(byte b, StringBuffer buffer) {
        char high = HEX_DIGITS[(b & 0xf0) >> 4];
        char low = HEX_DIGITS[b & 0x0f];

        buffer.append(high);
        buffer.append(low);
    }
}
