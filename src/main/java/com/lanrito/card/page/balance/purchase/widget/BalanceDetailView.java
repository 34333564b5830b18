/*
 * A ShopDetailTabWidget whose comment and recommend containers are hidden as soon as it is built,
 * and whose show and hide methods each change the visibility of one inherited container.
 * isLoadingShown and isContentShown read back the desc and comment containers that showLoading and
 * hideError change. refreshTabs combines both reads to decide whether to hide the baby container.
 */
package com.lanrito.card.page.balance.purchase.widget;

import android.app.Activity;

import com.ex.sdk.android.utils.view.ViewUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.page.shop.widget.ShopDetailTabWidget;

public class BalanceDetailView extends ShopDetailTabWidget {
    /**
     * Redirect hook for PatchProxy; when a call is supported, the method returns without touching
     * any container.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public BalanceDetailView(Activity context) {
        super(context);
        initLayout();
    }

    private void initLayout() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7883, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        //comment
        ViewUtils.setGone(getCommentContainer());
        //recommend
        ViewUtils.setGone(getRecommendContainer());
    }

    public void showLoading() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7884, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ViewUtils.setGone(getDescContainer());
    }

    public void showError() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7885, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ViewUtils.setGone(getBabyContainer());
    }

    public void hideError() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7886, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Makes visible again the comment container that initLayout hid, and isContentShown reads
        // that same container.
        ViewUtils.setVisible(getCommentContainer());
    }

    public boolean isLoadingShown() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7889, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return ViewUtils.isShown(getDescContainer());
    }

    public boolean isContentShown() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7890, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return ViewUtils.isShown(getCommentContainer());
    }

    /**
     * With neither the description nor the comment container shown, the remaining tab is hidden
     * too, as the detail pages do after binding a detail.
     */
    public void refreshTabs() {
        // Example: after construction the comment container is hidden; once showLoading has also
        // hidden the desc container, this call hides the baby container.
        if (!isLoadingShown() && !isContentShown()) {
            showError();
        }
    }
}
