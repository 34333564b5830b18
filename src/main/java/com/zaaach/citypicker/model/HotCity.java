package com.zaaach.citypicker.model;

/**
 * 城市列表中“热门城市”一行的占位项，该行显示全部热门城市
 */
public class HotCity extends City {

    private static final long serialVersionUID = 1L;

    @Override
    public String getSection() {
        return "热门";
    }
}
