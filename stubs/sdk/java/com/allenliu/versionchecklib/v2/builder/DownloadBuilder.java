/*
 * Stand-in for the version-check library (com.allenliu.versionchecklib, not served by any registry):
 * executeMission GETs the URL with the params as query on OkHttp's thread, hands the body to the
 * listener on the main thread, shows the custom dialog for a non-null UIData; its commit button
 * downloads the APK to <files or cache dir>/<apkName>.apk, its cancel button calls the force-update
 * listener.
 */
package com.allenliu.versionchecklib.v2.builder;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.allenliu.versionchecklib.callback.APKDownloadListener;
import com.allenliu.versionchecklib.v2.callback.CustomVersionDialogListener;
import com.allenliu.versionchecklib.v2.callback.ForceUpdateListener;
import com.allenliu.versionchecklib.v2.callback.RequestVersionListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class DownloadBuilder {
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private final Handler main = new Handler(Looper.getMainLooper());
    private final RequestVersionBuilder request;
    private final RequestVersionListener listener;
    private ForceUpdateListener forceUpdateListener;
    private CustomVersionDialogListener dialogListener;
    private APKDownloadListener apkListener;
    private String apkName = "app";

    DownloadBuilder(RequestVersionBuilder request, RequestVersionListener listener) {
        this.request = request;
        this.listener = listener;
    }

    public DownloadBuilder setForceUpdateListener(ForceUpdateListener forceUpdateListener) {
        this.forceUpdateListener = forceUpdateListener;
        return this;
    }

    public DownloadBuilder setCustomVersionDialogListener(CustomVersionDialogListener dialogListener) {
        this.dialogListener = dialogListener;
        return this;
    }

    public DownloadBuilder setApkDownloadListener(APKDownloadListener apkListener) {
        this.apkListener = apkListener;
        return this;
    }

    /**
     * The flag is ignored, so no downloading dialog ever appears, unlike the version-check
     * library, which can show one with the download progress.
     */
    public DownloadBuilder setShowDownloadingDialog(boolean show) {
        return this;
    }

    public DownloadBuilder setApkName(String apkName) {
        this.apkName = apkName;
        return this;
    }

    public void executeMission(final Context context) {
        HttpUrl url = request.url == null ? null : HttpUrl.parse(request.url);
        if (url == null) {
            listener.onRequestVersionFailure("bad url: " + request.url);
            return;
        }
        HttpUrl.Builder b = url.newBuilder();
        if (request.params != null) {
            for (Map.Entry<String, Object> e : request.params.entrySet()) {
                b.addQueryParameter(e.getKey(), String.valueOf(e.getValue()));
            }
        }
        CLIENT.newCall(new Request.Builder().url(b.build()).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                main.post(() -> listener.onRequestVersionFailure(e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final int code = response.code();
                final String body = response.body().string();
                main.post(() -> {
                    if (code != 200) {
                        listener.onRequestVersionFailure("HTTP " + code);
                        return;
                    }
                    UIData data = listener.onRequestVersionSuccess(body);
                    if (data != null && dialogListener != null
                            && !(context instanceof Activity && ((Activity) context).isFinishing())) {
                        showDialog(context, data);
                    }
                });
            }
        });
    }

    private void showDialog(Context context, UIData data) {
        Dialog dialog = dialogListener.getCustomVersionDialog(context, data);
        if (dialog == null) {
            return;
        }
        View commit = dialog.findViewById(id(context, "versionchecklib_version_dialog_commit"));
        View cancel = dialog.findViewById(id(context, "versionchecklib_version_dialog_cancel"));
        if (commit != null) {
            commit.setOnClickListener(v -> {
                dialog.dismiss();
                download(context, data.getDownloadUrl());
            });
        }
        if (cancel != null) {
            cancel.setOnClickListener(v -> {
                dialog.dismiss();
                if (forceUpdateListener != null) {
                    forceUpdateListener.onShouldForceUpdate();
                }
            });
        }
        dialog.show();
    }

    private static int id(Context context, String name) {
        return context.getResources().getIdentifier(name, "id", context.getPackageName());
    }

    private void download(Context context, String downloadUrl) {
        File dir = context.getExternalFilesDir(null);
        final File file = new File(dir != null ? dir : context.getCacheDir(), apkName + ".apk");
        Request req;
        try {
            req = new Request.Builder().url(downloadUrl).build();
        } catch (RuntimeException e) {
            report(-1, null);
            return;
        }
        CLIENT.newCall(req).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                report(-1, null);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (Response r = response; InputStream in = r.body().byteStream();
                     OutputStream out = new FileOutputStream(file)) {
                    if (!r.isSuccessful()) {
                        throw new IOException("HTTP " + r.code());
                    }
                    long total = r.body().contentLength(), done = 0;
                    int last = -1;
                    byte[] buf = new byte[8192];
                    for (int n; (n = in.read(buf)) != -1; ) {
                        out.write(buf, 0, n);
                        done += n;
                        int p = total > 0 ? (int) (done * 100 / total) : 0;
                        if (p != last) {
                            report(last = p, null);
                        }
                    }
                } catch (IOException e) {
                    report(-1, null);
                    return;
                }
                report(100, file);
            }
        });
    }

    /** progress -1: failed; a file: done; otherwise progress in percent. */
    private void report(int progress, File file) {
        if (apkListener == null) {
            return;
        }
        main.post(() -> {
            if (file != null) {
                apkListener.onDownloadSuccess(file);
            } else if (progress < 0) {
                apkListener.onDownloadFail();
            } else {
                apkListener.onDownloading(progress);
            }
        });
    }
}
