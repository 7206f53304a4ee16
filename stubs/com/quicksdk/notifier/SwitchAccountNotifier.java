// Stand-in for QuickSDK's SwitchAccountNotifier: the callbacks that the game implements.
package com.quicksdk.notifier;

import com.quicksdk.entity.UserInfo;

public interface SwitchAccountNotifier {
    void onSuccess(UserInfo userInfo);
    void onFailed(String code, String error);
    void onCancel();
}
