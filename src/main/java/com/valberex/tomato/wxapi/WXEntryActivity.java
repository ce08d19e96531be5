/*
 * Receives WeChat's answer to a login request and hands the auth code to the app over EventBus.
 * onCreate and onNewIntent pass the launching intent to the SDK, which calls back onReq or onResp.
 * Every path ends in finish, so the activity never stays on screen.
 */
package com.valberex.tomato.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.valberex.tomato.bean.event.EventWxLogin;
import com.valberex.tomato.utils.ThirdPartyUtils;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

/**
 * 微信回调: WeChat starts this activity with the answer to the SendAuth.Req that
 * ThirdPartyUtils.sendWechatLogin sent. A granted login posts its code as EventWxLogin.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, ThirdPartyUtils.WEIXIN_APP_ID, false);
        // handleIntent returns false when the intent holds nothing for the SDK; no callback would
        // then come to call finish.
        if (!api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps getIntent current for the reused activity before the SDK reads the new intent.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        // Only a successful SendAuth answer posts a code; cancelled or denied logins just close.
        if (resp instanceof SendAuth.Resp && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            EventBus.getDefault().post(new EventWxLogin(((SendAuth.Resp) resp).code));
        }
        finish();
    }
}
