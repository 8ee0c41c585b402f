// Stand-in for the vivo ad SDK: rewarded-video request parameters (nothing the stand-in needs to keep).
package com.vivo.mobilead.video;

public class VideoAdParams {
    private VideoAdParams() {
    }

    public static class Builder {
        /** The position id is accepted; no callback reports it. */
        public Builder(String posId) {
        }

        public VideoAdParams build() {
            return new VideoAdParams();
        }
    }
}
