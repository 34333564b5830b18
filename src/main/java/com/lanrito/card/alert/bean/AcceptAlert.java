/*
 * Holds one server-pushed alert as parsed by fastjson. The outer object carries identifiers,
 * display counters and tracking fields. The nested Alert carries the visible image, text, jump
 * link and button labels and colours, and PageExtend carries one extra page attribute. Each
 * @JSONField maps a snake_case JSON key onto a camelCase field, while fields without it, such as
 * spid, title, alert and page, bind by their own names. All three types are Serializable, so a
 * parsed alert can be written with Java serialization as one object graph.
 */
package com.lanrito.card.alert.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.ex.sdk.android.utils.proguard.IKeepSource;
import com.meituan.robust.ChangeQuickRedirect;
import com.lanrito.sqkb.component.core.router.PingbackPage;

import java.io.Serializable;

public class AcceptAlert implements IKeepSource, Serializable {
    /**
     * Slot for the Robust hot-patch hook; none of the plain accessors in this class route through
     * it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Stays 0 when the key is missing from the JSON; none of the layout codes below uses 0.
     */
    @JSONField(
            name = "alert_type"
    )
    private int alertType;
    @JSONField(
            name = "alert_id"
    )
    private String alertId;
    @JSONField(
            name = "show_alert_type"
    )
    private int showAlertType;
    /**
     * Stored exactly as parsed; nothing in this class increments, caps or checks it.
     */
    @JSONField(
            name = "show_alert_count"
    )
    private int showAlertCount;
    private String spid;
    private String title;
    @JSONField(
            name = "page_name"
    )
    private String pageName;
    @JSONField(
            name = "page_extend"
    )
    private PageExtend pageExtend;
    /**
     * Bound from the JSON key alert by field name and null when that object is absent, so a
     * chained call such as getAlert().getAlertImg() needs a null check first.
     */
    private AcceptAlert.Alert alert;
    private PingbackPage page;
    /**
     * Layout codes 1 to 4. No setter here restricts an int field to these values, so whatever
     * number the JSON carries is stored unchanged.
     */
    public static final int TYPE_SINGLE_PIC_AND_RIGHT_CLOSE = 1;
    public static final int TYPE_SINGLE_PIC_AND_BOTTOM_CLOSE = 2;
    public static final int TYPE_NO_PIC_SINGLE_CONTENT = 3;
    public static final int TYPE_HAS_PIC_AND_CONTENT = 4;

    public AcceptAlert() {
    }

    public int getAlertType() {
        return this.alertType;
    }

    public void setAlertType(int alertType) {
        this.alertType = alertType;
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAlertId() {
        return this.alertId;
    }

    public void setAlertId(String alertId) {
        this.alertId = alertId;
    }

    public int getShowAlertType() {
        return this.showAlertType;
    }

    public void setShowAlertType(int showAlertType) {
        this.showAlertType = showAlertType;
    }

    public int getShowAlertCount() {
        return this.showAlertCount;
    }

    public void setShowAlertCount(int showAlertCount) {
        this.showAlertCount = showAlertCount;
    }

    public String getSpid() {
        return this.spid;
    }

    public void setSpid(String spid) {
        this.spid = spid;
    }

    public String getPageName() {
        return this.pageName;
    }

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

    public PageExtend getPageExtend() {
        return this.pageExtend;
    }

    public void setPageExtend(PageExtend pageExtend) {
        this.pageExtend = pageExtend;
    }

    public AcceptAlert.Alert getAlert() {
        return this.alert;
    }

    public void setAlert(AcceptAlert.Alert alert) {
        this.alert = alert;
    }

    public PingbackPage getPage() {
        return this.page;
    }

    public void setPage(PingbackPage page) {
        this.page = page;
    }

    /**
     * Non-static inner class, so each instance keeps a hidden reference to an enclosing
     * AcceptAlert, and serializing it with Java serialization also writes that outer object.
     */
    public class PageExtend implements IKeepSource, Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Stays 0 when the key is absent.
         */
        @JSONField(
                name = "activity_type"
        )
        private int activityType;

        public PageExtend() {
        }

        public int getActivityType() {
            return this.activityType;
        }

        public void setActivityType(int activityType) {
            this.activityType = activityType;
        }
    }

    /**
     * Visible content of the dialog, also a non-static inner class tied to an enclosing
     * AcceptAlert. The image size arrives as two ints that stay 0 when omitted, so any ratio taken
     * from them has to guard against 0.
     */
    public class Alert implements IKeepSource, Serializable {

        public static ChangeQuickRedirect changeQuickRedirect;
        @JSONField(
                name = "alert_img"
        )
        private String alertImg;
        @JSONField(
                name = "alert_img_height"
        )
        private int alertImgHeight;
        @JSONField(
                name = "alert_img_width"
        )
        private int alertImgWidth;
        @JSONField(
                name = "alert_jump_url"
        )
        private String alertJumpUrl;
        @JSONField(
                name = "alert_content"
        )
        private String alertContent;
        @JSONField(
                name = "alert_cancel"
        )
        private String alertCancel;
        /**
         * Colours are kept as the raw strings sent by the server; nothing here parses or validates
         * them, so a malformed value only surfaces where it is turned into a colour.
         */
        @JSONField(
                name = "alert_cancel_color"
        )
        private String alertCancelColor;
        /**
         * Button labels are plain strings and stay null when the key is missing.
         */
        @JSONField(
                name = "alert_confirm"
        )
        private String alertConfirm;
        @JSONField(
                name = "alert_confirm_color"
        )
        private String alertConfirmColor;

        public Alert() {
        }

        public String getAlertImg() {
            return this.alertImg;
        }

        public void setAlertImg(String alertImg) {
            this.alertImg = alertImg;
        }

        public int getAlertImgHeight() {
            return this.alertImgHeight;
        }

        public void setAlertImgHeight(int alertImgHeight) {
            this.alertImgHeight = alertImgHeight;
        }

        public int getAlertImgWidth() {
            return this.alertImgWidth;
        }

        public void setAlertImgWidth(int alertImgWidth) {
            this.alertImgWidth = alertImgWidth;
        }

        public String getAlertJumpUrl() {
            return this.alertJumpUrl;
        }

        public void setAlertJumpUrl(String alertJumpUrl) {
            this.alertJumpUrl = alertJumpUrl;
        }

        public String getAlertContent() {
            return this.alertContent;
        }

        public void setAlertContent(String alertContent) {
            this.alertContent = alertContent;
        }

        public String getAlertCancel() {
            return this.alertCancel;
        }

        public void setAlertCancel(String alertCancel) {
            this.alertCancel = alertCancel;
        }

        public String getAlertCancelColor() {
            return this.alertCancelColor;
        }

        public void setAlertCancelColor(String alertCancelColor) {
            this.alertCancelColor = alertCancelColor;
        }

        public String getAlertConfirm() {
            return this.alertConfirm;
        }

        public void setAlertConfirm(String alertConfirm) {
            this.alertConfirm = alertConfirm;
        }

        public String getAlertConfirmColor() {
            return this.alertConfirmColor;
        }

        public void setAlertConfirmColor(String alertConfirmColor) {
            this.alertConfirmColor = alertConfirmColor;
        }
    }
}
