/*
 * Binds Tab2Fragment's seven views, the course row and six text views, from the inflated layout,
 * and releases them again in unbind. Lookups go through Butter Knife's findRequiredViewAsType,
 * which throws IllegalStateException naming the field when an id is absent or its view has another
 * class.
 */
package com.melnorel.cloudnetworkcafe.main.fragments;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.business.college.R;

public class Tab2Fragment_ViewBinding implements Unbinder {
  private Tab2Fragment target;

  /**
   * source must contain all seven ids. A failed lookup stops the constructor, leaving the fields
   * assigned before it filled and the rest untouched.
   */
  public Tab2Fragment_ViewBinding(Tab2Fragment target, View source) {
    this.target = target;

    target.rl_view_course = Utils.findRequiredViewAsType(source,
        R.id.rl_view_course, "field 'rl_view_course'", RelativeLayout.class);
    target.tv_class_num = Utils.findRequiredViewAsType(source,
        R.id.tv_class_num, "field 'tv_class_num'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source,
        R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source,
        R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_class_name = Utils.findRequiredViewAsType(source,
        R.id.tv_class_name, "field 'tv_class_name'", TextView.class);
    target.tv_join_video = Utils.findRequiredViewAsType(source,
        R.id.tv_join_video, "field 'tv_join_video'", TextView.class);
    target.tv_class_time = Utils.findRequiredViewAsType(source,
        R.id.tv_class_time, "field 'tv_class_time'", TextView.class);
  }

  @Override
  public void unbind() {
    Tab2Fragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw instead of clearing twice.
    this.target = null;

    target.rl_view_course = null;
    target.tv_class_num = null;
    target.tv_time = null;
    target.tv_name = null;
    target.tv_class_name = null;
    target.tv_join_video = null;
    target.tv_class_time = null;
  }
}
