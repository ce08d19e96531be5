// Stand-in for the app backend's data and endpoint logic (the service behind http/TomatoApi):
// users and tokens, emoji lists, maker data, community tasks, uploads, the chat group's messages.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.function.Predicate;

/** The backend's state, built from seed.json, and what each endpoint does with it. All access is synchronized on this. */
final class Store {
    static final String OK = "200";
    /** The code BaseApiSubscriber treats as "login expired": it clears the user and shows the login dialog. */
    static final String EXPIRED = "-3";

    /** An endpoint's answer before it goes into the CommonResponse envelope. */
    static final class Reply {
        final String code;
        final String message;
        final JsonElement data;

        Reply(String code, String message, JsonElement data) {
            this.code = code;
            this.message = message;
            this.data = data;
        }
    }

    /** A refused request: answered as an envelope with this code and message. */
    static final class Failure extends RuntimeException {
        final String code;

        Failure(String code, String message) {
            super(message);
            this.code = code;
        }
    }

    static final class User {
        int id;
        String code;
        String nickname;
        String headimageurl;
        int coin;
        boolean vip;
        boolean youthModel;
        LocalDate lastSign;
        int continueSignDay;
    }

    final JsonObject seed;
    final int pageSize;
    final List<JsonObject> emojs = new ArrayList<>();
    /** Newest first. */
    final List<JsonObject> tasks = new ArrayList<>();
    final Map<Integer, Set<Integer>> taskLikes = new HashMap<>();
    final Map<Integer, User> users = new HashMap<>();
    final Map<String, Integer> tokens = new HashMap<>();
    /** WeChat code -> user id: logging in again with the same code is the same account. */
    final Map<String, Integer> accounts = new HashMap<>();
    /** Path (/files/N.ext) -> bytes. */
    final Map<String, byte[]> files = new LinkedHashMap<>();
    /** Chat group: messages oldest first, and per message the uids that liked, stepped, collected. */
    final List<JsonObject> msgs = new ArrayList<>();
    final Map<String, List<Set<Integer>>> msgOps = new HashMap<>();
    final Set<Integer> chatMembers = new HashSet<>();
    double updateVersion;
    private int nextUserId = 1;
    private int nextTaskId;
    private int nextFile = 1;

    Store(String seedText) {
        seed = JsonParser.parseString(seedText).getAsJsonObject();
        pageSize = seed.get("pageSize").getAsInt();
        for (JsonElement e : seed.getAsJsonArray("emojs")) emojs.add(e.getAsJsonObject().deepCopy());
        for (JsonElement e : seed.getAsJsonArray("tasks")) {
            JsonObject t = e.getAsJsonObject().deepCopy();
            tasks.add(t);
            taskLikes.put(t.get("id").getAsInt(), new HashSet<>());
            nextTaskId = Math.max(nextTaskId, t.get("id").getAsInt() + 1);
        }
        JsonObject group = seed.getAsJsonObject("group");
        for (JsonElement e : group.getAsJsonArray("members")) chatMembers.add(e.getAsJsonObject().get("uid").getAsInt());
        for (JsonElement e : group.getAsJsonArray("msgs")) {
            JsonObject m = e.getAsJsonObject();
            List<Set<Integer>> ops = new ArrayList<>();
            // seeded counts stand for members outside this stand-in: negative uids
            for (String k : new String[]{"likeCount", "stepCount", "collectCount"}) {
                Set<Integer> s = new HashSet<>();
                for (int i = 1; i <= m.get(k).getAsInt(); i++) s.add(-i);
                ops.add(s);
            }
            msgs.add(m.deepCopy());
            msgOps.put(m.get("msgId").getAsString(), ops);
        }
        updateVersion = seed.getAsJsonObject("update").get("versionCode").getAsDouble();
    }

    // ---------------------------------------------------------------- users

    /** The user the token names; an unknown token is refused with -3, no token is a guest (null) unless required. */
    User user(String token, boolean required) {
        if (token == null || token.isEmpty()) {
            if (required) throw new Failure(EXPIRED, "请先登录");
            return null;
        }
        Integer id = tokens.get(token);
        if (id == null) throw new Failure(EXPIRED, "登录已过期，请重新登录");
        return users.get(id);
    }

    synchronized String login(String code) {
        if (code == null || code.isEmpty()) throw new Failure("400", "缺少登录code");
        Integer id = accounts.get(code);
        if (id == null) {
            User u = new User();
            u.id = nextUserId++;
            u.code = code;
            u.nickname = "微信用户" + u.id;
            JsonArray avatars = seed.getAsJsonArray("avatars");
            u.headimageurl = avatars.get(u.id % avatars.size()).getAsString();
            users.put(u.id, u);
            accounts.put(code, u.id);
            id = u.id;
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, id);
        return token;
    }

    private JsonObject userView(User u) {
        JsonObject o = new JsonObject();
        o.addProperty("id", u == null ? 0 : u.id);
        o.addProperty("nickname", u == null ? "游客" : u.nickname);
        o.addProperty("headimageurl", u == null ? seed.getAsJsonArray("avatars").get(0).getAsString() : u.headimageurl);
        o.addProperty("coin", u == null ? 0 : u.coin);
        o.addProperty("coinHit", u == null ? "登录领金币" : u.coin + "金币");
        o.addProperty("vip", u != null && u.vip);
        o.addProperty("vipHint", u != null && u.vip ? "会员" : "未开通会员");
        o.addProperty("youthModel", u != null && u.youthModel);
        return o;
    }

    /** Nickname and avatar of a chat uid: a logged-in user of this server, a seeded member, or a plain name. */
    synchronized JsonObject chatUser(int uid) {
        JsonObject o = new JsonObject();
        o.addProperty("uid", uid);
        User u = users.get(uid);
        if (u != null) {
            o.addProperty("nickName", u.nickname);
            o.addProperty("headImageUrl", u.headimageurl);
            return o;
        }
        for (JsonElement e : seed.getAsJsonObject("group").getAsJsonArray("members")) {
            if (e.getAsJsonObject().get("uid").getAsInt() == uid) return e.getAsJsonObject().deepCopy();
        }
        JsonArray avatars = seed.getAsJsonArray("avatars");
        o.addProperty("nickName", "用户" + uid);
        o.addProperty("headImageUrl", avatars.get(Math.floorMod(uid, avatars.size())).getAsString());
        return o;
    }

    // ---------------------------------------------------------------- dispatch

    /** Answers one API call; "METHOD /path". Returns null for a route this backend doesn't have. */
    synchronized Reply handle(String route, Map<String, String> q, byte[] body, String token, String host, String contentType) {
        switch (route) {
            case "POST /tomemoj/userInfo/wxLogin": {
                JsonObject o = new JsonObject();
                o.addProperty("token", login(str(json(body), "code")));
                return ok(o);
            }
            case "GET /tomemoj/userInfo/user":
                return ok(userView(user(token, false)));
            case "GET /tomemoj/userInfo/wxLogout":
                user(token, true);
                tokens.remove(token);
                return ok(null);
            case "GET /tomemoj/userInfo/updateYouthModel":
                user(token, true).youthModel = num(q, "status", 0) == 1;
                return ok(null);
            case "POST /tomemoj/userInfo/cancelAccount": {
                User u = user(token, true);
                users.remove(u.id);
                accounts.remove(u.code);
                tokens.values().removeIf(id -> id == u.id);
                for (Set<Integer> likes : taskLikes.values()) likes.remove(u.id);
                return ok(null);
            }
            default:
                break;
        }
        user(token, false); // every other call still refuses a token it doesn't know
        switch (route) {
            case "GET /tomemoj/systems/menu": {
                List<JsonObject> menu = list(seed.getAsJsonArray("menu"));
                menu.sort(Comparator.comparingInt(m -> m.get("order").getAsInt()));
                return ok(array(menu));
            }
            case "GET /tomemoj/emoj/recommend":
                return ok(emojPage(emojs, num(q, "offset", 0), pageSize));
            case "POST /tomemoj/emoj/homePage":
                return ok(homePage());
            case "GET /tomemoj/emoj/update": {
                JsonObject o = new JsonObject();
                o.add("update", update());
                return ok(o);
            }
            case "GET /tomemoj/emoj/search":
                return ok(search(q.get("condition"), num(q, "offset", 0)));
            case "GET /tomemoj/emoj/detail":
                return ok(detail(num(q, "emojId", -1)));
            case "GET /tomemoj/emoj/more":
                return ok(emojPage(more(num(q, "type", -1)), num(q, "offset", 0), pageSize));
            case "GET /tomemoj/emoj/emoticon-click": {
                JsonObject e = emoj(num(q, "emoticonId", -1));
                e.addProperty("heatPower", e.get("heatPower").getAsDouble() + 1);
                return ok(null);
            }
            case "GET /tomemoj/usage-guide/list": {
                JsonElement guide = seed.getAsJsonObject("usageGuide").get(String.valueOf(q.get("model")));
                if (guide == null) throw new Failure("404", "没有这个指南");
                return ok(guide.deepCopy());
            }
            case "GET /tomemoj/emoj/make-template": {
                int type = num(q, "type", 1);
                List<JsonObject> all = filter(list(seed.getAsJsonArray("templates")), t -> t.get("type").getAsInt() == type);
                int size = "false".equals(q.get("pageable")) ? Math.max(1, all.size()) : num(q, "pageSize", pageSize);
                return ok(emojPage(all, num(q, "offset", 0), size > 0 ? size : pageSize));
            }
            case "GET /tomemoj/emoj/make":
                return ok(make(num(q, "emojId", -1), num(q, "type", 1), num(q, "offset", 0)));
            case "GET /tomemoj/emoj/course": {
                JsonElement c = seed.getAsJsonObject("courses").get(String.valueOf(num(q, "type", 0)));
                if (c == null) throw new Failure("404", "没有这个教程");
                return ok(c.deepCopy());
            }
            case "GET /tomemoj/signIn/add":
                return signIn(user(token, true));
            case "GET /tomemoj/interestTask/v2/list":
                return ok(taskPage(num(q, "type", 0), num(q, "offset", 0), user(token, false)));
            case "GET /tomemoj/interestTask/v2/like": {
                User u = user(token, true);
                JsonObject t = task(num(q, "id", -1));
                Set<Integer> likes = taskLikes.get(t.get("id").getAsInt());
                boolean liked = likes.add(u.id);
                if (!liked) likes.remove(u.id);
                t.addProperty("likeCount", t.get("likeCount").getAsInt() + (liked ? 1 : -1));
                return ok(null);
            }
            case "GET /tomemoj/interestTask/v2/read": {
                JsonObject t = task(num(q, "id", -1));
                t.addProperty("browseCount", t.get("browseCount").getAsInt() + 1);
                return ok(null);
            }
            case "GET /tomemoj/interestTask/address": {
                JsonObject o = new JsonObject();
                o.addProperty("url", seed.get("taskAddress").getAsString());
                return ok(o);
            }
            case "POST /tomemoj/interestTask/add":
                return ok(addTask(user(token, true), json(body)));
            case "POST /upload": {
                StubServer.Part part = StubServer.filePart(contentType, body);
                if (part == null || part.bytes.length == 0) throw new Failure("400", "文件为空");
                String path = "/files/" + nextFile++ + "." + part.extension();
                files.put(path, part.bytes);
                return new Reply(OK, "上传成功", new com.google.gson.JsonPrimitive("http://" + host + path));
            }
            default:
                return null;
        }
    }

    // ---------------------------------------------------------------- emojis

    private JsonObject homePage() {
        JsonObject o = new JsonObject();
        o.add("banner", seed.get("banner").deepCopy());
        o.add("hotSearchWords", seed.get("hotSearchWords").deepCopy());
        o.add("keywords", seed.get("keywords").deepCopy());
        o.add("disclaimer", seed.get("disclaimer"));
        o.add("titles", seed.get("titles").deepCopy());
        JsonArray themes = new JsonArray();
        for (JsonObject theme : list(seed.getAsJsonArray("sceneThemes"))) {
            int type = theme.get("type").getAsInt();
            theme.add("emojItems", emojArray(filter(emojs, e -> e.get("theme").getAsInt() == type), seed.get("themeItems").getAsInt()));
            themes.add(theme);
        }
        o.add("sceneThemeEmojs", themes);
        o.add("starEmojs", emojArray(more(2), seed.get("homeStarCount").getAsInt()));
        o.add("hotEmojs", emojArray(more(1), seed.get("homeHotCount").getAsInt()));
        o.add("update", update());
        return o;
    }

    private JsonObject update() {
        JsonObject u = seed.getAsJsonObject("update").deepCopy();
        u.addProperty("versionCode", updateVersion);
        return u;
    }

    /** Lists of emoticon-more: -1 recommend, 1 hot (by heat), 2 star, otherwise a scene theme's type. */
    private List<JsonObject> more(int type) {
        if (type == -1) return emojs;
        if (type == 1) {
            List<JsonObject> hot = filter(emojs, e -> e.get("hot").getAsBoolean());
            hot.sort(Comparator.comparingDouble((JsonObject e) -> e.get("heatPower").getAsDouble()).reversed());
            return hot;
        }
        if (type == 2) return filter(emojs, e -> e.get("star").getAsBoolean());
        List<JsonObject> theme = filter(emojs, e -> e.get("theme").getAsInt() == type);
        if (theme.isEmpty()) throw new Failure("404", "没有这个分类");
        return theme;
    }

    private JsonObject search(String condition, int offset) {
        if (condition == null || condition.trim().isEmpty()) throw new Failure("400", "请输入搜索内容");
        String c = condition.trim().toLowerCase(Locale.ROOT);
        List<JsonObject> found = filter(emojs, e -> e.get("name").getAsString().toLowerCase(Locale.ROOT).contains(c)
                || e.getAsJsonArray("tags").toString().toLowerCase(Locale.ROOT).contains(c));
        JsonObject o = new JsonObject();
        o.add("allEmojs", emojPage(found, offset, pageSize));
        o.add("disclaimer", seed.get("disclaimer"));
        o.add("recommend", seed.get("searchRecommend").deepCopy());
        return o;
    }

    private JsonObject detail(long id) {
        JsonObject e = emoj(id);
        JsonObject o = new JsonObject();
        o.add("emoj", emojView(e));
        o.add("emojHit", seed.get("emojHit"));
        int theme = e.get("theme").getAsInt();
        o.add("recommend", emojArray(filter(emojs, x -> x != e && x.get("theme").getAsInt() == theme), pageSize));
        return o;
    }

    /** Maker parts of one type (1 figure, 2 face, 3 prop), paged; type 2 starts with the emoji being made from, if any. */
    private JsonObject make(long emojId, int type, int offset) {
        List<JsonObject> records = new ArrayList<>();
        if (type == 2 && emojId > 0) records.add(emojView(emoj(emojId)));
        records.addAll(filter(list(seed.getAsJsonArray("props")), p -> p.get("type").getAsInt() == type));
        if (records.isEmpty()) throw new Failure("404", "没有这类素材");
        JsonObject props = page(records, offset, pageSize, r -> {
            JsonObject v = r.deepCopy();
            v.addProperty("type", "default");
            return v;
        });
        JsonObject o = new JsonObject();
        o.add("props", props);
        return o;
    }

    private JsonObject emoj(long id) {
        for (JsonObject e : emojs) if (e.get("id").getAsLong() == id) return e;
        throw new Failure("404", "表情不存在");
    }

    private static JsonObject emojView(JsonObject e) {
        JsonObject v = new JsonObject();
        for (String k : new String[]{"id", "name", "imageUrl", "heatPower"}) if (e.has(k)) v.add(k, e.get(k));
        return v;
    }

    private static JsonArray emojArray(List<JsonObject> all, int max) {
        JsonArray a = new JsonArray();
        for (int i = 0; i < all.size() && i < max; i++) a.add(emojView(all.get(i)));
        return a;
    }

    private static JsonObject emojPage(List<JsonObject> all, int offset, int size) {
        return page(all, offset, size, Store::emojView);
    }

    /** The paging shape every list answers in: current, pages, size, total, records[offset, offset+size). */
    private static JsonObject page(List<JsonObject> all, int offset, int size, java.util.function.Function<JsonObject, JsonObject> view) {
        int from = Math.max(0, offset);
        JsonArray records = new JsonArray();
        for (int i = from; i < all.size() && i < from + size; i++) records.add(view.apply(all.get(i)));
        JsonObject o = new JsonObject();
        o.addProperty("current", from / size + 1);
        o.addProperty("pages", (all.size() + size - 1) / size);
        o.addProperty("size", size);
        o.addProperty("total", all.size());
        o.add("records", records);
        return o;
    }

    // ---------------------------------------------------------------- sign-in, tasks

    private Reply signIn(User u) {
        LocalDate today = LocalDate.now();
        if (today.equals(u.lastSign)) return new Reply(OK, "今天已经签到过了", null);
        u.continueSignDay = today.minusDays(1).equals(u.lastSign) ? u.continueSignDay + 1 : 1;
        u.lastSign = today;
        int coin = seed.get("signInCoin").getAsInt();
        u.coin += coin;
        JsonObject o = new JsonObject();
        o.addProperty("continueSignDay", u.continueSignDay);
        o.addProperty("coin", coin);
        return ok(o);
    }

    JsonObject task(int id) {
        for (JsonObject t : tasks) if (t.get("id").getAsInt() == id) return t;
        throw new Failure("404", "任务不存在");
    }

    private JsonObject taskView(JsonObject t, User u) {
        JsonObject v = t.deepCopy();
        int id = t.get("id").getAsInt();
        v.addProperty("like", u != null && taskLikes.get(id).contains(u.id));
        v.addProperty("detailUrl", "http://web.example/task/" + id + ".html");
        JsonElement dec = seed.getAsJsonObject("taskTypes").get(t.get("type").getAsString());
        if (dec != null) v.add("recTypeDec", dec);
        return v;
    }

    /** Type 0 lists every task, another type only its own. */
    private JsonObject taskPage(int type, int offset, User u) {
        List<JsonObject> all = filter(tasks, t -> type == 0 || t.get("type").getAsInt() == type);
        return page(all, offset, seed.get("taskPageSize").getAsInt(), t -> taskView(t, u));
    }

    private JsonObject addTask(User u, JsonObject req) {
        String content = str(req, "content");
        JsonArray images = req.has("imageUrls") && req.get("imageUrls").isJsonArray() ? req.getAsJsonArray("imageUrls") : new JsonArray();
        if ((content == null || content.trim().isEmpty()) && images.size() == 0) throw new Failure("400", "请填写内容或添加图片");
        JsonObject t = new JsonObject();
        t.addProperty("id", nextTaskId++);
        t.addProperty("nickname", u.nickname);
        t.addProperty("headimageurl", u.headimageurl);
        t.addProperty("content", content == null ? "" : content);
        t.add("imageList", images.deepCopy());
        t.addProperty("browseCount", 0);
        t.addProperty("likeCount", 0);
        t.addProperty("forwardCount", 0);
        t.addProperty("type", req.has("type") ? req.get("type").getAsInt() : 1);
        t.addProperty("interestTaskId", req.has("interestTaskId") ? req.get("interestTaskId").getAsInt() : 0);
        t.addProperty("receiveCount", 0);
        t.addProperty("coinCount", 0);
        t.addProperty("state", 1);
        t.addProperty("stateDec", "进行中");
        tasks.add(0, t);
        taskLikes.put(t.get("id").getAsInt(), new HashSet<>());
        return taskView(t, u);
    }

    // ---------------------------------------------------------------- chat group

    /** A message as one member sees it: counts, own collect flag, the sender's name and avatar. */
    synchronized JsonObject msgView(JsonObject m, int viewer) {
        List<Set<Integer>> ops = msgOps.get(m.get("msgId").getAsString());
        JsonObject v = new JsonObject();
        v.add("msgId", m.get("msgId"));
        v.add("content", m.get("content"));
        v.add("msgType", m.get("msgType"));
        v.addProperty("likeCount", ops.get(0).size());
        v.addProperty("stepCount", ops.get(1).size());
        v.addProperty("collectCount", ops.get(2).size());
        v.addProperty("isCollect", ops.get(2).contains(viewer));
        if (m.has("op")) v.add("op", m.get("op"));
        v.add("user", chatUser(m.get("uid").getAsInt()));
        return v;
    }

    synchronized JsonObject addMsg(int uid, JsonObject data) {
        JsonObject m = new JsonObject();
        String msgId = str(data, "msgId");
        m.addProperty("msgId", msgId == null || msgOps.containsKey(msgId) ? "m" + (msgs.size() + 1) + "-" + uid : msgId);
        m.addProperty("uid", uid);
        m.add("content", data.get("content"));
        m.addProperty("msgType", data.has("msgType") ? data.get("msgType").getAsInt() : 1);
        List<Set<Integer>> ops = new ArrayList<>();
        for (int i = 0; i < 3; i++) ops.add(new HashSet<>());
        msgs.add(m);
        msgOps.put(m.get("msgId").getAsString(), ops);
        return m;
    }

    /** op 1 like, 2 step, 3 collect: each adds this uid's mark to the message once; a repeat is refused (null). */
    synchronized JsonObject applyOp(int uid, String msgId, int op) {
        List<Set<Integer>> ops = msgOps.get(msgId);
        if (ops == null || op < 1 || op > 3) return null;
        Set<Integer> s = ops.get(op - 1);
        if (!s.add(uid)) return null;
        for (JsonObject m : msgs) {
            if (m.get("msgId").getAsString().equals(msgId)) {
                m.addProperty("op", op);
                return m;
            }
        }
        return null;
    }

    // ---------------------------------------------------------------- helpers

    private static Reply ok(JsonElement data) {
        return new Reply(OK, "成功", data);
    }

    private static JsonObject json(byte[] body) {
        String text = new String(body, StandardCharsets.UTF_8).trim();
        if (text.isEmpty()) return new JsonObject();
        try {
            return JsonParser.parseString(text).getAsJsonObject();
        } catch (RuntimeException e) {
            throw new Failure("400", "请求格式错误");
        }
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : null;
    }

    private static int num(Map<String, String> q, String key, int dflt) {
        String v = q.get(key);
        if (v == null || v.isEmpty()) return dflt;
        try {
            return Integer.parseInt(v);
        } catch (NumberFormatException e) {
            throw new Failure("400", "参数错误: " + key);
        }
    }

    static List<JsonObject> list(JsonArray a) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : a) l.add(e.getAsJsonObject().deepCopy());
        return l;
    }

    private static List<JsonObject> filter(List<JsonObject> all, Predicate<JsonObject> p) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject o : all) if (p.test(o)) l.add(o);
        return l;
    }

    private static JsonArray array(List<JsonObject> l) {
        JsonArray a = new JsonArray();
        for (JsonObject o : l) a.add(o);
        return a;
    }
}
