/*
 * Shows a QR code for signing in to one scheduled course and lets the user save the current device
 * position as the sign-in location. The QR payload is a JSON object built from the launch intent's
 * training, course and sign type extras. Tapping the location text checks GPS, then either starts
 * a one-shot location request or, once an address is held, goes straight to a confirm dialog. The
 * location listener fills latitude, longitude and address and then opens that dialog. Confirming
 * sends the stored values through UserSignPresenter, and the three UserSignInterface callbacks
 * here report the outcome.
 */
package com.example.trainclass.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.example.module.common.base.BaseActivity;
import com.example.module.common.utils.AlertDialogUtils;
import com.example.module.common.utils.ToastUtils;
import com.example.trainclass.FunctionUtils;
import com.example.trainclass.GpsUtil;
import com.example.trainclass.R;
import com.example.trainclass.data.UserSignPresenter;
import com.example.trainclass.data.WebTrainInterface;

import org.json.JSONException;
import org.json.JSONObject;

public class ShowQRActivity extends BaseActivity implements WebTrainInterface.UserSignInterface {

    private RelativeLayout showQRBackRat;
    private ImageView QRIv;
    private TextView setLocationTv;//设置为签到地址
    private ProgressDialog progressDialoglocation;//显示定位时进度条

    /**
     * Goes both into the QR payload and into the location upload.
     */
    private String SignType;

    private UserSignPresenter userSignPresenter;
    /**
     * Defaults to true when the extra is absent; only false shows the pop-up image.
     */
    private boolean IsSetLocation;
    private String TrainId;
    private String CourseName;
    public AMapLocationClient mLocationClient = null;
    public AMapLocationClientOption mLocationOption = null;
    private MyAMapLocationListener mAMapLocationListener;
    /**
     * Stay 0 until a location fix succeeds, and are uploaded as decimal strings.
     */
    private double latitude = 0;
    private double longitude = 0;
    /**
     * Null until a fix returns an address; the location tap uses it to choose between locating and
     * confirming.
     */
    private String address;
    private String CourseId;
    private ImageView popIv;
    private TextView courseNameTv;
    /**
     * Holds whichever dialog was built last; each showDialog overload replaces it, so onDestroy
     * dismisses only the most recent one.
     */
    private AlertDialog alertDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_qr);
        initViews();
        initData();
    }

    public void initViews() {
        showQRBackRat = (RelativeLayout) findViewById(R.id.showQRBackRat);
        QRIv = (ImageView) findViewById(R.id.QRIv);
        popIv = (ImageView) findViewById(R.id.popIv);
        courseNameTv = (TextView) findViewById(R.id.courseNameTv);
        setLocationTv = (TextView) findViewById(R.id.setLocationTv);

        //返回
        showQRBackRat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        //设置签到地址
        setLocationTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //检测GPS是否打开
                if (!GpsUtil.isGPSOpen(ShowQRActivity.this)) {
                    // Without GPS the flow stops at the GPS dialog and no location is requested.
                    GpsUtil.showGPsDialog(ShowQRActivity.this);
                } else {
                    // A held address means an earlier fix succeeded, so the stored coordinates are
                    // offered again instead of locating anew.
                    if (TextUtils.isEmpty(address)) {
                        //判断权限
                        int coarseLocationPermission = ContextCompat.checkSelfPermission(ShowQRActivity.this, Manifest.permission.ACCESS_COARSE_LOCATION);
                        int fineLocationPermission = ContextCompat.checkSelfPermission(ShowQRActivity.this, Manifest.permission.ACCESS_FINE_LOCATION);
                        if (coarseLocationPermission == PackageManager.PERMISSION_GRANTED
                                && fineLocationPermission == PackageManager.PERMISSION_GRANTED) {
                            // The progress dialog appears only when both location permissions are
                            // granted and the screen is not finishing; initLocation runs in either
                            // case.
                            if (!isFinishing()) {
                                progressDialoglocation = ProgressDialog.show(ShowQRActivity.this, "", "正在获取定位...", true, false);
                                progressDialoglocation.setCancelable(false);
                            }
                        }
                        //定位
                        initLocation();
                    } else {//已经定位成功,确认上传
                        showDialog(ShowQRActivity.this);
                    }

                }

            }
        });
    }

    public void initData() {
        if (getIntent() != null) {
            IsSetLocation = getIntent().getBooleanExtra("IsSetLocation", true);
            TrainId = getIntent().getStringExtra("TrainId");
            CourseId = getIntent().getStringExtra("CourseId");
            SignType = getIntent().getStringExtra("SignType");
            CourseName = getIntent().getStringExtra("CourseName");
        }

        //是否显示弹出框
        if (!IsSetLocation) {
            // Tapping the pop-up image hides it, and nothing here shows it again.
            popIv.setVisibility(View.VISIBLE);
            popIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popIv.setVisibility(View.GONE);
                }
            });
        } else {
            popIv.setVisibility(View.GONE);
        }

        //显示课程名称
        courseNameTv.setText(CourseName);

        // The keys differ from the field names: TrainId is sent as TrainingId and CourseId as
        // ScheduleId. JSONObject.put with a null value removes the key, so a missing extra leaves
        // that key out of the payload.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("TrainingId", TrainId);
            jsonObject.put("ScheduleId", CourseId);
            jsonObject.put("SignType", SignType);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        //显示二维码
        Bitmap bitmap = FunctionUtils.createQRCodeBitmap(jsonObject.toString(), 480, 480, "UTF-8", "L", "0", Color.BLACK, Color.WHITE);
        // A null bitmap leaves the image view unchanged.
        if (bitmap != null) {
            QRIv.setImageBitmap(bitmap);
        }

        // Built last, but it is only used after the user confirms an upload, so it exists by then.
        userSignPresenter = new UserSignPresenter(this, this);
    }

    /**
     * Confirm dialog for the upload; touching outside does not close it, only one of its two
     * buttons does.
     */
    public void showDialog(Context context) {
        alertDialog = new AlertDialog.Builder(context).create();
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();
        Window window = alertDialog.getWindow();
        // The custom layout is set after show(), because showing the dialog installs the default
        // alert content, which would replace a layout set earlier.
        window.setContentView(com.example.module.common.R.layout.dialog_title_can_con);
        TextView dialog_title_tv = (TextView) window.findViewById(com.example.module.common.R.id.dialog_title_tv);
        dialog_title_tv.setText("确认设置当前位置为签到地址吗？");
        Button btn_cancel = (Button) window.findViewById(com.example.module.common.R.id.dialog_cancel_btn);
        Button btn_confirm = (Button) window.findViewById(com.example.module.common.R.id.dialog_confirm_btn);
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        btn_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes before the upload call; the coordinates go as strings, so a
                // longitude of 1.5 is sent as "1.5", and longitude comes before latitude in the
                // argument order.
                alertDialog.dismiss();
                //开始上传
                userSignPresenter.UserTrainSignIn(TrainId, CourseId, SignType, longitude + "", latitude + "", address);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Each resource is null-checked because the user may leave before any dialog or location
        // client was created.
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
        if (progressDialoglocation != null) {
            progressDialoglocation.dismiss();
        }
        if (mLocationClient != null) {
            mLocationClient.onDestroy();
        }
    }

    @Override
    public void onUserSignInSuccess() {
        // Success is shown in the single-button dialog, which replaces alertDialog.
        showDialog(this, "定位上传成功");
    }

    @Override
    public void onUserSignInFailure(String errorCode, String message) {
        // errorCode must not be null here; "401" goes to the shared dialog helper, and any other
        // code shows the server message in a dialog.
        if (errorCode.equals("401")) {
            AlertDialogUtils.show401Dialog(alertDialog, this, true);
        } else {
            showDialog(this, message);
        }
    }

    @Override
    public void onUserSignInError() {
        // A request with no server answer has no message to show, so only a fixed toast appears.
        ToastUtils.showShortToast("网络请求出错");
    }

    /**
     * Single-button variant used for upload results; it keeps the same show-then-setContentView
     * order as the confirm dialog.
     */
    public void showDialog(Context context, String title) {
        alertDialog = new AlertDialog.Builder(context).create();
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();
        Window window = alertDialog.getWindow();
        window.setContentView(com.example.module.common.R.layout.dialog_title_con);
        TextView dialog_title_tv = (TextView) window.findViewById(com.example.module.common.R.id.dialog_title_tv);
        dialog_title_tv.setText(title);
        Button btn_confirm = (Button) window.findViewById(com.example.module.common.R.id.dialog_confirm_btn);
        btn_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
    }

    /**
     * 初始化定位地址
     */
    private void initLocation() {
        // The client of an earlier tap is released first.
        if (mLocationClient != null) {
            mLocationClient.onDestroy();
        }
        // 初始化定位
        mLocationClient = new AMapLocationClient(getApplicationContext());
        //创建定位监听对象
        mAMapLocationListener = new MyAMapLocationListener();
        //设置定位回调监听
        mLocationClient.setLocationListener(mAMapLocationListener);
        //声明AMapLocationClientOption对象
        mLocationOption = new AMapLocationClientOption();
        // 设置定位模式为高精度模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // 单次定位
        mLocationOption.setOnceLocation(true);
        //单次定位获取最新结果
        mLocationOption.setOnceLocationLatest(true);
        //设置返回地址信息
        mLocationOption.setNeedAddress(true);
        //给定位客户端对象设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
        // 启动定位
        mLocationClient.startLocation();
    }

    /**
     * 异步定位
     */
    class MyAMapLocationListener implements AMapLocationListener {
        @Override
        public void onLocationChanged(AMapLocation amapLocation) {
            // A null result is ignored. An error code of 0 counts as success, and any other code
            // dismisses the progress dialog and shows a toast, leaving address as it was, so a
            // later tap locates again.
            if (amapLocation != null) {
                if (amapLocation.getErrorCode() == 0) {
                    //定位成功回调信息，设置相关消息
                    amapLocation.getLocationType();//获取当前定位结果来源
                    // These fields are written before the confirm dialog opens, so confirming
                    // uploads exactly these values.
                    latitude = amapLocation.getLatitude();//获取纬度
                    longitude = amapLocation.getLongitude();//获取经度
                    amapLocation.getAccuracy();//获取精度信息
                    address = amapLocation.getAddress();//获取地址

                    // Null when the location permissions were missing, because the dialog is only
                    // created after both are granted.
                    if (progressDialoglocation != null)
                        progressDialoglocation.dismiss();

                    //获取定位成功 确认是否上传
                    showDialog(ShowQRActivity.this);
                } else {
                    if (progressDialoglocation != null)
                        progressDialoglocation.dismiss();
                    ToastUtils.showShortToast("定位失败");
                }
            }
        }
    }
}
