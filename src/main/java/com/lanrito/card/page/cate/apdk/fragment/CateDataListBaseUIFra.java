package com.lanrito.card.page.cate.apdk.fragment;

import android.os.Bundle;
import android.view.View;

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
 * Base fragment for a category list page: a two-column grid of coupons, topics and opers under a
 * header widget and a sort bar. Subclasses supply the category identity, data loading, sort
 * mapping, channel ids and the pingback page.
 */
public abstract class CateDataListBaseUIFra<T> extends CpHttpFrameXrvFragment<T>
        implements ItemClickListener, HeaderTracker.HeaderCallback, TopicShopWidget.OnMoreClickListener,
        OperItemCallback, CateOperPresenter.OperCallback,
        StatRecyclerViewNewAttacher.AttachCallback, SortController.SortChangeListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    protected CateDataListHeaderWidget headerWidget;
    private SortController floatTipWidget;
    private GridLayoutManager gridLayoutManager;
    private StaggeredGridLayoutManager staggeredLayoutManager;
    private CateOperPresenter statProvider;
    private HeaderTracker clickHelper;
    private StatRecyclerViewNewAttacher statAttacher;
    private Boolean floatTipShown;
    private Boolean scrolledPastHeader;
    private CouponTopicDcCardAdapter cardAdapter;
    private int cateId;
    private String cateTitle;

    @Override
    public ExRvAdapterBase getListAdapter() {
        // Every method first offers its call to PatchProxy. When the proxy reports it handled the
        // call, its result is used and the body below is skipped.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7971, new Class[0], ExRvAdapterBase.class);
        if (proxy.isSupported) {
            return (ExRvAdapterBase)proxy.result;
        } else {
            return this.getCardAdapter();
        }
    }

    @Override
    public void onActivityCreated(Bundle var1) {
        if (!PatchProxy.proxy(new Object[]{var1}, this, changeQuickRedirect, false, 7915, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            super.onActivityCreated(var1);
            // Category id and title must be read before loading data, because every pingback below
            // attaches them as cate_id and cate_title.
            this.loadCateInfo();
            this.refreshData();
            this.initFrameView();
        }
    }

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

    @Override
    public void initData() {
    }

    @Override
    public void initContentView() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7918, new Class[0], Void.TYPE).isSupported) {
            // Pages hold 20 items. The empty tip is pushed down by 90dp, presumably so it sits
            // below the header rather than under it.
            this.setPageLimit(20);
            this.setLoadMoreEnabled(true);
            this.setEmptyIcon(R.mipmap.ic_page_tip_data_empty);
            this.setEmptyText(R.string.common_data_none);
            this.setTipOffset(DensityUtils.dpToPx(this.getContext(), 90.0F));
            // The header widget must exist before setupRecyclerView, which adds its content view
            // to the adapter and hands it to CateOperPresenter.
            this.initHeaderWidget();
            this.setupRecyclerView();
        }
    }

    private void initHeaderWidget() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7919, new Class[0], Void.TYPE).isSupported) {
            // Banner clicks, banner page changes, mini oper clicks and the more button are all
            // routed back to this fragment through these listeners.
            this.headerWidget = new CateDataListHeaderWidget(this.getActivity());
            this.headerWidget.setMiniClickListener(new OperMixMiniView.OnMiniOperClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onMiniOperClick(Oper var1, int var2) {
                    if (!PatchProxy.proxy(new Object[]{var1, new Integer(var2)}, this, changeQuickRedirect, false, 7974, new Class[]{Oper.class, Integer.TYPE}, Void.TYPE).isSupported) {
                        CateDataListBaseUIFra.this.openMiniOper(var1, var2);
                    }
                }
            });
            this.headerWidget.setOnItemViewClickListener(new OnItemViewClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onItemViewClick(int var1, View var2) {
                    if (!PatchProxy.proxy(new Object[]{var1, var2}, this, changeQuickRedirect, false, 7975, new Class[]{Integer.TYPE, View.class}, Void.TYPE).isSupported) {
                        CateDataListBaseUIFra.this.reportBannerClick(var1);
                    }
                }
            });
            this.headerWidget.addPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onPageSelected(int var1) {
                    if (!PatchProxy.proxy(new Object[]{var1}, this, changeQuickRedirect, false, 7976, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                        CateDataListBaseUIFra.this.reportPageSelected(var1);
                    }
                }
            });
            this.headerWidget.setHotRecCallback(this);
            this.headerWidget.setShopListener(this);
        }
    }

    /**
     * Order matters here. The adapter must exist before setupFloatTip adds the first sort bar as a
     * header, and the attacher must exist before it is registered as a child attach listener.
     */
    private void setupRecyclerView() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7920, new Class[0], Void.TYPE).isSupported) {
            this.setPullRefreshEnabled(false);
            this.cardAdapter = new CouponTopicDcCardAdapter();
            this.cardAdapter.setPageSource(CateLevelCouponTopicDcCardGridDecoration.itemWidth);
            this.cardAdapter.setShowTitle(false);
            this.cardAdapter.setClickListener(this);
            // The header content goes in first and the first sort bar second, so the sort bar sits
            // directly under the header.
            this.cardAdapter.addHeaderLast(this.headerWidget.getContentView());
            this.setupFloatTip();
            this.clickHelper = new HeaderTracker(this.getRecyclerView());
            this.clickHelper.setCallback(this);
            this.statProvider = new CateOperPresenter(this.headerWidget, this);
            this.statAttacher = new StatRecyclerViewNewAttacher(this.getRecyclerView());
            // Exposure stats start out visible unless the fragment is in view pager mode and its
            // page is not yet selected. In that case onPageSelectedScrollIdle or
            // onSupportShowToUserChanged turns them on later.
            boolean var1 = !this.isSupportViewPagerMode() || this.isSupportPageSelected();
            this.statAttacher.setUserVisible(var1);
            this.statAttacher.setStatProvider(this.statProvider);
            this.statAttacher.setEnabled(true);
            this.statAttacher.setAttachCallback(this);
            this.statAttacher.setEnabled(this.isAttachEnabled());
            // This is a two-span grid. staggeredLayoutManager is never assigned in this class, so
            // scrollToTop uses this manager.
            this.gridLayoutManager = new GridLayoutManager(this.getContext(), 2);
            this.getRecyclerView().addItemDecoration(new CateLevelCouponTopicDcCardGridDecoration());
            this.getRecyclerView().setLayoutManager(this.gridLayoutManager);
            this.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onScrollStateChanged(RecyclerView var1, int var2) {
                    if (!PatchProxy.proxy(new Object[]{var1, new Integer(var2)}, this, changeQuickRedirect, false, 7977, new Class[]{RecyclerView.class, Integer.TYPE}, Void.TYPE).isSupported) {
                        CateDataListBaseUIFra.this.onScrollStateChange(var2);
                    }
                }

                @Override
                public void onScrolled(RecyclerView var1, int var2, int var3) {
                    if (!PatchProxy.proxy(new Object[]{var1, new Integer(var2), new Integer(var3)}, this, changeQuickRedirect, false, 7978, new Class[]{RecyclerView.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
                        CateDataListBaseUIFra.this.onRecyclerScrolled(var1, var2, var3);
                    }
                }
            });
            this.getRecyclerView().addOnChildAttachStateChangeListener(this.statAttacher);
            this.getRecyclerView().setAdapter(this.cardAdapter);
        }
    }

    private void setupFloatTip() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7921, new Class[0], Void.TYPE).isSupported) {
            this.floatTipWidget = new SortController(this.getActivity());
            this.floatTipWidget.setListener(this);
            // The second sort bar is a copy pinned to the top of the decor view, with width
            // MATCH_PARENT, height WRAP_CONTENT and gravity TOP. It starts hidden, while the
            // in-list first sort bar stays visible.
            this.getExDecorView().addView(this.floatTipWidget.getSecondSortBar().getContentView(), LayoutParamsUtils.createFrameGravityParams(-1, -2, 48));
            this.cardAdapter.addHeaderLast(this.floatTipWidget.getFirstSortBar().getContentView());
            this.floatTipWidget.getSecondSortBar().hide();
        }
    }

    @Override
    public void onSupportShowToUserChanged(boolean var1, int var2) {
        // A Boolean cannot pass through the Object array, so it is boxed as a Byte (1 or 0).
        if (!PatchProxy.proxy(new Object[]{new Byte((byte) (var1 ? 1 : 0)), var2}, this, changeQuickRedirect, false, 7922, new Class[]{Boolean.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            if (this.statAttacher != null) {
                this.statAttacher.setUserVisible(var1);
            }

            if (var1) {
                // A reshow refreshes data, banner stats and autoplay only when the fragment does
                // not rely on the onCreate lifecycle. Visible items are rechecked unless var2 is
                // 2.
                if (!this.isSupportOnCreateLifecycle()) {
                    this.refreshData();
                    this.refreshBannerStat();
                    this.resumeHeaderAutoPlay();
                    if (this.statAttacher != null && var2 != 2) {
                        this.statAttacher.checkVisibleItems();
                    }
                }
            } else {
                // Banner autoplay always stops when the fragment is hidden, so it does not scroll
                // off screen.
                this.stopHeaderAutoPlay();
            }

            super.onSupportShowToUserChanged(var1, var2);
        }
    }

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

    @Override
    public HttpRequestConfig createPageRequest(int var1, int var2) {
        PatchProxyResult var3 = PatchProxy.proxy(new Object[]{new Integer(var1), new Integer(var2)}, this, changeQuickRedirect, false, 7924, new Class[]{Integer.TYPE, Integer.TYPE}, HttpRequestConfig.class);
        if (var3.isSupported) {
            return (HttpRequestConfig)var3.result;
        } else {
            this.bindHolderPosition(var1, var2);
            return null;
        }
    }

    private void reportPageSelected(int var1) {
        if (!PatchProxy.proxy(new Object[]{var1}, this, changeQuickRedirect, false, 7925, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            this.exposeBannerIfVisible(var1);
        }
    }

    private void reportBannerClick(int var1) {
        if (!PatchProxy.proxy(new Object[]{var1}, this, changeQuickRedirect, false, 7926, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            Oper var2 = this.headerWidget.getBannerOper(var1);
            if (var2 != null) {
                PingbackPage var3 = this.getPingbackPage();
                int var4 = this.getChannelIdByType(1);
                // The route uses a deep copy with the scene param appended, so the oper kept in
                // the header is not modified. The click pingback still reports the original oper.
                Oper var5 = this.copyOper(var2);
                UrlRouter.routeWithAuth(PingbackBuilder.create(this.getActivity(), var5, PingbackPageUtil.copyPageWithChannelModelBid(var3, var4, "banner", var5.getBid()).setPos(var1)));
                OperPingback.buildOperClickAt(var3, var2, var1, "banner").putExtend("cate_id", this.cateId).putExtend("cate_title", this.cateTitle).send();
            }
        }
    }

    public void openMiniOper(Oper var1, int var2) {
        if (!PatchProxy.proxy(new Object[]{var1, new Integer(var2)}, this, changeQuickRedirect, false, 7927, new Class[]{Oper.class, Integer.TYPE}, Void.TYPE).isSupported) {
            if (var1 != null) {
                PingbackPage var3 = this.getPingbackPage();
                // The oper's own attach channel id is used when valid. Otherwise the subclass
                // channel for type 2 is used.
                int var4 = var1.isAttachChannelIdValid() ? var1.getAttachChannelId() : this.getChannelIdByType(2);
                Oper var5 = this.copyOper(var1);
                UrlRouter.routeWithAuth(PingbackBuilder.create(this.getActivity(), var5, PingbackPageUtil.copyPageWithChannelModelBid(var3, var4, "mini_oper", var5.getBid()).setPos(var2)));
                OperPingback.buildOperClickAt(var3, var1, var2, "mini_oper").putExtend("cate_id", this.cateId).putExtend("cate_title", this.cateTitle).send();
            }
        }
    }

    @Override
    public void onOperItemClick(Oper var1, int var2) {
        if (!PatchProxy.proxy(new Object[]{var1, new Integer(var2)}, this, changeQuickRedirect, false, 7928, new Class[]{Oper.class, Integer.TYPE}, Void.TYPE).isSupported) {
            if (var1 != null) {
                if (var1.isTypeCouponIds()) {
                    this.openCouponOper(var1, var2);
                } else if (var1.isTypeTopicSingle()) {
                    this.openTopicDetail(var1.getTopicInfo(), var2);
                }
            }
        }
    }

    private void openCouponOper(Oper var1, int var2) {
        if (!PatchProxy.proxy(new Object[]{var1, new Integer(var2)}, this, changeQuickRedirect, false, 7929, new Class[]{Oper.class, Integer.TYPE}, Void.TYPE).isSupported) {
            if (var1 != null) {
                // ListUtils.get returns null for an out-of-range position, in which case nothing
                // is opened.
                Coupon var3 = ListUtils.get(var1.getCouponList(), var2);
                if (var3 != null) {
                    PingbackPage var4 = this.getPingbackPage();
                    // Hot recommendation coupons always use channel 54311, while list items use
                    // 54309.
                    CouponNavigator.openCouponDetailAt(this.getActivity(), var3, var2, PingbackPageUtil.copyPageWithChannelModelBid(var4, 54311, "hot_rec", ""));
                    CouponPingback.buildCouponClick(var4, var3, var2, "hot_rec").putExtend("cate_id", this.cateId).putExtend("cate_title", this.cateTitle).send();
                }
            }
        }
    }

    private void openTopicDetail(TopicDetail var1, int var2) {
        if (!PatchProxy.proxy(new Object[]{var1, new Integer(var2)}, this, changeQuickRedirect, false, 7930, new Class[]{TopicDetail.class, Integer.TYPE}, Void.TYPE).isSupported) {
            if (var1 != null) {
                PingbackPage var3 = this.getPingbackPage();
                int var4 = this.getChannelIdByType(7);
                PageJumper.openTopic(this.getActivity(), var1, PingbackPageUtil.copyPageWithChannelModelBid(var3, var4, "hot_rec", ""));
                TopicPingback.onTopicClick(var3, var1, "hot_rec").putExtend("cate_id", this.cateId).putExtend("cate_title", this.cateTitle).send();
            }
        }
    }

    @Override
    public void onSortChanged() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7931, new Class[0], Void.TYPE).isSupported) {
            this.prepareSort();
            PingbackPage var1 = this.getPingbackPage();
            StatBuilder.click().eventName("coupon_sort").sessionId(PingbackPageUtil.getSessionOrEmpty(var1)).baseInfo(StatUtil.getBaseInfoForModule(var1, "sort")).putExtend("sort_type", this.mapSortType(this.getCurrentSortType())).putExtend("cate_id", this.cateId).putExtend("cate_title", this.cateTitle).send();
        }
    }

    public int getCurrentSortType() {
        PatchProxyResult var1 = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7932, new Class[0], Integer.TYPE);
        if (var1.isSupported) {
            return (Integer)var1.result;
        } else {
            // Falls back to 0 when the sort controller has not been created yet.
            return this.getFloatTipWidget() != null ? this.getFloatTipWidget().getSelectedSortType() : 0;
        }
    }

    /**
     * Handles a click on a list item. A topic that wraps a single product opens as a coupon, and a
     * CPC ad oper goes through the ad jumper instead of the URL router.
     */
    @Override
    public void onExRvItemViewClick(View var1, int var2) {
        if (!PatchProxy.proxy(new Object[]{var1, new Integer(var2)}, this, changeQuickRedirect, false, 7933, new Class[]{View.class, Integer.TYPE}, Void.TYPE).isSupported) {
            Object var3 = this.cardAdapter.getItem(var2);
            if (var3 instanceof Coupon) {
                this.openCoupon((Coupon) var3, var2, false);
            } else if (var3 instanceof Topic) {
                Topic var4 = (Topic) var3;
                if (var4.isSingleProduct()) {
                    this.openCoupon(var4.getCouponInfo(), var2, true);
                } else {
                    this.openTopic((Topic) var3, var2);
                }
            } else if (var3 instanceof Oper) {
                Oper var5 = (Oper) var3;
                if (var5.isCpcAd()) {
                    this.openCpcAd(var5, var2);
                } else {
                    this.openNormalOper(var5, var2);
                }
            }
        }
    }

    private void openCoupon(Coupon var1, int var2, boolean var3) {
        if (!PatchProxy.proxy(new Object[]{var1, new Integer(var2), new Byte((byte) (var3 ? 1 : 0))}, this, changeQuickRedirect, false, 7934, new Class[]{Coupon.class, Integer.TYPE, Boolean.TYPE}, Void.TYPE).isSupported) {
            if (var1 != null) {
                PingbackPage var4 = this.getPingbackPage();
                CouponNavigator.openCouponDetailAt(this.getActivity(), var1, var2, PingbackPageUtil.copyPageWithChannelModelBid(var4, 54309, "list", ""));
                CouponPingback.buildCouponClick(var4, var1, var2, "list").putExtend("channel_id", 54309).putExtend("cate_id", this.cateId).putExtend("cate_title", this.cateTitle).putExtend("sort_type", this.getSortType()).send();
            }
        }
    }

    private void openTopic(Topic var1, int var2) {
        if (!PatchProxy.proxy(new Object[]{var1, new Integer(var2)}, this, changeQuickRedirect, false, 7935, new Class[]{Topic.class, Integer.TYPE}, Void.TYPE).isSupported) {
            if (var1 != null) {
                PingbackPage var3 = this.getPingbackPage();
                PingbackPage var4 = PingbackPageUtil.copyPageWithChannelModelBid(var3, 54309, "list", "");
                // The topic's spid is rebuilt with the clicked position before being attached to
                // the copied page.
                var4.setSpid(Spid.newSpid(var1.getSpid()).setPosition(var2).toSpidContent());
                // A rank topic with a non-empty jump URL opens in the browser. Every other topic
                // opens the topic page.
                if (var1.isRankTopic() && !StringUtils.isEmpty(var1.getJumpUrl())) {
                    BrowserActivity.startActivity(this.getActivity(), var1.getJumpUrl(), var4);
                } else {
                    PageJumper.openTopic(this.getActivity(), var1, var4);
                }

                TopicPingback.onTopicClick(var3, var1, var2, "list").putExtend("cate_id", this.cateId).putExtend("cate_title", this.cateTitle).putExtend("sort_type", this.getSortType()).send();
            }
        }
    }

    private void openCpcAd(Oper var1, int var2) {
        if (!PatchProxy.proxy(new Object[]{var1, new Integer(var2)}, this, changeQuickRedirect, false, 7936, new Class[]{Oper.class, Integer.TYPE}, Void.TYPE).isSupported) {
            // The CPC click is reported immediately, before the jump. A missing ad info gives an
            // empty stid.
            CpcAdReporter.forImmediate().withAdId(var1.getCpcAdId()).report();
            AdPramas var3 = new AdPramas();
            var3.setCateId(this.getCateId());
            var3.setCateTitle(this.getCateTitle());
            var3.setPosition(var2);
            var3.setSortType(this.getSortType());
            var3.setStid(var1.getCpcAdInfo() == null ? "" : var1.getCpcAdInfo().getStid());
            var3.setListType(2);
            AdJumper.jump(this.getActivity(), var1, var3, PingbackPageUtil.copyPageWithStatModel(this.getPingbackPage(), "list").setPos(var2));
            AdPingback.buildAdClick(var1.getCpcAdInfo(), var2, "list", this.getPingbackPage()).extend(AdPingback.adParamsToMap(var3)).send();
        }
    }

    private void openNormalOper(Oper var1, int var2) {
        if (!PatchProxy.proxy(new Object[]{var1, new Integer(var2)}, this, changeQuickRedirect, false, 7937, new Class[]{Oper.class, Integer.TYPE}, Void.TYPE).isSupported) {
            if (var1 != null) {
                PingbackPage var3 = this.getPingbackPage();
                // Falls back to channel 54311 when the oper has no valid attach channel.
                int var4 = var1.isAttachChannelIdValid() ? var1.getAttachChannelId() : 54311;
                Oper var5 = this.copyOper(var1);
                // The route is built from the copied oper, but the bid comes from the original.
                // The copy is a deep clone, so the bid should match.
                UrlRouter.routeWithAuth(PingbackBuilder.create(this.getActivity(), var5, PingbackPageUtil.copyPageWithChannelModelBid(var3, var4, "list", var1.getBid()).setPos(var2)));
                OperPingback.buildOperClickAt(var3, var1, var2, "list").putExtend("cate_id", this.cateId).putExtend("cate_title", this.cateTitle).putExtend("sort_type", this.getSortType()).send();
            }
        }
    }

    private Oper copyOper(Oper var1) {
        PatchProxyResult var2 = PatchProxy.proxy(new Object[]{var1}, this, changeQuickRedirect, false, 7938, new Class[]{Oper.class}, Oper.class);
        if (var2.isSupported) {
            return (Oper) var2.result;
        } else {
            // A null input yields an empty Oper and not null, so callers can read getBid without a
            // null check.
            if (var1 == null) {
                return new Oper();
            }

            Oper var3 = var1.deepClone();
            UrlRouter.appendSceneParam(var3);
            return var3;
        }
    }

    @Override
    public void onOperBound(Oper var1, int var2) {
        if (!PatchProxy.proxy(new Object[]{var1, new Integer(var2)}, this, changeQuickRedirect, false, 7939, new Class[]{Oper.class, Integer.TYPE}, Void.TYPE).isSupported) {
            if (var1 != null) {
                OperPingback.buildOperViewAt(this.getPingbackPage(), var1, var2, "mini_oper").putExtend("cate_id", this.cateId).putExtend("cate_title", this.cateTitle).send();
            }
        }
    }

    @Override
    public void onCouponBound(Oper var1, Coupon var2, int var3) {
        if (!PatchProxy.proxy(new Object[]{var1, var2, new Integer(var3)}, this, changeQuickRedirect, false, 7940, new Class[]{Oper.class, Coupon.class, Integer.TYPE}, Void.TYPE).isSupported) {
            if (var1 != null && var2 != null) {
                CouponPingback.buildCouponView(this.getPingbackPage(), var2, var3, "hot_rec").putExtend("cate_id", this.cateId).putExtend("cate_title", this.cateTitle).send();
            }
        }
    }

    @Override
    public void onTopicBound(Topic var1) {
        if (!PatchProxy.proxy(new Object[]{var1}, this, changeQuickRedirect, false, 7941, new Class[]{Topic.class}, Void.TYPE).isSupported) {
            if (var1 != null) {
                TopicPingback.onTopicView(this.getPingbackPage(), var1, "hot_rec").putExtend("cate_id", this.cateId).putExtend("cate_title", this.cateTitle).send();
            }
        }
    }

    @Override
    public void onMiniShown() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7942, new Class[0], Void.TYPE).isSupported) {
            StatBuilder.view("brand_welfare_view").baseInfo(StatUtil.getBaseInfoForModule(this.getPingbackPage(), "brand_welfare")).putExtend("cate_id", this.cateId).putExtend("cate_title", this.cateTitle).send();
        }
    }

    @Override
    public void onOperSelected(Oper var1, int var2) {
        if (!PatchProxy.proxy(new Object[]{var1, new Integer(var2)}, this, changeQuickRedirect, false, 7943, new Class[]{Oper.class, Integer.TYPE}, Void.TYPE).isSupported) {
            if (var1 != null) {
                OperPingback.buildOperViewAt(this.getPingbackPage(), var1, var2, "dress_style").putExtend("cate_id", this.getCateId()).putExtend("cate_title", this.getCateTitle()).send();
            }
        }
    }

    /**
     * This controls whether the stat attacher reports child attachments. Subclasses may override
     * it. It is read once, in setupRecyclerView.
     */
    public boolean isAttachEnabled() {
        return true;
    }

    /**
     * Despite its name, this reports exposure views, not clicks, for the item at the given adapter
     * position. It is called through HeaderTracker. The report methods it delegates to also send
     * view events.
     */
    @Override
    public void onItemAttached(int var1) {
        if (!PatchProxy.proxy(new Object[]{new Integer(var1)}, this, changeQuickRedirect, false, 7944, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            Object var2 = this.cardAdapter.getItem(var1);
            if (var2 instanceof Coupon) {
                this.reportCouponClick(var1, (Coupon) var2, false);
            } else if (var2 instanceof Topic) {
                Topic var3 = (Topic) var2;
                if (var3.isSingleProduct()) {
                    this.reportCouponClick(var1, var3.getCouponInfo(), true);
                } else {
                    this.reportTopicClick(var1, (Topic) var2);
                }
            } else if (var2 instanceof Oper) {
                Oper var4 = (Oper) var2;
                if (var4.isCpcAd()) {
                    // A CPC ad exposure is reported deferred, unlike the immediate report on
                    // click. The AdPramas here carry no stid.
                    CpcAdReporter.forDeferred().withAdId(var4.getCpcAdId()).report();
                    AdPramas var5 = new AdPramas();
                    var5.setCateId(this.getCateId());
                    var5.setCateTitle(this.getCateTitle());
                    var5.setPosition(var1);
                    var5.setSortType(this.getSortType());
                    var5.setListType(2);
                    AdPingback.buildAdView(var4.getCpcAdInfo(), var1, "list", this.getPingbackPage()).extend(AdPingback.adParamsToMap(var5)).send();
                } else {
                    this.reportOperClick(var1, var4);
                }
            }

        }
    }

    private void reportCouponClick(int var1, Coupon var2, boolean var3) {
        if (!PatchProxy.proxy(new Object[]{var1, var2, new Byte((byte) (var3 ? 1 : 0))}, this, changeQuickRedirect, false, 7945, new Class[]{Integer.TYPE, Coupon.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            // No null check on var2 here. A topic whose coupon info is null is still passed
            // through to the pingback.
            CouponPingback.buildCouponView(this.getPingbackPage(), var2, var1, "list").putExtend("channel_id", 54309).putExtend("cate_id", this.cateId).putExtend("cate_title", this.cateTitle).putExtend("sort_type", this.getSortType()).send();
        }
    }

    private void reportOperClick(int var1, Oper var2) {
        if (!PatchProxy.proxy(new Object[]{var1, var2}, this, changeQuickRedirect, false, 7946, new Class[]{Integer.TYPE, Oper.class}, Void.TYPE).isSupported) {
            if (var2 != null) {
                OperPingback.buildOperViewAt(this.getPingbackPage(), var2, var1, "list").putExtend("cate_id", this.cateId).putExtend("cate_title", this.cateTitle).putExtend("sort_type", this.getSortType()).send();
            }
        }
    }

    private void reportTopicClick(int var1, Topic var2) {
        if (!PatchProxy.proxy(new Object[]{var1, var2}, this, changeQuickRedirect, false, 7947, new Class[]{Integer.TYPE, Topic.class}, Void.TYPE).isSupported) {
            if (var2 != null) {
                TopicPingback.onTopicView(this.getPingbackPage(), var2, var1, "list").putExtend("cate_id", this.cateId).putExtend("cate_title", this.cateTitle).putExtend("sort_type", this.getSortType()).send();
            }
        }
    }

    @Override
    public void onHeaderVisibilityChanged(boolean var1) {
        if (!PatchProxy.proxy(new Object[]{new Byte((byte) (var1 ? 1 : 0))}, this, changeQuickRedirect, false, 7948, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            if (var1) {
                // Clearing the cached state forces updateHeaderState to act even if the computed
                // value has not changed, for example on the header's first appearance.
                this.scrolledPastHeader = null;
                this.updateHeaderState();
            }

        }
    }

    @Override
    public void onHeaderOffsetChanged(int var1) {
        if (!PatchProxy.proxy(new Object[]{new Integer(var1)}, this, changeQuickRedirect, false, 7949, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            this.updateFloatTip(var1);
            this.updateHeaderState();
        }
    }

    @Override
    public void onUrlClick(String var1) {
        if (!PatchProxy.proxy(new Object[]{var1}, this, changeQuickRedirect, false, 7950, new Class[]{String.class}, Void.TYPE).isSupported) {
            if (!StringUtils.isEmpty(var1)) {
                UrlRouter.routeUrl(PingbackBuilder.create(this.getActivity(), var1, this.getPingbackPage()));
                StatBuilder.click("brand_welfare_click").baseInfo(StatUtil.getBaseInfoForModule(this.getPingbackPage(), "brand_welfare")).putExtend("cate_id", this.cateId).putExtend("cate_title", this.cateTitle).send();
            }
        }
    }

    private void updateFloatTip(int var1) {
        if (!PatchProxy.proxy(new Object[]{new Integer(var1)}, this, changeQuickRedirect, false, 7951, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            // The threshold is the pinned bar's height. With no controller it is 0, so any
            // positive offset counts as scrolled past.
            int var2 = this.floatTipWidget == null ? 0 : this.floatTipWidget.getSecondSortBar().getContentView().getHeight();
            // If the header offset is greater than the bar height, the pinned copy is hidden.
            // Otherwise it is shown. The null cache makes the first call always apply.
            boolean var3 = var1 > var2;
            if (this.floatTipShown == null || this.floatTipShown != var3) {
                this.floatTipShown = var3;
                if (this.floatTipWidget != null) {
                    if (var3) {
                        this.floatTipWidget.getSecondSortBar().hide();
                    } else {
                        this.floatTipWidget.getSecondSortBar().show();
                    }
                }

                this.onFloatSortBarChanged(var3);
            }
        }
    }

    private void updateHeaderState() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7952, new Class[0], Void.TYPE).isSupported) {
            // The header root's negated top is how far the header has scrolled up. For example, a
            // top of -120 gives 120.
            int var1 = -this.cardAdapter.getHeader().getItemView().getTop();
            // The banner counts as on screen only when banners exist and less than one banner
            // height has scrolled away. For example, with a 300px banner, 120 is on screen and 300
            // is not.
            boolean var2 = this.headerWidget.getBannerCount() > 0 && var1 < this.headerWidget.getBannerViewHeight();
            // Autoplay and exposure change only when this state flips, so repeated scroll
            // callbacks do not resubmit banner views.
            if (this.scrolledPastHeader == null || this.scrolledPastHeader != var2) {
                this.scrolledPastHeader = var2;
                if (var2) {
                    this.refreshBannerStat();
                    this.resumeHeaderAutoPlay();
                } else {
                    this.stopHeaderAutoPlay();
                }

                this.onFloatTipVisibilityChanged(var2);
            }
        }
    }

    public abstract int loadCateId();

    public abstract String loadCateTitle();

    public abstract void refreshData();

    public abstract PingbackPage getPingbackPage();

    public abstract String getPageKey();

    public abstract void prepareSort();

    public abstract int getSortType();

    public abstract void bindHolderPosition(int var1, int var2);

    public abstract int mapSortType(int var1);

    public abstract int getChannelIdByType(int var1);

    public abstract void onRecyclerScrolled(RecyclerView var1, int var2, int var3);

    public void onFloatSortBarChanged(boolean var1) {
    }

    public void onFloatTipVisibilityChanged(boolean var1) {
    }

    public abstract void onScrollStateChange(int var1);

    public int getCateId() {
        return this.cateId;
    }

    public String getCateTitle() {
        return this.cateTitle;
    }

    /**
     * The flag is passed to setSkipNext as is, so true here means the next stat is skipped.
     */
    public void setStatEnabled(boolean var1) {
        if (!PatchProxy.proxy(new Object[]{new Byte((byte) (var1 ? 1 : 0))}, this, changeQuickRedirect, false, 7953, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            if (this.statProvider != null) {
                this.statProvider.setSkipNext(var1);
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
        if (this.statAttacher != null) {
            this.statAttacher.setEnabled(enabled);
        }
    }

    public CouponTopicDcCardAdapter getCardAdapter() {
        return this.cardAdapter;
    }

    public List<Object> getAdapterData() {
        PatchProxyResult var1 = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7954, new Class[0], List.class);
        if (var1.isSupported) {
            return (List) var1.result;
        } else {
            // Returns null before setupRecyclerView has created the adapter.
            return this.cardAdapter != null ? this.cardAdapter.getItems() : null;
        }
    }

    public boolean isFloatTipShown() {
        PatchProxyResult var1 = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7955, new Class[0], Boolean.TYPE);
        if (var1.isSupported) {
            return (Boolean) var1.result;
        } else {
            // An unset (null) state reads as false.
            return this.floatTipShown != null && this.floatTipShown;
        }
    }

    public boolean isHeaderScrolled() {
        PatchProxyResult var1 = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7956, new Class[0], Boolean.TYPE);
        if (var1.isSupported) {
            return (Boolean) var1.result;
        } else {
            return this.scrolledPastHeader != null && this.scrolledPastHeader;
        }
    }

    public CateDataListHeaderWidget getHeaderWidget() {
        return this.headerWidget;
    }

    public SortController getFloatTipWidget() {
        return this.floatTipWidget;
    }

    public void showFloatTip() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7959, new Class[0], Void.TYPE).isSupported) {
            if (this.floatTipWidget != null && this.floatTipWidget.getSecondSortBar() != null) {
                this.floatTipWidget.getSecondSortBar().show();
            }

        }
    }

    public void scrollToTop() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7961, new Class[0], Void.TYPE).isSupported) {
            if (this.gridLayoutManager != null) {
                // Scrolls to position 0 with the header height as a negative offset, so the list
                // top is shown with the header scrolled out of view.
                this.gridLayoutManager.scrollToPositionWithOffset(0, -this.headerWidget.getContentView().getHeight());
            }

            if (this.staggeredLayoutManager != null) {
                this.staggeredLayoutManager.scrollToPositionWithOffset(0, -this.headerWidget.getContentView().getHeight());
            }

        }
    }

    private void refreshBannerStat() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7965, new Class[0], Void.TYPE).isSupported) {
            if (this.headerWidget != null) {
                this.exposeBannerIfVisible(this.headerWidget.getBannerCurrentIndex());
            }

        }
    }

    private void resumeHeaderAutoPlay() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7967, new Class[0], Void.TYPE).isSupported) {
            // Autoplay runs only while the fragment is shown and the banner area is on screen.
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

    private void exposeBannerIfVisible(int var1) {
        if (!PatchProxy.proxy(new Object[]{new Integer(var1)}, this, changeQuickRedirect, false, 7969, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            if (this.isSupportShowToUser() && this.isHeaderScrolled()) {
                this.exposeBanner(var1);
            }

        }
    }

    /**
     * Returns true only when a banner view was reported. It is false when there are no banners or
     * no oper at the mapped index.
     */
    public boolean exposeBanner(int var1) {
        PatchProxyResult var2 = PatchProxy.proxy(new Object[]{new Integer(var1)}, this, changeQuickRedirect, false, 7970, new Class[]{Integer.TYPE}, Boolean.TYPE);
        if (var2.isSupported) {
            return (Boolean) var2.result;
        } else if (this.headerWidget != null && this.headerWidget.getBannerCount() != 0) {
            // Maps the pager position to a banner index via getBannerIndex before the lookup.
            var1 = this.headerWidget.getBannerIndex(var1);
            Oper var3 = this.headerWidget.getBannerOper(var1);
            if (var3 == null) {
                return false;
            } else {
                // Marks the oper as locally shown before the view pingback is submitted.
                var3.setLocalShowed(true);
                OperPingback.buildOperViewAt(this.getPingbackPage(), var3, var1, "banner").putExtend("cate_id", this.cateId).putExtend("cate_title", this.cateTitle).send();
                return true;
            }
        } else {
            return false;
        }
    }
}
