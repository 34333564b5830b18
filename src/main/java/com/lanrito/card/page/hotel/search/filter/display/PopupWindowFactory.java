/*
 * Builds the drop-down content for a filter tab and picks the popup class from the tab index. Each
 * window it creates builds its view, sets up the window and binds its events inside the
 * BasePopupWindow constructor. The returned PopupWindow is therefore ready to be shown.
 */
package com.lanrito.card.page.hotel.search.filter.display;

import android.content.Context;
import android.widget.PopupWindow;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.page.hotel.search.filter.FilterTabView;
import com.lanrito.card.page.hotel.search.filter.popup.FilterSelectListener;
import com.lanrito.card.page.hotel.search.filter.popup.PopupFactory;
import com.lanrito.card.page.hotel.search.filter.popupwindow.AreaPopupWindow;
import com.lanrito.card.page.hotel.search.filter.popupwindow.BasePopupWindow;
import com.lanrito.card.page.hotel.search.filter.popupwindow.HotelFilterPricePopupWindow;
import com.lanrito.card.page.hotel.search.filter.popupwindow.HotelFilterSortPopupWindow;

import java.util.List;

public class PopupWindowFactory implements PopupFactory
{

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 创建筛选弹出框内容，根据index返回不同的弹出框
     */
    @Override
    public PopupWindow createPopup(Context context, List items, int index, FilterSelectListener callback, FilterTabView tabView)
    {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, items, new Integer(index), callback, tabView}, this, changeQuickRedirect, false, 9528, new Class[]{Context.class, List.class, Integer.TYPE, FilterSelectListener.class, FilterTabView.class}, PopupWindow.class);
        if (result.isSupported)
        {
            return (PopupWindow) result.result;
        }
        // Index 0 builds the area picker, which is the only one also given tabView. Index 1 builds
        // the sort list and index 2 the price list. Any other index matches no case, so null is
        // returned. Example: index 2 gives a HotelFilterPricePopupWindow over the same items list.
        BasePopupWindow window = null;
        switch (index)
        {
            case 0:
                window = new AreaPopupWindow(context, items, index, callback, tabView);
                break;
            case 1:
                window = new HotelFilterSortPopupWindow(context, items, index, callback);
                break;
            case 2:
                window = new HotelFilterPricePopupWindow(context, items, index, callback);
                break;
        }
        return window;
    }

}
