// A stand-in for the theme server. It runs in-process (tests, start command) on
// 127.0.0.1:80 (HTTP) and 127.0.0.1:443 (HTTPS) and serves the theme list, preview
// images, the keyboard APK, native ads and pingbacks from small generated data.
package themeserver;

import com.sun.net.httpserver.*;
import java.awt.image.BufferedImage;
import java.io.*;
import java.net.InetSocketAddress;
import java.security.*;
import java.util.*;
import java.util.concurrent.*;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.zip.*;
import javax.crypto.Cipher;
import javax.crypto.spec.*;
import javax.imageio.ImageIO;
import javax.net.ssl.*;
import static java.nio.charset.StandardCharsets.UTF_8;

public class ThemeServer {
    public static volatile boolean down;
    public static volatile boolean breakDownloads;
    public static final List<String> events = Collections.synchronizedList(new ArrayList<>());

    private static final char[] PASS = "changeit".toCharArray();
    private static ThemeServer running;

    private final byte[] themes = read("themes.json");
    private final String[] ads = new String(read("ads.txt"), UTF_8).strip().split("\\R");
    private final AtomicInteger nextAd = new AtomicInteger();
    private final byte[] apk = new byte[256 * 1024];
    private final PrivateKey pingbackKey;

    public static synchronized ThemeServer start() {
        if (running == null) {
            try {
                running = new ThemeServer();
            } catch (Exception e) {
                throw new IllegalStateException("theme server failed to start", e);
            }
        }
        return running;
    }

    private ThemeServer() throws Exception {
        // The APK is 256 KiB of seeded random bytes, identical on every run and not an installable
        // package.
        new Random(1).nextBytes(apk);
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = ThemeServer.class.getResourceAsStream("keystore.p12")) {
            keys.load(in, PASS);
        }
        pingbackKey = (PrivateKey) keys.getKey("pingback", PASS);
        KeyStore tls = KeyStore.getInstance("PKCS12");
        tls.load(null, null);
        tls.setKeyEntry("image.example", keys.getKey("image.example", PASS), PASS,
                keys.getCertificateChain("image.example"));
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(tls, PASS);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);

        ExecutorService pool = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "theme-server");
            t.setDaemon(true);
            return t;
        });
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
        HttpsServer https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(ssl));
        for (HttpServer server : new HttpServer[] {http, https}) {
            server.createContext("/", this::handle);
            server.setExecutor(pool);
            server.start();
        }
        System.out.println("Theme server stand-in running on http://127.0.0.1:80 and https://127.0.0.1:443");
    }

    private void handle(HttpExchange ex) throws IOException {
        try (ex) {
            String path = ex.getRequestURI().getPath();
            if (down) {
                send(ex, 503, "text/plain", "server down".getBytes(UTF_8));
            } else if (path.equals("/api/getjsonsuggestthemeapk")) {
                String uid = query(ex).get("uid");
                if (uid == null || uid.isEmpty()) {
                    send(ex, 400, "text/plain", "missing uid".getBytes(UTF_8));
                } else {
                    send(ex, 200, "application/json", themes);
                }
            } else if (path.startsWith("/preview/") && path.endsWith(".png")) {
                send(ex, 200, "image/png", png(path.hashCode() & 0xFFFFFF));
            } else if (path.equals("/media/Res/keyboard-arm-release-for-theme.apk")) {
                ex.getResponseHeaders().set("Content-Type", "application/vnd.android.package-archive");
                ex.sendResponseHeaders(200, apk.length);
                OutputStream out = ex.getResponseBody();
                // With breakDownloads set, the declared length is still the full size but only
                // half the bytes are written, so clients get a cut-off body.
                out.write(apk, 0, breakDownloads ? apk.length / 2 : apk.length);
                out.flush();
            } else if (path.equals("/api/nativead")) {
                String ad = ads[Math.floorMod(nextAd.getAndIncrement(), ads.length)];
                send(ex, 200, "application/json", ad.getBytes(UTF_8));
            } else if (path.equals("/api/pingback")) {
                String text;
                try {
                    text = pingback(query(ex));
                } catch (Exception e) {
                    send(ex, 400, "text/plain", "bad pingback".getBytes(UTF_8));
                    return;
                }
                for (String line : text.split("\\R")) {
                    if (!line.isEmpty()) {
                        events.add(line);
                        System.out.println("pingback: " + line);
                    }
                }
                send(ex, 200, "text/plain", "ok".getBytes(UTF_8));
            } else {
                send(ex, 404, "text/plain", "not found".getBytes(UTF_8));
            }
        }
    }

    private String pingback(Map<String, String> q) throws Exception {
        Base64.Decoder b64 = Base64.getDecoder();
        Cipher rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        rsa.init(Cipher.DECRYPT_MODE, pingbackKey);
        byte[] key = rsa.doFinal(b64.decode(q.get("k")));
        byte[] iv = rsa.doFinal(b64.decode(q.get("v")));
        Cipher aes = Cipher.getInstance("AES/CBC/PKCS5Padding");
        aes.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
        byte[] zipped = aes.doFinal(b64.decode(q.get("u")));
        Inflater inflater = new Inflater(true);
        try (InputStream in = new InflaterInputStream(new ByteArrayInputStream(zipped), inflater)) {
            return new String(in.readAllBytes(), UTF_8);
        } finally {
            inflater.end();
        }
    }

    // Raw query split on '&' and at the first '='; values are not URL-decoded.
    private static Map<String, String> query(HttpExchange ex) {
        Map<String, String> map = new HashMap<>();
        String raw = ex.getRequestURI().getRawQuery();
        for (String part : raw == null ? new String[0] : raw.split("&")) {
            int eq = part.indexOf('=');
            if (eq > 0) {
                map.putIfAbsent(part.substring(0, eq), part.substring(eq + 1));
            }
        }
        return map;
    }

    private static byte[] png(int rgb) throws IOException {
        BufferedImage image = new BufferedImage(160, 120, BufferedImage.TYPE_INT_RGB);
        int[] pixels = new int[160 * 120];
        Arrays.fill(pixels, rgb);
        image.setRGB(0, 0, 160, 120, pixels, 0, 160);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        ex.getResponseBody().write(body);
    }

    private static byte[] read(String name) throws IOException {
        try (InputStream in = ThemeServer.class.getResourceAsStream(name)) {
            return in.readAllBytes();
        }
    }
}
