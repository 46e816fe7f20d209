/*
 * Stand-in for the version-check library (com.allenliu.versionchecklib, not served by any registry):
 * called when the user cancels the update dialog.
 */
package com.allenliu.versionchecklib.v2.callback;

public interface ForceUpdateListener {
    void onShouldForceUpdate();
}
