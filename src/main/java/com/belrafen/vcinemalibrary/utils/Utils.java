/*
 * Static Android helpers for checking whether the camera can be opened, checking and requesting
 * runtime permissions, rejecting rapid repeat clicks and rotating bitmaps. The click check keeps
 * one static timestamp that every caller shares, so a click anywhere can make the next click
 * elsewhere count as fast.
 */
package com.belrafen.vcinemalibrary.utils;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.hardware.Camera;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

public class Utils {

    /**
     * Set at class load, so the first click within outTime of the class loading is treated as a
     * fast click.
     */
    private static long lastClickTime = System.currentTimeMillis();


    /******************权限 start**************************************/

    //要申请权限的字符串
    private static String[] PERMISSIONS_CAMERA_AND_STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA,
    };


    //检测照相机是否被占用
    public static boolean cameraIsCanUse() {
        boolean isCanUse = true;
        Camera mCamera = null;
        try {
            // Camera.open throws when the camera is held by another app or is not permitted; the
            // parameter round-trip also forces a failure on devices that open a camera they cannot
            // configure.
            mCamera = Camera.open();
            Camera.Parameters mParameters = mCamera.getParameters();
            mCamera.setParameters(mParameters);
        } catch (Exception e) {
            isCanUse = false;
        }
        // Released whether or not setParameters succeeded, so this check never leaves the camera
        // held.
        if (mCamera != null) {
            try {
                mCamera.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return isCanUse;
    }

    //检测需要用到的照相机权限
    public static boolean isCameraPermission(Activity context, int REQUEST_EXTERNAL_STORAGE) {
        // Below API 23, permissions are granted at install time, so no runtime check is needed.
        if (Build.VERSION.SDK_INT >= 23) {
            int storagePermission = ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            int cameraPermission = ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA);
            if (storagePermission != PackageManager.PERMISSION_GRANTED || cameraPermission != PackageManager.PERMISSION_GRANTED) {
                // The request is asynchronous: the answer arrives in the activity's
                // permission-result callback with REQUEST_EXTERNAL_STORAGE as its code, and false
                // is returned right away.
                ActivityCompat.requestPermissions(
                        context,
                        PERMISSIONS_CAMERA_AND_STORAGE,
                        REQUEST_EXTERNAL_STORAGE
                );
                return false;
            } else {
                return true;
            }
        }
        return true;
    }

    //判断权限是否已授予
    public static boolean isGranted(final Activity activity, final String permission) {
        // Before Marshmallow this is always true, because permissions cannot be denied at runtime.
        return !isMarshmallow() || isGranted_(activity, permission);
    }

    private static boolean isMarshmallow() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    private static boolean isGranted_(final Activity activity, final String permission) {
        return ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
    }


    /**
     * 是否为快速点击
     *
     * @param outTime 毫秒
     * @return：是否为快速点击
     */
    public static boolean isFastDoubleClick(int outTime) {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        // A fast click does not update lastClickTime, so the window is measured from the last
        // accepted click; with outTime 500, clicks at 0, 300 and 600 ms give false, true, false. A
        // zero or negative gap, such as after a clock change, is not treated as fast.
        if (0 < timeD && timeD < outTime) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    /**
     * 旋转
     */
    public static Bitmap rotate(Bitmap bmp, int degrees) {
        // A rotation of 0 or a null bitmap returns the argument unchanged.
        if (degrees != 0 && bmp != null) {
            Matrix m = new Matrix();
            m.setRotate(degrees, (float) bmp.getWidth() / 2.0F, (float) bmp.getHeight() / 2.0F);

            try {
                Bitmap bit = Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(), bmp.getHeight(), m, true);
                // createBitmap can return the source itself; the source is recycled only when a
                // new bitmap was produced, so callers must use the return value, not the original.
                if (bmp != bit) {
                    bmp.recycle();
                    bmp = bit;
                }
            } catch (OutOfMemoryError e) {
                // On OutOfMemoryError the original bitmap is returned unrotated.
                e.printStackTrace();
            }
        }

        return bmp;
    }


}
