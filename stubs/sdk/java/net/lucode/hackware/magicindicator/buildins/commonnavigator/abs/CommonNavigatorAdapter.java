/*
 * Stand-in for MagicIndicator's CommonNavigatorAdapter (not served by any registry):
 * supplies the number of tabs and one title view per tab.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.content.Context;
import android.view.View;

public abstract class CommonNavigatorAdapter {
    public abstract int getCount();

    public abstract View getTitleView(Context context, int index);
}
