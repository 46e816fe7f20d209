/*
 * Fills Tab1Fragment's indicator and pager fields from the inflated view and clears them on
 * unbind. A missing or wrongly typed view throws IllegalStateException naming the field.
 */
package com.melnorel.cloudnetworkcafe.main.fragments;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.business.college.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class Tab1Fragment_ViewBinding implements Unbinder {
  private Tab1Fragment target;

  public Tab1Fragment_ViewBinding(Tab1Fragment target, View source) {
    this.target = target;

    target.mMagicIndicator = Utils.findRequiredViewAsType(source,
        R.id.magic_indicator, "field 'mMagicIndicator'", MagicIndicator.class);
    target.contentPager = Utils.findRequiredViewAsType(source,
        R.id.pager, "field 'contentPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    Tab1Fragment target = this.target;
    // Only one unbind per binding is allowed; the cleared target makes a repeat call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMagicIndicator = null;
    target.contentPager = null;
  }
}
