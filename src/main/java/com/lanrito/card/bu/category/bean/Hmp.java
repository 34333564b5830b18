/*
 * A serializable bean carrying a url, seller, log and item ids, a type number, a platform number,
 * a pre value and a track flag. isPreLoad returns true only when pre equals TYPE_LOAD_PRE. Unlike
 * the category beans, its setters store values exactly as given, so its strings can be null.
 */
package com.lanrito.card.bu.category.bean;

import com.ex.sdk.android.utils.proguard.IKeepSource;

import java.io.Serializable;

public class Hmp implements IKeepSource, Serializable {

    private static final int TYPE_LOAD_PRE = 1;
    private static final int TYPE_LOAD_NORMAL = 0;

    private String url;
    private int pre;
    private String seller_id;
    private String log_id;
    private int n_type;
    private int platform;
    private String itemId;
    /**
     * Starts as true, so an object on which setTrack was never called reports isTrack as true.
     */
    private boolean track = true;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getPre() {
        return pre;
    }

    public void setPre(int pre) {
        this.pre = pre;
    }

    public String getSeller_id() {
        return seller_id;
    }

    public void setSeller_id(String seller_id) {
        this.seller_id = seller_id;
    }

    public String getLog_id() {
        return log_id;
    }

    public void setLog_id(String log_id) {
        this.log_id = log_id;
    }

    public int getN_type() {
        return n_type;
    }

    public void setN_type(int n_type) {
        this.n_type = n_type;
    }

    public boolean isPreLoad() {
        // Example: pre 1 gives true, while pre 0 (the default) or pre 2 gives false.
        return pre == TYPE_LOAD_PRE;
    }

    public int getPlatform() {
        return platform;
    }

    public void setPlatform(int platform) {
        this.platform = platform;
    }

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public boolean isTrack() {
        return track;
    }

    public void setTrack(boolean track) {
        this.track = track;
    }
}
