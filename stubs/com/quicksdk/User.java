// Stand-in for QuickSDK's User: login signs in a fresh guest once the SDK is initialised,
// logout signs out, the role is logged.
package com.quicksdk;

import android.app.Activity;
import android.util.Log;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.UserInfo;

import java.util.UUID;

public class User {
    private static final User instance = new User();
    UserInfo signedIn;

    public static User getInstance() {
        return instance;
    }

    public void login(Activity activity) {
        if (!Sdk.getInstance().initialised) {
            Log.i("QuickSDK", "login refused: the SDK is not initialised");
            QuickSDK.getInstance().loginNotifier.onFailed("-1", "not initialised");
            return;
        }
        // Every login gives a new random UID, so no account survives a re-login; a real channel
        // returns the player's own account.
        signedIn = new UserInfo("guest-" + UUID.randomUUID(), UUID.randomUUID().toString());
        Log.i("QuickSDK", "login " + signedIn.getUID());
        QuickSDK.getInstance().loginNotifier.onSuccess(signedIn);
    }

    public void logout(Activity activity) {
        Log.i("QuickSDK", "logout " + (signedIn == null ? "" : signedIn.getUID()));
        signedIn = null;
        QuickSDK.getInstance().logoutNotifier.onSuccess();
    }

    public void setGameRoleInfo(Activity activity, GameRoleInfo roleInfo, boolean isCreateRole) {
        Log.i("QuickSDK", "setGameRoleInfo create=" + isCreateRole + " " + roleInfo);
    }
}
