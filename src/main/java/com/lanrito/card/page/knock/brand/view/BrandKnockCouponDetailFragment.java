/*
 * Brand detail page built on BaseCouponDetailFragment: its factory methods supply the brand
 * presenter, KnockNewManAdapter and brand header and footer widgets, and it lays a buyer tip
 * banner and a comment drawer over the decor view. initContentView and initTitleView create those
 * overlays. initData links the BrandDetailPresenter model back to this page and caches the
 * presenter as brandCallback, which bindCouponDetail uses to send action 1001 while buyUsers is
 * null. onTimeout cycles buyer tips on a timer, onWidgetViewClick routes service, comment and
 * parameter clicks to dialogs, the drawer and stats, and back presses close an open drawer before
 * finishing.
 */
package com.lanrito.card.page.knock.brand.view;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.rentalor.ui.ActivityContentView;
import com.ex.sdk.android.widget.view.statusbar.StatusBarHelper;
import com.ex.sdk.android.utils.res.DensityUtils;
import com.ex.sdk.android.utils.view.LayoutParamsUtils;
import com.ex.sdk.util.ListUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.R;
import com.lanrito.card.bitmap.BarHeights;
import com.lanrito.card.page.balance.purchase.BaseCouponDetailFooterWidget;
import com.lanrito.card.page.balance.purchase.BaseCouponDetailFragment;
import com.lanrito.card.page.balance.purchase.BaseCouponDetailHeaderWidget;
import com.lanrito.card.page.balance.purchase.CouponDetailEvents;
import com.lanrito.card.page.balance.purchase.presenter.SimpleBaseDetailAdapter;
import com.lanrito.card.page.coupon.detail.bean.BuyUserInfo;
import com.lanrito.card.page.coupon.detail.bean.BuyUsers;
import com.lanrito.card.page.coupon.detail.sp.CouponPropsBtmDialogFra;
import com.lanrito.card.page.coupon.detail.sp.CouponServicePromiseBtmDialogFra;
import com.lanrito.card.page.coupon.detail.tip.BuyTipWidget;
import com.lanrito.card.page.coupon.detail.tip.CountdownHandler;
import com.lanrito.card.page.knock.brand.detail.BrandKnockCouponDetailPresenter;
import com.lanrito.card.page.knock.brand.detail.BrandKnockDetailContract;
import com.lanrito.card.page.knock.brand.a.BrandDetailPresenter;
import com.lanrito.card.page.knock.brand.widget.BrandKnockFooterWidget;
import com.lanrito.card.page.knock.brand.widget.BrandKnockHeaderWidget;
import com.lanrito.card.page.knock.newman.adapter.KnockNewManAdapter;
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
 * 品牌详情页
 */
public class BrandKnockCouponDetailFragment extends BaseCouponDetailFragment
        implements CountdownHandler.TimeoutListener, BrandDetailPresenter.DetailView, BrandKnockDetailContract.BrandKnockDetailView, DetailCommentDrawerWidget.DrawerCallback {

    /**
     * Passed to each PatchProxy call below; when a call reports isSupported, the patch's result is
     * returned and the method's own body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Tip banner laid over the decor view by initContentView and kept hidden until onTimeout shows
     * a buyer in it.
     */
    private BuyTipWidget buyerTipWidget;
    /**
     * Timer whose timeouts land in onTimeout, which reschedules it after each tip shown.
     */
    private CountdownHandler buyerTipTimer;
    /**
     * Buyer list read by onTimeout; while it is null, onTimeout returns at once and each
     * bindCouponDetail call sends action 1001.
     */
    private BuyUsers buyUsers;
    /**
     * Set in initData only when the presenter implements the brand callback; while null,
     * bindCouponDetail sends no action.
     */
    private BrandKnockDetailContract.BrandKnockDetailCallback brandCallback;
    /**
     * Created in initTitleView; onBackClick, hasVideo and the comment click dereference it
     * directly, so they need initTitleView to have run first.
     */
    private DetailCommentDrawerWidget commentDrawer;

    /**
     * Takes the PingbackPage passed in the "page" argument and resets it through PingbackPageUtil
     * with brand_subsidy_detail given for both string arguments.
     */
    @Override
    public PingbackPage createPingbackPage() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 10204, new Class[]{}, PingbackPage.class);
        if(proxyResult.isSupported){
            return (PingbackPage) proxyResult.result;
        }
        return PingbackPageUtil.resetFromPageWithStat(
                (PingbackPage) getArgumentSerializable("page"), "brand_subsidy_detail",
                "brand_subsidy_detail");
    }

    /**
     * The presenter receives this fragment as its coupon relation listener; initData later casts
     * the presenter back to the brand callback.
     */
    @Override
    public CouponDetailEvents.PingbackListener createPresenter() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 10201, new Class[]{}, CouponDetailEvents.PingbackListener.class);
        if(proxyResult.isSupported){
            return (CouponDetailEvents.PingbackListener) proxyResult.result;
        }
        return new BrandKnockCouponDetailPresenter(this);
    }

    @NonNull
    @Override
    public SimpleBaseDetailAdapter createAdapter() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 10205, new Class[]{}, SimpleBaseDetailAdapter.class);
        if(proxyResult.isSupported){
            return (SimpleBaseDetailAdapter) proxyResult.result;
        }
        return new KnockNewManAdapter();
    }

    /**
     * updateFooterState scrolls only when the header returned here is a
     * BaseCouponDetailHeaderWidget.
     */
    @Override
    public ActivityContentView createHeaderWidget() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 10202, new Class[]{}, ActivityContentView.class);
        if(proxyResult.isSupported){
            return (ActivityContentView) proxyResult.result;
        }
        return new BrandKnockHeaderWidget(getActivity());
    }

    /**
     * This footer's measured content height is passed to the comment drawer as a spacer height
     * whenever comments open.
     */
    @Override
    public BaseCouponDetailFooterWidget createFooterWidget() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 10203, new Class[]{}, BaseCouponDetailFooterWidget.class);
        if(proxyResult.isSupported){
            return (BaseCouponDetailFooterWidget) proxyResult.result;
        }
        return new BrandKnockFooterWidget(getActivity());
    }


    /**
     * 初始化页面
     */
    @Override
    public void initContentView() {
        if(PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 10206, new Class[]{}, Void.TYPE).isSupported){
            return;
        }
        super.initContentView();
        buyerTipTimer = new CountdownHandler();
        buyerTipTimer.setListener(this);

        FrameLayout.LayoutParams layoutParams;
        buyerTipWidget = new BuyTipWidget(getActivity());
        // Starts from wrap params; the height is then overridden to a fixed 60 dp and a 9 dp left
        // margin is added.
        layoutParams = LayoutParamsUtils.createFrameWrapParams();
        layoutParams.leftMargin = DensityUtils.dpToPx(getContext(), 9.0F);
        layoutParams.height = DensityUtils.dpToPx(getContext(), 60.0F);
        // The top margin is 58 dp plus the status bar height in px, e.g. at density 3 with a 72 px
        // status bar, 174 + 72 = 246 px.
        layoutParams.topMargin = DensityUtils.dpToPx(getContext(), 58.0F) + StatusBarHelper.getInstance().getStatusBarHeight(getActivity());
        // The banner is hidden but still added, so onTimeout can show tips in it and later remove
        // it from the decor view.
        buyerTipWidget.hide();
        getExDecorView().addView(buyerTipWidget.getContentView(), layoutParams);
    }

    @Override
    public void initTitleView() {
        if(PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 10207, new Class[]{}, Void.TYPE).isSupported){
            return;
        }
        // The drawer is attached to the decor view with this page as its callback, so onOpened and
        // onClosed toggle the title bar; it exists before super.initTitleView runs.
        commentDrawer = new DetailCommentDrawerWidget(getActivity());
        commentDrawer.attachToParent(getExDecorView());
        commentDrawer.setDrawerCallback(this);
        super.initTitleView();
    }

    /**
     * 初始化数据
     */
    @Override
    public void initData() {
        if(PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 10208, new Class[]{}, Void.TYPE).isSupported){
            return;
        }
        // After the base setup, the model gets this page as its DetailView when it is a
        // BrandDetailPresenter, so the model can call back into the page.
        super.initData();
        //让model持有当前页面
        if(getBasePresenter() instanceof BrandDetailPresenter){
            ((BrandDetailPresenter) getBasePresenter()).setView(this);
        }
        // Caches the presenter for bindCouponDetail; the BrandKnockCouponDetailPresenter made in
        // createPresenter implements this interface.
        if(getPresenter() instanceof BrandKnockDetailContract.BrandKnockDetailCallback){
            brandCallback = (BrandKnockDetailContract.BrandKnockDetailCallback) getPresenter();
        }
    }

    @Override
    public void onWidgetViewClick(View view) {
        if(PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 10210, new Class[]{View.class}, Void.TYPE).isSupported){
            return;
        }
        switch (view.getId()) {
            // A shop comment click scrolls the list to the comment section through
            // updateFooterState.
            case R.id.llShopComment:
                updateFooterState();
                break;
            case R.id.server_return_service_promise://服务标签
                // A dialog already registered under the service_promise tag makes the click return
                // before a second one is built.
                if ((getFragmentManager() != null) && (getFragmentManager()
                        .findFragmentByTag("service_promise")) != null) {
                    return;//避免重复弹窗
                }

                //from coupon bean
                CouponDetail couponDetail = this.couponDetail;
                // Promises on the coupon come first: each CouponServicePromise becomes an
                // ItemsBean with its tag name as title and its desc as desc, in list order, so two
                // promises give a two-item list.
                List<DetailFetchText.ConsumerProtectionBean.ItemsBean> consumerProtectionList = null;
                if (couponDetail != null && this.couponDetail.getCoupon() != null) {
                    List<CouponServicePromise> servicePromises = this.couponDetail.getCoupon().getServicePromises();
                    if (this.couponDetail != null && !ListUtils.isEmpty(servicePromises)) {
                        consumerProtectionList = new ArrayList<>();
                        for (int index = 0; index < ListUtils.size(servicePromises); index++) {
                            //转化成为接口下发
                            DetailFetchText.ConsumerProtectionBean.ItemsBean item = new DetailFetchText.ConsumerProtectionBean.ItemsBean();
                            CouponServicePromise promise = servicePromises.get(index);
                            item.setTitle(promise.getTag_name());
                            item.setDesc(promise.getDesc());

                            consumerProtectionList.add(item);
                        }
                    }
                }

                //兼容性：原本服务承诺的逻辑
                if (ListUtils.isEmpty(consumerProtectionList) && this.couponDetail != null) {
                    // Reached only when the coupon yielded nothing: use the fetch text's consumer
                    // protection list, else an empty list, which shows no dialog but is still sent
                    // to the stat below.
                    if (this.couponDetail.getFetchText() != null && !ListUtils.isEmpty(this.couponDetail.getFetchText().fetchConsumerProtectionList())) {
                        consumerProtectionList = this.couponDetail.getFetchText().fetchConsumerProtectionList();
                    } else {
                        //默认
                        consumerProtectionList = new ArrayList<>();
                    }

                }


                // The dialog is shown under the service_promise tag, the same tag checked at the
                // top of this case.
                if (!ListUtils.isEmpty(consumerProtectionList) && this.couponDetail != null) {
                    CouponServicePromiseBtmDialogFra dialog = new CouponServicePromiseBtmDialogFra();
                    dialog.setDisplayService(this.couponDetail.getDisplayService());
                    dialog.setPromises(consumerProtectionList);
                    dialog.show(getFragmentManager(), "service_promise");
                }


                //增加pingback
                if (this.couponDetail != null) {
                    // The service click stat is sent whenever the detail exists, even when no
                    // dialog was shown.
                    statServiceClick(this.couponDetail.getCoupon(), consumerProtectionList);
                }

                break;
            case R.id.tv_view_all_comment:
            case R.id.detail_comment_layout:
                // The first spacer is the title bar dimension plus the status bar height, e.g. 144
                // + 72 = 216 px; the second is the footer's measured content height.
                commentDrawer.setSpacerHeights(getContext().getResources().getDimensionPixelSize(R.dimen.cp_title_bar_height) + StatusBarHelper.getInstance().getStatusBarHeight(this.getActivity()), footerWidget.measureContentHeight());
                // With no couponInfo the drawer still opens, with an empty comment url;
                // updateNewUserTips then sends the comment_click stat.
                String commentUrl = couponInfo == null ? "" : couponInfo.getComment_url();
                commentDrawer.openComments(getChildFragmentManager(), commentUrl, pingbackPage);
                updateNewUserTips(couponInfo);
                break;

            case R.id.cl_params_entry: //展示商品参数信息
                // The parameters dialog needs the detail, its fetch text and its props all
                // non-null; otherwise the click does nothing.
                if ((this.couponDetail != null) && (this.couponDetail.getFetchText() != null)
                        && (this.couponDetail.getFetchText().getProps() != null)) {
                    CouponPropsBtmDialogFra dialog = new CouponPropsBtmDialogFra();
                    dialog.setProps(this.couponDetail.getFetchText().getProps());
                    dialog.show(getFragmentManager(), "coupon_props");
                }
                break;

            default:
                super.onWidgetViewClick(view);
                break;
        }
    }

    /**
     * Builds the base log info for the item type, then adds the coupon's red packet subsidy
     * amount, ticket id and activityType, and returns it as JSON text.
     */
    @Override
    public String getLogInfo(int itemType) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{itemType}, this, changeQuickRedirect, false, 10209, new Class[]{int.class}, String.class);
        if(proxyResult.isSupported){
            return (String) proxyResult.result;
        }
        Coupon coupon = null;
        // A missing detail or coupon falls back to a new empty Coupon, so the builder chain below
        // always has an object to read.
        if(couponDetail == null || couponDetail.getCoupon() == null){
            coupon = new Coupon();
        }else {
            coupon = couponDetail.getCoupon();
        }

        return super.buildLogInfo(itemType, coupon)
                .setRedAmount(coupon.getRedpacketSubsidyAmount())
                .setTicketId(String.valueOf(coupon.getTicketId()))
                .setActivityType(String.valueOf(activityType))
                .build().toJsonString();
    }

    /**
     * 轮播购买用户提示
     */
    @Override
    public void onTimeout() {
        // Shows one buyer per timeout: takes the first entry out of the list from getApply_list,
        // shows it and schedules the next call 5500 ms later; when that list is empty the banner
        // is removed from the decor view and nothing is rescheduled, so the cycle ends.
        if(PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 10213, new Class[]{}, Void.TYPE).isSupported){
            return;
        }
        // A finishing page or absent buyer data also ends the cycle, since nothing is rescheduled.
        if (isFinishing() || buyUsers == null) {
            return;
        }

        List<BuyUserInfo> apply_list = buyUsers.getApply_list();
        if (ListUtils.isEmpty(apply_list)) {
            getExDecorView().removeView(buyerTipWidget.getContentView());
        } else {
            BuyUserInfo buyUserInfo = apply_list.remove(0);
            buyerTipWidget.showTip(buyUserInfo);
            buyerTipTimer.scheduleTimeout(5500L);
        }

    }

    @Override
    public void onSlide(View panel, float slideOffset) {

    }

    /**
     * Places adapter position 1 at an offset of the header's comment height plus title bar plus
     * status bar, e.g. 400 + 144 + 72 = 616 px, sets the title background fully opaque (255),
     * stops any fling, collapses the app bar and registers the offset listener; it does nothing
     * for other header types.
     */
    private void updateFooterState() {
        if(PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 10214, new Class[]{}, Void.TYPE).isSupported){
            return;
        }
        if (getHeaderWidget() instanceof BaseCouponDetailHeaderWidget) {
            int scrollToHeight = ((BaseCouponDetailHeaderWidget) getHeaderWidget()).measureCommentHeight();
            titleBar.setTitleBgAlpha(255);
            gridLayoutManager.scrollToPositionWithOffset(1,
                    scrollToHeight + BarHeights.getTitleBarHeight() + StatusBarHelper.getInstance().getStatusBarHeight(this.getActivity()));
            getRecyclerView().stopScroll();
            collapseAppBar();
            registerOffsetListener();
        }
    }

    /**
     * Before the base binding, sends action 1001 with the coupon's item id and coupon id string to
     * the presenter, which forwards it to the model's onExtra; nothing is sent once buyUsers is
     * set, when coupon is null or when brandCallback is missing, and the base class's result is
     * returned.
     */
    @Override
    public boolean bindCouponDetail(List<Object> datas, CouponDetail coupon) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{datas, coupon}, this, changeQuickRedirect, false, 10215, new Class[]{List.class, CouponDetail.class}, Boolean.TYPE);
        if(proxyResult.isSupported){
            return (Boolean) proxyResult.result;
        }
        if(buyUsers == null && coupon != null){
            if(brandCallback != null) {
                brandCallback.onCouponAction(1001, coupon.getItemId(), coupon.getCouponIdStr());
            }
        }

        return super.bindCouponDetail(datas, coupon);
    }

    /**
     * Sets the title widget's state in order: no description pictures calls showLoading, a rate in
     * the fetch text calls hideError, and if neither loading nor content is then shown, showError;
     * detail must be non-null, and nothing happens without a title widget.
     */
    @Override
    public void updateDescState(CouponDetail detail) {
        if(PatchProxy.proxy(new Object[]{detail}, this, changeQuickRedirect, false, 10216, new Class[]{CouponDetail.class}, Void.TYPE).isSupported){
            return;
        }
        if (getTitleWidget() == null) {
            return;
        }
        //没有图文详情时隐藏对应tab
        if (detail.getDesc_Pics() == null || detail.getDesc_Pics().size() == 0) {
            getTitleWidget().showLoading();
        }
        if (detail.getFetchText() != null && detail.getFetchText().getRate() != null) {
            getTitleWidget().hideError();
        }
        if (!getTitleWidget().isLoadingShown() && !getTitleWidget().isContentShown()) {
            getTitleWidget().showError();
        }
    }

    /**
     * Closes the comment drawer when it is open and returns true only in that case; with the
     * drawer closed it does nothing and returns false.
     */
    @Override
    public boolean hasVideo() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 10217, new Class[]{}, Boolean.TYPE);
        if(proxyResult.isSupported){
            return (Boolean) proxyResult.result;
        }
        boolean result = false;

        if(commentDrawer.isOpened()){
            commentDrawer.closeDrawer(8388613);
            result = true;
        }
        return result;
    }

    @Override
    public void onStateChanged(int state) {

    }

    /**
     * The title-bar back view routes clicks to onBackClick and is kept in backButton.
     */
    @Override
    public void initBackView() {
        if(PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 10218, new Class[]{}, Void.TYPE).isSupported){
            return;
        }
        backButton = addTitleLeftBackView(this::onBackClick);
    }


    private void onBackClick(View view) {
        if(PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 10223, new Class[]{View.class}, Void.TYPE).isSupported){
            return;
        }
        // A back click first closes an open comment drawer; only with the drawer closed does it
        // finish the activity.
        if(commentDrawer.isOpened()){
            commentDrawer.closeDrawer(8388613);
        }else {
            finishActivity();
        }
    }

    @Override
    public void onOpened(View drawerView) {
        if(PatchProxy.proxy(new Object[]{drawerView}, this, changeQuickRedirect, false, 10219, new Class[]{View.class}, Void.TYPE).isSupported){
            return;
        }
        // toggleVisibility flips the title bar each time, so restoring it relies on open and close
        // callbacks alternating.
        titleBar.toggleVisibility();
    }

    @Override
    public void onClosed(View drawerView) {
        if(PatchProxy.proxy(new Object[]{drawerView}, this, changeQuickRedirect, false, 10220, new Class[]{View.class}, Void.TYPE).isSupported){
            return;
        }
        // Besides restoring the title bar, a closed drawer is also hidden.
        titleBar.toggleVisibility();
        commentDrawer.hideDrawer();
    }

    /**
     * 服务承诺埋点
     */
    private void statServiceClick(Coupon coupon, List<DetailFetchText.ConsumerProtectionBean.ItemsBean> servicePromises) {
        // The event title lists at most the first three item titles, each followed by a comma
        // (indexes 0 to 2): titles A, B, C, D give "A,B,C,", and an empty list gives an empty
        // title.
        if (PatchProxy.proxy(new Object[]{coupon, servicePromises}, this, changeQuickRedirect, false, 10221, new Class[]{Coupon.class, List.class}, Void.TYPE).isSupported) {
            return;
        }
        //model pingback
        String cur_model = "service";
        int size = ListUtils.size(servicePromises);
        String tag_name = "";
        for (int index = 0; index < size && index <= 2; index++) {
            DetailFetchText.ConsumerProtectionBean.ItemsBean bean = servicePromises.get(index);
            tag_name += bean.getTitle() + ",";
        }

        CouponPingback.buildCouponEvent("service_click",
                pingbackPage, coupon, cur_model)
                .putExtend("title", (Object) tag_name)
                .send();
    }

    @NonNull
    @Override
    public String getPageSource() {
        return "coupon_base_info";
    }

    /**
     * 评论点击埋点
     **/
    private void updateNewUserTips(CouponInfo info) {
        if(PatchProxy.proxy(new Object[]{info}, this, changeQuickRedirect, false, 10222, new Class[]{CouponInfo.class}, Void.TYPE).isSupported){
            return;
        }
        // A null info reports a comment count of 0.
        int comment_count = info != null ? info.getComm_count() : 0;

        CouponPingback.buildCouponEvent("comment_click",
                pingbackPage, info, "comment")
                .putExtend("comment_amount", Integer.valueOf(comment_count))
                .send();
    }


}
