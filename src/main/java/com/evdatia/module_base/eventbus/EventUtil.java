/*
 * Wraps an action and optional data in a MessageEvent and posts it on the default EventBus.
 */
package com.evdatia.module_base.eventbus;

import org.greenrobot.eventbus.EventBus;

public class EventUtil {

    public static void post(String action) {
        post(action, null);
    }

    public static void post(String action, Object data) {
        EventBus.getDefault().post(new MessageEvent(action, data));
    }
}
