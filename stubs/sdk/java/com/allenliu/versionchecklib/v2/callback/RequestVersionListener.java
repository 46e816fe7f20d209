/*
 * Stand-in for the version-check library (com.allenliu.versionchecklib, not served by any registry):
 * gets the body of the version request; a non-null UIData means "show the update dialog".
 */
package com.allenliu.versionchecklib.v2.callback;

import com.allenliu.versionchecklib.v2.builder.UIData;

public interface RequestVersionListener {
    UIData onRequestVersionSuccess(String result);

    void onRequestVersionFailure(String message);
}
