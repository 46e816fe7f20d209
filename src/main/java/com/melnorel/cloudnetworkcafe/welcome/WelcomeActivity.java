/*
 * Splash screen that routes the user 1.5 seconds after opening. With a stored token it opens
 * MainActivity; without one it opens LoginActivity, or shows the JVerification one-tap auth page
 * when that is usable. A one-tap success sends the returned token to the server in jpushLogin, and
 * the server's reply chooses WeChat binding, the main screen or LoginActivity. The auth page's
 * WeChat icon sends a WeChat request, and its answer arrives in onMessageEvent. There it is turned
 * into a token and user info through ThirdLoginManager and passed to the presenter, which answers
 * through loginSucceed or toBindPhone.
 */
package com.melnorel.cloudnetworkcafe.welcome;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import cn.jiguang.verifysdk.api.AuthPageEventListener;
import cn.jiguang.verifysdk.api.JVerificationInterface;
import cn.jiguang.verifysdk.api.JVerifyUIClickCallback;
import cn.jiguang.verifysdk.api.JVerifyUIConfig;
import cn.jiguang.verifysdk.api.VerifyListener;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.business.college.R;
import com.melnorel.cloudnetworkcafe.main.MainActivity;
import com.melnorel.cloudnetworkcafe.main.login.BindphonenumberActivity;
import com.melnorel.cloudnetworkcafe.main.login.LoginActivity;
import com.melnorel.cloudnetworkcafe.main.login.ThirdLoginManager;
import com.melnorel.cloudnetworkcafe.main.ui.WxBindActivity;
import com.gyf.immersionbar.ImmersionBar;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.evdatia.module_base.api.NetBean;
import com.evdatia.module_base.api.NetManager;
import com.evdatia.module_base.base.BasePresenterActivity;
import com.evdatia.module_base.bean.BusinessUser;
import com.evdatia.module_base.bean.WxTokenBean;
import com.evdatia.module_base.eventbus.EventUtil;
import com.evdatia.module_base.eventbus.MessageEvent;
import com.evdatia.module_base.mvp.MvpContract;
import com.evdatia.module_base.utils.PreferenceUtils;
import com.evdatia.module_base.utils.StringUtils;
import com.evdatia.module_base.utils.ThreadUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Implements Runnable so that run() can be posted on the decor view as the splash timeout.
 */
public class WelcomeActivity extends BasePresenterActivity<MvpContract.LoginPresenter> implements Runnable,  MvpContract.LoginView {

    private static final String TAG = "LoginActivity";
    /**
     * Replaced with a fresh bundle on every one-tap result, under the LOGIN_CODE, LOGIN_CONTENT
     * and LOGIN_OPERATOR keys. Being static, it outlives this activity instance.
     */
    private static Bundle savedLoginState = new Bundle();

    private static final int LOGIN_CODE_UNSET = -1562;
    private static final String LOGIN_CODE = "login_code";
    private static final String LOGIN_CONTENT = "login_content";
    private static final String LOGIN_OPERATOR = "login_operator";
    public static final int REQUEST_READ_PHONE_STATE = 1;
    private static final int CENTER_ID = 1000;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        hideToolbar();
        ImmersionBar.with(this).fitsSystemWindows(true) // 使用该属性,必须指定状态栏颜色
                .statusBarColorInt(ContextCompat.getColor(this, com.evdatia.module_base.R.color.color_19d5fd))// 修改状态栏颜色
                .statusBarDarkFont(false).init();
        // 闪屏页，延迟1.5秒后跳转
        getWindow().getDecorView().postDelayed(this, 1500);

        // The decor view runs run() after 1500 ms. If this launch only brought an existing task to
        // the front, the splash closes at once; if the delayed run still fires, isFinishing()
        // makes it return without opening any screen.
        int flag = getIntent().getFlags();
        // 判断该 activity 是否是点击 Launcher 图标启动的
        if ((flag & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
        }
    }

    @Override
    public void run() {
        // Also stops when the app has gone to the background during the 1.5 s wait, so no login or
        // main screen is pushed while the user is elsewhere.
        if (isFinishing() || !AppUtils.isAppForeground()) {
            finish();
            return;
        }
        // An empty stored token means the user is not logged in; a non-empty one skips login
        // entirely.
        if (StringUtils.isEmpty(PreferenceUtils.getToken())) {
            // When the one-tap service cannot be used on this device, the regular login screen is
            // the only route.
            if (!JVerificationInterface.checkVerifyEnable(this)) {
                LoginActivity.start(this);
            } else {
                // The splash stays open below the auth page too: it handles the WeChat answer
                // when the page's WeChat icon is used.
                loginAuth(false);
                // Returning here skips the finish() below; the splash is finished later by the
                // one-tap result, by jpushLogin's reply or by the switch-account label.
                return;
            }
        } else {
            MainActivity.start(this, 1);
        }
        // Shared by the LoginActivity and MainActivity branches, so pressing back does not return
        // to the splash.
        finish();
    }

    /**
     * isFinish chooses the layout variant in both config builders. The only call, from run, passes
     * false, which gives the full-page layout with the WeChat icon and the two text labels.
     */
    private void loginAuth(final boolean isFinish) {
        //设置授权页样式
        setUIConfig(isFinish);
        // setUIConfig must run first, because the auth page is drawn from the config registered
        // with the SDK.
        JVerificationInterface.loginAuth(this, true, new VerifyListener() {
            @Override
            public void onResult(final int code, final String content, final String operator) {
                Log.d(TAG, "[" + code + "]message=" + content + ", operator=" + operator);

                Bundle bundle = new Bundle();
                bundle.putInt(LOGIN_CODE, code);
                bundle.putString(LOGIN_CONTENT, content);
                bundle.putString(LOGIN_OPERATOR, operator);
                savedLoginState = bundle;

                // content carries the one-tap login token that jpushLogin sends to the server.
                // Every other code drops to LoginActivity and closes the splash.
                if (code == 6000) {
                    //一键登录授权成功，用返回的令牌向服务器登录
                    jpushLogin(content);
                }else {
                    LoginActivity.start(WelcomeActivity.this);
                    finish();
                }
                Log.d(TAG, "[" + code + "]message=" + content + ", operator=" + operator);
            }
        }, new AuthPageEventListener() {
            @Override
            public void onEvent(int cmd, String msg) {
                // Page events are only logged; routing happens in onResult and the custom view
                // callbacks.
                Log.d(TAG, "[onEvent]. [" + cmd + "]message=" + msg);
            }
        });
    }

    /**
     * Builds both the portrait and landscape configs on every call and registers them together.
     */
    private void setUIConfig(final boolean isFinish) {
        JVerificationInterface.setCustomUIWithConfig(getPortraitConfig(isFinish), getLandscapeConfig(isFinish));
    }

    /**
     * The views are created up front, and each branch sets layout params and attaches only some of
     * them. The isFinish branch attaches a return button, and the other branch attaches the WeChat
     * icon and the two labels.
     */
    private JVerifyUIConfig getPortraitConfig(final boolean isFinish) {
        //自定义授权页面样式
        final JVerifyUIConfig.Builder uiConfigBuilder = new JVerifyUIConfig.Builder();

        ImageView imgView = new ImageView(this);
        imgView.setImageResource(R.mipmap.icon_login_new_wechat);
        // The WeChat icon is a 60 dp square centred horizontally; its top margin is set per
        // branch.
        RelativeLayout.LayoutParams wxn = new RelativeLayout.LayoutParams(dp2Pix(getApplicationContext(), 60),dp2Pix(getApplicationContext(), 60));
        wxn.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        TextView tv = new TextView(this);
        tv.setText("其他方式登录");
        tv.setTextSize(12);
        tv.setTextColor(getResources().getColor(R.color.BBBBBB));
        RelativeLayout.LayoutParams qtfs = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
        qtfs.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        TextView tv1 = new TextView(this);
        tv1.setText("切换账号");
        tv1.setTextSize(15);
        tv1.setTextColor(getResources().getColor(R.color.D9B287));
        RelativeLayout.LayoutParams qh = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
        qh.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);

        ImageView imgView2 = new ImageView(this);
        imgView2.setImageResource(R.drawable.weixin);
        RelativeLayout.LayoutParams lparams21 = new RelativeLayout.LayoutParams(dp2Pix(getApplicationContext(), 40),dp2Pix(getApplicationContext(), 40));
        lparams21.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);


        // Created with the application context and used only in the isFinish branch, as the SDK
        // loading view together with loadingAnim.
        ImageView loadingImgView = new ImageView(getApplicationContext());
        loadingImgView.setImageResource(R.drawable.umcsdk_load_dot_white);
        RelativeLayout.LayoutParams loadingLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        loadingLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        loadingImgView.setLayoutParams(loadingLayoutParams);

        Animation loadingAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.umcsdk_anim_loading);

        //构建授权页的布局
        if (isFinish){

            // Dialog variant: icons are placed 250 dp from the top and 100 dp in from either side,
            // before setDialogTheme sizes the dialog at 360 x 390.
            wxn.setMargins(dp2Pix(this,100),dp2Pix(this,250),0,0);
            imgView.setLayoutParams(wxn);
            lparams21.setMargins(0,dp2Pix(this,250),dp2Pix(this,100),0);
            imgView2.setLayoutParams(lparams21);

            ImageButton returnBtn = new ImageButton(getApplicationContext());
            returnBtn.setImageResource(R.drawable.umcsdk_return_bg);
            RelativeLayout.LayoutParams returnBtnLp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            returnBtnLp.setMargins(10,10,0,0);
            returnBtn.setLayoutParams(returnBtnLp);

            // The offsets stack downward from the nav bar: logo at 25, number at 130, slogan at
            // 160 and login button at 184.
            uiConfigBuilder
                    .setAuthBGImgPath("main_bg") //设置背景图片
                    .setNavColor(0xff0086d0) //设置导航栏颜色
                    .setNavText("登录") //设置导航栏标题文字
                    .setNavTextColor(Color.WHITE) //设置导航栏标题文字颜色
                    .setNavReturnImgPath("umcsdk_return_bg") //设置导航返回按钮的图片
                    .setLogoWidth(70) //设置logo宽度
                    .setLogoHeight(70) //设置logo高度
                    .setLogoHidden(false) //设置logo是否隐藏
                    .setNumberColor(0xff333333) //设置手机号码字体颜色
                    .setLogBtnText("本机号码一键登录") //设置登录按钮文字
                    .setLogBtnTextColor(Color.WHITE) //设置登录按钮文字颜色
                    .setLogBtnImgPath("umcsdk_login_btn_bg") //设置登录按钮图片
                    .setAppPrivacyOne("应用自定义服务条款一", "https://www.jiguang.cn/about") //设置开发者隐私条款1名称和URL(名称，URL)
                    .setAppPrivacyTwo("应用自定义服务条款二", "https://www.jiguang.cn/about") //设置开发者隐私条款2名称和URL(名称, URL)
                    .setAppPrivacyColor(0xff666666, 0xff0085d0) //设置开发者隐私条款名称和运营商条款颜色(基础文字颜色，协议文字颜色)
                    .setUncheckedImgPath("umcsdk_uncheck_image") //设置复选框未选中时的图片
                    .setCheckedImgPath("umcsdk_check_image") //设置复选框选中时的图片
                    .setSloganTextColor(0xff999999) //设置slogan文字颜色
                    .setLogoOffsetY(25) //设置logo相对于导航栏下边缘y偏移
                    .setLogoImgPath("logo_cm")//设置logo图片
                    .setNumFieldOffsetY(130) //设置号码栏相对于导航栏下边缘y偏移
                    .setSloganOffsetY(160) //设置slogan相对于导航栏下边缘y偏移
                    .setLogBtnOffsetY(184) //设置登录按钮相对于导航栏下边缘y偏移
                    .setNumberSize(18)//设置手机号码字体大小
                    //设置隐私栏相关属性
                    .setPrivacyState(false)
                    .setNavTransparent(false)
                    .setPrivacyOffsetY(5)//隐私条款组件 距离底部的高度
                    //竖屏对话框模式下可以进行一些对话框等属性的相应的设置
                    .setDialogTheme(360, 390, 0, 0, false)
                    .setLoadingView(loadingImgView, loadingAnim)
                    .enableHintToast(true,
                            Toast.makeText(getApplicationContext(), "checkbox未选中，自定义提示", Toast.LENGTH_SHORT))//自定义隐私条款 未选中的toast提示
                    .addCustomView(returnBtn, true, null);

        }else {
            // Top margins order the custom views: the switch-account label at 310 dp, the
            // other-login label at 420 dp and the WeChat icon at 450 dp. That puts the label just
            // above the icon.
            wxn.setMargins(0,dp2Pix(this,450),0,0);
            imgView.setLayoutParams(wxn);
            qtfs.setMargins(0,dp2Pix(this,420),0,0);
            tv.setLayoutParams(qtfs);
            qh.setMargins(0,dp2Pix(this,310),0,0);
            tv1.setLayoutParams(qh);
            lparams21.setMargins(0,dp2Pix(this,400),dp2Pix(this,100),0);
            imgView2.setLayoutParams(lparams21);
            // This button is given layout params but is never passed to addCustomView.
            Button navButton = new Button(this);
            navButton.setText("导航栏按钮");
            navButton.setTextColor(0xff3a404c);
            navButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            RelativeLayout.LayoutParams navButtonParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            //向右对齐
            navButtonParam.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
            navButton.setLayoutParams(navButtonParam);

            // Full-page variant with a white nav bar. The number field sits at 240, the slogan at
            // 270 and a 55-high login button at 354 below the nav bar, so the built-in parts stay
            // above the WeChat row.
            uiConfigBuilder.setNavColor(0xFFFFFFFF) //设置导航栏颜色
                    .setLogoWidth(100) //设置logo宽度
                    .setLogoHeight(100) //设置logo高度
                    .setLogoHidden(false) //设置logo是否隐藏
                    .setNumberColor(0xff333333) //设置手机号码字体颜色
                    .setLogBtnText("本机号码一键登录") //设置登录按钮文字
                    .setLogBtnHeight(55)
                    .setLogBtnTextColor(0xFFFFFFFF) //设置登录按钮文字颜色
                    .setLogBtnImgPath("umcsdk_login_btn_bg") //设置登录按钮图片
                    //设置隐私栏相关属性
                    .setAppPrivacyOne("服务协议", "https://www.app.example/agreement/user-service.html") //设置开发者隐私条款1名称和URL(名称，URL)
                    .setAppPrivacyTwo("隐私声明", "https://www.app.example/agreement/privacy.html") //设置开发者隐私条款2名称和URL(名称, URL)
                    .setAppPrivacyColor(0xff666666, 0xff0085d0) //设置开发者隐私条款名称和运营商条款颜色(基础文字颜色，协议文字颜色)
                    .setPrivacyCheckboxSize(20)
                    .setPrivacyTextSize(16)
                    .setUncheckedImgPath("um_icon_unselect_pay")
                    .setCheckedImgPath("um_icon_select_pay")
                    .setSloganTextColor(0xff999999) //设置slogan文字颜色
                    .setLogoOffsetY(100) //设置logo相对于导航栏下边缘y偏移
                    .setLogoImgPath("logo_cm")//设置logo图片
                    .setNumFieldOffsetY(240) //设置号码栏相对于导航栏下边缘y偏移
                    .setSloganOffsetY(270) //设置slogan相对于导航栏下边缘y偏移
                    .setLogBtnOffsetY(354) //设置登录按钮相对于导航栏下边缘y偏移
                    .setNumberSize(18)//设置手机号码字体大小
                    .setPrivacyState(false)
                    .setNavTransparent(false)
                    .setPrivacyOffsetY(35)//隐私条款组件 距离底部的高度
                    .addCustomView(imgView, true, new JVerifyUIClickCallback() {
                        // Only sends the WeChat request; the answer comes back as an event handled
                        // in onMessageEvent of this still-open activity.
                        @Override
                        public void onClicked(Context context, View view) {
                            //发起微信登录
                            ThirdLoginManager.sendWechatReq();
                        }
                    }).addCustomView(tv, true, null)
                    .addCustomView(tv1, true, new JVerifyUIClickCallback() {
                        // Opens the password login screen from the auth page.
                        @Override
                        public void onClicked(Context context, View view) {
                            //授权页切换到登录页
                            LoginActivity.start(WelcomeActivity.this);
                            // Closes the splash too, because run returned without finishing on the
                            // one-tap path.
                            finish();
                        }
                    });

        }
        // Each call builds a new config with newly created views, so views are never shared
        // between the two orientations or between calls.
        return uiConfigBuilder.build();
    }

    /**
     * Landscape counterpart of getPortraitConfig with smaller 40 dp icons. Here the full-page
     * variant attaches only the WeChat icon, and clicking it shows a toast instead of a WeChat
     * request.
     */
    private JVerifyUIConfig getLandscapeConfig(final boolean isFinish) {
        //自定义授权页面样式
        JVerifyUIConfig.Builder uiConfigBuilder = new JVerifyUIConfig.Builder();

        ImageView imgView = new ImageView(this);
        imgView.setImageResource(R.mipmap.icon_login_new_wechat);
        RelativeLayout.LayoutParams wxn = new RelativeLayout.LayoutParams(dp2Pix(getApplicationContext(), 40),dp2Pix(getApplicationContext(), 40));
        wxn.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);

        ImageView imgView2 = new ImageView(this);
        imgView2.setImageResource(R.drawable.weixin);
        RelativeLayout.LayoutParams lparams21 = new RelativeLayout.LayoutParams(dp2Pix(getApplicationContext(), 40),dp2Pix(getApplicationContext(), 40));
        lparams21.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);

        //构建授权页的布局
        if (isFinish){

            // Icons sit 235 dp from the top and 200 dp in from either side; the dialog is sized
            // 500 x 350 by setDialogTheme below.
            wxn.setMargins(dp2Pix(this,200),dp2Pix(this,235),0,0);
            imgView.setLayoutParams(wxn);
            lparams21.setMargins(0,dp2Pix(this,235),dp2Pix(this,200),0);
            imgView2.setLayoutParams(lparams21);

            ImageButton returnBtn = new ImageButton(getApplicationContext());
            returnBtn.setImageResource(R.drawable.umcsdk_return_bg);
            RelativeLayout.LayoutParams returnBtnLp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            returnBtnLp.setMargins(10, 10, 0, 0);
            returnBtn.setLayoutParams(returnBtnLp);

            // Offsets run from the nav bar: logo at 25, number at 120, slogan at 155 and login
            // button at 180.
            uiConfigBuilder
                    .setAuthBGImgPath("main_bg") //设置背景图片
                    .setNavColor(0xff0086d0) //设置导航栏颜色
                    .setNavText("登录") //设置导航栏标题文字
                    .setNavTextColor(Color.WHITE) //设置导航栏标题文字颜色
                    .setNavReturnImgPath("umcsdk_return_bg") //设置导航返回按钮的图片
                    .setLogoWidth(70) //设置logo宽度
                    .setLogoHeight(70) //设置logo高度
                    .setLogoHidden(false) //设置logo是否隐藏
                    .setNumberColor(0xff333333) //设置手机号码字体颜色
                    .setLogBtnText("本机号码一键登录") //设置登录按钮文字
                    .setLogBtnTextColor(Color.WHITE) //设置登录按钮文字颜色
                    .setLogBtnImgPath("umcsdk_login_btn_bg") //设置登录按钮图片
                    .setAppPrivacyOne("应用自定义服务条款一", "https://www.jiguang.cn/about") //设置开发者隐私条款1名称和URL(名称，URL)
                    .setAppPrivacyTwo("应用自定义服务条款二", "https://www.jiguang.cn/about") //设置开发者隐私条款2名称和URL(名称, URL)
                    .setAppPrivacyColor(0xff666666, 0xff0085d0) //设置开发者隐私条款名称和运营商条款颜色(基础文字颜色，协议文字颜色)
                    .setUncheckedImgPath("umcsdk_uncheck_image") //设置复选框未选中时的图片
                    .setCheckedImgPath("umcsdk_check_image") //设置复选框选中时的图片
                    .setSloganTextColor(0xff999999) //设置slogan文字颜色
                    .setLogoOffsetY(25) //设置logo相对于导航栏下边缘y偏移
                    .setLogoImgPath("logo_cm")//设置logo图片
                    .setNumFieldOffsetY(120) //设置号码栏相对于导航栏下边缘y偏移
                    .setSloganOffsetY(155) //设置slogan相对于导航栏下边缘y偏移
                    .setLogBtnOffsetY(180) //设置登录按钮相对于导航栏下边缘y偏移
                    //设置隐私栏相关属性
                    .setPrivacyOffsetY(10)//隐私条款组件 距离底部的高度
                    //对话框模式下可以进行一些对话框等属性的相应的设置
                    .setDialogTheme(500, 350, 0, 0, false)
                    .enableHintToast(true, null)
                    .addCustomView(returnBtn, true, null);
        }else {

            // Full-page landscape variant: icons sit 100 dp from the top and 200 dp in from the
            // sides.
            wxn.setMargins(dp2Pix(this,200),dp2Pix(this,100),0,0);
            imgView.setLayoutParams(wxn);
            lparams21.setMargins(0,dp2Pix(this,100),dp2Pix(this,200),0);
            imgView2.setLayoutParams(lparams21);
            Button navButton = new Button(this);
            navButton.setText("导航栏按钮");
            navButton.setTextColor(0xff3a404c);
            navButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            RelativeLayout.LayoutParams navButtonParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            //向右对齐
            navButtonParam.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
            navButton.setLayoutParams(navButtonParam);

            // The same offset order as the dialog variant, shifted down: logo 30, number 150,
            // slogan 185, login button 210.
            uiConfigBuilder
                    .setAuthBGImgPath("main_bg") //设置背景图片
                    .setNavColor(0xff0086d0) //设置导航栏颜色
                    .setNavText("登录") //设置导航栏标题文字
                    .setNavTextColor(Color.WHITE) //设置导航栏标题文字颜色
                    .setNavReturnImgPath("umcsdk_return_bg") //设置导航返回按钮的图片
                    .setLogoWidth(70) //设置logo宽度
                    .setLogoHeight(70) //设置logo高度
                    .setLogoHidden(false) //设置logo是否隐藏
                    .setNumberColor(0xff333333) //设置手机号码字体颜色
                    .setLogBtnText("本机号码一键登录") //设置登录按钮文字
                    .setLogBtnTextColor(Color.WHITE) //设置登录按钮文字颜色
                    .setLogBtnImgPath("umcsdk_login_btn_bg") //设置登录按钮图片
                    .setAppPrivacyOne("应用自定义服务条款一", "https://www.jiguang.cn/about") //设置开发者隐私条款1名称和URL(名称，URL)
                    .setAppPrivacyTwo("应用自定义服务条款二", "https://www.jiguang.cn/about") //设置开发者隐私条款2名称和URL(名称, URL)
                    .setAppPrivacyColor(0xff666666, 0xff0085d0) //设置开发者隐私条款名称和运营商条款颜色(基础文字颜色，协议文字颜色)
                    .setUncheckedImgPath("umcsdk_uncheck_image") //设置复选框未选中时的图片
                    .setCheckedImgPath("umcsdk_check_image") //设置复选框选中时的图片
                    .setSloganTextColor(0xff999999) //设置slogan文字颜色
                    .setLogoOffsetY(30) //设置logo相对于导航栏下边缘y偏移
                    .setLogoImgPath("logo_cm")//设置logo图片
                    .setNumFieldOffsetY(150) //设置号码栏相对于导航栏下边缘y偏移
                    .setSloganOffsetY(185) //设置slogan相对于导航栏下边缘y偏移
                    .setLogBtnOffsetY(210) //设置登录按钮相对于导航栏下边缘y偏移
                    //设置隐私栏相关属性
                    .setPrivacyOffsetY(10)//隐私条款组件 距离底部的高度
                    .addCustomView(imgView, true, new JVerifyUIClickCallback() {
                        @Override
                        public void onClicked(Context context, View view) {
                            // Clicking only shows a toast; nothing is sent or routed from this
                            // icon.
                            Toast.makeText(context, "自定义的按钮1，会finish授权页", Toast.LENGTH_SHORT)
                                    .show();
                        }
                    });
        }
        return uiConfigBuilder.build();
    }

    /**
     * Converts dp to pixels with the screen density. Adding 0.5 before the int cast rounds to the
     * nearest pixel: 60 dp at density 2.625 is 157.5, plus 0.5 gives 158.
     */
    private int dp2Pix(Context context, float dp) {
        try {
            float scale = context.getResources().getDisplayMetrics().density;
            return (int) (dp * scale + 0.5f);
        } catch (Exception exception) {
            // Ignore.
        }
        // Reached only when reading the density throws; the dp value is then used as pixels
        // unscaled.
        return (int) dp;
    }

    /**
     * 极光一键登录
     */
    private void jpushLogin(String loginToken) {
        // Sends the stored token together with the one-tap token. No observeOn is set, so the
        // observer callbacks run off the main thread, and each one moves its work with
        // runOnUiThread.
        NetManager.defApi().getLoginJpush(PreferenceUtils.getToken(),
                loginToken)
                .subscribeOn(Schedulers.io())
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<NetBean<BusinessUser>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(NetBean<BusinessUser> objectNetBean) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // On a "success" status, data status 1 sends the phone to WeChat
                                // binding without storing a token; any other value stores the
                                // token and opens the main screen. Other statuses fall back to
                                // LoginActivity.
                                if ("success".equals(objectNetBean.getStatus())) {
                                    // Status 1 on a success reply opens WxBindActivity with the
                                    // returned phone number, and no token is stored.
                                    if(objectNetBean.getData().status == 1){
                                        //为1时跳转到微信绑定页面
                                        Intent intent = new Intent(WelcomeActivity.this, WxBindActivity.class);
                                        intent.putExtra("phone",objectNetBean.getData().phone);
                                        startActivity(intent);
                                    }else {
                                        // Storing the token means the next launch takes the token
                                        // branch in run and goes straight to MainActivity.
                                        PreferenceUtils.putToken(objectNetBean.getData().token);
                                        MainActivity.start(WelcomeActivity.this, 1);
                                    }
                                } else {
                                    LoginActivity.start(WelcomeActivity.this);
                                }
                                // Runs after every outcome, so the splash closes whether the user
                                // went to binding, main or login.
                                finish();
                            }
                        });
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any request or parsing failure ends on LoginActivity, the same as a
                        // non-success status.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                LoginActivity.start(WelcomeActivity.this);
                                finish();
                            }
                        });
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void onMessageEvent(MessageEvent event) {
        super.onMessageEvent(event);
        // Only the WeChat authorization answer is handled; other events go only to the base class.
        if (event.equals("event_action_wechat_resp")) {
            // 微信授权的回调
            final SendAuth.Resp resp = (SendAuth.Resp) event.getData();
            // The data is cast to SendAuth.Resp, whose code is exchanged for an access token. The
            // loading dialog is hidden by the Runnable handed to each ThirdLoginManager call.
            showPostLoading(); // 响应处理需要一定的时间，显示等待框
            ThirdLoginManager.getAccessToken(resp.code, new Runnable() {
                @Override
                public void run() {
                    hidePostLoading(); // 停止等待框
                }
            }, new ThirdLoginManager.AccessTokenCallback() {
                @Override
                public void onAccessTokenCallback(final WxTokenBean wxTokenBean) {
                    // Runs only after a token is obtained: token, then user info, then the
                    // presenter. Each step starts from the previous step's callback.
                    ThirdLoginManager.getUserInfo(wxTokenBean, new Runnable() {
                        @Override
                        public void run() {
                            hidePostLoading();
                        }
                    }, new ThirdLoginManager.WxUserInfoCallback() {
                        @Override
                        public void onWxUserInfoCallback(final String nickname, final String headimgurl) {
                            // Hands the call to the UI thread, because the view callbacks it leads
                            // to in this class (loginSucceed, toBindPhone) start activities.
                            ThreadUtil.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    presenter.loginByWeChat(wxTokenBean, nickname, headimgurl);
                                }
                            });
                        }
                    });
                }
            });
        }
    }


    /**
     * 手机号绑定
     */
    private void loginPhoneBind(WxTokenBean wxTokenBean, String openId, String headimgurl,String phoneNumber){
        // Binds a phone number to the WeChat identity using the token's unionid, openId and avatar
        // URL, plus two fixed string arguments. A success reply carries the new token as its data.
        NetManager.defApi().loginPhoneBind(phoneNumber, wxTokenBean.unionid, openId,headimgurl,"4", "xiaomi")
                .subscribeOn(Schedulers.io())
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<NetBean<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(NetBean<String> objectNetBean) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if ("success".equals(objectNetBean.getStatus())) {
                                    PreferenceUtils.putToken(objectNetBean.getData());
                                    // finish() only marks the activity to close, so the
                                    // MainActivity start on the next line still runs.
                                    finish();
                                    MainActivity.start(WelcomeActivity.this, 1);
                                }else {
                                    // On a non-success reply the server's message is shown and the
                                    // user stays on this screen.
                                    ToastUtils.showShort(objectNetBean.getMsg());
                                }
                            }
                        });
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    @Override
    public void loginSucceed() {
        // The "login_succeed" event is posted before switching screens, so open screens subscribed
        // to it learn of the login.
        EventUtil.post("login_succeed");
        MainActivity.start(me,1);
        finish();
    }

    @Override
    public void showValidCode(Bitmap bitmap) {

    }

    @Override
    public void toBindPhone(WxTokenBean wxTokenBean, String openId, String headimgurl) {
        // Passes the WeChat identity on for phone binding; the splash is not finished here, so it
        // stays below the binding screen.
        BindphonenumberActivity.start(this,wxTokenBean.unionid,openId,headimgurl);
    }

    @Override
    public void toBindWx() {

    }

    @Override
    public void sendSuccess() {

    }

    @Override
    protected int getLayoutId() {
        // The activity's only layout is the splash view; the auth page is drawn by the SDK from
        // the configs above.
        return R.layout.activity_welcome;
    }
}
