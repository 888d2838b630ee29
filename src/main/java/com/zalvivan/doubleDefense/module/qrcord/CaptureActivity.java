/*
 * Opens the first rear camera on a SurfaceView, feeds every preview frame to a ZXing reader, and
 * returns the first decoded text to the caller. openCamera is called from onResume, the permission
 * result and surfaceCreated, and it only proceeds once a surface exists, permission is granted and
 * no camera is open, so whichever of those events comes last starts the preview. closeCamera runs
 * on pause, on surface loss, after a decode and on setup failure, and it does nothing when no
 * camera is held, so repeated calls do nothing extra.
 */
package com.zalvivan.doubleDefense.module.qrcord;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.zalvivan.doubleDefense.R;

import java.io.IOException;
import java.util.EnumMap;
import java.util.Map;

/**
 * 扫一扫：相机预览帧交给 ZXing 解码，识别到的文字放在 "extra_string" 中以 RESULT_OK 返回
 */
public class CaptureActivity extends AppCompatActivity implements SurfaceHolder.Callback, Camera.PreviewCallback {

    private static final int REQUEST_CAMERA = 1;

    private SurfaceView mPreviewView;
    private Camera mCamera;
    private boolean mHasSurface;
    /**
     * One reader is reused for every frame; the hints set in onCreate stay on it because
     * decodeWithState does not replace them.
     */
    private final MultiFormatReader mReader = new MultiFormatReader();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_capture);
        findViewById(R.id.back_btn).setOnClickListener(v -> finish());
        mPreviewView = findViewById(R.id.preview_view);
        mPreviewView.getHolder().addCallback(this);
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        mReader.setHints(hints);
        // While the permission is missing, openCamera returns early until
        // onRequestPermissionsResult grants it; a denial finishes the activity.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        openCamera();
    }

    @Override
    protected void onPause() {
        closeCamera();
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_CAMERA) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                openCamera();
            } else {
                finish();
            }
        }
    }

    private void openCamera() {
        if (mCamera != null || !mHasSurface
                || ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        try {
            // Camera.open() returns null on devices without a back-facing camera, which finishes
            // the screen.
            mCamera = Camera.open();
            if (mCamera == null) {
                finish();
                return;
            }
            Camera.Parameters parameters = mCamera.getParameters();
            if (parameters.getSupportedFocusModes() != null
                    && parameters.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
                mCamera.setParameters(parameters);
            }
            // Rotates only the on-screen preview for portrait; the frames passed to onPreviewFrame
            // keep the sensor orientation and are decoded unrotated.
            mCamera.setDisplayOrientation(90);
            mCamera.setPreviewDisplay(mPreviewView.getHolder());
            mCamera.setPreviewCallback(this);
            mCamera.startPreview();
        } catch (IOException | RuntimeException e) {
            closeCamera();
            finish();
        }
    }

    private void closeCamera() {
        if (mCamera == null) {
            return;
        }
        // The callback is cleared before stopping so no frame is delivered to a released camera.
        mCamera.setPreviewCallback(null);
        mCamera.stopPreview();
        mCamera.release();
        mCamera = null;
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        Camera.Size size = camera.getParameters().getPreviewSize();
        // Uses the full frame with no crop and no mirroring; the first width*height bytes of the
        // default NV21 preview are the luminance plane the source reads.
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, size.width, size.height,
                0, 0, size.width, size.height, false);
        try {
            Result result = mReader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
            Intent intent = new Intent();
            intent.putExtra("extra_string", result.getText());
            setResult(RESULT_OK, intent);
            // Closing here stops further frames, so only one result is returned.
            closeCamera();
            finish();
        } catch (ReaderException e) {
            // 本帧未识别到，等待下一帧
        } finally {
            // Resetting after every frame, hit or miss, clears state the reader keeps between
            // decodeWithState calls.
            mReader.reset();
        }
    }

    @Override
    public void surfaceCreated(@NonNull SurfaceHolder holder) {
        mHasSurface = true;
        openCamera();
    }

    @Override
    public void surfaceChanged(@NonNull SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(@NonNull SurfaceHolder holder) {
        // Cleared first so a later onResume does not reopen the camera without a surface.
        mHasSurface = false;
        closeCamera();
    }
}
