/*
 * Runs utilcode's init in onCreate after super, so later helpers can reach the Application.
 */
package com.melnorel.cloudnetworkcafe;

import android.app.Application;

import com.blankj.utilcode.util.Utils;

/**
 * 应用入口：初始化 utilcode（ToastUtils、AppUtils 等依赖它取得 Application）。
 */
public class App extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        Utils.init(this);
    }
}
