// Stand-in for the Baidu Mobads SDK's rewarded video (an ad service, not rebuilt): a load fails
// while BDAdConfig has no app id, else the ad is ready at once; a show plays it to the share
// playScale (1 by default, set only by a test or a run by hand) and closes it.
package com.baidu.mobads.sdk.api;

import android.content.Context;

public class RewardVideoAd {
    public static float playScale = 1f;

    private final RewardVideoAdListener listener;
    private boolean ready;

    public RewardVideoAd(Context context, String adPlaceId, RewardVideoAdListener listener, boolean useSurfaceView) {
        this.listener = listener;
    }

    public void load() {
        if (!BDAdConfig.hasAppsid()) {
            listener.onAdFailed("no appsid");
            return;
        }
        ready = true;
        listener.onAdLoaded();
        listener.onVideoDownloadSuccess();
    }

    public boolean isReady() {
        return ready;
    }

    public void show() {
        ready = false;
        listener.onAdShow();
        if (playScale < 1f) {
            listener.onAdSkip(playScale);
        } else {
            listener.playCompletion();
            listener.onRewardVerify(true);
        }
        listener.onAdClose(playScale);
    }

    public interface RewardVideoAdListener {
        void onAdShow();

        void onVideoDownloadSuccess();

        void onRewardVerify(boolean result);

        void playCompletion();

        void onVideoDownloadFailed();

        void onAdClick();

        void onAdClose(float playScale);

        void onAdFailed(String reason);

        void onAdLoaded();

        void onAdSkip(float playScale);
    }
}
