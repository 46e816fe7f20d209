/*
 * Builds two dialogs from layouts. The first is an update notice with a version title and a
 * message, returned for the caller to show. The second is a tip dialog, shown at once and not
 * cancelable, whose confirm button dismisses and then calls the listener, and whose cancel button
 * only dismisses.
 */
package com.evdatia.module_base.utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.blankj.utilcode.util.AdaptScreenUtils;
import com.evdatia.module_base.R;

public class DialogClass {


    public static Dialog showDialogUpdate(Context context, String msg, String version) {
        View v = View.inflate(context, R.layout.layout_newversion, null);
        final TextView tvDescription = v.findViewById(R.id.tv_msg);
        TextView tvVersion = v.findViewById(R.id.tv_title);
        tvVersion.setText("版本" + version);
        tvDescription.setText(msg);
        // Returned unshown, and no click listeners are attached here.
        final Dialog mDialog = new Dialog(context, R.style.BaseDialog);
        mDialog.setContentView(v);
        return mDialog;
    }


    public static AlertDialog showDialogTip(Context context, String msg, View.OnClickListener listener) {
        View v = View.inflate(context, R.layout.dialog_tip, null);
        TextView tvMsg = v.findViewById(R.id.tv_msg);
        tvMsg.setText(msg);
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setView(v)
                .setCancelable(false)
                .show();
        v.findViewById(R.id.sure).setOnClickListener(v1 -> {
            // Dismisses first, then forwards the clicked view to the listener. A null listener
            // just closes the dialog.
            dialog.dismiss();
            if (listener != null) {
                listener.onClick(v1);
            }
        });
        v.findViewById(R.id.cancel).setOnClickListener(v1 -> {
            dialog.dismiss();
        });
        Window w = dialog.getWindow();
        // A transparent color replaces the default window background, so only the inflated
        // layout's own drawing shows.
        w.setBackgroundDrawable(new ColorDrawable(0));
        WindowManager.LayoutParams layoutParams = w.getAttributes();
        // The width is 300 pt, converted to pixels by AdaptScreenUtils and applied after show.
        layoutParams.width = AdaptScreenUtils.pt2Px(300);
        w.setAttributes(layoutParams);
        return dialog;
    }


}
