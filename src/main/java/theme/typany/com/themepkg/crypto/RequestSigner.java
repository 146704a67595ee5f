package theme.typany.com.themepkg.crypto;

/**
 * 请求参数加密
 * <p/>
 * 业务逻辑:
 * 产生256位的密钥和128位的IV, 用于加密请求内容;
 * 密钥和IV经RSA公钥加密后用base64编码
 */
public final class RequestSigner {

    // RSA 公钥 (占位)
    private static final byte[] keyBlob = new byte[]{0x00};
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
        String u = this.encryptPayload(payload.getBytes());
        if (u != null) {
            sb.append("u=").append(u);
            String g;
            if (extension != null) {
                g = encryptPayload(extension.getBytes());
                if (g == null) {
                    return null;
                }
                sb.append("&g=").append(g);
            }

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
