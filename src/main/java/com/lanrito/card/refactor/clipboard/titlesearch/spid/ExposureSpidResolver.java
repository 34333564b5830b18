/*
 * Picks the spid for exposure events: the popup style chooses a fixed code, and for ITEM_ID popups
 * the coupon platform id held in subType chooses it instead; null params or unmatched values give
 * "0".
 */
package com.lanrito.card.refactor.clipboard.titlesearch.spid;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.refactor.clipboard.titlesearch.spid.model.SpidParams;

/**
 * 曝光行为的spid解析
 */
public class ExposureSpidResolver {
    public static ChangeQuickRedirect changeQuickRedirect;

    static String getExposureSpid(SpidParams params) {
        // When changeQuickRedirect holds a patch, PatchProxy returns its result and the body is
        // skipped.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{params}, null, changeQuickRedirect, true, 19854,
                new Class[]{SpidParams.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        if (params == null) {
            return "0";
        }

        switch (params.getPopupStyle()) {
            case TITLE_ALL:
                return "60601";
            case TITLE_INCLUDE:
                return "60604";

            case TITLE_NO_RESULT:
                return "60607";

            case INVALID_URL:
                return "60610";

            case ACTIVITY:
                return "60614";

            case ITEM_ID:
                return getItemSpid(params);
        }

        // Styles with no case, such as the default NONE, end here.
        return "0";
    }

    private static String getItemSpid(SpidParams params) {
        if (params == null) {
            return "0";
        }

        // Platform ids 1 and 2 share a code; 0, left when no coupon was attached, hits default.
        // Example: subType 3 gives "60589".
        switch (params.getSubType()) {
            case 2:
            case 1:
                return "60585";
            case 3:
                return "60589";

            case 4:
                return "60593";

            case 7:
                return "60597";
            default:
                return "0";
        }
    }
}
