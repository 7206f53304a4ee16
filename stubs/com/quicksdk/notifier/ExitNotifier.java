// Stand-in for QuickSDK's ExitNotifier: the callbacks that the game implements.
package com.quicksdk.notifier;

public interface ExitNotifier {
    void onSuccess();
    void onFailed(String code, String error);
}
