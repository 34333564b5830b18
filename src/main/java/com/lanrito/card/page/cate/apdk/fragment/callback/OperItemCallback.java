/*
 * Declares a callback for a click on an operation item at a given position.
 */
package com.lanrito.card.page.cate.apdk.fragment.callback;

import com.lanrito.sqkb.component.core.domain.oper.Oper;

public interface OperItemCallback {

    void onOperItemClick(Oper operItem, int position);
}
