/*
 * Checks the server for a newer app version and, if one is found, shows a custom update dialog and
 * downloads the package. The whole check starts only from the storage permission callback. The
 * version response is parsed with Gson and compared with the installed version code. Static fields
 * carry state between the library's callbacks: mForced is written when a response is parsed and
 * read by the force-update listener, and dialog keeps the last update dialog created.
 */
package com.melnorel.cloudnetworkcafe.main.weight;

import android.app.Activity;
import android.app.Dialog;

import com.allenliu.versionchecklib.callback.APKDownloadListener;
import com.allenliu.versionchecklib.core.http.HttpParams;
import com.allenliu.versionchecklib.v2.AllenVersionChecker;
import com.allenliu.versionchecklib.v2.builder.DownloadBuilder;
import com.allenliu.versionchecklib.v2.builder.UIData;
import com.allenliu.versionchecklib.v2.callback.CustomVersionDialogListener;
import com.allenliu.versionchecklib.v2.callback.RequestVersionListener;
import com.blankj.utilcode.util.AppUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evdatia.module_base.bean.UpdateResult;
import com.evdatia.module_base.utils.DialogClass;
import com.evdatia.module_base.utils.MyToast;
import com.evdatia.module_base.utils.PermissionUtil;

import java.io.File;

public class UpdateManager {
    private static Dialog dialog;
    private static DownloadBuilder mBuilder;
    /**
     * Forced flag from the most recent parsed response. It stays false until a response with data
     * arrives, and keeps its old value when a response is rejected.
     */
    private static boolean mForced;

    /**
     * The activity is the context passed to executeMission and the one finished for forced
     * updates.
     */
    public static void update(Activity activity) {
        PermissionUtil.requestStorage(() -> {
            HttpParams httpParams = new HttpParams();
            httpParams.put("type", 4);
            mBuilder = AllenVersionChecker
                    .getInstance()
                    .requestVersion()
                    .setRequestParams(httpParams)
                    .setRequestUrl(System.getProperty("backend.url", "https://android.vendor.example/") + "business/android/operation/version")
                    .request(new RequestVersionListener() {
                        @Override
                        public UIData onRequestVersionSuccess(String result) {
                            // Any response text containing "html" is rejected before JSON parsing,
                            // so no update is offered for it.
                            if (result.contains("html")) {
                                return null;
                            }
                            UpdateResult updateResult = new Gson().fromJson(result, new TypeToken<UpdateResult>() {
                            }.getType());
                            if (updateResult == null) {
                                return null;
                            }
                            UpdateResult.DataBean data = updateResult.data;

                            // A missing body or data section also returns null, leaving mForced
                            // unchanged.
                            if (data == null) {
                                return null;
                            }
                            mForced = data.forced;


                            // An update is offered only for a strictly larger version number. For
                            // example, server 12 against installed 11 builds UIData from the
                            // download URL, version name and notes, while 11 against 11 returns
                            // null.
                            if (data.versionNum > AppUtils.getAppVersionCode()) {
                                return UIData.create()
                                        .setDownloadUrl(data.downloadUrl)
                                        .setTitle(data.versionName)
                                        .setContent(data.updateContent);
                            } else {
                                return null;
                            }
                        }

                        @Override
                        public void onRequestVersionFailure(String message) {
                            // Request failures only show the library's message, and nothing here
                            // retries.
                            MyToast.show(message);
                        }
                    });
            // Whenever the library invokes this callback, the host activity is closed only if the
            // latest parsed response marked the update as forced.
            mBuilder.setForceUpdateListener(() -> {
                if (mForced) {
                    activity.finish();
                }
            })
                    .setCustomVersionDialogListener(createCustomDialogOne())
                    .setApkDownloadListener(new APKDownloadListener() {
                        @Override
                        public void onDownloading(int progress) {

                        }

                        @Override
                        public void onDownloadSuccess(File file) {

                        }

                        @Override
                        public void onDownloadFail() {

                        }
                    })
                    .setShowDownloadingDialog(true)
                    .setApkName(AppUtils.getAppName() + "_" + System.currentTimeMillis())
                    .executeMission(activity);

        }, "请打开存储权限");
    }

    /**
     * Builds the dialog from the title and content set in UIData, and stores it in the static
     * field before returning it to the library.
     */
    private static CustomVersionDialogListener createCustomDialogOne() {
        return (context, versionBundle) -> {
            dialog = DialogClass.showDialogUpdate(context, versionBundle.getContent(), versionBundle.getTitle());
            return dialog;
        };
    }
}
