package com.common.view.library.blurbehind;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

/**
 * Takes a blurred picture of the current screen, for the next screen to show behind itself. The
 * screen is captured at once (so the activity may finish right after execute) and blurred off
 * the main thread.
 */
public class BlurBehind {

    private static final int SCALE_DOWN = 8;

    private static final int BLUR_RADIUS = 6;

    private static BlurBehind mInstance;

    private final Handler mHandler = new Handler(Looper.getMainLooper());

    private Bitmap mBlurredBitmap;

    public static synchronized BlurBehind getInstance() {
        if (mInstance == null) {
            mInstance = new BlurBehind();
        }
        return mInstance;
    }

    public void execute(Activity activity, final OnBlurCompleteListener listener) {
        final Bitmap screen = capture(activity);
        new Thread(new Runnable() {
            @Override
            public void run() {
                final Bitmap blurred = screen == null ? null : blur(screen);
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mBlurredBitmap = blurred;
                        if (listener != null) {
                            listener.onBlurComplete();
                        }
                    }
                });
            }
        }, "BlurBehind").start();
    }

    /**
     * The decor view drawn at 1/SCALE_DOWN of its size, null before it is laid out.
     */
    private static Bitmap capture(Activity activity) {
        View decorView = activity.getWindow().getDecorView();
        int width = decorView.getWidth() / SCALE_DOWN;
        int height = decorView.getHeight() / SCALE_DOWN;
        if (width <= 0 || height <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.scale(1f / SCALE_DOWN, 1f / SCALE_DOWN);
        decorView.draw(canvas);
        return bitmap;
    }

    /**
     * Box blur, one horizontal and one vertical pass.
     */
    private static Bitmap blur(Bitmap source) {
        int width = source.getWidth();
        int height = source.getHeight();
        int[] pixels = new int[width * height];
        source.getPixels(pixels, 0, width, 0, 0, width, height);
        int[] temp = new int[pixels.length];
        boxPass(pixels, temp, width, height, 1, width);
        boxPass(temp, pixels, height, width, width, 1);
        source.setPixels(pixels, 0, width, 0, 0, width, height);
        return source;
    }

    /**
     * Averages each pixel with BLUR_RADIUS neighbours on each side along one direction: lines
     * lines of length pixels, step apart inside a line and lineStep apart between lines.
     */
    private static void boxPass(int[] in, int[] out, int length, int lines, int step, int lineStep) {
        for (int line = 0; line < lines; line++) {
            int base = line * lineStep;
            for (int i = 0; i < length; i++) {
                int a = 0, r = 0, g = 0, b = 0, count = 0;
                for (int k = Math.max(0, i - BLUR_RADIUS); k <= Math.min(length - 1, i + BLUR_RADIUS); k++) {
                    int color = in[base + k * step];
                    a += color >>> 24;
                    r += (color >> 16) & 0xff;
                    g += (color >> 8) & 0xff;
                    b += color & 0xff;
                    count++;
                }
                out[base + i * step] = ((a / count) << 24) | ((r / count) << 16) | ((g / count) << 8) | (b / count);
            }
        }
    }
}
