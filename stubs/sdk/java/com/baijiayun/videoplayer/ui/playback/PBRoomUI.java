/*
 * Stand-in for the BaiJiaYun playback SDK's PBRoomUI (com.baijiayun, not served by any registry):
 * entering a playback room shows the user a toast "进入回放 <roomId>".
 */
package com.baijiayun.videoplayer.ui.playback;

import android.content.Context;
import android.widget.Toast;

public class PBRoomUI {
    public static class Config {
    }

    public interface EnterRoomListener {
        void onError(String msg);
    }

    public static void enterPBRoom(Context context, String roomId, String token, String sessionId,
                                   Config config, EnterRoomListener listener) {
        Toast.makeText(context, "进入回放 " + roomId, Toast.LENGTH_SHORT).show();
    }
}
