/*
 * Forwards to utilcode's ThreadUtils to run code on the main thread.
 */
package com.evdatia.module_base.utils;

import com.blankj.utilcode.util.ThreadUtils;

public class ThreadUtil {

    /**
     * 在主线程执行, 已在主线程时立即执行
     */
    public static void runOnUiThread(Runnable runnable) {
        ThreadUtils.runOnUiThread(runnable);
    }
}
