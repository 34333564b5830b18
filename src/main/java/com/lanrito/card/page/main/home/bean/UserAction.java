/*
 * Holds one boolean flag, which fastjson reads from the "used_longquery" key.
 */
package com.lanrito.card.page.main.home.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.ex.sdk.android.utils.proguard.IKeepSource;
import com.meituan.robust.ChangeQuickRedirect;

public class UserAction implements IKeepSource {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * When the key is absent, fastjson leaves the field at the boolean default of false.
     */
    @JSONField(name = "used_longquery")
    private boolean usedLongquery;


    public boolean isUsedLongquery() {
        return usedLongquery;
    }

    public void setUsedLongquery(boolean usedLongquery) {
        this.usedLongquery = usedLongquery;
    }

}
