/*
 * Presenter for the user center screen. When the screen becomes visible it combines three
 * repository fetches (top operations, a page of recommended coupons and the finance area) into one
 * page model and pushes it to the fragment. loadCouponList later appends further coupon pages.
 * couponPage and couponIndex are counters shared by both paths; they advance only when a coupon
 * page has items, and reload resets them. attach listens for FlowEvent bus events, and detach
 * disposes every subscription held in the one CompositeDisposable and cancels the repository.
 */
package com.lanrito.card.refactor.user.usercenter;

import com.ex.sdk.util.CollectionUtils;
import com.lanrito.card.R;
import com.lanrito.card.bu.coupon.bean.CouponListResult;
import com.lanrito.card.bu.event.FlowEvent;
import com.lanrito.card.refactor.common.mvp.Contract;
import com.lanrito.card.refactor.common.mvp.ListContract;
import com.lanrito.card.refactor.common.base.fetch.FetchTask;
import com.lanrito.card.refactor.common.rxbus.LifecycleAwareObserver;
import com.lanrito.card.refactor.common.rxbus.RxBus;
import com.lanrito.card.refactor.search.base.observer.BaseViewObserver;
import com.lanrito.card.refactor.search.common.configuration.ui.UIFrom;
import com.lanrito.card.refactor.search.helper.TypeConverter;
import com.lanrito.card.refactor.user.data.MineDataRepository;
import com.lanrito.card.refactor.user.model.bean.OtherFunctionOper;
import com.lanrito.card.refactor.user.model.bean.UserCenterAllOperation;
import com.lanrito.card.refactor.user.model.bean.UserCenterFinanceAreaInfo;
import com.lanrito.card.refactor.user.model.ui.UserCenterCouponRecommendTitle;
import com.lanrito.card.refactor.user.model.ui.UserCenterItemData;
import com.lanrito.card.refactor.user.model.ui.UserCenterMark;
import com.lanrito.card.refactor.user.model.ui.UserCenterMarkItem;
import com.lanrito.card.refactor.user.model.ui.UserCenterOtherFunctionArea;
import com.lanrito.card.refactor.user.presenter.UserCenterService;
import com.lanrito.card.refactor.user.viewer.UserCenterFragment;
import com.lanrito.sqkb.component.core.domain.coupon.Coupon;
import com.lanrito.sqkb.component.core.domain.oper.Oper;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * Description: 个人中心 - P层
 */
public class UserCenterPresenter implements ListContract.Presenter {
    /*==============================================================================
                   >>>>>>  I.  field  <<<<<<
    ==============================================================================*/
    /**
     * 个人中心 - 延迟创建的服务类
     */
    private UserCenterService model;

    /**
     * 猜你喜欢请求的页数
     */
    private int couponPage;

    /**
     * 猜你喜欢商品的位置序号
     */
    private int couponIndex;

    /**
     * 个人中心 - UI层
     */
    private final UserCenterFragment fragment;

    /**
     * 持有data的管理类
     */
    private final MineDataRepository repository;

    /**
     * RxJava的管理类
     */
    private final CompositeDisposable disposables;

    /*==============================================================================
                   >>>>>>  II.  construct method  <<<<<<
    ==============================================================================*/
    /**
     * Description: 构造器
     */
    public UserCenterPresenter(UserCenterFragment fragment) {
        // Registering with the fragment before the repository exists lets the fragment hold its
        // presenter from construction on; the repository also receives this presenter.
        this.fragment = fragment;
        this.fragment.setPresenter(this);
        this.repository = createRepository();
        this.disposables = new CompositeDisposable();
    }

    /*==============================================================================
                   >>>>>>  III.  Inherit method  <<<<<<
    ==============================================================================*/
    public void onUserVisible(boolean isVisible, UIFrom from) {
        // Hide events are ignored; only becoming visible triggers loading.
        if (!isVisible) {
            return;
        }
        // On first creation the current counters, still 0, are used directly and a loading state
        // is shown. Any later visibility resets the counters through reload.
        if (from == UIFrom.SUPPORT_SHOW_TO_USER_CREATE) {
            // 首次创建时直接加载
            fragment.showLoading();
            loadContent();
        } else {
            // 其他情况重置页数后重新加载
            reload();
        }
    }

    /**
     * Description: 首次请求首页数据
     */
    private void loadContent() {
        // zip emits once all three sources have emitted. Each source switches to the main thread
        // first, so assemblePage runs there and its changes to couponPage and couponIndex happen
        // on the same thread that loadCouponList reads them from. Each coupon page asks for 20
        // items.
        Observable.zip(
                // 1. 首页顶部信息
                repository.fetchDefault().observeOn(AndroidSchedulers.mainThread()),
                // 2. 猜你喜欢数据
                repository.fetchPage(getFragment().getPingbackPage(), couponPage, 20).observeOn(AndroidSchedulers.mainThread()),
                // 3. 金融入口信息
                repository.fetchFunctionArea().observeOn(AndroidSchedulers.mainThread()),
                // 页面逻辑处理
                this::assemblePage)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseViewObserver<UserCenterItemData>() {
                    @Override
                    public void handleSubscribe(Disposable disposable) {
                        getDisposables().add(disposable);
                    }

                    @Override
                    public void handleData(UserCenterItemData itemData) {
                        // Loading is hidden and content shown before binding, so the finance area,
                        // top operation and list items are filled into a visible content state.
                        getFragment().hideLoading();
                        getFragment().showContent();
                        getFragment().bindFinanceInfo(itemData.getFinanceArea());
                        getFragment().bindOperation(itemData.getOper());
                        getFragment().onRefreshItems(itemData.getItems());
                    }
                });
    }

    /**
     * Items are ordered as common entry, picture entries, other functions, business cooperation
     * and then recommended coupons. Building the coupon part also advances the shared coupon
     * counters.
     */
    private UserCenterItemData assemblePage(FetchTask topDataRawData, FetchTask couponRawData, FetchTask financeAreaInfoTask) throws Exception {
        UserCenterItemData pageData = new UserCenterItemData();
        List<UserCenterMarkItem> data = new ArrayList<>();

        // 1. 个人中心常用功能
        CollectionUtils.add(data, buildCommonEntry());
        // 2. 个人中心图片入口区
        CollectionUtils.addAll(data, buildPictureOpers(topDataRawData));
        // 3. 个人中心其他功能区
        CollectionUtils.add(data, buildOtherFunctionArea(topDataRawData));
        // 4. 个人中心商家合作
        CollectionUtils.add(data, buildBusinessCooperation(topDataRawData));
        // 5. 猜你喜欢
        CollectionUtils.addAll(data, buildCouponRecommend(couponRawData, couponPage));
        pageData.setItems(data);
        pageData.setOper(parseTopOper(topDataRawData));
        pageData.setFinanceArea(parseFinanceArea(financeAreaInfoTask));
        return pageData;
    }

    private UserCenterFinanceAreaInfo parseFinanceArea(FetchTask task) {
        // A null task gives a null finance area rather than an exception.
        if (task == null) {
            return null;
        }
        return (UserCenterFinanceAreaInfo) TypeConverter.cast(task.takeData(), UserCenterFinanceAreaInfo.class);
    }

    private Oper parseTopOper(FetchTask task) {
        if (task == null) {
            return null;
        }
        UserCenterAllOperation allOperation = (UserCenterAllOperation) TypeConverter.cast(task.takeData(), UserCenterAllOperation.class);
        if (allOperation != null) {
            // Only the first top-right operation is used; any others are ignored.
            return CollectionUtils.get(allOperation.getTopHeadRightOperation(), 0);
        }
        return null;
    }

    /**
     * Description: 重新加载数据
     */
    public void reload() {
        // Resetting both counters makes the next result page 0 again, so it gets the title header
        // and its coupon positions restart at 0.
        couponPage = 0;
        couponIndex = 0;
        loadContent();
    }

    public void loadCouponList(boolean showProgressDialog) {
        // The requested page is captured so the response can be compared with couponPage once it
        // arrives on the main thread. For example, two calls both request page 1; the first
        // non-empty response moves couponPage to 2, and the second response then maps to an empty
        // list instead of appending duplicates. A reload between request and response has the same
        // effect.
        final int requestPage = couponPage;
        repository.fetchPage(getFragment().getPingbackPage(), couponPage, 20)
                .observeOn(AndroidSchedulers.mainThread())
                .map(task -> requestPage == couponPage ? mapCouponPage(task) : new ArrayList<UserCenterMarkItem>())
                .subscribe(new BaseViewObserver<List<UserCenterMarkItem>>() {
                    @Override
                    public void handleSubscribe(Disposable disposable) {
                        getDisposables().add(disposable);
                    }

                    @Override
                    public void handleData(List<UserCenterMarkItem> couponItems) {
                        getFragment().appendCouponItems(couponItems);
                    }
                });
    }

    /**
     * Because the caller only gets here when couponPage still equals the requested page, a
     * response for page 0 also receives the title header.
     */
    private List<UserCenterMarkItem> mapCouponPage(FetchTask task) throws Exception {
        // This runs on the main thread when the response arrives; loadCouponList drops responses
        // whose requested page is no longer the current couponPage.
        List<UserCenterMarkItem> result = buildCouponRecommend(task, couponPage);
        return result;
    }

    /**
     * 个人中心常用功能
     */
    private UserCenterMarkItem buildCommonEntry() {
        // The item carries only its mark, with no payload.
        return UserCenterMarkItem.create().setDataMark(UserCenterMark.COMMON_ENTRY);
    }

    /**
     * Description: 个人中心图片入口区
     */
    private List<UserCenterMarkItem> buildPictureOpers(FetchTask task) {
        // One item per picture operation, in server order, each tagged with its 0-based "position"
        // within the picture area. With no top data or an empty list the result is empty.
        List<UserCenterMarkItem> ret = new ArrayList<>();
        UserCenterAllOperation topData = (UserCenterAllOperation) TypeConverter.cast(task.takeData(), UserCenterAllOperation.class);
        if (topData != null
                && !CollectionUtils.isEmpty(topData.getPictureOpers())) {
            List<Oper> opers = topData.getPictureOpers();
            for (int i = 0; i < opers.size(); i++) {
                Oper oper = opers.get(i);
                UserCenterMarkItem markItem = UserCenterMarkItem.create()
                        .setDataMark(UserCenterMark.PICTURE_OPER)
                        .putExtra("position", i); // 图片在其图片区中的位置
                ret.add(markItem.setPayload(oper));
            }
        }

        return ret;
    }

    /**
     * Description: 个人中心其他功能区
     */
    private UserCenterMarkItem buildOtherFunctionArea(FetchTask task) {
        // An item is always returned, even with a null task or no server data, because the fixed
        // entries are always added.
        UserCenterMarkItem markItem = UserCenterMarkItem.create();
        UserCenterAllOperation topData = task == null
                ? null : (UserCenterAllOperation) TypeConverter.cast(task.takeData(), UserCenterAllOperation.class);
        List<Oper> data = new ArrayList<>();

        if (topData != null
                && !CollectionUtils.isEmpty(topData.getOtherFunctionOper())) {
            CollectionUtils.addAll(data, new ArrayList<>(topData.getOtherFunctionOper()));
        }

        // The list becomes customer service first, then the server operations, then settings last;
        // for server operations [A, B] the result is [customer service, A, B, settings].
        List<Oper> operList = addFixedFunctions(data);
        markItem.setDataMark(UserCenterMark.OTHER_FUNCTION_AREA);
        markItem.setPayload(new UserCenterOtherFunctionArea().setOperList(operList));
        return markItem;
    }

    /**
     * Only the first business cooperation operation is shown.
     */
    private UserCenterMarkItem buildBusinessCooperation(FetchTask task) {
        UserCenterMarkItem markItem = UserCenterMarkItem.create();
        UserCenterAllOperation allOperation = (UserCenterAllOperation) TypeConverter.cast(task.takeData(), UserCenterAllOperation.class);
        if (allOperation != null
                && !CollectionUtils.isEmpty(allOperation.getBuesinessCooperation())) {
            Oper oper = CollectionUtils.get(allOperation.getBuesinessCooperation(), 0);
            if (oper != null) {
                return markItem
                        .setPayload(oper)
                        .setDataMark(UserCenterMark.BUSINESS_COOPERATION_OPER);
            }
        }
        // With no operation the result is null rather than an item with an empty payload.
        return null;
    }

    /**
     * Description: 猜你喜欢控件
     */
    private List<UserCenterMarkItem> buildCouponRecommend(FetchTask task, int page) {
        // As a side effect this advances couponIndex once per coupon and couponPage once per
        // non-empty page. A missing or empty list leaves both unchanged, so the same page is
        // requested again next time.
        List<UserCenterMarkItem> data = new ArrayList<>();
        CouponListResult couponList = (CouponListResult) TypeConverter.cast(task.takeData(), CouponListResult.class);

        if (couponList != null
                && !CollectionUtils.isEmpty(couponList.getCoupon_list())) {

            // The title is added only for the first page, so appended pages continue the list
            // without a second header.
            if (page == 0) {
                data.add(
                        UserCenterMarkItem.create()
                                .setDataMark(UserCenterMark.COUPON_RECOMMEND_TITLE)
                                .setPayload(new UserCenterCouponRecommendTitle().setTitle("猜你喜欢"))
                );
            }
            // Positions run across pages: page 0 with 20 coupons gives "pos" 0 to 19 and leaves
            // couponIndex at 20, so page 1 starts at 20.
            for (int i = 0; i < couponList.getCoupon_list().size(); i++) {
                Coupon coupon = couponList.getCoupon_list().get(i);
                data.add(
                        UserCenterMarkItem.create()
                                .setDataMark(UserCenterMark.COUPON_RECOMMEND_ITEM)
                                .setPayload(coupon)
                                .putExtra("pos", couponIndex)
                );
                couponIndex++;
            }
            couponPage++;
        }
        return data;
    }

    private List<Oper> addFixedFunctions(List<Oper> list) {
        // An empty input is swapped for a new list before the fixed entries are inserted.
        if (CollectionUtils.isEmpty(list)) {
            list = new ArrayList<>();
        }

        OtherFunctionOper customerOper = new OtherFunctionOper();
        customerOper
                .setFixed(true)
                .setFixedType(1)
                .setTitleFixed("客服")
                .setIconRes(R.mipmap.user_center_module_customer_service_icon);
        // Inserting at index 0 keeps customer service ahead of every server operation.
        list.add(0, customerOper);

        OtherFunctionOper settingOper = new OtherFunctionOper();
        settingOper
                .setFixed(true)
                .setFixedType(2)
                .setTitleFixed("设置")
                .setIconRes(R.mipmap.user_center_module_setting_icon);
        // Settings is appended, so it always comes last.
        list.add(settingOper);

        return list;
    }

    /*==============================================================================
                   >>>>>>  IV.  getter or setter  <<<<<<
    ==============================================================================*/
    public MineDataRepository getRepository() {
        return repository;
    }

    public UserCenterFragment getFragment() {
        return fragment;
    }

    /**
     * 创建持有data的管理类
     *
     * @return MineDataRepository
     */
    public MineDataRepository createRepository() {
        // Each call builds a new repository bound to this presenter.
        return new MineDataRepository(this);
    }

    public CompositeDisposable getDisposables() {
        return disposables;
    }

    @Override
    public Contract.Modeler getModeler() {
        // This returns a fresh repository on each call, not the one held in the repository field
        // that loads and detach use.
        return createRepository();
    }

    @Override
    public Contract.View2 getView() {
        return getFragment();
    }

    /*==============================================================================
                   >>>>>>  V.  public method  <<<<<<
    ==============================================================================*/
    @Override
    public void attach() {
        registerEvents();
    }

    private void registerEvents() {
        subscribeRefreshEvent();
    }

    private void subscribeRefreshEvent() {
        // The observer is tied to the fragment's lifecycle, and its disposable goes into the
        // shared composite so that detach also ends it.
        RxBus.INSTANCE.toSubscriber(FlowEvent.class).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LifecycleAwareObserver<FlowEvent>(getFragment()) {
                    @Override
                    public void onSubscribed(Disposable disposable) {
                        getDisposables().add(disposable);
                    }

                    @Override
                    public void onValue(FlowEvent value) {
                        if (value == null) {
                            return;
                        }
                        // Only events marked as first trigger a corner-info refresh; all other
                        // events are ignored.
                        if (value.isFirst()) {
                            getModel().refreshCornerInfo(value);
                        }
                    }
                });
    }

    private UserCenterService getModel() {
        // The service is created on first use, from the bus observer on the main thread, and
        // reused afterwards.
        if (model == null) {
            model = new UserCenterService(getFragment(), this);
        }
        return model;
    }

    @Override
    public void detach() {
        // Disposing a CompositeDisposable is final; any disposable added to it later is disposed
        // right away, so loads started after detach do not deliver to the fragment.
        if (!getDisposables().isDisposed()) {
            getDisposables().dispose();
        }
        // The repository is cancelled after the subscriptions are disposed.
        getRepository().cancel();
    }
}
