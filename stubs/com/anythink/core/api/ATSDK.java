// Stand-in for the AnyThink (TopOn) ad SDK's entry point: logs what it is handed.
package com.anythink.core.api;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

public class ATSDK {
    public static void init(Context context, String appId, String appKey) {
        Log.i("AnyThink", "init " + appId + " " + context.getClass().getName());
    }

    public static void setNetworkLogDebug(boolean debug) {
        Log.i("AnyThink", "setNetworkLogDebug " + debug);
    }

    public static String getSDKVersionName() {
        // Fixed text here; the real SDK returns its version name.
        return "stand-in";
    }

    public static void integrationChecking(Context context) {
        Log.i("AnyThink", "integrationChecking");
    }

    public static boolean isCnSDK() {
        return true;
    }

    /** Ads load only over a connected network. */
    public static boolean isNetworkConnected(Context context) {
        NetworkInfo network = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return network != null && network.isConnected();
    }
}
