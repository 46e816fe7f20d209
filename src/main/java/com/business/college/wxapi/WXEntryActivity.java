/*
 * Receives WeChat's callbacks for the app. A successful authorization response is posted on the
 * event bus as event_action_wechat_resp, and the screen then closes. Every other path closes it
 * too, so this activity never stays on screen.
 */
package com.business.college.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.evdatia.module_base.eventbus.EventUtil;
import com.melnorel.cloudnetworkcafe.main.login.ThirdLoginManager;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信回调页: 授权成功的 SendAuth.Resp 以 event_action_wechat_resp 事件发出
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The app id comes from ThirdLoginManager, so it has to match the id the login request was
        // sent with.
        api = WXAPIFactory.createWXAPI(this, ThirdLoginManager.APP_ID, false);
        // handleIntent returns false when the intent holds no WeChat message it accepts; the
        // screen closes instead of showing empty.
        if (!api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent runs first so that any later getIntent sees the newly delivered message, not
        // the one from onCreate.
        setIntent(intent);
        if (!api.handleIntent(intent, this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
        // Requests coming from WeChat are not handled; the screen just closes.
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        // Cancelled, denied and non-auth responses are dropped without an event.
        if (resp instanceof SendAuth.Resp && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            EventUtil.post("event_action_wechat_resp", resp);
        }
        finish();
    }
}
