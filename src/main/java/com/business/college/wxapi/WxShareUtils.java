/*
 * Shares a web link through the WeChat SDK, either to a chat or to Moments. shareWeb registers the
 * app id, wraps the link, title and description in a media message with an optional scaled
 * thumbnail, and sends one SendMessageToWX request.
 */
package com.business.college.wxapi;

import android.app.Activity;
import android.graphics.Bitmap;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信分享网页: type 1 会话, 2 朋友圈
 */
public class WxShareUtils {

    /**
     * Edge length in pixels of the square thumbnail; the bitmap is stretched to it whatever its
     * aspect ratio.
     */
    private static final int THUMB_SIZE = 120;

    public static void shareWeb(Activity activity, String appId, String link, String title, String content, Bitmap bitmap, int type) {
        IWXAPI api = WXAPIFactory.createWXAPI(activity, appId, false);
        api.registerApp(appId);

        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = link;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = content;
        // A null bitmap sends the message with no thumbnail.
        if (bitmap != null) {
            // 缩略图数据不能超过 64K, 先缩小
            msg.setThumbImage(Bitmap.createScaledBitmap(bitmap, THUMB_SIZE, THUMB_SIZE, true));
        }

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The transaction name ends with the current time in milliseconds, so two shares within
        // the same millisecond get the same name.
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = msg;
        // Only 2 goes to Moments; 1 and every other value go to a chat.
        req.scene = type == 2 ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        api.sendReq(req);
    }
}
