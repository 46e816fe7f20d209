/*
 * Binds MeFragment's views from the inflated layout root. It stores the scroll view and three
 * labelled views in the fragment's fields and wires clicks on seven views to onViewClicked. The
 * binder keeps its own references to those seven views so that unbind can detach their listeners.
 * unbind then clears the fragment's fields so no view reference outlives the layout.
 */
package com.melnorel.cloudnetworkcafe.main.fragments;

import am.widget.shapeimageview.ShapeImageView;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.business.college.R;

public class MeFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; null means the bindings are already cleared.
   */
  private MeFragment target;

  /**
   * Clicked views are kept only so unbind can remove their listeners; the four rl_ views are bound
   * for clicks alone and have no field in MeFragment.
   */
  private View tvNameView;

  private View touxiangView;

  private View tvStudyView;

  private View rlMyOrderView;

  private View rlJoinClassView;

  private View rlAboutUsView;

  private View rlFeedBackView;

  @UiThread
  public MeFragment_ViewBinding(MeFragment target, View source) {
    this.target = target;

    // The findRequiredView calls throw when an id is missing from the layout, so a layout without
    // one of these ids fails at bind time rather than on a later tap.
    target.sv = Utils.findRequiredViewAsType(source, R.id.sv, "field 'sv'", ScrollView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_name, "field 'tv_name' and method 'onViewClicked'");
    target.tv_name = Utils.castView(view, R.id.tv_name, "field 'tv_name'", TextView.class);
    tvNameView = view;
    // The debouncing listener ignores repeat taps that come in before it is re-enabled on the main
    // thread, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.touxiang, "field 'touxiang' and method 'onViewClicked'");
    target.touxiang = Utils.castView(view, R.id.touxiang, "field 'touxiang'", ShapeImageView.class);
    touxiangView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_study, "field 'tv_study' and method 'onViewClicked'");
    target.tv_study = Utils.castView(view, R.id.tv_study, "field 'tv_study'", TextView.class);
    tvStudyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_my_order, "method 'onViewClicked'");
    rlMyOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_join_class, "method 'onViewClicked'");
    rlJoinClassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_about_us, "method 'onViewClicked'");
    rlAboutUsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_feed_back, "method 'onViewClicked'");
    rlFeedBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MeFragment target = this.target;
    // The target is nulled before anything else is cleared, so a second unbind call throws here
    // instead of touching fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sv = null;
    target.tv_name = null;
    target.touxiang = null;
    target.tv_study = null;

    // Removing the listeners releases the anonymous classes that hold the fragment.
    tvNameView.setOnClickListener(null);
    tvNameView = null;
    touxiangView.setOnClickListener(null);
    touxiangView = null;
    tvStudyView.setOnClickListener(null);
    tvStudyView = null;
    rlMyOrderView.setOnClickListener(null);
    rlMyOrderView = null;
    rlJoinClassView.setOnClickListener(null);
    rlJoinClassView = null;
    rlAboutUsView.setOnClickListener(null);
    rlAboutUsView = null;
    rlFeedBackView.setOnClickListener(null);
    rlFeedBackView = null;
  }
}
