/*
 * Tests the event upload and its crypto helpers. It checks that a logged event survives a server
 * outage and arrives decrypted after flush, and it checks RequestSigner's query layout. It also
 * covers CryptoUtils' MD5, zlib deflate and AES/ECB, PayloadCipher's raw deflate, and KeyedEntry
 * equality by key.
 */
package theme.typany.com.themepkg;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.util.Random;
import java.util.zip.Inflater;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import theme.typany.com.themepkg.Utils.CommonUtils;
import theme.typany.com.themepkg.Utils.EventLogger;
import theme.typany.com.themepkg.Utils.EventType;
import theme.typany.com.themepkg.crypto.CryptoUtils;
import theme.typany.com.themepkg.crypto.PayloadCipher;
import theme.typany.com.themepkg.crypto.RequestSigner;
import theme.typany.com.themepkg.model.KeyedEntry;
import themeserver.ThemeServer;

public class EventsTest extends AppTest {

    @Test
    public void loggedEventStaysQueuedUntilTheServerDecryptsIt() throws Exception {
        ThemeServer.start();
        EventLogger.init(app);
        CommonUtils.uid = "user-1";
        // While the server is down the first send fails and the event must stay queued; a flush
        // after the server comes back must deliver it.
        ThemeServer.down = true;
        EventLogger.getInstance().logEvent(EventType.SHARE_THEME);
        Thread.sleep(1000);
        ThemeServer.down = false;
        EventLogger.getInstance().flush();
        // The server records each decrypted event as comma-separated fields: the event name, the
        // uid, and further fields.
        Start.waitFor(() -> ThemeServer.events.stream().anyMatch(e -> e.startsWith("SHARE_THEME,user-1,")), 5000);
    }

    @Test
    public void buildQueryAddsTheExtensionOnlyWhenGiven() {
        // g appears between u and k only when an extension is passed, and every value must be
        // non-empty and contain no &.
        assertTrue(new RequestSigner().buildQuery("payload", null).matches("u=[^&]+&k=[^&]+&v=[^&]+"));
        assertTrue(new RequestSigner().buildQuery("payload", "ext").matches("u=[^&]+&g=[^&]+&k=[^&]+&v=[^&]+"));
    }

    @Test
    public void cryptoRules() throws Exception {
        // Checks md5Hex against the known digest of abc, written as lowercase hex.
        assertEquals("900150983cd24fb0d6963f7d28e17f72", CryptoUtils.md5Hex("abc".getBytes()));
        byte[] text = "hello hello hello hello".getBytes();
        // CryptoUtils.deflate keeps the zlib header, so it is inflated with raw false.
        // PayloadCipher.compress produces headerless deflate, hence raw true below.
        assertArrayEquals(text, inflate(CryptoUtils.deflate(text), false));
        Cipher aes = Cipher.getInstance("AES/ECB/PKCS5Padding");
        aes.init(Cipher.DECRYPT_MODE, new SecretKeySpec("0123456789abcdef".getBytes(), "AES"));
        assertArrayEquals(text, aes.doFinal(CryptoUtils.aesEncrypt(text, "0123456789abcdef")));
        // 300 random bytes from a fixed seed test compress on input that barely compresses.
        byte[] noise = new byte[300];
        new Random(1).nextBytes(noise);
        assertArrayEquals(text, inflate(PayloadCipher.compress(text), true));
        assertArrayEquals(noise, inflate(PayloadCipher.compress(noise), true));
        assertNull(PayloadCipher.compress(null));
    }

    /**
     * Inflates in 256-byte chunks until the deflate stream reports it is finished; raw selects
     * input without a zlib header.
     */
    private static byte[] inflate(byte[] data, boolean raw) throws Exception {
        Inflater inflater = new Inflater(raw);
        inflater.setInput(data);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[256];
        while (!inflater.finished()) {
            out.write(buf, 0, inflater.inflate(buf));
        }
        return out.toByteArray();
    }

    @Test
    public void entriesWithTheSameKeyAreEqual() {
        KeyedEntry a = new KeyedEntry();
        KeyedEntry b = new KeyedEntry();
        // Only key takes part in equals and hashCode: the two entries still compare equal although
        // their text differs.
        a.key = b.key = "com.example.theme";
        a.text = "one";
        assertEquals(a, b);
        assertEquals(a.hashCode(), b.hashCode());
        b.key = "com.example.other";
        assertNotEquals(a, b);
    }
}
