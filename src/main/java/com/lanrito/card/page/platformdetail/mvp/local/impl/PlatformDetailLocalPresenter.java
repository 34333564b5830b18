/*
 * Drives the platform coupon detail page in two stages. When the first fetch completes, it builds
 * and shows the modules it can make from the coupon detail held by the view. It then zips the
 * module requests from the data source and appends the modules built from their combined results.
 * Each zipped result is routed by its task type into a field, or edits the coupon detail in place,
 * and those fields feed the second item build. A separate base request shows the web result and
 * logs the login state, and both subscriptions hand their Disposable to one shared composite.
 */
package com.lanrito.card.page.platformdetail.mvp.local.impl;

import android.os.SystemClock;

import com.ex.sdk.util.ArrayUtils;
import com.ex.sdk.util.ListUtils;
import com.lanrito.card.background.alilogin.AliAuthHelper;
import com.lanrito.card.bu.coupon.bean.SeckillCouponHolder;
import com.lanrito.card.page.coupon.detail.bean.BuyUsers;
import com.lanrito.card.page.coupon.detail.bean.CouponRelationResult;
import com.lanrito.card.page.hseckill.bean.HSeckillRushToBuyResult;
import com.lanrito.card.page.platformdetail.model.PlatformDetailModel;
import com.lanrito.card.page.platformdetail.mvp.entry.PlatformDetailView;
import com.lanrito.card.page.platformdetail.mvp.local.DetailLocalState;
import com.lanrito.card.page.platformdetail.mvp.local.DetailModuleSource;
import com.lanrito.card.page.platformdetail.mvp.local.DetailView;
import com.lanrito.card.page.platformdetail.mvp.presenter.PlatformPresenter;
import com.lanrito.card.page.platformdetail.mvp.strategy.DetailViewFactory;
import com.lanrito.card.page.product.bean.ActivityType27Oper;
import com.lanrito.card.page.product.bean.DetailWebResult;
import com.lanrito.card.page.product.bean.SearchEntrySearchWord;
import com.lanrito.card.page.product.common.ProductDetailParams;
import com.lanrito.card.page.product.model.coupon.CouponInfoText;
import com.lanrito.card.page.product.model.detail.CouponBubbleTask;
import com.lanrito.card.page.product.model.detail.CouponHighlightListModel;
import com.lanrito.card.page.product.model.detail.CouponHighlightModel;
import com.lanrito.card.page.product.model.detail.CouponRecommendTask;
import com.lanrito.card.page.product.model.detail.ModuleKeyModel;
import com.lanrito.card.page.product.model.detail.OperModel;
import com.lanrito.card.page.product.model.detail.OperateElementsTask;
import com.lanrito.card.page.product.model.detail.SearchEntryModel;
import com.lanrito.card.page.product.model.detail.SearchGuideWordTask;
import com.lanrito.card.page.product.model.detail.SeckillCouponTask;
import com.lanrito.card.page.product.model.detail.SimilarRecommendTask;
import com.lanrito.card.page.product.model.bean.ParityResult;
import com.lanrito.card.page.search.coupondetail.bean.SuperDescPic;
import com.lanrito.card.page.shop.bean.CouponDetail;
import com.lanrito.card.page.shop.bean.CouponDetailMiddleOper;
import com.lanrito.card.page.shop.bean.CouponDetailOper;
import com.lanrito.card.refactor.common.base.fetch.FetchTask;
import com.lanrito.card.refactor.common.model.RemoteFetchErrorException;
import com.lanrito.card.refactor.search.base.observer.BaseViewObserver;
import com.lanrito.card.refactor.search.helper.TypeConverter;
import com.lanrito.card.stat.pingback.CouponPingback;
import com.lanrito.sqkb.component.core.analysis.StatUtil;
import com.lanrito.sqkb.component.core.analysis.statistics.StatBuilder;
import com.lanrito.sqkb.component.core.domain.coupon.Coupon;
import com.lanrito.sqkb.component.core.domain.coupon.CouponInfo;
import com.lanrito.sqkb.component.core.router.PingbackPage;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

/**
 * 优惠券详情-平台页-本地处理类
 */
public class PlatformDetailLocalPresenter implements DetailLocalState {
    /**
     * Detail model read from the entry; in this class it is used only to create the data source.
     */
    private PlatformPresenter model;
    private final DetailView view;
    private PlatformDetailView entry;
    /**
     * Source of both the base request and the module requests, created with this presenter passed
     * in.
     */
    private final DetailModuleSource dataSource;
    /**
     * Collects the Disposable of each subscription, so that refreshFromServer can cancel the base
     * and module loads together.
     */
    private final CompositeDisposable disposables;

    /**
     * Similar-recommendation result from SimilarRecommendTask; kept apart from couponRelation,
     * which comes from CouponRecommendTask.
     */
    private CouponRelationResult relationResult;
    private CouponDetailOper detailOper;
    private CouponDetailMiddleOper middleOper;
    private ParityResult parityResult;
    /**
     * Set from SearchGuideWordTask during the zip and passed to the view afterwards, even when
     * still null.
     */
    private SearchEntrySearchWord searchWord;
    private CouponRelationResult couponRelation;
    private BuyUsers buyUsers;
    /**
     * Holds the current (type 1) and next (type 2) seckill results; created lazily the first time
     * a list of at least three coupons arrives, and stays null otherwise.
     */
    private SeckillCouponHolder couponDetailBean;
    //相关推荐结果的判断结果，由isFetchRequired返回
    private boolean hasRelation;

    //异步加载计时
    private long startTime;

    /**
     * entry must be assigned before model is read from it, and model before the data source is
     * built. detailEntry is dereferenced at once, so it cannot be null.
     */
    public PlatformDetailLocalPresenter(DetailView view, PlatformDetailView detailEntry) {
        this.entry = detailEntry;
        this.model = entry.getDetailModel();
        this.view = view;
        dataSource = DetailSourceFactory.create(model, this);
        disposables = new CompositeDisposable();
    }

    @Override
    public void refreshFromServer() {
        // Once disposed, an RxJava CompositeDisposable disposes any Disposable added to it later
        // right away.
        if (!disposables.isDisposed()) {
            disposables.dispose();
        }
    }

    @Override
    public boolean isFetchRequired() {
        // Stays false until a CouponRecommendTask result has been handled and its relation judged
        // to contain related coupons.
        return hasRelation;
    }

    @Override
    public void onFetchCompleted() {
        CouponDetail bean = view.getCouponDetail();
        // Without a coupon detail carrying coupon info, no module can be built, so the view is
        // asked to retry and no async load starts.
        if (bean == null || bean.getCouponInfo() == null) {
            view.onRetry();
            return;
        }

        PlatformDetailView localEntry = this.entry;
        // With no params, the source type and activity type passed to the model both fall back to
        // 0.
        final ProductDetailParams params = localEntry != null ? localEntry.getDetailParams() : null;
        List<Object> items = DetailViewFactory.create(params).buildItems(
                PlatformDetailModel.create(params, bean, view.getPingbackPage(), true,
                        params != null ? params.getSourceType() : 0,
                        params != null ? params.getCarryCoupon().getActivityType() : 0));

        // The info strip and the first modules are shown before the async load starts, so
        // appendModules later adds to an existing list.
        bindCouponInfo(bean);

        view.showModules(items, bean);

        loadDetailAsync();
    }

    @Override
    public SearchEntrySearchWord getSearchWord() {
        return searchWord;
    }

    @Override
    public void resetState() {
        // Loads the base data and shows it as a DetailWebResult on the main thread, whatever the
        // emitting thread was.
        dataSource.loadBaseObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseViewObserver<FetchTask>() {
                    @Override
                    public void handleSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void handleData(FetchTask fetchTask) {

                        if (fetchTask != null) {
                            DetailWebResult webResult = TypeConverter.cast(fetchTask.takeData(), DetailWebResult.class);
                            view.showWebResult(webResult);
                        }
                    }
                });

        CouponDetail couponDetail = view.getCouponDetail();
        if (null != couponDetail) {
            // Monitor event recording the login state as 1 or 0 flags (cached user id, logged-in
            // state) together with the platform and item of the current coupon.
            StatBuilder.monitor().eventName("mpdAuthStatus")
                    .putExtend("bc_cache", AliAuthHelper.hasCachedUserId() ? 1 : 0)
                    .putExtend("bc", AliAuthHelper.isAlibcLoggedIn() ? 1 : 0)
                    .putExtend("pl", couponDetail.getPlatformId())
                    .putExtend("item_id", (Object) couponDetail.getItemId())
                    .send();
        }
    }

    /**
     * 异步加载详情数据
     */
    private void loadDetailAsync() {
        startTime = SystemClock.elapsedRealtime();
        // Unlike onFetchCompleted, which reads the view, the coupon detail here comes from the
        // entry.
        CouponDetail bean = this.entry != null ? this.entry.getCouponDetail() : null;
        PlatformDetailView currentEntry = this.entry;
        final ProductDetailParams params = currentEntry != null ? currentEntry.getDetailParams() : null;
        // Observable.zip combines the module sources into one Object array holding one element per
        // source. buildResultList runs on the thread where the sources emit, and only the
        // resulting list is moved to the main thread.
        Observable.zip(dataSource.loadModules(bean, params),
                objects -> buildResultList(params, objects))
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseViewObserver<List<Object>>() {
            @Override
            public void handleSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void handleData(List<Object> list) {
                // buyUsers and searchWord read below were filled by buildResultList just before
                // this list was delivered.
                view.appendModules(list, getCouponDetail());

                if (buyUsers != null) {
                    view.showBuyUsers(buyUsers);
                }

                view.showSearchWord(searchWord);

                // startTime is reused to hold the elapsed time: a start at 10000 ms and a finish
                // at 10350 ms report 350.
                startTime = SystemClock.elapsedRealtime() - startTime;
                reportAsyncTask(view.getCouponDetail(), startTime);
            }
        });
    }

    /**
     * Stores every result in its field first, then builds items from all fields at once. Fields
     * keep their values from earlier loads when a later load does not return that task.
     */
    private List<Object> buildResultList(final ProductDetailParams params, final Object[] objects) throws Exception {
        if (!ArrayUtils.isEmpty(objects)) {
            for (Object object : objects) {
                if (object instanceof FetchTask) {
                    // Only array elements that are FetchTask instances are handled; an error
                    // element must also be a FetchTask to reach this branch.
                    if (object instanceof RemoteFetchErrorException) {
                        handleFetchError((RemoteFetchErrorException) object);
                    } else {
                        dispatchResult((FetchTask) object);
                    }
                }
            }
        } else {
            // An empty result array yields an empty list, so the view appends nothing, yet the
            // timing is still reported.
            return new ArrayList<>();
        }
        // This build passes the stored relation, operation and parity results, attaches the
        // seckill holder and middle operation, and leaves the unused model slots null.
        return DetailViewFactory.create(params).buildItems(
                PlatformDetailModel.create(params, view.getCouponDetail(),
                        couponRelation, relationResult, null, null,
                        null, null, detailOper, parityResult, null,
                        view.getPingbackPage(),
                        true, false, true,
                        params != null ? params.getSourceType() : 0,
                        params != null ? params.getCarryCoupon().getActivityType() : 0)
                        .setCarryCoupon(couponDetailBean).setCouponDetailMiddleOper(middleOper));
    }

    private void handleFetchError(RemoteFetchErrorException task) {
    }

    /**
     * 异步任务耗时上报
     */
    private void reportAsyncTask(CouponDetail bean, long time) {
        // Nothing is reported without coupon info, since the object info is built from it.
        if (bean == null || bean.getCouponInfo() == null) {
            return;
        }
        StatBuilder.monitor().eventName("product_detail_async_task")
                .baseInfo(StatUtil.getBaseInfo(view.getPingbackPage()))
                .objectInfo(CouponPingback.couponToMap(bean.getCouponInfo()))
                .putExtend("time", time)
                .send();
    }

    /**
     * 处理不同类型Model的取值
     */
    private void dispatchResult(FetchTask fetchTask) {
        // Task types in this first chain are exclusive, so only the first matching branch runs.
        if (fetchTask instanceof CouponBubbleTask) {
            handleBuyUsers(fetchTask);
        } else if (fetchTask instanceof SimilarRecommendTask) {
            handleRelationResult(fetchTask);
        } else if (fetchTask instanceof OperateElementsTask) {
            handleDetailOper(fetchTask);
        } else if (fetchTask instanceof CouponHighlightModel) {
            handleDescPic(fetchTask);
        } else if (fetchTask instanceof SearchEntryModel) {
            handleParityResult(fetchTask);
        } else if (fetchTask instanceof ModuleKeyModel) {
            ActivityType27Oper activityType27Oper =
                    TypeConverter.cast(fetchTask.takeData(), ActivityType27Oper.class);
            CouponDetail couponDetail = view.getCouponDetail();
            if (couponDetail != null && activityType27Oper != null) {
                // Only the first operation of the module-key result is stored on the coupon
                // detail.
                couponDetail.setOper(ListUtils.get(activityType27Oper.getOpers(), 0));
            }
        } else if (fetchTask instanceof CouponRecommendTask) {
            handleCouponRelation(fetchTask);
        } else if (fetchTask instanceof SeckillCouponTask || fetchTask instanceof
                CouponHighlightListModel) {
            HSeckillRushToBuyResult data
                    = TypeConverter.cast(fetchTask.takeData(), HSeckillRushToBuyResult.class);

            if (data != null) {
                List<Coupon> list = data.getCouponList();
                // Fewer than three coupons are ignored. Eight coupons keep positions 0 to 5, and
                // four coupons keep positions 0 to 3.
                if (!ListUtils.isEmpty(list) && ListUtils.size(list) >= 3) {
                    if (couponDetailBean == null) {
                        couponDetailBean = new SeckillCouponHolder();
                    }
                    List<Coupon> temp = new ArrayList<>();
                    int length = Math.min(ListUtils.size(list), 6);
                    for (int i = 0; i < length; i++) {
                        Coupon item = list.get(i);
                        // Each kept coupon records its index in the trimmed list.
                        item.setLocalModelPos(i);
                        temp.add(item);
                    }
                    data.setCouponList(temp);
                    data.setEvent(data.getEvent());
                    data.setDesc(data.getDesc());
                    data.setMsg(data.getMsg());
                    // Types other than 1 and 2 leave the holder unchanged, even when it was just
                    // created.
                    int type = data.getType();
                    if (1 == type) {
                        couponDetailBean.setCurrentResult(data);
                    } else if (2 == type) {
                        couponDetailBean.setNextResult(data);
                    }
                }
            }
        }
        // Checked separately from the chain above, so these types are handled even if an earlier
        // branch also matched.
        if (fetchTask instanceof SearchGuideWordTask) {
            handleSearchWord(fetchTask);
        } else if (fetchTask instanceof OperModel) {
            handleMiddleOper(fetchTask);
        }
    }

    /**
     * 处理中间运营位
     */
    private void handleMiddleOper(FetchTask fetchTask) {
        if (fetchTask == null) {
            return;
        }
        middleOper = TypeConverter.cast(fetchTask.takeData(), CouponDetailMiddleOper.class);
    }

    /**
     * 处理购买用户数据
     */
    private void handleBuyUsers(FetchTask fetchTask) {
        if (fetchTask == null) {
            return;
        }
        buyUsers = TypeConverter.cast(fetchTask.takeData(), BuyUsers.class);
    }

    /**
     * 处理数据结果
     */
    private void handleRelationResult(FetchTask fetchTask) {
        if (fetchTask == null) {
            return;
        }
        relationResult = TypeConverter.cast(fetchTask.takeData(), CouponRelationResult.class);
    }

    /**
     * 运营位数据
     */
    private void handleDetailOper(FetchTask fetchTask) {
        if (fetchTask == null) {
            return;
        }
        detailOper = TypeConverter.cast(fetchTask.takeData(), CouponDetailOper.class);
    }

    /**
     * 描述图片，详情未带描述图时补上
     */
    private void handleDescPic(FetchTask fetchTask) {
        if (fetchTask == null) {
            return;
        }
        SuperDescPic mSuperDescPic = TypeConverter.cast(fetchTask.takeData(), SuperDescPic.class);
        CouponDetail bean = this.view.getCouponDetail();
        // The fetched pictures are used only when the result has at least one picture and the
        // coupon has info.
        if (null != mSuperDescPic && !ListUtils.isEmpty(mSuperDescPic.getDesc_pic()) && null !=
                bean.getCouponInfo()) {
            // Pictures already on the coupon are never replaced; the fetched ones only fill an
            // empty list.
            if (ListUtils.isEmpty(bean.getCouponInfo().getDesc_pics())) {
                bean.getCouponInfo().setDesc_pics(mSuperDescPic.getDesc_pic());
            }
        }
    }

    /**
     * 此处存放比价数据
     */
    private void handleParityResult(FetchTask fetchTask) {
        if (fetchTask == null) {
            return;
        }
        parityResult = TypeConverter.cast(fetchTask.takeData(), ParityResult.class);
    }

    /**
     * 此处存放搜索入口词数据
     */
    private void handleSearchWord(FetchTask fetchTask) {
        if (fetchTask == null) {
            return;
        }
        searchWord = TypeConverter.cast(fetchTask.takeData(), SearchEntrySearchWord.class);
    }

    private void handleCouponRelation(FetchTask fetchTask) {
        if (fetchTask == null) return;
        couponRelation = TypeConverter.cast(fetchTask.takeData(), CouponRelationResult.class);
        // This is the only place hasRelation is set, so isFetchRequired follows the latest coupon
        // recommendation result.
        hasRelation = DetailViewFactory.hasRelatedCoupons(couponRelation);
    }

    /**
     * 展示简单信息
     */
    private void bindCouponInfo(CouponDetail bean) {
        if (bean.getCouponInfo() != null) {
            CouponInfo info = bean.getCouponInfo();
            // The fp URL comes from the view's detail params, not from the entry's params used
            // elsewhere.
            String fpUrl = view.getDetailParams().getFpUrl();
            view.showShopItems(new CouponInfoText().setCouponInfo(info).setText(fpUrl));
        }
    }

    @Override
    public CouponDetail getCouponDetail() {
        // Delegates to the view, so callers see the same coupon detail object that the handlers
        // above edit in place.
        return view.getCouponDetail();
    }

    @Override
    public PingbackPage getPingbackPage() {
        return view.getPingbackPage();
    }

}
