/*
 * Opens the default camera once the SurfaceView's surface exists, previews onto it and receives
 * every preview frame. Frames are decoded one at a time on a single background thread: the
 * decoding flag drops frames that arrive meanwhile, and the finished flag stops work after a
 * result or a cancel. The first decoded text is posted back to the UI thread, returned with
 * RESULT_OK, and the activity finishes. The camera is released when the surface is destroyed, when
 * pausing while finishing, and in onDestroy.
 */
package com.belrafen.cinema.pad.zxing.app;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import cn.belrafen.vclog.utils.BelrafenLogUtil;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.Collections;
import java.util.EnumMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 扫描二维码：相机预览的每一帧交给 ZXing 识别，识别出的文字以 SCAN_RESULT 返回给调用方（RESULT_OK）；
 * 相机不可用时以 RESULT_CANCELED 结束
 */
public class CaptureActivity extends Activity implements SurfaceHolder.Callback, Camera.PreviewCallback {

    private static final String TAG = "CaptureActivity";

    /**
     * Intent extra key the caller reads the decoded text with.
     */
    public static final String SCAN_RESULT = "SCAN_RESULT";

    /**
     * Used only from decodeExecutor's one thread, so decodes never overlap on it.
     */
    private final MultiFormatReader reader = new MultiFormatReader();
    private final ExecutorService decodeExecutor = Executors.newSingleThreadExecutor();

    private Camera camera;
    /**
     * Both flags are written and read on different threads, hence volatile.
     */
    private volatile boolean decoding = false;
    private volatile boolean finished = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Limits decoding to QR codes and reads their text as UTF-8; decodeWithState reuses these
        // hints for every frame.
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, Collections.singletonList(BarcodeFormat.QR_CODE));
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        reader.setHints(hints);

        SurfaceView surfaceView = new SurfaceView(this);
        setContentView(surfaceView);
        // The camera is opened in surfaceCreated, since the preview needs a ready surface.
        surfaceView.getHolder().addCallback(this);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            camera = Camera.open();
            if (camera == null) {
                cancelScan();
                return;
            }
            camera.setPreviewDisplay(holder);
            camera.setPreviewCallback(this);
            camera.startPreview();
        } catch (Exception e) {
            // Any failure while opening or starting the preview ends the scan as cancelled.
            BelrafenLogUtil.e(TAG, "open camera failed: " + e.getMessage());
            cancelScan();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Without its surface the preview cannot continue, so the camera is freed here.
        releaseCamera();
    }

    @Override
    public void onPreviewFrame(final byte[] data, Camera camera) {
        // A frame is dropped while another is being decoded, after the scan ended, or when there
        // is no data.
        if (decoding || finished || data == null) {
            return;
        }
        // Read here so the background thread never touches the camera.
        final Camera.Size size = camera.getParameters().getPreviewSize();
        // Set before handing off, so frames arriving during the decode are skipped.
        decoding = true;
        decodeExecutor.execute(new Runnable() {
            @Override
            public void run() {
                final String text = decode(data, size.width, size.height);
                // Cleared even on failure so the next frame gets a try; a second success posted
                // before finishing is discarded by deliverResult.
                decoding = false;
                if (text != null) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            deliverResult(text);
                        }
                    });
                }
            }
        });
    }

    /**
     * 识别一帧 NV21 预览图，识别不出时为 null
     */
    private String decode(byte[] data, int width, int height) {
        try {
            // The whole frame is the crop area; only the luminance plane at the start of the NV21
            // buffer is read, not mirrored.
            PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
            Result result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
            return result.getText();
        } catch (Exception e) {
            // No code found or a read error both give null, meaning try the next frame.
            return null;
        } finally {
            // Runs after every attempt so no state carries into the next frame.
            reader.reset();
        }
    }

    private void deliverResult(String text) {
        // Guards against a second result posted before the first finished the activity.
        if (finished) {
            return;
        }
        finished = true;
        Intent intent = new Intent();
        intent.putExtra(SCAN_RESULT, text);
        setResult(RESULT_OK, intent);
        finish();
    }

    private void cancelScan() {
        finished = true;
        setResult(RESULT_CANCELED);
        finish();
    }

    private void releaseCamera() {
        if (camera != null) {
            // The callback is removed first so no frame arrives during release; nulling camera
            // makes repeat calls from the three release paths no-ops.
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // When only paused, not finishing, surfaceDestroyed does the release.
        if (isFinishing()) {
            releaseCamera();
        }
    }

    @Override
    protected void onDestroy() {
        releaseCamera();
        // shutdownNow drops queued decodes and interrupts a running one.
        decodeExecutor.shutdownNow();
        super.onDestroy();
    }
}
