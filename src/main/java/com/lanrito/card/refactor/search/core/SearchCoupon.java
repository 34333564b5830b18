/*
 * Extends the coupon domain object with the platform tab it belongs to, so a search result can
 * carry its tab together with the coupon data.
 */
package com.lanrito.card.refactor.search.core;

import com.alibaba.fastjson.annotation.JSONField;
import com.ex.sdk.android.utils.proguard.IKeepSource;
import com.lanrito.card.refactor.search.common.configuration.ui.PlatformTab;
import com.lanrito.sqkb.component.core.domain.coupon.CouponInfo;

import java.io.Serializable;

public class SearchCoupon extends CouponInfo implements IKeepSource, Serializable {
    /**
     * Excluded from fastjson serialization, so the tab stays on the in-memory object and is left
     * out of this coupon's JSON output.
     */
    @JSONField(serialize = false)
    private PlatformTab platformTab;

    public PlatformTab getPlatformTab() {
        return platformTab;
    }

    public void setPlatformTab(PlatformTab platformTab) {
        this.platformTab = platformTab;
    }
}
