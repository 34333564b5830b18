/*
 * Decides whether the search guide is enabled. A null info gives false, and a non-null info counts
 * only when its is_can_v2, read from "check_result", equals 1.
 */
package com.lanrito.card.page.main.home.guide.check;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.lanrito.card.page.main.home.guide.SearchGuideCheckInfo;

public class SearchGuideChecker {

    public static ChangeQuickRedirect changeQuickRedirect;

    public static boolean isGuideEnabled(SearchGuideCheckInfo checkInfo){
        // The method is static, so the patch hook gets null instead of an instance.
        if(PatchProxy.isSupport(new Object[]{checkInfo}, null , changeQuickRedirect, true, 11696, new Class[]{SearchGuideCheckInfo.class}, boolean.class)){
            return (boolean) PatchProxy.accessDispatch(new Object[]{checkInfo}, null , changeQuickRedirect, true, 11696, new Class[]{SearchGuideCheckInfo.class}, boolean.class);
        }
        return checkInfo == null ? false : checkInfo.getIs_can_v2() == 1;
    }

}
