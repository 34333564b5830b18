package com.lanrito.card.page.product.bean;

import com.ex.sdk.android.utils.proguard.IKeepSource;
import com.lanrito.card.R;

import java.io.Serializable;

/**
 * List item for the price explanation picture on the detail page.
 */
public class CouponDetailPriceTip implements IKeepSource, Serializable {

    /**
     * The price explanation picture bundled with the app, loaded by Fresco from resources.
     */
    public static final String DEFAULT_URL = "res:///" + R.drawable.page_product_detail_price_tips;

    private String url = DEFAULT_URL;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
