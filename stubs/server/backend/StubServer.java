// Stand-in for the app's backend, which can't be had: the HTTP API of http/TomatoApi (https://service.example,
// staging-service.example:8080), the cartoonize service (ApiClient.CONVERT_URL), the static pages and
// images (static.example, web.example, update.example, app.example) and the websocket chat of
// socket/ChatWebSocketClient (app-prod.example:12002, app-test.example:12001), all on a loopback address.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsExchange;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * The stand-in backend. {@link #start()} (idempotent; tests and the start command call it) serves, on
 * a loopback address of its own (ADDRESS, in 127.0.0.0/8), HTTP on port 80 and 8080, HTTPS on 443 and the chat
 * websocket on 12002 and 12001. The production host {@value #TLS_HOST} answers its API and cartoonize only over
 * HTTPS, with a self-signed certificate that start() makes once with the JDK's keytool (target/stand-in-tls.p12)
 * and has this JVM trust (javax.net.ssl.trustStore). The hosts the app names are pointed at that address by the hosts file that surefire
 * passes as {@code -Djdk.net.hosts.file} (target/hosts), which start() writes from {@code stubs/server/hosts};
 * the app's URLs stay as they are. A JVM given {@code stubs/server/hosts} itself gets the servers on
 * 127.0.0.1 and the file is left as it is. Run alone: {@code main}.
 *
 * <p>Data: {@code stubs/server/backend/seed.json} (read by path from the project directory) holds the
 * menu (routes shouye, pb, wd, bqzz, doutu, mht), home sections, emojis, maker templates and props,
 * courses, usage guide, tasks, update info, pages and the chat group. State lives in memory for the
 * life of the JVM; every image URL in the seed answers a generated placeholder PNG (one solid shape).
 *
 * <p>API ({@code /tomemoj/...} and {@code /upload}, the paths of TomatoApi): every answer is the
 * CommonResponse JSON {@code {"code","message","data"}} (success code {@value Store#OK}), sent as
 * {@code {"code":..,"message":HEX}} where HEX is AES/ECB/PKCS5 of that JSON under MD5 of
 * {@value #RESPONSE_KEY}, upper-case hex, which http/converter/ApiResponseBodyConverter decrypts. The
 * user is the one whose token (from wxLogin) comes in the {@code token} header (or a {@code token}
 * cookie); a token the server doesn't know gets code {@value Store#EXPIRED}; calls that act on a user
 * (logout, cancelAccount, updateYouthModel, signIn/add, v2/like, interestTask/add) need one; without
 * a token {@code userInfo/user} answers a guest (id 0). Lists page by {@code offset}; search matches
 * {@code condition} against names and tags; sign-in adds {@code signInCoin} coins once a day; like
 * toggles the user's like; read counts a view; upload (multipart file part, or the raw bytes) stores
 * the file and answers its URL {@code http://<host>/files/N.ext}, served back. The update info's
 * apkDownloadUrl answers a small zip naming the versionCode it stands in for.
 *
 * <p>Cartoonize: {@code POST /manga/v1/mangas/convert} with the photo as a multipart file part (or as
 * the raw body) answers {@code image/png}: the photo posterized to 4 levels per channel.
 *
 * <p>Chat (group 10001, frames of IMBean's shape {@code {code, uid, data{groupId, groupName, groupNum,
 * groupOnLineNum, msgs[{msgId, content, msgType, likeCount, stepCount, collectCount, isCollect, op,
 * user{uid, nickName, headImageUrl}}]}, state{errorCode, errorMsg, status}}}): 1001 registers the uid
 * and answers the whole list to it; 1002 stores the photo message and sends it (msgs of one) to every
 * registered member; 1003 with op 1 like, 2 step, 3 collect adds the sender's mark and sends the
 * message with its new counts (and data.msgId, data.op) to every member; a repeat of the sender's mark
 * is refused with an error frame to the sender alone.
 *
 * <p>Tests may inspect and set the state through the static accessors below. The servers run once per
 * JVM: a copy of this class in another Robolectric sandbox finds them running and its accessors reach
 * the running copy's state.
 */
public final class StubServer {
    /** The key the app's converter decrypts responses with. */
    static final String RESPONSE_KEY = "YOUR_RESPONSE_KEY";
    static final String CONVERT_PATH = "/manga/v1/mangas/convert";
    static final String TLS_HOST = "service.example";
    private static final String TLS_PASSWORD = "stand-in";

    /** Where the running server's class is kept, for copies of this class in other class loaders. */
    private static final String RUNNING = "backend.StubServer.running";

    private static Store store;
    private static Map<String, byte[]> images;
    /** Set when another class loader's copy (another Robolectric sandbox) runs the servers: accessors go there. */
    private static Class<?> owner;

    private StubServer() {
    }

    /** Starts the servers once per JVM; later calls (from any Robolectric sandbox) return at once. */
    public static void start() {
        synchronized (System.getProperties()) {
            Object running = System.getProperties().get(RUNNING);
            if (running instanceof Class && running != StubServer.class) owner = (Class<?>) running;
            if (running == null) {
                launch();
                System.getProperties().put(RUNNING, StubServer.class);
            }
        }
    }

    private static Object owner(String method, Object... args) {
        try {
            for (java.lang.reflect.Method m : owner.getMethods()) {
                if (m.getName().equals(method) && m.getParameterCount() == args.length) return m.invoke(null, args);
            }
            throw new NoSuchMethodException(method);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static final File HOSTS = new File(System.getProperty("user.dir"), "stubs/server/hosts");

    /**
     * A loopback address of this JVM's own, so that test runs side by side don't share one server;
     * 127.0.0.1 when the JVM was given stubs/server/hosts itself (which is never rewritten).
     */
    static final String ADDRESS = hostsFile() == null ? "127.0.0.1"
            : "127.0." + (1 + new java.util.Random().nextInt(254)) + "." + (1 + new java.util.Random().nextInt(254));

    /** The hosts file the JVM was given (-Djdk.net.hosts.file), unless it is stubs/server/hosts itself. */
    private static File hostsFile() {
        String name = System.getProperty("jdk.net.hosts.file");
        if (name == null || new File(name).getAbsoluteFile().equals(HOSTS.getAbsoluteFile())) return null;
        return new File(name);
    }

    /** Writes the hosts file the JVM was given: stubs/server/hosts with every line's address made ADDRESS. */
    private static void pointHostsHere() throws java.io.IOException {
        File target = hostsFile();
        if (target == null) return;
        String hosts = new String(Files.readAllBytes(HOSTS.toPath()), StandardCharsets.UTF_8);
        target.getAbsoluteFile().getParentFile().mkdirs();
        Files.write(target.toPath(), hosts.replaceAll("(?m)^\\S+", ADDRESS).getBytes(StandardCharsets.UTF_8));
    }

    private static void launch() {
        try {
            File seed = new File(System.getProperty("user.dir"), "stubs/server/backend/seed.json");
            pointHostsHere();
            Store s = new Store(new String(Files.readAllBytes(seed.toPath()), StandardCharsets.UTF_8));
            images = Images.forSeed(s.seed);
            // servers made on a daemon thread get daemon threads: they never keep the JVM alive
            SSLContext tls = tls(); // here: it sets properties, whose lock start() holds
            CountDownLatch ready = new CountDownLatch(2);
            Exception[] failed = new Exception[1];
            Thread t = new Thread(() -> {
                try {
                    for (int port : new int[]{80, 8080, 443}) {
                        HttpServer http = port == 443 ? HttpsServer.create(new InetSocketAddress(ADDRESS, port), 50)
                                : HttpServer.create(new InetSocketAddress(ADDRESS, port), 50);
                        if (http instanceof HttpsServer) ((HttpsServer) http).setHttpsConfigurator(new HttpsConfigurator(tls));
                        http.createContext("/", StubServer::handle);
                        http.setExecutor(Executors.newCachedThreadPool(r -> {
                            Thread worker = new Thread(r);
                            worker.setDaemon(true);
                            return worker;
                        }));
                        http.start();
                    }
                    for (int port : new int[]{12002, 12001}) new ChatServer(port, s, ready).start();
                } catch (Exception e) {
                    failed[0] = e;
                }
            });
            t.setDaemon(true);
            t.start();
            t.join();
            if (failed[0] != null) throw failed[0];
            if (!ready.await(10, TimeUnit.SECONDS)) throw new IllegalStateException("websocket ports did not open");
            store = s;
        } catch (Exception e) {
            throw new IllegalStateException("stand-in backend did not start", e);
        }
    }

    /** The server side of HTTPS; the certificate is made on first use and trusted by this JVM from then on. */
    private static SSLContext tls() throws Exception {
        File store = new File(System.getProperty("user.dir"), "target/stand-in-tls.p12");
        if (!store.exists()) {
            store.getParentFile().mkdirs();
            Process keytool = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/keytool").getPath(),
                    "-genkeypair", "-keystore", store.getPath(), "-storetype", "PKCS12", "-storepass", TLS_PASSWORD,
                    "-alias", TLS_HOST, "-keyalg", "RSA", "-keysize", "2048", "-validity", "3650",
                    "-dname", "CN=" + TLS_HOST, "-ext", "SAN=dns:" + TLS_HOST).inheritIO().start();
            if (keytool.waitFor() != 0) throw new IllegalStateException("keytool could not make " + store);
        }
        System.setProperty("javax.net.ssl.trustStore", store.getPath());
        System.setProperty("javax.net.ssl.trustStorePassword", TLS_PASSWORD);
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (java.io.InputStream in = Files.newInputStream(store.toPath())) {
            keys.load(in, TLS_PASSWORD.toCharArray());
        }
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(keys, TLS_PASSWORD.toCharArray());
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(keyManagers.getKeyManagers(), null, null);
        return tls;
    }

    public static void main(String[] args) throws InterruptedException {
        start();
        System.out.println("stand-in backend on " + ADDRESS + ": http 80/8080, https 443, ws 12002/12001");
        new CountDownLatch(1).await();
    }

    // ---------------------------------------------------------------- accessors for tests

    /** Logs in as wxLogin does with this WeChat code (same code, same account) and answers a new token. */
    public static String login(String code) {
        if (owner != null) return (String) owner("login", code);
        return store.login(code);
    }

    /** Whether the token names a logged-in user (false after logout or account cancel). */
    public static boolean loggedIn(String token) {
        if (owner != null) return (Boolean) owner("loggedIn", token);
        synchronized (store) {
            return store.tokens.containsKey(token);
        }
    }

    /** The coins of the token's user. */
    public static int coins(String token) {
        if (owner != null) return (Integer) owner("coins", token);
        synchronized (store) {
            return store.user(token, true).coin;
        }
    }

    /** Whether youth mode is on for the token's user. */
    public static boolean youthMode(String token) {
        if (owner != null) return (Boolean) owner("youthMode", token);
        synchronized (store) {
            return store.user(token, true).youthModel;
        }
    }

    /** A task's like count. */
    public static int likeCount(int taskId) {
        if (owner != null) return (Integer) owner("likeCount", taskId);
        synchronized (store) {
            return store.task(taskId).get("likeCount").getAsInt();
        }
    }

    /** A task's read (browse) count. */
    public static int browseCount(int taskId) {
        if (owner != null) return (Integer) owner("browseCount", taskId);
        synchronized (store) {
            return store.task(taskId).get("browseCount").getAsInt();
        }
    }

    /** The contents of all tasks, newest first. */
    @SuppressWarnings("unchecked")
    public static List<String> taskContents() {
        if (owner != null) return (List<String>) owner("taskContents");
        synchronized (store) {
            List<String> l = new ArrayList<>();
            for (JsonObject t : store.tasks) l.add(t.get("content").getAsString());
            return l;
        }
    }

    /** The stored bytes of an uploaded file by its URL (or null). */
    public static byte[] upload(String url) {
        if (owner != null) return (byte[]) owner("upload", url);
        synchronized (store) {
            int i = url.indexOf("/files/");
            return i < 0 ? null : store.files.get(url.substring(i));
        }
    }

    /** How many files were uploaded. */
    public static int uploadCount() {
        if (owner != null) return (Integer) owner("uploadCount");
        synchronized (store) {
            return store.files.size();
        }
    }

    /** The chat group's message contents, oldest first. */
    @SuppressWarnings("unchecked")
    public static List<String> chatContents() {
        if (owner != null) return (List<String>) owner("chatContents");
        synchronized (store) {
            List<String> l = new ArrayList<>();
            for (JsonObject m : store.msgs) l.add(m.get("content").getAsString());
            return l;
        }
    }

    /** A chat message's counts as {like, step, collect}. */
    public static int[] chatCounts(String msgId) {
        if (owner != null) return (int[]) owner("chatCounts", msgId);
        synchronized (store) {
            return store.msgOps.get(msgId).stream().mapToInt(java.util.Set::size).toArray();
        }
    }

    /** Sets the versionCode of the update info (9, the app's own, by default: no update). */
    public static void setUpdateVersion(double versionCode) {
        if (owner != null) {
            owner("setUpdateVersion", versionCode);
            return;
        }
        synchronized (store) {
            store.updateVersion = versionCode;
        }
    }

    // ---------------------------------------------------------------- HTTP

    private static void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            String host = ex.getRequestHeaders().getFirst("Host");
            byte[] body = ex.getRequestBody().readAllBytes();
            String contentType = ex.getRequestHeaders().getFirst("Content-Type");
            boolean api = path.startsWith("/tomemoj/") || path.equals("/upload") || path.equals(CONVERT_PATH);
            if (api && TLS_HOST.equals(host) && !(ex instanceof HttpsExchange)) {
                send(ex, 403, "text/plain", ("https only: https://" + TLS_HOST + path).getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/tomemoj/") || path.equals("/upload")) {
                Store.Reply r;
                try {
                    r = store.handle(ex.getRequestMethod() + " " + path, query(ex.getRequestURI().getRawQuery()), body,
                            token(ex), host, contentType);
                } catch (Store.Failure f) {
                    r = new Store.Reply(f.code, f.getMessage(), null);
                }
                if (r == null) {
                    send(ex, 404, "text/plain", "no such endpoint".getBytes(StandardCharsets.UTF_8));
                    return;
                }
                send(ex, 200, "application/json;charset=utf-8", envelope(r).getBytes(StandardCharsets.UTF_8));
            } else if (path.equals(CONVERT_PATH) && ex.getRequestMethod().equals("POST")) {
                Part part = filePart(contentType, body);
                byte[] png = part == null ? null : Images.posterize(part.bytes);
                if (png == null) send(ex, 400, "text/plain", "not an image".getBytes(StandardCharsets.UTF_8));
                else send(ex, 200, "image/png", png);
            } else if (("http://" + host + path).equals(store.seed.getAsJsonObject("update").get("apkDownloadUrl").getAsString())) {
                send(ex, 200, "application/vnd.android.package-archive", updatePackage());
            } else if (images.containsKey(path)) {
                send(ex, 200, "image/png", images.get(path));
            } else if (path.startsWith("/files/")) {
                byte[] file;
                synchronized (store) {
                    file = store.files.get(path);
                }
                if (file == null) send(ex, 404, "text/plain", new byte[0]);
                else send(ex, 200, Part.contentType(path), file);
            } else {
                String page = Pages.page(store, path);
                if (page == null) send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                else send(ex, 200, "text/html;charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    /** The update download: a zip (as an APK is) that says which version it stands in for. */
    private static byte[] updatePackage() throws IOException {
        double version;
        synchronized (store) {
            version = store.updateVersion;
        }
        java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
        try (java.util.zip.ZipOutputStream zip = new java.util.zip.ZipOutputStream(bytes)) {
            // Only one text entry goes in, with no AndroidManifest.xml or compiled code, so
            // Android's package installer would refuse this download, unlike a real update APK.
            zip.putNextEntry(new java.util.zip.ZipEntry("stand-in.txt"));
            zip.write(("stand-in update package, versionCode " + version + "\n").getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        }
        return bytes.toByteArray();
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(bytes);
            }
        }
    }

    private static String token(HttpExchange ex) {
        String token = ex.getRequestHeaders().getFirst("token");
        if (token != null) return token;
        String cookie = ex.getRequestHeaders().getFirst("Cookie");
        if (cookie != null) {
            for (String c : cookie.split(";")) {
                String[] kv = c.trim().split("=", 2);
                if (kv.length == 2 && kv[0].equals("token")) return kv[1];
            }
        }
        return null;
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw == null) return q;
        for (String pair : raw.split("&")) {
            String[] kv = pair.split("=", 2);
            q.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
        return q;
    }

    /** The CommonResponse JSON, AES-encrypted into the envelope's message. */
    static String envelope(Store.Reply r) {
        JsonObject inner = new JsonObject();
        inner.addProperty("code", r.code);
        inner.addProperty("message", r.message);
        if (r.data != null) inner.add("data", r.data);
        JsonObject outer = new JsonObject();
        outer.addProperty("code", r.code);
        outer.addProperty("message", encrypt(new Gson().toJson(inner)));
        return outer.toString();
    }

    static String encrypt(String text) {
        try {
            byte[] key = MessageDigest.getInstance("MD5").digest(RESPONSE_KEY.getBytes(StandardCharsets.UTF_8));
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"));
            StringBuilder hex = new StringBuilder();
            for (byte b : cipher.doFinal(text.getBytes(StandardCharsets.UTF_8))) hex.append(String.format("%02X", b & 0xff));
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    // ---------------------------------------------------------------- uploaded files

    /** A file sent up: its name (may be null) and bytes. */
    static final class Part {
        final String name;
        final byte[] bytes;

        Part(String name, byte[] bytes) {
            this.name = name;
            this.bytes = bytes;
        }

        String extension() {
            if (name != null && name.lastIndexOf('.') > 0) return name.substring(name.lastIndexOf('.') + 1).toLowerCase();
            if (bytes.length > 3 && (bytes[0] & 0xff) == 0x89 && bytes[1] == 'P') return "png";
            if (bytes.length > 2 && (bytes[0] & 0xff) == 0xff && (bytes[1] & 0xff) == 0xd8) return "jpg";
            if (bytes.length > 3 && bytes[0] == 'G' && bytes[1] == 'I' && bytes[2] == 'F') return "gif";
            return "bin";
        }

        static String contentType(String path) {
            if (path.endsWith(".png")) return "image/png";
            if (path.endsWith(".jpg") || path.endsWith(".jpeg")) return "image/jpeg";
            if (path.endsWith(".gif")) return "image/gif";
            return "application/octet-stream";
        }
    }

    /** The file part of a multipart body (the first part with a filename, else the first part), or the raw body. */
    static Part filePart(String contentType, byte[] body) {
        int b = contentType == null ? -1 : contentType.indexOf("boundary=");
        if (contentType == null || !contentType.startsWith("multipart/") || b < 0) return new Part(null, body);
        String boundary = contentType.substring(b + 9).split(";")[0].replace("\"", "").trim();
        byte[] delim = ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        Part first = null;
        int start = indexOf(body, Arrays.copyOfRange(delim, 2, delim.length), 0);
        while (start >= 0) {
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = headEnd < 0 ? -1 : indexOf(body, delim, headEnd + 4);
            if (next < 0) break;
            String headers = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            int f = headers.indexOf("filename=\"");
            String name = f < 0 ? null : headers.substring(f + 10, headers.indexOf('"', f + 10));
            Part part = new Part(name, Arrays.copyOfRange(body, headEnd + 4, next));
            if (name != null) return part;
            if (first == null) first = part;
            start = next + 2;
        }
        return first;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) if (data[i + j] != pattern[j]) continue outer;
            return i;
        }
        return -1;
    }
}
