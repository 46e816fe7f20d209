/*
 * Shows an account screen with the phone number, whether a WeChat account is linked and the app
 * version, and offers log out, WeChat linking and back. initViews takes the first WeChat state
 * from intent extras. Each onResume then asks the presenter for user info, and setUserInfo
 * overwrites the row from wxUnionId. Linking goes through ThirdLoginManager and the event bus: the
 * SendAuth.Resp event is traded for a token, then a profile, then passed to presenter.bind.
 * Logging out goes through a confirmation popup, a network call and LoginActivity.
 */
package com.melnorel.cloudnetworkcafe.main.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.business.college.R;
import com.melnorel.cloudnetworkcafe.main.login.LoginActivity;
import com.melnorel.cloudnetworkcafe.main.login.ThirdLoginManager;
import com.gyf.immersionbar.ImmersionBar;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.evdatia.module_base.api.NetBean;
import com.evdatia.module_base.api.NetManager;
import com.evdatia.module_base.base.BasePresenterActivity;
import com.evdatia.module_base.bean.NewBannerBean;
import com.evdatia.module_base.bean.UserInfoDto;
import com.evdatia.module_base.bean.WxTokenBean;
import com.evdatia.module_base.eventbus.MessageEvent;
import com.evdatia.module_base.mvp.MvpContract;
import com.evdatia.module_base.utils.AppUtils;
import com.evdatia.module_base.utils.PreferenceUtils;
import com.evdatia.module_base.utils.ThreadUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class PersonCenterActivity extends BasePresenterActivity implements View.OnClickListener, MvpContract.MeView {
    @BindView(R.id.rl_delete)
    RelativeLayout rl_delete;
    @BindView(R.id.fanhui)
    ImageView fanhui;
    @BindView(R.id.rl_wechat)
    RelativeLayout rl_wechat;
    @BindView(R.id.rl_phone)
    RelativeLayout rl_phone;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.tv_wechat)
    TextView tv_wechat;
    @BindView(R.id.tv_id)
    TextView tv_id;
    @BindView(R.id.tv_wechat_arrow)
    ImageView tv_wechat_arrow;
    @BindView(R.id.tv_id_arrow)
    ImageView tv_id_arrow;
    @BindView(R.id.tv_exit)
    TextView tv_exit;
    /**
     * Rebuilt on every showExitPopup call; the button listeners dismiss whichever window was
     * created last.
     */
    private PopupWindow popupWindow;

    private static final int COUNTS = 8; // 连击次数
    private static final int DURATION = 1000; // 连击有效时长(毫秒)
    //数组长度必须为8个，每一个数组元素为0
    private long[] mHits = new long[COUNTS];


    @Override
    protected int getLayoutId() {
        return R.layout.activity_person_center;
    }



    @Override
    protected void initViews(Bundle savedInstanceState) {
        hideToolbar();
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColorInt(ContextCompat.getColor(this, com.evdatia.module_base.R.color.color_2A2721))
                .statusBarDarkFont(false)
                .init();
        String phone = getIntent().getStringExtra("phone");
        boolean isBindWx = getIntent().getBooleanExtra("isBindWx",false);
        tv_exit.setOnClickListener(this);
        rl_wechat.setOnClickListener(this);
        fanhui.setOnClickListener(this);
        rl_phone.setOnClickListener(this);
        rl_delete.setOnClickListener(this);
        tv_phone.setText(phone);
        // The row is clickable only in the branch that shows the arrow, so a tap can start linking
        // only when the label offers it. The listener is set before this, so setClickable(false)
        // is not undone. setUserInfo applies the same three settings later.
        if(isBindWx){
            tv_wechat.setText("未绑定");
            tv_wechat_arrow.setVisibility(View.VISIBLE);
            rl_wechat.setClickable(true);
        }else {
            tv_wechat.setText("已绑定");
            tv_wechat_arrow.setVisibility(View.GONE);
            rl_wechat.setClickable(false);
        }
        tv_id.setText(AppUtils.getAppVersionName(this));
    }

    @Override
    public void onClick(View view) {
        // rl_wechat reaches this switch only while it is left clickable; rl_phone feeds the
        // multi-tap counter.
        switch (view.getId()) {
            case R.id.tv_exit:
                showExitPopup();
                break;
            case R.id.fanhui:
                finish();
                break;
            case R.id.rl_wechat:
                // Starts the WeChat authorization; this class handles the SendAuth.Resp for it in
                // onMessageEvent.
                ThirdLoginManager.sendWechatReq();
                break;
            case R.id.rl_phone:
                countinuousClick(COUNTS, 500);
                break;
        }
    }

    private void showExitPopup() {
        View popupView = LayoutInflater.from(this).inflate(R.layout.layout_launchreminder, null);
        View radio1 = popupView.findViewById(R.id.redio1);
        View radio2 = popupView.findViewById(R.id.redio2);
        // The popup is full-screen and focusable. fanhui only supplies the window to show it in,
        // centered.
        popupWindow = new PopupWindow(popupView, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, true);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.showAtLocation(fanhui, Gravity.CENTER, 0, 0);
        // redio1 confirms: the popup closes before logout starts the network request.
        radio1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
                logout();
            }
        });
        radio2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });
    }

    private void logout(){
        // There is no observeOn, so onNext may run off the main thread. The UI work is posted back
        // with runOnUiThread. On error only a toast shows, and the token stays stored.
        NetManager.defApi().logout(PreferenceUtils.getToken()).subscribeOn(Schedulers.io())
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<NetBean<Object>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(NetBean<Object> objectNetBean) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The stored token is cleared before every activity is finished
                                // and LoginActivity opens, so the login screen starts with an
                                // empty token.
                                PreferenceUtils.putToken("");
                                ActivityUtils.finishAllActivities();
                                Intent intent = new Intent(PersonCenterActivity.this,LoginActivity.class);
                                startActivity(intent);
                            }
                        });

                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showShort("网络异常，请稍后重试");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-requests user info on each resume, so the WeChat row does not rest only on the intent
        // extra read in initViews.
        presenter.getUserInfo();
    }

    @Override
    public void logSuccess() {

    }



    @Override
    public void setUserInfo(UserInfoDto userInfoDto) {

        // A null or empty wxUnionId counts as unlinked. The label, arrow and clickability change
        // together, so the row can be tapped only while no account is linked.
        if(TextUtils.isEmpty(userInfoDto.wxUnionId)){
            tv_wechat.setText("未绑定");
            tv_wechat_arrow.setVisibility(View.VISIBLE);
            rl_wechat.setClickable(true);
        }else {
            tv_wechat.setText("已绑定");
            tv_wechat_arrow.setVisibility(View.GONE);
            rl_wechat.setClickable(false);
        }
    }

    @Override
    public void unBindingSuccess() {
        // Re-fetches user info so the WeChat row is refreshed after this callback.
        presenter.getUserInfo();
    }

    @Override
    public void onGetBannerSucceed(List<NewBannerBean> list, String s) {

    }

    @Override
    public void setUnReadCount(String nums) {

    }

    @Override
    public void onMessageEvent(MessageEvent event) {
        super.onMessageEvent(event);
        // For this event the data is cast to SendAuth.Resp. Its code is traded for an access
        // token, then the token for the WeChat nickname and head image. Only then does
        // presenter.bind receive the unionid with them.
        if (event.equals("event_action_wechat_resp")) {
            SendAuth.Resp wechatResp = (SendAuth.Resp) event.getData();
            showPostLoading();
            // The first Runnable given to each ThirdLoginManager call hides the loading indicator
            // shown just above.
            ThirdLoginManager.getAccessToken(wechatResp.code, new Runnable() {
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
                        public void onWxUserInfoCallback(String nickName, String headImage) {
                            // presenter.bind is posted to the UI thread because this callback may
                            // arrive on another thread.
                            ThreadUtil.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    presenter.bind(wxTokenBean.unionid, nickName, headImage);
                                }
                            });
                        }
                    });
                }
            });
        }else if(event.equals("login_succeed")){
            presenter.getUserInfo();
        }
    }

    /**
     * 连续点击
     *
     * @param counts    点击次数
     * @param diffrence 执行点击的间隔
     */
    private void countinuousClick(int counts, long diffrence) {
        //每次点击时，数组向前移动一位
        System.arraycopy(mHits, 1, mHits, 0, mHits.length - 1);
        //为数组最后一位赋值
        mHits[mHits.length - 1] = SystemClock.uptimeMillis();

        // Fires when the tap stored COUNTS taps ago lies within DURATION of now. For taps at t,
        // t+100, …, t+700 ms, mHits[0] is t and 700 <= 1000, so the toast shows. The array is then
        // zeroed, so the next trigger needs eight fresh taps. Before eight taps, mHits[0] is still
        // 0 against an uptime normally far above 1000, so the check fails. The window and slot
        // count come from DURATION and the array length, not from the arguments.
        if (SystemClock.uptimeMillis() - mHits[0] <= DURATION) {
            //处理自己的事件
            mHits = new long[COUNTS];
            //弹图片还是其他 自行判断
            ToastUtils.showShort("xiaomi");
        }
    }
}
