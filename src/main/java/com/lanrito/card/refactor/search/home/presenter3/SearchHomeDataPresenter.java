/*
 * Loads and shows the search home screen: a picture banner, hot words, coupon-index search words,
 * a title guide, the saved search history and configured recommended words. setRefreshing chooses
 * between a full load of four model requests and a lighter refresh of two; both zip their results
 * into one HomeUiData, add history and search words in map steps, then push each part to the
 * View2. The build helpers share state: buildHotWordData sets hotWordsUi and commonHotWords, and
 * buildCouponIndexHotWord reads commonHotWords and sets couponIndexUi, so hot words must be built
 * first. setSearchBarVisible re-fetches only the coupon index, while resetSearch and
 * setHistoryExpanded work on the history stored in app settings.
 */
package com.lanrito.card.refactor.search.home.presenter3;

import com.alibaba.fastjson.JSON;
import com.ex.sdk.android.utils.device.BrandUtils;
import com.ex.sdk.android.utils.device.NetworkUtils;
import com.ex.sdk.util.CollectionUtils;
import com.ex.sdk.text.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.CardApp;
import com.lanrito.card.acontext.CpApp;
import com.lanrito.card.bu.oper.bean.HotWord;
import com.lanrito.card.refactor.common.base.fetch.FetchTask;
import com.lanrito.card.refactor.common.mvp.Contract;
import com.lanrito.card.refactor.common.rx.RxTransformers;
import com.lanrito.card.refactor.search.base.observer.BaseViewObserver;
import com.lanrito.card.refactor.search.base.presenter2.BasePresenter;
import com.lanrito.card.refactor.search.common.configuration.ui.UIFrom;
import com.lanrito.card.refactor.search.common.param.SearchRequestBuilder;
import com.lanrito.card.refactor.search.helper.TypeConverter;
import com.lanrito.card.refactor.search.home.SearchHomeContract;
import com.lanrito.card.refactor.search.home.model.bean.HistoryItem;
import com.lanrito.card.refactor.search.home.model.bean.HomeWordOperation;
import com.lanrito.card.refactor.search.home.model.bean.SearchCouponIndexHotWord;
import com.lanrito.card.refactor.search.home.model.bean.SearchHomePictureOperation;
import com.lanrito.card.refactor.search.home.model.bean.SearchWord;
import com.lanrito.card.refactor.search.home.model.bean.TitleSearchGuideOperation;
import com.lanrito.card.refactor.search.home.model.remote.UserActionRequest;
import com.lanrito.card.refactor.search.home.model.ui.HomeSearchData;
import com.lanrito.card.refactor.search.home.model.ui.HomeUiData;
import com.lanrito.card.refactor.search.home.model.ui.HotWordGroup;
import com.lanrito.card.refactor.search.home.model.ui.OperHolder;
import com.lanrito.card.refactor.search.home.model.ui.OperInfo;
import com.lanrito.card.refactor.search.home.model.ui.SearchWordGroup;
import com.lanrito.card.refactor.search.home.presenter2.SearchHomePresenter;
import com.lanrito.card.toast.PlainToast;
import com.lanrito.sqkb.component.core.domain.oper.Oper;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import io.reactivex.disposables.Disposable;

public class SearchHomeDataPresenter extends BasePresenter<SearchHomeContract.View2, SearchHomeContract.Model> implements SearchHomeContract.Presenter {
    /**
     * Every method below first passes its arguments to PatchProxy.proxy with this field; when the
     * result isSupported, the method returns that result (or simply returns) and skips its own
     * body. Boolean arguments are passed boxed as a Byte of 1 or 0.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set by the first load started from pager select, start or parent perform, so later events of
     * those kinds refresh instead of loading again. A load started from CREATE does not set it.
     */
    private boolean hasLoadedOnce;
    /**
     * Hot words whose typeIsCommon is true, split off by buildHotWordData. This stays null until
     * the first hot-word build and is replaced with a fresh list on each build;
     * buildCouponIndexHotWord attaches it to the coupon-index data.
     */
    private List<HotWord> commonHotWords;
    /**
     * Last coupon-index data built. It is overwritten only when a build succeeds, so
     * showSearchWordWithHot can receive data from an earlier load when the current payload was
     * missing or of another type.
     */
    private HomeSearchData couponIndexUi;
    /**
     * Last hot word group built. Like couponIndexUi, it keeps its old value when a later hot-word
     * payload is missing or of another type.
     */
    private HotWordGroup hotWordsUi;

    @Override
    public SearchHomeContract.Model getModeler() {
        // Unless patched, each call builds a fresh model through createModel.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20578,
                new Class[0], Contract.Modeler.class);
        if (result.isSupported) {
            return (SearchHomeContract.Model) result.result;
        }
        return createModel();
    }

    public SearchHomeContract.Model createModel() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20562,
                new Class[0], SearchHomeContract.Model.class);
        if (result.isSupported) {
            return (SearchHomeContract.Model) result.result;
        }
        // The model is a SearchHomePresenter wrapped around this presenter.
        return new SearchHomePresenter(this);
    }

    public SearchHomeDataPresenter(SearchHomeContract.View2 viewer) {
        super(viewer);
    }

    /**
     * Does nothing; loads are started through the overload that takes a UIFrom.
     */
    @Override
    public void setRefreshing(boolean refreshing) {
    }

    @Override
    public void setRefreshing(boolean refreshing, UIFrom from) {
        if (PatchProxy.proxy(new Object[]{new Byte((byte) (refreshing ? 1 : 0)), from}, this, changeQuickRedirect,
                false, 20563, new Class[]{Boolean.TYPE, UIFrom.class}, Void.TYPE).isSupported) {
            return;
        }
        // Only refreshing=true does anything. CREATE always runs a full load. Pager select, start
        // and parent perform run a full load the first time; after that they run a partial refresh
        // when the network is up.
        if (refreshing) {
            if (from == UIFrom.SUPPORT_SHOW_TO_USER_CREATE) {
                loadHomeData();
            } else if (from == UIFrom.SUPPORT_SHOW_TO_USER_PAGER_SELECT
                    || from == UIFrom.SUPPORT_SHOW_TO_USER_START || from == UIFrom.PARENT_VIEWER_PERFORM) {
                // On the first such event a full load runs and the flag is set; the return skips
                // the showEmpty2 call below.
                if (!this.hasLoadedOnce) {
                    loadHomeData();
                    this.hasLoadedOnce = true;
                    return;
                }
                if (NetworkUtils.isNetworkAvailable(CardApp.getApp())) {
                    refreshHomeData();
                }
                // After the first load this runs whether or not the refresh was sent. For example,
                // when offline no request goes out, but showEmpty2 is still called.
                getView2().showEmpty2();
            }
        }
    }

    private void loadHomeData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20564,
                new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // zip emits once all four sources have emitted and pairs them in argument order:
        // queryCouponsByTab feeds picture, refreshCouponsByTab feeds hotWords, queryCoupons feeds
        // couponIndex and refreshCoupons feeds titleGuide. Reordering the sources without
        // reordering the lambda parameters would hand each builder the wrong response.
        Observable.zip(getModel().queryCouponsByTab(getSearchState(), getView2().getCurrentTab()),
                getModel().refreshCouponsByTab(getSearchState(), getView2().getCurrentTab()),
                getModel().queryCoupons(getSearchState(), getTab(getView2().getCurrentTab())),
                getModel().refreshCoupons(getSearchState(), getTab(getView2().getCurrentTab())),
                (picture, hotWords, couponIndex, titleGuide) -> buildHomeData(picture, hotWords, couponIndex, titleGuide))
                .map(homeUiData -> attachSearchHistory(homeUiData))
                .map(homeUiData -> attachSearchWords(homeUiData))
                .compose(RxTransformers.ioMainTransformer()).subscribe(new BaseViewObserver() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void handleData(Object obj) {
                        if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect,
                                false, 20586, new Class[]{Object.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        handleHomeData((HomeUiData) obj);
                    }

                    @Override
                    public void handleSubscribe(Disposable disposable) {
                        if (PatchProxy.proxy(new Object[]{disposable}, this, changeQuickRedirect, false,
                                20584, new Class[]{Disposable.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // Registers the subscription with the presenter through addDisposable; the
                        // other two observers in this class do the same.
                        SearchHomeDataPresenter.this.addDisposable(disposable);
                    }

                    public void handleHomeData(HomeUiData homeUiData) {
                        if (PatchProxy.proxy(new Object[]{homeUiData}, this, changeQuickRedirect,
                                false, 20585, new Class[]{HomeUiData.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // The hot word group, history items and recommended words are passed
                        // exactly as built, so any of them may be null.
                        SearchHomeDataPresenter.this.getView2().showSearchWord(homeUiData.getHotWordGroup());
                        SearchHomeDataPresenter.this.getView2().showHistoryItems(homeUiData.getHistoryItems(), true);
                        SearchHomeDataPresenter.this.getView2().showRecWords(homeUiData.getWordGroup());
                        // A failed hot-word request leaves no search data: nothing to bind or report.
                        if (homeUiData.getSearchData() != null) {
                            SearchHomeDataPresenter.this.getView2().bindViewer(homeUiData.getSearchData());
                        }
                        // The banner wins over the title guide: the OperHolder is shown only when
                        // no picture Oper was built.
                        if (homeUiData.getOperInfo() == null || homeUiData.getOperInfo().getOper() == null) {
                            SearchHomeDataPresenter.this.getView2().showHistory(homeUiData.getOperHolder());
                        } else {
                            SearchHomeDataPresenter.this.getView2().showBanner(homeUiData.getOperInfo());
                        }
                        // Reads the fields rather than homeUiData, so the view gets the last
                        // successful hot-word and coupon-index builds.
                        SearchHomeDataPresenter.this.getView2().showSearchWordWithHot(SearchHomeDataPresenter.this.hotWordsUi, SearchHomeDataPresenter.this.couponIndexUi);
                    }
                });
    }

    /**
     * Partial reload that fetches only hot words and the coupon index, from the same sources that
     * feed those two in loadHomeData. The banner and title guide stay as they are, because this
     * handler never calls showBanner or showHistory.
     */
    private void refreshHomeData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20565,
                new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Observable.zip(getModel().refreshCouponsByTab(getSearchState(), getView2().getCurrentTab()),
                getModel().queryCoupons(getSearchState(), getTab(getView2().getCurrentTab())),
                (hotWords, couponIndex) -> buildPartialHomeData(hotWords, couponIndex))
                .map(homeUiData -> attachSearchHistory(homeUiData))
                .map(homeUiData -> attachSearchWords(homeUiData))
                .compose(RxTransformers.ioMainTransformer()).subscribe(new BaseViewObserver() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void handleData(Object obj) {
                        if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect,
                                false, 20589, new Class[]{Object.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        handleHomeData((HomeUiData) obj);
                    }

                    @Override
                    public void handleSubscribe(Disposable disposable) {
                        if (PatchProxy.proxy(new Object[]{disposable}, this, changeQuickRedirect, false,
                                20587, new Class[]{Disposable.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        SearchHomeDataPresenter.this.addDisposable(disposable);
                    }

                    public void handleHomeData(HomeUiData homeUiData) {
                        if (PatchProxy.proxy(new Object[]{homeUiData}, this, changeQuickRedirect,
                                false, 20588, new Class[]{HomeUiData.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        SearchHomeDataPresenter.this.getView2().showSearchWord(homeUiData.getHotWordGroup());
                        SearchHomeDataPresenter.this.getView2().showHistoryItems(homeUiData.getHistoryItems(), true);
                        SearchHomeDataPresenter.this.getView2().showRecWords(homeUiData.getWordGroup());
                        if (homeUiData.getSearchData() != null) {
                            SearchHomeDataPresenter.this.getView2().bindViewer(homeUiData.getSearchData());
                        }
                        SearchHomeDataPresenter.this.getView2().showSearchWordWithHot(SearchHomeDataPresenter.this.hotWordsUi, SearchHomeDataPresenter.this.couponIndexUi);
                    }
                });
    }

    /**
     * Passes a null picture and a null title guide, so buildHomeData leaves operInfo and
     * operHolder null.
     */
    private HomeUiData buildPartialHomeData(FetchTask hotWords, FetchTask couponIndex) throws Exception {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{hotWords, couponIndex}, this, changeQuickRedirect, false, 20580,
                new Class[]{FetchTask.class, FetchTask.class}, HomeUiData.class);
        if (result.isSupported) {
            return (HomeUiData) result.result;
        }
        return buildHomeData(null, hotWords, couponIndex, null);
    }

    /**
     * Re-fetches only the coupon-index words. The searchBarVisible argument is captured by the
     * observer and decides whether hideHotWord runs after binding.
     */
    @Override
    public void setSearchBarVisible(boolean searchBarVisible) {
        if (PatchProxy.proxy(new Object[]{new Byte((byte) (searchBarVisible ? 1 : 0))}, this, changeQuickRedirect,
                false, 20566, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        getModel().queryCoupons(getSearchState(), getTab(getView2().getCurrentTab()))
                .map(response -> buildCouponData(response))
                .compose(RxTransformers.ioMainTransformer())
                .subscribe(new BaseViewObserver() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void handleData(Object obj) {
                        if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect,
                                false, 20592, new Class[]{Object.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        handleMoreData((HomeUiData) obj);
                    }

                    @Override
                    public void handleSubscribe(Disposable disposable) {
                        if (PatchProxy.proxy(new Object[]{disposable}, this, changeQuickRedirect, false,
                                20590, new Class[]{Disposable.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        SearchHomeDataPresenter.this.addDisposable(disposable);
                    }

                    public void handleMoreData(HomeUiData homeUiData) {
                        if (PatchProxy.proxy(new Object[]{homeUiData}, this, changeQuickRedirect,
                                false, 20591, new Class[]{HomeUiData.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // A null result, missing search data or an empty word list shows a toast
                        // instead of binding anything.
                        if (homeUiData == null || homeUiData.getSearchData() == null || CollectionUtils.isEmpty(homeUiData.getSearchData().getSearchWords())) {
                            PlainToast.makeTextWithGravity("啊哦，没有更多数据啦~",
                                    17, 0).show();
                        } else {
                            SearchHomeDataPresenter.this.getView2().bindViewer(homeUiData.getSearchData());
                            SearchHomeDataPresenter.this.getView2().showSearchWordWithHot(SearchHomeDataPresenter.this.hotWordsUi, SearchHomeDataPresenter.this.couponIndexUi);
                            if (searchBarVisible) {
                                SearchHomeDataPresenter.this.getView2().hideHotWord(homeUiData.getSearchData());
                            }
                        }
                    }
                });
    }

    /**
     * The commonHotWords attached here are whatever the last hot-word build left, or null if no
     * hot-word build has run yet.
     */
    private HomeUiData buildCouponData(FetchTask couponIndex) throws Exception {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{couponIndex}, this, changeQuickRedirect, false, 20579,
                new Class[]{FetchTask.class}, HomeUiData.class);
        if (result.isSupported) {
            return (HomeUiData) result.result;
        }
        return new HomeUiData().setSearchData(buildCouponIndexHotWord(couponIndex));
    }

    private HomeUiData attachSearchWords(HomeUiData homeUiData) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{homeUiData}, this, changeQuickRedirect, false,
                20567, new Class[]{HomeUiData.class}, HomeUiData.class);
        if (result.isSupported) {
            return (HomeUiData) result.result;
        }
        // Recommended words come from getEntranceConfig rather than from any request. With a null
        // or empty list, the HomeUiData is returned with no word group.
        List<SearchWord> searchWordList = getEntranceConfig().getSearchWordList();
        if (CollectionUtils.isEmpty(searchWordList)) {
            return homeUiData;
        }
        SearchWordGroup words = new SearchWordGroup().setWords(searchWordList);
        // The title and subtitle come from the first word's stid and local API trace id.
        SearchWord searchWord = CollectionUtils.get(searchWordList, 0);
        if (searchWord != null) {
            words.setTitle(searchWord.getStid());
            words.setSubtitle(searchWord.getLocalApiTraceId());
        }
        homeUiData.setWordGroup(words);
        return homeUiData;
    }

    private HomeUiData attachSearchHistory(HomeUiData homeUiData) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{homeUiData}, this, changeQuickRedirect, false,
                20568, new Class[]{HomeUiData.class}, HomeUiData.class);
        if (result.isSupported) {
            return (HomeUiData) result.result;
        }
        // A null input gets a new HomeUiData, so later steps such as attachSearchWords always
        // receive one.
        if (homeUiData == null) {
            homeUiData = new HomeUiData();
        }
        // A null stored value becomes an empty string through nullToEmpty before parsing.
        String nullToEmpty = StringUtils.nullToEmpty(CpApp.getAppSettings().getSearchHistoryJson());
        List list = null;
        try {
            list = JSON.parseArray(nullToEmpty, HistoryItem.class);
        } catch (Exception unused) {
            // unreadable history leaves the list null
        }
        homeUiData.setHistoryItems(list);
        return homeUiData;
    }

    private HomeUiData buildHomeData(FetchTask picture, FetchTask hotWords, FetchTask couponIndex, FetchTask titleGuide) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{picture, hotWords, couponIndex, titleGuide}, this,
                changeQuickRedirect, false, 20569, new Class[]{FetchTask.class,
                        FetchTask.class,
                        FetchTask.class,
                        FetchTask.class},
                HomeUiData.class);
        if (result.isSupported) {
            return (HomeUiData) result.result;
        }
        // Java evaluates these chained arguments left to right, so buildHotWordData runs before
        // buildCouponIndexHotWord. The coupon-index data therefore gets the commonHotWords from
        // this same response. Swapping the two calls would attach the previous response's common
        // words, or null on the first load.
        return new HomeUiData().setOperInfo(buildPictureData(picture))
                .setHotWordGroup(buildHotWordData(hotWords))
                .setSearchData(buildCouponIndexHotWord(couponIndex))
                .setOperHolder(buildTitleGuide(titleGuide));
    }

    private OperHolder buildTitleGuide(FetchTask titleGuide) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{titleGuide}, this, changeQuickRedirect, false, 20570,
                new Class[]{FetchTask.class}, OperHolder.class);
        if (result.isSupported) {
            return (OperHolder) result.result;
        }
        // Returns null for a null task, a UserActionRequest task, a failed cast, an empty guide
        // list or a null first entry. Otherwise it wraps the first Oper in an OperHolder.
        if (titleGuide == null) {
            return null;
        }
        if (!(titleGuide instanceof UserActionRequest)) {
            TitleSearchGuideOperation titleSearchGuideOperation = (TitleSearchGuideOperation) TypeConverter.cast(titleGuide.takeData(), TitleSearchGuideOperation.class);
            if (titleSearchGuideOperation == null || CollectionUtils.isEmpty(titleSearchGuideOperation.getTitleSearchGuideList())) {
                return null;
            }
            OperHolder operHolder = new OperHolder();
            Oper oper = CollectionUtils.get(titleSearchGuideOperation.getTitleSearchGuideList(), 0);
            if (oper == null) {
                return null;
            }
            operHolder.setOper(oper);
            return operHolder;
        }
        return null;
    }

    private OperInfo buildPictureData(FetchTask picture) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{picture}, this, changeQuickRedirect, false, 20571,
                new Class[]{FetchTask.class}, OperInfo.class);
        if (result.isSupported) {
            return (OperInfo) result.result;
        }
        OperInfo operInfo = null;
        // Only a SearchHomePictureOperation payload counts. Its first Oper becomes the banner; an
        // empty list or a null first item gives null.
        if (picture == null || picture.takeData() == null || !(picture.takeData() instanceof SearchHomePictureOperation)) {
            return null;
        }
        Oper oper = CollectionUtils.get(((SearchHomePictureOperation) picture.takeData()).getOperList(), 0);
        if (oper == null) {
            return null;
        }
        operInfo = new OperInfo();
        operInfo.setOper(oper);
        return operInfo;
    }

    private HotWordGroup buildHotWordData(FetchTask hotWords) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{hotWords}, this, changeQuickRedirect, false, 20572,
                new Class[]{FetchTask.class}, HotWordGroup.class);
        if (result.isSupported) {
            return (HotWordGroup) result.result;
        }
        // Only a HomeWordOperation payload is used. Any other payload returns null and leaves
        // hotWordsUi and commonHotWords unchanged.
        if (hotWords == null || hotWords.takeData() == null || !(hotWords.takeData() instanceof HomeWordOperation)) {
            return null;
        }
        HomeWordOperation homeWordOperation = (HomeWordOperation) hotWords.takeData();
        // New-user hot words come first, then the general hot words. For example, new-user [N1]
        // and hot [H1, H2] give [N1, H1, H2]; null or empty lists are skipped.
        ArrayList hotWordList = new ArrayList();
        List<HotWord> search_new_user_hot_word = homeWordOperation.getSearch_new_user_hot_word();
        if (!CollectionUtils.isEmpty(search_new_user_hot_word)) {
            hotWordList.addAll(search_new_user_hot_word);
        }
        List<HotWord> search_hot_word = homeWordOperation.getSearch_hot_word();
        if (!CollectionUtils.isEmpty(search_hot_word)) {
            hotWordList.addAll(search_hot_word);
        }
        decorateHotWords(hotWordList);
        // Hands every search word of the response to the builder for the current tab, in an order
        // different from the list above.
        fillSearchWords(homeWordOperation, getTab(getView2().getCurrentTab()));
        // common-type words move out of the hot word list into commonHotWords
        this.commonHotWords = new ArrayList();
        // The iterator's remove drops entries safely while walking the list. For example, [A
        // common, B, C common] leaves [B] to display and moves A and C into commonHotWords.
        Iterator it = hotWordList.iterator();
        while (it.hasNext()) {
            HotWord hotWord = (HotWord) it.next();
            if (hotWord.typeIsCommon()) {
                this.commonHotWords.add(hotWord);
                it.remove();
            }
        }
        this.hotWordsUi = new HotWordGroup().setHotWords(hotWordList);
        return this.hotWordsUi;
    }

    private void decorateHotWords(List<HotWord> list) {
        // Changes matching HotWord objects in place. A word whose title equals the fixed string is
        // marked as a local keyword and gets a subtitle formatted from the device model that
        // BrandUtils.getModel returns.
        if (!PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false,
                20573, new Class[]{List.class}, Void.TYPE).isSupported) {
            for (int i = 0; i < CollectionUtils.size(list); i++) {
                HotWord hotWord = list.get(i);
                if ("您的专属手机壳".equals(hotWord.getTitle())) {
                    hotWord.setLocalKeyWord(true);
                    hotWord.setSubtitle(String.format("%s手机壳", new Object[]{BrandUtils.getModel()}));
                }
            }
        }
    }

    private void fillSearchWords(HomeWordOperation homeWordOperation, SearchRequestBuilder searchRequestBuilder) {
        if (!PatchProxy.proxy(new Object[]{homeWordOperation, searchRequestBuilder}, this,
                changeQuickRedirect, false, 20574, new Class[]{HomeWordOperation.class,
                        SearchRequestBuilder.class}, Void.TYPE).isSupported) {
            // The order is input keywords, hot words, new-user hot words, then zhekou index words,
            // with null or empty lists skipped. The builder gets a new list on every hot-word
            // build.
            ArrayList searchWords = new ArrayList();
            if (!CollectionUtils.isEmpty(homeWordOperation.getSearch_input_keyword())) {
                searchWords.addAll(homeWordOperation.getSearch_input_keyword());
            }
            if (!CollectionUtils.isEmpty(homeWordOperation.getSearch_hot_word())) {
                searchWords.addAll(homeWordOperation.getSearch_hot_word());
            }
            if (!CollectionUtils.isEmpty(homeWordOperation.getSearch_new_user_hot_word())) {
                searchWords.addAll(homeWordOperation.getSearch_new_user_hot_word());
            }
            if (!CollectionUtils.isEmpty(homeWordOperation.getZhekou_index_search_word())) {
                searchWords.addAll(homeWordOperation.getZhekou_index_search_word());
            }
            searchRequestBuilder.setHotWords(searchWords);
        }
    }

    private HomeSearchData buildCouponIndexHotWord(FetchTask couponIndex) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{couponIndex}, this, changeQuickRedirect, false, 20575,
                new Class[]{FetchTask.class}, HomeSearchData.class);
        if (result.isSupported) {
            return (HomeSearchData) result.result;
        }
        // Returns null unless the payload is a SearchCouponIndexHotWord; in that case
        // couponIndexUi keeps its previous value.
        if (couponIndex == null || couponIndex.takeData() == null || !(couponIndex.takeData() instanceof SearchCouponIndexHotWord)) {
            return null;
        }
        SearchCouponIndexHotWord searchCouponIndexHotWord = (SearchCouponIndexHotWord) couponIndex.takeData();
        List<SearchWord> searchWordList = searchCouponIndexHotWord.getSearchWordList();
        SearchWord searchWord = CollectionUtils.get(searchWordList, 0);
        // The keyword stays an empty string when there is no first word. Otherwise it is that
        // word's stid, and the hint is the response's local trace id.
        String keyword = "";
        if (searchWord != null) {
            keyword = searchWord.getStid();
        }
        // Reads commonHotWords, which must already be set for this response; buildHomeData's
        // argument order ensures this.
        this.couponIndexUi = new HomeSearchData().setKeyword(keyword).setSearchWords(searchWordList).setHint(searchCouponIndexHotWord.getLocalTraceId())
                .setHotWords(this.commonHotWords);
        return this.couponIndexUi;
    }

    @Override
    public void resetSearch() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20576,
                new Class[0], Void.TYPE).isSupported) {
            // Clears the stored history JSON and then re-reads it through setHistoryExpanded, so
            // the view shows the now-empty history in expanded form.
            CpApp.getAppSettings().setSearchHistoryJson("");
            setHistoryExpanded(true);
        }
    }

    @Override
    public void setHistoryExpanded(boolean historyExpanded) {
        if (!PatchProxy.proxy(new Object[]{new Byte((byte) (historyExpanded ? 1 : 0))}, this, changeQuickRedirect, false, 20577, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            // Reads the history from settings on every call instead of caching it, so the view
            // always reflects the latest stored JSON.
            getView2().showHistoryItems(attachSearchHistory(new HomeUiData()).getHistoryItems(), historyExpanded);
        }
    }

    /**
     * Does nothing; data loads run through setRefreshing with a UIFrom.
     */
    @Override
    public void refresh() {
    }

    /**
     * Does nothing in this presenter.
     */
    @Override
    public void attach() {
    }
}
