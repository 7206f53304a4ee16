/*
 * Shows the QuickSdk splash screen in landscape on a white background, then opens GameStart when
 * the splash ends.
 */
package com.game.PhoneInfo;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;

import com.game.wushuang.GameStart;
import com.quicksdk.QuickSdkSplashActivity;

public class SplashActivity extends QuickSdkSplashActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //设置横屏
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    @Override
    public void onSplashStop() {
        //闪屏结束后,需要启动的Activity.
        System.out.println("闪屏跳转到MainActivity");
        Intent intent = new Intent(SplashActivity.this, GameStart.class);
        startActivity(intent);
        // finish() removes the splash from the back stack, so pressing Back in GameStart does not
        // return to it.
        finish();
    }

    @Override
    public int getBackgroundColor() {
        //闪屏的背景颜色.
        return Color.WHITE;
    }
}
