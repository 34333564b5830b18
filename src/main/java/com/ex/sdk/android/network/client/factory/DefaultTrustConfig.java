/*
 * Fallback TrustConfig that createClient uses when getTrustConfig returns null; it always answers
 * false.
 */
package com.ex.sdk.android.network.client.factory;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * 描述:默认不忽略证书
 */
public class DefaultTrustConfig implements TrustConfig {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public boolean isTrustAll() {
        return false;
    }
}
