/*
 * Shows a coupon info widget for any popup that carries a coupon, with no condition on lead amount
 * or lead type. resolveResult returns the container unchanged when there is no activity or
 * isHostAttached is true, and otherwise returns the container produced by the widget's
 * attachContainer.
 */
package com.lanrito.card.refactor.clipboard.titlesearch.leadstrategy;

import com.lanrito.card.refactor.clipboard.titlesearch.model.popup.SearchPopupInfo;
import com.lanrito.card.refactor.clipboard.titlesearch.coupon.widget.CouponInfoWidget;
import com.lanrito.card.refactor.clipboard.titlesearch.presenter.TitleSearchContract;
import com.lanrito.card.refactor.clipboard.titlesearch.presenter.container.TitleSearchContainer;
import com.lanrito.card.refactor.clipboard.titlesearch.presenter.filter.PopupFilter;

/**
 * 弹窗引流：默认策略，展示优惠券信息组件
 */
public class DefaultLeadStrategy implements PopupFilter {

    private final TitleSearchContract.SearchView callback;

    public DefaultLeadStrategy(TitleSearchContract.SearchView activity) {
        this.callback = activity;
    }

    @Override
    public boolean isEligible(SearchPopupInfo popupInfo) {
        return popupInfo != null && popupInfo.getSearchCoupon() != null;
    }


    @Override
    public TitleSearchContainer resolveResult(SearchPopupInfo popupInfo, TitleSearchContainer container) {
        if (callback.getActivity() == null || callback.isHostAttached()) {
            return container;
        }

        // As in the cover strategy, the popup-actions argument is null, so the widget gets no
        // actions helper.
        return new CouponInfoWidget(callback.getActivity(), container, null, popupInfo).attachContainer();
    }
}
