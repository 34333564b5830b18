package com.lanrito.card.page.user.newcart.bean;

import com.ex.sdk.android.utils.proguard.IKeepSource;

/**
 * A step tip of the cart page; its url is the page that explains the step.
 */
public class CartStepGuide implements IKeepSource {

    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
