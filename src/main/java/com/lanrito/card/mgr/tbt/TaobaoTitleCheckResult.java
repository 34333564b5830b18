/*
 * Holds one flag parsed from JSON under the key is_taobao_title; fastjson fills it through the
 * annotated setter rather than by matching the field name.
 */
package com.lanrito.card.mgr.tbt;

import com.alibaba.fastjson.annotation.JSONField;
import com.ex.sdk.android.utils.proguard.IKeepSource;
import com.meituan.robust.ChangeQuickRedirect;

/**
 * @description 是否为淘宝口令的校验结果
 */
public class TaobaoTitleCheckResult implements IKeepSource {
    /**
     * Robust reads this static hook to redirect methods; while it is null, the methods run their
     * own code.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private boolean isTaobaoTitle;

    public boolean isTaobaoTitle() {
        return isTaobaoTitle;
    }

    /**
     * The JSON key binds here; when it is absent from the payload, the flag keeps its default
     * false.
     */
    @JSONField(name = "is_taobao_title")
    public void setTaobaoTitle(boolean taobaoTitle) {
        isTaobaoTitle = taobaoTitle;
    }
}
