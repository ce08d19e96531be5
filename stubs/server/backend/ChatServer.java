// Stand-in for the backend's websocket chat (socket/ChatWebSocketClient's ws://.../ws): group 10001,
// codes 1001 register + list, 1002 photo message, 1003 like/step/collect.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;

/** One listening port of the chat; every port shares the group in the Store and its members. */
final class ChatServer extends WebSocketServer {
    /** Registered connections of every port, with the uid they registered. */
    private static final Set<WebSocket> MEMBERS = ConcurrentHashMap.newKeySet();

    private final Store store;
    private final CountDownLatch ready;

    ChatServer(int port, Store store, CountDownLatch ready) {
        super(new InetSocketAddress(StubServer.ADDRESS, port));
        this.store = store;
        this.ready = ready;
        setReuseAddr(true);
        setConnectionLostTimeout(0);
    }

    @Override
    public void onStart() {
        ready.countDown();
    }

    @Override
    public void onOpen(WebSocket conn, ClientHandshake handshake) {
    }

    @Override
    public void onClose(WebSocket conn, int code, String reason, boolean remote) {
        MEMBERS.remove(conn);
    }

    @Override
    public void onError(WebSocket conn, Exception ex) {
        ex.printStackTrace();
    }

    @Override
    public void onMessage(WebSocket conn, String message) {
        JsonObject in;
        try {
            in = JsonParser.parseString(message).getAsJsonObject();
        } catch (RuntimeException e) {
            return;
        }
        int code = in.has("code") ? in.get("code").getAsInt() : 0;
        int uid = in.has("uid") ? in.get("uid").getAsInt() : 0;
        JsonObject data = in.has("data") && in.get("data").isJsonObject() ? in.getAsJsonObject("data") : new JsonObject();
        int groupId = store.seed.getAsJsonObject("group").get("groupId").getAsInt();
        if (!data.has("groupId") || data.get("groupId").getAsInt() != groupId) {
            conn.send(frame(code, uid, null, 0, 404, "群不存在").toString());
            return;
        }
        switch (code) {
            case 1001: {
                conn.setAttachment(uid);
                MEMBERS.add(conn);
                synchronized (store) {
                    store.chatMembers.add(uid);
                }
                conn.send(frame(code, uid, store.msgs, uid, 0, "").toString());
                break;
            }
            case 1002: {
                if (!data.has("content")) {
                    conn.send(frame(code, uid, null, 0, 400, "消息为空").toString());
                    return;
                }
                JsonObject m = store.addMsg(uid, data);
                sendToMembers(code, uid, m, null);
                break;
            }
            case 1003: {
                String msgId = data.has("msgId") ? data.get("msgId").getAsString() : "";
                int op = data.has("op") && !data.get("op").isJsonNull() ? data.get("op").getAsInt() : 0;
                JsonObject m = store.applyOp(uid, msgId, op);
                if (m == null) {
                    conn.send(frame(code, uid, null, 0, 404, "消息不存在或操作无效").toString());
                    return;
                }
                sendToMembers(code, uid, m, data);
                break;
            }
            default:
                break;
        }
    }

    /** Sends one message to every registered member, as each of them sees it. */
    private void sendToMembers(int code, int uid, JsonObject m, JsonObject status) {
        for (WebSocket member : MEMBERS) {
            if (!member.isOpen()) continue;
            List<JsonObject> one = new ArrayList<>();
            one.add(m);
            JsonObject f = frame(code, uid, one, member.<Integer>getAttachment(), 0, "");
            if (status != null) {
                f.getAsJsonObject("data").add("msgId", status.get("msgId"));
                f.getAsJsonObject("data").add("op", status.get("op"));
            }
            member.send(f.toString());
        }
    }

    /** {code, uid, data{group, msgs}, state}; msgs null means an error frame without data. */
    private JsonObject frame(int code, int uid, List<JsonObject> msgs, int viewer, int errorCode, String errorMsg) {
        JsonObject f = new JsonObject();
        f.addProperty("code", code);
        f.addProperty("uid", uid);
        if (msgs != null) {
            JsonObject group = store.seed.getAsJsonObject("group");
            JsonObject data = new JsonObject();
            data.add("groupId", group.get("groupId"));
            data.add("groupName", group.get("groupName"));
            JsonArray list = new JsonArray();
            synchronized (store) {
                data.addProperty("groupNum", store.chatMembers.size());
                for (JsonObject m : msgs) list.add(store.msgView(m, viewer));
            }
            data.addProperty("groupOnLineNum", MEMBERS.size());
            data.add("msgs", list);
            f.add("data", data);
        }
        JsonObject state = new JsonObject();
        state.addProperty("errorCode", errorCode);
        state.addProperty("errorMsg", errorMsg);
        state.addProperty("status", errorCode == 0 ? 1 : 0);
        f.add("state", state);
        return f;
    }
}
