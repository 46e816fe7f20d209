/*
 * Shows a short toast through utilcode's ToastUtils.
 */
package com.evdatia.module_base.utils;

import com.blankj.utilcode.util.ToastUtils;

public class MyToast {

    public static void show(String msg) {
        ToastUtils.showShort(msg);
    }
}
