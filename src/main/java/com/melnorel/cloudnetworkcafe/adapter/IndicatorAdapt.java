/*
 * Supplies the indicator with one text title per entry in TITLES and forwards title clicks to a
 * listener. TITLES is also read by MainContentAdapter, so titles and pages stay the same length.
 */
package com.melnorel.cloudnetworkcafe.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;

/**
 * 视频标签的指示器标题，选中时变色；点击回调 OnIndicatorTapClickListener
 */
public class IndicatorAdapt extends CommonNavigatorAdapter {
    static final String[] TITLES = {"开源赚钱", "家庭资产配置", "房地产投资"};
    private OnIndicatorTapClickListener mListener;

    public IndicatorAdapt(Context context) {
    }

    public void setOnIndicatorTapClickListener(OnIndicatorTapClickListener listener) {
        mListener = listener;
    }

    @Override
    public int getCount() {
        return TITLES.length;
    }

    @Override
    public View getTitleView(Context context, final int index) {
        TextView title = new TextView(context);
        title.setText(TITLES[index]);
        title.setTextSize(15);
        title.setGravity(Gravity.CENTER);
        // 12dp vertical padding converted to pixels: at density 3 this is 36px, and the cast drops
        // any fraction.
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        title.setPadding(0, pad, 0, pad);
        // The first matching state set wins: state_selected gives 0xFFF29F01, and the empty set
        // matches every other case with 0xFF333333.
        title.setTextColor(new ColorStateList(new int[][]{{android.R.attr.state_selected}, {}},
                new int[]{0xFFF29F01, 0xFF333333}));
        title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks made before a listener is set are dropped.
                if (mListener != null) {
                    mListener.onTabClick(index);
                }
            }
        });
        return title;
    }

    public interface OnIndicatorTapClickListener {
        void onTabClick(int position);
    }
}
