package com.lanrito.card.dialog;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;

/**
 * The hand-over tip of a coupon bought with a cash gift (礼金): it names the gift amount.
 */
public class TljPriceDialogBuilder extends TipDialogBuilder {

    private final String tljPrice;

    public TljPriceDialogBuilder(Context context, String tljPrice) {
        super(context, false);
        this.tljPrice = tljPrice;
    }

    @Override
    public SpannableStringBuilder buildText() {
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        if (TextUtils.isEmpty(tljPrice)) {
            ssb.append("领取礼金后下单立减");
        } else {
            ssb.append("礼金已抵扣").append(tljPrice).append("元");
        }
        return ssb;
    }
}
