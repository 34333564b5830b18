/*
 * Holds one price-comparison entry, a price string and the name of the platform offering it. Each
 * setter returns this, so an entry can be filled in one chained expression.
 */
package com.lanrito.card.page.product.model.bean;

import com.ex.sdk.android.utils.proguard.IKeepSource;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class ParityCompareInfo implements IKeepSource{

    public static ChangeQuickRedirect changeQuickRedirect;
    private String price;
    private String platform_name;

    public String getPrice() {
        return price;
    }

    public ParityCompareInfo setPrice(String price) {
        this.price = price;
        return this;
    }

    public String getPlatform_name() {
        return platform_name;
    }

    public ParityCompareInfo setPlatform_name(String platform_name) {
        this.platform_name = platform_name;
        return this;
    }

    @Override
    public String toString() {
        // When a Robust patch is installed and handles this call, its result replaces the built-in
        // string below.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14268, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // A null field prints as the text null inside the quotes.
        return "ParityCompareInfo{" +
                "price='" + price + '\'' +
                ", platform_name='" + platform_name + '\'' +
                '}';
    }
}
