/*
 * Answers connectivity questions from the NetworkInfo of the active network. Each check goes
 * through getActiveNetworkInfo, which gives null for a null context or a missing service, and each
 * requires a connected network before testing type or availability, so no network means false.
 * Several methods only forward to another one. getLocalIPV4Address walks the network interfaces
 * instead and needs no context.
 */
package com.belrafen.vcinemalibrary.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Enumeration;

/**
 * Network state read from the ConnectivityManager. A null context counts as no network.
 */
public class NetworkUtil {

    private static NetworkInfo getActiveNetworkInfo(Context context) {
        if (context == null) {
            return null;
        }
        // The application context is used for the service lookup, so no activity context is kept
        // by the system service.
        ConnectivityManager manager = (ConnectivityManager) context.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return null;
        }
        // Only the default network is reported; with wifi and mobile both up, the type checks see
        // only the one in use.
        return manager.getActiveNetworkInfo();
    }

    /**
     * True when some network is connected.
     */
    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        return info != null && info.isConnected();
    }

    public static boolean isConnectNetwork(Context context) {
        return isNetworkAvailable(context);
    }

    /**
     * True when a connected network is also usable.
     */
    public static boolean isNetworkValidate(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        // isAvailable can be false while connected, e.g. when the network is blocked, so this can
        // be false where isNetworkAvailable is true.
        return info != null && info.isConnected() && info.isAvailable();
    }

    /**
     * True when the connection in use is mobile data.
     */
    public static boolean isMobileConnected(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        // A connection of another type, such as ethernet, is neither mobile nor wifi, so this and
        // the wifi check both return false.
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_MOBILE;
    }

    public static boolean isOnlyMobileType(Context context) {
        return isMobileConnected(context);
    }

    /**
     * True when the connection in use is wifi.
     */
    public static boolean isNetworkConnectedByWifi(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    public static boolean isWifiDataEnable(Context context) {
        return isNetworkConnectedByWifi(context);
    }

    /**
     * First IPv4 address of an interface that is up, other than loopback; "" when none.
     */
    public static String getLocalIPV4Address() {
        try {
            Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
            // getNetworkInterfaces returns null when the device has no interfaces, hence the null
            // check.
            while (interfaces != null && interfaces.hasMoreElements()) {
                NetworkInterface networkInterface = interfaces.nextElement();
                // isUp can throw SocketException, which the catch below turns into "".
                if (!networkInterface.isUp()) {
                    continue;
                }
                Enumeration<InetAddress> addresses = networkInterface.getInetAddresses();
                while (addresses.hasMoreElements()) {
                    InetAddress address = addresses.nextElement();
                    // IPv6 addresses are skipped, and interface order decides which IPv4 address
                    // is returned when several interfaces are up.
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
