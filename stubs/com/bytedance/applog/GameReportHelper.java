// Stand-in for AppLog's game events: logs each event.
package com.bytedance.applog;

import android.util.Log;

public class GameReportHelper {
    public static void onEventRegister(String method, boolean success) {
        Log.i("AppLog", "register " + method + " " + success);
    }

    public static void onEventPurchase(String type, String name, String id, int num, String channel, String currency,
                                       boolean success, int amount) {
        Log.i("AppLog", "purchase " + type + " " + name + " " + id + " " + num + " " + channel + " " + currency
                + " " + success + " " + amount);
    }
}
