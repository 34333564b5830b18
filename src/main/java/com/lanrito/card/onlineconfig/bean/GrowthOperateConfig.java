/*
 * Holds a single key string that is never null when set through the setter, because its value
 * passes through StringUtils.nullToEmpty.
 */
package com.lanrito.card.onlineconfig.bean;

import com.ex.sdk.android.utils.proguard.IKeepSource;
import com.ex.sdk.text.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

//成就场景定义
public class GrowthOperateConfig implements IKeepSource {
    public static ChangeQuickRedirect changeQuickRedirect;
    //场景唯一标识
    private String module_key = "";
    public String getModule_key() {
        return module_key;
    }

    public void setModule_key(String module_key) {
        if (PatchProxy.proxy(new Object[]{module_key}, this, changeQuickRedirect, false, 6873, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // The field starts as "", and this setter normalizes its input the same way, so
        // getModule_key never returns null after construction.
        this.module_key = StringUtils.nullToEmpty(module_key);
    }
}
