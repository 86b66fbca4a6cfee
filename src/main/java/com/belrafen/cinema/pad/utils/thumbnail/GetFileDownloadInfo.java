/*
 * Downloads a file from a URL to a local path on a background thread and reports through
 * DownloadLisener whether it worked. doInBackground replaces any existing file and streams the
 * HTTP body into it. It returns false for a non-200 status, a body under 2048 bytes, or any I/O,
 * timeout or URL error. onPostExecute then passes that result to the listener on the main thread.
 */
package com.belrafen.cinema.pad.utils.thumbnail;

import android.content.Context;
import android.os.AsyncTask;

import cn.belrafen.vclog.utils.ExceptionErrorCollectManager;
import cn.belrafen.vclog.utils.BelrafenLogUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.net.URL;

public class GetFileDownloadInfo extends AsyncTask<String, Integer, Boolean> {

    /**
     * Used as both the connect timeout and the read timeout, in milliseconds.
     */
    private static final int TIMEOUT_MS = 5000;
    private String tag = GetFileDownloadInfo.class.getSimpleName();
    private Context context;
    private DownloadLisener listener = null;
    private long startTime;

    public GetFileDownloadInfo(Context context, DownloadLisener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    protected void onPreExecute() {
        startTime = System.currentTimeMillis();
    }

    /**
     * Expects params[0] to be the URL and params[1] the target file path; a missing entry throws
     * an exception that none of the catch blocks handles.
     */
    @Override
    protected Boolean doInBackground(String... params) {
        InputStream is = null;
        FileOutputStream fileOutputStream = null;
        try {
            URL url = new URL(params[0]);
            String getFilePath = params[1];
            BelrafenLogUtil.i(tag, "doInBackground ======> thumbnail保存路径：" + getFilePath);
            File file = new File(getFilePath);
            // The old file is deleted and an empty one is created before connecting. So after any
            // later failure the path holds an empty or partly written file, not the previous
            // content.
            if (file.exists()) {
                BelrafenLogUtil.i(tag, "File is Exists!!!!!!!!");
                file.delete();
            }
            file.createNewFile();

            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            // Any status other than 200, for example 304 or 404, returns false without reading the
            // body.
            final int responseCode = connection.getResponseCode();
            if (responseCode == HttpURLConnection.HTTP_OK) {
                is = connection.getInputStream();
                byte[] getData = new byte[1024];
                int filelength = 0;
                fileOutputStream = new FileOutputStream(file);
                int readbyte = 0;
                while ((readbyte = is.read(getData)) != -1) {
                    fileOutputStream.write(getData, 0, readbyte);
                    // This running byte count is checked below; for example, a 1500-byte body is
                    // written in full but still returns false because it is under 2048.
                    filelength = filelength + readbyte;
                }
                // 文件过小视为下载无效
                if (filelength < 2048) {
                    BelrafenLogUtil.i(tag, "=======> filelength < 2048");
                    return false;
                }
            } else {
                return false;
            }
        } catch (SocketTimeoutException e) {
            ExceptionErrorCollectManager.getInstance().collectError(e);
            e.printStackTrace();
            return false;
        } catch (MalformedURLException e) {
            ExceptionErrorCollectManager.getInstance().collectError(e);
            e.printStackTrace();
            return false;
        } catch (IOException e) {
            ExceptionErrorCollectManager.getInstance().collectError(e);
            e.printStackTrace();
            return false;
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    ExceptionErrorCollectManager.getInstance().collectError(e);
                    e.printStackTrace();
                }
            }
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (Exception e) {
                    ExceptionErrorCollectManager.getInstance().collectError(e);
                    e.printStackTrace();
                }
            }
        }
        return true;
    }

    @Override
    protected void onPostExecute(Boolean aBoolean) {
        // The listener is optional; with none set, the result is dropped.
        if (null != listener) {
            listener.callback(aBoolean);
        }
    }


    public interface DownloadLisener {

        void callback(boolean flag);

    }


}
