/*
 * Wraps a list of Shopper entries read from the key list. The list is stored and returned as
 * given, so a missing key leaves it null.
 */
package com.lanrito.card.page.product.bean;

import com.ex.sdk.android.utils.proguard.IKeepSource;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

public class ShopperResult implements IKeepSource {

    public static ChangeQuickRedirect changeQuickRedirect;

    private List<Shopper> list;

    public List<Shopper> getList() {
        return list;
    }

    public void setList(List<Shopper> list) {
        this.list = list;
    }

}
