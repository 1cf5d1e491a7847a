/*
 * Drives the camera from the SurfaceView's lifecycle: surfaceCreated keeps the holder and starts
 * the camera if the CAMERA permission is held, asking for it otherwise, and the permission answer
 * then starts it or gives up. Each preview frame goes to onPreviewFrame, and the first successful
 * decode ends the activity. Every exit the code itself takes goes through finishWith.
 * surfaceDestroyed stops and releases the camera and clears the holder, so a permission answer
 * arriving after the surface is gone does not start it.
 */
package com.example.trainclass.scan;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.example.module.common.base.BaseActivity;
import com.example.trainclass.R;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

/**
 * The QR scanner: decodes the camera's preview frames with ZXing until one holds a QR code, then
 * returns RESULT_OK with result_type 1 and the text in result_string. Without a camera (or its
 * permission) it returns result_type 0.
 */
@Route(path = "/scan/CaptureAndHistoryActivity")
public class CaptureAndHistoryActivity extends BaseActivity implements SurfaceHolder.Callback, Camera.PreviewCallback {

    /**
     * The only permission request made here, so onRequestPermissionsResult does not check the
     * code.
     */
    private static final int REQUEST_CAMERA = 1;
    /**
     * One reader serves every frame and is reset after each.
     */
    private final QRCodeReader reader = new QRCodeReader();
    private SurfaceHolder holder;
    /**
     * Null until startCamera opens it, and null again after surfaceDestroyed releases it.
     */
    private Camera camera;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_capture);
        SurfaceView captureSv = (SurfaceView) findViewById(R.id.captureSv);
        captureSv.getHolder().addCallback(this);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        this.holder = holder;
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            startCamera();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // holder is null if the surface was destroyed while the permission dialog was up; with no
        // surface to preview on, the scan ends with type 0.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED && holder != null) {
            startCamera();
        } else {
            finishWith(0, null);
        }
    }

    private void startCamera() {
        try {
            // A device without cameras ends the scan before Camera.open is tried.
            if (Camera.getNumberOfCameras() == 0) {
                finishWith(0, null);
                return;
            }
            camera = Camera.open();
            // Rotates only what is shown, for a portrait screen; frames handed to onPreviewFrame
            // keep the sensor's orientation.
            camera.setDisplayOrientation(90);
            camera.setPreviewDisplay(holder);
            camera.setPreviewCallback(this);
            camera.startPreview();
        } catch (Exception e) {
            finishWith(0, null);
        }
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        // Preview frames default to NV21, whose first width*height bytes are luminance, all
        // PlanarYUVLuminanceSource reads: a 640x480 frame gives 307,200 luminance bytes.
        Camera.Size size = camera.getParameters().getPreviewSize();
        // The crop is the whole frame, and false means the image is not mirrored.
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, size.width, size.height,
                0, 0, size.width, size.height, false);
        try {
            Result result = reader.decode(new BinaryBitmap(new HybridBinarizer(source)));
            // The callback is unhooked at once so no later frame decodes and finishes a second
            // time.
            camera.setPreviewCallback(null);
            finishWith(1, result.getText());
        } catch (ReaderException e) {
            // no code in this frame: wait for the next one
        } finally {
            reader.reset();
        }
    }

    private void finishWith(int type, String text) {
        // Failures also return RESULT_OK; callers tell them apart by result_type, 0 or 1, and
        // result_string is null for 0.
        setResult(RESULT_OK, new Intent().putExtra("result_type", type).putExtra("result_string", text));
        finish();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        this.holder = null;
        if (camera != null) {
            // The callback is removed before stopPreview and release so no frame reaches
            // onPreviewFrame with a released camera; nulling the field afterwards keeps a second
            // call from releasing again.
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }
}
