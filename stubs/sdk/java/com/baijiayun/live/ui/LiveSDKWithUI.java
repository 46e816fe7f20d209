/*
 * Stand-in for the BaiJiaYun live SDK's LiveSDKWithUI (com.baijiayun, not served by any registry):
 * entering a live room shows the user a toast "进入直播间 <roomId>".
 */
package com.baijiayun.live.ui;

import android.content.Context;
import android.widget.Toast;

import com.baijiayun.livecore.context.LPConstants;

public class LiveSDKWithUI {
    public interface EnterRoomListener {
        void onError(String msg);
    }

    public static void enterRoom(Context context, long roomId, String sign, LiveRoomUserModel user,
                                 EnterRoomListener listener) {
        Toast.makeText(context, "进入直播间 " + roomId, Toast.LENGTH_SHORT).show();
    }

    public static class LiveRoomUserModel {
        public LiveRoomUserModel(String name, String avatar, String number, LPConstants.LPUserType type, int groupId) {
        }
    }
}
