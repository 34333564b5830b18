/*
 * Static helpers that turn server results into the ordered list of HomeOper modules for the home
 * page, and that supply title-bar search words. buildHomeOpers walks the result's operation groups
 * in a fixed order and wraps each non-empty group in one or more HomeOper entries tagged with a
 * numeric type. insertNewUserModule then works on that list, adding a type 6 new-user module right
 * after the first type 1 module. None of the methods keeps state between calls.
 */
package com.lanrito.card.page.main.home.newest;

import com.ex.sdk.util.ListUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.bu.oper.bean.HotWord;
import com.lanrito.card.page.main.home.bean.HomeNewUserResult;
import com.lanrito.card.page.main.home.bean.HomeOperResult;
import com.lanrito.card.page.main.home.bean.TitleBarHotWordsResult;
import com.lanrito.card.page.main.home.newest.bean.HomeOper;
import com.lanrito.card.page.main.home.newest.bean.HomeTitleSearchRecWord;
import com.lanrito.sqkb.component.core.domain.oper.Oper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class HomeOperBuilder {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Returns null, never an empty list, when the result is null or has no hot words, so callers
     * need to test only for null.
     */
    public static List<HotWord> getTitleHotWords(TitleBarHotWordsResult hotWordsResult) {
        List<HotWord> list;
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{hotWordsResult}, null, changeQuickRedirect, true, 11736, new Class[]{TitleBarHotWordsResult.class}, List.class);
        if (proxyResult.isSupported) {
            return (List) proxyResult.result;
        } else if (hotWordsResult == null) {
            return null;
        } else {
            if (ListUtils.isEmpty((Collection) hotWordsResult.getHotWords())) {
                list = null;
            } else {
                list = hotWordsResult.getHotWords();
            }
            return list;
        }
    }

    /**
     * When the call is not proxied it always returns the default word from getDefaultSearchWord.
     */
    public static HomeTitleSearchRecWord getTitleSearchRecWord() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 11737, new Class[0], HomeTitleSearchRecWord.class);
        if (proxyResult.isSupported) {
            return (HomeTitleSearchRecWord) proxyResult.result;
        }
        return getDefaultSearchWord();
    }

    /**
     * Each call builds a new HomeTitleSearchRecWord holding a placeholder HotWord whose element
     * type is default.
     */
    public static HomeTitleSearchRecWord getDefaultSearchWord() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 11738, new Class[0], HomeTitleSearchRecWord.class);
        if (proxyResult.isSupported) {
            return (HomeTitleSearchRecWord) proxyResult.result;
        }
        HomeTitleSearchRecWord searchRecWord = new HomeTitleSearchRecWord();
        HotWord hotWord = new HotWord();
        hotWord.setTitle("");
        hotWord.setElementType("default");
        searchRecWord.setHotOper(hotWord);
        return searchRecWord;
    }

    /**
     * Returns null for a null result, and an empty list when every group is empty.
     */
    public static List<HomeOper> buildHomeOpers(HomeOperResult operResult) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{operResult}, null, changeQuickRedirect, true, 11739, new Class[]{HomeOperResult.class}, List.class);
        if (proxyResult.isSupported) {
            return (List) proxyResult.result;
        } else if (operResult == null) {
            return null;
        } else {
            // The modules come in this order: guide (type 5), tool (7), slide grid (1), roll (4),
            // one for each above item (2), one for each fixed item (3), then feed above (5). Empty
            // groups are skipped, and later groups still keep their order.
            List<HomeOper> list = new ArrayList<>();
            List<Oper> guideOper = operResult.getGuideOper();
            if (!ListUtils.isEmpty((Collection) guideOper)) {
                HomeOper guideModule = new HomeOper();
                guideModule.setType(5);
                guideModule.setLocalModuleName("");
                // Only the first guide operation is used; the rest of the group is ignored.
                guideModule.setOper(ListUtils.get(guideOper, 0));
                list.add(guideModule);
            }
            List<Oper> toolOper = operResult.getToolOper();
            if (!ListUtils.isEmpty((Collection) toolOper)) {
                HomeOper toolModule = new HomeOper();
                toolModule.setType(7);
                toolModule.setOperList(toolOper);
                list.add(toolModule);
            }
            List<Oper> slideGridOper = operResult.getSlideGridOper();
            if (!ListUtils.isEmpty((Collection) slideGridOper)) {
                HomeOper slideGridModule = new HomeOper();
                slideGridModule.setType(1);
                slideGridModule.setOperList(slideGridOper);
                list.add(slideGridModule);
            }
            List<Oper> rollOper = operResult.getRollOper();
            if (!ListUtils.isEmpty((Collection) rollOper)) {
                HomeOper rollModule = new HomeOper();
                rollModule.setType(4);
                rollModule.setOperList(rollOper);
                list.add(rollModule);
            }
            List<Oper> aboveOper = operResult.getAboveOper();
            if (!ListUtils.isEmpty((Collection) aboveOper)) {
                for (int i = 0; i < aboveOper.size(); i++) {
                    HomeOper aboveModule = new HomeOper();
                    aboveModule.setType(2);
                    aboveModule.setOper(aboveOper.get(i));
                    // modulePosition is the index within its own group, so it starts again at 0
                    // for the fixed group.
                    aboveModule.setModulePosition(i);
                    list.add(aboveModule);
                }
            }
            List<Oper> fixedOper = operResult.getFixedOper();
            if (!ListUtils.isEmpty((Collection) fixedOper)) {
                // Example: 5 fixed items lose the last one and become 4 type 3 modules with
                // positions 0 to 3, while 4 items are kept as they are.
                int size = ListUtils.size((Collection) fixedOper);
                // drop the last item so the count stays even
                if (size % 2 != 0) {
                    ListUtils.removeAt(fixedOper, size - 1);
                }
                for (int i = 0; i < fixedOper.size(); i++) {
                    HomeOper fixedModule = new HomeOper();
                    fixedModule.setType(3);
                    fixedModule.setOper(fixedOper.get(i));
                    fixedModule.setModulePosition(i);
                    list.add(fixedModule);
                }
            }
            List<Oper> feedAboveOper = operResult.getFeedAboveOper();
            if (!ListUtils.isEmpty((Collection) feedAboveOper)) {
                HomeOper feedAboveModule = new HomeOper();
                feedAboveModule.setType(5);
                // Only the first feed-above operation is used. It takes type 5 like the guide
                // module, so the list can hold two type 5 modules.
                feedAboveModule.setOper(ListUtils.get(feedAboveOper, 0));
                list.add(feedAboveModule);
            }
            return list;
        }
    }

    /**
     * Inserts into the given list and returns that same list. Without is_show_area, with a null
     * result or with no type 1 module, the list comes back unchanged. Example: types [5, 7, 1, 4]
     * become [5, 7, 1, 6, 4].
     */
    public static List<HomeOper> insertNewUserModule(List<HomeOper> opers, HomeNewUserResult newUserResult) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{opers, newUserResult}, null, changeQuickRedirect, true, 11740, new Class[]{List.class, HomeNewUserResult.class}, List.class);
        if (proxyResult.isSupported) {
            return (List) proxyResult.result;
        }
        if (newUserResult != null && newUserResult.isIs_show_area()) {
            for (int i = 0; i < ListUtils.size((Collection) opers); i++) {
                HomeOper homeOper = opers.get(i);
                if (homeOper != null && homeOper.getType() == 1) {
                    HomeOper newUserOper = new HomeOper();
                    newUserOper.setType(6);
                    newUserOper.setHomeNewUser(newUserResult);
                    // Returning right after the insert means only the first type 1 module gets a
                    // new-user module, and the loop never reads the shifted indices.
                    opers.add(i + 1, newUserOper);
                    return opers;
                }
            }
            return opers;
        }
        return opers;
    }
}
