/*
 * Models one popup entry returned by the popup endpoint, filled by fastjson from snake-case keys
 * or from @JSONField names. It carries display data (title, images, jump URL), targeting and
 * reporting fields, and two optional sub-objects, a RedPacket and a BusinessExtend. Most behaviour
 * is in the predicates, which classify the popup by exact string matches on business_id, and in
 * getters that reach into business_extend and fall back to "" or null when it is absent. Other
 * fields are plain accessors. Three setters return this so that calls can be chained.
 */
package com.lanrito.card.alert.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.ex.sdk.android.utils.proguard.IKeepSource;
import com.ex.sdk.util.CollectionUtils;
import com.lanrito.sqkb.component.core.domain.coupon.Coupon;

import java.util.List;

/**
 * 描述：弹窗子元素实体-新版通用弹窗
 */
public class Elements implements IKeepSource {
    /**
     * Both constants equal 1. This class never compares loadNext or is_animation against them
     * itself.
     */
    public static final int ALERT_LOAD_NEXT = 1;  // 新人礼金导流弹窗,返回数据后需要接着请求其他弹窗
    public static final int ALERT_SHOW_CLOSE_ANIMATION = 1;  //弹窗显示关闭动画
    /**
     * business_id codes compared as exact strings. "30" and "35" are the literals used by
     * isSearchGuide and isNewSearchGuide, and "22" and "36" are those used by isPreciseGuide, so
     * "01" does not match "1".
     */
    public static final String ALERT_TYPE_NEW_SEARCH_GUIDE   = "35";   //搜索入口导流提示(新)
    public static final String ALERT_TYPE_SEARCH_GUIDE       = "30";  //搜索入口导流提示
    public static final String ALERT_TYPE_PRECISSE_GUIDE_SECKILL = "22"; //搜索入口秒杀导流提示
    public static final String ALERT_TYPE_PRECISSE_GUIDE_KNOCK = "36"; //搜索入口超级大联盟导流提示
    public static final String ALERT_TYPE_FREE_BUY               = "01";   //免单返利、助力返利公用的弹窗类型

    private        int              id;
    /**
     * String fields set to "" return an empty string rather than null until a payload value or a
     * setter replaces them. flag, req_flag, from_spid, spid and alertTraceId have no default and
     * stay null.
     */
    private        String           popup_flag  = "";  //	弹窗唯一id  用于标识本次弹窗,从弹窗接口返回
    private        int              popup_type;        //	1:红包 2：通用业务弹窗 3;H5页面弹窗
    private        String           business_id = "";  //	业务弹窗具体类型(二级分类)
    private        String           title       = "";
    private        String           desc        = "";
    private        String           jump_url    = "";
    private        String           img_url     = "";
    private        int              img_height;
    private        int              img_width;
    private        int              location;          // 1-首页；2-切换首页tab；3-首页滑动；4-推广中心；5-领单返回；6-个人中心；7-领单搜索；8-闪电购
    private        int              show_page;         // 当前模块（参考弹窗组图）
    private        int              priority;          // 同时返回多个弹窗时，弹窗的优先级。数字越大越优先弹出。相同优先级随机弹出
    /**
     * Whether this is null, together with business_id, decides isRedPacket.
     */
    private        RedPacket        red_pack;       //	弹窗红包子实体
    /**
     * May be null. getRebateAmount, getTotalAssistAmount, getAvatar and getCurrent_assist_amount
     * then return "", and getCouponList returns null.
     */
    private        BusinessExtend   business_extend;   //	弹窗通用业务子实体
    private        int              report_type;       // 上报类型 0弹窗展示 1弹窗点击
    private        int              is_animation;  // 弹窗后面是否带动画，0：没有，1：有

    private int       position;                    //   弹窗请求位置
    private String    traceId = "";                //   弹窗traceid
    private String    flag;                        //   弹窗从哪个位置弹出(后台统计用)
    private String    req_flag;                  //   弹窗请求flag
    /**
     * Typed as List<Object>, so elements keep whatever JSON types they arrive with, unlike
     * RedPacket's trade_id, which is typed as List<String>.
     */
    private List<Object> trade_id;
    private String       from_spid;
    private String       spid;
    /**
     * Stored as an int; isCoverPageRequest treats only the value 1 as true.
     */
    @JSONField(name = "is_cover_page")
    private int          isCoverPage;              // 弹窗数据是否为首页单数据
    @JSONField(name = "alert_trace_id")
    private String       alertTraceId;
    /**
     * Defaults to 2 when the payload has no group key.
     */
    private int          group = 2;
    @JSONField(name = "load_next")
    private int          loadNext;                 //返回数据后是否需要接着请求其他弹窗 新人礼金返回数据后会接口请求其他弹窗
    @JSONField(name = "show_time")
    private long         showTime;                 //弹窗显示时间
    @JSONField(name = "event_names")
    private String       eventNames;               //弹窗动画 动画名称
    /**
     * A primitive boolean, so an absent check_repeat key reads as false.
     */
    @JSONField(name = "check_repeat")
    private boolean      checkRepeat;              // 前端是否要比对相同 elements的id

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getPopup_flag() {
        return popup_flag;
    }

    public void setPopup_flag(String popup_flag) {
        this.popup_flag = popup_flag;
    }

    public int getPopup_type() {
        return popup_type;
    }

    public void setPopup_type(int popup_type) {
        this.popup_type = popup_type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getBusiness_id() {
        return business_id;
    }

    public void setBusiness_id(String business_id) {
        this.business_id = business_id;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getJump_url() {
        return jump_url;
    }

    public void setJump_url(String jump_url) {
        this.jump_url = jump_url;
    }

    public String getImg_url() {
        return img_url;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public int getImg_height() {
        return img_height;
    }

    public void setImg_height(int img_height) {
        this.img_height = img_height;
    }

    public int getImg_width() {
        return img_width;
    }

    public void setImg_width(int img_width) {
        this.img_width = img_width;
    }

    public int getLocation() {
        return location;
    }

    public void setLocation(int location) {
        this.location = location;
    }

    public int getShow_page() {
        return show_page;
    }

    public void setShow_page(int show_page) {
        this.show_page = show_page;
    }

    public RedPacket getRed_pack() {
        return red_pack;
    }

    public void setRed_pack(RedPacket red_pack) {
        this.red_pack = red_pack;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public BusinessExtend getBusiness_extend() {
        return business_extend;
    }

    public void setBusiness_extend(BusinessExtend business_extend) {
        this.business_extend = business_extend;
    }

    public int getReport_type() {
        return report_type;
    }

    public void setReport_type(int report_type) {
        this.report_type = report_type;
    }

    public List<Object> getTrade_id() {
        return trade_id;
    }

    public void setTrade_id(List<Object> trade_id) {
        this.trade_id = trade_id;
    }

    /**
     * Each business_id predicate compares a literal first, so a null business_id yields false
     * instead of throwing. Matching is exact: "05" is an order-pay-success popup, but "5" is not.
     */
    public boolean isOrderPaySuccess() {
        return "05".equals(business_id);
    }

    public boolean isAssistRebate() {
        return "06".equals(business_id);
    }

    public boolean isMasterAndApprentice() {
        return "19".equals(business_id);
    }

    public boolean isNewUserGift() {
        return "21".equals(business_id);
    }

    public boolean isSearchGuide() {
        return "30".equals(business_id);
    }

    public boolean isNewSearchGuide() {
        return "35".equals(business_id);
    }

    /**
     * Checks this object's business_id but the coupon list of the argument. It returns false when
     * the argument is null or its business_extend has no coupons. For example, business_id "36"
     * with an argument holding two coupons gives true, and the same id with an empty list gives
     * false.
     */
    public boolean isPreciseGuide(Elements elements) {
        return ("22".equals(business_id) || "36".equals(business_id)) && elements != null && !CollectionUtils.isEmpty(elements.getCouponList());
    }

    /**
     * A present red_pack is not enough on its own. With business_id "30" or "35" the result is
     * false, so search-guide popups carrying a red_pack are not treated as red packets.
     */
    public boolean isRedPacket() {
        return red_pack != null && !isSearchGuide() && !isNewSearchGuide();
    }

    /**
     * Values 0, 2 or any number other than 1 give false.
     */
    public boolean isCoverPageRequest() {
        return isCoverPage == 1;
    }

    public boolean isUserActiveLead(){
        return "46".equals(business_id);
    }

    //免单返利相关 getter
    public String getRebateAmount() {
        return business_extend != null ? business_extend.getRebate_amount() : "";
    }

    public String getTotalAssistAmount() {
        return business_extend != null ? business_extend.getTotal_assist_amount() : "";
    }

    public String getAvatar() {
        return business_extend != null ? business_extend.getAvatar() : "";
    }

    public int getIs_animation() {
        return is_animation;
    }

    public void setIs_animation(int is_animation) {
        this.is_animation = is_animation;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getTraceId() {
        return traceId;
    }

    public void setTraceId(String traceId) {
        this.traceId = traceId;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getReq_flag() {
        return req_flag;
    }

    public void setReq_flag(String req_flag) {
        this.req_flag = req_flag;
    }

    public int getReqPage() {
        return reqPage;
    }

    public void setReqPage(int reqPage) {
        this.reqPage = reqPage;
    }

    private int reqPage;

    /**
     * Same fallback as getRebateAmount: "" without business_extend, and possibly null with it.
     */
    public String getCurrent_assist_amount() {
        return business_extend != null ? business_extend.getCurrent_assist_amount() : "";
    }

    public String getFrom_spid() {
        return from_spid;
    }

    /**
     * Returns this so that setFrom_spid, setSpid and setIsCoverPage calls can be chained on one
     * instance.
     */
    public Elements setFrom_spid(String from_spid) {
        this.from_spid = from_spid;
        return this;
    }

    public String getSpid() {
        return spid;
    }

    public Elements setSpid(String spid) {
        this.spid = spid;
        return this;
    }

    public int getGroup() {
        return group;
    }

    public void setGroup(int group) {
        this.group = group;
    }

    public int getLoadNext() {
        return loadNext;
    }

    public void setLoadNext(int loadNext) {
        this.loadNext = loadNext;
    }

    public long getShowTime() {
        return showTime;
    }

    public void setShowTime(long showTime) {
        this.showTime = showTime;
    }

    public String getEventNames() {
        return eventNames;
    }

    public void setEventNames(String eventNames) {
        this.eventNames = eventNames;
    }

    /**
     * True only when business_extend exists and its coupon list is non-null and non-empty.
     */
    public boolean hasCouponList() {
        return business_extend != null && !CollectionUtils.isEmpty(business_extend.getCoupons());
    }

    /**
     * Unlike hasCouponList, this can return null (no business_extend or no coupons) or an empty
     * list, and it returns the same list object that business_extend holds.
     */
    public List<Coupon> getCouponList() {
        return business_extend == null ? null : business_extend.getCoupons();
    }

    public boolean isCheckRepeat() {
        return checkRepeat;
    }

    public void setCheckRepeat(boolean checkRepeat) {
        this.checkRepeat = checkRepeat;
    }

    @Override
    public String toString() {
        // reqPage and checkRepeat are not included in this string.
        return "Elements{" +
                "id=" + id +
                ", popup_flag='" + popup_flag + '\'' +
                ", popup_type=" + popup_type +
                ", business_id='" + business_id + '\'' +
                ", title='" + title + '\'' +
                ", desc='" + desc + '\'' +
                ", jump_url='" + jump_url + '\'' +
                ", img_url='" + img_url + '\'' +
                ", img_height=" + img_height +
                ", img_width=" + img_width +
                ", location=" + location +
                ", show_page=" + show_page +
                ", priority=" + priority +
                ", red_pack=" + red_pack +
                ", business_extend=" + business_extend +
                ", report_type=" + report_type +
                ", is_animation=" + is_animation +
                ", position=" + position +
                ", traceId='" + traceId + '\'' +
                ", flag='" + flag + '\'' +
                ", req_flag='" + req_flag + '\'' +
                ", trade_id=" + trade_id +
                ", from_spid='" + from_spid + '\'' +
                ", spid='" + spid + '\'' +
                ", isCoverPage=" + isCoverPage +
                ", alertTraceId='" + alertTraceId + '\'' +
                ", group=" + group +
                ", loadNext=" + loadNext +
                ", showTime=" + showTime +
                ", eventNames='" + eventNames + '\'' +
                '}';
    }

    public int getIsCoverPage() {
        return isCoverPage;
    }

    public Elements setIsCoverPage(int isCoverPage) {
        this.isCoverPage = isCoverPage;
        return this;
    }

    public String getAlertTraceId() {
        return alertTraceId;
    }

    public void setAlertTraceId(String alertTraceId) {
        this.alertTraceId = alertTraceId;
    }
}
