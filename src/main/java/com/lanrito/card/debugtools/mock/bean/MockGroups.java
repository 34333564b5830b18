/*
 * Bean holding a list of mock group entries; getGroupList returns the stored list as set by
 * setList, and it is null until setList is called.
 */
package com.lanrito.card.debugtools.mock.bean;

import com.ex.sdk.android.utils.proguard.IKeepSource;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

/**
 * 组Group对象
 */
public class MockGroups implements IKeepSource {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 组列表
     */
    private List<MockGroupInfo> list;

    public List<MockGroupInfo> getGroupList() {
        return list;
    }

    public void setList(List<MockGroupInfo> list) {
        this.list = list;
    }
}
