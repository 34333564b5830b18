/*
 * Builds a horizontal row of hotel search filter tabs, each owning a popup that a PopupFactory
 * creates from that tab's data list. Tapping a tab closes the other popups, styles that tab as
 * open and toggles its popup; closing a popup restores tab styles from arrowStates, which records
 * which tabs hold an active selection. The popups report choices through the FilterSelectListener
 * callbacks, which store the current area, sort and price, retitle the tab at fixed index 0, 1 or
 * 2, and pass all three values to the OnFilterSelectedListener. addTab fills tabViews,
 * tabTextViews and popupWindows in step, so one index addresses the same tab in each, and reset
 * empties them all.
 */
package com.lanrito.card.page.hotel.search.filter;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.ex.sdk.android.utils.res.DensityUtils;
import com.ex.sdk.android.utils.device.ScreenUtils;
import com.ex.sdk.util.CollectionUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.R;
import com.lanrito.card.page.hotel.search.filter.bean.FilterArea;
import com.lanrito.card.page.hotel.search.filter.bean.FilterPrice;
import com.lanrito.card.page.hotel.search.filter.bean.FilterSort;
import com.lanrito.card.page.hotel.search.filter.display.PopupWindowFactory;
import com.lanrito.card.page.hotel.search.filter.display.PriceFormatter;
import com.lanrito.card.page.hotel.search.filter.popup.FilterSelectListener;
import com.lanrito.card.page.hotel.search.filter.popup.PopupFactory;
import com.lanrito.card.page.hotel.search.filter.popupwindow.AreaPopupWindow;
import com.lanrito.card.page.hotel.search.filter.popupwindow.BasePopupWindow;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * T is the element type of each tab's popup data; this view never reads the elements and only
 * hands the list to the popup factory.
 */
public class FilterTabView<T> extends LinearLayout implements FilterSelectListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Maps tab index 0 to 2 to whether that tab currently holds a selection (the item's
     * getSelected() == 1); updateArrowState reads it to decide which tabs stay highlighted when a
     * popup closes.
     */
    private Map<Integer, Boolean> arrowStates; // 存储每个TextView的下拉箭头状态
    /**
     * These three lists stay index-aligned, so callers must add tabs with indices 0, 1, 2 in order
     * for the index used by clicks and callbacks to match the list position.
     */
    private ArrayList<BasePopupWindow> popupWindows = new ArrayList<>(); // 存储每个popWindow
    private ArrayList<TextView> tabTextViews = new ArrayList<>(); // 存储每个TextView
    private ArrayList<View> tabViews = new ArrayList<>(); // 存储每个Tab的View

    // ✅ 当前选中状态
    private FilterArea area;
    /**
     * Together with area, these are the latest choices; each callback replaces only its own field
     * but sends all three, so the listener gets the full filter set every time.
     */
    private FilterSort sort;
    private FilterPrice price;

    private OnFilterSelectedListener listener;
    private Context context;
    /**
     * Created lazily on the first addTab as a PopupWindowFactory; nothing else in this class
     * assigns it.
     */
    private PopupFactory popupWindowFactory;

    public interface OnFilterSelectedListener {
        /**
         * Receives the tab position plus one, so the first tab reports 1.
         */
        void onTabSelected(int tabIndex); // 选中了哪一个tab

        /**
         * The two values not named by customType are the stored results of earlier selections and
         * are null if that filter was never chosen.
         */
        void onFilterChanged(FilterArea area, FilterSort sort, FilterPrice price, int customType); // type 1: area, 2: sort, 3: price
    }

    public FilterTabView(Context context) {
        super(context);
        this.context = context;
    }

    public FilterTabView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public FilterTabView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    /**
     * 添加Tab
     *
     * @param tabName  Tab名称
     * @param dataList 用于弹窗的数据
     */
    public void addTab(final String tabName, List<T> dataList, final int index) {
        // When PatchProxy reports the call as supported, the method returns at once and skips its
        // body; every method here opens with the same check under its own numeric id.
        if (PatchProxy.proxy(new Object[]{tabName, dataList, new Integer(index)}, this, changeQuickRedirect, false, 9458, new Class[]{String.class, List.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Inflated without a parent, so the item gets no layout params from its XML root and
        // relies on the ones set below.
        View tabView = inflate(getContext(), R.layout.hotel_filter_tab_item, null);
        final TextView tabText = tabView.findViewById(R.id.tv_tab_name);
        View verticalDivide = tabView.findViewById(R.id.vi_vertical_divider);
        // With a weight of 1, every tab takes an equal share of the row's width.
        tabView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, 1.0F));

        // Recreates arrowStates with all three tabs unselected on every call, so adding a tab
        // clears any earlier selection markers.
        initArrowStates();
        setDefaultArrowDirection(tabText);

        if (popupWindowFactory == null) {
            popupWindowFactory = new PopupWindowFactory();
        }

        // This view fills two argument positions; one is the FilterSelectListener that receives
        // the popup's choices.
        BasePopupWindow popup = (BasePopupWindow) popupWindowFactory.createPopup(context, dataList, index, this, this);
        popupWindows.add(popup);

        // Touches reaching the popup go through handleTouch first, so a tap on the tab row while a
        // popup is open still acts on that tab; returning false lets the popup handle the event as
        // usual.
        popup.setTouchInterceptor(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{v, event}, this, changeQuickRedirect, false, 9474, new Class[]{View.class, MotionEvent.class}, Boolean.TYPE);
                if (result.isSupported) {
                    return (Boolean) result.result;
                }
                handleTouch(event);
                return false;
            }
        });

        // ✅ 设置弹窗关闭监听，关闭时恢复箭头状态
        popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9475, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                try {
                    // Passing false returns this tab to its default look, while any tab that holds
                    // a selection is redrawn highlighted.
                    updateArrowState(tabText, false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        addView(tabView);
        tabText.setText(tabName);
        tabView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 9476, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The index is zero-based for the popup list but is reported one-based to the
                // listener.
                toggleTabPopup(index);
                if (listener != null) {
                    listener.onTabSelected(index + 1);
                }
            }
        });

        tabTextViews.add(tabText);
        tabViews.add(tabView);
        if (index == 2) {
            //第三个tab要隐藏掉分割线
            verticalDivide.setVisibility(View.GONE);
        }
    }

    private void handleTouch(MotionEvent event) {
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 9459, new Class[]{MotionEvent.class}, Void.TYPE).isSupported) {
            return;
        }
        // Only the initial press is checked, using raw screen coordinates so they can be compared
        // with each tab's on-screen position.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            int touchX = (int) event.getRawX();
            int touchY = (int) event.getRawY();

            if (CollectionUtils.isEmpty(tabViews)) {
                return;
            }
            for (int i = 0; i < tabViews.size(); i++) {
                View tab = tabViews.get(i);
                int[] location = new int[2];
                tab.getLocationOnScreen(location);
                // Tab width is taken as the screen's smaller dimension split evenly, matching the
                // equal weights: 1080 px over three tabs gives 360 px, so a tab starting at x=360
                // spans 360 to 720. The strict comparisons below mean a touch exactly on an edge
                // matches no tab.
                int right = location[0] + ScreenUtils.getMinScreenSize(context) / tabViews.size();
                int bottom = location[1] + DensityUtils.dpToPx(context, 50.0F);

                boolean isXInRange = touchX > location[0] && touchX < right;
                boolean isYInRange = touchY > location[1] && touchY < bottom;

                if (isXInRange && isYInRange) {
                    // 找到被点击的 tab，手动触发其 click 行为
                    tabViews.get(i).performClick();
                    return;
                }
            }
        }
    }

    private void setDefaultArrowDirection(TextView tabText) {
        if (PatchProxy.proxy(new Object[]{tabText}, this, changeQuickRedirect, false, 9460, new Class[]{TextView.class}, Void.TYPE).isSupported) {
            return;
        }
        applyTabStyle(tabText, 0xff313134, Typeface.DEFAULT, R.mipmap.hotel_filter_arrow_down);
    }

    private void updateArrowState(TextView tabText, boolean isArrowUp) {
        if (PatchProxy.proxy(new Object[]{tabText, new Byte(isArrowUp ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 9461, new Class[]{TextView.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Open state: highlight color, bold text and an up arrow.
        if (isArrowUp) {
            applyTabStyle(tabText, 0xff449aff, Typeface.DEFAULT_BOLD, R.mipmap.hotel_filter_arrow_up);
        } else {
            // With no recorded states or no tabs there is nothing else to restore, so only this
            // tab is reset.
            if (arrowStates == null || CollectionUtils.isEmpty(tabTextViews)) {
                applyTabStyle(tabText, 0xff313134, Typeface.DEFAULT, R.mipmap.hotel_filter_arrow_down);
                return;
            }
            //如果外层点击了，要重置所有的状态。
            for (Map.Entry<Integer, Boolean> entry : arrowStates.entrySet()) {
                // Keys 0 to 2 index tabTextViews directly, so all three tabs must exist before a
                // popup is dismissed.
                TextView textView = tabTextViews.get(entry.getKey());
                if (textView != null) {
                    if (entry.getValue()) {
                        // A selected tab keeps the highlight color and bold text but shows a
                        // distinct down-arrow icon, marking an active filter rather than an open
                        // popup.
                        applyTabStyle(textView, 0xff449aff, Typeface.DEFAULT_BOLD, R.mipmap.hotel_filter_arrow_aation_down);
                    } else {
                        // Unselected tabs other than the one being closed keep whatever style they
                        // have.
                        if (textView == tabText) {
                            applyTabStyle(textView, 0xff313134, Typeface.DEFAULT, R.mipmap.hotel_filter_arrow_down);
                        }
                    }
                } else {
                    applyTabStyle(tabText, 0xff313134, Typeface.DEFAULT, R.mipmap.hotel_filter_arrow_down);
                }
            }
        }
    }

    private void applyTabStyle(TextView tabText, int color, Typeface typeface, int arrowResId) {
        if (PatchProxy.proxy(new Object[]{tabText, new Integer(color), typeface, new Integer(arrowResId)}, this, changeQuickRedirect, false, 9462, new Class[]{TextView.class, Integer.TYPE, Typeface.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        tabText.setTextColor(color);
        tabText.setTypeface(typeface);
        // The arrow is drawn as a right-side compound drawable at its intrinsic size; the other
        // three sides are cleared.
        tabText.setCompoundDrawablesWithIntrinsicBounds(0, 0, arrowResId, 0);
    }

    private void toggleTabPopup(final int index) {
        if (PatchProxy.proxy(new Object[]{new Integer(index)}, this, changeQuickRedirect, false, 9463, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (CollectionUtils.isEmpty(popupWindows) || popupWindows.size() <= index || popupWindows.get(index) == null) {
            return;
        }
        // Every other popup is closed first so at most one stays open, and the chosen tab is
        // styled as open before its popup toggles.
        for (int i = 0; i < popupWindows.size(); i++) {
            if (i == index) {
                updateArrowState(tabTextViews.get(i), true);
            } else {
                popupWindows.get(i).dismiss();
            }
        }
        // A second tap on an open tab closes it; that dismissal fires the dismiss listener, which
        // replaces the open style just applied.
        if (popupWindows.get(index).isShowing()) {
            popupWindows.get(index).dismiss();
        } else {
            popupWindows.get(index).show(this);
        }
    }

    @Override
    public void onAreaSelected(FilterArea item) {
        if (PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 9464, new Class[]{FilterArea.class}, Void.TYPE).isSupported) {
            return;
        }
        this.area = item;
        // 区域选择回调
        String text = item != null ? item.getName() : "区域/位置";
        // The tab counts as selected only when the item reports getSelected() == 1.
        setArrowSelected(0, item != null && item.getSelected() == 1);
        setTabText(0, text);

        //重置selected状态
        if (item == null && !CollectionUtils.isEmpty(popupWindows)) {
            // The popup at index 0 must be an AreaPopupWindow, or this cast throws
            // ClassCastException.
            AreaPopupWindow popupWindow = (AreaPopupWindow) popupWindows.get(0);
            if (popupWindow != null) {
                popupWindow.refreshParents();
            }
        }

        if (listener != null) {
            listener.onFilterChanged(item, sort, price, 1);
        }
    }

    @Override
    public void onSortSelected(FilterSort item) {
        if (PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 9465, new Class[]{FilterSort.class}, Void.TYPE).isSupported) {
            return;
        }
        this.sort = item;
        // 排序选择回调
        String text = item != null ? item.getName() : "综合排序";
        setArrowSelected(1, item != null && item.getSelected() == 1);
        setTabText(1, text);
        if (listener != null) {
            listener.onFilterChanged(area, item, price, 2);
        }
    }

    @Override
    public void onPriceSelected(FilterPrice item) {
        if (PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 9466, new Class[]{FilterPrice.class}, Void.TYPE).isSupported) {
            return;
        }
        this.price = item;
        // 价格范围选择回调
        String text = item != null ? PriceFormatter.format(item) : "价格";
        setArrowSelected(2, item != null && item.getSelected() == 1);
        setTabText(2, text);
        if (listener != null) {
            listener.onFilterChanged(area, sort, item, 3);
        }
    }

    private void initArrowStates() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9467, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        arrowStates = new HashMap<>();
        arrowStates.put(0, false);
        arrowStates.put(1, false);
        arrowStates.put(2, false);
    }

    private void setArrowSelected(int index, boolean isSelected) {
        if (PatchProxy.proxy(new Object[]{new Integer(index), new Byte(isSelected ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 9468, new Class[]{Integer.TYPE, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // After reset arrowStates is null, and this does nothing until addTab runs again.
        if (arrowStates != null) {
            arrowStates.put(index, isSelected);
        }
    }

    private void setTabText(int index, String text) {
        if (PatchProxy.proxy(new Object[]{new Integer(index), text}, this, changeQuickRedirect, false, 9469, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // index must be below the number of added tabs, or get throws IndexOutOfBoundsException.
        if (!CollectionUtils.isEmpty(tabTextViews)) {
            TextView textView = tabTextViews.get(index);
            textView.setText(text);
        }
    }

    /**
     * Tears down every tab so the row can be rebuilt with addTab; the stored area, sort, price and
     * listener are kept.
     */
    public void reset(){
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9470, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (tabTextViews != null) {
            tabTextViews.clear();
        }
        if (popupWindows != null) {
            // tabTextViews is emptied first, so any dismiss listener fired here takes the early
            // branch of updateArrowState and restyles only its own tab.
            for (BasePopupWindow popup : popupWindows) {
                if (popup != null) {
                    popup.dismiss();
                }
            }
            popupWindows.clear();
        }
        if (tabViews != null) {
            tabViews.clear();
        }
        if (arrowStates != null) {
            arrowStates.clear();
            // Set to null rather than left empty; the next addTab builds a new map.
            arrowStates = null;
        }
        // Removes the inflated tab views from the layout now that no list refers to them.
        removeAllViews();
    }

    public void setOnFilterSelectedListener(OnFilterSelectedListener listener) {
        this.listener = listener;
    }
}
