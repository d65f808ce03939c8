/*
 * Stand-in for the Pangle (CSJ) ad SDK with mediation, which no registry serves. It is not the SDK: it
 * holds only the members this app calls, and as an ad service with no fill it answers every load through
 * the listener's error callback.
 */
package com.bytedance.sdk.openadsdk;

public final class TTAdConfig {

    private TTAdConfig() {
    }

    public static final class Builder {

        /**
         * Each setter drops its value, unlike the SDK's builder, which keeps it in the built
         * config.
         */
        public Builder appId(String appId) {
            return this;
        }

        public Builder appName(String appName) {
            return this;
        }

        public Builder useMediation(boolean useMediation) {
            return this;
        }

        public Builder debug(boolean debug) {
            return this;
        }

        public Builder directDownloadNetworkType(int... types) {
            return this;
        }

        public Builder supportMultiProcess(boolean support) {
            return this;
        }

        public Builder customController(TTCustomController controller) {
            return this;
        }

        public TTAdConfig build() {
            return new TTAdConfig();
        }
    }
}
