/*
 * Stand-in for BannerViewPager (com.lzj.gallery.library.views, not served by any registry):
 * a FrameLayout holding a ViewPager of images loaded with Glide from the URLs, with a page margin,
 * an auto-advance timer, dots at the bottom (7 left, 8 centre, 9 right) and rounded page corners.
 */
package com.lzj.gallery.library.views;

import android.content.Context;
import android.graphics.Outline;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows a pager of Glide-loaded images from a list of URLs, with a dot per page and an optional
 * auto-advance timer. The add* setters only store values, scaled by screen density, and
 * finishConfig must be called last: it builds the adapter, one oval dot per URL with the first
 * marked fully white, and restarts the timer. The timer moves to the next page modulo the count,
 * wrapping to the first, and reposts itself every `seconds`. It runs only while the view is
 * attached, since attach starts it and detach removes it.
 */
public class BannerViewPager extends FrameLayout {
    private final ViewPager pager;
    private final LinearLayout dots;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final float dp;
    private List<String> urls = new ArrayList<>();
    private int seconds;
    private float radius;
    private final Runnable turn = new Runnable() {
        @Override
        public void run() {
            if (urls.size() > 1) {
                pager.setCurrentItem((pager.getCurrentItem() + 1) % urls.size());
            }
            handler.postDelayed(this, seconds * 1000L);
        }
    };

    public BannerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        dp = getResources().getDisplayMetrics().density;
        pager = new ViewPager(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        dots = new LinearLayout(context);
        addView(dots, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                markDot(position);
            }
        });
    }

    public BannerViewPager initBanner(List<String> urls, boolean gallery) {
        this.urls = new ArrayList<>(urls);
        pager.setClipToPadding(!gallery);
        return this;
    }

    public BannerViewPager addPageMargin(int pageMargin, int sideMargin) {
        pager.setPageMargin((int) (pageMargin * dp));
        pager.setPadding((int) (sideMargin * dp), 0, (int) (sideMargin * dp), 0);
        return this;
    }

    public BannerViewPager addStartTimer(int seconds) {
        this.seconds = seconds;
        return this;
    }

    public BannerViewPager addPointBottom(int position) {
        ((LayoutParams) dots.getLayoutParams()).gravity = Gravity.BOTTOM | (position == 7 ? Gravity.LEFT
                : position == 9 ? Gravity.RIGHT : Gravity.CENTER_HORIZONTAL);
        return this;
    }

    public BannerViewPager addRoundCorners(int radius) {
        this.radius = radius * dp;
        return this;
    }

    public void finishConfig() {
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return urls.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                ImageView image = new ImageView(container.getContext());
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                image.setOutlineProvider(new ViewOutlineProvider() {
                    @Override
                    public void getOutline(View view, Outline outline) {
                        outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
                    }
                });
                image.setClipToOutline(radius > 0);
                container.addView(image);
                Glide.with(image).load(urls.get(position)).into(image);
                return image;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        dots.removeAllViews();
        int size = (int) (6 * dp);
        for (int i = 0; i < urls.size(); i++) {
            View dot = new View(getContext());
            GradientDrawable d = new GradientDrawable();
            d.setShape(GradientDrawable.OVAL);
            dot.setBackground(d);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
            lp.setMargins(size / 2, 0, size / 2, size * 2);
            dots.addView(dot, lp);
        }
        markDot(0);
        dots.requestLayout();
        handler.removeCallbacks(turn);
        if (seconds > 0 && isAttachedToWindow()) {
            handler.postDelayed(turn, seconds * 1000L);
        }
    }

    private void markDot(int position) {
        for (int i = 0; i < dots.getChildCount(); i++) {
            ((GradientDrawable) dots.getChildAt(i).getBackground()).setColor(i == position ? 0xffffffff : 0x80ffffff);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        handler.removeCallbacks(turn);
        if (seconds > 0) {
            handler.postDelayed(turn, seconds * 1000L);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(turn);
        super.onDetachedFromWindow();
    }
}
