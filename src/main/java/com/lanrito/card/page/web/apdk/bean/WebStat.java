/*
 * Describes one tracking event sent from a web page: its name, page, module, container id and
 * type, object type, two free-form payloads, a description, a trace id, and a source spid and
 * current spid. The object is Serializable. The payloads are stored as Object but read back as
 * JSONObject. The spid setters return the instance for chaining, and the other setters return
 * nothing.
 */
package com.lanrito.card.page.web.apdk.bean;

import com.alibaba.fastjson.JSONObject;
import com.ex.sdk.android.utils.proguard.IKeepSource;
import com.meituan.robust.ChangeQuickRedirect;
import com.lanrito.sqkb.component.core.analysis.spm.format.SpidFormatter;

import java.io.Serializable;

/**
 * Web页咚咚打点实体类
 */

public class WebStat implements IKeepSource, Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String event_name;//关键参数
    private String cur_page;//关键参数：页面类型
    private String cur_model; //关键参数：模块
    private int container_id; //关键参数 唯一标记id
    private int container_type;
    private int obj_type;
    /**
     * Payloads are accepted as any Object, but getExtend and getObj cast them, so only JSONObject
     * values (or null) can be read back.
     */
    private Object extend;
    private Object obj;
    private String event_id_desc;
    private String trace_id;

    /**
     * Both spid fields start at the formatter's default value for each new instance, so an event
     * that never calls the setters still carries a value; passing null to a setter replaces it.
     */
    private String from_spid = SpidFormatter.defaultSpidValue();
    private String spid = SpidFormatter.defaultSpidValue();


    public String getEvent_name() {
        return event_name;
    }

    public void setEvent_name(String event_name) {
        this.event_name = event_name;
    }

    public String getCur_page() {
        return cur_page;
    }

    public void setCur_page(String cur_page) {
        this.cur_page = cur_page;
    }

    public String getCur_model() {
        return cur_model;
    }

    public void setCur_model(String cur_model) {
        this.cur_model = cur_model;
    }

    public int getContainer_id() {
        return container_id;
    }

    public void setContainer_id(int container_id) {
        this.container_id = container_id;
    }

    public int getContainer_type() {
        return container_type;
    }

    public void setContainer_type(int container_type) {
        this.container_type = container_type;
    }

    public int getObj_type() {
        return obj_type;
    }

    public void setObj_type(int obj_type) {
        this.obj_type = obj_type;
    }

    /**
     * Returns extend cast to JSONObject, or null when it is unset. Any other stored type makes the
     * cast throw ClassCastException, so setExtend must only receive a JSONObject despite its
     * Object parameter.
     */
    public JSONObject getExtend() {
        if(extend!=null) {
            JSONObject object = (JSONObject) extend;
            return object;
        }
        else
            return null;
    }

    public void setExtend(Object extend) {
        this.extend = extend;
    }

    /**
     * Follows the same cast-or-null rule as getExtend, applied to obj.
     */
    public JSONObject getObj() {
        if(obj!=null){
            JSONObject object = (JSONObject) obj;
            return object;
        }
        else
            return null;
    }

    public void setObj(Object obj) {
        this.obj = obj;
    }

    public String getEvent_id_desc() {
        return event_id_desc;
    }

    public void setEvent_id_desc(String event_id_desc) {
        this.event_id_desc = event_id_desc;
    }

    public String getTrace_id() {
        return trace_id;
    }

    public void setTrace_id(String trace_id) {
        this.trace_id = trace_id;
    }

    public String getFrom_spid() {
        return from_spid;
    }

    /**
     * Returns this, so spid values can be chained, as in stat.setFrom_spid(a).setSpid(b).
     */
    public WebStat setFrom_spid(String from_spid) {
        this.from_spid = from_spid;
        return this;
    }

    public String getSpid() {
        return spid;
    }

    public WebStat setSpid(String spid) {
        this.spid = spid;
        return this;
    }
}
