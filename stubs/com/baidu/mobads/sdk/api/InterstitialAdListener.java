// Stand-in for the Baidu Mobads SDK's interstitial listener.
package com.baidu.mobads.sdk.api;

public interface InterstitialAdListener {
    void onAdClick(InterstitialAd ad);

    void onAdPresent();

    void onAdFailed(String error);

    void onAdDismissed();

    void onAdReady();
}
