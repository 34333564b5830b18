/*
 * Builds fixed SortTypeData presets for the search list's sort options. Each preset is a list of
 * columns, and each column is a list of SortItem added in order. Single-item columns hold one sort
 * type. Two-item columns pair PRICE_ASC and PRICE_DESC with separate icons, and the three-item
 * column in the search preset groups MIX with both price orders. In every preset the MIX item in
 * the first column is the only one marked selected. Each call creates new objects, and each method
 * first offers the call to PatchProxy.proxy.
 */
package com.lanrito.card.refactor.search.list.helper;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.R;
import com.lanrito.card.refactor.search.common.configuration.params.SearchSortType;
import com.lanrito.card.refactor.search.list.model.ui.SortTypeData;

import java.util.ArrayList;
import java.util.List;

public class SortTypeFactory {
    /**
     * Redirect handle shared by every factory method here, passed to PatchProxy.proxy with each
     * method's own id.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 创建搜索时默认排序
     *
     * @return SortTypeData
     */
    public static SortTypeData createSearchSortTypes() {
        // A supported proxy result is returned in place of the preset built below.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 21222, new Class[0], SortTypeData.class);
        if (result.isSupported) {
            return (SortTypeData) result.result;
        }
        SortTypeData sortTypeData = new SortTypeData();
        List<List<SortTypeData.SortItem>> sortTypes = new ArrayList<>();
        // 综合
        List<SortTypeData.SortItem> sortTypeFirst = new ArrayList<>();
        // In each builder call the first argument equals the number of items in its column (3
        // here) and the second is the item's position in that column. The label and SearchSortType
        // follow. Only this MIX item is set as selected.
        SortTypeData.SortItem sortTypeItem1 = SortTypeData.SortItem.builder(
                3, 0, "综合", SearchSortType.MIX)
                .setSelected(true);
        // This column lists the price orders as descending then ascending, the reverse of the icon
        // pairs in the other presets.
        SortTypeData.SortItem sortTypeItem2 = SortTypeData.SortItem.builder(
                3, 1, "价格降序", SearchSortType.PRICE_DESC);
        SortTypeData.SortItem sortTypeItem3 = SortTypeData.SortItem.builder(
                3, 2, "价格升序", SearchSortType.PRICE_ASC);
        sortTypeFirst.add(sortTypeItem1);
        sortTypeFirst.add(sortTypeItem2);
        sortTypeFirst.add(sortTypeItem3);
        // Columns are appended in this order, so MIX and both price orders form column 0.
        sortTypes.add(sortTypeFirst);
        // 销量
        List<SortTypeData.SortItem> sortTypeSecond = new ArrayList<>();
        // Sales, coupon ratio and only-coupon each form their own single-item column, so each uses
        // count 1 and position 0.
        SortTypeData.SortItem sortTypeItem5 = SortTypeData.SortItem.builder(
                1, 0, "销量",
                SearchSortType.SALES);
        sortTypeSecond.add(sortTypeItem5);
        sortTypes.add(sortTypeSecond);
        // 优惠率
        List<SortTypeData.SortItem> sortTypeThree = new ArrayList<>();
        SortTypeData.SortItem sortTypeItem6 = SortTypeData.SortItem.builder(
                1, 0, "优惠率",
                SearchSortType.COUPON_RATIO);
        sortTypeThree.add(sortTypeItem6);
        sortTypes.add(sortTypeThree);
        // 只看券
        List<SortTypeData.SortItem> sortTypeFour = new ArrayList<>();
        SortTypeData.SortItem sortTypeItem7 = SortTypeData.SortItem.builder(
                1, 0, "只看券",
                SearchSortType.ONLY_COUPON);
        sortTypeFour.add(sortTypeItem7);
        sortTypes.add(sortTypeFour);
        // The finished preset has four columns: [MIX, PRICE_DESC, PRICE_ASC], [SALES],
        // [COUPON_RATIO], [ONLY_COUPON].
        sortTypeData.setSortColumnList(sortTypes);
        return sortTypeData;
    }

    /**
     * 创建没有点击券后价排序项默认排序
     *
     * @return SortTypeData
     */
    public static SortTypeData createPriceSortTypes() {
        // A supported proxy result is returned in place of the five-column preset below.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 21223, new Class[0], SortTypeData.class);
        if (result.isSupported) {
            return (SortTypeData) result.result;
        }
        SortTypeData sortTypeData = new SortTypeData();
        List<List<SortTypeData.SortItem>> sortTypes = new ArrayList<>();
        // 综合
        List<SortTypeData.SortItem> sortTypeFirst = new ArrayList<>();
        // MIX stands alone here with count 1, unlike the three-item column in
        // createSearchSortTypes, and is still the one selected item.
        SortTypeData.SortItem sortTypeItem1 = SortTypeData.SortItem.builder(
                1, 0, "综合", SearchSortType.MIX)
                .setSelected(true);
        sortTypeFirst.add(sortTypeItem1);
        sortTypes.add(sortTypeFirst);
        // 销量
        List<SortTypeData.SortItem> sortTypeSecond = new ArrayList<>();
        SortTypeData.SortItem sortTypeItem2 = SortTypeData.SortItem.builder(
                1, 0, "销量", SearchSortType.SALES);
        sortTypeSecond.add(sortTypeItem2);
        sortTypes.add(sortTypeSecond);
        // 优惠率
        List<SortTypeData.SortItem> sortTypeThree = new ArrayList<>();
        SortTypeData.SortItem sortTypeItem3 = SortTypeData.SortItem.builder(
                1, 0, "优惠率", SearchSortType.COUPON_RATIO);
        sortTypeThree.add(sortTypeItem3);
        sortTypes.add(sortTypeThree);
        // 只看券
        List<SortTypeData.SortItem> sortTypeFour = new ArrayList<>();
        SortTypeData.SortItem sortTypeItem4 = SortTypeData.SortItem.builder(
                1, 0, "只看券", SearchSortType.ONLY_COUPON);
        sortTypeFour.add(sortTypeItem4);
        sortTypes.add(sortTypeFour);
        // 价格
        List<SortTypeData.SortItem> sortTypeFive = new ArrayList<>();
        // The price column is added last, making five columns. Both items share one label and
        // differ only in sort type, position and icon resource: PRICE_ASC is at position 0 and
        // PRICE_DESC at position 1.
        SortTypeData.SortItem sortTypeItem5 = SortTypeData.SortItem.builder(
                2, 0, "价格", SearchSortType.PRICE_ASC)
                .setIconRes(R.mipmap.search_module_sort_module_switch_price_asc);
        sortTypeFive.add(sortTypeItem5);
        SortTypeData.SortItem sortTypeItem6 = SortTypeData.SortItem.builder(
                2, 1, "价格", SearchSortType.PRICE_DESC)
                .setIconRes(R.mipmap.search_module_sort_module_switch_price_desc);
        sortTypeFive.add(sortTypeItem6);
        sortTypes.add(sortTypeFive);
        // Column order: [MIX], [SALES], [COUPON_RATIO], [ONLY_COUPON], [PRICE_ASC, PRICE_DESC].
        sortTypeData.setSortColumnList(sortTypes);
        return sortTypeData;
    }

    /**
     * 创建券后价默认排序
     *
     * @return SortTypeData
     */
    public static SortTypeData createAfterCouponPriceSortTypes() {
        // A supported proxy result is returned in place of the three-column preset below.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 21224, new Class[0], SortTypeData.class);
        if (result.isSupported) {
            return (SortTypeData) result.result;
        }
        SortTypeData sortTypeData = new SortTypeData();
        List<List<SortTypeData.SortItem>> sortTypes = new ArrayList<>();
        // 综合
        List<SortTypeData.SortItem> sortTypeFirst = new ArrayList<>();
        SortTypeData.SortItem sortTypeItem1 = SortTypeData.SortItem.builder(
                1, 0, "综合", SearchSortType.MIX)
                .setSelected(true);
        sortTypeFirst.add(sortTypeItem1);
        sortTypes.add(sortTypeFirst);
        // 销量
        List<SortTypeData.SortItem> sortTypeSecond = new ArrayList<>();
        SortTypeData.SortItem sortTypeItem2 = SortTypeData.SortItem.builder(
                1, 0, "销量", SearchSortType.SALES);
        sortTypeSecond.add(sortTypeItem2);
        sortTypes.add(sortTypeSecond);

        // 券后价
        List<SortTypeData.SortItem> sortTypeThree = new ArrayList<>();
        // The price pair is labelled as after-coupon price but uses the same PRICE_ASC and
        // PRICE_DESC types and icons as the plain price columns. Only the label tells the presets
        // apart.
        SortTypeData.SortItem sortTypeItem3 = SortTypeData.SortItem.builder(
                2, 0, "券后价", SearchSortType.PRICE_ASC)
                .setIconRes(R.mipmap.search_module_sort_module_switch_price_asc);
        sortTypeThree.add(sortTypeItem3);

        SortTypeData.SortItem sortTypeItem4 = SortTypeData.SortItem.builder(
                2, 1, "券后价", SearchSortType.PRICE_DESC)
                .setIconRes(R.mipmap.search_module_sort_module_switch_price_desc);
        sortTypeThree.add(sortTypeItem4);
        sortTypes.add(sortTypeThree);
        // Column order: [MIX], [SALES], [PRICE_ASC, PRICE_DESC]. There are no coupon-ratio or
        // only-coupon columns.
        sortTypeData.setSortColumnList(sortTypes);
        return sortTypeData;
    }

    /**
     * 创建默认排序项（仅在排序中展示价格本身的排序方式）
     *
     * @return SortTypeData
     */
    public static SortTypeData createPriceOnlySortTypes() {
        // A supported proxy result is returned in place of the three-column preset below.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 21225, new Class[0], SortTypeData.class);
        if (result.isSupported) {
            return (SortTypeData) result.result;
        }
        SortTypeData sortTypeData = new SortTypeData();
        List<List<SortTypeData.SortItem>> sortTypes = new ArrayList<>();
        // 综合
        List<SortTypeData.SortItem> sortTypeFirst = new ArrayList<>();
        SortTypeData.SortItem sortTypeItem1 = SortTypeData.SortItem.builder(
                1, 0, "综合", SearchSortType.MIX)
                .setSelected(true);
        sortTypeFirst.add(sortTypeItem1);
        sortTypes.add(sortTypeFirst);
        // 销量
        List<SortTypeData.SortItem> sortTypeSecond = new ArrayList<>();
        SortTypeData.SortItem sortTypeItem2 = SortTypeData.SortItem.builder(
                1, 0, "销量", SearchSortType.SALES);
        sortTypeSecond.add(sortTypeItem2);
        sortTypes.add(sortTypeSecond);
        // 价格
        List<SortTypeData.SortItem> sortTypeThree = new ArrayList<>();
        // Same asc/desc pair as the other presets, with the plain price label.
        SortTypeData.SortItem sortTypeItem3 = SortTypeData.SortItem.builder(
                2, 0, "价格", SearchSortType.PRICE_ASC)
                .setIconRes(R.mipmap.search_module_sort_module_switch_price_asc);
        sortTypeThree.add(sortTypeItem3);

        SortTypeData.SortItem sortTypeItem4 = SortTypeData.SortItem.builder(
                2, 1, "价格", SearchSortType.PRICE_DESC)
                .setIconRes(R.mipmap.search_module_sort_module_switch_price_desc);
        sortTypeThree.add(sortTypeItem4);
        sortTypes.add(sortTypeThree);
        // Column order: [MIX], [SALES], [PRICE_ASC, PRICE_DESC].
        sortTypeData.setSortColumnList(sortTypes);
        return sortTypeData;
    }

    /**
     * 创建默认排序项（仅在排序中展示价格本身的排序方式）
     *
     * @return SortTypeData
     */
    public static SortTypeData createPriceOnlySortTypesAlt() {
        // Builds the same three columns as createPriceOnlySortTypes, with the same labels, types
        // and icons. Only the proxy id passed here differs.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 21226, new Class[0], SortTypeData.class);
        if (result.isSupported) {
            return (SortTypeData) result.result;
        }
        SortTypeData sortTypeData = new SortTypeData();
        List<List<SortTypeData.SortItem>> sortTypes = new ArrayList<>();
        // 综合
        List<SortTypeData.SortItem> sortTypeFirst = new ArrayList<>();
        SortTypeData.SortItem sortTypeItem1 = SortTypeData.SortItem.builder(
                1, 0, "综合", SearchSortType.MIX)
                .setSelected(true);
        sortTypeFirst.add(sortTypeItem1);
        sortTypes.add(sortTypeFirst);
        // 销量
        List<SortTypeData.SortItem> sortTypeSecond = new ArrayList<>();
        SortTypeData.SortItem sortTypeItem2 = SortTypeData.SortItem.builder(
                1, 0, "销量", SearchSortType.SALES);
        sortTypeSecond.add(sortTypeItem2);
        sortTypes.add(sortTypeSecond);
        // 价格
        List<SortTypeData.SortItem> sortTypeThree = new ArrayList<>();
        SortTypeData.SortItem sortTypeItem3 = SortTypeData.SortItem.builder(
                2, 0, "价格", SearchSortType.PRICE_ASC)
                .setIconRes(R.mipmap.search_module_sort_module_switch_price_asc);
        sortTypeThree.add(sortTypeItem3);

        SortTypeData.SortItem sortTypeItem4 = SortTypeData.SortItem.builder(
                2, 1, "价格", SearchSortType.PRICE_DESC)
                .setIconRes(R.mipmap.search_module_sort_module_switch_price_desc);
        sortTypeThree.add(sortTypeItem4);
        sortTypes.add(sortTypeThree);
        // Column order: [MIX], [SALES], [PRICE_ASC, PRICE_DESC], with MIX selected.
        sortTypeData.setSortColumnList(sortTypes);
        return sortTypeData;
    }
}
