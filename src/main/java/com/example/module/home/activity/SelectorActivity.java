/*
 * Lets the user pick images and returns local copies of them. onCreate launches the system chooser
 * once. onActivityResult gathers one URI or many, and copy streams each into a new file in the
 * cache directory. The result is RESULT_OK with the list of file paths, or no result at all when
 * the user cancels or any copy fails.
 */
package com.example.module.home.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.MimeTypeMap;

import com.example.module.common.utils.ToastUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 选择图片: lets the user pick images with the device's picker, copies each into the app's cache
 * and answers RESULT_OK with their file paths as the string list extra "list".
 */
public class SelectorActivity extends Activity {

    private static final int REQUEST_PICK = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the activity is recreated, the chooser is already open, so it is launched only on
        // the first creation.
        if (savedInstanceState == null) {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            // EXTRA_ALLOW_MULTIPLE lets a picker return several images through ClipData; a single
            // pick arrives in getData.
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
            startActivityForResult(Intent.createChooser(intent, "选择图片"), REQUEST_PICK);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelling, or a result with no data, finishes without setResult, so the caller gets
        // RESULT_CANCELED.
        if (resultCode != RESULT_OK || data == null) {
            finish();
            return;
        }
        List<Uri> uris = new ArrayList<>();
        // ClipData is checked first because multi-select results arrive there; getData is used
        // only when there is no ClipData.
        if (data.getClipData() != null) {
            for (int i = 0; i < data.getClipData().getItemCount(); i++) {
                uris.add(data.getClipData().getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        ArrayList<String> list = new ArrayList<>();
        try {
            for (int i = 0; i < uris.size(); i++) {
                // The index is part of the file name, so copies made within the same millisecond
                // still get distinct names, for example select_T_0.png and select_T_1.png.
                list.add(copy(uris.get(i), i));
            }
        } catch (IOException e) {
            ToastUtils.showShortToast("图片读取失败");
            finish();
            return;
        }
        setResult(RESULT_OK, new Intent().putStringArrayListExtra("list", list));
        finish();
    }

    private String copy(Uri uri, int index) throws IOException {
        String ext = MimeTypeMap.getSingleton().getExtensionFromMimeType(getContentResolver().getType(uri));
        // The extension follows the content's MIME type, so image/png gives ".png"; when no
        // extension is found, ".jpg" is used.
        File file = new File(getCacheDir(), "select_" + System.currentTimeMillis() + "_" + index + "." + (ext == null ? "jpg" : ext));
        InputStream in = getContentResolver().openInputStream(uri);
        OutputStream out = new FileOutputStream(file);
        byte[] buffer = new byte[8192];
        // read returns -1 at the end of the stream; the > 0 test also ends the loop on that value.
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        in.close();
        out.close();
        return file.getAbsolutePath();
    }
}
