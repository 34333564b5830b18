/*
 * Holds a tip text and a selection flag; isCheckButton defaults to false until setCheckButton is
 * called.
 */
package com.lanrito.card.page.main.user.bean;

import com.ex.sdk.android.utils.proguard.IKeepSource;
import com.meituan.robust.ChangeQuickRedirect;

/**
 * <pre>
 * Description: 现金红包提示
 * </pre>
 */

public class RedBagTips implements IKeepSource {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * 现金红包提示
     */
    private String tip_content;

    private boolean isCheckButton; // 是否选项卡选中状态

    public String getTip_content() {
        return tip_content;
    }

    public void setTip_content(String tip_content) {
        this.tip_content = tip_content;
    }

    public boolean isCheckButton() {
        return isCheckButton;
    }

    /**
     * The parameter is named checkButton, so this unqualified assignment writes the field
     * isCheckButton with no shadowing.
     */
    public void setCheckButton(boolean checkButton) {
        isCheckButton = checkButton;
    }

}
