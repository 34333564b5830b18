package com.lanrito.card.page.hotel.search.filter.popup;

import android.content.Context;
import android.widget.PopupWindow;

import com.lanrito.card.page.hotel.search.filter.FilterTabView;

import java.util.List;

/**
 * PopupWindow 工厂接口
 */
public interface PopupFactory {

    /**
     * 创建筛选弹层
     *
     * @param context     上下文
     * @param data        筛选数据 List，类型由具体工厂实例决定
     * @param selectIndex 当前选中的索引
     * @param listener    选择回调
     * @param tabView     关联的 Tab 按钮
     * @return 配置好的 PopupWindow
     */
    PopupWindow createPopup(Context context, List data,
                            int selectIndex,
                            FilterSelectListener listener,
                            FilterTabView tabView);
}
