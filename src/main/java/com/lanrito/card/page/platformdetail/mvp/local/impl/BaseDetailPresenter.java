/*
 * Builds the individual module fetches for the detail page. Each build method reads the current
 * coupon detail and pingback page from the shared DetailLocalState, wraps one FetchTask in an
 * Observable through a single RxFetcher, and returns it for a subclass's loadModules to collect.
 * Subclasses decide which builders run and in what order. Four builders return null instead of an
 * Observable, when the coupon detail or its coupon info is absent or when no text is needed, so a
 * collecting caller must be ready for null results.
 */
package com.lanrito.card.page.platformdetail.mvp.local.impl;

import com.lanrito.card.page.platformdetail.descpic.DescPicLoader;
import com.lanrito.card.page.platformdetail.mvp.local.DetailLocalState;
import com.lanrito.card.page.platformdetail.mvp.local.DetailModuleSource;
import com.lanrito.card.page.product.module.fetch.FetchTextLoader;
import com.lanrito.card.page.product.common.ProductDetailParams;
import com.lanrito.card.page.product.model.detail.CouponHighlightListModel;
import com.lanrito.card.page.product.model.detail.CouponHighlightModel;
import com.lanrito.card.page.product.model.detail.CouponRecommendTask;
import com.lanrito.card.page.product.model.detail.DetailTextTask;
import com.lanrito.card.page.product.model.detail.DetailWebTask;
import com.lanrito.card.page.product.model.detail.ModuleKeyModel;
import com.lanrito.card.page.product.model.detail.OperModel;
import com.lanrito.card.page.product.model.detail.OperateElementsTask;
import com.lanrito.card.page.product.model.detail.SearchEntryModel;
import com.lanrito.card.page.product.model.detail.SearchGuideWordTask;
import com.lanrito.card.page.product.model.detail.SeckillCouponTask;
import com.lanrito.card.page.product.model.detail.SimilarRecommendTask;
import com.lanrito.card.page.shop.bean.CouponDetail;
import com.lanrito.card.refactor.common.base.fetch.FetchTask;
import com.lanrito.card.refactor.common.base.fetch.RxFetcher;
import com.lanrito.card.refactor.common.rx.RxTransformers;
import com.lanrito.sqkb.component.core.router.PingbackPage;
import com.lanrito.sqkb.component.core.router.PingbackPageUtil;
import com.lanrito.sqkb.component.core.router.stid.StidParamsBuilder;

import io.reactivex.Observable;

import java.util.concurrent.TimeUnit;

/**
 * @description: 该类是基础类，提供常用的fetchTask组合
 */
public abstract class BaseDetailPresenter implements DetailModuleSource {

    /**
     * Snapshot of the state's coupon detail taken in the constructor. The build methods call
     * localState.getCouponDetail() afresh instead, so they see a replaced detail while this field
     * and isPlatformOne/isPlatformTwo do not.
     */
    protected CouponDetail couponDetail;
    /**
     * Consulted first by isPlatformOne and isPlatformTwo; while it is null the platform comes from
     * couponDetail.
     */
    protected ProductDetailParams productParams;
    private final DetailLocalState localState;
    /**
     * One fetcher shared by every build method, so all tasks from one source go through the same
     * RxFetcher instance.
     */
    private final RxFetcher<FetchTask> composer;

    public BaseDetailPresenter(DetailLocalState localState) {
        this.localState = localState;
        this.composer = new RxFetcher<>();
        this.couponDetail = localState.getCouponDetail();
    }

    public boolean isPlatformOne() {
        return resolvePlatformId(couponDetail, productParams) == 1;
    }

    public boolean isPlatformTwo() {
        return resolvePlatformId(couponDetail, productParams) == 2;
    }
    /**
     * @description: 平台id 优先从详情页参数中获取 没有参数再从优惠券模型中拿 都没有时默认为1
     */
    public int resolvePlatformId(CouponDetail couponDetail ,ProductDetailParams productParams){
        // When params are present, the carried coupon's platform wins even if couponDetail says
        // otherwise. With params null and a detail whose platform is 2 the result is 2; with both
        // null it is 1.
        if (productParams != null) {
            return productParams.getCarryCoupon().getPlatformId();
        }
        return couponDetail != null ? couponDetail.getPlatformId() : 1;
    }

    /**
     * 加载相似推荐
     */
    public Observable<FetchTask> buildSimilarRecommend() {
        // Business "rec" and cur_module "similar_rec" end up in the stid JSON passed as the task's
        // last argument.
        PingbackPage copyPage = PingbackPageUtil.copyPage(localState.getPingbackPage());
        copyPage.setBusiness("rec");
        StidParamsBuilder stidParamsBuilder = StidParamsBuilder.of(copyPage);
        stidParamsBuilder.putExtend("cur_module", "similar_rec");
        // Requires a non-null coupon detail with non-null coupon info, because there is no
        // isDetailMissing check here and both are dereferenced directly. cateId3 and cateId4 are
        // passed as strings via String.valueOf.
        return composer.fetch(new SimilarRecommendTask(
                localState.getCouponDetail().getCouponIdStr(),
                localState.getCouponDetail().getItemId(),
                localState.getCouponDetail().getTitle(),
                String.valueOf(localState.getCouponDetail().getCouponInfo().getCateId3()),
                String.valueOf(localState.getCouponDetail().getCouponInfo().getCateId4()),
                localState.getCouponDetail().getPlatformId(),
                false, stidParamsBuilder.toJson()));
    }
    /**
     * 加载搜索词
     */
    public Observable<FetchTask> buildDetailInfo() {
        return composer.fetch(new SearchGuideWordTask(localState.getCouponDetail()));
    }

    /**
     * 图文详情
     */
    @Override
    public Observable<FetchTask> loadBaseObservable(){
        // The base module stays outside loadModules; callers obtain it separately through the
        // DetailModuleSource interface.
        return composer.fetch(new DetailWebTask(localState.getCouponDetail()));
    }
    /**
     * 加载优惠卷对比
     */
    public Observable<FetchTask> buildCouponCompare() {
        // Pairs the CouponHighlightModel task with a DescPicLoader bound to the current coupon
        // detail. Every subclass's loadModules includes this fetch.
        return composer.fetchWithCallback(new CouponHighlightModel(), new DescPicLoader().setCouponDetail(localState.getCouponDetail()));
    }

    /**
     * 中间模块配置加载
     *
     * @param moduleKey 模块Key
     */
    public Observable<FetchTask> buildModuleByKey(String moduleKey) {
        // The platform id here comes straight from the state's coupon detail, not from
        // resolvePlatformId, so detail params have no effect on it.
        return composer.fetch(new ModuleKeyModel(localState.getCouponDetail().getPlatformId(), moduleKey));
    }

    /**
     * @description: 运营坑位模块加载
     */
    public Observable<FetchTask> buildOperModule(String operKey) {
        return composer.fetch(new OperModel(operKey));
    }

    /**
     * 加载比价搜索入口
     */
    public Observable<FetchTask> buildSearchEntry() {
        return composer.fetch(new SearchEntryModel(
                localState.getCouponDetail().getTitle(), localState.getCouponDetail().getItemId(),
                String.valueOf(localState.getCouponDetail().getPlatformId()), localState.getCouponDetail().getCouponInfo().getFinalPrice(),
                StidParamsBuilder.create(PingbackPageUtil.copyPage(localState.getPingbackPage())
                                .setCurPage("search"))
                        .putExtend("from_page", localState.getPingbackPage().getStatFromPage())
                        .putExtend("entrance", "coupon_compare").toJson()));

    }

    /**
     * @description: 提供一个接口供用于插入自定义item
     */
    public Observable<FetchTask> wrapItem(FetchTask item) {
        // Lets a subclass push a task built elsewhere, such as CompareDetailSource's bubble task,
        // through the same fetcher.
        return composer.fetch(item);
    }
    /**
     * 文案为空时请求文案，5秒超时
     */
    public Observable<FetchTask> buildFetchText() {
        // Returns null when the detail already has text, so no request and no timeout are set up.
        // With empty text it builds a DetailTextTask for the item id, gives a FetchTextLoader the
        // task, detail and page, and applies a 5-second timeout tagged with DetailTextTask.class.
        if (localState.getCouponDetail().isEmptyFetchText()) {
            DetailTextTask detailTextTask = new DetailTextTask(localState.getCouponDetail().getItemId());
            return composer.fetchWithCallback(detailTextTask, new FetchTextLoader(detailTextTask,
                            localState.getCouponDetail(), localState.getPingbackPage()))
                    .compose(RxTransformers.timeoutTransformer(5L, TimeUnit.SECONDS, DetailTextTask.class));
        }
        return null;
    }

    /**
     * 加载秒杀商品优惠券
     */
    public Observable<FetchTask> buildCouponEntry() {
        // Returns null when the detail or its coupon info is missing; the task receives localState
        // itself as well as the detail.
        if (isDetailMissing()) {
            return null;
        }
        CouponDetail couponDetail = localState.getCouponDetail();
        return composer.fetch(new SeckillCouponTask(couponDetail, localState));
    }
    /**
     * 加载优惠券高亮信息
     */
    public Observable<FetchTask> buildCouponHighlight() {
        // Uses the same guard as buildCouponEntry; the highlight model also receives the state.
        if (isDetailMissing()) {
            return null;
        }
        CouponDetail couponDetail = localState.getCouponDetail();
        return composer.fetch(new CouponHighlightListModel(couponDetail, localState));
    }


    /**
     * 浏览相关推荐
     */
    public Observable<FetchTask> buildRelatedRecommend() {

        if (isDetailMissing()) {
            return null;
        }
        // Uses the same stid setup as buildSimilarRecommend but tags cur_module "related_rec".
        // After the guard, it passes the full detail as the task's last argument.
        PingbackPage copyPage = PingbackPageUtil.copyPage(localState.getPingbackPage());
        copyPage.setBusiness("rec");
        StidParamsBuilder stidParamsBuilder = StidParamsBuilder.of(copyPage);
        stidParamsBuilder.putExtend("cur_module", "related_rec");

        return composer.fetch(
                new CouponRecommendTask(
                        localState.getCouponDetail().getCouponIdStr(),
                        localState.getCouponDetail().getItemId(),
                        localState.getCouponDetail().getTitle(),
                        String.valueOf(localState.getCouponDetail().getCouponInfo().getCateId3()),
                        String.valueOf(localState.getCouponDetail().getCouponInfo().getCateId4()),
                        stidParamsBuilder.toJson(), localState.getCouponDetail())
        );
    }

    /**
     * True when either the detail or its coupon info is null, the two objects the guarded builders
     * dereference.
     */
    private boolean isDetailMissing() {
        return localState.getCouponDetail() == null || localState.getCouponDetail().getCouponInfo() == null;
    }

    /**
     * 按模块Key加载运营元素模块
     * @param moduleKey 模块Key
     */
    public Observable<FetchTask> buildRecommendModule(String moduleKey) {
        // Unlike buildModuleByKey, no platform id goes with the key.
        return composer.fetch(new OperateElementsTask(moduleKey));
    }
}
