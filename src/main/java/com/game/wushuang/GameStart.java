/*
 * Hosts the Unity game activity and connects it to the QuickSDK channel SDK, to ATRewardVideoAd
 * and ATBannerView ads, and to AppLog analytics. onCreate sends a device report, forwards creation
 * to Sdk and registers the QuickSDK notifiers. It then checks permissions, and Sdk and AppLog are
 * initialised only once permissions are settled; ads are set up in the same call. The SDKAPI
 * methods start login, logout, role submission, payment and device queries. Results go back as
 * JSON strings through UnitySendMessage to TotalManager. Role fields cached by submitRoleData feed
 * later recharge orders.
 */
package com.game.wushuang;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.anythink.banner.api.ATBannerExListener;
import com.anythink.banner.api.ATBannerView;
import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATNetworkConfirmInfo;
import com.anythink.core.api.AdError;
import com.anythink.rewardvideo.api.ATRewardVideoAd;
import com.anythink.rewardvideo.api.ATRewardVideoExListener;
import com.bytedance.applog.AppLog;
import com.bytedance.applog.GameReportHelper;
import com.bytedance.applog.ILogger;
import com.bytedance.applog.InitConfig;
import com.bytedance.applog.WhalerGameHelper;
import com.game.PhoneInfo.APKClass;
import com.game.PhoneInfo.PhoneClass;
import com.game.PhoneInfo.SDKAPI;
import com.quicksdk.BaseCallBack;
import com.quicksdk.Extend;
import com.quicksdk.Payment;
import com.quicksdk.QuickSDK;
import com.quicksdk.Sdk;
import com.quicksdk.User;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;
import com.quicksdk.entity.UserInfo;
import com.quicksdk.notifier.ExitNotifier;
import com.quicksdk.notifier.InitNotifier;
import com.quicksdk.notifier.LoginNotifier;
import com.quicksdk.notifier.LogoutNotifier;
import com.quicksdk.notifier.PayNotifier;
import com.quicksdk.notifier.SwitchAccountNotifier;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.CountDownLatch;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each message to Unity targets the same GameObject, TotalManager. Account events use
 * OnSdkCallback and rewards use OnAdSdkCallback, so the Unity side has to keep both method names.
 */
public class GameStart extends UnityPlayerActivity implements SDKAPI {
    /**
     * Product code and key are passed to Sdk init on both init paths: the direct one in
     * checkPermissions and the one in onRequestPermissionsResult.
     */
    public String _productCode = "YOUR_PRODUCT_CODE";
    public String _productKey = "YOUR_PRODUCT_KEY";
    /**
     * Reward placement id, read once when rewardAdInit builds the single ATRewardVideoAd that this
     * activity reuses for every show.
     */
    private String rewordId = "YOUR_REWARD_PLACEMENT_ID";
    /**
     * Banner placement id, set on the ATBannerView in bannerAdInit before any load is requested.
     */
    private String bannerId = "YOUR_BANNER_PLACEMENT_ID";
    private ATRewardVideoAd rewardVideoAd;
    private ATBannerView bannerView;
    /**
     * Banner layout built in bannerAdInit: full screen width, height width/6.67, pinned to the
     * bottom of the content frame.
     */
    FrameLayout.LayoutParams params;
    /**
     * True until the first banner load is requested. showBannerAd calls loadAd while it is true
     * and otherwise only makes the view visible. onBannerFailed sets it back to true, so the next
     * show tries a fresh load instead of revealing an empty view.
     */
    private boolean firstLoadBanner = true;
    /**
     * Holds the string from the latest showRewordAd call and returns it unchanged to Unity when
     * onReward fires. A second request before the reward arrives overwrites it, so only the latest
     * parameters come back. It starts empty, and being static it is shared by every instance.
     */
    private static String unityparams = "";
    /**
     * AppLog app id and channel, passed to juliangInit from both init paths.
     */
    private String jlAppid = "YOUR_APPLOG_APP_ID";
    private String jlChannel = "YOUR_CHANNEL";
    private String _partID = "0";
    private String _partName = "";
    /**
     * Role data cached by submitRoleData and read back by recharge to fill GameRoleInfo.
     * _rolelevel is a boxed Long, so before any submit it is null and String.valueOf turns it into
     * the text "null". The int fields start at 0 and RoleCreateTime starts null.
     */
    private String RoleCreateTime;
    private int _balance;
    private int _viplevel;
    private Long _rolelevel;
    /**
     * Log tag shared by the ad listeners, the banner helpers and the AppLog logger.
     */
    public static String TAG = "anythink_network";
    public static int channelID = 5;
    public static String phoneInfoUrl = "http://203.0.113.10:93/collector/start?";  //以"?"结尾

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The device report goes out through PhoneClass before any SDK setup, so it runs even if
        // permissions are never granted.
        report();
        Sdk.getInstance().onCreate(GameStart.this);
        QuickSDK.getInstance().setIsLandScape(true);
        // Notifiers are registered before checkPermissions, which may call Sdk init at once, so
        // the init result already has a listener when it arrives.
        initQkNotifiers();
        checkPermissions();
        // Ads are built here whatever the permission outcome; they do not wait for Sdk init.
        adInit();
    }


    /**
     * The reward ad is set up first and starts loading at once. The banner view is then attached
     * to the content but not loaded.
     */
    void adInit() {
        rewardAdInit();
        bannerAdInit();
    }

    void rewardAdInit() {
        // One ad object serves all shows. Its listener reports load failures, shows, clicks and
        // play ends to WhalerGameHelper. Only onReward sends anything to Unity.
        rewardVideoAd = new ATRewardVideoAd(this, rewordId);
        rewardVideoAd.setAdListener(new ATRewardVideoExListener() {
            @Override
            public void onDeeplinkCallback(ATAdInfo atAdInfo, boolean b) {
                Log.i(TAG, "onDeeplinkCallback");
            }

            @Override
            public void onDownloadConfirm(Context context, ATAdInfo atAdInfo, ATNetworkConfirmInfo atNetworkConfirmInfo) {
                Log.i(TAG, "onDownloadConfirm");
            }

            @Override
            public void onRewardedVideoAdLoaded() {
                Log.i(TAG, "onRewardedVideoAdLoaded");
            }

            @Override
            public void onRewardedVideoAdFailed(AdError adError) {
                Log.i(TAG, "onRewardedVideoAdFailed");
                // A load failure is reported as a failed show with empty ids, the same shape the
                // play-end success report uses.
                WhalerGameHelper.adShowEnd("RewardedVideo", "", "", "fail", null);
            }

            @Override
            public void onRewardedVideoAdPlayStart(ATAdInfo atAdInfo) {
                Log.i(TAG, "onRewardedVideoAdPlayStart");
                // The next ad is requested as soon as the current one starts playing, so a later
                // showRewordAd can find it ready without waiting.
                rewardVideoAd.load(GameStart.this);
                WhalerGameHelper.adShow("RewardedVideo", "", "", null);
            }

            @Override
            public void onRewardedVideoAdPlayEnd(ATAdInfo atAdInfo) {
                Log.i(TAG, "onRewardedVideoAdPlayEnd");
                WhalerGameHelper.adShowEnd("RewardedVideo", "", "", "success", null);
            }

            @Override
            public void onRewardedVideoAdPlayFailed(AdError adError, ATAdInfo atAdInfo) {
                Log.i(TAG, "onRewardedVideoAdPlayFailed");
            }

            @Override
            public void onRewardedVideoAdClosed(ATAdInfo atAdInfo) {
                Log.i(TAG, "onRewardedVideoAdClosed");
            }

            @Override
            public void onRewardedVideoAdPlayClicked(ATAdInfo atAdInfo) {
                Log.i(TAG, "onRewardedVideoAdPlayClicked");
                WhalerGameHelper.adButtonClick("RewardedVideo", "", "", null);
            }

            @Override
            public void onReward(ATAdInfo atAdInfo) {
                Log.i(TAG, "onReward");
                // This is the only call to adCallbackToUnity, so rewards reach Unity only here,
                // carrying whatever unityparams held when the reward fired.
                adCallbackToUnity(unityparams);
            }
        });
        // First load. showRewordAd shows only once this load, or a later one, has finished.
        rewardVideoAd.load(this);
    }

    void bannerAdInit() {
        // The view is added to the content once here. After that it is only shown or hidden by
        // visibility and never removed.
        bannerView = new ATBannerView(this);
        bannerView.setPlacementId(bannerId);
        bannerView.setBannerAdListener(new ATBannerExListener() {
            @Override
            public void onDeeplinkCallback(boolean b, ATAdInfo atAdInfo, boolean b1) {
                Log.i(TAG, "onDeeplinkCallback");
            }

            @Override
            public void onDownloadConfirm(Context context, ATAdInfo atAdInfo, ATNetworkConfirmInfo atNetworkConfirmInfo) {
                Log.i(TAG, "onDownloadConfirm");
            }

            @Override
            public void onBannerLoaded() {
                Log.i(TAG, "onBannerLoaded");

            }

            @Override
            public void onBannerFailed(AdError adError) {
                Log.i(TAG, "onBannerFailed");
                Log.i(TAG, adError.getFullErrorInfo());
                // Resetting the flag makes the next showBannerAd call loadAd again instead of just
                // revealing the view.
                firstLoadBanner = true;
                WhalerGameHelper.adShowEnd("Banner", "", "", "fail", null);
            }

            @Override
            public void onBannerClicked(ATAdInfo atAdInfo) {
                Log.i(TAG, "onBannerClicked");
                WhalerGameHelper.adButtonClick("Banner", "", "", null);
            }

            @Override
            public void onBannerShow(ATAdInfo atAdInfo) {
                Log.i(TAG, "onBannerShow");
                WhalerGameHelper.adShow("Banner", "", "", null);
            }

            @Override
            public void onBannerClose(ATAdInfo atAdInfo) {
                Log.i(TAG, "onBannerClose");
                // A close from the ad hides the view through the same delayed path Unity uses,
                // then reports a successful show end.
                hideBannerAd();
                WhalerGameHelper.adShowEnd("Banner", "", "", "success", null);
            }

            @Override
            public void onBannerAutoRefreshed(ATAdInfo atAdInfo) {
                Log.i(TAG, "onBannerAutoRefreshed");

            }

            @Override
            public void onBannerAutoRefreshFail(AdError adError) {
                Log.i(TAG, "onBannerAutoRefreshFail");
            }
        });
        int width = getResources().getDisplayMetrics().widthPixels;
        // Height is width divided by about 6.67, roughly 15% of the width. A 1080 px wide screen
        // gives a 162 px banner.
        params = new FrameLayout.LayoutParams(width, (int) (width / 6.6666666666666666f));
        params.gravity = Gravity.BOTTOM;
        // The view is visible from the start, but it stays empty until showBannerAd requests the
        // first load.
        setBannerView();
        // The parent check keeps addContentView from adding a view that already has a parent,
        // which Android rejects with an exception.
        if (bannerView.getParent() == null) {
            addContentView(bannerView, params);
        }
    }

    void setBannerView() {
        bannerView.setVisibility(View.VISIBLE);
    }

    /**
     * The first call only starts loading, since the view is already visible. Later calls undo
     * hideBannerAd by making the view visible again after a 10 ms timer.
     */
    void showBannerAd() {
        if (firstLoadBanner) {
            bannerView.loadAd();
            firstLoadBanner = false;
        } else {
            // Each call creates a new Timer, cancelled once its 10 ms task has run; the view change
            // is sent back to the UI thread because TimerTask runs on the timer thread.
            final Timer timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    timer.cancel();
                    GameStart.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            setBannerView();
                        }
                    });
                }
            }, 10);
        }
    }

    /**
     * Does the actual hide: it sets GONE at once, then posts an invalidate to the UI thread so the
     * frame is redrawn without the banner.
     */
    void hideBannerAd(boolean c) {
        Log.i(TAG, "hideBannerAd");
        bannerView.setVisibility(View.GONE);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                bannerView.invalidate();
            }
        });
    }

    /**
     * Delays the hide by 10 ms on a one-shot Timer, then runs hideBannerAd(true) on the UI thread.
     * This means it can be called from a non-UI thread, such as the ad close callback.
     */
    void hideBannerAd() {
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                timer.cancel();
                GameStart.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideBannerAd(true);
                    }
                });
            }
        }, 10);
    }

    /**
     * Stores params for onReward before anything else. If no ad is ready it only starts a load:
     * nothing plays and no reward is sent for this call, so the caller has to ask again later.
     */
    void showRewordAd(String params) {
        unityparams = params;
        if (rewardVideoAd.isAdReady()) {
            rewardVideoAd.show(this);
        } else {
            rewardVideoAd.load(this);
        }
    }

    void adCallbackToUnity(String params) {
        // Reward results go to OnAdSdkCallback with the caller's own string, not the JSON used for
        // account messages.
        UnityPlayer.UnitySendMessage("TotalManager", "OnAdSdkCallback", params);
    }

    void juliangInit(String Appid, String Channel) {
        // Builds the AppLog config from the given app id and channel and starts AppLog. It is
        // called only after permissions are settled, next to Sdk init.
        final InitConfig config = new InitConfig(Appid, Channel);
        config.setUriConfig(0);
        // AppLog's own log lines are written to logcat under TAG as the tag text followed by the
        // throwable.
        config.setLogger(new ILogger() {
            @Override
            public void log(String tag, Throwable format) {
                Log.i(TAG, tag + "  " + format);
            }
        });
        config.setEnablePlay(true);
        config.setAbEnable(true);
        config.setEnablePlay(true);
        config.setAutoStart(true);
        AppLog.init(GameStart.this, config);
    }

    /**
     * 检查应用的运行权限
     */
    void checkPermissions() {
        try {
            // Init runs directly only when both phone state and storage are granted. If either is
            // missing, only storage is requested, and init waits for onRequestPermissionsResult.
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                System.out.println("权限已获取，进行初始化");
                Sdk.getInstance().init(GameStart.this, _productCode, _productKey);
                juliangInit(jlAppid, jlChannel);
            } else {
                System.out.println("权限没有获取到，继续申请");
                ActivityCompat.requestPermissions(GameStart.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
            }
        } catch (Exception e) {
            System.out.println("权限获取异常，继续申请权限");
            // Any exception while checking falls back to the same storage request, so init still
            // goes through the result callback.
            ActivityCompat.requestPermissions(GameStart.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        }
    }

    /**
     * 权限申请的回调函数
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The request code is not checked, so every permission result, from any request, passes
        // through this logic.
        if (grantResults != null && grantResults.length > 0) {
            // Only the first result is checked, which is WRITE_EXTERNAL_STORAGE in every request
            // made here. After "don't ask again" the system refuses at once, so init goes on
            // without the permission.
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED || !ActivityCompat.shouldShowRequestPermissionRationale(GameStart.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                System.out.println("权限申请回调成功，执行初始化");
                Sdk.getInstance().init(GameStart.this, _productCode, _productKey);
                juliangInit(jlAppid, jlChannel);
            } else {
                // A denial asks again while the user can still be asked.
                ActivityCompat.requestPermissions(GameStart.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.SYSTEM_ALERT_WINDOW}, 1);
            }
        } else {
            // A null or empty result, which Android returns when the request is interrupted, leads
            // to the same two-permission request again.
            ActivityCompat.requestPermissions(GameStart.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.SYSTEM_ALERT_WINDOW}, 1);
        }
    }

    /**
     * 初始化各个依赖函数
     */
    private void initQkNotifiers() {
        // Each notifier turns a QuickSDK result into a log line or a JSON message for Unity. Only
        // init success, login success and failure, logout success and switch-account success reach
        // Unity; payment results are only printed.
        QuickSDK.getInstance()

                .setInitNotifier(new InitNotifier() {
                    /**
                     * 初始化成功回调
                     */
                    @Override
                    public void onSuccess() {
                        System.out.println("初始化成功");
                        JSONObject json_init = new JSONObject();
                        try {
                            // Unity gets {"type":"init","code":0} on success. A failed init only
                            // prints its code, so Unity hears nothing in that case.
                            json_init.put("type", "init");
                            json_init.put("code", 0);
                            sendMessageToUnity(json_init.toString());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    /**
                     * 初始化失败回调
                     * @param code 错误码
                     * @param error 错误信息
                     */
                    @Override
                    public void onFailed(String code, String error) {
                        System.out.println("初始化失败:" + code);
                    }
                })
                /**
                 * 登陆回调
                 */
                .setLoginNotifier(new LoginNotifier() {
                    /**
                     * 登陆成功回调
                     * @param userInfo 用户信息
                     */
                    @Override
                    public void onSuccess(UserInfo userInfo) {
                        // Sends the uid and token to Unity first, then ties later AppLog events to
                        // the same uid.
                        UnityloginSucceed(userInfo.getUID(), userInfo.getToken());
                        AppLog.setUserUniqueID(userInfo.getUID());
                    }

                    /**
                     * 登陆取消回调
                     */
                    @Override
                    public void onCancel() {
                        System.out.println("取消登陆");
                    }

                    /**
                     * 登陆失败回调
                     * @param code 错误码
                     * @param error 错误信息
                     */
                    @Override
                    public void onFailed(String code, String error) {
                        System.out.println("登陆失败:" + code);
                        // A failure sends login code 1, while a cancel sends nothing, so Unity can
                        // tell failure from cancel only by the missing message.
                        UnityloginFail();
                    }
                })
                /**
                 * 注销回调
                 */
                .setLogoutNotifier(new LogoutNotifier() {
                    /**
                     * 注销成功回调
                     */
                    @Override
                    public void onSuccess() {
                        // UnityLogout both sends logout code 0 and clears the AppLog user id.
                        UnityLogout();

                    }

                    /**
                     * 注销失败回调
                     * @param code 错误码
                     * @param error 错误信息
                     */
                    @Override
                    public void onFailed(String code, String error) {
                        System.out.println("注销失败:" + code);
                    }
                })
                /**
                 * 切换账号回调
                 */
                .setSwitchAccountNotifier(new SwitchAccountNotifier() {
                    /**
                     * 切换账号成功回调
                     * @param userInfo 用户信息
                     */
                    @Override
                    public void onSuccess(UserInfo userInfo) {
                        if (userInfo != null) {
                            System.out.println("切换账号成功");
                            // A successful switch is reported to Unity as a plain logout, with no
                            // new user data. A null userInfo sends nothing.
                            UnityLogout();
                        }

                    }

                    /**
                     * 切换账号失败回调
                     * @param code 错误码
                     * @param error 错误信息
                     */
                    @Override
                    public void onFailed(String code, String error) {
                        System.out.println("切换账号失败:" + code);
                    }

                    /**
                     * 切换账号取消回调
                     */
                    @Override
                    public void onCancel() {
                        System.out.println("取消切换账号");
                    }
                })
                /**
                 * 支付回调
                 */
                .setPayNotifier(new PayNotifier() {
                    /**
                     * 支付成功回调
                     * @param sdkOrderID SDK订单号
                     * @param cpOrderID 游戏订单号
                     * @param extrasParams 支付自定义参数
                     */
                    @Override
                    public void onSuccess(String sdkOrderID, String cpOrderID, String extrasParams) {
                        // Payment outcomes are only printed; recharge has already returned true
                        // before any of these runs.
                        System.out.println("支付成功，sdkOrderID:" + sdkOrderID + ",cpOrderID:" + cpOrderID);
                    }

                    /**
                     * 取消支付回调
                     * @param cpOrderID 游戏订单号
                     */
                    @Override
                    public void onCancel(String cpOrderID) {
                        System.out.println("支付取消，cpOrderID:" + cpOrderID);
                    }

                    /**
                     * 支付失败回调
                     * @param cpOrderID 游戏订单号
                     * @param errorMsg 错误信息
                     * @param extrasParams 支付自定义参数
                     */
                    @Override
                    public void onFailed(String cpOrderID, String errorMsg, String extrasParams) {
                        System.out.println("支付失败:pay failed,cpOrderID:" + cpOrderID + ",message:" + errorMsg);
                    }
                })
                /**
                 * 退出回调
                 */
                .setExitNotifier(new ExitNotifier() {
                    /**
                     * 退出成功回调
                     */
                    @Override
                    public void onSuccess() {
                        // Exit success is where the exit flow ends the activity; both QuitGame and
                        // the back key lead here through Sdk exit.
                        finish();
                    }

                    /**
                     * 退出失败回调
                     * @param code 错误码
                     * @param error 错误信息
                     */
                    @Override
                    public void onFailed(String code, String error) {
                        System.out.println("退出失败：" + code);
                    }
                });
    }

    //    渠道实名认证
    private void verifyRealName() {
        // Posts the channel function 105 to the UI thread when supported. On success it reads uid,
        // age, realName, resumeGame and other from the JSON in the first argument. A missing key
        // makes the getter throw JSONException, which is caught, so a partial reply stops at that
        // key.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // 105：渠道实名认证
                if (Extend.getInstance().isFunctionSupported(105)) {
                    Extend.getInstance().callFunctionWithParamsCallBack(GameStart.this,
                            105, new BaseCallBack() {
                                @Override
                                public void onSuccess(Object... args) {
                                    if (args != null && args.length > 0) {
                                        JSONObject json1 = (JSONObject) args[0];
                                        Log.d("json", "==========" + json1.toString());
                                        try {
                                            String uid = json1.getString("uid");
                                            int age = json1.getInt("age");
                                            boolean isRealName = json1.getBoolean("realName");
                                            boolean resumeGame = json1.getBoolean("resumeGame");
                                            String other = json1.getString("other");
                                        } catch (JSONException e) {
                                        }
                                    }
                                }

                                @Override
                                public void onFailed(Object... args) {
                                }
                            });
                }
            }
        });
    }

    //    渠道实名认证 返回的字段
    public Object CheckAgeMethod(final Activity real_Activity) {
        // A one-element array lets the callback, an anonymous inner class, write the result back
        // into this method.
        final Object[] checkRestult = {null};
        // A count of one, released by the posted runnable once it has made the 105 call or found
        // it unsupported.
        final CountDownLatch done = new CountDownLatch(1);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // 105：渠道实名认证
                if (Extend.getInstance().isFunctionSupported(105)) {
                    Extend.getInstance().callFunctionWithParamsCallBack(real_Activity,
                            105, new BaseCallBack() {
                                @Override
                                public void onSuccess(Object... args) {
                                    if (args != null && args.length > 0) {
                                        // The first argument is cast straight to JSONObject and
                                        // stored as is; other arguments are not read.
                                        JSONObject json = (JSONObject) args[0];
                                        checkRestult[0] = json;
                                        System.out.println("json==========" + json.toString());

                                    }
                                }

                                @Override
                                public void onFailed(Object... args) {
                                    System.out.println("渠道实名认证不支持");
                                }
                            });
                }
                // Released whether or not the function is supported, so an unsupported function
                // also frees the waiting thread.
                done.countDown();
            }
        });
        // Called off the UI thread, this waits until the posted lookup has run.
        try {
            done.await();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        // Returns the JSON stored by onSuccess if it was stored before the latch was released,
        // otherwise null.
        return checkRestult[0];
    }

    /**
     * start登陆
     */
    @Override
    public void sdkDoLogin() {
        // Login is posted to the UI thread, and this method returns before it completes. The
        // result arrives later through the LoginNotifier.
        runOnUiThread(new Runnable() {
            /**
             * 调起SDK登陆
             */
            @Override
            public void run() {
                User.getInstance().login(GameStart.this);
            }
        });
    }

    /**
     * 退出清空登陆状态
     */
    @Override
    public void exitSDK() {
        // Posts the SDK logout to the UI thread, and success comes back through the
        // LogoutNotifier. If posting throws, Unity gets the same logout JSON directly, but the
        // AppLog user id is left unchanged.
        try {
            System.out.print("android调用sdk-注销");
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    User.getInstance().logout(GameStart.this);
                }
            });
        } catch (Exception e) {
            System.out.print("调用sdk注销失败，启用游戏内部注销");
            JSONObject json_logout = new JSONObject();
            try {
                json_logout.put("type", "logout");
                json_logout.put("code", 0);
                sendMessageToUnity(json_logout.toString());
            } catch (Exception e1) {
                System.out.print("启用游戏内部注销失败");
                e1.toString();
            }
        }
    }


    /**
     * 调用sdk注销方法
     */
    public void SdkLoginOut() {
        // Same steps and same fallback as exitSDK.
        try {
            System.out.print("android调用sdk-注销");
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    User.getInstance().logout(GameStart.this);
                }
            });
        } catch (Exception e) {
            System.out.print("调用sdk注销失败，启用游戏内部注销");
            JSONObject json_logout = new JSONObject();
            try {
                json_logout.put("type", "logout");
                json_logout.put("code", 0);
                sendMessageToUnity(json_logout.toString());
            } catch (Exception e1) {
                System.out.print("启用游戏内部注销失败");
                e1.toString();
            }
        }
    }

    /**
     * 退出SDK
     */
    @Override
    public void QuitGame() {
        // If the SDK shows its own exit dialog, exit is called directly. Otherwise a confirm
        // dialog comes first and exit runs only on its positive button; cancel does nothing.
        if (QuickSDK.getInstance().isShowExitDialog()) {
            Sdk.getInstance().exit(GameStart.this);
        } else {
            new AlertDialog.Builder(GameStart.this).setTitle("退出").setMessage("是否退出游戏?").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Sdk.getInstance().exit(GameStart.this);
                }
            }).setNegativeButton("取消", null).show();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key gets the same choice as QuitGame. Returning true consumes the key, so the
        // default back handling does not run.
        if (keyCode == KeyEvent.KEYCODE_BACK) {//监控/拦截/屏蔽返回键
            if (QuickSDK.getInstance().isShowExitDialog()) {
                Sdk.getInstance().exit(GameStart.this);
            } else {
                new AlertDialog.Builder(GameStart.this).setTitle("退出").setMessage("是否退出游戏?").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Sdk.getInstance().exit(GameStart.this);
                    }
                }).setNegativeButton("取消", null).show();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * @param serverID 服务器id
     * @param serverName 服务器名字
     * @param roleID 角色id
     * @param roleName 角色名字
     * @param roleLevel 角色等级
     * @param roleCreateTime 角色创建时间
     * @param balance 用户金额
     * @param vipLevel vip等级
     * @param partyName 工会名字
     * @param partyID 工会id
     * @param roleInfoType 角色信息类型，2 为角色创建
     */
    //角色信息
    @Override
    public void submitRoleData(String serverID, String serverName, String roleID, String roleName, long roleLevel,
                               long roleCreateTime, int balance, int vipLevel, String partyName, long partyID,
                               int roleInfoType) {
        // Cached fields are read by recharge. Server id and role id are not cached here: recharge
        // takes them from its own arguments.
        _partName = partyName;
        _balance = balance;
        _viplevel = vipLevel;
        _rolelevel = roleLevel;
        RoleCreateTime = String.valueOf(roleCreateTime);
        GameRoleInfo roleInfo = new GameRoleInfo();
        roleInfo.setServerID(serverID);
        roleInfo.setServerName(serverName);
        roleInfo.setGameRoleName(roleName);
        roleInfo.setGameRoleID(roleID);
        roleInfo.setGameBalance(String.valueOf(balance)); //角色余额
        roleInfo.setVipLevel(String.valueOf(vipLevel));//vip等级
        roleInfo.setGameUserLevel(String.valueOf(roleLevel));//角色等级
        roleInfo.setPartyName(partyName);//工会或帮派
        roleInfo.setRoleCreateTime(String.valueOf(roleCreateTime));//角色创建时间
        // Every call submits the role with the flag false. Type 2 adds a second submit with true
        // and a register event, and type 4 reports a level-up with the level cast to int. Any
        // other type only does the first submit.
        User.getInstance().setGameRoleInfo(GameStart.this, roleInfo, false);
        if (roleInfoType == 2) {
            User.getInstance().setGameRoleInfo(GameStart.this, roleInfo, true);
            GameReportHelper.onEventRegister("wechat", true);
        } else if (roleInfoType == 4) {
            WhalerGameHelper.levelUp((int) roleLevel, 0, "", 0, null);
        }


    }

    /**
     * 获取手机信息
     */
    @Override
    public String getPhoneInfo() {
        // Device queries delegate to the PhoneClass instance for this context and return its
        // values unchanged.
        return PhoneClass.getInstance(this).getPhoneInfo();
    }

    /**
     * 网络检查
     */
    @Override
    public String getNetwork() {
        return PhoneClass.getInstance(this).getNetwork();
    }

    @Override
    public boolean recharge(int type, long roleID, String itemID, String goodsDesc, String productNameA, String reserved, String quantity,
                            String productId,
                            int time,
                            int notificationInfo, String productDes, String partId, String partName) {

        // The order id is productId plus the current milliseconds, for example "p-30-<millis>", so
        // repeated buys of one product get distinct ids.
        String cpOrder = productId + "-" + System.currentTimeMillis();
        GameRoleInfo gameRoleInfo = new GameRoleInfo();
        gameRoleInfo.setServerID(partId); //serverID 为此角色的服务器ID
        gameRoleInfo.setServerName(partName); //serverName 为此角色的服务器名称
        gameRoleInfo.setGameRoleName(productNameA); //gameRoleName 为此角色的角色名称
        gameRoleInfo.setGameRoleID("" + roleID); //gameRoleID 为此角色的角色id
        // These four fields come from the last submitRoleData. Before any submit they become
        // "null", "0", "0" and a null create time.
        gameRoleInfo.setGameUserLevel(String.valueOf(_rolelevel)); //gameUserLevel 为此角色的角色等级
        gameRoleInfo.setVipLevel(String.valueOf(_viplevel)); //VipLevel 为此角色的vip等级
        gameRoleInfo.setGameBalance(String.valueOf(_balance)); //gameBalance 为此角色的游戏币余额
        gameRoleInfo.setRoleCreateTime(RoleCreateTime); //gameRoleCreateTime 为此角色的创建时间
        gameRoleInfo.setPartyName(_partName); //partyName 为此角色的工会或帮派名称
        OrderInfo order = new OrderInfo();
        order.setCpOrderID(cpOrder);
        order.setGoodsName("元宝"); //商品名称
        // type is split by integer division: the count is type/10 and the amount is type/100. So
        // type 600 gives count 60 and amount 6, and any type under 100 gives amount 0.
        order.setCount(type / 10); //购买数量
        int money = (type / 100);
        order.setAmount(money);//人民币价格
        // productId must contain a hyphen. The goods id is the segment after the first hyphen, so
        // "p-30" gives "30" and "a-b-c" gives "b". Without a hyphen, index 1 throws and no payment
        // starts.
        order.setGoodsID(productId.split("-")[1]);
        order.setExtrasParams(productId);
        order.setGoodsDesc(goodsDesc);
        // Payment starts here and the purchase event follows at once. The method returns true as
        // soon as both calls are made, whatever the outcome reported later in PayNotifier.
        Payment.getInstance().pay(GameStart.this, order, gameRoleInfo);

        // The reported amount is the same truncated integer sent to payment, so type 650 reports
        // 6.
        GameReportHelper.onEventPurchase("元宝", itemID, productId.split("-")[1], notificationInfo, "wechat", "¥", true, money);
        return true;
    }


    /**
     * 判断str是否以suffix结尾
     */
    private Boolean judgeEndWithStr(String str, String suffix) {
        // Plain endsWith check, boxed to Boolean for compare2SubStr.
        if (str.endsWith(suffix)) {
            return true;
        } else {
            return false;
        }
    }

    //若suffix以"元宝"结尾且以str开头，去掉开头的str
    private String compare2SubStr(String str, String suffix) {
        String newProductName = "";
        int strLength = str.length();
        int suffixLength = suffix.length();
        if (judgeEndWithStr(suffix, "元宝") && suffix.startsWith(str)) {
            // Strips str from the front of suffix only when suffix ends with "元宝" and also starts
            // with str. For example, str "Shop" with suffix "Shop60元宝" gives "60元宝"; any other
            // case returns suffix unchanged.
            newProductName = suffix.substring(strLength, suffixLength);
        } else {
            newProductName = suffix;
        }
        System.out.println("新的title:" + newProductName);
        return newProductName;
    }

    /**
     * 获取android元数据
     */
    @Override
    public String getJavaManifestValue(String key) {
        // Manifest metadata lookup is delegated to APKClass for this context.
        return APKClass.getInstance(this).getJavaManifestValue(key);
    }

    /**
     * android外存总空间
     */
    @Override
    public long getTotalExternalMemorySize() {
        return PhoneClass.getInstance(this).getTotalExternalMemorySize();
    }

    /**
     * android外存可用空间
     */
    @Override
    public long getAvailableExternalMemorySize() {
        return PhoneClass.getInstance(this).getAvailableExternalMemorySize();
    }

    /**
     * 手机内存总空间
     */
    @Override
    public long getTotalInternalMemorySize() {
        return PhoneClass.getInstance(this).getTotalInternalMemorySize();
    }

    /**
     * 手机内存可用空间
     */
    @Override
    public long getAvailableInternalMemorySize() {
        return PhoneClass.getInstance(this).getAvailableInternalMemorySize();
    }

    /**
     * 手机内存可用空间
     */
    @Override
    public String getAvailMemory() {
        return PhoneClass.getInstance(this).getAvailMemory();
    }

    /**
     * 手机唯一标识
     */
    @Override
    public String getUUID() {
        return PhoneClass.getInstance(this).getUUID();
    }

    /**
     * 是否是模拟器
     */
    @Override
    public boolean isEmulator() {
        // A missing PhoneClass instance counts as not an emulator instead of failing.
        if (PhoneClass.getInstance(this) == null) return false;
        return PhoneClass.getInstance(this).isEmulator();
    }

    /**
     * 打开外部网页
     */
    @Override
    public void OpenUrl(String url) {
        // Does nothing when APKClass has no instance for this context.
        if (APKClass.getInstance(this) != null) APKClass.getInstance(this).OpenUrl(url);
    }

    /**
     * 启动上报
     */
    @Override
    public void report() {
        // Called first in onCreate, before Sdk is set up.
        PhoneClass.getInstance(this).report();
    }

    /**
     * 向unity发送信息
     *
     * @param msg 发送到unity的参数
     */
    @Override
    public void sendMessageToUnity(String msg) {
        // Account messages go to TotalManager.OnSdkCallback as JSON carrying at least type and
        // code.
        UnityPlayer.UnitySendMessage("TotalManager", "OnSdkCallback", msg);
    }

    /**
     * 注销回调
     */
    private void UnityLogout() {
        // Sends logout code 0 to Unity, then clears the AppLog user id so later events are no
        // longer tied to the old uid.
        System.out.println("注销成功");
        JSONObject json = new JSONObject();
        try {
            //退出登录
            json.put("type", "logout");
            json.put("code", 0);
            sendMessageToUnity(json.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        AppLog.setUserUniqueID(null);
    }

    /**
     * 登陆成功回调
     * @param userID 用户渠道的唯一标识
     * @param token 用户渠道令牌
     */
    private void UnityloginSucceed(String userID, String token) {

        // The success message carries type, code 0, id, token and the channel type as a string; a
        // JSONException only prints and sends nothing.
        JSONObject json = new JSONObject();
        try {
            //成功登陆
            json.put("type", "login");
            json.put("code", 0);
            //用户渠道的唯一标识
            json.put("id", userID);
            //用户渠道令牌，用户验证。
            json.put("token", token);
            //sdkLoginParam 参数提供的渠道标识，可以通过Extend.getInstance().getChannelType()获取
            json.put("sdkLoginParam", String.valueOf(Extend.getInstance().getChannelType()));
            System.out.println("登陆成功:" + json.toString());
            sendMessageToUnity(json.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * 登陆失败
     */
    private void UnityloginFail() {
        JSONObject json = new JSONObject();
        try {
            json.put("type", "login");
            // Code 1 marks failure, against 0 for success, under the same login type.
            json.put("code", 1);
            sendMessageToUnity(json.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 退出
     */
    private void UnityExit() {
        // Ends the activity directly, without going through Sdk exit or the ExitNotifier.
        this.finish();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Each lifecycle callback calls super first and then forwards to Sdk with this activity.
        Sdk.getInstance().onStart(GameStart.this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        Sdk.getInstance().onRestart(GameStart.this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        Sdk.getInstance().onPause(GameStart.this);
        // AppLog is paused and resumed in step with the activity, alongside Sdk.
        AppLog.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Sdk.getInstance().onResume(GameStart.this);
        AppLog.onResume(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        Sdk.getInstance().onStop(GameStart.this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Sdk.getInstance().onDestroy(GameStart.this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only the intent is forwarded to Sdk here, not the activity.
        Sdk.getInstance().onNewIntent(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Activity results are forwarded to Sdk with the request and result codes unchanged, after
        // the Unity activity has seen them.
        Sdk.getInstance().onActivityResult(GameStart.this, requestCode, resultCode, data);
    }
}
