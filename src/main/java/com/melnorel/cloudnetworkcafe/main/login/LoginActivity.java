/*
 * Drives the login screen: phone number plus SMS code, WeChat authorization, and a one-tap number
 * verification flow whose auth-page layouts are built here. initViews loads the first image code,
 * prefills the stored phone number and builds the tappable agreement text. onViewClicked validates
 * the inputs and hands them to the presenter, and results come back through the LoginView
 * callbacks, which navigate onward. The WeChat path runs from sendWechatReq to an event in
 * onMessageEvent, then token and user-info lookups, then presenter.loginByWeChat. The privacy
 * popup is shown on each window focus gain while the stored acceptance flag is false.
 */
package com.melnorel.cloudnetworkcafe.main.login;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jiguang.verifysdk.api.AuthPageEventListener;
import cn.jiguang.verifysdk.api.JVerificationInterface;
import cn.jiguang.verifysdk.api.JVerifyUIClickCallback;
import cn.jiguang.verifysdk.api.JVerifyUIConfig;
import cn.jiguang.verifysdk.api.LoginSettings;
import cn.jiguang.verifysdk.api.VerifyListener;

import com.blankj.utilcode.util.ToastUtils;
import com.business.college.R;
import com.melnorel.cloudnetworkcafe.main.MainActivity;
import com.melnorel.cloudnetworkcafe.main.ui.WebViewActivity;
import com.melnorel.cloudnetworkcafe.main.ui.WxBindActivity;
import com.melnorel.cloudnetworkcafe.main.weight.UpdateManager;
import com.gyf.immersionbar.ImmersionBar;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.evdatia.module_base.base.BasePresenterActivity;
import com.evdatia.module_base.bean.WxTokenBean;
import com.evdatia.module_base.eventbus.EventUtil;
import com.evdatia.module_base.eventbus.MessageEvent;
import com.evdatia.module_base.mvp.MvpContract;
import com.evdatia.module_base.utils.MyToast;
import com.evdatia.module_base.utils.PreferenceUtils;
import com.evdatia.module_base.utils.StringUtils;
import com.evdatia.module_base.utils.ThreadUtil;
import com.evdatia.module_base.views.CountDownButton;

/**
 * Login view in the MVP pair: the presenter comes from createPresenter, and this class implements
 * the LoginView callbacks the presenter reaches through the contract.
 */
public class LoginActivity extends BasePresenterActivity<MvpContract.LoginPresenter>
        implements MvpContract.LoginView {
    @BindView(R.id.iv_code)
    ImageView mIvCode;
    /**
     * Image (graphic) code input; its text is required before an SMS code can be requested.
     */
    @BindView(R.id.code)
    EditText code;
    /**
     * Phone number input, prefilled in initViews from the stored cellphone preference.
     */
    @BindView(R.id.shojihao)
    EditText shojihao;
    @BindView(R.id.verificationcode)
    ImageView verificationcode;
    /**
     * SMS code input, read into mCode2 on every click and required by the login button.
     */
    @BindView(R.id.code2)
    EditText code2;
    @BindView(R.id.login_securitycode)
    ImageView loginSecuritycode;
    @BindView(R.id.login_phone)
    ImageView loginPhone;
    @BindView(R.id.login_weixin)
    ImageView loginWeixin;
    @BindView(R.id.login_btw)
    Button loginBtw;
    /**
     * Agreement checkbox; both the SMS login and the WeChat login refuse to proceed while it is
     * unchecked.
     */
    @BindView(R.id.cb_jifen)
    CheckBox cb_jifen;
    /**
     * Agreement line whose text initViews replaces with a coloured, clickable span version.
     */
    @BindView(R.id.st)
    TextView st;

    @BindView(R.id.code4)
    TextView code4;
    /**
     * Send-SMS button; sendSuccess starts its countdown.
     */
    @BindView(R.id.code3)
    CountDownButton code3;
    @BindView(R.id.logo)
    ImageView logo;
    @BindView(R.id.qita)
    TextView qita;


    /**
     * Builds an explicit intent for this screen from any Context and starts it.
     */
    public static void start(Context mContext) {

        Intent starter = new Intent(mContext, LoginActivity.class);
        mContext.startActivity(starter);

    }

    /**
     * Privacy popup; stays null until showPop runs first, and onWindowFocusChanged checks it to
     * avoid stacking a second popup.
     */
    private PopupWindow popupWindow;
    /**
     * Anchor view only: showPop uses it to supply the window token for showAtLocation.
     */
    @BindView(R.id.ll_other)
    LinearLayout ll_other;

    @Override
    protected int getLayoutId() {
        return R.layout.layout_login;
    }

    @Override
    protected MvpContract.LoginPresenter createPresenter() {
        return new MvpContract.LoginPresenter();
    }

    /**
     * Runs once the layout is bound. It hides the toolbar, lets content draw under the status bar,
     * requests the first image code and prefills the phone field.
     */
    @Override
    protected void initViews(Bundle savedInstanceState) {
        hideToolbar();
        ImmersionBar.with(this).fitsSystemWindows(false).init();

        // Loads the first image code; the bitmap arrives through showValidCode.
        presenter.getImageCode();
        String cellphone = PreferenceUtils.getCellphone();
        if (!StringUtils.isEmpty(cellphone)) {
            shojihao.setText(cellphone);
            // Puts the cursor after the prefilled number; for an 11-digit number the selection
            // index is 11.
            shojihao.setSelection(cellphone.length());

        }

        code3.setEnabled(true);


        // Index trace: 《 is at 7 and 》 at 12, so span 7..13 covers 《服务协议》. 和 is at 13, so the span
        // starting at 14 covers 《隐私声明》, whose closing 》 is at 19 in this 20-character string.
        SpannableStringBuilder builder2 = new SpannableStringBuilder("我已阅读并同意《服务协议》和《隐私声明》");
        //ForegroundColorSpan 为文字前景色，BackgroundColorSpan为文字背景色
        builder2.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, com.evdatia.module_base.R.color.color_F29F01)), 7, 13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The end index is taken from the TextView's current text, because builder2 is only
        // assigned at the end of this method; setSpan throws if that length exceeds builder2's 20
        // characters.
        builder2.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, com.evdatia.module_base.R.color.color_F29F01)), 14, st.getText().toString().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod, taps on the TextView are not routed to the ClickableSpan
        // onClick methods.
        st.setMovementMethod(LinkMovementMethod.getInstance());
        // Opens the service agreement in WebViewActivity, passing the address under the "Url"
        // extra.
        builder2.setSpan(new ClickableSpan() {

            @Override
            public void onClick(@NonNull View widget) {
                Intent intent = new Intent(LoginActivity.this, WebViewActivity.class);
                intent.putExtra("Url", "https://www.app.example/agreement/user-service.html");
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // super applies ClickableSpan's default link colour and underline; the lines after
                // it override both.
                super.updateDrawState(ds);
                ds.setColor(ContextCompat.getColor(me, com.evdatia.module_base.R.color.color_F29F01));    // 设置文本颜色
                // 去掉下划线
                ds.setUnderlineText(false);
                ds.clearShadowLayer();
            }
        }, 7, 13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Same pattern as the span above, but it opens the privacy statement and covers the second
        // bracketed title.
        builder2.setSpan(new ClickableSpan() {

            @Override
            public void onClick(@NonNull View widget) {
                Intent intent = new Intent(LoginActivity.this, WebViewActivity.class);
                intent.putExtra("Url", "https://www.app.example/agreement/privacy.html");
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(ContextCompat.getColor(me, com.evdatia.module_base.R.color.color_F29F01));    // 设置文本颜色
                // 去掉下划线
                ds.setUnderlineText(false);
                ds.clearShadowLayer();
            }
        }, 14, st.getText().toString().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Applies all four spans at once; only this line replaces the layout's text.
        st.setText(builder2);
        UpdateManager.update(this);
    }

    /**
     * Single click handler for all bound views. Several ids have empty cases, so tapping those
     * views only refreshes the phone and mCode2 fields.
     */
    @OnClick({R.id.iv_code, R.id.code, R.id.code2, R.id.shojihao, R.id.login_btw, R.id.login_phone, R.id.login_weixin, R.id.login_securitycode, R.id.verificationcode, R.id.st, R.id.code4, R.id.code3, R.id.qita})
    public void onViewClicked(View view) {
        // phone and mCode2 are fields rewritten on every click, so they always hold the latest
        // input; mCode1 is local because only the SMS request uses it.
        phone = shojihao.getText().toString();
        String mCode1 = code.getText().toString();
        mCode2 = code2.getText().toString();

        switch (view.getId()) {
            case R.id.iv_code:
                presenter.getImageCode();
                break;
            // Requesting an SMS code needs both the phone number and the image code; each empty
            // input stops with a toast before any presenter call.
            case R.id.code3:
                if (StringUtils.isEmpty(phone)) {
                    MyToast.show("请输入手机号");
                    return;
                }
                if (StringUtils.isEmpty(mCode1)) {
                    MyToast.show("请输入图形验证码");
                    return;
                }
                // On success the presenter's result reaches sendSuccess, which starts the
                // countdown.
                presenter.sendCode(phone, mCode1);
                break;
            case R.id.shojihao:

                break;
            case R.id.qita:

                break;
            case R.id.verificationcode:

                break;
            case R.id.code4:
                break;
            case R.id.code:

                break;
            case R.id.code2:

                break;

            // Checks run in order: phone, SMS code, then the agreement checkbox. The first failure
            // shows its toast and returns, so only one message appears per tap.
            case R.id.login_btw:
                if (StringUtils.isEmpty(phone)) {
                    MyToast.show("请输入手机号");
                    return;
                }
                if (StringUtils.isEmpty(mCode2)) {
                    MyToast.show("请输入验证码");
                    return;
                }
                if (!cb_jifen.isChecked()) {
                    MyToast.show("登录前请先阅读并勾选同意协议内容");
                    return;
                }
                presenter.login(phone, mCode2);
                break;
            case R.id.login_securitycode:

                break;
            case R.id.login_phone:

                break;
            // WeChat login checks only the agreement box; no phone number is needed because the
            // account comes from WeChat authorization.
            case R.id.login_weixin:
                if (!cb_jifen.isChecked()) {
                    MyToast.show("登录前请先阅读并勾选同意协议内容");
                    return;
                }
                // The WeChat authorization result returns later as an "event_action_wechat_resp"
                // MessageEvent, which onMessageEvent handles.
                ThirdLoginManager.sendWechatReq();
                break;
            case R.id.st:

                break;
        }
    }

    public static final int REQUEST_READ_PHONE_STATE = 1;
    /**
     * Bundle keys under which loginAuth stores the verification result code, message and operator.
     */
    private static final int LOGIN_CODE_UNSET = -1562;
    private static final String TAG = "LoginActivity";
    private static final int CENTER_ID = 1000;
    private static final String LOGIN_CODE = "login_code";
    private static final String LOGIN_CONTENT = "login_content";
    private static final String LOGIN_OPERATOR = "login_operator";
    /**
     * Static, so the last verification result stored here is shared by every instance of this
     * activity in the process and outlives a recreated activity.
     */
    private static Bundle savedLoginState = new Bundle();
    String phone = "";
    String mCode2 = "";

    /**
     * Broadcasts "login_succeed" so other listeners can react, opens MainActivity with argument 1,
     * and finishes so Back does not return to this screen.
     */
    @Override
    public void loginSucceed() {

        EventUtil.post("login_succeed");
        MainActivity.start(me, 1);
        finish();
    }

    /**
     * Hands the stored cellphone preference, not the typed field, to WxBindActivity, then closes
     * this screen.
     */
    @Override
    public void toBindWx() {
        Intent intent = new Intent(this, WxBindActivity.class);
        intent.putExtra("phone", PreferenceUtils.getCellphone());
        startActivity(intent);
        finish();
    }

    /**
     * runOnUiThread makes the image update safe when the bitmap is delivered off the main thread;
     * on the main thread it runs at once.
     */
    @Override
    public void showValidCode(Bitmap bitmap) {
        runOnUiThread(() -> mIvCode.setImageBitmap(bitmap));
    }

    /**
     * Starts the SMS button countdown. When it ends, a new image code is requested, so the next
     * send uses a fresh graphic code.
     */
    @Override
    public void sendSuccess() {
        code3.startCountDown();
        code3.setOnFinishListener(() -> presenter.getImageCode());
    }

    /**
     * Starts phone binding for a WeChat account that needs it, passing the unionid, avatar address
     * and nickname.
     */
    @Override
    public void toBindPhone(WxTokenBean wxTokenBean, String iconUrl, String nickName) {
        BindphonenumberActivity.start(me, wxTokenBean.unionid, iconUrl, nickName);
    }


    /**
     * One-tap verification. It stops with a toast if the environment check fails; otherwise it
     * shows loading, installs the auth-page layouts and starts loginAuth with the second argument
     * true.
     */
    private void loginAuth(boolean isDialog) {
        if (!JVerificationInterface.checkVerifyEnable(this)) {
            ToastUtils.showShort("[2016],msg = 当前网络环境不支持认证");
            return;
        }
        showPostLoading();
        setUIConfig(isDialog);
        JVerificationInterface.loginAuth(this, true, new VerifyListener() {
            @Override
            public void onResult(final int code, final String content, final String operator) {
                // Stores the result code, message and operator in the static savedLoginState,
                // shows them in a toast and hides the loading indicator started above.
                Log.d(TAG, "[" + code + "]message=" + content + ", operator=" + operator);
                Bundle savedInstanceState = new Bundle();
                savedInstanceState.putInt(LOGIN_CODE, code);
                savedInstanceState.putString(LOGIN_CONTENT, content);
                savedInstanceState.putString(LOGIN_OPERATOR, operator);
                LoginActivity.savedLoginState = savedInstanceState;

                ToastUtils.showShort("[" + code + "]message=" + content + ", operator=" + operator);
                Log.d(TAG, "[" + code + "]message=" + content + ", operator=" + operator);

                hidePostLoading();
            }
        }, new AuthPageEventListener() {
            @Override
            public void onEvent(int cmd, String msg) {
                Log.d(TAG, "[onEvent]. [" + cmd + "]message=" + msg);
            }
        });
    }

    /**
     * The same flag goes to both builders, so the portrait and landscape layouts always agree on
     * dialog versus full-screen mode.
     */
    private void setUIConfig(boolean landscape) {
        JVerificationInterface.setCustomUIWithConfig(getPortraitConfig(landscape), getLandscapeConfig(landscape));
    }

    /**
     * Builds the portrait auth page. A dialog variant (360 by 390, with a return button) and a
     * full-screen variant share the views created first; only the margins and the custom views
     * added differ.
     */
    private JVerifyUIConfig getPortraitConfig(boolean isDialog) {
        JVerifyUIConfig.Builder uiConfigBuilder = new JVerifyUIConfig.Builder();

        /*------------------------- 可添加在底部的微信按钮 ---------------------*/
        ImageView mIvWechat = new ImageView(this);
        mIvWechat.setImageResource(R.mipmap.icon_login_new_wechat);
        // Sizes go through dp2Pix so they scale with density; 60dp is 180px at density 3.0.
        RelativeLayout.LayoutParams llp2 = new RelativeLayout.LayoutParams(dp2Pix(getApplicationContext(), 60), dp2Pix(getApplicationContext(), 60));
        llp2.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);

        TextView tvOther = new TextView(this);
        tvOther.setText("其他方式登录");
        tvOther.setTextSize(10);
        tvOther.setTextColor(getResources().getColor(R.color.BBBBBB));
        RelativeLayout.LayoutParams tvOtherParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        tvOtherParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);

        ImageView mTvQQ = new ImageView(this);
        mTvQQ.setImageResource(R.drawable.weixin);
        RelativeLayout.LayoutParams qq = new RelativeLayout.LayoutParams(dp2Pix(getApplicationContext(), 40), dp2Pix(getApplicationContext(), 40));
        qq.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);

        // loadingView
        ImageView loadingView = new ImageView(getApplicationContext());
        loadingView.setImageResource(R.drawable.umcsdk_load_dot_white);
        RelativeLayout.LayoutParams loadingParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        loadingParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        loadingView.setLayoutParams(loadingParams);
        Animation loadingAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.umcsdk_anim_loading);

        // Dialog mode: each element's Y offset is smaller than in full screen (logo 25, number
        // 130, slogan 160, button 184) so everything fits the 390-high dialog.
        if (isDialog) {
            llp2.setMargins(dp2Pix(this, 100), dp2Pix(this, 250), 0, 0);
            mIvWechat.setLayoutParams(llp2);

            qq.setMargins(0, dp2Pix(this, 250), dp2Pix(this, 100), 0);
            mTvQQ.setLayoutParams(qq);

            // 自定义按钮2 返回键
            ImageButton imageButton = new ImageButton(getApplicationContext());
            imageButton.setImageResource(R.drawable.umcsdk_return_bg);
            RelativeLayout.LayoutParams llp1 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            llp1.setMargins(10, 10, 0, 0);
            imageButton.setLayoutParams(llp1);

            uiConfigBuilder.setAuthBGImgPath("main_bg")
                    .setNavColor(0xff0086d0)
                    .setNavText("登录")
                    .setNavTextColor(Color.WHITE)
                    .setNavReturnImgPath("umcsdk_return_bg")
                    .setLogoWidth(70)
                    .setLogoHeight(70)
                    .setLogoHidden(false)
                    .setNumberColor(0xff333333)
                    .setLogBtnText("本机号码一键登录")
                    .setLogBtnTextColor(0xFFFFFFFF)
                    .setLogBtnImgPath("umcsdk_login_btn_bg")
                    .setAppPrivacyOne("应用自定义服务条款一", "https://www.jiguang.cn/about")
                    .setAppPrivacyTwo("应用自定义服务条款二", "https://www.jiguang.cn/about")
                    .setAppPrivacyColor(0xff666666, 0xff0085d0)
                    .setUncheckedImgPath("umcsdk_uncheck_image")
                    .setCheckedImgPath("umcsdk_check_image")
                    .setSloganTextColor(0xff999999)
                    // logo偏移
                    .setLogoOffsetY(25)
                    // logo路径
                    .setLogoImgPath("logo_cm")
                    // 号码偏移
                    .setNumFieldOffsetY(130)
                    // slogan偏移
                    .setSloganOffsetY(160)
                    // 登陆按钮偏移
                    .setLogBtnOffsetY(184)
                    .setNumberSize(18)
                    .setPrivacyState(false)
                    .setNavTransparent(false)
                    .setPrivacyOffsetY(5)
                    .setDialogTheme(360, 390, 0, 0, false)
                    .setLoadingView(loadingView, loadingAnim)
                    .enableHintToast(true, Toast.makeText(getApplicationContext(), "checkbox未选中，自定义提示", Toast.LENGTH_SHORT))
                    .addCustomView(imageButton, true, null);
            return uiConfigBuilder.build();
        } else {
            // Full-screen mode: top margins push the label to 390dp and the icon to 420dp, which
            // is 1170px and 1260px at density 3.0, placing them below the login button at offset
            // 324.
            llp2.setMargins(0, dp2Pix(this, 420), 0, 0);
            mIvWechat.setLayoutParams(llp2);
            tvOtherParams.setMargins(0, dp2Pix(this, 390), 0, 0);
            tvOther.setLayoutParams(tvOtherParams);
            qq.setMargins(0, dp2Pix(this, 400), dp2Pix(this, 100), 0);
            mTvQQ.setLayoutParams(qq);


            Button mBtnOtherLogin2 = new Button(this);
            mBtnOtherLogin2.setText("导航栏按钮");
            mBtnOtherLogin2.setTextColor(0xff3a404c);
            mBtnOtherLogin2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            RelativeLayout.LayoutParams widgetParams2 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            widgetParams2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
            mBtnOtherLogin2.setLayoutParams(widgetParams2);


            // Full-screen config. Offsets increase top to bottom (logo 100, number 240, slogan
            // 270, button 324), and each must stay below the one before or the elements overlap.
            uiConfigBuilder.setNavColor(0xffffffff)
                    .setLogoWidth(100)
                    .setLogoHeight(100)
                    .setLogoHidden(false)
                    .setNumberColor(0xff333333)
                    .setLogBtnText("本机号码一键登录")
                    .setLogBtnHeight(50)
                    .setLogBtnTextColor(0xFFFFFFFF)
                    .setLogBtnImgPath("umcsdk_login_btn_bg")
                    .setAppPrivacyOne("应用自定义服务条款一", "https://www.jiguang.cn/about")
                    .setAppPrivacyTwo("应用自定义服务条款二", "https://www.jiguang.cn/about")
                    .setAppPrivacyColor(0xff666666, 0xff0085d0)
                    .setUncheckedImgPath("umcsdk_uncheck_image")
                    .setCheckedImgPath("umcsdk_check_image")
                    .setSloganTextColor(0xff999999)
                    // logo偏移
                    .setLogoOffsetY(100)
                    // logo路径
                    .setLogoImgPath("logo_cm")
                    // 号码偏移
                    .setNumFieldOffsetY(240)
                    // slogan偏移
                    .setSloganOffsetY(270)
                    // 登陆按钮偏移
                    .setLogBtnOffsetY(324)
                    .setNumberSize(18)
                    .setPrivacyState(false)
                    .setNavTransparent(false)
                    .setPrivacyOffsetY(35)
                    .addCustomView(mIvWechat, true, new JVerifyUIClickCallback() {
                        // Shows only a toast; the toast text states that tapping the button
                        // finishes the auth page.
                        @Override
                        public void onClicked(Context context, View view) {
                            Toast.makeText(context, "自定义的按钮1，会finish授权页", Toast.LENGTH_SHORT).show();
                        }
                    })
                    .addCustomView(tvOther, true, null)
            ;

            return uiConfigBuilder.build();


        }

    }


    /**
     * Landscape page. The text offsets are picked per mode by the ternaries below: 25/120/155/180
     * in the dialog and 30/150/185/210 full screen, keeping the same top-down order with smaller
     * gaps in the dialog.
     */
    private JVerifyUIConfig getLandscapeConfig(boolean isDialog) {
        JVerifyUIConfig.Builder uiConfigBuilder = new JVerifyUIConfig.Builder()
                .setAuthBGImgPath("main_bg")
                .setNavColor(0xff0086d0)
                .setNavText("登录")
                .setNavTextColor(Color.WHITE)
                .setNavReturnImgPath("umcsdk_return_bg")
                .setLogoWidth(70)
                .setLogoHeight(70)
                .setLogoHidden(false)
                .setNumberColor(0xff333333)
                .setLogBtnText("本机号码一键登录")
                .setLogBtnTextColor(0xFFFFFFFF)
                .setLogBtnImgPath("umcsdk_login_btn_bg")
                .setAppPrivacyOne("应用自定义服务条款一", "https://www.jiguang.cn/about")
                .setAppPrivacyTwo("应用自定义服务条款二", "https://www.jiguang.cn/about")
                .setAppPrivacyColor(0xff666666, 0xff0085d0)
                .setUncheckedImgPath("umcsdk_uncheck_image")
                .setCheckedImgPath("umcsdk_check_image")
                .setSloganTextColor(0xff999999)
                // logo偏移
                .setLogoOffsetY(isDialog ? 25 : 30)
                // logo路径
                .setLogoImgPath("logo_cm")
                // 号码偏移
                .setNumFieldOffsetY(isDialog ? 120 : 150)
                // slogan偏移
                .setSloganOffsetY(isDialog ? 155 : 185)
                // 登陆按钮偏移
                .setLogBtnOffsetY(isDialog ? 180 : 210)
                .setPrivacyOffsetY(10);


        ImageView mIvQQ = new ImageView(this);
        mIvQQ.setImageResource(R.mipmap.icon_login_new_wechat);
        RelativeLayout.LayoutParams llp2 = new RelativeLayout.LayoutParams(dp2Pix(getApplicationContext(), 40), dp2Pix(getApplicationContext(), 40));
        llp2.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);


        ImageView mTvWechat = new ImageView(this);
        mTvWechat.setImageResource(R.drawable.weixin);
        RelativeLayout.LayoutParams qq = new RelativeLayout.LayoutParams(dp2Pix(getApplicationContext(), 40), dp2Pix(getApplicationContext(), 40));
        qq.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        // Dialog branch returns early with a 500 by 350 dialog theme and a return button; the icon
        // margins set here still use 235dp from the top.
        if (isDialog) {
            llp2.setMargins(dp2Pix(this, 200), dp2Pix(this, 235), 0, 0);
            mIvQQ.setLayoutParams(llp2);

            qq.setMargins(0, dp2Pix(this, 235), dp2Pix(this, 200), 0);
            mTvWechat.setLayoutParams(qq);


            ImageButton imageButton = new ImageButton(getApplicationContext());
            imageButton.setImageResource(R.drawable.umcsdk_return_bg);
            RelativeLayout.LayoutParams llp3 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            llp3.setMargins(10, 10, 0, 0);
            imageButton.setLayoutParams(llp3);
            uiConfigBuilder
                    .setDialogTheme(500, 350, 0, 0, false)
                    .enableHintToast(true, null)
                    .addCustomView(imageButton, true, null)
            ;

            return uiConfigBuilder.build();
        }
        // Full-screen landscape places the icons 100dp from the top, offset 200dp from the left
        // and right edges.
        llp2.setMargins(dp2Pix(this, 200), dp2Pix(this, 100), 0, 0);
        mIvQQ.setLayoutParams(llp2);

        qq.setMargins(0, dp2Pix(this, 100), dp2Pix(this, 200), 0);
        mTvWechat.setLayoutParams(qq);


        Button mBtnOtherLogin2 = new Button(this);
        mBtnOtherLogin2.setText("导航栏按钮");
        mBtnOtherLogin2.setTextColor(0xff3a404c);
        mBtnOtherLogin2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        RelativeLayout.LayoutParams widgetParams2 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        widgetParams2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        mBtnOtherLogin2.setLayoutParams(widgetParams2);


        // Only the icon with a toast callback is added in full-screen landscape.
        uiConfigBuilder
                .addCustomView(mIvQQ, true, new JVerifyUIClickCallback() {
                    @Override
                    public void onClicked(Context context, View view) {
                        Toast.makeText(context, "自定义的按钮1，会finish授权页", Toast.LENGTH_SHORT).show();
                    }
                });

        return uiConfigBuilder.build();
    }


    /**
     * Alternative one-tap login that uses LoginSettings instead of a separate UI config. The page
     * closes itself after login and times out after 15 * 1000 = 15000 ms.
     */
    private void jpushLogin() {
        LoginSettings settings = new LoginSettings();
        settings.setAutoFinish(true);//设置登录完成后是否自动关闭授权页
        settings.setTimeout(15 * 1000);//设置超时时间，单位毫秒。
        //设置授权页面相关事件监听
        settings.setAuthPageEventListener(new AuthPageEventListener() {
            @Override
            public void onEvent(int cmd, String msg) {
            }
        });
        //设置登录监听回调
        JVerificationInterface.loginAuth(this, settings, new VerifyListener() {
            @Override
            public void onResult(int code, String content, String operator) {
                // For code 6000 only the operator is logged and content is left out, per the note
                // below; every other code logs its message.
                if (code == 6000) {
                    // 登录令牌不写入日志
                    Log.d("JPUSHLOGIN", "code=" + code + " ,operator=" + operator);
                } else {
                    Log.d("JPUSHLOGIN", "code=" + code + ", message=" + content);
                }
            }
        });
    }

    /**
     * Converts dp to pixels, rounding to nearest: 40dp at density 2.75 gives 110 + 0.5 = 110.5,
     * truncated to 110. If reading the display metrics throws, the raw dp value is returned
     * unscaled.
     */
    private int dp2Pix(Context context, float dp) {
        DisplayMetrics dm = null;
        try {
            dm = context.getResources().getDisplayMetrics();
            float density = dm.density;

            return (int) (dp * density + 0.5f);
        } catch (Exception e) {
            return (int) dp;
        }
    }

    /**
     * Handles the WeChat authorization result posted as an event. It exchanges the auth code for a
     * token, then fetches the user info, then calls the presenter's WeChat login.
     */
    @Override
    public void onMessageEvent(MessageEvent event) {
        super.onMessageEvent(event);
        if (event.equals("event_action_wechat_resp")) {// 微信登陆结果
            SendAuth.Resp response = (SendAuth.Resp) event.getData();
            showPostLoading();
            // The Runnable arguments passed here and to getUserInfo hide the loading indicator
            // shown just above.
            ThirdLoginManager.getAccessToken(response.code, new Runnable() {
                @Override
                public void run() {
                    hidePostLoading();
                }
            }, new ThirdLoginManager.AccessTokenCallback() {
                @Override
                public void onAccessTokenCallback(WxTokenBean wxTokenBean) {
                    ThirdLoginManager.getUserInfo(wxTokenBean, new Runnable() {
                        @Override
                        public void run() {
                            hidePostLoading();
                        }
                    }, new ThirdLoginManager.WxUserInfoCallback() {
                        @Override
                        public void onWxUserInfoCallback(String headimgurl, String name) {
                            // Posts the presenter call to the main thread, whichever thread
                            // delivers the user info.
                            ThreadUtil.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    presenter.loginByWeChat(wxTokenBean, headimgurl, name);
                                }
                            });
                        }
                    });
                }
            });
        }
    }

    /**
     * Runs on every focus gain. While the acceptance flag is false, the popup is shown if none
     * exists yet or the existing one is not showing, which prevents a second popup on top of the
     * first.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            // Because the popup is created focusable, it takes focus while open, and this check
            // runs again when focus returns to the activity.
            if (!PreferenceUtils.getFirstAccect()) {
                if (popupWindow != null) {
                    if (!popupWindow.isShowing()) {
                        showPop();
                    }
                } else {
                    showPop();
                }
            }

        }
    }

    /**
     * Shows the full-screen privacy consent popup. Agreeing stores the flag and dismisses it;
     * declining dismisses it and closes the activity.
     */
    private void showPop() {
        //填充隐私政策弹框布局
        View view = LayoutInflater.from(this).inflate(R.layout.layout_private_pop, null);
        //勾选同意
        TextView redio1 = view.findViewById(R.id.redio1);
        //不同意
        TextView redio2 = view.findViewById(R.id.redio2);
        TextView tvXieyi = view.findViewById(R.id.tv_xieyi);
        //设置服务及隐私协议
        SpannableStringBuilder builder2 = new SpannableStringBuilder("为了更好的保障您的权益，请您认真阅读《用户协议》和《隐私协议》的全部内容，同意并接受全部条款后开始使用我们的产品和服务。");
        //ForegroundColorSpan 为文字前景色，BackgroundColorSpan为文字背景色
        builder2.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, com.evdatia.module_base.R.color.color_F29F01)), 18, 24, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Index trace: 《 is at 18 and 》 at 23, so span 18..24 covers 《用户协议》; 和 is at 24, so span
        // 25..31 covers 《隐私协议》 ending at index 30.
        builder2.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, com.evdatia.module_base.R.color.color_F29F01)), 25, 31, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Needed so taps on the two spans below reach their onClick methods.
        tvXieyi.setMovementMethod(LinkMovementMethod.getInstance());
        // Same link behaviour as the agreement line in initViews, applied to the popup's two
        // titles.
        builder2.setSpan(new ClickableSpan() {

            @Override
            public void onClick(@NonNull View widget) {
                Intent intent = new Intent(LoginActivity.this, WebViewActivity.class);
                intent.putExtra("Url", "https://www.app.example/agreement/user-service.html");
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(ContextCompat.getColor(me, com.evdatia.module_base.R.color.color_F29F01));    // 设置文本颜色
                // 去掉下划线
                ds.setUnderlineText(false);
                ds.clearShadowLayer();
            }
        }, 18, 24, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder2.setSpan(new ClickableSpan() {

            @Override
            public void onClick(@NonNull View widget) {
                Intent intent = new Intent(LoginActivity.this, WebViewActivity.class);
                intent.putExtra("Url", "https://www.app.example/agreement/privacy.html");
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(ContextCompat.getColor(me, com.evdatia.module_base.R.color.color_F29F01));    // 设置文本颜色
                // 去掉下划线
                ds.setUnderlineText(false);
                ds.clearShadowLayer();
            }
        }, 25, 31, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvXieyi.setText(builder2);
        // The fourth argument makes the popup focusable, so it takes input and the activity window
        // loses focus while the popup is open.
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        //设置touch
        popupWindow.setTouchable(true);
        //点击外部消失
        popupWindow.setOutsideTouchable(true);
        // Called from the focus callback, the activity window is already attached, which
        // showAtLocation needs for ll_other's window token.
        popupWindow.showAtLocation(ll_other, Gravity.CENTER, 0, 0);


        // Agree: dismisses the popup and sets the flag, so later focus gains no longer show it.
        redio1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                PreferenceUtils.putFirstAccect(true);
            }
        });

        // Decline: dismisses the popup and closes the login screen without storing consent, so the
        // popup appears again on the next visit.
        redio2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                finish();
            }
        });

    }
}
