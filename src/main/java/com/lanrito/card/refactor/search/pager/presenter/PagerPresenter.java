/*
 * Presents the platform pager. The constructor stores the view, registers itself as the view's
 * presenter and then creates the callback that serves as its model. attach asks the view to
 * refresh and detach cancels that callback. The view and callback are fixed for the presenter's
 * lifetime, and getView and getModeler return them unless a patch supplies a result.
 */
package com.lanrito.card.refactor.search.pager.presenter;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.refactor.common.mvp.Contract;
import com.lanrito.card.refactor.search.pager.PagerContract;
import com.lanrito.card.refactor.search.pager.model.EmptyPagerCallback;

/**
 * desc： 平台切换-主持人
 * <p>
 */

public class PagerPresenter implements PagerContract.Presenter {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Set once in the constructor; requireView and getView both return it.
     */
    private final PagerContract.View2 view;
    /**
     * Assigned after view.setPresenter(this), so it is still null while setPresenter runs.
     */
    private final PagerContract.Callback callback;

    @Override
    public PagerContract.View2 getView() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21239, new Class[0],
                Contract.View2.class);
        if (result.isSupported) {
            return (PagerContract.View2) result.result;
        }
        return requireView();
    }

    @Override
    public PagerContract.Callback getModeler() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21238, new Class[0],
                Contract.Modeler.class);
        if (result.isSupported) {
            return (PagerContract.Callback) result.result;
        }
        // returns the stored callback
        return getCallback();
    }


    public PagerPresenter(PagerContract.View2 view) {
        this.view = view;
        // Registration happens before the callback exists, so code reached from setPresenter that
        // calls getModeler or getCallback sees null.
        this.view.setPresenter(this);
        // createCallback is public and not final, so a subclass override runs from this
        // constructor before the subclass's own fields are initialized.
        callback = createCallback();
    }

    public PagerContract.View2 requireView() {
        return view;
    }


    public PagerContract.Callback createCallback() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21234, new Class[0],
                PagerContract.Callback.class);
        if (result.isSupported) {
            return (PagerContract.Callback) result.result;
        }
        // The default model is an EmptyPagerCallback holding this presenter, and its cancel has no
        // effect.
        return new EmptyPagerCallback(this);
    }

    public PagerContract.Callback getCallback() {
        return callback;
    }


    @Override
    public void attach() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21235, new Class[0], void.class).isSupported) {
            return;
        }
        // Attaching only triggers a refresh of the view; no callback work starts here.
        requireView().refreshView();
    }

    
    @Override
    public void detach() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21236, new Class[0], void.class).isSupported) {
            return;
        }
        // This cancels the callback stored at construction, the one returned by getModeler.
        getCallback().cancel();
    }


}
