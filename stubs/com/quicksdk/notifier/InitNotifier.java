// Stand-in for QuickSDK's InitNotifier: the callbacks that the game implements.
package com.quicksdk.notifier;

public interface InitNotifier {
    void onSuccess();
    void onFailed(String code, String error);
}
