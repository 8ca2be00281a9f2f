// Stand-in for the Baidu Mobads SDK's start settings (an ad service, not rebuilt): init keeps the
// app id that loads of RewardVideoAd and InterstitialAd need.
package com.baidu.mobads.sdk.api;

import android.content.Context;

public class BDAdConfig {
    static String appsid;

    private final String appsidToSet;

    private BDAdConfig(String appsid) {
        this.appsidToSet = appsid;
    }

    public void init() {
        appsid = appsidToSet;
    }

    static boolean hasAppsid() {
        return appsid != null && !appsid.isEmpty();
    }

    public static class Builder {
        private String appsid;

        public Builder setAppName(String appName) {
            return this;
        }

        public Builder setAppsid(String appsid) {
            this.appsid = appsid;
            return this;
        }

        public Builder setDialogParams(BDDialogParams params) {
            return this;
        }

        public BDAdConfig build(Context context) {
            return new BDAdConfig(appsid);
        }
    }
}
