/*
 * Runs a coupon detail screen on top of KnockCouponDetailFragment, supplying its own adapter,
 * header widget, presenter, loading dialog and pingback page. Binding a CouponDetail stores its
 * CouponInfo, reports the item and coupon ids through the presenter, and may show a guide dialog
 * whose buy button calls checkLoginAndAct. Widget clicks open a service-promise sheet, a
 * parameters sheet or a comment drawer, each paired with a pingback event. Back presses close that
 * drawer before the activity is finished. A CountdownHandler drives a buyer tip popup, where each
 * shown buyer schedules the next one 5500 ms later until the list runs out.
 */
package com.lanrito.card.page.knock.newman.view;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.rentalor.statusbar.ScreenUtils;
import com.rentalor.ui.ActivityContentView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ex.sdk.android.utils.res.DensityUtils;
import com.ex.sdk.android.utils.view.LayoutParamsUtils;
import com.ex.sdk.text.StringUtils;
import com.ex.sdk.util.CollectionUtils;
import com.lanrito.card.R;
import com.lanrito.card.acontext.CpApp;
import com.lanrito.card.bitmap.BarHeights;
import com.lanrito.card.bu.trade.TradeLauncher;
import com.lanrito.card.bu.trade.TradeParamsBuilder;
import com.lanrito.card.dialog.FreeGuideDialog;
import com.lanrito.card.dialog.RichTextDialog;
import com.lanrito.card.dialog.TipDialogBuilder;
import com.lanrito.card.page.balance.purchase.CouponDetailEvents;
import com.lanrito.card.page.balance.purchase.CouponPurchaseModel;
import com.lanrito.card.page.balance.purchase.presenter.SimpleBaseDetailAdapter;
import com.lanrito.card.page.coupon.detail.bean.BuyUserInfo;
import com.lanrito.card.page.coupon.detail.bean.BuyUsers;
import com.lanrito.card.page.coupon.detail.sp.CouponPropsBtmDialogFra;
import com.lanrito.card.page.coupon.detail.sp.CouponServicePromiseBtmDialogFra;
import com.lanrito.card.page.coupon.detail.tip.BuyTipWidget;
import com.lanrito.card.page.coupon.detail.tip.CountdownHandler;
import com.lanrito.card.page.knock.knockv3.widget.KnockV3CouponDetailHeaderWidget;
import com.lanrito.card.page.knock.newman.detail.KnockNewManPresenter;
import com.lanrito.card.page.knock.newman.adapter.KnockNewManAdapter;
import com.lanrito.card.page.knock.newman.presenter.KnockNewManCallback;
import com.lanrito.card.page.knock.newman.presenter.NewManContract;
import com.lanrito.card.page.knock.newman.widget.KnockNewManDetailHeaderWidget;
import com.lanrito.card.page.knock.view.KnockCouponDetailFragment;
import com.lanrito.card.page.product.bean.DetailFetchText.ConsumerProtectionBean.ItemsBean;
import com.lanrito.card.page.product.vh.listener.CouponActionListener;
import com.lanrito.card.page.shop.bean.CouponDetail;
import com.lanrito.card.page.shop.widget.DetailCommentDrawerWidget;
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
 * 新人入口页
 *
 */
public class KnockNewManFragment extends KnockCouponDetailFragment implements CountdownHandler.TimeoutListener, KnockNewManPresenter.Listener2, NewManContract.View2, CouponActionListener, DetailCommentDrawerWidget.DrawerCallback {

    /**
     * Static redirect handle passed to every PatchProxy.proxy call in this class; when a call
     * returns isSupported, its result is used and the method body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Popup that shows one BuyUserInfo at a time; its view is added to the decor view in
     * initContentView and removed in onTimeout once no buyers remain.
     */
    private BuyTipWidget buyUserPopup;
    /**
     * Calls back onTimeout on this fragment; onTimeout reschedules it for as long as buyers are
     * left.
     */
    private CountdownHandler buyUserScheduler;   //消息计时器
    /**
     * Source list for the buyer popup; onTimeout consumes its apply list from the front.
     */
    private BuyUsers buyUsers;
    /**
     * Created in initTitleView and used without null checks by hasVideo, onBackClick and the
     * comment-click branch, so those need initTitleView to have run first.
     */
    private DetailCommentDrawerWidget commentDrawer;
    /**
     * Set in initData only when the presenter implements NewManContract.Callback; stays null
     * otherwise, and reportCouponId then does nothing.
     */
    private NewManContract.Callback newmanPresenter;
    /**
     * CouponInfo of the last non-null detail passed to bindCouponDetail; supplies the coupon id
     * for reporting and the comment URL and count for the comment drawer.
     */
    private CouponInfo loadedCouponInfo;

    /**
     * Builds the parent content view first, then adds the buyer popup to the decor view, so the
     * popup floats above the page content.
     */
    @Override
    public void initContentView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10617, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.initContentView();
        // The scheduler is wired to this fragment before any timeout can fire, so onTimeout always
        // has a popup to fill.
        buyUserScheduler = new CountdownHandler();
        buyUserScheduler.setListener(this);
        buyUserPopup = new BuyTipWidget(getActivity());
        FrameLayout.LayoutParams layoutParams = LayoutParamsUtils.createFrameWrapParams();
        layoutParams.leftMargin = DensityUtils.dpToPx(getContext(), 9.0F);
        // The popup is fixed at 60 dp tall and inset 9 dp from the left, with the width left at
        // wrap content.
        int heightPx = DensityUtils.dpToPx(getContext(), 60.0F);
        layoutParams.height = heightPx;
        // The top margin clears the status bar: at a density of 2 with a 48 px status bar, 58 dp
        // gives 116 px, so the margin is 164 px.
        layoutParams.topMargin = DensityUtils.dpToPx(getContext(), 58.0F) + ScreenUtils.getInstance().getStatusBarHeight(getActivity());
        // Hidden before it is attached, so nothing shows until onTimeout calls showTip.
        buyUserPopup.hide();
        getExDecorView().addView(buyUserPopup.getContentView(), layoutParams);
    }

    /**
     * Adds new-user handling before the parent binds the items; the parent's result is returned
     * unchanged.
     */
    @Override
    public boolean bindCouponDetail(List<Object> items, CouponDetail couponDetail) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{items, couponDetail}, this, changeQuickRedirect, false, 10618, new Class[]{List.class, CouponDetail.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (couponDetail != null) {
            // loadedCouponInfo must be set before reportCouponId runs, because that call does nothing
            // while loadedCouponInfo is null.
            this.loadedCouponInfo = couponDetail.getCouponInfo();
            reportCouponId(couponDetail.getItemId());
            onCouponLoaded(couponDetail);
        }

        // When the fetched text carries a rate, the title widget's error state is cleared; without
        // a rate, any existing error stays.
        if (couponDetail != null && couponDetail.getFetchText() != null && couponDetail.getFetchText().getRate() != null && this.getTitleWidget() != null) {
            this.getTitleWidget().hideError();
        }
        return super.bindCouponDetail(items, couponDetail);
    }

    @Override
    public TipDialogBuilder createLoadingDialog() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10619, new Class[0], TipDialogBuilder.class);
        if (result.isSupported) {
            return (TipDialogBuilder) result.result;
        }
        return new RichTextDialog(getContext(), "使用补贴");
    }

    /**
     * Shows a guide dialog at most while the matching settings flag is unset; invalid or missing
     * coupon info shows nothing.
     */
    private void onCouponLoaded(CouponDetail couponDetail) {
        if (PatchProxy.proxy(new Object[]{couponDetail}, this, changeQuickRedirect, false, 10620, new Class[]{CouponDetail.class}, Void.TYPE).isSupported) {
            return;
        }
        if (couponDetail == null || couponDetail.getCouponInfo() == null || !couponDetail.getCouponInfo().isValidCoupon()) {
            return;
        }
        int showType;
        // Activity type 45 uses the big-free flag and show type 1; every other type uses the
        // new-man flag and show type 3.
        if (couponDetail.getCouponInfo().getActivityType() == 45) {
            if (CpApp.getAppSettings().isBigFreeGuideShown()) {
                return;
            }
            showType = 1;
        } else {
            if (CpApp.getAppSettings().isNewManGuideShown()) {
                return;
            }
            showType = 3;
        }
        FreeGuideDialog dialog = new FreeGuideDialog(this.getActivity(), showType);
        dialog.setBuyListener(new FreeGuideDialog.BuyClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onBuyClick() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10645, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // Acts through the outer fragment with action code 2 and then dismisses the
                // dialog, so a second tap cannot reach the same dialog.
                KnockNewManFragment.this.checkLoginAndAct(2);
                dialog.dismiss();
            }
        });
        dialog.show();
    }


    @Override
    public String getLogInfo(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{position}, this, changeQuickRedirect, false, 10621, new Class[]{Integer.TYPE}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        Coupon coupon;
        if (this.couponDetail == null || this.couponDetail.getCoupon() == null) {
            // With no detail or no coupon loaded yet, an empty Coupon is used, so the log event is
            // still built instead of failing on null.
            coupon = new Coupon();
        } else {
            coupon = this.couponDetail.getCoupon();
        }
        String valueOf = String.valueOf(coupon.getTicketId());
        return this.buildLogInfo(position, coupon).setTicketId(valueOf).build().toJsonString();
    }


    /**
     * Routes clicks by view id; only ids not handled here fall through to the parent's handler.
     */
    @Override
    public void onWidgetViewClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 10622, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        int viewId = view.getId();
        if (viewId == R.id.llShopComment) {
            setGrayIcons();
        } else {
            if (viewId == R.id.server_return_service_promise) {
                // A sheet already shown under the service_promise tag stops a second one from
                // stacking on repeated taps.
                if (getFragmentManager() != null && getFragmentManager().findFragmentByTag("service_promise") != null) {
                    return;
                }
                List<CouponServicePromise> servicePromises = couponDetail != null && couponDetail.getCoupon() != null ? couponDetail.getCoupon().getServicePromises() : null;
                List<ItemsBean> promiseList = null;
                if (this.couponDetail != null && !CollectionUtils.isEmpty(servicePromises)) {
                    promiseList = new ArrayList<>();

                    // Each CouponServicePromise is mapped to an ItemsBean, with tag_name as the
                    // title and desc kept as the description.
                    for (int size = CollectionUtils.size(servicePromises), i = 0; i < size; i++) {
                        ItemsBean item = new ItemsBean();
                        CouponServicePromise servicePromise = servicePromises.get(i);
                        item.setTitle(servicePromise.getTag_name());
                        item.setDesc(servicePromise.getDesc());
                        promiseList.add(item);
                    }
                }

                // When the coupon has no service promises, the fetched text's consumer protection
                // list is used, falling back to an empty list.
                if (CollectionUtils.isEmpty(promiseList) && this.couponDetail != null) {
                    promiseList = this.couponDetail.getFetchText() != null && !CollectionUtils.isEmpty(couponDetail.getFetchText().fetchConsumerProtectionList()) ? couponDetail.getFetchText().fetchConsumerProtectionList() : new ArrayList<>();
                }

                // The sheet opens only when some promise or protection item exists, but the click
                // is still reported below even with an empty list.
                if (!CollectionUtils.isEmpty(promiseList) && couponDetail != null) {
                    CouponServicePromiseBtmDialogFra servicePromiseBtmDialogFra = new CouponServicePromiseBtmDialogFra();
                    servicePromiseBtmDialogFra.setDisplayService(couponDetail.getDisplayService());
                    servicePromiseBtmDialogFra.setPromises(promiseList);
                    servicePromiseBtmDialogFra.show(getFragmentManager(), "service_promise");
                }

                if (couponDetail != null) {
                    reportServiceClick(couponDetail.getCoupon(), promiseList);
                }
            } else if (viewId != R.id.tv_view_all_comment && viewId != R.id.detail_comment_layout) {
                // The parameters sheet opens only when the fetched text has props; otherwise the
                // click does nothing.
                if (viewId == R.id.cl_params_entry) {
                    if (this.couponDetail != null && this.couponDetail.getFetchText() != null && this.couponDetail.getFetchText().getProps() != null) {
                        CouponPropsBtmDialogFra couponPropsBtmDialogFra = new CouponPropsBtmDialogFra();
                        couponPropsBtmDialogFra.setProps(this.couponDetail.getFetchText().getProps());
                        couponPropsBtmDialogFra.show(getFragmentManager(), "coupon_props");
                    }
                } else {
                    super.onWidgetViewClick(view);
                }
            } else {
                // The drawer's spacers match the title bar plus status bar at the top and the
                // footer content height at the bottom, so the comments sit between them.
                commentDrawer.setSpacerHeights(getContext().getResources().getDimensionPixelSize(R.dimen.cp_title_bar_height) + ScreenUtils.getInstance().getStatusBarHeight(getActivity()), footerWidget.measureContentHeight());
                // An empty comment URL is passed when loadedCouponInfo has not been loaded yet.
                commentDrawer.openComments(getChildFragmentManager(), loadedCouponInfo == null ? "" : loadedCouponInfo.getComment_url(), pingbackPage);
                // Sends the comment click event with the comment count.
                updateNewUserTips(loadedCouponInfo);
            }
        }
    }

    /**
     * Replaces the parent's title handling: a title starting with "http" (which includes "https")
     * is opened as a URL through TradeLauncher, and any other title is ignored.
     */
    @Override
    public void setTitle(String title) {
        if (PatchProxy.proxy(new Object[]{title}, this, changeQuickRedirect, false, 10623, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (!StringUtils.isEmpty(title) && title.startsWith("http")) {
            TradeLauncher.getInstance().openUrl(TradeParamsBuilder.create(this.getActivity(), title));
        }
    }

    /**
     * Only acts when the header is a KnockV3CouponDetailHeaderWidget, since its header height is
     * needed for the scroll offset.
     */
    private void setGrayIcons() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10624, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (this.getHeaderWidget() instanceof KnockV3CouponDetailHeaderWidget) {
            int height = ((KnockV3CouponDetailHeaderWidget) this.getHeaderWidget()).getHeaderHeight();
            // Makes the title bar background fully opaque (alpha 255) before jumping to the
            // comment section.
            this.titleBar.setTitleBgAlpha(255);
            // Scrolls to adapter position 1, offset by header height plus title bar plus status
            // bar, so that item lands below the fixed bars.
            gridLayoutManager.scrollToPositionWithOffset(1, height + BarHeights.getTitleBarHeight() + ScreenUtils.getInstance().getStatusBarHeight(this.getActivity()));
            // Scrolling is stopped and the app bar collapsed after the jump, so the list does not
            // drift away from the chosen position.
            getRecyclerView().stopScroll();
            collapseAppBar();
            registerOffsetListener();
        }

    }

    @Override
    public void updateDescState(CouponDetail couponDetail) {
        if (PatchProxy.proxy(new Object[]{couponDetail}, this, changeQuickRedirect, false, 10625, new Class[]{CouponDetail.class}, Void.TYPE).isSupported) {
            return;
        }
        if (this.getTitleWidget() == null) {
            return;
        }
        // Order matters: loading is shown when there are no description pictures, and only a
        // widget that is in neither the loading nor the content state falls through to showError.
        if (couponDetail.getDesc_Pics() == null || couponDetail.getDesc_Pics().size() == 0) {
            getTitleWidget().showLoading();
        }
        if (couponDetail.getFetchText() != null && couponDetail.getFetchText().getRate() != null) {
            getTitleWidget().hideError();
        }
        if (!getTitleWidget().isLoadingShown() && !getTitleWidget().isContentShown()) {
            getTitleWidget().showError();
        }
    }

    @Override
    public PingbackPage createPingbackPage() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10626, new Class[0], PingbackPage.class);
        if (result.isSupported) {
            return (PingbackPage) result.result;
        } else {
            String activityArgumentTye = String.valueOf(45).equals(getArgumentString("activity_type")) ? "big_free_coupon_detail" : "pdd_customer_coupon_detail";
            PingbackPage from = (PingbackPage) this.getArgumentSerializable("page");
            return PingbackPageUtil.resetFromPageWithStat(from, activityArgumentTye, activityArgumentTye);
        }
    }

    /**
     * Creates the presenter from this fragment; initData later casts it to reach the new-man
     * callback and the model.
     */
    @Override
    public CouponDetailEvents.PingbackListener createPresenter() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10627, new Class[0], CouponDetailEvents.PingbackListener.class);
        if (result.isSupported) {
            return (CouponDetailEvents.PingbackListener) result.result;
        } else {
            return new KnockNewManCallback(this);
        }
    }

    @Override
    public ActivityContentView createHeaderWidget() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10628, new Class[0], ActivityContentView.class);
        if (result.isSupported) {
            return (ActivityContentView) result.result;
        } else {
            return new KnockNewManDetailHeaderWidget(getActivity());
        }
    }

    @Override
    public void initData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10629, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.initData();
        if (this.getAdapter() != null) {
            this.getAdapter().setClickListener(this);
        }
        if (this.getPresenter() instanceof NewManContract.Callback){
            this.newmanPresenter = (NewManContract.Callback) this.getPresenter();
        }

        // Reaches through the presenter to its model so the KnockNewManPresenter can call back
        // into this fragment for shop URLs.
        if (this.getPresenter() instanceof KnockNewManCallback) {
            CouponPurchaseModel model = ((KnockNewManCallback) this.getPresenter()).getModel();
            if (model instanceof KnockNewManPresenter) {
                ((KnockNewManPresenter) model).setShopUrlCallback(this);
            }
        }
    }

    /**
     * Creates the comment drawer and attaches it to the decor view before the parent builds the
     * title bar.
     */
    @Override
    public void initTitleView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10630, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.commentDrawer = new DetailCommentDrawerWidget(getActivity());
        this.commentDrawer.attachToParent(this.getExDecorView());
        this.commentDrawer.setDrawerCallback(this);
        super.initTitleView();
    }

    @Override
    @NonNull
    public SimpleBaseDetailAdapter createAdapter() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10631, new Class[0], SimpleBaseDetailAdapter.class);
        if (result.isSupported) {
            return (SimpleBaseDetailAdapter) result.result;
        } else {
            return new KnockNewManAdapter();
        }
    }

    /**
     * The result reports whether the comment drawer was open and has been closed here, not
     * anything about video; true means the call was consumed.
     */
    @Override
    public boolean hasVideo() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10632, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        boolean isOpen = false;
        if (this.commentDrawer.isOpened()) {
            this.commentDrawer.closeDrawer(8388613);
            isOpen = true;
        }
        return isOpen;
    }

    /**
     * Sends a service_click event whose title extra joins the promise titles with a trailing comma
     * each, e.g. A, B, C, D gives "A,B,C,"; an empty or null list gives "".
     */
    private void reportServiceClick(Coupon coupon, List<ItemsBean> servicePromises) {
        if (PatchProxy.proxy(new Object[]{coupon, servicePromises}, this, changeQuickRedirect, false, 10634, new Class[]{Coupon.class, List.class}, Void.TYPE).isSupported) {
            return;
        }
        int size = CollectionUtils.size(servicePromises);
        String prefix = "";

        // at most the first three titles are reported
        for (int i = 0; i < size && i <= 2; ++i) {
            prefix = prefix + servicePromises.get(i).getTitle() + ",";
        }

        CouponPingback.buildCouponEvent("service_click", pingbackPage, coupon, "service").putExtend("title", (Object) prefix).send();
    }

    /**
     * Sends a comment_click event with the comment count, using 0 when no coupon info is loaded.
     */
    private void updateNewUserTips(CouponInfo couponInfo) {
        if (PatchProxy.proxy(new Object[]{couponInfo}, this, changeQuickRedirect, false, 10635, new Class[]{CouponInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        int commentCount = couponInfo != null ? couponInfo.getComm_count() : 0;
        CouponPingback.buildCouponEvent("comment_click", pingbackPage, couponInfo, "comment").putExtend("comment_amount", commentCount).send();
    }

    @Override
    public void initBackView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10636, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The back button goes through onBackClick so an open comment drawer is closed first.
        backButton = this.addTitleLeftBackView(view -> onBackClick(view));
    }

    private void onBackClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 10643, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // With the drawer open, back only closes it; the activity finishes only when the drawer is
        // already closed.
        if (commentDrawer.isOpened()) {
            commentDrawer.closeDrawer(8388613);
        } else {
            finishActivity();
        }
    }

    @Override
    public void onStateChanged(int newState) {
    }

    @Override
    public void onSlide(View drawerView, float slideOffset) {
    }

    /**
     * Open and close each toggle the title bar's visibility, so they stay in step only if every
     * open is followed by a close.
     */
    @Override
    public void onOpened(View drawerView) {
        if (PatchProxy.proxy(new Object[]{drawerView}, this, changeQuickRedirect, false, 10637, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        titleBar.toggleVisibility();
    }

    @Override
    public void onClosed(View drawerView) {
        if (PatchProxy.proxy(new Object[]{drawerView}, this, changeQuickRedirect, false, 10638, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        titleBar.toggleVisibility();
        // Hides the drawer after closing it, once the title bar has been toggled back.
        commentDrawer.hideDrawer();
    }

    @Override
    public void onTagSelected(String titleTxt) {

    }

    @Override
    public void onShopClick(Shop shop) {

    }

    @Override
    public void onTrackJumpClick(Shop shop) {

    }

    @Override
    public void onCouponClick(Coupon coupon, int type) {

    }

    @Override
    public void onCouponShow(Coupon coupon, int activityType) {

    }

    @Override
    public void onMoreClick() {

    }

    /**
     * Reports the item id and loaded coupon id to the presenter under operation code 1001.
     */
    private void reportCouponId(String itemId) {
        if (PatchProxy.proxy(new Object[]{itemId}, this, changeQuickRedirect, false, 10639, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // The report needs both the presenter and loadedCouponInfo. If either one is missing, the
        // report is silently skipped.
        if (newmanPresenter != null && loadedCouponInfo != null) {
            newmanPresenter.onOperResult(1001,itemId,loadedCouponInfo.getCouponIdStr());
        }

    }

    /**
     * Returns 0 directly, without going through PatchProxy.
     */
    @Override
    public int scrollToTopChannel() {
        return 0;
    }

    /**
     * Skipped while the fragment is finishing or when no buyer data is present.
     */
    @Override
    public void onTimeout() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10642, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (!this.isFinishing() && this.buyUsers != null) {
            List<BuyUserInfo> buyUserList = buyUsers.getApply_list();
            if (!CollectionUtils.isEmpty(buyUserList)) {
                // Removes the first buyer from the shared list, so each buyer is shown once and
                // the list shrinks on every timeout.
                BuyUserInfo item = buyUserList.remove(0);
                buyUserPopup.showTip(item);
                // Schedules the next tip 5500 ms after this one is shown.
                buyUserScheduler.scheduleTimeout(5500L);
            } else {
                // With no buyers left, the popup view is removed from the decor view and no
                // further timeout is scheduled.
                this.getExDecorView().removeView(buyUserPopup.getContentView());
            }
        }
    }
}
