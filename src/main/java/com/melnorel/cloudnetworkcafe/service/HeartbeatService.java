/*
 * Keeps calling WsManager's send every 30 seconds from a foreground service. onCreate queues the
 * first heartbeat on a Handler and shows an ongoing notification. Each run of heartbeatTask sends
 * and then re-queues itself, so the loop lasts until onDestroy removes the pending callback.
 */
package com.melnorel.cloudnetworkcafe.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;

import com.business.college.R;
import com.melnorel.cloudnetworkcafe.ws.WsManager;

/**
 * 描述：心跳服务
 */
public class HeartbeatService extends Service {

    /**
     * Created with no Looper argument, so it posts to the thread that builds the service, which
     * for a Service is the main thread.
     */
    private Handler mHandler = new Handler();
    /**
     * 30 * 1000 = 30000 ms, so no heartbeat goes out until 30 seconds after onCreate.
     */
    private static final long HEARTBEAT_INTERVAL = 30 * 1000;
    private Runnable heartbeatTask = new Runnable() {
        public void run() {
            sendHeartbeatPackage();//在此处发送心跳包
        }
    };
    private NotificationManager notificationManager;
    private String notificationId = "serviceid";
    private String notificationName = "servicename";

    /**
     * Re-posting after each send keeps exactly one pending task on the handler, which lets the
     * single removeCallbacks in onDestroy end the loop.
     */
    private void sendHeartbeatPackage() {
        WsManager.getInstance().send();
        mHandler.postDelayed(heartbeatTask, HEARTBEAT_INTERVAL);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mHandler.postDelayed(heartbeatTask, HEARTBEAT_INTERVAL);
        showNotification();
    }

    @Override
    public void onDestroy() {
        // The pending heartbeat is cancelled, so no loop from this instance is left on the handler.
        // A service the system killed comes back through START_STICKY.
        mHandler.removeCallbacks(heartbeatTask);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }

    /**
     * 设置前台通知弹窗
     */
    private void showNotification() {
        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            //Android8.0需要通道id
            NotificationChannel notificationChannel = new NotificationChannel(notificationId, notificationName, NotificationManager.IMPORTANCE_HIGH);
            notificationManager.createNotificationChannel(notificationChannel);
        }
        // The channel must exist before a notification names it by id; id 1 is used because
        // startForeground rejects 0.
        startForeground(1, getNotification());
    }

    private Notification getNotification() {
        Notification.Builder builder = new Notification.Builder(this)
                //设置小图标
                .setSmallIcon(R.mipmap.pic_icon)
                //设置通知标题
                .setContentTitle("电讯云网咖")
                //设置通知内容
                .setContentText("正在运行");

        // Reuses the id string of the channel created in showNotification.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            //设置通道id
            builder.setChannelId(notificationId);
        }
        return builder.build();
    }

}
