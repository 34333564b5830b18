package com.lanrito.card.debugtools.mock.bean;

import com.ex.sdk.android.utils.proguard.IKeepSource;

/**
 * One group of the mock server: the answers of one feature, picked by id in the debug tools.
 */
public class MockGroupInfo implements IKeepSource {

    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
