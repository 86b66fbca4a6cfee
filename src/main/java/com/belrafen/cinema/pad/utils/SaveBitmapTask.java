/*
 * Writes a bitmap as a JPEG into the public DCIM directory and asks the media scanner to index it.
 * It then posts the outcome back to the UI thread for the page. The success flag turns false if
 * the directory cannot be created or the write throws.
 */
package com.belrafen.cinema.pad.utils;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;

import cn.belrafen.vclog.utils.BelrafenLogUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.util.UUID;

class SaveBitmapTask implements Runnable {
    final BaseJavaScriptInterface jsInterface;
    final Bitmap bitmap;

    SaveBitmapTask(BaseJavaScriptInterface jsInterface, Bitmap bitmap) {
        this.jsInterface = jsInterface;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        boolean success = true;
        // The name is JPEG_down plus a random UUID, so each saved image gets its own file.
        String fileName = "JPEG_down" + UUID.randomUUID() + ".jpg";
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM) + "");

        if (!file.exists()) {
            // If the directory cannot be created, nothing is written and no scan is broadcast, but
            // the failure is still reported below.
            success = file.mkdirs();
        }
        if (success) {
            File imageFile = new File(file, fileName);
            String path = imageFile.getAbsolutePath();
            try {
                FileOutputStream out = new FileOutputStream(imageFile);
                // Quality 100 is the highest JPEG setting.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                out.close();
            } catch (Exception e) {
                BelrafenLogUtil.d(BaseJavaScriptInterface.getTag(), String.valueOf(e));
                success = false;
            }
            // Reached even after a failed write, so the scan request is sent for the path either
            // way.
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            Uri uri = Uri.fromFile(new File(path));
            intent.setData(uri);
            jsInterface.activity.sendBroadcast(intent);//这个广播的目的就是更新图库，发了这个广播进入相册就可以找到你保存的图片了！，记得要传你更新的file哦
        }
        jsInterface.activity.runOnUiThread(new ImageDownloadCompleteTask(this, success));

    }
}
