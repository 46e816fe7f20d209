/*
 * Stand-in for the version-check library (com.allenliu.versionchecklib, not served by any registry):
 * told on the main thread how the APK download goes.
 */
package com.allenliu.versionchecklib.callback;

import java.io.File;

public interface APKDownloadListener {
    void onDownloading(int progress);

    void onDownloadSuccess(File file);

    void onDownloadFail();
}
