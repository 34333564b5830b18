/*
 * Bean for the new-user gift block. When the response field zhekou_newuser_gift is parsed,
 * setOperList picks up to five slots by element type: title, top, mid-left, mid-right and bottom.
 * It then rebuilds operList from the four content slots. The slot getters and operList are
 * refreshed together on each unpatched setOperList call, and the trace id is applied only to
 * operList.
 */
package com.lanrito.card.page.main.home.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.ex.sdk.android.utils.proguard.IKeepSource;
import com.ex.sdk.text.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.bu.oper.timeline.OperTimelineHelper;
import com.lanrito.sqkb.component.core.trace.ApiTraceAware;
import com.lanrito.sqkb.component.core.domain.oper.Oper;

import java.util.ArrayList;
import java.util.List;

public class HomeNewUserOperResult implements IKeepSource, ApiTraceAware {
    public static ChangeQuickRedirect changeQuickRedirect;
    private Oper btm;
    private Oper midLeft;
    private Oper midRight;
    private List<Oper> operList;
    private Oper title;
    private Oper top;

    public HomeNewUserOperResult() {
    }

    /**
     * Lets callers build the same slots from an already loaded list without going through JSON
     * parsing.
     */
    public HomeNewUserOperResult(List<Oper> list) {
        setOperList(list);
    }

    /**
     * The annotation makes fastjson call this setter for the zhekou_newuser_gift key, so parsing
     * fills the slot fields rather than a raw list field.
     */
    @JSONField(name = "zhekou_newuser_gift")
    public void setOperList(List<Oper> list) {
        if (PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 11390, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        this.title = findOper("new_user_title", list);
        this.top = findOper("new_user_top", list);
        this.midLeft = findOper("new_user_mid_left", list);
        this.midRight = findOper("new_user_mid_right", list);
        this.btm = findOper("new_user_bottom", list);
        List<Oper> currentList = this.operList;
        // The existing list object is cleared and refilled rather than replaced. Any list obtained
        // earlier from getOperList therefore sees the new contents.
        if (currentList == null) {
            this.operList = new ArrayList();
        } else {
            currentList.clear();
        }
        // The order is fixed as top, mid-left, mid-right, bottom, and the title is never added.
        // For example, input [bottom, title, top] sets the title, top and bottom slots and gives
        // operList [top, bottom].
        Oper topOper = this.top;
        if (topOper != null) {
            this.operList.add(topOper);
        }
        Oper midLeftOper = this.midLeft;
        if (midLeftOper != null) {
            this.operList.add(midLeftOper);
        }
        Oper midRightOper = this.midRight;
        if (midRightOper != null) {
            this.operList.add(midRightOper);
        }
        Oper btmOper = this.btm;
        if (btmOper != null) {
            this.operList.add(btmOper);
        }
    }

    public Oper getTitleOper() {
        return this.title;
    }

    public Oper getTopOper() {
        return this.top;
    }

    public Oper getMidLeftOper() {
        return this.midLeft;
    }

    public Oper getMidRightOper() {
        return this.midRight;
    }

    public Oper getBtmOper() {
        return this.btm;
    }

    public List<Oper> getOperList() {
        return this.operList;
    }

    /**
     * A linear scan that returns the first non-null Oper whose element type matches by
     * StringUtils.sameText. Later duplicates are ignored, and a null or empty list yields null.
     */
    private Oper findOper(String elementType, List<Oper> list) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{elementType, list}, this, changeQuickRedirect, false, 11391, new Class[]{String.class, List.class}, Oper.class);
        if (patchProxyResult.isSupported) {
            return (Oper) patchProxyResult.result;
        }
        int size = list == null ? 0 : list.size();
        for (int i = 0; i < size; i++) {
            Oper oper = list.get(i);
            if (oper != null && StringUtils.sameText((CharSequence) oper.getElementType(), (CharSequence) elementType)) {
                return oper;
            }
        }
        return null;
    }

    @Override
    public void onSetApiTraceId(String apiTraceId) {
        if (PatchProxy.proxy(new Object[]{apiTraceId}, this, changeQuickRedirect, false, 11392, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // The title Oper is not in operList, so it receives no trace id here.
        OperTimelineHelper.setLocalApiTraceIds(this.operList, apiTraceId);
    }
}
