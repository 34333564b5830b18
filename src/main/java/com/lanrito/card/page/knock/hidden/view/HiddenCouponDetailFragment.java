/*
 * Shows the detail page of a hidden coupon on top of the shared coupon detail fragment, adding a
 * rotating buyer-tip popup, a side comment drawer, and dialogs for service promises and product
 * parameters. The page's presenter is a callback HiddenCouponDetailPresenter built around this
 * fragment. Once detail data is bound, the fragment asks that presenter, through actionListener,
 * to run action 1001. When the base presenter is a fetch HiddenCouponDetailPresenter, the fragment
 * also registers itself as its FetchListener. Whether the comment drawer is open decides what back
 * presses and hasVideo do, and the drawer's open and close callbacks toggle the title bar.
 */
package com.lanrito.card.page.knock.hidden.view;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.core.view.GravityCompat;

import com.ex.sdk.android.widget.view.statusbar.StatusBarHelper;
import com.rentalor.ui.ActivityContentView;
import com.ex.sdk.android.utils.res.DensityUtils;
import com.ex.sdk.android.utils.view.LayoutParamsUtils;
import com.ex.sdk.util.ListUtils;
import com.lanrito.card.R;
import com.lanrito.card.bitmap.BarHeights;
import com.lanrito.card.page.balance.purchase.BaseCouponDetailFooterWidget;
import com.lanrito.card.page.balance.purchase.BaseCouponDetailFragment;
import com.lanrito.card.page.balance.purchase.BaseCouponDetailHeaderWidget;
import com.lanrito.card.page.balance.purchase.CouponDetailEvents;
import com.lanrito.card.page.balance.purchase.presenter.SimpleBaseDetailAdapter;
import com.lanrito.card.page.coupon.detail.bean.BuyUserInfo;
import com.lanrito.card.page.coupon.detail.bean.BuyUsers;
import com.lanrito.card.page.coupon.detail.tip.BuyTipWidget;
import com.lanrito.card.page.coupon.detail.tip.CountdownHandler;
import com.lanrito.card.page.coupon.detail.sp.CouponPropsBtmDialogFra;
import com.lanrito.card.page.coupon.detail.sp.CouponServicePromiseBtmDialogFra;
import com.lanrito.card.page.knock.hidden.callback.HiddenCouponListeners;
import com.lanrito.card.page.knock.hidden.callback.HiddenCouponDetailPresenter;
import com.lanrito.card.page.knock.newman.adapter.KnockNewManAdapter;
import com.lanrito.card.page.knock.newman.widget.KnockNewManDetailHeaderWidget;
import com.lanrito.card.page.knock.widget.BuyButtonFooterWidget;
import com.lanrito.card.page.product.bean.DetailFetchText;
import com.lanrito.card.page.shop.bean.CouponDetail;
import com.lanrito.card.page.shop.widget.DetailCommentDrawerWidget;
import com.lanrito.card.stat.pingback.CouponPingback;
import com.lanrito.sqkb.component.core.domain.coupon.Coupon;
import com.lanrito.sqkb.component.core.domain.coupon.CouponInfo;
import com.lanrito.sqkb.component.core.domain.coupon.CouponServicePromise;
import com.lanrito.sqkb.component.core.router.PingbackPage;
import com.lanrito.sqkb.component.core.router.PingbackPageUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Listens to its own timer, the fetch presenter, detail events and the comment drawer, so the
 * callbacks below arrive from four sources.
 */
public class HiddenCouponDetailFragment extends BaseCouponDetailFragment implements CountdownHandler.TimeoutListener, com.lanrito.card.page.knock.hidden.fetch.HiddenCouponDetailPresenter.FetchListener, HiddenCouponListeners.DetailListener, DetailCommentDrawerWidget.DrawerCallback {
    /* Define */
    private BuyTipWidget floatingPopup;
    /**
     * Drives the tip rotation: each onTimeout shows one tip and reschedules the timer.
     */
    private CountdownHandler countdownTimer;
    /**
     * Buyer list whose apply_list is consumed from the front, one entry per timeout; while it is
     * null, onTimeout shows nothing and bindCouponDetail keeps sending action 1001.
     */
    private BuyUsers buyUsers;
    /**
     * Set in initData only when the presenter implements ActionListener; it stays null otherwise,
     * and bindCouponDetail then sends no action.
     */
    private HiddenCouponListeners.ActionListener actionListener;
    /* View */
    private DetailCommentDrawerWidget commentDrawer;

    @Override
    public CouponDetailEvents.PingbackListener createPresenter() {
        // Passes this fragment as the presenter's model; the callback presenter forwards actions
        // only if getModel() is a fetch presenter.
        return new HiddenCouponDetailPresenter(HiddenCouponDetailFragment.this);
    }

    @Override
    public ActivityContentView createHeaderWidget() {
        KnockNewManDetailHeaderWidget headerWidget = new KnockNewManDetailHeaderWidget(getActivity());
        headerWidget.setPageTag("下单减%s元");
        return headerWidget;
    }

    @Override
    public BaseCouponDetailFooterWidget createFooterWidget() {
        return new BuyButtonFooterWidget(getActivity());
    }

    @Override
    public PingbackPage createPingbackPage() {
        // Takes the page from the "page" argument and resets it with hide_coupon_detail for both
        // stat fields.
        PingbackPage cachedPage = (PingbackPage) getArgumentSerializable("page");
        return PingbackPageUtil.resetFromPageWithStat(cachedPage, "hide_coupon_detail", "hide_coupon_detail");
    }

    @NonNull
    @Override
    public SimpleBaseDetailAdapter createAdapter() {
        return new KnockNewManAdapter();
    }

    @Override
    public void initContentView() {
        super.initContentView();

        /* 初始化购买提示轮播 */
        countdownTimer = new CountdownHandler();
        // The fragment is the timer's listener, so every timeout lands in onTimeout.
        countdownTimer.setListener(this);

        floatingPopup = new BuyTipWidget(getActivity());
        FrameLayout.LayoutParams lp = LayoutParamsUtils.createFrameWrapParams();
        // Popup geometry: 9 dp from the left, 60 dp tall, and a top margin of 58 dp plus the
        // status bar height, so the gap below the status bar is the same on any device.
        lp.leftMargin = DensityUtils.dpToPx(getContext(), 9f);
        lp.height = DensityUtils.dpToPx(getContext(), 60f);
        lp.topMargin = DensityUtils.dpToPx(getContext(),58) + StatusBarHelper.getInstance().getStatusBarHeight(getActivity());
        // Hidden before it is attached, so nothing shows until the first tip arrives through
        // onTimeout.
        floatingPopup.hide();
        getExDecorView().addView(floatingPopup.getContentView(), lp);
    }


    @Override
    public void initTitleView() {
        /* 评论抽屉 */
        commentDrawer = new DetailCommentDrawerWidget(getActivity());
        // The drawer is created and attached before the base title setup runs; hasVideo,
        // onBackClick and the comment click all use commentDrawer without a null check.
        commentDrawer.attachToParent(getExDecorView());
        commentDrawer.setDrawerCallback(this);

        super.initTitleView();
    }

    @Override
    public void initData() {
        super.initData();
        // The cast is guarded because setFetchListener exists only on the fetch presenter; any
        // other base presenter leaves the fragment unregistered.
        if (getBasePresenter() instanceof com.lanrito.card.page.knock.hidden.fetch.HiddenCouponDetailPresenter) {
            ((com.lanrito.card.page.knock.hidden.fetch.HiddenCouponDetailPresenter) getBasePresenter()).setFetchListener(this);
        }
        // With createPresenter above this normally holds, because the callback presenter
        // implements ActionListener.
        if (getPresenter() instanceof HiddenCouponListeners.ActionListener) {
            actionListener = (HiddenCouponListeners.ActionListener) getPresenter();
        }

    }

    @Override
    public String getLogInfo(int action) {
        // Falls back to an empty Coupon when the detail or its coupon is missing, so the builder
        // chain below never dereferences null and logs default values instead.
        Coupon coupon = couponDetail == null || couponDetail.getCoupon() == null ? new Coupon() : couponDetail.getCoupon();
        return super.buildLogInfo(action, coupon)
                .setRedAmount(coupon.getRedpacketSubsidyAmount())
                .setTicketId(String.valueOf(coupon.getTicketId()))
                .setActivityType(String.valueOf(activityType))
                .build().toJsonString();
    }

    /*
     * 点击事件
     */
    @Override
    public void onWidgetViewClick(View v) {
        int id = v.getId();
        // Tapping the shop comment entry scrolls the list to the comment section instead of
        // opening anything.
        if (id == R.id.llShopComment) {
            updateFooterState();
        } else if (id == R.id.server_return_service_promise) {// 服务承诺
            // A fragment already tagged service_promise means a dialog is showing; returning here
            // keeps a second tap from stacking another.
            if (getFragmentManager() != null && getFragmentManager().findFragmentByTag("service_promise") != null) {
                return;
            }

            // 详情返回服务承诺数据组装
            List<DetailFetchText.ConsumerProtectionBean.ItemsBean> serverPromisList = null;
            List<CouponServicePromise> servicePromises = couponDetail != null && couponDetail.getCoupon() != null ? couponDetail.getCoupon().getServicePromises() : null;
            // Each service promise maps to one item, tag_name to title and desc to description,
            // keeping their order.
            if (couponDetail != null && !ListUtils.isEmpty(servicePromises)) {
                serverPromisList = new ArrayList<>();
                for (int index = 0; index < ListUtils.size(servicePromises); index++) {
                    DetailFetchText.ConsumerProtectionBean.ItemsBean itemBean = new DetailFetchText.ConsumerProtectionBean.ItemsBean();
                    CouponServicePromise servicePromise = servicePromises.get(index);
                    itemBean.setTitle(servicePromise.getTag_name());
                    itemBean.setDesc(servicePromise.getDesc());
                    serverPromisList.add(itemBean);
                }
            }

            // 服务承诺为空时，改用详情文案里的消费者保障列表
            if (ListUtils.isEmpty(serverPromisList) && couponDetail != null) {
                if (couponDetail.getFetchText() == null || ListUtils.isEmpty(couponDetail.getFetchText().fetchConsumerProtectionList())) {
                    serverPromisList = new ArrayList<>();
                } else {
                    serverPromisList = couponDetail.getFetchText().fetchConsumerProtectionList();
                }
            }

            // 弹出
            if (!ListUtils.isEmpty(serverPromisList) && couponDetail != null) {
                // 弹出服务承诺业务处理
                CouponServicePromiseBtmDialogFra serverPromiseDialogFra = new CouponServicePromiseBtmDialogFra();
                serverPromiseDialogFra.setDisplayService(couponDetail.getDisplayService());
                serverPromiseDialogFra.setPromises(serverPromisList);
                serverPromiseDialogFra.show(getFragmentManager(), "service_promise");
            }

            // The stat is sent whenever a detail exists, even when no dialog opened; the list
            // passed may then be empty.
            if (couponDetail != null) {// 埋点
                showServicePromiseStat(couponDetail.getCoupon(), serverPromisList);
            }
        } else if (id == R.id.tv_view_all_comment || id == R.id.detail_comment_layout) {
            // The drawer's top spacer covers the title bar plus the status bar, and its bottom
            // spacer covers the footer's measured height, so the comment list sits between them.
            int titleBarMeasure = getContext().getResources().getDimensionPixelSize(R.dimen.cp_title_bar_height) +
                    StatusBarHelper.getInstance().getStatusBarHeight(getActivity());
            commentDrawer.setSpacerHeights(titleBarMeasure, footerWidget.measureContentHeight());

            //拉起评论列表
            String commentUrl = couponInfo == null ? "" : couponInfo.getComment_url();
            commentDrawer.openComments(getChildFragmentManager(), commentUrl, pingbackPage);

            // 评论点击埋点
            updateNewUserTips(couponInfo);
        } else if (id == R.id.cl_params_entry) {// 参数弹层
            // Opens the parameters dialog only when props are present; otherwise the tap does
            // nothing.
            if (couponDetail != null && couponDetail.getFetchText() != null && couponDetail.getFetchText().getProps() != null) {
                // 弹出参数弹层
                CouponPropsBtmDialogFra btmDialogFra = new CouponPropsBtmDialogFra();
                btmDialogFra.setProps(couponDetail.getFetchText().getProps());
                btmDialogFra.show(getFragmentManager(), "coupon_props");
            }
        } else {
            // Every other view id is handled by the base fragment.
            super.onWidgetViewClick(v);
        }
    }

    @Override
    public void onTimeout() {
        // Stops the rotation once the page is finishing, so no further tip is shown or scheduled.
        if (isFinishing()) {
            return;
        }
        // 从缓存里面取出一个tip对象出来展示
        if (buyUsers == null) {
            return;
        }
        List<BuyUserInfo> tmpBuyUsers = buyUsers.getApply_list();
        if (!ListUtils.isEmpty(tmpBuyUsers)) {
            // remove(0) consumes the shown buyer, so each one appears once; for example, three
            // buyers give three tips 5.5 s apart, and the fourth timeout removes the popup.
            floatingPopup.showTip(tmpBuyUsers.remove(0));
            countdownTimer.scheduleTimeout(5500);
        } else {
            // With the list empty, the popup view is detached and no timeout is rescheduled, which
            // ends the rotation.
            getExDecorView().removeView(floatingPopup.getContentView());
        }
    }

    /**
     * Jumps to the comment section by pinning adapter position 1 just below the title bar, the
     * header's comment area and the status bar.
     */
    private void updateFooterState() {
        if (getHeaderWidget() instanceof BaseCouponDetailHeaderWidget) {
            int measureCommentHeight = ((BaseCouponDetailHeaderWidget) getHeaderWidget()).measureCommentHeight();
            // Forces the title background fully opaque (0xff), matching a page scrolled away from
            // the top.
            titleBar.setTitleBgAlpha(0xff);

            gridLayoutManager.scrollToPositionWithOffset(1, BarHeights.getTitleBarHeight() +
                    measureCommentHeight + StatusBarHelper.getInstance().getStatusBarHeight(getActivity()));
            // Stops any fling still running so it does not carry the list away from the position
            // just set.
            getRecyclerView().stopScroll();
            collapseAppBar();
            registerOffsetListener();
        }
    }

    @Override
    public boolean bindCouponDetail(List<Object> dataSource, CouponDetail coupon) {
        // Action 1001 is sent with the item id and coupon id on every bind while buyUsers is null
        // and an action listener exists; binding always continues in the base class.
        if (buyUsers == null && coupon != null && actionListener != null) {
            actionListener.onAction(1001, coupon.getItemId(), coupon.getCouponIdStr());
        }

        return super.bindCouponDetail(dataSource, coupon);
    }

    @Override
    public void updateDescState(CouponDetail couponDetail) {
        // Without a title widget there is nothing to update; couponDetail is used without a null
        // check, so callers must pass one.
        if (getTitleWidget() == null) {
            return;
        }
        /* 详情图片显示 */
        if (couponDetail.getDesc_Pics() == null || couponDetail.getDesc_Pics().size() == 0) {
            getTitleWidget().showLoading();
        }
        // A rate in the fetch text clears any shown error.
        if (couponDetail.getFetchText() != null && couponDetail.getFetchText().getRate() != null) {
            getTitleWidget().hideError();
        }
        // Error is the last resort: it is shown only when neither content nor loading is showing
        // after the steps above.
        if (!(getTitleWidget().isContentShown() || getTitleWidget().isLoadingShown())) {
            getTitleWidget().showError();
        }
    }

    @Override
    public boolean hasVideo() {
        // Returns true only when this call found the drawer open and closed it; with the drawer
        // closed, nothing changes and it returns false.
        boolean hasVideo = false;
        if (commentDrawer.isOpened()) {
            commentDrawer.closeDrawer(GravityCompat.END);
            hasVideo = true;
        }

        return hasVideo;
    }

    @Override
    public void initBackView() {
        // The back button goes through onBackClick, so an open drawer is closed before the page
        // can finish.
        backButton = addTitleLeftBackView(v -> onBackClick(v));
    }

    private void onBackClick(View v) {

        // 如果面板是打开的，则关闭即可
        if (commentDrawer.isOpened()) {
            commentDrawer.closeDrawer(GravityCompat.END);
        } else {
            // With the drawer closed, back leaves the page.
            finishActivity();
        }
    }

    @Override
    @NonNull
    public String getPageSource() {
        return "coupon_base_info";
    }

    /* 底部评论抽屉能够关闭/打开触发的事件 */
    @Override
    public void onStateChanged(int newState) {

    }

    @Override
    public void onSlide(View drawerView, float slideOffset) {

    }

    @Override
    public void onOpened(View drawerView) {
        // Each open and each close toggles the title bar once, so the two calls must stay paired
        // for it to return to its earlier visibility.
        titleBar.toggleVisibility();
    }

    @Override
    public void onClosed(View drawerView) {
        titleBar.toggleVisibility();
        // Besides the toggle, a close also hides the drawer itself.
        commentDrawer.hideDrawer();
    }

    /**
     * 点击展示服务承诺埋点
     */
    private void showServicePromiseStat(Coupon coupon, List<DetailFetchText.ConsumerProtectionBean.ItemsBean> serverPromisList) {
        // Joins the titles of at most the first three items, each followed by a comma; for
        // example, titles A, B, C, D give "A,B,C,", and an empty list gives an empty tag.
        int serverPromisSize = ListUtils.size(serverPromisList);
        String tag = "";
        for (int index = 0; index < serverPromisSize; index++) {
            if (index > 2) {
                break;
            }
            DetailFetchText.ConsumerProtectionBean.ItemsBean promis = serverPromisList.get(index);
            tag += promis.getTitle() + ",";
        }

        // Sent as a service_click event for the given coupon under the service tag, with the
        // joined titles as title.
        CouponPingback
                .buildCouponEvent("service_click", pingbackPage, coupon, "service")
                .putExtend("title", (Object) tag).send();
    }

    /* 评论点击埋点 */
    private void updateNewUserTips(CouponInfo consumerProtection) {
        // Sends a comment_click event with the comment count, using 0 when couponInfo is null.
        int comment_amount = consumerProtection != null ? consumerProtection.getComm_count() : 0;
        CouponPingback
                .buildCouponEvent("comment_click", pingbackPage, consumerProtection, "comment")
                .putExtend("comment_amount", comment_amount)
                .send();
    }

}
