/*
 * Keeps one shared chat WebSocket connection. On open it registers the current user in a fixed
 * group and posts the connection state. Each incoming JSON text is read for its code and handed to
 * a handler that parses it again into a specific bean and posts it on BaseActivity.eventBus.
 * Outgoing register, photo and status messages reuse the same codes, module name and group id, and
 * each is sent only while the shared instance is open. The helper methods reach that static
 * instance through getInstance(), so they act on it whichever object they are called on.
 */
package com.valberex.tomato.socket;

import android.util.Log;

import com.valberex.tomato.APP;
import com.valberex.tomato.AppConfig;
import com.valberex.tomato.base.BaseActivity;
import com.valberex.tomato.bean.BaseWebBean;
import com.valberex.tomato.bean.IMBean;
import com.valberex.tomato.bean.SendPhoto;
import com.valberex.tomato.bean.SendStatus;
import com.valberex.tomato.bean.WebSocketGetListBean;
import com.valberex.tomato.bean.WebSocketOpenBean;
import com.valberex.tomato.bean.WebSocketSendPhotoBean;
import com.valberex.tomato.bean.WebSocketStatus;
import com.valberex.tomato.bean.event.ListEvent;
import com.valberex.tomato.bean.event.PhotoEvent;
import com.valberex.tomato.bean.event.SendEvent;
import com.valberex.tomato.bean.event.StatusEvent;
import com.valberex.tomato.bean.user.UserInfoManager;
import com.valberex.tomato.utils.EnvUtils;
import com.google.gson.Gson;

import java.net.URI;
import java.util.Map;

import org.java_websocket.handshake.ServerHandshake;

import org.java_websocket.client.WebSocketClient;

public class ChatWebSocketClient extends WebSocketClient {
    /**
     * Connect timeout in milliseconds, passed only through the four-argument constructor.
     */
    public static int connectTimeout = 10000;//10s
    public static Integer listEventCode = 1001;
    public static Integer photoEventCode = 1002;
    public static Integer statusEventCode = 1003;
    public static Integer groupId = 10001;
    /**
     * Outgoing codes equal the incoming ones, so a register message carries 1001 like a list
     * message, a photo send carries 1002 and a status update 1003.
     */
    public static Integer registerCode = listEventCode;
    public static Integer sendPhotoCode = photoEventCode;
    public static Integer sendStatusCode = statusEventCode;
    public static String moduleName = "chat";
    public static ChatWebSocketClient instance = null;

    //连接成功

    public boolean opened;

    /**
     * Replaces any existing instance and uses the one-argument constructor, so connectTimeout and
     * the explicit Draft_6455 are not applied here.
     */
    public static void initInstance(String prodWsUrl) {
        instance = new ChatWebSocketClient(URI.create(prodWsUrl));
    }

    public static ChatWebSocketClient getInstance() {
        if (instance == null) {
            String baseUrl;
            // Builds the instance on first use, choosing the test or production URL from the app's
            // environment.
            if (EnvUtils.isTestEnv(APP.getContext())) {
                baseUrl = AppConfig.TEST_WS_URL;
            } else {
                baseUrl = AppConfig.PROD_WS_URL;
            }
            instance = new ChatWebSocketClient(URI.create(baseUrl), new org.java_websocket.drafts.Draft_6455(), null, connectTimeout);
        }
        return instance;
    }

    public static ChatWebSocketClient getInstanceForUrl(String wsUrl) {
        // wsUrl is used only when no instance exists yet; otherwise the existing instance is
        // returned with whatever URL it was built for.
        if (instance == null) {
            instance = new ChatWebSocketClient(URI.create(wsUrl), new org.java_websocket.drafts.Draft_6455(), null, connectTimeout);
        }
        return instance;
    }

    public ChatWebSocketClient(URI serverURI) {
        super(serverURI);
    }

    public ChatWebSocketClient(URI serverURI, org.java_websocket.drafts.Draft protocolDraft,
                               Map<String, String> headers, int connectTimeout) {
        super(serverURI, protocolDraft, headers, connectTimeout);
    }


    @Override
    public void onOpen(ServerHandshake handshakedata) {
        Log.w("websocket", "onOpen成功");
        // The flag must be set before sendOpenState, which reads it to post an open state of true.
        connected = true;
        registerIM();
        sendOpenState();


    }


    public void dispatchMessage(String msg) {
        // 消息分发，将自定义的消息分类处理
        Gson gson = new Gson();
        // The text is parsed once just for its code, and a null result ends dispatch. A text with
        // code 1002 goes to handlePhotoMessage, and any code other than the three is dropped.
        BaseWebBean baseWebBean = gson.fromJson(msg, BaseWebBean.class);
        if (baseWebBean == null) return;
        if (baseWebBean.getCode().equals(listEventCode)) {
            //获取到列表消息
            handleListMessage(msg);
        } else if (baseWebBean.getCode().equals(photoEventCode)) {
            //获取到图片消息
            handlePhotoMessage(msg);
        } else if (baseWebBean.getCode().equals(statusEventCode)) {
            //获取到状态更新
            handleStatusMessage(msg);
        }
    }

    public void handleListMessage(String msg) {
        // Each handler parses the whole text again into its own bean type, wraps it in the
        // matching event and posts it; a null parse posts nothing.
        WebSocketGetListBean webSocketGetListBean = new Gson().fromJson(msg, WebSocketGetListBean.class);
        if (webSocketGetListBean != null) {
            ListEvent listEvent = new ListEvent();
            listEvent.setWebSocketGetListBean(webSocketGetListBean);
            BaseActivity.eventBus.post(listEvent);
        }
    }

    public void handlePhotoMessage(String msg) {
        WebSocketSendPhotoBean webSocketSendPhotoBean = new Gson().fromJson(msg, WebSocketSendPhotoBean.class);
        if (webSocketSendPhotoBean != null) {
            PhotoEvent photoEvent = new PhotoEvent();
            photoEvent.setWebSocketSendPhotoBean(webSocketSendPhotoBean);
            BaseActivity.eventBus.post(photoEvent);
        }
    }

    public void handleStatusMessage(String msg) {
        WebSocketStatus webSocketStatus = new Gson().fromJson(msg, WebSocketStatus.class);
        if (webSocketStatus != null) {
            StatusEvent statusEvent = new StatusEvent();
            statusEvent.setWebSocketStatus(webSocketStatus);
            BaseActivity.eventBus.post(statusEvent);
        }
    }

    /**
     * Set true in onOpen and false in onError and onClose; read only by sendOpenState.
     */
    private boolean connected = false;

    public int getUserId() {
        return UserInfoManager.getInstance().getId();
    }


    public void registerIM() {
        //注册群
        WebSocketOpenBean webSocketOpenBean = new WebSocketOpenBean();
        WebSocketOpenBean.DataBean data = new WebSocketOpenBean.DataBean();
        webSocketOpenBean.setCode(registerCode);
        webSocketOpenBean.setModule(moduleName);
        webSocketOpenBean.setUid(getInstance().getUserId());
        data.setGroupId(groupId);
        webSocketOpenBean.setData(data);
        if (getInstance().isOpen()) {
            Log.w("websocket registIM", new Gson().toJson(webSocketOpenBean));
            getInstance().send(new Gson().toJson(webSocketOpenBean));
        }
    }

    public void sendOpenState() {
        SendEvent sendEvent = new SendEvent();
        // The event reports the instance's connected flag: true after onOpen, false after onClose.
        sendEvent.setOpen(getInstance().connected);
        Log.d("websocket===open", new Gson().toJson(sendEvent));
        BaseActivity.eventBus.post(sendEvent);
    }

    /**
     * 上传图片
     */
    public void sendPhotoMessage(String content, String msgId) {
        // Photo messages always go out with msgType 1 and the fixed group id; msgId is passed
        // through unchanged.
        SendPhoto sendPhoto = new SendPhoto();
        SendPhoto.DataBean dataBean = new SendPhoto.DataBean();
        dataBean.setContent(content);
        dataBean.setGroupId(groupId);
        dataBean.setMsgType(1);
        dataBean.setMsgId(msgId);
        sendPhoto.setCode(sendPhotoCode);
        sendPhoto.setUid(UserInfoManager.getInstance().getId());
        sendPhoto.setModule(moduleName);
        sendPhoto.setData(dataBean);
        if (getInstance().isOpen()) {
            Log.d("websocket===上传图片消息", new Gson().toJson(sendPhoto));
            getInstance().send(new Gson().toJson(sendPhoto));
        }
    }

    /**
     * 更新发送消息状态
     */
    public void sendMessageStatus(int op, IMBean.MsgsBean msgsBean) {
        // op is forwarded unchanged, and msgsBean must be non-null since its msgId is read. The
        // JSON is logged before the open check, so it appears in the log even when it is not sent.
        SendStatus sendStatus = new SendStatus();
        SendStatus.DataBean dataBean = new SendStatus.DataBean();
        dataBean.setOp(op);
        dataBean.setGroupId(groupId);
        dataBean.setMsgId(msgsBean.getMsgId());
        sendStatus.setCode(sendStatusCode);
        sendStatus.setUid(UserInfoManager.getInstance().getId());
        sendStatus.setModule(moduleName);
        sendStatus.setData(dataBean);
        Log.d("websocket====", new Gson().toJson(sendStatus));
        if (getInstance().isOpen()) {
            getInstance().send(new Gson().toJson(sendStatus));
        }
    }


    @Override
    public void onError(Exception ex) {
        // Only clears the flag; unlike onClose, it posts no state event.
        connected = false;
        Log.w("websocket", "onError===ex=" + ex.getMessage());
    }


    @Override
    public void onClose(int code, String reason, boolean remote) {
        connected = false;
        // Posting the state lets listeners see the connection drop to false.
        sendOpenState();
        Log.w("websocket", "onClose===" + "code=" + code + "reason===" + reason + "remote======" + remote);
    }

    @Override
    public void onMessage(String message) {
        Log.w("websocket", "onMessage===" + message);
        dispatchMessage(message);
    }
}
