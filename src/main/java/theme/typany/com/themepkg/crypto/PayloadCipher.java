/*
 * Static steps for request encryption: raw deflate compression, AES-CBC and RSA encryption, Base64
 * without line breaks, and random byte filling. The cipher methods catch every exception and
 * return null, so callers check for null after each step. RequestSigner chains compress,
 * aesCbcEncrypt and base64Encode for payloads, and rsaEncrypt with base64Encode for key material.
 */
package theme.typany.com.themepkg.crypto;

import android.util.Base64;

import java.security.PublicKey;
import java.security.SecureRandom;
import java.util.zip.Deflater;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * 业务逻辑组装.
 * 压缩 + AES加密 + Base64 编码
 */
public final class PayloadCipher {
    // RSA 公钥 (占位)
    private static final byte[] keyBlob = new byte[]{0x00};

    private static final SecureRandom RANDOM = new SecureRandom();

    /**
     * 压缩算法
     */
    public static byte[] compress(byte[] src) {
        if (src == null) {
            return null;
        }

        int len = 1024;
        // The output buffer is 1024 bytes for inputs under 100 bytes and three times the length
        // otherwise, so a 200-byte input gets 600 bytes.
        if (src.length >= 100) {
            len = src.length * 3;
        }

        byte[] tmp = new byte[len];
        // Level 8 with nowrap true produces raw deflate data without the zlib header and checksum.
        final Deflater compresser = new Deflater(8, true);
        compresser.setInput(src);
        compresser.finish();
        // A single deflate call fills tmp. Only the returned count of bytes is kept, and a count
        // of 0 yields null.
        int tmplen = compresser.deflate(tmp);
        compresser.end();

        byte[] payload = null;
        if (tmplen > 0) {
            payload = truncate(tmp, tmplen);
        }

        return payload;
    }

    /**
     * 加密
     */
    public static byte[] aesCbcEncrypt(byte[] src, byte[] key, byte[] iv) {
        byte[] ec = null;
        try {
            SecretKeySpec secretKey = new SecretKeySpec(key, "AES");
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            IvParameterSpec params = new IvParameterSpec(iv);
            cipher.init(Cipher.ENCRYPT_MODE, secretKey, params);
            ec = cipher.doFinal(src);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ec;
    }

    /**
     * 剪裁
     */
    private static byte[] truncate(byte[] data, int len) {
        if (len < 0) {
            return null;
        }

        // Copies the first len bytes of data, capped at data.length, into a new array.
        int offset = 0;
        len = Math.min(len, data.length) + offset;
        byte[] dst = new byte[len];
        for (int i = offset; i < len; ++i) {
            dst[i - offset] = data[i];
        }
        return dst;
    }

    /**
     * base64编码
     */
    public static String base64Encode(byte[] src) {
        return Base64.encodeToString(src, Base64.NO_WRAP);
    }

    /**
     * 填充随机数
     */
    public static void fillRandom(byte[] output) {
        if (output == null) {
            return;
        }

        for (int i = 0; i < output.length; ++i) {
            // nextInt(256) gives 0–255, which the byte cast maps onto -128..127.
            output[i] = (byte) RANDOM.nextInt(256);
        }
    }

    /**
     * 加密
     */
    public static byte[] rsaEncrypt(byte[] src, byte[] key) {
        byte[] ec = null;
        try {
            // key is parsed into a PublicKey by RsaKeyParser. With PKCS#1 padding, src must be at
            // least 11 bytes shorter than the key's modulus.
            PublicKey publicKey = RsaKeyParser.parsePublicKey(key);
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, publicKey);
            ec = cipher.doFinal(src);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ec;
    }

}
