/*
 * A ProductDetailAdapter variant that adds no behaviour: the no-argument constructor passes
 * activity id -1 and a null PingbackPage, and the other forwards both unchanged.
 */
package com.lanrito.card.page.balance.purchase.presenter;

import com.lanrito.card.page.product.adapter.ProductDetailAdapter;
import com.lanrito.sqkb.component.core.router.PingbackPage;

public class SimpleBaseDetailAdapter extends ProductDetailAdapter {
    public SimpleBaseDetailAdapter() {
        this(-1, null);
    }

    public SimpleBaseDetailAdapter(int activityId, PingbackPage pingbackPage) {
        super(activityId, pingbackPage);
    }
}
