/*
 * App-wide constants shared through an interface: a debug-logging switch, backend, page and
 * websocket endpoints, a channel label, and cache salt and password values.
 */
package com.evdatia.module_base.config;

/**
 * 全局变量
 */

public interface Config {

    //DBG_STATE true 	Debug日志打印
    boolean DBG_STATE = false;

	// 服务器地址
	String BASE_URL = "https://android.backend.example/";
	String BASE_XY_URL = "https://www.backend.example";
	String CHANNEL_NAME = "xiaomi";
	String VIP_URL = "https://wap.service.example/vipRights";
	String WAP_URL = "https://wap.service.example/";
	String ws = "wss://android.service.example/websocket";


    // 缓存盐值
    String CACHE_SALT = "=?UTF-8?B?OSozajloY2VqbjQmZzI4Mg==?=";
    String CACHE_PASSWORD = "CACHE_PASSWORD_PLACEHOLDER";
}
