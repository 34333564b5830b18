/*
 * Holds the configuration for one share: the text, link, picture and callback to share, the
 * channel list, presentation flags, and extra fields for picture, QR-code and text sharing. Two
 * integer codes drive behavior. share_mode picks how the share UI is shown, and share_type picks
 * what gets shared. The isXxx methods only compare those codes with fixed values. The page name is
 * set at construction and can be replaced later.
 */
package com.lanrito.card.page.sns.bean;

import com.ex.sdk.text.StringUtils;

import java.util.List;

public class ShareDynamicInfo {

    /**
     * These strings default to empty, and their setters turn null into empty, so readers can use
     * them without null checks.
     */
    private String title = "";
    private String content = "";
    private String linkUrl = "";
    private String picUrl = "";
    private String callback = "";
    private boolean enable;
    /**
     * Both codes default to 0. With share_mode at 0, isShareDialogStyle is true, while a
     * share_type of 0 matches none of the type checks.
     */
    private int share_type;
    private String pickTitle;
    //0：列表样式；2：系统分享
    private int share_mode;
    /**
     * Stays null until setChannels is called, and the setter keeps the caller's list reference
     * rather than a copy.
     */
    private List<ShareChannelInfo> channels;

    private String channelExtend;

    //是否支持微信朋友圈 分享大图
    private boolean weixinQuanBigImage;
    //是否支持微信朋友 标题换图
    private boolean weixinFriendImage;
    private String curPageName;

    /**
     * The page name is the only constructor input and is stored as given, possibly null.
     */
    public ShareDynamicInfo(String curPageName) {
        this.curPageName = curPageName;
    }

    public int getShare_mode() {
        return share_mode;
    }

    public void setShare_mode(int share_mode) {
        this.share_mode = share_mode;
    }

    /**
     * @return 列表样式
     */
    public boolean isShareDialogStyle() {
        // Only 0 counts as list style and only 2 as system share, so a mode of 1 or any other
        // value makes both checks false.
        return share_mode == 0;
    }

    /**
     * @return true : 系统分享
     */
    public boolean isShareBySystem() {
        return share_mode == 2;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = StringUtils.nullToEmpty(title);
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = StringUtils.nullToEmpty(linkUrl);
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = StringUtils.nullToEmpty(content);
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = StringUtils.nullToEmpty(picUrl);
    }

    public List<ShareChannelInfo> getChannels() {
        return channels;
    }

    public void setChannels(List<ShareChannelInfo> channels) {
        this.channels = channels;
    }

    public String getChannelExtend() {
        return channelExtend;
    }

    public void setChannelExtend(String channelExtend) {
        this.channelExtend = channelExtend;
    }

    @Override
    public String toString() {
        // Leaves out share_type, share_mode, the image flags, and the share_pic, share_qrcode and
        // share_desc fields; a null channel list prints as null.
        return "title = " + title + ",\ncontent = " + content + ",\nlinkurl = " + linkUrl + ",\npicUrl = " + picUrl
                 + ", \nchannel=" + channels + ", \ncallback=" + callback;
    }

    public String getCallback() {
        return callback;
    }

    public void setCallback(String callback) {
        this.callback = StringUtils.nullToEmpty(callback);
    }

    //微信朋友圈 分享大图
    public boolean isWeixinQuanBigImage() {
        return weixinQuanBigImage;
    }

    public void setWeixinQuanBigImage(boolean weixinQuanBigImage) {
        this.weixinQuanBigImage = weixinQuanBigImage;
    }

    //微信朋友 标题换图
    public boolean isWeixinFriendImage() {
        return weixinFriendImage;
    }

    public void setWeixinFriendImage(boolean weixinFriendImage) {
        this.weixinFriendImage = weixinFriendImage;
    }

    public String getPickTitle() {
        return pickTitle;
    }

    public void setPickTitle(String pickTitle) {
        this.pickTitle = pickTitle;
    }


    //------------------------------ 裂变分享 -----------------------------------------


    public int getShare_type() {
        return share_type;
    }

    public void setShare_type(int share_type) {
        this.share_type = share_type;
    }

    /**
     * @return true : 分享图片
     */
    public boolean isSharePic() {
        return share_type == 1;
    }

    /**
     * @return true : 分享二维码
     */
    public boolean isShareQRCode() {
        return share_type == 2;
    }

    /**
     * @return true : 文字分享
     */
    public boolean isShareText() {
        return share_type == 3;
    }

    //------------------------------ 系统分享 -----------------------------------------
    public boolean isShareSystem() {
        // Tests the same code, 3, as isShareText, so a type-3 share answers true to both checks.
        return share_type == 3;
    }

    /**
     * Like pickTitle and channelExtend, these are stored as given without null-to-empty
     * conversion, so they may be null.
     */
    private String share_pic;
    private String share_qrcode;//二维码url
    private String share_desc;//分享文案

    public String getShare_pic() {
        return share_pic;
    }

    public void setShare_pic(String share_pic) {
        this.share_pic = share_pic;
    }

    public String getShare_qrcode() {
        return share_qrcode;
    }

    public void setShare_qrcode(String share_qrcode) {
        this.share_qrcode = share_qrcode;
    }

    public String getShare_desc() {
        return share_desc;
    }

    public void setShare_desc(String share_desc) {
        this.share_desc = share_desc;
    }

    public String getCurPageName() {
        return curPageName;
    }

    public void setCurPageName(String curPageName) {
        this.curPageName = curPageName;
    }
}
