// Stand-in for AnyThink's rewarded video: load makes an ad ready when the network is connected,
// show plays it through.
package com.anythink.rewardvideo.api;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATSDK;
import com.anythink.core.api.AdError;

public class ATRewardVideoAd {
    private final String placementId;
    private ATRewardVideoExListener listener;
    private boolean ready;

    public ATRewardVideoAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(ATRewardVideoExListener listener) {
        this.listener = listener;
    }

    public void load(Context context) {
        Log.i("AnyThink", "reward load " + placementId);
        if (!ATSDK.isNetworkConnected(context)) {
            listener.onRewardedVideoAdFailed(new AdError("no network for reward " + placementId));
            return;
        }
        ready = true;
        // The loaded callback fires at once inside load, with no ad fetched; AnyThink's SDK
        // requests the ad and calls back later.
        listener.onRewardedVideoAdLoaded();
    }

    public boolean isAdReady() {
        return ready;
    }

    public void show(Activity activity) {
        Log.i("AnyThink", "reward show " + placementId);
        ready = false;
        ATAdInfo info = new ATAdInfo(placementId);
        listener.onRewardedVideoAdPlayStart(info);
        listener.onReward(info);
        listener.onRewardedVideoAdPlayEnd(info);
        listener.onRewardedVideoAdClosed(info);
    }
}
