/*
 * Shows one of two modal anniversary pop-ups that share one layout: a greeting on the user's
 * party-joining anniversary, or a notice of a figure's birth anniversary. Each method dismisses
 * any dialog passed in, shows a new dialog that Back cannot close, sets the background image and
 * text, and wires three click handlers. A "don't remind" toggle lives in a one-element array that
 * all three listeners share. The close and detail buttons both hand that flag, and when it is set
 * today's formatted date, to SaveDataUtil before dismissing. The detail button then opens either
 * ECardActivity with the party bean or a routed detail screen for the figure's id.
 */
package com.example.module.main.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.example.module.common.utils.SaveDataUtil;
import com.example.module.main.R;
import com.example.module.main.anniversary.CheckFigureDateBean;
import com.example.module.main.anniversary.CheckPartyDateBean;
import com.example.module.main.anniversary.ECardActivity;

import java.text.SimpleDateFormat;
import java.util.Date;

public class AnniversaryDialog {


    /**
     * 展示我的入党纪念日
     * @param context
     * @param checkPartyDateBean
     */
    public static void showPartyAnniversaryDialog(AlertDialog dialog, final Context context, CheckPartyDateBean checkPartyDateBean) {
       if (dialog!=null){
           dialog.dismiss();
       }
       dialog = new AlertDialog.Builder(context, R.style.TranslucentDialog).create();
        dialog.setCancelable(false);// 设置是否可以通过点击Back键取消
        // The layout is set only after show(), because showing an AlertDialog installs its own
        // content view, which would replace one set earlier.
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(R.layout.dialog_anniversary);
        ImageView anniversaryBgIv = (ImageView) window.findViewById(R.id.anniversaryBgIv);
        ImageView closeIv = (ImageView) window.findViewById(R.id.closeIv);
        TextView blessingTv = (TextView) window.findViewById(R.id.blessingTv);
        final Button showDetailBtn = (Button) window.findViewById(R.id.showDetailBtn);
        final ImageView noRemindIv = (ImageView) window.findViewById(R.id.noRemindIv);

        // A final array lets the anonymous listeners change the flag, since they can only capture
        // effectively final locals; it starts unticked.
        final boolean [] noRemind = {false};
        final SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy年MM月dd日");
        // Captured once when the dialog opens, so the saved date is the opening day even if a
        // button is pressed after midnight.
        final Date curDate = new Date(System.currentTimeMillis());
        final SaveDataUtil saveDataUtil = new SaveDataUtil(context);

        // The reassigned parameter is not effectively final, so this copy is what the listeners
        // capture.
        final AlertDialog finalDialog = dialog;
        anniversaryBgIv.setImageDrawable(context.getResources().getDrawable(R.mipmap.jion_party_bg));
        String content = "今天是您的入党纪念日，祝您\"政治生日快乐\"！";
       blessingTv.setText(content);
       closeIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is written on every close, so an unticked box sets it back to false;
                // the date is written only when ticked, so an earlier saved date is left in place
                // otherwise.
                saveDataUtil.setNoRemindJoinParty(noRemind[0]);
                if (noRemind[0]) {
                    saveDataUtil.setNoRemindJoinPartyDate(simpleDateFormat.format(curDate));
                }
               finalDialog.dismiss();
            }
        });

        showDetailBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveDataUtil.setNoRemindJoinParty(noRemind[0]);
                if (noRemind[0]) {
                    saveDataUtil.setNoRemindJoinPartyDate(simpleDateFormat.format(curDate));
                }
               // Dismisses before starting the activity so the dialog does not remain over the new
               // screen.
               finalDialog.dismiss();
                Intent intent = new Intent(context,ECardActivity.class);
                // The bean is passed whole as an extra under the key "CheckPartyDateBean".
                intent.putExtra("CheckPartyDateBean",checkPartyDateBean);
                context.startActivity(intent);
            }
        });
        noRemindIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Icon and flag change together, so the picture always matches the state that the
                // buttons will save.
                if (noRemind[0]) {
                    noRemindIv.setImageDrawable(context.getResources().getDrawable(R.mipmap.no_remind_normal));
                    noRemind[0] = false;
                } else {
                    noRemindIv.setImageDrawable(context.getResources().getDrawable(R.mipmap.no_remind_selected));
                    noRemind[0] = true;
                }
            }
        });
    }


    public static void showFigureAnniversaryDialog(AlertDialog dialog, final Context context, final CheckFigureDateBean figureDateBean) {
        if (dialog!=null){
            dialog.dismiss();
        }
        dialog = new AlertDialog.Builder(context, R.style.TranslucentDialog).create();

        dialog.setCancelable(false);// 设置是否可以通过点击Back键取消
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(R.layout.dialog_anniversary);
        ImageView anniversaryBgIv = (ImageView) window.findViewById(R.id.anniversaryBgIv);
        ImageView closeIv = (ImageView) window.findViewById(R.id.closeIv);
        TextView blessingTv = (TextView) window.findViewById(R.id.blessingTv);
        Button showDetailBtn = (Button) window.findViewById(R.id.showDetailBtn);
        final ImageView noRemindIv = (ImageView) window.findViewById(R.id.noRemindIv);

        // Same shared toggle as in the party dialog, here saved through the birthday setters.
        final boolean [] noRemind = {false};

        final SaveDataUtil saveDataUtil = new SaveDataUtil(context);
        final SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy年MM月dd日");
        final Date curDate = new Date(System.currentTimeMillis());

       final AlertDialog finalDialog = dialog;
        anniversaryBgIv.setImageDrawable(context.getResources().getDrawable(R.mipmap.party_people_bg));
        // Html.fromHtml turns these font tags into colored spans, showing the figure's name plus a
        // comrade suffix in red between black text.
        String content = "<font color='#000000'size='32px'>今天是</font><font color='#FF0000'size='36px'>"+figureDateBean.getName()+"同志</font><font color='#000000'size='32px'>的诞辰，快去送上祝福吧！</font>";
        blessingTv.setText(Html.fromHtml(content));

        closeIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // As in the party dialog, the flag is always saved and the date only when the box
                // is ticked.
                saveDataUtil.setNoRemindPersonBirthday(noRemind[0]);
                if (noRemind[0]) {
                    saveDataUtil.setNoRemindPersonBirthdayDate(simpleDateFormat.format(curDate));
                }
               finalDialog.dismiss();
            }
        });

        showDetailBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveDataUtil.setNoRemindPersonBirthday(noRemind[0]);
                if (noRemind[0]) {
                    saveDataUtil.setNoRemindPersonBirthdayDate(simpleDateFormat.format(curDate));
                }
               finalDialog.dismiss();
                // Routes by path rather than by class, passing the figure's id as a CharSequence
                // under "HIS_DETAIL_ID"; navigation() is called without a context.
                ARouter.getInstance().build("/home/HisPersonDetailActivity")
                        .withCharSequence("HIS_DETAIL_ID", figureDateBean.getId())
                        .navigation();
            }
        });

        noRemindIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (noRemind[0]) {
                    noRemindIv.setImageDrawable(context.getResources().getDrawable(R.mipmap.no_remind_normal));
                    noRemind[0] = false;
                } else {
                    noRemindIv.setImageDrawable(context.getResources().getDrawable(R.mipmap.no_remind_selected));
                    noRemind[0] = true;
                }
            }
        });

    }

}
