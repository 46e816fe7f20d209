/*
 * Writes a bitmap as a PNG into the shared images collection through MediaStore and shows whether
 * it worked.
 */
package com.evdatia.module_base.utils;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import com.blankj.utilcode.util.Utils;

import java.io.OutputStream;

public class ImageSaveUtils {

    /**
     * 保存到相册并提示结果
     */
    public static void save(Bitmap bitmap) {
        ContentResolver resolver = Utils.getApp().getContentResolver();
        ContentValues values = new ContentValues();
        // The file name is the current time in milliseconds, so saves made in different
        // milliseconds get distinct names.
        values.put(MediaStore.Images.Media.DISPLAY_NAME, System.currentTimeMillis() + ".png");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
        Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        boolean ok = false;
        if (uri != null) {
            try (OutputStream os = resolver.openOutputStream(uri)) {
                // ok is true only if a stream opened and compress reported success; a null insert
                // URI leaves it false.
                ok = os != null && bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
            } catch (Exception e) {
                resolver.delete(uri, null, null);
            }
        }
        MyToast.show(ok ? "保存成功" : "保存失败");
    }
}
