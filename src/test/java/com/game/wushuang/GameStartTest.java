/*
 * Drives GameStart's bridge methods as Unity would call them. It checks what each SDK received by
 * reading the lines logged under the Unity, QuickSDK, AnyThink and AppLog tags. GameHost's rule
 * gives each test a fresh collector, cleared singletons and Wi-Fi. Tests then launch with or
 * without granted permissions, answer dialogs, toggle the network or settle the main looper before
 * asserting. ShadowLog.clear appears where an earlier identical line would otherwise satisfy
 * last().
 */
package com.game.wushuang;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.anythink.banner.api.ATBannerView;
import com.quicksdk.QuickSDK;
import com.quicksdk.entity.UserInfo;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class GameStartTest {
    /**
     * Unity gets this message once SDK init succeeds. Several tests also use it to show that
     * nothing newer reached Unity.
     */
    private static final String INIT = "TotalManager.OnSdkCallback: {\"type\":\"init\",\"code\":0}";
    private static final String LOGOUT = "TotalManager.OnSdkCallback: {\"type\":\"logout\",\"code\":0}";

    @Rule
    public final GameHost host = new GameHost();

    private static JSONObject lastUnityJson() throws Exception {
        String message = GameHost.last("Unity");
        // Parses from the first brace of the newest Unity line. With no Unity line, message is
        // null and this throws NullPointerException; a line without a brace makes substring(-1)
        // throw.
        return new JSONObject(message.substring(message.indexOf('{')));
    }

    private static ATBannerView banner(GameStart game) {
        ViewGroup content = game.findViewById(android.R.id.content);
        // Looks only at direct children of the content view, so the result is null until a banner
        // view has been added there.
        for (int i = 0; i < content.getChildCount(); i++) {
            if (content.getChildAt(i) instanceof ATBannerView) {
                return (ATBannerView) content.getChildAt(i);
            }
        }
        return null;
    }

    private static int count(String tag, String text) {
        int found = 0;
        for (String message : GameHost.logs(tag)) {
            // A message counts once, however often the text appears in it.
            found += message.contains(text) ? 1 : 0;
        }
        return found;
    }

    @Test
    public void startWithPermissionInitialisesSdksAndAds() {
        GameStart game = GameHost.launch(true);
        assertEquals(INIT, GameHost.last("Unity"));
        assertTrue(GameHost.logs("AppLog").contains("init {appId=YOUR_APPLOG_APP_ID, channel=YOUR_CHANNEL, uriConfig=0, logger=true, enablePlay=true, abEnable=true, autoStart=true}"));
        assertTrue(GameHost.logs("AnyThink").contains("reward load YOUR_REWARD_PLACEMENT_ID"));
        assertEquals(Gravity.BOTTOM, ((FrameLayout.LayoutParams) banner(game).getLayoutParams()).gravity);
    }

    @Test
    public void missingPermissionAsksForStorageAndRefusalAsksAgainUntilDontAskAgain() {
        GameStart game = GameHost.launch(false);
        // Without granted permissions, only storage is requested at first, and Unity hears nothing
        // until the request is answered.
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, shadowOf(game).getLastRequestedPermission().requestedPermissions);
        assertNull(GameHost.last("Unity"));

        // Rationale true marks a plain refusal, so the denial below leads to a second request that
        // also asks for SYSTEM_ALERT_WINDOW.
        shadowOf(game.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE, true);
        GameHost.answerPermissions(game, PackageManager.PERMISSION_DENIED);
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.SYSTEM_ALERT_WINDOW},
                shadowOf(game).getLastRequestedPermission().requestedPermissions);
        assertNull(GameHost.last("Unity"));

        GameHost.answerPermissions(game, PackageManager.PERMISSION_GRANTED);
        assertEquals(INIT, GameHost.last("Unity"));

        GameStart refused = GameHost.launch(false);
        // Rationale false after a denial is the don't-ask-again case, where init must go ahead
        // with no further request. The log is cleared first so the INIT checked below comes from
        // this activity, not the first.
        shadowOf(refused.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE, false);
        ShadowLog.clear();
        GameHost.answerPermissions(refused, PackageManager.PERMISSION_DENIED);
        assertEquals(INIT, GameHost.last("Unity"));
        assertNull(shadowOf(refused).getNextStartedActivityForResult());
    }

    @Test
    public void loginSendsTheUserToUnity() throws Exception {
        GameStart game = GameHost.launch(true);
        game.sdkDoLogin();
        JSONObject login = lastUnityJson();
        assertEquals("login", login.getString("type"));
        assertEquals(0, login.getInt("code"));
        // A guest login gives an id starting with guest-, a non-empty token and sdkLoginParam
        // 9999, and the same id becomes AppLog's user.
        assertTrue(login.getString("id").startsWith("guest-"));
        assertFalse(login.getString("token").isEmpty());
        assertEquals("9999", login.getString("sdkLoginParam"));
        assertEquals("setUserUniqueID " + login.getString("id"), GameHost.last("AppLog"));
    }

    @Test
    public void loginAfterFailedInitSendsCodeOne() {
        GameStart game = GameHost.launch(false);
        // The product code is emptied before the permission answer, so init runs with it and
        // fails. A later login then reports code 1 instead of a user.
        game._productCode = "";
        GameHost.answerPermissions(game, PackageManager.PERMISSION_GRANTED);
        game.sdkDoLogin();
        assertEquals("TotalManager.OnSdkCallback: {\"type\":\"login\",\"code\":1}", GameHost.last("Unity"));
    }

    @Test
    public void logoutAndAccountSwitchTellUnityAndClearTheUser() {
        GameStart game = GameHost.launch(true);
        game.sdkDoLogin();
        game.exitSDK();
        assertEquals(LOGOUT, GameHost.last("Unity"));
        // exitSDK tells Unity of the logout and also clears AppLog's user id.
        assertEquals("setUserUniqueID null", GameHost.last("AppLog"));

        ShadowLog.clear();
        game.SdkLoginOut();
        assertEquals(LOGOUT, GameHost.last("Unity"));

        ShadowLog.clear();
        // A switch notice without a user is ignored. One with a user counts as a logout of the old
        // account and clears AppLog's user, as exitSDK does.
        QuickSDK.getInstance().getSwitchAccountNotifier().onSuccess(null);
        assertNull(GameHost.last("Unity"));
        QuickSDK.getInstance().getSwitchAccountNotifier().onSuccess(new UserInfo("other", "token"));
        assertEquals(LOGOUT, GameHost.last("Unity"));
        assertEquals("setUserUniqueID null", GameHost.last("AppLog"));
    }

    @Test
    public void roleDataReachesTheSdkAndTypesTwoAndFourReportEvents() {
        GameStart game = GameHost.launch(true);
        ShadowLog.clear();
        // The arguments run server id, server name, role id, role name, level, creation time,
        // balance, vip and party, then two ints. The last int picks the report kind: 1 only
        // updates the role with create=false and logs nothing to AppLog, which the clear above
        // makes checkable.
        game.submitRoleData("1", "S1", "r1", "Hero", 10, 1700000000L, 500, 3, "Guild", 7, 1);
        assertEquals("setGameRoleInfo create=false {serverID=1, serverName=S1, roleID=r1, roleName=Hero, level=10, vip=3, balance=500, party=Guild, created=1700000000}",
                GameHost.last("QuickSDK"));
        assertTrue(GameHost.logs("AppLog").isEmpty());

        game.submitRoleData("1", "S1", "r1", "Hero", 10, 1700000000L, 500, 3, "Guild", 7, 2);
        assertTrue(GameHost.last("QuickSDK").startsWith("setGameRoleInfo create=true {serverID=1"));
        assertEquals("register wechat true", GameHost.last("AppLog"));

        game.submitRoleData("1", "S1", "r1", "Hero", 11, 1700000000L, 500, 3, "Guild", 7, 4);
        // Type 4 is a level-up: the new level 11 reaches AppLog and no second create=true is sent.
        assertEquals(1, count("QuickSDK", "create=true"));
        assertEquals("levelUp 11 0  0", GameHost.last("AppLog"));
    }

    @Test
    public void rechargeBuildsTheOrderFromTypeAndProductWithTheRole() {
        GameStart game = GameHost.launch(true);
        game.submitRoleData("1", "S1", "r1", "Hero", 10, 1700000000L, 500, 3, "Guild", 7, 1);
        // The role from submitRoleData fills the pay's role fields, except roleID, which takes the
        // second argument, 42. "com-60" gives goodsID 60 and the extras, 6 becomes amount 6.0, and
        // count 65 is a tenth of the 650 passed first.
        assertTrue(game.recharge(650, 42L, "item7", "desc", "Hero", "", "1", "com-60", 0, 6, "", "1", "S1"));
        String pay = GameHost.last("QuickSDK");
        // The order id is the product string, a dash and a run of digits, so it is matched by
        // pattern rather than equality.
        assertTrue(pay, pay.matches("pay \\{cpOrderID=com-60-\\d+, goodsName=元宝, count=65, amount=6.0, goodsID=60, extras=com-60, desc=desc\\} "
                + "role \\{serverID=1, serverName=S1, roleID=42, roleName=Hero, level=10, vip=3, balance=500, party=Guild, created=1700000000\\}: unpaid"));
        assertEquals("purchase 元宝 item7 60 6 wechat ¥ true 6", GameHost.last("AppLog"));
    }

    @Test
    public void quitAsksFirstAndOnlyConfirmFinishes() {
        GameStart game = GameHost.launch(true);
        game.QuitGame();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("退出", shadowOf(dialog).getTitle().toString());
        // Cancelling leaves the activity running; settle lets any posted work run before that is
        // checked.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        GameHost.settle();
        assertFalse(game.isFinishing());

        // Back is consumed and opens a fresh quit dialog instead of closing at once.
        assertTrue(game.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        AlertDialog backDialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(backDialog != dialog && backDialog.isShowing());
        backDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        GameHost.settle();
        // Confirming both sends exit to QuickSDK and finishes the activity.
        assertEquals("exit", GameHost.last("QuickSDK"));
        assertTrue(game.isFinishing());
    }

    @Test
    public void rewardedAdSendsTheParamsToUnity() {
        GameStart game = GameHost.launch(true);
        game.showRewordAd("gold=10");
        assertEquals("TotalManager.OnAdSdkCallback: gold=10", GameHost.last("Unity"));
    }

    @Test
    public void rewardedAdWithNoAdReadyLoadsInsteadOfShowing() {
        // With no network at launch, the first reward load fails, so nothing is ready when the
        // network comes back.
        GameHost.connect(false);
        GameStart game = GameHost.launch(true);
        GameHost.connect(true);
        game.showRewordAd("first");
        // The first show finds no ad, so Unity still holds INIT and a new reward load starts
        // instead. The second show plays the ad that load produced.
        assertEquals(INIT, GameHost.last("Unity"));
        assertEquals("reward load YOUR_REWARD_PLACEMENT_ID", GameHost.last("AnyThink"));
        game.showRewordAd("second");
        assertEquals("TotalManager.OnAdSdkCallback: second", GameHost.last("Unity"));
    }

    @Test
    public void bannerLoadsOnceThenHidesAndShowsAgain() {
        GameStart game = GameHost.launch(true);
        // The banner answers its load through post, so settle must run before AppLog can see the
        // show.
        game.showBannerAd();
        GameHost.settle();
        assertEquals("adShow Banner  ", GameHost.last("AppLog"));
        game.hideBannerAd();
        GameHost.settle();
        assertEquals(View.GONE, banner(game).getVisibility());
        game.showBannerAd();
        GameHost.settle();
        assertEquals(View.VISIBLE, banner(game).getVisibility());
        assertEquals(1, count("AnyThink", "banner load"));
    }

    @Test
    public void failedBannerLoadLetsTheNextShowLoadAgain() {
        GameHost.connect(false);
        GameStart game = GameHost.launch(true);
        game.showBannerAd();
        GameHost.settle();
        assertEquals("adShowEnd Banner   fail", GameHost.last("AppLog"));
        GameHost.connect(true);
        game.showBannerAd();
        GameHost.settle();
        // A failed load does not count as loaded, so the next show loads again, making two loads
        // in all.
        assertEquals(2, count("AnyThink", "banner load"));
        assertEquals("adShow Banner  ", GameHost.last("AppLog"));
    }

    @Test
    public void realNameCheckReturnsTheChannelJson() throws Exception {
        GameStart game = GameHost.launch(true);
        game.sdkDoLogin();
        String uid = lastUnityJson().getString("id");
        JSONObject check = (JSONObject) game.CheckAgeMethod(game);
        assertNotNull(check);
        assertEquals(uid, check.getString("uid"));
        assertEquals(0, check.getInt("age"));
        assertTrue(check.getBoolean("resumeGame"));

        // Unity calls from its own thread; the answer must wait for the UI thread's lookup.
        final Object[] fromUnity = {null};
        // Robolectric runs main-looper work only when idled. This loop therefore keeps settling
        // until the caller thread has its answer; without it, that thread would wait forever.
        Thread unity = new Thread(() -> fromUnity[0] = game.CheckAgeMethod(game));
        unity.start();
        while (unity.isAlive()) {
            GameHost.settle();
        }
        // Compared as text because JSONObject has no value equality.
        assertEquals(check.toString(), String.valueOf(fromUnity[0]));
    }

    @Test
    public void manifestValueComesFromTheApplicationMetaData() {
        GameStart game = GameHost.launch(true);
        assertEquals("true", game.getJavaManifestValue("unityplayer.SkipPermissionsDialog"));
        // A missing meta-data key gives an empty string, not null.
        assertEquals("", game.getJavaManifestValue("absent.key"));
    }

    @Test
    public void openUrlStartsAViewIntent() {
        GameStart game = GameHost.launch(true);
        game.OpenUrl("https://example.com/news");
        Intent intent = shadowOf(game).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(Uri.parse("https://example.com/news"), intent.getData());
    }
}
