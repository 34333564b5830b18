package com.lanrito.card.page.ad;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

// Reports the dialog's dismissal as stat type 5 on the detail page
public class SqkbCouponAdDetailFra$1 implements SqkbCouponAdDialogFra.DismissListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    SqkbCouponAdDetailFra fra;

    @Override
    public void onDismissed() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6966, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        fra.reportAdStat(5);
    }
}
