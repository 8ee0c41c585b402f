// Stand-in for the vivo ad SDK: splash request parameters (nothing the stand-in needs to keep).
package com.vivo.mobilead.splash;

public class SplashAdParams {
    private SplashAdParams() {
    }

    public static class Builder {
        /** The position id is accepted; no callback reports it. */
        public Builder(String posId) {
        }

        /** Accepted; the stand-in always has an ad in time. */
        public Builder setFetchTimeout(int fetchTimeout) {
            return this;
        }

        /** Accepted; the placeholder shows no title. */
        public Builder setAppTitle(String appTitle) {
            return this;
        }

        /** Accepted; the placeholder shows no description. */
        public Builder setAppDesc(String appDesc) {
            return this;
        }

        /** Accepted; the placeholder fills the activity either way. */
        public Builder setSplashOrientation(int orientation) {
            return this;
        }

        public SplashAdParams build() {
            return new SplashAdParams();
        }
    }
}
