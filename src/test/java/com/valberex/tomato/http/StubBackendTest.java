package com.valberex.tomato.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.valberex.tomato.base.BaseActivity;
import com.valberex.tomato.bean.CommonResponse;
import com.valberex.tomato.bean.HomePageResponse;
import com.valberex.tomato.bean.IMBean;
import com.valberex.tomato.bean.event.ListEvent;
import com.valberex.tomato.bean.event.PhotoEvent;
import com.valberex.tomato.bean.event.StatusEvent;
import com.valberex.tomato.bean.search.SearchResponse;
import com.valberex.tomato.bean.sign.SignResponse;
import com.valberex.tomato.bean.user.User;
import com.valberex.tomato.bean.user.UserInfoManager;
import com.valberex.tomato.bean.user.UserLogin;
import com.valberex.tomato.callback.ResultCallback;
import com.valberex.tomato.socket.ChatWebSocketClient;
import com.valberex.tomato.utils.PreferenceStore;

import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;

import backend.StubServer;

/** The app's own ApiClient and ChatWebSocketClient against the stand-in backend (stubs/server). */
@RunWith(RobolectricTestRunner.class)
public class StubBackendTest {
    private final BlockingQueue<Object> events = new LinkedBlockingQueue<>();

    @Before
    public void startServer() {
        StubServer.start();
    }

    @Test
    public void apiClientGetsDecryptedAnswersForItsToken() throws Exception {
        ApiClient api = ApiClient.getInstance();
        String token = this.<UserLogin>await(cb -> api.login("backend-test", cb)).getData().getToken();
        PreferenceStore.putString("token", token);

        assertEquals(Boolean.FALSE, this.<User>await(api::getUser).getData().getYouthModel());
        int coin = this.<SignResponse>await(api::sign).getData().getCoin();
        assertEquals(StubServer.coins(token), coin);
        List<HomePageResponse.HotEmojsBean> found = this.<SearchResponse>await(cb -> api.search("猫", 0, cb)).getData().getAllEmojs().getRecords();
        assertEquals(4, found.size());
        for (HomePageResponse.HotEmojsBean e : found) assertTrue(e.getName(), e.getName().contains("猫"));
    }

    @Test
    public void chatClientGetsMessagesThatFollowFromWhatItSent() throws Exception {
        UserInfoManager.getInstance().setId(77);
        BaseActivity.eventBus.register(this);
        ChatWebSocketClient.instance = null; // a fresh client: an earlier test may have closed the shared one
        ChatWebSocketClient chat = ChatWebSocketClient.getInstance();
        assertTrue(chat.connectBlocking(10, TimeUnit.SECONDS));

        IMBean list = ((ListEvent) next()).getWebSocketGetListBean();
        assertEquals(StubServer.chatContents().size(), list.getData().getMsgs().size());

        chat.sendPhotoMessage("http://static.example/img/emoj_1002.png", "robo-1");
        IMBean.MsgsBean sent = ((PhotoEvent) next()).getWebSocketSendPhotoBean().getData().getMsgs().get(0);
        assertEquals("http://static.example/img/emoj_1002.png", sent.getContent());
        assertEquals(77, sent.getUser().getUid());

        chat.sendMessageStatus(1, sent);
        assertEquals("robo-1", ((StatusEvent) next()).getWebSocketStatus().getData().getMsgId());
        assertEquals(1, StubServer.chatCounts("robo-1")[0]);
        chat.closeBlocking();
        BaseActivity.eventBus.unregister(this);
    }

    @Subscribe
    public void onList(ListEvent e) {
        events.add(e);
    }

    @Subscribe
    public void onPhoto(PhotoEvent e) {
        events.add(e);
    }

    @Subscribe
    public void onStatus(StatusEvent e) {
        events.add(e);
    }

    private Object next() throws InterruptedException {
        Object e = events.poll(10, TimeUnit.SECONDS);
        if (e == null) throw new AssertionError("no chat message");
        return e;
    }

    /** Runs an ApiClient call; RxJava answers on the main looper, which is idled until it does. */
    @SuppressWarnings("unchecked")
    private <T> CommonResponse<T> await(Consumer<ResultCallback<CommonResponse<T>>> call) throws InterruptedException {
        AtomicReference<Object> out = new AtomicReference<>();
        call.accept(new ResultCallback<CommonResponse<T>>() {
            @Override
            public void complete() {
            }

            @Override
            public void onError(Throwable t) {
                out.set(t);
            }

            @Override
            public void onSuccess(CommonResponse<T> r) {
                out.set(r);
            }
        });
        for (int i = 0; i < 1000 && out.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        if (out.get() instanceof Throwable) throw new AssertionError((Throwable) out.get());
        return (CommonResponse<T>) out.get();
    }
}
