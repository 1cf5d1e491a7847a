/*
 * Shows a training class's web page in a WebView and adds a drop-down menu of native actions for
 * that class. The class id and its assessment state come from the launching intent, and the
 * assessment state is refreshed from the server on each resume. For a student, signing in runs in
 * order: a GPS check, a one-shot location fix, the QR scanner, then UserSignPresenter with the
 * scanned ids and the stored coordinates and address. The presenter reports back through the three
 * sign-in callbacks, which show a dialog or a toast. Admins get a different menu with course
 * evaluation, photo upload and a class evaluation summary, chosen by whether the user's roles
 * contain "admin".
 */
package com.example.trainclass.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.example.module.common.base.BaseActivity;
import com.example.module.common.bean.User;
import com.example.module.common.http.HttpInfo;
import com.example.module.common.http.OkHttpUtil;
import com.example.module.common.http.callback.Callback;
import com.example.module.common.utils.AlertDialogUtils;
import com.example.module.common.utils.ToastUtils;
import com.example.trainclass.GpsUtil;
import com.example.trainclass.R;
import com.example.trainclass.data.UserSignPresenter;
import com.example.trainclass.data.WebTrainInterface;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Other modules open this screen by this route path. TrainId, AssessmentId and IsAssess are read
 * as string extras in initData.
 */
@Route(path = "/trainclass/WebTrainActivity")
public class WebTrainActivity extends BaseActivity implements WebTrainInterface.UserSignInterface {
    private RelativeLayout webTrainBackRat;
    private RelativeLayout webTrainMoreRl;
    private ImageView webTrainMoreIv;
    private ProgressBar webTrainPb;
    private WebView webTrainWebView;

    /**
     * trainId goes into the page URL and into every screen opened from either menu.
     */
    private String trainId;
    /**
     * assessmentId and isAssess start with the intent's extras and are overwritten by
     * getMyFirstTraining. The menus compare them with "0", "1" and "2".
     */
    private String assessmentId;
    private String isAssess;
    /**
     * TrainingId, ScheduleId and SignType are only set from a scanned QR code and are sent to the
     * sign-in request.
     */
    private String TrainingId;
    private String ScheduleId;
    private String SignType;
    private String webViewURL;
    /**
     * address is set by a successful location fix. While it is empty, the sign-in item fetches a
     * location before it scans.
     */
    private String address;

    private PopupWindow mPopupWindow;
    /**
     * Passed to the scanner navigation and matched in onActivityResult.
     */
    private int REQUEST_SCAN_CODE = 100;
    private UserSignPresenter userSignPresenter;
    /**
     * Holds the dialog most recently built by showDialog and is handed to the 401 helper.
     * onDestroy dismisses whatever it refers to.
     */
    AlertDialog alertDialog;
    private MyAMapLocationListener mAMapLocationListener;
    /**
     * Replaced on every initLocation call, which first destroys the previous client.
     */
    public AMapLocationClient mLocationClient = null;
    public AMapLocationClientOption mLocationOption = null;
    /**
     * Shown while a fix is pending. The listener dismisses it on success and on failure, and
     * onDestroy dismisses it too.
     */
    private ProgressDialog progressDialoglocation;

    /**
     * latitude and longitude stay 0 until the first successful fix. They are sent as strings
     * through concatenation, so the unset value goes out as "0.0".
     */
    private double latitude = 0;
    private double longitude = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_train);
        ARouter.getInstance().inject(this);
        // Views come first because initData loads the URL into the WebView that initViews looks
        // up.
        initViews();
        initData();
    }

    public void initViews() {
        webTrainBackRat = (RelativeLayout) findViewById(R.id.webTrainBackRat);
        webTrainMoreRl = (RelativeLayout) findViewById(R.id.webTrainMoreRl);
        webTrainMoreIv = (ImageView) findViewById(R.id.webTrainMoreIv);
        // Admins get a different icon on the more button. The same role check below decides which
        // menu is built.
        if (User.getInstance().getRoles().contains("admin")) {
            webTrainMoreIv.setImageResource(R.mipmap.web_manager);
        }
        webTrainPb = (ProgressBar) findViewById(R.id.webTrainPb);
        webTrainWebView = (WebView) findViewById(R.id.webTrainWebView);

        // The on-screen back arrow works like the hardware back key in onKeyDown: it steps back
        // through WebView history and finishes only when there is none.
        webTrainBackRat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (webTrainWebView.canGoBack()) {
                    webTrainWebView.goBack();
                } else {
                    finish();
                }
            }
        });

        // The popup is built in a Runnable posted to the view's queue, so it runs after onCreate
        // returns. The click listener below uses the window it stores in mPopupWindow.
        webTrainMoreRl.post(new Runnable() {
            @Override
            public void run() {
                if (User.getInstance().getRoles().contains("admin")) {
                    //管理员
                    mPopupWindow = new PopWinAdminFunction(WebTrainActivity.this);
                } else {
                    //学员
                    mPopupWindow = new PopWinFunction(WebTrainActivity.this);
                }
            }
        });

        webTrainMoreRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap on the more button toggles the menu, which opens anchored below the
                // button.
                if (mPopupWindow.isShowing()) {
                    mPopupWindow.dismiss();
                } else {
                    mPopupWindow.showAsDropDown(webTrainMoreRl);
                }
            }
        });

        initWebSettings();
    }

    public void initWebSettings() {
        WebSettings webSettings = webTrainWebView.getSettings();
        webSettings.setLoadWithOverviewMode(true);
        //增加缩放功能
        webSettings.setBuiltInZoomControls(true);
        //不显示缩放按钮
        webSettings.setDisplayZoomControls(false);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setDefaultTextEncodingName("utf-8");
        // LOAD_NO_CACHE makes every page load go to the network instead of the HTTP cache.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setDomStorageEnabled(true);
        // The application cache is capped at 1024 * 1024 * 8 = 8 MiB and kept in the app's own
        // cache directory, with DOM storage and JavaScript enabled for the page.
        webSettings.setAppCacheMaxSize(1024 * 1024 * 8);
        String appCachPath = getApplicationContext().getCacheDir().getAbsolutePath();
        webSettings.setAppCachePath(appCachPath);
        webSettings.setAllowFileAccess(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setJavaScriptEnabled(true);

        webTrainWebView.setWebViewClient(new WebViewClient() {
            // Every link is loaded in this same WebView. Returning true tells WebView the app
            // handled the URL, so no outside browser is opened.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageStarted(final WebView view, final String url, final Bitmap favicon) {
                // The bar is visible from page start to page finish. onProgressChanged below fills
                // it with WebView's 0–100 progress.
                webTrainPb.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(final WebView view, final String url) {
                webTrainPb.setVisibility(View.GONE);
            }

            @Override
            @RequiresApi(api = Build.VERSION_CODES.M)
            public void onReceivedError(WebView view, WebResourceRequest request,
                                        WebResourceError error) {
                // Only defers to the default handling, so load errors change neither the bar nor
                // the page.
                super.onReceivedError(view, request, error);
            }
        });

        webTrainWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(final WebView view, final int newProgress) {
                super.onProgressChanged(view, newProgress);
                webTrainPb.setProgress(newProgress);
            }
        });
    }

    /**
     * Reads the intent extras, builds the class page URL, loads it, and creates the presenter used
     * later by onActivityResult.
     */
    public void initData() {
        Intent intent = getIntent();
        // For a TrainId of "12", the loaded URL ends in "#/classDetailNnw?Id=12".
        if (intent != null) {
            trainId = getIntent().getStringExtra("TrainId");
            assessmentId = getIntent().getStringExtra("AssessmentId");
            isAssess = getIntent().getStringExtra("IsAssess");
            //Web加载
            webViewURL = "https://www.train.example/" + "wechat/#/classDetailNnw?Id=" + trainId;
        }
        webTrainWebView.loadUrl(webViewURL);
        // The presenter gets this activity both as its context and as the UserSignInterface that
        // receives sign-in results.
        userSignPresenter = new UserSignPresenter(WebTrainActivity.this, this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK, such as a cancelled scan, is ignored before the request
        // code is checked.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == REQUEST_SCAN_CODE && resultCode == RESULT_OK) {
            if (null != data) {
                Bundle bundle = data.getExtras();
                if (bundle == null) {
                    return;
                }
                // A result_type of 1 carries the decoded text in result_string, and 0 is treated
                // as an invalid code. Other values are ignored without a message.
                if (bundle.getInt("result_type") == 1) {
                    String result = bundle.getString("result_string");
                    try {
                        // The text must be a JSON object with non-empty TrainingId, ScheduleId and
                        // SignType, such as {"TrainingId":"5","ScheduleId":"9","SignType":"1"}.
                        // Text that isn't JSON raises JSONException and shows the same toast.
                        JSONObject jsonObject = new JSONObject(result);
                        TrainingId = jsonObject.optString("TrainingId");
                        ScheduleId = jsonObject.optString("ScheduleId");
                        SignType = jsonObject.optString("SignType");
                        if (TextUtils.isEmpty(TrainingId) || TextUtils.isEmpty(ScheduleId) || TextUtils.isEmpty(SignType)) {
                            ToastUtils.showShortToast("无效二维码");
                            return;
                        }
                        // Longitude is passed before latitude, both as decimal strings, along with
                        // the address from the fix taken before the scan.
                        userSignPresenter.UserTrainSignIn(TrainingId, ScheduleId, SignType, longitude + "", latitude + "", address);
                    } catch (JSONException e) {
                        ToastUtils.showShortToast("无效二维码");
                        e.printStackTrace();
                    }
                } else if (bundle.getInt("result_type") == 0) {
                    ToastUtils.showShortToast("无效二维码");
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The refresh is skipped only when the user is an admin and isAssess is already "1".
        // Because onResume follows onCreate, it also runs on first display.
        if (!isAssess.equals("1") || !User.getInstance().getRoles().contains("admin")) {
            getMyFirstTraining();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so the default finish happens only through the
        // explicit finish() when there is no page history.
        if (keyCode == KeyEvent.KEYCODE_BACK) {//webView能返回
            if (webTrainWebView.canGoBack()) {
                webTrainWebView.goBack();
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onDestroy() {
        // Closes any open dialogs and releases the location client so neither outlives the
        // activity.
        super.onDestroy();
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
        //签到成功
        showDialog(this, "签到成功！");
    }

    @Override
    public void onUserSignInFailure(String errorCode, String message) {
        // An error code of "401" goes to the shared 401 dialog helper. Every other code shows the
        // server's message in this screen's own dialog.
        if (errorCode.equals("401")) {
            AlertDialogUtils.show401Dialog(alertDialog, this, true);
        } else {
            showDialog(this, message);
        }
    }

    @Override
    public void onUserSignInError() {
        //网络请求异常
        ToastUtils.showShortToast("签到失败！");
    }

    /**
     * Each call builds a new dialog and overwrites alertDialog, so only the latest one is
     * dismissed in onDestroy. The custom layout is set after show() because AlertDialog installs
     * its own content when first shown.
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
     * A new client is created on each call, after the one of an earlier call is released. It asks
     * for a single high-accuracy fix that includes an address, and MyAMapLocationListener receives
     * the result.
     */
    private void initLocation() {
        if (mLocationClient != null) {
            mLocationClient.onDestroy();
        }
        //初始化client
        mLocationClient = new AMapLocationClient(this.getApplicationContext());
        mAMapLocationListener = new MyAMapLocationListener();
        //设置定位监听
        mLocationClient.setLocationListener(mAMapLocationListener);
        mLocationOption = new AMapLocationClientOption();
        //设置定位模式为高精度模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //只定位一次
        mLocationOption.setOnceLocation(true);
        mLocationOption.setOnceLocationLatest(true);
        // The address is needed because the sign-in item treats an empty address as "no location
        // yet".
        mLocationOption.setNeedAddress(true);
        //设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
        mLocationClient.startLocation();//启动定位
    }

    /**
     * Posts with the user's sign as the ASPXAUTH header. A response whose Type is 1 updates
     * isAssess and assessmentId from its Data object, which changes what the class evaluation
     * items do.
     */
    public void getMyFirstTraining() {
        String url = "https://www.train.example/" + "api/mobile/GetMyFirstTraining?";
        Map<String, String> params = new HashMap<String, String>();
        params.put("ASPXAUTH", User.getInstance().getSign() + "");
        OkHttpUtil.Builder().build(this).doPostAsync(HttpInfo.Builder().setUrl(url).addHeads(params).build(), new Callback() {
            @Override
            public void onSuccess(HttpInfo info) throws IOException, Exception {
                JSONObject jsonObject = new JSONObject(info.getRetDetail());
                int type = jsonObject.optInt("Type");
                if (1 == type) {
                    JSONObject json = jsonObject.getJSONObject("Data");
                    isAssess = json.optString("IsAssess");
                    assessmentId = json.optString("AssessmentId");
                }
            }

            // A failed request is ignored, so the menus keep the values they already had.
            @Override
            public void onFailure(HttpInfo info) throws IOException {

            }
        });
    }

    /**
     * Receives the single fix requested by initLocation and, on success, continues the sign-in
     * flow by opening the scanner.
     */
    class MyAMapLocationListener implements AMapLocationListener {
        @Override
        public void onLocationChanged(AMapLocation amapLocation) {
            if (amapLocation != null) {
                // Only an error code of 0 counts as a fix. Anything else is reported as a failure
                // with its code and info logged.
                if (amapLocation.getErrorCode() == 0) {
                    //定位成功
                    amapLocation.getLocationType();//获取当前定位结果来源
                    // These stored values are what onActivityResult later sends with the scanned
                    // ids.
                    latitude = amapLocation.getLatitude();//获取纬度
                    longitude = amapLocation.getLongitude();//获取经度
                    amapLocation.getAccuracy();//获取精度信息
                    address = amapLocation.getAddress();//地址，如果option中设置isNeedAddress为false，则没有此结果
                    if (progressDialoglocation != null) {
                        progressDialoglocation.dismiss();
                    }
                    // Opens the same scanner the sign-in item opens directly when an address is
                    // already known, with the result coming back under REQUEST_SCAN_CODE.
                    ARouter.getInstance().build("/scan/CaptureAndHistoryActivity")
                            .withCharSequence("TrainId", trainId)
                            .navigation(WebTrainActivity.this,
                                    REQUEST_SCAN_CODE);
                } else {
                    //定位失败
                    if (progressDialoglocation != null) {
                        progressDialoglocation.dismiss();
                    }
                    ToastUtils.showShortToast("定位失败");
                    Log.e("AmapError", "location Error, ErrCode:"
                            + amapLocation.getErrorCode() + ", errInfo:"
                            + amapLocation.getErrorInfo());
                }
            }
        }
    }

    /**
     * The student menu offers sign-in, course evaluation and class evaluation for the current
     * trainId.
     */
    public class PopWinFunction extends PopupWindow {
        private View mainView;
        private TextView popSignTv;
        private TextView popCommentTv;
        private TextView popCommentClassTv;

        public PopWinFunction(Context context) {
            super(context);
            mainView = LayoutInflater.from(context).inflate(R.layout.pop_train_function, null);
            popSignTv = (TextView) mainView.findViewById(R.id.popSignTv);
            popCommentTv = (TextView) mainView.findViewById(R.id.popCommentTv);
            popCommentClassTv = (TextView) mainView.findViewById(R.id.popCommentClassTv);

            popSignTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    // With GPS off, only the GPS dialog is shown and nothing else happens. The
                    // user has to tap sign-in again after turning it on.
                    if (!GpsUtil.isGPSOpen(WebTrainActivity.this)) {
                        GpsUtil.showGPsDialog(WebTrainActivity.this);
                        return;
                    } else if (TextUtils.isEmpty(address)) {
                        int coarseLocationPermission = ContextCompat.checkSelfPermission(WebTrainActivity.this,
                                Manifest.permission.ACCESS_COARSE_LOCATION);
                        int fineLocationPermission = ContextCompat.checkSelfPermission(WebTrainActivity.this,
                                Manifest.permission.ACCESS_FINE_LOCATION);
                        // The progress dialog appears only when both permissions are granted, but
                        // initLocation() runs either way.
                        if (coarseLocationPermission == PackageManager.PERMISSION_GRANTED
                                && fineLocationPermission == PackageManager.PERMISSION_GRANTED) {
                            if (!isFinishing()) {
                                progressDialoglocation = ProgressDialog.show(WebTrainActivity.this, "", "正在获取定位...", true, false);
                                progressDialoglocation.setCancelable(false);
                            }
                        }
                        //获取地址
                        initLocation();
                        return;
                    }
                    // Reached only when GPS is on and an address is already stored from an earlier
                    // fix.
                    ARouter.getInstance().build("/scan/CaptureAndHistoryActivity")
                            .withCharSequence("TrainId", trainId)
                            .navigation(WebTrainActivity.this,
                                    REQUEST_SCAN_CODE);
                }
            });

            popCommentTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    //普通评价
                    Intent intent = new Intent(WebTrainActivity.this, NormalCourseListActivity.class);
                    intent.putExtra("TrainId", trainId);
                    startActivity(intent);
                }
            });

            popCommentClassTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    // An assessmentId of "0" or an isAssess of "2" means no class evaluation is
                    // set up, and an isAssess of "1" means it is already done. Any other
                    // combination opens the submit screen.
                    if (assessmentId.equals("0") || isAssess.equals("2")) {
                        ToastUtils.showShortToast("此培训班暂未设置服务评价");
                        return;
                    } else if (isAssess.equals("1")) {
                        ToastUtils.showShortToast("评价已完成");
                        return;
                    }
                    //班级评价
                    Intent intent = new Intent(WebTrainActivity.this, CommentSubmitActivity.class);
                    // CourseId is fixed to "0" for the class evaluation, unlike the per-course
                    // list opened by the other item.
                    intent.putExtra("CourseId", "0");
                    intent.putExtra("TrainId", trainId);
                    startActivity(intent);
                }
            });

            // The transparent background drawable keeps only the inflated layout visible around
            // the menu items.
            this.setContentView(mainView);
            //设置动画效果
            this.setAnimationStyle(R.style.AnimTools);
            //透明背景
            this.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    /**
     * The admin menu has no sign-in entry. Its items open admin course evaluation, photo upload
     * and the class evaluation summary.
     */
    public class PopWinAdminFunction extends PopupWindow {
        private View mainView;
        private TextView popCommentTv;
        private TextView popCommentClassTv;
        private TextView popUploadPhotoClassTv;

        public PopWinAdminFunction(Context context) {
            super(context);
            mainView = LayoutInflater.from(context).inflate(R.layout.pop_train_function_admin, null);
            popCommentTv = (TextView) mainView.findViewById(R.id.popCommentTv);
            popCommentClassTv = (TextView) mainView.findViewById(R.id.popCommentClassTv);
            popUploadPhotoClassTv = (TextView) mainView.findViewById(R.id.popUploadPhotoClassTv);

            popCommentTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    //课程评价-管理员
                    Intent intent = new Intent(WebTrainActivity.this, AdminCourseListActivity.class);
                    intent.putExtra("TrainId", trainId);
                    startActivity(intent);
                }
            });

            popUploadPhotoClassTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                    //照片上传
                    Intent intent = new Intent(WebTrainActivity.this, UploadImageActivity.class);
                    intent.putExtra("TrainId", trainId);
                    startActivity(intent);
                }
            });

            popCommentClassTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    // For admins only an assessmentId of "0" blocks the summary. isAssess is not
                    // checked here.
                    if (assessmentId.equals("0")) {
                        ToastUtils.showShortToast("此培训班暂未设置服务评价");
                        return;
                    }
                    //班级评价-管理员
                    Intent intent = new Intent(WebTrainActivity.this, CommentSummaryActivity.class);
                    intent.putExtra("TrainId", trainId);
                    // The summary screen gets the AssessmentId as well, with the same fixed
                    // CourseId "0" as the student side.
                    intent.putExtra("AssessmentId", assessmentId);
                    intent.putExtra("CourseId", "0");
                    startActivity(intent);
                }
            });

            this.setContentView(mainView);
            //设置动画效果
            this.setAnimationStyle(R.style.AnimTools);
            //透明背景
            this.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }


}
