/*
 * Turns a server operation result into the ordered row list for the user center page and builds
 * the pieces that go into it. buildUserPage always starts with a logistics entry and may add a
 * count entry. It then asks three append helpers to place the mid list, the complex grid and the
 * slide show, each built from one field of UserOperResult. Each append helper goes through
 * insertItems, which skips null or empty pieces. Every method first consults PatchProxy and, when
 * the proxy reports isSupported, returns its result instead of running the body.
 */
package com.lanrito.card.page.main.user.center;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.R;
import com.lanrito.card.acontext.CpApp;
import com.lanrito.card.page.ali.background.AliLogistics;
import com.lanrito.card.page.main.user.bean.BannerSlideShowOper;
import com.lanrito.card.page.main.user.bean.ComplextOper;
import com.lanrito.card.page.main.user.bean.ComplextOperHolder;
import com.lanrito.card.page.main.user.bean.CountBean;
import com.lanrito.card.page.main.user.bean.RedBagTips;
import com.lanrito.card.page.main.user.bean.TypedOperList;
import com.lanrito.card.page.main.user.bean.UserOperResult;
import com.lanrito.card.page.main.user.bean.UserPageResult;
import com.lanrito.sqkb.component.core.domain.oper.Oper;
import com.ex.sdk.util.CollectionUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class UserCenterAssembler {
    /**
     * Patch hook read by every PatchProxy.proxy call in this class; the bodies run normally while
     * the proxy reports isSupported false.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Wraps the user_center_mid operations into a TypedOperList tagged "user_center_mid" with type
     * 3, or returns null when that list is empty or null; userOperResult itself is dereferenced
     * without a null check.
     */
    public static TypedOperList buildMidOper(UserOperResult userOperResult) {
        PatchProxyResult patchProxy = PatchProxy.proxy(new Object[]{userOperResult}, (Object) null, changeQuickRedirect, true, 12419, new Class[]{UserOperResult.class}, TypedOperList.class);
        return patchProxy.isSupported ? (TypedOperList) patchProxy.result : createMidOper(userOperResult.getUser_center_mid(), "user_center_mid", 3);
    }

    /**
     * A null result or an empty slide-show list both give null here, so callers must handle a
     * missing banner.
     */
    public static BannerSlideShowOper buildSlideShowOper(UserOperResult userOperResult) {
        PatchProxyResult patchProxy = PatchProxy.proxy(new Object[]{userOperResult}, (Object) null, changeQuickRedirect, true, 12420, new Class[]{UserOperResult.class}, BannerSlideShowOper.class);
        return patchProxy.isSupported ? (BannerSlideShowOper) patchProxy.result : createSlideShowOper(userOperResult == null ? null : userOperResult.getUser_center_slide_show_pic());
    }

    /**
     * The returned page keeps both the assembled rows and the raw userOperResult; with a null
     * userOperResult the rows are only the logistics entry and possibly the count entry.
     */
    public static UserPageResult buildUserPage(UserOperResult userOperResult, AliLogistics aliLogistics) {
        PatchProxyResult patchProxy = PatchProxy.proxy(new Object[]{userOperResult, aliLogistics}, (Object) null, changeQuickRedirect, true, 12421, new Class[]{UserOperResult.class, AliLogistics.class}, UserPageResult.class);
        if (patchProxy.isSupported) {
            return (UserPageResult) patchProxy.result;
        }
        UserPageResult userPageResult = new UserPageResult();
        ArrayList items = new ArrayList();
        // A placeholder AliLogistics is added when none is given, so the logistics row is always
        // first.
        if (aliLogistics != null) {
            items.add(aliLogistics);
        } else {
            items.add(new AliLogistics());
        }
        // The count entry is skipped in review mode or when the app settings hide it.
        if (!CpApp.getOnlineConfig().isReviewMode() && !CpApp.getAppSettings().isCountEntryHidden()) {
            items.add(new CountBean(12));
        }
        // Index -1 makes each helper append, so rows follow call order: mid list, then complex
        // grid, then slide show.
        appendMidItems(items, userOperResult, -1);
        appendComplexItems(items, userOperResult, -1);
        appendSlideShowItems(items, userOperResult, -1);
        userPageResult.setDatas(items);
        userPageResult.setUserOperResult(userOperResult);
        return userPageResult;
    }

    /**
     * Builds the complex grid items and places them at index i using insertItems' rules.
     */
    private static void appendComplexItems(List<Object> list, UserOperResult userOperResult, int i) {
        if (!PatchProxy.proxy(new Object[]{list, userOperResult, new Integer(i)}, (Object) null, changeQuickRedirect, true, 12422, new Class[]{List.class, UserOperResult.class, Integer.TYPE}, Void.TYPE).isSupported) {
            insertItems(list, i, buildComplexItems(userOperResult));
        }
    }

    private static void appendMidItems(List<Object> list, UserOperResult userOperResult, int i) {
        if (!PatchProxy.proxy(new Object[]{list, userOperResult, new Integer(i)}, (Object) null, changeQuickRedirect, true, 12423, new Class[]{List.class, UserOperResult.class, Integer.TYPE}, Void.TYPE).isSupported) {
            insertItems(list, i, buildMidItems(userOperResult));
        }
    }

    /**
     * Returns null for a null result, which insertItems then ignores.
     */
    private static List<Object> buildComplexItems(UserOperResult userOperResult) {
        PatchProxyResult patchProxy = PatchProxy.proxy(new Object[]{userOperResult}, (Object) null, changeQuickRedirect, true, 12424, new Class[]{UserOperResult.class}, List.class);
        if (patchProxy.isSupported) {
            return (List) patchProxy.result;
        }
        if (userOperResult == null) {
            return null;
        }
        List<Object> items = new ArrayList<>();
        // buildComplexOper never returns null when it runs its own body, so the holder, with at
        // least the fixed entries, is added even when the server sent no complex operations.
        ComplextOperHolder buildComplexOper = buildComplexOper(userOperResult.getUser_center_complex_all());
        if (buildComplexOper != null) {
            items.add(buildComplexOper);
        }
        return items;
    }

    /**
     * Same shape as buildComplexItems: null for a null result, else a list holding the mid
     * TypedOperList if it exists.
     */
    private static List<Object> buildMidItems(UserOperResult userOperResult) {
        PatchProxyResult patchProxy = PatchProxy.proxy(new Object[]{userOperResult}, (Object) null, changeQuickRedirect, true, 12425, new Class[]{UserOperResult.class}, List.class);
        if (patchProxy.isSupported) {
            return (List) patchProxy.result;
        }
        if (userOperResult != null) {
            List<Object> items = new ArrayList<>();
            TypedOperList createMidOper = createMidOper(userOperResult.getUser_center_mid(), "user_center_mid", 3);
            if (createMidOper != null) {
                items.add(createMidOper);
            }
            return items;
        }
        return null;
    }

    private static TypedOperList createMidOper(List<Oper> list, String desc, int i) {
        PatchProxyResult patchProxy = PatchProxy.proxy(new Object[]{list, desc, new Integer(i)}, (Object) null, changeQuickRedirect, true, 12426, new Class[]{List.class, String.class, Integer.TYPE}, TypedOperList.class);
        if (patchProxy.isSupported) {
            return (TypedOperList) patchProxy.result;
        }
        // CollectionUtils.isEmpty is used here as a null-or-empty test, so no TypedOperList is
        // ever built around an empty list.
        if (CollectionUtils.isEmpty((Collection<?>) list)) {
            return null;
        }
        return new TypedOperList(list, desc, i);
    }

    /**
     * The holder shows the positioned copy (fixed entries first) while the pending list is the
     * server list as passed; both hold the same ComplextOper objects, so positions set in the copy
     * are visible through the pending list too.
     */
    public static ComplextOperHolder buildComplexOper(List<ComplextOper> list) {
        PatchProxyResult patchProxy = PatchProxy.proxy(new Object[]{list}, (Object) null, changeQuickRedirect, true, 12427, new Class[]{List.class}, ComplextOperHolder.class);
        if (patchProxy.isSupported) {
            return (ComplextOperHolder) patchProxy.result;
        }
        List<ComplextOper> complextOpers = copyWithPositions(list);
        ComplextOperHolder dcpComplexOper = new ComplextOperHolder(complextOpers);
        dcpComplexOper.setPendingComplextOpers(list);
        return dcpComplexOper;
    }

    /**
     * Example: with two server operations the result has seven entries; the five fixed ones get
     * positions 0 to 4 and the server ones 5 and 6.
     */
    private static List<ComplextOper> copyWithPositions(List<ComplextOper> list) {
        PatchProxyResult patchProxy = PatchProxy.proxy(new Object[]{list}, (Object) null, changeQuickRedirect, true, 12428, new Class[]{List.class}, List.class);
        if (patchProxy.isSupported) {
            return (List) patchProxy.result;
        }
        List<ComplextOper> complextOpers = new ArrayList<>();
        // Fixed entries go in first so they always occupy the lowest positions.
        addFixedEntries(complextOpers);
        if (!CollectionUtils.isEmpty((Collection<?>) list)) {
            complextOpers.addAll(list);
        }
        // Positions are written onto the objects themselves, overwriting any value they carried
        // before.
        for (int i = 0; i < complextOpers.size(); i++) {
            complextOpers.get(i).setLocalModelPos(i);
        }
        return complextOpers;
    }

    /**
     * Adds five fixed entries with local icons and fixed types 1 to 5, each marked as fixed;
     * nothing is added for a null list.
     */
    private static void addFixedEntries(List<ComplextOper> list) {
        if (!PatchProxy.proxy(new Object[]{list}, (Object) null, changeQuickRedirect, true, 12429, new Class[]{List.class}, Void.TYPE).isSupported && list != null) {
            ComplextOper couponEntry = new ComplextOper();
            couponEntry.setTitle("优惠券");
            couponEntry.setLocalIconRes(R.mipmap.ic_page_user_center_fav);
            couponEntry.setLocalFixedOperType(1);
            couponEntry.setLocalIsFixed(true);
            list.add(couponEntry);
            ComplextOper collectEntry = new ComplextOper();
            collectEntry.setTitle("收藏夹");
            collectEntry.setLocalIconRes(R.mipmap.ic_page_user_center_collect);
            collectEntry.setLocalFixedOperType(2);
            collectEntry.setLocalIsFixed(true);
            list.add(collectEntry);
            ComplextOper footPrintEntry = new ComplextOper();
            footPrintEntry.setTitle("足迹");
            footPrintEntry.setLocalIconRes(R.mipmap.ic_page_user_center_foot_print);
            footPrintEntry.setLocalFixedOperType(3);
            footPrintEntry.setLocalIsFixed(true);
            list.add(footPrintEntry);
            ComplextOper serviceEntry = new ComplextOper();
            serviceEntry.setTitle("专属客服");
            serviceEntry.setLocalIconRes(R.mipmap.ic_page_user_center_helper);
            serviceEntry.setLocalFixedOperType(4);
            serviceEntry.setLocalIsFixed(true);
            list.add(serviceEntry);
            ComplextOper settingEntry = new ComplextOper();
            settingEntry.setTitle("设置");
            settingEntry.setLocalIconRes(R.mipmap.page_main_user_setting);
            settingEntry.setLocalFixedOperType(5);
            settingEntry.setLocalIsFixed(true);
            list.add(settingEntry);
        }
    }

    /**
     * Does nothing for a null target or for null or empty items.
     */
    private static void insertItems(List<Object> list, int i, List<Object> items) {
        if (!PatchProxy.proxy(new Object[]{list, new Integer(i), items}, (Object) null, changeQuickRedirect, true, 12430, new Class[]{List.class, Integer.TYPE, List.class}, Void.TYPE).isSupported && list != null) {
            if (!CollectionUtils.isEmpty((Collection<?>) items)) {
                // Negative index appends; otherwise an index past the end is clamped. Example:
                // target size 3, i = 10 inserts at 3; i = 1 inserts before the old second element.
                if (i < 0) {
                    list.addAll(items);
                } else {
                    list.addAll(i >= CollectionUtils.size((Collection<?>) list) ? list.size() : i, items);
                }
            }
        }
    }

    /**
     * Builds the slide show items and places them at index i using insertItems' rules.
     */
    private static void appendSlideShowItems(List<Object> list, UserOperResult userOperResult, int i) {
        if (!PatchProxy.proxy(new Object[]{list, userOperResult, new Integer(i)}, (Object) null, changeQuickRedirect, true, 12431, new Class[]{List.class, UserOperResult.class, Integer.TYPE}, Void.TYPE).isSupported) {
            insertItems(list, i, buildSlideShowItems(userOperResult));
        }
    }

    /**
     * Returns null for a null result and an empty list when there are no slide-show operations.
     */
    private static List<Object> buildSlideShowItems(UserOperResult userOperResult) {
        PatchProxyResult patchProxy = PatchProxy.proxy(new Object[]{userOperResult}, (Object) null, changeQuickRedirect, true, 12432, new Class[]{UserOperResult.class}, List.class);
        if (patchProxy.isSupported) {
            return (List) patchProxy.result;
        }
        if (userOperResult != null) {
            List<Object> items = new ArrayList<>();
            BannerSlideShowOper createSlideShowOper = createSlideShowOper(userOperResult.getUser_center_slide_show_pic());
            if (createSlideShowOper != null) {
                items.add(createSlideShowOper);
            }
            return items;
        }
        return null;
    }

    /**
     * Null or empty input gives null, so a banner is never built without pictures.
     */
    private static BannerSlideShowOper createSlideShowOper(List<Oper> list) {
        PatchProxyResult patchProxy = PatchProxy.proxy(new Object[]{list}, (Object) null, changeQuickRedirect, true, 12433, new Class[]{List.class}, BannerSlideShowOper.class);
        if (patchProxy.isSupported) {
            return (BannerSlideShowOper) patchProxy.result;
        }
        if (CollectionUtils.isEmpty((Collection<?>) list)) {
            return null;
        }
        return new BannerSlideShowOper(list);
    }

    /**
     * Ensures the first tip is a check button. Example: null or empty input gives a new
     * one-element list holding only that tip; a list whose first tip is not a check button gets
     * one prepended and is changed in place.
     */
    public static List<RedBagTips> ensureRedBagTips(List<RedBagTips> list) {
        PatchProxyResult patchProxy = PatchProxy.proxy(new Object[]{list}, (Object) null, changeQuickRedirect, true, 12434, new Class[]{List.class}, List.class);
        if (patchProxy.isSupported) {
            return (List) patchProxy.result;
        }
        if (CollectionUtils.isEmpty((Collection<?>) list)) {
            list = new ArrayList<>();
            addRedBagCheckTip(list);
        } else {
            // When the first element is null nothing is prepended.
            RedBagTips redBagTips = CollectionUtils.get(list, 0);
            if (redBagTips != null && !redBagTips.isCheckButton()) {
                addRedBagCheckTip(list);
            }
        }
        return list;
    }

    /**
     * The new tip is inserted at index 0 of the given list, mutating it.
     */
    private static void addRedBagCheckTip(List<RedBagTips> list) {
        if (!PatchProxy.proxy(new Object[]{list}, (Object) null, changeQuickRedirect, true, 12435, new Class[]{List.class}, Void.TYPE).isSupported) {
            RedBagTips redBagTips = new RedBagTips();
            redBagTips.setCheckButton(true);
            redBagTips.setTip_content("立即查看");
            list.add(0, redBagTips);
        }
    }
}
