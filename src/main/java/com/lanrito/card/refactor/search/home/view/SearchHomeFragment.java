/*
 * Builds the search home page from several optional sections: a title guide image, a picture
 * banner, up to four carried recommended words, history tags, rows of hot words and a block of
 * personalized word tags. Each section method hides its host view when its data is null, and some
 * sections also hide it when the data is empty. Otherwise the method inflates the section's
 * content into the host once, finds it by id on later calls, and binds it again. Clicks go to a
 * lazily built SearchHomePresenter and exposures go to a lazily built HomeTrackPresenter. Both are
 * built from getPresenter2(). Scrolling, sliding-state changes and the history "more" button hide
 * the keyboard through the container listener.
 */
package com.lanrito.card.refactor.search.home.view;

import android.graphics.drawable.Animatable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.rentalor.imageloader.fresco.FrescoImageView;
import com.ex.sdk.android.utils.shape.ShapeBuilder;
import com.ex.sdk.android.utils.res.ResourceHelper;
import com.ex.sdk.android.utils.res.DensityUtils;
import com.ex.sdk.android.utils.view.LayoutParamsUtils;
import com.ex.sdk.android.utils.view.ViewUtils;
import com.ex.sdk.util.ArrayUtils;
import com.ex.sdk.util.CollectionUtils;
import com.ex.sdk.text.StringUtils;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.imagepipeline.image.ImageInfo;
import com.lanrito.card.R;
import com.lanrito.card.bu.oper.bean.HotWord;
import com.lanrito.card.common.ScreenConstants;
import com.lanrito.card.refactor.common.mvp.SearchContract;
import com.lanrito.card.refactor.common.rxbus.LifecycleAwareObserver;
import com.lanrito.card.refactor.common.rxbus.RxBus;
import com.lanrito.card.refactor.common.view.design.SlidingLayout;
import com.lanrito.card.refactor.search.base.view.BaseSearchFragment;
import com.lanrito.card.refactor.search.common.configuration.transfer.PerformAction;
import com.lanrito.card.refactor.search.common.configuration.ui.PageTag;
import com.lanrito.card.refactor.search.common.configuration.ui.UIFrom;
import com.lanrito.card.refactor.search.event.SearchVisibleEvent;
import com.lanrito.card.refactor.search.home.SearchHomeContract;
import com.lanrito.card.refactor.search.home.presenter.SearchHomePresenter;
import com.lanrito.card.refactor.search.home.pingback.HomeTrackPresenter;
import com.lanrito.card.refactor.search.home.model.bean.HistoryItem;
import com.lanrito.card.refactor.search.home.model.bean.SearchWord;
import com.lanrito.card.refactor.search.home.model.ui.HomeSearchData;
import com.lanrito.card.refactor.search.home.model.ui.HotWordGroup;
import com.lanrito.card.refactor.search.home.model.ui.OperHolder;
import com.lanrito.card.refactor.search.home.model.ui.OperInfo;
import com.lanrito.card.refactor.search.home.model.ui.SearchWordGroup;
import com.lanrito.card.refactor.search.home.presenter3.SearchHomeDataPresenter;
import com.lanrito.card.refactor.search.home.ui.views.SearchHistoryLayout;
import com.lanrito.card.refactor.search.statistics.PingbackParams;
import com.lanrito.card.refactor.search.statistics.SearchPingback;
import com.lanrito.sqkb.component.core.view.text.SqkbTextView;

import java.util.Iterator;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

/**
 * 首页搜索页
 */
public class SearchHomeFragment extends BaseSearchFragment implements SearchHomeContract.View2 {
    /** 父容器布局 */
    private SlidingLayout slidingLayout;
    /**
     * Scrollable body that holds every section. bindListeners dereferences it, so the layout set
     * in refreshView must contain its id.
     */
    private NestedScrollView scrollerView;
    /** 标题搜索引导区域 */
    private FrameLayout titleSearchGuideArea;
    /** 图片运营位区域 */
    private FrameLayout pictureOperationArea;
    /** 带词搜索区域 */
    private FrameLayout recWordArea;
    /** 历史搜索区域 */
    private FrameLayout historyArea;
    /** 发现搜索区域 */
    private RelativeLayout discoverHeadLayout;
    /** "换一换"区域 */
    private SqkbTextView switchRecView;
    /** 热词运营区域 */
    private FrameLayout wordOperationArea;
    /** 个性化推荐区域 */
    private FrameLayout personalizedRecArea;
    /** 搜索首页行为代理 */
    private SearchHomePresenter actionHandler;
    /** 页面数据分析代理 */
    private HomeTrackPresenter homePresenterCache;

    /**
     * Builds a fresh SearchHomeDataPresenter through createPresenter on every call. Unlike the
     * action and track presenters below, no instance is cached here.
     */
    @Override
    public SearchContract.Presenter getPresenter() {
        return createPresenter();
    }

    /**
     * Views are bound before listeners because bindListeners dereferences scrollerView and
     * slidingLayout. In the reverse order both fields would still be null.
     */
    @Override
    public void initContentView() {
        bindViews();
        bindListeners();
    }

    private void bindViews() {
        // Every id looked up here belongs to the layout that refreshView sets. The section hosts
        // stay empty until a show method inflates their content.
        slidingLayout = findViewById(R.id.search_home_sliding_layout);
        pictureOperationArea = findViewById(R.id.fl_picture_operation);
        recWordArea = findViewById(R.id.fl_page_carry_rec_word);
        titleSearchGuideArea = findViewById(R.id.fl_title_search_guide);
        historyArea = findViewById(R.id.history_area);
        discoverHeadLayout = findViewById(R.id.rl_search_discover_head);
        switchRecView = findViewById(R.id.tv_switch_rec);
        scrollerView = findViewById(R.id.search_home_scroller);
        wordOperationArea = findViewById(R.id.fl_word_operation);
        personalizedRecArea = findViewById(R.id.fl_personalized_rec);
    }

    private void bindListeners() {
        // The cast picks NestedScrollView's own listener type. Without it, the lambda would be
        // ambiguous with the View.OnScrollChangeListener overload inherited from View.
        scrollerView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY)
                -> onScrollChanged(v, scrollX, scrollY, oldScrollX, oldScrollY));

        slidingLayout.setSlidingListener(new SlidingLayout.SlidingListener() {
            @Override
            public void onSliding(View child, float percent) {
            }

            @Override
            public void onSlidingStateChanged(View target, int state) {
                // Any change of sliding state hides the keyboard (the container's clearInput).
                getContainerListener().clearInput();
            }

            @Override
            public void onSlidingSettled(View target, int state) {
            }
        });
    }

    private void onScrollChanged(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // Every scroll change hides the keyboard (the container's clearInput).
        getContainerListener().clearInput();
    }

    @Override
    public void refreshView() {
        // Sets the layout whose ids bindViews resolves.
        setContentView(R.layout.search_module_layout_search_home_fragment);
    }

    @Override
    public void initTitleView() {
    }

    @Override
    public void initView() {
        // Results are observed on the main thread because the handler touches views through
        // showEmpty2. The Disposable goes into getDisposables(), so it is disposed together with
        // the fragment's other subscriptions.
        RxBus.INSTANCE.toSubscriber(SearchVisibleEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LifecycleAwareObserver(this) {
                    @Override
                    public void onValue(Object t) {
                        onSearchVisible((SearchVisibleEvent) t);
                    }

                    @Override
                    public void onSubscribed(Disposable d) {
                        getDisposables().add(d);
                    }

                    public void onSearchVisible(SearchVisibleEvent event) {
                        // Only events with visible set act. A hide event is ignored.
                        if (event.isVisible()) {
                            showEmpty2();
                        }
                    }
                });
    }

    @Override
    public void initData() {
    }

    @Override
    public void onShowChanged(boolean visible, UIFrom from) {
        super.onShowChanged(visible, from);
        // The page-view pingback is sent only when the page becomes visible with the
        // SUPPORT_SHOW_TO_USER_CREATE origin. The casts require getPresenter2() to return a
        // SearchHomeContract.Presenter, or a ClassCastException is thrown.
        if (visible && (from == UIFrom.SUPPORT_SHOW_TO_USER_CREATE)) {
            SearchPingback.buildCommonPv(new PingbackParams()
                    .setListInfo(((SearchHomeContract.Presenter) getPresenter2()).getSearchState())
                    .setFilterInfo(((SearchHomeContract.Presenter) getPresenter2()).getTab(getCurrentTab())), PageTag.HOME_CONTAINER_TAG).send();
        }
    }

    @Override
    public void handleAction(PerformAction action) {

    }

    /**
     * Presenter工厂方法
     */
    public SearchHomeContract.Presenter createPresenter() {
        // Each call returns a new instance bound to this view.
        return new SearchHomeDataPresenter(this);
    }

    /**
     * 行为记录器
     */
    public HomeTrackPresenter getViewPresenter() {
        // Built on first use and reused afterwards. The search state it receives is whatever
        // getSearchState() returned at that first call.
        if (homePresenterCache == null) {
            homePresenterCache = new HomeTrackPresenter(this, (SearchHomeContract.Presenter) getPresenter2(),
                    ((SearchHomeContract.Presenter) getPresenter2()).getSearchState());
        }
        return homePresenterCache;
    }

    /**
     * Action处理器
     */
    public SearchHomePresenter getActionHandler() {
        // Built on first use and reused afterwards, so every click handler below shares one action
        // handler.
        if (actionHandler == null) {
            actionHandler = new SearchHomePresenter(this, (SearchHomeContract.Presenter) getPresenter2());
        }
        return actionHandler;
    }

    @Override
    public void showHistory(final OperHolder operHolder) {
        // A null holder hides the whole title guide area. A non-null holder is assumed to carry a
        // non-null oper, since getOper() is dereferenced below.
        if (operHolder == null) {
            ViewUtils.setGone(titleSearchGuideArea);
        } else {
            ViewUtils.setVisible(titleSearchGuideArea);
            //初始化组件
            FrameLayout operationContainer = titleSearchGuideArea.findViewById(R.id.fl_home_title_search_operation_item_container);
            // The content is inflated without attaching and then added once. Later calls find it
            // by id, so repeated showHistory calls rebind one container instead of stacking new
            // ones.
            if (operationContainer == null) {
                operationContainer = (FrameLayout) LayoutInflater.from(getContext()).inflate(R.layout.search_module_home_title_search_guide_area, titleSearchGuideArea, false);
                titleSearchGuideArea.addView(operationContainer);
            }
            final FrescoImageView imageView = operationContainer.findViewById(R.id.fiv_picture);
            // The listener is replaced on every call. It sizes the image only after Fresco reports
            // the final image's real dimensions.
            imageView.setBaseControllerListener(new BaseControllerListener() {
                @Override
                public void onFinalImageSet(String id, Object imageInfo, Animatable animatable) {
                    applyFinalImage(id, (ImageInfo) imageInfo, animatable);
                }

                public void applyFinalImage(String id, ImageInfo imageInfo, Animatable animatable) {
                    super.onFinalImageSet(id, imageInfo, animatable);
                    //适配尺寸
                    int surplusWidth = DensityUtils.dpToPx(getContext(), 28.0F);
                    float resoleWidth = ScreenConstants.screenWidthPx - surplusWidth;
                    float resolveHeight = 1.0F * resoleWidth * imageInfo.getHeight() / imageInfo.getWidth();
                    ViewUtils.applyAspectSize(imageView, resoleWidth, resolveHeight, (int) resoleWidth, (int) resolveHeight);
                }
            });
            // The view's tag holds the oper object that the image came from.
            imageView.setImageUri(operHolder.getOper().getImagePagePicUrl());
            imageView.setTag(operHolder.getOper());
            // The guide exposure is tracked on every call with a non-null holder, not only on the
            // first.
            getViewPresenter().trackBiaosouGuideView(operHolder);
        }
    }

    @Override
    public void showBanner(final OperInfo operInfo) {
        // The banner hides if either the info or its oper is null, so the oper dereferences below
        // never see null.
        if (operInfo == null || operInfo.getOper() == null) {
            ViewUtils.setGone(pictureOperationArea);
        } else {
            ViewUtils.setVisible(pictureOperationArea);
            FrameLayout operationContainer = pictureOperationArea.findViewById(R.id.fl_home_picture_operation_item_container);
            if (operationContainer == null) {
                operationContainer = (FrameLayout) LayoutInflater.from(getContext())
                        .inflate(R.layout.search_module_home_picture_operation_area, pictureOperationArea, false);
                pictureOperationArea.addView(operationContainer);
            }
            final FrescoImageView imageView = operationContainer.findViewById(R.id.fiv_picture);
            imageView.setBaseControllerListener(new BaseControllerListener() {
                @Override
                public void onFinalImageSet(String id, Object imageInfo, Animatable animatable) {
                    applyFinalImage(id, (ImageInfo) imageInfo, animatable);
                }

                public void applyFinalImage(String id, ImageInfo imageInfo, Animatable animatable) {
                    super.onFinalImageSet(id, imageInfo, animatable);
                    //适配尺寸
                    int surplusWidth = DensityUtils.dpToPx(getContext(), 28.0F);
                    // Same sizing as the title guide image: screen width less 28dp, with the
                    // height scaled by the image's height-to-width ratio.
                    float resoleWidth = ScreenConstants.screenWidthPx - surplusWidth;
                    float resolveHeight = 1.0F * resoleWidth * imageInfo.getHeight() / imageInfo.getWidth();
                    ViewUtils.applyAspectSize(imageView, resoleWidth, resolveHeight, (int) resoleWidth, (int) resolveHeight);
                }
            });
            imageView.setImageUri(operInfo.getOper().getImagePagePicUrl());
            imageView.setTag(operInfo.getOper());
            // The click passes both the clicked view and the full OperInfo to the action handler's
            // onOperClick.
            imageView.setOnClickListener(v -> onPictureClick(operInfo, v));
            getViewPresenter().trackEntrancePicView(operInfo);
        }
    }

    private void onPictureClick(final OperInfo operInfo, View v) {
        getActionHandler().onOperClick(v, operInfo);
    }

    @Override
    public void showRecWords(final SearchWordGroup wordGroup) {
        // Only a null group hides the area. A non-null group always makes it visible, even if its
        // word list is empty.
        if (wordGroup == null) {
            ViewUtils.setGone(recWordArea);
        } else {
            ViewGroup operationContainer = recWordArea.findViewById(R.id.ll_search_carry_rec_word_container);
            if (operationContainer == null) {
                operationContainer = (ViewGroup) LayoutInflater.from(getContext())
                        .inflate(R.layout.search_module_home_page_carry_rec_word, recWordArea, false);
                recWordArea.addView(operationContainer);
            }
            // Binding happens before the area becomes visible, so the slots are already filled
            // when it appears.
            bindCarryRecWords(operationContainer, wordGroup);
            ViewUtils.setVisible(recWordArea);
        }
    }

    private void bindCarryRecWords(ViewGroup operationContainer, SearchWordGroup wordGroup) {
        List<SearchWord> searchWords = wordGroup.getWords();
        // For an empty or null list, this returns before the slots are reset, so any words from an
        // earlier bind stay on screen.
        if (CollectionUtils.isEmpty(searchWords)) {
            return;
        }
        final SqkbTextView searchTopLeft = operationContainer.findViewById(R.id.search_top_left);
        final View splitTop = operationContainer.findViewById(R.id.split_top);
        final SqkbTextView searchTopRight = operationContainer.findViewById(R.id.search_top_right);
        final SqkbTextView searchBottomLeft = operationContainer.findViewById(R.id.search_bottom_left);
        final View splitBottom = operationContainer.findViewById(R.id.split_bottom);
        final SqkbTextView searchBottomRight = operationContainer.findViewById(R.id.search_bottom_right);

        // All four word slots and both split lines are hidden first. A shorter list then shows
        // only its own words, and the splits are revealed again only for slots in use.
        ViewUtils.setGone(searchTopLeft);
        ViewUtils.setGone(splitTop);
        ViewUtils.setGone(searchTopRight);
        ViewUtils.setGone(searchBottomLeft);
        ViewUtils.setGone(splitBottom);
        ViewUtils.setGone(searchBottomRight);

        final int allLen = CollectionUtils.size(searchWords);
        if (allLen < 1) {
            return;
        }
        final StringBuilder wordBuilder = new StringBuilder();//记录当前展示的词汇
        SqkbTextView[] subViews = new SqkbTextView[]{searchTopLeft, searchTopRight, searchBottomLeft, searchBottomRight};
        List<View> splits = ArrayUtils.asList(new View[]{splitTop, splitBottom});
        // The loop indexes the four-slot array by position, so it relies on this returning at most
        // four words, mapped in order to top-left, top-right, bottom-left and bottom-right.
        List<SearchWord> currTags = CollectionUtils.subList(searchWords, 0, 4);
        for (int i = 0; i < currTags.size(); i++) {
            appendSearchWord(wordBuilder, currTags.get(i), subViews[i]);
            // Odd indices are right-hand slots, and each one reveals the next unused split. With
            // three words, index 1 shows splitTop, while index 2 is a left slot and shows nothing.
            // splitBottom stays hidden, leaving top-left, top-right and bottom-left visible.
            if (i % 2 != 0) {//右侧开始
                if (!CollectionUtils.isEmpty(splits)) {
                    ViewUtils.setVisible(splits.remove(0));
                }
            }
        }
        // The tracked string is each word's raw show word followed by a comma. For example, two
        // words give "a,b,". The text actually displayed may instead be the fallback search word.
        getViewPresenter().trackSearchBarRecWord(wordBuilder.toString(), wordGroup);
    }

    private void appendSearchWord(StringBuilder topStr, SearchWord word, SqkbTextView view) {
        if (view == null || word == null) {
            return;
        }
        // The show word is preferred. An empty or null show word falls back to the search word,
        // and a null search word becomes an empty string.
        String showStr = StringUtils.nullToEmpty(word.getShowWord());
        if (StringUtils.isEmpty(showStr)) {
            showStr = StringUtils.nullToEmpty(word.getSearchWord());
        }
        view.setText(showStr);
        view.setOnClickListener(v -> onCarryWordClick(word, v));
        // The word object and a fixed position value of 1 are stored under separate tag keys on
        // the view.
        view.setTag(R.id.tag_obj, word);
        view.setTag(R.id.tag_pos, 1);
        ViewUtils.setVisible(view);
        topStr.append(word.getShowWord()).append(",");
    }

    private void onCarryWordClick(SearchWord word, View v) {
        getActionHandler().onRecWordClick(word);
    }

    @Override
    public void showHistoryItems(List items, final boolean isExpand) {
        if (CollectionUtils.isEmpty(items)) {
            ViewUtils.setGone(historyArea);
        } else {
            ViewUtils.setVisible(historyArea);
            LinearLayout historyItemContainer = historyArea.findViewById(R.id.ll_history_item_container);
            if (historyItemContainer == null) {
                historyItemContainer = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.search_module_home_history_area, historyArea, false);
                historyArea.addView(historyItemContainer);
            }
            bindHistoryItems(items, historyItemContainer, isExpand);
            // History exposure is tracked each time a non-empty list is shown.
            getViewPresenter().trackHistoryTagView();
        }
    }

    private void bindHistoryItems(List<HistoryItem> items, LinearLayout historyItemContainer, final boolean isExpand) {
        final ImageView clearAllView = historyItemContainer.findViewById(R.id.iv_clear_all_history);
        final SearchHistoryLayout historyLayout = historyItemContainer.findViewById(R.id.shl_history_layout);
        // Expanded mode limits the layout to 2 lines, and collapsed mode limits it to 6. The value
        // is reapplied on every bind.
        historyLayout.setLineCountLimit(isExpand ? 2 : 6);//设置行数
        // The tags are rebuilt from scratch each time. Null items are skipped, and the "more"
        // button is appended after the tags.
        historyLayout.removeAllViews();
        for (final HistoryItem tagItem : items) {
            if (tagItem == null) {
                continue;
            }
            String displayQuery = tagItem.getDisplayQuery();
            // StringUtils.orDefault chooses between the display query and the remote query for the
            // tag text. The text color is a fixed dark gray.
            SqkbTextView tag = createHistoryTag(StringUtils.orDefault(displayQuery, tagItem.getRemoteQuery()), 0xff313134);
            tag.setOnClickListener(v -> onHistoryItemClick(tagItem, v));
            // Each history tag wraps its width, is 25dp tall, and gets the 10dp top and left
            // margins from createLayoutParams.
            historyLayout.addView(tag, createLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, DensityUtils.dpToPx(getContext(), 25.0F)));
        }
        // The "more" button is a 25dp square added last. It receives isExpand so the layout can
        // decide how to place it.
        historyLayout.addMoreView(createMoreButton(historyLayout), createLayoutParams(DensityUtils.dpToPx(getContext(), 25.0F), DensityUtils.dpToPx(getContext(), 25.0F)), isExpand);
        // Clearing all history calls resetSearch on the contract presenter rather than going
        // through the action handler.
        clearAllView.setOnClickListener(v -> onClearAllHistoryClick(v));
    }

    private void onHistoryItemClick(HistoryItem tagItem, View v) {
        getActionHandler().onHistoryClick(tagItem);
    }

    private void onClearAllHistoryClick(View v) {
        ((SearchHomeContract.Presenter) getPresenter2()).resetSearch();
    }

    private TextView createMoreButton(final SearchHistoryLayout historyLayout) {
        // Built on getActivity(), so the fragment must be attached when history is bound.
        TextView moreTv = new SqkbTextView(getActivity());
        moreTv.setSingleLine(true);
        moreTv.setBackgroundResource(R.mipmap.ic_search_main_his_more);
        moreTv.setOnClickListener(v -> onMoreClick(historyLayout, v));
        return moreTv;
    }

    private void onMoreClick(final SearchHistoryLayout historyLayout, View v) {
        getContainerListener().clearInput();
        // The "more" button sets the line count to 6 through the action handler. It
        // hides the keyboard first.
        getActionHandler().setHistoryLineCount(historyLayout, 6);
    }

    @Override
    public void showEmpty2() {
        // The history layout exists only after showHistoryItems has inflated it with a non-empty
        // list. Until then, a visible event does nothing.
        SearchHistoryLayout historyLayout = historyArea.findViewById(R.id.shl_history_layout);
        if (historyLayout != null) {
            getActionHandler().toggleHistoryExpand(historyLayout);
        }
    }

    /**
     * The first argument is the width and the second the height. Both margins are 10dp, for
     * example 30px at density 3.
     */
    private ViewGroup.LayoutParams createLayoutParams(int svSize, int lineSize) {
        ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(svSize, lineSize);
        layoutParams.topMargin = DensityUtils.dpToPx(getContext(), 10.0F);
        layoutParams.leftMargin = DensityUtils.dpToPx(getContext(), 10.0F);
        return layoutParams;
    }

    /**
     * Long history queries are held to 142dp and ellipsized in the middle, so the start and end of
     * a query stay readable. Padding is 13dp on the left and 12dp on the right.
     */
    private SqkbTextView createHistoryTag(String text, int textColor) {
        SqkbTextView historyTag = new SqkbTextView(getActivity());
        historyTag.setSingleLine(true);
        historyTag.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        historyTag.setMaxWidth(DensityUtils.dpToPx(getContext(), 142.0F));
        historyTag.setTextColor(textColor);
        historyTag.setSingleLine(true);
        historyTag.setText(text);
        historyTag.setGravity(Gravity.CENTER);
        historyTag.setEllipsize(TextUtils.TruncateAt.MIDDLE);
        historyTag.setPadding(DensityUtils.dpToPx(getContext(), 13.0F), 0, DensityUtils.dpToPx(getContext(), 12.0F), 0);
        // The rounded light-gray background has a 12dp corner radius. With a 25dp-tall tag, this
        // gives nearly pill-shaped ends.
        ViewUtils.setBackground(historyTag, new ShapeBuilder().setColor(0xfff6f6f6).setCornerRadius((float) DensityUtils.dpToPx(getContext(), 12.0F)).build());
        return historyTag;
    }

    @Override
    public void showSearchWord(final HotWordGroup hotWordGroup) {
        // A null group or an empty hot-word list hides only the word area. The discover header
        // made visible here is never hidden by this method.
        if (hotWordGroup == null || CollectionUtils.isEmpty(hotWordGroup.getHotWords())) {
            ViewUtils.setGone(wordOperationArea);
        } else {
            ViewUtils.setVisible(wordOperationArea);
            ViewUtils.setVisible(discoverHeadLayout);
            LinearLayout webOperationContainer = wordOperationArea.findViewById(R.id.ll_web_oper_container);
            if (webOperationContainer == null) {
                webOperationContainer = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.search_module_home_word_operation_area, wordOperationArea, false);
                wordOperationArea.addView(webOperationContainer);
            }
            // Old rows are removed before the new pairs are added, so repeated calls do not
            // duplicate rows.
            webOperationContainer.removeAllViews();
            // 每行放两个热词
            Iterator<HotWord> hotWordIterator = hotWordGroup.getHotWords().iterator();
            while (hotWordIterator.hasNext()) {
                HotWord leftCmd = hotWordIterator.next();
                HotWord rightCmd = null;
                if (hotWordIterator.hasNext()) {
                    rightCmd = hotWordIterator.next();
                }
                addWordRow(webOperationContainer, leftCmd, rightCmd);
            }
        }
    }

    private void addWordRow(LinearLayout webOperationContainer, HotWord left, HotWord right) {
        boolean showRow = false;
        // The row is inflated against wordOperationArea only for its layout parameters. It is then
        // added to the inner container, not to that area.
        View words = LayoutInflater.from(getContext()).inflate(R.layout.search_module_home_word_operation_row_item, wordOperationArea, false);
        SqkbTextView leftView = words.findViewById(R.id.left_item);
        SqkbTextView rightView = words.findViewById(R.id.right_item);
        View splitLine = words.findViewById(R.id.split);
        // A row is added only when its left word exists. A right word without a left one is bound,
        // but its row is dropped.
        if (left != null) {
            bindHotWord(left, leftView);
            showRow = true;
        }
        if (right != null) {
            // The split line is revealed only when a right word exists. Otherwise it keeps its
            // visibility from the row layout.
            ViewUtils.setVisible(splitLine);
            bindHotWord(right, rightView);
        }
        if (showRow) {
            LinearLayout.LayoutParams layoutParams = LayoutParamsUtils.createLinearMatchWidthParams();
            layoutParams.topMargin = DensityUtils.dpToPx(getContext(), 10.0F);
            webOperationContainer.addView(words, layoutParams);
        }
    }

    private void bindHotWord(final HotWord hotWord, SqkbTextView targetView) {
        if (hotWord == null) {
            return;
        }
        // ResourceHelper.parseColor converts the word's color value, and 0xff313134 is passed as
        // the fallback color.
        targetView.setTextColor(ResourceHelper.parseColor(hotWord.getColorNum(), 0xff313134));
        targetView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        targetView.setGravity(Gravity.LEFT);
        targetView.setSingleLine(true);
        // The subtitle is preferred, and an empty subtitle falls back to the title.
        String dispText = hotWord.getSubtitle();
        if (StringUtils.isEmpty(dispText)) {
            dispText = hotWord.getTitle();
        }
        targetView.setText(dispText);
        ViewUtils.setVisible(targetView);
        targetView.setTag(R.id.tag_obj, hotWord);
        targetView.setOnClickListener(v -> onHotWordClick(hotWord, v));
    }

    private void onHotWordClick(HotWord hotWord, View v) {
        getActionHandler().onHotWordClick(hotWord);
    }

    @Override
    public void hideHotWord(HomeSearchData huntData) {
        // The area hides only when the data is null or when both the search-word and hot-word
        // lists are empty. Either list alone is enough to show it.
        if (huntData == null || (CollectionUtils.isEmpty(huntData.getSearchWords()) && CollectionUtils.isEmpty(huntData.getHotWords()))) {
            ViewUtils.setGone(personalizedRecArea);
        } else {
            ViewUtils.setVisible(personalizedRecArea);
            ViewUtils.setVisible(discoverHeadLayout);
            SearchHistoryLayout recGroupContainer = personalizedRecArea.findViewById(R.id.ll_personalized_container);
            if (recGroupContainer == null) {
                recGroupContainer = (SearchHistoryLayout) LayoutInflater.from(getContext()).inflate(R.layout.search_module_home_personalized_word_area, personalizedRecArea, false);
                personalizedRecArea.addView(recGroupContainer);
            }
            // The "换一换" view sits outside this area. Its listener is set again on every call and
            // routes to onSearchBarClick.
            switchRecView.setOnClickListener(v -> onPersonalizedMoreClick(v));
            final List<SearchWord> searchWords = huntData.getSearchWords();
            final List<HotWord> hotWords = huntData.getHotWords();
            // The container is cleared and refilled with all hot words first, then all search
            // words. Null entries are skipped because their factories return null.
            recGroupContainer.removeAllViews();
            if (!CollectionUtils.isEmpty(hotWords)) {
                for (final HotWord hotWord : hotWords) {
                    SqkbTextView tag = createHotWordView(hotWord);
                    if (tag != null) {
                        // Every personalized tag uses the same sizing as the history tags: wrapped
                        // width, 25dp height and 10dp top and left margins.
                        recGroupContainer.addView(tag, createLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, DensityUtils.dpToPx(getContext(), 25.0F)));
                    }
                }
            }
            if (!CollectionUtils.isEmpty(searchWords)) {
                for (final SearchWord searchWord : searchWords) {
                    SqkbTextView tag = createSearchWordView(searchWord);
                    if (tag != null) {
                        recGroupContainer.addView(tag, createLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, DensityUtils.dpToPx(getContext(), 25.0F)));
                    }
                }
            }
        }
    }

    private void onPersonalizedMoreClick(View v) {
        getActionHandler().onSearchBarClick();
    }

    /**
     * Returns null for a null word so that the caller skips it. Otherwise the tag uses the
     * history-tag style but has no maximum width or ellipsis.
     */
    private SqkbTextView createHotWordView(final HotWord hotWord) {
        if (hotWord == null) {
            return null;
        }
        SqkbTextView view = new SqkbTextView(getActivity());
        // Display text follows the same rule as the hot-word rows: subtitle first, then title.
        String dispStr = hotWord.getSubtitle();
        if (StringUtils.isEmpty(dispStr)) {
            dispStr = hotWord.getTitle();
        }
        view.setText(dispStr);
        view.setTextColor(0xff313134);
        view.setGravity(Gravity.CENTER);
        view.setPadding(DensityUtils.dpToPx(getContext(), 13.0F), 0, DensityUtils.dpToPx(getContext(), 12.0F), 0);
        view.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        view.setSingleLine(true);
        ViewUtils.setBackground(view, new ShapeBuilder().setColor(0xfff6f6f6).setCornerRadius((float) DensityUtils.dpToPx(getContext(), 12.0F)).build());
        view.setOnClickListener(v -> onHotWordViewClick(hotWord, v));
        return view;
    }

    private void onHotWordViewClick(final HotWord hotWord, View v) {
        getActionHandler().onHotWordClick(hotWord);
    }

    /**
     * Mirrors createHotWordView for search words. The display text is the show word, falling back
     * to the search word.
     */
    private SqkbTextView createSearchWordView(final SearchWord searchWord) {
        if (searchWord == null) {
            return null;
        }
        SqkbTextView view = new SqkbTextView(getActivity());
        String dispStr = searchWord.getShowWord();
        if (StringUtils.isEmpty(dispStr)) {
            dispStr = searchWord.getSearchWord();
        }
        view.setText(dispStr);
        view.setTextColor(0xff313134);
        view.setGravity(Gravity.CENTER);
        view.setPadding(DensityUtils.dpToPx(getContext(), 13.0F), 0, DensityUtils.dpToPx(getContext(), 12.0F), 0);
        view.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        view.setSingleLine(true);
        ViewUtils.setBackground(view, new ShapeBuilder().setColor(0xfff6f6f6).setCornerRadius((float) DensityUtils.dpToPx(getContext(), 12.0F)).build());
        // A tap on a personalized search word calls onHotWordShow on the action handler, which
        // differs from the hot-word tags, whose taps call onHotWordClick.
        view.setOnClickListener(v -> onSearchWordViewClick(searchWord, v));
        return view;
    }

    private void onSearchWordViewClick(final SearchWord searchWord, View v) {
        getActionHandler().onHotWordShow(searchWord);
    }

    @Override
    public void showSearchWordWithHot(HotWordGroup hotWordGroup, HomeSearchData huntData) {
        // Only reports the combined hot-word exposure to the track presenter. No view changes
        // here.
        getViewPresenter().trackHotTagView(hotWordGroup, huntData);
    }

    @Override
    public void bindViewer(HomeSearchData data) {
        // Forwards the data to the action handler's exposure call without binding any view.
        getActionHandler().onHotWordExposed(data);
    }

    public boolean isPvTrackEnabled() {
        // Always false for this page.
        return false;
    }

    @Override
    public boolean isViewPagerMode() {
        // Always true for this fragment.
        return true;
    }
}
