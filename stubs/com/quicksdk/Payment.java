// Stand-in for QuickSDK's billing: logs the order and answers unpaid.
package com.quicksdk;

import android.app.Activity;
import android.util.Log;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;

public class Payment {
    private static final Payment instance = new Payment();

    public static Payment getInstance() {
        return instance;
    }

    public void pay(Activity activity, OrderInfo order, GameRoleInfo roleInfo) {
        Log.i("QuickSDK", "pay " + order + " role " + roleInfo + ": unpaid");
        // Fails before pay returns; QuickSDK answers after its payment screen.
        QuickSDK.getInstance().payNotifier.onFailed(order.getCpOrderID(), "unpaid", order.getExtrasParams());
    }
}
