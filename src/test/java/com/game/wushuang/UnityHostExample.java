/*
 * Runs one session end to end. Device state is set first, and the splash screen starts GameStart
 * with its own intent. The user then grants permissions, and Unity's calls follow in order: login
 * first, role data before recharge, and quit last. Output is printed only after the collector's
 * report has arrived and the collector is stopped, so the final dump includes the collector's
 * line.
 */
package com.game.wushuang;

import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;

import com.game.PhoneInfo.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowStatFs;

import java.util.Arrays;
import java.util.List;

/**
 * The start: plays the Android device, the user and Unity around the app, then prints what Unity,
 * the SDKs and the collector received. Run by the README's start command, not by mvn test.
 */
@RunWith(RobolectricTestRunner.class)
public class UnityHostExample {
    @Test
    public void playUnity() throws Exception {
        // There is no GameHost rule here, so reset runs by hand and the collector is stopped
        // explicitly at the end.
        GameHost.reset();
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 262144, 131072, 131072);
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 524288, 262144, 262144);
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        memory.availMem = 1893580800L;
        ActivityManager activityManager = (ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE);
        shadowOf(activityManager).setMemoryInfo(memory);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        GameHost.settle();
        Intent next = shadowOf(splash).getNextStartedActivity();
        // GameStart is built from the intent the splash actually started, as the system would do.
        GameStart game = Robolectric.buildActivity(GameStart.class, next).setup().get();
        // Permissions were never granted, so GameStart has asked for them, and this grants every
        // requested one.
        GameHost.answerPermissions(game, PackageManager.PERMISSION_GRANTED);

        game.sdkDoLogin();
        // Type 2 reports role creation. It comes before recharge, which takes its role fields from
        // this data.
        game.submitRoleData("1", "S1", "r1001", "Hero", 12, 1700000000L, 500, 3, "Guild", 7, 2);
        game.recharge(600, 1001L, "item60", "60 元宝", "Hero", "", "1", "com-60", 0, 6, "", "1", "S1");
        game.showRewordAd("reward=gold");
        game.showBannerAd();
        GameHost.settle();
        System.out.println("getPhoneInfo: " + game.getPhoneInfo());
        System.out.println("getNetwork: " + game.getNetwork() + ", getUUID: " + game.getUUID() + ", isEmulator: " + game.isEmulator());
        System.out.println("storage: external " + game.getAvailableExternalMemorySize() + " of " + game.getTotalExternalMemorySize()
                + ", internal " + game.getAvailableInternalMemorySize() + " of " + game.getTotalInternalMemorySize()
                + ", available memory " + game.getAvailMemory());
        System.out.println("manifest unityplayer.SkipPermissionsDialog: " + game.getJavaManifestValue("unityplayer.SkipPermissionsDialog"));
        // Called on the test's own thread, which Robolectric treats as the main thread, so no
        // settle loop is needed here.
        System.out.println("CheckAgeMethod: " + game.CheckAgeMethod(game));
        game.QuitGame();
        AlertDialog quit = ShadowAlertDialog.getLatestAlertDialog();
        quit.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        GameHost.settle();
        System.out.println("quit: GameStart finishing = " + game.isFinishing());
        // Waiting for channelID= makes sure the collector has logged the report before it is
        // stopped and the logs are printed.
        GameHost.await("Collector", "channelID=");
        GameHost.collector.stop();

        System.out.println("== what Unity, the SDKs and the collector received");
        List<String> tags = Arrays.asList("Unity", "QuickSDK", "AnyThink", "AppLog", "Collector");
        // Only the five tags listed are printed, in log order; the framework's and GameHost's own
        // lines are left out.
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            if (tags.contains(item.tag)) {
                System.out.println(item.tag + ": " + item.msg);
            }
        }
    }
}
