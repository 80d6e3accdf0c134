// Stand-in for the app's servers (test/host support, not product code).
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.channels.FileLock;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * One HTTP (port 80) and HTTPS (port 443) server standing in for all of the app's hosts (*.example).
 * Requests are routed by path (see Router); answers are computed from the data file and what was posted.
 */
public final class StandIn {
    public static final String[] HOSTS = {
        "api.example", "backend.example", "inspection.example", "inspection-server.example",
        "inspection-service.example", "login-server.example", "patrol.example", "portal.example", "pse.example",
        "pse-api.example", "pse-server.example", "records.example", "server.example", "service.example",
        "services.example"
    };
    public static final Path DIR = Paths.get("target", "standin");
    public static final Path KEY_STORE = DIR.resolve("server.p12");
    public static final Path CERT_PEM = DIR.resolve("server.pem");
    public static final Path TRUST_STORE = DIR.resolve("truststore.jks");
    public static final String PASSWORD = "changeit";

    private static final SecureRandom RANDOM = new SecureRandom();
    private static final StringBuilder LOG = new StringBuilder();
    private static final Router ROUTER = new Router();
    private static boolean started;
    private static boolean servingHere;
    private static long logFileStart = -1;

    private StandIn() {
    }

    /** Starts the servers once per JVM; if the ports are taken, assumes a stand-in already runs there. */
    public static synchronized void ensureStarted() {
        if (started) {
            return;
        }
        try {
            Files.createDirectories(DIR);
            Path logFile = DIR.resolve("server.log");
            logFileStart = Files.exists(logFile) ? Files.size(logFile) : 0;
            ensureCertificates();
            Data.load(Paths.get(System.getProperty("standin.data", "stubs/data.json")));
            LoginEndpoints.register(ROUTER);
            // Later areas add one line each here, e.g. HomeEndpoints.register(ROUTER);
            SpotEndpoints.register(ROUTER);
            UpdateEndpoints.register(ROUTER);
            HomeEndpoints.register(ROUTER);
            EndangeredEndpoints.register(ROUTER);
            JurisdictionEndpoints.register(ROUTER);
            PatrolEndpoints.register(ROUTER);
            ServicesEndpoints.register(ROUTER);

            ExecutorService pool = Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "standin-worker");
                t.setDaemon(true);
                return t;
            });
            InetAddress loopback = InetAddress.getLoopbackAddress();
            int httpPort = Integer.getInteger("standin.httpPort", 80);
            int httpsPort = Integer.getInteger("standin.httpsPort", 443);
            List<HttpServer> servers = new ArrayList<>();
            try {
                HttpServer http = HttpServer.create(new InetSocketAddress(loopback, httpPort), 0);
                servers.add(http);
            } catch (BindException e) {
                log("port " + httpPort + " is in use; assuming a stand-in already serves http there");
            }
            try {
                HttpsServer https = HttpsServer.create(new InetSocketAddress(loopback, httpsPort), 0);
                https.setHttpsConfigurator(new HttpsConfigurator(sslContext()));
                servers.add(https);
            } catch (BindException e) {
                log("port " + httpsPort + " is in use; assuming a stand-in already serves https there");
            }
            for (HttpServer s : servers) {
                s.createContext("/", StandIn::serve);
                s.setExecutor(pool);
            }
            // The dispatcher threads inherit daemon status from the thread that starts them.
            Thread starter = new Thread(() -> servers.forEach(HttpServer::start));
            starter.setDaemon(true);
            starter.start();
            starter.join();
            servingHere = !servers.isEmpty();
            for (HttpServer s : servers) {
                log("listening on " + s.getAddress() + (s instanceof HttpsServer ? " (https)" : " (http)"));
            }
            started = true;
        } catch (Exception e) {
            throw new IllegalStateException("stand-in server failed to start: " + e, e);
        }
    }

    /** Runs the stand-in until killed. Optional argument: the data file. */
    public static void main(String[] args) throws InterruptedException {
        if (args.length > 0) {
            System.setProperty("standin.data", args[0]);
        }
        ensureStarted();
        if (!servingHere) {
            System.out.println("Both ports are taken; not starting another stand-in.");
            return;
        }
        Thread.currentThread().join();
    }

    /** All log text of this server so far (or, if another process serves, what it logged since we started). */
    public static String log() {
        synchronized (LOG) {
            if (servingHere || logFileStart < 0) {
                return LOG.toString();
            }
        }
        try (RandomAccessFile f = new RandomAccessFile(DIR.resolve("server.log").toFile(), "r")) {
            long n = Math.max(0, f.length() - logFileStart);
            byte[] b = new byte[(int) n];
            f.seek(logFileStart);
            f.readFully(b);
            return new String(b, StandardCharsets.UTF_8);
        } catch (Exception e) {
            return LOG.toString();
        }
    }

    /** Writes a line to stdout, to target/standin/server.log and to the in-memory log. */
    public static void log(String message) {
        String line = new SimpleDateFormat("HH:mm:ss.SSS").format(new Date()) + " " + message + "\n";
        synchronized (LOG) {
            LOG.append(line);
            System.out.print("[standin] " + line);
            try {
                Files.createDirectories(DIR);
                Files.write(DIR.resolve("server.log"), line.getBytes(StandardCharsets.UTF_8),
                        StandardOpenOption.CREATE, StandardOpenOption.APPEND);
            } catch (Exception e) {
                System.out.println("[standin] cannot write server.log: " + e);
            }
        }
    }

    /** Random letters and digits. */
    public static String randomToken(int length) {
        String chars = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < length; i++) {
            sb.append(chars.charAt(RANDOM.nextInt(chars.length())));
        }
        return sb.toString();
    }

    public static int randomInt(int bound) {
        return RANDOM.nextInt(bound);
    }

    private static void serve(HttpExchange ex) {
        try {
            byte[] raw;
            try (InputStream in = ex.getRequestBody()) {
                raw = in.readAllBytes();
            }
            String host = ex.getRequestHeaders().getFirst("Host");
            Request r = new Request(ex.getRequestMethod(), host, ex.getRequestURI().getPath(),
                    ex.getRequestURI().getRawQuery(), ex.getRequestHeaders(), raw);
            String key = ROUTER.keyFor(r);
            Reply reply;
            if (key == null) {
                reply = Reply.status(404, "no stand-in endpoint for " + r.path);
            } else {
                try {
                    reply = ROUTER.get(key).handle(r);
                } catch (Exception e) {
                    reply = Reply.status(500, "stand-in error: " + e);
                    log("error in " + key + ": " + e);
                }
            }
            log(r.method + " " + host + r.path + " " + shown(r.params) + " -> " + reply.status + " "
                    + (key == null ? "NO ROUTE" : key) + (reply.body.length() <= 300 ? " " + reply.body : ""));
            for (String[] h : reply.headers) {
                ex.getResponseHeaders().add(h[0], h[1]);
            }
            ex.getResponseHeaders().set("Content-Type", reply.contentType);
            byte[] out = reply.body.getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(reply.status, out.length == 0 ? -1 : out.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(out);
            }
        } catch (Exception e) {
            log("failed to answer " + ex.getRequestURI() + ": " + e);
        } finally {
            ex.close();
        }
    }

    private static String shown(Map<String, String> params) {
        StringBuilder sb = new StringBuilder("{");
        for (Map.Entry<String, String> e : params.entrySet()) {
            boolean secret = e.getKey().toLowerCase().contains("password");
            sb.append(sb.length() > 1 ? ", " : "").append(e.getKey()).append('=')
                    .append(secret ? "***" : e.getValue());
        }
        return sb.append('}').toString();
    }

    /** Makes (once) the key pair, its certificate and the client trust store, with keytool. */
    private static void ensureCertificates() throws Exception {
        try (RandomAccessFile lockFile = new RandomAccessFile(DIR.resolve(".lock").toFile(), "rw")) {
            FileLock lock = lockFile.getChannel().lock(); // another JVM may be making them too
            if (!Files.exists(KEY_STORE)) {
                Files.deleteIfExists(CERT_PEM);
                Files.deleteIfExists(TRUST_STORE);
                StringBuilder san = new StringBuilder("SAN=dns:localhost,ip:127.0.0.1");
                for (String h : HOSTS) {
                    san.append(",dns:").append(h);
                }
                keytool("-genkeypair", "-alias", "standin", "-keyalg", "RSA", "-keysize", "2048",
                        "-validity", "3650", "-dname", "CN=stand-in for the app servers", "-ext", san.toString(),
                        "-storetype", "PKCS12", "-keystore", KEY_STORE.toString(),
                        "-storepass", PASSWORD, "-keypass", PASSWORD);
                log("made key pair and certificate in " + KEY_STORE);
            }
            if (!Files.exists(CERT_PEM)) {
                keytool("-exportcert", "-rfc", "-alias", "standin", "-keystore", KEY_STORE.toString(),
                        "-storepass", PASSWORD, "-file", CERT_PEM.toString());
            }
            if (!Files.exists(TRUST_STORE)) {
                keytool("-importcert", "-noprompt", "-alias", "standin", "-file", CERT_PEM.toString(),
                        "-storetype", "JKS", "-keystore", TRUST_STORE.toString(), "-storepass", PASSWORD);
                log("made trust store " + TRUST_STORE);
            }
            lock.release();
        }
    }

    private static void keytool(String... args) throws Exception {
        List<String> cmd = new ArrayList<>();
        cmd.add(Paths.get(System.getProperty("java.home"), "bin", "keytool").toString());
        cmd.addAll(List.of(args));
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        String output = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        if (p.waitFor() != 0) {
            throw new IllegalStateException("keytool " + args[0] + " failed: " + output);
        }
    }

    private static SSLContext sslContext() throws Exception {
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(KEY_STORE.toFile())) {
            ks.load(in, PASSWORD.toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, PASSWORD.toCharArray());
        SSLContext ctx = SSLContext.getInstance("TLS");
        ctx.init(kmf.getKeyManagers(), null, null);
        return ctx;
    }
}
