/*
 * Binds a WeChat account to a phone number. The submit button starts a WeChat authorization
 * request, and the response comes back later as a MessageEvent. Its code is exchanged for a token,
 * and the token for the user's name and avatar. These, with the phone number from the launching
 * intent, go to the server's bind call. On success the returned token is stored and MainActivity
 * is opened. A loading indicator is shown before the two WeChat requests and hidden by their end
 * callbacks.
 */
package com.melnorel.cloudnetworkcafe.main.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.business.college.R;
import com.melnorel.cloudnetworkcafe.main.MainActivity;
import com.melnorel.cloudnetworkcafe.main.login.ThirdLoginManager;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.evdatia.module_base.api.NetBean;
import com.evdatia.module_base.api.NetManager;
import com.evdatia.module_base.base.BasePresenterActivity;
import com.evdatia.module_base.bean.WxTokenBean;
import com.evdatia.module_base.eventbus.MessageEvent;
import com.evdatia.module_base.utils.PreferenceUtils;
import com.evdatia.module_base.utils.ThreadUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class WxBindActivity extends BasePresenterActivity {
    @BindView(R.id.tijiao)
    Button tijiao;
    /**
     * Phone number from the launching intent's "phone" extra. It is null when the extra is absent,
     * and it is passed unchanged into the bind request.
     */
    private String mPhone;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        hideToolbar();
        mPhone = getIntent().getStringExtra("phone");
        // Each tap sends a new authorization request. Its result is not returned here but is
        // delivered later to onMessageEvent.
        tijiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //调用微信授权
                ThirdLoginManager.sendWechatReq();
            }
        });

    }

    @Override
    public void onMessageEvent(MessageEvent event) {
        super.onMessageEvent(event);
        // Other events go only to the base class. For the matching event the data is cast to
        // SendAuth.Resp, so any other data type carried with this event would throw
        // ClassCastException.
        if (event.equals("event_action_wechat_resp")) {
            //拿到CODE，向服务器请求解析
            SendAuth.Resp resp = (SendAuth.Resp) event.getData();
            showPostLoading();
            // The first Runnable hides the loading indicator when the token request ends. The
            // lambda receives the token and chains the user info request.
            ThirdLoginManager.getAccessToken(resp.code, new Runnable() {
                @Override
                public void run() {
                    //请求结束
                    hidePostLoading();
                }
            }, wxTokenBean -> {
                ThirdLoginManager.getUserInfo(wxTokenBean, new Runnable() {
                    @Override
                    public void run() {
                        hidePostLoading();
                    }
                }, new ThirdLoginManager.WxUserInfoCallback() {
                    @Override
                    public void onWxUserInfoCallback(String name, String avatarUrl) {
                        // The bind call is started on the UI thread, carrying the token's unionid
                        // together with the WeChat name and avatar URL.
                        ThreadUtil.runOnUiThread(() -> loginPhoneBind(wxTokenBean, name, avatarUrl, mPhone));
                    }
                });
            });


        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_bind_wx;
    }

    /**
     * Sends the bind request through the default API. The returned status string decides the
     * outcome, and on success the returned data is kept as the login token.
     */
    private void loginPhoneBind(WxTokenBean wxTokenBean, String name, String img, String phone) {

        NetManager.defApi().loginPhoneBind(
                phone,
                wxTokenBean.unionid,
                name,
                img,
                "4",
                "xiaomi")
                .subscribeOn(Schedulers.io())
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<NetBean<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(NetBean<String> objectNetBean) {
                        // The token storage, activity start, finish and toast steps are posted to
                        // the main thread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Only the exact status "success" counts. Any other status,
                                // including null, shows the server's message instead and keeps
                                // this screen open.
                                if ("success".equals(objectNetBean.getStatus())) {
                                    PreferenceUtils.putToken(objectNetBean.getData());
                                    MainActivity.start(WxBindActivity.this, 1);
                                    finish();

                                } else {
                                    ToastUtils.showShort(objectNetBean.getMsg());

                                }
                            }
                        });


                    }

                    @Override
                    public void onError(Throwable e) {
                        // Request failures show a fixed message and leave the screen open, so the
                        // user can tap again.
                        ToastUtils.showShort("网络异常，请稍后重试");
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
