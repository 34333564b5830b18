/*
 * Shared string keys for share channels, matched against ShareChannelInfo's type, plus integer
 * share-type codes that implementing classes can use unqualified.
 */
package com.lanrito.card.page.sns.bean;

public interface ShareConstants {

    String CHANNEL_WXQUAN = "weixin";
    String CHANNEL_WXFRIEND = "weixin_friends";
    String CHANNEL_QZONE = "qq_space";
    String CHANNEL_QQFRIEND = "qq_friends";
    String CHANNEL_WEIBO = "weibo";
    String CHANNEL_COPYURL = "copy_url";
    String CHANNEL_TKL = "tkl";
    String CHANNEL_BROWSER = "browser"; //用浏览器打开

    int SHARE_TYPE_APP = 1;
    int SHARE_TYPE_TOPIC = 2;
    int SHARE_TYPE_COUPON = 3;
    int SHARE_TYPE_H5 = 4;
}
