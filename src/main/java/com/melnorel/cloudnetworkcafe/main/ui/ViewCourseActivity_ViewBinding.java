/*
 * Binds the ViewCourseActivity fields annotated with @BindView to views found by id. The
 * constructor looks up each view in the given source view (by default the window's decor view) and
 * assigns it to the matching field. unbind nulls those same fields and clears the target, so a
 * second unbind throws.
 */
package com.melnorel.cloudnetworkcafe.main.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.business.college.R;

public class ViewCourseActivity_ViewBinding implements Unbinder {
  private ViewCourseActivity target;

  public ViewCourseActivity_ViewBinding(ViewCourseActivity target) {
    // Uses the window's decor view, so the activity's layout must already be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public ViewCourseActivity_ViewBinding(ViewCourseActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing or the view has the wrong type. The
    // quoted field name is used in that failure's message.
    target.fanhui = Utils.findRequiredViewAsType(source, R.id.fanhui, "field 'fanhui'", ImageView.class);
    target.cl = Utils.findRequiredViewAsType(source, R.id.cl, "field 'cl'", ConstraintLayout.class);
    target.ll_new_money = Utils.findRequiredViewAsType(source, R.id.ll_new_money, "field 'll_new_money'", RelativeLayout.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.lv_detail, "field 'listView'", ListView.class);
    target.sv = Utils.findRequiredViewAsType(source, R.id.sv, "field 'sv'", ScrollView.class);
    target.ll_one = Utils.findRequiredViewAsType(source, R.id.ll_one, "field 'll_one'", LinearLayout.class);
    target.ll_two = Utils.findRequiredViewAsType(source, R.id.ll_two, "field 'll_two'", LinearLayout.class);
    target.tv_bz = Utils.findRequiredViewAsType(source, R.id.tv_bz, "field 'tv_bz'", TextView.class);
    target.tv_zy = Utils.findRequiredViewAsType(source, R.id.tv_zy, "field 'tv_zy'", TextView.class);
    target.iv_glob_one = Utils.findRequiredViewAsType(source, R.id.iv_glob_one, "field 'iv_glob_one'", ImageView.class);
    target.iv_glob_two = Utils.findRequiredViewAsType(source, R.id.iv_glob_two, "field 'iv_glob_two'", ImageView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
  }

  @Override
  public void unbind() {
    ViewCourseActivity target = this.target;
    // Guards against a second unbind, which would otherwise silently do nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fanhui = null;
    target.cl = null;
    target.ll_new_money = null;
    target.listView = null;
    target.sv = null;
    target.ll_one = null;
    target.ll_two = null;
    target.tv_bz = null;
    target.tv_zy = null;
    target.iv_glob_one = null;
    target.iv_glob_two = null;
    target.tv_time = null;
  }
}
