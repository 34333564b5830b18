/*
 * Routes clicks and impressions from the product detail page's recommendation and info modules to
 * navigation, dialogs and statistics. handleClick branches on the runtime type of the clicked data
 * object: it opens a coupon detail, an operation link, a price-compare search, a browser page, or
 * a bottom dialog for properties or service promises, and sends a pingback in several branches.
 * The CouponActionListener callbacks cover the recommended coupon list: impressions, item clicks
 * and the "more" entry that opens the similar-items page. Data comes from the host, and click
 * pages are copies of its PingbackPage.
 */
package com.lanrito.card.page.platformdetail.descpic;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.R;
import com.lanrito.card.acontext.CpApp;
import com.lanrito.card.nav.PingbackBuilder;
import com.lanrito.card.nav.UrlRouter;
import com.lanrito.card.page.coupon.apdk.navigation.CouponNavigator;
import com.lanrito.card.page.coupon.apdk.navigation.CouponParamsBuilder;
import com.lanrito.card.page.coupon.detail.bean.CouponRecParams;
import com.lanrito.card.page.coupon.detail.similar.CouponDetailSimilarAct;
import com.lanrito.card.page.coupon.detail.sp.CouponPropsBtmDialogFra;
import com.lanrito.card.page.coupon.detail.sp.CouponServicePromiseBtmDialogFra;
import com.lanrito.card.page.platformdetail.mvp.local.DetailLocalState;
import com.lanrito.card.page.platformdetail.mvp.local.DetailView;
import com.lanrito.card.page.platformdetail.mvp.presenter.PlatformPresenter;
import com.lanrito.card.page.product.adapter.item.bottom.ProductBottomBar;
import com.lanrito.card.page.product.bean.DetailFetchText;
import com.lanrito.card.page.product.bean.SearchKeyword;
import com.lanrito.card.page.product.common.ProductDetailParams;
import com.lanrito.card.page.product.model.coupon.CouponDetailModel;
import com.lanrito.card.page.product.model.coupon.CouponDetailSnapshot;
import com.lanrito.card.page.product.model.coupon.CouponDetailWrapper;
import com.lanrito.card.page.product.model.coupon.CouponInfoVisibility;
import com.lanrito.card.page.product.model.coupon.CouponSelection;
import com.lanrito.card.page.product.model.coupon.OperModel;
import com.lanrito.card.page.product.model.coupon.ParityResultHolder;
import com.lanrito.card.page.product.model.coupon.ProductCouponParams;
import com.lanrito.card.page.product.model.bean.ParityResult;
import com.lanrito.card.page.product.vh.listener.CouponActionListener;
import com.lanrito.card.page.search.coupondetail.bean.BabyDetailTitle;
import com.lanrito.card.page.shop.bean.CouponDetail;
import com.lanrito.card.page.web.BrowserActivity;
import com.lanrito.card.refactor.search.common.configuration.statistics.SearchModule;
import com.lanrito.card.refactor.search.common.configuration.statistics.SearchWordType;
import com.lanrito.card.refactor.search.common.configuration.ui.PlatformTab;
import com.lanrito.card.refactor.search.common.entrance.SearchEntranceConfig;
import com.lanrito.card.refactor.search.container.view.SearchActivity;
import com.lanrito.card.stat.pingback.CouponPingback;
import com.lanrito.card.stat.pingback.OperPingback;
import com.lanrito.sqkb.component.core.analysis.StatUtil;
import com.lanrito.sqkb.component.core.analysis.spm.SpmCodeMapper;
import com.lanrito.sqkb.component.core.analysis.spm.api.Spid;
import com.lanrito.sqkb.component.core.analysis.statistics.StatBuilder;
import com.lanrito.sqkb.component.core.domain.coupon.Coupon;
import com.lanrito.sqkb.component.core.domain.coupon.CouponInfo;
import com.lanrito.sqkb.component.core.domain.coupon.CouponServicePromise;
import com.lanrito.sqkb.component.core.domain.oper.Oper;
import com.lanrito.sqkb.component.core.domain.shop.Shop;
import com.lanrito.sqkb.component.core.router.PingbackPage;
import com.lanrito.sqkb.component.core.router.PingbackPageUtil;
import com.ex.sdk.text.StringUtils;
import com.ex.sdk.util.ListUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 商品详情页推荐点击处理器
 *
 */

public class RecommendClickHandler implements CouponActionListener {
    /**
     * Robust patch redirect: each method first offers its call to PatchProxy with this field and
     * returns early, with the patch's result where one is expected, when a loaded patch handles
     * it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Page host that supplies the coupon detail, pingback page, activity, fragment manager and
     * detail params to every handler below.
     */
    private final DetailView host;
    private final DetailLocalState model;
    /**
     * Optional bottom bar; it is only used to forward share clicks from the CouponInfoVisibility
     * branch, so share taps are ignored while it is unset.
     */
    private ProductBottomBar listener;

    public RecommendClickHandler(DetailView host, DetailLocalState model) {
        this.host = host;
        this.model = model;
    }

    /**
     * Returns this so the call can be chained right after the constructor.
     */
    public RecommendClickHandler setListener(ProductBottomBar listener) {
        this.listener = listener;
        return this;
    }

    /**
     * 点击处理
     */
    public void handleClick(final PlatformPresenter presenter, View view, Object dataObj, int position) {
        if (PatchProxy.proxy(new Object[]{presenter, view, dataObj, new Integer(position)}, this, changeQuickRedirect, false, 12985, new Class[]{PlatformPresenter.class, View.class, Object.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        // Every branch reads from the host, so nothing happens once the host is null, finishing,
        // or has no detail loaded.
        if (isHostInvalid()) {
            return;
        }
        {
            if (dataObj instanceof BabyDetailTitle) {
                // Only a title whose description picture is missing reacts; a title with a picture
                // is ignored.
                if (((BabyDetailTitle) dataObj).isDescPicNull()) {
                    host.setPageState(4, true);
                }
            } else if (dataObj instanceof Coupon) {
                // 数据点击
                int targetChannelId = presenter != null ? presenter.getChannelId2() : 0;
                // targetChannelId above is 0 when there is no presenter; the page copy below
                // carries that channel with the related_rec model, so the host's own page is left
                // unchanged.
                final Coupon coupon = (Coupon) dataObj;

                // 拷贝生成新PingbackPage（组件复用不影响主页数据）
                PingbackPage topPage = PingbackPageUtil.copyPageWithChannelModelBid(host.getPingbackPage(), targetChannelId, "related_rec", "");
                topPage.setBusiness("rec");  // 设置page business

                // 打开商品详情
                CouponNavigator.openCouponDetailAt(host.getActivity2(), coupon, coupon.getLocalModelPos(), topPage);

                // Params may be null; the search extension below is added only when both params
                // and their search params exist.
                ProductDetailParams params = host.getDetailParams();
                // The click stat uses the coupon's local model position and also records the id of
                // the detail currently shown, tying the click to its source product.
                StatBuilder builder = CouponPingback.buildCouponClick(topPage, coupon,
                        coupon.getLocalModelPos(),
                        "related_rec").
                        putExtend("coupon_id", host.getCouponDetail().getCouponId());

                // 扩展了searchParams
                if (params != null && params.getSearchParams() != null) {
                    // Wrapped in a new HashMap so the builder gets its own copy of the search
                    // extension map.
                    builder.extend(new HashMap<String, Object>(params.getSearchParams().paramsToExtendMap()));
                }

                builder.send();
            } else if (dataObj instanceof CouponSelection) {
                // 选品点击
                if (presenter == null || !presenter.onItemClick(host, null, null, host.getCouponDetail(), view, position, dataObj)) {
                    // Falls back to page state 1 with loading shown when there is no presenter or
                    // the presenter's onItemClick returns false.
                    host.setPageState(1, true);
                }
            } else if (dataObj instanceof CouponDetailModel) {
                // A click on the detail model itself only hides the loading view.
                host.hideLoading();
            } else if (dataObj instanceof OperModel) {
                // 运营数据点击
                OperModel operModel = (OperModel) dataObj;
                // Without an Oper there is nothing to route or count, so both the navigation and
                // the stat are skipped.
                if (operModel.getOper() == null) {
                    return;
                }
                int channelId = operModel.getOper().getAttachChannelId();
                // An attach channel of 0 is replaced by the presenter's channel when a presenter
                // exists; e.g. attach channel 0 with presenter channel 12 routes with 12, while a
                // nonzero attach channel such as 5 is kept.
                if (channelId == 0 && presenter != null) {
                    channelId = presenter.getChannelId2();
                }
                Oper oper = operModel.getOper();
                // Routing uses a page copy carrying that channel and the oper's bid, while the
                // stat below is sent against the host's original page.
                UrlRouter.routeWithAuth(PingbackBuilder.create(host.getActivity2(),
                        oper, PingbackPageUtil.copyPageWithChannelBid(
                                host.getPingbackPage(),
                                channelId,
                                oper.getBid())));

                // 统计运营点击
                OperPingback.buildOperClick(host.getPingbackPage(), oper, "header").send();
            } else if (dataObj instanceof CouponInfoVisibility) {
                // 分享
                if (view != null && view.getId() == R.id.tv_share) {
                    // Share is only handled for the tv_share view; other views on this item do
                    // nothing.
                    if (listener != null) {
                        listener.onShareClick();
                    }
                }
            } else if (dataObj instanceof ParityResultHolder) {
                //点击比较点击埋点
                CouponDetail coupon = host.getCouponDetail();
                ParityResult parityResult = ((ParityResultHolder) dataObj).getParityResult();
                // Without a parity result neither the compare stat nor the search is started.
                if (parityResult == null) {
                    return;
                }
                // Type defaults to 7 for any view other than the three platform slots, which map
                // to 4, 5 and 6; e.g. tapping platform2 sends type 5.
                String type = "7";
                switch (view.getId()) {
                    case R.id.platform1:
                        type = "4";
                        break;
                    case R.id.platform2:
                        type = "5";
                        break;
                    case R.id.platform3:
                        type = "6";
                        break;
                }
                // The compare stat records how many compare entries the result holds and which
                // slot was tapped.
                StatBuilder.click()
                        .eventName("compare_click")
                        .baseInfo(StatUtil.getBaseInfoForModule(host.getPingbackPage(), "compare"))
                        .desc("比价模块的点击")
                        .putExtend("number", parityResult.getCompareInfoNum())
                        .putExtend("type", type)
                        .send();

                // 价格对比（搜索）
                SearchEntranceConfig config = new SearchEntranceConfig()
                        .setSearchKeyword(SearchKeyword.buildSearchKeyword(StringUtils.nullToEmpty(coupon.getTitle())))
                        .setSearchWordType(SearchWordType.WORD_NORMAL)
                        .setSearchModule(SearchModule.SEARCH_MODULE_SEARCH_BAR)
                        .setTargetPlatformTab(PlatformTab.PRICE_COMPARE)
                        .setCouponPlatformId(String.valueOf(coupon.getPlatformId()))
                        .setCouponItemId(coupon.getItemId())
                        .addFlag(8)
                        .setPage(PingbackPageUtil.copyPage(host.getPingbackPage()));

                // When the app reports search as not ready, flag 1 is added on top of flag 8, so
                // the config then carries both flags.
                if (!CpApp.getApp().isSearchReady()) {
                    config.addFlag(1);
                }

                // Search opens on the price-compare tab, keyed by the current product's title
                // (null becomes empty), its platform id and its item id.
                SearchActivity.start(host.getActivity2(), config);
            } else if (dataObj instanceof CouponDetailWrapper) {
                //属性
                CouponDetail couponDetail = host.getCouponDetail();
                // The dialog needs the props list, so a missing fetch text or props list skips it
                // without feedback.
                if (couponDetail.getFetchText() == null || couponDetail.getFetchText().getProps() == null) {
                    return;
                }
                //显示属性
                CouponPropsBtmDialogFra couponPropsFragment = new CouponPropsBtmDialogFra();
                couponPropsFragment.setProps(couponDetail.getFetchText().getProps());
                // The tag coupon_props names the dialog inside the host's fragment manager.
                couponPropsFragment.show(host.getFragmentManager2(), "coupon_props");
            } else if (dataObj instanceof ProductCouponParams) {
                // The URL is read from the clicked view's tag_url tag, not from the data object;
                // an empty or missing URL is ignored.
                String url = (String) view.getTag(R.id.tag_url);
                if (StringUtils.isEmpty(url)) {
                    return;
                }
                BrowserActivity.startActivity(host.getActivity2(), url, host.getPingbackPage());
            } else if (dataObj instanceof CouponDetailSnapshot) {
                // 弹出售后服务
                if (host.getFragmentManager2() != null && host.getFragmentManager2().findFragmentByTag("service_promise") != null) {
                    return;
                }

                CouponDetail couponDetail = host.getCouponDetail();
                CouponInfo couponInfo = couponDetail.getCouponInfo();

                // Fetch text is required even when the coupon info supplies promises, so without
                // it neither the dialog nor the stat happens.
                if (couponDetail.getFetchText() == null) {
                    return;
                }

                List<DetailFetchText.ConsumerProtectionBean.ItemsBean> serviceList = null;
                // First source: the coupon info's service promises, each mapped to an item with
                // its tag name as title and its description.
                List<CouponServicePromise> promiseList = couponInfo == null ? null : couponInfo.getServicePromises();

                if (!ListUtils.isEmpty(promiseList)) {
                    serviceList = new ArrayList<>();
                    for (int i = 0; i < ListUtils.size(promiseList); i++) {
                        DetailFetchText.ConsumerProtectionBean.ItemsBean itemsBean = new DetailFetchText.ConsumerProtectionBean.ItemsBean();
                        CouponServicePromise servicePromise = promiseList.get(i);

                        itemsBean.setTitle(servicePromise.getTag_name());
                        itemsBean.setDesc(servicePromise.getDesc());
                        serviceList.add(itemsBean);
                    }
                }

                // Second source, used only when the first gave nothing: the fetch text's consumer
                // protection list, or else an empty list.
                if (ListUtils.isEmpty(serviceList)) {
                    if (couponDetail.getFetchText() != null
                            && !ListUtils.isEmpty(couponDetail.getFetchText().fetchConsumerProtectionList())) {
                        serviceList = couponDetail.getFetchText().fetchConsumerProtectionList();
                    } else {
                        serviceList = new ArrayList<>();
                    }
                }

                // The dialog is shown only for a non-empty list, but the stat below is sent either
                // way, with an empty title when the list is empty.
                if (!ListUtils.isEmpty(serviceList)) {
                    CouponServicePromiseBtmDialogFra servicePromiseFragment = new CouponServicePromiseBtmDialogFra();
                    servicePromiseFragment.setDisplayService(couponDetail.getDisplayService());
                    servicePromiseFragment.setPromises(serviceList);
                    servicePromiseFragment.show(host.getFragmentManager2(), "service_promise");
                }

                StringBuilder builder = new StringBuilder();
                // Only the first three entries feed the stat title, each followed by a comma; e.g.
                // promises A, B, C, D give "A,B,C,". Null entries add nothing but still count
                // toward the three.
                for (int i = 0, size = ListUtils.size(serviceList); i < size; i++) {
                    DetailFetchText.ConsumerProtectionBean.ItemsBean itemsBean = serviceList.get(i);
                    if (i > 2) {
                        break;
                    }
                    if (itemsBean != null) {
                        builder.append(itemsBean.getTitle());
                        builder.append(",");
                    }
                }
                CouponPingback.buildCouponEvent("service_click", host.getPingbackPage(), couponInfo, "service").putExtend("title", builder.toString()).send();
            }
        }
    }

    /**
     * 详情页推荐曝光
     *
     * @param coupon   coupon模型
     * @param position 位置
     */
    @Override
    public void onCouponShow(Coupon coupon, int position) {
        if (PatchProxy.proxy(new Object[]{coupon, new Integer(position)}, this, changeQuickRedirect, false, 12986, new Class[]{Coupon.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        // Impressions are dropped when either the coupon or the current detail is missing.
        if (host.getCouponDetail() != null && coupon != null) {
            // The model is rank for ranked recommendations, else shop_rec for shop items, else
            // similar_rec; rank wins when both flags are set.
            String statModel = coupon.isRecRank() ? "rank" : coupon.isShopItemRec() ? "shop_rec" : "similar_rec";

            // 数据曝光
            CouponPingback.buildCouponView(host.getPingbackPage(), coupon, position, statModel)
                    .extend(new HashMap<String, Object>(host.getDetailParams().getSearchParams().paramsToExtendMap()))
                    .putExtend("coupon_id", host.getCouponDetail().getCouponId())
                    .send();
        }
    }

    @Override
    public void onCouponClick(Coupon coupon, int position) {
        if (PatchProxy.proxy(new Object[]{coupon, new Integer(position)}, this, changeQuickRedirect, false, 12987, new Class[]{Coupon.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        // Nothing is dispatched or counted without both the coupon and the current detail.
        if (coupon == null || host.getCouponDetail() == null) return;

        // 获取statModel
        String statModel = coupon.isRecRank() ? "rank" : coupon.isShopItemRec() ? "shop_rec" : "similar_rec";

        // Unlike handleClick's coupon branch, the page is copied in two steps: first with the
        // computed model and rec business, then with channel 0.
        PingbackPage rootPage = PingbackPageUtil.copyPageWithStatModel(host.getPingbackPage(), statModel);
        rootPage.setBusiness("rec");

        coupon.getPlatformId();
        // The click is dispatched through CouponNavigator with the host's search params and
        // pass-through module, and the same topPage is used for the stat, so navigation and stat
        // share channel and model.
        int targetChannelId = 0;// 统计维度为0

        // 拷贝生成新PingbackPage（组件复用不影响主页数据）
        PingbackPage topPage = PingbackPageUtil.copyPageWithChannel(rootPage, targetChannelId);

        // 拦截跳转，构建params
        CouponNavigator.dispatchCouponClick(new CouponParamsBuilder()
                .setActivity(host.getActivity2())
                .setCoupon(coupon)
                .setPosition(position)
                .setPage(topPage)
                .setSearchParams(host.getDetailParams().getSearchParams())
                .setModule(host.getDetailParams().getPassThrough()));

        // 统计
        CouponPingback.buildCouponClick(topPage, coupon, position, statModel)
                .extend(new HashMap<String, Object>(host.getDetailParams().getSearchParams().paramsToExtendMap()))
                .putExtend("coupon_id", host.getCouponDetail().getCouponId())
                .send();
    }

    /**
     * 同款查看更多
     */
    @Override
    public void onMoreClick() {

        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12988, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // Built from the current detail; see buildRecParams for the fields and the platform id
        // rule.
        CouponRecParams params = buildRecParams();// 拼装推荐参数

        host.getPingbackPage().getChannel();
        host.getCouponDetail().getPlatformId();

        // 拷贝生成新PingbackPage
        PingbackPage topPage = PingbackPageUtil.copyPageWithChannelModelBid(host.getPingbackPage(), 0, "similar_rec", "");
        // The copied page gets channel 0, model similar_rec and a spid resolved for similar_rec on
        // its current stat page with position -1; trackMoreClick builds its spid the same way for
        // the host's page.
        topPage.setSpid(Spid.newSpid(SpmCodeMapper.resolveSpmCodeWithFallback(topPage.getStatCurPage(), "similar_rec")).setPosition(-1).toSpidContent());

        // 打开同款
        CouponDetailSimilarAct.open(host.getActivity2(), params, topPage);

        // 统计查看更多点击
        trackMoreClick("similar_rec");
    }


    /**
     * 拼装推荐参数
     */
    private CouponRecParams buildRecParams() {

        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12989, new Class[0], CouponRecParams.class);
        if (proxyResult.isSupported) {
            return (CouponRecParams) proxyResult.result;
        }

        // When no detail is loaded the returned params are empty rather than null.
        CouponRecParams couponRecParams = new CouponRecParams();

        if (host.getCouponDetail() != null) {
            couponRecParams.setItemId(host.getCouponDetail().getItemId());
            couponRecParams.setCouponId(host.getCouponDetail().getCouponIdStr());
            // Category ids are read from the Coupon embedded in the detail.
            couponRecParams.setCateId3(host.getCouponDetail().getCoupon().getCateId3());
            couponRecParams.setCateId4(host.getCouponDetail().getCoupon().getCateId4());
            couponRecParams.setCouponTitle(host.getCouponDetail().getTitle());
            // This platform id from the detail is replaced further down by the coupon info's id
            // whenever coupon info exists.
            couponRecParams.setPlatformId(host.getCouponDetail().getPlatformId());

            // 传递透传参数
            couponRecParams.setPassThrough(host.getDetailParams().getPassThrough());

            // 传递搜索参数
            couponRecParams.setSearchParams(host.getDetailParams().getSearchParams());

            if (host.getCouponDetail().getCouponInfo() != null) {
                // 有券信息时以券信息的平台id为准
                couponRecParams.setPlatformId(host.getCouponDetail().getCouponInfo().getPlatformId());
            }
        }

        return couponRecParams;
    }

    /**
     * 同款查看更多点击统计
     *
     * @param module
     */
    private void trackMoreClick(String module) {

        if (PatchProxy.proxy(new Object[]{module}, this, changeQuickRedirect, false, 12990, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }

        // The stat is skipped without a current detail; the module passed in serves both as the
        // event module and as the spm lookup key.
        if (host.getCouponDetail() != null) {
            PingbackPage page = host.getPingbackPage();
            CouponPingback.buildCouponEvent("detail_click", page, host.getCouponDetail().getCoupon(), module).spid(Spid.newSpid(SpmCodeMapper.resolveSpmCodeWithFallback(page.getStatCurPage(), module)).setPosition(-1).toSpidContent())
                    .desc("商品详情页推荐模块查看更多")
                    .extend(new HashMap<String, Object>(host.getDetailParams().getSearchParams().paramsToExtendMap()))
                    .send();
        }
    }

    /**
     * Tag selection, shop clicks and track-jump clicks are part of CouponActionListener but do
     * nothing in this handler.
     */
    @Override
    public void onTagSelected(String tag) {

    }

    @Override
    public void onShopClick(Shop shopEntity) {


    }

    @Override
    public void onTrackJumpClick(Shop shopEntity) {

    }

    /**
     * Reports the host as unusable when it is null, finishing, or has no loaded detail;
     * handleClick returns immediately in any of these cases.
     */
    private boolean isHostInvalid() {

        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12991, new Class[0], Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }

        return host == null || host.isFinishing() || host.getCouponDetail() == null;
    }
}
