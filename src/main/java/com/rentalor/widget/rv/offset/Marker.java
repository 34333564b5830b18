package com.rentalor.widget.rv.offset;

/**
 * 标记接口
 */
public interface Marker {

}
