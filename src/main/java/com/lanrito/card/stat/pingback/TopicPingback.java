/*
 * Builds the statistics events sent when a topic item is clicked or shown. Each public entry point
 * creates a click or view builder keyed by the topic's trace id. fillPingback then adds the
 * position, the page session id, page base info with a resolved spid, topic fields as object info
 * and container fields as extend data. The three-argument overloads pass position -1, which leaves
 * "pos" out of the object info. Every method first hands its arguments to PatchProxy.proxy; when
 * the result reports isSupported, that result is returned and the body after the check is skipped.
 */
package com.lanrito.card.stat.pingback;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ex.sdk.common.util.log.Log2;
import com.lanrito.card.pingback.PingbackHelper;
import com.lanrito.sqkb.component.core.analysis.StatUtil;
import com.lanrito.sqkb.component.core.analysis.spm.api.Spid;
import com.lanrito.sqkb.component.core.analysis.statistics.SpidBuilder;
import com.lanrito.sqkb.component.core.analysis.statistics.StatBuilder;
import com.lanrito.sqkb.component.core.domain.topic.Topic;
import com.lanrito.sqkb.component.core.router.PingbackPage;
import com.lanrito.sqkb.component.core.router.PingbackPageUtil;

import java.util.HashMap;

/**
 * 专题流Pingback实现类
 *
 */

public class TopicPingback {
    /**
     * Redirect hook read by every PatchProxy.proxy call in this class. The method bodies run as
     * written whenever the proxy result is not supported.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 专题点击pingback
     *
     * @param page    所在父页面
     * @param topic   当前item的专题数据
     * @param stPatch st补丁（即页面对应的st值）
     */
    public static StatBuilder onTopicClick(PingbackPage page, Topic topic, String stPatch) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{page, topic, stPatch}, null, changeQuickRedirect, true, 22023, new Class[]{PingbackPage.class, Topic.class, String.class}, StatBuilder.class);
        if (result.isSupported) {
            return (StatBuilder) result.result;
        }
        // Position -1 marks an unknown slot. buildTopicParams skips "pos" for any negative value,
        // but the builder and spids still receive -1.
        return onTopicClick(page, topic, -1, stPatch);
    }

    /**
     * 专题点击pingback
     *
     * @param page     所在父页面
     * @param topic    当前item的专题数据
     * @param position 当前item的位置
     * @param stPatch  st补丁（即页面对应的st值）
     */
    public static StatBuilder onTopicClick(PingbackPage page, Topic topic, int position, String stPatch) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{page, topic, new Integer(position), stPatch}, null, changeQuickRedirect, true, 22024, new Class[]{PingbackPage.class, Topic.class, Integer.TYPE, String.class}, StatBuilder.class);
        if (result.isSupported) {
            return (StatBuilder) result.result;
        }
        // A null topic yields an empty trace id here. buildTopicParams and buildContainerParams
        // both return null for it, so the event is still built, with no topic or container maps.
        return fillPingback(StatBuilder.click("topic_click", topic == null ? "" : topic.getLocalApiTraceId()),
                page, topic, position, stPatch);
    }

    /**
     * 专题曝光pingback
     *
     * @param page    所在父页面
     * @param topic   当前item的专题数据
     * @param stPatch st补丁（即页面对应的st值）
     */
    public static StatBuilder onTopicView(PingbackPage page, Topic topic, String stPatch) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{page, topic, stPatch}, null, changeQuickRedirect, true, 22025, new Class[]{PingbackPage.class, Topic.class, String.class}, StatBuilder.class);
        if (result.isSupported) {
            return (StatBuilder) result.result;
        }
        return onTopicView(page, topic, -1, stPatch);
    }

    /**
     * 专题曝光pingback
     *
     * @param page     所在父页面
     * @param topic    当前item的专题数据
     * @param position 当前item的位置
     * @param stPatch  st补丁（即页面对应的st值）
     */
    public static StatBuilder onTopicView(PingbackPage page, Topic topic, int position, String stPatch) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{page, topic, new Integer(position), stPatch}, null, changeQuickRedirect, true, 22026, new Class[]{PingbackPage.class, Topic.class, Integer.TYPE, String.class}, StatBuilder.class);
        if (result.isSupported) {
            return (StatBuilder) result.result;
        }
        // Same assembly as onTopicClick; only the view event created first differs.
        return fillPingback(StatBuilder.view("topic_view", topic == null ? "" : topic.getLocalApiTraceId()),
                page, topic, position, stPatch);
    }

    /**
     * Chains onto the given builder and returns that same chain. The spid offers three candidates,
     * each tagged with the raw position: one from the topic, one from the page plus stPatch, and
     * the page's own spid as fallback. resolveValue reduces them to the single value set on the
     * base info.
     */
    private static StatBuilder fillPingback(StatBuilder statBuilder, PingbackPage page, Topic topic, int position, String stPatch) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{statBuilder, page, topic, new Integer(position), stPatch}, null, changeQuickRedirect, true, 22027, new Class[]{StatBuilder.class, PingbackPage.class, Topic.class, Integer.TYPE, String.class}, StatBuilder.class);
        if (result.isSupported) {
            return (StatBuilder) result.result;
        }
        return statBuilder.position(position)
                .sessionId(PingbackPageUtil.getSessionOrEmpty(page))
                .baseInfo(StatUtil.getBaseInfoForModule(page, stPatch)
                        .setSpid(SpidBuilder.newBuilder()
                                .setPageSpid(Spid.newSpid(PingbackHelper.buildTopicSpid(topic))
                                        .setPosition(position)
                                        .toSpidContent())
                                .setModelSpid(Spid.newSpid(PingbackHelper.buildStPatchSpid(page, stPatch))
                                        .setPosition(position)
                                        .toSpidContent())
                                .setFallbackSpid(Spid.newSpid(PingbackHelper.getPageSpid(page))
                                        .setPosition(position)
                                        .toSpidContent())
                                .resolveValue()))
                .objectInfo(buildTopicParams(topic, position))
                .extend(buildContainerParams(topic));
    }

    private static HashMap<String, Object> buildTopicParams(Topic topic, int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{topic, new Integer(position)}, null, changeQuickRedirect, true, 22028, new Class[]{Topic.class, Integer.TYPE}, HashMap.class);
        if (result.isSupported) {
            return (HashMap) result.result;
        }
        // Returns null rather than an empty map when there is no topic.
        if (topic == null) {
            return null;
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("topic_id", topic.getTopicId());
        params.put("is_product_topic", topic.getIsProductTopic());
        params.put("topic_type", topic.getTopicType());
        params.put("stid", topic.getStid());
        // The title is added only while Log2 is enabled, so events carry it only when logging is
        // on.
        if (Log2.isEnabled()) {
            params.put("debug topic title", topic.getTopicTitle());
        }
        // "pos" is one-based: position 0 gives pos 1 and position 4 gives pos 5. The -1 from the
        // short overloads adds nothing.
        if (position >= 0) {
            params.put("pos", position + 1);
        }
        // from_id is sent only when positive, so zero or negative ids are left out.
        if (topic.getFromId() > 0) {
            params.put("from_id", topic.getFromId());
        }
        return params;
    }

    private static HashMap<String, Object> buildContainerParams(Topic topic) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{topic}, null, changeQuickRedirect, true, 22029, new Class[]{Topic.class}, HashMap.class);
        if (result.isSupported) {
            return (HashMap) result.result;
        }
        if (topic == null) {
            return null;
        }
        // Stays null unless the topic has a positive container type, so topics outside a container
        // send no extend data. When the type is positive, container_id is sent with it whatever
        // its value.
        HashMap<String, Object> params = null;
        if (topic.getLocalContainerType() > 0) {
            params = new HashMap<>();
            params.put("container_type", topic.getLocalContainerType());
            params.put("container_id", topic.getLocalContainerId());
        }
        return params;
    }
}
