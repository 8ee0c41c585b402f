// Stand-in for the vivo ad SDK: interstitial request parameters (nothing the stand-in needs to keep).
package com.vivo.mobilead.interstitial;

public class InterstitialAdParams {
    private InterstitialAdParams() {
    }

    public static class Builder {
        /** The position id is accepted; no callback reports it. */
        public Builder(String posId) {
        }

        public InterstitialAdParams build() {
            return new InterstitialAdParams();
        }
    }
}
