package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import unnamed.AesCipher;

/**
 * Stand-in for the app's backend (which can't be had): routing, the q cipher and the answer
 * envelope. A request carries its whole query encrypted in one q parameter (GET query, form POST
 * or a multipart part), AES/ECB/PKCS5 with the app's AesCipher.key, Base64. An answer to such a
 * request is the envelope {code, msg, data} encrypted the same way; a request without q gets the
 * envelope in plain text. Paths are matched after the "Web/Mobile/" prefix of the mobile web URL
 * (or after "/"); unknown paths answer 404. Paths under "/files/" and "/common/" get the files of
 * the data folder's files/ (the update package, books, pictures) and common/ (web pages) as they
 * are.
 */
public class Server {

    public static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    /**
     * One call: the decrypted params, the uploaded files and whether it came encrypted.
     */
    public static final class Request {
        public final String path;
        public final Map<String, String> params = new LinkedHashMap<>();
        public final Map<String, byte[]> files = new HashMap<>();
        public boolean encrypted;

        public Request(String path) {
            this.path = path;
        }

        public String param(String key, String def) {
            String value = params.get(key);
            return value == null || value.isEmpty() ? def : value;
        }

        public int intParam(String key, int def) {
            try {
                return Integer.parseInt(params.get(key).trim());
            } catch (Exception e) {
                return def;
            }
        }
    }

    /**
     * The envelope: code 0 is success; data is an object, an array or a string. A raw answer is
     * its data alone, in plain text.
     */
    public static final class Answer {
        public final int code;
        public final String msg;
        public final JsonElement data;
        public boolean raw;

        public Answer(int code, String msg, JsonElement data) {
            this.code = code;
            this.msg = msg;
            this.data = data;
        }

        public static Answer ok(JsonElement data) {
            return new Answer(0, "ok", data);
        }

        public static Answer fail(int code, String msg) {
            return new Answer(code, msg, null);
        }

        public static Answer raw(JsonElement data) {
            Answer answer = ok(data);
            answer.raw = true;
            return answer;
        }
    }

    public interface Handler {
        Answer handle(Request request) throws Exception;
    }

    public final Data data;
    public final Map<String, Handler> routes = new HashMap<>();
    /** The account calls, with what they keep (users, verification codes). */
    public final AccountApi accounts;
    public HttpServer http;
    public ExecutorService executor;

    public Server(File dataDir) {
        this.data = new Data(dataDir);
        StartApi.register(this);
        HomeApi.register(this);
        LiveApi.register(this);
        AdsApi.register(this);
        VodApi.register(this);
        CatalogApi.register(this);
        SearchApi.register(this);
        AppsApi.register(this);
        ContentApi.register(this);
        accounts = AccountApi.register(this);
        PayApi.register(this);
    }

    public void route(String name, Handler handler) {
        routes.put(name, handler);
    }

    /**
     * Listens on localhost; port 0 takes a free one (see port()).
     */
    public Server start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        executor = Executors.newCachedThreadPool();
        http.setExecutor(executor);
        http.createContext("/", this::serve);
        http.createContext("/feed/", exchange -> SearchApi.sendFeed(this, exchange));
        http.start();
        return this;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /**
     * The base URL the app takes as its server address (ServerConfig.baseUrl).
     */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        if (http != null) {
            http.stop(0);
            executor.shutdownNow();
            http = null;
        }
    }

    public void serve(HttpExchange exchange) throws IOException {
        try {
            // the app joins its base URL and "/common/..." with two slashes, which reads as an
            // authority
            URI uri = exchange.getRequestURI();
            String path = (uri.getScheme() == null && uri.getRawAuthority() != null ? "/" + uri.getRawAuthority() : "")
                    + uri.getRawPath();
            if (path.startsWith("/files/") || path.startsWith("/common/")) {
                sendFile(exchange, path.substring(1));
                return;
            }
            String name = path.startsWith("/Web/Mobile/") ? path.substring("/Web/Mobile/".length())
                    : path.startsWith("/Web/") ? path.substring("/Web/".length()) : path.substring(1);
            Handler handler = routes.get(name);
            if (handler == null && name.lastIndexOf('/') > 0) {
                // a route ending in "/" takes the paths under it (live_back/<epgId>)
                handler = routes.get(name.substring(0, name.lastIndexOf('/') + 1));
            }
            if (handler == null) {
                send(exchange, 404, "not found");
                return;
            }
            Request request = new Request(name);
            readParams(exchange, request);
            Answer answer = handler.handle(request);
            if (answer == null) {
                send(exchange, 404, "not found");
                return;
            }
            if (answer.raw) {
                send(exchange, 200, Server.GSON.toJson(answer.data));
                return;
            }
            JsonObject envelope = new JsonObject();
            envelope.addProperty("code", answer.code);
            envelope.addProperty("msg", answer.msg == null ? "" : answer.msg);
            if (answer.data != null && !answer.data.isJsonNull()) {
                envelope.add("data", answer.data);
            }
            String text = Server.GSON.toJson(envelope);
            send(exchange, 200, request.encrypted ? encrypt(text) : text);
        } catch (IllegalArgumentException e) {
            send(exchange, 400, "bad request: " + e.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
            send(exchange, 500, "error: " + e);
        } finally {
            exchange.close();
        }
    }

    public static void send(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /**
     * A file of the data folder's files/ or common/ (the web pages) as it is (the update package
     * the app downloads); 404 when there is none or the name leaves that folder.
     */
    public void sendFile(HttpExchange exchange, String name) throws IOException {
        File dir = new File(data.dir, name.substring(0, name.indexOf('/'))).getCanonicalFile();
        File file = new File(dir, URLDecoder.decode(name.substring(name.indexOf('/') + 1), StandardCharsets.UTF_8)).getCanonicalFile();
        if (!file.isFile() || !file.getPath().startsWith(dir.getPath() + File.separator)) {
            send(exchange, 404, "not found");
            return;
        }
        byte[] bytes = Files.readAllBytes(file.toPath());
        exchange.getResponseHeaders().set("Content-Type", name.endsWith(".html") ? "text/html; charset=utf-8" : "application/octet-stream");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /**
     * Params of the URL query and of a form or multipart body. A q param is decrypted and its
     * plain query (joined by the app without URL encoding) gives the params; a q inside that
     * (LiveChannel through the native path is wrapped twice) is opened the same way, and its
     * params come first.
     */
    public static void readParams(HttpExchange exchange, Request request) throws IOException {
        Map<String, String> outer = new LinkedHashMap<>();
        String query = exchange.getRequestURI().getRawQuery();
        if (query != null) {
            parseForm(query, outer);
        }
        if ("POST".equalsIgnoreCase(exchange.getRequestMethod())) {
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            byte[] body = readAll(exchange.getRequestBody());
            if (type != null && type.toLowerCase().startsWith("multipart/")) {
                parseMultipart(type, body, outer, request.files);
            } else {
                parseForm(new String(body, StandardCharsets.UTF_8), outer);
            }
        }
        String q = outer.remove("q");
        if (q == null) {
            request.params.putAll(outer);
            return;
        }
        request.encrypted = true;
        Map<String, String> plain = new LinkedHashMap<>();
        parsePlain(decryptParam(q), plain);
        String inner = plain.remove("q");
        if (inner != null) {
            parsePlain(decryptParam(URLDecoder.decode(inner, StandardCharsets.UTF_8)), request.params);
        }
        for (Map.Entry<String, String> entry : plain.entrySet()) {
            request.params.putIfAbsent(entry.getKey(), entry.getValue());
        }
        for (Map.Entry<String, String> entry : outer.entrySet()) {
            request.params.putIfAbsent(entry.getKey(), entry.getValue());
        }
    }

    public static String decryptParam(String cipherText) {
        if (cipherText.trim().isEmpty()) {
            return "";
        }
        try {
            return decrypt(cipherText);
        } catch (Exception e) {
            throw new IllegalArgumentException("q does not decrypt");
        }
    }

    // k=v pairs, URL-encoded.
    public static void parseForm(String text, Map<String, String> into) {
        for (String part : text.split("&")) {
            if (part.isEmpty()) {
                continue;
            }
            int eq = part.indexOf('=');
            String key = eq < 0 ? part : part.substring(0, eq);
            String value = eq < 0 ? "" : part.substring(eq + 1);
            into.putIfAbsent(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    // k=v pairs as the app joins them before encrypting: not URL-encoded, first pair of a key wins.
    public static void parsePlain(String text, Map<String, String> into) {
        for (String part : text.split("&")) {
            if (part.isEmpty()) {
                continue;
            }
            int eq = part.indexOf('=');
            into.putIfAbsent(eq < 0 ? part : part.substring(0, eq), eq < 0 ? "" : part.substring(eq + 1));
        }
    }

    public static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
        return out.toByteArray();
    }

    /**
     * Parts of a multipart body: text parts go to params, parts with a filename to files.
     */
    public static void parseMultipart(String contentType, byte[] body, Map<String, String> params, Map<String, byte[]> files) {
        int at = contentType.indexOf("boundary=");
        if (at < 0) {
            throw new IllegalArgumentException("multipart without boundary");
        }
        String boundary = contentType.substring(at + "boundary=".length()).replace("\"", "").trim();
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delimiter, 0);
        while (pos >= 0) {
            int start = pos + delimiter.length;
            if (start + 2 > body.length || (body[start] == '-' && body[start + 1] == '-')) {
                break;
            }
            start += 2;
            int next = indexOf(body, delimiter, start);
            if (next < 0) {
                break;
            }
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headerEnd < 0 || headerEnd > next) {
                break;
            }
            String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
            int contentStart = headerEnd + 4;
            int contentEnd = next - 2;
            byte[] content = new byte[Math.max(0, contentEnd - contentStart)];
            System.arraycopy(body, contentStart, content, 0, content.length);
            String name = headerValue(headers, "name");
            String filename = headerValue(headers, "filename");
            if (name != null) {
                if (filename != null) {
                    files.put(name, content);
                    params.putIfAbsent(name + ".filename", filename);
                } else {
                    params.putIfAbsent(name, new String(content, StandardCharsets.UTF_8));
                }
            }
            pos = next;
        }
    }

    public static String headerValue(String headers, String key) {
        for (String line : headers.split("\r\n")) {
            if (!line.toLowerCase().startsWith("content-disposition:")) {
                continue;
            }
            for (String field : line.split(";")) {
                String f = field.trim();
                if (f.startsWith(key + "=")) {
                    return f.substring(key.length() + 1).replace("\"", "");
                }
            }
        }
        return null;
    }

    public static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    // The app's AesCipher on the plain JVM: PKCS7 padding is PKCS5 padding for AES.
    public static Cipher cipher(int mode) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(AesCipher.key, "AES"));
        return cipher;
    }

    public static String encrypt(String text) throws Exception {
        byte[] bytes = cipher(Cipher.ENCRYPT_MODE).doFinal(text.getBytes(StandardCharsets.UTF_8));
        return Base64.getEncoder().encodeToString(bytes);
    }

    /**
     * Takes the app's Base64 with line breaks (Base64.DEFAULT) too, and a '+' that arrived as a
     * space.
     */
    public static String decrypt(String base64) throws Exception {
        byte[] bytes = Base64.getMimeDecoder().decode(base64.replace(' ', '+'));
        return new String(cipher(Cipher.DECRYPT_MODE).doFinal(bytes), StandardCharsets.UTF_8);
    }

    /**
     * Args: port (0 or none = a free one), data folder (default stubs/server/data).
     */
    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        File dir = new File(args.length > 1 ? args[1] : "stubs/server/data");
        Server server = new Server(dir).start(port);
        System.out.println("stand-in server on " + server.baseUrl() + " data " + dir.getAbsolutePath());
    }
}
