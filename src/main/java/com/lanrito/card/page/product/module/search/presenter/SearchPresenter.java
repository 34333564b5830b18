/*
 * Handles the product page's search bar and anchor tabs for a SearchView. A search click opens the
 * search screen, seeded with the first suggested word and the coupon's platform when a word list
 * exists, and records a click stat; exposure records a view stat. Selecting a tab sets the title
 * widget's alpha and the top visibility, then scrolls the list to that tab's position and offset.
 * The title widget, bottom bar, list and interceptor are set after construction, and each is
 * checked for null before use.
 */
package com.lanrito.card.page.product.module.search.presenter;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rentalor.widget.rv.vh.ExRvItemViewHolderBase;
import com.rentalor.widget.rv.view.ExRecyclerView;
import com.ex.sdk.util.ListUtils;
import com.lanrito.card.page.product.module.search.SearchView;
import com.lanrito.card.page.product.adapter.item.bottom.ProductBottomBar;
import com.lanrito.card.page.product.bean.SearchEntrySearchWord;
import com.lanrito.card.page.product.detail2.ProductSearchTitleWidget;
import com.lanrito.card.page.product.detail2.ProductTitleWidget;
import com.lanrito.card.page.shop.bean.CouponDetail;
import com.lanrito.card.page.shop.widget.ShopDetailAnchorWidget;
import com.lanrito.card.refactor.search.common.configuration.ui.PlatformTab;
import com.lanrito.card.refactor.search.common.entrance.SearchEntranceConfig;
import com.lanrito.card.refactor.search.container.view.SearchActivity;
import com.lanrito.card.refactor.search.home.model.bean.SearchWord;
import com.lanrito.sqkb.component.core.analysis.StatUtil;
import com.lanrito.sqkb.component.core.analysis.spm.api.Spid;
import com.lanrito.sqkb.component.core.analysis.statistics.StatBuilder;
import com.lanrito.sqkb.component.core.router.PingbackPage;
import com.lanrito.sqkb.component.core.router.PingbackPageUtil;

import java.util.HashMap;
import java.util.List;

public class SearchPresenter implements ProductSearchTitleWidget.OnSearchClickListener, ShopDetailAnchorWidget.TabSelectListener {

    private final SearchView view;
    private ProductTitleWidget statsHandler;
    private ProductBottomBar fetchHandler;
    private Interceptor2 listener;
    private ExRecyclerView recyclerView;

    public SearchPresenter(SearchView view) {
        this.view = view;
    }

    public void setStatsHandler(ProductTitleWidget statsHandler) {
        this.statsHandler = statsHandler;
    }

    public SearchPresenter setInterceptor(Interceptor2 listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public void onSearchClick() {
        SearchEntrySearchWord searchWord = view.getSearchWord();
        if (null == searchWord) {
            // Without a search word, the search screen opens with only the current page and no
            // stat is sent.
            SearchActivity.start(view.getActivity2(), new SearchEntranceConfig().setPage(view.getPingbackPage()));
        } else {
            List<SearchWord> searchWordList = searchWord.getSearchWordList();
            SearchWord firstWord = ListUtils.get(searchWordList, 0);
            // Copies the page with its own channel, search_bar and an empty string, so the search
            // screen receives a page tagged with this bar.
            PingbackPage page = PingbackPageUtil.copyPageWithChannelModelBid(view.getPingbackPage(), view.getPingbackPage().getChannel(), "search_bar", "");
            CouponDetail couponDetail = view.getCouponDetail();
            // The platform tab falls back to 1 when the view has no coupon detail.
            SearchActivity.start(view.getActivity2(),
                    new SearchEntranceConfig().setSearchWord(firstWord).setSearchWordList(searchWordList)
                            .setTargetPlatformTab(PlatformTab.transport(null == couponDetail ?
                                    1 : couponDetail.getPlatformId()))
                            .setPage(page));
            StatBuilder.click("search_bar_click")
                    .baseInfo(StatUtil.getBaseInfoForModule(view.getPingbackPage(), "search_bar"))
                    .extend(buildPingbackParams(firstWord))
                    .send();
        }
    }

    public void onSearchExposed() {
        SearchEntrySearchWord searchWord = view.getSearchWord();
        if (null == searchWord) {
            return;
        }
        // No view stat is sent unless a first search word exists; its spid uses position -1.
        SearchWord firstWord = ListUtils.get(searchWord.getSearchWordList(), 0);
        if (null == firstWord) {
            return;
        }
        StatBuilder.view("search_bar_view")
                .baseInfo(StatUtil.getBaseInfoForModule(view.getPingbackPage(), "search_bar"))
                .spid(Spid.newSpid("0").setPosition(-1).toSpidContent())
                .extend(buildPingbackParams(firstWord))
                .send();
    }


    /**
     * Returns an empty map when no title widget is set. Otherwise search_word comes from the
     * widget's text, not from the SearchWord, and word_type is fixed at 23. A missing coupon or
     * word gives an empty item_id or stid.
     */
    private HashMap<String, Object> buildPingbackParams(SearchWord searchWordList) {
        HashMap<String, Object> params = new HashMap<>();
        if (statsHandler == null) {
            return params;
        }
        params.put("search_word", statsHandler.getSearchText());
        params.put("word_type", 23);
        CouponDetail couponDetail = view.getCouponDetail();
        params.put("item_id", null == couponDetail ? "" : couponDetail.getItemId());
        params.put("stid", null == searchWordList ? "" : searchWordList.getStid());
        return params;
    }

    public void onPause() {
        // An interceptor that returns true skips the page refresh.
        if (null != listener && listener.intercept()) {
            return;
        }

        view.refreshPage();
    }

    public void onDestroy() {
        if (null != fetchHandler) {
            fetchHandler.release();
        }
    }

    public void onShareClick() {
        if (null != fetchHandler) {
            fetchHandler.onShareClick();
        }
    }

    /**
     * Maps the bound holder to its list position and highlights the matching anchor in the title
     * widget.
     */
    public void onItemBound(ExRvItemViewHolderBase viewHolder) {
        if (viewHolder != null && statsHandler != null) {
            int position = view.findViewHolderPosition(viewHolder);
            statsHandler.selectAnchor(position);
        }
    }

    @Override
    public void onTabSelected(int tabType) {
        if (view.isFinishing()) {
            return;
        }
        // All tab handling, including the scroll, is skipped when no title widget is set.
        if (null != statsHandler) {
            // Tab 1 makes the title transparent and shows the top; any other tab makes it opaque
            // and hides the top. For example, tab 4 gives alpha 255, hides the top, resets the
            // search, then scrolls to findItemPosition(4) with getOffset(4).
            if (tabType != 1) {
                statsHandler.setScrollAlpha(255);
            } else {
                statsHandler.setScrollAlpha(0);
            }
            int cellPos = view.findItemPosition(tabType);
            int offset = view.getOffset(tabType);
            if (tabType == 1) {
                view.setTopVisible(true);
            } else {
                view.setTopVisible(false);
            }
            if (tabType == 4) {
                view.resetSearch();
            }

            if (null != recyclerView) {
                // Stops any running scroll first so it cannot carry the list past the jump target.
                // Only a LinearLayoutManager is scrolled.
                recyclerView.stopScroll();

                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    ((LinearLayoutManager) layoutManager).scrollToPositionWithOffset(cellPos, offset);
                }
            }
        }
    }

    public void setRecyclerView(ExRecyclerView mPullToRefreshView) {
        recyclerView = mPullToRefreshView;
    }

    public void setFetchHandler(ProductBottomBar bottomBar) {
        this.fetchHandler = bottomBar;
    }

    public interface Interceptor2 {
        boolean intercept();
    }

}
