/*
 * Holds the header title text for an item detail view and a flag recording whether its description
 * pictures are absent. It is serializable so it can be stored or passed whole.
 */
package com.lanrito.card.page.search.coupondetail.bean;

import com.ex.sdk.android.utils.proguard.IKeepSource;
import com.ex.sdk.text.StringUtils;

import java.io.Serializable;

/**
 * 宝贝详情头部title
 */
public class BabyDetailTitle implements IKeepSource, Serializable {

    private String title = "";

    private boolean isDescPicNull;

    public BabyDetailTitle(String title) {
        this.title = title;
    }

    public BabyDetailTitle(String title, boolean isDescPicNull) {
        this.title = title;
        this.isDescPicNull = isDescPicNull;
    }

    public boolean isDescPicNull() {
        return isDescPicNull;
    }

    public void setDescPicNull(boolean descPicNull) {
        isDescPicNull = descPicNull;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        // Only this setter turns null into an empty string. The constructors store the title
        // exactly as given, so getTitle can still return null.
        this.title = StringUtils.nullToEmpty(title);
    }

}
