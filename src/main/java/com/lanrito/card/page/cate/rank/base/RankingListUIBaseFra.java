/*
 * Sets up a vertical ranking list fragment. It reads the category from subclass providers,
 * configures paging and pull-to-refresh, and wires a rank adapter whose clicks and row attachments
 * are forwarded to abstract handlers. It also floats a back-to-top button whose visibility follows
 * the accumulated scroll distance. `onActivityCreated` fixes the order: category fields first,
 * then an optional exposure report, frame view setup and the first page request. Exposure tracking
 * runs through `StatRecyclerViewNewAttacher`, whose user-visible flag follows the page visibility
 * callbacks; rank taps route to the coupon's rank URL and send a click statistic.
 */
package com.lanrito.card.page.cate.rank.base;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rentalor.widget.rv.adapter.ExRvAdapterBase;
import com.rentalor.widget.rv.offset.listener.ItemClickListener;
import com.ex.sdk.android.utils.device.ScreenUtils;
import com.ex.sdk.android.utils.res.DensityUtils;
import com.ex.sdk.android.utils.view.LayoutParamsUtils;
import com.ex.sdk.text.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.nav.PingbackBuilder;
import com.lanrito.card.nav.UrlRouter;
import com.lanrito.card.page.aframe.CpHttpFrameXrvFragment;
import com.lanrito.card.page.aframe.HttpRequestConfig;
import com.lanrito.card.page.main.home.pager.rank.adapter.HomeRankPageListAdapter;
import com.lanrito.card.page.main.home.pager.rank.decoration.HomePageRankDecoration;
import com.lanrito.card.page.main.home.pager.rank.vh.HomeRankCouponScViewHolder;
import com.lanrito.card.stat.StatRecyclerViewNewAttacher;
import com.lanrito.card.widget.CouponSideActionBar;
import com.lanrito.sqkb.component.core.analysis.StatUtil;
import com.lanrito.sqkb.component.core.analysis.spm.api.Spid;
import com.lanrito.sqkb.component.core.analysis.statistics.StatBuilder;
import com.lanrito.sqkb.component.core.domain.coupon.Coupon;
import com.lanrito.sqkb.component.core.domain.coupon.Rank;
import com.lanrito.sqkb.component.core.router.PingbackPage;
import com.lanrito.sqkb.component.core.router.PingbackPageUtil;

public abstract class RankingListUIBaseFra<T> extends CpHttpFrameXrvFragment<T> implements ItemClickListener, HomeRankCouponScViewHolder.CouponClickListener, StatRecyclerViewNewAttacher.AttachCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Cached from `provideCateId` in `onActivityCreated`; 0 until then.
     */
    private int cateId;
    private String cateName;
    private HomeRankPageListAdapter mAdapter;
    private CouponSideActionBar mBackTopView;
    private LinearLayoutManager mLayoutManager;
    /**
     * Horizontal term of the back-to-top distance; it is reset to 0 together with `mScrollY` on
     * each validity check.
     */
    private int mScrollX;
    /**
     * Running sum of vertical scroll deltas since the last result check; it decides whether the
     * back-to-top button is visible.
     */
    private int mScrollY;
    /**
     * Null until `initViews` runs, which is why the visibility callbacks check it before use.
     */
    private StatRecyclerViewNewAttacher mStatAttacher;

    /**
     * Called from `onItemAttached` with the adapter position and item when a row attaches.
     */
    public abstract void onCouponExposure(int i, Object obj);

    /**
     * Called from `onExRvItemViewClick` with the tapped position and the adapter item.
     */
    public abstract void onItemClick(int i, Object obj);

    @Override
    public ExRvAdapterBase getListAdapter() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8368, new Class[0], ExRvAdapterBase.class);
        if (proxy.isSupported) {
            return (ExRvAdapterBase) proxy.result;
        }
        // The frame uses the same adapter that `initViews` creates, so this returns null before
        // then.
        return getRankAdapter();
    }

    @Override
    public HttpRequestConfig createPageRequest(int page, int pageSize) {
        // This returns null here; the real request comes from
        // RankingHttpFrameBaseFra.createPageRequest.
        return null;
    }

    @Override
    public void initData() {
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 8350, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onActivityCreated(savedInstanceState);
        // The category values must be set before `requestFirstPage`, because request building in
        // `RankingHttpImplBaseFra` reads `getCateId` and `getCateName`.
        initRankParams();
        // When exposure is tied to creation it is reported once here; otherwise
        // `onSupportShowToUserChanged` reports it each time the page becomes visible.
        if (isSupportOnCreateLifecycle()) {
            reportExposure();
        }
        initFrameView();
        requestFirstPage();
    }

    private void initRankParams() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8351, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.cateId = provideCateId();
        this.cateName = provideCateName();
    }

    @Override
    public void initContentView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8352, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Paging and refresh are configured before the adapter and listeners are attached.
        setupRefresh();
        initViews();
    }

    @Override
    public boolean isValidResult(T result) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 8353, new Class[]{Object.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // Each validity check restarts the back-to-top distance from zero; the button's shown
        // state is only re-evaluated on the next scroll event.
        this.mScrollY = 0;
        this.mScrollX = 0;
        return super.isValidResult(result);
    }

    private void setupRefresh() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8354, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Pages hold 20 items, and the refresh indicator is offset by 60dp (180px at density 3).
        // `getRefreshLayout` is used here without a null check, so the layout must already exist.
        setPageLimit(20);
        setLoadMoreEnabled(true);
        getRefreshLayout().setRefreshOffset(true, DensityUtils.dpToPx(getContext(), 60.0f));
    }

    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8355, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        setPullRefreshEnabled(isRefreshEnabled());
        this.mAdapter = new HomeRankPageListAdapter();
        this.mAdapter.setCouponClickListener((HomeRankCouponScViewHolder.CouponClickListener) this);
        this.mAdapter.setClickListener((ItemClickListener) this);
        this.mStatAttacher = new StatRecyclerViewNewAttacher(getRecyclerView());
        // Starts visible unless the fragment is in pager mode and is not the selected page; later
        // visibility callbacks update this.
        this.mStatAttacher.setUserVisible(!isSupportViewPagerMode() || isSupportPageSelected());
        this.mStatAttacher.setEnabled(true);
        this.mStatAttacher.setAttachCallback(this);
        // This later call sets the final enabled state, so a subclass turns exposure off by
        // overriding `isExposureEnabled`.
        this.mStatAttacher.setEnabled(isExposureEnabled());
        // Orientation 1 is vertical, not reversed.
        this.mLayoutManager = new LinearLayoutManager(getActivity(), 1, false);
        getRecyclerView().setLayoutManager(this.mLayoutManager);
        getRecyclerView().addItemDecoration(new HomePageRankDecoration());
        getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (PatchProxy.proxy(new Object[]{recyclerView, new Integer(newState)}, this, changeQuickRedirect, false, 8370, new Class[]{RecyclerView.class, Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                RankingListUIBaseFra.this.onScrollStateChange(newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (PatchProxy.proxy(new Object[]{recyclerView, new Integer(dx), new Integer(dy)}, this, changeQuickRedirect, false, 8371, new Class[]{RecyclerView.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                // The distance is accumulated before the subclass hook sees the scroll, so
                // back-to-top visibility is already updated when `onListScrolled` runs.
                RankingListUIBaseFra.this.accumulateScrollY(dy);
                RankingListUIBaseFra.this.onListScrolled(recyclerView, dx, dy);
            }
        });
        // The attacher receives child attach events from here and reports back through the
        // callback set above, which ends in `onItemAttached`.
        getRecyclerView().addOnChildAttachStateChangeListener(this.mStatAttacher);
        getRecyclerView().setAdapter(this.mAdapter);
        this.mBackTopView = new CouponSideActionBar(getActivity());
        this.mBackTopView.setEnabled(true);
        // Tapping the top button smooth-scrolls to the first row; that scroll passes back through
        // `onScrolled` with negative deltas, which lowers `mScrollY`.
        this.mBackTopView.setHeadToTopListener(() -> getRecyclerView().smoothScrollToPosition(0));
        FrameLayout.LayoutParams params = LayoutParamsUtils.createFrameWrapParams();
        params.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        params.rightMargin = DensityUtils.dpToPx(getContext(), 20);
        // Pinned to the bottom-right corner with a 20dp right margin, as a float view over the
        // list.
        getExDecorView().addFloatView(this.mBackTopView.getContentView(), params);
    }

    private void accumulateScrollY(int dy) {
        if (PatchProxy.proxy(new Object[]{new Integer(dy)}, this, changeQuickRedirect, false, 8358, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Scroll is only counted once the decor view and the back-to-top bar both exist; deltas
        // that arrive earlier are discarded.
        if (getExDecorView() != null && this.mBackTopView != null) {
            this.mScrollY += dy;
            updateBackTopVisibility(this.mScrollY, this.mScrollX);
        }
    }

    private void updateBackTopVisibility(int scrollY, int scrollX) {
        if (PatchProxy.proxy(new Object[]{new Integer(scrollY), new Integer(scrollX)}, this, changeQuickRedirect, false, 8359, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Example: if `getMaxScreenSize` returns 1920, the threshold is 3840, so a total of 4000
        // shows the top button and scrolling back to 3000 hides it.
        if (scrollY + scrollX > 2 * ScreenUtils.getMaxScreenSize(getContext())) {
            this.mBackTopView.updateHeadToTopVisibility(true);
        } else {
            this.mBackTopView.updateHeadToTopVisibility(false);
        }
    }

    @Override
    public void onSupportShowToUserChanged(boolean userShow, int action) {
        if (PatchProxy.proxy(new Object[]{new Byte(userShow ? (byte) 1 : 0), new Integer(action)}, this, changeQuickRedirect, false, 8360, new Class[]{Boolean.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.onSupportShowToUserChanged(userShow, action);
        // Visibility can change before `initViews` has created the attacher, so it is only updated
        // when present.
        if (this.mStatAttacher != null) {
            this.mStatAttacher.setUserVisible(userShow);
        }
        if (userShow && !isSupportOnCreateLifecycle()) {
            reportExposure();
            // Action 2 skips the immediate rescan; any other action rechecks visible items, so
            // rows already on screen are reported without waiting for new attaches.
            if (this.mStatAttacher != null && action != 2) {
                this.mStatAttacher.checkVisibleItems();
            }
        }
    }

    @Override
    public void onPageSelectedScrollIdle() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8361, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onPageSelectedScrollIdle();
        if (this.mStatAttacher != null) {
            // When a pager swipe settles on this page, the page is marked visible and rows already
            // on screen are reported at once.
            this.mStatAttacher.setUserVisible(true);
            this.mStatAttacher.checkVisibleItems();
        }
    }

    @Override
    public void onExRvItemViewClick(View v, int pos) {
        if (PatchProxy.proxy(new Object[]{v, new Integer(pos)}, this, changeQuickRedirect, false, 8362, new Class[]{View.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        onItemClick(pos, this.mAdapter.getItem(pos));
    }

    @Override
    public void onCouponClick(Coupon coupon, int position) {
        if (PatchProxy.proxy(new Object[]{coupon, new Integer(position)}, this, changeQuickRedirect, false, 8363, new Class[]{Coupon.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // A null coupon is ignored. A missing `Rank` is replaced by an empty one on the coupon
        // itself, so the getters below never see null.
        if (coupon != null) {
            if (coupon.getRank() == null) {
                coupon.setRank(new Rank());
            }
            String url = coupon.getRank().getUrl();
            PingbackPage page = getPingbackPage();
            // Navigation only happens when the rank URL is non-empty, but the click statistic
            // below is sent either way.
            if (!StringUtils.isEmpty((CharSequence) url)) {
                UrlRouter.routeUrl(PingbackBuilder.create(getActivity(), url, PingbackPageUtil.copyPageWithChannelModelBid(page, 0, "list", "")));
            }
            Rank rank = coupon.getRank();
            // Category id, name and ranking come from the coupon's `Rank`, and the spid records
            // the tapped position.
            StatBuilder.click("rank_click").baseInfo(StatUtil.getBaseInfoForModule(page, "list")).putExtend("cate_id", (Object) rank.getRankCateId()).putExtend("cate_name", (Object) rank.getCateName()).putExtend("cate_rank", Integer.valueOf(rank.getRanking())).spid(Spid.newSpid().setPosition(position).setValue("50421").toSpidContent()).desc("排行榜内榜单区域点击").send();
        }
    }

    @Override
    public void onItemAttached(int position) {
        if (PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 8364, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The adapter item at the attached position is passed on as is; subclasses check its type
        // before reporting.
        onCouponExposure(position, this.mAdapter.getItem(position));
    }

    public abstract boolean isRefreshEnabled();

    /**
     * Overridable default, read in `initViews` to switch exposure tracking on or off.
     */
    public boolean isExposureEnabled() {
        return true;
    }

    /**
     * Called once from `onActivityCreated` or on every show, depending on
     * `isSupportOnCreateLifecycle`.
     */
    public abstract void reportExposure();

    public abstract PingbackPage getPingbackPage();

    /**
     * Returns 0 before `onActivityCreated` runs `initRankParams`, and `getCateName` likewise
     * returns null.
     */
    public int getCateId() {
        return this.cateId;
    }

    public String getCateName() {
        return this.cateName;
    }

    /**
     * Read once in `onActivityCreated`; later changes are not picked up.
     */
    public abstract int provideCateId();

    public abstract String provideCateName();

    public HomeRankPageListAdapter getRankAdapter() {
        return this.mAdapter;
    }

    public abstract void onScrollStateChange(int newState);

    public abstract void onListScrolled(RecyclerView recyclerView, int dx, int dy);
}
