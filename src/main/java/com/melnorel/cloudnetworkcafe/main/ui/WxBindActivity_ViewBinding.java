/*
 * Wires the submit button of WxBindActivity from its layout and clears it again. One constructor
 * uses the window's decor view as the root, the other any given view, and unbind releases both the
 * field and the target.
 */
package com.melnorel.cloudnetworkcafe.main.ui;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.business.college.R;

public class WxBindActivity_ViewBinding implements Unbinder {
    private WxBindActivity target;

    public WxBindActivity_ViewBinding(WxBindActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public WxBindActivity_ViewBinding(WxBindActivity target, View source) {
        this.target = target;

        target.tijiao = Utils.findRequiredViewAsType(source, R.id.tijiao, "field 'tijiao'", Button.class);
    }

    @Override
    public void unbind() {
        WxBindActivity target = this.target;
        // A second unbind throws, because the first call has already nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tijiao = null;
    }
}
