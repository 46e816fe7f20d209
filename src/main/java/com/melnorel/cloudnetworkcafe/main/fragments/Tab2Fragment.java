/*
 * Shows one class's schedule and a button whose look and action depend on the class status.
 * initViews asks the presenter for the data. setSmallWhite, the one view callback here with a
 * body, fills the texts, styles the button and installs two click handlers that both keep a
 * reference to the same data object. A button tap enters the live room only for status 2, and a
 * tap on the course row opens ViewCourseActivity with the course period text.
 */
package com.melnorel.cloudnetworkcafe.main.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.baijiayun.live.ui.LiveSDKWithUI;
import com.baijiayun.livecore.context.LPConstants;
import com.business.college.R;
import com.melnorel.cloudnetworkcafe.main.ui.ViewCourseActivity;
import com.evdatia.module_base.base.BasePresenterFragment;
import com.evdatia.module_base.bean.NewBannerBean;
import com.evdatia.module_base.bean.SmallWhiteBean;
import com.evdatia.module_base.bean.VideoListBean;
import com.evdatia.module_base.mvp.MvpContract;

import java.util.List;

public class Tab2Fragment extends BasePresenterFragment<MvpContract.CommonPresenter>
        implements MvpContract.BannerView {
    @BindView(R.id.rl_view_course)
    RelativeLayout rl_view_course;
    @BindView(R.id.tv_class_num)
    TextView tv_class_num;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_class_name)
    TextView tv_class_name;
    @BindView(R.id.tv_join_video)
    TextView tv_join_video;
    @BindView(R.id.tv_class_time)
    TextView tv_class_time;

    @Override
    protected int getLayoutId(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_tab2;
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Starts the presenter's getSmallWhite call; setSmallWhite is the callback here that takes
        // a SmallWhiteBean.
        presenter.getSmallWhite();
    }

    @Override
    public void onGetBannerSucceed(List<NewBannerBean> bean, String type) {

    }

    @Override
    public void onGetVideoSucceed(List<VideoListBean> bean) {

    }

    @Override
    public void setSignUp(String message) {

    }

    @Override
    public void setSmallWhite(SmallWhiteBean data) {
      tv_class_name.setText(data.className);
      tv_class_time.setText("上课时间："+data.classTimeStart);
      // Status 1 shows "not started yet", 2 "enter live" and 4 "ended", each with its own
      // background and colour. For 3, only the background and text colour change and the label
      // keeps its previous text. Any other value leaves the button as it was.
      if (data.classStatus==1){
        tv_join_video.setBackground(getActivity().getDrawable(com.evdatia.module_base.R.drawable.bg_center_one));
        tv_join_video.setTextColor(getActivity().getResources().getColor(R.color.white));
        tv_join_video.setText("暂未开课");
      }else if (data.classStatus==2){
        tv_join_video.setBackground(getActivity().getDrawable(com.evdatia.module_base.R.drawable.right_yuanjiao));
        tv_join_video.setTextColor(getActivity().getResources().getColor(R.color.white));
        tv_join_video.setText("进入直播");
      }else if (data.classStatus==3){
        tv_join_video.setBackground(getActivity().getDrawable(com.evdatia.module_base.R.drawable.bg_center_three));
        tv_join_video.setTextColor(getActivity().getResources().getColor(com.evdatia.module_base.R.color.color_F29F01));
      }else if (data.classStatus==4){
        tv_join_video.setBackground(getActivity().getDrawable(com.evdatia.module_base.R.drawable.bg_center_one));
        tv_join_video.setTextColor(getActivity().getResources().getColor(R.color.white));
        tv_join_video.setText("已结束");
      }
      // Each call replaces the listener, so a tap acts on the data from the latest setSmallWhite
      // call.
      tv_join_video.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          if (data.classStatus == 1) {
          } else if (data.classStatus == 2) {//开课
            // The room user joins as a student, and userNumber is turned into a String by
            // appending an empty string. baiJiaYunLiveVo has to be present for this branch to
            // build the user.
            LiveSDKWithUI.LiveRoomUserModel user = new LiveSDKWithUI
                    .LiveRoomUserModel(data.baiJiaYunLiveVo.userName,
                    data.baiJiaYunLiveVo.userAvatar,
                    data.baiJiaYunLiveVo.userNumber + "",
                    LPConstants.LPUserType.Student,
                    data.baiJiaYunLiveVo.groupId);
            // roomId is converted to a Long and passed with apiSign; the last argument is null.
            LiveSDKWithUI.enterRoom(getActivity(),
                    Long.valueOf(data.baiJiaYunLiveVo.roomId),
                    data.baiJiaYunLiveVo.apiSign, user, null);
          } else if (data.classStatus == 3) {
          } else if (data.classStatus == 4) {
          }
        }
      });


      tv_name.setText(data.courseName);
      // The period count gets the suffix 期, so 3 is shown as 3期.
      tv_class_num.setText(data.classPeriods+"期");
      tv_time.setText("上课周期："+data.courseTimeStart+"至"+data.courseTimeEnd);
      rl_view_course.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          Intent intent = new Intent(getActivity(), ViewCourseActivity.class);
          // The extra holds the same 上课周期 text as tv_time, under the key time.
          intent.putExtra("time","上课周期："+data.courseTimeStart+"至"+data.courseTimeEnd);
          startActivity(intent);
        }
      });
    }


}
