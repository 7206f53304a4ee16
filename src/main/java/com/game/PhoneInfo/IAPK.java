/*
 * Contract that APKClass fulfils: manifest lookup, URL opening and a voice start-up code.
 */
package com.game.PhoneInfo;

public interface  IAPK {
    String getJavaManifestValue(String key);
    void OpenUrl(String key);
    int initAndroidGCVoice();
}
