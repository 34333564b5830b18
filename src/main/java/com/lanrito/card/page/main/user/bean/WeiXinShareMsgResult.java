/*
 * Wraps one MainShareMsgResult with share details: domain, URL, type, text, code, picture,
 * description, two titles and an utm value. The inner class's toString first asks the Robust
 * PatchProxy whether a loaded patch replaces it. If one does, the patched string is returned;
 * otherwise the fields are joined by string concatenation.
 */
package com.lanrito.card.page.main.user.bean;

import com.ex.sdk.android.utils.proguard.IKeepSource;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;

/**
 * <pre>
 * Description: 微信分享
 * </pre>
 */

public class WeiXinShareMsgResult implements IKeepSource, Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The field is named share_info, while its accessors are getShareInfo and setShareInfo.
     */
    private MainShareMsgResult share_info;

    public MainShareMsgResult getShareInfo() {
        return share_info;
    }

    public void setShareInfo(MainShareMsgResult shareInfo) {
        this.share_info = shareInfo;
    }

    /**
     * A non-static inner class, so each instance holds a reference to an enclosing
     * WeiXinShareMsgResult, and Java code creates one with outer.new MainShareMsgResult().
     */
    public class MainShareMsgResult implements IKeepSource, Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        private String share_domain;
        private String share_url;
        /**
         * An int code that defaults to 0; no constants for it are defined here.
         */
        private int share_type;
        private String share_text;
        private String sq_code;
        private String pic;
        private String desc;
        private String title;
        /**
         * Stored apart from title; nothing in this class chooses between the two titles.
         */
        private String no_nick_title;
        private String utm;

        public String getShare_domain() {
            return share_domain;
        }

        public void setShare_domain(String share_domain) {
            this.share_domain = share_domain;
        }

        public String getShare_url() {
            return share_url;
        }

        public void setShare_url(String share_url) {
            this.share_url = share_url;
        }

        public int getShare_type() {
            return share_type;
        }

        public void setShare_type(int share_type) {
            this.share_type = share_type;
        }

        public String getShare_text() {
            return share_text;
        }

        public void setShare_text(String share_text) {
            this.share_text = share_text;
        }

        public String getSq_code() {
            return sq_code;
        }

        public void setSq_code(String sq_code) {
            this.sq_code = sq_code;
        }

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getNo_nick_title() {
            return no_nick_title;
        }

        public void setNo_nick_title(String no_nick_title) {
            this.no_nick_title = no_nick_title;
        }

        public String getUtm() {
            return utm;
        }

        public void setUtm(String utm) {
            this.utm = utm;
        }

        @Override
        public String toString() {
            // Passes no arguments, this instance, the class's redirect field and the String return
            // type, so the patch runtime can decide whether to handle the call.
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12202, new Class[0], String.class);
            // isSupported is true only when a loaded patch handles this method; its result is then
            // cast to String and returned in place of the body below.
            if (result.isSupported) {
                return (String) result.result;
            } else {
                // String fields are single-quoted and share_type is not, and Java concatenation
                // prints a null field as null, so an unset URL appears as share_url='null'.
                return "WeiXinShareMsgResult{" +
                        "share_domain='" + share_domain + '\'' +
                        ", share_url='" + share_url + '\'' +
                        ", share_type=" + share_type +
                        ", share_text='" + share_text + '\'' +
                        ", sq_code='" + sq_code + '\'' +
                        ", pic='" + pic + '\'' +
                        ", desc='" + desc + '\'' +
                        ", title='" + title + '\'' +
                        ", no_nick_title='" + no_nick_title + '\'' +
                        ", utm='" + utm + '\'' +
                        '}';
            }
        }
    }
}
