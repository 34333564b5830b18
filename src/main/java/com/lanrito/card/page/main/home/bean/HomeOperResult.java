/*
 * Response model for the home page's operation slots. fastjson fills nine Oper lists from the
 * server keys named in their annotations. Once the result carries an API trace id, onSetApiTraceId
 * passes that id to OperTimelineHelper for every list. Two more fields, a module size and a
 * HomeOper list, have no key annotation and are set through plain setters.
 */
package com.lanrito.card.page.main.home.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.ex.sdk.android.utils.proguard.IKeepSource;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.lanrito.card.bu.oper.timeline.OperTimelineHelper;
import com.lanrito.card.page.main.home.newest.bean.HomeOper;
import com.lanrito.sqkb.component.core.trace.ApiTraceAware;
import com.lanrito.sqkb.component.core.domain.oper.Oper;

import java.util.List;

/**
 * 首页运营位结果集
 */
public class HomeOperResult implements IKeepSource, ApiTraceAware {

    /**
     * Robust hot-patch hook: PatchProxy reads this static field at the start of onSetApiTraceId to
     * decide whether a patched body runs in place of the code below.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Each list here is bound by fastjson to the response key in its annotation. A key absent from
     * the response leaves its field null, so readers of any getter must allow for null.
     */
    @JSONField(name = "nj_home_slide_opr_new")
    private List<Oper> slideGridOper;
    @JSONField(name = "nj_home_slide_grid_tool_opr_new")
    private List<Oper> toolOper;
    @JSONField(name = "nj_home_tkl_guide_opr")
    private List<Oper> guideOper;
    @JSONField(name = "nj_home_right_roll_opr")
    private List<Oper> rollOper;
    @JSONField(name = "nj_home_above_pic_opr")
    private List<Oper> aboveOper;

    @JSONField(name = "nj_home_fixed_grid_opr")
    private List<Oper> fixedOper;

    @JSONField(name = "nj_home_feed_above_opr")
    private List<Oper> feedAboveOper;
    @JSONField(name = "nj_zhekou_index_timeline")
    private List<Oper> timeLineOper;
    @JSONField(name = "nj_feed_web")
    private List<Oper> feedOper;

    public List<Oper> getSlideGridOper() {
        return slideGridOper;
    }

    public void setSlideGridOper(List<Oper> slideGridOper) {
        this.slideGridOper = slideGridOper;
    }

    public List<Oper> getGuideOper() {
        return guideOper;
    }

    public void setGuideOper(List<Oper> guideOper) {
        this.guideOper = guideOper;
    }

    public List<Oper> getRollOper() {
        return rollOper;
    }

    public void setRollOper(List<Oper> rollOper) {
        this.rollOper = rollOper;
    }

    public List<Oper> getAboveOper() {
        return aboveOper;
    }

    public void setAboveOper(List<Oper> aboveOper) {
        this.aboveOper = aboveOper;
    }

    public List<Oper> getFixedOper() {
        return fixedOper;
    }

    public void setFixedOper(List<Oper> fixedOper) {
        this.fixedOper = fixedOper;
    }

    public List<Oper> getFeedAboveOper() {
        return feedAboveOper;
    }

    public void setFeedAboveOper(List<Oper> feedAboveOper) {
        this.feedAboveOper = feedAboveOper;
    }

    public List<Oper> getTimeLineOper() {
        return timeLineOper;
    }

    public void setTimeLineOper(List<Oper> timeLineOper) {
        this.timeLineOper = timeLineOper;
    }

    public List<Oper> getFeedOper() {
        return feedOper;
    }

    public void setFeedOper(List<Oper> feedOper) {
        this.feedOper = feedOper;
    }

    public List<Oper> getToolOper() {
        return toolOper;
    }

    public void setToolOper(List<Oper> toolOper) {
        this.toolOper = toolOper;
    }

    @Override
    public void onSetApiTraceId(String apiTraceId) {
        // When a Robust patch covers this method, PatchProxy runs it and reports isSupported, and
        // the original body is skipped entirely.
        if (PatchProxy.proxy(new Object[]{apiTraceId}, this, changeQuickRedirect, false, 11395, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // The same trace id goes to all nine annotated lists, including toolOper, whose accessors
        // sit further down. A new Oper slot must be added to this sequence as well, or its items
        // never receive the id.
        OperTimelineHelper.setLocalApiTraceIds(slideGridOper, apiTraceId);
        OperTimelineHelper.setLocalApiTraceIds(guideOper, apiTraceId);
        OperTimelineHelper.setLocalApiTraceIds(rollOper, apiTraceId);
        OperTimelineHelper.setLocalApiTraceIds(aboveOper, apiTraceId);
        OperTimelineHelper.setLocalApiTraceIds(fixedOper, apiTraceId);
        OperTimelineHelper.setLocalApiTraceIds(feedAboveOper, apiTraceId);
        OperTimelineHelper.setLocalApiTraceIds(timeLineOper, apiTraceId);
        OperTimelineHelper.setLocalApiTraceIds(feedOper, apiTraceId);
        OperTimelineHelper.setLocalApiTraceIds(toolOper, apiTraceId);
    }

    public int getLocalDiffModuleSize() {
        return localDiffModuleSize;
    }

    public void setLocalDiffModuleSize(int localDiffModuleSize) {
        this.localDiffModuleSize = localDiffModuleSize;
    }

    private int localDiffModuleSize;


    public List<HomeOper> getLocalHomeOperList() {
        return localHomeOperList;
    }

    public void setLocalHomeOperList(List<HomeOper> localHomeOperList) {
        this.localHomeOperList = localHomeOperList;
    }

    private List<HomeOper> localHomeOperList;
}
