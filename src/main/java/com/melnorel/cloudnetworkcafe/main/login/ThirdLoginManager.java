/*
 * Runs the WeChat sign-in in three steps that the caller chains. sendWechatReq opens the WeChat
 * authorization screen, getAccessToken trades the returned code for a token, and getUserInfo uses
 * that token and openid to fetch the nickname and avatar URL. Both HTTP steps go through get,
 * which sends an asynchronous request on one shared client, parses the body as a JSON object, and
 * either hands it on or reports failure.
 */
package com.melnorel.cloudnetworkcafe.main.login;

import com.blankj.utilcode.util.Utils;
import com.evdatia.module_base.bean.WxTokenBean;
import com.evdatia.module_base.utils.ThreadUtil;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 微信登录: 拉起微信授权, 用 code 换 access_token, 再取微信用户信息
 */
public class ThirdLoginManager {

    public static final String APP_ID = "WX_APP_ID_PLACEHOLDER";
    private static final String APP_SECRET = "WX_APP_SECRET_PLACEHOLDER";

    /**
     * One client is shared by every request, so its connection pool and threads are reused.
     */
    private static final OkHttpClient sClient = new OkHttpClient();

    /**
     * 发起微信授权, 结果由 WXEntryActivity 以 event_action_wechat_resp 事件发出
     */
    public static void sendWechatReq() {
        IWXAPI api = WXAPIFactory.createWXAPI(Utils.getApp(), APP_ID, false);
        api.registerApp(APP_ID);
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "wechat_login";
        api.sendReq(req);
    }

    /**
     * 用授权 code 换 access_token (后台线程回调, 失败时 onFail 在主线程执行)
     */
    public static void getAccessToken(String code, Runnable onFail, AccessTokenCallback callback) {
        // Gson maps the reply onto WxTokenBean, whose access_token and openid fields are what
        // getUserInfo later reads.
        HttpUrl url = HttpUrl.get(baseUrl()).newBuilder()
                .addPathSegments("sns/oauth2/access_token")
                .addQueryParameter("appid", APP_ID)
                .addQueryParameter("secret", APP_SECRET)
                .addQueryParameter("code", code)
                .addQueryParameter("grant_type", "authorization_code")
                .build();
        get(url, onFail, json -> callback.onAccessTokenCallback(new Gson().fromJson(json, WxTokenBean.class)));
    }

    /**
     * 取微信昵称和头像 (后台线程回调, 失败时 onFail 在主线程执行)
     */
    public static void getUserInfo(WxTokenBean wxTokenBean, Runnable onFail, WxUserInfoCallback callback) {
        // A nickname or headimgurl that is missing or JSON null reaches the callback as null
        // rather than failing the call.
        HttpUrl url = HttpUrl.get(baseUrl()).newBuilder()
                .addPathSegments("sns/userinfo")
                .addQueryParameter("access_token", wxTokenBean.access_token)
                .addQueryParameter("openid", wxTokenBean.openid)
                .build();
        get(url, onFail, json -> callback.onWxUserInfoCallback(string(json, "nickname"), string(json, "headimgurl")));
    }

    private static String baseUrl() {
        // Setting the backend.url system property sends both HTTP calls to another base; the path
        // segments are appended to it.
        return System.getProperty("backend.url", "https://api.weixin.qq.com/");
    }

    private static String string(JsonObject json, String key) {
        // An absent key and an explicit JSON null both give null; calling getAsString on a JSON
        // null would throw.
        return json.has(key) && !json.get(key).isJsonNull() ? json.get(key).getAsString() : null;
    }

    private static void get(HttpUrl url, Runnable onFail, JsonHandler handler) {
        sClient.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                fail(onFail);
            }

            @Override
            public void onResponse(Call call, Response response) {
                JsonObject json;
                try {
                    // A null body, text that is not JSON, or JSON that is not an object all end in
                    // the catch as null; the response is closed in every case.
                    json = JsonParser.parseString(response.body().string()).getAsJsonObject();
                } catch (Exception e) {
                    json = null;
                } finally {
                    response.close();
                }
                // 微信接口出错时返回 errcode
                if (json == null || (json.has("errcode") && json.get("errcode").getAsInt() != 0)) {
                    // The HTTP status is never checked: a parsed object with no errcode, or with
                    // errcode 0, goes to the handler, while errcode 1 ends here.
                    fail(onFail);
                    return;
                }
                handler.handle(json);
            }
        });
    }

    private static void fail(Runnable onFail) {
        // A null onFail makes failures silent; otherwise onFail is posted to the UI thread.
        if (onFail != null) {
            ThreadUtil.runOnUiThread(onFail);
        }
    }

    private interface JsonHandler {
        void handle(JsonObject json);
    }

    public interface AccessTokenCallback {
        void onAccessTokenCallback(WxTokenBean wxTokenBean);
    }

    public interface WxUserInfoCallback {
        void onWxUserInfoCallback(String nickname, String headimgurl);
    }
}
