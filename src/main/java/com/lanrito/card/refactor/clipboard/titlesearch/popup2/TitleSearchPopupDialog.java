/*
 * Shows the title-search popup as a TitleSearchDialog whose content comes from the resolved
 * TitleSearchContainer. When shouldShow gets a container, it builds an anonymous dialog, shows it,
 * stores it with setDialog, and makes it impossible to cancel by back press or by a touch outside.
 * The dialog takes its full-screen setting from the container's shouldAutoAttach and places the
 * container's content view in its root layout. A null container shows nothing and returns false.
 */
package com.lanrito.card.refactor.clipboard.titlesearch.popup2;

import android.widget.FrameLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.refactor.clipboard.titlesearch.presenter.BasePopupController;
import com.lanrito.card.refactor.clipboard.titlesearch.presenter.TitleSearchContract;
import com.lanrito.card.refactor.clipboard.titlesearch.presenter.container.TitleSearchContainer;
import com.lanrito.card.refactor.clipboard.titlesearch.presenter.dialog.TitleSearchDialog;

public class TitleSearchPopupDialog extends BasePopupController {
    public static ChangeQuickRedirect changeQuickRedirect;

    public TitleSearchPopupDialog(TitleSearchContract.SearchView searchView) {
        super(searchView);
    }

    @Override
    public boolean shouldShow(TitleSearchContainer container) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{container}, this, changeQuickRedirect, false, 19836, new Class[]{TitleSearchContainer.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        } else if (container == null) {
            return false;
        } else {
            // The overrides below read the captured container, so each one reflects its state at
            // the moment the dialog calls it, not when it was built.
            setDialog(new TitleSearchDialog(getContext()) {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public boolean isFullScreen() {
                    PatchProxyResult innerResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19837, new Class[0], Boolean.TYPE);
                    if (innerResult.isSupported) {
                        return (Boolean) innerResult.result;
                    }
                    return container.shouldAutoAttach();
                }

                @Override
                public void setRootLayout(FrameLayout frameLayout) {
                    if (PatchProxy.proxy(new Object[]{frameLayout}, this, changeQuickRedirect, false, 19838, new Class[]{FrameLayout.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // The container's content view becomes a child of the given frame layout.
                    // Android's addView throws if that view already has a parent.
                    frameLayout.addView(container.getContentView());
                }
            }.showDialog());
            // Applied to the stored dialog after showDialog returns. With both settings off, back
            // presses and outside taps leave the popup open, and only a call from code dismisses
            // it.
            getDialog().setCancelable(false);
            getDialog().setCanceledOnTouchOutside(false);
            return true;
        }
    }
}
