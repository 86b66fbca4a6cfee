/*
 * Measures how long one HTTP download takes and how many bytes it yields, off the main thread, and
 * hands the outcome to a listener on the main thread. onPreExecute creates the FileDonwloadInfo
 * record and takes the start time. doInBackground fills in the URL, the success flag, the failure
 * cause, the byte count and the elapsed time. onPostExecute passes the record to the listener. The
 * task's String result is always null, so the outcome travels only through the mFileDownloadInfo
 * field.
 */
package com.belrafen.cinema.pad.entity.persioncenter.netdiagnosis;

import android.content.Context;
import android.os.AsyncTask;

import cn.belrafen.vclog.utils.ExceptionErrorCollectManager;

import com.belrafen.cinema.pad.utils.NetworkUtils;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

public class GetFileDownloadInfo extends AsyncTask<String,Integer,String> {




    /**
     * May be null; then the finished record is built but never delivered.
     */
    private DownloadLisener mLisener=null;


    private Context mContext;
    /**
     * Written in doInBackground and read in onPostExecute; AsyncTask runs these in that order, so
     * the listener sees the completed record.
     */
    private FileDonwloadInfo mFileDownloadInfo=null;
    private long startTime;
    public GetFileDownloadInfo(Context mContext,DownloadLisener lisener){
        this.mContext=mContext;
        this.mLisener=lisener;
    }
    @Override
    protected void onPreExecute() {
        mFileDownloadInfo=new FileDonwloadInfo();

        // Taken before the connection opens, so the measured time covers connecting, waiting for
        // the response and reading the body.
        startTime=System.currentTimeMillis();
    }
    /**
     * 5000 ms, applied separately to connecting and to each read, so a slow but steady download
     * can run well past five seconds in total.
     */
    private static final int TIME_OUT=5*1000;//这个是超时时间
    @Override
    protected String doInBackground(String... params) {
        InputStream is =null; //返回的网络输入流
        try {

            // Only the first argument is read; any further arguments are ignored.
            URL url = new URL(params[0]);//第一个参数为网络地址
            // Recorded before connecting, so a failed attempt still reports which address it
            // tried.
            mFileDownloadInfo.setDownloadFileUrl(url.toString());
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();//获取连接对象
            conn.setConnectTimeout(TIME_OUT);//设置连接超时
            conn.setReadTimeout(TIME_OUT);//设置读取超时

            // Only status 200 counts as success; a 404, for example, is recorded as a failure with
            // cause "ResponseCode:404".
            if (conn.getResponseCode()==200) {//如果连接响应码为200，连接成功
                is=conn.getInputStream();//获取网络输入流



                // Counts the bytes actually read rather than trusting a length header; reads of
                // 1024, 1024 and 500 bytes give 2548.
                int total=0;//计算的是下载的文件大小
                int lnu;
                byte[] buffer = new byte[1024];
                // The body is discarded and only counted; read returns -1 at the end of the
                // stream.
                while (-1 != (lnu = is.read(buffer))) {
                    total += lnu;


                }

                mFileDownloadInfo.setDownloadSuccess(true);
                mFileDownloadInfo.setFileLength(total);
                // Elapsed time since onPreExecute; a start of 1000 and an end of 3500 give 2500
                // ms.
                long endTime = System.currentTimeMillis();

                mFileDownloadInfo.setFileDownloadUseTime(endTime-startTime);
            }else{
                mFileDownloadInfo.setDownloadSuccess(false);
                mFileDownloadInfo.setCauseOfFailure("ResponseCode:"+conn.getResponseCode());
            }


        } catch (SocketTimeoutException e) {
            ExceptionErrorCollectManager.getInstance().collectError(e);
            mFileDownloadInfo.setDownloadSuccess(false);
            mFileDownloadInfo.setCauseOfFailure("SocketTimeoutException!");
        } catch (MalformedURLException e) {
            ExceptionErrorCollectManager.getInstance().collectError(e);
            mFileDownloadInfo.setDownloadSuccess(false);
            mFileDownloadInfo.setCauseOfFailure("MalformedURLException!");
        }catch (IOException e) {
            ExceptionErrorCollectManager.getInstance().collectError(e);
            mFileDownloadInfo.setDownloadSuccess(false);
            mFileDownloadInfo.setCauseOfFailure("IOException!");
        } finally {
            // The stream is only opened after a 200 response, so on other paths there is nothing
            // to close.
            if(is!=null){
                try {
                    is.close();
                } catch (IOException e) {
                    ExceptionErrorCollectManager.getInstance().collectError(e);
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    @Override
    protected void onPostExecute(String result) {
        // If the task was cancelled, AsyncTask skips onPostExecute, so the listener is not told.
        if(mLisener!=null){
            mLisener.callback(mFileDownloadInfo);
        }

    }





    public interface DownloadLisener{
        void callback(FileDonwloadInfo info);
    }






    /**
     * The defaults of empty strings, false and 0 keep toMap and toString free of nulls unless a
     * setter is given null.
     */
    public static class FileDonwloadInfo{
        private  String downloadFileUrl="";
        private  boolean isDownloadSuccess=false;
        private String causeOfFailure="";
        private long fileLength=0;
        private long fileDownloadUseTime=0;
        public FileDonwloadInfo(){

        }

        /**
         * 创建报文的函数
         * @return 返回map
         */
        public Map<String,Object> toMap(){
            // The keys match the field names; NetDiagUtils stores this map as the
            // "fileDownloadInfo" entry of a CDN result.
            Map<String,Object> map=new HashMap<>();
            map.put("downloadFileUrl",downloadFileUrl);
            map.put("isDownloadSuccess",isDownloadSuccess);
            map.put("causeOfFailure",causeOfFailure);
            map.put("fileLength",fileLength);
            map.put("fileDownloadUseTime",fileDownloadUseTime);

            return map;
        }

        public String getCauseOfFailure() {
            return causeOfFailure;
        }

        public String getDownloadFileUrl() {
            return downloadFileUrl;
        }

        public long getFileDownloadUseTime() {
            return fileDownloadUseTime;
        }

        public long getFileLength() {
            return fileLength;
        }

        public boolean isDownloadSuccess() {
            return isDownloadSuccess;
        }

        public void setCauseOfFailure(String causeOfFailure) {
            this.causeOfFailure = causeOfFailure;
        }

        public void setDownloadFileUrl(String downloadFileUrl) {
            this.downloadFileUrl = downloadFileUrl;
        }

        public void setDownloadSuccess(boolean downloadSuccess) {
            isDownloadSuccess = downloadSuccess;
        }

        public void setFileDownloadUseTime(long fileDownloadUseTime) {
            this.fileDownloadUseTime = fileDownloadUseTime;
        }

        public void setFileLength(long fileLength) {
            this.fileLength = fileLength;
        }

        @Override
        public String toString(){

            StringBuilder msg=new StringBuilder();
               msg.append("文件路径："+downloadFileUrl+"\n");
              msg.append("是否下载成功："+(isDownloadSuccess?"下载成功\n":"下载失败 \n"));
                // The failure cause is printed only for failed downloads; the size is formatted by
                // NetworkUtils.getPrintSize and the time is printed in milliseconds.
                if(!isDownloadSuccess){
                    msg.append("下载失败原因："+causeOfFailure+"\n");
                }

                msg.append("文件大小："+NetworkUtils.getPrintSize(fileLength)+"\n");
                msg.append("下载文件用时："+fileDownloadUseTime+"毫秒\n");
            return msg.toString();
        }
    }
}
