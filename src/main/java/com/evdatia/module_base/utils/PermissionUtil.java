/*
 * Requests the storage permission group, then runs granted on approval or shows tip as a toast
 * when denied.
 */
package com.evdatia.module_base.utils;

import com.blankj.utilcode.constant.PermissionConstants;
import com.blankj.utilcode.util.PermissionUtils;

public class PermissionUtil {

    /**
     * 获得存储权限后执行 granted, 否则提示 tip
     */
    public static void requestStorage(Runnable granted, String tip) {
        // Nothing runs in this method itself; the outcome arrives through the callback once the
        // request completes.
        PermissionUtils.permissionGroup(PermissionConstants.STORAGE)
                .callback(new PermissionUtils.SimpleCallback() {
                    @Override
                    public void onGranted() {
                        granted.run();
                    }

                    @Override
                    public void onDenied() {
                        MyToast.show(tip);
                    }
                })
                .request();
    }
}
