package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;
import javax.crypto.spec.IvParameterSpec;

/**
 * Reads the parameter rp as the app writes it: JSON {checkCode, content, key}; checkCode is the MD5
 * hex of content; key is the session key as plain hex (the app's fallback when it has no signing
 * certificate to encrypt it with); content is Base64, with spaces, of the parameter JSON encrypted
 * with DESede/CBC/PKCS5Padding, the key's first 24 bytes and the IV "01234567".
 */
final class Rp {

    private Rp() {
    }

    static JSONObject decode(String rp) throws Exception {
        JSONObject fields = JSON.parseObject(rp);
        String content = fields.getString("content");
        String key = fields.getString("key");
        if (content == null || key == null || !md5(content).equals(fields.getString("checkCode"))) {
            throw new GeneralSecurityException("checkCode does not match the content");
        }
        Cipher cipher = Cipher.getInstance("DESede/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE,
                SecretKeyFactory.getInstance("DESede").generateSecret(new DESedeKeySpec(key.getBytes(StandardCharsets.US_ASCII))),
                new IvParameterSpec("01234567".getBytes(StandardCharsets.US_ASCII)));
        byte[] plain = cipher.doFinal(Base64.getDecoder().decode(content.replaceAll("\\s", "")));
        return JSON.parseObject(new String(plain, StandardCharsets.UTF_8));
    }

    static String md5(String text) throws GeneralSecurityException {
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }
}
