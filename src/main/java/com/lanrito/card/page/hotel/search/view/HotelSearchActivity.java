/*
 * Runs a hotel search screen made of a title-bar search box, a tag fragment (history, trade and
 * brand tags) and a suggestion fragment filled from network requests. Typing non-empty text
 * schedules a request 150 ms later, and the results replace the tag fragment with the suggestion
 * list. Clearing the text returns to the tag fragment and reopens the keyboard 200 ms later. The
 * keyboard's search action or a tag tap saves history and opens HotelSearchResultActivity, while a
 * suggestion tap opens HotelDetailActivity. All suggestion requests share HTTP task id 101, so
 * each fetch or clear aborts the one in flight, and view and click events are sent against the
 * PingbackPage built in onStart.
 */
package com.lanrito.card.page.hotel.search.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.rentalor.ui.SoftKeyboardHelper;
import com.rentalor.popup.OnKeyboardChangeListener;
import com.rentalor.popup.InputPopupWindow;
import com.ex.sdk.android.utils.activity.ActivityUtils;
import com.ex.sdk.android.utils.res.DensityUtils;
import com.ex.sdk.android.utils.view.LayoutParamsUtils;
import com.ex.sdk.android.utils.view.TextViewUtils;
import com.ex.sdk.text.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.CardApp;
import com.lanrito.card.R;
import com.lanrito.card.page.aframe.CpFragmentActivity;
import com.lanrito.card.page.hotel.detail.ui.HotelDetailActivity;
import com.lanrito.card.page.hotel.search.api.HotelSearchApi;
import com.lanrito.card.page.hotel.search.util.SearchJsonBuilder;
import com.lanrito.card.page.hotel.search.bean.HotelHotWord;
import com.lanrito.card.page.hotel.search.bean.HotelSuggestList;
import com.lanrito.card.page.hotel.search.widget.SearchTitleWidget;
import com.lanrito.sqkb.component.core.analysis.StatUtil;
import com.lanrito.sqkb.component.core.analysis.statistics.StatBuilder;
import com.lanrito.sqkb.component.core.net.http.callback.TaskCallback;
import com.lanrito.sqkb.component.core.router.PingbackPage;
import com.lanrito.sqkb.component.core.router.PingbackPageUtil;

import java.util.List;

/**
 * initTitleView and initContentView both read initialWord, which only initData sets, so they rely
 * on initData having run before them.
 */
public class HotelSearchActivity extends CpFragmentActivity implements TextView.OnEditorActionListener, OnKeyboardChangeListener, SearchTitleWidget.SearchTitleListener, HotelSearchSuggestFragment.OnSuggestItemListener, HotelSearchTagFragment.OnTagListener {
    /**
     * Each method passes this hook and its own index to PatchProxy; when the result reports
     * isSupported, the method returns at once and skips its body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Same value as the literal 101 passed to executeHttpTask and abortHttpTask, which ties each
     * suggestion request to its abort.
     */
    private final int suggestRequestId = 101;
    /**
     * 120 dp converted to pixels once, with the application context; at density 3.0 it is 360 px,
     * so onKeyboardChanged only refetches for keyboard heights above that.
     */
    private final int dismissThreshold = DensityUtils.dpToPx(CardApp.getAppContext(), 120.0f);
    /**
     * Read from the "searchWord" extra; a non-empty value prefills the box, and an empty one makes
     * the screen start on the tag fragment with the box focused.
     */
    private String initialWord;
    /**
     * Last keyword requested or submitted; every click event and the suggestion view event send it
     * as "search_word".
     */
    private String currentWord;
    private PingbackPage pingbackPage;
    /**
     * Created in initData, shown once the decor view runs posted work, given this activity as
     * listener in onResume and released in onDestroy.
     */
    private InputPopupWindow lifecycleHelper;
    private SearchTitleWidget searchBar;
    private SoftKeyboardHelper inputHelper;
    private HotelSearchSuggestFragment suggestFragment;
    private HotelSearchTagFragment tagFragment;
    /**
     * The pending debounced suggestion request; each user edit replaces it, and clears, non-user
     * edits and onDestroy remove it.
     */
    private Runnable searchRunnable;
    /**
     * A single SuggestUpdater, created lazily and posted on the search bar's view; onStop removes
     * it so the keyboard is not raised while the screen is stopped.
     */
    private Runnable suggestUpdateRunnable;
    /**
     * Created on the thread that constructs the activity, so the debounced runnables run on that
     * thread's looper.
     */
    private Handler handler = new Handler();

    @Override
    public void onCreate(Bundle bundle) {
        if (PatchProxy.proxy(new Object[]{bundle}, this, changeQuickRedirect, false, 9536, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(bundle);
        setContentView(R.layout.hotel_page_search_activity);
    }

    @Override
    public void onStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9537, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onStart();
        // The first start builds the page; later starts only refresh its session.
        setupPingback();
    }

    @Override
    public void onStop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9538, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onStop();
        if (this.suggestUpdateRunnable != null) {
            this.searchBar.getContentView().removeCallbacks(this.suggestUpdateRunnable);
        }
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9539, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onResume();
        if (this.lifecycleHelper != null) {
            this.lifecycleHelper.setListener(this);
        }
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9540, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroy();
        if (this.inputHelper != null) {
            this.inputHelper.attachLayoutListener();
        }
        if (this.handler != null) {
            // Drops a debounced search so runDelayedSearch does not fire after the activity is
            // destroyed.
            this.handler.removeCallbacks(this.searchRunnable);
        }
        if (this.lifecycleHelper != null) {
            this.lifecycleHelper.release();
        }
    }

    @Override
    public void finish() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9541, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.finish();
        // Applied on every finish, including onCancel, as the exit counterpart of the transition
        // set in startWithWord.
        overridePendingTransition(R.anim.push_exit_stop, R.anim.alpha_out);
    }

    @Override
    public void initData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9542, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Without the extra, initialWord becomes null, which initTitleView and initContentView
        // treat as no initial word.
        if (getIntent() != null) {
            this.initialWord = getIntent().getStringExtra("searchWord");
        }
        this.lifecycleHelper = new InputPopupWindow(this);
        // View.post runs the action once the decor view is attached, not during initData itself.
        getExDecorView().post(() -> {
            this.onDecorViewReady();
        });
        this.inputHelper = new SoftKeyboardHelper(this);
    }

    private void onDecorViewReady() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9576, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.lifecycleHelper.show();
    }

    @Override
    public void initTitleView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9543, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.searchBar = new SearchTitleWidget(this);
        this.searchBar.setListener(this);
        this.searchBar.getEditText().setOnEditorActionListener(this);
        // The widget's view goes into the title area at full width; the box's editor actions come
        // to onEditorAction and the widget's callbacks to this activity.
        getExDecorView().addTitleView(this.searchBar.getContentView(), LayoutParamsUtils.createFrameMatchWidthParams());
        // With no initial word the box only takes focus if it is still empty; a prefilled start
        // does not request focus here.
        if (StringUtils.isEmpty((CharSequence) this.initialWord)) {
            if (StringUtils.isEmpty((CharSequence) TextViewUtils.getText(this.searchBar.getEditText()))) {
                this.searchBar.getEditText().setFocusable(true);
                this.searchBar.getEditText().requestFocus();
            }
        } else {
            this.searchBar.getEditText().setText((CharSequence) this.initialWord);
        }
        // Source 1 maps to "search_bar" in getTagSource.
        trackTagExposure(1);
    }

    @Override
    public void initContentView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9544, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Both fragments must exist under these ids with these types; otherwise the cast or the
        // listener call throws.
        this.tagFragment = (HotelSearchTagFragment) findFragmentById(R.id.fra_tag);
        this.tagFragment.setOnTagListener(this);
        this.suggestFragment = (HotelSearchSuggestFragment) findFragmentById(R.id.fra_suggest);
        this.suggestFragment.setListener(this);
        // Only an empty start shows the tag fragment and schedules the keyboard; with an initial
        // word that is left to later edits.
        if (StringUtils.isEmpty((CharSequence) this.initialWord)) {
            showSuggestPanel();
        }
    }

    @Override
    public void onKeyboardChanged(int keyboardHeight, int orientation) {
        if (PatchProxy.proxy(new Object[]{new Integer(keyboardHeight), new Integer(orientation)}, this, changeQuickRedirect, false, 9545, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Refetches only when the bar exists, its box has focus, the keyboard is taller than
        // dismissThreshold and the box is not empty. A report with height 0 never refetches, and
        // currentWord is left unchanged.
        if (this.searchBar != null && this.searchBar.getEditText().isFocused() && keyboardHeight > this.dismissThreshold && !StringUtils.isEmpty((CharSequence) TextViewUtils.getText(this.searchBar.getEditText()))) {
            abortSuggestRequest();
            fetchSuggestions(TextViewUtils.getText(this.searchBar.getEditText()));
        }
    }

    @Override
    public void onCancel() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9546, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Goes through finish, so the exit transition applies.
        finish();
    }

    /**
     * notify marks a real user edit. Otherwise only the pending request and debounce are cancelled.
     */
    @Override
    public void onTextEdited(Editable editable, boolean notify) {
        String rawText;
        if (PatchProxy.proxy(new Object[]{editable, new Byte(notify ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 9547, new Class[]{Editable.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (notify) {
            if (editable == null) {
                // A null Editable counts as empty text and takes the reset path below.
                rawText = "";
            } else {
                rawText = editable.toString();
            }
            // The lambda captures this value, so the request uses the text as it was at this edit,
            // not at the moment it runs.
            String text = StringUtils.nullToEmpty(rawText);
            if (!StringUtils.isEmpty((CharSequence) text)) {
                if (this.searchRunnable != null) {
                    this.handler.removeCallbacks(this.searchRunnable);
                }
                // Debounce suggestion requests while the user is typing
                this.searchRunnable = () -> {
                    this.runDelayedSearch(text);
                };
                // Each edit within 150 ms removes the previous runnable: typing "a" then "b" 80 ms
                // later sends only "ab", at about 230 ms.
                this.handler.postDelayed(this.searchRunnable, 150);
                return;
            }
            // Empty user text restores the idle tag fragment, empties the suggestion list and
            // cancels both the request in flight and any pending debounce.
            showSuggestPanel();
            clearSuggestFragment();
            abortSuggestRequest();
            if (this.searchRunnable != null) {
                this.handler.removeCallbacks(this.searchRunnable);
                return;
            }
            return;
        }
        // A non-user edit never starts a request; it only cancels the one in flight and the
        // pending debounce.
        abortSuggestRequest();
        if (this.searchRunnable != null) {
            this.handler.removeCallbacks(this.searchRunnable);
        }
    }

    private void runDelayedSearch(String keyword) {
        if (PatchProxy.proxy(new Object[]{keyword}, this, changeQuickRedirect, false, 9575, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // The debounce can fire after finishing has begun; in that case nothing is aborted or
        // fetched.
        if (!isFinishing()) {
            abortSuggestRequest();
            this.currentWord = keyword;
            fetchSuggestions(this.currentWord);
        }
    }

    @Override
    public void onSuggestClicked(HotelHotWord hotelHotWord, int i) {
        if (PatchProxy.proxy(new Object[]{hotelHotWord, new Integer(i)}, this, changeQuickRedirect, false, 9548, new Class[]{HotelHotWord.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The suggestion path logs the click, saves history under the suggestion's word, type and
        // id, and opens the detail page by id instead of the result list.
        if (hotelHotWord != null) {
            trackSuggestClick(i);
            if (this.tagFragment != null) {
                this.tagFragment.saveHistory(hotelHotWord.getWord(), hotelHotWord.getSearchType(), hotelHotWord.getId());
            }
            HotelDetailActivity.start(this, hotelHotWord.getId(), this.pingbackPage);
        }
    }

    @Override
    public void onSuggestShown(int i) {
        if (PatchProxy.proxy(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 9549, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Sends the suggest-word exposure event with the shown suggestion's position as "pos".
        trackSuggestExposure(i);
    }

    @Override
    public void onTagSelected(HotelHotWord hotelHotWord, int i) {
        if (PatchProxy.proxy(new Object[]{hotelHotWord, new Integer(i)}, this, changeQuickRedirect, false, 9550, new Class[]{HotelHotWord.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (hotelHotWord != null) {
            // currentWord is set before trackTagClick so the click event carries this tag's word.
            this.currentWord = hotelHotWord.getWord();
            trackTagClick(i);
            submitSearch(hotelHotWord.getWord(), hotelHotWord.getSearchType(), hotelHotWord.getId());
        }
    }

    @Override
    public void onHistoryShown() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9551, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Source 2 maps to "his_tag".
        trackTagExposure(2);
    }

    @Override
    public void onTradeShown() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9552, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Source 3 maps to "hot_tag".
        trackTagExposure(3);
    }

    @Override
    public void onBrandShown() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9553, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Source 4 maps to "hot_brand".
        trackTagExposure(4);
    }

    @Override
    public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{textView, new Integer(i), keyEvent}, this, changeQuickRedirect, false, 9554, new Class[]{TextView.class, Integer.TYPE, KeyEvent.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // Only the IME search action submits. Other actions return false so the default
        // handling still applies.
        if (i != EditorInfo.IME_ACTION_SEARCH || this.searchBar == null) {
            return false;
        }
        // Type 0 and an empty id mark a free-text search; a blank box is still submitted, as an
        // empty word.
        this.currentWord = StringUtils.trimToEmpty(this.searchBar.getText());
        submitSearch(this.currentWord, 0, "");
        return true;
    }

    private void setupPingback() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9555, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The first start builds the page from the caller's "page" extra with this screen's
        // business names, blanks its bid and turns on back and page-view events. The return below
        // keeps the first start from also refreshing the session.
        if (this.pingbackPage == null) {
            this.pingbackPage = PingbackPageUtil.resetFromPageWithBusiness((PingbackPage) getIntent().getSerializableExtra("page"), "compare_hotel_search", "compare_hotel_search", "search");
            if (this.pingbackPage != null) {
                this.pingbackPage.setBid("");
            }
            setCurrentPingbackPage(this.pingbackPage);
            setPageBackEventEnable(true);
            setPageCommonPvEventEnable(true);
            return;
        }
        PingbackPageUtil.refreshSession(this.pingbackPage);
    }

    /**
     * Puts the screen back in its idle state: tag fragment shown, suggestion fragment emptied and
     * hidden, box focused and cleared, and SuggestUpdater posted to open the keyboard 200 ms
     * later.
     */
    private void showSuggestPanel() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9556, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        showTagFragment();
        hideSuggestFragment();
        setSearchBarEnabled();
        if (this.searchBar != null) {
            this.searchBar.clearText();
        }
        // Removing the earlier post first leaves one pending keyboard open however often this
        // runs.
        if (this.suggestUpdateRunnable != null && this.searchBar != null) {
            this.searchBar.getContentView().removeCallbacks(this.suggestUpdateRunnable);
        }
        if (this.suggestUpdateRunnable == null) {
            this.suggestUpdateRunnable = new SuggestUpdater();
        }
        if (this.searchBar != null) {
            this.searchBar.getContentView().postDelayed(this.suggestUpdateRunnable, 200);
        }
    }

    private void showSuggestions(String keyword, List<HotelHotWord> list) {
        // Results that arrive after finishing has begun are dropped.
        if (PatchProxy.proxy(new Object[]{keyword, list}, this, changeQuickRedirect, false, 9557, new Class[]{String.class, List.class}, Void.TYPE).isSupported || isFinishing()) {
            return;
        }
        // The list is filled before the tag fragment is hidden, so the two fragments change
        // together.
        updateSuggestFragment(keyword, list);
        hideTagFragment();
        setSearchBarEnabled();
    }

    private void updateSuggestFragment(String keyword, List<HotelHotWord> list) {
        if (PatchProxy.proxy(new Object[]{keyword, list}, this, changeQuickRedirect, false, 9558, new Class[]{String.class, List.class}, Void.TYPE).isSupported) {
            return;
        }
        if (this.suggestFragment != null) {
            this.suggestFragment.updateSuggestions(keyword, list);
        }
        showFragment(this.suggestFragment);
    }

    /**
     * Empties the list but leaves the fragment visible, unlike hideSuggestFragment.
     */
    private void clearSuggestFragment() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9559, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (this.suggestFragment != null) {
            this.suggestFragment.updateSuggestions("", null);
        }
    }

    private void hideSuggestFragment() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9560, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (this.suggestFragment != null) {
            this.suggestFragment.updateSuggestions("", null);
            hideFragment(this.suggestFragment);
        }
    }

    private void showTagFragment() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9561, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        showFragment(this.tagFragment);
    }

    private void hideTagFragment() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9562, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        hideFragment(this.tagFragment);
    }

    private void submitSearch(String word, int searchType, String typeId) {
        if (PatchProxy.proxy(new Object[]{word, new Integer(searchType), typeId}, this, changeQuickRedirect, false, 9563, new Class[]{String.class, Integer.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Order matters: the keyboard closes, the word goes into history, and the screen is reset
        // before the result page opens, so returning shows the idle tag fragment with an empty
        // box. For a keyboard search of "inn" the extra is SearchJsonBuilder.toSearchWordJson("",
        // "inn", 0).
        hideKeyboard();
        if (this.tagFragment != null) {
            this.tagFragment.saveHistory(word, searchType, typeId);
        }
        if (!isFinishing()) {
            showSuggestPanel();
        }
        HotelSearchResultActivity.start(this, word, SearchJsonBuilder.toSearchWordJson(typeId, word, searchType), this.pingbackPage);
    }

    public void hideKeyboard() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9564, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (this.searchBar != null && this.inputHelper != null) {
            this.inputHelper.hideKeyboard(this.searchBar.getEditText());
        }
    }

    private void fetchSuggestions(String keyword) {
        if (PatchProxy.proxy(new Object[]{keyword}, this, changeQuickRedirect, false, 9565, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Reusing task id 101 lets abortSuggestRequest cancel exactly this request.
        executeHttpTask(101, HotelSearchApi.suggestRequest(keyword), new TaskCallback(HotelSuggestList.class) {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onTaskResult(Object obj) {
                if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 9580, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                handleSuggestList((HotelSuggestList) obj);
            }

            @Override
            public void onTaskFailed(int errorCode, String errorMsg) {
            }

            @Override
            public void onTaskPre() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9578, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // Before the response arrives, an empty suggestion list is shown and the tag
                // fragment is hidden.
                showSuggestions("", null);
            }

            public void handleSuggestList(HotelSuggestList hotelSuggestList) {
                // A response is dropped if the activity is finishing, the list is null, or the box
                // was emptied while the request ran; otherwise it is shown under the keyword that
                // was requested, not the current box text.
                if (PatchProxy.proxy(new Object[]{hotelSuggestList}, this, changeQuickRedirect, false, 9579, new Class[]{HotelSuggestList.class}, Void.TYPE).isSupported || HotelSearchActivity.this.isFinishing() || hotelSuggestList == null || StringUtils.isEmpty((CharSequence) TextViewUtils.getText(HotelSearchActivity.this.searchBar.getEditText()))) {
                    return;
                }
                showSuggestions(keyword, hotelSuggestList.getHotelSuggestList());
            }
        });
    }

    private void abortSuggestRequest() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9566, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        abortHttpTask(101);
    }

    private void trackSuggestExposure(int i) {
        if (PatchProxy.proxy(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 9567, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // currentWord comes from runDelayedSearch, a tag tap or the search action, so a refetch
        // from onKeyboardChanged keeps the older value.
        StatBuilder.view("search_word_view").baseInfo(StatUtil.getBaseInfoForModule(this.pingbackPage, "suggest_word")).putExtend("search_word", (Object) this.currentWord).putExtend("pos", Integer.valueOf(i)).send();
    }

    private void trackTagExposure(int i) {
        if (PatchProxy.proxy(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 9568, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The view event carries only the module source from getTagSource, with no word or
        // position.
        StatBuilder.view("search_word_view").baseInfo(StatUtil.getBaseInfoForModule(this.pingbackPage, getTagSource(i))).send();
    }

    private void trackTagClick(int i) {
        if (PatchProxy.proxy(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 9569, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The index only selects the module source; any value outside 1 to 4 sends an empty
        // source.
        StatBuilder.click("search_click").baseInfo(StatUtil.getBaseInfoForModule(this.pingbackPage, getTagSource(i))).putExtend("search_word", (Object) this.currentWord).send();
    }

    private void trackSuggestClick(int i) {
        if (PatchProxy.proxy(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 9570, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Same module and extras as trackSuggestExposure, but sent as a click event.
        StatBuilder.click("search_click").baseInfo(StatUtil.getBaseInfoForModule(this.pingbackPage, "suggest_word")).putExtend("search_word", (Object) this.currentWord).putExtend("pos", Integer.valueOf(i)).send();
    }

    private void setSearchBarEnabled() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9571, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (this.searchBar != null) {
            this.searchBar.setFocused(true);
        }
    }

    /**
     * An empty word makes the new screen start on the tag fragment with the box focused.
     */
    public static void start(Activity activity, PingbackPage pingbackPage) {
        if (PatchProxy.proxy(new Object[]{activity, pingbackPage}, null, changeQuickRedirect, true, 9573, new Class[]{Activity.class, PingbackPage.class}, Void.TYPE).isSupported) {
            return;
        }
        startWithWord(activity, "", pingbackPage);
    }

    /**
     * The extra keys must match those read in initData and setupPingback; alpha_in pairs with the
     * push_exit_stop used when this screen finishes.
     */
    public static void startWithWord(Activity activity, String searchWord, PingbackPage pingbackPage) {
        if (PatchProxy.proxy(new Object[]{activity, searchWord, pingbackPage}, null, changeQuickRedirect, true, 9574, new Class[]{Activity.class, String.class, PingbackPage.class}, Void.TYPE).isSupported) {
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("searchWord", searchWord);
        intent.putExtra("page", pingbackPage);
        intent.setClass(activity, HotelSearchActivity.class);
        ActivityUtils.startActivitySafely(activity, intent);
        activity.overridePendingTransition(R.anim.alpha_in, R.anim.push_exit_stop);
    }

    /**
     * Maps tracking sources to module names, for example 2 to "his_tag"; any other value such as 0
     * or 5 gives "".
     */
    private String getTagSource(int i) {
        switch (i) {
            case 1:
                return "search_bar";
            case 2:
                return "his_tag";
            case 3:
                return "hot_tag";
            case 4:
                return "hot_brand";
            default:
                return "";
        }
    }

    /**
     * Opens the keyboard on the search box when run, unless the activity is finishing or the
     * keyboard helper or the bar is missing.
     */
    private class SuggestUpdater implements Runnable {
        public static ChangeQuickRedirect changeQuickRedirect;

        private SuggestUpdater() {
        }

        @Override
        public void run() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9581, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            if (!HotelSearchActivity.this.isFinishing() && HotelSearchActivity.this.inputHelper != null && HotelSearchActivity.this.searchBar != null) {
                HotelSearchActivity.this.inputHelper.showKeyboard(HotelSearchActivity.this.searchBar.getEditText());
            }
        }
    }
}
