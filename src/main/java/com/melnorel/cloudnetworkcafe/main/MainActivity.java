/*
 * Hosts the four main tabs in one container and keeps a static reference to itself, so other code
 * can switch tabs through selectTab. initViews builds or restores the fragments, commits them
 * synchronously and colors the tab labels. showTab swaps visibility and records the current index
 * that updateTabs reads. The heartbeat service is started each time the activity is created.
 */
package com.melnorel.cloudnetworkcafe.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.business.college.R;
import com.melnorel.cloudnetworkcafe.main.fragments.MeFragment;
import com.melnorel.cloudnetworkcafe.main.fragments.NewHomeFragment;
import com.melnorel.cloudnetworkcafe.main.fragments.Tab1Fragment;
import com.melnorel.cloudnetworkcafe.main.fragments.Tab2Fragment;
import com.melnorel.cloudnetworkcafe.service.HeartbeatService;
import com.evdatia.module_base.base.BasePresenterActivity;

/**
 * 主界面：首页 / 视频 / 班级 / 我的 四个标签。Fragment 只添加一次，切换时 show/hide，
 * 各 Fragment 通过 onHiddenChanged 得知自己是否可见。
 */
public class MainActivity extends BasePresenterActivity {
    /**
     * 当前运行的主界面，供 selectTab() 使用，onDestroy 时清空
     */
    private static MainActivity instance;
    /**
     * fragments and tabs are parallel arrays: index i is tab i in both, and current indexes into
     * them.
     */
    private final Fragment[] fragments = new Fragment[4];
    private final TextView[] tabs = new TextView[4];
    private int current;

    public static void start(Context context, int type) {
        Intent starter = new Intent(context, MainActivity.class);
        starter.putExtra("type", type);
        context.startActivity(starter);
    }

    /**
     * 首页“更多”：切到视频标签
     */
    public static void selectTab() {
        if (instance != null) {
            // Index 1 is the Tab1Fragment tab; nothing happens if no main screen is alive.
            instance.showTab(1);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Calling startService on a service that is already running only delivers another start to
        // it, so recreating the activity does not create a second service instance.
        startService(new Intent(this, HeartbeatService.class));
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        hideToolbar();
        instance = this;
        int[] ids = {R.id.tab_home, R.id.tab_video, R.id.tab_class, R.id.tab_me};
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        for (int i = 0; i < 4; i++) {
            final int index = i;
            tabs[i] = findViewById(ids[i]);
            tabs[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showTab(index);
                }
            });
            // Looking up by tag first reuses fragments that the FragmentManager restored after
            // recreation, so the container never gets duplicate copies.
            fragments[i] = fm.findFragmentByTag("tab" + i);
            if (fragments[i] == null) {
                fragments[i] = i == 0 ? new NewHomeFragment() : i == 1 ? new Tab1Fragment()
                        : i == 2 ? new Tab2Fragment() : new MeFragment();
                ft.add(R.id.fl_content, fragments[i], "tab" + i);
            }
            if (i == 0) {
                ft.show(fragments[i]);
            } else {
                ft.hide(fragments[i]);
            }
        }
        // commitNow applies the adds synchronously, so the fragments exist before any showTab
        // call.
        ft.commitNow();
        current = 0;
        updateTabs();
    }

    private void showTab(int index) {
        // A click on the current tab, or a switch while finishing, is ignored; the first check
        // also avoids hiding and showing the same fragment.
        if (index == current || isFinishing()) return;
        // commitAllowingStateLoss lets a switch go through even after state is saved, such as a
        // selectTab call while in the background; only the visible tab choice could be lost.
        getSupportFragmentManager().beginTransaction()
                .hide(fragments[current])
                .show(fragments[index])
                .commitAllowingStateLoss();
        current = index;
        updateTabs();
    }

    private void updateTabs() {
        for (int i = 0; i < 4; i++) {
            tabs[i].setTextColor(ContextCompat.getColor(this, i == current ? R.color.color_F29F01 : R.color.color_333333));
        }
    }

    @Override
    protected void onDestroy() {
        // Clears the reference only if it still points here, so a newer MainActivity that already
        // registered itself keeps working.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }
}
