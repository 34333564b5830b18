package com.lanrito.card.page.ali.bean;

import com.ex.sdk.android.utils.proguard.IKeepSource;

/**
 * What the coupon landing page's script shows: type 1 with the coupon amount, or type 2 when the
 * coupon's price is unknown.
 */
public class AliProductTips implements IKeepSource {

    private int type;
    private String amount;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }
}
