package com.belrafen.cinema.pad.utils;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 本地文件工具
 */
public class LocalUtils {

    /**
     * 把 assets 下 assetPath（"" 为根目录）中的文件按目录结构复制到 destDir
     */
    public static void copyFilesFromAssets(Context context, String assetPath, String destDir) {
        try {
            String[] names = context.getAssets().list(assetPath);
            if (names != null && names.length > 0) {
                File dir = new File(destDir);
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                for (String name : names) {
                    String child = assetPath.isEmpty() ? name : assetPath + "/" + name;
                    copyFilesFromAssets(context, child, new File(dir, name).getAbsolutePath());
                }
            } else if (!assetPath.isEmpty()) {
                copyFile(context, assetPath, new File(destDir));
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private static void copyFile(Context context, String assetPath, File dest) throws IOException {
        File parent = dest.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        InputStream is = null;
        OutputStream os = null;
        try {
            is = context.getAssets().open(assetPath);
            os = new FileOutputStream(dest);
            byte[] buffer = new byte[8192];
            int len;
            while ((len = is.read(buffer)) != -1) {
                os.write(buffer, 0, len);
            }
            os.flush();
        } finally {
            if (is != null) {
                is.close();
            }
            if (os != null) {
                os.close();
            }
        }
    }
}
