/*
 * Shows a product detail page with a header, a list of related products, a bottom share bar and a
 * floating back-to-top button. The presenter is created once the activity exists and loads page 1.
 * It answers through showStatus, showCoupons, showMessage and showRelation, which feed
 * bindCouponDetail to fill the adapter, header and bottom bar. App bar scrolling drives the title
 * bar alpha, which in turn switches the back icon between white and gray. Statistics run
 * throughout: page views, list exposures and clicks, load failures, dwell time measured from
 * startTime, video progress on stop, and share clicks.
 */
package com.lanrito.card.page.mentor;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rentalor.widget.rv.offset.listener.ItemClickListener;
import com.ex.sdk.android.utils.res.DensityUtils;
import com.ex.sdk.android.utils.device.NetworkUtils;
import com.ex.sdk.android.utils.toast.ToastUtils;
import com.ex.sdk.android.utils.view.LayoutParamsUtils;
import com.ex.sdk.android.utils.view.ViewUtils;
import com.google.android.material.appbar.AppBarLayout;
import com.lanrito.card.R;
import com.lanrito.card.account.AccountManager;
import com.lanrito.card.account.callback.LoginCallback2;
import com.lanrito.card.account.login.LoginRequestBuilder;
import com.lanrito.card.common.ScreenConstants;
import com.lanrito.card.dialog.ShareDialog;
import com.lanrito.card.dialog.share.ShareDialogHelper;
import com.lanrito.card.page.aframe.HttpRequestConfig;
import com.lanrito.card.page.coupon.detail.base.BaseCouponDetailFra;
import com.lanrito.card.page.coupon.detail.bean.CouponRelationResult;
import com.lanrito.card.page.mentor.adapter.MentorDetailAdapter;
import com.lanrito.card.page.mentor.presenter.MentorContract;
import com.lanrito.card.page.mentor.presenter.MentorDetailPresenter;
import com.lanrito.card.page.mentor.widget.MentorFooterWidget;
import com.lanrito.card.page.mentor.widget.MentorHeaderWidget;
import com.lanrito.card.page.shop.bean.CouponDetail;
import com.lanrito.card.page.sns.bean.ShareChannelInfo;
import com.lanrito.card.page.sns.bean.ShareConstants;
import com.lanrito.card.page.sns.bean.ShareDynamicInfo;
import com.lanrito.card.stat.StatRecyclerViewNewAttacher;
import com.lanrito.card.stat.pingback.CouponPingback;
import com.lanrito.card.widget.CouponSideActionBar;
import com.lanrito.card.widget.TitleBarAlphaHelper;
import com.lanrito.sqkb.component.core.analysis.StatUtil;
import com.lanrito.sqkb.component.core.analysis.statistics.StatBuilder;
import com.lanrito.sqkb.component.core.domain.coupon.Coupon;
import com.lanrito.sqkb.component.core.domain.coupon.CouponInfo;
import com.lanrito.sqkb.component.core.font.TypefaceHelper;
import com.lanrito.sqkb.component.core.router.PingbackPage;
import com.lanrito.sqkb.component.core.router.PingbackPageUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 【发单产品】详情页
 */

public class MentorDetailFragment extends BaseCouponDetailFra<CouponDetail> implements ItemClickListener, ScreenConstants,
        MentorContract.MentorView, MentorFooterWidget.ShareListener, ShareConstants, StatRecyclerViewNewAttacher.AttachCallback,
        TitleBarAlphaHelper.TitleBgAlphaListener {

    /**
     * Read from the fragment arguments in initData; couponId is the key sent to the presenter for
     * every detail request.
     */
    private String couponId;
    /**
     * Copied onto the bound CouponInfo together with aliTraceInfo and stid each time
     * bindCouponDetail succeeds.
     */
    private String apiTraceId;
    private String aliTraceInfo;
    private PingbackPage pingbackPage;
    private String stid;

    /**
     * Created in onActivityCreated and released in onDestroy; requestCouponDetail dereferences it,
     * so it must exist before any request.
     */
    private MentorDetailPresenter presenter;
    private MentorDetailAdapter adapter;

    private MentorHeaderWidget headerView;//详情头部
    private MentorFooterWidget bottomBar;//底部栏
    private CouponSideActionBar floatButton;//悬浮快速返回顶部按钮
    private CouponInfo couponInfo;
    /**
     * Holds the last detail passed to bindCouponDetail, even a null one; the share, click,
     * exposure and duration code checks it before use.
     */
    private CouponDetail couponDetail;
    /**
     * Registered as a child-attach listener on the list and reports back through onItemAttached;
     * it is told about page visibility in onSupportShowToUserChanged.
     */
    private StatRecyclerViewNewAttacher statAttacher;
    private TitleBarAlphaHelper titleBar;
    private LinearLayoutManager layoutManager;//列表布局管理器

    //用于标题栏颜色变换
    private ImageView backButton;
    /**
     * Compared against the title background alpha on a 0–255 scale: 64 keeps the white back icon
     * and 65 switches to gray.
     */
    private final int titleAlphaThreshold = 64;

    //统计
    private long startTime;
    /**
     * Becomes true only after the first valid bind, so dwell time is never measured or reported
     * before content has appeared.
     */
    private boolean hasLoaded;
    /**
     * Last share channel code picked in the share dialog; reportShareChannelClick reads it, so it
     * must be assigned first.
     */
    private int shareType;

    /**
     * The presenter is built here and the first request starts right away with the loading view
     * shown; the answer arrives through the MentorView callbacks.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        presenter = new MentorDetailPresenter(getActivity(), this);
        showLoading();
        requestCouponDetail();
    }

    /**
     * Sends the video progress each time the page stops; without a banner video widget both values
     * stay 0, and buildDurationMap then leaves both keys out.
     */
    @Override
    public void onStop() {
        super.onStop();
        int duration = 0;
        int currentVideoProcess = 0;
        if (getBannerView() != null && getBannerView().getVideoWidget() != null) {
            currentVideoProcess = getBannerView().getVideoWidget().getCurrentVideoProcess();
            duration = getBannerView().getVideoWidget().getVideoDuration();
        }
        reportVideoPlay(currentVideoProcess, duration);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.release();
        }
    }

    /**
     * Tells the base detail page that this page has no video.
     */
    @Override
    public boolean hasVideo() {
        return false;
    }

    /**
     * Dwell timing: once loaded, showing the page restarts the clock and hiding it reports whole
     * seconds since the last start. For example, 12,900 ms becomes 12 through integer division.
     */
    @Override
    public void onSupportShowToUserChanged(boolean show, int flag) {
        super.onSupportShowToUserChanged(show, flag);
        if (hasLoaded) {
            if (show) {
                recordStartTime();
            } else {
                long duration = (System.currentTimeMillis() - startTime) / 1000;
                reportDuration(duration);
            }
        }
        // The stat attacher follows page visibility; when the page is shown outside the create
        // lifecycle it re-checks the items already on screen.
        if (statAttacher != null) {
            statAttacher.setUserVisible(show);
            if (show) {
                if (!isSupportOnCreateLifecycle()) {
                    statAttacher.checkVisibleItems();
                }
            }
        }
    }

    /**
     * Pulls the arguments and rebuilds the pingback page with this page's stat names. The adapter
     * created here is later attached to the list by initRecyclerView, which needs it to be
     * non-null.
     */
    @Override
    public void initData() {
        pingbackPage = PingbackPageUtil.resetFromPageWithStat((PingbackPage) getArgumentSerializable("page"), "invoice_detail", "invoice_detail");
        setPingbackPage(pingbackPage);
        setPvEnabled(true);
        couponId = getArgumentString("couponId");
        apiTraceId = getArgumentString("apiTraceId");
        aliTraceInfo = getArgumentString("aliTraceInfo");
        stid = getArgumentString("stid");
        adapter = new MentorDetailAdapter();
        adapter.setClickListener(this);
    }

    /**
     * The title bar starts fully transparent over the header, so the back icon starts white; later
     * alpha changes come back through onTitleBgAlphaChanged.
     */
    @Override
    public void initTitleView() {
        //标题栏透明状态到不透明转变
        titleBar = new TitleBarAlphaHelper(getActivity(), getExDecorView(), false);
        titleBar.setTitleBgAlpha(0);
        titleBar.setAlphaListener(this);

        backButton = addTitleLeftBackView(this::onBackClick);
        TypefaceHelper.applyDefaultTypeface(addTitleMiddleTextView("榜单好货"));
        //背景透明前，返回键的颜色为白色
        setBackWhiteIcon();
        setStatusbarView(titleBar.getContentView());
    }

    private void onBackClick(View view) {
        finishActivity();
    }

    /**
     * Pull-to-refresh is turned on, but its circle is made fully transparent and onRefresh stops
     * it at once. The header widget must exist before initRecyclerView adds it as the list header.
     */
    @Override
    public void initContentView() {
        setPageSize(30);
        setPullRefreshEnabled(true);
        setLoadMoreEnabled(false);
        setEmptyIcon(R.mipmap.ic_page_tip_data_empty);
        setEmptyText(R.string.common_data_none);
        if (getRefreshLayout() != null) {
            getRefreshLayout().getCircleView().setAlpha(0.0F);
        }

        headerView = new MentorHeaderWidget(getActivity());

        //底部bar
        initBottomBar();
        initFloatButton();
        initRecyclerView();
    }

    /**
     * A 43 dp bar is pinned to the bottom as an overlay and stays hidden until bindCouponDetail
     * shows it for valid data.
     */
    private void initBottomBar() {
        bottomBar = new MentorFooterWidget(getActivity());
        bottomBar.setListener(this);
        FrameLayout.LayoutParams barParams = LayoutParamsUtils.createFrameParams(LayoutParams.MATCH_PARENT, DensityUtils.dpToPx(getContext(), 43));
        barParams.gravity = Gravity.BOTTOM;
        getExDecorView().addOverlayView(bottomBar.getContentView(), barParams);
        bottomBar.hide();
    }

    /**
     * The stat attacher listens for child attach events, and each attached row goes through
     * onItemAttached for exposure stats.
     */
    private void initRecyclerView() {
        statAttacher = new StatRecyclerViewNewAttacher(getRecyclerView());
        statAttacher.setAttachCallback(this);
        getRecyclerView().addOnChildAttachStateChangeListener(statAttacher);
        layoutManager = new LinearLayoutManager(getContext());

        getRecyclerView().setHasFixedSize(true);
        getRecyclerView().setLayoutManager(layoutManager);
        getRecyclerView().setAdapter(adapter);
        getRecyclerView().addHeaderView(headerView.getContentView());
        getRecyclerView().setFocusable(false);
        getRecyclerView().addOnScrollListener(scrollListener);
        // A 10 dp white spacer is added as the list footer.
        View view = ViewUtils.createEmptyView(getActivity(), DensityUtils.dpToPx(getContext(), 10));
        view.setBackgroundColor(Color.WHITE);
        getRecyclerView().addFooterView(view);

        // The 43 dp bottom padding matches the bottom bar height, so the bar does not cover the
        // last rows.
        if (getRootView() != null) {
            getRootView().setPadding(0, 0, 0, DensityUtils.dpToPx(getContext(), 43));
        }
    }

    /**
     * The back-to-top button sits at the bottom end corner; its 83 dp bottom margin keeps it above
     * the 43 dp bottom bar.
     */
    private void initFloatButton() {
        floatButton = new CouponSideActionBar(getActivity());
        floatButton.setEnabled(true);
        floatButton.setHeadToTopListener(this::onFloatButtonClick);
        FrameLayout.LayoutParams params = LayoutParamsUtils.createFrameWrapParams();
        params.gravity = Gravity.END | Gravity.BOTTOM;
        params.bottomMargin = DensityUtils.dpToPx(getContext(), 83);
        params.rightMargin = DensityUtils.dpToPx(getContext(), 34);
        getExDecorView().addView(floatButton.getContentView(), params);
    }

    /**
     * A pull-to-refresh does not reload anything. It ends the refresh indicator and sends a
     * monitor event of type 1, with coupon data only when a detail is already bound.
     */
    @Override
    public void onRefresh() {
        if (getRefreshLayout() != null) {
            getRefreshLayout().setRefreshing(false);
        }
        // 埋点
        StatBuilder statBuilder = StatBuilder.monitor()
                .eventName("coupon_detail_page_loading")
                .baseInfo(StatUtil.getBaseInfo(pingbackPage))
                .sessionId(PingbackPageUtil.getSessionOrEmpty(pingbackPage));
        if (couponDetail != null) {
            statBuilder.objectInfo(CouponPingback.couponToMap(couponDetail.getCoupon()));
        }
        statBuilder.putExtend("type", 1)
                .send();
    }

    /**
     * Always asks for page 1; this page never loads more.
     */
    private void requestCouponDetail() {
        presenter.requestPage(1, couponId);
    }

    /**
     * Only status 1 shows the loading view; other values are ignored, and nothing happens once the
     * page is finishing.
     */
    @Override
    public void showStatus(int status) {
        if (isFinishing()) {
            return;
        }
        if (status == 1) {
            showLoading();
        }
    }

    /**
     * tipType 1 closes the loading view. Valid data shows content, marks the page loaded and
     * starts the dwell timer; otherwise the empty view appears and a type 2 failure is sent with
     * code 0, so no code key is added.
     */
    @Override
    public void showCoupons(int tipType, List<Object> couponList, CouponDetail detail) {
        if (isFinishing()) {
            return;
        }
        if (tipType == 1) {
            hideLoading();
        }
        boolean dataValid = bindCouponDetail(couponList, detail);
        if (dataValid) {
            showContent();
            markLoaded();
            recordStartTime();
        } else {
            showEmpty();
            reportLoadFailure(2, 0, detail);
        }
    }

    /**
     * Loading is hidden for every tipType, but the error view appears only for tipType 1; a type 1
     * failure carrying the code is always reported.
     */
    @Override
    public void showMessage(int tipType, int code, String msg) {
        if (isFinishing()) {
            return;
        }
        hideLoading();
        if (tipType == 1) {
            onError2(code, msg);
        }
        reportLoadFailure(1, code, null);
    }

    /**
     * Rebinds only the list and detail and ignores the relation result and the bind outcome; each
     * rebind repeats the header bind, bottom bar show and page-view event.
     */
    @Override
    public void showRelation(List<Object> couponList, CouponDetail couponDetail, CouponRelationResult couponRelationResult) {
        if (isFinishing()) {
            return;
        }
        bindCouponDetail(couponList, couponDetail);
    }

    /**
     * 详情页赋值显示
     */
    private boolean bindCouponDetail(List<Object> couponList, CouponDetail couponDetail) {
        // The list is updated before the detail is validated, so the rows still appear when the
        // method then returns false.
        adapter.setItems(couponList);
        adapter.notifyDataSetChanged();
        // Stored even when null, which makes the later share, click and duration code skip their
        // work.
        this.couponDetail = couponDetail;
        if (couponDetail == null || couponDetail.getCouponInfo() == null) {
            return false;
        }
        couponInfo = couponDetail.getCouponInfo();
        // The price is adjusted before the header binds, so the header shows the adjusted value.
        fixCouponPrice(couponInfo);
        couponInfo.setLocalApiTraceId(apiTraceId);
        couponInfo.setAliTraceInfo(aliTraceInfo);
        couponInfo.setStid(stid);
        // Mid is cleared on every bind.
        couponInfo.setMid(null);

        // The new-user tip in the header layout is made invisible rather than removed.
        if (getHeaderLayout() != null) {
            View v = getHeaderLayout().findViewById(R.id.coupon_detail_new_user_tips);
            ViewUtils.setInvisible(v);
        }
        //头部
        headerView.bindCoupon(couponDetail.getCouponInfo());
        bindCouponInfo(couponDetail.getCouponInfo(), "");
        //底部栏
        bottomBar.show();
        //详情页打开时统计
        StatBuilder.pv().eventName("common_pv").sessionId(PingbackPageUtil.getSessionOrEmpty(pingbackPage))
                .objectInfo(CouponPingback.couponToMap(couponDetail.getCouponInfo()))
                .baseInfo(StatUtil.getBaseInfo(pingbackPage))
                .desc("发单商品详情页的访问")
                .send();
        return true;
    }

    /**
     * The position indexes the adapter items. Only Coupon rows react by opening another detail
     * page with a copied pingback page whose module is "list". The click event is sent only when a
     * detail is bound.
     */
    @Override
    public void onExRvItemViewClick(View v, int position) {
        Object object = adapter.getItem(position);
        if (object == null) {
            return;
        }
        if (object instanceof Coupon) {
            Coupon coupon = (Coupon) object;
            PingbackPage itemPage = PingbackPageUtil.copyPageWithChannelModelBid(pingbackPage, 0, "list", "");
            MentorDetailActivity.start(getActivity(), coupon.getCouponIdStr(), itemPage, stid);
            if (couponDetail != null) {
                CouponPingback.buildCouponClick(pingbackPage, coupon, coupon.getLocalModelPos(), "list")
                        .putExtend("coupon_id", couponDetail.getCouponId())
                        .desc("发单商品详情页榜单商品点击")
                        .send();
            }
        }
    }

    /**
     * type 1 marks a request error from showMessage and type 2 marks invalid data from
     * showCoupons. A code of 0 is left out, and the object info is null when no detail is given.
     */
    private void reportLoadFailure(int type, int code, CouponDetail detail) {
        StatBuilder statBuilder = StatBuilder.monitor()
                .eventName("coupon_detail_page_fault")
                .baseInfo(StatUtil.getBaseInfo(pingbackPage))
                .objectInfo(detail == null ? null : CouponPingback.couponToMap(detail.getCouponInfo()))
                .putExtend("type", type);
        if (code != 0) {
            statBuilder.putExtend("code", code);
        }
        statBuilder.send();
    }

    /**
     * Retry asks for page 1 again, but only when the network is available; otherwise it just shows
     * a toast.
     */
    @Override
    public void retry() {
        //重试不走刷新，走重试
        if (NetworkUtils.isNetworkUnavailable(getContext())) {
            ToastUtils.showToast(getContext(), R.string.toast_network_none);
        } else {
            requestCouponDetail();
        }
    }

    /**
     * The title alpha follows app bar collapse. The range is the total scroll range minus the
     * title bar height, e.g. 600 − 100 = 500, and an offset of −250 gives 255 × 250 / 500 = 127.
     * Any offset change also hides the back-to-top button.
     */
    @Override
    public void onAppBarOffset(AppBarLayout appBarLayout, int verticalOffset) {
        super.onAppBarOffset(appBarLayout, verticalOffset);
        if (appBarLayout == null || titleBar == null || titleBar.getContentView() == null) {
            return;
        }
        int scrollRange = appBarLayout.getTotalScrollRange() - titleBar.getContentView().getMeasuredHeight();
        int alpha = (int) (255 * (Math.abs(verticalOffset) / (scrollRange * 1f)));
        titleBar.setTitleBgAlpha(alpha);

        hideBackToTop();
    }

    /**
     * 上报视频播放时长
     */
    private void reportVideoPlay(int currentPlayDuration, int videoTotalDuration) {
        // The trace id falls back to an empty string with no detail, and the object info comes
        // from the last bound couponInfo field.
        StatBuilder.quit()
                .eventNameAndTraceId("video_play", couponDetail != null ? couponDetail.getApiTraceId() : "")
                .objectInfo(CouponPingback.couponToMap(couponInfo))
                .baseInfo(StatUtil.getBaseInfoForModule(pingbackPage, "header"))
                .extend(buildDurationMap(videoTotalDuration, currentPlayDuration))
                .send();
    }

    /**
     * 上报详情页停留时长
     */
    private void reportDuration(long duration) {
        // Nothing is sent unless a valid detail is bound; "time" carries the seconds computed by
        // the caller.
        if (couponDetail == null || couponDetail.getCouponInfo() == null) {
            return;
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("time", duration);
        StatBuilder.quit()
                .eventNameAndTraceId("detail_duration", couponDetail.getApiTraceId())
                .sessionId(PingbackPageUtil.getSessionOrEmpty(pingbackPage))
                .objectInfo(CouponPingback.couponToMap(couponDetail.getCouponInfo()))
                .baseInfo(StatUtil.getBaseInfoForModule(pingbackPage, ""))
                .extend(map)
                .send();
    }

    /**
     * Called through the stat attacher for each attached row; only Coupon rows with a bound detail
     * send an exposure event tagged with the current detail's coupon id.
     */
    @Override
    public void onItemAttached(int position) {
        Object object = adapter.getItem(position);
        if (object instanceof Coupon) {
            Coupon coupon = (Coupon) object;
            if (couponDetail != null) {
                CouponPingback.buildCouponView(pingbackPage, coupon, coupon.getLocalModelPos(), "list")
                        .putExtend("coupon_id", couponDetail.getCouponId())
                        .desc("发单商品详情页榜单商品曝光")
                        .send();
            }
        }
    }

    /**
     * 无券且为券类型时，zkPrice 取 rawPrice 的值
     */
    private void fixCouponPrice(CouponInfo couponInfo) {
        // When there is no ticket and the info is of coupon type, the discount price is
        // overwritten with the raw price and the product type is set to 2.
        if ((couponInfo == null)) {
            return;
        }
        if (couponInfo.getTicket() == null && couponInfo.isCouponType()) {
            couponInfo.setZkPrice(couponInfo.getRawPrice());
            couponInfo.setProductType(2);
        }
    }

    //记录统计页面开始停留时间
    private void recordStartTime() {
        startTime = System.currentTimeMillis();
    }

    private void markLoaded() {
        hasLoaded = true;
    }

    //回到顶部
    private void onFloatButtonClick() {
        scrollToTop();
    }

    /**
     * Alpha above titleAlphaThreshold picks the gray back icon, and anything at or below it keeps
     * the white one.
     */
    @Override
    public void onTitleBgAlphaChanged(int alpha) {
        if (alpha > titleAlphaThreshold) {
            setBackGrayIcon();
        } else {
            setBackWhiteIcon();
        }
    }

    @Override
    public CouponInfo getCouponInfo() {
        return couponInfo;
    }

    /**
     * Returns no request config, since loading goes through presenter.requestPage instead.
     */
    @Override
    public HttpRequestConfig createPageRequest(int rvMode, int tipType) {
        return null;
    }

    private void setBackWhiteIcon() {
        if (backButton == null) {
            return;
        }
        backButton.setImageResource(R.mipmap.page_coupon_detail_back_white);
    }

    private void setBackGrayIcon() {
        if (backButton == null) {
            return;
        }
        backButton.setImageResource(R.mipmap.page_coupon_detail_back_gray);
    }

    //滚动到最顶部
    private void scrollToTop() {
        // Any running fling is stopped and the app bar is expanded first, so the jump to position
        // 0 with offset 0 is not overridden. The title background is then reset to transparent to
        // match the top of the page.
        getRecyclerView().stopScroll();
        expandAppBar();
        layoutManager.scrollToPositionWithOffset(0, 0);

        hideBackToTop();
        titleBar.setTitleBgAlpha(0);
    }

    //添加滚动监听
    RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        }

        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int state) {
            // The button is updated only when scrolling settles: the first visible position 0
            // hides it, and any other position shows it.
            super.onScrollStateChanged(recyclerView, state);

            // This local layout manager shadows the field and is read from the RecyclerView that
            // sent the event.
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            if (layoutManager == null) {
                return;
            }
            int targetPosition = layoutManager.findFirstVisibleItemPosition();

            if (state == RecyclerView.SCROLL_STATE_IDLE) {
                if (targetPosition == 0) {
                    hideBackToTop();
                } else {
                    registerOffsetListener();
                }
            }
        }
    };

    /**
     * 显示回到顶部按钮
     */
    public void registerOffsetListener() {
        // Shows the back-to-top button, unless the page is finishing or the button was never
        // created.
        if (isFinishing() || floatButton == null) {
            return;
        }
        floatButton.updateHeadToTopVisibility(true);
    }

    /**
     * 隐藏回到顶部按钮
     */
    public void hideBackToTop() {
        // Same guard as registerOffsetListener, but it hides the button.
        if (isFinishing() || floatButton == null) {
            return;
        }
        floatButton.updateHeadToTopVisibility(false);
    }

    /**
     * 构建视频时长参数
     */
    private HashMap<String, Object> buildDurationMap(int videoTotalDuration, int currentPlayDuration) {
        // Milliseconds are turned into whole seconds, e.g. 95,400 becomes 95. Values of zero or
        // below leave their key out, so two zeros give an empty map.
        HashMap<String, Object> map = new HashMap<>();
        if (videoTotalDuration > 0) {
            map.put("duration", videoTotalDuration / 1000);
        }
        if (currentPlayDuration > 0) {
            map.put("play_duration", currentPlayDuration / 1000);
        }
        return map;
    }

    @Override
    public void onShare() {
        // The share click is counted before the login check, so it is recorded even if the user
        // leaves the login step. After a successful login the dialog opens only if the activity is
        // still alive.
        reportShareClick();
        if (AccountManager.getInstance().getSessionStore().isLoggedIn()) {
            showShareDialog();
        } else {
            AccountManager.getInstance().getSessionStore().showLoginDialog(LoginRequestBuilder.createWithLoginCallback(getActivity(), new LoginCallback2() {
                @Override
                public void onLoginSucceed() {
                    if (getActivity() == null || getActivity().isFinishing()) {
                        return;
                    }
                    showShareDialog();
                }
            }, pingbackPage));
        }
    }

    private void showShareDialog() {
        // Without a bound detail that has coupon info, no dialog is shown.
        if (couponDetail != null && couponDetail.getCouponInfo() != null) {
            // Both couponDetail and its coupon info are null-checked here.
            ShareDialog shareDialog = new ShareDialog(getActivity(), couponDetail.getCouponInfo().getPromoPic(), couponDetail.getCouponIdStr(), pingbackPage);
            // The listener gets the dialog itself, so onShareChannelSelected can dismiss it after
            // the share starts.
            shareDialog.setListener(((channel, picUrl) -> onShareChannelSelected(shareDialog, channel, picUrl)));
            shareDialog.show();
        }
    }

    private void onShareChannelSelected(ShareDialog dialog, int reportType, String lessonPic) {
        // Stored before reportShareChannelClick, which reads this field.
        shareType = reportType;
        ShareDynamicInfo shareDynamicInfo = new ShareDynamicInfo(pingbackPage.getCurPage());
        List<ShareChannelInfo> channels = new ArrayList<>();
        ShareChannelInfo channelInfo = new ShareChannelInfo();
        //设置分享的图
        shareDynamicInfo.setPicUrl(lessonPic);
        shareDynamicInfo.setShare_type(1);
        // Channel codes 1 to 4 map to channel type strings. Any other code leaves the channel type
        // unset, yet the channel is still added and the share still runs.
        switch (reportType) {
            case 2:
                channelInfo.setType("weixin");
                break;
            case 1:
                channelInfo.setType("weixin_friends");
                break;
            case 4:
                channelInfo.setType("qq_space");
                break;
            case 3:
                channelInfo.setType("qq_friends");
                break;
        }
        reportShareChannelClick();
        channels.add(channelInfo);
        shareDynamicInfo.setChannels(channels);
        ShareDialogHelper.showDirectShare(getActivity(), shareDynamicInfo);
        // The picker dialog closes only after the direct share has been started.
        dialog.dismiss();
    }

    private void reportShareChannelClick() {
        StatBuilder.click().eventName("share_click")
                .baseInfo(StatUtil.getBaseInfoForModule(pingbackPage, "share_platform"))
                .putExtend("type", shareType)
                .desc("分享平台点击")
                .send();
    }

    private void reportShareClick() {
        StatBuilder.click().eventName("share_click")
                .baseInfo(StatUtil.getBaseInfoForModule(pingbackPage, "share"))
                .desc("分享按钮点击")
                .send();
    }

    /**
     * Builds the fragment with couponId, page and stid arguments, which initData reads back under
     * the same keys.
     */
    public static MentorDetailFragment newInstance(Context context, String couponId, PingbackPage page, String stid) {
        Bundle args = new Bundle();
        args.putString("couponId", couponId);
        args.putSerializable("page", page);
        args.putString("stid", stid);
        return (MentorDetailFragment) Fragment.instantiate(context, MentorDetailFragment.class.getName(), args);
    }
}
