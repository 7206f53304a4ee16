// Stand-in for AppLog's ad and level events: logs each event.
package com.bytedance.applog;

import android.util.Log;

import org.json.JSONObject;

public class WhalerGameHelper {
    /**
     * The extra object is dropped here; AppLog's helper sends its fields with the event.
     */
    public static void adShow(String adType, String adPosition, String adPositionType, JSONObject extra) {
        Log.i("AppLog", "adShow " + adType + " " + adPosition + " " + adPositionType);
    }

    public static void adShowEnd(String adType, String adPosition, String adPositionType, String result, JSONObject extra) {
        Log.i("AppLog", "adShowEnd " + adType + " " + adPosition + " " + adPositionType + " " + result);
    }

    public static void adButtonClick(String adType, String adPosition, String adPositionType, JSONObject extra) {
        Log.i("AppLog", "adButtonClick " + adType + " " + adPosition + " " + adPositionType);
    }

    public static void levelUp(int level, int exp, String method, int duration, JSONObject extra) {
        Log.i("AppLog", "levelUp " + level + " " + exp + " " + method + " " + duration);
    }
}
