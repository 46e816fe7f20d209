/*
 * Binds a phone number to a WeChat identity passed in by start. The screen loads an image code on
 * open and on tap, sends an SMS code with the phone and image code, then submits the binding. Both
 * network calls go straight to the API on an IO thread and hop back with runOnUiThread. A
 * successful SMS send starts a 60-second countdown on the send button. A successful binding saves
 * the returned token, finishes every activity and opens the main screen.
 */
package com.melnorel.cloudnetworkcafe.main.login;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.business.college.R;
import com.evdatia.module_base.api.NetBean;
import com.evdatia.module_base.api.NetManager;
import com.evdatia.module_base.base.BasePresenterActivity;
import com.evdatia.module_base.bean.WxTokenBean;
import com.evdatia.module_base.mvp.MvpContract;
import com.evdatia.module_base.utils.MyToast;
import com.evdatia.module_base.utils.PreferenceUtils;
import com.evdatia.module_base.utils.StringUtils;
import com.evdatia.module_base.views.CountDownButton;
import com.melnorel.cloudnetworkcafe.main.MainActivity;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * 微信登录后绑定手机号: 手机号 + 图形验证码 + 短信验证码
 */
public class BindphonenumberActivity extends BasePresenterActivity<MvpContract.LoginPresenter>
        implements MvpContract.LoginView {

    private EditText etPhone;
    private EditText etImageCode;
    private EditText etSmsCode;
    private ImageView ivImageCode;
    private CountDownButton btnSendCode;

    /**
     * WeChat identity read from the Intent extras and sent unchanged with the binding request.
     */
    private String unionId;
    private String name;
    private String headImgUrl;

    /**
     * initViews reads the extras back under the same keys; any missing one arrives as null.
     */
    public static void start(Context context, String unionId, String name, String headImgUrl) {
        Intent starter = new Intent(context, BindphonenumberActivity.class);
        starter.putExtra("unionId", unionId);
        starter.putExtra("name", name);
        starter.putExtra("headImgUrl", headImgUrl);
        context.startActivity(starter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bind_phone;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        hideToolbar();
        unionId = getIntent().getStringExtra("unionId");
        name = getIntent().getStringExtra("name");
        headImgUrl = getIntent().getStringExtra("headImgUrl");

        etPhone = findViewById(R.id.et_phone);
        etImageCode = findViewById(R.id.et_image_code);
        etSmsCode = findViewById(R.id.et_sms_code);
        ivImageCode = findViewById(R.id.iv_image_code);
        btnSendCode = findViewById(R.id.btn_send_code);
        Button btnBind = findViewById(R.id.btn_bind);

        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        ivImageCode.setOnClickListener(v -> presenter.getImageCode());
        btnSendCode.setOnClickListener(v -> sendSmsCode());
        btnBind.setOnClickListener(v -> bindPhone());
        // The first image code is fetched immediately so the field is usable on open.
        presenter.getImageCode();
    }

    private void sendSmsCode() {
        String phone = etPhone.getText().toString();
        String imageCode = etImageCode.getText().toString();
        // The checks run in order, so only the first missing field is reported; only emptiness is
        // checked, not the phone format.
        if (StringUtils.isEmpty(phone)) {
            MyToast.show("请输入手机号");
            return;
        }
        if (StringUtils.isEmpty(imageCode)) {
            MyToast.show("请输入图形验证码");
            return;
        }
        // No observeOn is set, so onNext runs on an IO thread and the result is posted to the UI
        // thread by hand.
        NetManager.defApi().smscode(phone, imageCode)
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<NetBean<Object>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(NetBean<Object> objectNetBean) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if ("success".equals(objectNetBean.getStatus())) {
                                    // Goes through sendSuccess, the same callback
                                    // LoginPresenter.sendCode uses, so the countdown starts either
                                    // way.
                                    sendSuccess();
                                } else {
                                    ToastUtils.showShort(objectNetBean.getMsg());
                                    // 图形验证码只能用一次, 换一张
                                    presenter.getImageCode();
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

    /**
     * Only the phone and the SMS code are checked; the image code is not sent with the binding.
     */
    private void bindPhone() {
        String phone = etPhone.getText().toString();
        String smsCode = etSmsCode.getText().toString();
        if (StringUtils.isEmpty(phone)) {
            MyToast.show("请输入手机号");
            return;
        }
        if (StringUtils.isEmpty(smsCode)) {
            MyToast.show("请输入验证码");
            return;
        }
        // Arguments are positional and must follow the API's bind signature: phone, SMS code, the
        // three WeChat fields, then fixed values passed as they are.
        NetManager.defApi().bind(
                phone,
                smsCode,
                unionId,
                name,
                headImgUrl,
                "4",
                "",
                "",
                "xiaomi")
                .subscribeOn(Schedulers.io())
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
                                    // The response data is the login token; it is saved before the
                                    // activities are finished, so the main screen's requests carry
                                    // it.
                                    PreferenceUtils.putToken(objectNetBean.getData());
                                    // All current activities, this one and anything below it in
                                    // the back stack, are finished first; the main screen started
                                    // next is not among them.
                                    ActivityUtils.finishAllActivities();
                                    MainActivity.start(BindphonenumberActivity.this, 1);
                                } else {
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
    public void showValidCode(Bitmap bitmap) {
        // runOnUiThread runs the code at once when already on the main thread, which is where the
        // presenter delivers results.
        runOnUiThread(() -> ivImageCode.setImageBitmap(bitmap));
    }

    @Override
    public void sendSuccess() {
        // 倒计时结束后换一张图形验证码
        btnSendCode.startCountDown();
        // The listener is set right after starting; the first tick only shows 60s, so the listener
        // is in place long before the countdown finishes. Each later send replaces it with the
        // same action.
        btnSendCode.setOnFinishListener(() -> presenter.getImageCode());
    }

    /**
     * This screen only calls getImageCode on the presenter, so nothing it starts triggers the
     * login flow callbacks below.
     */
    @Override
    public void loginSucceed() {
    }

    @Override
    public void toBindWx() {
    }

    @Override
    public void toBindPhone(WxTokenBean wxTokenBean, String nickname, String headimgurl) {
    }
}
