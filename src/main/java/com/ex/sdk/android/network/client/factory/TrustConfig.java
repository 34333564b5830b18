package com.ex.sdk.android.network.client.factory;

/**
 * 描述:是否信任证书
 */
public interface TrustConfig {

    /**
     * 是否信任证书 默认false
     */
    boolean isTrustAll();
}
