/*
 * Answers connectivity questions from the active network that ConnectivityManager reports, and
 * finds a local IPv4 address by walking the network interfaces. Both connectivity checks go
 * through activeNetwork, which gives null when the service or the active network is absent, and
 * both then report false.
 */
package cn.belrafen.vclog.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Enumeration;

/**
 * 网络状态
 */
public class NetworkUtil {

    private static NetworkInfo activeNetwork(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager == null ? null : manager.getActiveNetworkInfo();
    }

    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = activeNetwork(context);
        // Connected of any type counts here, so mobile data returns true.
        return info != null && info.isConnected();
    }

    public static boolean isWifi(Context context) {
        NetworkInfo info = activeNetwork(context);
        // Wi-Fi needs the connection and TYPE_WIFI together; a connected mobile network returns
        // false here.
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /**
     * 第一个非回环 IPv4 地址，没有时为空字符串
     */
    public static String getLocalIPV4Address() {
        try {
            Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
            // Interfaces and their addresses are checked in the order the platform lists them, so
            // with several up, the first match in that order wins; IPv6 addresses are skipped.
            while (interfaces != null && interfaces.hasMoreElements()) {
                Enumeration<InetAddress> addresses = interfaces.nextElement().getInetAddresses();
                while (addresses.hasMoreElements()) {
                    InetAddress address = addresses.nextElement();
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            // Failures such as a SocketException from enumeration are printed and fall through to
            // the empty result.
            e.printStackTrace();
        }
        return "";
    }
}
