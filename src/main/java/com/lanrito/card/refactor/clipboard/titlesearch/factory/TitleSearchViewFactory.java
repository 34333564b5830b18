/*
 * Maps each title-search show type to the handler that renders it, returning a new instance bound
 * to the given host so the manager can build one handler per type and chain them.
 */
package com.lanrito.card.refactor.clipboard.titlesearch.factory;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.lanrito.card.refactor.clipboard.titlesearch.api.TitleSearchHandler;
import com.lanrito.card.refactor.clipboard.titlesearch.api.TitleSearchHost;
import com.lanrito.card.refactor.clipboard.titlesearch.model.params.TitleSearchShowType;
import com.lanrito.card.refactor.clipboard.titlesearch.impl.TitleSearchPopupPresenter;
import com.lanrito.card.refactor.clipboard.titlesearch.popup.TitleSearchPresenter;
import com.lanrito.card.refactor.clipboard.titlesearch.popup2.TitleSearchPopupController;

public class TitleSearchViewFactory {
    public static ChangeQuickRedirect changeQuickRedirect;

    // 按展示类型创建对应的标搜处理器，未知类型返回 null
    public static TitleSearchHandler create(TitleSearchHost host, TitleSearchShowType type) {
        ChangeQuickRedirect changeQuickRedirect = TitleSearchViewFactory.changeQuickRedirect;
        // When a Robust patch redirect is installed and claims this method, its result is returned
        // and the switch below never runs.
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{host, type}, null, changeQuickRedirect, true, 19565, new Class[]{TitleSearchHost.class, TitleSearchShowType.class}, TitleSearchHandler.class)) {
            return (TitleSearchHandler) PatchProxy.accessDispatch(new Object[]{host, type}, null, TitleSearchViewFactory.changeQuickRedirect, true, 19565, new Class[]{TitleSearchHost.class, TitleSearchShowType.class}, TitleSearchHandler.class);
        }
        // ITEM_ID and NO_RESULT both get a class named TitleSearchPresenter, but from different
        // packages (popup and dialog). A null type throws NullPointerException at this switch. Any
        // type without a case yields null.
        switch (type) {
            case ITEM_ID:
                return new TitleSearchPresenter(type, host);
            case TITLE:
                return new TitleSearchPopupController(type, host);
            case NO_RESULT:
                return new com.lanrito.card.refactor.clipboard.titlesearch.dialog.TitleSearchPresenter(type, host);
            case ACTIVITIES:
                return new TitleSearchPopupPresenter(type, host);
            default:
                return null;
        }
    }
}
