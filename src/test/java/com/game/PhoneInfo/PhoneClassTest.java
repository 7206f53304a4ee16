/*
 * Checks the device queries that GameStart answers and the report string built from them. Each
 * test starts from GameHost's reset and sets device state through Robolectric shadows before
 * launching. It then compares single answers and the query string from getPhoneInfo. The last test
 * reads that string back from the collector's log.
 */
package com.game.PhoneInfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.telephony.TelephonyManager;

import com.game.wushuang.GameHost;
import com.game.wushuang.GameStart;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowStatFs;

@RunWith(RobolectricTestRunner.class)
public class PhoneClassTest {
    @Rule
    public final GameHost host = new GameHost();

    @Test
    public void deviceQueriesAnswerFromTheDevice() {
        // registerStats takes the block count, free blocks and available blocks. With 100, 60 and
        // 50, the sizes expected below are 100 and 50 blocks, so the size methods read the total
        // and available counts and never the 60 free blocks.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100, 60, 50);
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 300, 40, 30);
        GameStart game = GameHost.launch(true);
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        memory.availMem = 1893580800L;
        shadowOf((ActivityManager) game.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memory);

        // Available memory comes back as the plain byte count in a string, with no unit or
        // formatting.
        assertEquals("1893580800", game.getAvailMemory());
        assertEquals("WIFI", game.getNetwork());
        assertEquals(100L * ShadowStatFs.BLOCK_SIZE, game.getTotalExternalMemorySize());
        assertEquals(50L * ShadowStatFs.BLOCK_SIZE, game.getAvailableExternalMemorySize());
        assertEquals(300L * ShadowStatFs.BLOCK_SIZE, game.getTotalInternalMemorySize());
        assertEquals(30L * ShadowStatFs.BLOCK_SIZE, game.getAvailableInternalMemorySize());
        // The test device has no light sensor, which counts as an emulator.
        assertTrue(game.isEmulator());
        String info = game.getPhoneInfo();
        // The report is a query string in a fixed field order. Brand, model, release and sdk are
        // Robolectric's Build values for SDK 35, and the uuid must equal getUUID.
        assertTrue(info, info.startsWith("uuid=" + game.getUUID() + "&brand=robolectric&model=robolectric&release=15&sdk=35&memoryfree=1893580800&"));
        assertTrue(info, info.endsWith("&networktype=WIFI&imei=&imsi=abc&channelID=5"));
    }

    @Test
    public void realPhoneOnMobileDataIsNoEmulatorAndReportsItsNetwork() {
        // The fingerprint, the Build.UNKNOWN serial, a light sensor, an operator name and an
        // activity that resolves the dial intent are set together so that isEmulator answers false
        // here.
        ShadowBuild.setFingerprint("Xiaomi/umi/umi:13/TKQ1/V14:user/release-keys");
        ShadowBuild.setSerial(Build.UNKNOWN);
        Context context = RuntimeEnvironment.getApplication();
        shadowOf((SensorManager) context.getSystemService(Context.SENSOR_SERVICE)).addSensor(ShadowSensor.newInstance(Sensor.TYPE_LIGHT));
        shadowOf((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).setNetworkOperatorName("CMCC");
        Intent dial = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:12345678910"));
        ResolveInfo dialer = new ResolveInfo();
        dialer.activityInfo = new ActivityInfo();
        dialer.activityInfo.packageName = "com.android.dialer";
        dialer.activityInfo.name = "DialtactsActivity";
        shadowOf(context.getPackageManager()).addResolveInfoForIntent(dial, dialer);
        // This is a connected mobile network with subtype 0, which TelephonyManager names
        // NETWORK_TYPE_UNKNOWN. getNetwork is therefore expected to report UNKNOWN instead of
        // WIFI.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));

        GameStart game = GameHost.launch(true);
        assertFalse(game.isEmulator());
        assertEquals("UNKNOWN", game.getNetwork());
        assertTrue(game.getPhoneInfo().contains("&networktype=UNKNOWN&"));
    }

    @Test
    public void uuidStaysTheSameAfterARestart() throws Exception {
        String uuid = GameHost.launch(true).getUUID();
        assertNotNull(uuid);
        // reset starts a new collector, so the old one is stopped first. reset also nulls the
        // static PhoneClass and APKClass instances, so the second launch rebuilds them and an
        // equal uuid must come from what was stored, not from a cached object.
        GameHost.collector.stop();
        GameHost.reset();
        GameStart restarted = GameHost.launch(true);
        assertEquals(uuid, restarted.getUUID());
        assertEquals(uuid, restarted.getUUID());
    }

    @Test
    public void reportReachesTheCollector() throws Exception {
        GameStart game = GameHost.launch(true);
        // await polls the Collector log for up to five seconds and gives null on timeout, which
        // the next line turns into a failure.
        String received = GameHost.await("Collector", "channelID=5");
        assertNotNull(received);
        // The collector logs the request as GET followed by the report, so the text starts with
        // the same uuid and brand fields as getPhoneInfo.
        assertTrue(received, received.startsWith("GET uuid=" + game.getUUID() + "&brand=robolectric&"));
    }
}
