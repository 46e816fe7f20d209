/*
 * Shares a web link through the Tencent QQ SDK, either to a QQ friend or to Qzone. shareWeb
 * creates a Tencent instance for QQ_APP_ID on each call, puts the link, title, summary and image
 * URL into a Bundle under the SDK's parameter names, and passes that Bundle to the SDK.
 */
package com.business.college.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

/**
 * QQ 分享网页: type 3 QQ 好友, 4 QQ 空间
 */
public class QqShareUtils {

    public static final String QQ_APP_ID = "QQ_APP_ID_PLACEHOLDER";
    // QQ SDK 分享参数名
    public static final String KEY_TYPE = "req_type";
    public static final String KEY_TARGET_URL = "targetUrl";
    public static final String KEY_TITLE = "title";
    public static final String KEY_SUMMARY = "summary";
    public static final String KEY_IMAGE_URL = "imageUrl";
    public static final int TYPE_DEFAULT = 1;

    public static void shareWeb(Activity activity, String link, String title, String content, String imgUrl, int type) {
        Tencent tencent = Tencent.createInstance(QQ_APP_ID, activity.getApplicationContext());
        Bundle params = new Bundle();
        // The request type is always TYPE_DEFAULT; the type argument only decides where the share
        // goes.
        params.putInt(KEY_TYPE, TYPE_DEFAULT);
        params.putString(KEY_TARGET_URL, link);
        params.putString(KEY_TITLE, title);
        params.putString(KEY_SUMMARY, content);
        params.putString(KEY_IMAGE_URL, imgUrl);
        // Every callback is empty, so the caller never learns whether the share completed, failed
        // or was cancelled.
        IUiListener listener = new IUiListener() {
            @Override
            public void onComplete(Object o) {
            }

            @Override
            public void onError(UiError uiError) {
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onWarning(int i) {
            }
        };
        // Only 4 goes to Qzone; 3 and every other value go to QQ.
        if (type == 4) {
            tencent.shareToQzone(activity, params, listener);
        } else {
            tencent.shareToQQ(activity, params, listener);
        }
    }
}
