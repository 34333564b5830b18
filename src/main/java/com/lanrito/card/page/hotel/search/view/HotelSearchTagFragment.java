/*
 * Builds three groups of tappable search tags, namely saved history, hot areas and hot brands,
 * each a FlowLayout inside a container that is hidden when its list is empty. onActivityCreated
 * inflates the layout and fetches the hot lists once. The history group is rebuilt from the app
 * settings store each time the fragment becomes fully visible. saveHistory writes to that same
 * store, moving a repeated word to the front and capping the list at 30, and the clear button
 * empties it. Tag taps and each group being shown are reported to one OnTagListener, and a
 * vertical drag on the scroll view hides the keyboard of a hosting HotelSearchActivity.
 */
package com.lanrito.card.page.hotel.search.view;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.rentalor.view.FlowLayout;
import com.ex.sdk.util.CollectionUtils;
import com.ex.sdk.android.utils.res.DensityUtils;
import com.ex.sdk.android.utils.view.ViewUtils;
import com.ex.sdk.text.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.R;
import com.lanrito.card.acontext.CpApp;
import com.lanrito.card.page.aframe.CpFragment;
import com.lanrito.card.page.hotel.search.api.HotelSearchApi;
import com.lanrito.card.page.hotel.search.bean.HotelHotList;
import com.lanrito.card.page.hotel.search.bean.HotelHotWord;
import com.lanrito.sqkb.component.core.net.http.callback.TaskCallback;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class HotelSearchTagFragment extends CpFragment implements View.OnClickListener {
    /**
     * Robust patch hook: each method first asks PatchProxy whether a patch handles the call, and
     * returns early if it does.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private final int lineLimit = 1;

    /**
     * Each container wraps a group's title and flow layout and is the view shown or hidden, while
     * the flow layouts hold the tag views.
     */
    private View historyContainer;
    private View tradeContainer;
    private View brandContainer;
    private FlowLayout historyLayout;
    private FlowLayout tradeLayout;
    private FlowLayout brandLayout;
    private OnTagListener listener;

    /**
     * Distance in pixels a finger must travel before the gesture counts as a drag rather than a
     * tap.
     */
    private int touchSlop;
    /**
     * Set on ACTION_DOWN and compared on ACTION_UP or ACTION_CANCEL.
     */
    private float downY;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 9640, new Class[]{Bundle.class}, Void.TYPE).isSupported)
            return;
        super.onActivityCreated(savedInstanceState);
        // The hot-list callback checks the flow layouts for null, so a result arriving before they
        // are looked up only hides its group.
        setContentView(R.layout.hotel_page_search_tag_fragment);
        loadHotWords();
    }

    @Override
    public void onSupportShowToUserChanged(boolean fullyVisible, int exposeAction) {
        if (PatchProxy.proxy(new Object[]{new Byte(fullyVisible ? (byte) 1 : (byte) 0), new Integer(exposeAction)}, this, changeQuickRedirect, false, 9641, new Class[]{Boolean.TYPE, Integer.TYPE}, Void.TYPE).isSupported)
            return;
        super.onSupportShowToUserChanged(fullyVisible, exposeAction);
        // History is re-read on every full show, so words saved while the fragment was hidden
        // appear when it returns.
        if (fullyVisible) refreshTags();
    }

    @Override
    public void initTitleView() {

    }

    @Override
    public void initData() {

    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void initContentView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9642, new Class[0], Void.TYPE).isSupported)
            return;
        historyContainer = findViewById(R.id.cl_history);
        tradeContainer = findViewById(R.id.cl_trade);
        brandContainer = findViewById(R.id.cl_brand);
        historyLayout = (FlowLayout) findViewById(R.id.fl_history);
        tradeLayout = (FlowLayout) findViewById(R.id.fl_trade);
        brandLayout = (FlowLayout) findViewById(R.id.fl_brand);
        findViewById(R.id.tv_history_clear).setOnClickListener(this);
        ((ScrollView) findViewById(R.id.scroll_view)).setOnTouchListener((v, event) -> handleScrollTouch(v, event));
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    private boolean handleScrollTouch(View v, MotionEvent event) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{v, event}, this, changeQuickRedirect, false, 9652, new Class[]{View.class, MotionEvent.class}, boolean.class);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // Only vertical travel counts: down at y=100 and up at y=130 with a slop of 24
                // gives 30 > 24, so the keyboard is hidden, while a 10 px wobble on a tap leaves
                // it open.
                float absY = Math.abs(event.getY() - downY);
                if (absY > touchSlop && getActivity() instanceof HotelSearchActivity) {
                    ((HotelSearchActivity) getActivity()).hideKeyboard();
                }
                break;
        }
        // Returning false leaves the event to the ScrollView, so scrolling and tag clicks still
        // work.
        return false;
    }

    private void loadHotWords() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9643, new Class[0], Void.TYPE).isSupported)
            return;
        executeHttpTask(1, HotelSearchApi.indexRequest(), new TaskCallback(HotelHotList.class) {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onTaskResult(Object result) {
                if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 9656, new Class[]{Object.class}, Void.TYPE).isSupported)
                    return;
                handleHotList((HotelHotList) result);
            }

            @Override
            public void onTaskFailed(int code, String message) {

            }

            public void handleHotList(HotelHotList result) {
                if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 9655, new Class[]{HotelHotList.class}, Void.TYPE).isSupported)
                    return;
                // A null result also leaves both groups unchanged.
                if (result != null) {
                    showTradeTags(result.getHotAreaList());
                    showBrandTags(result.getHotBrandList());
                }
            }
        });
    }

    /**
     * 存历史搜索
     */
    public void saveHistory(String keyword, int searchType, String typeId) {
        if (PatchProxy.proxy(new Object[]{keyword, new Integer(searchType), typeId}, this, changeQuickRedirect, false, 9644, new Class[]{String.class, Integer.TYPE, String.class}, Void.TYPE).isSupported)
            return;
        // Empty keywords are never stored.
        if (StringUtils.isEmpty(keyword)) return;
        ArrayList<HotelHotWord> historyWords = CpApp.getAppSettings().getHotelSearchHistory();
        // No stored list yet means a new one is started.
        if (historyWords == null) historyWords = new ArrayList<>();

        HotelHotWord item = new HotelHotWord();
        item.setWord(keyword);
        item.setSearchType(searchType);
        item.setId(typeId);

        if (!CollectionUtils.isEmpty(historyWords)) {
            // Every earlier entry with the same word is removed, whatever its search type or id,
            // and removing through the iterator avoids a ConcurrentModificationException.
            for (Iterator<HotelHotWord> itr = historyWords.iterator(); itr.hasNext(); ) {
                HotelHotWord next = itr.next();
                if (item.getWord().equals(next.getWord())) {
                    itr.remove();
                }
            }
        }

        // Newest first, so a repeated word moves to the head instead of appearing twice.
        historyWords.add(0, item);
        // Since one entry is added per call, one removal keeps the cap: 30 stored plus 1 added
        // gives 31, and the oldest is dropped to return to 30.
        if (CollectionUtils.size(historyWords) > 30) { // 最多存储30条
            historyWords.remove(historyWords.size() - 1);
        }
        CpApp.getAppSettings().saveHotelSearchHistory(historyWords);
    }

    /**
     * 刷新历史标签
     */
    public void refreshTags() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9645, new Class[0], Void.TYPE).isSupported)
            return;
        // Before the views are looked up, or with no history, the container is hidden and no
        // listener call is made.
        if (historyLayout == null || CollectionUtils.isEmpty(CpApp.getAppSettings().getHotelSearchHistory())) {
            ViewUtils.setGone(historyContainer);
            return;
        } else {
            // Group code 2 marks history tags in onTagSelected.
            fillTags(CpApp.getAppSettings().getHotelSearchHistory(), historyLayout, 2);
            // Only the history layout gets a line count limit here.
            historyLayout.setLineCountLimit(2);
            ViewUtils.setVisible(historyContainer);
            // Fires on every refresh that shows history, so it can repeat each time the fragment
            // becomes visible.
            if (listener != null) listener.onHistoryShown();
        }
    }

    private void showTradeTags(List<HotelHotWord> areaList) {
        if (PatchProxy.proxy(new Object[]{areaList}, this, changeQuickRedirect, false, 9646, new Class[]{List.class}, Void.TYPE).isSupported)
            return;
        if (tradeLayout == null || CollectionUtils.isEmpty(areaList)) {
            ViewUtils.setGone(tradeContainer);
            return;
        } else {
            // Group code 3 marks hot-area tags.
            fillTags(areaList, tradeLayout, 3);
            ViewUtils.setVisible(tradeContainer);
            if (listener != null) listener.onTradeShown();
        }
    }

    private void showBrandTags(List<HotelHotWord> brandList) {
        if (PatchProxy.proxy(new Object[]{brandList}, this, changeQuickRedirect, false, 9647, new Class[]{List.class}, Void.TYPE).isSupported)
            return;
        if (brandLayout == null || CollectionUtils.isEmpty(brandList)) {
            ViewUtils.setGone(brandContainer);
            return;
        } else {
            // Group code 4 marks hot-brand tags.
            fillTags(brandList, brandLayout, 4);
            ViewUtils.setVisible(brandContainer);
            if (listener != null) listener.onBrandShown();
        }
    }


    private void fillTags(List<HotelHotWord> words, FlowLayout layout, int type) {
        if (PatchProxy.proxy(new Object[]{words, layout, type}, this, changeQuickRedirect, false, 9648, new Class[]{List.class, FlowLayout.class, Integer.TYPE}, Void.TYPE).isSupported)
            return;
        // Clearing first means a refill replaces the tags rather than appending duplicates.
        layout.removeAllViews();
        for (int i = 0; i < words.size(); i++) {
            TextView text = new TextView(getActivity());
            final HotelHotWord item = words.get(i);
            text.setText(item.getWord());
            text.setTextColor(0xff313134);
            // Long words stop at 150dp and end in an ellipsis on one line.
            text.setMaxWidth(DensityUtils.dpToPx(getContext(), 150.0F));
            text.setEllipsize(TextUtils.TruncateAt.END);
            text.setSingleLine(true);
            text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f);
            text.setGravity(Gravity.CENTER);
            text.setBackgroundResource(R.drawable.hotel_bg_search_tag_item);
            text.setPadding(
                    DensityUtils.dpToPx(getContext(), 11.0F),
                    DensityUtils.dpToPx(getContext(), 7.0F),
                    DensityUtils.dpToPx(getContext(), 11.0F),
                    DensityUtils.dpToPx(getContext(), 7.0F));
            // The lambda captures this tag's item and group code, so each tag reports its own
            // word.
            text.setOnClickListener(v -> onTagClicked(item, type, v));
            // Each tag gets a new LayoutParams object.
            layout.addView(text, createTagLayoutParams());
        }
    }

    private void onTagClicked(HotelHotWord item, int type, View v) {
        if (PatchProxy.proxy(new Object[]{item, new Integer(type), v}, this, changeQuickRedirect, false, 9651, new Class[]{HotelHotWord.class, Integer.TYPE, View.class}, Void.TYPE).isSupported)
            return;
        if (listener != null) {
            // The second argument carries the group code 2, 3 or 4, not a list index.
            listener.onTagSelected(item, type);
        }
    }

    private ViewGroup.LayoutParams createTagLayoutParams() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9649, new Class[0], ViewGroup.LayoutParams.class);
        if (proxy.isSupported) {
            return (ViewGroup.LayoutParams) proxy.result;
        }
        ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Only left and top margins are set, so tags are spaced 8dp apart with no right or bottom
        // margin.
        lp.leftMargin = lp.topMargin = DensityUtils.dpToPx(getContext(), 8.0F);
        return lp;
    }

    public void setOnTagListener(OnTagListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 9650, new Class[]{View.class}, Void.TYPE).isSupported)
            return;
        if (v.getId() == R.id.tv_history_clear) {
            // The container is hidden at once instead of waiting for the next refreshTags call.
            CpApp.getAppSettings().saveHotelSearchHistory(null);
            ViewUtils.setGone(historyContainer);
        }
    }

    /**
     * onTagSelected's int parameter receives the group code passed by fillTags.
     */
    public interface OnTagListener {
        void onTagSelected(HotelHotWord item, int pos);

        void onHistoryShown();

        void onTradeShown();

        void onBrandShown();
    }
}
