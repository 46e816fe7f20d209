/*
 * Shows the classes of one course in a list and switches between that list and a scrolling view
 * using two tabs. initViews wires the back button, the status bar color, the tab rows and the
 * popup button, then starts the network load. On success, the load replaces classList and installs
 * a new MyAdapter; otherwise it shows the server's message. MyAdapter turns each ClassDateBean
 * into a row whose badge text and style come from classStatus, and openDialog shows a full-screen
 * popup that closes from its close view or its background.
 */
package com.melnorel.cloudnetworkcafe.main.ui;

import android.content.Context;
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

import com.blankj.utilcode.util.ToastUtils;
import com.business.college.R;
import com.melnorel.cloudnetworkcafe.main.fragments.NewHomeFragment;
import com.gyf.immersionbar.ImmersionBar;
import com.evdatia.module_base.api.NetBean;
import com.evdatia.module_base.api.NetManager;
import com.evdatia.module_base.base.BasePresenterActivity;
import com.evdatia.module_base.bean.ClassDateBean;
import com.evdatia.module_base.utils.PreferenceUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class NextClassActivity extends BasePresenterActivity {
    @BindView(R.id.fanhui)
    ImageView fanhui;
    @BindView(R.id.lv_detail)
    ListView listView;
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
    @BindView(R.id.cl)
    ConstraintLayout cl;
    @BindView(R.id.tv_btn)
    TextView tv_btn;
    @BindView(R.id.sv)
    ScrollView sv;
    /**
     * Holds the close view of the most recently opened popup; each openDialog call overwrites it.
     */
    private TextView redio1;
    /**
     * Starts empty and is replaced, not appended to, by each successful load; the adapter reads
     * the same list object it is handed.
     */
    private List<ClassDateBean> classList = new ArrayList<>();
    /**
     * Null until the first successful load, so the list has no adapter before then.
     */
    private MyAdapter adapter;


    @Override
    protected void initViews(Bundle savedInstanceState) {
        hideToolbar();
        fanhui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Colors the status bar with the base module's color and keeps light status icons, with
        // content fitted below the system bars.
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColorInt(ContextCompat.getColor(NextClassActivity.this,
                        com.evdatia.module_base.R.color.color_2A2721))
                .statusBarDarkFont(false)
                .init();
        tv_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openDialog();
            }
        });

        // First tab: shows the class list and the popup button, hides the scroll view, moves the
        // indicator to iv_glob_one and dims the second label. ll_two does the exact mirror, so a
        // change to one handler must be matched in the other to keep the tabs consistent.
        ll_one.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_btn.setVisibility(View.VISIBLE);
                listView.setVisibility(View.VISIBLE);
                sv.setVisibility(View.GONE);
                // The indicators use INVISIBLE rather than GONE, so the hidden one keeps its space
                // and the tab row does not shift.
                iv_glob_one.setVisibility(View.VISIBLE);
                iv_glob_two.setVisibility(View.INVISIBLE);
                tv_bz.setTextColor(getResources().getColor(R.color.color_333333));
                tv_zy.setTextColor(getResources().getColor(com.evdatia.module_base.R.color.color_bbbbbb));
            }
        });

        ll_two.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_btn.setVisibility(View.GONE);
                listView.setVisibility(View.GONE);
                sv.setVisibility(View.VISIBLE);
                iv_glob_two.setVisibility(View.VISIBLE);
                iv_glob_one.setVisibility(View.INVISIBLE);
                tv_zy.setTextColor(getResources().getColor(R.color.color_333333));
                tv_bz.setTextColor(getResources().getColor(com.evdatia.module_base.R.color.color_bbbbbb));

            }
        });
        // The course id is read from NewHomeFragment's static courid and passed as is, with no
        // check here for null or empty.
        getCourseDetail(NewHomeFragment.courid);
    }

    private void openDialog() {
        // Inflated with a null parent, so the popup's size comes from the PopupWindow arguments
        // below rather than the layout's root.
        View popupView = LayoutInflater.from(this).inflate(R.layout.layout_next_class_pop, null);
        redio1 = popupView.findViewById(com.evdatia.module_base.R.id.redios);
        // This local cl is the popup's own background and hides the bound field cl, which anchors
        // the popup in this screen's window.
        ConstraintLayout cl = popupView.findViewById(R.id.cl);
        RelativeLayout rl = popupView.findViewById(R.id.rl);
        // Full-screen and focusable (the last argument), so the popup takes touch and key input
        // and a back press dismisses it.
        PopupWindow popupWindow = new PopupWindow(popupView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        // showAtLocation needs a view only for its window token, hence the screen's bound cl and
        // not the popup's own.
        popupWindow.showAtLocation(this.cl, Gravity.CENTER, 0, 0);
        redio1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        // A tap on the popup's background view closes it, just as the close view does.
        cl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        // Swallow clicks on the content so they don't reach the dismissing background
        rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    /**
     * Loads the classes for courseId using the stored token, then fills the list.
     */
    private void getCourseDetail(String courseId) {
        // The token is read from stored preferences on each call, and the request is subscribed on
        // the io scheduler.
        NetManager.defApi().getCourseDetail(PreferenceUtils.getToken(), courseId)
                .subscribeOn(Schedulers.io())
                .subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<NetBean<List<ClassDateBean>>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(NetBean<List<ClassDateBean>> listNetBean) {
                // onNext may be called off the main thread, so the list and toast updates are
                // posted to it.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Only the exact status "success" fills the list; any other value falls to
                        // the toast with the server's message.
                        if (listNetBean.getStatus().equals("success")) {
                            // The returned list is used as is and shared with the adapter; each
                            // success builds a new adapter rather than refreshing the old one.
                            classList = listNetBean.getData();
                            adapter = new MyAdapter(NextClassActivity.this, classList);
                            listView.setAdapter(adapter);

                        } else {
                            ToastUtils.showShort(listNetBean.getMsg());
                        }
                    }
                });
            }


            @Override
            public void onError(Throwable e) {
                // Any request or parsing error ends here with a fixed short toast; the list keeps
                // whatever it last showed.
                ToastUtils.showShort("网络异常，请稍后重试");
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    protected int getLayoutId() {
        // This layout must contain every id the binding class looks up, or binding fails when the
        // screen starts.
        return R.layout.activity_next_class;
    }

    /**
     * Read-only adapter over the list it is given; positions double as item ids, so ids change if
     * the list is reordered.
     */
    class MyAdapter extends BaseAdapter {
        private List<ClassDateBean> list; // 传递过来的参数
        private Context context = null;

        // 通过构造的方法传值
        public MyAdapter(Context contex, List<ClassDateBean> list) {
            this.context = contex;
            this.list = list;
        }

        @Override
        public int getCount() {
            // The row count is the list size, so an empty list shows no rows.
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // 对子项进行操作
            ViewHolder holder;
            // Recycled rows reuse the holder stored as the view's tag, so any field not set below
            // for a row keeps the previous row's value.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(this.context).inflate(R.layout.item_next_class_list, null, true);
                holder.tv_sign_up = convertView.findViewById(R.id.tv_sign_up);
                holder.tv_content = convertView.findViewById(com.evdatia.module_base.R.id.tv_content);
                holder.tv_start_time = convertView.findViewById(R.id.tv_start_time);
                holder.endTime = convertView.findViewById(R.id.tv_end_time);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // Maps classStatus to the badge: 1 "未开始", 2 "直播中", 3 "回放", 4 "已结束", each with its own
            // background and text color, and 1 and 4 share a background. Every one of these
            // branches hides the end-time line. Any other value sets nothing here, so the badge
            // keeps what the recycled row last showed.
            if (list.get(position).classStatus == 1) {
                holder.tv_sign_up.setText("未开始");
                holder.endTime.setVisibility(View.GONE);
                holder.tv_sign_up.setBackground(context.getDrawable(R.drawable.bg_class_one));
                holder.tv_sign_up.setTextColor(context.getResources().getColor(R.color.white));
            } else if (list.get(position).classStatus == 2) {
                holder.tv_sign_up.setText("直播中");
                holder.endTime.setVisibility(View.GONE);
                holder.tv_sign_up.setBackground(context.getDrawable(R.drawable.bg_class_two));
                holder.tv_sign_up.setTextColor(context.getResources().getColor(com.evdatia.module_base.R.color.black));
            } else if (list.get(position).classStatus == 3) {
                holder.endTime.setVisibility(View.GONE);
                holder.tv_sign_up.setText("回放");
                holder.tv_sign_up.setBackground(context.getDrawable(R.drawable.bg_class_three));
                holder.tv_sign_up.setTextColor(context.getResources().getColor(com.evdatia.module_base.R.color.color_F29F01));
            }else if (list.get(position).classStatus == 4) {
                holder.tv_sign_up.setText("已结束");
                holder.endTime.setVisibility(View.GONE);
                holder.tv_sign_up.setBackground(context.getDrawable(R.drawable.bg_class_one));
                holder.tv_sign_up.setTextColor(context.getResources().getColor(com.evdatia.module_base.R.color.black));
            }
            // Text is shown as given with only a fixed prefix and no formatting; a null
            // classTimeStart would print as "null" after the prefix.
            holder.tv_content.setText(list.get(position).className);
            holder.tv_start_time.setText("开课时间：" + list.get(position).classTimeStart);
            // Filled in for every row, though the four status branches all hide it; a row with
            // another status keeps the recycled view's visibility.
            holder.endTime.setText("有效期至：" + list.get(position).courseTimeEnd);

            return convertView;
        }

        // 利用ViewHolder的优化
        class ViewHolder {
            private TextView tv_sign_up;
            private TextView tv_content;
            private TextView tv_start_time;
            private TextView endTime;
        }
    }
}
