/*
 * Picks one spid string from up to three candidates in priority order (page, model, fallback) and
 * can parse it into a Spid. Callers set the candidates with the chained setters, then call
 * resolveValue or toSpid. A candidate counts as absent when it is empty or "0", and the page and
 * model candidates are also skipped when they equal "0.0". When no candidate qualifies, "0.0" is
 * used. Methods check a Robust PatchProxy hook first.
 */
package com.lanrito.sqkb.component.core.analysis.statistics;

import com.alibaba.fastjson.annotation.JSONField;
import com.ex.sdk.text.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.sqkb.component.core.analysis.spm.api.Spid;
import com.lanrito.sqkb.component.core.analysis.spm.format.SpidFormatter;

/**
 * spid对象构建
 *
 */
public class SpidBuilder {

    public static ChangeQuickRedirect changeQuickRedirect;

    public static SpidBuilder newBuilder() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 22894, new Class[0], SpidBuilder.class);
        if (result.isSupported) {
            return (SpidBuilder) result.result;
        }
        return new SpidBuilder();
    }

    private String pageSpid;

    /**
     * fastjson skips this field, and fallbackSpid below, when serializing and deserializing.
     */
    @JSONField(deserialize = false, serialize = false)
    private String modelSpid;

    @JSONField(deserialize = false, serialize = false)
    private String fallbackSpid;

    public SpidBuilder setPageSpid(String pageSpid) {
        this.pageSpid = pageSpid;
        return this;
    }

    public SpidBuilder setModelSpid(String modelSpid) {
        this.modelSpid = modelSpid;
        return this;
    }

    public SpidBuilder setFallbackSpid(String fallbackSpid) {
        this.fallbackSpid = fallbackSpid;
        return this;
    }

    public String resolveValue() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22895, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // For example, page "0.0", model "x.3" and fallback "y" resolve to "x.3"; with all three
        // empty or "0" the result is "0.0".
        if (!StringUtils.isEmpty(pageSpid) && !SpidFormatter.defaultSpidValue().equals(pageSpid) && !"0".equals(pageSpid)) {
            return pageSpid;
        }
        if (!StringUtils.isEmpty(modelSpid) && !SpidFormatter.defaultSpidValue().equals(modelSpid) && !"0".equals(modelSpid)) {
            return modelSpid;
        }
        // Unlike the two checks above, fallback is not compared with "0.0", though passing "0.0"
        // here returns the same text anyway.
        if (!StringUtils.isEmpty(fallbackSpid) && !"0".equals(fallbackSpid)) {
            return fallbackSpid;
        }
        return SpidFormatter.defaultSpidValue();
    }

    public Spid toSpid() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22896, new Class[0], Spid.class);
        if (result.isSupported) {
            return (Spid) result.result;
        }
        // Parses the chosen text, so the default "0.0" becomes value "0" at position 0 and "x.3"
        // becomes value "x" at position 3. Callers in StatisticsSpids replace that position
        // afterwards.
        return SpidFormatter.parseSpid(resolveValue());
    }

}
