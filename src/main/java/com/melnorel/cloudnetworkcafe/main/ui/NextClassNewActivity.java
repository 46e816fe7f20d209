/*
 * Shows a course detail screen whose title, banner, detail image and lesson list are chosen by the
 * integer "type" extra in the launching Intent. initViews wires the back arrow, two tab rows that
 * switch the body between the lesson list and a scroll view, and a button that opens a full-screen
 * popup. Then, for type 1, 2 or 3, it fills classList from the matching title array and binds a
 * MyAdapter to the ListView. MyAdapter renders only each item's className. getCourseDetail
 * replaces classList and the adapter with server data on success, or shows the server message in a
 * toast otherwise.
 */
package com.melnorel.cloudnetworkcafe.main.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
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

public class NextClassNewActivity extends BasePresenterActivity {


    /**
     * Replaced rather than updated whenever the list source changes; each type branch and the
     * success path of getCourseDetail build a new one.
     */
    private MyAdapter adapter;
    private TextView redio1;
    /**
     * Shared source for the lesson rows: the type branches in initViews append to it, and
     * getCourseDetail swaps in the server list.
     */
    private List<ClassDateBean> classList = new ArrayList<>();
    /**
     * Twenty lesson titles for type 1; each becomes one row, in array order, so lesson 1 sits at
     * position 0.
     */
    String[] string1 = {"第1课 开源新思路，打造多元的收入", "第2课 如何迈出开源的第一步", "第3课 爱吃爱喝，这样的爱好也可以开源", "第4课 人脉，也是一笔隐藏的财富", "第5课 知识变现，普通人也可以", "第6课 三个关键步骤，帮你增加职场收入", "第7课 突破职业瓶颈，获得薪资增加", "第8课 每个人身边都充满商机", "第9课 如何找出产品差异化，实现快速盈利", "第10课 这些定价的方法，你知道了吗？", "第11课 零成本开源的方法大全", "第12课 怎样让你的开源更高效", "第13课 让钱来找你，是财富不能说的秘密", "第14课 带你认识稳收益投资品", "第15课 两招提高你的存款收益", "第16课 躺赚大妙招“国债与国债逆回购”", "第17课 品种繁多的银行理财，如何选？", "第18课 稳健好收益：养老型浮动收益保险", "第19课 秒杀余额宝的投资利器：超短债基金", "第20课 开源赚钱结业大会考",};
    /**
     * Twenty lesson titles for type 2, used the same way as string1.
     */
    String[] string2 = {"第1课 家庭资产配置的基本概念", "第2课 认识运用标准普尔家庭资产象限图", "第3课 两大资产配置理论，助你科学配置资产", "第4课 资产配置第一步，盘点家庭财富", "第5课 资产配置第二步，挑出适合各类账户的金融产品", "第6课 资产配置第三步，买入你的投资组合", "第7课 新经济环境下，大类资产的选择和动态调整", "第8课 配置美元资产的重要性与必要性", "第9课 孩子出国留学，如何防范汇率风险？", "第10课 国家定调“房住不炒”！如何获取地产红利", "第11课 CRS风暴下高净值人士税务风险与应对策略", "第12课 买房造富时代结束，海外房产价值洼地在哪", "第13课 为什么当下是投资布局权益类资产的最好时机", "第14课 财富快速增长？你需要了解CTA策略基金！", "第15课 如何给幸福家庭撑起一把保护伞？", "第16课 如何搭建家庭资产防护层？", "第17课 如何避开家庭资产配置雷区？", "第18课 新冠疫情对2021家庭资产配置的影响", "第19课 如何制定一个富过三代的家庭资产配置方案", "第20课 家庭资产配置结业大会考"};
    /**
     * Twenty lesson titles for type 3, used the same way as string1.
     */
    String[] string3 = {"第1课 了解房价的逻辑和本质", "第2课 了解房地产金融与投资场景", "第3课 掌握房屋价值估值及趋势分析的方法", "第4课 选时：掌握辨析买房下手的时机点", "第5课 择物：不同环境下什么样的房子增值最快", "第6课 限购，限代，限售这种房产调控目的是什么？", "第7课 学会避开买房中的各种地雷", "第8课 刚需买房别大意！小心失去购房资格！", "第9课 手把手教你看沙盘", "第10课 小产权房、商品房、写字楼、哪类最适合投资", "第11课 为什么新楼盘在打折，实际却是明降暗升？", "第12课 如何挑选最有升值潜力的户型？", "第13课 东边户、西边户、中间户,到底怎么选？", "第14课 一梯两户、两梯四户怎么选？", "第15课 学区房到底该不该买？老破小还有价值吗？", "第16课 避坑指南：回迁房？安置房能买吗？", "第17课 盘点十大血本无归的房产投资案例", "第18课 怎样合理运用金融手段以小搏大实现超速", "第19课 一轮周期里不同阶段不同地域下的决策策略", "第20课 房地产投资结业大会考"};

    /**
     * ButterKnife fills these fields from the layout by id; they stay null until binding runs, and
     * initViews dereferences them without checks.
     */
    @BindView(R.id.iv_detail_two)
    ImageView iv_detail_two;
    @BindView(R.id.iv_detail_three)
    ImageView iv_detail_three;
    @BindView(R.id.cl)
    ConstraintLayout cl;
    @BindView(R.id.iv_detail)
    ImageView iv_detail;
    @BindView(R.id.tu)
    ImageView tu;
    @BindView(R.id.fanhui)
    ImageView fanhui;
    @BindView(R.id.tv_bz)
    TextView tv_bz;
    @BindView(R.id.tv_zy)
    TextView tv_zy;
    @BindView(R.id.tv_btn)
    TextView tv_btn;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.ll_one)
    LinearLayout ll_one;
    @BindView(R.id.ll_two)
    LinearLayout ll_two;
    @BindView(R.id.iv_glob_one)
    ImageView iv_glob_one;
    @BindView(R.id.iv_glob_two)
    ImageView iv_glob_two;
    /**
     * listView and sv share the body area; the two tab handlers keep exactly one of them visible.
     */
    @BindView(R.id.lv_detail)
    ListView listView;
    @BindView(R.id.sv)
    ScrollView sv;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_next_class;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        hideToolbar();
        fanhui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NextClassNewActivity.this.finish();
            }
        });

        Intent intent = getIntent();
        // A missing extra yields 0, which matches none of the branches below, so the title and
        // images keep their layout defaults and the list gets no adapter.
        int type = intent.getIntExtra("type", 0);
        // Fits content below the status bar, colors it, and asks for light icons to suit the dark
        // color.
        ImmersionBar.with(this).fitsSystemWindows(true).statusBarColorInt(ContextCompat.getColor(this, com.evdatia.module_base.R.color.color_2A2721)).statusBarDarkFont(false).init();


        tv_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openDialog();
            }
        });

        // First tab: shows the lesson list and the popup button, hides the scroll view, moves the
        // indicator to this tab and greys the other label.
        ll_one.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_btn.setVisibility(View.VISIBLE);
                listView.setVisibility(View.VISIBLE);
                sv.setVisibility(View.GONE);
                iv_glob_one.setVisibility(View.VISIBLE);
                iv_glob_two.setVisibility(View.INVISIBLE);
                tv_bz.setTextColor(getResources().getColor(R.color.color_333333));
                tv_zy.setTextColor(getResources().getColor(com.evdatia.module_base.R.color.color_bbbbbb));
            }
        });

        // Mirror of the first tab, so the popup button can only be reached while the lesson list
        // is showing.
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

        // Each branch makes exactly one of the three detail images visible. For example, type 2
        // shows iv_detail_two, hides the other two and builds 20 rows from string2.
        if (type == 1) {
            tv_title.setText("开源赚钱课");
            iv_detail.setImageResource(R.mipmap.icon_new_one_detail);
            iv_detail.setVisibility(View.VISIBLE);
            iv_detail_two.setVisibility(View.GONE);
            iv_detail_three.setVisibility(View.GONE);
            tu.setImageResource(R.mipmap.icon_new_one_banner);
            for (int i = 0; i < string1.length; i++) {
                ClassDateBean classDateBean = new ClassDateBean();
                classDateBean.className = string1[i];
                classList.add(classDateBean);
            }
            // The adapter holds classList itself, so its count follows the list's current size.
            adapter = new MyAdapter(this, classList);
            listView.setAdapter(adapter);
        }

        if (type == 2) {
            tv_title.setText("家庭资产配置课");
            iv_detail_two.setImageResource(R.mipmap.icon_new_two_detail);
            iv_detail.setVisibility(View.GONE);
            iv_detail_two.setVisibility(View.VISIBLE);
            iv_detail_three.setVisibility(View.GONE);
            tu.setImageResource(R.mipmap.icon_new_two_banner);

            for (int i = 0; i < string2.length; i++) {
                ClassDateBean classDateBean = new ClassDateBean();
                classDateBean.className = string2[i];
                classList.add(classDateBean);
            }
            adapter = new MyAdapter(this, classList);
            listView.setAdapter(adapter);
        }

        if (type == 3) {
            tv_title.setText("房地产投资课");
            iv_detail_three.setImageResource(R.mipmap.icon_new_three_detail);
            iv_detail.setVisibility(View.GONE);
            iv_detail_two.setVisibility(View.GONE);
            iv_detail_three.setVisibility(View.VISIBLE);
            tu.setImageResource(R.mipmap.icon_new_three_banner);

            for (int i = 0; i < string3.length; i++) {
                ClassDateBean classDateBean = new ClassDateBean();
                classDateBean.className = string3[i];
                classList.add(classDateBean);
            }
            adapter = new MyAdapter(this, classList);
            listView.setAdapter(adapter);
        }

    }

    /**
     * Inflates the popup layout anew on each call, so listeners are attached to fresh views every
     * time. Three paths close it: the redios view, a tap on the popup's own background, or a touch
     * outside.
     */
    private void openDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.layout_next_class_pop, null, false);
        redio1 = view.findViewById(com.evdatia.module_base.R.id.redios);
        // This local cl comes from the popup layout and hides the activity field of the same name;
        // the dismiss-on-background handler uses the popup's view, the anchor the activity's.
        ConstraintLayout cl = view.findViewById(R.id.cl);
        RelativeLayout rl = view.findViewById(R.id.rl);
        // MATCH_PARENT in both directions covers the whole screen; the final argument makes the
        // window focusable, which lets the back key dismiss it.
        final PopupWindow popupWindow = new PopupWindow(view, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT, true);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        // The activity's cl only supplies the window token; Gravity.CENTER with zero offsets
        // centres the full-screen popup.
        popupWindow.showAtLocation(this.cl
                , Gravity.CENTER, 0, 0);

        // redio1 is a field, so each open overwrites the reference from the previous popup.
        redio1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        cl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        // Consumes clicks on the content so they do not reach the dismissing background
        rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

    }


    /**
     * Wraps the caller's list without copying it, so appends to that list show up on the next
     * getCount.
     */
    class MyAdapter extends BaseAdapter {

        private Context context = null;

        private List<ClassDateBean> list;

        public MyAdapter(Context context, List<ClassDateBean> list) {
            this.context = context;
            this.list = list;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The id is just the position, so ids carry no identity across list replacements.
            return position;
        }


        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Inflates only when no recycled row is offered; the found views are cached in the tag
            // so later calls skip findViewById.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.item_next_class_list, null, true);
                holder.tv_sign_up = convertView.findViewById(R.id.tv_sign_up);
                holder.tv_content = convertView.findViewById(com.evdatia.module_base.R.id.tv_content);
                holder.tv_start_time = convertView.findViewById(R.id.tv_start_time);
                holder.endTime = convertView.findViewById(R.id.tv_end_time);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // Only the title is written; the other holder views keep their layout defaults.
            // Recycled rows get their text overwritten here, so no earlier title lingers.
            holder.tv_content.setText(list.get(position).className);
            return convertView;
        }

        /**
         * Caches a row's four child views; only tv_content is read in getView.
         */
        class ViewHolder {
            private TextView tv_sign_up;
            private TextView tv_content;
            private TextView tv_start_time;
            private TextView endTime;
        }
    }


    /**
     * Fetches the course's lessons with the stored token, subscribing on the io scheduler.
     * runOnUiThread moves the adapter swap onto the main thread, whichever thread delivers onNext.
     */
    private void getCourseDetail(String courseId) {
        NetManager.defApi().getCourseDetail(PreferenceUtils.getToken(), courseId)
                .subscribeOn(Schedulers.io()).subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<NetBean<List<ClassDateBean>>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(final NetBean<List<ClassDateBean>> listNetBean) {
                NextClassNewActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        // Any status other than "success" toasts the server message and leaves the
                        // current list and adapter in place.
                        if (listNetBean.getStatus().equals("success")) {
                            // The field now points at the server list, but the old adapter still
                            // holds the previous one, which is why a new adapter is built and set.
                            classList = listNetBean.getData();
                            adapter = new MyAdapter(NextClassNewActivity.this, classList);
                            listView.setAdapter(adapter);
                        } else {
                            ToastUtils.showShort(listNetBean.getMsg());
                        }
                    }
                });


            }

            // A failed request leaves the list unchanged and shows no message.
            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }


}
