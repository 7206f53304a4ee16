// Stand-in for QuickSDK's LoginNotifier: the callbacks that the game implements.
package com.quicksdk.notifier;

import com.quicksdk.entity.UserInfo;

public interface LoginNotifier {
    void onSuccess(UserInfo userInfo);
    void onCancel();
    void onFailed(String code, String error);
}
