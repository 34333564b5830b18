package com.lanrito.card.dialog;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;

/**
 * The hand-over tip of a coupon bought with a subsidy: it names the subsidy amount used.
 */
public class SubsidyTipDialogBuilder extends TipDialogBuilder {

    private final String subsidyPrice;

    public SubsidyTipDialogBuilder(Context context, String subsidyPrice) {
        super(context, false);
        this.subsidyPrice = subsidyPrice;
    }

    @Override
    public SpannableStringBuilder buildText() {
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        if (TextUtils.isEmpty(subsidyPrice)) {
            ssb.append("使用补贴下单");
        } else {
            ssb.append("已使用补贴").append(subsidyPrice).append("元");
        }
        return ssb;
    }
}
