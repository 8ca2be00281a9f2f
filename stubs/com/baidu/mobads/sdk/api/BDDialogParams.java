// Stand-in for the Baidu Mobads SDK's download dialog settings, which nothing here shows.
package com.baidu.mobads.sdk.api;

public class BDDialogParams {
    public static class Builder {
        public Builder setDlDialogType(int type) {
            return this;
        }

        public Builder setDlDialogAnimStyle(int style) {
            return this;
        }

        public BDDialogParams build() {
            return new BDDialogParams();
        }
    }
}
