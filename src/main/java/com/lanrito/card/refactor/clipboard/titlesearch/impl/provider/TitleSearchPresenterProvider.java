/*
 * Popup filter that accepts every model and, when a host activity is available and the host is not
 * attached, wraps the resolved container in a TitleSearchSystemActivitiesView whose taps go to the
 * given PopupActionCallback.
 */
package com.lanrito.card.refactor.clipboard.titlesearch.impl.provider;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.refactor.clipboard.titlesearch.presenter.filter.PopupFilter;
import com.lanrito.card.refactor.clipboard.titlesearch.presenter.container.TitleSearchContainer;
import com.lanrito.card.refactor.clipboard.titlesearch.impl.handler.PopupActionCallback;
import com.lanrito.card.refactor.clipboard.titlesearch.impl.view.TitleSearchSystemActivitiesView;
import com.lanrito.card.refactor.clipboard.titlesearch.model.popup.SearchPopupInfo;
import com.lanrito.card.refactor.clipboard.titlesearch.presenter.TitleSearchContract;

public class TitleSearchPresenterProvider
        implements PopupFilter {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Passed to the wrapping view as its controller, so a tap on the card runs this callback's
     * execute.
     */
    private final PopupActionCallback presenter;
    /**
     * Supplies the activity and the host-attached state that decide whether a result is wrapped.
     */
    private final TitleSearchContract.SearchView viewFactory;

    public TitleSearchPresenterProvider(TitleSearchContract.SearchView viewFactory, PopupActionCallback presenter) {
        this.viewFactory = viewFactory;
        this.presenter = presenter;
    }

    @Override
    public boolean isEligible(SearchPopupInfo model) {
        // No model is rejected here, so only resolveResult changes what is shown.
        return true;
    }

    /**
     * 宿主可用时用系统活动视图包装结果，否则原样返回
     *
     * @param model  弹窗模型
     * @param result 解析后的结果
     * @return 包装后的视图或原结果
     */
    @Override
    public TitleSearchContainer resolveResult(SearchPopupInfo model, TitleSearchContainer result) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{model, result}, this, changeQuickRedirect, false, 19687, new Class[]{SearchPopupInfo.class, TitleSearchContainer.class}, TitleSearchContainer.class);
        if (proxyResult.isSupported) {
            return (TitleSearchContainer) proxyResult.result;
        }
        // The wrapping view takes its layout inflater and screen density from this activity, so
        // without one the result passes through as is.
        if (viewFactory.getActivity() == null
                || viewFactory.isHostAttached()) {
            return result;
        }
        // attachContainer fills the new view from the model and returns that same view, so the
        // caller receives the wrapper rather than the original result.
        return new TitleSearchSystemActivitiesView(viewFactory.getActivity(), result, presenter, model)
                .attachContainer();
    }
}
