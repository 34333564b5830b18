/*
 * Pairs a DetailFetchText with a separate originText string, and implements Serializable so the
 * pair can be written with Java serialization.
 */
package com.lanrito.card.page.product.bean;

import com.ex.sdk.android.utils.proguard.IKeepSource;
import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

public class DetailFetchTextResult implements IKeepSource, Serializable {

    public static ChangeQuickRedirect changeQuickRedirect;

    private DetailFetchText fetchText;

    private String originText;

    public DetailFetchText getFetchText() {
        return fetchText;
    }

    public void setFetchText(DetailFetchText fetchText) {
        this.fetchText = fetchText;
    }

    public String getOriginText() {
        return originText;
    }

    /**
     * The parameter is named origin_complete_title, but it writes originText, which is the
     * property name seen through getOriginText and setOriginText.
     */
    public void setOriginText(String origin_complete_title) {
        this.originText = origin_complete_title;
    }

}
