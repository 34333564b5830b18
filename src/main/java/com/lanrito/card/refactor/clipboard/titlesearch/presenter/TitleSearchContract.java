/*
 * Declares the two roles of the title search popup. PopupController owns the dialog and turns a
 * model into a container. SearchView, which is also a TitleSearchHandler, gives its controller the
 * host, the current model, the statistics and the resolving chain.
 */
package com.lanrito.card.refactor.clipboard.titlesearch.presenter;

import android.app.Activity;
import android.content.Context;

import com.lanrito.card.refactor.clipboard.titlesearch.api.TitleSearchHandler;
import com.lanrito.card.refactor.clipboard.titlesearch.chain.TitleSearchChain;
import com.lanrito.card.refactor.clipboard.titlesearch.presenter.container.TitleSearchContainer;
import com.lanrito.card.refactor.clipboard.titlesearch.model.popup.SearchPopupInfo;
import com.lanrito.card.refactor.clipboard.titlesearch.model.params.TitleSearchShowType;

import java.util.HashMap;

/**
 * @DESC 导购搜索展示机制，输入指定配置项和HOST
 */
public class TitleSearchContract {

    public interface PopupController {
        TitleSearchContainer resolveResult(SearchPopupInfo model, TitleSearchContainer result);
        /**
         * Decides from the resolved container whether the popup should be shown; handle sends the
         * alert statistic only when this returns true.
         */
        boolean shouldShow(TitleSearchContainer container);
        void dismissDialog();
        void reset();
        boolean isDialogShowing();
    }

    public interface SearchView extends TitleSearchHandler {
        Activity getActivity();

        Context getContext();

        boolean isHostAttached();

        TitleSearchShowType getShowType();

        void dismissPopup();

        void onPopupDismissed();

        void closePopup();

        boolean isItemVisible(int position);

        SearchPopupInfo getCurrentModel();

        /**
         * In the base presenter, true adds jump_search_word to the map.
         */
        HashMap<String, Object> buildStatParams(SearchPopupInfo model, boolean addSearchWord);

        TitleSearchChain getResultHolder();

        /**
         * Called at the end of the BaseTitleSearchPresenter constructor, after the controller and
         * the chain exist.
         */
        void onViewReady();
    }

}
