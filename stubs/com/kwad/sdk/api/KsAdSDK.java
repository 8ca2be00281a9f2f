// Stand-in for the Kuaishou ad SDK (an ad service, not rebuilt). init keeps the app id; the load
// manager fails a load through onError while there is no app id, else hands back one ad at once.
// Showing an ad runs its listener as a viewer who watches it through would.
package com.kwad.sdk.api;

import android.app.Activity;
import android.content.Context;

import java.util.Collections;

public class KsAdSDK {
    static String appId;

    public static void init(Context context, SdkConfig config) {
        appId = config.appId;
    }

    private static boolean hasAppId() {
        return appId != null && !appId.isEmpty();
    }

    public static KsLoadManager getLoadManager() {
        return new KsLoadManager() {
            @Override
            public void loadRewardVideoAd(KsScene scene, RewardVideoAdListener listener) {
                if (!hasAppId()) {
                    listener.onError(40003, "no app id");
                    return;
                }
                listener.onRequestResult(1);
                listener.onRewardVideoAdLoad(Collections.singletonList(new RewardAd()));
            }

            @Override
            public void loadInterstitialAd(KsScene scene, InterstitialAdListener listener) {
                if (!hasAppId()) {
                    listener.onError(40003, "no app id");
                    return;
                }
                listener.onRequestResult(1);
                listener.onInterstitialAdLoad(Collections.singletonList(new InterstitialAd()));
            }
        };
    }

    private static class RewardAd implements KsRewardVideoAd {
        private boolean enabled = true;
        private RewardAdInteractionListener listener;

        @Override
        public boolean isAdEnable() {
            return enabled;
        }

        @Override
        public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
            this.listener = listener;
        }

        @Override
        public void showRewardVideoAd(Activity activity, KsVideoPlayConfig config) {
            // An ad plays once.
            enabled = false;
            listener.onVideoPlayStart();
            listener.onVideoPlayEnd();
            listener.onRewardVerify();
            listener.onPageDismiss();
        }
    }

    private static class InterstitialAd implements KsInterstitialAd {
        private AdInteractionListener listener;

        @Override
        public void setAdInteractionListener(AdInteractionListener listener) {
            this.listener = listener;
        }

        @Override
        public void showInterstitialAd(Activity activity, KsVideoPlayConfig config) {
            listener.onAdShow();
            listener.onVideoPlayStart();
            listener.onVideoPlayEnd();
            listener.onAdClosed();
            listener.onPageDismiss();
        }
    }
}
