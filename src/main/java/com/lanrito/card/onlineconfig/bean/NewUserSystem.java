/*
 * Holds four config values: a landing page address, a search-usage flag, a tips string and an icon
 * address. They are read and written through plain getters and setters. None has an initializer,
 * so the strings start null and the int starts at 0.
 */
package com.lanrito.card.onlineconfig.bean;

import com.ex.sdk.android.utils.proguard.IKeepSource;
import com.meituan.robust.ChangeQuickRedirect;

/**
 * 新用户体系
 */
public class NewUserSystem implements IKeepSource {
    public static ChangeQuickRedirect changeQuickRedirect;

    private String landing_page_url; //落地页地址
    /**
     * Stored as an int, not a boolean. The class puts no range on it.
     */
    private int has_used_title_search; //用户是否试用过title搜索
    private String title_search_tips;
    /**
     * Stored as given. Nothing here checks that it is a valid address.
     */
    private String title_search_icon; //动态下发的不同节日的搜索icon地址

    public String getLanding_page_url() {
        return landing_page_url;
    }

    public void setLanding_page_url(String landing_page_url) {
        this.landing_page_url = landing_page_url;
    }

    public int getHas_used_title_search() {
        return has_used_title_search;
    }

    public void setHas_used_title_search(int has_used_title_search) {
        this.has_used_title_search = has_used_title_search;
    }

    public String getTitle_search_tips() {
        return title_search_tips;
    }

    public void setTitle_search_tips(String title_search_tips) {
        this.title_search_tips = title_search_tips;
    }

    public String getTitle_search_icon() {
        return title_search_icon;
    }

    public void setTitle_search_icon(String title_search_icon) {
        this.title_search_icon = title_search_icon;
    }
}
