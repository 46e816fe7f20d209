/*
 * Binds NextClassActivity's views by id to its fields and clears them again. The one-argument
 * constructor searches the activity's whole decor view. Each lookup throws if the id is missing or
 * the view has another type, so the layout must hold all eleven views. unbind nulls those fields
 * and may run only once.
 */
package com.melnorel.cloudnetworkcafe.main.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.business.college.R;

public class NextClassActivity_ViewBinding implements Unbinder {
    private NextClassActivity target;

    public NextClassActivity_ViewBinding(NextClassActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public NextClassActivity_ViewBinding(NextClassActivity target, View source) {
        this.target = target;

        // The description string names the field in the error raised when the view is absent or
        // has the wrong type; redio1 is not bound here because openDialog sets it.
        target.fanhui = Utils.findRequiredViewAsType(source, R.id.fanhui, "field 'fanhui'", ImageView.class);
        target.cl = Utils.findRequiredViewAsType(source, R.id.cl, "field 'cl'", ConstraintLayout.class);
        target.listView = Utils.findRequiredViewAsType(source, R.id.lv_detail, "field 'listView'", ListView.class);
        target.sv = Utils.findRequiredViewAsType(source, R.id.sv, "field 'sv'", ScrollView.class);
        target.ll_one = Utils.findRequiredViewAsType(source, R.id.ll_one, "field 'll_one'", LinearLayout.class);
        target.ll_two = Utils.findRequiredViewAsType(source, R.id.ll_two, "field 'll_two'", LinearLayout.class);
        target.tv_bz = Utils.findRequiredViewAsType(source, R.id.tv_bz, "field 'tv_bz'", TextView.class);
        target.tv_zy = Utils.findRequiredViewAsType(source, R.id.tv_zy, "field 'tv_zy'", TextView.class);
        target.iv_glob_one = Utils.findRequiredViewAsType(source, R.id.iv_glob_one, "field 'iv_glob_one'", ImageView.class);
        target.iv_glob_two = Utils.findRequiredViewAsType(source, R.id.iv_glob_two, "field 'iv_glob_two'", ImageView.class);
        target.tv_btn = Utils.findRequiredViewAsType(source, R.id.tv_btn, "field 'tv_btn'", TextView.class);
    }

    @Override
    public void unbind() {
        NextClassActivity target = this.target;
        // Clearing target first makes a second unbind fail with IllegalStateException instead of
        // repeating silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only the eleven bound fields are cleared; redio1, classList and adapter are left as they
        // are.
        target.fanhui = null;
        target.cl = null;
        target.listView = null;
        target.sv = null;
        target.ll_one = null;
        target.ll_two = null;
        target.tv_bz = null;
        target.tv_zy = null;
        target.iv_glob_one = null;
        target.iv_glob_two = null;
        target.tv_btn = null;
    }
}
