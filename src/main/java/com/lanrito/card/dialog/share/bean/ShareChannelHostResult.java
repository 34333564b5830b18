package com.lanrito.card.dialog.share.bean;

import com.ex.sdk.android.utils.proguard.IKeepSource;

/**
 * The domains that shared links use per channel (WeChat, QQ, Weibo, copied link); an empty one
 * keeps the link's own domain.
 */
public class ShareChannelHostResult implements IKeepSource {

    private String weixin = "";
    private String qq = "";
    private String weibo = "";
    private String copy_link = "";

    public String getWeixin() {
        return weixin;
    }

    public void setWeixin(String weixin) {
        this.weixin = weixin == null ? "" : weixin;
    }

    public String getQq() {
        return qq;
    }

    public void setQq(String qq) {
        this.qq = qq == null ? "" : qq;
    }

    public String getWeibo() {
        return weibo;
    }

    public void setWeibo(String weibo) {
        this.weibo = weibo == null ? "" : weibo;
    }

    public String getCopy_link() {
        return copy_link;
    }

    public void setCopy_link(String copy_link) {
        this.copy_link = copy_link == null ? "" : copy_link;
    }
}
