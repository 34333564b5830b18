/*
 * Shows a two-column grid of coupon and topic cards for a category keyword search. A sort bar sits
 * over the list, a footprint bar floats at the bottom, and a row of related keywords forms the
 * list header. initData reads the arguments packed by newInstance, builds the stat page and
 * creates the loader, whose callbacks (onLoading, onSuccess, onFailed) switch the view between
 * loading, content and empty states. Sort changes, keyword clicks and retries all go through
 * loadSearchData, while the base class fetches pages through createPageRequest, convertResult and
 * appendData. A requested sort stays pending until a result arrives, and the stats sent for
 * attached or clicked cards carry the applied sort.
 */
package com.lanrito.card.page.cate.keyword;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;

import com.rentalor.adapter.OnItemViewClickListener;
import com.rentalor.widget.rv.offset.listener.ItemClickListener;
import com.ex.sdk.text.StringUtils;
import com.ex.sdk.android.utils.device.NetworkUtils;
import com.ex.sdk.android.utils.res.DensityUtils;
import com.ex.sdk.android.utils.toast.ToastUtils;
import com.ex.sdk.android.utils.view.LayoutParamsUtils;
import com.lanrito.card.R;
import com.lanrito.card.page.aframe.CpHttpFrameXrvFragment;
import com.lanrito.card.page.aframe.HttpRequestConfig;
import com.lanrito.card.page.jump.PageJumper;
import com.lanrito.card.page.cate.keyword.bean.CouponCateSearchResult;
import com.lanrito.card.page.coupon.apdk.navigation.CouponNavigator;
import com.lanrito.card.page.coupon.apdk.adapter.CouponTopicDcCardAdapter;
import com.lanrito.card.page.coupon.apdk.lm.ct.CateLevelCouponTopicDcCardGridDecoration;
import com.lanrito.card.page.search.api.CouponCateSearchApi;
import com.lanrito.card.page.user.newcart.CpCartAct;
import com.lanrito.card.refactor.search.common.configuration.statistics.SearchModule;
import com.lanrito.card.stat.StatRecyclerViewNewAttacher;
import com.lanrito.card.stat.pingback.CouponPingback;
import com.lanrito.card.stat.pingback.OperPingback;
import com.lanrito.card.stat.pingback.TopicPingback;
import com.lanrito.card.widget.CouponActionView;
import com.lanrito.sqkb.component.core.analysis.StatUtil;
import com.lanrito.sqkb.component.core.analysis.statistics.StatBuilder;
import com.lanrito.sqkb.component.core.domain.coupon.Coupon;
import com.lanrito.sqkb.component.core.domain.helper.CouponListUtils;
import com.lanrito.sqkb.component.core.domain.oper.Oper;
import com.lanrito.sqkb.component.core.domain.topic.Topic;
import com.lanrito.sqkb.component.core.router.PingbackPage;
import com.lanrito.sqkb.component.core.router.PingbackPageUtil;
import com.lanrito.sqkb.component.core.router.stid.StidParamsBuilder;

import java.util.HashMap;
import java.util.List;

/**
 * 品类关键字-优惠券列表
 */
public class CateKwCouponListFra extends CpHttpFrameXrvFragment implements ItemClickListener, CateKwCouponListLoader.ResultListener,
        CateKwSortBarView.SortListener, StatRecyclerViewNewAttacher.AttachCallback, CouponActionView.FootprintClickListener {

    /**
     * Load type passed to the loader and echoed back in its callbacks; only this type shows the
     * loading view and turns a failure into the page-level error state.
     */
    private final int refreshType = 1;
    /**
     * Load type used for sort and keyword reloads; with it the loading view is not shown and a
     * failure only raises a toast.
     */
    private final int loadMoreType = 2;

    //===============================================================================
    //View
    private CateKwSortBarView headerView;
    /**
     * The related-keyword view; its content view becomes the last header of cardAdapter, and its
     * item clicks go to onKeywordClick.
     */
    private CateKwCouponListView keywordAdapter;    //搜索关键字列表Adapter
    private CouponTopicDcCardAdapter cardAdapter;

    //===============================================================================
    //Model数据
    private String keyword;         //关键词
    private String cateIds;
    private String brandIds;
    private String cateTitle;       //品类名字
    private String aliasTitle;
    /**
     * UI sort value of the result now on screen; getSortType maps it for page requests and for the
     * stats of attached or clicked cards.
     */
    private int appliedSortType = 1;    //最终正在展示排序类型
    /**
     * UI sort value of the load in flight, set by loadSearchData and copied into appliedSortType
     * only when a result is applied, so a failed load leaves the shown sort unchanged.
     */
    private int pendingSortType = 1;    //待展示排序类型

    //===============================================================================
    //其他Model
    private CouponActionView bottomBar;
    private CateKwCouponListLoader presenter;
    private PingbackPage pingbackPage; // 其他统计状态
    private StatRecyclerViewNewAttacher statAttacher;
    private int searchModule = SearchModule.SEARCH_WORD_MODEL_CATE_LIST.value();

    /**
     * The bundle keys here must match the ones initData reads back; the page is stored as
     * Serializable and read with getArgumentSerializable.
     */
    public static CateKwCouponListFra newInstance(Context context, String keyword, String cateIds, String brandIds, String aliasTitle, PingbackPage pingbackPage) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("page", pingbackPage);
        bundle.putString("keyword", keyword);
        bundle.putString("cateIds", cateIds);
        bundle.putString("brandIds", brandIds);
        bundle.putString("alias_title", aliasTitle);
        return (CateKwCouponListFra) Fragment.instantiate(context, CateKwCouponListFra.class.getName(), bundle);
    }

    //===============================================================================

    @Override
    public void initTitleView() {
    }

    /**
     * The base class takes the coupon list of the first page as its items; other fields of the
     * result are not used on this path.
     */
    @Override
    public List convertResult(Object obj) {
        return getCouponList((CouponCateSearchResult) obj);
    }

    /**
     * headerView is assigned only in initContentView, so that method has to have run before
     * resetSelection is called here.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initFrameView();
        headerView.resetSelection();
    }

    /**
     * Any request still running is cancelled so it cannot call back into this fragment; the null
     * check covers a destroy that happens before initData created the loader.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        releasePresenter();
    }

    @Override
    public void initData() {
        keyword = getArgumentString("keyword");

        // cateTitle keeps this first keyword even after onKeywordClick replaces keyword, so stats
        // report the original term as cate_title.
        cateTitle = keyword;
        cateIds = getArgumentString("cateIds");
        brandIds = getArgumentString("brandIds");
        aliasTitle = getArgumentString("alias_title");

        // 初始化其他统计变量
        pingbackPage = PingbackPageUtil.resetFromPageWithStat((PingbackPage) getArgumentSerializable("page"), "cate_search", "cate_search");
        // getChannelOrZero later reads this channel for the channel_id extra of coupon stats.
        pingbackPage.setChannel(54309);
        setPingbackPage(pingbackPage);
        setPvEnabled(true);
        setBackEventEnabled(true);

        //初始化Presenter
        presenter = new CateKwCouponListLoader();
        presenter.setPingbackPage(pingbackPage);
        presenter.setResultListener(this);
    }

    @Override
    public void initContentView() {
        // Page size 20 reaches createPageRequest as its size argument.
        setPageSize(20);
        setEmptyIcon(R.mipmap.ic_page_tip_search_none);
        setEmptyText(R.string.tip_search_result_null);
        setPullRefreshEnabled(false);
        setLoadMoreEnabled(true);

        headerView = new CateKwSortBarView(getActivity());
        headerView.setSortListener(this);
        // The sort bar is added to the decor frame, not to the list, so it stays in place while
        // the grid scrolls.
        getExDecorView().addView(headerView.getContentView(), LayoutParamsUtils.createFrameMatchWidthParams());

        bottomBar = new CouponActionView(getActivity());
        bottomBar.setFootprintListener(this);
        FrameLayout.LayoutParams layoutParams = LayoutParamsUtils.createFrameMatchWidthParams();
        layoutParams.bottomMargin = DensityUtils.dpToPx(getContext(), 15.0F);
        layoutParams.gravity = Gravity.BOTTOM;
        // The footprint bar is added as a top view anchored to the bottom, 15dp above the edge;
        // onPageShow and onPageHide toggle it.
        getExDecorView().addTopView(bottomBar.getContentView(), layoutParams);

        keywordAdapter = new CateKwCouponListView(getActivity());
        // Called with a null result so the keyword header exists before the first response
        // arrives.
        keywordAdapter.showResult(null, true);
        keywordAdapter.setItemClickListener(new OnItemViewClickListener() {
            @Override
            public void onItemViewClick(int pos, View view) {
                onKeywordClick(pos);
            }
        });
        cardAdapter = new CouponTopicDcCardAdapter();
        cardAdapter.setPageSource(CateLevelCouponTopicDcCardGridDecoration.itemWidth);
        cardAdapter.addHeaderLast(keywordAdapter.getContentView());
        cardAdapter.setClickListener(this);

        // Offsets the grid by 29dp from the top of the frame that also holds the sort bar.
        getRecyclerView().setPadding(0, DensityUtils.dpToPx(getContext(), 29.0F), 0, 0);
        getRecyclerView().addItemDecoration(new CateLevelCouponTopicDcCardGridDecoration());
        //配置监控调用
        statAttacher = new StatRecyclerViewNewAttacher(getRecyclerView());
        statAttacher.setAttachCallback(this);
        // The attacher hears every child attach and reports it through onItemAttached, which sends
        // the view stats.
        getRecyclerView().addOnChildAttachStateChangeListener(statAttacher);
        //配置Grid-Layout管理器
        getRecyclerView().setLayoutManager(new GridLayoutManager(getContext(), 2));
        getRecyclerView().setAdapter(cardAdapter);
    }

    @Override
    public HttpRequestConfig createPageRequest(int page, int size) {
        String statJson = StidParamsBuilder.create(pingbackPage)
                .putExtend("search_word", keyword)
                .putExtend("alias_title", aliasTitle)
                .toJson();
        // The sort sent is appliedSortType mapped by getSortType, so the default of 1 puts sort 11
        // in the URL; page and size come from the base class.
        return new HttpRequestConfig(CouponCateSearchApi.buildSearchUrl(keyword, cateIds, brandIds, statJson, getSortType(appliedSortType), page, size), CouponCateSearchResult.class);
    }

    public void onPageHide() {
        bottomBar.hide();
    }

    public void onPageShow() {
        bottomBar.show();
    }

    @Override
    public void onRetry() {
        // With no network only a toast is shown and no request starts; otherwise a refresh runs
        // with the sort currently selected in the sort bar, not appliedSortType.
        if (NetworkUtils.isNetworkUnavailable(getContext())) {
            ToastUtils.showToast(getContext(), R.string.toast_network_none);
        } else {
            loadSearchData(refreshType, keyword, cateIds, brandIds, headerView.getSortType());
        }
    }

    //=========================================================================================
    //====================================== 数据加载及结果 begin ===============================

    @Override
    public void onLoading(int type) {
        // Loading callbacks that arrive after the fragment starts finishing are ignored.
        if (isFinishing()) return;
        if (type == refreshType) {
            showLoading();
        }
    }

    @Override
    public void onSuccess(int type, CouponCateSearchResult result) {
        // hideLoading runs whether or not the result has items, and the bottom bar is shown in
        // both branches; only the choice between content and empty view depends on applyResult.
        hideLoading();
        if (applyResult(type, result)) {
            onPageShow();
            showContent();
        } else {
            onPageShow();
            showEmptyView();
        }
    }

    @Override
    public void onFailed(int type, int errorCode, String errorMsg) {
        if (isFinishing()) return;

        // A failed refresh goes to the base class's two-argument onFailed; failures of sort and
        // keyword loads keep the current list and only show a toast.
        if (type == refreshType) {
            onFailed(errorCode, errorMsg);
        } else {
            ToastUtils.showToast(getContext(), R.string.toast_network_error_try);
        }
    }

    /**
     * 数据回调，数据绑定
     *
     * @param type   加载类型刷新，加载更多
     * @param result 回调结果
     * @return 是否有数据
     */
    private boolean applyResult(int type, CouponCateSearchResult result) {
        // Only now does the pending sort become the applied one, so later page requests and stats
        // use the sort of the data just shown.
        appliedSortType = pendingSortType;
        //显示搜索关键词，总是刷新
        keywordAdapter.showResult(result, true);
        // Paging stays on only while the result has a search list; an empty result both turns off
        // load-more and makes onSuccess show the empty view.
        setLoadMoreEnabled(result.hasSearchList());
        // The list is rebuilt from the whole result and then scrolled back to its first item,
        // since sort and keyword loads replace what was shown.
        invalidateContent(result);
        getRecyclerView().scrollToPosition(0);
        return result.hasSearchList();
    }

    @Override
    public void appendData(Object obj) {
        // Later pages fetched by the base class arrive here and are merged into the adapter's item
        // list.
        addCoupons((CouponCateSearchResult) obj);
    }

    /**
     * 添加列表数据
     */
    public void addCoupons(CouponCateSearchResult result) {
        if (result != null) {
            List listItems = cardAdapter.getItems();
            // Runs on the current items and the new page's coupons before anything is appended,
            // even when the new list is null; what counts as a duplicate and the role of 10 are
            // decided inside CouponListUtils.
            CouponListUtils.removeDuplicateCoupons(listItems, result.getCoupon_list(), 10);
            if (result.getCoupon_list() != null) {
                listItems.addAll(result.getCoupon_list());
                // The coupons are added in place to the adapter's own list, so a full
                // notifyDataSetChanged is needed to redraw.
                cardAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Returns the result's coupon list as is, which may be null; convertResult uses it as the
     * first page's items.
     */
    public List<?> getCouponList(CouponCateSearchResult result) {
        return result.getCoupon_list();
    }

    //======================================= 数据加载及结果 end ===============================
    //=====================================================================================

    //===============================================================================

    /**
     * Fragment生命周期
     */
    @Override
    public void onSupportShowToUserChanged(boolean showToUser, int flag) {
        // Each visibility change toggles the floating bar and tells the stat attacher whether
        // attached cards count as seen.
        super.onSupportShowToUserChanged(showToUser, flag);
        if (showToUser) {
            onPageShow();
        } else {
            onPageHide();
        }

        //监控代理
        if (statAttacher != null) {
            statAttacher.setUserVisible(showToUser);
            // Without onCreate lifecycle support, visible items are checked once by hand here so
            // cards already on screen are reported.
            if (showToUser && !isSupportOnCreateLifecycle()) {
                //不支持onCreate生命周期时需要主动触发一次
                statAttacher.checkVisibleItems();
            }
        }
    }

    //===============================================================================

    /**
     * 排序策略变化
     *
     * @param sortType
     * @param isSort   为true时按分页方式加载并上报排序点击
     */
    @Override
    public void onSortChanged(int sortType, boolean isSort) {
        // A true isSort loads with loadMoreType, which means no loading view and a toast on
        // failure, and it sends the sort click stat with the new sort; false uses refreshType and
        // sends no stat.
        if (isSort) {
            //加载更多
            loadSearchData(loadMoreType, keyword, cateIds, brandIds, sortType);
            statSortClick(pingbackPage, "sort", sortType);
        } else {
            //刷新
            loadSearchData(refreshType, keyword, cateIds, brandIds, sortType);
        }
    }

    /**
     * 关键词被点击执行搜索
     *
     * @param position
     */
    private void onKeywordClick(int position) {
        // keyword is replaced before the load, so later page requests and stats use the clicked
        // word; the sort stays appliedSortType.
        keyword = keywordAdapter.getWord(position);
        //搜索点击相关结果-搜索词只执行分页逻辑
        loadSearchData(loadMoreType, keyword, cateIds, brandIds, appliedSortType);
        //设置选中
        keywordAdapter.setSelectedPosition(position);

        // The module changes from the category-list value to the relation value once a related
        // word is picked.
        searchModule = SearchModule.SEARCH_MODULE_RELATION.value();

        //埋点
        StatBuilder.click().eventName("search_click")
                .sessionId(PingbackPageUtil.getSessionOrEmpty(pingbackPage))
                .baseInfo(StatUtil.getBaseInfoForModule(pingbackPage, "rel_word"))
                .putExtend("search_word", (Object) keyword)
                .putExtend("cate_ids", (Object) cateIds)
                .putExtend("brand_ids", (Object) brandIds)
                .putExtend("cate_title", (Object) cateTitle)
                .send();
    }

    //===============================================================================
    //adapter点击

    @Override
    public void onExRvItemViewClick(View view, int position) {
        // Positions whose item is null return early; items that are neither Coupon nor Topic, such
        // as Oper, open nothing.
        Object item = cardAdapter.getItem(position);
        if (item == null) return;

        if (item instanceof Coupon) {
            Coupon coupon = (Coupon) item;
            // Tapping a coupon opens its detail with a copy of the page tagged "list", then sends
            // the click pingback through statCouponShow.
            CouponNavigator.openCouponDetailAt(getActivity(), coupon, position, PingbackPageUtil.copyPageWithStatModel(pingbackPage, "list"));
            statCouponShow(pingbackPage, coupon, position, "list");
        } else if (item instanceof Topic) {
            Topic topic = (Topic) item;
            PageJumper.openTopic(getActivity(), topic, PingbackPageUtil.copyPageWithStatModel(pingbackPage, "list"));
            statTopicShow(pingbackPage, topic, position, "list");
        }
    }

    //===============================================================================
    //详情底部栏

    @Override
    public void onFootprintClick() {
        //打开cart，跳转到浏览足迹
        CpCartAct.startWithTab(getActivity(), 2, PingbackPageUtil.copyPageWithStatModel(pingbackPage, "footprint"));

        // The footprint click stat is sent after the cart screen is started, using the "history"
        // module.
        StatBuilder.click("common_click")
                .sessionId(PingbackPageUtil.getSessionOrEmpty(pingbackPage))
                .baseInfo(StatUtil.getBaseInfoForModule(pingbackPage, "history"))
                .desc("类目搜索浏览足迹")
                .send();
    }


    //===============================================================================

    @Override
    public void onItemAttached(int pos) {
        // Sends view stats for attached cards: coupons through statCouponClick, which builds a
        // view pingback, and Oper and Topic items through their view builders; other items send
        // nothing.
        Object item = cardAdapter.getItem(pos);
        if (item instanceof Coupon) {
            statCouponClick(pingbackPage, (Coupon) item, pos, "list");
        } else if (item instanceof Oper) {
            statOperClick(pingbackPage, (Oper) item, pos, "list");
        } else if (item instanceof Topic) {
            statTopicClick(pingbackPage, (Topic) item, pos, "list");
        }
    }

    //===============================================================================
    //请求加载数据

    /**
     * 加载搜索数据
     *
     * @param loadType 刷新、加载更多
     * @param keyword  关键词
     * @param sort     排序类型
     */
    private void loadSearchData(int loadType, String keyword, String cateIds, String brandIds, int sort) {
        // The requested sort is kept as pending until applyResult runs; null category and brand
        // ids are sent as empty strings, and the loader gets the mapped sort plus aliasTitle.
        pendingSortType = sort;
        presenter.load(loadType, keyword, StringUtils.nullToEmpty(cateIds), StringUtils.nullToEmpty(brandIds), getSortType(sort), aliasTitle);
    }

    //===============================================================================
    private void releasePresenter() {
        if (presenter != null) {
            presenter.cancel();
        }
    }

    //===============================================================================

    private void statCouponClick(PingbackPage page, Coupon coupon, int blockPos, String model) {
        // Builds a coupon view pingback, not a click, with channel_id from the page and the shared
        // stat params for the applied sort.
        CouponPingback.buildCouponView(page, coupon, blockPos, model)
                .putExtend("channel_id", Integer.valueOf(PingbackPageUtil.getChannelOrZero(page)))
                .extend(buildStatParams(appliedSortType))
                .send();
    }

    private void statCouponShow(PingbackPage page, Coupon coupon, int blockPos, String model) {
        // Builds the coupon click pingback that is sent when a coupon card is tapped.
        CouponPingback.buildCouponClick(page, coupon, blockPos, model)
                .putExtend("channel_id", Integer.valueOf(PingbackPageUtil.getChannelOrZero(page)))
                .extend(buildStatParams(appliedSortType))
                .send();
    }

    private void statOperClick(PingbackPage page, Oper oper, int blockPos, String model) {
        OperPingback.buildOperViewAt(page, oper, blockPos, model)
                .extend(buildStatParams(appliedSortType))
                .send();
    }

    private void statTopicClick(PingbackPage page, Topic topic, int blockPos, String model) {
        // Builds a topic view pingback, used when a topic card is attached.
        TopicPingback.onTopicView(page, topic, blockPos, model)
                .extend(buildStatParams(appliedSortType))
                .send();
    }

    private void statTopicShow(PingbackPage page, Topic topic, int blockPos, String model) {
        // Builds the topic click pingback that is sent when a topic card is tapped.
        TopicPingback.onTopicClick(page, topic, blockPos, model)
                .extend(buildStatParams(appliedSortType))
                .send();
    }

    private void statSortClick(PingbackPage page, String model, int sort) {
        // Unlike the card stats, this uses the sort passed in, which is the newly chosen sort and
        // not yet the applied one.
        StatBuilder.click("coupon_sort")
                .sessionId(PingbackPageUtil.getSessionOrEmpty(page))
                .baseInfo(StatUtil.getBaseInfoForModule(page, model))
                .extend(buildStatParams(sort))
                .send();
    }

    private HashMap<String, Object> buildStatParams(int sortType) {
        // A new map is built on each call from the current keyword and ids, with the sort mapped
        // by getSortType; for example, 3 gives sort_type 1.
        HashMap<String, Object> map = new HashMap<>();
        map.put("cate_ids", cateIds);
        map.put("brand_ids", brandIds);
        map.put("cate_title", cateTitle);
        map.put("sort_type", getSortType(sortType));
        map.put("search_word", keyword);
        return map;
    }

    private int getSortType(int sortType) {
        int finalSort;
        // Maps the sort bar's value to the request's sort code: 2 gives 6, 3 gives 1, and 1 or any
        // other value gives 11.
        switch (sortType) {
            case 2:
                finalSort = 6;
                break;
            case 3:
                finalSort = 1;
                break;
            case 1:
            default:
                finalSort = 11;
                break;
        }
        return finalSort;
    }
}
