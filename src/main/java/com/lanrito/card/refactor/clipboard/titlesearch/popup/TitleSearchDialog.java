/*
 * Shows the title-search popup as a dialog built around a container's content view. shouldShow
 * returns false for a null container. Otherwise it creates a subclass of the presenter-side
 * TitleSearchDialog, which has the same simple name but lives in another package. The subclass
 * takes its full-screen flag and root content from the container. The subclass is shown, stored
 * through setDialog, and made non-dismissable before true is returned.
 */
package com.lanrito.card.refactor.clipboard.titlesearch.popup;

import android.widget.FrameLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.refactor.clipboard.titlesearch.presenter.BasePopupController;
import com.lanrito.card.refactor.clipboard.titlesearch.presenter.TitleSearchContract;
import com.lanrito.card.refactor.clipboard.titlesearch.presenter.container.TitleSearchContainer;

public class TitleSearchDialog extends BasePopupController {

    /**
     * Robust hot-patch hook: when a patch is loaded, each guarded method below returns the patch's
     * result instead of running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public TitleSearchDialog(TitleSearchContract.SearchView view) {
        super(view);
    }

    @Override
    public boolean shouldShow(final TitleSearchContainer container) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{container}, this, changeQuickRedirect, false, 19754, new Class[]{TitleSearchContainer.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        } else if (container == null) {
            return false;
        } else {
            // The anonymous subclass captures the final container, so both overrides read from the
            // container passed to this call.
            setDialog(new com.lanrito.card.refactor.clipboard.titlesearch.presenter.dialog.TitleSearchDialog(getContext()) {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public boolean isFullScreen() {
                    PatchProxyResult fullScreenResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19755, new Class[0], Boolean.TYPE);
                    if (fullScreenResult.isSupported) {
                        return ((Boolean) fullScreenResult.result).booleanValue();
                    }
                    // Full-screen follows the container's shouldAutoAttach, so an auto-attaching
                    // container gets a full-screen dialog.
                    return container.shouldAutoAttach();
                }

                @Override
                public void setRootLayout(FrameLayout frameLayout) {
                    if (PatchProxy.proxy(new Object[]{frameLayout}, this, changeQuickRedirect, false, 19756, new Class[]{FrameLayout.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // The container's content view is placed directly into the dialog's root
                    // FrameLayout.
                    frameLayout.addView(container.getContentView());
                }
            }.showDialog());
            // These run after setDialog has stored the shown dialog, so getDialog returns the
            // instance just created. Back presses and touches outside the dialog do not close it.
            getDialog().setCancelable(false);
            getDialog().setCanceledOnTouchOutside(false);
            return true;
        }
    }
}
