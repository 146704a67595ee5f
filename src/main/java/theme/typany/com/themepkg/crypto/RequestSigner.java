/*
 * Builds an encrypted query string from a payload and an optional extension. Each instance draws a
 * random 32-byte AES key and a 16-byte IV once in its constructor. encryptPayload compresses and
 * AES-CBC encrypts text with that key and IV, and rsaEncryptBase64 wraps the key and IV with the
 * embedded public key. Every value is Base64 encoded, and any failed step makes buildQuery return
 * null rather than a partial query.
 */
package theme.typany.com.themepkg.crypto;

/**
 * 请求参数加密
 * <p/>
 * 业务逻辑:
 * 产生256位的密钥和128位的IV, 用于加密请求内容;
 * 密钥和IV经RSA公钥加密后用base64编码
 */
public final class RequestSigner {

    // RSA 公钥 (X.509), 私钥在 pingback 服务器
    private static final byte[] keyBlob = new byte[]{
            48, -126, 1, 34, 48, 13, 6, 9, 42, -122, 72, -122, -9, 13, 1, 1, 1, 5, 0, 3,
            -126, 1, 15, 0, 48, -126, 1, 10, 2, -126, 1, 1, 0, -85, -90, 44, -95, -15, -37, 96,
            -65, 47, 40, 58, -70, -124, -113, 113, 91, -4, -98, -13, -41, -72, 93, -20, 98, -14, -71, -23,
            -109, 1, 84, 82, 83, 19, 105, -121, 43, -110, 38, 74, 55, 64, -127, -113, 25, -17, 15, -92,
            100, 11, 87, -64, -61, -105, 46, -8, 36, 92, -42, -113, 121, 5, -58, 1, 2, 27, 48, -26,
            43, 85, -86, -11, 109, 30, 28, -66, -128, -124, 126, 112, -105, 70, -78, 49, -85, -2, 70, -23,
            -44, 49, -120, -75, 68, 83, -80, -22, 37, -123, -41, -64, -123, -15, 7, 125, 118, 14, -84, -91,
            -91, 49, -95, -27, -89, -14, 67, -43, 3, 20, -18, -73, 20, 12, -82, 14, -88, -14, 25, 89,
            57, -66, 51, 110, 72, -98, 86, -109, 121, 55, -12, 60, -35, -13, 40, -41, -38, -37, -50, -3,
            103, 4, -90, 106, -48, 124, -128, 4, 105, 112, -63, -110, -20, 14, 93, 56, -18, 40, -18, 60,
            -59, 111, 103, -125, 117, -89, -74, -105, 4, 65, -45, 93, 48, -128, -72, -107, 90, -33, 51, -95,
            113, -30, 24, 15, -85, 33, -66, 120, -67, -84, 40, -95, -4, 121, 74, -66, 19, -60, 84, -108,
            -48, 7, 38, -38, -84, -97, -122, -39, 107, -106, -58, 68, -76, 15, 55, 56, -64, -77, 45, 126,
            -128, -86, -112, 67, 1, 19, 5, -89, 86, -114, 7, 107, -29, 44, -53, 105, 2, 20, 40, 24,
            37, -61, 86, -5, -70, 26, 36, -83, -75, 2, 3, 1, 0, 1,
    };
    /**
     * The key and IV are shared by every call on this instance, so u and g in one query, and in
     * later queries from the same instance, use the same key and IV.
     */
    private byte[] iv = new byte[16];
    private byte[] secretKey = new byte[32];

    public RequestSigner() {
        PayloadCipher.fillRandom(secretKey);
        PayloadCipher.fillRandom(iv);
    }

    private static String rsaEncryptBase64(byte[] key) {
        if (key == null) {
            return null;
        }

        String encrypt = null;
        // keyBlob is passed as the raw public key bytes. A null from rsaEncrypt is returned as
        // null.
        byte[] ec = PayloadCipher.rsaEncrypt(key, keyBlob);
        if (ec != null) {
            encrypt = PayloadCipher.base64Encode(ec);
        }

        return encrypt;
    }

    /**
     * 构建请求参数
     * u=xxx[&g=xxx]&k=xxx&v=xxx
     */
    public final String buildQuery(String payload, String extension) {
        StringBuilder sb = new StringBuilder();
        // getBytes without a charset uses the platform default encoding. A null payload throws
        // NullPointerException here.
        String u = this.encryptPayload(payload.getBytes());
        if (u != null) {
            sb.append("u=").append(u);
            String g;
            // The g parameter appears only when extension is non-null. If it fails to encrypt, the
            // whole query is abandoned.
            if (extension != null) {
                g = encryptPayload(extension.getBytes());
                if (g == null) {
                    return null;
                }
                sb.append("&g=").append(g);
            }

            // k and v carry the RSA-wrapped AES key and IV. If either wrap fails, null is returned
            // even though u was already built.
            String k = rsaEncryptBase64(this.secretKey);
            if (k != null) {
                sb.append("&k=").append(k);
                String v = rsaEncryptBase64(this.iv);
                if (v != null) {
                    sb.append("&v=").append(v);
                    return sb.toString();
                }
            }
        }

        return null;
    }

    private String encryptPayload(byte[] payload) {
        if (payload == null) {
            return null;
        }

        String encrypt = null;
        // The order is compress, then AES-CBC, then Base64. A null from either of the first two
        // steps is returned as null.
        byte[] rawDeflate = PayloadCipher.compress(payload);
        if (rawDeflate != null) {
            byte[] ec = PayloadCipher.aesCbcEncrypt(rawDeflate, this.secretKey, this.iv);
            if (ec != null) {
                encrypt = PayloadCipher.base64Encode(ec);
            }
        }

        return encrypt;
    }

}
