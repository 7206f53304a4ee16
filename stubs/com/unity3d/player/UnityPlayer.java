// Stand-in for the Unity engine: UnitySendMessage logs the message that the game object would get.
package com.unity3d.player;

import android.util.Log;

public class UnityPlayer {
    /**
     * Unity calls the named method on the named scene object. This stub only logs, so a misspelt
     * object or method name goes unnoticed.
     */
    public static void UnitySendMessage(String gameObject, String method, String message) {
        Log.i("Unity", gameObject + "." + method + ": " + message);
    }
}
