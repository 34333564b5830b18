package com.lanrito.card.page.search.main.result.bean;

import com.ex.sdk.android.utils.proguard.IKeepSource;

/**
 * 价格区间过滤项
 */
public class FilterPrice implements IKeepSource {

    /**
     * 区间下限
     */
    private String min;

    /**
     * 区间上限
     */
    private String max;

    public String getMin() {
        return min;
    }

    public void setMin(String min) {
        this.min = min;
    }

    public String getMax() {
        return max;
    }

    public void setMax(String max) {
        this.max = max;
    }
}
