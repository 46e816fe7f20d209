/*
 * Stand-in for the JVerification one-click login SDK (cn.jiguang.verifysdk, not served by any registry):
 * auth page events (the stand-in reports none).
 */
package cn.jiguang.verifysdk.api;

public interface AuthPageEventListener {
    void onEvent(int cmd, String msg);
}
