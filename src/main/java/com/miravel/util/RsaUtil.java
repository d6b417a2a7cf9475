package com.miravel.util;

import java.security.KeyFactory;
import java.security.interfaces.RSAPrivateKey;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

public class RsaUtil {

    /** The key from its Base64 X.509 form, or null when the text is missing or no such key. */
    public static RSAPublicKey loadPublicKey(String keyText) {
        try {
            return (RSAPublicKey) KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(Base64Codec.decode(keyText)));
        } catch (Exception e) {
            return null;
        }
    }

    /** The key from its Base64 PKCS#8 form, or null when the text is missing or no such key. */
    public static RSAPrivateKey loadPrivateKey(String keyText) {
        try {
            return (RSAPrivateKey) KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(Base64Codec.decode(keyText)));
        } catch (Exception e) {
            return null;
        }
    }

    public static byte[] encrypt(RSAPublicKey publicKey, byte[] data) throws Exception {
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, publicKey);
        return cipher.doFinal(data);
    }
}
