// Stand-in for the wallpaper API server (smart-api): a small local HTTP server with fixed data
// from stubs/server/data/wallpapers.json, not the real service. JDK only, one source file.
package com.alrelix.qingxinwallpaper.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.*;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.concurrent.*;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

/**
 * Answers the app's HTTP calls on loopback: handle routes each exchange to the JSON API, generated
 * solid-colour PNG images or the update file, closing it afterwards. Each API call is logged with
 * its name-sorted query and form parameters for requests, lastParams and lastType;
 * setVersionStatus and setFailing change later answers, failing giving every API call an empty
 * 500. Data is read once from the JSON file when start builds the server; stop ends the server and
 * its thread pool.
 */
public class WallpaperApiServer {

    private static final String API = "/smart-api/";
    private static final int UPDATE_SIZE = 300_000;
    private static final String APK = "application/vnd.android.package-archive";

    private final HttpServer server;
    private final ExecutorService pool;
    private final List<Object> categories;
    private final List<Object> blogs;
    private final byte[] updateBytes = new byte[UPDATE_SIZE];
    private final List<String> log = new ArrayList<>();
    private final Map<String, Map<String, String>> last = new ConcurrentHashMap<>();
    private final Map<String, String> types = new ConcurrentHashMap<>();
    private volatile int versionStatus = 0;
    private volatile boolean failing = false;

    @SuppressWarnings("unchecked")
    private WallpaperApiServer(int port) throws IOException {
        Map<String, Object> data = (Map<String, Object>) new JsonReader(
                new String(Files.readAllBytes(findDataFile()), StandardCharsets.UTF_8)).read();
        categories = (List<Object>) data.get("categories");
        blogs = (List<Object>) data.get("blogs");
        // A fixed seed makes the update file bytes the same on every run, so tests can compare
        // downloads against updateFileBytes.
        new Random(42).nextBytes(updateBytes);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        pool = Executors.newFixedThreadPool(8, r -> {
            Thread t = new Thread(r, "wallpaper-api");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(pool);
        server.createContext("/", this::handle);
        server.start();
    }

    /** 启动服务, port 为 0 时使用空闲端口 */
    public static WallpaperApiServer start(int port) {
        try {
            return new WallpaperApiServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public String baseUrl() {
        return host() + API;
    }

    public void stop() {
        server.stop(0);
        pool.shutdownNow();
    }

    public void setVersionStatus(int status) {
        versionStatus = status;
    }

    public void setFailing(boolean failing) {
        this.failing = failing;
    }

    public byte[] updateFileBytes() {
        return updateBytes.clone();
    }

    /** API 请求记录, 形如 "blog/listBlog?categoryId=c1&page=0&size=30" (参数按名字排序), 以及分段下载 "download/IOT13.apk?bytes=0-99" */
    public List<String> requests() {
        synchronized (log) {
            return new ArrayList<>(log);
        }
    }

    /** 某个接口 (如 "blog/listBlog") 最后一次请求的参数, 没有则为 null */
    public Map<String, String> lastParams(String apiPath) {
        return last.get(apiPath);
    }

    /** 某个接口最后一次请求的 Content-Type, 请求没带时为 "null", 没有请求则为 null */
    public String lastType(String apiPath) {
        return types.get(apiPath);
    }

    public static void main(String[] args) throws InterruptedException {
        WallpaperApiServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println(s.baseUrl());
        Thread.currentThread().join();
    }

    private String host() {
        return "http://127.0.0.1:" + getPort();
    }

    private static Path findDataFile() {
        String prop = System.getProperty("wallpaper.data");
        if (prop != null && !prop.isEmpty()) {
            return Paths.get(prop);
        }
        for (Path dir = Paths.get("").toAbsolutePath(); dir != null; dir = dir.getParent()) {
            Path p = dir.resolve("stubs/server/data/wallpapers.json");
            if (Files.isRegularFile(p)) {
                return p;
            }
        }
        throw new IllegalStateException("stubs/server/data/wallpapers.json not found (set -Dwallpaper.data)");
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith(API)) {
                handleApi(ex, path.substring(API.length()));
            } else if (path.startsWith("/images/") && path.endsWith(".png")) {
                handleImage(ex, path.substring(8, path.length() - 4));
            } else if (path.equals("/download/IOT13.apk")) {
                handleDownload(ex);
            } else {
                send(ex, 404, "text/plain", new byte[0]);
            }
        } finally {
            ex.close();
        }
    }

    // ---- API ----

    private void handleApi(HttpExchange ex, String api) throws IOException {
        // A TreeMap keeps parameters sorted by name, so the logged query is stable; a form body
        // field overrides a query field with the same name.
        Map<String, String> params = new TreeMap<>();
        parseForm(ex.getRequestURI().getRawQuery(), params);
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.toLowerCase().contains("application/x-www-form-urlencoded")) {
            try (InputStream in = ex.getRequestBody()) {
                parseForm(new String(in.readAllBytes(), StandardCharsets.UTF_8), params);
            }
        }
        String query = params.entrySet().stream().map(e -> e.getKey() + "=" + e.getValue())
                .collect(Collectors.joining("&"));
        synchronized (log) {
            log.add(query.isEmpty() ? api : api + "?" + query);
        }
        last.put(api, Collections.unmodifiableMap(new TreeMap<>(params)));
        // String.valueOf turns a missing header into the text "null", which keeps
        // ConcurrentHashMap from rejecting a null value.
        types.put(api, String.valueOf(type));
        if (failing) {
            send(ex, 500, "text/plain", new byte[0]);
            return;
        }
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("status", "1");
        body.put("msg", "成功");
        if (api.equals("init")) {
            Map<String, Object> init = new LinkedHashMap<>();
            init.put("versionStatus", versionStatus);
            init.put("downloadUrl", host() + "/download/IOT13.apk");
            init.put("versionDesc", "1. 新增每日推荐壁纸\n2. 优化下载速度\n3. 修复已知问题");
            init.put("versionName", "1.0.1");
            body.put("info", init);
        } else if (api.equals("blog/listCategory")) {
            body.put("info", categories);
        } else if (api.equals("blog/listBlog")) {
            body.put("info", listBlog(params));
        } else {
            body.put("status", "0");
            body.put("msg", "接口不存在");
            body.put("info", "");
        }
        send(ex, 200, "application/json;charset=UTF-8", json(body).getBytes(StandardCharsets.UTF_8));
    }

    @SuppressWarnings("unchecked")
    private List<Object> listBlog(Map<String, String> params) {
        String categoryId = params.getOrDefault("categoryId", "");
        String sortType = params.getOrDefault("sortType", "");
        // sortType 1 orders by hot descending, 2 by createTime newest first compared as strings,
        // anything else by blogId ascending.
        Comparator<Map<String, Object>> order = sortType.equals("1")
                ? Comparator.comparing(b -> -((Number) b.get("hot")).longValue())
                : sortType.equals("2")
                ? Comparator.comparing(b -> (String) b.get("createTime"), Comparator.reverseOrder())
                : Comparator.comparing(b -> (String) b.get("blogId"));
        // Example: page=2, size=30 skips 60 blogs and returns up to 30; unparsable values fall
        // back to 0 and 20, negative ones clamp to 0.
        long page = Math.max(0, toInt(params.get("page"), 0));
        long size = Math.max(0, toInt(params.get("size"), 20));
        return blogs.stream().map(o -> (Map<String, Object>) o)
                .filter(b -> categoryId.isEmpty() || categoryId.equals(b.get("categoryId")))
                .sorted(order).skip(page * size).limit(size)
                .map(b -> {
                    // 图片地址加上本服务的前缀
                    Map<String, Object> copy = new LinkedHashMap<>(b);
                    copy.put("imgList", ((List<Object>) b.get("imgList")).stream().map(o -> {
                        Map<String, Object> img = new LinkedHashMap<>();
                        ((Map<String, Object>) o).forEach((k, v) -> img.put(k, host() + v));
                        return img;
                    }).collect(Collectors.toList()));
                    return copy;
                }).collect(Collectors.toList());
    }

    private static int toInt(String s, int def) {
        try {
            return s == null ? def : Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    private static void parseForm(String raw, Map<String, String> into) {
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            if (!pair.isEmpty()) {
                String[] kv = pair.split("=", 2);
                into.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                        kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
            }
        }
    }

    // ---- 图片和更新文件 ----

    @SuppressWarnings("unchecked")
    private void handleImage(HttpExchange ex, String name) throws IOException {
        boolean thumb = name.endsWith("_s");
        String id = thumb ? name.substring(0, name.length() - 2) : name;
        if (blogs.stream().noneMatch(o -> id.equals(((Map<String, Object>) o).get("blogId")))) {
            send(ex, 404, "text/plain", new byte[0]);
            return;
        }
        // 纯色图, 颜色由 blogId 算出; 缩略图 32x48, 原图 64x96
        int w = thumb ? 32 : 64;
        int h = thumb ? 48 : 96;
        int[] pixels = new int[w * h];
        Arrays.fill(pixels, Color.HSBtoRGB((id.hashCode() & 0xff) / 255f, 0.5f, 0.9f));
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        img.setRGB(0, 0, w, h, pixels, 0, w);
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        ImageIO.write(img, "png", bos);
        send(ex, 200, "image/png", bos.toByteArray());
    }

    private void handleDownload(HttpExchange ex) throws IOException {
        String range = ex.getRequestHeaders().getFirst("Range");
        if (range != null) {
            synchronized (log) {
                log.add("download/IOT13.apk?" + range.trim());
            }
        }
        ex.getResponseHeaders().set("Accept-Ranges", "bytes");
        if (range == null) {
            send(ex, 200, APK, updateBytes);
            return;
        }
        // 只支持单个区间: bytes=a-b, bytes=a-, bytes=-n (末尾 n 字节)
        Matcher m = Pattern.compile("bytes=(\\d{0,9})-(\\d{0,9})").matcher(range.trim());
        // Example: bytes=-100 gives a=299900, b=299999; bytes=5-1, or a start at or past the file
        // size, ends with 416.
        long a = -1;
        long b = UPDATE_SIZE - 1;
        if (m.matches() && !m.group(1).isEmpty()) {
            a = Long.parseLong(m.group(1));
            b = m.group(2).isEmpty() ? b : Math.min(b, Long.parseLong(m.group(2)));
        } else if (m.matches() && !m.group(2).isEmpty() && Long.parseLong(m.group(2)) > 0) {
            a = Math.max(0, UPDATE_SIZE - Long.parseLong(m.group(2)));
        }
        if (a < 0 || a >= UPDATE_SIZE || b < a) {
            ex.getResponseHeaders().set("Content-Range", "bytes */" + UPDATE_SIZE);
            send(ex, 416, "text/plain", new byte[0]);
            return;
        }
        ex.getResponseHeaders().set("Content-Range", "bytes " + a + "-" + b + "/" + UPDATE_SIZE);
        send(ex, 206, APK, Arrays.copyOfRange(updateBytes, (int) a, (int) b + 1));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        if ("HEAD".equalsIgnoreCase(ex.getRequestMethod())) {
            ex.getResponseHeaders().set("Content-Length", String.valueOf(body.length));
            ex.sendResponseHeaders(code, -1);
            return;
        }
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    // ---- 简易 JSON ----

    @SuppressWarnings("unchecked")
    private static String json(Object v) {
        if (v instanceof Map) {
            return ((Map<String, Object>) v).entrySet().stream()
                    .map(e -> json(e.getKey()) + ":" + json(e.getValue()))
                    .collect(Collectors.joining(",", "{", "}"));
        }
        if (v instanceof List) {
            return ((List<Object>) v).stream().map(WallpaperApiServer::json).collect(Collectors.joining(",", "[", "]"));
        }
        if (v instanceof String) {
            StringBuilder sb = new StringBuilder("\"");
            for (char c : ((String) v).toCharArray()) {
                sb.append(c == '"' || c == '\\' ? "\\" + c : c == '\n' ? "\\n"
                        : c < 0x20 ? String.format("\\u%04x", (int) c) : String.valueOf(c));
            }
            return sb.append('"').toString();
        }
        return String.valueOf(v); // 数字, 布尔, null
    }

    /** 只读本数据文件够用的 JSON 解析: 对象, 数组, 字符串, 数字, true/false/null */
    private static final class JsonReader {
        private final String s;
        private int i;

        JsonReader(String s) {
            this.s = s;
        }

        /**
         * Reads one value at i; the do-while collects members until the separator after a value is
         * not a comma, which consumes the closing bracket, and bare words end at a delimiter.
         */
        Object read() {
            char c = next();
            if (c == '{' || c == '[') {
                Map<String, Object> map = new LinkedHashMap<>();
                List<Object> list = new ArrayList<>();
                char close = c == '{' ? '}' : ']';
                if (peek() == close) {
                    i++;
                } else {
                    do {
                        if (c == '{') {
                            String k = (String) read();
                            next(); // ':'
                            map.put(k, read());
                        } else {
                            list.add(read());
                        }
                    } while (next() == ',');
                }
                return c == '{' ? map : list;
            }
            if (c == '"') {
                StringBuilder sb = new StringBuilder();
                while ((c = s.charAt(i++)) != '"') {
                    if (c == '\\') {
                        c = s.charAt(i++);
                        if (c == 'u') {
                            c = (char) Integer.parseInt(s.substring(i, i + 4), 16);
                            i += 4;
                        } else if ("ntr".indexOf(c) >= 0) {
                            c = "\n\t\r".charAt("ntr".indexOf(c));
                        }
                    }
                    sb.append(c);
                }
                return sb.toString();
            }
            int start = i - 1;
            while (i < s.length() && ",}] \t\r\n".indexOf(s.charAt(i)) < 0) {
                i++;
            }
            String word = s.substring(start, i);
            if (word.equals("true") || word.equals("false")) {
                return Boolean.valueOf(word);
            }
            return word.equals("null") ? null : word.matches("-?\\d+") ? (Object) Long.valueOf(word) : Double.valueOf(word);
        }

        private char peek() {
            while (Character.isWhitespace(s.charAt(i))) {
                i++;
            }
            return s.charAt(i);
        }

        private char next() {
            char c = peek();
            i++;
            return c;
        }
    }
}
