/*
 * Base presenter for the collection list pages. It pairs a list viewer with a collection model and
 * holds the page's pingback info, which the fragment passes in.
 */
package com.lanrito.card.page.user.newcart.base;

import com.rentalor.adapter.cacheadapter.CacheEntry;
import com.lanrito.card.page.aframe.presenter.ListPresenter;
import com.lanrito.card.page.aframe.viewer.CpHttpFrameXrvFragmentViewer;
import com.lanrito.sqkb.component.core.router.PingbackPage;

public abstract class CollectBasePresenter<V extends CpHttpFrameXrvFragmentViewer, M extends CollectBaseModel> extends ListPresenter<V, M> {
    /**
     * Set only through setPingbackPage; stays null until that is called.
     */
    protected PingbackPage pingbackPage;

    public CollectBasePresenter(V viewer, M model) {
        super(viewer, model);
    }

    public void setPingbackPage(PingbackPage pingbackPage) {
        this.pingbackPage = pingbackPage;
    }

    /**
     * description: 子类按需使用列表adapter，默认不处理
     *
     * @return void
     **/
    public void bindAdapter(CacheEntry adapter) {

    }
}
