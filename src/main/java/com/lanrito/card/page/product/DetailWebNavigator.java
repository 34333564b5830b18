/*
 * Loads the product's item URL into a WebWidget only when a result is present, it is not a track
 * URL and a widget is set.
 */
package com.lanrito.card.page.product;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.lanrito.card.page.product.bean.DetailWebResult;
import com.lanrito.card.widget.web.WebWidget;

public class DetailWebNavigator {
    public static ChangeQuickRedirect changeQuickRedirect;
    private DetailWebResult webResult;
    private WebWidget listener;

    public void loadItemUrl() {
        // If any check fails, or the patch proxy reports support, the call returns without loading
        // anything.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13682, new Class[0], Void.TYPE).isSupported || this.webResult == null || this.webResult.isTrackUrl() || this.listener == null) {
            return;
        }
        this.listener.loadUrl(this.webResult.getItem_url());
    }

}
