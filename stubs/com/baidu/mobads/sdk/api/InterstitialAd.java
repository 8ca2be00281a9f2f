// Stand-in for the Baidu Mobads SDK's interstitial (an ad service, not rebuilt): a load fails while
// BDAdConfig has no app id, else the ad is ready at once; a show presents and dismisses it.
package com.baidu.mobads.sdk.api;

import android.content.Context;

public class InterstitialAd {
    private InterstitialAdListener listener;
    private boolean ready;

    public InterstitialAd(Context context, String placementId) {
    }

    public void setListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        if (!BDAdConfig.hasAppsid()) {
            listener.onAdFailed("no appsid");
            return;
        }
        ready = true;
        listener.onAdReady();
    }

    public boolean isAdReady() {
        return ready;
    }

    public void showAd() {
        ready = false;
        listener.onAdPresent();
        listener.onAdDismissed();
    }
}
