/*
 * Encrypts a string with Triple DES in CBC mode with PKCS5 padding. The key is taken from the
 * bytes of appKey. The result is returned as Base64Codec text or as an ISO-8859-1 string.
 */
package com.miravel.util;

import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;
import javax.crypto.spec.IvParameterSpec;

public class TripleDesCipher {

    public static String encrypt(String message, String appKey, boolean useBase64) throws UnsupportedEncodingException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        return encryptWithCharset(message, appKey, null, useBase64);
    }

    public static String encryptWithCharset(String message, String appKey, String charset, boolean useBase64) throws UnsupportedEncodingException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        // appKey bytes use the platform charset. DESedeKeySpec needs at least 24 bytes and uses
        // only the first 24, and a shorter key throws InvalidKeyException.
        DESedeKeySpec desKeySpec = new DESedeKeySpec(appKey.getBytes());
        SecretKeyFactory skf = SecretKeyFactory.getInstance("desede");
        SecretKey skeyTripleDES = skf.generateSecret(desKeySpec);

        Cipher cipher = Cipher.getInstance("desede/CBC/PKCS5Padding");

        // The IV must be 8 bytes, the DESede block size. It is the same constant on every call, so
        // equal message and key always give equal output, and decryption needs the same IV.
        byte[] iv = "01234567".getBytes();
        IvParameterSpec ivspec = new IvParameterSpec(iv);
        cipher.init(Cipher.ENCRYPT_MODE, skeyTripleDES, ivspec);

        // A null or empty charset means the platform default encoding.
        byte[] input = TextUtils.isEmpty(charset) ? message.getBytes() : message.getBytes(charset);
        byte[] encrypted = cipher.doFinal(input);
        // ISO-8859-1 maps each byte to one char, so getBytes("ISO-8859-1") gets the exact
        // ciphertext back. The Base64 form contains a space after every 60 characters.
        return useBase64 ? Base64Codec.encode(encrypted) : new String(encrypted, "ISO-8859-1");
    }
}
