// Stand-in for the AppLog analytics SDK: logs every call; calls before init are taken too.
package com.bytedance.applog;

import android.content.Context;
import android.util.Log;

public class AppLog {
    public static void init(Context context, InitConfig config) {
        Log.i("AppLog", "init " + config);
    }

    public static void setUserUniqueID(String id) {
        Log.i("AppLog", "setUserUniqueID " + id);
    }

    public static void onPause(Context context) {
        Log.i("AppLog", "onPause");
    }

    public static void onResume(Context context) {
        Log.i("AppLog", "onResume");
    }
}
