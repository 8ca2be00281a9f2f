// Stand-in for the Kuaishou ad SDK's ad request: the ad slot id.
package com.kwad.sdk.api;

public class KsScene {
    public static class Builder {
        public Builder(long posId) {
        }

        public KsScene build() {
            return new KsScene();
        }
    }
}
