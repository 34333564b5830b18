/*
 * Turns data that comes from a web page into share and page-header settings, and runs scripts in a
 * web widget. parseMetaInfo and parseShareInfo read a JSON array of name/content pairs and copy
 * the known names onto a MetaBean or a ShareDynamicInfo. parseShareResult maps a fastjson-parsed
 * WebShareResult instead. Both share paths turn the comma-separated channel string into display
 * entries through parseShareChannels, which asks createShareChannel for each type.
 */
package com.lanrito.card.bitmap;

import com.alibaba.fastjson.JSON;
import com.ex.sdk.common.util.log.Log2;
import com.ex.sdk.text.StringUtils;
import com.lanrito.card.R;
import com.lanrito.card.page.sns.bean.ShareChannelInfo;
import com.lanrito.card.page.sns.bean.ShareDynamicInfo;
import com.lanrito.card.page.web.apdk.bean.MetaBean;
import com.lanrito.card.page.web.bean.WebShareResult;
import com.lanrito.card.widget.web.WebWidget;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 分享信息解析类
 */
public class ShareInfoParser {

    /**
     * 调用网页脚本
     *
     * @param webWidget
     * @param script
     */
    public static void invokeWebScript(WebWidget webWidget, String script) {
        // Any Throwable from the script call, errors included, is swallowed here; its stack trace
        // is printed only while Log2 logging is enabled.
        try {
            webWidget.executeJs(script);
        } catch (Throwable runtimeError) {
            if (Log2.isEnabled()) runtimeError.printStackTrace();
        }
    }

    /**
     * 解析meta信息
     *
     * @param jsonText
     * @return
     */
    public static MetaBean parseMetaInfo(String jsonText) {
        //[{name:'can_be_show',content:1},{name:'right_title',content:''},
        //{name:'right_url',content:''},{name:'should_be_login',content:1},
        //{name:'right_color',content:'red'}]
        try {
            // Malformed JSON, a non-object element, or an element without a name or content key
            // throws, and the catch below then returns null for the whole call; numeric content
            // such as 1 is read as its text.
            JSONArray array = new JSONArray(jsonText);
            // An empty array gives null, the same result as a parse failure.
            if (array.length() == 0) return null;

            MetaBean bean = new MetaBean();
            String name, content;
            // Names not listed below are ignored, and when a name repeats, the later element's
            // content wins.
            for (int i = 0; i < array.length(); i++) {
                JSONObject obj = array.getJSONObject(i);
                name = obj.getString("name");
                content = obj.getString("content");
                if ("nativeNavBackButtonCallBack".equals(name)) {
                    bean.setNativeNavBackButtonCallBack(content);
                } else if ("can_be_show".equals(name)) {
                    bean.setCan_be_show(content);
                } else if ("right_title".equals(name)) {
                    bean.setRight_title(content);
                } else if ("right_url".equals(name)) {
                    bean.setRight_url(content);
                } else if ("should_be_login".equals(name)) {
                    bean.setShould_be_login(content);
                } else if ("right_color".equals(name)) {
                    bean.setRight_color(content);
                } else if ("right_pic_url".equals(name)) {
                    bean.setRight_pic_url(content);
                } else if ("share_h5_cur_page".equals(name)) {
                    //网页当前页面
                    bean.setCurPage(content);
                } else if ("right_color_changed".equalsIgnoreCase(name)) {
                    bean.setRight_color_changed(content);
                }
            }
            // A bean is returned even when no element matched a known name, with its fields left
            // unset.
            return bean;
        } catch (Exception ex) {
            if (Log2.isEnabled())
                Log2.logVerbose(ShareInfoParser.class.getSimpleName(), "parse meta info error");
            return null;
        }
    }

    /**
     * 解析分享信息
     *
     * @param jsonText
     * @param shareMode
     * @return
     */
    public static ShareDynamicInfo parseShareInfo(String jsonText, String shareMode) {
        // Empty-array and error handling match parseMetaInfo: any exception, including malformed
        // JSON or a missing name or content key, returns null.
        try {
            JSONArray array = new JSONArray(jsonText);
            if (array.length() == 0) return null;

            // shareMode is fixed when the object is built; the array supplies only the remaining
            // fields.
            ShareDynamicInfo info = new ShareDynamicInfo(shareMode);
            String name, content;
            for (int i = 0; i < array.length(); i++) {
                JSONObject obj = array.getJSONObject(i);
                name = obj.getString("name");
                content = obj.getString("content");
                if ("can_be_share".equals(name)) {
                    // Sharing is enabled only for the exact text "1"; any other content, such as
                    // "true", disables it.
                    info.setEnable("1".equals(content));
                } else if ("share_title".equals(name)) {
                    info.setTitle(content);
                } else if ("share_desc".equals(name)) {
                    info.setContent(content);
                } else if ("share_url".equals(name)) {
                    info.setLinkUrl(content);
                } else if ("share_pic".equals(name)) {
                    info.setPicUrl(content);
                } else if ("share_channel".equals(name)) {
                    info.setChannels(parseShareChannels(content));
                } else if ("share_callback".equals(name)) {
                    info.setCallback(content);
                } else if ("share_type".equals(name)) {
                    // Content that StringUtils.isDigits rejects gives type 0; a digit string
                    // beyond int range makes Integer.valueOf throw, and the catch then returns
                    // null for the whole parse.
                    info.setShare_type(StringUtils.isDigits(content) ? Integer.valueOf(content) : 0);
                } else if ("share_utm_extend".equals(name)) {
                    info.setChannelExtend(content);
                }
            }
            return info;
        } catch (Exception ex) {
            if (Log2.isEnabled())
                Log2.logVerbose(ShareInfoParser.class.getSimpleName(), "parse share info error");
            return null;
        }
    }

    /**
     * 解析分享结果
     *
     * @param shareRawData
     * @return
     */
    public static ShareDynamicInfo parseShareResult(String shareRawData, String shareMode) {
        // Unlike the two array parsers, this method has no try block, so a parse exception reaches
        // the caller, and a null parse result makes the getter calls below throw.
        ShareDynamicInfo result = new ShareDynamicInfo(shareMode);
        WebShareResult shareResult = JSON.parseObject(shareRawData, WebShareResult.class);
        result.setTitle(shareResult.getShare_title());
        // share_desc fills both content and share_desc, just as share_pic below fills both picUrl
        // and share_pic.
        result.setContent(shareResult.getShare_desc());
        result.setCallback(shareResult.getShare_callback());
        result.setChannels(parseShareChannels(shareResult.getShare_channel()));
        result.setLinkUrl(shareResult.getShare_url());
        result.setPicUrl(shareResult.getShare_pic());
        result.setPickTitle(shareResult.getShare_alert_title());
        result.setShare_type(shareResult.getShare_type());
        result.setShare_mode(shareResult.getShare_mode());
        result.setShare_pic(shareResult.getShare_pic());
        result.setShare_qrcode(shareResult.getShare_qrcode());
        result.setShare_desc(shareResult.getShare_desc());
        return result;
    }

    /**
     * 解析分享渠道信息
     * <p>
     * share_channel	逗号分隔的字符串，分享的渠道类型。
     * weixin：微信朋友圈。
     * weixin_friends：微信好友。
     * weibo：微博。
     * qq_friends：QQ好友。
     * qq_space：QQ空间。
     * copy_url：复制链接。
     * browser：浏览器。
     *
     * @param shareChannel
     * @return
     */
    public static List<ShareChannelInfo> parseShareChannels(String shareChannel) {
        // A new list is always returned, never null; input that StringUtils.isEmpty accepts gives
        // an empty list.
        List<ShareChannelInfo> channels = new ArrayList<>();
        if (StringUtils.isEmpty(shareChannel)) return channels;

        // Entries are matched exactly, with no trimming, so "weibo, qq_space" loses " qq_space";
        // "weibo,foo,copy_url" gives two channels, weibo then copy_url, in input order.
        String[] types = shareChannel.split(",");
        // A string of only commas splits into an empty array, because trailing empty entries are
        // dropped, and returns here.
        if (types == null || types.length == 0) return channels;

        ShareChannelInfo channel;
        for (int i = 0; i < types.length; i++) {
            channel = createShareChannel(types[i]);
            // Unknown types come back null and are skipped; repeated types give repeated entries.
            if (channel != null) channels.add(channel);
        }
        return channels;
    }

    /**
     * 根据渠道类型创建分享渠道信息，未知类型返回null
     *
     * @param type
     * @return
     */
    public static ShareChannelInfo createShareChannel(String type) {
        // Each recognised type gets a display name and an icon resource and keeps its type string
        // as given; any other type, null included, leaves channel null.
        ShareChannelInfo channel = null;
        if ("weixin_friends".equals(type)) {//微信好友
            channel = new ShareChannelInfo();
            channel.setType(type);
            channel.setName("微信好友");
            channel.setIconRes(R.mipmap.ic_share_dialog_weixin);
        } else if ("weixin".equals(type)) {//微信朋友圈
            channel = new ShareChannelInfo();
            channel.setType(type);
            channel.setName("朋友圈");
            channel.setIconRes(R.mipmap.ic_share_dialog_weixin_quan);
        } else if ("weibo".equals(type)) {//微博
            channel = new ShareChannelInfo();
            channel.setType(type);
            channel.setName("新浪微博");
            channel.setIconRes(R.mipmap.ic_share_dialog_weibo_sina);
        } else if ("qq_friends".equals(type)) {//QQ好友
            channel = new ShareChannelInfo();
            channel.setType(type);
            channel.setName("QQ好友");
            channel.setIconRes(R.mipmap.ic_share_dialog_qq);
        } else if ("qq_space".equals(type)) {//QQ空间
            channel = new ShareChannelInfo();
            channel.setType(type);
            channel.setName("QQ空间");
            channel.setIconRes(R.mipmap.ic_share_dialog_qzone);
        } else if ("copy_url".equals(type)) {//复制链接
            channel = new ShareChannelInfo();
            channel.setType(type);
            channel.setName("复制链接");
            channel.setIconRes(R.mipmap.ic_share_dialog_copy_link);
        } else if ("browser".equals(type)) {//浏览器
            channel = new ShareChannelInfo();
            channel.setType(type);
            channel.setName("浏览器");
            channel.setIconRes(R.mipmap.ic_share_dialog_qzone);
        }
        return channel;
    }

}
