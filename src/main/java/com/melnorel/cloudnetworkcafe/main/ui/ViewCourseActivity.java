/*
 * Shows the classes of one course as a list, with a second tab that swaps the list for a scroll
 * view, and a popup whose banner image can be saved by tapping it. initViews wires the back
 * button, the tabs and the popup trigger, then requests the course detail. A successful response
 * replaces classList and installs a new MyAdapter. The adapter picks each row's label, style and
 * click action from classStatus: live rows enter a live room and playback rows open a playback
 * room. openDialog shows the popup first, then getBannerList loads the first banner into the
 * popup's image view, which is held in the shared redio1 field.
 */
package com.melnorel.cloudnetworkcafe.main.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.baijiayun.live.ui.LiveSDKWithUI;
import com.baijiayun.livecore.context.LPConstants;
import com.baijiayun.videoplayer.ui.playback.PBRoomUI;
import com.blankj.utilcode.util.ToastUtils;
import com.business.college.R;
import com.melnorel.cloudnetworkcafe.main.fragments.NewHomeFragment;
import com.gyf.immersionbar.ImmersionBar;
import com.evdatia.module_base.api.NetBean;
import com.evdatia.module_base.api.NetManager;
import com.evdatia.module_base.base.BasePresenterActivity;
import com.evdatia.module_base.bean.ClassDateBean;
import com.evdatia.module_base.bean.NewBannerBean;
import com.evdatia.module_base.utils.GlideUtils;
import com.evdatia.module_base.utils.ImageSaveUtils;
import com.evdatia.module_base.utils.PermissionUtil;
import com.evdatia.module_base.utils.PreferenceUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class ViewCourseActivity extends BasePresenterActivity {

    @BindView(R.id.fanhui)
    ImageView fanhui;
    @BindView(R.id.cl)
    ConstraintLayout cl;
    /**
     * Reassigned on every openDialog call. The banner callback and the save handler both read this
     * field, so they act on the most recently opened popup's image.
     */
    private ImageView redio1;
    @BindView(R.id.ll_new_money)
    RelativeLayout ll_new_money;
    /**
     * Replaced wholesale by each successful detail response. The initial empty list is never
     * handed to an adapter.
     */
    private List<ClassDateBean> classList = new ArrayList<>();
    @BindView(R.id.lv_detail)
    ListView listView;
    /**
     * Rebuilt on every successful detail response rather than refreshed in place.
     */
    private MyAdapter adapter;
    /**
     * Content of the second tab. It is visible only while ll_two is the selected tab.
     */
    @BindView(R.id.sv)
    ScrollView sv;
    @BindView(R.id.ll_one)
    LinearLayout ll_one;
    @BindView(R.id.ll_two)
    LinearLayout ll_two;
    @BindView(R.id.tv_bz)
    TextView tv_bz;
    @BindView(R.id.tv_zy)
    TextView tv_zy;
    @BindView(R.id.iv_glob_one)
    ImageView iv_glob_one;
    @BindView(R.id.iv_glob_two)
    ImageView iv_glob_two;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_view_course;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        hideToolbar();

        fanhui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        ll_new_money.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openDialog();
            }
        });

        // getStringExtra returns null when the extra is absent.
        String time = getIntent().getStringExtra("time");

        tv_time.setText(time);

        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColorInt(ContextCompat.getColor(this, com.evdatia.module_base.R.color.color_2A2721))
                .statusBarDarkFont( false)
                .init();

        // First tab: shows the class list and hides the scroll view, moves the indicator to
        // iv_glob_one, and darkens tv_bz while greying tv_zy. ll_two does the exact mirror image,
        // so the two handlers must change together.
        ll_one.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listView.setVisibility(View.VISIBLE);
                sv.setVisibility(View.GONE);

                iv_glob_one.setVisibility(View.VISIBLE);
                iv_glob_two.setVisibility(View.INVISIBLE);
                tv_bz.setTextColor(getResources().getColor(R.color.color_333333));
                tv_zy.setTextColor(getResources().getColor(com.evdatia.module_base.R.color.color_bbbbbb));
            }
        });

        ll_two.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listView.setVisibility(View.GONE);
                sv.setVisibility(View.VISIBLE);

                iv_glob_two.setVisibility(View.VISIBLE);
                iv_glob_one.setVisibility(View.INVISIBLE);
                tv_zy.setTextColor(getResources().getColor(R.color.color_333333));
                tv_bz.setTextColor(getResources().getColor(com.evdatia.module_base.R.color.color_bbbbbb));

            }
        });

        // The course id comes from a static field of NewHomeFragment, not from this activity's
        // intent. Whatever value that field holds when initViews runs is the id that is sent.
        getCourseDetail(NewHomeFragment.courid);
    }

    /**
     * Every call inflates a fresh full-screen popup and sends a new banner request, so opening the
     * popup twice fetches the banner twice.
     */
    private void openDialog() {
        //        自定义dialog
        View view = LayoutInflater.from(this).inflate(R.layout.layout_join_class_pop, null);

        redio1 = view.findViewById(R.id.iv_content_new);
        ConstraintLayout cl = view.findViewById(R.id.cl);
        RelativeLayout rl = view.findViewById(R.id.rl);

        // The final true makes the popup focusable, so it takes input ahead of the activity
        // underneath.
        PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);

        // Anchored to the activity's cl field. The local cl declared above shadows the field name
        // but belongs to the popup.
        popupWindow.showAtLocation(this.cl, Gravity.CENTER, 0, 0);
        redio1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Takes the bitmap from the drawable Glide placed in the image view, and passes
                // the save to PermissionUtil.requestStorage as a callback, together with the
                // message to show.
                Bitmap bitmap = ((BitmapDrawable) redio1.getDrawable()).getBitmap();
                PermissionUtil.requestStorage(() -> ImageSaveUtils.save(bitmap), "请先打开存储权限再保存");
                // The popup closes right away and does not wait for the permission result.
                popupWindow.dismiss();
            }
        });

        // Tapping the popup's root backdrop closes it. The rl click listener below keeps taps on
        // the content from doing the same.
        cl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        // Swallows clicks so touching the content does not dismiss the popup
        rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        // The request goes out after the popup is already on screen. The image view is made
        // visible only once the response holds at least one banner.
        getBannerList("3");


    }

    /**
     * Fetches banners of the given type using the stored token. Only onNext and onError act:
     * onNext shows the image or a toast, and onError shows a generic network-error toast while the
     * popup stays open.
     */
    private void getBannerList(String type) {
        NetManager.defApi().getNewBanner(PreferenceUtils.getToken(), type)
                .subscribeOn(Schedulers.io())
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<NetBean<List<NewBannerBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(NetBean<List<NewBannerBean>> listNetBean) {
                        // The UI work is posted to the main thread, whichever thread delivers
                        // onNext.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Any status other than "success" shows the server's message as a
                                // toast.
                                if (listNetBean.getStatus().equals("success")) {
                                    // Only the first banner is used. An empty list leaves the
                                    // image view untouched.
                                    if (!listNetBean.getData().isEmpty()) {
                                        redio1.setVisibility(View.VISIBLE);
                                        GlideUtils.loadImage(redio1, listNetBean.getData().get(0).advertiseImg);
                                    }
                                } else {
                                    ToastUtils.showShort(listNetBean.getMsg());
                                }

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

    /**
     * Loads the course's classes using the stored token. On "success" the data becomes both
     * classList and the new adapter's source. Any other status shows the server message, and a
     * transport error shows a generic toast, leaving the current list in place.
     */
    private void getCourseDetail(String courseId) {
        NetManager.defApi().getCourseDetail(PreferenceUtils.getToken(),courseId)
                .subscribeOn(Schedulers.io())
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<NetBean<List<ClassDateBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(NetBean<List<ClassDateBean>> listNetBean) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (listNetBean.getStatus().equals("success")) {

                                    // The adapter is given the same list reference as classList,
                                    // not a copy.
                                    classList = listNetBean.getData();
                                    adapter = new MyAdapter(ViewCourseActivity.this, classList);
                                    listView.setAdapter(adapter);

                                } else {
                                    ToastUtils.showShort(listNetBean.getMsg());
                                }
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

    /**
     * List adapter for the course's classes, backed by the list passed to its constructor.
     */
    class MyAdapter extends BaseAdapter {
        private Context context = null;
//        list是数据源，可以为任意类型，这里使用了一个自定义的bean类
        private List<ClassDateBean> list = null;

        public MyAdapter(Context context, List<ClassDateBean> list) {
            this.context = context;
            this.list = list;
        }

        @Override
        public int getCount() {
//            listview的项目个数设置
            return list.size();
        }

        @Override
        public Object getItem(int position) {
//            listview的单个项目
            return list.get(position);
        }

        /**
         * The row position doubles as its id, so ids are not stable if the list is reordered.
         */
        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;

            if (convertView == null) {
                holder = new ViewHolder();
                // Inflated with no parent, so the layout's root layout params are not applied
                // against the ListView.
                convertView = LayoutInflater.from(context).inflate(R.layout.item_class_list,null,true);
                holder.tv_sign_up = convertView.findViewById(R.id.tv_sign_up);
                holder.tv_content = convertView.findViewById(com.evdatia.module_base.R.id.tv_content);
                holder.tv_start_time = convertView.findViewById(R.id.tv_start_time);
                holder.endTime = convertView.findViewById(R.id.tv_end_time);
                holder.rl_content = convertView.findViewById(R.id.rl_content);

                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // Status 1 (not started): the row is not clickable and the end time is hidden.
            if (list.get(position).classStatus == 1) {
                holder.tv_sign_up.setText("未开始");
                holder.rl_content.setOnClickListener(null);
                holder.endTime.setVisibility(View.GONE);
                holder.tv_sign_up.setBackground(context.getDrawable(R.drawable.bg_class_one));
                holder.tv_sign_up.setTextColor(context.getResources().getColor(R.color.white));
            } else if (list.get(position).classStatus == 2) {
                holder.tv_sign_up.setText("直播中");
                // Status 2 (live): tapping the row builds a student user model from the row's
                // baiJiaYunLiveVo and enters that live room.
                holder.rl_content.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //直播
                        LiveSDKWithUI.LiveRoomUserModel userModel = new LiveSDKWithUI.LiveRoomUserModel(
                                list.get(position).baiJiaYunLiveVo.userName,
                                list.get(position).baiJiaYunLiveVo.userAvatar,
                                list.get(position).baiJiaYunLiveVo.userNumber+"",//自己业务服务器的用户id
                                LPConstants.LPUserType.Student,//用户身份,学生或者助教
                                list.get(position).baiJiaYunLiveVo.groupId//自己业务服务器的分组id
                        );
                        // The room id is converted with Long.valueOf and passed together with the
                        // apiSign from the same live info object.
                        LiveSDKWithUI.enterRoom(ViewCourseActivity.this, Long.valueOf(list.get(position).baiJiaYunLiveVo.roomId), list.get(position).baiJiaYunLiveVo.apiSign, userModel, null);
                    }
                });

                holder.endTime.setVisibility(View.GONE);
                holder.tv_sign_up.setBackground(context.getDrawable(R.drawable.bg_class_two));
                holder.tv_sign_up.setTextColor(context.getResources().getColor(com.evdatia.module_base.R.color.black));
            } else if (list.get(position).classStatus == 3) {
                holder.tv_sign_up.setText("回放");
                // Status 3 (playback): tapping opens the playback room using the row's own roomId
                // and palyBackToken, not the live info object.
                holder.rl_content.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //回放
                        PBRoomUI.enterPBRoom(ViewCourseActivity.this, list.get(position).roomId, list.get(position).palyBackToken, "-1", null, null);
                    }
                });
                // The validity end date is shown only on playback rows.
                holder.endTime.setVisibility(View.VISIBLE);
                holder.tv_sign_up.setBackground(context.getDrawable(R.drawable.bg_class_three));
                holder.tv_sign_up.setTextColor(context.getResources().getColor(com.evdatia.module_base.R.color.color_F29F01));
            } else if (list.get(position).classStatus == 4) {
                // Status 4 (ended) uses the same non-clickable styling as status 1, differing only
                // in its label.
                holder.tv_sign_up.setText("已结束");
                holder.rl_content.setOnClickListener(null);
                holder.endTime.setVisibility(View.GONE);
                holder.tv_sign_up.setBackground(context.getDrawable(R.drawable.bg_class_one));
                holder.tv_sign_up.setTextColor(context.getResources().getColor(R.color.white));
            }

            // These texts are set for every row, whatever its status. The end-date text is filled
            // in even when its view is hidden.
            holder.tv_content.setText(list.get(position).className);
            holder.tv_start_time.setText("开课时间：" + list.get(position).classTimeStart);
            holder.endTime.setText("有效期至：" + list.get(position).courseTimeEnd);
            return convertView;
        }

        /**
         * Caches a row's subviews in the view tag, so findViewById runs only when a row is first
         * inflated.
         */
        class ViewHolder {
            private TextView tv_sign_up;
            private TextView tv_content;
            private TextView tv_start_time;
            private TextView endTime;
            private RelativeLayout rl_content ;
        }

    }


}
