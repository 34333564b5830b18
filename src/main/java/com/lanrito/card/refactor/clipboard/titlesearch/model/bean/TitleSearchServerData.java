/*
 * Carries one whole title-search reply: the coupon list, dialog settings, search task, top coupon,
 * rebate task and WonderInfo, each mapped from the JSON key named in its JSONField. Callers read
 * it through the getters. hasSearchList tells whether any coupons came back. onSetApiTraceId, from
 * ApiTraceAware, stores the request's trace id and passes it into the coupon list. Assign the
 * coupon list before the trace id is applied, because a list set afterwards does not get the id.
 */
package com.lanrito.card.refactor.clipboard.titlesearch.model.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.ex.sdk.android.utils.proguard.IKeepSource;
import com.ex.sdk.util.CollectionUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.page.search.main.result.bean.AppAction;
import com.lanrito.card.refactor.search.list.model.bean.tb.MainSearchTask;
import com.lanrito.sqkb.component.core.trace.ApiTraceAware;
import com.lanrito.sqkb.component.core.domain.helper.CouponListUtils;
import com.lanrito.sqkb.component.core.domain.coupon.Coupon;

import java.util.List;

/**
 * 标题搜索服务器返回的数据, 全量汇总.
 */

public class TitleSearchServerData implements IKeepSource, ApiTraceAware {
    /**
     * 普通弹框
     */
    public static final int TITLE_SEARCH_DIALOG_STYLE_DEFAULT_DIALOG = 1;
    /**
     * picker 样式
     */
    public static final int TITLE_SEARCH_DIALOG_STYLE_PICKER = 2;
    /**
     * Hook for the PatchProxy calls in hasSearchList and onSetApiTraceId; when the proxy reports
     * isSupported, its result stands in for the method's own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * 搜索结果
     */
    @JSONField(name = "coupon_list")
    private List<Coupon> searchCouponList;

    /**
     * 接口结果返回的 TraceId 写入所有列表 bean 中
     */
    @JSONField(serialize = false)
    private String localTraceId;

    @JSONField(name = "app_action")
    private AppAction appAction;

    /**
     * 弹框类型
     */
    @JSONField(name = "pop_ups_types")
    private int dialogShowUpsTypes;

    /**
     * 目标页
     */
    @JSONField(name = "platform_type")
    private int targetPlatformTab;
    /**
     * 弹框样式
     */
    @JSONField(name = "dialog_style")
    private int dialogStyle;
    /**
     * Kept as the raw int from is_title_search; no boolean conversion is done here, so callers
     * compare the number themselves.
     */
    @JSONField(name = "is_title_search")
    private int isTitleSearch;

    @JSONField(name = "dialog_title")
    private String dialogTitle;
    @JSONField(name = "left_button_text")
    private String leftButtonText;
    @JSONField(name = "search_task")
    private MainSearchTask searchTask;

    /**
     * Typed as Object, so fastjson keeps whatever shape ab_test_info arrives in (a JSON object
     * usually becomes a JSONObject), and callers must cast before reading it.
     */
    @JSONField(name = "ab_test_info")
    private Object carryAbInfo;

    @JSONField(name = "right_button_text")
    private String rightButtonText;

    /**
     * A separate int from page_title_search, kept raw like isTitleSearch; the two are never
     * compared or combined here.
     */
    @JSONField(name = "page_title_search")
    private int pageTitleSearch;
    @JSONField(name = "title_coupon_search_info")
    private Coupon topCouponInfo;

    /**
     * rebate_task_info becomes a BuyMoreTaskInfo, whose fields carry no JSONField names of their
     * own.
     */
    @JSONField(name = "rebate_task_info")
    private BuyMoreTaskInfo buyMoreTaskInfo;
    @JSONField(name = "display_search_word")
    private String displaySearchWord;
    @JSONField(name = "jump_search_word")
    private String jumpSearchWord;

    @JSONField(name = "wonder_info")
    private WonderInfo wonderInfo;

    public List<Coupon> getSearchCouponList() {
        return searchCouponList;
    }

    /**
     * Replaces the list without re-applying localTraceId, so coupons assigned here carry no trace
     * id unless onSetApiTraceId runs again.
     */
    public TitleSearchServerData setSearchCouponList(List<Coupon> searchCouponList) {
        this.searchCouponList = searchCouponList;
        return this;
    }

    public AppAction getAppAction() {
        return appAction;
    }

    public TitleSearchServerData setAppAction(AppAction appAction) {
        this.appAction = appAction;
        return this;
    }

    public int getTargetPlatformTab() {
        return targetPlatformTab;
    }

    public TitleSearchServerData setTargetPlatformTab(int targetPlatformTab) {
        this.targetPlatformTab = targetPlatformTab;
        return this;
    }

    /**
     * Compare against TITLE_SEARCH_DIALOG_STYLE_DEFAULT_DIALOG (1) or
     * TITLE_SEARCH_DIALOG_STYLE_PICKER (2); a missing dialog_style leaves 0, which matches
     * neither, and no other value is rejected.
     */
    public int getDialogStyle() {
        return dialogStyle;
    }

    public TitleSearchServerData setDialogStyle(int dialogStyle) {
        this.dialogStyle = dialogStyle;
        return this;
    }

    public int getIsTitleSearch() {
        return isTitleSearch;
    }

    public TitleSearchServerData setIsTitleSearch(int isTitleSearch) {
        this.isTitleSearch = isTitleSearch;
        return this;
    }

    public String getDialogTitle() {
        return dialogTitle;
    }

    public TitleSearchServerData setDialogTitle(String dialogTitle) {
        this.dialogTitle = dialogTitle;
        return this;
    }

    public String getLeftButtonText() {
        return leftButtonText;
    }

    public TitleSearchServerData setLeftButtonText(String leftButtonText) {
        this.leftButtonText = leftButtonText;
        return this;
    }

    public MainSearchTask getSearchTask() {
        return searchTask;
    }

    public TitleSearchServerData setSearchTask(MainSearchTask searchTask) {
        this.searchTask = searchTask;
        return this;
    }

    public Object getCarryAbInfo() {
        return carryAbInfo;
    }

    public TitleSearchServerData setCarryAbInfo(Object carryAbInfo) {
        this.carryAbInfo = carryAbInfo;
        return this;
    }

    public String getRightButtonText() {
        return rightButtonText;
    }

    public TitleSearchServerData setRightButtonText(String rightButtonText) {
        this.rightButtonText = rightButtonText;
        return this;
    }

    public int getPageTitleSearch() {
        return pageTitleSearch;
    }

    public TitleSearchServerData setPageTitleSearch(int pageTitleSearch) {
        this.pageTitleSearch = pageTitleSearch;
        return this;
    }

    public Coupon getTopCouponInfo() {
        return topCouponInfo;
    }

    public TitleSearchServerData setTopCouponInfo(Coupon topCouponInfo) {
        this.topCouponInfo = topCouponInfo;
        return this;
    }

    public BuyMoreTaskInfo getBuyMoreTaskInfo() {
        return buyMoreTaskInfo;
    }

    public TitleSearchServerData setBuyMoreTaskInfo(BuyMoreTaskInfo buyMoreTaskInfo) {
        this.buyMoreTaskInfo = buyMoreTaskInfo;
        return this;
    }

    /**
     * Same JSON key, pop_ups_types, that WonderInfo maps to popUpsTypes, but here it is read from
     * the top level of the reply.
     */
    public int getDialogShowUpsTypes() {
        return dialogShowUpsTypes;
    }

    public TitleSearchServerData setDialogShowUpsTypes(int dialogShowUpsTypes) {
        this.dialogShowUpsTypes = dialogShowUpsTypes;
        return this;
    }

    public String getDisplaySearchWord() {
        return displaySearchWord;
    }

    public TitleSearchServerData setDisplaySearchWord(String displaySearchWord) {
        this.displaySearchWord = displaySearchWord;
        return this;
    }

    public String getJumpSearchWord() {
        return jumpSearchWord;
    }

    public TitleSearchServerData setJumpSearchWord(String jumpSearchWord) {
        this.jumpSearchWord = jumpSearchWord;
        return this;
    }

    public WonderInfo getWonderInfo() {
        return wonderInfo;
    }

    public TitleSearchServerData setWonderInfo(WonderInfo wonderInfo) {
        this.wonderInfo = wonderInfo;
        return this;
    }

    /**
     * Gives the negation of CollectionUtils.isEmpty on the list. An empty coupon_list array
     * therefore gives false and one coupon gives true. It reads through getSearchCouponList, not
     * the field.
     */
    public boolean hasSearchList() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19607,
                new Class[0], boolean.class);
        // If a patch handles this call, its Boolean result is returned in place of the list check.
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return !CollectionUtils.isEmpty(getSearchCouponList());
    }

    @Override
    public void onSetApiTraceId(String apiTraceId) {
        // A patch that handles this call replaces the whole body, so neither localTraceId nor the
        // coupons are updated.
        if (PatchProxy.proxy(new Object[]{apiTraceId}, this, changeQuickRedirect, false, 19608,
                new Class[]{String.class}, void.class).isSupported) {
            return;
        }
        // Stored before the coupons are touched, so getLocalTraceId reports the id even when the
        // reply has no coupons.
        this.localTraceId = apiTraceId;

        // Only coupons in the list at this moment receive the id; topCouponInfo is not passed
        // here, and a list set later does not get the id.
        CouponListUtils.applyApiTraceId(searchCouponList, apiTraceId);
    }

    /**
     * Null until onSetApiTraceId runs; the field is left out when this object is serialized, so
     * the id exists only in memory.
     */
    public String getLocalTraceId() {
        return this.localTraceId;
    }
}
