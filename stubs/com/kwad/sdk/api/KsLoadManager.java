// Stand-in for the Kuaishou ad SDK's loader; KsAdSDK.getLoadManager() fills it.
package com.kwad.sdk.api;

import java.util.List;

public interface KsLoadManager {
    void loadRewardVideoAd(KsScene scene, RewardVideoAdListener listener);

    void loadInterstitialAd(KsScene scene, InterstitialAdListener listener);

    interface RewardVideoAdListener {
        void onError(int code, String msg);

        void onRewardVideoAdLoad(List<KsRewardVideoAd> adList);

        void onRequestResult(int adNumber);
    }

    interface InterstitialAdListener {
        void onError(int code, String msg);

        void onInterstitialAdLoad(List<KsInterstitialAd> adList);

        void onRequestResult(int adNumber);
    }
}
