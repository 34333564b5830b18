/*
 * Carries the nested event_info part of an event record: a BaseInfo holding page, module and spid
 * fields, plus two untyped HashMaps for object details and extra data. BaseInfo setters return the
 * same instance, so calls can be chained, and its page and module setters turn empty strings into
 * null. Because fastjson skips null fields by default, an unset or empty page or module value
 * produces no key in the output rather than an empty one.
 */
package com.lanrito.sqkb.component.core.analysis.statistics.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.ex.sdk.android.utils.proguard.IKeepSource;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.sqkb.component.core.analysis.statistics.SpidBuilder;

import java.util.HashMap;

/**
 * All three fields start null and are stored by reference; the HashMaps are raw, so keys and
 * values of any type reach the JSON in whatever form fastjson gives them.
 */
public class StatEventInfo implements IKeepSource {

    public static ChangeQuickRedirect changeQuickRedirect;

    @JSONField(name = "base_info")
    private BaseInfo baseInfo;

    @JSONField(name = "object_info")
    private HashMap objectInfo;

    @JSONField(name = "extend")
    private HashMap extend;


    public BaseInfo getBaseInfo() {
        return baseInfo;
    }

    public void setBaseInfo(BaseInfo baseInfo) {
        this.baseInfo = baseInfo;
    }

    public HashMap getObjectInfo() {
        return objectInfo;
    }

    public void setObjectInfo(HashMap objectInfo) {
        this.objectInfo = objectInfo;
    }

    public HashMap getExtend() {
        return extend;
    }

    public void setExtend(HashMap extend) {
        this.extend = extend;
    }

    /**
     * Each setter returns this, so calls can be chained; for example, new
     * BaseInfo().setCurPage("home").setCurModule("") leaves curPage as "home" and curModule as
     * null.
     */
    public static class BaseInfo implements IKeepSource {
        public static ChangeQuickRedirect changeQuickRedirect;

        @JSONField(name = "from_page")
        private String fromPage;

        @JSONField(name = "from_module")
        private String fromModule;

        @JSONField(name = "cur_page")
        private String curPage;

        @JSONField(name = "cur_module")
        private String curModule;

        private String from_spid;
        private String spid;

        public String getFromPage() {
            return fromPage;
        }

        public BaseInfo setFromPage(String fromPage) {
            // When the PatchProxy result reports isSupported, the patch's BaseInfo is returned
            // instead of this, and the field is not set here; the next three setters follow the
            // same pattern.
            PatchProxyResult result = PatchProxy.proxy(new Object[]{fromPage}, this, changeQuickRedirect, false, 22956, new Class[]{String.class}, BaseInfo.class);
            if (result.isSupported) {
                return (BaseInfo) result.result;
            }
            this.fromPage = changeNullIfEmpty(fromPage);
            return this;
        }

        public String getFromModule() {
            return fromModule;
        }

        public BaseInfo setFromModule(String fromModule) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{fromModule}, this, changeQuickRedirect, false, 22957, new Class[]{String.class}, BaseInfo.class);
            if (result.isSupported) {
                return (BaseInfo) result.result;
            }
            this.fromModule = changeNullIfEmpty(fromModule);
            return this;
        }

        public String getCurPage() {
            return curPage;
        }

        public BaseInfo setCurPage(String curPage) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{curPage}, this, changeQuickRedirect, false, 22958, new Class[]{String.class}, BaseInfo.class);
            if (result.isSupported) {
                return (BaseInfo) result.result;
            }
            this.curPage = changeNullIfEmpty(curPage);
            return this;
        }

        public String getCurModule() {
            return curModule;
        }

        public BaseInfo setCurModule(String curModule) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{curModule}, this, changeQuickRedirect, false, 22959, new Class[]{String.class}, BaseInfo.class);
            if (result.isSupported) {
                return (BaseInfo) result.result;
            }
            this.curModule = changeNullIfEmpty(curModule);
            return this;
        }

        public String getFrom_spid() {
            return from_spid;
        }

        public BaseInfo setFrom_spid(String from_spid) {
            this.from_spid = from_spid;
            return this;
        }

        public String getSpid() {
            return spid;
        }

        /**
         * Stores the string as given, so an empty spid stays "" and is written to the JSON, unlike
         * an empty page or module value.
         */
        public BaseInfo setSpid(String spid) {
            this.spid = spid;
            return this;
        }

        /**
         * A null builder leaves spid unchanged and returns this; otherwise spid becomes the text
         * from toSpid().toSpidContent(), replacing any value set before.
         */
        public BaseInfo setSpid(SpidBuilder spidBuilder) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{spidBuilder}, this, changeQuickRedirect, false, 22960, new Class[]{SpidBuilder.class}, BaseInfo.class);
            if (result.isSupported) {
                return (BaseInfo) result.result;
            }
            if (spidBuilder == null)
                return this;

            this.spid = (spidBuilder.toSpid()).toSpidContent();
            return this;
        }

        /**
         * Static, so its guard passes null as the receiver; turns null and "" into null and
         * returns everything else unchanged, so " " stays " " because only length 0 counts as
         * empty.
         */
        private static String changeNullIfEmpty(String str) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{str}, null, changeQuickRedirect, true, 22962, new Class[]{String.class}, String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
            return str == null || str.length() == 0 ? null : str;
        }

        @Override
        public String toString() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22961, new Class[0], String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
            // Debug text only, not the JSON form; unset fields print as the word null.
            return "BaseInfo{" +
                    "fromPage='" + fromPage + '\'' +
                    ", fromModule='" + fromModule + '\'' +
                    ", curPage='" + curPage + '\'' +
                    ", curModule='" + curModule + '\'' +
                    ", from_spid='" + from_spid + '\'' +
                    ", spid='" + spid + '\'' +
                    '}';
        }
    }
}
