/*
 * Drives a two-column category list of coupons, topics and operation items. Above the list sit a
 * header widget (banner, mini operation entries, hot recommendations) and a sort bar, which has
 * one copy inside the list and a pinned copy at the top of the decor view. onActivityCreated
 * caches the category id and title, asks the subclass to refresh data, then builds the frame;
 * initContentView creates the header before setupRecyclerView because the adapter and sort
 * controller attach to it. Clicks route to a detail page, browser or URL and send click pingbacks,
 * while bind and attach callbacks send view pingbacks, most tagged with the cached category id and
 * title. Header scroll offsets decide which sort bar shows and whether the banner autoplays and
 * reports exposure. Most methods first offer the call to PatchProxy and run their own body only
 * when its result is not supported.
 */
package com.lanrito.card.page.cate.apdk.fragment;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.viewpager.widget.ViewPager;

import com.rentalor.adapter.OnItemViewClickListener;
import com.rentalor.widget.rv.adapter.ExRvAdapterBase;
import com.rentalor.widget.rv.help.HeaderTracker;
import com.rentalor.widget.rv.offset.listener.ItemClickListener;
import com.ex.sdk.android.utils.res.DensityUtils;
import com.ex.sdk.android.utils.view.LayoutParamsUtils;
import com.ex.sdk.util.ListUtils;
import com.ex.sdk.text.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.R;
import com.lanrito.card.bu.oper.widget.mix.OperMixMiniView;
import com.lanrito.card.bu.topic.TopicShopWidget;
import com.lanrito.card.nav.PingbackBuilder;
import com.lanrito.card.nav.UrlRouter;
import com.lanrito.card.page.ad.AdJumper;
import com.lanrito.card.page.ad.bean.AdPramas;
import com.lanrito.card.page.aframe.CpHttpFrameXrvFragment;
import com.lanrito.card.page.aframe.HttpRequestConfig;
import com.lanrito.card.page.cate.apdk.fra.widget.CateDataListHeaderWidget;
import com.lanrito.card.page.cate.apdk.fragment.callback.OperItemCallback;
import com.lanrito.card.page.coupon.apdk.navigation.CouponNavigator;
import com.lanrito.card.page.coupon.apdk.adapter.CouponTopicDcCardAdapter;
import com.lanrito.card.page.coupon.apdk.lm.ct.CateLevelCouponTopicDcCardGridDecoration;
import com.lanrito.card.page.jump.PageJumper;
import com.lanrito.card.page.web.BrowserActivity;
import com.lanrito.card.stat.StatRecyclerViewNewAttacher;
import com.lanrito.card.stat.pingback.AdPingback;
import com.lanrito.card.stat.pingback.CouponPingback;
import com.lanrito.card.stat.pingback.OperPingback;
import com.lanrito.card.stat.pingback.TopicPingback;
import com.lanrito.card.widget.SortController;
import com.lanrito.sqkb.component.core.analysis.StatUtil;
import com.lanrito.sqkb.component.core.analysis.advert.CpcAdReporter;
import com.lanrito.sqkb.component.core.analysis.spm.api.Spid;
import com.lanrito.sqkb.component.core.analysis.statistics.StatBuilder;
import com.lanrito.sqkb.component.core.domain.coupon.Coupon;
import com.lanrito.sqkb.component.core.domain.oper.Oper;
import com.lanrito.sqkb.component.core.domain.topic.Topic;
import com.lanrito.sqkb.component.core.domain.topic.TopicDetail;
import com.lanrito.sqkb.component.core.router.PingbackPage;
import com.lanrito.sqkb.component.core.router.PingbackPageUtil;

import java.util.List;

/**
 * Abstract base that implements the listener interfaces itself, so the header widget, adapter,
 * header tracker, stat attacher and sort controller all call back into this one instance; T is the
 * page data type passed on to the superclass.
 */
public abstract class CateDataListBaseUIFra<T> extends CpHttpFrameXrvFragment<T>
        implements ItemClickListener, HeaderTracker.HeaderCallback, TopicShopWidget.OnMoreClickListener,
        OperItemCallback, CateOperPresenter.OperCallback,
        StatRecyclerViewNewAttacher.AttachCallback, SortController.SortChangeListener {
    /**
     * Passed to PatchProxy.proxy by every proxied method of this class; nothing in this class
     * assigns it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Created in initHeaderWidget; its content view becomes a list header, so it must exist before
     * setupRecyclerView runs.
     */
    protected CateDataListHeaderWidget headerWidget;
    /**
     * Owns two sort bars: the first is added to the list as a header, the second is pinned at the
     * top of the decor view and shown or hidden by updateFloatTip.
     */
    private SortController floatTipWidget;
    /**
     * Two-span grid set as the list's layout manager in setupRecyclerView; scrollToTop scrolls
     * through it.
     */
    private GridLayoutManager gridLayoutManager;
    private StaggeredGridLayoutManager staggeredLayoutManager;
    /**
     * Built from the header widget and this fragment, then set as the stat attacher's provider;
     * setStatEnabled forwards its flag here.
     */
    private CateOperPresenter statProvider;
    /**
     * Watches the header inside the recycler view and reports to onHeaderVisibilityChanged and
     * onHeaderOffsetChanged.
     */
    private HeaderTracker clickHelper;
    /**
     * Registered as the recycler view's child attach listener, with this fragment as its attach
     * callback; its user-visible flag follows show, hide and page-selection events.
     */
    private StatRecyclerViewNewAttacher statAttacher;
    /**
     * Cached result of the last updateFloatTip; null until the first offset arrives, so the first
     * update takes effect and later ones only when the value flips.
     */
    private Boolean floatTipShown;
    /**
     * Cached banner-on-screen result of updateHeaderState; null forces the next update to take
     * effect, and onHeaderVisibilityChanged resets it to null.
     */
    private Boolean scrolledPastHeader;
    /**
     * List adapter; the header widget's view and then the first sort bar are added as headers, in
     * that order.
     */
    private CouponTopicDcCardAdapter cardAdapter;
    /**
     * Cached once by loadCateInfo and sent as the cate_id extend on most pingbacks; 0 until then.
     */
    private int cateId;
    /**
     * Cached once by loadCateInfo and sent as the cate_title extend on most pingbacks; null until
     * then.
     */
    private String cateTitle;

    /**
     * Returns the adapter created in setupRecyclerView, or null if that has not run yet.
     */
    @Override
    public ExRvAdapterBase getListAdapter() {
        // When the proxy reports support, its result replaces the method body; otherwise the local
        // code below runs.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7971, new Class[0], ExRvAdapterBase.class);
        if (result.isSupported) {
            return (ExRvAdapterBase)result.result;
        } else {
            return this.getCardAdapter();
        }
    }

    /**
     * Category info is cached first so that code reached from refreshData can already read it
     * through getCateId and getCateTitle; initFrameView runs after the refresh is started.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        if (!PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 7915, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            super.onActivityCreated(savedInstanceState);
            this.loadCateInfo();
            this.refreshData();
            this.initFrameView();
        }
    }

    /**
     * Reads both values from the subclass once; nothing else reloads them, so pingbacks keep these
     * values for the fragment's life.
     */
    private void loadCateInfo() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7916, new Class[0], Void.TYPE).isSupported) {
            this.cateId = this.loadCateId();
            this.cateTitle = this.loadCateTitle();
        }
    }

    @Override
    public void onDestroy() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7917, new Class[0], Void.TYPE).isSupported) {
            super.onDestroy();
        }
    }

    /**
     * Left empty; the first load is started from onActivityCreated through refreshData.
     */
    @Override
    public void initData() {
    }

    /**
     * Sets 20 items per page with load-more on, the empty icon and text, and a 90dp tip offset,
     * then builds the header before the recycler view because setupRecyclerView adds the header's
     * view to the adapter.
     */
    @Override
    public void initContentView() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7918, new Class[0], Void.TYPE).isSupported) {
            this.setPageLimit(20);
            this.setLoadMoreEnabled(true);
            this.setEmptyIcon(R.mipmap.ic_page_tip_data_empty);
            this.setEmptyText(R.string.common_data_none);
            // Converts 90dp to pixels for the device density, for example 270px at density 3.0,
            // before moving the tip.
            this.setTipOffset(DensityUtils.dpToPx(this.getContext(), 90.0F));
            this.initHeaderWidget();
            this.setupRecyclerView();
        }
    }

    /**
     * Wires the header back to this fragment: mini operation clicks go to openMiniOper, banner
     * item clicks to reportBannerClick and page changes to reportPageSelected, while this fragment
     * serves as the hot recommendation callback and the shop more-click listener.
     */
    private void initHeaderWidget() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7919, new Class[0], Void.TYPE).isSupported) {
            // Built from getActivity(), so this must run while the fragment is attached.
            this.headerWidget = new CateDataListHeaderWidget(this.getActivity());
            this.headerWidget.setMiniClickListener(new OperMixMiniView.OnMiniOperClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onMiniOperClick(Oper op, int index) {
                    if (!PatchProxy.proxy(new Object[]{op, new Integer(index)}, this, changeQuickRedirect, false, 7974, new Class[]{Oper.class, Integer.TYPE}, Void.TYPE).isSupported) {
                        CateDataListBaseUIFra.this.openMiniOper(op, index);
                    }
                }
            });
            this.headerWidget.setOnItemViewClickListener(new OnItemViewClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onItemViewClick(int position, View item) {
                    if (!PatchProxy.proxy(new Object[]{position, item}, this, changeQuickRedirect, false, 7975, new Class[]{Integer.TYPE, View.class}, Void.TYPE).isSupported) {
                        CateDataListBaseUIFra.this.reportBannerClick(position);
                    }
                }
            });
            // A banner page change only sends an exposure when the fragment is shown and the
            // banner is on screen; see exposeBannerIfVisible.
            this.headerWidget.addPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onPageSelected(int position) {
                    if (!PatchProxy.proxy(new Object[]{position}, this, changeQuickRedirect, false, 7976, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                        CateDataListBaseUIFra.this.reportPageSelected(position);
                    }
                }
            });
            this.headerWidget.setHotRecCallback(this);
            this.headerWidget.setShopListener(this);
        }
    }

    /**
     * Pull-to-refresh is off. Build order matters: the adapter must exist before setupFloatTip
     * adds the in-list sort bar, and the stat attacher and layout are set before the adapter is
     * installed last.
     */
    private void setupRecyclerView() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7920, new Class[0], Void.TYPE).isSupported) {
            this.setPullRefreshEnabled(false);
            this.cardAdapter = new CouponTopicDcCardAdapter();
            // The adapter's page source is set from the grid decoration's itemWidth value.
            this.cardAdapter.setPageSource(CateLevelCouponTopicDcCardGridDecoration.itemWidth);
            this.cardAdapter.setShowTitle(false);
            this.cardAdapter.setClickListener(this);
            this.cardAdapter.addHeaderLast(this.headerWidget.getContentView());
            this.setupFloatTip();
            this.clickHelper = new HeaderTracker(this.getRecyclerView());
            this.clickHelper.setCallback(this);
            this.statProvider = new CateOperPresenter(this.headerWidget, this);
            this.statAttacher = new StatRecyclerViewNewAttacher(this.getRecyclerView());
            // The attacher starts visible outside view pager mode, or inside it when the page is
            // already selected; in pager mode without a selected page it stays hidden until
            // onPageSelectedScrollIdle or onSupportShowToUserChanged turns it on.
            boolean userVisible = !this.isSupportViewPagerMode() || this.isSupportPageSelected();
            this.statAttacher.setUserVisible(userVisible);
            this.statAttacher.setStatProvider(this.statProvider);
            this.statAttacher.setEnabled(true);
            this.statAttacher.setAttachCallback(this);
            // This call sets the final enabled state, so the attacher ends up with whatever
            // isAttachEnabled returns (true unless a subclass overrides it).
            this.statAttacher.setEnabled(this.isAttachEnabled());
            this.gridLayoutManager = new GridLayoutManager(this.getContext(), 2);
            this.getRecyclerView().addItemDecoration(new CateLevelCouponTopicDcCardGridDecoration());
            this.getRecyclerView().setLayoutManager(this.gridLayoutManager);
            // Scroll state and deltas are handed to the subclass through onScrollStateChange and
            // onRecyclerScrolled.
            this.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    if (!PatchProxy.proxy(new Object[]{recyclerView, new Integer(newState)}, this, changeQuickRedirect, false, 7977, new Class[]{RecyclerView.class, Integer.TYPE}, Void.TYPE).isSupported) {
                        CateDataListBaseUIFra.this.onScrollStateChange(newState);
                    }
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    if (!PatchProxy.proxy(new Object[]{recyclerView, new Integer(dx), new Integer(dy)}, this, changeQuickRedirect, false, 7978, new Class[]{RecyclerView.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
                        CateDataListBaseUIFra.this.onRecyclerScrolled(recyclerView, dx, dy);
                    }
                }
            });
            // Registered before setAdapter, so the attacher sees the first rows as they are
            // attached.
            this.getRecyclerView().addOnChildAttachStateChangeListener(this.statAttacher);
            this.getRecyclerView().setAdapter(this.cardAdapter);
        }
    }

    /**
     * Adds the second bar to the decor view at the top, full width and wrap height, and the first
     * bar as the list header after the header widget, then hides the second so only the in-list
     * bar shows at first; needs cardAdapter already created.
     */
    private void setupFloatTip() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7921, new Class[0], Void.TYPE).isSupported) {
            this.floatTipWidget = new SortController(this.getActivity());
            this.floatTipWidget.setListener(this);
            this.getExDecorView().addView(this.floatTipWidget.getSecondSortBar().getContentView(), LayoutParamsUtils.createFrameGravityParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
            this.cardAdapter.addHeaderLast(this.floatTipWidget.getFirstSortBar().getContentView());
            this.floatTipWidget.getSecondSortBar().hide();
        }
    }

    /**
     * The attacher's visibility is updated on every change before anything else, hiding stops
     * banner autoplay, and the superclass is notified last.
     */
    @Override
    public void onSupportShowToUserChanged(boolean isShow, int type) {
        if (!PatchProxy.proxy(new Object[]{new Byte((byte) (isShow ? 1 : 0)), type}, this, changeQuickRedirect, false, 7922, new Class[]{Boolean.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            if (this.statAttacher != null) {
                this.statAttacher.setUserVisible(isShow);
            }

            if (isShow) {
                // A reshow refreshes data, banner stats and autoplay only when the fragment does
                // not rely on the onCreate lifecycle. Visible items are rechecked unless type is
                // 2.
                if (!this.isSupportOnCreateLifecycle()) {
                    this.refreshData();
                    this.refreshBannerStat();
                    this.resumeHeaderAutoPlay();
                    if (this.statAttacher != null && type != 2) {
                        this.statAttacher.checkVisibleItems();
                    }
                }
            } else {
                this.stopHeaderAutoPlay();
            }

            super.onSupportShowToUserChanged(isShow, type);
        }
    }

    /**
     * When the pager settles on this page, the attacher is marked visible and rechecks the items
     * already on screen so their views are counted.
     */
    @Override
    public void onPageSelectedScrollIdle() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7923, new Class[0], Void.TYPE).isSupported) {
            super.onPageSelectedScrollIdle();
            if (this.statAttacher != null) {
                this.statAttacher.setUserVisible(true);
                this.statAttacher.checkVisibleItems();
            }

        }
    }

    /**
     * Builds no request here: the page index and page size go to bindHolderPosition and null is
     * returned.
     */
    @Override
    public HttpRequestConfig createPageRequest(int pageIndex, int pageSize) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(pageIndex), new Integer(pageSize)}, this, changeQuickRedirect, false, 7924, new Class[]{Integer.TYPE, Integer.TYPE}, HttpRequestConfig.class);
        if (result.isSupported) {
            return (HttpRequestConfig)result.result;
        } else {
            this.bindHolderPosition(pageIndex, pageSize);
            return null;
        }
    }

    /**
     * The pager position passes through exposeBannerIfVisible, and exposeBanner maps it to a
     * banner index.
     */
    private void reportPageSelected(int position) {
        if (!PatchProxy.proxy(new Object[]{position}, this, changeQuickRedirect, false, 7925, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            this.exposeBannerIfVisible(position);
        }
    }

    /**
     * A position without a banner operation does nothing. Routing uses a deep copy carrying the
     * scene parameter and a page copy with the type 1 channel, module "banner", the copy's bid and
     * the position; the click pingback uses the original operation.
     */
    private void reportBannerClick(int position) {
        if (!PatchProxy.proxy(new Object[]{position}, this, changeQuickRedirect, false, 7926, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            Oper oper = this.headerWidget.getBannerOper(position);
            if (oper != null) {
                PingbackPage pingbackPage = this.getPingbackPage();
                int channelId = this.getChannelIdByType(1);
                Oper copiedOper = this.copyOper(oper);
                UrlRouter.routeWithAuth(PingbackBuilder.create(this.getActivity(), copiedOper, PingbackPageUtil.copyPageWithChannelModelBid(pingbackPage, channelId, "banner", copiedOper.getBid()).setPos(position)));
                OperPingback.buildOperClickAt(pingbackPage, oper, position, "banner").putExtend("cate_id", this.cateId).putExtend("cate_title", this.cateTitle).send();
            }
        }
    }

    public void openMiniOper(Oper oper, int position) {
        if (!PatchProxy.proxy(new Object[]{oper, new Integer(position)}, this, changeQuickRedirect, false, 7927, new Class[]{Oper.class, Integer.TYPE}, Void.TYPE).isSupported) {
            if (oper != null) {
                PingbackPage pingbackPage = this.getPingbackPage();
                // The operation's attached channel id wins when valid; otherwise the subclass's
                // type 2 channel is used.
                int channelId = oper.isAttachChannelIdValid() ? oper.getAttachChannelId() : this.getChannelIdByType(2);
                Oper copiedOper = this.copyOper(oper);
                UrlRouter.routeWithAuth(PingbackBuilder.create(this.getActivity(), copiedOper, PingbackPageUtil.copyPageWithChannelModelBid(pingbackPage, channelId, "mini_oper", copiedOper.getBid()).setPos(position)));
                OperPingback.buildOperClickAt(pingbackPage, oper, position, "mini_oper").putExtend("cate_id", this.cateId).putExtend("cate_title", this.cateTitle).send();
            }
        }
    }

    /**
     * Only two operation kinds are handled: a coupon-id list opens the coupon at position, and a
     * single topic opens its topic detail; null and other kinds are ignored.
     */
    @Override
    public void onOperItemClick(Oper operItem, int position) {
        if (!PatchProxy.proxy(new Object[]{operItem, new Integer(position)}, this, changeQuickRedirect, false, 7928, new Class[]{Oper.class, Integer.TYPE}, Void.TYPE).isSupported) {
            if (operItem != null) {
                if (operItem.isTypeCouponIds()) {
                    this.openCouponOper(operItem, position);
                } else if (operItem.isTypeTopicSingle()) {
                    this.openTopicDetail(operItem.getTopicInfo(), position);
                }
            }
        }
    }

    private void openCouponOper(Oper oper, int position) {
        if (!PatchProxy.proxy(new Object[]{oper, new Integer(position)}, this, changeQuickRedirect, false, 7929, new Class[]{Oper.class, Integer.TYPE}, Void.TYPE).isSupported) {
            if (oper != null) {
                // The position indexes the operation's coupon list; a null result stops here
                // without navigation or pingback.
                Coupon coupon = ListUtils.get(oper.getCouponList(), position);
                if (coupon != null) {
                    PingbackPage pingbackPage = this.getPingbackPage();
                    // Navigation uses fixed channel 54311, module "hot_rec" and an empty bid.
                    CouponNavigator.openCouponDetailAt(this.getActivity(), coupon, position, PingbackPageUtil.copyPageWithChannelModelBid(pingbackPage, 54311, "hot_rec", ""));
                    CouponPingback.buildCouponClick(pingbackPage, coupon, position, "hot_rec").putExtend("cate_id", this.cateId).putExtend("cate_title", this.cateTitle).send();
                }
            }
        }
    }

    private void openTopicDetail(TopicDetail topicDetail, int position) {
        if (!PatchProxy.proxy(new Object[]{topicDetail, new Integer(position)}, this, changeQuickRedirect, false, 7930, new Class[]{TopicDetail.class, Integer.TYPE}, Void.TYPE).isSupported) {
            if (topicDetail != null) {
                PingbackPage pingbackPage = this.getPingbackPage();
                // The channel id comes from the subclass for type 7.
                int channelId = this.getChannelIdByType(7);
                PageJumper.openTopic(this.getActivity(), topicDetail, PingbackPageUtil.copyPageWithChannelModelBid(pingbackPage, channelId, "hot_rec", ""));
                TopicPingback.onTopicClick(pingbackPage, topicDetail, "hot_rec").putExtend("cate_id", this.cateId).putExtend("cate_title", this.cateTitle).send();
            }
        }
    }

    /**
     * The subclass prepares the new sort before the stat is sent; the stat carries the
     * controller's selected sort type mapped through mapSortType.
     */
    @Override
    public void onSortChanged() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7931, new Class[0], Void.TYPE).isSupported) {
            this.prepareSort();
            PingbackPage pingbackPage = this.getPingbackPage();
            StatBuilder.click().eventName("coupon_sort").sessionId(PingbackPageUtil.getSessionOrEmpty(pingbackPage)).baseInfo(StatUtil.getBaseInfoForModule(pingbackPage, "sort")).putExtend("sort_type", this.mapSortType(this.getCurrentSortType())).putExtend("cate_id", this.cateId).putExtend("cate_title", this.cateTitle).send();
        }
    }

    /**
     * Reads the selected type from the sort controller, or 0 when no controller exists.
     */
    public int getCurrentSortType() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7932, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer)result.result;
        } else {
            return this.getFloatTipWidget() != null ? this.getFloatTipWidget().getSelectedSortType() : 0;
        }
    }

    /**
     * Coupons open directly; single-product topics open their coupon with fromTopic true; other
     * topics open the topic page; operations split into CPC ads and normal operations. Other item
     * types are ignored.
     */
    @Override
    public void onExRvItemViewClick(View view, int position) {
        if (!PatchProxy.proxy(new Object[]{view, new Integer(position)}, this, changeQuickRedirect, false, 7933, new Class[]{View.class, Integer.TYPE}, Void.TYPE).isSupported) {
            Object item = this.cardAdapter.getItem(position);
            if (item instanceof Coupon) {
                this.openCoupon((Coupon) item, position, false);
            } else if (item instanceof Topic) {
                Topic topic = (Topic) item;
                if (topic.isSingleProduct()) {
                    this.openCoupon(topic.getCouponInfo(), position, true);
                } else {
                    this.openTopic((Topic) item, position);
                }
            } else if (item instanceof Oper) {
                Oper oper = (Oper) item;
                if (oper.isCpcAd()) {
                    this.openCpcAd(oper, position);
                } else {
                    this.openNormalOper(oper, position);
                }
            }
        }
    }

    /**
     * Both the navigation page and the pingback's channel_id extend use 54309 with module "list";
     * sort_type comes from the subclass's getSortType, not from getCurrentSortType.
     */
    private void openCoupon(Coupon coupon, int position, boolean fromTopic) {
        if (!PatchProxy.proxy(new Object[]{coupon, new Integer(position), new Byte((byte) (fromTopic ? 1 : 0))}, this, changeQuickRedirect, false, 7934, new Class[]{Coupon.class, Integer.TYPE, Boolean.TYPE}, Void.TYPE).isSupported) {
            if (coupon != null) {
                PingbackPage pingbackPage = this.getPingbackPage();
                CouponNavigator.openCouponDetailAt(this.getActivity(), coupon, position, PingbackPageUtil.copyPageWithChannelModelBid(pingbackPage, 54309, "list", ""));
                CouponPingback.buildCouponClick(pingbackPage, coupon, position, "list").putExtend("channel_id", 54309).putExtend("cate_id", this.cateId).putExtend("cate_title", this.cateTitle).putExtend("sort_type", this.getSortType()).send();
            }
        }
    }

    private void openTopic(Topic topic, int position) {
        if (!PatchProxy.proxy(new Object[]{topic, new Integer(position)}, this, changeQuickRedirect, false, 7935, new Class[]{Topic.class, Integer.TYPE}, Void.TYPE).isSupported) {
            if (topic != null) {
                PingbackPage pingbackPage = this.getPingbackPage();
                // The copied page gets an spid built from the topic's spid and the position, while
                // the pingback below still uses the uncopied page.
                PingbackPage copiedPage = PingbackPageUtil.copyPageWithChannelModelBid(pingbackPage, 54309, "list", "");
                copiedPage.setSpid(Spid.newSpid(topic.getSpid()).setPosition(position).toSpidContent());
                // Rank topics with a non-empty jump URL open in the browser; all other topics open
                // the topic page.
                if (topic.isRankTopic() && !StringUtils.isEmpty(topic.getJumpUrl())) {
                    BrowserActivity.startActivity(this.getActivity(), topic.getJumpUrl(), copiedPage);
                } else {
                    PageJumper.openTopic(this.getActivity(), topic, copiedPage);
                }

                TopicPingback.onTopicClick(pingbackPage, topic, position, "list").putExtend("cate_id", this.cateId).putExtend("cate_title", this.cateTitle).putExtend("sort_type", this.getSortType()).send();
            }
        }
    }

    /**
     * The ad click is reported at once, before jumping. The stid falls back to an empty string
     * when the CPC ad info is null, and list type 2 matches the value used in onItemAttached.
     */
    private void openCpcAd(Oper oper, int position) {
        if (!PatchProxy.proxy(new Object[]{oper, new Integer(position)}, this, changeQuickRedirect, false, 7936, new Class[]{Oper.class, Integer.TYPE}, Void.TYPE).isSupported) {
            CpcAdReporter.forImmediate().withAdId(oper.getCpcAdId()).report();
            AdPramas adParams = new AdPramas();
            adParams.setCateId(this.getCateId());
            adParams.setCateTitle(this.getCateTitle());
            adParams.setPosition(position);
            adParams.setSortType(this.getSortType());
            adParams.setStid(oper.getCpcAdInfo() == null ? "" : oper.getCpcAdInfo().getStid());
            adParams.setListType(2);
            AdJumper.jump(this.getActivity(), oper, adParams, PingbackPageUtil.copyPageWithStatModel(this.getPingbackPage(), "list").setPos(position));
            AdPingback.buildAdClick(oper.getCpcAdInfo(), position, "list", this.getPingbackPage()).extend(AdPingback.adParamsToMap(adParams)).send();
        }
    }

    private void openNormalOper(Oper oper, int position) {
        if (!PatchProxy.proxy(new Object[]{oper, new Integer(position)}, this, changeQuickRedirect, false, 7937, new Class[]{Oper.class, Integer.TYPE}, Void.TYPE).isSupported) {
            if (oper != null) {
                PingbackPage pingbackPage = this.getPingbackPage();
                // Falls back to fixed channel 54311 when the operation has no valid attached
                // channel.
                int channelId = oper.isAttachChannelIdValid() ? oper.getAttachChannelId() : 54311;
                Oper copiedOper = this.copyOper(oper);
                UrlRouter.routeWithAuth(PingbackBuilder.create(this.getActivity(), copiedOper, PingbackPageUtil.copyPageWithChannelModelBid(pingbackPage, channelId, "list", oper.getBid()).setPos(position)));
                OperPingback.buildOperClickAt(pingbackPage, oper, position, "list").putExtend("cate_id", this.cateId).putExtend("cate_title", this.cateTitle).putExtend("sort_type", this.getSortType()).send();
            }
        }
    }

    /**
     * A null input yields a new empty Oper, so callers can read a bid without a null check;
     * otherwise the deep clone gets the scene parameter and the caller's operation is left
     * unchanged.
     */
    private Oper copyOper(Oper oper) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{oper}, this, changeQuickRedirect, false, 7938, new Class[]{Oper.class}, Oper.class);
        if (result.isSupported) {
            return (Oper) result.result;
        } else {
            if (oper == null) {
                return new Oper();
            }

            Oper copiedOper = oper.deepClone();
            UrlRouter.appendSceneParam(copiedOper);
            return copiedOper;
        }
    }

    /**
     * Sends a "mini_oper" view pingback for a bound mini operation; null is ignored.
     */
    @Override
    public void onOperBound(Oper operItem, int position) {
        if (!PatchProxy.proxy(new Object[]{operItem, new Integer(position)}, this, changeQuickRedirect, false, 7939, new Class[]{Oper.class, Integer.TYPE}, Void.TYPE).isSupported) {
            if (operItem != null) {
                OperPingback.buildOperViewAt(this.getPingbackPage(), operItem, position, "mini_oper").putExtend("cate_id", this.cateId).putExtend("cate_title", this.cateTitle).send();
            }
        }
    }

    /**
     * Requires both the operation and the coupon, though only the coupon goes into the "hot_rec"
     * view pingback.
     */
    @Override
    public void onCouponBound(Oper operItem, Coupon couponInfo, int position) {
        if (!PatchProxy.proxy(new Object[]{operItem, couponInfo, new Integer(position)}, this, changeQuickRedirect, false, 7940, new Class[]{Oper.class, Coupon.class, Integer.TYPE}, Void.TYPE).isSupported) {
            if (operItem != null && couponInfo != null) {
                CouponPingback.buildCouponView(this.getPingbackPage(), couponInfo, position, "hot_rec").putExtend("cate_id", this.cateId).putExtend("cate_title", this.cateTitle).send();
            }
        }
    }

    /**
     * Sends a "hot_rec" view pingback without a position; null is ignored.
     */
    @Override
    public void onTopicBound(Topic topicInfo) {
        if (!PatchProxy.proxy(new Object[]{topicInfo}, this, changeQuickRedirect, false, 7941, new Class[]{Topic.class}, Void.TYPE).isSupported) {
            if (topicInfo != null) {
                TopicPingback.onTopicView(this.getPingbackPage(), topicInfo, "hot_rec").putExtend("cate_id", this.cateId).putExtend("cate_title", this.cateTitle).send();
            }
        }
    }

    /**
     * Sends the brand welfare view stat with module "brand_welfare".
     */
    @Override
    public void onMiniShown() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7942, new Class[0], Void.TYPE).isSupported) {
            StatBuilder.view("brand_welfare_view").baseInfo(StatUtil.getBaseInfoForModule(this.getPingbackPage(), "brand_welfare")).putExtend("cate_id", this.cateId).putExtend("cate_title", this.cateTitle).send();
        }
    }

    /**
     * Unlike most pingbacks here, reads the category through getCateId and getCateTitle, so a
     * subclass override of those getters changes this "dress_style" view pingback.
     */
    @Override
    public void onOperSelected(Oper operItem, int position) {
        if (!PatchProxy.proxy(new Object[]{operItem, new Integer(position)}, this, changeQuickRedirect, false, 7943, new Class[]{Oper.class, Integer.TYPE}, Void.TYPE).isSupported) {
            if (operItem != null) {
                OperPingback.buildOperViewAt(this.getPingbackPage(), operItem, position, "dress_style").putExtend("cate_id", this.getCateId()).putExtend("cate_title", this.getCateTitle()).send();
            }
        }
    }

    /**
     * Read once in setupRecyclerView to set the stat attacher's enabled state; override to return
     * false to start with list exposure off.
     */
    public boolean isAttachEnabled() {
        return true;
    }

    /**
     * Mirrors the click dispatch in onExRvItemViewClick but sends view pingbacks; CPC ads are
     * reported deferred, and their ad params carry no stid.
     */
    @Override
    public void onItemAttached(int position) {
        if (!PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 7944, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            Object item = this.cardAdapter.getItem(position);
            if (item instanceof Coupon) {
                this.reportCouponClick(position, (Coupon) item, false);
            } else if (item instanceof Topic) {
                Topic topic = (Topic) item;
                if (topic.isSingleProduct()) {
                    this.reportCouponClick(position, topic.getCouponInfo(), true);
                } else {
                    this.reportTopicClick(position, (Topic) item);
                }
            } else if (item instanceof Oper) {
                Oper oper = (Oper) item;
                if (oper.isCpcAd()) {
                    CpcAdReporter.forDeferred().withAdId(oper.getCpcAdId()).report();
                    AdPramas adParams = new AdPramas();
                    adParams.setCateId(this.getCateId());
                    adParams.setCateTitle(this.getCateTitle());
                    adParams.setPosition(position);
                    adParams.setSortType(this.getSortType());
                    adParams.setListType(2);
                    AdPingback.buildAdView(oper.getCpcAdInfo(), position, "list", this.getPingbackPage()).extend(AdPingback.adParamsToMap(adParams)).send();
                } else {
                    this.reportOperClick(position, oper);
                }
            }

        }
    }

    /**
     * Sends a coupon view pingback with channel_id 54309 and module "list".
     */
    private void reportCouponClick(int position, Coupon coupon, boolean fromTopic) {
        if (!PatchProxy.proxy(new Object[]{position, coupon, new Byte((byte) (fromTopic ? 1 : 0))}, this, changeQuickRedirect, false, 7945, new Class[]{Integer.TYPE, Coupon.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            // No null check on coupon here. A topic whose coupon info is null is still passed
            // through to the pingback.
            CouponPingback.buildCouponView(this.getPingbackPage(), coupon, position, "list").putExtend("channel_id", 54309).putExtend("cate_id", this.cateId).putExtend("cate_title", this.cateTitle).putExtend("sort_type", this.getSortType()).send();
        }
    }

    /**
     * Sends an operation view pingback for the list; null is ignored.
     */
    private void reportOperClick(int position, Oper oper) {
        if (!PatchProxy.proxy(new Object[]{position, oper}, this, changeQuickRedirect, false, 7946, new Class[]{Integer.TYPE, Oper.class}, Void.TYPE).isSupported) {
            if (oper != null) {
                OperPingback.buildOperViewAt(this.getPingbackPage(), oper, position, "list").putExtend("cate_id", this.cateId).putExtend("cate_title", this.cateTitle).putExtend("sort_type", this.getSortType()).send();
            }
        }
    }

    /**
     * Sends a topic view pingback with position and sort type; null is ignored.
     */
    private void reportTopicClick(int position, Topic topic) {
        if (!PatchProxy.proxy(new Object[]{position, topic}, this, changeQuickRedirect, false, 7947, new Class[]{Integer.TYPE, Topic.class}, Void.TYPE).isSupported) {
            if (topic != null) {
                TopicPingback.onTopicView(this.getPingbackPage(), topic, position, "list").putExtend("cate_id", this.cateId).putExtend("cate_title", this.cateTitle).putExtend("sort_type", this.getSortType()).send();
            }
        }
    }

    /**
     * Only becoming visible acts: clearing the cache forces updateHeaderState to reapply the
     * banner decision; becoming hidden changes nothing here.
     */
    @Override
    public void onHeaderVisibilityChanged(boolean visible) {
        if (!PatchProxy.proxy(new Object[]{new Byte((byte) (visible ? 1 : 0))}, this, changeQuickRedirect, false, 7948, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            if (visible) {
                this.scrolledPastHeader = null;
                this.updateHeaderState();
            }

        }
    }

    /**
     * Each offset change re-evaluates both the pinned sort bar and the banner state.
     */
    @Override
    public void onHeaderOffsetChanged(int offset) {
        if (!PatchProxy.proxy(new Object[]{new Integer(offset)}, this, changeQuickRedirect, false, 7949, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            this.updateFloatTip(offset);
            this.updateHeaderState();
        }
    }

    /**
     * Null or empty URLs are ignored; otherwise the URL is routed with the current page and the
     * brand welfare click stat is sent.
     */
    @Override
    public void onUrlClick(String schemeUrl) {
        if (!PatchProxy.proxy(new Object[]{schemeUrl}, this, changeQuickRedirect, false, 7950, new Class[]{String.class}, Void.TYPE).isSupported) {
            if (!StringUtils.isEmpty(schemeUrl)) {
                UrlRouter.routeUrl(PingbackBuilder.create(this.getActivity(), schemeUrl, this.getPingbackPage()));
                StatBuilder.click("brand_welfare_click").baseInfo(StatUtil.getBaseInfoForModule(this.getPingbackPage(), "brand_welfare")).putExtend("cate_id", this.cateId).putExtend("cate_title", this.cateTitle).send();
            }
        }
    }

    /**
     * The offset is compared with the pinned bar's height, which is 0 with no controller or before
     * layout. Example: height 120 and offset 150 give true, so the pinned bar is hidden; offset
     * 100 gives false and it is shown. Only a change of value acts, and onFloatSortBarChanged runs
     * even without a controller.
     */
    private void updateFloatTip(int offset) {
        if (!PatchProxy.proxy(new Object[]{new Integer(offset)}, this, changeQuickRedirect, false, 7951, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            int barHeight = this.floatTipWidget == null ? 0 : this.floatTipWidget.getSecondSortBar().getContentView().getHeight();
            boolean scrolledPast = offset > barHeight;
            if (this.floatTipShown == null || this.floatTipShown != scrolledPast) {
                this.floatTipShown = scrolledPast;
                if (this.floatTipWidget != null) {
                    if (scrolledPast) {
                        this.floatTipWidget.getSecondSortBar().hide();
                    } else {
                        this.floatTipWidget.getSecondSortBar().show();
                    }
                }

                this.onFloatSortBarChanged(scrolledPast);
            }
        }
    }

    /**
     * headerScrollY is how far the header item has moved above the list top, e.g. top -300 gives
     * 300; with a banner height of 400 and at least one banner the banner counts as on screen. The
     * cache is set before refreshBannerStat and resumeHeaderAutoPlay because both read it through
     * isHeaderScrolled.
     */
    private void updateHeaderState() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7952, new Class[0], Void.TYPE).isSupported) {
            int headerScrollY = -this.cardAdapter.getHeader().getItemView().getTop();
            boolean bannerOnScreen = this.headerWidget.getBannerCount() > 0 && headerScrollY < this.headerWidget.getBannerViewHeight();
            if (this.scrolledPastHeader == null || this.scrolledPastHeader != bannerOnScreen) {
                this.scrolledPastHeader = bannerOnScreen;
                if (bannerOnScreen) {
                    this.refreshBannerStat();
                    this.resumeHeaderAutoPlay();
                } else {
                    this.stopHeaderAutoPlay();
                }

                this.onFloatTipVisibilityChanged(bannerOnScreen);
            }
        }
    }

    public abstract int loadCateId();

    public abstract String loadCateTitle();

    public abstract void refreshData();

    public abstract PingbackPage getPingbackPage();

    public abstract String getPageKey();

    public abstract void prepareSort();

    /**
     * Sort value sent with list pingbacks and ad params; separate from getCurrentSortType, which
     * reads the sort controller.
     */
    public abstract int getSortType();

    /**
     * Receives the page index and page size from createPageRequest.
     */
    public abstract void bindHolderPosition(int position, int type);

    /**
     * Maps the controller's sort type to the value sent in the coupon_sort stat.
     */
    public abstract int mapSortType(int sortType);

    /**
     * Called here with type 1 for banners, 2 as the mini operation fallback and 7 for topic
     * details.
     */
    public abstract int getChannelIdByType(int type);

    public abstract void onRecyclerScrolled(RecyclerView recyclerView, int dx, int dy);

    /**
     * Called by updateFloatTip with the new value each time it changes; empty by default.
     */
    public void onFloatSortBarChanged(boolean visible) {
    }

    /**
     * Called by updateHeaderState with the banner-on-screen value each time it changes; empty by
     * default.
     */
    public void onFloatTipVisibilityChanged(boolean visible) {
    }

    public abstract void onScrollStateChange(int newState);

    /**
     * Valid only after loadCateInfo; 0 before.
     */
    public int getCateId() {
        return this.cateId;
    }

    /**
     * Valid only after loadCateInfo; null before.
     */
    public String getCateTitle() {
        return this.cateTitle;
    }

    /**
     * Forwards the flag to the presenter's setSkipNext; does nothing before setupRecyclerView has
     * built the presenter.
     */
    public void setStatEnabled(boolean enabled) {
        if (!PatchProxy.proxy(new Object[]{new Byte((byte) (enabled ? 1 : 0))}, this, changeQuickRedirect, false, 7953, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            if (this.statProvider != null) {
                this.statProvider.setSkipNext(enabled);
            }

        }
    }

    /** Moves the tip (empty or error) down by the given pixels, below the list's header. */
    private void setTipOffset(int offset) {
        android.widget.TextView tip = this.getTipView();
        if (tip != null) {
            tip.setTranslationY(offset);
        }
    }

    /** Shows the given items in the list in place of the current ones. */
    public void setAdapterData(List<?> items, boolean notify) {
        // Ignored before the adapter exists; with notify false the caller must notify the adapter
        // itself.
        if (this.cardAdapter == null) {
            return;
        }
        this.cardAdapter.setItems((List) items);
        if (notify) {
            this.cardAdapter.notifyDataSetChanged();
        }
    }

    /** Turns the list's exposure statistics on or off. */
    public void setExposeStatEnabled(boolean enabled) {
        // Does nothing before setupRecyclerView; afterwards it overrides the value taken from
        // isAttachEnabled.
        if (this.statAttacher != null) {
            this.statAttacher.setEnabled(enabled);
        }
    }

    public CouponTopicDcCardAdapter getCardAdapter() {
        return this.cardAdapter;
    }

    public List<Object> getAdapterData() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7954, new Class[0], List.class);
        if (result.isSupported) {
            return (List) result.result;
        } else {
            // Null before the adapter is created.
            return this.cardAdapter != null ? this.cardAdapter.getItems() : null;
        }
    }

    public boolean isFloatTipShown() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7955, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        } else {
            // A null cache, before any offset has arrived, counts as false.
            return this.floatTipShown != null && this.floatTipShown;
        }
    }

    public boolean isHeaderScrolled() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7956, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        } else {
            // True only while the last updateHeaderState found the banner on screen.
            return this.scrolledPastHeader != null && this.scrolledPastHeader;
        }
    }

    public CateDataListHeaderWidget getHeaderWidget() {
        return this.headerWidget;
    }

    public SortController getFloatTipWidget() {
        return this.floatTipWidget;
    }

    /**
     * Shows the pinned bar without touching floatTipShown, so the next updateFloatTip acts only if
     * its computed value differs from the cached one.
     */
    public void showFloatTip() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7959, new Class[0], Void.TYPE).isSupported) {
            if (this.floatTipWidget != null && this.floatTipWidget.getSecondSortBar() != null) {
                this.floatTipWidget.getSecondSortBar().show();
            }

        }
    }

    /**
     * Puts position 0 at minus the header's height, e.g. a 600px header sits 600px above the top,
     * so the list opens just past the header; the header widget must already exist.
     */
    public void scrollToTop() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7961, new Class[0], Void.TYPE).isSupported) {
            if (this.gridLayoutManager != null) {
                this.gridLayoutManager.scrollToPositionWithOffset(0, -this.headerWidget.getContentView().getHeight());
            }

            if (this.staggeredLayoutManager != null) {
                this.staggeredLayoutManager.scrollToPositionWithOffset(0, -this.headerWidget.getContentView().getHeight());
            }

        }
    }

    /**
     * Re-exposes the banner's current index, subject to the same shown and on-screen gate.
     */
    private void refreshBannerStat() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7965, new Class[0], Void.TYPE).isSupported) {
            if (this.headerWidget != null) {
                this.exposeBannerIfVisible(this.headerWidget.getBannerCurrentIndex());
            }

        }
    }

    /**
     * Starts autoplay only when the header exists, the fragment is shown to the user and the
     * banner is on screen.
     */
    private void resumeHeaderAutoPlay() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7967, new Class[0], Void.TYPE).isSupported) {
            if (this.headerWidget != null && this.isSupportShowToUser() && this.isHeaderScrolled()) {
                this.headerWidget.startBannerAutoScroll();
            }

        }
    }

    private void stopHeaderAutoPlay() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7968, new Class[0], Void.TYPE).isSupported) {
            if (this.headerWidget != null) {
                this.headerWidget.stopBannerAutoScroll();
            }

        }
    }

    /**
     * Exposure needs the fragment shown to the user and the banner on screen; otherwise nothing is
     * sent.
     */
    private void exposeBannerIfVisible(int position) {
        if (!PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 7969, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            if (this.isSupportShowToUser() && this.isHeaderScrolled()) {
                this.exposeBanner(position);
            }

        }
    }

    /**
     * Maps the pager position through getBannerIndex, marks the operation as shown locally and
     * sends a "banner" view pingback at the mapped index. Returns false with no header, zero
     * banners or no operation at that index, and true once sent.
     */
    public boolean exposeBanner(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 7970, new Class[]{Integer.TYPE}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        } else if (this.headerWidget != null && this.headerWidget.getBannerCount() != 0) {
            position = this.headerWidget.getBannerIndex(position);
            Oper oper = this.headerWidget.getBannerOper(position);
            if (oper == null) {
                return false;
            } else {
                oper.setLocalShowed(true);
                OperPingback.buildOperViewAt(this.getPingbackPage(), oper, position, "banner").putExtend("cate_id", this.cateId).putExtend("cate_title", this.cateTitle).send();
                return true;
            }
        } else {
            return false;
        }
    }
}
