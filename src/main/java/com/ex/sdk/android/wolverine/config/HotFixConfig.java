/*
 * Holds the device id for the hot-fix module. It is built through the nested Builder, and the
 * resulting config has no setter, so it keeps the id the builder held at build time.
 */
package com.ex.sdk.android.wolverine.config;

public class HotFixConfig {
    private String deviceId;  // 设备Id

    private HotFixConfig(HotFixConfig.Builder builder) {
        this.deviceId = builder.getDeviceId();
    }

    public String getDeviceId() {
        return this.deviceId;
    }

    public static class Builder {
        String deviceId;

        public Builder() {
        }

        public String getDeviceId() {
            return deviceId;
        }

        public Builder setDeviceId(String deviceId) {
            this.deviceId = deviceId;
            return this;
        }

        public HotFixConfig build() {
            return new HotFixConfig(this);
        }
    }
}
