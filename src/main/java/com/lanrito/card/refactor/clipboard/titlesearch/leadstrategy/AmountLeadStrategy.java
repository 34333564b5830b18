/*
 * Picks the click-area presenter for a search popup that has a coupon. isEligible only checks that
 * the popup info and its coupon exist. resolveResult builds a teach click area when the coupon
 * carries a lead search amount, or the default click area otherwise, and returns whatever
 * attachContainer yields. In every early-exit case the incoming container is returned unchanged,
 * so the result is never null on those paths.
 */
package com.lanrito.card.refactor.clipboard.titlesearch.leadstrategy;

import com.lanrito.card.refactor.clipboard.titlesearch.model.popup.SearchPopupInfo;
import com.lanrito.card.refactor.clipboard.titlesearch.popup.action.PopupActions;
import com.lanrito.card.refactor.clipboard.titlesearch.coupon.widget.DefaultClickAreaPresenter;
import com.lanrito.card.refactor.clipboard.titlesearch.coupon.widget.TeachClickAreaPresenter;
import com.lanrito.card.refactor.clipboard.titlesearch.presenter.TitleSearchContract;
import com.lanrito.card.refactor.clipboard.titlesearch.presenter.container.TitleSearchContainer;
import com.lanrito.card.refactor.clipboard.titlesearch.presenter.filter.PopupFilter;
import com.lanrito.sqkb.component.core.domain.coupon.Coupon;
import com.lanrito.sqkb.component.core.domain.helper.CouponHelper;

/**
 * 弹窗引流：根据优惠券的引导搜索金额选择展示的点击区域组件
 */
public class AmountLeadStrategy implements PopupFilter {

    /**
     * Handed to whichever presenter is built; this class never calls it itself.
     */
    private final PopupActions helper;
    private final TitleSearchContract.SearchView callback;

    public AmountLeadStrategy(TitleSearchContract.SearchView activity, PopupActions helper) {
        this.callback = activity;
        this.helper = helper;
    }

    @Override
    public boolean isEligible(SearchPopupInfo popupInfo) {
        return popupInfo != null && popupInfo.getSearchCoupon() != null;
    }


    @Override
    public TitleSearchContainer resolveResult(SearchPopupInfo popupInfo, TitleSearchContainer container) {
        //1.弹窗数据为空
        if (popupInfo == null) {
            return container;
        }

        //2.宿主不可用时不处理
        if (callback.getActivity() == null || callback.isHostAttached()) {
            return container;
        }

        Coupon searchCoupon = popupInfo.getSearchCoupon();
        if (searchCoupon == null) {
            return container;
        }

        //3.有引导搜索金额时展示引导点击区域
        if (!CouponHelper.isEmptyOrZero(searchCoupon.getLeadSearchAmount())) {
            return new TeachClickAreaPresenter(callback.getActivity(), container, helper, popupInfo).attachContainer();
        }

        return new DefaultClickAreaPresenter(callback.getActivity(), container, helper, popupInfo).attachContainer();
    }
}
