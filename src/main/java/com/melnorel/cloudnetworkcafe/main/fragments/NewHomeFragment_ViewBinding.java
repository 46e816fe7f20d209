/*
 * Connects NewHomeFragment's view fields to the views of an inflated layout, and later disconnects
 * them. The constructor looks up each field's view by resource id inside source, checks its type
 * and stores it on the target. unbind then sets the same fields back to null and drops the
 * binding's own reference to the fragment. The two methods must stay in step: a field added to one
 * and not the other is either never filled or never released. unbind may run once per binding, and
 * the target field doubles as the flag that it has already run.
 */
package com.melnorel.cloudnetworkcafe.main.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.business.college.R;
import com.lzj.gallery.library.views.BannerViewPager;

public class NewHomeFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled; it is non-null from construction until unbind sets it to
   * null.
   */
  private NewHomeFragment target;

  /**
   * source must be the root view that contains every listed id. The order of the lookups does not
   * affect the result, since each writes a different field.
   */
  public NewHomeFragment_ViewBinding(NewHomeFragment target, View source) {
    this.target = target;

    // Butter Knife's findRequiredViewAsType raises IllegalStateException when the id is missing or
    // the view has the wrong class, and the message names the quoted field, so one absent view
    // stops the whole binding. This field is filled from the id banner_new, not from an id named
    // after the field.
    target.bannerViewPager = Utils.findRequiredViewAsType(source,
            R.id.banner_new, "field 'bannerViewPager'", BannerViewPager.class);
    target.banner_two = Utils.findRequiredViewAsType(source,
            R.id.banner_two, "field 'banner_two'", BannerViewPager.class);
    target.rl_more = Utils.findRequiredViewAsType(source,
        R.id.rl_more, "field 'rl_more'", RelativeLayout.class);
    target.tv_class_time = Utils.findRequiredViewAsType(source,
        R.id.tv_class_time, "field 'tv_class_time'", TextView.class);
    target.tv_class_name = Utils.findRequiredViewAsType(source,
        R.id.tv_class_name, "field 'tv_class_name'", TextView.class);
    target.tv_num = Utils.findRequiredViewAsType(source,
        R.id.tv_num, "field 'tv_num'", TextView.class);
    target.iv_video_one = Utils.findRequiredViewAsType(source,
        R.id.iv_video_one, "field 'iv_video_one'", ImageView.class);
    target.iv_video_two = Utils.findRequiredViewAsType(source,
        R.id.iv_video_two, "field 'iv_video_two'", ImageView.class);
    target.iv_video_three = Utils.findRequiredViewAsType(source,
        R.id.iv_video_three, "field 'iv_video_three'", ImageView.class);
    target.iv_video_four = Utils.findRequiredViewAsType(source,
        R.id.iv_video_four, "field 'iv_video_four'", ImageView.class);
    target.tv_video_one = Utils.findRequiredViewAsType(source,
        R.id.tv_video_one, "field 'tv_video_one'", TextView.class);
    target.tv_video_two = Utils.findRequiredViewAsType(source,
        R.id.tv_video_two, "field 'tv_video_two'", TextView.class);
    target.tv_video_three = Utils.findRequiredViewAsType(source,
        R.id.tv_video_three, "field 'tv_video_three'", TextView.class);
    target.tv_video_four = Utils.findRequiredViewAsType(source,
        R.id.tv_video_four, "field 'tv_video_four'", TextView.class);
    target.tv_num_one = Utils.findRequiredViewAsType(source,
        R.id.tv_num_one, "field 'tv_num_one'", TextView.class);
    target.tv_num_two = Utils.findRequiredViewAsType(source,
        R.id.tv_num_two, "field 'tv_num_two'", TextView.class);
    target.tv_num_three = Utils.findRequiredViewAsType(source,
        R.id.tv_num_three, "field 'tv_num_three'", TextView.class);
    target.tv_num_four = Utils.findRequiredViewAsType(source,
        R.id.tv_num_four, "field 'tv_num_four'", TextView.class);
    target.tv_sign_up = Utils.findRequiredViewAsType(source,
        R.id.tv_sign_up, "field 'tv_sign_up'", TextView.class);
    target.ll_one = Utils.findRequiredViewAsType(source,
        R.id.ll_one, "field 'll_one'", LinearLayout.class);
    target.ll_two = Utils.findRequiredViewAsType(source,
        R.id.ll_two, "field 'll_two'", LinearLayout.class);
    target.ll_three = Utils.findRequiredViewAsType(source,
        R.id.ll_three, "field 'll_three'", LinearLayout.class);
    target.ll_four = Utils.findRequiredViewAsType(source,
        R.id.ll_four, "field 'll_four'", LinearLayout.class);
    // The cast is checked, so changing sv in the layout to a scrolling container that is not a
    // ScrollView makes binding fail here.
    target.sv =  Utils.findRequiredViewAsType(source, R.id.sv, "field 'sv'", ScrollView.class);
    target.iv_lb = Utils.findRequiredViewAsType(source,
        R.id.iv_lb, "field 'iv_lb'", ImageView.class);
    target.ll_next_one = Utils.findRequiredViewAsType(source,
        R.id.ll_next_one, "field 'll_next_one'", LinearLayout.class);
    target.ll_next_two = Utils.findRequiredViewAsType(source,
        R.id.ll_next_two, "field 'll_next_two'", LinearLayout.class);
    target.ll_next_three = Utils.findRequiredViewAsType(source,
        R.id.ll_next_three, "field 'll_next_three'", LinearLayout.class);
    target.ll_next_four = Utils.findRequiredViewAsType(source,
        R.id.ll_next_four, "field 'll_next_four'", LinearLayout.class);
    target.ll_next_five = Utils.findRequiredViewAsType(source,
        R.id.ll_next_five, "field 'll_next_five'", LinearLayout.class);

  }

  @Override
  public void unbind() {
    // The reference is read into a local before the field is cleared, so the lines below can still
    // reach the fragment.
    NewHomeFragment target = this.target;
    // A second call finds target null and throws, because the first call already cleared it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing each view reference lets the views be released while the fragment object lives on.
    // Afterwards, any of these fields the fragment reads is null.
    target.bannerViewPager = null;
    target.banner_two = null;
    target.rl_more = null;
    target.tv_class_time = null;
    target.tv_class_name = null;
    target.tv_num = null;
    target.iv_video_one = null;
    target.iv_video_two = null;
    target.iv_video_three = null;
    target.iv_video_four = null;
    target.tv_video_one = null;
    target.tv_video_two = null;
    target.tv_video_three = null;
    target.tv_video_four = null;
    target.tv_num_one = null;
    target.tv_num_two = null;
    target.tv_num_three = null;
    target.tv_num_four = null;
    target.tv_sign_up = null;
    target.ll_one = null;
    target.ll_two = null;
    target.ll_three = null;
    target.ll_four = null;
    target.sv = null;
    target.iv_lb = null;
    target.ll_next_one = null;
    target.ll_next_two = null;
    target.ll_next_three = null;
    target.ll_next_four = null;
    target.ll_next_five = null;
  }
}
