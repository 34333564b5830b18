/*
 * Carries the texts and search link shown when the rebate check finds no order, filled by fastjson
 * from the no_order object. Every field is a plain string with its own getter and setter, and none
 * is read or checked here.
 */
package com.lanrito.card.page.product.controller.redbag.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.ex.sdk.android.utils.proguard.IKeepSource;

public class OrderRebateOrderEmpty implements IKeepSource {
    @JSONField(name = "jump_text")
    private String jumpText;
    @JSONField(name = "no_order_desc")
    private String noOrderDesc;
    @JSONField(name = "manual_search_url")
    private String searchUrl;
    /**
     * Has no JSONField name, so fastjson binds it through the title property name.
     */
    private String title;
    /**
     * The accessors keep the underscore in their names, so the bean property is also
     * try_again_text.
     */
    @JSONField(name = "try_again_text")
    private String try_again_text;


    public String getSearchUrl() {
        return searchUrl;
    }

    public void setSearchUrl(String searchUrl) {
        this.searchUrl = searchUrl;
    }

    public String getNoOrderDesc() {
        return noOrderDesc;
    }

    public void setNoOrderDesc(String noOrderDesc) {
        this.noOrderDesc = noOrderDesc;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getJumpText() {
        return jumpText;
    }

    public void setJumpText(String jumpText) {
        this.jumpText = jumpText;
    }

    public String getTry_again_text() {
        return try_again_text;
    }

    public void setTry_again_text(String try_again_text) {
        this.try_again_text = try_again_text;
    }
}
