// Stands in for the app's portal server: the Appapi JSON endpoints, the Apphtml pages and the images,
// computed from portal-data.json (class path) and the state kept in memory (members, tokens, codes, searches).
package portal;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.io.UncheckedIOException;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import javax.imageio.ImageIO;

public class PortalServer {
    private static final int SIZE = 5;
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final Charset UTF8 = Charset.forName("UTF-8");
    private static final List<String> MEMBER_CALLS = Arrays.asList("getMemberData", "editNickName", "editHead", "editBinding",
            "myNewsCollect", "myActivityCollect", "myDelCollection", "myNewsDiscuss", "myActivityDiscuss", "myActivity");

    private final PrintStream console;
    private final String key = System.getProperty("portal.key", "YOUR_SIGN_KEY");
    private final JsonObject db;
    private final JsonArray articles = new JsonArray();// news, topic news and life items, newest first
    private final Map<String, JsonObject> byId = new HashMap<>(), acts = new HashMap<>(), topics = new HashMap<>();
    private final Map<String, JsonObject> members = new HashMap<>(), tokens = new HashMap<>(), openids = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    private final Map<String, Integer> searches = new LinkedHashMap<>();
    private final Map<String, byte[]> uploads = new HashMap<>();
    private final Random random = new SecureRandom();
    private String topicCid = "";
    private HttpServer server;
    private int port;

    public PortalServer(PrintStream console) {
        this.console = console;
        InputStream in = PortalServer.class.getClassLoader().getResourceAsStream("portal-data.json");
        db = new JsonParser().parse(new InputStreamReader(in, UTF8)).getAsJsonObject();
        for (JsonElement c : db.getAsJsonArray("newsCats")) {
            if ("专题".equals(str(c, "name"))) topicCid = str(c, "id");
        }
        db.add("news", sorted(db.getAsJsonArray("news"), "push_time_str", false));
        db.add("life", sorted(db.getAsJsonArray("life"), "push_time_str", false));
        JsonArray all = new JsonArray();
        all.addAll(db.getAsJsonArray("news"));
        all.addAll(db.getAsJsonArray("life"));
        for (JsonElement t : db.getAsJsonArray("topics")) {
            JsonObject o = t.getAsJsonObject();
            topics.put(str(o, "id"), o);
            o.add("news", sorted(o.getAsJsonArray("news"), "push_time_str", false));
            all.addAll(o.getAsJsonArray("news"));
        }
        articles.addAll(sorted(all, "push_time_str", false));
        for (JsonElement e : articles) {
            JsonObject o = e.getAsJsonObject();
            byId.put(str(o, "id"), o);
            share(o, "/Portal/Apphtml/news_info?from=app&id=" + str(o, "id"), o.getAsJsonArray("imgs").get(0).getAsString());
        }
        for (JsonElement e : db.getAsJsonArray("activities")) {
            JsonObject o = e.getAsJsonObject();
            acts.put(str(o, "id"), o);
            share(o, "/Portal/Apphtml/activity_info?from=app&id=" + str(o, "id"), str(o, "img_url"));
        }
        for (String k : new String[]{"guideBanners", "newsBanners", "lifeBanners", "activityBanners"}) {
            for (JsonElement e : db.getAsJsonArray(k)) share(e.getAsJsonObject(), str(e, "url"), str(e, "img_url"));
        }
        for (Map.Entry<String, JsonElement> e : db.getAsJsonObject("hotKeywords").entrySet()) {
            searches.put(e.getKey(), e.getValue().getAsInt());
        }
        for (Map.Entry<String, JsonElement> e : db.getAsJsonObject("members").entrySet()) {
            JsonObject m = e.getValue().getAsJsonObject();
            m.addProperty("phone", e.getKey());
            members.put(e.getKey(), m);
            if (m.has("openid")) openids.put(str(m, "openid"), m);
        }
    }

    public int start(int port) {
        try {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange ex) throws IOException {
                serve(ex);
            }
        });
        server.start();
        return this.port = server.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port;
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) {
        PortalServer s = new PortalServer(System.out);
        s.start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("BASE_URL = " + s.baseUrl() + "/Portal/Appapi/");
        System.out.println("HTML_NEWS = " + s.baseUrl() + "/Portal/Apphtml/news_info?from=app");
        System.out.println("HTML_ACT = " + s.baseUrl() + "/Portal/Apphtml/activity_info?from=app");
    }

    // One request at a time (the server's own dispatcher thread), so the state needs no locking.
    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        String name = path.substring(path.lastIndexOf('/') + 1);
        try {
            Map<String, String> p = new HashMap<>();
            Map<String, byte[]> files = new HashMap<>();
            form(ex.getRequestURI().getRawQuery(), p);
            byte[] body = readAll(ex.getRequestBody());
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("multipart/form-data")) {
                multipart(body, type.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1"), p, files);
            } else {
                form(new String(body, UTF8), p);
            }
            if (path.contains("/Appapi/")) {
                JsonObject r = api(name, p, files);
                send(ex, 200, "application/json; charset=utf-8", GSON.toJson(abs(r)).getBytes(UTF8), " " + p + " status " + r.get("status"));
            } else if (path.contains("/Apphtml/")) {
                html(ex, name, p.get("id"));
            } else if (path.startsWith("/img/") && name.endsWith(".png")) {
                send(ex, 200, "image/png", png(name), "");
            } else if (uploads.containsKey(path)) {
                send(ex, 200, path.endsWith(".png") ? "image/png" : "image/jpeg", uploads.get(path), "");
            } else {
                send(ex, 404, "text/plain; charset=utf-8", "not found".getBytes(UTF8), "");
            }
        } catch (Exception e) {
            e.printStackTrace(console);
            send(ex, 500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(UTF8), "");
        }
    }

    private JsonObject api(String name, Map<String, String> p, Map<String, byte[]> files) {
        String time = p.remove("time"), sign = p.remove("sign");
        if (time == null || !md5(key + time).equals(sign)) return reply(0, "签名错误");
        int page = Math.max(1, toInt(p.get("page")));
        String cid = p.get("cid"), phone = p.get("phone");
        JsonObject r = reply(1, "成功");
        switch (name) {
            case "bannerIndex":
                r.add("banner", db.get("guideBanners"));
                return r;
            case "newsCat":
                r.add("data", db.get("newsCats"));
                return r;
            case "newsIndex":
                r.add("data", page(db.getAsJsonArray("news"), page));
                if (page == 1) r.add("banner", db.get("newsBanners"));
                return r;
            case "newsList":
                r.add("data", page(topicCid.equals(cid) ? topicRows() : filter(db.getAsJsonArray("news"), "cid", cid), page));
                return r;
            case "special": {
                JsonObject t = topics.get(p.get("id"));
                if (t == null) return reply(0, "专题不存在");
                JsonObject d = new JsonObject();
                for (String k : new String[]{"desc", "img_url", "push_time_str", "visit", "cids"}) d.add(k, t.get(k));
                r.add("data", d);
                return r;
            }
            case "special_news": {
                JsonObject t = topics.get(p.get("id"));
                if (t == null) return reply(0, "专题不存在");
                r.add("data", page(filter(t.getAsJsonArray("news"), "cat", cid), page));
                return r;
            }
            case "lifeCat":
                r.add("data", db.get("lifeCats"));
                return r;
            case "lifeIndex":
                r.add("data", page(db.getAsJsonArray("life"), page));
                if (page == 1) {
                    r.add("banner", db.get("lifeBanners"));
                    JsonArray hot = new JsonArray();
                    for (JsonElement id : db.getAsJsonArray("lifeHot")) {
                        JsonObject o = byId.get(id.getAsString()), h = new JsonObject();
                        h.add("id", o.get("id"));
                        h.add("title", o.get("title"));
                        h.add("img_url", o.getAsJsonArray("imgs").get(0));
                        hot.add(h);
                    }
                    r.add("hot", hot);
                }
                return r;
            case "lifeList":
                r.add("data", page(filter(db.getAsJsonArray("life"), "cid", cid), page));
                return r;
            case "activityBanner":
                r.add("data", db.get("activityBanners"));
                return r;
            case "activityChoiceList":
                r.add("data", page(filter(db.getAsJsonArray("activities"), "featured", "true"), page));
                return r;
            case "activityList":
                r.add("data", "hot".equals(p.get("sort")) ? sorted(db.getAsJsonArray("activities"), "likes", true)
                        : sorted(db.getAsJsonArray("activities"), "stime", false));
                return r;
            case "hotSearchKeyword": {
                JsonArray words = new JsonArray();
                for (Map.Entry<String, Integer> e : searches.entrySet()) {
                    JsonObject w = new JsonObject();
                    w.addProperty("keyword", e.getKey());
                    w.addProperty("count", e.getValue());
                    words.add(w);
                }
                r.add("data", sorted(words, "count", true));
                return r;
            }
            case "searchResult": {
                String word = p.containsKey("keyword") ? p.get("keyword").trim() : "";
                JsonArray found = new JsonArray();
                if (!word.isEmpty()) {
                    if (page == 1) searches.put(word, searches.containsKey(word) ? searches.get(word) + 1 : 1);
                    for (JsonElement e : articles) if (str(e, "title").contains(word)) found.add(e);
                }
                r.add("data", page(found, page));
                return r;
            }
            case "smsSend": {
                if (phone == null || !phone.matches("\\d{11}")) return reply(0, "请输入11位正确的手机号");
                String code = String.valueOf(1000 + random.nextInt(9000));
                codes.put(phone, code);
                // The code is only printed to this server's console and no text message is sent,
                // unlike a real SMS gateway, so a tester reads the four-digit code from the log
                // before calling login, binding or editBinding.
                console.println("SMS to " + phone + ": " + code);
                r.addProperty("msg", "验证码已发送");
                return r;
            }
            case "login":
                if (!codeOk(phone, p.get("verify"))) return reply(0, "验证码错误");
                return login(member(phone));
            case "wxCheckAuth": {
                // The openid is made up here as "wx-" plus the code, with no call to WeChat,
                // whereas WeChat's login hands the app a one-time code that a server must exchange
                // with WeChat for the user's openid; here the same code therefore always maps to
                // the same openid and account.
                String openid = "wx-" + p.get("code");
                if (openids.containsKey(openid)) return login(openids.get(openid));
                r = reply(3, "请绑定手机号");
                r.addProperty("openid", openid);
                return r;
            }
            case "binding": {
                String openid = p.get("openid");
                if (openid == null || openid.isEmpty()) return reply(0, "缺少openid");
                if (!codeOk(phone, p.get("verify"))) return reply(0, "验证码错误");
                JsonObject m = member(phone);
                m.addProperty("openid", openid);
                openids.put(openid, m);
                return login(m);
            }
        }
        if (!MEMBER_CALLS.contains(name)) return reply(0, "接口不存在");
        JsonObject m = tokens.get(p.get("token"));
        if (m == null) return reply(2, "登录已失效，请重新登录");
        switch (name) {
            case "getMemberData": {
                JsonObject d = new JsonObject();
                d.add("head_img", m.get("head_img"));
                d.add("nick_name", m.get("nick_name"));
                r.add("memberData", d);
                return r;
            }
            case "editNickName": {
                String nick = p.get("nick_name");
                if (nick == null || nick.trim().isEmpty()) return reply(0, "昵称不能为空");
                m.addProperty("nick_name", nick.trim());
                return r;
            }
            case "editHead": {
                byte[] img = files.get("head_img");
                if (img == null || img.length == 0) return reply(0, "请选择头像图片");
                String path = "/uploads/head" + (uploads.size() + 1) + (p.get("head_img").toLowerCase().endsWith(".png") ? ".png" : ".jpg");
                uploads.put(path, img);
                m.addProperty("head_img", path);
                r.addProperty("imgurl", path);
                return r;
            }
            case "editBinding": {
                String newphone = p.get("newphone");
                if (!str(m, "phone").equals(p.get("oldphone"))) return reply(0, "原手机号不正确");
                if (!codeOk(newphone, p.get("verify"))) return reply(0, "验证码错误");
                if (members.containsKey(newphone)) return reply(0, "该手机号已被使用");
                members.remove(str(m, "phone"));
                m.addProperty("phone", newphone);
                members.put(newphone, m);
                r.addProperty("msg", "换绑成功");
                return r;
            }
            case "myNewsCollect":
                r.add("data", favourites(m, "newsFav", byId));
                return r;
            case "myActivityCollect":
                r.add("data", favourites(m, "actFav", acts));
                return r;
            case "myDelCollection":
                for (String k : new String[]{"newsFav", "actFav"}) {
                    JsonArray a = list(m, k);
                    for (int i = 0; i < a.size(); i++) {
                        if (str(a.get(i), "id").equals(p.get("id"))) {
                            a.remove(i);
                            r.addProperty("msg", "已取消收藏");
                            return r;
                        }
                    }
                }
                return reply(0, "收藏不存在");
            case "myNewsDiscuss":
                r.add("data", comments(m, "newsComments", "nid", byId));
                return r;
            case "myActivityDiscuss":
                r.add("data", comments(m, "actComments", "aid", acts));
                return r;
            default: {// myActivity
                JsonArray rows = new JsonArray();
                for (JsonElement e : list(m, "enrolments")) {
                    JsonObject a = copy(acts.get(str(e, "aid")));
                    a.add("aid", a.get("id"));
                    a.add("info_arr", e.getAsJsonObject().get("info_arr"));
                    rows.add(a);
                }
                r.add("data", page(rows, page));
                return r;
            }
        }
    }

    private void html(HttpExchange ex, String name, String id) throws IOException {
        boolean news = name.equals("news_info");
        JsonObject o = news ? byId.get(id) : name.equals("activity_info") ? acts.get(id) : null;
        String title = o == null ? "内容不存在" : str(o, "title"), page = "";
        if (o != null) {
            String img = baseUrl() + (news ? o.getAsJsonArray("imgs").get(0).getAsString() : str(o, "img_url"));
            String meta = news ? str(o, "push_time_str") + " 阅读 " + str(o, "visit")
                    : "活动时间：" + str(o, "stime") + " 至 " + str(o, "etime") + " " + str(o, "status_str");
            page = "<p>" + meta + "</p><img src=\"" + img + "\" width=\"100%\"><p>" + str(o, "content") + "</p>";
        }
        send(ex, o == null ? 404 : 200, "text/html; charset=utf-8", ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title
                + "</title></head><body><h1>" + title + "</h1>" + page + "</body></html>").getBytes(UTF8), "");
    }

    private void send(HttpExchange ex, int code, String type, byte[] body, String note) throws IOException {
        console.println(ex.getRequestMethod() + " " + ex.getRequestURI().getPath() + " -> " + code + note);
        ex.getResponseHeaders().set("Content-Type", type);
        boolean head = ex.getRequestMethod().equals("HEAD");
        ex.sendResponseHeaders(code, head ? -1 : body.length);
        if (!head) ex.getResponseBody().write(body);
        ex.close();
    }

    // A solid PNG whose colour follows from the name.
    private static byte[] png(String name) throws IOException {
        BufferedImage img = new BufferedImage(160, 100, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.HSBtoRGB((name.hashCode() & 0xffff) / 65536f, 0.45f, 0.9f);
        for (int y = 0; y < img.getHeight(); y++) for (int x = 0; x < img.getWidth(); x++) img.setRGB(x, y, rgb);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    private JsonObject login(JsonObject m) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, m);
        JsonObject r = reply(1, "登录成功");
        r.addProperty("token", token);
        return r;
    }

    private boolean codeOk(String phone, String verify) {
        return verify != null && verify.equals(codes.get(phone));
    }

    private JsonObject member(String phone) {
        JsonObject m = members.get(phone);
        if (m == null) {
            m = new JsonObject();
            m.addProperty("phone", phone);
            m.addProperty("nick_name", "用户" + phone.substring(phone.length() - 4));
            m.addProperty("head_img", "/img/head.png");
            members.put(phone, m);
        }
        return m;
    }

    private JsonArray topicRows() {
        JsonArray rows = new JsonArray();
        for (JsonElement e : db.getAsJsonArray("topics")) {
            JsonObject t = e.getAsJsonObject(), row = new JsonObject();
            for (String k : new String[]{"id", "title", "push_time_str", "visit"}) row.add(k, t.get(k));
            JsonArray imgs = new JsonArray();
            imgs.add(t.get("img_url"));
            row.add("imgs", imgs);
            rows.add(row);
        }
        return rows;
    }

    // Favourite rows: the item itself with id = the favourite's id and aid = the item's id.
    private JsonArray favourites(JsonObject m, String k, Map<String, JsonObject> items) {
        JsonArray rows = new JsonArray();
        for (JsonElement f : list(m, k)) {
            JsonObject o = copy(items.get(str(f, "aid")));
            o.add("id", f.getAsJsonObject().get("id"));
            o.add("aid", f.getAsJsonObject().get("aid"));
            rows.add(o);
        }
        return rows;
    }

    private JsonArray comments(JsonObject m, String k, String ref, Map<String, JsonObject> items) {
        JsonArray rows = new JsonArray();
        for (JsonElement c : list(m, k)) {
            JsonObject o = copy(c.getAsJsonObject());
            o.add("title", items.get(str(c, ref)).get("title"));
            rows.add(o);
        }
        return rows;
    }

    private static void share(JsonObject o, String url, String img) {
        String desc = o.has("share_desc") ? str(o, "share_desc") : o.has("desc") ? str(o, "desc") : str(o, "content");
        o.addProperty("share_title", str(o, "title"));
        o.addProperty("share_desc", desc.length() > 40 ? desc.substring(0, 40) : desc);
        o.addProperty("share_url", url);
        o.addProperty("share_img", img);
    }

    private static JsonObject reply(int status, String msg) {
        JsonObject r = new JsonObject();
        r.addProperty("status", status);
        r.addProperty("msg", msg);
        return r;
    }

    // A copy of the reply with every path starting with "/" made absolute on this server.
    private JsonElement abs(JsonElement e) {
        if (e.isJsonObject()) {
            JsonObject o = new JsonObject();
            for (Map.Entry<String, JsonElement> x : e.getAsJsonObject().entrySet()) o.add(x.getKey(), abs(x.getValue()));
            return o;
        }
        if (e.isJsonArray()) {
            JsonArray a = new JsonArray();
            for (JsonElement x : e.getAsJsonArray()) a.add(abs(x));
            return a;
        }
        if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString() && e.getAsString().startsWith("/")) {
            return new JsonPrimitive(baseUrl() + e.getAsString());
        }
        return e;
    }

    private static JsonArray page(JsonArray a, int page) {
        JsonArray r = new JsonArray();
        for (int i = (page - 1) * SIZE; i < a.size() && i < page * SIZE; i++) r.add(a.get(i));
        return r;
    }

    // Rows whose field equals value; all rows when no value is given.
    private static JsonArray filter(JsonArray a, String field, String value) {
        if (value == null || value.isEmpty()) return a;
        JsonArray r = new JsonArray();
        for (JsonElement e : a) if (str(e, field).equals(value)) r.add(e);
        return r;
    }

    // Descending by field, as text or as a number.
    private static JsonArray sorted(JsonArray a, final String field, final boolean number) {
        List<JsonElement> l = new ArrayList<>();
        for (JsonElement e : a) l.add(e);
        Collections.sort(l, new Comparator<JsonElement>() {
            @Override
            public int compare(JsonElement x, JsonElement y) {
                return number ? Integer.compare(toInt(str(y, field)), toInt(str(x, field))) : str(y, field).compareTo(str(x, field));
            }
        });
        JsonArray r = new JsonArray();
        for (JsonElement e : l) r.add(e);
        return r;
    }

    private static JsonArray list(JsonObject m, String k) {
        if (!m.has(k)) m.add(k, new JsonArray());
        return m.getAsJsonArray(k);
    }

    private static JsonObject copy(JsonObject o) {
        return new JsonParser().parse(o.toString()).getAsJsonObject();
    }

    private static String str(JsonElement o, String k) {
        JsonElement v = o.getAsJsonObject().get(k);
        return v == null || v.isJsonNull() ? "" : v.getAsString();
    }

    private static int toInt(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (Exception e) {
            return 1;
        }
    }

    private static String md5(String s) {
        try {
            return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(s.getBytes(UTF8))));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void form(String s, Map<String, String> p) throws IOException {
        if (s == null) return;
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            if (!kv.isEmpty()) p.put(URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), "UTF-8"), i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
        }
    }

    // multipart/form-data: text parts go to p; a file part's bytes go to files and its file name to p.
    private static void multipart(byte[] body, String boundary, Map<String, String> p, Map<String, byte[]> files) {
        byte[] all = new byte[body.length + 2], delim = ("\r\n--" + boundary).getBytes(UTF8), gap = "\r\n\r\n".getBytes(UTF8);
        all[0] = '\r';
        all[1] = '\n';
        System.arraycopy(body, 0, all, 2, body.length);
        for (int at = indexOf(all, delim, 0); at >= 0; ) {
            int start = at + delim.length + 2, next = indexOf(all, delim, start), head = indexOf(all, gap, start);
            if (next < 0 || head < 0 || head > next) break;
            String headers = new String(all, start, head - start, UTF8);
            String name = headers.replaceAll("(?s).*[;\\s]name=\"([^\"]*)\".*", "$1");
            byte[] content = Arrays.copyOfRange(all, head + 4, next);
            if (headers.matches("(?s).*[;\\s]filename=\".*")) {
                files.put(name, content);
                p.put(name, headers.replaceAll("(?s).*[;\\s]filename=\"([^\"]*)\".*", "$1"));
            } else {
                p.put(name, new String(content, UTF8));
            }
            at = next;
        }
    }

    private static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = from; i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) if (a[i + j] != b[j]) continue outer;
            return i;
        }
        return -1;
    }
}
