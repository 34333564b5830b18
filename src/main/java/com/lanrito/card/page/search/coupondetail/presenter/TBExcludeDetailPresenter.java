/*
 * Sits between TBExcludeDetailFra and a CouponDetailPresenter loader. loadPage creates a fresh
 * loader with this object as listener, and the listener callbacks pass page selection, loaded
 * detail and errors to the fragment. They do so only while it is attached to an activity that is
 * not finishing. openDetail opens the coupon outside this screen, choosing by online config
 * between a web page activity, a trade item-detail call by item id, or a trade call by the coupon
 * URL.
 */
package com.lanrito.card.page.search.coupondetail.presenter;

import android.app.Activity;

import com.alibaba.baichuan.trade.biz.context.AlibcTradeResult;
import com.ex.sdk.common.util.log.Log2;
import com.ex.sdk.text.StringUtils;
import com.lanrito.card.acontext.CpApp;
import com.lanrito.card.bu.trade.TradeLauncher;
import com.lanrito.card.bu.trade.TradeParamsBuilder;
import com.lanrito.card.bu.trade.callback.TradeResultListener;
import com.lanrito.card.page.ali.page.AliWebPageItemAct;
import com.lanrito.card.page.coupon.detail.bean.CouponRelationResult;
import com.lanrito.card.page.search.coupondetail.page.TBExcludeDetailFra;
import com.lanrito.card.page.search.coupondetail.task.callback.DetailCallback;
import com.lanrito.card.page.search.coupondetail.task.CouponDetailPresenter;
import com.lanrito.card.page.shop.bean.CouponDetail;
import com.lanrito.sqkb.component.core.domain.coupon.Coupon;
import com.lanrito.sqkb.component.core.router.PingbackPage;

import java.util.List;

/**
 * 淘宝优惠券详情页Presenter部分
 */
public class TBExcludeDetailPresenter implements DetailCallback {

    /**
     * Replaced on each loadPage, so stopLoading reaches only the latest loader.
     */
    private CouponDetailPresenter pageLoader;
    private TBExcludeDetailFra fragment;

    public TBExcludeDetailPresenter(TBExcludeDetailFra fragment) {
        this.fragment = fragment;
    }

    public void stopLoading() {
        // A no-op when loadPage has never run. Otherwise the loader's task is cancelled and the
        // loader is marked destroyed.
        if (pageLoader == null) {
            return;
        }
        pageLoader.cancelTask();
        pageLoader.setDestroyed(true);
    }

    public void openDetail(Activity activity, Coupon c, PingbackPage page) {
        if (c == null) {
            return;
        }
        openTaobaoPage(activity, c, page);
    }

    private void openTaobaoPage(final Activity activity, final Coupon coupon, PingbackPage page) {
        if (coupon == null || activity == null) {
            return;
        }

        // Open type 1 takes the web-page branch; any other value uses the trade launcher.
        if (CpApp.getOnlineConfig().getBaichuanOpenType() != 1) { // 1 是wap跳转
            boolean isItemIdSwitch = CpApp.getOnlineConfig().isTbExcludeUseItemId();
            // Item-id mode needs both the config switch and a non-empty item id. For example, with
            // the switch on but an empty item id, the code falls back to openUrl with the coupon
            // URL.
            boolean useItem = isItemIdSwitch
                    && !StringUtils.isEmpty(coupon.getItemId());

            if (Log2.isEnabled()) {
                Log2.logInfo("SqkbTrack", "TBExcludeDetailPresenter openTaobaoPage coupon : " + coupon + ", itemIdSwitch : " + isItemIdSwitch
                        + ", hasItemId : " + coupon.getItemId() + ", useItemIdStyle : " + useItem);
            }

            // The builder carries the coupon URL in both trade paths.
            TradeParamsBuilder paramsBuilder = TradeParamsBuilder.create(activity, coupon.getUrl());
            if (useItem) {
                // The listener only logs when logging is on. Trade results and steps never reach
                // the fragment.
                TradeLauncher.getInstance().openItemDetail(paramsBuilder, coupon.getItemId(), new TradeResultListener() {
                    @Override
                    public void onTradeStart() {
                    }

                    @Override
                    public void onTradeResult(AlibcTradeResult result) {
                        if (Log2.isEnabled()) {
                            Log2.logInfo("SqkbTrack", "TBExcludeDetailPresenter openTaobaoPage onTradeSuccess result : " + result);
                        }
                    }

                    @Override
                    public void onTradeStep(int type, String msg) {
                        if (Log2.isEnabled()) {
                            Log2.logInfo("SqkbTrack", "TBExcludeDetailPresenter openTaobaoPage fail code : " + type + ", msg : " + msg);
                        }
                    }
                });
            } else {
                TradeLauncher.getInstance().openUrl(paramsBuilder);
            }
        } else { // 跳转h5页面
            // The web page gets the item id, the coupon URL and an empty string as its third
            // value.
            AliWebPageItemAct.start(activity, coupon.getItemId(), coupon.getUrl(), "", page);
        }
    }

    public void loadPage(int pos, String secondCid, PingbackPage page) {
        // Each call builds a new loader and leaves cancelling the old one to stopLoading. The
        // listener is set before loading starts so callbacks from this load reach this object.
        pageLoader = new CouponDetailPresenter();
        pageLoader.setListener(this);
        pageLoader.loadCouponDetail(pos, secondCid, page);
    }

    @Override
    public void onPageSelected(int pos) {
        // Page changes are dropped once the fragment is invalid.
        if (isFragmentInvalid()) {
            return;
        }
        fragment.onSpanChanged(pos);
    }

    @Override
    public void onDetailLoaded(int pos, List<Object> dataList, CouponDetail data, CouponRelationResult relation) {
        // Results that arrive after the fragment has left its activity are dropped, not forwarded.
        if (isFragmentInvalid()) {
            return;
        }
        fragment.onDetailLoaded(pos, dataList, data, relation);
    }

    @Override
    public void onLoadFailed(int what, int errCode, String errMsg) {
        if (isFragmentInvalid()) {
            return;
        }
        fragment.onLoadError(what, errCode, errMsg);
    }

    private boolean isFragmentInvalid() {
        TBExcludeDetailFra currentFragment = this.fragment;
        // True when there is no fragment, the fragment has no activity, or that activity is
        // finishing. For example, after the user backs out, a late load result is ignored.
        return currentFragment == null
                || currentFragment.getActivity() == null
                || fragment.getActivity().isFinishing();
    }

}
