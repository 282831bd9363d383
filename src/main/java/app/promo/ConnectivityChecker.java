package app.promo;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class ConnectivityChecker {
    public NetworkInfo mobileInfo, wifiInfo;
    public ConnectivityManager connectivityManager;

    /**
     * True if either wifi or mobile reports connected; a null NetworkInfo, for an absent network
     * type, counts as not connected, and any exception gives false.
     */
    public Boolean isOnline(Context cont) {
        try {
            connectivityManager=(ConnectivityManager) cont.getSystemService(Context.CONNECTIVITY_SERVICE);
            wifiInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            mobileInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            if ((wifiInfo != null && wifiInfo.isConnected()) || (mobileInfo != null && mobileInfo.isConnected())) {
                return true;
            }
            else return false;
        } catch (Exception e) {
            System.out.println("CheckConnectivity Exception: " + e.getMessage());
        }
        return false;
    }

    /**
     * Callers append a handler path and query string to this base.
     */
    public static String getBaseUrl()
    {
        return "http://quiz.example/ques/";
    }
}
