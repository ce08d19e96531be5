/*
 * Robolectric tests that drive the profile tab (MyFragment, opened by AppTabs.open under the key
 * "wd") and the pages it launches against StubServer. Each test checks both what the views show
 * and what the server recorded. A test logs in through AppTabs.login or the simulated WeChat
 * reply, taps rows, then polls with waitFor until the asynchronous answers reach the views. State
 * outlives a single test: StubServer's accounts and update version, the PreferenceStore token,
 * MMKV and ShadowDialog's dialog list. That is why the update tests put the version back to 9 in
 * finally, and why checks compare against values read beforehand.
 */
package com.valberex.tomato.ui.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mmkv.MMKV;
import com.valberex.tomato.R;
import com.valberex.tomato.bean.home.HomeInterestTasksBean;
import com.valberex.tomato.dialog.ProgressDialog;
import com.valberex.tomato.dialog.WxLoginDialog;
import com.valberex.tomato.ui.web.WebActivity;
import com.valberex.tomato.utils.PreferenceStore;
import com.valberex.tomato.wxapi.WXEntryActivity;

import backend.StubServer;
import jsbridge.JavaScriptBridge;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;
import java.util.logging.StreamHandler;

import static com.valberex.tomato.AppTabs.login;
import static com.valberex.tomato.AppTabs.open;
import static com.valberex.tomato.AppTabs.text;
import static com.valberex.tomato.AppTabs.waitFor;
import static com.valberex.tomato.AppTabs.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 11: the profile tab (J12-J15) against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTabTest {

    /**
     * Requires both signs at once, the logout row shown and the name no longer the logged-out
     * text, so a screen that has changed only one of them still counts as logged out.
     */
    private static boolean loggedIn(View root) {
        return root.findViewById(R.id.rl_logout).getVisibility() == View.VISIBLE && !"未登录".equals(text(root, R.id.tv_name));
    }

    /**
     * Follows the whole WeChat login. The avatar tap opens WxLoginDialog, and its button sends the
     * request. The test then plays WeChat's reply into WXEntryActivity, waits for the server user
     * and coins, checks that neither secret reached any log, and logs out.
     */
    @Test
    public void wechatLoginShowsServerUserThenLogout() {
        // a release build writes neither the HTTP client's log (java.util.logging) nor the answers to the device log
        StringBuilder logged = new StringBuilder();
        // OkHttp writes its platform log through java.util.logging under this logger name, so a
        // handler added here sees every line the client logs.
        Logger http = Logger.getLogger("okhttp3.OkHttpClient");
        // Only the raw message text is kept, with no formatting. publish is synchronized because
        // the client may log from its worker threads while the test thread appends too.
        Handler capture = new StreamHandler() {
            @Override
            public synchronized void publish(LogRecord record) {
                logged.append(record.getMessage()).append('\n');
            }
        };
        // Added before the tab opens so that requests from the very first load are captured as
        // well.
        http.addHandler(capture);
        // An empty token opens the tab logged out, which the next assertion relies on.
        MyFragment my = (MyFragment) open("", "wd");
        View root = my.getView();
        assertEquals("未登录", text(root, R.id.tv_name));
        root.findViewById(R.id.iv_head).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof WxLoginDialog);
        // The dialog must be gone once the button is tapped, before any answer from WeChat
        // arrives.
        dialog.findViewById(R.id.wx_login_ly).performClick();
        assertFalse(dialog.isShowing());
        // the login registers the app with WeChat before its request; no WeChat app is here, so the SDK logs the refusal
        assertTrue(ShadowLog.getLogsForTag("MicroMsg.SDK.WXApiImplV10").stream().anyMatch(item -> item.msg.startsWith("register app failed")));

        // WeChat answers the SendAuth.Req through the SDK's channel to <package>.wxapi.WXEntryActivity
        SendAuth.Resp resp = new SendAuth.Resp();
        // The nanoTime suffix keeps the code different on every run. The log search below can then
        // only match this login, and StubServer.login(resp.code) resolves exactly this code.
        resp.code = "made-up-code-" + System.nanoTime();
        resp.state = "wechat_sdk_demo_test";
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        // Added to the reply bundle, which the SDK's send carries into the intent, so that
        // WXEntryActivity's handler takes the intent as coming from WeChat.
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = my.getActivity().getPackageName();
        args.targetClassName = WXEntryActivity.class.getName();
        args.content = "weixin://sendresp";
        args.bundle = bundle;
        // Robolectric records the activity start instead of launching it, so the next two lines
        // collect the intent and build WXEntryActivity by hand.
        MMessageActV2.send(my.getActivity(), args);
        Intent fromWeChat = shadowOf(my.getActivity()).getNextStartedActivity();
        // setup() takes WXEntryActivity through create, start and resume with the reply intent, as
        // a launch from WeChat would.
        Robolectric.buildActivity(WXEntryActivity.class, fromWeChat).setup();

        // The coins row is waited for as well, because its text is asserted two lines below.
        waitFor(() -> loggedIn(root) && root.findViewById(R.id.tv_coins).getVisibility() == View.VISIBLE);
        String token = PreferenceStore.getString("token");
        assertTrue(StubServer.loggedIn(token));
        // StubServer.login on the same code gives that account's token, so the label must be its
        // coin count plus the suffix, e.g. 120 coins reads "120金币".
        assertEquals(StubServer.coins(StubServer.login(resp.code)) + "金币", text(root, R.id.tv_coins));
        // Removed before the buffer is read, so later client logging cannot append during the
        // checks. The logger is global to the JVM, so the handler would otherwise outlive this
        // test.
        http.removeHandler(capture);
        // Android Log output captured by ShadowLog joins the HTTP lines, so the two checks below
        // cover both logs at once.
        ShadowLog.getLogs().forEach(item -> logged.append(item.msg).append('\n'));
        assertFalse(logged.toString().contains(resp.code));
        assertFalse(logged.toString().contains(token));

        // Logout must clear three things: the name text, the server session and the logout row.
        root.findViewById(R.id.rl_logout).performClick();
        waitFor(() -> "未登录".equals(text(root, R.id.tv_name)));
        assertFalse(StubServer.loggedIn(token));
        assertEquals(View.GONE, root.findViewById(R.id.rl_logout).getVisibility());
    }

    @Test
    public void youthModePersonalisationRateAndCancel() {
        // login registers or logs in the named account on StubServer and returns its token;
        // opening the tab with it starts the tab logged in.
        String token = login("account-j14");
        MyFragment my = (MyFragment) open(token, "wd");
        View root = my.getView();
        waitFor(() -> loggedIn(root));
        assertEquals("v1.5.0", text(root, R.id.tv_version));
        assertEquals("未开启", text(root, R.id.tv_youth_mode));
        // settled is an absolute deadline one second from now; the condition below is false until
        // the clock passes it.
        long settled = System.currentTimeMillis() + 1000;
        waitFor(() -> System.currentTimeMillis() > settled); // the tabs' own user loads answer before the toggle
        root.findViewById(R.id.rl_teenagers).performClick();
        waitFor(() -> StubServer.youthMode(token) && "已开启".equals(text(root, R.id.tv_youth_mode)));

        // Read rather than assumed, since MMKV may still hold a value from an earlier run. The
        // click must flip the flag whichever way it starts.
        boolean personal = MMKV.defaultMMKV().getBoolean("rl_teenagers_plus", false);
        root.findViewById(R.id.rl_teenagers_plus).performClick();
        assertEquals(!personal, MMKV.defaultMMKV().getBoolean("rl_teenagers_plus", false));
        // The label follows the value before the click: true gives the first text and false the
        // second.
        assertEquals(personal ? "关闭个性化模式" : "开启个性化模式", text(root, R.id.tv_youth_mode_plus));

        root.findViewById(R.id.rl_evaluate).performClick();
        assertEquals("market://details?id=com.valberex.tomato", shadowOf(my.getActivity()).getNextStartedActivity().getDataString());

        // Cancelling the account must end the session. A fresh login under the same name then
        // finds youth mode off, so the server dropped the account's saved setting.
        root.findViewById(R.id.rl_cancel).performClick();
        waitFor(() -> "未登录".equals(text(root, R.id.tv_name)));
        assertFalse(StubServer.loggedIn(token));
        assertFalse(StubServer.youthMode(login("account-j14")));
    }

    @Test
    public void updateAboveNineShowsDialogAndDownloads() {
        Fragment my = open("", "wd");
        View root = my.getView();
        // Version 9 from the server must produce no update dialog, and 10 must produce one.
        StubServer.setUpdateVersion(9);
        // Remembered so that latestUpdateDialog can report "nothing new" by returning this same
        // object.
        Dialog before = ShadowDialog.getLatestDialog();
        root.findViewById(R.id.rl_version).performClick();
        // Gives the answer for version 9 a 1.5 second window. If any update dialog appeared in it,
        // assertSame fails.
        long end = System.currentTimeMillis() + 1500;
        waitFor(() -> System.currentTimeMillis() > end);
        assertSame(before, latestUpdateDialog(before));

        // From here the version is 10. finally puts 9 back so that later tests tapping the version
        // row see no update.
        StubServer.setUpdateVersion(10);
        try {
            root.findViewById(R.id.rl_version).performClick();
            // Waits until the latest dialog is an update dialog other than the one recorded
            // before.
            waitFor(() -> latestUpdateDialog(before) != before);
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            assertEquals("修复已知问题", shadowOf(dialog).getMessage().toString());
            // The positive button starts the download, which shows a progress dialog until the
            // file is written.
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            File apk = new File(root.getContext().getCacheDir(), "update/tomato.apk");
            waitFor(() -> apk.exists() && !ShadowDialog.getLatestDialog().isShowing()); // downloaded, progress closed
            assertTrue(apk.length() > 0);
            // The download ends by starting an install intent whose type is the APK MIME type.
            assertEquals("application/vnd.android.package-archive", shadowOf(my.getActivity()).getNextStartedActivity().getType());
        } finally {
            StubServer.setUpdateVersion(9);
        }
    }

    /**
     * Two taps before the first answer must yield two update dialogs. After that, no progress
     * dialog may stay open.
     */
    @Test
    public void updateTappedTwiceLeavesNoProgressOpen() {
        View root = open("", "wd").getView();
        StubServer.setUpdateVersion(10);
        try {
            root.findViewById(R.id.rl_version).performClick();
            root.findViewById(R.id.rl_version).performClick(); // before the first answer
            // Counts every AlertDialog ever shown, so two means each tap produced its own dialog.
            waitFor(() -> ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof AlertDialog).count() == 2);
            waitUntil(() -> ShadowDialog.getShownDialogs().stream().noneMatch(d -> d instanceof ProgressDialog && d.isShowing()));
        } finally {
            StubServer.setUpdateVersion(9);
        }
    }

    /**
     * Returns the newest dialog only if it is an AlertDialog but not the platform ProgressDialog,
     * which is an AlertDialog subclass and would otherwise pass. Anything else, including null
     * when no dialog exists, gives back before, so callers tell "new update dialog" by identity.
     */
    private static Dialog latestUpdateDialog(Dialog before) {
        Dialog d = ShadowDialog.getLatestDialog();
        return d instanceof AlertDialog && !(d instanceof android.app.ProgressDialog) ? d : before;
    }

    @Test
    public void agreementRowOpensPageWithCookies() {
        String token = login("web-j12");
        MyFragment my = (MyFragment) open(token, "wd");
        // The agreement row starts WebActivity. Its intent is taken from the shadow and used to
        // build the page.
        my.getView().findViewById(R.id.rl_argument).performClick();
        Intent intent = shadowOf(my.getActivity()).getNextStartedActivity();
        WebActivity web = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        String url = "http://static.example/html/serviceagreement.html";
        // The WebView is found by walking the ll_web_item container rather than by its own id.
        WebView page = findWebView(web.findViewById(R.id.ll_web_item));
        assertEquals(url, shadowOf(page).getLastLoadedUrl());
        assertTrue(shadowOf(page).getJavascriptInterface("android") instanceof JavaScriptBridge);
        // The token cookie must already be set for the page's URL, so the page can act as the
        // logged-in user.
        assertTrue(CookieManager.getInstance().getCookie(url).contains("token=" + token));
        assertEquals("用户服务协议", text(web.getWindow().getDecorView(), R.id.tv_title));
    }

    @Test
    public void interestTaskPageLoadsWithCookies() {
        String token = login("interest-j11");
        MyFragment my = (MyFragment) open(token, "wd");
        // nothing in the app adds this fragment: the test hosts it over the main screen
        Fragment page = TaskInterestFragment.newInstance(new HomeInterestTasksBean());
        // commitNow runs the transaction at once, so page.getView() exists right after this line.
        my.getParentFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        // Polls until the WebView exists and has been given a URL. findWebView returns null on a
        // null view, so the first polls do not fail.
        waitFor(() -> findWebView(page.getView()) != null && shadowOf(findWebView(page.getView())).getLastLoadedUrl() != null);
        String url = shadowOf(findWebView(page.getView())).getLastLoadedUrl();
        assertEquals("http://web.example/task/index.html?tab=1", url);
        assertTrue(CookieManager.getInstance().getCookie(url).contains("token=" + token));
        assertTrue(shadowOf(findWebView(page.getView())).getJavascriptInterface("android") instanceof JavaScriptBridge);

        // another task event fetches the page again: it takes the place of the first
        WebView first = findWebView(page.getView());
        EventBus.getDefault().post(new HomeInterestTasksBean());
        // Identity with first is checked, not just a loaded URL, to show that a new WebView
        // replaced the old one rather than the old one reloading.
        waitFor(() -> findWebView(page.getView()) != first && shadowOf(findWebView(page.getView())).getLastLoadedUrl() != null);
    }

    /**
     * Depth-first search that returns the first WebView under v, v itself included. It returns
     * null when v is null or holds none.
     */
    private static WebView findWebView(View v) {
        if (v instanceof WebView) return (WebView) v;
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                WebView w = findWebView(g.getChildAt(i));
                if (w != null) return w;
            }
        }
        return null;
    }

    @Test
    public void expiredTokenClearsUserAndAsksToLogIn() throws Exception {
        String token = login("expiry");
        View root = open(token, "wd").getView();
        waitFor(() -> loggedIn(root));
        // the server forgets the token (as on a logout from another device)
        HttpURLConnection logout = (HttpURLConnection) new URL("https://service.example/tomemoj/userInfo/wxLogout").openConnection();
        logout.setRequestProperty("token", token);
        assertEquals(200, logout.getResponseCode());
        assertFalse(StubServer.loggedIn(token));

        // Any request that needs the session would do. The youth-mode tap is the one that meets
        // the expired token.
        root.findViewById(R.id.rl_teenagers).performClick();
        waitFor(() -> "未登录".equals(text(root, R.id.tv_name)));
        // On the expired answer the app must clear the stored token and the profile, and then show
        // the login dialog.
        assertTrue(TextUtils.isEmpty(PreferenceStore.getString("token")));
        assertTrue(ShadowDialog.getLatestDialog() instanceof WxLoginDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
