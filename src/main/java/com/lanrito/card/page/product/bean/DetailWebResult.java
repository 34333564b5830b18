package com.lanrito.card.page.product.bean;

import com.ex.sdk.android.utils.proguard.IKeepSource;

import java.io.Serializable;

/**
 * Result of the detail web request: the page to show under the detail (url), the item page to
 * load once a buy was opened (item_url), its title and tab name, and whether url is a track url.
 */
public class DetailWebResult implements IKeepSource, Serializable {
    private String url;
    private String item_url;
    private String title;
    private String tab_name;
    private boolean trackUrl;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getItem_url() {
        return item_url;
    }

    public void setItem_url(String item_url) {
        this.item_url = item_url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTab_name() {
        return tab_name;
    }

    public void setTab_name(String tab_name) {
        this.tab_name = tab_name;
    }

    public boolean isTrackUrl() {
        return trackUrl;
    }

    public void setTrackUrl(boolean trackUrl) {
        this.trackUrl = trackUrl;
    }
}
