/*
 * Shows a resolved TitleSearchContainer inside a TitleSearchDialog that cannot be dismissed by the
 * back key or by a touch outside. shouldShow builds an anonymous dialog subclass that mounts the
 * container's content view into the dialog's root layout and takes its full-screen flag from the
 * container. It then stores the shown dialog on the base controller through setDialog, so that
 * getDialog can adjust it afterwards.
 */
package com.lanrito.card.refactor.clipboard.titlesearch.impl;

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

    /**
     * 将容器内容放入不可取消的弹窗中展示
     */
    @Override
    public boolean shouldShow(TitleSearchContainer container) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{container}, this, changeQuickRedirect, false, 19676, new Class[]{TitleSearchContainer.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // A null container means nothing was resolved, so no dialog is created and false is
        // reported.
        if (container == null) {
            return false;
        }
        setDialog(new TitleSearchDialog(getContext()) {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void setRootLayout(FrameLayout rootLayout) {
                if (PatchProxy.proxy(new Object[]{rootLayout}, this, changeQuickRedirect, false, 19678, new Class[]{FrameLayout.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The container is captured from the enclosing call, so this dialog always shows
                // the view of the container passed to this shouldShow.
                rootLayout.addView(container.getContentView());
            }

            @Override
            public boolean isFullScreen() {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19677, new Class[0], Boolean.TYPE);
                // The base container returns false from shouldAutoAttach, so the dialog is full
                // screen only when a container subclass overrides it.
                return result.isSupported
                        ? (Boolean) result.result
                        : container.shouldAutoAttach();
            }
        }.showDialog());
        // These run after showDialog, on the dialog that setDialog just stored.
        getDialog().setCancelable(false);
        getDialog().setCanceledOnTouchOutside(false);
        return true;
    }
}
