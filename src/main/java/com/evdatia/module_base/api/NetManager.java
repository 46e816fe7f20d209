/*
 * Builds the Retrofit ApiService against the backend.url system property, or against
 * Config.BASE_URL when the property is unset. The service is cached and rebuilt only when that URL
 * changes.
 */
package com.evdatia.module_base.api;

import com.evdatia.module_base.config.Config;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 网络请求入口, 服务器地址取系统属性 backend.url, 未设置时用 Config.BASE_URL
 */
public class NetManager {

    private static ApiService sApi;
    private static String sUrl;

    /**
     * synchronized, so concurrent first calls cannot build two services or leave sApi and sUrl out
     * of step.
     */
    public static synchronized ApiService defApi() {
        String url = System.getProperty("backend.url", Config.BASE_URL);
        // Rebuilds when the URL differs from the cached one, for example when backend.url is set
        // after an earlier call. Retrofit rejects a base URL that does not end in a slash.
        if (sApi == null || !url.equals(sUrl)) {
            sUrl = url;
            sApi = new Retrofit.Builder()
                    .baseUrl(url)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build()
                    .create(ApiService.class);
        }
        return sApi;
    }
}
