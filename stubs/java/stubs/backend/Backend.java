/*
 * Stand-in for the app's backend, the server behind cn.garberio.lafengbao.model.http.HttpApi (the
 * app's setting is http://127.0.0.1:8086/), and for the Aliyun OSS bucket the app uploads pictures
 * to. The real ones can't be had. It keeps everything in memory.
 *
 * Wire: every HttpApi method is a POST to /api/<method name> with form fields named as HttpApi's
 * @Field names. Success is 200 with the result as JSON (the POJO field names), or an empty body
 * for a Void result. Failure is a non-2xx status with {"code": int, "msg": "..."}; 401 when the
 * header "Authorization: lafengbao <Base64(uid:token)>" is missing or does not match the user.
 * Any other path is the OSS bucket: PUT /<bucket>/<key> stores the bytes, GET gives them back.
 *
 * Use: Backend.start(port) in-process (tests), or main for a person: it listens on 8086 and reads
 * console commands (approve <uid>, refuse <uid> <reason>, list, quit).
 */
package stubs.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class Backend {

    /** The OSS bucket name handed out by fetchOss. */
    public static final String BUCKET = "lafengbao";

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private static Backend running;

    private final HttpServer server;
    private final int port;
    private final Api api;
    /** OSS objects by decoded path (/bucket/key), with their content types. */
    private final Map<String, byte[]> objects = new HashMap<>();
    private final Map<String, String> types = new HashMap<>();

    private Backend(int port) throws IOException {
        this.port = port;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        api = new Api(this);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                try {
                    serve(exchange);
                } catch (RuntimeException e) {
                    e.printStackTrace();
                    reply(exchange, 500, json(error(500, "服务异常")));
                } finally {
                    exchange.close();
                }
            }
        });
        ExecutorService executor = Executors.newCachedThreadPool(new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread t = new Thread(r, "backend");
                t.setDaemon(true);
                return t;
            }
        });
        server.setExecutor(executor);
        server.start();
        log("listening on " + base());
    }

    /**
     * Starts the stand-in on 127.0.0.1:port; a second call returns the running instance.
     */
    public static synchronized Backend start(int port) {
        if (running == null) {
            try {
                running = new Backend(port);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return running;
    }

    /** Stops the running stand-in, if any, so that another can take its port. */
    public static synchronized void stop() {
        if (running != null) {
            running.server.stop(0);
            running = null;
        }
    }

    public static void main(String[] args) throws IOException {
        Backend backend = start(8086);
        System.out.println("commands: approve <uid> | refuse <uid> <reason> | list | quit");
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String line;
        while ((line = in.readLine()) != null) {
            String[] words = line.trim().split("\\s+", 3);
            try {
                if (words[0].equals("approve") && words.length >= 2) {
                    backend.approve(Integer.parseInt(words[1]));
                } else if (words[0].equals("refuse") && words.length >= 3) {
                    backend.refuse(Integer.parseInt(words[1]), words[2]);
                } else if (words[0].equals("list")) {
                    System.out.println(backend.api.applications());
                } else if (words[0].equals("quit")) {
                    break;
                } else if (!words[0].isEmpty()) {
                    System.out.println("commands: approve <uid> | refuse <uid> <reason> | list | quit");
                }
            } catch (RuntimeException e) {
                System.out.println(e.getMessage());
            }
        }
        backend.server.stop(0);
    }

    /** The port it listens on. */
    public int getPort() {
        return port;
    }

    /** The last SMS code sent to a phone (any purpose), or null. */
    public String lastCode(String phone) {
        return api.lastCode(phone);
    }

    /** Approves the user's application: status 1, and the user's role becomes 2. */
    public void approve(int uid) {
        api.approve(uid);
    }

    /** Refuses the user's application: status 2 with the reason. */
    public void refuse(int uid, String reason) {
        api.refuse(uid, reason);
    }

    /** This server's own address, the OSS endpoint too. */
    String base() {
        return "http://127.0.0.1:" + port;
    }

    static void log(String line) {
        System.out.println("[backend] " + line);
    }

    synchronized void putObject(String path, byte[] bytes, String type) {
        objects.put(path, bytes);
        types.put(path, type);
    }

    private void serve(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getPath();
        byte[] body = read(exchange.getRequestBody());
        if (path.startsWith("/api/")) {
            if (!method.equals("POST")) {
                reply(exchange, 405, json(error(405, "请求方式错误")));
                return;
            }
            String name = path.substring("/api/".length());
            Req req = new Req(form(new String(body, StandardCharsets.UTF_8)),
                    authorized(exchange.getRequestHeaders().getFirst("Authorization")));
            try {
                Object result = api.call(name, req);
                log(name + " " + req.fields + " -> 200");
                reply(exchange, 200, result == null ? null : json(result));
            } catch (Fail f) {
                log(name + " " + req.fields + " -> " + f.status + " " + f.code + " " + f.getMessage());
                reply(exchange, f.status, json(error(f.code, f.getMessage())));
            }
        } else if (method.equals("PUT") && path.startsWith("/" + BUCKET + "/")) {
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            putObject(path, body, type == null ? "application/octet-stream" : type);
            log("oss PUT " + path + " (" + body.length + " bytes)");
            reply(exchange, 200, null);
        } else if (method.equals("GET")) {
            byte[] bytes;
            String type;
            synchronized (this) {
                bytes = objects.get(path);
                type = types.get(path);
            }
            if (bytes == null) {
                exchange.sendResponseHeaders(404, -1);
                return;
            }
            exchange.getResponseHeaders().set("Content-Type", type);
            exchange.sendResponseHeaders(200, bytes.length);
            OutputStream out = exchange.getResponseBody();
            out.write(bytes);
            out.close();
        } else {
            exchange.sendResponseHeaders(404, -1);
        }
    }

    /** The user id the Authorization header proves (uid:token known), or 0. */
    private int authorized(String header) {
        if (header == null || !header.startsWith("lafengbao ")) {
            return 0;
        }
        try {
            String pair = new String(Base64.getMimeDecoder().decode(header.substring("lafengbao ".length()).trim()),
                    StandardCharsets.UTF_8);
            int colon = pair.indexOf(':');
            int uid = Integer.parseInt(pair.substring(0, colon));
            return api.tokenMatches(uid, pair.substring(colon + 1)) ? uid : 0;
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private static JsonObject error(int code, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        return o;
    }

    private static String json(Object o) {
        return GSON.toJson(o);
    }

    private static void reply(HttpExchange exchange, int status, String json) throws IOException {
        if (json == null) {
            exchange.sendResponseHeaders(status, -1);
            return;
        }
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    /** Decodes a form-encoded body (a=1&b=x). */
    private static Map<String, String> form(String body) throws UnsupportedEncodingException {
        Map<String, String> fields = new HashMap<>();
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            fields.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
        return fields;
    }

    /** A failed call: the HTTP status and the {"code","msg"} body. */
    static final class Fail extends RuntimeException {
        final int status;
        final int code;

        Fail(int status, int code, String msg) {
            super(msg);
            this.status = status;
            this.code = code;
        }

        Fail(int code, String msg) {
            this(400, code, msg);
        }
    }

    /** One call's form fields and the user its token proves (0: none). */
    static final class Req {
        final Map<String, String> fields;
        final int authUid;

        Req(Map<String, String> fields, int authUid) {
            this.fields = fields;
            this.authUid = authUid;
        }

        String s(String key) {
            return fields.get(key);
        }

        int i(String key) {
            String v = fields.get(key);
            return v == null || v.isEmpty() ? 0 : Integer.parseInt(v.trim());
        }

        long l(String key) {
            String v = fields.get(key);
            return v == null || v.isEmpty() ? 0 : Long.parseLong(v.trim());
        }

        /** The logged-in user, or 401. */
        int user() {
            if (authUid == 0) {
                throw new Fail(401, 401, "登录已失效，请重新登录");
            }
            return authUid;
        }

        /** The int field naming the user the call acts for; 401 unless the token is that user's. */
        int user(String key) {
            int uid = i(key);
            if (authUid == 0 || authUid != uid) {
                throw new Fail(401, 401, "登录已失效，请重新登录");
            }
            return uid;
        }
    }
}
