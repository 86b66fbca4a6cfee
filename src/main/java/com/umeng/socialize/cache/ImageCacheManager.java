/*
 * Creates and reads image cache files in an umeng_cache folder whose parent depends on the Android
 * version and on external storage. One eagerly built instance keeps the app cache path as a
 * fallback parent. createImageFile resolves the folder through getImageCacheDir, names the file
 * from the current time, and returns a freshly created empty file. readFileBytes loads a whole
 * file into memory.
 */
package com.umeng.socialize.cache;

import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import com.umeng.socialize.utils.ContextUtil;
import com.umeng.socialize.utils.DefaultClass;
import com.umeng.socialize.utils.SLog;
import com.umeng.socialize.utils.SocializeUtils;
import com.umeng.socialize.utils.UmengText;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class ImageCacheManager {

    /**
     * Stays empty if the canonical path lookup fails; getImageCacheDir then skips this fallback.
     */
    private String mCacheDir = "";
    /**
     * Built at class load, so ContextUtil must already hold a context when this class is first
     * used.
     */
    private static ImageCacheManager instance = new ImageCacheManager();

    private ImageCacheManager(){
        try {
            mCacheDir = ContextUtil.getContext().getCacheDir().getCanonicalPath();
        } catch (IOException e) {
            SLog.error(e);
        }
    }

    public static ImageCacheManager getInstance(){
        return instance == null ? new ImageCacheManager() : instance;
    }

    public File createImageFile() throws IOException {
        // Two calls in the same millisecond produce the same name, so the second call deletes and
        // recreates the first caller's file.
        File image = new File(getImageCacheDir(),  generateFileName());
        if(image.exists()){
            image.delete();
        }
        image.createNewFile();
        return image;
    }

    /**
     * @描述：获取图片缓存目录
     */
    public  File getImageCacheDir() throws IOException {
        String path;
        // From Android Q on, the app-specific external files directory is used and the external
        // storage root is not consulted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            path = ContextUtil.getContext().getExternalFilesDir(null).getPath();
        } else {

            if (Environment.getExternalStorageDirectory()!=null
                && !TextUtils.isEmpty(Environment.getExternalStorageDirectory().getCanonicalPath())){
                path=Environment.getExternalStorageDirectory().getCanonicalPath(); //SD卡根目录路径
                //取SD卡路径
            }else if (!TextUtils.isEmpty(mCacheDir)){
                SLog.E(UmengText.CACHE.SD_NOT_FOUNT);
                path = mCacheDir;
            }else{
                SLog.E(UmengText.CACHE.SD_NOT_FOUNT);
                // Last fallback, used when neither the storage root nor the cache path is usable.
                path = DefaultClass.getString();
            }
        }
        // mkdirs also creates any missing parent folders.
        File file=new File(path+"/umeng_cache/");
        if(!file.exists()){
            file.mkdirs();
        }
        return file;

    }

    public String generateFileName(){
        // Hex digest of the millisecond clock as text plus a .jpg suffix, so names repeat only
        // within the same millisecond.
        return SocializeUtils.hexdigest(String.valueOf(System.currentTimeMillis())) + ".jpg";
    }

    public byte[] readFileBytes(File file) {
        FileInputStream fis = null;
        ByteArrayOutputStream ops =  null;
        try {
            fis = new FileInputStream(file);
            ops = new ByteArrayOutputStream();
            byte[] bytes = new byte[1024*4];//每次读取4kb的数据
            int n = 0;//每次读取的字节数
            // A 10,000-byte file is read as 4,096, 4,096 and 1,808 bytes; then read returns -1 and
            // the loop ends.
            while((n=fis.read(bytes)) != -1){
                ops.write(bytes,0,n);
            }
            return ops.toByteArray();
        } catch (Throwable e) {
            SLog.error(UmengText.IMAGE.READ_IMAGE_ERROR, e);
            return DefaultClass.getBytes();
        } finally {
            // Both streams are closed here on success and on failure; a close failure is logged,
            // not rethrown.
            try {
                if(null != fis){
                    fis.close();
                }
                if(null != ops){
                    ops.close();
                }
            } catch (IOException e) {
                SLog.error(UmengText.IMAGE.CLOSE, e);
            }
        }
    }
}
