/*
 * Sits between two loaders and the page view. requestPage lazily creates a CouponDetailPresenter
 * with this object as listener and starts a detail load. Its callbacks reach the view only while
 * the view is set and the activity is not finishing. Each forwarded coupon result then starts a
 * relation load whose result comes back through onRelationLoaded. release sets the view to null,
 * after which every callback is dropped.
 */
package com.lanrito.card.page.mentor.presenter;

import android.app.Activity;

import com.lanrito.card.page.coupon.detail.bean.CouponRelationResult;
import com.lanrito.card.page.mentor.callback.MentorViewCallback;
import com.lanrito.card.page.mentor.coupon.CouponDetailPresenter;
import com.lanrito.card.page.mentor.coupon.CouponRelationPresenter;
import com.lanrito.card.page.shop.bean.CouponDetail;

import java.util.List;

public class MentorDetailPresenter implements CouponRelationPresenter.RelationListener, MentorViewCallback {

    private CouponDetailPresenter couponModel;
    private CouponRelationPresenter couponDetailModel;
    private MentorContract.MentorView view;
    private Activity activity;

    public MentorDetailPresenter(Activity activity, MentorContract.MentorView view) {
        this.view = view;
        this.activity = activity;
    }

    public void release() {
        if (couponModel != null) {
            couponModel.start();
        }

        if (couponDetailModel != null) {
            couponDetailModel.refresh();
        }

        if (view != null) {
            view = null;
        }
    }

    /**
     * Builds the detail loader only once, so repeated requestPage calls reuse it and its listener.
     */
    private void initModel() {
        if (couponModel == null) {
            couponModel = new CouponDetailPresenter();
            couponModel.setListener(this);
        }
    }


    public void requestPage(int requestType, String couponId) {
        initModel();
        couponModel.loadDetail(requestType, couponId);
    }

    /***********************  mvp callback ********************************/
    @Override
    public void showStatus(int requestType) {
        if (view != null && !isActivityGone()) {
            view.showStatus(requestType);
        }
    }

    @Override
    public void showCoupons(int requestType, List<Object> coupons, CouponDetail couponDetail) {
        if (view != null && !isActivityGone()) {
            view.showCoupons(requestType, coupons, couponDetail);
            // The relation load starts only after the view has the coupons, and never when the
            // view is cleared or the activity is finishing.
            bindCoupon(couponDetail);
        }
    }

    @Override
    public void showMessage(int requestType, int errorCode, String errorMessage) {
        if (view != null && !isActivityGone()) {
            view.showMessage(requestType, errorCode, errorMessage);
        }
    }

    private boolean isActivityGone() {
        // A missing activity counts as gone, so callbacks are dropped.
        return (activity == null || activity.isFinishing());
    }

    private void bindCoupon(CouponDetail couponDetail) {

        if (couponDetail == null || couponDetail.getCoupon() == null) {
            return;
        }

        // The relation loader is built with the first CouponDetail that arrives and is then
        // reused; later details pass only their id to loadRelation.
        if (couponDetailModel == null) {
            couponDetailModel = new CouponRelationPresenter(couponDetail);
            couponDetailModel.setListener(this);
        }

        couponDetailModel.loadRelation(couponDetail.getCouponIdStr());
    }

    @Override
    public void onRelationLoaded(List<Object> data, CouponDetail couponDetailBean, CouponRelationResult relationInfo) {
        // Unlike the other callbacks, this one checks only the view, not the activity state.
        MentorContract.MentorView currentView = view;
        if (currentView != null) {
            currentView.showRelation(data, couponDetailBean, relationInfo);
        }
    }
}
