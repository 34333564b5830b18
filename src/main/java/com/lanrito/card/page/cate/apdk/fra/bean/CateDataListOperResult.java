/*
 * Holds the operation-slot lists of one category page response, each filled by fastjson from the
 * JSON key named on its setter or field, and stamps a trace id onto their items afterwards. A
 * caller passes the id to onSetApiTraceId, which hands each of the nine lists it names to
 * OperTimelineHelper with that same id. The getters return the stored lists as they are, so any
 * list the response lacked stays null.
 */
package com.lanrito.card.page.cate.apdk.fra.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.ex.sdk.android.utils.proguard.IKeepSource;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.lanrito.card.bu.oper.timeline.OperTimelineHelper;
import com.lanrito.sqkb.component.core.trace.ApiTraceAware;
import com.lanrito.sqkb.component.core.domain.oper.Oper;

import java.util.List;

/**
 * Implements ApiTraceAware, whose onSetApiTraceId is the one behavioural method here; everything
 * else is plain storage for the parsed lists.
 */
public class CateDataListOperResult implements IKeepSource, ApiTraceAware {
    /**
     * Robust redirect hook shared by every instance; when the redirect reports a guarded call as
     * supported, that method returns at once and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private List<Oper> bannerList;
    private List<Oper> miniList;
    private List<Oper> hotRec;
    private List<Oper> cateSuitdressTitle;
    private List<Oper> cateSuitdressContent;
    private List<Oper> timelineList;
    private List<Oper> module1Oper;
    private List<Oper> module2Oper;
    private List<Oper> snackOper;

    /**
     * The JSON key sits on the field itself, unlike the other lists whose keys sit on their
     * setters; either placement makes fastjson fill this list from that key.
     */
    @JSONField(name = "cate_timeline_ad")
    private List<Oper> cpcOperAdList;

    public List<Oper> getBannerList() {
        return bannerList;
    }

    /**
     * fastjson reads the annotation on the setter, so the response key given here, not the
     * property name, fills bannerList; the same holds for each annotated setter below.
     */
    @JSONField(name = "nj_zhekou_cate_banner" )
    public void setBannerList(List<Oper> bannerList) {
        this.bannerList = bannerList;
    }

    public List<Oper> getMiniList() {
        return miniList;
    }

    @JSONField(name = "nj_zhekou_cate_minipic" )
    public void  setMiniList(List<Oper> miniList) {
        this.miniList = miniList;
    }

    public List<Oper> getHotRec() {
        return hotRec;
    }

    @JSONField(name = "nj_zhekou_cate_level1_hot_rec" )
    public void setHotRec(List<Oper> hotRec) {
        this.hotRec = hotRec;
    }

    public List<Oper> getCateSuitdressTitle() {
        return cateSuitdressTitle;
    }

    @JSONField(name = "nj_zhekou_cate_level1_suitdress_title" )
    public void setCateSuitdressTitle(List<Oper> cateSuitdressTitle) {
        this.cateSuitdressTitle = cateSuitdressTitle;
    }

    public List<Oper> getCateSuitdressContent() {
        return cateSuitdressContent;
    }

    @JSONField(name = "nj_zhekou_cate_level1_suitdress_content" )
    public void setCateSuitdressContent(List<Oper> cateSuitdressContent) {
        this.cateSuitdressContent = cateSuitdressContent;
    }

    public List<Oper> getTimelineList() {
        return timelineList;
    }

    @JSONField(name = "nj_zhekou_cate_timeline" )
    public void setTimelineList(List<Oper> timelineList) {
        this.timelineList = timelineList;
    }

    public List<Oper> getModule1Oper() {
        return module1Oper;
    }

    @JSONField(name = "nj_zhekou_cate_dress_module1_title" )
    public void setModule1Oper(List<Oper> module1Oper) {
        this.module1Oper = module1Oper;
    }

    public List<Oper> getModule2Oper() {
        return module2Oper;
    }

    @JSONField(name = "nj_zhekou_cate_dress_module2_title" )
    public void setModule2Oper(List<Oper> module2Oper) {
        this.module2Oper = module2Oper;
    }

    public List<Oper> getSnackOper() {
        return snackOper;
    }

    @JSONField(name = "snack_cate_minipic" )
    public void setSnackOper(List<Oper> snackOper) {
        this.snackOper = snackOper;
    }

    public List<Oper> getCpcOperAdList() {
        return cpcOperAdList;
    }

    public void setCpcOperAdList(List<Oper> cpcOperAdList) {
        this.cpcOperAdList = cpcOperAdList;
    }

    @Override
    public void onSetApiTraceId(String apiTraceId) {
        // If the Robust redirect takes this call over, none of the lists gets the trace id.
        if (PatchProxy.proxy(new Object[]{apiTraceId}, this, changeQuickRedirect, false, 8003, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Each list is passed as it is, so a list the response did not contain arrives here as
        // null; OperTimelineHelper is called for it regardless.
        OperTimelineHelper.setLocalApiTraceIds(bannerList, apiTraceId);
        OperTimelineHelper.setLocalApiTraceIds(miniList, apiTraceId);
        OperTimelineHelper.setLocalApiTraceIds(hotRec, apiTraceId);
        OperTimelineHelper.setLocalApiTraceIds(cateSuitdressTitle, apiTraceId);
        OperTimelineHelper.setLocalApiTraceIds(cateSuitdressContent, apiTraceId);
        OperTimelineHelper.setLocalApiTraceIds(timelineList, apiTraceId);
        OperTimelineHelper.setLocalApiTraceIds(module1Oper, apiTraceId);
        OperTimelineHelper.setLocalApiTraceIds(module2Oper, apiTraceId);
        OperTimelineHelper.setLocalApiTraceIds(snackOper, apiTraceId);
    }
}
