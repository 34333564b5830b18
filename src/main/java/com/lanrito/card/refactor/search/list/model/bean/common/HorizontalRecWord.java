package com.lanrito.card.refactor.search.list.model.bean.common;

import com.alibaba.fastjson.annotation.JSONField;
import com.ex.sdk.android.utils.proguard.IKeepSource;

import java.util.List;

/**
 * 搜索列表-横向滑动推荐词
 */
public class HorizontalRecWord implements IKeepSource {

    /**
     * 推荐词集合
     */
    private List<String> list;

    /**
     * 推荐词通道
     */
    private String stid;

    /**
     * 透传给下一次搜索请求的数据
     */
    @JSONField(name = "penetrate_data")
    private String penetrateData;

    /**
     * 本地记录的接口traceId，用于点击埋点
     */
    @JSONField(serialize = false)
    private String localApiTraceId;

    public List<String> getList() {
        return list;
    }

    public HorizontalRecWord setList(List<String> list) {
        this.list = list;
        return this;
    }

    public String getStid() {
        return stid;
    }

    public HorizontalRecWord setStid(String stid) {
        this.stid = stid;
        return this;
    }

    public String getPenetrateData() {
        return penetrateData;
    }

    public HorizontalRecWord setPenetrateData(String penetrateData) {
        this.penetrateData = penetrateData;
        return this;
    }

    public String getLocalApiTraceId() {
        return localApiTraceId;
    }

    public HorizontalRecWord setLocalApiTraceId(String localApiTraceId) {
        this.localApiTraceId = localApiTraceId;
        return this;
    }
}
