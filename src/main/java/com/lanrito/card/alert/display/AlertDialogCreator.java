/*
 * Chooses the dialog that shows one alert element for an activity, using the order type in the
 * element's business extension to pick the class. It returns null when the activity or element is
 * null, the activity is finishing, or the extension is missing.
 */
package com.lanrito.card.alert.display;

import android.app.Activity;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.alert.bean.Elements;
import com.lanrito.card.bu.redbag.RedBagDialog;
import com.lanrito.card.bu.redbag.RedBagOrderDialog;
import com.lanrito.card.dialog.BaseDialog;
import com.lanrito.sqkb.component.core.router.PingbackPage;

public class AlertDialogCreator {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static BaseDialog createDialog(Activity ctx, Elements bean, PingbackPage reqPage) {
        // When the patch proxy reports the call as supported, its result is returned and the body
        // below is skipped.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{ctx, bean, reqPage}, null, changeQuickRedirect, true, 4214, new Class[]{Activity.class, Elements.class, PingbackPage.class}, BaseDialog.class);
        if (result.isSupported) {
            return (BaseDialog) result.result;
        }
        if (ctx != null && bean != null && !ctx.isFinishing() && bean.getBusiness_extend() != null) {
            // Order type 3 gets the order dialog; every other value, such as 0 or 1, gets the
            // plain red-bag dialog.
            if (bean.getBusiness_extend().getOrder_type() != 3) {
                return new RedBagDialog(ctx, bean, reqPage);
            }
            return new RedBagOrderDialog(ctx, bean, reqPage);
        }
        return null;
    }
}
