/*
 * Resolves spids for clicks and closes in two levels: resolveSpid switches on the action type and
 * hands off to one helper per type, and each helper switches on popup style or coupon platform id.
 * Close and search-list helpers fall through to a subType lookup only for ITEM_ID popups, while
 * detailSpid always uses subType. Each method checks its patch redirect and null params first and
 * ends with "0" when nothing matches.
 */
package com.lanrito.card.refactor.clipboard.titlesearch.spid;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.refactor.clipboard.titlesearch.spid.model.SpidParams;

/**
 * <p>描述：非曝光行为的spid解析，先按行为类型分派，再按弹窗样式和券平台ID确定spid</p>
 * 0表示无对应spid
 */
public class PingbackSpidResolver {
    public static ChangeQuickRedirect changeQuickRedirect;

    static String resolveSpid(SpidParams params) {
        // When changeQuickRedirect holds a patch, PatchProxy returns its result and the method
        // body is skipped.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{params}, null, changeQuickRedirect, true, 19844,
                new Class[]{SpidParams.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        if (params == null) {
            return "0";
        }

        switch (params.getActionType()) {
            case DETAIL:
                return detailSpid(params);

            case SEARCH_LIST:
                return searchListSpid(params);

            case CLOSE:
                return closeSpid(params);

            case JUMP_H5:
                return jumpH5Spid(params);

            case JUMP_BAICHUAN:
                return jumpBaichuanSpid(params);

            // Any other action type gives "0", including UNDEFINE, the SpidParams default, and
            // EXPOSURE, which PingbackSpidHelper sends to ExposureSpidResolver instead.
            default:
                return "0";
        }
    }

    private static String jumpBaichuanSpid(SpidParams params) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{params}, null, changeQuickRedirect, true, 19845,
                new Class[]{SpidParams.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        if (params == null) {
            return "0";
        }
        // Only INVALID_URL and ACTIVITY popups share a code here; title and item popups give "0".
        switch (params.getPopupStyle()) {
            case INVALID_URL:
            case ACTIVITY:
                return "60613";
        }
        return "0";
    }

    private static String jumpH5Spid(SpidParams params) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{params}, null, changeQuickRedirect, true, 19846,
                new Class[]{SpidParams.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        if (params == null) {
            return "0";
        }
        // Same two styles as jumpBaichuanSpid but a different code; subType is not read.
        switch (params.getPopupStyle()) {
            case INVALID_URL:
            case ACTIVITY:
                return "60611";
            }
        return "0";
    }


    private static String closeSpid(SpidParams params) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{params}, null, changeQuickRedirect, true, 19847,
                new Class[]{SpidParams.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        if (params == null) {
            return "0";
        }

        // Each style has its own close code except ITEM_ID, which depends on the coupon's platform
        // id.
        switch (params.getPopupStyle()) {
            case TITLE_ALL:
                return "60603";
            case TITLE_INCLUDE:
                return "60606";

            case INVALID_URL:
                return "60612";

            case TITLE_NO_RESULT:
                return "60609";

            case ITEM_ID:
                return closeItemSpid(params);

            case ACTIVITY:
                return "60617";
        }
        // Reached for NONE or any style without a case.
        return "0";
    }

    /**
     * Reached only from closeSpid for ITEM_ID popups.
     */
    private static String closeItemSpid(SpidParams params) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{params}, null, changeQuickRedirect, true, 19848,
                new Class[]{SpidParams.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        if (params == null) {
            return "0";
        }

        // Ids 1 and 2 map to one code; any other id, including 0 when no coupon was set, gives
        // "0".
        switch (params.getSubType()) {
            case 2:
            case 1:
                return "60588";
            case 3:
                return "60592";

            case 4:
                return "60596";

            case 7:
                return "60600";
            default:
                return "0";
        }
    }


    private static String searchListSpid(SpidParams params) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{params}, null, changeQuickRedirect, true, 19849,
                new Class[]{SpidParams.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        if (params == null) {
            return "0";
        }

        // INVALID_URL, ACTIVITY and TITLE_NO_RESULT share "60608"; TITLE_ALL and TITLE_INCLUDE
        // each have their own code.
        switch (params.getPopupStyle()) {
            case INVALID_URL:
            case ACTIVITY:
            case TITLE_NO_RESULT:
                return "60608";
            case TITLE_ALL:
                return "60602";

            case TITLE_INCLUDE:
                return "60605";

            case ITEM_ID:
                return searchListItemSpid(params);
        }
        return "0";
    }

    /**
     * Reached only from searchListSpid for ITEM_ID popups.
     */
    private static String searchListItemSpid(SpidParams params) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{params}, null, changeQuickRedirect, true, 19850,
                new Class[]{SpidParams.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        if (params == null) {
            return "0";
        }

        // Same platform-id table shape as closeItemSpid, with search-list codes: subType 4 gives
        // "60595".
        switch (params.getSubType()) {
            case 2:
            case 1:
                return "60587";
            case 3:
                return "60591";

            case 4:
                return "60595";

            case 7:
                return "60599";
            default:
                return "0";
        }
    }

    /**
     * The detail action ignores popup style and keys only on the coupon platform id, so a subType
     * of 0 gives "0".
     */
    private static String detailSpid(SpidParams params) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{params}, null, changeQuickRedirect, true, 19851,
                new Class[]{SpidParams.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        if (params == null) {
            return "0";
        }

        // Example: subType 7 gives "60598", while subType 5 falls to default.
        switch (params.getSubType()) {
            case 2:
            case 1:
                return "60586";
            case 3:
                return "60590";

            case 4:
                return "60594";

            case 7:
                return "60598";
            default:
                return "0";
        }
    }

}
