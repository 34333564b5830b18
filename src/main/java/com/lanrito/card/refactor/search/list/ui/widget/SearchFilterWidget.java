/*
 * Builds and runs an end-side drawer of search filters. onCreateView inflates a DrawerLayout, then
 * sets up a list adapter that turns filter categories into rows and hooks the reset and confirm
 * buttons into onClick. attachTo must run after onCreateView. It adds the drawer hidden and locked
 * closed, so this code opens it only through showFilter; it closes through hideFilter, the confirm
 * button or the drawer's own close callback. Filter changes, closing and outside-touch events all
 * go to one FilterActionListener. While the price keyboard is up, a pending-dismiss flag turns
 * list drags and sliding-panel state changes into outside-touch events.
 */
package com.lanrito.card.refactor.search.list.ui.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.rentalor.ui.ActivityContentView;
import com.rentalor.popup.InputPopupWindow;
import com.rentalor.popup.OnKeyboardChangeListener;
import com.rentalor.widget.rv.offset.listener.ItemClickListener;
import com.rentalor.widget.rv.view.ExRecyclerView;
import com.ex.sdk.android.utils.res.DensityUtils;
import com.ex.sdk.android.utils.view.ViewUtils;
import com.ex.sdk.util.CollectionUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.R;
import com.lanrito.card.refactor.common.adapter.SqkbRvViewHolderAdapter;
import com.lanrito.card.refactor.common.base.adapter.CommonListAdapter;
import com.lanrito.card.refactor.common.base.ui.BaseRvItemViewHolder;
import com.lanrito.card.refactor.common.base.ui.BaseRvItemViewHolderData;
import com.lanrito.card.refactor.common.view.design.SlidingLayout;
import com.lanrito.card.refactor.detailpage.listener.SqkbItemClickListener;
import com.lanrito.card.refactor.search.common.param.SearchRequestBuilder;
import com.lanrito.card.refactor.search.list.model.bean.filter.FilterCate;
import com.lanrito.card.refactor.search.list.model.bean.filter.FilterItem;
import com.lanrito.card.refactor.search.list.model.bean.filter.FilterRequest;
import com.lanrito.card.refactor.search.list.model.ui.common.FilterDataMark;
import com.lanrito.card.refactor.search.list.model.ui.common.FilterDataMarkManager;
import com.lanrito.card.refactor.search.list.ui.adapter.SearchFilterAdapter;
import com.lanrito.card.refactor.search.list.ui.viewholder.filter.SearchFilterPriceRangeViewHolder;
import com.lanrito.card.refactor.search.widget.listener.ScrollListenerCallback;
import com.lanrito.card.stat.StatRecyclerViewNewAttacher;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 搜索结果页侧滑筛选
 */
public class SearchFilterWidget extends ActivityContentView implements View.OnClickListener,
        DrawerLayout.DrawerListener, OnKeyboardChangeListener, ItemClickListener, SqkbItemClickListener,
        ScrollListenerCallback, StatRecyclerViewNewAttacher.AttachCallback {

    public static ChangeQuickRedirect changeQuickRedirect;
    private DrawerLayout drawerLayout;
    private TextView resetView;
    private TextView confirmView;
    private ExRecyclerView filterRecyclerView;
    /**
     * Holds the row cells as FilterDataMarkManager entries; filterAdapter acts as its factory and
     * builds a view holder for each cell.
     */
    private CommonListAdapter<FilterDataMarkManager, FilterDataMark> listAdapter;
    /**
     * Builds the row view holders for listAdapter and exposes the price-range view holder that the
     * keyboard and price checks read.
     */
    private SearchFilterAdapter filterAdapter;
    private FilterActionListener listener;
    private InputPopupWindow closeHelper;
    /**
     * Builder that receives the chosen filter request. resetFilter sets its request to null, and
     * setRequestCallback also passes it to filterAdapter as its common listener.
     */
    private SearchRequestBuilder requestCallback;
    /**
     * Set to true by showFilter before the open animation finishes and again by onDrawerOpened;
     * set to false by hideFilter and onDrawerClosed.
     */
    private boolean drawerOpen;

    //曝光
    private StatRecyclerViewNewAttacher statAttacher;
    private SlidingLayout slidingLayout;
    private int touchSlop;
    /**
     * True while the price field has focus and the last keyboard change reported a dx above 120dp.
     * While it is set, a list drag longer than touchSlop or any sliding-panel state change reports
     * an outside touch.
     */
    private boolean dismissPending;
    /**
     * Y of the most recent ACTION_DOWN on the filter list, used as the baseline for the drag
     * distance.
     */
    private float downY;

    public SearchFilterWidget(Activity activity) {
        super(activity);
    }

    /**
     * Call this only after onCreateView, because filterAdapter is created during view setup and is
     * dereferenced here.
     */
    public void setRequestCallback(SearchRequestBuilder requestCallback) {
        if (PatchProxy.proxy(new Object[]{requestCallback}, this, changeQuickRedirect, false, 21130, new Class[]{SearchRequestBuilder.class}, Void.TYPE).isSupported) {
            return;
        }
        this.requestCallback = requestCallback;
        filterAdapter.setCommonListener(this.requestCallback);
    }

    @Override
    public View onCreateView(Activity activity, ViewGroup container, Object... args) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{activity, container, args}, this, changeQuickRedirect, false, 21131, new Class[]{Activity.class, ViewGroup.class, Object[].class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        // Inflated with no parent, so the root's XML layout params are not applied; the view gets
        // its params from the container that attachTo adds it to.
        drawerLayout = (DrawerLayout) activity.getLayoutInflater().
                inflate(R.layout.page_search_main_common_filter_widget, null);
        initView(drawerLayout);
        // The system's scaled touch slop: how many pixels a finger must move before
        // handleRecyclerTouch counts the gesture as a drag.
        touchSlop = ViewConfiguration.get(activity).getScaledTouchSlop();
        return drawerLayout;
    }

    /**
     * 初始化view
     */
    private void initView(View layoutView) {
        if (PatchProxy.proxy(new Object[]{layoutView}, this, changeQuickRedirect, false, 21132, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // Order matters: the views must be found and the adapter built before setupRecyclerView
        // binds listAdapter to filterRecyclerView, and bindSlidingListener needs slidingLayout
        // from findViews.
        findViews(layoutView);
        setupAdapter();
        bindSlidingListener();
        setupRecyclerView();
    }

    /**
     * 监听slidingLayout
     */
    private void bindSlidingListener() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21133, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        slidingLayout.setSlidingListener(new SlidingLayout.SlidingListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSlidingStateChanged(View panel, int newState) {
                if (PatchProxy.proxy(new Object[]{panel, new Integer(newState)}, this, changeQuickRedirect, false, 21158, new Class[]{View.class, Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                // Any state change of the sliding panel while a keyboard dismiss is pending is
                // reported to the listener as an outside touch.
                if (dismissPending) {
                    notifyOutsideTouch();
                }
            }

            @Override
            public void onSliding(View panel, float slideOffset) {

            }

            @Override
            public void onSlidingSettled(View panel, int state) {

            }
        });
    }

    private void notifyOutsideTouch() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21134, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (listener != null) {
            listener.onOutsideTouch();
        }
    }


    /**
     * 初始化view
     */
    private void findViews(View layoutView) {
        if (PatchProxy.proxy(new Object[]{layoutView}, this, changeQuickRedirect, false, 21135, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        if (layoutView == null) {
            return;
        }
        new HashMap<>();
        filterRecyclerView = (ExRecyclerView) layoutView.findViewById(R.id.erv_filter_content);
        resetView = layoutView.findViewById(R.id.tv_reset);
        confirmView = layoutView.findViewById(R.id.tv_confirm);
        slidingLayout = layoutView.findViewById(R.id.slidingLayout);
        // Both buttons share onClick, which tells them apart by view id.
        resetView.setOnClickListener(this);
        confirmView.setOnClickListener(this);
    }


    /**
     * 初始化adapter
     */
    private void setupAdapter() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21136, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        listAdapter = new CommonListAdapter<>();
        // SearchFilterAdapter wraps listAdapter and is set as its factory, so listAdapter asks it
        // for row holders; this widget is then registered as its widget listener.
        filterAdapter = new SearchFilterAdapter(getActivity(), listAdapter);
        listAdapter.setAdapterFactory(filterAdapter);
        filterAdapter.setWidgetListener(this);
    }

    @SuppressLint("ClickableViewAccessibility")
    private void setupRecyclerView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21137, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The attacher watches rows attach and detach on the list and reports back through this
        // widget's AttachCallback.
        statAttacher = new StatRecyclerViewNewAttacher(filterRecyclerView);
        statAttacher.setAttachCallback(this);
        filterRecyclerView.addOnChildAttachStateChangeListener(statAttacher);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        filterRecyclerView.setHasFixedSize(true);
        filterRecyclerView.setLayoutManager(linearLayoutManager);
        filterRecyclerView.setAdapter(listAdapter);
        // The touch listener runs before the RecyclerView's own handling and only watches vertical
        // movement to detect drags.
        filterRecyclerView.setOnTouchListener((view, event) -> handleRecyclerTouch(view, event));
    }


    /**
     * 判定recyclerView的触摸事件
     *
     * @param view recyclerView
     */
    private boolean handleRecyclerTouch(View view, MotionEvent event) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view, event}, this, changeQuickRedirect, false, 21156, new Class[]{View.class, MotionEvent.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                //上下滑动偏移大于误差，则认为是滑动
                boolean sliding = Math.abs(event.getY() - downY) > touchSlop;
                if (dismissPending && sliding) {
                    notifyOutsideTouch();
                }
                break;
            default:
                break;
        }
        // Returning false leaves the event for the RecyclerView, so scrolling keeps working.
        return false;
    }

    /**
     * 绑定
     */
    public void attachTo(ViewGroup view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 21138, new Class[]{ViewGroup.class}, Void.TYPE).isSupported) {
            return;
        }
        // Added first so the view exists in the hierarchy, then hidden; showFilter later makes it
        // visible and opens the drawer.
        view.addView(getContentView());//先添加，做显示准备
        drawerLayout.addDrawerListener(this);//注册回调
        // With DrawerLayout's locked-closed mode the user cannot swipe the drawer open, but
        // openDrawer from code still works.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);//手动关闭
        ViewUtils.setInvisible(drawerLayout);//不可见
    }

    /**
     * 更新数据&刷新ui
     */
    public void setFilterCates(List<FilterCate> filterCates) {
        if (PatchProxy.proxy(new Object[]{filterCates}, this, changeQuickRedirect, false, 21139, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        // With no activity or no categories, the list is replaced with an empty one and no rows
        // are built.
        if (getActivity() == null || CollectionUtils.isEmpty(filterCates)) {
            listAdapter.setItems(new ArrayList());
            return;
        }
        List<FilterDataMarkManager> cellDataList = new ArrayList<>();
        for (FilterCate cate : filterCates) {
            if (cate == null) {
                continue;
            }
            // Checks run in this order, and a category that matches none of the three styles adds
            // no row.
            if (cate.isNoExpandedSingleStyle()) {
                // A compact single-style category becomes one row with its show-more extra set to
                // false.
                cellDataList.add(FilterDataMarkManager.create().setDataMark(FilterDataMark.VIEW_HOLDER_SEARCH_FILTER_CATE_TYPE).putExtra("search_filter_cate_show_more", false).setPayload(cate));
            } else if (cate.isPriceRangeStyle()) {
                cellDataList.add(FilterDataMarkManager.create().setDataMark(FilterDataMark.VIEW_HOLDER_SEARCH_FILTER_PRICE_RANGES_TYPE).setPayload(cate));
            } else if (cate.isDefaultStyle()) {
                // A default-style category does not get a row of its own; each of its sub-items
                // that has children is expanded into a separate row.
                appendCateItems(cellDataList, cate);
            }
        }
        refreshAdapterData(cellDataList);
    }

    /**
     * 将分类二级dataList转填充
     */
    private void appendCateItems(List<FilterDataMarkManager> cellDataList, FilterCate cate) {
        if (PatchProxy.proxy(new Object[]{cellDataList, cate}, this, changeQuickRedirect, false, 21140, new Class[]{List.class, FilterCate.class}, Void.TYPE).isSupported) {
            return;
        }

        if (cate == null || CollectionUtils.isEmpty(cate.getFilterItemList())) {
            return;
        }

        for (FilterItem subItem : cate.getFilterItemList()) {
            // Sub-items with no child items are skipped. Example: a category with three sub-items,
            // one of them empty, yields two rows.
            if (subItem == null || CollectionUtils.isEmpty(subItem.getFilterItemList())) {
                continue;
            }
            // The synthetic category takes its title from the sub-item and its request name and
            // single-choice flag from the parent, so selections in the row still map to the
            // parent's request key.
            FilterCate item = new FilterCate();
            item.setDisplayTitle(subItem.getName());
            item.setRequestName(cate.getRequestName());
            item.setSingleChoice(cate.getSingleChoice());
            item.setFilterItemList(subItem.getFilterItemList());
            cellDataList.add(FilterDataMarkManager.create().setDataMark(FilterDataMark.VIEW_HOLDER_SEARCH_FILTER_CATE_TYPE).putExtra("search_filter_cate_show_more", true).setPayload(item));
        }
    }

    private void refreshAdapterData(List<FilterDataMarkManager> cellDataList) {
        if (PatchProxy.proxy(new Object[]{cellDataList}, this, changeQuickRedirect, false, 21141, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        //刷新adapter
        if (listAdapter != null) {
            // Setting the same adapter again makes the RecyclerView drop the views it has laid out
            // before the new cells are bound.
            filterRecyclerView.setAdapter(listAdapter);
            listAdapter.setItems(cellDataList);
            listAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDrawerOpened(View drawerView) {
        if (PatchProxy.proxy(new Object[]{drawerView}, this, changeQuickRedirect, false, 21142, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        drawerOpen = true;
        drawerLayout.setClickable(true);
        if (listener != null) {
            listener.onDrawerOpened2();
        }
    }

    @Override
    public void onDrawerSlide(View drawerView, float slideOffset) {

    }

    @Override
    public void onDrawerClosed(View drawerView) {
        if (PatchProxy.proxy(new Object[]{drawerView}, this, changeQuickRedirect, false, 21143, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        drawerOpen = false;
        // Passes the confirm view to the click callback as though confirm were pressed, then runs
        // hideFilter, so any close of the drawer confirms the filter.
        callbackWidgetViewClickListener(confirmView);
        hideFilter();
        if (listener != null) {
            listener.onDrawerClosed2();
        }
    }

    @Override
    public void onDrawerStateChanged(int newState) {

    }

    public boolean isDrawerOpened() {
        return drawerOpen;
    }


    @Override
    public void onExRvItemViewClick(View view, int position) {

    }

    @Override
    public void onItemChildClick(SqkbRvViewHolderAdapter adapter, BaseRvItemViewHolder viewHolder,
                                 int poolId, View v, int position, BaseRvItemViewHolderData data, Object payload) {
    }

    public void showFilter() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21144, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The drawer must be made visible before it opens, because attachTo left it invisible.
        ViewUtils.setVisible(drawerLayout);
        openDrawerByGravity(Gravity.END);
        // Set right away so isDrawerOpened is true during the open animation, before
        // onDrawerOpened fires.
        drawerOpen = true;
        //监听页面关闭事件
        prepareCloseHelper();

    }

    /**
     * activity onDestroy的时候，关闭popView
     */
    private void prepareCloseHelper() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21145, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        //监听页面关闭事件
        if (closeHelper == null) {
            closeHelper = new InputPopupWindow(getActivity());//监听页面销毁
        }
        // Reuses the popup if hideFilter has not released it yet, and registers this widget as its
        // listener.
        closeHelper.setListener(this);
        if (drawerLayout != null) {
            // Posted so the popup is shown on a later main-thread pass rather than inside
            // showFilter.
            drawerLayout.post(() -> runCloseHelper());
        }
    }

    /**
     * 防止页面销毁后，刷新Popwindow，导致页面crash
     */
    private void runCloseHelper() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21155, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Skips showing the popup when the activity is finishing, or when hideFilter has already
        // released the popup before the posted task ran.
        if (!getActivity().isFinishing() && closeHelper != null) {
            closeHelper.show();
        }
    }


    public void hideFilter() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21146, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        closeDrawerByGravity(Gravity.END);
        ViewUtils.setInvisible(drawerLayout);//不可见
        //收起后，事件监听
        confirmFilter();
        drawerOpen = false;
        //销毁反注册
        if (closeHelper != null) {
            closeHelper.release();
            closeHelper = null;
        }
    }

    /**
     * 左右滑动
     */
    private void openDrawerByGravity(int gravity) {
        if (PatchProxy.proxy(new Object[]{new Integer(gravity)}, this, changeQuickRedirect, false, 21147, new Class[]{int.class}, Void.TYPE).isSupported) {
            return;
        }
        drawerLayout.openDrawer(gravity);
    }

    /**
     * 左右滑动
     */
    private void closeDrawerByGravity(int gravity) {
        if (PatchProxy.proxy(new Object[]{new Integer(gravity)}, this, changeQuickRedirect, false, 21148, new Class[]{int.class}, Void.TYPE).isSupported) {
            return;
        }
        drawerLayout.closeDrawer(gravity);
    }

    /**
     * 重置筛选
     * ： httpFilter清空
     * 列表项勾选全部恢复未勾选状态
     * 价格置为未设置
     */
    public void resetFilter() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21149, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Does nothing at all when the list is empty, not even the listener callback.
        if (listAdapter != null && !CollectionUtils.isEmpty(listAdapter.getItems())) {
            List<FilterDataMarkManager> items = listAdapter.getItems();
            for (int i = 0; i < CollectionUtils.size(items); i++) {
                Object item = items.get(i).getPayload();
                if (!(item instanceof FilterCate)) {
                    continue;
                }
                FilterCate filterCate = (FilterCate) item;
                // Price-range categories are flagged for a local reset so their holder clears the
                // entered prices.
                if (filterCate.isPriceRangeStyle()) {
                    filterCate.setLocalResetStatus(true);
                }
                List<FilterItem> itemList = filterCate.getFilterItemList();
                if (CollectionUtils.isEmpty(itemList)) {
                    continue;
                }
                // Every option in every category row is unselected, including the rows expanded
                // from default-style categories.
                for (FilterItem filterItem : itemList) {
                    if (filterItem != null) {
                        filterItem.setLocalSelected(false);
                    }
                }
            }
            if (requestCallback != null) {
                // Clears the request builder's filter so the next search is sent without filters.
                requestCallback.setFilterRequest((FilterRequest) null);
            }
            listAdapter.notifyDataSetChanged();
            if (listener != null) {
                listener.onFilterChanged();
            }
        }
    }

    /**
     * 重置和完成点击
     */
    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 21150, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // The reset button sends action 1 to the listener and the confirm button sends action 2;
        // confirm also closes the drawer first.
        if (v.getId() == R.id.tv_reset) {
            resetFilter();
            if (listener != null) {
                listener.onFilterAction(1);//重置按钮点击
            }
        } else if (v.getId() == R.id.tv_confirm) {
            hideFilter();
            if (listener != null) {
                //完成按钮点击
                listener.onFilterAction(2);
            }
        }
        //点击回调
        callbackWidgetViewClickListener(v);

    }

    public void setFilterListener(FilterActionListener listener) {
        this.listener = listener;
    }

    /**
     * 关闭时事件监听
     */
    private void confirmFilter() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21151, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (listener != null) {
            // The order is fixed: first the closing notice, then onFilterChanged if the price
            // range changed, then the outside-touch notice.
            listener.onFilterClosing();
            checkPriceRangeChanged();
            notifyOutsideTouch();
        }

    }

    @Override
    public void onScrollDown() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21152, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // A downward scroll in the filter content is reported as a filter change.
        if (listener != null) {
            listener.onFilterChanged();
        }

    }

    @Override
    public void onKeyboardChanged(int dx, int dy) {
        if (PatchProxy.proxy(new Object[]{new Integer(dx), new Integer(dy)}, this, changeQuickRedirect, false, 21153, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Only reacts while the price-range holder exists and one of its fields has focus;
        // otherwise dismissPending stays as it was.
        if (filterAdapter.getPriceRangeViewHolder() != null && filterAdapter.getPriceRangeViewHolder().isEditFocused()) {
            //处于键盘状态
            if (dx > DensityUtils.dpToPx(getActivity(), 120.0F)) {
                dismissPending = true;
            } else {
                dismissPending = false;
                checkPriceRangeChanged();
            }
        }
    }

    /**
     * 检查价格是否变化的方法
     */
    private void checkPriceRangeChanged() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21154, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (filterAdapter != null) {
            SearchFilterPriceRangeViewHolder priceViewHolder = filterAdapter.getPriceRangeViewHolder();
            //价格变化则回调
            if (priceViewHolder != null && priceViewHolder.applyPriceFilter()) {
                if (listener != null) {
                    listener.onFilterChanged();
                }
            }
        }
    }

    public void onPageChanged(int pageType) {

    }

    public interface FilterActionListener {

        /**
         * status is 1 when reset is clicked and 2 when confirm is clicked.
         */
        void onFilterAction(int status);//重置点击 、 关闭点击  游标

        void onDrawerClosed2();//抽屉真正关闭后回调

        void onDrawerOpened2();//抽屉真正开启

        void onFilterClosing();//关闭时监听

        void onOutsideTouch();//点到外部监听

        void onFilterChanged();//筛选项变化回调
    }
}
