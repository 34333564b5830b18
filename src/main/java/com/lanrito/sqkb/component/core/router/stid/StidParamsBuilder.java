/*
 * Turns a PingbackPage into StidParams. create and of copy the page's entrance, statCurPage,
 * business and bid, plus stid and position when they are set, into a new StidApp. The with and put
 * methods then adjust it, and buildParams or toJson produce the result. The builder keeps the
 * extend map apart from the app and attaches it only inside buildParams. Repeated buildParams
 * calls hand out the same app object.
 */
package com.lanrito.sqkb.component.core.router.stid;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.sqkb.component.core.router.PingbackPage;
import com.lanrito.sqkb.component.core.router.stid.bean.StidApp;
import com.lanrito.sqkb.component.core.router.stid.bean.StidParams;

import java.util.HashMap;

public class StidParamsBuilder {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Created once in create and changed by withPage, withBusiness and buildParams; every
     * StidParams built from this builder points at this same instance.
     */
    private StidApp app;
    /**
     * Copied into the params only when non-null.
     */
    private Object abtest;
    /**
     * Kept apart from app until buildParams attaches it; null until withExtend or putExtend sets
     * it.
     */
    private HashMap<String, Object> extend;

    private StidParamsBuilder(StidApp app) {
        this.app = app;
    }

    /**
     * 从PingbackPage中恢复stid，并清空bid
     */
    public static StidParamsBuilder of(PingbackPage pingbackPage) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{pingbackPage}, null, changeQuickRedirect, true, 23459, new Class[]{PingbackPage.class}, StidParamsBuilder.class);
        if (proxyResult.isSupported) {
            return (StidParamsBuilder) proxyResult.result;
        } else {
            // of differs from create only by resetting bid to "" afterwards, e.g. a page with bid
            // "b1" gives an app whose bid is "".
            StidParamsBuilder stidParamsBuilder = create(pingbackPage);
            if (stidParamsBuilder != null && stidParamsBuilder.app != null) {
                stidParamsBuilder.app.setBid("");
            }
            return stidParamsBuilder;
        }
    }

    public static StidParamsBuilder create(PingbackPage pingbackPage) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{pingbackPage}, null, changeQuickRedirect, true, 23460, new Class[]{PingbackPage.class}, StidParamsBuilder.class);
        if (proxyResult.isSupported) {
            return (StidParamsBuilder) proxyResult.result;
        } else {
            StidApp stidApp = buildApp(pingbackPage);
            return new StidParamsBuilder(stidApp);
        }
    }

    private static StidApp buildApp(PingbackPage page) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{page}, null, changeQuickRedirect, true, 23461, new Class[]{PingbackPage.class}, StidApp.class);
        if (proxyResult.isSupported) {
            return (StidApp) proxyResult.result;
        } else {
            // A null page is replaced by a default PingbackPage, so entrance, page, business and
            // bid come out null, and stid "" with pos -2 skip the two optional fields.
            PingbackPage param = nonNullPage(page);
            StidApp stidApp = new StidApp();
            stidApp.setEntrance(param.getEntrance());
            // Reads statCurPage, not curPage; setCurPage updates both, but setStatCurPage alone
            // can make them differ.
            stidApp.setPage(param.getStatCurPage());
            stidApp.setBusiness(param.getBusiness());
            stidApp.setBid(param.getBid());

            // fromStid is set only for a non-empty stid; otherwise this method leaves it untouched
            // rather than writing "".
            if (param.hasStid()) {
                stidApp.setFromStid(param.getStid());
            }

            // A position of 0 is copied; the default -2 is not.
            if (param.isPosValid()) {
                stidApp.setFromIncrementPos(param.getPos());
            }

            return stidApp;
        }
    }

    private static PingbackPage nonNullPage(PingbackPage page) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{page}, null, changeQuickRedirect, true, 23462, new Class[]{PingbackPage.class}, PingbackPage.class);
        if (proxyResult.isSupported) {
            return (PingbackPage) proxyResult.result;
        } else {
            return page == null ? new PingbackPage() : page;
        }
    }

    public StidParams buildParams() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23463, new Class[0], StidParams.class);
        if (proxyResult.isSupported) {
            return (StidParams) proxyResult.result;
        } else {
            StidParams params = new StidParams();
            params.setApp(app);
            if (abtest != null) {
                params.setAbtest(abtest);
            }

            // Replaces whatever extend the app holds, with null if neither withExtend nor
            // putExtend was called. The map is attached by reference, so once it exists, later
            // putExtend calls on this builder also change params already built.
            app.setExtend(extend);

            return params;
        }
    }

    public String toJson() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23464, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // Serializes buildParams with fastjson; a JSONException yields "" instead of propagating,
        // while other runtime exceptions still propagate.
        try {
            return JSON.toJSONString(buildParams());
        } catch (JSONException e) {
            return "";
        }
    }


    public StidParamsBuilder withPage(String page) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{page}, this, changeQuickRedirect, false, 23465, new Class[]{String.class}, StidParamsBuilder.class);
        if (proxyResult.isSupported) {
            return (StidParamsBuilder) proxyResult.result;
        } else {
            // Overrides the page that buildApp took from statCurPage.
            app.setPage(page);
            return this;
        }
    }

    public StidParamsBuilder withBusiness(String business) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{business}, this, changeQuickRedirect, false, 23466, new Class[]{String.class}, StidParamsBuilder.class);
        if (proxyResult.isSupported) {
            return (StidParamsBuilder) proxyResult.result;
        } else {
            app.setBusiness(business);
            return this;
        }
    }

    /**
     * Replaces the map reference without copying, so entries added earlier by putExtend are
     * discarded and later putExtend calls write into the caller's map.
     */
    public StidParamsBuilder withExtend(HashMap<String, Object> extend) {
        this.extend = extend;
        return this;
    }

    public StidParamsBuilder putExtend(String key, Object val) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{key, val}, this, changeQuickRedirect, false, 23467, new Class[]{String.class, Object.class}, StidParamsBuilder.class);
        if (proxyResult.isSupported) {
            return (StidParamsBuilder) proxyResult.result;
        } else {
            // Created lazily so putExtend works with or without an earlier withExtend.
            if (extend == null) {
                extend = new HashMap<>();
            }

            extend.put(key, val);
            return this;
        }
    }
}
