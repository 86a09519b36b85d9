/*
 * Answers two connectivity questions from system services: whether any mobile, Wi-Fi or WiMAX
 * network reports connected, and whether Wi-Fi has a usable access point. Neither method keeps
 * state between calls.
 */
package com.lg.smartinverterpayback.awhp.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.util.Log;

public class WifiSetting {
    private static final String TAG = "WifiSetting";

    /**
     * A network type whose info is null counts as not connected, so the result is true as soon as
     * any one of the three reports connected.
     */
    public static boolean checkNetworkState(Context ctx) {
        ConnectivityManager connectManager;
        NetworkInfo mobile;
        NetworkInfo wifi;
        NetworkInfo wimax;

        connectManager = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);

        mobile = connectManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        wifi = connectManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        wimax = connectManager.getNetworkInfo(ConnectivityManager.TYPE_WIMAX);

        boolean tobile_state = false;
        boolean wifi_state = false;
        boolean wimax_state = false;

        if (mobile != null) {
            tobile_state = mobile.isConnected();
        }

        if (wifi != null) {
            wifi_state = wifi.isConnected();
        }

        if (wimax != null) {
            wimax_state = wimax.isConnected();
        }

        if (tobile_state || wifi_state || wimax_state) {
            // network connection
            return true;
        } else {
            // not network connection
            return false;
        }
    }

    /**
     * Decides from the access point BSSID alone rather than from network state.
     */
    public static boolean isWifiConnected(Context context) {
        boolean wifiConnected = true;
        WifiManager mWifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = mWifiManager.getConnectionInfo();
        String wifiState = info.getBSSID();
        Log.d(TAG, "wifi state : " + wifiState);
        // A null BSSID or the all-zero address compared here counts as not connected; any other
        // value counts as connected.
        if (wifiState != null) {
            if (wifiState.equals("00:00:00:00:00:00")) {
                wifiConnected = false;
            }
        } else {
            wifiConnected = false;
        }
        return wifiConnected;
    }
}
