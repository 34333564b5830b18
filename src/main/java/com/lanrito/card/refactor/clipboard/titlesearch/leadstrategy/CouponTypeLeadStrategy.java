/*
 * Shows a teach cover for popups whose coupon has lead type 2. isEligible filters on the popup
 * info, its coupon and that type. resolveResult builds a TeachCoverPresenter and returns its
 * attached container, or the original container when the host check fails.
 */
package com.lanrito.card.refactor.clipboard.titlesearch.leadstrategy;

import com.lanrito.card.refactor.clipboard.titlesearch.model.popup.SearchPopupInfo;
import com.lanrito.card.refactor.clipboard.titlesearch.coupon.widget.TeachCoverPresenter;
import com.lanrito.card.refactor.clipboard.titlesearch.presenter.TitleSearchContract;
import com.lanrito.card.refactor.clipboard.titlesearch.presenter.container.TitleSearchContainer;
import com.lanrito.card.refactor.clipboard.titlesearch.presenter.filter.PopupFilter;
import com.lanrito.sqkb.component.core.domain.coupon.Coupon;

/**
 * 弹窗引流：引导类型为 2 的优惠券展示引导遮罩组件
 */
public class CouponTypeLeadStrategy implements PopupFilter {

    private final TitleSearchContract.SearchView callback;

    public CouponTypeLeadStrategy(TitleSearchContract.SearchView activity) {
        this.callback = activity;
    }


    @Override
    public boolean isEligible(SearchPopupInfo popupInfo) {
        if (popupInfo == null) {
            return false;
        }

        Coupon searchCoupon = popupInfo.getSearchCoupon();
        if (searchCoupon == null) {
            return false;
        }

        // Any other lead type value makes this strategy decline the popup.
        return 2 == searchCoupon.getLeadType();
    }

    @Override
    public TitleSearchContainer resolveResult(SearchPopupInfo popupInfo, TitleSearchContainer container) {
        if (callback.getActivity() == null || callback.isHostAttached()) {
            return container;
        }

        // The popup-actions argument is null here, and popupInfo is not null-checked in this
        // method, unlike in isEligible.
        return new TeachCoverPresenter(callback.getActivity(), container, null, popupInfo).attachContainer();
    }
}
