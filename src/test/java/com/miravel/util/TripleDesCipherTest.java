/*
 * Encrypts a long JSON text with TripleDesCipher, then decrypts it with the JDK's own DESede CBC
 * cipher. This shows that the output is Base64 of that ciphertext with spaces inserted, and that
 * Base64Codec reads the spaced form back.
 */
package com.miravel.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;
import javax.crypto.spec.IvParameterSpec;

import org.junit.Test;

public class TripleDesCipherTest {

    @Test
    public void encryptedTextDecryptsWithDesedeCbcAndSpacedBase64() throws Exception {
        String key = "0123456789abcdef0123456789abcdef";
        StringBuilder json = new StringBuilder("{\"loginNumber\":\"110101199003070015\",\"note\":\"");
        // Forty repetitions add 80 characters that take three UTF-8 bytes each. This pushes the
        // Base64 well past 60 characters, so the space asserted next must appear, and multi-byte
        // text must survive the round trip.
        for (int i = 0; i < 40; i++) json.append("练车");
        json.append("\"}");

        String content = TripleDesCipher.encrypt(json.toString(), key, true);
        assertTrue("Base64Codec separates every 60 characters", content.contains(" "));

        Cipher cipher = Cipher.getInstance("DESede/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE,
                SecretKeyFactory.getInstance("DESede").generateSecret(new DESedeKeySpec(key.getBytes())),
                new IvParameterSpec("01234567".getBytes()));
        // The JDK's basic Base64 decoder rejects spaces, so they are stripped first. The cipher
        // can be reused on the next line because doFinal returns it to its initialised state.
        byte[] plain = cipher.doFinal(java.util.Base64.getDecoder().decode(content.replace(" ", "")));
        assertEquals(json.toString(), new String(plain, StandardCharsets.UTF_8));
        assertEquals(json.toString(), new String(cipher.doFinal(Base64Codec.decode(content)), StandardCharsets.UTF_8));
    }
}
