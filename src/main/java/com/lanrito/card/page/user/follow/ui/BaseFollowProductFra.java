/*
 * Shows a pull-to-refresh, load-more list of followed products and related recommendations, plus a
 * small animated banner that reports refresh results. After the activity is created it builds the
 * frame views, registers for event bus events and starts a load through FollowProductPresenter,
 * handing it the pingback page first. Result methods such as onDataLoaded, onListLoaded and
 * onRefreshDataLoaded update the adapter and the frame's content, empty and failure states. A
 * StatRecyclerViewNewAttacher reports rows back through onItemAttached, which sends exposure
 * stats, and ProductItemListener clicks open details, search or login. A successful login or an
 * account event shows the loader and refreshes the presenter's data.
 */
package com.lanrito.card.page.user.follow.ui;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rentalor.statusbar.ScreenUtils;
import com.ex.sdk.android.utils.res.DensityUtils;
import com.ex.sdk.android.utils.view.LayoutParamsUtils;
import com.ex.sdk.android.utils.view.ViewUtils;
import com.ex.sdk.util.ListUtils;
import com.lanrito.card.R;
import com.lanrito.card.account.callback.LoginCallback2;
import com.lanrito.card.bitmap.LayoutManagerUtils;
import com.lanrito.card.bu.user.coupon.BooleanFlag;
import com.lanrito.card.bu.user.login2.LoginHelper;
import com.lanrito.card.events.EventBusHelper;
import com.lanrito.card.page.aframe.presenter.ListPresenter;
import com.lanrito.card.page.aframe.viewer.CpHttpFrameXrvFragmentViewer;
import com.lanrito.card.page.coupon.apdk.navigation.CouponNavigator;
import com.lanrito.card.page.user.follow.presenter.FollowProductPresenter;
import com.lanrito.card.page.user.follow.model.bean.FpParams;
import com.lanrito.card.page.user.follow.model.bean.ui.FollowProduct;
import com.lanrito.card.page.user.follow.model.bean.ui.FollowUiItem;
import com.lanrito.card.page.user.follow.model.bean.ui.FollowUserLogin;
import com.lanrito.card.page.user.follow.ui.adapter.FollowProductAdapter;
import com.lanrito.card.page.user.follow.ui.adapter.listener.ProductItemListener;
import com.lanrito.card.page.user.follow.ui.decoration.FpDecoration;
import com.lanrito.card.page.user.follow.ui.vh.FollowProductViewHolder;
import com.lanrito.card.refactor.search.common.entrance.SearchEntranceConfig;
import com.lanrito.card.refactor.search.container.view.SearchActivity;
import com.lanrito.card.stat.StatRecyclerViewNewAttacher;
import com.lanrito.card.stat.pingback.CouponPingback;
import com.lanrito.sqkb.component.core.analysis.StatUtil;
import com.lanrito.sqkb.component.core.analysis.statistics.StatBuilder;
import com.lanrito.sqkb.component.core.router.PingbackPage;
import com.lanrito.sqkb.component.core.router.PingbackPageUtil;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Function: 关注商品
 *
 */

public abstract class BaseFollowProductFra extends CpHttpFrameXrvFragmentViewer implements ProductItemListener, StatRecyclerViewNewAttacher.AttachCallback {
    protected FpParams params;
    /**
     * Page tag shared with the presenter, every stat event, search, login and coupon navigation;
     * load hands its current value to the presenter each time it runs.
     */
    protected PingbackPage pingbackPage;

    private FollowProductAdapter<FollowUiItem> adapter;
    private StatRecyclerViewNewAttacher statAttacher;
    private TextView toastView;
    /**
     * The show animation of the banner; showToast checks it to drop a message that arrives while
     * the banner is still sliding in.
     */
    private ObjectAnimator toastAnimator;
    /**
     * Kept so refreshVisibleHolders can ask it which rows are on screen.
     */
    private LinearLayoutManager layoutManager;

    /**
     * Delegates to createPresenter4, whose public, overridable method returns a
     * FollowProductPresenter, matching the cast that load and reloadAfterLogin apply to
     * getPresenter().
     */
    @Override
    public ListPresenter createPresenter() {
        return createPresenter4();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initFrameView();
        // Matched by the unregister in onDestroy, so account events stop reaching a destroyed
        // fragment.
        EventBusHelper.register(this);
        load();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusHelper.unregister(this);
    }

    @Override
    public void onSupportShowToUserChanged(boolean showToUser, int type) {
        super.onSupportShowToUserChanged(showToUser, type);
        // statAttacher exists only after initRecyclerView, so visibility changes that come before
        // the content view is built are ignored.
        if (statAttacher != null) {
            statAttacher.setUserVisible(showToUser);
            if (showToUser && !isSupportOnCreateLifecycle()) {// 未走 onCreate 生命周期时手动启动曝光统计
                statAttacher.checkVisibleItems();
            }
        }
    }

    @Override
    public void initTitleView() {
        getTitleView().setBackgroundResource(R.drawable.shape_cart_parent_fra_tab_bg);
        TextView textView = addTitleMiddleTextView("");
        if (textView != null) {
            textView.setTextColor(Color.WHITE);
        }
        addTitleRightImageView(R.mipmap.page_follow_search_icon, v -> onSearchIconClick(v));
        setStatusbarView(getTitleView());
    }

    private void onSearchIconClick(View view) {
        openSearch();
    }

    @Override
    public void initContentView() {
        setEmptyIcon(R.mipmap.ic_page_tip_data_empty);
        setEmptyText(R.string.common_data_none);
        setPullRefreshEnabled(true);
        setLoadMoreFinishTip("", R.mipmap.ic_brand_index_list_item_title_pop_left, R.mipmap.ic_brand_index_list_item_title_pop_right);
        setLoadMoreEnabled(true);

        initRecyclerView();
        initToastView();
    }

    /**
     * Builds the refresh-result banner as a TextView added to the decor view rather than the list,
     * so it floats above the content; it sits the status bar height plus 48dp from the top and
     * stays invisible until showToast runs.
     */
    private void initToastView() {
        toastView = new TextView(getContext());
        toastView.setTextColor(getResources().getColor(android.R.color.white));
        toastView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        toastView.setBackgroundResource(R.drawable.page_fp_product_msg_toast_bg);
        toastView.setGravity(Gravity.CENTER);
        toastView.setPadding(DensityUtils.dpToPx(getContext(), 23), DensityUtils.dpToPx(getContext(), 5), DensityUtils.dpToPx(getContext(), 23), DensityUtils.dpToPx(getContext(), 5));
        FrameLayout.LayoutParams layoutParams = LayoutParamsUtils.createFrameWrapParams();
        int topMargin = ScreenUtils.getInstance().getStatusBarHeight(getActivity()) + DensityUtils.dpToPx(getContext(), 48);
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        layoutParams.topMargin = topMargin;
        getExDecorView().addView(toastView, layoutParams);
        ViewUtils.setInvisible(toastView);
    }

    private void initRecyclerView() {
        adapter = new FollowProductAdapter<>();
        adapter.setProductItemListener(this);
        layoutManager = new LinearLayoutManager(getContext());
        getRecyclerView().setLayoutManager(layoutManager);
        getRecyclerView().addItemDecoration(new FpDecoration());
        getRecyclerView().setAdapter(adapter);

        // Registered as a child attach listener so each row entering the list can be reported back
        // through onItemAttached for exposure stats.
        statAttacher = new StatRecyclerViewNewAttacher(getRecyclerView());
        statAttacher.setAttachCallback(this);
        getRecyclerView().addOnChildAttachStateChangeListener(statAttacher);
    }

    public FollowProductPresenter createPresenter4() {
        return new FollowProductPresenter(this);
    }

    /**
     * Hands the current pingbackPage to the presenter before the frame's load runs, and always
     * reports true, whatever super.load returns.
     */
    @Override
    public boolean load(Object... args) {
        ((FollowProductPresenter) getPresenter()).setPingback(pingbackPage);
        super.load(args);
        return true;
    }

    public void onDataLoaded(List<FollowUiItem> dataList) {
        if (isFinishing()) {
            return;
        }
        // load's prepareLoad started the frame's loader; the first page stops it.
        hideLoading();
        // Content is shown only when invalidateContent accepts the first page.
        if (invalidateContent(dataList)) {
            showContent();
        }
    }

    public void onLoadFailed(int code, String msg) {
        if (isFinishing()) {
            return;
        }
        onFailed(code, msg);
    }

    public void onListLoaded(List<FollowUiItem> dataList) {
        if (isFinishing()) {
            return;
        }
        // When the appended page begins with an item of UI type 1, the last such product already
        // in the list is demoted from uiIndex 1 to 0 before the page is added, and the visible
        // rows are redrawn to match.
        if (!ListUtils.isEmpty(dataList)) {
            FollowUiItem first = ListUtils.get(dataList, 0);
            if (first != null && first.getItemUIType() == 1) {
                resetProductUiIndex();
            }
        }
        appendData(dataList);
    }

    /**
     * Walks the adapter data from the last item down to index 1, so index 0 is never checked, and
     * clears uiIndex on the first FollowProduct found with uiIndex 1 and UI type 1; with five
     * items it looks at positions 4, 3, 2, 1. Visible holders are refreshed whether or not a match
     * was found.
     */
    private void resetProductUiIndex() {
        if (adapter != null) {
            List<FollowUiItem> list = adapter.getData();
            for (int i = ListUtils.size(list) - 1; i > 0; i--) {
                FollowUiItem uiItem = list.get(i);
                if (uiItem instanceof FollowProduct) {
                    FollowProduct product = (FollowProduct) uiItem;
                    if (product.getUiIndex() == 1 && uiItem.getItemUIType() == 1) {
                        product.setUiIndex(0);
                        break;
                    }
                }
            }
            refreshVisibleHolders();
        }
    }

    /**
     * Rebinds only the on-screen FollowProductViewHolder rows with their current adapter item, so
     * an index change shows up without rebinding the whole list; each such holder's item is cast
     * to FollowProduct.
     */
    private void refreshVisibleHolders() {
        if (layoutManager != null) {
            List<RecyclerView.ViewHolder> list = LayoutManagerUtils.getVisibleHolders(layoutManager, getRecyclerView());
            if (!ListUtils.isEmpty(list)) {
                for (RecyclerView.ViewHolder holder : list) {
                    if (holder instanceof FollowProductViewHolder) {
                        ((FollowProductViewHolder) holder).refresh((FollowProduct) getListAdapter().getItem(holder.getAdapterPosition()));
                    }
                }
            }
        }
    }

    public void onRefreshDataLoaded(List<FollowUiItem> dataList) {
        if (isFinishing()) {
            return;
        }
        // The spinner is cleared unconditionally here, while onRefreshFailed clears it only if it
        // is still spinning.
        if (getRefreshLayout() != null) {
            getRefreshLayout().setRefreshing(false);
        }

        // Order of outcomes: fresh content is shown; otherwise, if old content is still on screen,
        // only the banner saying there are no new deals appears; with nothing on screen, the page
        // falls to onFailed with code -1 and an empty message.
        if (invalidateContent(dataList)) {
            showContent();
        } else if (ViewUtils.isShown(getContentFrameView())) {
            showToast("暂无最新优惠信息");
        } else {
            onFailed(-1, "");
        }
    }

    public void onRefreshFailed(int code, String msg) {
        if (isFinishing()) {
            return;
        }
        if (getRefreshLayout() != null && getRefreshLayout().isRefreshing()) {
            getRefreshLayout().setRefreshing(false);
        }
        // A failed refresh over visible content keeps that content and shows the no-new-deals
        // banner instead of the failure page.
        if (ViewUtils.isShown(getContentFrameView())) {
            showToast("暂无最新优惠信息");
        } else {
            onFailed(code, msg);
        }
    }

    public void showProductCount(int count) {
        // The banner is created only in initContentView, so calls made before that are dropped.
        if (toastView == null) {
            return;
        }
        if (count == 0) {
            showToast("暂无最新优惠信息");
        } else {
            // A count of 3 yields a banner saying three deals were found for you; zero gets the
            // no-new-deals text.
            showToast(String.format("为你找到%d个优惠信息", count));
        }
    }

    @Override
    public void onItemAttached(int position) {
        // Rows are classified by adapter item: products send a coupon exposure, the login prompt
        // sends concern_view, and other item types send nothing.
        if (adapter != null) {
            FollowUiItem uiItem = adapter.getItem(position);
            if (uiItem instanceof FollowProduct) {
                trackProductExpose((FollowProduct) uiItem);
            } else if (uiItem instanceof FollowUserLogin) {
                trackConcernView();
            }
        }
    }

    private void trackProductClick(FollowProduct product) {
        if (product == null) {
            return;
        }
        // Recommended products and ordinary list products are tracked under different tags.
        if (product.isLocalIsRec()) {
            trackRelatedRecClick(product);
        } else {
            trackListClick(product);
        }
    }

    /**
     * Stats positions are one-based, so a product at local position 0 is sent with pos 1;
     * recommended items are tagged related_rec and carry no type.
     */
    private void trackRelatedRecClick(FollowProduct model) {
        if (model != null) {
            CouponPingback.buildCouponClick(pingbackPage, model, model.getLocalModelPos(), "related_rec")
                    .putExtend("pos", model.getLocalModelPos() + 1)
                    .send();
        }
    }

    /**
     * List items add the analytic type beside the one-based pos, under the list tag.
     */
    private void trackListClick(FollowProduct model) {
        if (model != null) {
            CouponPingback.buildCouponClick(pingbackPage, model, model.getLocalModelPos(), "list")
                    .putExtend("type", model.getAnalyticType())
                    .putExtend("pos", model.getLocalModelPos() + 1)
                    .send();
        }
    }

    /**
     * Exposure mirrors click tracking: the same related_rec or list split and one-based pos, built
     * with buildCouponView instead.
     */
    private void trackProductExpose(FollowProduct product) {
        if (product == null) {
            return;
        }
        if (product.isLocalIsRec()) {
            trackRelatedRecExpose(product);
        } else {
            trackListExpose(product);
        }
    }

    private void trackRelatedRecExpose(FollowProduct product) {
        if (product != null) {
            CouponPingback.buildCouponView(pingbackPage, product, product.getLocalModelPos(), "related_rec")
                    .putExtend("pos", product.getLocalModelPos() + 1)
                    .send();
        }
    }

    private void trackListExpose(FollowProduct product) {
        if (product != null) {
            CouponPingback.buildCouponView(pingbackPage, product, product.getLocalModelPos(), "list")
                    .putExtend("type", product.getAnalyticType())
                    .putExtend("pos", product.getLocalModelPos() + 1)
                    .send();
        }
    }

    private void trackConcernView() {
        StatBuilder.view("concern_view")
                .sessionId(PingbackPageUtil.getSessionOrEmpty(pingbackPage))
                .baseInfo(StatUtil.getBaseInfoForModule(pingbackPage, ""))
                .send();
    }

    private void trackConcernClick() {
        StatBuilder.click("concern_click")
                .sessionId(PingbackPageUtil.getSessionOrEmpty(pingbackPage))
                .baseInfo(StatUtil.getBaseInfoForModule(pingbackPage, ""))
                .send();
    }

    /**
     * A message that arrives while the show animation runs is dropped, not queued; after that
     * animation ends, a new call restarts from alpha 0 and translation 0 even if the banner is
     * still holding or fading.
     */
    private void showToast(String message) {
        if (toastAnimator != null && toastAnimator.isRunning()) {
            return;
        }
        toastView.setText(message);
        // Slides the banner 100 pixels down while it fades in over 500 ms.
        PropertyValuesHolder alphaProperty = PropertyValuesHolder.ofFloat("alpha", 0, 1.0f);
        PropertyValuesHolder translationY = PropertyValuesHolder.ofFloat("translationY", 0, 100);
        toastAnimator = ObjectAnimator.ofPropertyValuesHolder(toastView, alphaProperty, translationY);
        toastAnimator.setDuration(500);
        toastAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        toastAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The hide step is posted rather than run inside the listener, and is skipped if
                // the fragment is finishing or the banner is gone.
                if (!isFinishing() && toastView != null) {
                    toastView.post(() -> scheduleToastHide());
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        ViewUtils.setVisible(toastView);
        toastAnimator.start();
    }

    /**
     * Holds the fully shown banner for 800 ms before hideToast starts.
     */
    private void scheduleToastHide() {
        if (!isFinishing()) {
            if (toastView != null) {
                toastView.postDelayed(() -> hideToast(), 800);
            }
        }
    }

    /**
     * Fades to alpha 0 over 500 ms without changing visibility, so the banner stays VISIBLE but
     * transparent until the next showToast; one full cycle takes about 1.8 s, 500 ms in, 800 ms
     * hold and 500 ms out.
     */
    private void hideToast() {
        if (!isFinishing()) {
            if (toastView != null) {
                toastView.animate().alpha(0f).setDuration(500).start();
            }
        }
    }

    private void openSearch() {
        SearchActivity.start(getActivity(), new SearchEntranceConfig().setPage(pingbackPage));
    }

    @Override
    public void onFollowLoginClick() {
        LoginHelper.login(getActivity(), pingbackPage, new LoginCallback2() {
            @Override
            public void onLoginSucceed() {
                reloadAfterLogin();
            }
        });
        trackConcernClick();
    }

    @Override
    public void onProductClick(FollowProduct product) {
        // Null products are ignored; otherwise the detail page opens at the product's local
        // position before the click stat is sent.
        if (product != null) {
            CouponNavigator.openCouponDetailAt(getActivity(), product, product.getLocalModelPos(), pingbackPage);
            trackProductClick(product);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAccountLoginChangedEvent(BooleanFlag booleanFlag) {
        if (isFinishing()) {
            return;
        }
        reloadAfterLogin();
    }

    /**
     * Shows the frame's loader before asking the presenter for a refresh with the argument false.
     */
    private void reloadAfterLogin() {
        showLoading();
        ((FollowProductPresenter) getPresenter()).refreshData(false);
    }

}
