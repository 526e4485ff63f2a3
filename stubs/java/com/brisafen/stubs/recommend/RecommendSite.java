// Stand-in for the recommendation site that the Recommend tab searches, which can't be had here: a
// small site on this machine built from a folder of local images and videos. The program reaches it
// under the host that it assembles from remote config (recommend_host), which start() is given:
// start() points this JVM's https proxy at a local proxy that tunnels that one host (and no other)
// to a local HTTPS server, whose certificate for the host (made with the JDK's keytool) becomes the
// JVM's trust store. The server answers the search page (/search/pins/?q=, setting a csrftoken
// cookie, with the results as JSON in its __PWS_INITIAL_PROPS__ script), the search resource
// (/resource/BaseSearchResource/get/, only for a csrf token that it gave out; a page goes on from
// the offset that its bookmark, "page-<offset>", names, and "-end-" follows the last) and the files
// (/media/<name>). A file matches a keyword when a word of its name starts with it.
package com.brisafen.stubs.recommend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;
import javax.imageio.ImageReader;
import javax.imageio.stream.ImageInputStream;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

public final class RecommendSite {
    private static final String PASSWORD = "stand-in";

    public final File folder;
    public final String host;
    private final Set<String> tokens = ConcurrentHashMap.newKeySet();
    private final SecureRandom random = new SecureRandom();
    private HttpsServer server;
    private ServerSocket proxy;

    private RecommendSite(File folder, String host) {
        this.folder = folder;
        this.host = host;
    }

    /** Serves folder under host on this machine and points the JVM's https traffic at it. */
    public static RecommendSite start(File folder, String host) throws Exception {
        RecommendSite site = new RecommendSite(folder, host);
        SSLContext tls = site.certify();
        site.server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        site.server.setHttpsConfigurator(new HttpsConfigurator(tls));
        site.server.createContext("/", site::handle);
        site.server.setExecutor(Executors.newCachedThreadPool(RecommendSite::daemon));
        site.server.start();
        site.proxy = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        daemon(site::acceptTunnels).start();
        System.setProperty("https.proxyHost", site.proxy.getInetAddress().getHostAddress());
        System.setProperty("https.proxyPort", String.valueOf(site.proxy.getLocalPort()));
        HttpsURLConnection.setDefaultSSLSocketFactory(tls.getSocketFactory());
        return site;
    }

    public void stop() throws IOException {
        server.stop(0);
        proxy.close();
    }

    /** A key pair and certificate for host, trusted by this JVM from now on. */
    private SSLContext certify() throws Exception {
        File store = File.createTempFile("recommend-site", ".p12");
        store.delete();
        Process keytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair",
                "-alias", "site", "-keyalg", "RSA", "-keysize", "2048", "-validity", "2", "-dname", "CN=" + host,
                "-ext", "SAN=dns:" + host, "-storetype", "PKCS12", "-keystore", store.getPath(),
                "-storepass", PASSWORD, "-keypass", PASSWORD).redirectErrorStream(true).start();
        String output = new String(keytool.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        if (keytool.waitFor() != 0) {
            throw new IOException("keytool: " + output);
        }
        store.deleteOnExit();
        System.setProperty("javax.net.ssl.trustStore", store.getPath());
        System.setProperty("javax.net.ssl.trustStorePassword", PASSWORD);
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(store)) {
            keys.load(in, PASSWORD.toCharArray());
        }
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(keys, PASSWORD.toCharArray());
        TrustManagerFactory trustManagers = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        trustManagers.init(keys);
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(keyManagers.getKeyManagers(), trustManagers.getTrustManagers(), null);
        return context;
    }

    private static Thread daemon(Runnable task) {
        Thread thread = new Thread(task, "recommend-site");
        thread.setDaemon(true);
        return thread;
    }

    /** The proxy: a CONNECT to host:443 is tunnelled to the server, anything else refused. */
    private void acceptTunnels() {
        while (!proxy.isClosed()) {
            try {
                Socket client = proxy.accept();
                daemon(() -> tunnel(client)).start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private void tunnel(Socket client) {
        try {
            InputStream in = client.getInputStream();
            String request = readHead(in);
            String[] line = request.split("\r\n", 2)[0].split(" ");
            OutputStream out = client.getOutputStream();
            if (line.length < 2 || !line[0].equals("CONNECT") || !line[1].equalsIgnoreCase(host + ":443")) {
                out.write("HTTP/1.1 502 Bad Gateway\r\nContent-Length: 0\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
                client.close();
                return;
            }
            Socket upstream = new Socket(InetAddress.getLoopbackAddress(), server.getAddress().getPort());
            out.write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
            out.flush();
            daemon(() -> pipe(upstream, client)).start();
            pipe(client, upstream);
        } catch (IOException e) {
            closeQuietly(client);
        }
    }

    private static String readHead(InputStream in) throws IOException {
        ByteArrayOutputStream head = new ByteArrayOutputStream();
        int matched = 0;
        while (matched < 4) {
            int b = in.read();
            if (b < 0) {
                throw new IOException("closed");
            }
            head.write(b);
            matched = (b == "\r\n\r\n".charAt(matched)) ? matched + 1 : (b == '\r' ? 1 : 0);
        }
        return head.toString(StandardCharsets.US_ASCII);
    }

    private static void pipe(Socket from, Socket to) {
        try {
            from.getInputStream().transferTo(to.getOutputStream());
        } catch (IOException ignored) {
        } finally {
            closeQuietly(from);
            closeQuietly(to);
        }
    }

    private static void closeQuietly(Socket socket) {
        try {
            socket.close();
        } catch (IOException ignored) {
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
            if (path.equals("/search/pins/")) {
                searchPage(exchange, query.getOrDefault("q", ""));
            } else if (path.equals("/resource/BaseSearchResource/get/")) {
                searchResource(exchange, query);
            } else if (path.startsWith("/media/")) {
                media(exchange, path.substring("/media/".length()));
            } else {
                send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private void searchPage(HttpExchange exchange, String keyword) throws Exception {
        String token = Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
        tokens.add(token);
        exchange.getResponseHeaders().add("Set-Cookie", "csrftoken=" + token + "; Path=/");
        List<File> found = search(keyword);
        JSONObject pins = new JSONObject();
        for (JSONObject pin : pins(found, 25)) {
            pins.put(pin.getString("id"), pin);
        }
        JSONObject resource = new JSONObject().put("nextBookmark", bookmark(found.size(), 25));
        JSONObject redux = new JSONObject()
                .put("pins", pins)
                .put("resources", new JSONObject().put("BaseSearchResource",
                        new JSONObject().put("query=" + keyword, resource)));
        String props = new JSONObject().put("initialReduxState", redux).toString().replace("</", "<\\/");
        String html = "<!DOCTYPE html><html><head><title>" + escape(keyword) + "</title></head><body>"
                + "<div id=\"app\"></div><script id=\"__PWS_INITIAL_PROPS__\" type=\"application/json\">" + props
                + "</script></body></html>";
        send(exchange, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    private void searchResource(HttpExchange exchange, Map<String, String> query) throws Exception {
        String token = exchange.getRequestHeaders().getFirst("x-csrftoken");
        String cookie = exchange.getRequestHeaders().getFirst("cookie");
        if (token == null || !tokens.contains(token) || cookie == null || !cookie.contains("csrftoken=" + token)) {
            JSONObject error = new JSONObject().put("resource_response",
                    new JSONObject().put("status", "failure").put("message", "CSRF token missing or incorrect"));
            send(exchange, 403, "application/json", error.toString().getBytes(StandardCharsets.UTF_8));
            return;
        }
        JSONObject options = new JSONObject(query.getOrDefault("data", "{}")).optJSONObject("options");
        String keyword = options != null ? options.optString("query") : "";
        int pageSize = options != null ? options.optInt("page_size", 25) : 25;
        JSONArray bookmarks = options != null ? options.optJSONArray("bookmarks") : null;
        List<File> found = search(keyword);
        int from = bookmarks == null ? 0 : bookmarks.optString(0).startsWith("page-")
                ? Math.min(found.size(), Integer.parseInt(bookmarks.optString(0).substring(5))) : found.size();
        JSONObject body = new JSONObject().put("resource_response", new JSONObject()
                .put("status", "success")
                .put("data", new JSONObject().put("results", new JSONArray(pins(found.subList(from, found.size()), pageSize))))
                .put("bookmark", bookmark(found.size(), from + pageSize)));
        send(exchange, 200, "application/json", body.toString().getBytes(StandardCharsets.UTF_8));
    }

    private void media(HttpExchange exchange, String name) throws IOException {
        File file = new File(folder, URLDecoder.decode(name, "UTF-8"));
        if (name.contains("/") || !file.isFile()) {
            send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        send(exchange, 200, mimeType(file), java.nio.file.Files.readAllBytes(file.toPath()));
    }

    /** The folder's images and videos that have a word of their name starting with keyword, by name. */
    private List<File> search(String keyword) {
        String wanted = keyword.trim().toLowerCase(Locale.ROOT);
        File[] files = folder.listFiles();
        List<File> found = new ArrayList<>();
        if (files == null || wanted.isEmpty()) {
            return found;
        }
        Arrays.sort(files);
        for (File file : files) {
            String type = mimeType(file);
            if (!type.startsWith("image/") && !type.startsWith("video/")) {
                continue;
            }
            String name = file.getName().toLowerCase(Locale.ROOT);
            name = name.substring(0, Math.max(0, name.lastIndexOf('.')));
            for (String word : name.split("[^\\p{L}\\p{N}]+")) {
                if (word.startsWith(wanted)) {
                    found.add(file);
                    break;
                }
            }
        }
        return found;
    }

    /** One pin node per file, the first count of them: an image under images, a video under videos. */
    private List<JSONObject> pins(List<File> files, int count) throws Exception {
        List<JSONObject> pins = new ArrayList<>();
        for (File file : files.subList(0, Math.min(count, files.size()))) {
            String url = "https://" + host + "/media/" + URLEncoder.encode(file.getName(), "UTF-8").replace("+", "%20");
            JSONObject size = new JSONObject().put("url", url);
            int[] dimensions = imageSize(file);
            if (dimensions != null) {
                size.put("width", dimensions[0]).put("height", dimensions[1]);
            }
            String id = String.valueOf(Math.abs((long) file.getName().hashCode()) + 1_000_000_000L);
            JSONObject pin = new JSONObject().put("id", id).put("description", file.getName());
            if (mimeType(file).startsWith("video/")) {
                pin.put("videos", new JSONObject().put("video_list", new JSONObject().put("V_ORIG", size)));
            } else {
                pin.put("images", new JSONObject().put("orig", size));
            }
            pins.add(pin);
        }
        return pins;
    }

    /** Width and height of an image that ImageIO reads, else null (videos, unknown formats). */
    private static int[] imageSize(File file) {
        try (ImageInputStream in = ImageIO.createImageInputStream(file)) {
            java.util.Iterator<ImageReader> readers = in == null ? null : ImageIO.getImageReaders(in);
            if (readers == null || !readers.hasNext()) {
                return null;
            }
            ImageReader reader = readers.next();
            try {
                reader.setInput(in);
                return new int[] {reader.getWidth(0), reader.getHeight(0)};
            } finally {
                reader.dispose();
            }
        } catch (IOException e) {
            return null;
        }
    }

    /** The bookmark of the page that starts at next: its offset, or the end mark past the last file. */
    private static String bookmark(int total, int next) {
        return total > next ? "page-" + next : "-end-";
    }

    private static String mimeType(File file) {
        String name = file.getName().toLowerCase(Locale.ROOT);
        if (name.endsWith(".mp4")) {
            return "video/mp4";
        }
        String type = URLConnection.guessContentTypeFromName(name);
        return type != null ? type : "application/octet-stream";
    }

    private static Map<String, String> query(String raw) throws IOException {
        Map<String, String> values = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                values.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return values;
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
