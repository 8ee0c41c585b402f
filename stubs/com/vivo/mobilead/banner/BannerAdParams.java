// Stand-in for the vivo ad SDK: banner request parameters (nothing the stand-in needs to keep).
package com.vivo.mobilead.banner;

public class BannerAdParams {
    private BannerAdParams() {
    }

    public static class Builder {
        /** The position id is accepted; no callback reports it. */
        public Builder(String posId) {
        }

        /** Accepted; the stand-in banner never refreshes. */
        public Builder setRefreshIntervalSeconds(int seconds) {
            return this;
        }

        public BannerAdParams build() {
            return new BannerAdParams();
        }
    }
}
