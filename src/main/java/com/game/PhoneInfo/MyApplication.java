/*
 * Runs once when the app process starts. After the QuickSdk base setup, it starts the ATSDK ad
 * library with the app ID and key, turns on its network log, checks the integration, and logs the
 * library version and region flag.
 */
package com.game.PhoneInfo;

import android.util.Log;

import com.anythink.core.api.ATSDK;
import com.quicksdk.QuickSdkApplication;

public class MyApplication extends QuickSdkApplication {
    private String TAG = "TopOnSDK";

    //TopOn后台申请的appId和appKey
    private String appId = "YOUR_TOPON_APP_ID";
    private String appKey = "YOUR_TOPON_APP_KEY";

    @Override
    public void onCreate() {
        super.onCreate();
        //初始化java层sdk代码
        ATSDK.init(this,appId,appKey);

        ATSDK.setNetworkLogDebug(true);//设置sdk log打印开关

        //获取sdk版本号
        String versionName = ATSDK.getSDKVersionName();

        //检查广告接入sdk完整度
        ATSDK.integrationChecking(this);

        //是否为国内SDK
        Boolean isCN = ATSDK.isCnSDK();

        Log.i(TAG, "versionName==" + versionName + "  isCN==" + isCN);
    }
}
