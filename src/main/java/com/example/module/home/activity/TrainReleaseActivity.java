/*
 * Collects a training booking form, validates it and submits it through TrainReleasePresenter,
 * implementing the contract's view callbacks onSuccess and OnError. The training date is picked in
 * a dialog and kept only if it passes a comparison against today's date, which is formatted once
 * at creation. On success the entered values are forwarded as extras to TrainResultActivity, and
 * this screen closes. Four contact labels each open a confirmation dialog that starts the phone
 * dialer with a fixed number. The inherited dialog field is shown before submission and dismissed
 * in both callbacks and on destroy.
 */
package com.example.module.home.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.example.module.common.base.BaseActivity;
import com.example.module.common.pickerview.TimePickerView;
import com.example.module.common.utils.AlertDialogUtils;
import com.example.module.common.utils.PickerUtil;
import com.example.module.common.utils.TimeUtil;
import com.example.module.common.utils.ToastUtils;
import com.example.module.home.R;
import com.example.module.home.presenter.TrainReleaseContract;
import com.example.module.home.presenter.TrainReleasePresenter;

import java.text.SimpleDateFormat;
import java.util.Date;

@Route(path = "/home/TrainReleaseActivity")
public class TrainReleaseActivity extends BaseActivity implements TrainReleaseContract.View {
    private RelativeLayout blackRL;
    private ImageView selectDateIv;
    private TextView dateTv;
    private EditText titleEdt, positionEdt, personNumberEdt, dateNumberEdt, personEdt, phoneEdt;
    private Button releaseBtn;
    private TimePickerView.Type type = TimePickerView.Type.YEAR_MONTH_DAY;
    /**
     * The same pattern formats today's string, the label text and the picker result, and it is
     * passed to compareTwoTime, so all three strings stay comparable.
     */
    private String format = "yyyy年MM月dd日";
    /**
     * Today's date in the pattern above, set once in onCreate and used as the reference when a
     * date is picked.
     */
    private String toady = "";
    private TextView callTv, callTv1, callTv2, callTv3;
    /**
     * Both start as null. alertDialog is passed to the 401 helper and contactDialog to
     * showContactUs, and onDestroy dismisses whichever is non-null.
     */
    AlertDialog alertDialog, contactDialog;
    /**
     * Form values copied from the views by releaseTrain and kept in fields so that onSuccess can
     * forward them to the result screen.
     */
    private String title = "", position = "", personnumber = "", date = "", datanumber = "", person = "", phone = "";
    private TrainReleasePresenter presenter;
    private Context mContext;
    private InputMethodManager manager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_train_release);
        mContext = TrainReleaseActivity.this;
        // Used to hide the soft keyboard before the date picker opens and whenever the screen
        // pauses.
        manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        Date date = new Date();
        SimpleDateFormat dateFormat = new SimpleDateFormat(format);
        toady = dateFormat.format(date);
        presenter = new TrainReleasePresenter(TrainReleaseActivity.this);
        initViews();
        initClickLister();
    }

    private void initViews() {
        blackRL = (RelativeLayout) findViewById(R.id.moduleArticleBackRl);
        selectDateIv = (ImageView) findViewById(R.id.selectDateIv);
        dateTv = (TextView) findViewById(R.id.dateTv);
        titleEdt = (EditText) findViewById(R.id.titleEdt);
        positionEdt = (EditText) findViewById(R.id.positionEdt);
        personNumberEdt = (EditText) findViewById(R.id.personNumberEdt);
        dateNumberEdt = (EditText) findViewById(R.id.dateNumberEdt);
        personEdt = (EditText) findViewById(R.id.personEdt);
        phoneEdt = (EditText) findViewById(R.id.phoneEdt);
        releaseBtn = (Button) findViewById(R.id.releaseBtn);
        callTv = (TextView) findViewById(R.id.callTv);
        callTv1 = (TextView) findViewById(R.id.callTv1);
        callTv2 = (TextView) findViewById(R.id.callTv2);
        callTv3 = (TextView) findViewById(R.id.callTv3);


    }

    private void initClickLister() {
        blackRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TrainReleaseActivity.this.finish();
            }
        });
        selectDateIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The keyboard is hidden so it does not cover the picker. The picker opens on the
                // date currently shown in the label.
                if (manager.isActive()) {
                    manager.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
                PickerUtil.alertTimerPicker(mContext, type, format, dateTv.getText().toString(), new PickerUtil.TimerPickerCallBack()
                {
                    @Override
                    public void onTimeSelect( String date) {
                        // The picked date is shown only when compareTwoTime accepts it against
                        // today's string. Otherwise a toast appears and the label keeps its
                        // previous text.
                        if (TimeUtil.compareTwoTime( toady, date, format)) {
                            dateTv.setText( date );
                        } else {
                            ToastUtils.showShortToast("请选择当前日期之后的时间");
                        }
                    }
                } );
            }
        });

        releaseBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                releaseTrain();
            }
        });

        callTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // All four contact entries pass contactDialog to showContactUs, which asks before
                // opening the dialer with that number.
                showContactUs(contactDialog, TrainReleaseActivity.this.mContext, "0000-8000000", "学院热线");
            }
        });
        callTv1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showContactUs(contactDialog, TrainReleaseActivity.this.mContext, "13800000001", "刘老师");
            }
        });
        callTv2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showContactUs(contactDialog, TrainReleaseActivity.this.mContext, "13800000002", "陈老师");

            }
        });
        callTv3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showContactUs(contactDialog, TrainReleaseActivity.this.mContext, "13800000003", "周老师");
            }
        });
    }

    /**
     * Reads every field, then checks in order that the unit, date, contact name and phone are
     * present. The first check that fails shows a toast and returns before the dialog or the
     * presenter is touched.
     */
    private void releaseTrain() {
        title = titleEdt.getText().toString();
        position = positionEdt.getText().toString();
        personnumber = personNumberEdt.getText().toString();
        date = dateTv.getText().toString();
        datanumber = dateNumberEdt.getText().toString();
        person = personEdt.getText().toString();
        phone = phoneEdt.getText().toString();

        if ( "".equals( title ) ) {
        }

        if ( "".equals( position ) ) {
            ToastUtils.showShortToast("请输入预约单位");
            return;
        }

        if ( "".equals( personnumber ) ) {
        }

        if ( "".equals( date ) ) {
            ToastUtils.showShortToast("请输入培训日期");
            return;
        }

        if ( "".equals( datanumber ) ) {
        }

        if ( "".equals( person ) ) {
            ToastUtils.showShortToast("请输入预约人");
            return;
        }

        if ( "".equals( phone ) ) {
            ToastUtils.showShortToast("请输入预约人电话");
            return;
        }

        // Any phone shorter than 10 characters is rejected. Example: "1380000" (7 characters)
        // fails, while an 11-digit mobile number or "0000-8000000" (12 characters) passes.
        if ( phone.length()< 10 ) {
            ToastUtils.showShortToast("请输入有效电话号码，固定电话请添加区号");
            return;
        }

        if (!dialog.isShowing() ) {
            dialog.show();
        }

        presenter.releaseTrain( title,position,personnumber,date,datanumber ,person,phone);
    }

    /**
     * Dismisses the dialog and passes all seven form values as string extras under the keys
     * TrainResultActivity reads. It then starts that screen and finishes, so Back from the result
     * does not return to the filled form.
     */
    @Override
    public void onSuccess() {
        if (dialog.isShowing() ) {
            dialog.dismiss();
        }
        Intent intent = new Intent( mContext, TrainResultActivity.class );
        intent.putExtra( "title" ,title );
        intent.putExtra( "position" ,position );
        intent.putExtra( "personnumber" ,personnumber );
        intent.putExtra( "date" ,date );
        intent.putExtra( "datanumber" ,datanumber );
        intent.putExtra( "person" ,person );
        intent.putExtra( "phone" ,phone );
        mContext.startActivity( intent );
        finish();
    }

    /**
     * The dialog is dismissed first. An error code of 401 goes to the shared 401 dialog, and any
     * other code shows the message as a toast.
     */
    @Override
    public void OnError(int errorCode, String message) {
        if (dialog.isShowing() ) {
            dialog.dismiss();
        }
        if (401 == errorCode) {
            AlertDialogUtils.show401Dialog(alertDialog, mContext, true);
        } else {
            ToastUtils.showShortToast(message);
        }
    }

    /**
     * Left empty; the presenter is created directly in onCreate.
     */
    @Override
    public void setPresenter(TrainReleaseContract.Presenter presenter) {

    }

    /**
     * Uses the decor view's window token because no single focused view is at hand here.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (manager.isActive()) {
            manager.hideSoftInputFromWindow(TrainReleaseActivity.this.getWindow().getDecorView().getWindowToken(), 0);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (alertDialog != null ) {
            alertDialog.dismiss();
        }
        if (contactDialog != null ) {
            contactDialog.dismiss();
        }
        if (dialog.isShowing() ) {
            dialog.dismiss();
        }
    }

    /**
     * Static, so it takes the context and dialog as arguments. With a null dialog it creates one,
     * shows it and then sets the common title/content/cancel/confirm layout. Setting the layout
     * after show() keeps it from being replaced when the dialog builds its own content on first
     * show. A non-null dialog only has its labels and buttons updated.
     */
    public static void showContactUs(AlertDialog alertDialog, final Context context, final String phone, String type) {
        if (alertDialog == null) {
            alertDialog = new AlertDialog.Builder(context).create();
            alertDialog.setCanceledOnTouchOutside(true);
            alertDialog.show();
            alertDialog.getWindow().setContentView(com.example.module.common.R.layout.dialog_title_cont_can_con);
        }
        TextView dialog_title = (TextView) alertDialog.getWindow().findViewById(com.example.module.common.R.id.dialog_title_tv);
        dialog_title.setText(type);
        TextView dialog_content = (TextView) alertDialog.getWindow().findViewById(com.example.module.common.R.id.dialog_content_tv);
        dialog_content.setText("是否拨打电话：" + phone);
        Button btn_cancel = (Button) alertDialog.getWindow().findViewById(com.example.module.common.R.id.dialog_cancel_btn);
        Button btn_confirm = (Button) alertDialog.getWindow().findViewById(com.example.module.common.R.id.dialog_confirm_btn);

        // Copied into a final local because the anonymous listeners below can capture only final
        // or effectively final locals, and alertDialog may be reassigned above.
        final AlertDialog finalAlertDialog = alertDialog;
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finalAlertDialog.dismiss();
            }
        });
        // The dialog is closed before the dialer opens, so it is not left behind when the user
        // returns.
        btn_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finalAlertDialog.dismiss();
                call(phone, context);
            }
        });
    }

    /**
     * ACTION_DIAL opens the dialer with the number filled in but does not place the call, so no
     * call permission is needed.
     */
    private static void call(String phone, Context context) {
        Intent dialIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        context.startActivity(dialIntent);
    }

}
