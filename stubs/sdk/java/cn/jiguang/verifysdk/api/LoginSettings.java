/*
 * Stand-in for the JVerification one-click login SDK (cn.jiguang.verifysdk, not served by any registry):
 * login options; the stand-in's page always finishes after login and never times out, so it keeps none.
 */
package cn.jiguang.verifysdk.api;

public class LoginSettings {
    public void setAutoFinish(boolean autoFinish) {
    }

    public void setTimeout(int timeout) {
    }

    public void setAuthPageEventListener(AuthPageEventListener listener) {
    }
}
