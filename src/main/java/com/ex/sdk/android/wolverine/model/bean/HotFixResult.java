/*
 * Holds the hot-fix query response: fastjson maps the JSON key app_version_hash and the patches
 * array onto the two fields through the JSONField names, and each array element becomes a CpPatch.
 */
package com.ex.sdk.android.wolverine.model.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.ex.sdk.android.utils.proguard.IKeepSource;

import java.util.List;

/**
 * 热修复返回类
 */
public class HotFixResult implements IKeepSource
{
    @JSONField(name = "app_version_hash")
    private String appVersionHash;
    /**
     * The field stays null when the response has no patches key, so readers must check for null as
     * well as for an empty list.
     */
    @JSONField(name = "patches")
    private List<CpPatch> patchList;

    public String getAppVersionHash()
    {
        return appVersionHash;
    }

    public void setAppVersionHash(String appVersionHash)
    {
        this.appVersionHash = appVersionHash;
    }

    public List<CpPatch> getPatchList()
    {
        return patchList;
    }

    public void setPatchList(List<CpPatch> patchList)
    {
        this.patchList = patchList;
    }

    @Override
    public String toString()
    {
        return "HotFixResult{" +
                "appVersionHash='" + appVersionHash + '\'' +
                ", patchList=" + patchList +
                '}';
    }
}
