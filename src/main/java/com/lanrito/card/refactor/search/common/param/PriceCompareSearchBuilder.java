/*
 * Search request parameters for the price-comparison tab; the constructor fixes the shared
 * builder's platform to PlatformTab.PRICE_COMPARE.
 */
package com.lanrito.card.refactor.search.common.param;

import com.lanrito.card.refactor.search.common.configuration.ui.PlatformTab;

/**
 * <p>描述： 比价搜索请求参数封装
 */
public class PriceCompareSearchBuilder extends SearchRequestBuilder<PriceCompareSearchBuilder> {

    public PriceCompareSearchBuilder() {
        super(PlatformTab.PRICE_COMPARE);
    }
}
