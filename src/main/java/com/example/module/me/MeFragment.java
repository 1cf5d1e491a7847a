/*
 * Shows the signed-in user's profile screen: the credit total, name and avatar that arrive through
 * getUserInfoSuc, plus rows that open other screens or routes. Every row, and both photo-popup
 * options, go through the one onClick method, which branches on view id. Changing the avatar is a
 * chain of steps: a popup choice starts the camera or the gallery, onActivityResult passes the
 * result to one of the two crop methods, the crop writes image.jpg under filePath, setImageToView
 * uploads it, uploadUserPhotoSuc asks the presenter to store the returned URL, and setUserPhotoSuc
 * shows the local file and then deletes it. The presenter is created lazily in onResume, and
 * start() runs on every resume. The health row needs fine-location permission before it routes to
 * the bracelet screen.
 */
package com.example.module.me;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.example.module.common.Loading.TipDialog;
import com.example.module.common.base.BaseFragment;
import com.example.module.common.bean.User;
import com.example.module.common.bean.UserInfo;
import com.example.module.common.utils.AlertDialogUtils;
import com.example.module.common.utils.ToastUtils;
import com.example.module.common.widget.CircleImageView;
import com.example.module.me.activity.FeedbackActivity;
import com.example.module.me.activity.MoreSetActivity;
import com.example.module.me.activity.MyCourseActivity;
import com.example.module.me.activity.MyCreditsActivity;
import com.example.module.me.contract.MeFragmentContract;
import com.example.module.me.presenter.MeFragmentPresenter;

import java.io.File;

public class MeFragment extends BaseFragment implements View.OnClickListener, MeFragmentContract.View {

    private CircleImageView userHeaderIv;// 头像

    private TextView NamePersonalTv;//姓名
    private TextView CreditPersonalTv;//累计学时
    private TextView signTv;//签到
    private RelativeLayout myCoursePersonalRl;//我的课程
    private RelativeLayout myCreditPersonalRl;//我的学时

    private Button exitLogin_Btn;//退出登录
    private ImageView moreSetPersonalIv;// 更多设置
    private RelativeLayout myTrainRl;

    private AlertDialog alertDialog;

    /**
     * Request codes for startActivityForResult, read back in onActivityResult; both crop methods
     * ask for CROP_SMALL_PICTURE, so the camera and gallery paths meet again in setImageToView.
     */
    private static final int TAKE_PICTURE = 1;
    private static final int CHOOSE_PICTURE = 0;
    private static final int CROP_SMALL_PICTURE = 2;
    private RelativeLayout eliteIndexRl;//精英指数
    private MeFragmentContract.Presenter mPresenter;
    private RelativeLayout feedbackRl;//意见反馈
    private PopupWindow popWindow;
    private RelativeLayout dismissRl;
    private TextView tv_first;
    private TextView tv_second;
    private TextView tv_cancel;
    /**
     * Working image for the avatar chain. Both popup options set it to image.jpg in filePath
     * before launching; crop(), setImageToView and setUserPhotoSuc all read it, so one of those
     * popup clicks has to come first.
     */
    private File file;
    private RelativeLayout myDownloadRl;
    private TipDialog tipDialog;
    private RelativeLayout myHealthMeasure;
    private boolean isNeedLoaded = true;
    /**
     * Directory on shared external storage ending in a slash, so appending "image.jpg" gives the
     * full file path; initViews creates the directory when it is absent.
     */
    private String filePath = Environment.getExternalStorageDirectory().getPath() + "/nnw_img/";

    public static MeFragment newInstance() {
        return new MeFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_me, container, false);
    }

    @Override
    public void initViews() {
        // mkdirs also creates any missing parent directories; its boolean result is not checked.
        File imageDir = new File(filePath);

        if (!imageDir.exists()) {
            imageDir.mkdirs();
        }

        // Views are found through getView(), which only returns the layout after onCreateView has
        // inflated it, so initViews has to run after that.
        signTv = getView().findViewById(R.id.signTv);
        moreSetPersonalIv = getView().findViewById(R.id.moreSetPersonalIv);
        userHeaderIv = getView().findViewById(R.id.userHeaderIv);
        NamePersonalTv = getView().findViewById(R.id.myNameTv);
        CreditPersonalTv = getView().findViewById(R.id.CreditPersonalTv);

        myCoursePersonalRl = getView().findViewById(R.id.myCoursePersonalRl);
        myCreditPersonalRl = getView().findViewById(R.id.myCreditPersonalRl);
        eliteIndexRl = getView().findViewById(R.id.eliteIndexRl);
        myDownloadRl = getView().findViewById(R.id.myDownloadRl);
        myTrainRl = getView().findViewById(R.id.myTrainRl);
        feedbackRl = getView().findViewById(R.id.feedbackRl);
        myHealthMeasure = getView().findViewById(R.id.myHealthMeasure);

        exitLogin_Btn = getView().findViewById(R.id.exitLogin_Btn);

        // Every listener is this fragment, so each of these ids needs a branch in onClick; an id
        // without one does nothing when tapped.
        myCreditPersonalRl.setOnClickListener(this);
        eliteIndexRl.setOnClickListener(this);
        moreSetPersonalIv.setOnClickListener(this);
        myCoursePersonalRl.setOnClickListener(this);
        exitLogin_Btn.setOnClickListener(this);
        userHeaderIv.setOnClickListener(this);
        myTrainRl.setOnClickListener(this);
        feedbackRl.setOnClickListener(this);
        myDownloadRl.setOnClickListener(this);
        signTv.setOnClickListener(this);
        myHealthMeasure.setOnClickListener(this);
    }

    @Override
    public void loadDatas() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // The presenter is built only on the first resume, unless setPresenter has already
        // supplied one; start() then runs again each time the fragment resumes.
        if (null == mPresenter) {
            mPresenter = new MeFragmentPresenter(this);
        }
        mPresenter.start();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    private int clickNum = 0;

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.myCoursePersonalRl) {//我的课程
            Intent intent_my_course = new Intent(getContext(), MyCourseActivity.class);
            getContext().startActivity(intent_my_course);
        } else if (id == R.id.moreSetPersonalIv) {//更多设置
            Intent intent_set = new Intent(getContext(), MoreSetActivity.class);
            getContext().startActivity(intent_set);
        } else if (id == R.id.exitLogin_Btn) {//退出登录
            AlertDialogUtils.showExitLogin(alertDialog, getContext());
        } else if (id == R.id.userHeaderIv) {
            // The two labels go to the popup's first and second entries, which onClick handles
            // under R.id.first (camera) and R.id.second (gallery).
            showPopupWindow(v, "拍照", "从图库选择");
        } else if (id == R.id.myCreditPersonalRl) {//我的学时
            Intent intent_credit = new Intent(getContext(), MyCreditsActivity.class);
            getContext().startActivity(intent_credit);
        } else if (id == R.id.eliteIndexRl) {//精英指数
            ARouter.getInstance().build("/article/WebAppActivity").withCharSequence("URL", "https://www.campus.example" + "/wechat/#/jyPioneerIndex?token=").navigation();
        } else if (id == R.id.feedbackRl) {//意见反馈
            Intent intent_feedback = new Intent(getContext(), FeedbackActivity.class);
            getContext().startActivity(intent_feedback);
        } else if (id == R.id.myTrainRl) {
            // Lets only one training request run at a time. The success, failure and error callbacks
            // reset clickNum to 0, so repeated taps before then send nothing.
            if (clickNum == 0) {
                dialog.show();
                mPresenter.getMyFirstTraining();
                clickNum++;
            }
        } else if (id == R.id.myDownloadRl) {
            ARouter.getInstance().build("/video/DownloadActivity").navigation();
        } else if (id == R.id.signTv) {

        } else if (id == R.id.first) {// 照相 更换头像
            file = new File(filePath + "image.jpg");
            Uri imageUri = null;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                imageUri = FileProvider.getUriForFile(getActivity(), "com.jyzx.nnwan.fileProvider", file);
            } else {
                imageUri = Uri.fromFile(file);
            }
            Intent intent = new Intent();
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
            // The camera writes the full-size picture to this URI, which is why the TAKE_PICTURE
            // result reads file instead of the returned intent.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            startActivityForResult(intent, TAKE_PICTURE);
            popWindow.dismiss();
        } else if (id == R.id.second) {// 本地选择 更换头像
            // file is set even though the picker returns its own URI, because the crop step writes
            // into the same image.jpg and setImageToView checks that file.
            file = new File(filePath + "image.jpg");
            Intent intentFromGallery = new Intent(Intent.ACTION_PICK, null);
            intentFromGallery.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
            startActivityForResult(intentFromGallery, CHOOSE_PICTURE);
            popWindow.dismiss();
        } else if (id == R.id.myHealthMeasure) {//健康检测
            // When permission is missing, checkPermission has already asked for it; the route then
            // resumes in onRequestPermissionsResult.
            if (!checkPermission()) {
                return;
            }
            turnToBle();
        }
    }

    private void turnToBle() {
        ARouter.getInstance().build("/bracelet/BleNoConnectActivity").navigation();
    }

    /**
     * Returns true only when fine location is already granted. Otherwise it starts the request
     * with code 1000 and returns false, and the answer arrives in onRequestPermissionsResult.
     */
    private boolean checkPermission() {
        int result = ContextCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION);
        if (result != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1000);
            return false;
        } else {
            return true;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Routes on only when request 1000 returns with its single permission granted. Every other
        // outcome shows the dialog, including an empty grant array from a cancelled request.
        if (requestCode == 1000 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            turnToBle();
        } else {
            // The dialog offers to open this app's system settings page, where the permission can
            // be switched on by hand. tipDialog is assigned before show() so that both listeners
            // can dismiss it.
            TipDialog.Builder builder = new TipDialog.Builder(getContext())
                    .setCancelOutside(false)
                    .setStrTitle("提示")
                    .setStrYes("确定")
                    .setStrNo("取消")
                    .setStrContent("该功能需要定位权限，请手动开启")
                    .setClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (tipDialog != null && tipDialog.isShowing()) {
                                tipDialog.dismiss();
                            }
                            Intent intent = new Intent();
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            // A package: URI carrying this app's package name selects this app's
                            // own details page in settings.
                            intent.setData(Uri.fromParts("package", getContext().getPackageName(), null));
                            startActivity(intent);
                        }
                    })
                    .setNoClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (tipDialog != null && tipDialog.isShowing()) {
                                tipDialog.dismiss();
                            }
                        }
                    });
            tipDialog = builder.create();
            tipDialog.show();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != alertDialog) {
            alertDialog.dismiss();
        }
    }

    @Override
    public boolean isActive() {
        return false;
    }

    @Override
    public void getUserInfoSuc(UserInfo result) {
        // Shows the credit with a decimal part. An empty value or "0" shows "0.0", a value that
        // already has a dot is shown as it is, and a whole number gets ".0" appended: "12" becomes
        // "12.0" and "12.5" stays "12.5".
        if ("".equals(result.getTotalCredit() + "")) {
            CreditPersonalTv.setText("0.0");
        } else if ("0".equals(result.getTotalCredit() + "")) {
            CreditPersonalTv.setText("0.0");
        } else {
            if (result.getTotalCredit().contains(".")) {
                CreditPersonalTv.setText(result.getTotalCredit() + "");
            } else {
                CreditPersonalTv.setText(result.getTotalCredit() + ".0");
            }
        }

        // Loads the avatar by putting the server host in front of the relative photo path; the
        // same icon is shown while loading and on failure.
        NamePersonalTv.setText(result.getUsername());

        //加载头像
        Glide.with(getActivity())
                .load("https://www.campus.example" + result.getUserPhoto())
                .placeholder(R.mipmap.icon_photo)
                .dontAnimate()
                .error(R.mipmap.icon_photo)
                .into(userHeaderIv);
        //保存最新头像地址
        User.getInstance().setUserPhoto(result.getUserPhoto());
        // The relative photo path is kept in the User singleton and persisted with save(), so
        // other screens can read the latest avatar.
        User.getInstance().save();
    }

    @Override
    public void getUserInfoFail(int type, String message) {
        // Status 401 opens the shared dialog from AlertDialogUtils; any other failure only shows
        // the message as a toast.
        if (type == 401) {
            AlertDialogUtils.show401Dialog(alertDialog, getContext(), true);
        } else {
            ToastUtils.showShortToast(message);
        }
    }

    @Override
    public void getUserInfoError(String message) {
        ToastUtils.showShortToast(message);
    }

    @Override
    public void uploadUserPhotoSuc(String imageUrl) {
        // Second step of the avatar chain: the upload returned a URL, which the presenter now sets
        // as the user's photo. The avatar on screen changes only in setUserPhotoSuc.
        mPresenter.setUserPhotoRequest(imageUrl);
    }

    @Override
    public void uploadUserPhotoSucFail(int type, String message) {
        if (type == 401) {
            AlertDialogUtils.show401Dialog(alertDialog, getContext(), true);
        } else {
            ToastUtils.showShortToast(message);
        }
    }

    @Override
    public void uploadUserPhotoSucError(String message) {
        ToastUtils.showShortToast(message);
    }

    @Override
    public void setUserPhotoSuc(String imageUrl) {
        // Views are touched only inside the Runnable posted to the UI thread. The bitmap comes
        // from the local cropped file, not from imageUrl, and the file is then deleted, so a later
        // setImageToView finds nothing until a new picture is taken or chosen.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                //加载头像
                Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
                userHeaderIv.setImageBitmap(bitmap);
                ToastUtils.showShortToast("头像上传成功");

                if (file != null && file.exists()) {
                    file.delete();
                }
            }
        });
    }

    @Override
    public void setUserPhotoSucFail(int type, String message) {
        ToastUtils.showShortToast(message);
    }

    @Override
    public void setUserPhotoSucError(String message) {
        ToastUtils.showShortToast(message);
    }

    @Override
    public void getMyFirstTrainingSuc(String trainId, String AssessmentId, String IsAssess) {
        Log.e("getMyFirstTrainingSuc", "" + trainId);
        // The dialog is dismissed and clickNum reset before navigating, so the row answers taps
        // again once the user returns; the three ids are passed on as string extras.
        dialog.dismiss();
        clickNum = 0;
        ARouter.getInstance().build("/trainclass/WebTrainActivity")
                .withString("TrainId", trainId)
                .withString("AssessmentId", AssessmentId)
                .withString("IsAssess", IsAssess)
                .navigation();
    }

    @Override
    public void getMyFirstTrainingFail(int type, String message) {
        // This handler and the error handler below also reset clickNum; if they did not, the
        // training row would stay locked after a failed request.
        dialog.dismiss();
        clickNum = 0;
        if (type == 401) {
            AlertDialogUtils.show401Dialog(alertDialog, getContext(), true);
        } else {
            ToastUtils.showShortToast(message);
        }
    }

    @Override
    public void getMyFirstTrainingError(String message) {
        dialog.dismiss();
        clickNum = 0;
        ToastUtils.showShortToast("网络请求出错");
    }

    @Override
    public void setPresenter(MeFragmentContract.Presenter presenter) {
        this.mPresenter = presenter;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled results are dropped, so the chain just stops and file keeps whatever it held
        // before.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case CHOOSE_PICTURE:
                    if (null != data) {
                        crop(data.getData());
                    }
                    break;
                case TAKE_PICTURE:
                    // The camera output is already in file, so the no-argument crop reads from
                    // there; the returned intent is not needed.
                    crop();
                    break;
                case CROP_SMALL_PICTURE:
                    // The crop writes to its output URI, so data is only checked for null here and
                    // its contents are not read.
                    if (null != data) {
                        setImageToView(data);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Crops the camera shot stored in file. From N on it wraps file in a FileProvider URI with a
     * read grant, as the camera step did. It asks for a 1:1 square scaled to 500x500, with no
     * bitmap returned ("return-data" false) and the JPEG written to the same image.jpg path, so
     * the crop overwrites its own input.
     */
    private void crop() {
        Intent intent = new Intent("com.android.camera.action.CROP");
        Uri uri = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            uri = FileProvider.getUriForFile(getActivity(), "com.jyzx.nnwan.fileProvider", file);
        } else {
            uri = Uri.fromFile(file);
        }

        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 500);
        intent.putExtra("outputY", 500);
        intent.putExtra("noFaceDetection", true);
        intent.putExtra("scale", true);
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.parse("file:///" + filePath + "image.jpg"));
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        startActivityForResult(intent, CROP_SMALL_PICTURE);
    }

    /**
     * Sends the same crop request for a URI chosen in the gallery. The picker supplies that URI,
     * so there is no FileProvider wrapping, and the output again lands in image.jpg under
     * filePath.
     */
    private void crop(Uri uri) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 500);
        intent.putExtra("outputY", 500);
        intent.putExtra("noFaceDetection", true);
        intent.putExtra("scale", true);
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.parse("file:///" + filePath + "image.jpg"));
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        startActivityForResult(intent, CROP_SMALL_PICTURE);
    }

    /**
     * Uploads the cropped image.jpg under the name "ImageUser" when it exists; otherwise shows a
     * toast asking to retry. It depends on file having been set by a popup click beforehand.
     */
    protected void setImageToView(Intent data) {

        if (file.exists()) {
            // 这里就是你保存图片的地址
            mPresenter.uploadUserPhotoRequest(new File(file.getAbsolutePath()), "ImageUser");
        } else {
            ToastUtils.showShortToast("图片选择失败，请重试");
        }
    }

    /**
     * The popup is built once and then reused, so first and second only take effect on the first
     * call and later calls keep the original labels. It fills the parent in both dimensions and is
     * shown centred on the screen.
     */
    public void showPopupWindow(View view, String first, String second) {
        if (popWindow == null) {
            View popView = LayoutInflater.from(getContext()).inflate(R.layout.pop_select_photo, null);
            popWindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
            initPop(popView, first, second);
            //设置动画样式
            popWindow.setAnimationStyle(android.R.style.Animation_InputMethod);
            //设置popwindow 能否获取焦点 设置受否相应外部点击事件
            popWindow.setFocusable(true);
            popWindow.setOutsideTouchable(true);
            //设置背景
            popWindow.setBackgroundDrawable(new BitmapDrawable());
            //设置输入法设置
            popWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
        popWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
    }

    /**
     * Binds the popup rows. First and second go to this fragment's onClick (the R.id.first and
     * R.id.second branches), while cancel and the outer area rl_dismiss only dismiss the popup.
     */
    public void initPop(View view, String first, String second) {
        dismissRl = view.findViewById(R.id.rl_dismiss);
        tv_first = view.findViewById(R.id.first);
        tv_second = view.findViewById(R.id.second);
        tv_cancel = view.findViewById(R.id.cancel);
        tv_first.setText(first);
        tv_second.setText(second);

        tv_cancel.setText("取消");
        //设置按钮监听
        tv_first.setOnClickListener(this);
        tv_second.setOnClickListener(this);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWindow.dismiss();
            }
        });
        dismissRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWindow.dismiss();
            }
        });
    }
}
