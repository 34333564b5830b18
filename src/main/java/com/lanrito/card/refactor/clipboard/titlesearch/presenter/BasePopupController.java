/*
 * Keeps the popup dialog for one search view and answers the view's questions about it. The view
 * is fixed at construction, while the dialog is set later and cleared again by reset. getContext
 * and resolveResult forward to the view, so the view must not be null. The non-trivial methods
 * first offer their call to PatchProxy and return the proxied result instead when isSupported is
 * true. shouldShow is left to subclasses.
 */
package com.lanrito.card.refactor.clipboard.titlesearch.presenter;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.refactor.clipboard.titlesearch.presenter.container.TitleSearchContainer;
import com.lanrito.card.refactor.clipboard.titlesearch.model.popup.SearchPopupInfo;
import com.lanrito.card.refactor.clipboard.titlesearch.presenter.dialog.TitleSearchDialog;

public abstract class BasePopupController implements TitleSearchContract.PopupController {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final TitleSearchContract.SearchView view;
    /**
     * Null until setDialog is called and again after reset; every check below tolerates null.
     */
    private TitleSearchDialog dialog;

    public BasePopupController(TitleSearchContract.SearchView view) {
        this.view = view;
    }

    public TitleSearchContract.SearchView getView() {
        return view;
    }

    public void setDialog(TitleSearchDialog dialog) {
        this.dialog = dialog;
    }

    public TitleSearchDialog getDialog() {
        return dialog;
    }

    public Context getContext(){
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19657, new Class[0], Context.class);
        if (result.isSupported) {
            return (Context) result.result;
        }
        return getView().getContext();
    }

    @Override
    public TitleSearchContainer resolveResult(SearchPopupInfo model, TitleSearchContainer container) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{model, container}, this, changeQuickRedirect, false, 19659, new Class[]{SearchPopupInfo.class, TitleSearchContainer.class}, TitleSearchContainer.class);
        if (result.isSupported) {
            return (TitleSearchContainer) result.result;
        }
        // Hands the model to the view's TitleSearchChain and passes the container argument through
        // unchanged; BaseTitleSearchPresenter.handle passes null here.
        return getView().getResultHolder().resolveView(model, container);
    }

    @Override
    public void dismissDialog() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19660, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Only a dialog that is actually showing is dismissed, so the view hears onPopupDismissed
        // once per visible dialog and not on repeated calls.
        if(getDialog()!=null&&getDialog().isShowing()) {
            getDialog().dismiss();
            getView().onPopupDismissed();
        }
    }

    @Override
    public void reset() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19661, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Dismissing first lets the view get its callback while the dialog reference still exists;
        // once the reference is cleared, isDialogShowing returns false.
        dismissDialog();
        setDialog(null);
    }

    @Override
    public boolean isDialogShowing() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19662, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        return getDialog()!=null&&getDialog().isShowing();
    }
}
