/*
 * Holds a parsed alert response: a list of Elements plus clipboard, flag, logging and switch
 * settings. As an ApiTraceAware, it receives the trace id of the API call that produced it and
 * copies that id onto every element. onSetApiTraceId and toString first ask the Robust patch hook
 * and skip their body when a patch handles the call.
 */
package com.lanrito.card.alert.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.ex.sdk.android.utils.proguard.IKeepSource;
import com.ex.sdk.util.CollectionUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.sqkb.component.core.trace.ApiTraceAware;

import java.util.Collection;
import java.util.List;

/**
 * 弹窗列表及配置
 *
 */
public class AlertElements implements IKeepSource, ApiTraceAware {
    public static ChangeQuickRedirect changeQuickRedirect;
    private List<Elements> elements;
    private int clear_clipboard;
    private String flag;
    private LogConfig log_config;
    /**
     * switch is a Java keyword, so the field is named aSwitch and the annotation maps it back to
     * the JSON key switch.
     */
    @JSONField(
            name = "switch"
    )
    private Switch aSwitch;
    /**
     * Has no annotation and is left out of toString; it binds to a JSON key reqPage if present, or
     * can be set directly.
     */
    private int reqPage;
    public static final int ALERT_APP_LOG_SWITCH = 1;

    public AlertElements() {
    }

    public List<Elements> getElements() {
        return this.elements;
    }

    public void setElements(List<Elements> elements) {
        this.elements = elements;
    }

    public int getClear_clipboard() {
        return this.clear_clipboard;
    }

    public void setClear_clipboard(int clear_clipboard) {
        this.clear_clipboard = clear_clipboard;
    }

    public String getFlag() {
        return this.flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public LogConfig getLog_config() {
        return this.log_config;
    }

    public void setLog_config(LogConfig log_config) {
        this.log_config = log_config;
    }

    public Switch getaSwitch() {
        return this.aSwitch;
    }

    public void setaSwitch(Switch aSwitch) {
        this.aSwitch = aSwitch;
    }

    @Override
    public void onSetApiTraceId(String traceId) {
        if (!PatchProxy.proxy(new Object[]{traceId}, this, changeQuickRedirect, false, 4134, new Class[]{String.class}, Void.TYPE).isSupported) {
            // When CollectionUtils.isEmpty reports the list empty, no element is stamped; a null
            // entry inside a non-empty list would throw a NullPointerException at setTraceId.
            if (!CollectionUtils.isEmpty((Collection) this.elements)) {
                // Every element receives the same trace id.
                for (Elements element : this.elements) {
                    element.setTraceId(traceId);
                }

            }
        }
    }

    @Override
    public String toString() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4135, new Class[0], String.class);
        // Nested objects print through their own toString, and reqPage is not included.
        return proxyResult.isSupported ? (String) proxyResult.result : "AlertElements{elements=" + this.elements + ", clear_clipboard=" + this.clear_clipboard + ", flag='" + this.flag + '\'' + ", log_config=" + this.log_config + ", aSwitch=" + this.aSwitch + '}';
    }

    public int getReqPage() {
        return this.reqPage;
    }

    public void setReqPage(int reqPage) {
        this.reqPage = reqPage;
    }

    /**
     * Non-static inner class holding one int; app_log_switch stays 0 when the key is absent.
     */
    public class LogConfig implements IKeepSource {
        public static ChangeQuickRedirect changeQuickRedirect;
        private int app_log_switch;

        public LogConfig() {
        }

        public int getApp_log_switch() {
            return this.app_log_switch;
        }

        public void setApp_log_switch(int app_log_switch) {
            this.app_log_switch = app_log_switch;
        }
    }
}
