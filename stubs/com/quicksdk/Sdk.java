// Stand-in for QuickSDK's Sdk: init checks the product code and key, exit always succeeds,
// the lifecycle calls do nothing.
package com.quicksdk;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

public class Sdk {
    private static final Sdk instance = new Sdk();
    boolean initialised;

    public static Sdk getInstance() {
        return instance;
    }

    public void init(Activity activity, String productCode, String productKey) {
        Log.i("QuickSDK", "init " + productCode);
        initialised = !TextUtils.isEmpty(productCode) && !TextUtils.isEmpty(productKey);
        if (initialised) {
            QuickSDK.getInstance().initNotifier.onSuccess();
        } else {
            QuickSDK.getInstance().initNotifier.onFailed("-1", "product code and key are required");
        }
    }

    public void exit(Activity activity) {
        Log.i("QuickSDK", "exit");
        QuickSDK.getInstance().exitNotifier.onSuccess();
    }

    public void onCreate(Activity activity) {
    }

    public void onStart(Activity activity) {
    }

    public void onRestart(Activity activity) {
    }

    public void onPause(Activity activity) {
    }

    public void onResume(Activity activity) {
    }

    public void onStop(Activity activity) {
    }

    public void onDestroy(Activity activity) {
    }

    public void onNewIntent(Intent intent) {
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }
}
