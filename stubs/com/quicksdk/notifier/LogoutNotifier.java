// Stand-in for QuickSDK's LogoutNotifier: the callbacks that the game implements.
package com.quicksdk.notifier;

public interface LogoutNotifier {
    void onSuccess();
    void onFailed(String code, String error);
}
