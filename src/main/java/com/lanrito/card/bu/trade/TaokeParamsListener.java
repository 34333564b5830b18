/*
 * Serves as TradeLauncher's pid resolver. It logs the pid and item id when logging is enabled and
 * returns the pid unchanged, so resolution currently leaves the value exactly as passed in.
 */
package com.lanrito.card.bu.trade;

import com.ex.sdk.common.util.log.Log2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class TaokeParamsListener implements TradeLauncher.PidResolver {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public String resolvePid(String pid, String itemId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{pid, itemId}, this, changeQuickRedirect, false, 5143, new Class[]{String.class, String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        if (Log2.isEnabled()) {
            Log2.logInfo(getLogTag(), "SqkbTradeListener newTaokeParams pid = " + pid + ", itemId = " + itemId);
        }

        return pid;
    }

    /**
     * The tag is the runtime class's simple name, so a subclass would log under its own name.
     */
    private String getLogTag() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5145, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return this.getClass().getSimpleName();
    }
}
