/*
 * Turns X.509-encoded public key bytes into an RSA PublicKey through the JCA KeyFactory; if the
 * bytes are malformed, generatePublic throws and the exception reaches the caller.
 */
package theme.typany.com.themepkg.crypto;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

/**
 * RSA 公钥解析
 */
final class RsaKeyParser {

    /**
     * X.509 编码的公钥
     */
    static PublicKey parsePublicKey(byte[] encoded) throws Exception {
        return KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(encoded));
    }
}
