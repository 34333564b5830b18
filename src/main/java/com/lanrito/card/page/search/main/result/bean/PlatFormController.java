/*
 * Holds two server switches read from JSON, "jd_search_tab" and "pdd_search_tab", which tell
 * whether the JD and PDD search tabs are shown. Each switch is false when its key is missing.
 */
package com.lanrito.card.page.search.main.result.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.ex.sdk.android.utils.proguard.IKeepSource;
import com.meituan.robust.ChangeQuickRedirect;

/**
 * 结果页 - 第三方搜索 - 后台平台控制
 *
 */
public class PlatFormController implements IKeepSource{
    public static ChangeQuickRedirect changeQuickRedirect;
    @JSONField(name = "jd_search_tab")
    private boolean showJdSearchTab;

    @JSONField(name = "pdd_search_tab")
    private boolean showPddSearchTab;

    public boolean isShowJdSearchTab() {
        return showJdSearchTab;
    }

    public void setShowJdSearchTab(boolean showJdSearchTab) {
        this.showJdSearchTab = showJdSearchTab;
    }

    public boolean isShowPddSearchTab() {
        return showPddSearchTab;
    }

    public void setShowPddSearchTab(boolean showPddSearchTab) {
        this.showPddSearchTab = showPddSearchTab;
    }
}
