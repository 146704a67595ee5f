/*
 * Static byte helpers: an MD5 digest as lowercase hex, AES encryption keyed directly by a string's
 * UTF-8 bytes, and deflate compression that falls back to its input. The methods share no state.
 */
package theme.typany.com.themepkg.crypto;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;
import java.util.zip.Deflater;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

public final class CryptoUtils {

    public static String md5Hex(byte[] src) {
        String result = null;
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            md5.update(src);
            byte[] md5Bytes = md5.digest();
            StringBuilder md5Hex = new StringBuilder();
            for (byte md5Byte : md5Bytes) {
                // Each byte is masked with 0xFF so negative values map to 0–255. Single-digit
                // results get a leading zero, so byte 0x0A becomes "0a" and the 16-byte digest
                // always gives 32 characters.
                String tmp = Integer.toHexString(md5Byte & 0xFF);
                if (tmp.length() == 1) {
                    md5Hex.append("0").append(tmp);
                } else {
                    md5Hex.append(tmp);
                }
            }

            result = md5Hex.toString().toUpperCase(Locale.US).toLowerCase();
        } catch (Exception e) {
            // Any exception is printed and null is returned instead of a hash.
            e.printStackTrace();
        }

        return result;
    }

    /**
     * AES/ECB 加密
     *
     * @param data 待加密的数据
     * @param key  密钥
     * @throws UnsupportedEncodingException
     */
    public static byte[] aesEncrypt(byte[] data, String key) throws
            UnsupportedEncodingException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        // The key string's UTF-8 bytes are used as the AES key directly, so they must total 16, 24
        // or 32 bytes or init throws InvalidKeyException.
        byte[] keyBytes = key.getBytes("UTF-8");
        SecretKeySpec secretKey = new SecretKeySpec(keyBytes, "AES");
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, secretKey);
        return cipher.doFinal(data);
    }

    /**
     * 压缩, 失败时返回原数据
     */
    public static byte[] deflate(byte[] src) {
        Deflater deflater = new Deflater();
        deflater.reset();
        deflater.setInput(src);
        deflater.finish();
        // The stream starts at the input length and grows if the compressed output is larger.
        ByteArrayOutputStream bos = new ByteArrayOutputStream(src.length);
        try {
            byte[] buf = new byte[1024];
            // deflate is called repeatedly with a 1 KB buffer until the whole compressed stream is
            // drained, so output of any size is collected.
            while (!deflater.finished()) {
                int len = deflater.deflate(buf);
                bos.write(buf, 0, len);
            }
            // src is replaced only after the loop completes. On an exception it still holds the
            // original bytes, which are returned.
            src = bos.toByteArray();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                bos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        deflater.end();
        return src;
    }
}
