package localserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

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
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the servers the app talks to (its backend, the book store, a novel site, Baidu / 360 search,
 * Aliyun OSS and the ad server), answered on this machine from the data set in stubs/data.
 * The app reaches it through the JVM's http.proxyHost / http.proxyPort (see {@link #useAsProxy()}): requests keep
 * their URLs, and the server answers by Host and path. Every answer is computed from the request and the data.
 */
public class LocalServer {
    /** The novel site whose pages the shipped rule (/system/rule) parses. */
    public static final String SITE = "www.novelsite.example";

    private final HttpServer server;
    private final ServerSocket front;
    /** The data set (books.json) the answers are computed from. */
    public final JsonObject data;
    private final List<JsonObject> books = new ArrayList<>();
    /** Objects put into the OSS stand-in, by bucket/key. */
    private final Map<String, byte[]> objects = new ConcurrentHashMap<>();
    /** Security tokens the STS stand-in handed out, with the time each expires; OSS takes only these. */
    final Map<String, Long> tokens = new ConcurrentHashMap<>();
    /** Users recorded by /third/login.json, by platform/openid. */
    public final Map<String, JsonObject> users = new ConcurrentHashMap<>();
    /** Search keywords recorded by Recordsearchtimes.php, with their counts. */
    final Map<String, Integer> keywords = new ConcurrentHashMap<>();
    /** Feedback sent through /system/feedback.json. */
    final List<String> feedback = Collections.synchronizedList(new ArrayList<String>());
    /** The ad slots (space_id) asked for at /sdk/api_sdk.php. */
    public final List<String> adSlots = Collections.synchronizedList(new ArrayList<String>());
    /** Shelves saved by /cloud/save, by user id. */
    final Map<String, String> cloud = new ConcurrentHashMap<>();
    /** Server bookmarks (/mark/...), by user id. */
    final Map<String, java.util.Set<String>> marks = new ConcurrentHashMap<>();
    /** How often each store section was changed. */
    final Map<String, Integer> changes = new ConcurrentHashMap<>();

    public LocalServer(File dataDir, int port) throws IOException {
        data = JsonParser.parseString(new String(Files.readAllBytes(new File(dataDir, "books.json").toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
        for (JsonElement e : data.getAsJsonArray("books")) books.add(e.getAsJsonObject());
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        front = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
    }

    public static LocalServer start(File dataDir, int port) throws IOException {
        LocalServer s = new LocalServer(dataDir, port);
        s.server.start();
        Thread t = new Thread(s::relay, "local-server-relay");
        t.setDaemon(true);
        t.start();
        return s;
    }

    public int port() {
        return front.getLocalPort();
    }

    public void stop() {
        server.stop(0);
        try {
            front.close();
        } catch (IOException ignored) {
        }
    }

    /**
     * The port the app reaches relays each connection to the HTTP server, making the request line the one Android's
     * HttpURLConnection sends, which the HTTP server takes: the JVM's leaves out the "/" of a proxied URL with no path
     * ("GET http://host HTTP/1.1") and sends non-ASCII characters as raw UTF-8 bytes, where Android's sends
     * "http://host/" and percent-escapes. Every answer closes the connection, so each request comes on a new one and
     * its line is the first the relay reads.
     */
    private void relay() {
        while (!front.isClosed()) {
            try {
                Socket client = front.accept();
                Thread t = new Thread(() -> pass(client), "local-server-pass");
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private void pass(Socket client) {
        try (Socket c = client; Socket back = new Socket("127.0.0.1", server.getAddress().getPort())) {
            InputStream in = c.getInputStream();
            ByteArrayOutputStream line = new ByteArrayOutputStream();
            for (int b; (b = in.read()) >= 0 && b != '\n'; ) {
                if (b < 0x80) line.write(b);
                else line.writeBytes(String.format("%%%02X", b).getBytes(StandardCharsets.ISO_8859_1));
            }
            String first = new String(line.toByteArray(), StandardCharsets.ISO_8859_1).replaceFirst("^(\\S+ [a-z]+://[^/?#\\s]+)(?=[ ?])", "$1/");
            OutputStream out = back.getOutputStream();
            out.write((first + "\n").getBytes(StandardCharsets.ISO_8859_1));
            Thread up = new Thread(() -> {
                try {
                    copy(in, out);
                    back.shutdownOutput();
                } catch (IOException ignored) {
                }
            }, "local-server-up");
            up.setDaemon(true);
            up.start();
            copy(back.getInputStream(), c.getOutputStream());
        } catch (IOException ignored) {
        }
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
            out.flush();
        }
    }

    /** Points the JVM's HTTP (OkHttp, HttpURLConnection, jsoup) and the ad SDK's base URL at this server. */
    public void useAsProxy() {
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port()));
        System.setProperty("http.nonProxyHosts", "");
        System.setProperty("landatec.ads.base", "http://api.example");
        System.setProperty("pocketbook.cloud", "http://app.readerapp.example/cloud/list");
    }

    /** Starts the server on the port given (default 8089) and keeps it running. */
    public static void main(String[] args) throws IOException {
        LocalServer s = start(new File(args.length > 1 ? args[1] : "stubs/data"), args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        System.out.println("local server on 127.0.0.1:" + s.port());
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            URI uri = ex.getRequestURI();
            String host = uri.getHost() != null ? uri.getHost() : ex.getRequestHeaders().getFirst("Host");
            if (host == null) host = "";
            host = host.replaceAll(":\\d+$", "");
            Map<String, String> q = params(uri.getRawQuery());
            byte[] body = read(ex.getRequestBody());
            if ("POST".equals(ex.getRequestMethod()) && !host.contains("aliyuncs")) q.putAll(params(new String(body, StandardCharsets.UTF_8)));
            // Only the x-oss-security-token header is checked here, and a valid token is enough.
            // Aliyun OSS also verifies the signature in the Authorization header and rejects a
            // request whose signature does not match.
            Reply r = host.endsWith("aliyuncs.com") && !tokenValid(ex.getRequestHeaders().getFirst("x-oss-security-token"))
                    ? ossError(403, "InvalidSecurityToken", "The security token you provided is invalid.")
                    : route(ex.getRequestMethod(), host, uri.getPath() == null ? "/" : uri.getPath(), q, body);
            ex.getResponseHeaders().set("Content-Type", r.type);
            ex.getResponseHeaders().set("Connection", "close"); // the next request comes on a new connection, see pass()
            for (Map.Entry<String, String> h : r.headers.entrySet()) ex.getResponseHeaders().set(h.getKey(), h.getValue());
            boolean head = "HEAD".equals(ex.getRequestMethod());
            ex.sendResponseHeaders(r.code, head || r.body.length == 0 ? -1 : r.body.length);
            if (!head && r.body.length > 0) {
                try (OutputStream o = ex.getResponseBody()) {
                    o.write(r.body);
                }
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            ex.sendResponseHeaders(500, -1);
        } finally {
            ex.close();
        }
    }

    static class Reply {
        int code = 200;
        String type = "application/json; charset=utf-8";
        byte[] body = new byte[0];
        Map<String, String> headers = new LinkedHashMap<>();

        Reply(int code, String type, String body) {
            this.code = code;
            this.type = type;
            this.body = body.getBytes(StandardCharsets.UTF_8);
        }
    }

    static Reply json(Object o) {
        return new Reply(200, "application/json; charset=utf-8", o instanceof JsonElement ? o.toString() : new Gson().toJson(o));
    }

    static Reply html(String s) {
        return new Reply(200, "text/html; charset=utf-8", "<html><head><meta charset=\"utf-8\"></head><body>" + s + "</body></html>");
    }

    static Reply file(InputStream in, String type) {
        if (in == null) return notFound();
        try (InputStream i = in) {
            Reply r = new Reply(200, type, "");
            r.body = read(i);
            return r;
        } catch (IOException e) {
            return notFound();
        }
    }

    static Reply notFound() {
        return new Reply(404, "text/plain", "not found");
    }

    Reply route(String method, String host, String path, Map<String, String> q, byte[] body) {
        if (host.endsWith("aliyuncs.com")) return oss(method, host, path, body);
        if (host.endsWith(".storage.example")) return sts();
        if (host.equals(SITE)) return site(path, q);
        if (host.equals("www.baidu.com")) return baidu(q.get("wd"), q.containsKey("pn") ? Integer.parseInt(q.get("pn")) : 0);
        if (host.equals("www.so.com")) return so(q.get("q"), q.containsKey("pn") ? (Integer.parseInt(q.get("pn")) - 1) * 10 : 0);
        if (host.equals("unionsug.baidu.com")) return suggest(q.get("wd"));
        if (host.equals("down.fonts.example") && path.endsWith(".ttf")) {
            // a font Robolectric's native runtime ships on the classpath: a serif one for the Serif fonts, a sans one else
            return file(LocalServer.class.getResourceAsStream("/fonts/" + (path.contains("Serif") ? "NotoSerif-Regular.ttf" : "DroidSans.ttf")), "font/ttf");
        }
        if (path.endsWith(".apk")) { // the app's package as the build writes it (its manifest and resources)
            try {
                return file(new FileInputStream("target/resources.ap_"), "application/vnd.android.package-archive");
            } catch (IOException e) {
                return notFound();
            }
        }
        if (path.startsWith("/sdk/api_sdk.php")) {
            adSlots.add(s(JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject(), "space_id"));
            return json(noAd());
        }
        if (path.endsWith(".html") && data.getAsJsonObject("pages").has(path)) return html(s(data.getAsJsonObject("pages"), path));
        return backend(path, q);
    }

    // ---- the app's backend and book store ----

    Reply backend(String path, Map<String, String> q) {
        JsonObject b;
        switch (path) {
            case "/info.json": {
                JsonObject o = new JsonObject();
                o.add("ctrl", data.get("ctrl"));
                return json(o);
            }
            case "/system/version.json": {
                JsonObject o = new JsonObject();
                o.add("android", data.get("version"));
                return json(o);
            }
            case "/system/rule":
                return rules(q);
            case "/system/site.json": {
                JsonArray a = new JsonArray();
                for (JsonElement e : data.getAsJsonArray("sites")) {
                    JsonObject r = e.getAsJsonObject(), s = new JsonObject();
                    s.addProperty("id", s(r, "site"));
                    s.addProperty("key", s(r, "site"));
                    s.addProperty("name", s(r, "name"));
                    s.addProperty("url", s(r, "url"));
                    s.addProperty("isoriginal", s(r, "isoriginal"));
                    a.add(s);
                }
                return json(a);
            }
            case "/system/addurl":
            case "/system/feedback.json":
                feedback.add(q.containsKey("url") ? q.get("url") : q.get("content"));
                return json(status("success"));
            case "/third/login.json":
                return login(q);
            case "/qqun/": {
                JsonObject o = new JsonObject();
                o.add("qqun", data.get("qqun"));
                return json(o);
            }
            case "/koudai/cover/update2.json":
                return json(data.get("show"));
            case "/cloud/koudaipro/bankey.json":
                return json(data.get("bankey"));
            case "/cloud/koudaipro/android2/fenleilist.json":
                return json(data.get("fenleilist"));
            case "/cover/url.json":
                return json(data.get("find"));
            case "/news/list.json":
                return json(data.get("news"));
            case "/so.php": {
                JsonArray a = new JsonArray();
                for (JsonElement e : data.getAsJsonArray("sites")) {
                    JsonObject r = e.getAsJsonObject(), s = new JsonObject();
                    s.addProperty("name", s(r, "name"));
                    s.addProperty("type", s(r, "site"));
                    s.addProperty("url", s(r, "searchUrl"));
                    a.add(s);
                }
                return json(a);
            }
            case "/search/hot/":
                return json(hotWords());
            case "/Recordsearchtimes.php": {
                String k = q.get("keywords");
                if (k != null) keywords.merge(k, 1, Integer::sum);
                return json(new JsonArray());
            }
            case "/cloud/save":
                cloud.put(q.get("user_id"), q.get("data"));
                return json(status("success"));
            case "/cloud/list": {
                JsonObject o = new JsonObject();
                String saved = cloud.get(q.get("user_id"));
                o.add("data", saved == null ? new JsonArray() : JsonParser.parseString(saved));
                return json(o);
            }
            // the server's book store
            case "/book/info":
                b = book(q.get("id"));
                return b == null ? notFound() : json(detail(b));
            case "/book/chapter/list":
                b = book(q.get("bookId"));
                return b == null ? notFound() : json(directory(b));
            case "/book/chapter/detail": {
                b = book(q.get("bookId"));
                int c = b == null ? -1 : Integer.parseInt(q.get("chapterId")) % 1000 - 1;
                if (c < 0 || c >= b.getAsJsonArray("chapters").size()) return notFound();
                return new Reply(200, "text/plain; charset=utf-8", s(b.getAsJsonArray("chapters").get(c).getAsJsonObject(), "text"));
            }
            case "/book/category": {
                JsonArray a = new JsonArray();
                for (JsonElement e : data.getAsJsonArray("categories")) {
                    JsonObject c = e.getAsJsonObject().deepCopy();
                    List<JsonObject> in = inCategory(s(c, "id"));
                    c.addProperty("counts", in.size());
                    if (!in.isEmpty()) c.addProperty("cover", cover(in.get(0)));
                    a.add(c);
                }
                return json(a);
            }
            case "/book/list": {
                List<JsonObject> in = inCategory(q.get("cateId"));
                int page = q.containsKey("page") ? Integer.parseInt(q.get("page")) : 1, size = 20;
                JsonArray a = new JsonArray();
                for (int i = (page - 1) * size; i >= 0 && i < in.size() && i < page * size; i++) a.add(detail(in.get(i)));
                return json(a);
            }
            case "/store": {
                JsonArray info = new JsonArray();
                for (JsonElement e : data.getAsJsonArray("store")) {
                    JsonObject sec = e.getAsJsonObject().deepCopy();
                    sec.add("books", section(s(sec, "key"), 0));
                    info.add(sec);
                }
                JsonObject o = new JsonObject();
                o.add("info", info);
                return json(o);
            }
            case "/store/change":
                return json(section(q.get("key"), changes.merge(String.valueOf(q.get("key")), 1, Integer::sum)));
            // the older server API: books in the shape of bean.Book
            case "/search/index.json":
                return json(oldBooks(find(q.get("searchkey"))));
            case "/novel/author.json": {
                List<JsonObject> found = new ArrayList<>();
                for (JsonObject x : books) if (s(x, "author").equals(q.get("author"))) found.add(x);
                return json(oldBooks(found));
            }
            case "/novel/multi.json": {
                List<JsonObject> found = new ArrayList<>();
                for (String id : String.valueOf(q.get("novelids")).split(",")) if (book(id) != null) found.add(book(id));
                return json(oldBooks(found));
            }
            case "/novel/similar.json": {
                List<JsonObject> found = new ArrayList<>();
                JsonObject of = null;
                for (JsonObject x : books) if (s(x, "name").equals(q.get("novelname"))) of = x;
                for (JsonObject x : books) if (of != null && x != of && s(x, "categoryId").equals(s(of, "categoryId"))) found.add(x);
                return json(oldBooks(found));
            }
            case "/novel/list.json":
                return json(oldBooks(inCategory(q.get("category"))));
            case "/novel/category.json": {
                JsonArray a = new JsonArray();
                for (JsonElement e : data.getAsJsonArray("categories")) {
                    JsonObject c = e.getAsJsonObject(), t = new JsonObject();
                    t.addProperty("id", s(c, "id"));
                    t.addProperty("name", s(c, "majorName"));
                    t.addProperty("key", s(c, "id"));
                    t.addProperty("num", String.valueOf(inCategory(s(c, "id")).size()));
                    a.add(t);
                }
                return json(a);
            }
            case "/novel/dir.json": {
                b = book(q.get("novelid"));
                JsonArray a = new JsonArray();
                if (b != null) {
                    JsonArray ch = b.getAsJsonArray("chapters");
                    for (int i = 0; i < ch.size(); i++) {
                        JsonObject c = new JsonObject();
                        c.addProperty("bookId", s(b, "id"));
                        c.addProperty("siteid", q.get("siteid"));
                        c.addProperty("cid", String.valueOf(i + 1));
                        c.addProperty("name", s(ch.get(i).getAsJsonObject(), "title"));
                        c.addProperty("url", "http://" + SITE + "/book/" + s(b, "id") + "/" + (i + 1) + ".html");
                        a.add(c);
                    }
                }
                return json(a);
            }
            case "/chapter/same.json": {
                b = book(q.get("novelid"));
                JsonArray a = new JsonArray();
                if (b != null) {
                    for (JsonElement e : data.getAsJsonArray("sites")) {
                        JsonObject r = e.getAsJsonObject(), s = new JsonObject();
                        s.addProperty("id", s(b, "id"));
                        s.addProperty("siteid", s(r, "site"));
                        s.addProperty("sitename", s(r, "name"));
                        s.addProperty("name", s(b, "name"));
                        s.addProperty("time", s(b, "updated"));
                        s.addProperty("url", s(r, "bookInfoUrl").replace("%id", s(b, "id")));
                        a.add(s);
                    }
                }
                return json(a);
            }
            case "/rank/index.json":
                return json(data.get("rank"));
            case "/rank/info.json": {
                List<JsonObject> found = new ArrayList<>(books);
                if ("new".equals(q.get("key"))) found.sort((x, y) -> s(y, "updated").compareTo(s(x, "updated")));
                return json(oldBooks(found));
            }
            case "/mark/update.json":
                marks.computeIfAbsent(String.valueOf(q.get("userid")), k -> new java.util.LinkedHashSet<String>()).add(q.get("novelid"));
                return json(status("success"));
            case "/mark/remove.json": {
                java.util.Set<String> m = marks.get(String.valueOf(q.get("userid")));
                if (m != null) m.removeAll(java.util.Arrays.asList(String.valueOf(q.get("novelids")).split(",")));
                return json(status("success"));
            }
            case "/mark/list.json": {
                List<JsonObject> found = new ArrayList<>();
                for (String id : marks.getOrDefault(String.valueOf(q.get("userid")), Collections.<String>emptySet())) found.add(book(id));
                return json(oldBooks(found));
            }
            default:
                return notFound();
        }
    }

    List<JsonObject> inCategory(String id) {
        List<JsonObject> in = new ArrayList<>();
        for (JsonObject b : books) if (s(b, "categoryId").equals(id)) in.add(b);
        return in;
    }

    static String cover(JsonObject b) {
        return "http://" + SITE + "/cover/" + s(b, "id") + ".jpg";
    }

    /** A book as ui.book.BookDetailBean reads it. */
    static JsonObject detail(JsonObject b) {
        JsonObject d = new JsonObject();
        JsonArray ch = b.getAsJsonArray("chapters");
        d.addProperty("id", s(b, "id"));
        d.addProperty("bookName", s(b, "name"));
        d.addProperty("bookCover", cover(b));
        d.addProperty("author", s(b, "author"));
        d.addProperty("intro", s(b, "intro"));
        d.addProperty("majorName", s(b, "category"));
        int size = 0;
        for (JsonElement c : ch) size += s(c.getAsJsonObject(), "text").length();
        d.addProperty("size", size);
        d.addProperty("chapters", ch.size());
        d.addProperty("lastUpdate", s(b, "updated"));
        return d;
    }

    /** A book's chapters as ui.book.BookDirectoryBean reads them; a chapter id is the book id * 1000 + its order. */
    static JsonArray directory(JsonObject b) {
        JsonArray a = new JsonArray();
        JsonArray ch = b.getAsJsonArray("chapters");
        for (int i = 0; i < ch.size(); i++) {
            JsonObject c = new JsonObject();
            c.addProperty("bookId", s(b, "id"));
            c.addProperty("bookName", s(b, "name"));
            c.addProperty("chapterId", String.valueOf(Long.parseLong(s(b, "id")) * 1000 + i + 1));
            c.addProperty("chapterName", s(ch.get(i).getAsJsonObject(), "title"));
            c.addProperty("chapterOrder", i + 1);
            a.add(c);
        }
        return a;
    }

    /** The books of a store section, starting further along the section at each change. */
    JsonArray section(String key, int turn) {
        List<JsonObject> in = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("store")) {
            if (s(e.getAsJsonObject(), "key").equals(key)) {
                for (JsonElement id : e.getAsJsonObject().getAsJsonArray("ids")) in.add(book(id.getAsString()));
            }
        }
        JsonArray a = new JsonArray();
        for (int i = 0; i < in.size(); i++) a.add(detail(in.get((i + turn) % in.size())));
        return a;
    }

    /** Books in the shape of bean.Book. */
    static JsonArray oldBooks(List<JsonObject> list) {
        JsonArray a = new JsonArray();
        for (JsonObject b : list) {
            JsonArray ch = b.getAsJsonArray("chapters");
            JsonObject o = new JsonObject(), novel = new JsonObject(), author = new JsonObject(), cat = new JsonObject(), last = new JsonObject();
            o.addProperty("id", s(b, "id"));
            o.addProperty("name", s(b, "author"));
            o.addProperty("novel_name", s(b, "name"));
            o.addProperty("novel_cover", cover(b));
            o.addProperty("category_id", s(b, "categoryId"));
            o.addProperty("last_id", String.valueOf(ch.size()));
            o.addProperty("last_name", s(ch.get(ch.size() - 1).getAsJsonObject(), "title"));
            o.addProperty("last_time", s(b, "updated"));
            novel.addProperty("id", s(b, "id"));
            novel.addProperty("name", s(b, "name"));
            novel.addProperty("cover", cover(b));
            novel.addProperty("intro", s(b, "intro"));
            author.addProperty("name", s(b, "author"));
            cat.addProperty("id", s(b, "categoryId"));
            cat.addProperty("name", s(b, "category"));
            last.addProperty("id", String.valueOf(ch.size()));
            last.addProperty("name", s(ch.get(ch.size() - 1).getAsJsonObject(), "title"));
            last.addProperty("time", s(b, "updated"));
            o.add("novel", novel);
            o.add("author", author);
            o.add("category", cat);
            o.add("last", last);
            a.add(o);
        }
        return a;
    }

    Reply rules(Map<String, String> q) {
        JsonObject r = data.getAsJsonObject("rule").deepCopy();
        int version = r.get("version").getAsInt();
        if (String.valueOf(version).equals(q.get("version"))) return json(new JsonArray());
        r.add("rule", data.getAsJsonArray("sites"));
        return json(r);
    }

    List<String> hotWords() {
        List<String> words = new ArrayList<>();
        for (JsonObject b : books) words.add(s(b, "name"));
        return words;
    }

    Reply login(Map<String, String> q) {
        String key = q.get("platform") + "/" + q.get("openid");
        JsonObject u = users.get(key);
        if (u == null) {
            u = new JsonObject();
            u.addProperty("userid", String.valueOf(1000 + users.size() + 1));
            u.addProperty("name", q.get("name"));
            u.addProperty("avatar", q.get("avatar"));
            u.addProperty("platform", q.get("platform"));
            u.addProperty("openid", q.get("openid"));
            users.put(key, u);
        }
        return json(u);
    }

    static JsonObject status(String s) {
        JsonObject o = new JsonObject();
        o.addProperty("status", s);
        return o;
    }

    static JsonObject noAd() {
        JsonObject o = new JsonObject();
        o.addProperty("code", 1);
        o.addProperty("message", "no ad");
        return o;
    }

    // ---- the novel site the rules parse ----

    Reply site(String path, Map<String, String> q) {
        if (path.equals("/search")) {
            StringBuilder sb = new StringBuilder("<ul class=\"result\">");
            for (JsonObject b : find(q.get("q"))) {
                sb.append("<li class=\"book\"><a href=\"/book/").append(s(b, "id")).append("/\">").append(s(b, "name"))
                        .append("</a><span class=\"author\">").append(s(b, "author")).append("</span><img src=\"http://")
                        .append(SITE).append("/cover/").append(s(b, "id")).append(".jpg\"/><p class=\"intro\">")
                        .append(s(b, "intro")).append("</p></li>\n");
            }
            return html(sb.append("</ul>").toString());
        }
        String[] p = path.split("/");
        JsonObject b = p.length > 2 && p[1].equals("book") ? book(p[2]) : null;
        if (b == null) return notFound();
        JsonArray chapters = b.getAsJsonArray("chapters");
        if (p.length == 3) {
            JsonObject last = chapters.get(chapters.size() - 1).getAsJsonObject();
            return html("<div id=\"info\"><h1>" + s(b, "name") + "</h1><p class=\"author\">作者：" + s(b, "author")
                    + "</p><img src=\"http://" + SITE + "/cover/" + s(b, "id") + ".jpg\"/><div class=\"intro\">" + s(b, "intro")
                    + "</div><p class=\"time\">更新时间：" + s(b, "updated") + "</p><p class=\"last\">" + s(last, "title")
                    + "</p></div><!--info-->" + chapterList(b));
        }
        if (p[3].equals("list.html")) return html(chapterList(b));
        int c = Integer.parseInt(p[3].replace(".html", "")) - 1;
        if (c < 0 || c >= chapters.size()) return notFound();
        JsonObject ch = chapters.get(c).getAsJsonObject();
        return html("<h1>" + s(ch, "title") + "</h1><div id=\"content\">" + s(ch, "text").replace("\n", "<br/>") + "</div>");
    }

    /** A book's catalogue, as its list page and (like most novel sites) its book page show it. */
    static String chapterList(JsonObject b) {
        JsonArray chapters = b.getAsJsonArray("chapters");
        StringBuilder sb = new StringBuilder("<div id=\"list\">");
        for (int i = 0; i < chapters.size(); i++) {
            sb.append("<dd><a href=\"/book/").append(s(b, "id")).append("/").append(i + 1).append(".html\">")
                    .append(s(chapters.get(i).getAsJsonObject(), "title")).append("</a></dd>\n");
        }
        return sb.append("</div>").toString();
    }

    // ---- search engines ----

    /** One result page of a search engine: books whose name or author contains a word of the query, 10 a page. */
    List<JsonObject> results(String query, int from) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject b : books) {
            for (String w : String.valueOf(query).trim().split("\\s+")) {
                if (!w.isEmpty() && (s(b, "name").contains(w) || s(b, "author").contains(w))) {
                    found.add(b);
                    break;
                }
            }
        }
        return found.subList(Math.min(Math.max(from, 0), found.size()), Math.min(Math.max(from, 0) + 10, found.size()));
    }

    Reply baidu(String wd, int from) {
        StringBuilder sb = new StringBuilder();
        for (JsonObject b : results(wd, from)) {
            JsonArray chapters = b.getAsJsonArray("chapters");
            sb.append("<div class=\"result c-container\"><h3><a href=\"http://").append(SITE).append("/book/").append(s(b, "id"))
                    .append("/\">《").append(s(b, "name")).append("》</a></h3><div class=\"c-abstract\">").append(s(b, "intro"))
                    .append("最新章节：").append(s(chapters.get(chapters.size() - 1).getAsJsonObject(), "title"))
                    .append("</div><div class=\"c-gap-bottom-small\">作者：").append(s(b, "author")).append(" 更新时间：")
                    .append(s(b, "updated")).append("</div><a class=\"c-showurl\">").append(SITE).append("/book/")
                    .append(s(b, "id")).append("/</a></div>\n");
        }
        return html(sb.toString());
    }

    Reply so(String q, int from) {
        StringBuilder sb = new StringBuilder("<ul>");
        for (JsonObject b : results(q, from)) {
            JsonArray chapters = b.getAsJsonArray("chapters");
            sb.append("<li class=\"res-list\"><a href=\"http://").append(SITE).append("/book/").append(s(b, "id")).append("/\">")
                    .append(s(b, "name")).append("</a><img data-isrc=\"http://").append(SITE).append("/cover/").append(s(b, "id"))
                    .append(".jpg\"/><p class=\"res-desc\">").append(s(b, "intro")).append("最新章节：")
                    .append(s(chapters.get(chapters.size() - 1).getAsJsonObject(), "title")).append("</p><p class=\"info\">")
                    .append(s(b, "author")).append(" 状态：连载 开始阅读</p><cite>").append(SITE).append("/book/")
                    .append(s(b, "id")).append("/</cite></li>\n");
        }
        return html(sb.append("</ul>").toString());
    }

    Reply suggest(String wd) {
        StringBuilder sb = new StringBuilder("window.baidu.sug({q:\"").append(wd == null ? "" : wd).append("\",p:false,s:[");
        String sep = "";
        for (JsonObject b : find(wd)) {
            sb.append(sep).append('"').append(s(b, "name")).append('"');
            sep = ",";
        }
        Reply r = new Reply(200, "text/javascript; charset=gb2312", "");
        r.body = sb.append("]});").toString().getBytes(java.nio.charset.Charset.forName("GB2312"));
        return r;
    }

    // ---- Aliyun OSS: what is put is what is got ----

    Reply oss(String method, String host, String path, byte[] body) {
        String bucket = host.substring(0, host.indexOf(".oss"));
        String key = bucket + path;
        // A method other than PUT that is not HEAD, including DELETE, falls through to the read
        // below and returns the stored object. On Aliyun OSS, DeleteObject removes the object and
        // answers 204 with no body.
        if (method.equals("PUT")) {
            objects.put(key, body);
            Reply r = new Reply(200, "application/xml", "");
            // This ETag is Java's Arrays.hashCode of the body in hex, unlike Aliyun OSS, whose
            // ETag for a simple upload is the MD5 digest of the content in uppercase hex. A client
            // comparing the ETag with its own MD5 of the data will not get a match.
            r.headers.put("ETag", "\"" + Integer.toHexString(java.util.Arrays.hashCode(body)) + "\"");
            r.headers.put("x-oss-request-id", "local");
            return r;
        }
        byte[] o = objects.get(key);
        if (o == null) return ossError(404, "NoSuchKey", "The specified key does not exist.");
        Reply r = new Reply(200, "application/octet-stream", "");
        r.body = o;
        r.headers.put("x-oss-request-id", "local");
        // As on upload, the ETag here is the Java hash of the bytes, not the MD5 digest that
        // Aliyun OSS returns for an object uploaded in one piece.
        r.headers.put("ETag", "\"" + Integer.toHexString(java.util.Arrays.hashCode(o)) + "\"");
        return r;
    }

    static Reply ossError(int code, String error, String message) {
        Reply r = new Reply(code, "application/xml", "<?xml version=\"1.0\" encoding=\"UTF-8\"?><Error><Code>" + error
                + "</Code><Message>" + message + "</Message><RequestId>local</RequestId></Error>");
        r.headers.put("x-oss-request-id", "local");
        return r;
    }

    /** The app's STS server (Constant.STSSERVER): fresh temporary OSS credentials, valid for an hour. */
    Reply sts() {
        long expires = System.currentTimeMillis() + 3600_000L;
        String token = java.util.UUID.randomUUID().toString();
        tokens.put(token, expires);
        java.text.SimpleDateFormat iso = new java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", java.util.Locale.US);
        iso.setTimeZone(java.util.TimeZone.getTimeZone("GMT"));
        JsonObject o = new JsonObject();
        o.addProperty("StatusCode", 200);
        o.addProperty("AccessKeyId", "STS." + Long.toHexString(token.hashCode() & 0xffffffffL));
        o.addProperty("AccessKeySecret", java.util.UUID.randomUUID().toString().replace("-", ""));
        o.addProperty("SecurityToken", token);
        o.addProperty("Expiration", iso.format(new java.util.Date(expires)));
        Reply r = json(o);
        r.headers.put("Connection", "close");
        return r;
    }

    boolean tokenValid(String token) {
        Long expires = token == null ? null : tokens.get(token);
        return expires != null && expires > System.currentTimeMillis();
    }

    // ---- the data ----

    /** Books whose name or author contains the keyword (all books for an empty keyword). */
    List<JsonObject> find(String keyword) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject b : books) {
            if (keyword == null || keyword.isEmpty() || s(b, "name").contains(keyword) || s(b, "author").contains(keyword)) found.add(b);
        }
        return found;
    }

    JsonObject book(String id) {
        for (JsonObject b : books) if (s(b, "id").equals(id)) return b;
        return null;
    }

    static String s(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static Map<String, String> params(String raw) {
        Map<String, String> m = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return m;
        for (String kv : raw.split("&")) {
            int i = kv.indexOf('=');
            try {
                if (i > 0) m.put(URLDecoder.decode(kv.substring(0, i), "UTF-8"), URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
            } catch (java.io.UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            }
        }
        return m;
    }

    static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream o = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) o.write(buf, 0, n);
        return o.toByteArray();
    }
}
