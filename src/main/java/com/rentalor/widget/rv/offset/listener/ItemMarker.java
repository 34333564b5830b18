package com.rentalor.widget.rv.offset.listener;

/**
 * 与点击事件一起传给Item的标记接口
 */
public interface ItemMarker {

}
