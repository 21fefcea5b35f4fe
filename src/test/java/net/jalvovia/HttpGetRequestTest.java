/*
 * Runs HttpGetRequest against a real local HTTPS server under Robolectric. selfSigned builds one
 * TLS context that both serves its certificate and trusts it. The test installs that context's
 * socket factory as HttpsURLConnection's default for its duration, so the request accepts the
 * server, and restores the previous factory afterwards. The server handler records method, raw
 * query and X-Token header for each request and answers with a UTF-8 body, using status 404 for
 * /missing and 200 otherwise.
 */
package net.jalvovia;

import static org.junit.Assert.*;

import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowLog;

/**
 * Runs without Robolectric's Conscrypt provider, leaving TLS to the JDK's own providers, which the
 * SunX509 and PKIX factories below come from.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class HttpGetRequestTest {

    /** A TLS context over a new self-signed certificate for 127.0.0.1, made by the JDK's keytool. */
    private static SSLContext selfSigned() throws Exception {
        File dir = Files.createTempDirectory("tls").toFile();
        File file = new File(dir, "ks.p12");
        Process keytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool",
                "-genkeypair", "-keyalg", "RSA", "-alias", "server", "-dname", "CN=127.0.0.1",
                "-ext", "SAN=ip:127.0.0.1", "-validity", "1", "-storetype", "PKCS12",
                "-keystore", file.getPath(), "-storepass", "secret").inheritIO().start();
        // A nonzero keytool exit fails the test here rather than later, at the store load.
        assertEquals(0, keytool.waitFor());
        KeyStore store = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(file)) {
            store.load(in, "secret".toCharArray());
        }
        // The store is already loaded into memory, so the temporary files can go; the directory
        // deletes only once empty, hence this order.
        file.delete();
        dir.delete();
        KeyManagerFactory keys = KeyManagerFactory.getInstance("SunX509");
        keys.init(store, "secret".toCharArray());
        TrustManagerFactory trust = TrustManagerFactory.getInstance("PKIX");
        // The same store feeds trust, so the self-signed certificate is its own trust anchor on
        // the client side.
        trust.init(store);
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(keys.getKeyManagers(), trust.getTrustManagers(), null);
        return tls;
    }

    @Test
    public void executeSendsTheQueryAndHeadersAndReadsTheResponse() throws Exception {
        SSLContext tls = selfSigned();
        // Port 0 lets the system pick a free port, read back through getAddress below; the second
        // 0 asks for the default backlog.
        HttpsServer server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(tls));
        List<String> received = new ArrayList<>();
        server.createContext("/", exchange -> {
            received.add(exchange.getRequestMethod() + " " + exchange.getRequestURI().getRawQuery()
                    + " " + exchange.getRequestHeaders().getFirst("X-Token"));
            byte[] body = "réponse".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(
                    exchange.getRequestURI().getPath().equals("/missing") ? 404 : 200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        SSLSocketFactory previous = HttpsURLConnection.getDefaultSSLSocketFactory();
        // The request is given no TLS settings, so the process-wide default factory is swapped for
        // one that trusts the self-signed certificate and is restored in finally so later tests
        // keep theirs.
        HttpsURLConnection.setDefaultSSLSocketFactory(tls.getSocketFactory());
        try {
            String base = "https://127.0.0.1:" + server.getAddress().getPort();
            Map<String, String> params = new LinkedHashMap<>();
            params.put("q", "a b");
            params.put("e", "é&");
            HttpResponse response = new HttpGetRequest(base + "/find?x=1", params)
                    .addHeader("X-Token", "t1").execute();

            // The params follow the existing x=1 in LinkedHashMap insertion order and are
            // form-encoded: the space becomes +, é its UTF-8 bytes %C3%A9, and & becomes %26 so it
            // is not read as a separator.
            assertEquals(List.of("GET x=1&q=a+b&e=%C3%A9%26 t1"), received);
            assertEquals(200, response.code);
            assertEquals("réponse", response.body);
            // execute logs the full URL, query included, under the tag Logger; get(0) expects it
            // to be the first entry for that tag.
            assertEquals("GET Request URL: " + base + "/find?x=1&q=a+b&e=%C3%A9%26",
                    ShadowLog.getLogsForTag("Logger").get(0).msg);

            // A 404 surfaces as an IOException from execute rather than as a response carrying
            // that code.
            assertThrows(IOException.class,
                    () -> new HttpGetRequest(base + "/missing", params).execute());
        } finally {
            HttpsURLConnection.setDefaultSSLSocketFactory(previous);
            server.stop(0);
        }
    }
}
