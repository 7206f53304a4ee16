// Stand-in for QuickSDK's Extend: the stand-in channel and its real-name check (function 105)
// for the signed-in guest.
package com.quicksdk;

import android.app.Activity;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public class Extend {
    private static final Extend instance = new Extend();
    private static final int CHANNEL_TYPE = 9999;
    private static final int REAL_NAME = 105;

    public static Extend getInstance() {
        return instance;
    }

    public int getChannelType() {
        return CHANNEL_TYPE;
    }

    public boolean isFunctionSupported(int functionType) {
        return functionType == REAL_NAME;
    }

    public void callFunctionWithParamsCallBack(Activity activity, int functionType, BaseCallBack callBack) {
        Log.i("QuickSDK", "callFunction " + functionType);
        if (functionType != REAL_NAME || User.getInstance().signedIn == null) {
            callBack.onFailed("unsupported or not signed in");
            return;
        }
        try {
            JSONObject json = new JSONObject();
            json.put("uid", User.getInstance().signedIn.getUID());
            // Age and real-name status are fixed values here; QuickSDK's check reports the
            // player's actual verification result.
            json.put("age", 0);
            json.put("realName", false);
            json.put("resumeGame", true);
            json.put("other", "");
            callBack.onSuccess(json);
        } catch (JSONException e) {
            callBack.onFailed(e.getMessage());
        }
    }
}
