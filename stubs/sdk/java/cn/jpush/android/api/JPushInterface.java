/*
 * Stand-in for the JPush SDK (cn.jpush.android, not served by any registry):
 * setAlias remembers the alias in SharedPreferences "jpush", key "alias".
 */
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {
    public static void setAlias(Context context, int sequence, String alias) {
        context.getSharedPreferences("jpush", Context.MODE_PRIVATE).edit().putString("alias", alias).apply();
    }
}
