/*
 * Profile tab fragment that loads the user's record through the presenter, shows the student code
 * and phone, and opens the profile, order, about and feedback screens from taps. Tapping
 * join-class shows a full-screen popup whose image comes from banner type "3". The record arrives
 * asynchronously in setUserInfo and is cached in mDto, and the profile tap does nothing until it
 * is there. Logout runs as a chain: operatingResult clears the bill number and requests logout,
 * then logSuccess clears the token and returns to the login screen.
 */
package com.melnorel.cloudnetworkcafe.main.fragments;

import am.widget.shapeimageview.ShapeImageView;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.blankj.utilcode.util.ActivityUtils;
import com.business.college.R;
import com.melnorel.cloudnetworkcafe.main.login.LoginActivity;
import com.melnorel.cloudnetworkcafe.main.ui.FeedbackActivity;
import com.melnorel.cloudnetworkcafe.main.ui.MyOrderActivity;
import com.melnorel.cloudnetworkcafe.main.ui.NewAboutUsActivity;
import com.melnorel.cloudnetworkcafe.main.ui.PersonCenterActivity;
import com.gyf.immersionbar.ImmersionBar;
import com.evdatia.module_base.base.BasePresenterFragment;
import com.evdatia.module_base.bean.NewBannerBean;
import com.evdatia.module_base.bean.UserInfoDto;
import com.evdatia.module_base.bean.UsingBillDto;
import com.evdatia.module_base.eventbus.MessageEvent;
import com.evdatia.module_base.mvp.MvpContract;
import com.evdatia.module_base.utils.GlideUtils;
import com.evdatia.module_base.utils.ImageSaveUtils;
import com.evdatia.module_base.utils.PermissionUtil;
import com.evdatia.module_base.utils.PreferenceUtils;

import java.util.List;

public class MeFragment extends BasePresenterFragment<MvpContract.MePresenter>
        implements MvpContract.MeView, MvpContract.GetUsingBillView, MvpContract.OperatingResultView {
    /**
     * Popup image view, assigned only when openDialog inflates the popup, so it stays null until
     * the popup has been opened once.
     */
    private ImageView redio1;
    @BindView(R.id.tv_study)
    TextView tv_study;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.sv)
    ScrollView sv;
    /**
     * Last record delivered by setUserInfo; null until the first load completes.
     */
    private UserInfoDto mDto;
    @BindView(R.id.touxiang) //头像
            ShapeImageView touxiang;
    Handler handler = new Handler();
    /**
     * While the hosting activity exists and is not destroyed, each run requests user info and
     * reschedules itself 180000 ms (three minutes) later; once the activity is gone it stops
     * rescheduling.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (getActivity() != null && !getActivity().isDestroyed()) {
                presenter.getUserInfo();
                handler.postDelayed(this, 180000);
            }
        }
    };

    @Override
    protected void initViews(Bundle savedInstanceState) {
        ImmersionBar.with(getActivity()).fitsSystemWindows(true)
                .statusBarColorInt(ContextCompat.getColor(getActivity(), com.evdatia.module_base.R.color.color_2A2721))
                .statusBarDarkFont(false)
                .init();
        //加载数据
        presenter.getUserInfo();
    }

    @OnClick({R.id.rl_my_order, R.id.rl_join_class, R.id.rl_about_us, R.id.rl_feed_back
            , R.id.tv_name, R.id.touxiang, R.id.tv_study})
    public void onViewClicked(View view) {
        // Name, avatar and student code all lead to the profile screen; of the other rows, each
        // opens one screen except join-class, which shows the popup.
        switch (view.getId()) {
            case R.id.tv_name:
            case R.id.touxiang:
            case R.id.tv_study:
                // 用户信息尚未加载
                if (mDto == null) {
                    break;
                }
                Intent intent = new Intent();
                // The flag is true when wxUnionId is null or empty.
                intent.putExtra("isBindWx", TextUtils.isEmpty(mDto.wxUnionId));
                intent.putExtra("phone", mDto.phone);
                intent.setClass(getActivity(), PersonCenterActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_my_order:
                startActivity(new Intent(getActivity(), MyOrderActivity.class));
                break;
            case R.id.rl_join_class:
                openDialog();
                break;
            case R.id.rl_about_us:
                startActivity(new Intent(getActivity(), NewAboutUsActivity.class));
                break;
            case R.id.rl_feed_back:
                startActivity(new Intent(getActivity(), FeedbackActivity.class));
                break;

        }
    }

    private void openDialog() {
        // Inflated with no parent because the PopupWindow hosts it; the window created below is
        // focusable and covers the screen in both directions.
        View popupWindowView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_join_class_pop, null);
        redio1 = popupWindowView.findViewById(R.id.iv_content_new);
        ConstraintLayout cl = popupWindowView.findViewById(R.id.cl);
        RelativeLayout rl = popupWindowView.findViewById(R.id.rl);
        //内容，宽度，高度
        PopupWindow fixedPopupWindow = new PopupWindow(popupWindowView, ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT, true);
        //设置可触
        fixedPopupWindow.setTouchable(true);
        //设置点击外部不可关闭
        fixedPopupWindow.setOutsideTouchable(false);
        //在指定位置显示
        fixedPopupWindow.showAtLocation(sv, Gravity.CENTER, 0, 0);
        redio1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The bitmap is taken from whatever the image shows at tap time, and the popup
                // closes right after the permission request rather than after the save.
                Bitmap bitmap = ((BitmapDrawable) redio1.getDrawable()).getBitmap();
                PermissionUtil.requestStorage(() -> ImageSaveUtils.save(bitmap), "请先打开存储权限再保存");
                fixedPopupWindow.dismiss();
            }
        });
        //点击外层区域关闭弹窗
        cl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fixedPopupWindow.dismiss();
            }
        });
        // An empty listener makes rl clickable, so taps on it are consumed there instead of
        // falling through to the views beneath.
        rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        // Requested after redio1 is assigned, because the type-"3" callback loads its image into
        // redio1.
        presenter.getBannerlist("3");
    }

    @Override
    protected int getLayoutId(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_me;
    }

    @Override
    protected void loadData() {
    }

    @Override
    protected void isVisibleToUser(boolean isVisibleToUser) {
        super.isVisibleToUser(isVisibleToUser);
        // The isViewInitialized check keeps a request from running before the bound views exist.
        if (isVisibleToUser && isViewInitialized) {
            presenter.getUserInfo();
        }
    }

    @Override
    public void logSuccess() {
        // The token is cleared and every activity finished before login starts, so back navigation
        // cannot return to the logged-in screens.
        PreferenceUtils.putToken("");
        ActivityUtils.finishAllActivities();
        startActivity(new Intent(getActivity(), LoginActivity.class));
    }

    @Override
    public void setUserInfo(UserInfoDto dto) {
        // mDto is assigned last, so profile taps are ignored until the labels have been filled.
        tv_study.setText("学号：" + dto.studCode);
        tv_name.setText(dto.phone);
        tv_name.setVisibility(View.VISIBLE);
        // The push alias is "android" plus the user id, so id 42 gives "android42"; -100 is the
        // sequence number passed to JPush.
        JPushInterface.setAlias(getActivity().getApplicationContext(), -100, "android" + dto.id);
        mDto = dto;
    }

    @Override
    public void unBindingSuccess() {
        presenter.getUserInfo();
    }

    @Override
    protected MvpContract.MePresenter createPresenter() {
        return new MvpContract.MePresenter();
    }

    @Override
    public void onMessageEvent(MessageEvent event) {
        super.onMessageEvent(event);
        if (event.equals("login_succeed")) {
            presenter.getUserInfo();
        }
    }

    @Override
    public void setUsingBillDto(UsingBillDto data) {
    }

    @Override
    public void operatingResult(int value) {
        // Clears the stored bill number first; logSuccess finishes the logout once the presenter
        // reports it.
        PreferenceUtils.putBillNo("");
        presenter.logout();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void setUnReadCount(String value) {

    }

    @Override
    public void onDestroy() {
        // Drops any pending run so it cannot fire after the fragment is destroyed.
        handler.removeCallbacks(runnable);
        super.onDestroy();
    }

    @Override
    public void onGetBannerSucceed(List<NewBannerBean> list, String type) {
        // Only the popup banner is handled. This needs openDialog to have set redio1; an empty list
        // leaves the image hidden.
        if (type.equals("3") && !list.isEmpty()) {
            redio1.setVisibility(View.VISIBLE);
            GlideUtils.loadImage(redio1, list.get(0).advertiseImg);
        }
    }
}
