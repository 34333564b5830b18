/*
 * Extends TitleSearchListener with a single no-argument release method.
 */
package com.lanrito.card.refactor.clipboard.titlesearch.rebate.contract;

import com.lanrito.card.refactor.clipboard.titlesearch.callback.TitleSearchListener;

public interface BuyMoreLifecycle extends TitleSearchListener {
    void release();
}
