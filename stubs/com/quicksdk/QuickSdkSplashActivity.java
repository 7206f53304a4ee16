// Stand-in for QuickSDK's splash screen: shows the background colour, then ends the splash.
package com.quicksdk;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public abstract class QuickSdkSplashActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View splash = new View(this);
        splash.setBackgroundColor(getBackgroundColor());
        setContentView(splash);
        // Stops on the next main-loop turn; QuickSDK's splash shows its image first.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                onSplashStop();
            }
        });
    }

    public abstract void onSplashStop();

    public abstract int getBackgroundColor();
}
