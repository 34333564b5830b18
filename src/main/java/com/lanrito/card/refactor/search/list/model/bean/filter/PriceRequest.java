package com.lanrito.card.refactor.search.list.model.bean.filter;

/**
 * 请求结构-价格区间
 */
public class PriceRequest extends DefaultRequest {

    private static final long serialVersionUID = 3170462873025618529L;

    private String min;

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
