package com.game.wushuang;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.util.Log;

import com.game.PhoneInfo.APKClass;
import com.game.PhoneInfo.PhoneClass;
import com.game.collector.ReportCollector;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Plays the device, the user and the game's server around GameStart, for the tests and the start
 * example; as a rule it resets before each test and stops the collector after it.
 */
public final class GameHost extends ExternalResource {
    /**
     * Static so the rule, the tests and reset share it. Each reset replaces it.
     */
    public static ReportCollector collector;

    @Override
    protected void before() throws Exception {
        reset();
    }

    @Override
    protected void after() {
        // Stops only the current collector. A test that calls reset itself must stop the earlier
        // one first.
        collector.stop();
    }

    /** Points the report at a fresh collector and forgets the singletons that an earlier activity made. */
    public static void reset() throws Exception {
        collector = ReportCollector.start();
        // Set before any launch, so the report goes to this test's collector.
        GameStart.phoneInfoUrl = collector.url();
        for (Class<?> type : new Class<?>[]{PhoneClass.class, APKClass.class}) {
            for (Field field : type.getDeclaredFields()) {
                // Only fields typed as their own class are cleared. set(null, …) needs them to be
                // static.
                if (field.getType() == type) {
                    field.setAccessible(true);
                    field.set(null, null);
                }
            }
        }
        // Every test starts on Wi-Fi. Tests wanting no network call connect(false) after this.
        connect(true);
    }

    /** Gives the device a connected Wi-Fi network, or takes every network away. */
    public static void connect(boolean wifi) {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(wifi ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
    }

    public static GameStart launch(boolean permissionsGranted) {
        if (permissionsGranted) {
            // Without a grant, the activity's permission request stays pending for
            // answerPermissions.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        GameStart game = Robolectric.buildActivity(GameStart.class).setup().get();
        settle();
        return game;
    }

    /** Answers the activity's pending permission request as the user would, granting or refusing all. */
    public static void answerPermissions(Activity activity, int result) {
        // Takes the pending request from the queue. With none pending this is null and the next
        // line throws.
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        String[] names = request.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
        int[] results = new int[names.length];
        Arrays.fill(results, result);
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, names)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results));
    }

    /** Lets the timers of GameStart fire, then runs what they posted to the UI thread. */
    public static void settle() {
        try {
            // The timers run on their own threads, so real time must pass before the looper is
            // idled. A timer longer than 100 ms will not have fired.
            Thread.sleep(100);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static List<String> logs(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    public static String last(String tag) {
        List<String> messages = logs(tag);
        return messages.isEmpty() ? null : messages.get(messages.size() - 1);
    }

    /** Waits up to five seconds for a log line of the tag that contains the text. */
    public static String await(String tag, String text) throws InterruptedException {
        // 100 tries of 50 ms each give the five seconds.
        for (int i = 0; i < 100; i++) {
            for (String message : logs(tag)) {
                if (message.contains(text)) {
                    return message;
                }
            }
            Thread.sleep(50);
        }
        // Gives null instead of failing, so the caller decides by asserting.
        Log.w("GameHost", "no " + tag + " log with " + text);
        return null;
    }
}
