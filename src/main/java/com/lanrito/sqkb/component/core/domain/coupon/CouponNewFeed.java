/*
 * Models one item of a content feed. It holds price, description, platform, like count and timing
 * fields, lists of promo, voucher, other and comment entries, and price-trend data, all filled by
 * fastjson from JSON. Besides getters and setters, the class turns several integer codes into
 * booleans by comparing the stored int with constants declared here: subsidy type, part type,
 * label type, trend type and price-change type. Unknown codes are not rejected. The exact-match
 * predicates answer false for them, while isTextLabel and needShowTrendLine accept any non-zero
 * value outside their excluded case.
 */
package com.lanrito.sqkb.component.core.domain.coupon;

import com.alibaba.fastjson.annotation.JSONField;
import com.ex.sdk.text.StringUtils;
import com.ex.sdk.android.utils.proguard.IKeepSource;

import java.io.Serializable;
import java.util.List;

public class CouponNewFeed implements IKeepSource, Serializable {
    /**轮播字段展示类型：文本*/
    public final static int LABEL_TYPE_TEXT = 1;
    /**轮播字段展示类型：图片*/
    public final static int LABEL_TYPE_PIC = 2;

    /* 补贴类型：返利 */
    public final static int COUPON_SUBSIDY_TYPE_REBATE = 1;
    /* 补贴类型：立减 */
    public final static int COUPON_SUBSIDY_TYPE_TLJ = 2;
    /* 1秒杀，2拼团 */
    public final static int COUPON_PART_TYPE_SECKILL = 1;
    public final static int COUPON_PART_TYPE_KNOCK = 2;

    /**
     * Only isPriceDown uses this constant. No constants are declared for the other
     * price_change_type codes.
     */
    public final static int PRICE_TYPE_DOWN = 2;


    /**
     * 内容相关基础字段
     */
    private int feed_id;
    private String price_force;
    private String feed_final_price;
    private String sqkb_desc;
    private String desc_text;
    private String platform;
    private int like_num;
    private long online_time;// 上架时间戳
    private String subsidy_amount;
    private boolean is_like;
    private String extend;
    @JSONField(name = "need_fetch_text")
    private boolean needFetchText = true;
    private String rich_text;
    private String title_label;
    private String platform_icon;
    @JSONField(name = "shop_name")
    private String shopName;

    /**
     * 轮播字段展示类型：1、文本轮播 2、图片轮播
     */
    private int label_type;

    /**
     * 商品趋势：0不展示折线图，1展示折线图
     */
    private int trend_type;
    /**
     * 底部细节说明
     */
    private String describe;

    /**
     * 轮播文案列表
     */
    private List<com.lanrito.sqkb.component.core.domain.coupon.NewFeedPromo> promo;

    /**
     * This list has the same element type as promo. promo, voucher and other are three separate
     * lists, and each getter returns its list exactly as stored.
     */
    private List<com.lanrito.sqkb.component.core.domain.coupon.NewFeedPromo> voucher;

    private List<com.lanrito.sqkb.component.core.domain.coupon.NewFeedPromo> other;

    private List<com.lanrito.sqkb.component.core.domain.coupon.NewFeedComment> comment;

    /**
     * 精细化补贴类型：返利、立减， 用于按钮展示
     */
    @JSONField(name = "subsidy_type")
    private int subsidyType;
    /**
     * 价格走势/单独上图间歇后文案内容；
     */
    private String price_change_text;
    /**
     * 价格走势：0暂无，1升，2降，3平
     */
    private int price_change_type;
    /**
     * 涨跌图标
     */
    private String price_change_icon;
    /**
     * 涨跌率
     */
    private int price_change_rate;
    /*是否显示返利动效*/
    private boolean show_rebate_gif;
    private String chart_info;
    /**
     * The formatted online-time strings arrive from JSON alongside the raw online_time. Nothing in
     * this class derives one from the other.
     */
    @JSONField(name = "format_online_time")
    private String formatOnLineTime;
    @JSONField(name = "format_online_time_text")
    private String formatOnLineTimeText;
    /**
     * isPartTypeSeckill and isPartTypeKnock read this field. The codes 1 and 2 are the ones listed
     * in the comment on the part-type constants.
     */
    @JSONField(name = "part_type")
    private int partType;

    /**
     * preDesc, midDesc and endDesc are three separate strings kept as received. No method here
     * joins them.
     */
    @JSONField(name = "pre_desc")
    private String preDesc;
    @JSONField(name = "mid_desc")
    private String midDesc;
    @JSONField(name = "end_desc")
    private String endDesc;

    public String getFeed_final_price() {
        return feed_final_price;
    }

    public void setFeed_final_price(String feed_final_price) {
        this.feed_final_price = feed_final_price;
    }

    public int getFeed_id() {
        return feed_id;
    }

    public void setFeed_id(int feed_id) {
        this.feed_id = feed_id;
    }

    public String getPrice_force() {
        return price_force;
    }

    public void setPrice_force(String price_force) {
        this.price_force = price_force;
    }

    public String getSqkb_desc() {
        return sqkb_desc;
    }

    public void setSqkb_desc(String sqkb_desc) {
        this.sqkb_desc = sqkb_desc;
    }

    public String getDesc_text() {
        return desc_text;
    }

    public void setDesc_text(String desc_text) {
        this.desc_text = desc_text;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public int getLike_num() {
        return like_num;
    }

    public void setLike_num(int like_num) {
        this.like_num = like_num;
    }

    public long getOnline_time() {
        return online_time;
    }

    public void setOnline_time(long online_time) {
        this.online_time = online_time;
    }

    public String getSubsidy_amount() {
        return subsidy_amount;
    }

    public void setSubsidy_amount(String subsidy_amount) {
        this.subsidy_amount = subsidy_amount;
    }

    public boolean isIs_like() {
        return is_like;
    }

    public void setIs_like(boolean is_like) {
        this.is_like = is_like;
    }

    public int getSubsidyType() {
        return subsidyType;
    }

    public void setSubsidyType(int subsidyType) {
        this.subsidyType = subsidyType;
    }

    /**
     * Each subsidy predicate compares the int with a single constant. A subsidyType of 0, or an
     * unlisted 3, makes both isSubSidyTpeRebate and isSubSidyTpeTlj return false.
     */
    public boolean isSubSidyTpeRebate() {
        return COUPON_SUBSIDY_TYPE_REBATE == subsidyType;
    }

    public boolean isSubSidyTpeTlj() {
        return COUPON_SUBSIDY_TYPE_TLJ == subsidyType;
    }

    public int getPartType() {
        return partType;
    }

    public void setPartType(int partType) {
        this.partType = partType;
    }

    /**
     * These work like the subsidy checks: partType 1 matches only seckill and 2 matches only
     * knock. Any other value, including the default 0, matches neither.
     */
    public boolean isPartTypeSeckill() {
        return COUPON_PART_TYPE_SECKILL == partType;
    }

    public boolean isPartTypeKnock() {
        return COUPON_PART_TYPE_KNOCK == partType;
    }

    public String getExtend() {
        return extend;
    }

    public void setExtend(String extend) {
        this.extend = extend;
    }

    public String getFormatOnLineTime() {
        return formatOnLineTime;
    }

    public void setFormatOnLineTime(String formatOnLineTime) {
        this.formatOnLineTime = formatOnLineTime;
    }

    public String getFormatOnLineTimeText() {
        return formatOnLineTimeText;
    }

    public void setFormatOnLineTimeText(String formatOnLineTimeText) {
        this.formatOnLineTimeText = formatOnLineTimeText;
    }

    public String getTitle_label() {
        return title_label;
    }

    public void setTitle_label(String title_label) {
        this.title_label = title_label;
    }

    public String getRich_text() {
        return rich_text;
    }

    public void setRich_text(String richText) {
        rich_text = richText;
    }

    /**
     * The result depends only on extend, checked through StringUtils.isEmpty. No other field is
     * involved.
     */
    public boolean isExtendEmpty(){
        return StringUtils.isEmpty(extend);
    }

    public String getPlatform_icon() {
        return platform_icon;
    }

    public void setPlatform_icon(String platform_icon) {
        this.platform_icon = platform_icon;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public boolean isNeedFetchText() {
        return needFetchText;
    }

    public void setNeedFetchText(boolean needFetchText) {
        this.needFetchText = needFetchText;
    }

    public int getTrend_type() {
        return trend_type;
    }

    public void setTrend_type(int trend_type) {
        this.trend_type = trend_type;
    }

    public int getLabel_type() {
        return label_type;
    }

    public void setLabel_type(int label_type) {
        this.label_type = label_type;
    }

    public String getPrice_change_icon() {
        return price_change_icon;
    }

    public void setPrice_change_icon(String price_change_icon) {
        this.price_change_icon = price_change_icon;
    }

    public int getPrice_change_rate() {
        return price_change_rate;
    }

    public void setPrice_change_rate(int price_change_rate) {
        this.price_change_rate = price_change_rate;
    }

    public int getPrice_change_type() {
        return price_change_type;
    }

    public void setPrice_change_type(int price_change_type) {
        this.price_change_type = price_change_type;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public List<NewFeedPromo> getPromo() {
        return promo;
    }

    public void setPromo(List<NewFeedPromo> promo) {
        this.promo = promo;
    }

    public List<NewFeedPromo> getVoucher() {
        return voucher;
    }

    public void setVoucher(List<NewFeedPromo> voucher) {
        this.voucher = voucher;
    }

    public List<NewFeedPromo> getOther() {
        return other;
    }

    public void setOther(List<NewFeedPromo> other) {
        this.other = other;
    }

    public List<NewFeedComment> getComment() {
        return comment;
    }

    public void setComment(List<NewFeedComment> comment) {
        this.comment = comment;
    }

    public String getPrice_change_text() {
        return price_change_text;
    }

    public void setPrice_change_text(String price_change_text) {
        this.price_change_text = price_change_text;
    }

    public boolean isShow_rebate_gif() {
        return show_rebate_gif;
    }

    public void setShow_rebate_gif(boolean show_rebate_gif) {
        this.show_rebate_gif = show_rebate_gif;
    }

    public String getChart_info() {
        return chart_info;
    }

    public void setChart_info(String chart_info) {
        this.chart_info = chart_info;
    }

    public String getPreDesc() {
        return preDesc;
    }

    public void setPreDesc(String preDesc) {
        this.preDesc = preDesc;
    }

    public String getMidDesc() {
        return midDesc;
    }

    public void setMidDesc(String midDesc) {
        this.midDesc = midDesc;
    }

    public String getEndDesc() {
        return endDesc;
    }

    public void setEndDesc(String endDesc) {
        this.endDesc = endDesc;
    }

    /**
     * Any non-zero trend_type counts, not just 1, so a value of 2 also returns true.
     */
    public boolean needShowTrendLine() {
        return trend_type != 0;
    }

    /**
     * Every non-zero value except LABEL_TYPE_PIC counts as text. So 1 gives true, 2 gives false, 0
     * gives false, and an unlisted 3 also gives true. isTextLabel and isPicLabel are never both
     * true, but both are false when label_type is 0.
     */
    public boolean isTextLabel() {
        return label_type != 0 && label_type != LABEL_TYPE_PIC;
    }

    public boolean isPicLabel() {
        return label_type == LABEL_TYPE_PIC;
    }

    /**
     * Only 2 counts. By the field's comment, 0 (none), 1 (rise) and 3 (flat) all return false.
     */
    public boolean isPriceDown() {
        return price_change_type == PRICE_TYPE_DOWN;
    }


}
