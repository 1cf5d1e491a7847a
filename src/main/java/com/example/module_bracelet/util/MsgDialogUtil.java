package com.example.module_bracelet.util;

import android.content.Context;
import android.view.View;

import com.example.module.common.Loading.TipDialog;

public class MsgDialogUtil {
    /**
     * Shows a tip dialog that a touch outside it does not cancel. comfirm may be null.
     */
    public static void show(final Context ctx, String title, String msg, final View.OnClickListener comfirm) {

        // Each call keeps its own dialog, so the buttons close the dialog they belong to.
        final TipDialog[] tipDialog = new TipDialog[1];
        TipDialog.Builder builder = new TipDialog.Builder(ctx);
        builder.setCancelOutside(false);
        builder.setStrTitle(title);
        builder.setStrYes("确定");
        builder.setStrNo("取消");
        builder.setStrContent(msg);
        builder.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before comfirm runs.
                tipDialog[0].dismiss();
                if (comfirm != null) {
                    comfirm.onClick(v);
                }
            }
        });
        builder.setNoClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tipDialog[0].dismiss();
            }
        });
        // Assigned before show(), so it is set by the time either button is clicked.
        tipDialog[0] = builder.create();
        tipDialog[0].show();
    }
}
