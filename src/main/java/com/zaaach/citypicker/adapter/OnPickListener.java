package com.zaaach.citypicker.adapter;

import com.zaaach.citypicker.model.City;

/**
 * 城市选择器对外的回调
 */
public interface OnPickListener {

    /**
     * 选中了城市
     *
     * @param position 在列表中的位置
     */
    void onPick(int position, City data);

    /**
     * 选择器关闭，没有选择
     */
    void onCancel();

    /**
     * 定位项被点击：1 申请定位权限，2 重新定位
     */
    void onLocate(int state);
}
