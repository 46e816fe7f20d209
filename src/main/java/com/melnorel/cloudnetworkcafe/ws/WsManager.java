/*
 * Keeps one lazily opened WebSocket for heartbeat messages that carry the stored login token. send
 * writes a heartbeat on an open socket; otherwise it marks the beat as pending, opens a connection
 * if none exists, and onOpen then sends the pending beat. Each listener callback checks that its
 * socket is still the current one. Close or failure clears the socket so the next send reconnects,
 * and all of this state is guarded by the instance lock.
 */
package com.melnorel.cloudnetworkcafe.ws;

import com.evdatia.module_base.config.Config;
import com.evdatia.module_base.utils.PreferenceUtils;

import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

/**
 * 描述：心跳 websocket 管理，单例；地址取 backend.url（http 换成 ws，加 "websocket"），未设置时用 Config.ws
 */
public class WsManager {
    private static WsManager instance;
    private final OkHttpClient client = new OkHttpClient();
    private WebSocket webSocket;
    /**
     * 连接已打开；未打开时 send() 先连接，待 onOpen 再发
     */
    private boolean open;
    private boolean pending;

    /**
     * synchronized so that concurrent first callers cannot create two instances.
     */
    public static synchronized WsManager getInstance() {
        if (instance == null) {
            instance = new WsManager();
        }
        return instance;
    }

    private static String url() {
        String base = System.getProperty("backend.url");
        if (base == null || base.isEmpty()) return Config.ws;
        return base.replaceFirst("^http", "ws") + "websocket";
    }

    public synchronized void send() {
        // If the socket is still connecting, or is open but refuses the message, the beat is only
        // marked pending; a new connection is made only when there is no socket at all.
        if (open && webSocket.send(heartbeat())) return;
        pending = true;
        if (webSocket == null) connect();
    }

    private void connect() {
        open = false;
        webSocket = client.newWebSocket(new Request.Builder().url(url()).build(), new WebSocketListener() {
            @Override
            public void onOpen(WebSocket ws, Response response) {
                synchronized (WsManager.this) {
                    // A callback from a replaced socket is ignored, so it cannot mark the current
                    // one open.
                    if (ws != webSocket) return;
                    open = true;
                    if (pending) {
                        pending = false;
                        ws.send(heartbeat());
                    }
                }
            }

            @Override
            public void onClosing(WebSocket ws, int code, String reason) {
                // Answers the server's close with the normal closure code 1000 before dropping the
                // socket.
                ws.close(1000, null);
                drop(ws);
            }

            @Override
            public void onClosed(WebSocket ws, int code, String reason) {
                drop(ws);
            }

            @Override
            public void onFailure(WebSocket ws, Throwable t, Response response) {
                drop(ws);
            }
        });
    }

    /**
     * 断开后清掉连接，下次 send() 重连
     */
    private synchronized void drop(WebSocket ws) {
        if (ws != webSocket) return;
        webSocket = null;
        open = false;
    }

    private static String heartbeat() {
        JSONObject json = new JSONObject();
        try {
            json.put("type", "heartbeat");
            json.put("token", PreferenceUtils.getToken());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }
}
