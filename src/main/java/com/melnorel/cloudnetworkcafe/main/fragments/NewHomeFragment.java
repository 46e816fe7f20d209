/*
 * Home tab fragment that shows two auto-scrolling banner carousels (banner types "1" and "2"), a
 * card for the next live class with a sign-up button, entries that open class lists, and a popup
 * image fed by banner type "3". initViews starts the banner, class-card and video requests, and
 * the view callbacks fill the carousels and the card when results return. Video list and user info
 * are requested again on every resume and whenever the initialized tab becomes visible; the user
 * record is used only to set the push alias. The latest card's course id is kept in the static
 * courid.
 */
package com.melnorel.cloudnetworkcafe.main.fragments;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import cn.jpush.android.api.JPushInterface;

import com.blankj.utilcode.util.ToastUtils;
import com.business.college.R;
import com.melnorel.cloudnetworkcafe.main.MainActivity;
import com.melnorel.cloudnetworkcafe.main.ui.NextClassActivity;
import com.melnorel.cloudnetworkcafe.main.ui.NextClassNewActivity;
import com.lzj.gallery.library.views.BannerViewPager;
import com.evdatia.module_base.base.BasePresenterFragment;
import com.evdatia.module_base.bean.NewBannerBean;
import com.evdatia.module_base.bean.SmallWhiteBean;
import com.evdatia.module_base.bean.UserInfoDto;
import com.evdatia.module_base.bean.VideoListBean;
import com.evdatia.module_base.mvp.MvpContract;
import com.evdatia.module_base.utils.GlideUtils;
import com.evdatia.module_base.utils.ImageSaveUtils;
import com.evdatia.module_base.utils.PermissionUtil;

import java.util.ArrayList;
import java.util.List;

public class NewHomeFragment extends BasePresenterFragment<MvpContract.CommonPresenter>
        implements MvpContract.BannerView, MvpContract.MeView {
    @BindView(R.id.banner_new)
    BannerViewPager bannerViewPager;
    @BindView(R.id.banner_two)
    BannerViewPager banner_two;
    /**
     * Image URLs collected per banner type by onGetBannerSucceed; both lists are created in
     * initViews before any banner request is sent.
     */
    private ArrayList<String> oneBannerList;
    private ArrayList<String> twoBannerList;
    @BindView(R.id.tv_num_one)
    TextView tv_num_one;
    @BindView(R.id.tv_num_two)
    TextView tv_num_two;
    @BindView(R.id.tv_num_three)
    TextView tv_num_three;
    @BindView(R.id.tv_num_four)
    TextView tv_num_four;
    @BindView(R.id.tv_class_time)
    TextView tv_class_time;
    @BindView(R.id.tv_class_name)
    TextView tv_class_name;
    @BindView(R.id.tv_num)
    TextView tv_num;
    @BindView(R.id.tv_sign_up)
    TextView tv_sign_up;
    @BindView(R.id.ll_next_one)
    LinearLayout ll_next_one;
    @BindView(R.id.ll_next_two)
    LinearLayout ll_next_two;
    @BindView(R.id.ll_next_three)
    LinearLayout ll_next_three;
    @BindView(R.id.ll_next_four)
    LinearLayout ll_next_four;
    @BindView(R.id.ll_next_five)
    LinearLayout ll_next_five;
    @BindView(R.id.tv_video_one)
    TextView tv_video_one;
    @BindView(R.id.tv_video_two)
    TextView tv_video_two;
    @BindView(R.id.tv_video_three)
    TextView tv_video_three;
    @BindView(R.id.tv_video_four)
    TextView tv_video_four;
    @BindView(R.id.iv_video_one)
    ImageView iv_video_one;
    @BindView(R.id.iv_video_two)
    ImageView iv_video_two;
    @BindView(R.id.iv_video_three)
    ImageView iv_video_three;
    @BindView(R.id.iv_video_four)
    ImageView iv_video_four;
    @BindView(R.id.ll_one)
    LinearLayout ll_one;
    @BindView(R.id.ll_two)
    LinearLayout ll_two;
    @BindView(R.id.ll_three)
    LinearLayout ll_three;
    @BindView(R.id.ll_four)
    LinearLayout ll_four;
    @BindView(R.id.rl_more)
    RelativeLayout rl_more;
    /**
     * Popup image view, assigned only by openDialog.
     */
    private ImageView redio1;
    @BindView(R.id.iv_lb)
    ImageView iv_lb;
    @BindView(R.id.sv)
    ScrollView sv;

    @Override
    protected void isVisibleToUser(boolean isVisibleToUser) {
        super.isVisibleToUser(isVisibleToUser);
        // Skipped until the view is initialized so results never target unbound views.
        if (isVisibleToUser && isViewInitialized) {
            presenter.getTopVideoList();
            presenter.getUserInfo();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume in addition to the visibility hook, so both paths can send the same
        // requests.
        presenter.getTopVideoList();
        presenter.getUserInfo();
    }

    /**
     * Course id of the latest class card as a string, so courseId 15 becomes "15"; empty until
     * setSmallWhite runs, and static, so it is shared by all instances.
     */
    public static String courid = "";

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // The lists must exist before the banner requests go out, because their callbacks append
        // to them.
        oneBannerList = new ArrayList<>();
        twoBannerList = new ArrayList<>();
        presenter.getBannerlist("1");
        presenter.getBannerlist("2");
        presenter.getSmallWhite();
        presenter.getTopVideoList();
        iv_lb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openDialog();
            }
        });
    }

    @Override
    protected void loadData() {
    }

    @Override
    protected int getLayoutId(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_home_new;
    }

    @Override
    public void onGetBannerSucceed(List<NewBannerBean> list, String type) {
        // Each URL is appended to its type's list, and type-"3" items match neither branch and are
        // not stored. For example, three type-"1" items add three URLs to oneBannerList, and the
        // first carousel is then set up with the whole list.
        for (int i = 0; i < list.size(); i++) {
            String imgurl = list.get(i).advertiseImg;
            if (type.equals("1")) {
                oneBannerList.add(imgurl);
            } else if (type.equals("2")) {
                twoBannerList.add(imgurl);
            }
        }
        if (type.equals("1")) {

            // Each type-"1" result sets the carousel up again with the full accumulated list.
            bannerViewPager.initBanner(oneBannerList, false)
                    .addPageMargin(8, 20) //设置页边距 包括中间页间距
                    .addStartTimer(8)            //开始执行滚动
                    .addPointBottom(7)            //底部点的位置 7,8,9.
                    .addRoundCorners(12)        //圆角
                    .finishConfig();            //完成

        } else if (type.equals("2")) {

            banner_two.initBanner(twoBannerList, false)
                    .addPageMargin(8, 20) //设置页边距 包括中间页间距
                    .addStartTimer(8)            //开始执行滚动
                    .addPointBottom(7)            //底部点的位置 7,8,9.
                    .addRoundCorners(12)        //圆角
                    .finishConfig();            //完成
        } else if (type.equals("3") && !list.isEmpty()) {
            // This branch needs openDialog to have run, because redio1 is only assigned there. An
            // empty list leaves the image hidden.
            redio1.setVisibility(View.VISIBLE);
            GlideUtils.loadImage(redio1, list.get(0).advertiseImg);
        }
    }

    @Override
    public void logSuccess() {

    }

    @Override
    public void setUserInfo(UserInfoDto dto) {
        // Only the push alias comes from the user record: "android" plus the id, so id 7 gives
        // "android7".
        JPushInterface.setAlias(getActivity().getApplicationContext(), -100, "android" + dto.id);
    }

    @Override
    public void setUnReadCount(String value) {

    }

    @Override
    public void unBindingSuccess() {

    }

    @Override
    public void setSmallWhite(SmallWhiteBean data) {
        // Listeners are bound again on every call, and setOnClickListener replaces the previous
        // one, so a sign-up tap always sends the latest course id and class id.
        courid = data.courseId + "";
        tv_class_time.setText("直播   " + data.classTimeStart);
        tv_class_name.setText(data.className);
        tv_num.setText(data.registrationNumber + "人");
        tv_sign_up.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both ids are sent as strings, and setSignUp handles the success.
                presenter.getSignUp(data.courseId + "", data.id + "");
            }
        });

        ll_next_one.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The first three entries open the same activity and differ only in the "type"
                // extra (1, 2 or 3); the fourth and fifth both open NextClassActivity with no
                // extra.
                Intent intent = new Intent(getActivity(), NextClassNewActivity.class);
                intent.putExtra("type", 1);
                startActivity(intent);
            }
        });
        ll_next_two.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), NextClassNewActivity.class);
                intent.putExtra("type", 2);
                startActivity(intent);
            }
        });
        ll_next_three.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), NextClassNewActivity.class);
                intent.putExtra("type", 3);
                startActivity(intent);
            }
        });
        ll_next_four.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getActivity(), NextClassActivity.class));
            }
        });
        ll_next_five.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getActivity(), NextClassActivity.class));
            }
        });
        rl_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Switches the main screen's tab through a static call rather than an intent.
                MainActivity.selectTab();
            }
        });
        // A signed-up class gets a disabled button with white text on the bg_zhibo_black
        // background; otherwise the button is enabled with dark text so the user can sign up.
        if (data.signUp) {
            tv_sign_up.setText("已报名");
            tv_sign_up.setTextColor(getActivity().getResources().getColor(R.color.white));
            tv_sign_up.setBackground(getActivity().getDrawable(R.drawable.bg_zhibo_black));
            tv_sign_up.setEnabled(false);
        } else {
            tv_sign_up.setText("立即报名");
            tv_sign_up.setTextColor(getActivity().getResources().getColor(R.color.color_333333));
            tv_sign_up.setBackground(getActivity().getDrawable(R.drawable.bg_zhibo));
            tv_sign_up.setEnabled(true);
        }
    }

    @Override
    public void setSignUp(String data) {
        // Reloading the class card switches the button to its signed-up, disabled state.
        ToastUtils.showShort("报名成功");
        presenter.getSmallWhite();
    }

    private void openDialog() {
        // Inflated with no parent because the PopupWindow hosts it; the window below is focusable,
        // full-screen and centred in sv's window.
        View popupWindowView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_join_class_pop, null);
        redio1 = popupWindowView.findViewById(R.id.iv_content_new);
        ConstraintLayout cl = popupWindowView.findViewById(R.id.cl);
        RelativeLayout rl = popupWindowView.findViewById(R.id.rl);
        //内容，宽度，高度
        PopupWindow fixedPopupWindow = new PopupWindow(popupWindowView, ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT, true);
        //设置可触
        fixedPopupWindow.setTouchable(true);
        //设置点击外部可关闭
        fixedPopupWindow.setOutsideTouchable(true);
        //在指定位置显示
        fixedPopupWindow.showAtLocation(sv, Gravity.CENTER, 0, 0);
        redio1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The bitmap is whatever the image shows at tap time, and the popup is dismissed
                // right after the permission request, not after the save.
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
        // An empty listener makes rl clickable, so taps on it are consumed there rather than
        // falling through to cl.
        rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        // Requested after redio1 is assigned, because the type-"3" branch loads its image into
        // redio1.
        presenter.getBannerlist("3");
    }

    @Override
    public void onGetVideoSucceed(List<VideoListBean> data) {
    }
}
