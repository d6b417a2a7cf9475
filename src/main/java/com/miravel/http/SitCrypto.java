/*
 * Singleton that holds a per-run session key and the RSA keys used to protect it. initKeys must
 * run first: it creates the session key, loads the RSA public key from configured text or from the
 * app's signing certificate, and loads a private key only if text for one is set. encryptContent
 * then TripleDES-encrypts request text with the session key, and rsaEncrypt wraps that key with
 * the public key. The RSA keys are static and the instance is shared through getInstance, so every
 * caller sees the same state.
 */
package com.miravel.http;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.miravel.util.Base64Codec;
import com.miravel.util.Md5Util;
import com.miravel.util.RsaUtil;
import com.miravel.util.TripleDesCipher;

import java.io.ByteArrayInputStream;
import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.security.interfaces.RSAPrivateKey;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;

public class SitCrypto {

    /**
     * Created on the first getInstance call and reused after that.
     */
    private static SitCrypto instance;


    /**
     * Static, so the key loaded by initKeys is shared by every caller; while it is null,
     * rsaEncrypt returns its input unchanged.
     */
    private static RSAPublicKey publicKey;


    /**
     * Loaded only when privateKeyText is non-empty.
     */
    private  static RSAPrivateKey privateKey;


    private Context context;


    private boolean encryptEnabled = true;


    private boolean decryptEnabled = true;


    private boolean signEnabled = false;


    private boolean verifyEnabled = false;


    private boolean compressEnabled = false;


    private boolean strictMode = false;


    /**
     * Hex text of the session key, set by initKeys; null before that runs.
     */
    private String aesKey = null;


    /**
     * When this is null or empty, initKeys takes the public key from the signing certificate
     * instead.
     */
    private String publicKeyText = null;


    private String privateKeyText = null;


    public void setEncryptEnabled(boolean enabled) {
        encryptEnabled = enabled;
    }


    public void setDecryptEnabled(boolean enabled) {
        decryptEnabled = enabled;
    }


    public void setSignEnabled(boolean enabled) {
        signEnabled = enabled;
    }


    public void setVerifyEnabled(boolean enabled) {
        verifyEnabled = enabled;
    }


    public void setCompressEnabled(boolean enabled) {
        compressEnabled = enabled;
    }

    


    /**
     * Each call replaces the session key, so content encrypted earlier can only be read with the
     * earlier key.
     */
    public void initKeys() {

        this.aesKey = resolveAesKey();

        if (!TextUtils.isEmpty(this.publicKeyText)) {
            publicKey = RsaUtil.loadPublicKey(this.publicKeyText);
        } else {
            // fall back to the public key of the app's signing certificate
            String pubKey = readPublicKeyFromSignature();
            publicKey = RsaUtil.loadPublicKey(pubKey);
        }

        if (!TextUtils.isEmpty(this.privateKeyText)) {

            privateKey = RsaUtil.loadPrivateKey(this.privateKeyText);
        }
    }


    /**
     * The context is kept only from the first call; contexts passed later are ignored.
     */
    public static SitCrypto getInstance(Context ctx) {

        if (instance == null) {
            instance = new SitCrypto(ctx);
        }
        return instance;
    }


    private SitCrypto(Context ctx) {
        context = ctx;
    }


    /**
     * A fresh random key is preferred; the signature-based key is used only when generation gives
     * null or an empty string.
     */
    private String resolveAesKey() {
        String result = generateRandomKey();
        if (TextUtils.isEmpty(result)) {
            result = getSignatureKey();
        }
        return result;
    }

    /**
     * Makes an AES key of the provider's default size from SecureRandom and turns its encoded
     * bytes into text with Md5Util.toHex; returns null if AES is unavailable.
     */
    private String generateRandomKey() {
        String result = null;
        try {
            KeyGenerator gen = KeyGenerator.getInstance("AES");
            gen.init(new SecureRandom());
            SecretKey key = gen.generateKey();
            result = Md5Util.toHex(key.getEncoded());
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

        return result;
    }



    /**
     * Returns null when the certificate bytes can't be read, and RsaUtil.loadPublicKey then
     * receives null.
     */
    private String readPublicKeyFromSignature() {
        String result = null;

        byte[] certByte = getSignatureBytes();

        if (certByte != null) {
            result = extractPublicKey(certByte);
        }

        return result;
    }


    /**
     * Only the first signature is read; any failure, including an empty signature array, is logged
     * and gives null.
     */
    private byte[] getSignatureBytes() {
        byte[] result = null;
        try {
            PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            Signature[] signatures = pi.signatures;
            result = signatures[0].toByteArray();
        } catch (Exception e) {
            Log.e("", e.getMessage(), e);
        }
        return result;
    }


    /**
     * Parses the bytes as an X.509 certificate and Base64-encodes the encoded form of its public
     * key; a parse failure is logged and gives an empty string.
     */
    private String extractPublicKey(byte[] certByte) {
        String result = "";
        try {
            CertificateFactory factory = CertificateFactory.getInstance("X.509");
            Certificate cert = factory.generateCertificate(new ByteArrayInputStream(certByte));
            X509Certificate xCert = (X509Certificate) cert;
            PublicKey pbKey = xCert.getPublicKey();
            result = Base64Codec.encode(pbKey.getEncoded());
        } catch (CertificateException e) {
            Log.e("", e.getMessage(), e);
        }
        return result;
    }

    /**
     * Joins the char-string form of every signature and hashes the result with md5; if none can be
     * read, it hashes the current time, so the key then changes from run to run.
     */
    private String getSignatureKey() {
        PackageManager pm = context.getPackageManager();
        String signatureCode = null;
        try {
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            Signature[] sigs = pi.signatures;
            StringBuilder sb = new StringBuilder();
            for (Signature sig : sigs) {
                sb.append(sig.toCharsString());
            }
            signatureCode = sb.toString();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        if (TextUtils.isEmpty(signatureCode)) {
            signatureCode = String.valueOf(System.currentTimeMillis());
        }

        return Md5Util.md5(signatureCode);
    }


    /**
     * With needEncode the text is URI-encoded first, so reserved and non-ASCII characters become
     * percent escapes before encryption; both branches pass true as the third argument.
     */
    public String encryptContent(String srcText, String key, boolean needEncode) throws UnsupportedEncodingException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {

        if (needEncode) {
            String encodedSrcText = Uri.encode(srcText);
            return TripleDesCipher.encrypt(encodedSrcText, key, true);
        }

        return TripleDesCipher.encrypt(srcText, key, true);
    }


    /**
     * Encrypts the default-charset bytes of src with the public key and converts the result to
     * text with Md5Util.toHex; if no key is loaded or encryption throws, src is returned as given.
     */
    public String rsaEncrypt(String src) {
        if (publicKey != null) {
            try {
                byte[] bytes = RsaUtil.encrypt(publicKey, src.getBytes());
                src = Md5Util.toHex(bytes);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return src;
    }


    public String getAesKey() {
        return this.aesKey;
    }
}
