/*
 * Render data for a coupon card: an integer background style plus title, action title, action
 * rich-text and custom title-description strings. No field carries a JSONField annotation, so JSON
 * keys match the snake_case field names directly, and each setter returns this for chaining.
 */
package com.lanrito.sqkb.component.core.domain.coupon;

import com.ex.sdk.android.utils.proguard.IKeepSource;
import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

public class CouponCardRender implements IKeepSource, Serializable{

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 卡模型背景
     */
    private int card_bg_style;
    /**
     * 卡模型的标题
     */
    private String card_title;
    /**
     * 卡模型的左侧标题
     */
    private String card_action_title;
    /**
     * 卡模型的左侧富文本字段
     */
    private String card_action_desc;
    /**
     * 卡片模型中自定义文字的标题
     */
    private String card_title_desc;

    /**
     * An int, not a URL like the style fields of CouponAmazing; it holds 0 when the JSON omits
     * card_bg_style.
     */
    public int getCard_bg_style() {
        return card_bg_style;
    }

    public CouponCardRender setCard_bg_style(int card_bg_style) {
        this.card_bg_style = card_bg_style;
        return this;
    }

    public String getCard_title() {
        return card_title;
    }

    public CouponCardRender setCard_title(String card_title) {
        this.card_title = card_title;
        return this;
    }

    public String getCard_action_title() {
        return card_action_title;
    }

    public CouponCardRender setCard_action_title(String card_action_title) {
        this.card_action_title = card_action_title;
        return this;
    }

    /**
     * Held as a raw string; the class does not parse the rich text.
     */
    public String getCard_action_desc() {
        return card_action_desc;
    }

    public CouponCardRender setCard_action_desc(String card_action_desc) {
        this.card_action_desc = card_action_desc;
        return this;
    }

    public String getCard_title_desc() {
        return card_title_desc;
    }

    public CouponCardRender setCard_title_desc(String card_title_desc) {
        this.card_title_desc = card_title_desc;
        return this;
    }
}
