// Stand-in for the Kuaishou ad SDK's play options, none of which are set here.
package com.kwad.sdk.api;

public class KsVideoPlayConfig {
    public static class Builder {
        public KsVideoPlayConfig build() {
            return new KsVideoPlayConfig();
        }
    }
}
