/*
 * Singleton hub for network state. NetBroadCastReceiver calls nowNetIsMobile, nowNetIsWifi and
 * netChange, and each call is forwarded, on the caller's thread and in registration order, to
 * every NetObserver in the list. The class also answers direct queries about the active network:
 * whether one is usable, its type as a string code, and the wifi name. It reads
 * ConnectivityManager or WifiManager on each query and keeps no network state of its own.
 */
package com.belrafen.vcinemalibrary.pumpkin_network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;

import com.belrafen.vcinemalibrary.base.BaseApplication;
import com.belrafen.vcinemalibrary.singleton.PumpkinManager;

import java.util.ArrayList;
import java.util.List;

public class PumpkinNetObserved implements NetObserved {

    /**
     * String codes returned by getNowNetType. NONE also covers connected networks that are neither
     * wifi nor mobile.
     */
    public static final String WIFI = "1";
    public static final String MOBILE = "0";
    public static final String NONE = "-1";

    private List<NetObserver> netObserverList = new ArrayList<>();
    private static PumpkinNetObserved instance;

    private PumpkinNetObserved() {

    }

    /**
     * Created on the first call and kept for the life of the process.
     */
    public static PumpkinNetObserved getInstance() {
        if (instance == null) {
            instance = new PumpkinNetObserved();
        }
        return instance;
    }

    @Override
    public void addNetObserver(NetObserver observer) {
        // Null is ignored, and an observer already in the list (by equals) is not added again, so
        // each observer is notified once per event.
        if (observer != null) {
            if (!netObserverList.contains(observer)) {
                netObserverList.add(observer);
            }
        }
    }
    /**
     * 判断是否有网络
     *
     * @return
     */
    public  boolean netWorkIsAvailable() {
        ConnectivityManager connectivity = (ConnectivityManager) BaseApplication.getContext().
                getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivity == null) {
            return false;
        }
        NetworkInfo info = connectivity.getActiveNetworkInfo();
        // All four checks must pass, so an active network that is still connecting counts as
        // unavailable.
        return info != null && info.isConnected() && info.getState() == NetworkInfo.State.CONNECTED && info.isAvailable();
    }

    /**
     * 获得当前连接的Wifi名称
     *
     * @return
     */
    public  String getNowConnectWifiName() {
        String ssid = "";
        // This branch is taken on API 27 and on API 29 and above. Only API 27 reads a name, from
        // the active network's extra info, so on 29+ the result stays the empty string. API 26 and
        // below, and API 28, use WifiManager instead.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O && Build.VERSION.SDK_INT != Build.VERSION_CODES.P) {

            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O_MR1) {
                ConnectivityManager connManager = (ConnectivityManager) BaseApplication.getContext().
                        getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo network = connManager.getActiveNetworkInfo();
                if (network != null && network.isConnected()) {
                    if (network.getExtraInfo() != null) {
                        ssid = network.getExtraInfo().replace("\"", "");
                    }
                }
            }
        } else {
            WifiManager wifiManager = (WifiManager) BaseApplication.getContext().
                    getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                ssid = wifiInfo.getSSID();
            } else {
                // From KitKat on, the SSID comes wrapped in double quotes, which are stripped
                // here: "abc" becomes abc.
                ssid = wifiInfo.getSSID().replace("\"", "");
            }
        }
        return ssid;

    }


    /**
     * 获得当前连接网络的类型
     *
     * @return
     */
    public  String getNowNetType() {
        // Uses PumpkinManager.mContext, unlike the other queries, which go through
        // BaseApplication.
        ConnectivityManager manager = (ConnectivityManager) PumpkinManager.mContext.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        //判断网络
        if (manager == null) {
            return NONE;
        }
        NetworkInfo activeNetwork = manager.getActiveNetworkInfo();
        if (activeNetwork != null && NetworkInfo.State.CONNECTED == activeNetwork.getState() && activeNetwork.isAvailable()) {
            if (activeNetwork.isConnected()) {
                if (activeNetwork.getType() == ConnectivityManager.TYPE_WIFI) {  //连接wifi
                    return WIFI;
                } else if (activeNetwork.getType() == ConnectivityManager.TYPE_MOBILE) {   //连接流量
                    return MOBILE;
                }
            }
        }
        return NONE;
    }


    public void nowNetIsMobile() {
        for (int i = 0; i < netObserverList.size(); i++) {
            netObserverList.get(i).nowNetIsMobile();
        }
    }

    public void nowNetIsWifi() {
        for (int i = 0; i < netObserverList.size(); i++) {
            netObserverList.get(i).nowNetIsWifi();
        }
    }


    public void netChange(boolean netState) {
        for (int i = 0; i < netObserverList.size(); i++) {
            netObserverList.get(i).netChange(netState);
        }
    }

    @Override
    public void removeNetObserver(NetObserver observer) {
        if (observer == null) {
            return;
        }
        // Removes one occurrence matched by equals; an observer not in the list leaves it
        // unchanged.
        netObserverList.remove(observer);
    }

    /**
     * Drops every observer; the singleton instance is kept and observers can be added again.
     */
    public void release(){
        netObserverList.clear();
        netObserverList = new ArrayList<>();
    }
}
