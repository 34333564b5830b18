/*
 * Holds the detail data for one coupon. It extends Coupon with fields for comments, pictures,
 * rebate text, countdown and activity, which fastjson fills from JSON. The JSON keys are the
 * underscore names or the names given in JSONField. Nearly every member is a plain getter or
 * setter. The logic sits in two predicates, hasActivityText and isGrabShopCoupon, which turn raw
 * fields into yes/no answers, and in clone, which makes a deep copy by passing this object through
 * Java serialization. Because clone relies on Serializable, every object stored in these fields
 * must be serializable, or clone hands back this same instance.
 */
package com.lanrito.sqkb.component.core.domain.coupon;

import com.alibaba.fastjson.annotation.JSONField;
import com.ex.sdk.core.utils.io.StreamUtils;
import com.ex.sdk.text.StringUtils;
import com.ex.sdk.android.utils.proguard.IKeepSource;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Serializable is what lets clone write and read back the whole object, along with the nested
 * lists and detail objects held in the fields below.
 */
public class CouponInfo extends Coupon implements IKeepSource,Serializable{

    /**
     * These are the values meant for is_show_count_down_time. Nothing here checks that a parsed
     * value is one of these two.
     */
    public final static int COUNT_DOWN_TIME_HIDE = 0;
    public final static int COUNT_DOWN_TIME_SHOW = 1;

    private int comm_count;
    private String red_packet_notice;
    private List<DescPic> desc_pics;
    private List<String> cover_pics;
    private long localDiffTime;
    private String comment_url;
    private String desc_pic_url;
    private int desc_pic_type;
    private String cash_red_pack;
    private int count_down_time;

    /**
     * isGrabShopCoupon reads this field and treats only 1 as true. The int default 0, used when
     * the key is absent, and any other number read as false.
     */
    private int show_public_ticket;
    //返利规则详情
    @JSONField(name = "fanli_buy_statement")
    private CouponRebateStatment couponStatment;

    /* 精细化返利比例文案 */
    private String detail_rebate_text;
    private String detail_assist_text;
    private String detail_ticket_rebate_text;
    private String detail_ticket_assist_text;
    private String detail_bottom_bar_right_text;
    private String detail_bottom_buy_rebate;
    private String detail_bottom_buy_assist;
    @JSONField(name = "shop_type_desc")
    private String shopTypeDesc;
    /**
     * This field starts at COUNT_DOWN_TIME_SHOW (1), so a response without this key leaves it at 1
     * rather than the int default 0.
     */
    private int is_show_count_down_time=COUNT_DOWN_TIME_SHOW;
    @JSONField(name="activity_text")
    private CouponDetailActivityText activityText =null;
    @JSONField(name="rule_msg")
    private String ruleMsg;
    @JSONField(name="coupon_discounts")
    private List<CouponDiscount> mCouponDiscounts;
    @JSONField(name="promo_pic")
    private String promoPic;
    @JSONField(name = "price_infos_desc")
    private ArrayList<String> priceInfosDesc;

    private CommentInfo commentInfo;
    @JSONField(name = "reward_desc")
    private String rewardDesc;
    @JSONField(name = "common_problem_link")
    private String commonProblemLink;
    @JSONField(name = "buy_card_detail")
    private String buyCardDetail;
    private String fetchUrl;


    public String getShopTypeDesc() {
        return shopTypeDesc;
    }

    public void setShopTypeDesc(String shopTypeDesc) {
        this.shopTypeDesc = shopTypeDesc;
    }

    public int getComm_count() {
        return comm_count;
    }

    public void setComm_count(int comm_count) {
        this.comm_count = comm_count;
    }

    public String getRed_packet_notice() {
        return red_packet_notice;
    }

    public void setRed_packet_notice(String red_packet_notice) {
        this.red_packet_notice = red_packet_notice;
    }

    public List<DescPic> getDesc_pics() {
        return desc_pics;
    }

    public void setDesc_pics(List<DescPic> desc_pics) {
        this.desc_pics = desc_pics;
    }

    public List<String> getCover_pics() {
        return cover_pics;
    }

    public void setCover_pics(List<String> cover_pics) {
        this.cover_pics = cover_pics;
    }

    public long getLocalDiffTime() {
        return localDiffTime;
    }

    public void setLocalDiffTime(long localDiffTime) {
        this.localDiffTime = localDiffTime;
    }

    public String getComment_url() {
        return comment_url;
    }

    public void setComment_url(String comment_url) {
        this.comment_url = comment_url;
    }

    public String getDesc_pic_url() {
        return desc_pic_url;
    }

    public void setDesc_pic_url(String desc_pic_url) {
        this.desc_pic_url = desc_pic_url;
    }

    public int getDesc_pic_type() {
        return desc_pic_type;
    }

    public void setDesc_pic_type(int desc_pic_type) {
        this.desc_pic_type = desc_pic_type;
    }

    public String getCash_red_pack() {
        return cash_red_pack;
    }

    public void setCash_red_pack(String cash_red_pack) {
        this.cash_red_pack = cash_red_pack;
    }

    public int getCount_down_time() {
        return count_down_time;
    }

    public void setCount_down_time(int count_down_time) {
        this.count_down_time = count_down_time;
    }

    public CommentInfo getCommentInfo() {
        return commentInfo;
    }

    /**
     * The JSON key comment_info is set on this setter, not on the field, so the annotation here
     * decides which key fastjson reads into commentInfo.
     */
    @JSONField(name = "comment_info")
    public void setCommentInfo(CommentInfo commentInfo) {
        this.commentInfo = commentInfo;
    }

    public String getFetchUrl() {
        return fetchUrl;
    }

    /**
     * The JSON key comment_info_fetch_url maps onto a field whose Java name is only fetchUrl, so
     * searching the code for that key leads here.
     */
    @JSONField(name="comment_info_fetch_url")
    public void setFetchUrl(String fetchUrl) {
        this.fetchUrl = fetchUrl;
    }

    public int getIs_show_count_down_time() {
        return is_show_count_down_time;
    }

    public void setIs_show_count_down_time(int is_show_count_down_time) {
        this.is_show_count_down_time = is_show_count_down_time;
    }
    /**
     * Returns true only when activityText exists and at least one of its icon, core text or
     * ordinary text is non-empty. For example, icon null, core text "" and ordinary text "x" gives
     * true. All three empty gives false, the same as a null activityText.
     */
    public boolean hasActivityText(){
        if(activityText!=null&&(!StringUtils.isEmpty(activityText.getIcon())
                ||!StringUtils.isEmpty(activityText.getCoreText())
                ||!StringUtils.isEmpty(activityText.getOrdinaryText())))
        {
            return true;
        }
        return false;
    }

    public CouponDetailActivityText getActivityText() {
        return activityText;
    }

    public void setActivityText(CouponDetailActivityText activityText) {
        this.activityText = activityText;
    }
    /**
     * The result comes only from show_public_ticket == 1. There is no separate stored flag, so
     * setting show_public_ticket to 1 is what makes this return true.
     */
    public boolean isGrabShopCoupon(){
        return show_public_ticket == 1;
    }

    public int getShow_public_ticket() {
        return show_public_ticket;
    }

    public void setShow_public_ticket(int show_public_ticket) {
        this.show_public_ticket = show_public_ticket;
    }

    public CouponRebateStatment getCouponStatment() {
        return couponStatment;
    }

    public void setCouponStatment(CouponRebateStatment couponStatment) {
        this.couponStatment = couponStatment;
    }

    public String getDetail_rebate_text() {
        return detail_rebate_text;
    }

    public void setDetail_rebate_text(String detail_rebate_text) {
        this.detail_rebate_text = detail_rebate_text;
    }

    public String getDetail_assist_text() {
        return detail_assist_text;
    }

    public void setDetail_assist_text(String detail_assist_text) {
        this.detail_assist_text = detail_assist_text;
    }

    public String getDetail_ticket_rebate_text() {
        return detail_ticket_rebate_text;
    }

    public void setDetail_ticket_rebate_text(String detail_ticket_rebate_text) {
        this.detail_ticket_rebate_text = detail_ticket_rebate_text;
    }

    public String getDetail_ticket_assist_text() {
        return detail_ticket_assist_text;
    }

    public void setDetail_ticket_assist_text(String detail_ticket_assist_text) {
        this.detail_ticket_assist_text = detail_ticket_assist_text;
    }

    public String getDetail_bottom_bar_right_text() {
        return detail_bottom_bar_right_text;
    }

    public void setDetail_bottom_bar_right_text(String detail_bottom_bar_right_text) {
        this.detail_bottom_bar_right_text = detail_bottom_bar_right_text;
    }

    public String getDetail_bottom_buy_rebate() {
        return detail_bottom_buy_rebate;
    }

    public void setDetail_bottom_buy_rebate(String detail_bottom_buy_rebate) {
        this.detail_bottom_buy_rebate = detail_bottom_buy_rebate;
    }

    public String getDetail_bottom_buy_assist() {
        return detail_bottom_buy_assist;
    }

    public void setDetail_bottom_buy_assist(String detail_bottom_buy_assist) {
        this.detail_bottom_buy_assist = detail_bottom_buy_assist;
    }

    public String getRuleMsg() {
        return ruleMsg;
    }

    public void setRuleMsg(String ruleMsg) {
        this.ruleMsg = ruleMsg;
    }

    public List<CouponDiscount> getCouponDiscounts() {
        return mCouponDiscounts;
    }

    public void setCouponDiscounts(List<CouponDiscount> couponDiscounts) {
        mCouponDiscounts = couponDiscounts;
    }

    public String getPromoPic() {
        return promoPic;
    }

    public void setPromoPic(String promoPic) {
        this.promoPic = promoPic;
    }

    public String getRewardDesc() {
        return rewardDesc;
    }

    public void setRewardDesc(String rewardDesc) {
        this.rewardDesc = rewardDesc;
    }

    public ArrayList<String> getPriceInfosDesc() {
        return priceInfosDesc;
    }

    public void setPriceInfosDesc(ArrayList<String> priceInfosDesc) {
        this.priceInfosDesc = priceInfosDesc;
    }

    public String getCommonProblemLink() {
        return commonProblemLink;
    }

    public void setCommonProblemLink(String commonProblemLink) {
        this.commonProblemLink = commonProblemLink;
    }

    public String getBuyCardDetail() {
        return buyCardDetail;
    }

    public void setBuyCardDetail(String buyCardDetail) {
        this.buyCardDetail = buyCardDetail;
    }

    /**
     * 深拷贝，失败时返回自身
     */
    @Override
    public CouponInfo clone() {
        // Makes a deep copy by serialization. It writes this object into an in-memory byte array,
        // then reads a new object back from those bytes. Nested lists and objects therefore come
        // back as new instances, not shared references.
        CouponInfo couponInfo = null;
        ObjectInputStream objectInputStream = null;
        ByteArrayInputStream byteArrayInputStream = null;
        ByteArrayOutputStream byteArrayOutputStream = null;
        ObjectOutputStream objectOutputStream = null;
        try {
            byteArrayOutputStream = new ByteArrayOutputStream();

            objectOutputStream = new ObjectOutputStream(byteArrayOutputStream);

            // writeObject walks every reachable field. If any of them holds an object that is not
            // Serializable, it throws NotSerializableException, which lands in the catch below.
            objectOutputStream.writeObject(this);

            byteArrayInputStream = new ByteArrayInputStream(byteArrayOutputStream.toByteArray());

            objectInputStream = new ObjectInputStream(byteArrayInputStream);

            // The cast holds because the bytes were written from this same CouponInfo. readObject
            // can still throw IOException or ClassNotFoundException, and both are caught as
            // Exception.
            couponInfo = (CouponInfo) objectInputStream.readObject();

        } catch (Exception e) {
            // When either step fails, the original instance is returned, not a copy. A caller that
            // must not share state cannot tell the two results apart by type.
            couponInfo = this;
        } finally {
            // This runs on success and on failure. Any stream whose constructor never ran is still
            // null when it is passed to these helpers.
            StreamUtils.closeOutputStream(byteArrayOutputStream);
            StreamUtils.closeOutputStream(objectOutputStream);
            StreamUtils.closeInputStream(objectInputStream);
            StreamUtils.closeInputStream(byteArrayInputStream);
        }

        return couponInfo;
    }
}
