/*
 * Abstract view wrapper that builds a popup's content view and a frame that hosts the parent
 * view's content. onCreateView first copies the parent, controller and model out of the varargs.
 * It then asks the subclass for the content view and for a FrameLayout built around it, and
 * finally adds the parent's content view into that frame. Subclasses supply createContentView and
 * createContainer and may turn on shouldAutoAttach.
 */
package com.lanrito.card.refactor.clipboard.titlesearch.presenter.container;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.rentalor.ui.ActivityContentView;
import com.ex.sdk.util.ArrayUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.refactor.clipboard.titlesearch.callback.TitleSearchBase;
import com.lanrito.card.refactor.clipboard.titlesearch.model.popup.SearchPopupInfo;

/**
 * 页面控件容器(带有pop出容器)
 */
public abstract class TitleSearchContainer<T extends TitleSearchBase> extends ActivityContentView {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * These four fields are filled in by bindArguments and attachContainer's path, not by the
     * constructor.
     */
    private ActivityContentView     parentPresenter;
    private FrameLayout             container;
    private T                       controller;
    private SearchPopupInfo         model;

    public TitleSearchContainer(Activity activity, ActivityContentView parentPresenter, T controller, SearchPopupInfo model, Object... args) {
        super(activity, parentPresenter, controller, model, args);
    }

    public T getController() {
        return controller;
    }

    public ActivityContentView getParentPresenter() {
        return parentPresenter;
    }

    public FrameLayout getContainer() {
        return container;
    }

    /**
     * 容器被替换或关闭时调用，子类在这里取消请求、释放资源
     */
    public void onDestroy() {
        // An override that does not call super also skips this onStop call.
        onStop();
    }

    public SearchPopupInfo getModel() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19666, new Class[0], SearchPopupInfo.class);
        if (result.isSupported) {
            return (SearchPopupInfo) result.result;
        }
        // Never returns null. When no model was bound, a new empty SearchPopupInfo is created on
        // each call, so changes made to it are not kept.
        return model == null ? new SearchPopupInfo() : model;
    }

    @Override
    public View onCreateView(Activity context, ViewGroup parent, Object... args) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, parent, args}, this, changeQuickRedirect, false, 19667, new Class[]{Activity.class, ViewGroup.class, Object[].class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        // Arguments are bound first so that createContentView can already use the getters.
        bindArguments(args);
        View v = createContentView(context, parent, args);
        // If the subclass returns no view, the container is left unset and attachContainer adds
        // nothing.
        if (v != null) {
            container = createContainer(v);
        }
        attachContainer();
        return v;
    }

    public void bindArguments(Object[] args) {
        if (PatchProxy.proxy(new Object[]{args}, this, changeQuickRedirect, false, 19668, new Class[]{Object[].class}, Void.TYPE).isSupported || ArrayUtils.isEmpty(args)) {
            return;
        }
        // Each element is matched by type in this order. An object that is an ActivityContentView
        // becomes the parent even if it is also a TitleSearchBase, and a later element of the same
        // kind overwrites an earlier one. Elements of other types are ignored.
        for (Object itr : args) {
            if (itr instanceof ActivityContentView) {
                parentPresenter = (ActivityContentView) itr;
            } else if (itr instanceof TitleSearchBase) {
                // This is an unchecked cast: a TitleSearchBase of another subtype is accepted here
                // and fails only where T is used.
                controller = (T) itr;
            } else if (itr instanceof SearchPopupInfo) {
                model = (SearchPopupInfo) itr;
            }
        }
    }

    private void attachContainer() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19669, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Both must exist; if either is missing, the parent's view is not moved into the frame.
        if (getParentPresenter() != null && getContainer() != null) {
            getContainer().addView(getParentPresenter().getContentView());
        }
    }

    public abstract View createContentView(Activity context, ViewGroup parent, Object[] args);

    /**
     * Default false. TitleSearchPopupDialog reads this value as its full-screen flag.
     */
    public boolean shouldAutoAttach() {
        return false;
    }
    //创建承载父视图内容的弹窗容器
    public abstract FrameLayout createContainer(View contentView);
}
