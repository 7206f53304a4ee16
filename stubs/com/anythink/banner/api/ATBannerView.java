// Stand-in for AnyThink's banner view: a FrameLayout whose load needs a connected network
// and answers on the main thread.
package com.anythink.banner.api;

import android.content.Context;
import android.util.Log;
import android.widget.FrameLayout;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATSDK;
import com.anythink.core.api.AdError;

public class ATBannerView extends FrameLayout {
    private String placementId;
    private ATBannerExListener listener;

    public ATBannerView(Context context) {
        super(context);
    }

    public void setPlacementId(String placementId) {
        this.placementId = placementId;
    }

    public void setBannerAdListener(ATBannerExListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        Log.i("AnyThink", "banner load " + placementId);
        // The answer comes later on the main thread, as a load over the network does.
        final boolean connected = ATSDK.isNetworkConnected(getContext());
        post(new Runnable() {
            @Override
            public void run() {
                if (!connected) {
                    listener.onBannerFailed(new AdError("no network for banner " + placementId));
                    return;
                }
                listener.onBannerLoaded();
                Log.i("AnyThink", "banner show " + placementId);
                listener.onBannerShow(new ATAdInfo(placementId));
            }
        });
    }
}
