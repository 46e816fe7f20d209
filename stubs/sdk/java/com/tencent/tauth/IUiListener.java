/*
 * Stand-in for the QQ open SDK (com.tencent.tauth.IUiListener; the SDK is not served):
 * the callback interface of a QQ request. The Tencent stand-in calls onComplete after a share.
 */
package com.tencent.tauth;

public interface IUiListener {

    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();

    void onWarning(int code);
}
