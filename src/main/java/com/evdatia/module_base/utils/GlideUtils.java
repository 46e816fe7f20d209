/*
 * Loads an image URL into an ImageView with Glide, unless the activity behind the view is
 * destroyed.
 */
package com.evdatia.module_base.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class GlideUtils {

    public static void loadImage(ImageView imageView, String url) {
        // 请求回来时页面可能已关闭, Glide 不能给已销毁的页面加载
        Context context = imageView.getContext();
        // Unwraps wrappers such as a themed context until it reaches an Activity or a non-wrapper;
        // a context with no Activity behind it is never skipped.
        while (!(context instanceof Activity) && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        if (context instanceof Activity && ((Activity) context).isDestroyed()) return;
        Glide.with(imageView).load(url).into(imageView);
    }
}
