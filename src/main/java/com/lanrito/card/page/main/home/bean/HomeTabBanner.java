package com.lanrito.card.page.main.home.bean;

import com.ex.sdk.android.utils.proguard.IKeepSource;

import java.io.Serializable;
import java.util.List;

/**
 * A block of cover banners inserted into the home tab's list.
 */
public class HomeTabBanner implements IKeepSource, Serializable {

    private static final long serialVersionUID = 1L;

    private List<HomeCoverBanner> element_list;

    public List<HomeCoverBanner> getElement_list() {
        return element_list;
    }

    public void setElement_list(List<HomeCoverBanner> element_list) {
        this.element_list = element_list;
    }
}
