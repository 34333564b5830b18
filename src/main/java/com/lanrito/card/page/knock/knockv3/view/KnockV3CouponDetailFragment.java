/*
 * Drives a coupon detail screen on top of KnockCouponDetailFragment: factory overrides supply the
 * KnockV3Presenter, the KnockV3DetailAdapter, the V3 header widget and a footer with a fixed
 * label, and newInstance packs launch parameters into the arguments Bundle, whose "page" entry
 * createPingbackPage reads back. Widget clicks go through onWidgetViewClick, which opens bottom
 * dialogs for service promises or product properties, opens the comment drawer, or scrolls to the
 * comment area, and hands other ids to the parent. The comment drawer is created in initTitleView
 * and then used without null checks by the click, back-button, hasVideo and drawer callbacks, so
 * that method must run before any of them. showResult keeps a price string in tljPrice that
 * createLoadingDialog passes to its dialog builder, and most click paths send CouponPingback
 * events extended with the search parameters.
 */
package com.lanrito.card.page.knock.knockv3.view;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.rentalor.ui.ActivityContentView;
import com.ex.sdk.android.widget.view.statusbar.StatusBarHelper;
import com.ex.sdk.util.ListUtils;
import com.ex.sdk.text.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.R;
import com.lanrito.card.bitmap.BarHeights;
import com.lanrito.card.bu.buy.LogInfoUtil;
import com.lanrito.card.bu.trade.TradeLauncher;
import com.lanrito.card.bu.trade.TradeParamsBuilder;
import com.lanrito.card.dialog.TipDialogBuilder;
import com.lanrito.card.dialog.TljPriceDialogBuilder;
import com.lanrito.card.page.balance.purchase.BaseCouponDetailFooterWidget;
import com.lanrito.card.page.balance.purchase.BaseCouponDetailFragment;
import com.lanrito.card.page.balance.purchase.CouponDetailEvents;
import com.lanrito.card.page.balance.purchase.presenter.SimpleBaseDetailAdapter;
import com.lanrito.card.page.coupon.detail.sp.CouponPropsBtmDialogFra;
import com.lanrito.card.page.coupon.detail.sp.CouponServicePromiseBtmDialogFra;
import com.lanrito.card.page.knock.knockv3.adapter.KnockV3DetailAdapter;
import com.lanrito.card.page.knock.knockv3.presenter.KnockV3Contract;
import com.lanrito.card.page.knock.knockv3.presenter.KnockV3Presenter;
import com.lanrito.card.page.knock.knockv3.widget.KnockV3CouponDetailHeaderWidget;
import com.lanrito.card.page.knock.view.KnockCouponDetailFragment;
import com.lanrito.card.page.main.home.newest.bean.CheckFreeCouponResult;
import com.lanrito.card.page.product.bean.DetailFetchText;
import com.lanrito.card.page.product.vh.listener.CouponActionListener;
import com.lanrito.card.page.shop.bean.CouponDetail;
import com.lanrito.card.page.shop.bean.SearchParams;
import com.lanrito.card.page.shop.bean.ShopLogInfoElement;
import com.lanrito.card.page.shop.page.ShopDetailAct;
import com.lanrito.card.page.shop.widget.DetailCommentDrawerWidget;
import com.lanrito.card.pingback.PingbackHelper;
import com.lanrito.card.stat.pingback.CouponPingback;
import com.lanrito.sqkb.component.core.domain.coupon.Coupon;
import com.lanrito.sqkb.component.core.domain.coupon.CouponInfo;
import com.lanrito.sqkb.component.core.domain.coupon.CouponServicePromise;
import com.lanrito.sqkb.component.core.domain.shop.Shop;
import com.lanrito.sqkb.component.core.router.PingbackPage;
import com.lanrito.sqkb.component.core.router.PingbackPageUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Function：补贴详情页V3
 */
public class KnockV3CouponDetailFragment extends KnockCouponDetailFragment implements KnockV3Contract.ActionCallback, CouponActionListener, DetailCommentDrawerWidget.DrawerCallback{
    //----------------------------------------------------变量定义-------------------------------------------------------
    private DetailCommentDrawerWidget commentDrawer;
    /**
     * Price text from the latest CheckFreeCouponResult extend; null until showResult sees a
     * non-null extend, and read only by createLoadingDialog.
     */
    private String tljPrice;

    /**
     * Set in initData only when the presenter implements ContentCallback, so it can stay null;
     * onShopClick checks it before use.
     */
    private KnockV3Contract.ContentCallback v3Presenter;
    /**
     * Passed to every PatchProxy.proxy call in this class; when the returned result reports
     * isSupported, the method returns that result and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;


    @Override
    public void onDestroy() {
        // Same guard as every method here: a supported proxy result replaces the body, otherwise
        // the parent teardown runs.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10333, new Class[0], Void.TYPE).isSupported) {
            return;
        } else {
            super.onDestroy();
        }
    }

    @Override
    public void onWidgetViewClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 10334, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        switch (view.getId()) {
            // Scrolls the list so the comment section sits under the title bar.
            case R.id.llShopComment://点击有图晒
                setGrayIcons();
                break;
            case R.id.server_return_service_promise: {//点击承诺弹窗
                // A dialog already showing under the "service_promise" tag means a repeated tap,
                // so a second copy is not stacked on top.
                if (getFragmentManager() != null && getFragmentManager().findFragmentByTag("service_promise") != null)
                    return;
                // Either a missing detail or a missing coupon yields null promises, which leaves
                // itemsList null and skips the conversion loop.
                List<CouponServicePromise> promises = couponDetail == null || couponDetail.getCoupon() == null ? null : couponDetail.getCoupon().getServicePromises();
                List<DetailFetchText.ConsumerProtectionBean.ItemsBean> itemsList = null;

                if (couponDetail != null && !ListUtils.isEmpty(promises)) {
                    itemsList = new ArrayList<>();
                    // Each promise becomes one ItemsBean with its tag name as title and its desc
                    // as description, keeping the list order.
                    for (int i = 0; i < ListUtils.size(promises); i++) {
                        DetailFetchText.ConsumerProtectionBean.ItemsBean bean = new DetailFetchText.ConsumerProtectionBean.ItemsBean();
                        CouponServicePromise servicePromise = promises.get(i);
                        bean.setTitle(servicePromise.getTag_name());
                        bean.setDesc(servicePromise.getDesc());
                        itemsList.add(bean);
                    }
                }
                // Fallback: with no converted promises, the fetch-text consumer protection list is
                // used; if that is absent too the list is set empty, which suppresses the dialog
                // below.
                if (ListUtils.isEmpty(itemsList) && couponDetail != null) {
                    if (couponDetail.getFetchText() != null && !ListUtils.isEmpty(couponDetail.getFetchText().fetchConsumerProtectionList())) {
                        itemsList = couponDetail.getFetchText().fetchConsumerProtectionList();
                    } else {
                        itemsList = new ArrayList<>();
                    }
                }

                if (!ListUtils.isEmpty(itemsList) && couponDetail != null) {
                    CouponServicePromiseBtmDialogFra servicePromiseBtmDialogFra = new CouponServicePromiseBtmDialogFra();
                    servicePromiseBtmDialogFra.setDisplayService(couponDetail.getDisplayService());
                    servicePromiseBtmDialogFra.setPromises(itemsList);
                    servicePromiseBtmDialogFra.show(getFragmentManager(), "service_promise");
                }
                // The click is logged even when no dialog was shown, with whatever itemsList ended
                // up as; a null couponDetail skips logging.
                if (couponDetail != null)
                    logServiceClick(couponDetail.getCoupon(), itemsList);
                break;
            }
            case R.id.tv_view_all_comment:
            case R.id.detail_comment_layout://打开评论抽屉。
                // The drawer's top inset is the title bar height plus the status bar height and
                // its bottom inset is the footer's measured content height, e.g. 48 + 24 = 72 px
                // from the top with a 56 px footer.
                commentDrawer.openDrawer(getContext().getResources().getDimensionPixelSize(R.dimen.cp_title_bar_height) + StatusBarHelper.getInstance().getStatusBarHeight(getActivity()), footerWidget.measureContentHeight());
                // A null couponInfo sends an empty URL rather than null to the comment loader.
                String commentUrl = couponInfo == null ? "" : couponInfo.getComment_url();
                commentDrawer.openComments(getChildFragmentManager(), commentUrl, pingbackPage);
                // Despite its name, this call only sends the comment_click pingback with the
                // comment count.
                updateNewUserTips(couponInfo);
                break;
            case R.id.cl_params_entry:
                // Any missing link in detail, fetch text or props ends the click with no dialog.
                if (couponDetail == null || couponDetail.getFetchText() == null || couponDetail.getFetchText().getProps() == null)
                    return;
                CouponPropsBtmDialogFra couponPropsBtmDialogFra = new CouponPropsBtmDialogFra();
                couponPropsBtmDialogFra.setProps(couponDetail.getFetchText().getProps());
                couponPropsBtmDialogFra.show(getFragmentManager(), "coupon_props");
                break;
            default:
                super.onWidgetViewClick(view);
                break;
        }
    }

    @Override
    public void setTitle(String title) {
        if (PatchProxy.proxy(new Object[]{title}, this, changeQuickRedirect, false, 10335, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (StringUtils.isEmpty(title)) {
            return;
        }
        // Only values beginning with "http" act: they are opened as a URL through TradeLauncher.
        // Other non-empty titles are ignored.
        if (title.startsWith("http")) {
            TradeLauncher.getInstance().openUrl(TradeParamsBuilder.create(getActivity(), title));
        }
    }

    @Override
    public void onShopClick(Shop shop) {
        if (PatchProxy.proxy(new Object[]{shop}, this, changeQuickRedirect, false, 10336, new Class[]{Shop.class}, Void.TYPE).isSupported) {
            return;
        }
        if (couponDetail == null || shop == null)
            return;
        // The log element carries search params, stid and item id for both branches below.
        ShopLogInfoElement elements = new ShopLogInfoElement();
        elements.setSearchWord(searchParams);
        elements.setStid(stid);
        elements.setItemId(couponDetail.getItemId());
        // Shops flagged local-from-outside are handed to the V3 presenter with the seller id and a
        // JSON log string; when that presenter is absent, the shop page opens instead.
        if (shop.isLocalFromOutside() && v3Presenter != null) {
            v3Presenter.onCouponSelect(shop.getSellerId(), buildShopLogJson(elements));
        } else {
            // A copy of the current pingback page tagged "shop_info" is tracked and passed to the
            // shop activity.
            PingbackPage shopPageInfo = PingbackPageUtil.copyPageWithStatModel(pingbackPage, "shop_info");
            PingbackHelper.trackPage(shopPageInfo, "shop_info");
            ShopDetailAct.start(getActivity(), String.valueOf(couponDetail.getShopId()), elements, shopPageInfo);
        }
        // Sent after either branch, so every accepted shop click is logged once.
        CouponPingback.buildCouponEventTraced("detail_click", pingbackPage, couponDetail.getCoupon(), -1, "shop_info").extend(getSearchParamsMap()).send();

    }

    @Override
    public void showResult(CheckFreeCouponResult result) {
        if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 10337, new Class[]{CheckFreeCouponResult.class}, Void.TYPE).isSupported) {
            return;
        }
        // Results that arrive after the page is finishing or detached, or before the coupon is
        // known, are dropped.
        if (getCouponInfo2() == null || result == null || getContext() == null || isFinishing())
            return;
        Coupon coupon = getCouponInfo2();
        // The price is stored before the status check so both branches see the new value.
        if (result.getExtend() != null)
            tljPrice = result.getExtend().getTlj_price();
        // Status 4 rebinds the coupon locally; every other status goes to the parent's handling.
        if (result.getStatus() == 4)
            bindCoupon(coupon);
        else
            super.showResult(result);
    }

    @Override
    public void onOpened(View drawerView) {
        if (PatchProxy.proxy(new Object[]{drawerView}, this, changeQuickRedirect, false, 10338, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // Paired with onClosed: each open and each close flips the title bar, so visibility stays
        // in step only while open and close events alternate.
        titleBar.toggleVisibility();
    }

    @Override
    public void onClosed(View drawerView) {
        if (PatchProxy.proxy(new Object[]{drawerView}, this, changeQuickRedirect, false, 10339, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        titleBar.toggleVisibility();
        // Besides restoring the title bar, the drawer view is hidden once closing finishes.
        commentDrawer.hideDrawer();
    }

    @Override
    public PingbackPage createPingbackPage() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10340, new Class[0], PingbackPage.class);
        if (proxyResult.isSupported) {
            return (PingbackPage) proxyResult.result;
        } else {
            PingbackPage parentPage = (PingbackPage) getArgumentSerializable("page");
            // The incoming page from the "page" argument is reset with the same stat name used for
            // both page fields.
            return PingbackPageUtil.resetFromPageWithStat(parentPage, "subsidy_coupon_detail_v2", "subsidy_coupon_detail_v2");
        }

    }

    @Override
    public TipDialogBuilder createLoadingDialog() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10341, new Class[0], TipDialogBuilder.class);
        if (proxyResult.isSupported) {
            return (TipDialogBuilder) proxyResult.result;
        } else {
            // Builds the dialog with the tljPrice stored by showResult, which may still be null.
            return new TljPriceDialogBuilder(getContext(), tljPrice);
        }
    }

    @Override
    public CouponDetailEvents.PingbackListener createPresenter() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10342, new Class[0], CouponDetailEvents.PingbackListener.class);
        if (proxyResult.isSupported) {
            return (CouponDetailEvents.PingbackListener) proxyResult.result;
        } else {
            return new KnockV3Presenter(this);
        }
    }

    @Override
    public ActivityContentView createHeaderWidget() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10343, new Class[0], ActivityContentView.class);
        if (proxyResult.isSupported) {
            return (ActivityContentView) proxyResult.result;
        } else {
            return new KnockV3CouponDetailHeaderWidget(getActivity());
        }
    }

    @Override
    public BaseCouponDetailFooterWidget createFooterWidget() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10344, new Class[0], BaseCouponDetailFooterWidget.class);
        if (proxyResult.isSupported) {
            return (BaseCouponDetailFooterWidget) proxyResult.result;
        } else {
            // The footer label is a constant and ignores the passed detail.
            return new BaseCouponDetailFooterWidget(getActivity()) {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public String getFooterText(CouponDetail couponDetail) {
                    return "立即领取";
                }
            };
        }

    }

    @Override
    public boolean bindCouponDetail(List<Object> newDatas, CouponDetail couponDetail) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{newDatas, couponDetail}, this, changeQuickRedirect, false, 10345, new Class[]{List.class, CouponDetail.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        } else {
            // A non-null rate in the fetch text clears any error state on the title widget before
            // the parent binds the rows.
            if (couponDetail != null && couponDetail.getFetchText() != null && couponDetail.getFetchText().getRate() != null && getTitleWidget() != null)
                getTitleWidget().hideError();
            return super.bindCouponDetail(newDatas, couponDetail);

        }
    }

    @Override
    public void updateDescState(CouponDetail detail) {
        if (PatchProxy.proxy(new Object[]{detail}, this, changeQuickRedirect, false, 10346, new Class[]{CouponDetail.class}, Void.TYPE).isSupported) {
            return;
        }
        if (getTitleWidget() == null)
            return;
        // detail is dereferenced without a null check, so callers must pass a non-null detail. An
        // empty or missing picture list shows the loading state.
        if (detail.getDesc_Pics() == null || detail.getDesc_Pics().size() == 0) {
            getTitleWidget().showLoading();
        }
        if (detail.getFetchText() != null && detail.getFetchText().getRate() != null)
            getTitleWidget().hideError();
        // An error is shown only when neither content nor loading is visible after the steps
        // above.
        if (!getTitleWidget().isContentShown() && !getTitleWidget().isLoadingShown()) {
            getTitleWidget().showError();
        }
    }

    @NonNull
    @Override
    public SimpleBaseDetailAdapter createAdapter() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10347, new Class[0], SimpleBaseDetailAdapter.class);
        if (proxyResult.isSupported) {
            return (SimpleBaseDetailAdapter) proxyResult.result;
        } else {
            return new KnockV3DetailAdapter();
        }
    }

    @Override
    public void initTitleView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10348, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The drawer is attached to the decor view and receives this fragment's DrawerCallback
        // events before the parent builds the title view.
        commentDrawer = new DetailCommentDrawerWidget(getActivity());
        commentDrawer.attachToParent(getExDecorView());
        commentDrawer.setDrawerCallback(this);
        super.initTitleView();
    }

    @Override
    public void initData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10349, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Runs after the parent so the adapter and presenter already exist when the listener and
        // v3Presenter are set.
        super.initData();
        if (getAdapter() != null)
            getAdapter().setClickListener(this);
        if (getPresenter() instanceof KnockV3Contract.ContentCallback)
            v3Presenter = (KnockV3Contract.ContentCallback) getPresenter();
    }

    @Override
    public boolean hasVideo() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10350, new Class[0], Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        } else {
            boolean hasVideo = false;
            // Returns true only when the comment drawer was open and has just been closed, and
            // false otherwise.
            if (commentDrawer.isOpened()) {
                commentDrawer.closeDrawer(Gravity.END);
                hasVideo = true;
            }
            return hasVideo;
        }

    }

    @Override
    public boolean scrollToBabyDetail() {
        // Constant override: always true.
        return true;
    }

    @Override
    public int scrollToTopChannel() {
        // Constant override: always 0.
        return 0;
    }

    @Override
    public void initBackView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10351, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The back button goes through onBackClick so an open drawer is closed first.
        this.backButton = addTitleLeftBackView((v -> {
            onBackClick(v);
        }));
    }

    private void onBackClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 10358, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // Back closes the drawer toward Gravity.END if open; only with the drawer closed does it
        // finish the activity.
        if (commentDrawer.isOpened())
            commentDrawer.closeDrawer(Gravity.END);
        else
            finishActivity();
    }

    private void setGrayIcons() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10352, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Does nothing unless the header is the V3 header, since the comment height comes from
        // that type.
        if (getHeaderWidget() instanceof KnockV3CouponDetailHeaderWidget) {
            int commentHeight = ((KnockV3CouponDetailHeaderWidget) getHeaderWidget()).measureCommentHeight();
            // 255 makes the title bar background fully opaque before the list moves under it.
            titleBar.setTitleBgAlpha(255);
            // Position 1 is placed below the title bar, comment area and status bar, e.g. 48 + 120
            // + 24 = 192 px offset.
            gridLayoutManager.scrollToPositionWithOffset(1, BarHeights.getTitleBarHeight() + commentHeight + StatusBarHelper.getInstance().getStatusBarHeight(getActivity()));
            // Stops any fling so it does not override the jump, then the app bar collapses and the
            // offset listener is registered.
            getRecyclerView().stopScroll();
            collapseAppBar();
            registerOffsetListener();
        }
    }

    private void logServiceClick(Coupon coupon, List<DetailFetchText.ConsumerProtectionBean.ItemsBean> itemsList) {
        if (PatchProxy.proxy(new Object[]{coupon, itemsList}, this, changeQuickRedirect, false, 10353, new Class[]{Coupon.class, List.class}, Void.TYPE).isSupported) {
            return;
        }
        // ListUtils.size gives the count used as the loop bound, and the title is built from it.
        int size = ListUtils.size(itemsList);
        String itemString = "";
        // Takes at most the first three titles, each followed by a comma: titles A, B, C, D give
        // "A,B,C,", and an empty or null list gives "".
        for (int i = 0; i < size && i <= 2; i++) {
            itemString += itemsList.get(i).getTitle() + ",";
        }
        CouponPingback.buildCouponEvent("service_click", pingbackPage, coupon, "service").extend(getSearchParamsMap()).putExtend("title", itemString).send();
    }

    private void updateNewUserTips(CouponInfo couponInfo) {
        if (PatchProxy.proxy(new Object[]{couponInfo}, this, changeQuickRedirect, false, 10354, new Class[]{CouponInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null couponInfo is reported with a comment amount of 0.
        int commentCount = couponInfo != null ? couponInfo.getComm_count() : 0;
        CouponPingback.buildCouponEvent("comment_click", pingbackPage, couponInfo, "comment")
                .extend(getSearchParamsMap())
                .putExtend("comment_amount", commentCount)
                .send();
    }


    /**
     * These callbacks, down to onSlide, have empty bodies, so those events have no effect on this
     * page.
     */
    @Override
    public void onMoreClick() {

    }

    @Override
    public void onTrackJumpClick(Shop shop) {

    }

    @Override
    public void onTagSelected(String url) {

    }

    @Override
    public void onCouponShow(Coupon coupon, int moduleIndex) {

    }

    @Override
    public void onStateChanged(int state) {

    }

    @Override
    public void onSlide(View drawerView, float slideOffset) {

    }

    @NonNull
    @Override
    public String updateHeaderState() {
        // Returns a constant label string and updates no state.
        return "补贴额不足时弹窗的点击";
    }

    @NonNull
    @Override
    public String updateFooterState() {
        // Returns a constant label string and updates no state.
        return "补贴额不足时弹窗的曝光";
    }

    /**
     * Coupon clicks from the adapter are ignored here.
     */
    @Override
    public void onCouponClick(Coupon coupon, int index) {}

    @Override
    public void trackBuyClick(Coupon coupon, int moduleIndex) {
        if (PatchProxy.proxy(new Object[]{coupon, moduleIndex}, this, changeQuickRedirect, false, 10355, new Class[]{Coupon.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // A null coupon sends nothing.
        if (coupon == null)
            return;
        // Logs the buy click with the module index as "pos" and the page's platform type.
        CouponPingback.buildCouponEvent("buy_detail", pingbackPage, coupon, getPageSource())
                .desc("商品详情页点击购买")
                .extend(getSearchParamsMap())
                .putExtend("pos", moduleIndex)
                .putExtend("platform_type", getPlatformType())
                .send();
    }

    private String buildShopLogJson(ShopLogInfoElement elements) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{elements}, this, changeQuickRedirect, false, 10356, new Class[]{ShopLogInfoElement.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        } else {
            // Combines the shop log element with the current pingback page into the JSON string
            // that onShopClick passes to the presenter.
            return LogInfoUtil.buildShopLogInfo(elements, pingbackPage).build().toJsonString();
        }

    }

    public static BaseCouponDetailFragment newInstance(Context context,
                                                       String item_id, String apiTraceId, String traceInfo,
                                                       String stid, String mid, int position, int searchSource,
                                                       String activityType, PingbackPage pingbackPage,
                                                       String type, SearchParams searchParams, String activityId, int platformType, int attributeType) {
        // Static variant of the proxy guard: the receiver is null and the static flag is true.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, item_id, apiTraceId, traceInfo, stid, mid, position, searchSource, activityType, pingbackPage, type, searchParams, activityId, platformType, attributeType}, (Object) null, changeQuickRedirect, true, 10357, new Class[]{Context.class, String.class, String.class, String.class, String.class, String.class, Integer.TYPE, Integer.TYPE, String.class, PingbackPage.class, String.class, SearchParams.class, String.class, Integer.TYPE, Integer.TYPE}, BaseCouponDetailFragment.class);
        if (proxyResult.isSupported) {
            return (BaseCouponDetailFragment) proxyResult.result;
        } else {
            Bundle bundle = new Bundle();
            // item_id is stored under "couponId" and traceInfo under "aliTraceInfo", so readers
            // must use these keys, not the parameter names.
            bundle.putString("couponId", item_id);
            bundle.putString("apiTraceId", apiTraceId);
            bundle.putString("stid", stid);
            // The page stored here is what createPingbackPage reads back through
            // getArgumentSerializable("page").
            bundle.putSerializable("page", pingbackPage);
            bundle.putString("mid", mid);
            bundle.putString("activity_type", activityType);
            bundle.putString("aliTraceInfo", traceInfo);
            bundle.putInt("searchSource", searchSource);
            bundle.putInt("position", position);
            bundle.putSerializable("searchParams", searchParams);
            bundle.putString("type", type);
            bundle.putString("activity_id", activityId);
            bundle.putInt("platformType", platformType);
            bundle.putInt("attributeType", attributeType);
            // Fragment.instantiate builds the fragment by class name and attaches the bundle as
            // its arguments.
            return (BaseCouponDetailFragment) Fragment.instantiate(context, KnockV3CouponDetailFragment.class.getName(), bundle);
        }

    }
}
