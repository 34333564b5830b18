package com.zaaach.citypicker.model;

/**
 * 定位得到的当前城市（列表顶部的定位项）
 */
public class LocatedCity extends City {

    private static final long serialVersionUID = 1L;

    @Override
    public String getSection() {
        return "定位";
    }
}
