/*
 * Binds the ten @BindView fields of a PersonCenterActivity by looking up each id under a source
 * view, and clears them again in unbind. The one-argument constructor searches the whole window
 * through its decor view. A missing id or a view of another class throws during construction. A
 * second unbind throws because the stored target is already null.
 */
package com.melnorel.cloudnetworkcafe.main.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.business.college.R;

public class PersonCenterActivity_ViewBinding implements Unbinder {
  private PersonCenterActivity target;

  @UiThread
  public PersonCenterActivity_ViewBinding(PersonCenterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonCenterActivity_ViewBinding(PersonCenterActivity target, View source) {
    // Kept so unbind can reach the activity; unbind sets it to null before clearing the fields.
    this.target = target;

    // rl_delete, rl_wechat and rl_phone must be RelativeLayouts in the layout, or this lookup
    // throws.
    target.rl_delete = Utils.findRequiredViewAsType(source, R.id.rl_delete, "field 'rl_delete'", RelativeLayout.class);
    target.fanhui = Utils.findRequiredViewAsType(source, R.id.fanhui, "field 'fanhui'", ImageView.class);
    target.rl_wechat = Utils.findRequiredViewAsType(source, R.id.rl_wechat, "field 'rl_wechat'", RelativeLayout.class);
    target.rl_phone = Utils.findRequiredViewAsType(source, R.id.rl_phone, "field 'rl_phone'", RelativeLayout.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    target.tv_wechat = Utils.findRequiredViewAsType(source, R.id.tv_wechat, "field 'tv_wechat'", TextView.class);
    target.tv_id = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'tv_id'", TextView.class);
    target.tv_wechat_arrow = Utils.findRequiredViewAsType(source, R.id.tv_wechat_arrow, "field 'tv_wechat_arrow'", ImageView.class);
    target.tv_id_arrow = Utils.findRequiredViewAsType(source, R.id.tv_id_arrow, "field 'tv_id_arrow'", ImageView.class);
    target.tv_exit = Utils.findRequiredViewAsType(source, R.id.tv_exit, "field 'tv_exit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonCenterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field ends the activity's references to these views once the binding is
    // released.
    target.rl_delete = null;
    target.fanhui = null;
    target.rl_wechat = null;
    target.rl_phone = null;
    target.tv_phone = null;
    target.tv_wechat = null;
    target.tv_id = null;
    target.tv_wechat_arrow = null;
    target.tv_id_arrow = null;
    target.tv_exit = null;
  }
}
