/*
 * Gathers the local IP and a DNS check result off the main thread, then hands them in a
 * NetDiagEntity to a callback on the main thread. doInBackground calls getIP and then getDNS. A
 * RuntimeException from either call blanks both values, so an entity is always returned.
 */
package com.belrafen.cinema.pad.entity.persioncenter.netdiagnosis;

import android.os.AsyncTask;

import cn.belrafen.vclog.utils.ExceptionErrorCollectManager;

import com.belrafen.cinema.pad.entity.persioncenter.NetDiagEntity;
import com.belrafen.cinema.pad.utils.Log;

public class NetDiagAsyncTask extends AsyncTask<Void, Void, NetDiagEntity> {

    private NetDiagCallback callback;

    public NetDiagAsyncTask(NetDiagCallback netDiagCallback){
        this.callback = netDiagCallback;
    }

    public String getDNS() throws RuntimeException{
        return DNS.check();
    }

    public String getIP() throws  RuntimeException{
        String []ipstr = DNS.local();
        // A null or empty array gives a null IP; only the first address is used.
        if(ipstr != null && ipstr.length >0){
            return ipstr[0];
        }
        return null;
    }




    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected NetDiagEntity doInBackground(Void... voids) {
        // If DNS.local returns nothing without throwing, ip stays null while dns still gets a
        // value.
        String ip = null;
        String dns = "";
        try {
            ip = getIP();
            dns = getDNS();
            Log.e("------------------","dns:"+dns);

        }catch(RuntimeException e){
            ExceptionErrorCollectManager.getInstance().collectError(e);
            ip = "";
            dns = "";
            e.printStackTrace();
            Log.e("------------------","RuntimeException:"+e.toString());
        }

        NetDiagEntity entity = new NetDiagEntity();
        entity.setIp(ip);
        entity.setDns(dns);
        return entity;
    }

    @Override
    protected void onPostExecute(NetDiagEntity ip) {
        if(callback != null){
            // The callback runs only when the task finished without being cancelled, because
            // AsyncTask skips onPostExecute after cancel.
            callback.getNetDiag(ip);
        }
        super.onPostExecute(ip);
    }

    public interface NetDiagCallback {
        void getNetDiag(NetDiagEntity diag);
    }
}
