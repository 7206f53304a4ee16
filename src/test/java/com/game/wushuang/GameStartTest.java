package com.game.wushuang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GameStartTest {
    @Before
    public void setUp() throws Exception {
        GameHost.reset();
    }

    @After
    public void tearDown() {
        GameHost.collector.stop();
    }

    @Test
    public void startWithPermissionInitialisesSdksAndAds() {
        GameHost.launch(true);
        assertEquals("TotalManager.OnSdkCallback: {\"type\":\"init\",\"code\":0}", GameHost.last("Unity"));
        assertTrue(GameHost.logs("AppLog").get(0).startsWith("init "));
    }
}
