/*
 * Callback extending TitleSearchBase with bindTaskInfo, which BuyMoreRebateWidget calls with its
 * bound task info when its rule text is clicked.
 */
package com.lanrito.card.refactor.clipboard.titlesearch.rebate.contract;

import com.lanrito.card.refactor.clipboard.titlesearch.callback.TitleSearchBase;
import com.lanrito.card.refactor.clipboard.titlesearch.model.bean.BuyMoreTaskInfo;

public interface TaskInfoCallback extends TitleSearchBase {
    void bindTaskInfo(BuyMoreTaskInfo buyMoreTaskInfo);
}
