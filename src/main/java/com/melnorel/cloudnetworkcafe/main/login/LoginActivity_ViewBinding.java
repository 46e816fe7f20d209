/*
 * Connects LoginActivity's view fields to views found in a layout, and forwards clicks on thirteen
 * of them to the activity's single onViewClicked method. The two-argument constructor does all the
 * work. For each id it looks the view up, casts it to the field's type and stores it on the
 * target. For a clickable view it also keeps the view in a local field and attaches a debouncing
 * listener. unbind first nulls the target's fields, then detaches the listeners from the kept
 * views, and may run only once.
 */
package com.melnorel.cloudnetworkcafe.main.login;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.business.college.R;
import com.evdatia.module_base.views.CountDownButton;

/**
 * Butter Knife binder for LoginActivity. It assigns the sixteen bound view fields and routes
 * every listed click to onViewClicked, and unbind reverses both.
 */
public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. unbind sets it to null, which is how a second unbind call is detected.
   */
  private LoginActivity target;

  /**
   * This field and the other twelve *View fields hold the views that received click listeners, so
   * unbind can remove those listeners; views bound without a listener are not kept here.
   */
  private View ivCodeView;

  private View codeView;

  private View shojihaoView;

  private View verificationcodeView;

  private View code2View;

  private View loginSecuritycodeView;

  private View loginPhoneView;

  private View loginWeixinView;

  private View loginBtwView;

  private View stView;

  private View code4View;

  private View code3View;

  private View qitaView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the window's decor view as the search root, so the activity's content must already be
    // set: every lookup below is required and throws when its id is not found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    // Reused for each clickable lookup: the view is found, cast into the target field, saved in
    // the matching *View field and then given a listener.
    View view;
    // The text argument only feeds the error message raised when the id is missing from source.
    view = Utils.findRequiredView(source, R.id.iv_code, "field 'mIvCode' and method 'onViewClicked'");
    // castView throws if the found view is not an ImageView, so the layout and the field's
    // declared type must agree.
    target.mIvCode = Utils.castView(view, R.id.iv_code, "field 'mIvCode'", ImageView.class);
    ivCodeView = view;
    // The debouncing listener ignores clicks that arrive before the previously accepted click has
    // been processed on the main thread, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All clickable views share this handler and pass in the clicked view, so onViewClicked
        // has to tell them apart by id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.code, "field 'code' and method 'onViewClicked'");
    // An EditText that also gets a click listener, so taps on the input reach onViewClicked too.
    target.code = Utils.castView(view, R.id.code, "field 'code'", EditText.class);
    codeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shojihao, "field 'shojihao' and method 'onViewClicked'");
    target.shojihao = Utils.castView(view, R.id.shojihao, "field 'shojihao'", EditText.class);
    shojihaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.verificationcode, "field 'verificationcode' and method 'onViewClicked'");
    target.verificationcode = Utils.castView(view, R.id.verificationcode, "field 'verificationcode'", ImageView.class);
    verificationcodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.code2, "field 'code2' and method 'onViewClicked'");
    target.code2 = Utils.castView(view, R.id.code2, "field 'code2'", EditText.class);
    code2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_securitycode, "field 'loginSecuritycode' and method 'onViewClicked'");
    target.loginSecuritycode = Utils.castView(view, R.id.login_securitycode, "field 'loginSecuritycode'", ImageView.class);
    loginSecuritycodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_phone, "field 'loginPhone' and method 'onViewClicked'");
    target.loginPhone = Utils.castView(view, R.id.login_phone, "field 'loginPhone'", ImageView.class);
    loginPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_weixin, "field 'loginWeixin' and method 'onViewClicked'");
    target.loginWeixin = Utils.castView(view, R.id.login_weixin, "field 'loginWeixin'", ImageView.class);
    loginWeixinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_btw, "field 'loginBtw' and method 'onViewClicked'");
    target.loginBtw = Utils.castView(view, R.id.login_btw, "field 'loginBtw'", Button.class);
    loginBtwView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound without a listener and without a kept view, so unbind only clears the field.
    target.cb_jifen = Utils.findRequiredViewAsType(source, R.id.cb_jifen, "field 'cb_jifen'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.st, "field 'st' and method 'onViewClicked'");
    target.st = Utils.castView(view, R.id.st, "field 'st'", TextView.class);
    stView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.code4, "field 'code4' and method 'onViewClicked'");
    target.code4 = Utils.castView(view, R.id.code4, "field 'code4'", TextView.class);
    code4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.code3, "field 'code3' and method 'onViewClicked'");
    // The layout view must be a CountDownButton or a subclass of it for this cast to pass.
    target.code3 = Utils.castView(view, R.id.code3, "field 'code3'", CountDownButton.class);
    code3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Display only: no click listener is attached.
    target.logo = Utils.findRequiredViewAsType(source, R.id.logo, "field 'logo'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.qita, "field 'qita' and method 'onViewClicked'");
    target.qita = Utils.castView(view, R.id.qita, "field 'qita'", TextView.class);
    qitaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ll_other = Utils.findRequiredViewAsType(source, R.id.ll_other, "field 'll_other'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so this.target can be cleared before the work below; a second call finds
    // null and throws.
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All sixteen fields are nulled, including the three bound without listeners.
    target.mIvCode = null;
    target.code = null;
    target.shojihao = null;
    target.verificationcode = null;
    target.code2 = null;
    target.loginSecuritycode = null;
    target.loginPhone = null;
    target.loginWeixin = null;
    target.loginBtw = null;
    target.cb_jifen = null;
    target.st = null;
    target.code4 = null;
    target.code3 = null;
    target.logo = null;
    target.qita = null;
    target.ll_other = null;

    // Listeners are removed so these views no longer call back into the activity after its fields
    // have been cleared.
    ivCodeView.setOnClickListener(null);
    ivCodeView = null;
    codeView.setOnClickListener(null);
    codeView = null;
    shojihaoView.setOnClickListener(null);
    shojihaoView = null;
    verificationcodeView.setOnClickListener(null);
    verificationcodeView = null;
    code2View.setOnClickListener(null);
    code2View = null;
    loginSecuritycodeView.setOnClickListener(null);
    loginSecuritycodeView = null;
    loginPhoneView.setOnClickListener(null);
    loginPhoneView = null;
    loginWeixinView.setOnClickListener(null);
    loginWeixinView = null;
    loginBtwView.setOnClickListener(null);
    loginBtwView = null;
    stView.setOnClickListener(null);
    stView = null;
    code4View.setOnClickListener(null);
    code4View = null;
    code3View.setOnClickListener(null);
    code3View = null;
    qitaView.setOnClickListener(null);
    qitaView = null;
  }
}
