package com.game.PhoneInfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Environment;

import com.game.wushuang.GameHost;
import com.game.wushuang.GameStart;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowStatFs;

@RunWith(RobolectricTestRunner.class)
public class PhoneClassTest {
    @Rule
    public final GameHost host = new GameHost();

    @Test
    public void deviceQueriesAnswerFromTheDevice() {
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100, 60, 50);
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 300, 40, 30);
        GameStart game = GameHost.launch(true);
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        memory.availMem = 1893580800L;
        shadowOf((ActivityManager) game.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memory);

        assertEquals("1893580800", game.getAvailMemory());
        assertEquals("WIFI", game.getNetwork());
        assertEquals(100L * ShadowStatFs.BLOCK_SIZE, game.getTotalExternalMemorySize());
        assertEquals(50L * ShadowStatFs.BLOCK_SIZE, game.getAvailableExternalMemorySize());
        assertEquals(300L * ShadowStatFs.BLOCK_SIZE, game.getTotalInternalMemorySize());
        assertEquals(30L * ShadowStatFs.BLOCK_SIZE, game.getAvailableInternalMemorySize());
        // The test device has no light sensor, which counts as an emulator.
        assertTrue(game.isEmulator());
        String info = game.getPhoneInfo();
        assertTrue(info, info.startsWith("uuid=" + game.getUUID() + "&brand=robolectric&model=robolectric&release=15&sdk=35&memoryfree=1893580800&"));
        assertTrue(info, info.endsWith("&networktype=WIFI&imei=&imsi=abc&channelID=5"));
    }

    @Test
    public void uuidStaysTheSameAfterARestart() throws Exception {
        String uuid = GameHost.launch(true).getUUID();
        assertNotNull(uuid);
        GameHost.collector.stop();
        GameHost.reset();
        GameStart restarted = GameHost.launch(true);
        assertEquals(uuid, restarted.getUUID());
        assertEquals(uuid, restarted.getUUID());
    }

    @Test
    public void reportReachesTheCollector() throws Exception {
        GameStart game = GameHost.launch(true);
        String received = GameHost.await("Collector", "channelID=5");
        assertNotNull(received);
        assertTrue(received, received.startsWith("GET uuid=" + game.getUUID() + "&brand=robolectric&"));
    }
}
