/*
 * Wires the views of a NextClassNewActivity to its fields, and later releases them. The
 * constructor looks up each of sixteen views by resource id under a source view and assigns it to
 * the matching field. unbind then nulls those same fields and drops the stored activity. Binding
 * must happen before the activity reads these fields, and unbind may run only once per binding.
 */
package com.melnorel.cloudnetworkcafe.main.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.business.college.R;

public class NextClassNewActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value marks the binding as already
   * cleared.
   */
  private NextClassNewActivity target;

  @UiThread
  public NextClassNewActivity_ViewBinding(NextClassNewActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's window can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NextClassNewActivity_ViewBinding(NextClassNewActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is not found under source or the view is not of the given
    // class, and the quoted field name goes into the message. A layout missing any of these ids
    // therefore fails at bind time, not later with a null field.
    target.fanhui = Utils.findRequiredViewAsType(source, R.id.fanhui, "field 'fanhui'", ImageView.class);
    target.cl = Utils.findRequiredViewAsType(source, R.id.cl, "field 'cl'", ConstraintLayout.class);
    // The field name and the id differ here: listView is filled from lv_detail.
    target.listView = Utils.findRequiredViewAsType(source, R.id.lv_detail, "field 'listView'", ListView.class);
    target.tu = Utils.findRequiredViewAsType(source, R.id.tu, "field 'tu'", ImageView.class);
    target.ll_one = Utils.findRequiredViewAsType(source, R.id.ll_one, "field 'll_one'", LinearLayout.class);
    target.ll_two = Utils.findRequiredViewAsType(source, R.id.ll_two, "field 'll_two'", LinearLayout.class);
    target.tv_bz = Utils.findRequiredViewAsType(source, R.id.tv_bz, "field 'tv_bz'", TextView.class);
    target.tv_zy = Utils.findRequiredViewAsType(source, R.id.tv_zy, "field 'tv_zy'", TextView.class);
    target.iv_glob_one = Utils.findRequiredViewAsType(source, R.id.iv_glob_one, "field 'iv_glob_one'", ImageView.class);
    target.iv_glob_two = Utils.findRequiredViewAsType(source, R.id.iv_glob_two, "field 'iv_glob_two'", ImageView.class);
    target.tv_btn = Utils.findRequiredViewAsType(source, R.id.tv_btn, "field 'tv_btn'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.sv = Utils.findRequiredViewAsType(source, R.id.sv, "field 'sv'", ScrollView.class);
    target.iv_detail = Utils.findRequiredViewAsType(source, R.id.iv_detail, "field 'iv_detail'", ImageView.class);
    target.iv_detail_two = Utils.findRequiredViewAsType(source, R.id.iv_detail_two, "field 'iv_detail_two'", ImageView.class);
    target.iv_detail_three = Utils.findRequiredViewAsType(source, R.id.iv_detail_three, "field 'iv_detail_three'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NextClassNewActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fanhui = null;
    target.cl = null;
    target.listView = null;
    target.tu = null;
    target.ll_one = null;
    target.ll_two = null;
    target.tv_bz = null;
    target.tv_zy = null;
    target.iv_glob_one = null;
    target.iv_glob_two = null;
    target.tv_btn = null;
    target.tv_title = null;
    target.sv = null;
    target.iv_detail = null;
    target.iv_detail_two = null;
    target.iv_detail_three = null;
  }
}
