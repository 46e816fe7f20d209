/*
 * Shows a modal loading indicator. The constructor builds a titleless, centered, wrap-content
 * window with no dimming and no cancel on outside touch, and Glide loads an animated image into
 * its image view. The animation starts in onAttachedToWindow and stops in onDetachedFromWindow.
 * All setup runs only if getWindow returns a window; otherwise mProgressView stays null and both
 * hooks do nothing.
 */
package com.evdatia.module_base.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.evdatia.module_base.R;

public class PostLoadingDialog extends Dialog {

    private ImageView mProgressView;

    public PostLoadingDialog(Context context) {
        super(context, R.style.LoadingDialogStyle);
        Window window = getWindow();
        if (window != null) {
            // requestFeature must run before setContentView, because Android rejects window
            // features requested after content is set.
            window.requestFeature(Window.FEATURE_NO_TITLE);
            setContentView(R.layout.dialog_loading);
            window.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.bg_toast));
            window.setGravity(Gravity.CENTER);
            setCanceledOnTouchOutside(false);
            window.getAttributes().dimAmount = 0;
            window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            mProgressView = findViewById(R.id.dl_loadingView);
            Glide.with(context).load(R.drawable.icon_gif_loading).into(mProgressView);
        }
    }

    @Override
    public void onAttachedToWindow() {
        if (mProgressView != null) {
            Drawable drawable = mProgressView.getDrawable();
            // Glide may not have set the drawable by the time the dialog attaches, so a null or
            // non-animatable drawable is skipped rather than cast.
            if (drawable instanceof Animatable) {
                ((Animatable) drawable).start();
            }
        }
    }

    @Override
    public void onDetachedFromWindow() {
        if (mProgressView != null) {
            Drawable drawable = mProgressView.getDrawable();
            if (drawable instanceof Animatable) {
                ((Animatable) drawable).stop();
            }
        }
    }
}
