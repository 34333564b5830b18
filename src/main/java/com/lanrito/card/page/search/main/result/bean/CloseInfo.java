/*
 * Carries the two strings of a close prompt read from JSON: the message under "close_pop_text" and
 * the button label under "close_pop_button". Either one is null when its key is missing.
 */
package com.lanrito.card.page.search.main.result.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.ex.sdk.android.utils.proguard.IKeepSource;
import com.meituan.robust.ChangeQuickRedirect;

public class CloseInfo implements IKeepSource {

    /**
     * Robust patch hook; no method in this class consults it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @JSONField(name = "close_pop_text")
    private String closePopText;

    @JSONField(name = "close_pop_button")
    private String closePopButton;

    public String getClosePopText() {
        return closePopText;
    }

    public void setClosePopText(String closePopText) {
        this.closePopText = closePopText;
    }

    public String getClosePopButton() {
        return closePopButton;
    }

    public void setClosePopButton(String closePopButton) {
        this.closePopButton = closePopButton;
    }
}
