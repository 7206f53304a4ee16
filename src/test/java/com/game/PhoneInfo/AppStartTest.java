/*
 * Checks app start under Robolectric. The manifest's application class must set up the ad SDK
 * before any activity runs. The splash screen must show white in landscape, then hand over to
 * GameStart and finish itself.
 */
package com.game.PhoneInfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;

import com.game.wushuang.GameHost;
import com.game.wushuang.GameStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    @Test
    public void applicationFromTheManifestInitialisesTheAdSdk() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
        // ATSDK.init logs the app id and then the class name of the context it receives, so this
        // first AnyThink entry shows init was given the application object itself.
        assertEquals("init YOUR_TOPON_APP_ID com.game.PhoneInfo.MyApplication", GameHost.logs("AnyThink").get(0));
    }

    @Test
    public void splashShowsWhiteInLandscapeThenOpensTheGame() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // settle sleeps and then runs the main looper's queue, so a posted or timed hand-over has
        // happened before the started intent is read.
        GameHost.settle();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, splash.getRequestedOrientation());
        ViewGroup content = splash.findViewById(android.R.id.content);
        assertEquals(0xFFFFFFFF, ((ColorDrawable) content.getChildAt(0).getBackground()).getColor());
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(GameStart.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }
}
