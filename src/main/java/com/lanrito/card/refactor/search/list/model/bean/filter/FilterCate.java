/*
 * Models one filter bar parsed from JSON: its title, display style, single- or multiple-choice
 * mode, request key and item list, plus two UI flags kept out of serialized output. It also owns
 * the DefaultRequest holding this bar's selected values. addToRequest and removeFromRequest edit
 * that set in place, and getDefaultRequest hands it out, creating it on first use.
 */
package com.lanrito.card.refactor.search.list.model.bean.filter;

import com.alibaba.fastjson.annotation.JSONField;
import com.ex.sdk.android.utils.proguard.IKeepSource;
import com.ex.sdk.util.CollectionUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.HashSet;
import java.util.List;

/**
 * 过滤栏-实体
 */

public class FilterCate implements IKeepSource{

    /**
     * Robust's hot-patch hook; every method here that calls PatchProxy checks it first and returns
     * the patched result when one is supported.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    //不展开，单选
    public static final int STYLE_NO_EXPANDED_SINGLE = 1;
    //价格范围
    public static final int STYLE_PRICE_RANGE = 2;
    //默认样式
    public static final int STYLE_DEFAULT = 3;

    //栏目名
    @JSONField(name = "display_title")
    private String displayTitle;

    //展示样式 见上相关常量定义
    @JSONField(name = "style")
    private int style;

    //是否是单选,1代表单选 0代表多选
    @JSONField(name = "single_choice")
    private int singleChoice;

    //请求key值
    @JSONField(name = "filter_name")
    private String requestName;

    //每一栏下的内容
    @JSONField(name = "list")
    private List<FilterItem> filterItemList;

    //过滤栏-本地-是否展开
    @JSONField(serialize = false)
    private boolean localExpanded;

    //过滤栏-本地-是否重置（清空）
    @JSONField(serialize = false)
    private boolean localResetStatus;

    public String getDisplayTitle() {
        return displayTitle;
    }

    public void setDisplayTitle(String displayTitle) {
        this.displayTitle = displayTitle;
    }

    public int getStyle() {
        return style;
    }

    public void setStyle(int style) {
        this.style = style;
    }

    public int getSingleChoice() {
        return singleChoice;
    }

    public void setSingleChoice(int singleChoice) {
        this.singleChoice = singleChoice;
    }

    public String getRequestName() {
        return requestName;
    }

    public void setRequestName(String requestName) {
        this.requestName = requestName;
    }

    public List<FilterItem> getFilterItemList() {
        return filterItemList;
    }

    public void setFilterItemList(List<FilterItem> filterItemList) {
        this.filterItemList = filterItemList;
    }

    public boolean isNoExpandedSingleStyle(){
        return STYLE_NO_EXPANDED_SINGLE == style;
    }

    public boolean isPriceRangeStyle(){
        return STYLE_PRICE_RANGE == style;
    }

    public boolean isDefaultStyle(){
        return STYLE_DEFAULT == style;
    }

    public boolean isSingleChoice(){
        // Only 1 counts as single choice and only 0 as multiple, so any other value makes both
        // checks false.
        return 1 == singleChoice;
    }

    public boolean isMultipleChoice(){
        return 0 == singleChoice;
    }

    public boolean isLocalExpanded() {
        return localExpanded;
    }

    public void setLocalExpanded(boolean localExpanded) {
        this.localExpanded = localExpanded;
    }

    public boolean isLocalResetStatus() {
        return localResetStatus;
    }

    public void setLocalResetStatus(boolean localResetStatus) {
        this.localResetStatus = localResetStatus;
    }

    /**
     * Holds the values selected in this bar. getDefaultRequest and addToRequest create it when
     * absent, and it is shared with whoever holds the reference returned by getDefaultRequest.
     */
    private DefaultRequest defaultRequest;

    public DefaultRequest getDefaultRequest() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,20712,new Class[0],DefaultRequest.class);
        if(result.isSupported){
            return (DefaultRequest) result.result;
        }
        // Creating it here means the unpatched getter never returns null, though the item set
        // inside may still be null.
        if(defaultRequest == null){
            defaultRequest = new DefaultRequest();
        }
        return defaultRequest;
    }

    public void setDefaultRequest(DefaultRequest defaultRequest) {
        this.defaultRequest = defaultRequest;
    }

    public void addToRequest(String value, boolean isSingle){
        // The boolean is boxed as a Byte (1 or 0) because PatchProxy takes its arguments as an
        // Object array.
        if(PatchProxy.proxy(new Object[]{value,new Byte(isSingle ? (byte)1 : (byte)0)},this,changeQuickRedirect,false,20713,new Class[]{String.class,Boolean.TYPE},Void.TYPE).isSupported){
            return;
        }
        // Unlike getDefaultRequest, this path also installs an item set, so the add calls below
        // always have a set to write into.
        if(defaultRequest == null){
            defaultRequest = new DefaultRequest();
            defaultRequest.setItem(new HashSet<>());
        } else if(CollectionUtils.isEmpty(defaultRequest.getItem())){
            defaultRequest.setItem(new HashSet<>());
        }
        // Single choice clears first, so {"a","b"} plus "c" becomes {"c"}. Multiple choice only
        // adds, giving {"a","b","c"}, and adding an existing value changes nothing.
        if(isSingle){
            defaultRequest.getItem().clear();
            defaultRequest.getItem().add(value);
        } else {
            defaultRequest.getItem().add(value);
        }
    }

    public void removeFromRequest(String key){
        if(PatchProxy.proxy(new Object[]{key},this,changeQuickRedirect,false,20714,new Class[]{String.class},Void.TYPE).isSupported){
            return;
        }
        // Removing does nothing when there is no request or no selection. An emptied set stays
        // attached to the DefaultRequest rather than being dropped.
        if(defaultRequest != null && !CollectionUtils.isEmpty(defaultRequest.getItem())){
            defaultRequest.getItem().remove(key);
        }
    }

}
