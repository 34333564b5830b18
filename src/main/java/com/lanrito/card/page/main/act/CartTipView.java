/*
 * Callbacks for cart tip data caching, tip show/hide, and index selection.
 */
package com.lanrito.card.page.main.act;

public interface CartTipView {

    public void onDataCached(Listener2 listener);

    public void onTipHidden();

    public void onTipShown();

    public interface Listener2 {
        void onIndexSelected(int index);
    }
}
