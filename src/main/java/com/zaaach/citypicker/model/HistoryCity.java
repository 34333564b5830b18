package com.zaaach.citypicker.model;

/**
 * 城市列表中“历史访问”一行的占位项，该行显示最近选过的城市
 */
public class HistoryCity extends City {

    private static final long serialVersionUID = 1L;

    @Override
    public String getSection() {
        return "历史";
    }
}
