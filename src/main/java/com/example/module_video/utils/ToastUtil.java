/*
 * Shows a message as a short toast through the common ToastUtils.
 */
package com.example.module_video.utils;

import com.example.module.common.utils.ToastUtils;

public class ToastUtil {

    public static void showToast(String msg) {
        ToastUtils.showShortToast(msg);
    }
}
