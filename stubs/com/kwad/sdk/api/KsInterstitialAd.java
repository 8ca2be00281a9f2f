// Stand-in for the Kuaishou ad SDK's interstitial; KsAdSDK's load manager fills it.
package com.kwad.sdk.api;

import android.app.Activity;

public interface KsInterstitialAd {
    void setAdInteractionListener(AdInteractionListener listener);

    void showInterstitialAd(Activity activity, KsVideoPlayConfig config);

    interface AdInteractionListener {
        void onAdClicked();

        void onPageDismiss();

        void onVideoPlayError(int code, int extra);

        void onVideoPlayEnd();

        void onVideoPlayStart();

        void onSkippedAd();

        void onAdShow();

        void onAdClosed();
    }
}
