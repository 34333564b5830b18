/*
 * Describes one shop coupon for display: its texts, enabled and received states, template and
 * display type, identifiers, subtitles, a local position, and a nested StylesBean of colour
 * strings. Every member is a plain accessor with no validation, so null strings or lists pass
 * straight through. Both classes implement Serializable, so a ShopCoupon and its styles can be
 * written together with Java serialization.
 */
package com.lanrito.card.page.product.bean;

import com.ex.sdk.android.utils.proguard.IKeepSource;
import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;
import java.util.List;

public class ShopCoupon implements IKeepSource, Serializable {

    public static ChangeQuickRedirect changeQuickRedirect;

    private String applyText;

    /**
     * displayType and templateId are plain ints that default to 0. This class defines no constants
     * for them and accepts any value.
     */
    private int displayType;

    private boolean enabled;

    private boolean hasReceived;

    /**
     * StylesBean must itself be Serializable. Otherwise Java serialization of a ShopCoupon with a
     * non-null styles field would throw NotSerializableException.
     */
    private StylesBean styles;

    private int templateId;

    private String title;

    /**
     * uuid and uuid4Cal are separate fields. Nothing here keeps them in step, so setting one
     * leaves the other unchanged.
     */
    private String uuid;

    /**
     * 是否长期有效
     */
    private boolean infinite;

    /**
     * 计算优惠时使用
     */
    private String uuid4Cal;

    private String couponDisplayName;//用于展示到app上的券的名字

    /**
     * Stored and returned by reference, so edits made through getSubtitles change this coupon.
     * Whether the list survives Java serialization depends on the concrete list type supplied.
     */
    private List<String> subtitles;

    private String titleLeftText;

    /**
     * Defaults to 0 and is never derived here; it stays 0 until setLocalModelPos is called.
     */
    private int localModelPos;

    public boolean isInfinite() {
        return infinite;
    }

    public void setInfinite(boolean infinite) {
        this.infinite = infinite;
    }

    public int getTemplateId() {
        return templateId;
    }

    public void setTemplateId(int templateId) {
        this.templateId = templateId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public int getDisplayType() {
        return displayType;
    }

    public void setDisplayType(int displayType) {
        this.displayType = displayType;
    }

    public String getTitleLeftText() {
        return titleLeftText;
    }

    public void setTitleLeftText(String titleLeftText) {
        this.titleLeftText = titleLeftText;
    }

    public StylesBean getStyles() {
        return styles;
    }

    public void setStyles(StylesBean styles) {
        this.styles = styles;
    }

    public boolean isHasReceived() {
        return hasReceived;
    }

    public void setHasReceived(boolean hasReceived) {
        this.hasReceived = hasReceived;
    }

    public String getApplyText() {
        return applyText;
    }

    public void setApplyText(String applyText) {
        this.applyText = applyText;
    }

    public String getUuid4Cal() {
        return uuid4Cal;
    }

    public void setUuid4Cal(String uuid4Cal) {
        this.uuid4Cal = uuid4Cal;
    }

    public String getCouponDisplayName() {
        return couponDisplayName;
    }

    public void setCouponDisplayName(String couponDisplayName) {
        this.couponDisplayName = couponDisplayName;
    }

    public List<String> getSubtitles() {
        return subtitles;
    }

    public void setSubtitles(List<String> subtitles) {
        this.subtitles = subtitles;
    }

    public int getLocalModelPos() {
        return localModelPos;
    }

    public void setLocalModelPos(int localModelPos) {
        this.localModelPos = localModelPos;
    }

    /**
     * Holds colour values as raw strings. Nothing parses or checks them here, so any string,
     * including null, is stored exactly as given.
     */
    public static class StylesBean implements IKeepSource, Serializable {

        public static ChangeQuickRedirect changeQuickRedirect;

        private String bgBottomColor;

        private String bgColor;

        private String dashColor;

        private String bottomTextColor;

        private String textColor;

        public String getBgBottomColor() {
            return bgBottomColor;
        }

        public void setBgBottomColor(String bgBottomColor) {
            this.bgBottomColor = bgBottomColor;
        }

        public String getBgColor() {
            return bgColor;
        }

        public void setBgColor(String bgColor) {
            this.bgColor = bgColor;
        }

        public String getDashColor() {
            return dashColor;
        }

        public void setDashColor(String dashColor) {
            this.dashColor = dashColor;
        }

        public String getBottomTextColor() {
            return bottomTextColor;
        }

        public void setBottomTextColor(String bottomTextColor) {
            this.bottomTextColor = bottomTextColor;
        }

        public String getTextColor() {
            return textColor;
        }

        public void setTextColor(String textColor) {
            this.textColor = textColor;
        }
    }
}
