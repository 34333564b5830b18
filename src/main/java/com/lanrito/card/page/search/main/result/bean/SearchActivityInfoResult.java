/*
 * Describes an activity shown on a search result page: a type string and a Coupon payload, both
 * read from JSON. setLocalSearchActivityType lets a caller flag that coupon locally from a string
 * code.
 */
package com.lanrito.card.page.search.main.result.bean;

import com.ex.sdk.android.utils.proguard.IKeepSource;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.lanrito.sqkb.component.core.domain.coupon.Coupon;

import java.io.Serializable;

/**
 * 结果页 - 搜索活动信息
 *
 */

public class SearchActivityInfoResult implements IKeepSource, Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String type;
    private Coupon extend;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Coupon getExtend() {
        return extend;
    }

    public void setExtend(Coupon extend) {
        this.extend = extend;
    }

    /**
     * Only the exact string "1" marks the coupon, through Coupon.setLocalSearchActivityType(true).
     * Any other value, including null, leaves it unchanged, as does a null extend. Nothing here
     * ever sets the flag back to false.
     */
    public void setLocalSearchActivityType(String localSearchActivityType) {
        if (PatchProxy.isSupport(new Object[]{localSearchActivityType}, this, changeQuickRedirect, false, 15766, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{localSearchActivityType}, this, changeQuickRedirect, false, 15766, new Class[]{String.class}, Void.TYPE);
            return;
        }
        if ("1".equalsIgnoreCase(localSearchActivityType)) {
            if (null != extend) {
                extend.setLocalSearchActivityType(true);
            }
        }
    }
}
