/*
 * Stand-in for the QQ open SDK (com.tencent.tauth.Tencent; the SDK is not served).
 * It does not start QQ: a share is recorded by a toast naming the target and the title
 * ("已分享到QQ：<title>" / "已分享到QQ空间：<title>"), then listener.onComplete is called.
 */
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

public class Tencent {

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent();
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        share(activity, "QQ", params, listener);
    }

    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
        share(activity, "QQ空间", params, listener);
    }

    /** 真 SDK 在此处理 QQ 返回的结果; 替身的分享不经过 QQ, 没有结果要处理 */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        return false;
    }

    private static void share(Activity activity, String target, Bundle params, IUiListener listener) {
        // 网页 JS 接口在后台线程调用, 切到主线程
        activity.runOnUiThread(() -> {
            Toast.makeText(activity, "已分享到" + target + "：" + params.getString("title"), Toast.LENGTH_SHORT).show();
            if (listener != null) {
                listener.onComplete(null);
            }
        });
    }
}
