/*
 * Shows a set of category collections as swipeable pages with a tab strip, a drop-down popup
 * listing the collections, a search button and a bottom action bar. All collection ids go into one
 * request, and hasData lays out the tabs by how many collections came back. It then hands the same
 * list to the popup and the pager adapter. Tab clicks, popup clicks and swipes all change the
 * page, and selectedIndex with clickNavigating tell onPageSelected which one it was, for the click
 * statistic. When scrolling settles on a new page, that page's fragment is notified.
 */
package com.lanrito.card.page.cate.collection;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.ex.sdk.android.widget.view.pager.ExViewPager;
import com.rentalor.view.pager.indicator.TabStripIndicator;
import com.rentalor.widget.rv.offset.listener.ItemClickListener;
import com.ex.sdk.android.utils.res.DensityUtils;
import com.ex.sdk.android.utils.view.LayoutParamsUtils;
import com.ex.sdk.android.utils.view.ViewUtils;
import com.ex.sdk.util.CollectionUtils;
import com.ex.sdk.text.StringUtils;
import com.lanrito.card.R;
import com.lanrito.card.bitmap.BarHeights;
import com.lanrito.card.bu.oper.operate.OperateApi;
import com.lanrito.card.page.aframe.CpFragmentActivity;
import com.lanrito.card.page.aframe.CpHttpFrameVFragment;
import com.lanrito.card.page.aframe.HttpRequestConfig;
import com.lanrito.card.page.cate.apdk.fragment.CateDataListBaseUIFra;
import com.lanrito.card.page.cate.collection.bean.CateCollections;
import com.lanrito.card.page.cate.collection.bean.CateCollectionsListResult;
import com.lanrito.card.page.cate.collection.widget.CateCollectionWidget;
import com.lanrito.card.page.user.newcart.CpCartAct;
import com.lanrito.card.refactor.search.common.entrance.SearchEntranceConfig;
import com.lanrito.card.refactor.search.container.view.SearchActivity;
import com.lanrito.card.widget.CouponActionView;
import com.lanrito.sqkb.component.core.analysis.StatUtil;
import com.lanrito.sqkb.component.core.analysis.statistics.StatBuilder;
import com.lanrito.sqkb.component.core.router.PingbackPage;
import com.lanrito.sqkb.component.core.router.PingbackPageUtil;

import java.util.List;

public class CateCollectionFra extends CpHttpFrameVFragment<CateCollectionsListResult> implements ViewPager.OnPageChangeListener,
        TabStripIndicator.OnTabItemClickListener, ItemClickListener, CouponActionView.FootprintClickListener {
    private String cateCollectionIds;
    private String title;

    private FrameLayout indicatorContainer;
    private ImageView downArrow;

    private ExViewPager viewPager;
    private TabStripIndicator tabIndicator;

    private CateCollectionAdapter adapter;
    private CateCollectionWidget cateCollectionPopup;

    private PingbackPage pingbackPage;

    /**
     * This is the last page index passed to onPageSelectedScrollIdle. It starts at 0, so the first
     * page gets no such call until the user leaves it and comes back.
     */
    private int currentPage;

    //点击导航操作
    private int selectedIndex = -1;
    /**
     * selectedIndex holds the position just clicked, or -1 when none. This flag is true when that
     * click came from the popup list and false when it came from a tab. trackNavClick reads both
     * values and resets them.
     */
    private boolean clickNavigating;

    @Override
    public void initData() {
        pingbackPage = PingbackPageUtil.resetFromPageWithStat(
                (PingbackPage) getArgumentSerializable("page"), "subcate_index", "subcate_index");
        // This derived page is kept and shared with the adapter, the search entry and the
        // footprint entry.
        setPingbackPage(pingbackPage);
        setPvEnabled(true);
        setBackEventEnabled(true);

        cateCollectionIds = getArgumentString("cate_collection_ids");
        title = getArgumentString("title");

        // With no collection ids, the single category id is requested instead, for example cateId
        // 12 becomes "12".
        if (StringUtils.isEmpty(cateCollectionIds)) {
            cateCollectionIds = String.valueOf(getArgumentInt("cateId"));
        }

        // The adapter starts with no items and gets them only in hasData.
        adapter = new CateCollectionAdapter(getContext(), getChildFragmentManager()
                , title
                , getArgumentBoolean("waterfall")
                , getArgumentString("alias_title")
                , pingbackPage);
    }

    @Override
    public void initTitleView() {
        addTitleMiddleTextViewWithBack(title);
        addTitleRightImageView(R.mipmap.ic_title_bar_glass_gray, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Search opens only when a pingback page exists, and it gets a copy of that page
                // for the title_bar module.
                if (pingbackPage != null) {
                    SearchActivity.start(getActivity(), new SearchEntranceConfig()
                            .setPage(PingbackPageUtil.copyPageWithStatModel(pingbackPage, "title_bar")));
                }
            }
        });
    }

    @Override
    public void initContentView() {
        // The popup is created first. hasData, trackBackClick and the back handling all use it.
        addTopPopup();

        setEmptyIcon(R.mipmap.ic_page_tip_data_empty);
        setEmptyText(R.string.common_data_none);

        indicatorContainer = (FrameLayout) findViewById(R.id.flIndicator);
        viewPager = (ExViewPager) findViewById(R.id.vpCate);

        viewPager.setAdapter(adapter);
        // This fragment listens to page changes for the settle notification and for the nav
        // statistic.
        viewPager.addOnPageChangeListener(this);

        tabIndicator = (TabStripIndicator) findViewById(R.id.tsiCate);
        tabIndicator.setViewPager(viewPager);
        tabIndicator.setOnTabItemClickListener(this);

        downArrow = (ImageView) findViewById(R.id.ivCate);
        downArrow.setImageResource(R.mipmap.ic_cate_collection_tab_down);
        // The down arrow opens the popup list of collections.
        downArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                trackBackClick();
            }
        });

        addBottomBar();
    }

    private void addBottomBar() {
        CouponActionView actionView = new CouponActionView(getActivity());
        actionView.setFootprintListener(CateCollectionFra.this);
        FrameLayout.LayoutParams params = LayoutParamsUtils.createFrameMatchWidthParams();
        params.bottomMargin = DensityUtils.dpToPx(getContext(), 15.0F);
        params.gravity = Gravity.BOTTOM;
        // The action bar lies over the content at full width, 15dp above the bottom. It reports
        // footprint taps to onFootprintClick.
        getExDecorView().addContentView(actionView.getContentView(), params);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The layout is set before load() starts the request built by createRequest.
        setContentView(R.layout.page_cate_collection_fra);
        load();
    }

    @Override
    public HttpRequestConfig createRequest(Object... args) {
        // A single request asks for every collection named in cateCollectionIds.
        return new HttpRequestConfig(OperateApi.getCateCollectionInfos(cateCollectionIds), CateCollectionsListResult.class);
    }

    @Override
    public boolean hasData(CateCollectionsListResult result) {
        // A null result or an empty list returns false and leaves every view and the adapter
        // untouched.
        if (result == null || CollectionUtils.isEmpty(result.getCate_collection_list())) {
            return false;
        }
        List<CateCollections> data = result.getCate_collection_list();
        int number = data.size();
        // Layout depends on the count. One collection hides the whole indicator and moves the
        // pager up to the top. Two to four stretch the tabs across the width with a fixed 29dp
        // indicator and hide the arrow. Five or more keep the tab strip and reserve 38dp on the
        // right for the down arrow.
        if (number == 1) {//一个分类
            ViewUtils.setGone(indicatorContainer);
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) viewPager.getLayoutParams();
            params.topMargin = 0;
            viewPager.setLayoutParams(params);
        } else if (number <= 4) {
            tabIndicator.setShouldExpand(true);
            tabIndicator.setIndicatorFixWidth(DensityUtils.dpToPx(getContext(), 29.0F));
            ViewUtils.setGone(downArrow);
        } else {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) tabIndicator.getLayoutParams();
            params.rightMargin = DensityUtils.dpToPx(getContext(), 38.0F);
            tabIndicator.setLayoutParams(params);
        }
        // The popup and the adapter get the same list, so a popup position equals a pager
        // position. onExRvItemViewClick relies on this.
        cateCollectionPopup.setCateCollections(data);
        adapter.setItems(data);
        adapter.notifyDataSetChanged();
        tabIndicator.notifyDataSetChanged();
        return true;
    }

    private void addTopPopup() {
        cateCollectionPopup = new CateCollectionWidget(getActivity());
        cateCollectionPopup.setItemClickListener(this);
        FrameLayout.LayoutParams params = LayoutParamsUtils.createFrameMatchParams();
        params.topMargin = BarHeights.getTitleBarHeight();
        ((CpFragmentActivity) getActivity()).getExDecorView().addView(cateCollectionPopup.getContentView(), params);
        cateCollectionPopup.hide();
    }

    private void trackBackClick() {
        // The popup marks the current page before it animates in.
        cateCollectionPopup.setSelectedPosition(viewPager.getCurrentItem());
        cateCollectionPopup.animateIn();
    }

    /**
     * 导航栏列表点击
     */
    @Override
    public void onExRvItemViewClick(View view, int position) {
        // The flags are set before setCurrentItem so that onPageSelected, when this call triggers
        // it, reports a popup click (operation 2).
        selectedIndex = position;
        clickNavigating = true;
        cateCollectionPopup.animateOut();
        viewPager.setCurrentItem(position);
        tabIndicator.notifyDataSetChanged();
    }

    @Override
    public void onTabItemClick(View oldSelectedView, int newSelectedViewPosition) {
        // A tab click only records the position. When onPageSelected follows for that position,
        // trackNavClick reports operation 1.
        selectedIndex = newSelectedViewPosition;
        clickNavigating = false;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        int curPage = viewPager.getCurrentItem();
        // Only a settled scroll onto a page other than the last notified one counts, so a drag
        // that snaps back sends nothing.
        if (state == ViewPager.SCROLL_STATE_IDLE && curPage != currentPage) {
            // The cast requires every page object at a position to be a CateDataListBaseUIFra.
            CateDataListBaseUIFra item = (CateDataListBaseUIFra) adapter.instantiatePage(viewPager, curPage);
            currentPage = curPage;
            if (item != null) {
                item.onPageSelectedScrollIdle();
            }
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        trackNavClick(position);
    }

    private void trackNavClick(int position) {
        CateCollections collectionsData = adapter.getItemAt(position);
        if (collectionsData == null) {
            return;
        }
        int operate;
        // Worked cases: a tab click on 3 followed by page 3 selected gives 1, and a popup click on
        // 3 gives 2. A swipe to 3, or a selection after a click on a different position, gives 3.
        if (selectedIndex == position) {
            if (clickNavigating) {//点击导航
                operate = 2;
            } else {//点击标签
                operate = 1;
            }
        } else {
            operate = 3;
        }
        // pos is 1-based, so page 0 is sent as 1.
        StatBuilder.click().eventName("subcate_nav_click").desc(collectionsData.getName())
                .sessionId(PingbackPageUtil.getSessionOrEmpty(pingbackPage))
                .baseInfo(StatUtil.getBaseInfoForModule(pingbackPage, "nav"))
                .putObjectInfo("cate_title", collectionsData.getName())
                .putObjectInfo("cate_id", collectionsData.getCate_collection_id())
                .putObjectInfo("pos", position + 1)
                .putExtend("operation", operate).send();

        // The flags are reset after every report so that a later swipe is not counted as a click.
        selectedIndex = -1;
        clickNavigating = false;
    }

    @Override
    public void onFootprintClick() {
        PingbackPage page = pingbackPage;
        // Opens the cart screen on tab index 2, with a copy of the page for the footprint module.
        CpCartAct.startWithTab(getActivity(), 2,
                PingbackPageUtil.copyPageWithStatModel(page, "footprint"));
    }

    public boolean isPopupShowing() {
        // Returns false before addTopPopup has created the popup.
        return cateCollectionPopup != null && cateCollectionPopup.isShowing();
    }

    public void hidePopup() {
        if (isPopupShowing()) {
            // Does nothing when the popup is absent or already hidden.
            cateCollectionPopup.animateOut();
        }
    }

    public static CateCollectionFra newInstance(
            Context context,
            String cateCollectionIds,
            int cateId,
            String title,
            boolean isWaterfall,
            String aliasTitle,
            PingbackPage page) {
        // These argument keys are the ones read in initData, and the waterfall flag is stored
        // under "waterfall".
        Bundle args = new Bundle();
        args.putInt("cateId", cateId);
        args.putString("cate_collection_ids", cateCollectionIds);
        args.putString("title", title);
        args.putBoolean("waterfall", isWaterfall);
        args.putSerializable("page", page);
        args.putString("alias_title", aliasTitle);
        return (CateCollectionFra) Fragment.instantiate(context, CateCollectionFra.class.getName(), args);
    }
}
