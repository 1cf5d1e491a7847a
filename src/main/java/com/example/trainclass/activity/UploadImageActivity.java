/*
 * Lets the user pick a picture for a training, by camera or gallery, and upload it with a title in
 * two chained requests. The click handlers open a lazily built popup, and the picture path lands
 * in bitmapPath through onActivityResult. The upload button then sends that file to the attachment
 * endpoint. The Url it returns is registered with the album endpoint together with the title and
 * trainId. The shared loadingDialog stays open across both requests and is closed by whichever
 * callback ends the chain. On success, a dialog either resets the form for another picture or
 * finishes the activity.
 */
package com.example.trainclass.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.module.common.base.BaseActivity;
import com.example.module.common.bean.User;
import com.example.module.common.http.HttpInfo;
import com.example.module.common.http.OkHttpUtil;
import com.example.module.common.http.callback.Callback;
import com.example.module.common.http.callback.ProgressCallback;
import com.example.module.common.utils.ImgUtil;
import com.example.module.common.utils.ToastUtils;
import com.example.trainclass.R;
import com.xiasuhuei321.loadingdialog.view.LoadingDialog;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class UploadImageActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Request codes passed to startActivityForResult in onClick and matched in the switch of
     * onActivityResult.
     */
    private static final int TAKE_PICTURE = 1;
    private static final int CHOOSE_PICTURE = 0;
    ImageView imageIv;

    Button uploadImageBtn;

    private RelativeLayout uploadBackRat;

    /**
     * Built once on the first showPopupWindow call and reused afterwards, so the labels passed on
     * later calls never reach the views.
     */
    private PopupWindow popWindow;
    private TextView tv_first;
    private TextView tv_second;
    private TextView tv_cancel;
    private RelativeLayout dismissRl;

    // 用来保存图片的文件
    private File file;
    /*照片保存地址*/
    private String filePath = Environment.getExternalStorageDirectory().getPath() + "/nnw_img/";
 
    /**
     * Read from the launching intent's TrainId extra and sent as TrainingId when the uploaded
     * picture is registered.
     */
    String trainId;
    /**
     * Set in onActivityResult and cleared for another upload; while it is null or empty the upload button refuses to send.
     */
    String bitmapPath = null;
    /**
     * Filled from Data.Url of a successful attachment upload and then handed to GetPhotoAlbumAdd.
     */
    String imageUrl;

    AlertDialog alertDialog;

    /**
     * A new dialog is made for each upload click; upload and registration callbacks close it, so
     * it spans both requests.
     */
    LoadingDialog loadingDialog;

    private EditText imageTitleEt;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_uploadimage);

        imageIv = (ImageView) findViewById(R.id.imageIv);
        uploadImageBtn = (Button) findViewById(R.id.uploadImageBtn);
        imageTitleEt = (EditText) findViewById(R.id.imageTitleEt);

        uploadBackRat = (RelativeLayout) findViewById(R.id.uploadBackRat);

        trainId = getIntent().getStringExtra("TrainId");
        uploadBackRat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        imageIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopupWindow(v, "拍照", "从图库选择");

            }
        });

        uploadImageBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The title is checked before the picture, so with both missing only the title
                // toast appears.
                String imageTitle = imageTitleEt.getText().toString();
                if (TextUtils.isEmpty(imageTitle)) {
                    ToastUtils.showShortToast("请输入要上传的标题");
                } else {
                    if (TextUtils.isEmpty(bitmapPath)) {
                        ToastUtils.showShortToast("必须上传图片");
                    } else {
                        loadingDialog = new LoadingDialog(UploadImageActivity.this);
                        loadingDialog.setLoadingText("正在上传");
                        loadingDialog.setInterceptBack(false);
                        loadingDialog.show();

                        // The file is built from the stored path, and ImageTraining is sent as its
                        // FileType.
                        uploadUserPhoto(imageTitle, new File(bitmapPath), "ImageTraining");

                    }
                }

            }
        });

    }


    public void showPopupWindow(View view, String first, String second) {
        // Only the first call inflates and configures the window; every call shows it centred over
        // the given view.
        if (popWindow == null) {

            //设置contentView
            View contentView = LayoutInflater.from(this).inflate(R.layout.pop_select_photo, null);
            // Full-screen and focusable, so taps outside the menu land on the layout's rl_dismiss
            // area, which closes it.
            popWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
            initPop(contentView, first, second);
            popWindow.setAnimationStyle(android.R.style.Animation_InputMethod);
            popWindow.setFocusable(true);
//         点击外部关闭弹窗
            popWindow.setOutsideTouchable(true);
            //设置背景透明，用于点击空白区域弹窗消失时使用
            popWindow.setBackgroundDrawable(new BitmapDrawable());
            popWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
        //设置显示的位置
        popWindow.showAtLocation(view, Gravity.CENTER, 0, 0);

    }


    public  void showMessageDialog(Context context){

        // Any earlier dialog is dismissed first so only one success prompt is on screen.
        if(alertDialog != null){
            alertDialog.dismiss();
        }

        alertDialog = new AlertDialog.Builder(context).create();
        alertDialog.setCanceledOnTouchOutside(false);
        // Neither back nor an outside tap closes it, so the user must answer yes or no.
        alertDialog.setCancelable(false);
        alertDialog.show();
        // The custom layout is set on the window after show(), and the views below are found in it
        // rather than in the activity.
        Window window = alertDialog.getWindow();
        window.setContentView(R.layout.dialog_tip);
        TextView content= (TextView)window. findViewById(R.id.tv_content);
        content.setText("上传成功,是否继续上传照片?");

        TextView tv_no = (TextView) window.findViewById(R.id.tv_no);
        TextView tv_yes = (TextView) window.findViewById(R.id.tv_yes);

        tv_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Yes keeps the activity open and clears the title, preview and picture for another upload.
                alertDialog.dismiss();
                imageTitleEt.setText("");
                imageIv.setImageBitmap(null);
                bitmapPath = null;
            }
        });
        tv_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                alertDialog.dismiss();
                finish();

            }
        });
    }


    public void initPop(View view, String first, String second) {

        // Covers the area around the menu; tapping it dismisses the popup like the cancel entry.
        dismissRl=(RelativeLayout) view.findViewById(R.id.rl_dismiss);

        tv_first = (TextView) view.findViewById(R.id.first);
        tv_second = (TextView) view.findViewById(R.id.second);
        tv_cancel = (TextView) view.findViewById(R.id.cancel);

        tv_first.setText(first);
        tv_second.setText(second);

        tv_cancel.setText("取消");

        // The two option views share this activity's onClick, which tells them apart by view id.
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

 
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored, leaving any earlier picture in bitmapPath.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case CHOOSE_PICTURE:
                    if (data != null && resultCode == RESULT_OK) {
                        //判断手机系统版本号
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                            //4.4及以上系统使用这个方法处理图片
                            bitmapPath = ImgUtil.handleImageOnKitKat(this, data);
                        } else {
                            //4.4以下系统使用这个方法处理图片
                            bitmapPath = ImgUtil.handleImageBeforeKitKat(this, data);
                        }
                        Log.e("bitmapPath", bitmapPath);
                        imageIv.setImageBitmap(ImgUtil.getImage(bitmapPath));
                    }
                    break;
                case TAKE_PICTURE:
                    if (resultCode == RESULT_OK) {
                        //调用方法进行压缩
                        imageIv.setImageBitmap(ImgUtil.getImage(file.getPath()));

                        bitmapPath = file.getPath();
                    }
                    break;
                default:
                    break;
            }
        }
    }



    /**
     * Registers an already uploaded picture under the training; called from the upload callback
     * with the returned Url.
     */
    public void GetPhotoAlbumAdd(String imageUrl, String title, String trianingId) {

        String url = "https://www.trainsite.example/api/mobile/GetPhotoAlbumAdd";
        Map<String, String> params = new HashMap<>();
        params.put("TrainingId", trianingId);
        params.put("Name", title);
        // Only the part after the last slash is sent: a Url ending in "/files/abc.jpg" yields
        // "abc.jpg", and one with no slash sends null.
        params.put("ImgUrl", extName(imageUrl));


        Map<String, String> map = new HashMap<>();

        // Concatenating with an empty string turns a null sign into the text "null" instead of a
        // null header value.
        map.put("ASPXAUTH", User.getInstance().getSign() + "");


        OkHttpUtil.getDefault(this).doAsync(HttpInfo.Builder().setUrl(url).addParams(params).addHeads(map).
                setRequestType(HttpInfo.POST).build(), new Callback() {
            @Override
            public void onFailure(HttpInfo info) throws IOException {
                String result = info.getRetDetail();
                // Closed on failure as well as on success, ending the dialog opened by the upload
                // click.
                loadingDialog.close();
                Log.e("GetPhotoAlbumAdd", result);

            }

            @Override
            public void onSuccess(HttpInfo info) throws IOException, JSONException {
                String result = info.getRetDetail();

                Log.e("GetPhotoAlbumAdd", result);
                loadingDialog.close();

                JSONObject jsonObject = new JSONObject(result);
                String type = jsonObject.getString("Type");
                // Type is read as a string here, and only "1" counts as success; anything else
                // shows the upload-failed toast.
                if (type.equals("1")) {
                    showMessageDialog(UploadImageActivity.this);

                } else {
                    ToastUtils.showShortToast("上传失败");
                }

            }
        });

    }


    /**
     * First step of the upload: sends the file with its name and extension, then starts
     * registration from the response callback.
     */
    public void uploadUserPhoto(String  imageTitle,final File fileToLoad, String fileType) {

        String url = "https://www.trainsite.example/api/AppFile/UploadAttachment";

        // The bare file name, such as image.jpg for a camera shot, is sent as both FileCode and
        // FileName.
        String fileName = fileToLoad.getName();

        // Taken from the absolute path, so "/storage/x/image.jpg" gives "jpg".
        String fileExtension = ext(fileToLoad.getAbsolutePath());

        Map<String, String> stringMap = new HashMap<>();
        stringMap.put("FileType", fileType);
        stringMap.put("FileCode", fileName);
        stringMap.put("FileName", fileName);
        stringMap.put("FileExtension", fileExtension);
        HttpInfo info = HttpInfo.Builder().addParams(stringMap).setUrl(url).
                addHead("ASPXAUTH", User.getInstance().getSign()).addUploadFile("", fileToLoad.getAbsolutePath(), new ProgressCallback() {
            @Override
            public void onProgressMain(int percent, long bytesWritten, long contentLength, boolean done) {

                Log.e("uploadUserPhoto", percent + "");
            }

            @Override
            public void onResponseSync(String filePath, HttpInfo info) {
                Log.e("uploadUserPhoto", info.getRetDetail());


                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(info.getRetDetail());
                    // Type is compared as an integer here, unlike the string check in
                    // GetPhotoAlbumAdd.
                    if (jsonObject.getInt("Type") == 1) {
                        JSONObject data = jsonObject.getJSONObject("Data");
                        imageUrl = data.optString("Url");
                        // The loading dialog stays open here; the registration callbacks close it.
                        GetPhotoAlbumAdd(imageUrl,imageTitle,trainId);

                    } else {
                        jsonObject.optString("Message");
                        // A non-success Type ends the chain by closing the dialog, with no toast.
                        loadingDialog.close();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }
        }).build();


        OkHttpUtil.getDefault(this).doUploadFileAsync(info);


    }

    /**
     * Returns the text after the last slash, or null when there is none: "a/b/c.png" gives
     * "c.png".
     */
    public static String extName(String filename) {
        int index = filename.lastIndexOf("/");
        if (index == -1) {
            return null;
        }
        return filename.substring(index + 1);
    }


    /**
     * Returns the text after the last dot, or null when there is none: "photo.jpeg" gives "jpeg",
     * "photo" gives null.
     */
    public static String ext(String filename) {
        int index = filename.lastIndexOf(".");
        if (index == -1) {
            return null;
        }
        return filename.substring(index + 1);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The first option takes a photo into a fixed image.jpg under filePath, so each capture
        // overwrites the previous one.
        if (id == R.id.first) {
            // 创建File对象，用于存储拍照后的图片
            file = new File(filePath+"image.jpg");
            // Creates the folder so the camera app has a place to write the file.
            file.getParentFile().mkdirs();
            Uri imageUri;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                imageUri = FileProvider.getUriForFile(this, "com.jyzx.nnwan.fileProvider", file);
            } else {
                imageUri = Uri.fromFile(file);
            }
            Intent intent = new Intent();
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            startActivityForResult(intent, TAKE_PICTURE);

            popWindow.dismiss();
        } else if (id == R.id.second) {

            // The gallery result does not use this file; its path comes from the intent handled in
            // onActivityResult.
            file = new File(filePath+"image.jpg");

            Intent intentFromGallery = new Intent(Intent.ACTION_PICK, null);
            intentFromGallery.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");

            startActivityForResult(intentFromGallery, CHOOSE_PICTURE);

            popWindow.dismiss();

        }
    }
}
