/*
 * Wraps an ad id in a CpcAdData and passes it to SusliksLogger, choosing the logger call by the
 * mode fixed when the instance was created. Callers pick a mode with forImmediate or forDeferred,
 * may set the id with withAdId, then call report: immediate instances call SusliksLogger.remove
 * and deferred ones call SusliksLogger.discard.
 */
package com.lanrito.sqkb.component.core.analysis.advert;

import com.ex.sdk.android.susliks.core.SusliksLogger;
import com.lanrito.sqkb.component.core.analysis.advert.bean.CpcAdData;

/**
 * <p>
 * <p>
 * Cpc广告上报。
 * <p>
 */
public class CpcAdReporter {

    private boolean immediate;
    /**
     * Stays 0 unless withAdId is called, so report then sends id 0.
     */
    private long adId;

    private CpcAdReporter(boolean immediate) {
        this.immediate = immediate;
    }

    /**
     * 生成一个立即上报的实例。
     */
    public static CpcAdReporter forImmediate() {
        return new CpcAdReporter(true);
    }

    /**
     * 生成一个延迟上报的实例。
     */
    public static CpcAdReporter forDeferred() {
        return new CpcAdReporter(false);
    }

    /**
     * 设置广告信息。
     */
    public CpcAdReporter withAdId(long adId) {
        this.adId = adId;
        // Returns the same instance so that withAdId and report can be chained.
        return this;
    }

    /**
     * 数据上报。
     */
    public void report() {
        CpcAdData cpcAdData = new CpcAdData();
        cpcAdData.setId(adId);
        if (immediate) {
            SusliksLogger.remove(cpcAdData);
        } else {
            SusliksLogger.discard(cpcAdData);
        }
    }

}
