/*
 * Narrows the base MVP contract for list screens: the view exposes its items, lets one item be
 * replaced by position and names its pingback page, while the presenter and modeler add nothing
 * beyond the base types.
 */
package com.lanrito.card.refactor.common.mvp;

import com.lanrito.card.refactor.common.base.fetch.FetchTask;
import com.lanrito.card.refactor.search.base.holder.SearchViewHolderData;
import com.lanrito.sqkb.component.core.router.PingbackPage;

import java.util.List;

public interface ListContract {
    interface View2<PRESENTER extends Presenter, VIEW_DATA extends SearchViewHolderData> extends Contract.View2<PRESENTER> {
        List<VIEW_DATA> getItems();
        void updateItem(int position, VIEW_DATA data);
        PingbackPage getPingbackPage();
    }

    interface Presenter<VIEW extends ListContract.View2, MODELER extends Modeler> extends Contract.Presenter<VIEW, MODELER> {}

    interface Modeler<PRESENTER extends Contract.Presenter, REMOTE_DATA extends FetchTask> extends Contract.Modeler<PRESENTER> {}
}
