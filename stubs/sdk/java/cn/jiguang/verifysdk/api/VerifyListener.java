/*
 * Stand-in for the JVerification one-click login SDK (cn.jiguang.verifysdk, not served by any registry):
 * gets the login result (6000 with the login token, 6002 when the user cancels).
 */
package cn.jiguang.verifysdk.api;

public interface VerifyListener {
    void onResult(int code, String content, String operator);
}
