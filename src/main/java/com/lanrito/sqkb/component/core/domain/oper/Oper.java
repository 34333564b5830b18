/*
 * Models one server-configured display slot (运营位), filled from JSON through the fastjson
 * @JSONField mappings and read by whatever renders or reports it. The elementType string selects
 * the kind of slot through the isType*, isCpc* and isSingle* predicates, and many getters read the
 * optional attach object, returning "", 0 or false when it is null. Fields without a @JSONField
 * mapping (localMerge, localShowed, localIgnoreShowed, localApiTraceId and others) hold
 * client-side state used by the pingback methods. setLocalApiTraceId and setLocalNewUser copy
 * their value into the coupon, topic and ad objects and lists already attached, so they must run
 * after those are set. deepClone copies the instance through Java serialization, which leaves out
 * the transient view.
 */
package com.lanrito.sqkb.component.core.domain.oper;

import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.annotation.JSONField;
import com.ex.sdk.android.utils.proguard.IKeepSource;
import com.ex.sdk.core.utils.io.StreamUtils;
import com.ex.sdk.common.util.number.SafeParser;
import com.ex.sdk.text.StringUtils;
import com.lanrito.sqkb.component.core.provider.ImagePageProvider;
import com.lanrito.sqkb.component.core.domain.helper.CouponListUtils;
import com.lanrito.sqkb.component.core.domain.helper.TopicListHelper;
import com.lanrito.sqkb.component.core.domain.coupon.Coupon;
import com.lanrito.sqkb.component.core.domain.topic.Topic;
import com.lanrito.sqkb.component.core.domain.topic.TopicDetail;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.List;

/**
 * 运营位
 */
public class Oper implements IKeepSource, ImagePageProvider, Serializable {

    /**
     * String element types stored in elementType; TYPE_IMG and TYPE_WEBVIEW are matched ignoring
     * case, and every other type here is matched exactly, so "Banner" does not satisfy
     * isTypeBanner.
     */
    public static final String TYPE_IMG = "img";
    public static final String TYPE_WEBVIEW = "webview";
    public static final String TYPE_BANNER = "banner";

    public static final String TYPE_COUPON_SINGLE = "single_coupon";
    public static final String TYPE_TOPIC_SINGLE = "single_topic";
    public static final String TYPE_TOPIC_3PIC = "single_topic_3";
    public static final String TYPE_RANK_3PIC = "rank";
    public static final String TYPE_SINGLE_REDUCE = "channel_single_reduce";
    public static final String TYPE_SINGLE_SECKILL = "channel_single_seckill";
    public static final String TYPE_ACTUAL_HOT = "channel_actual_hot";
    public static final String TYPE_COUPON_IDS = "coupon_ids";
    public static final String TYPE_TOPIC_IDS = "topic_ids";
    public static final String TYPE_AD_INDEX = "ad_index";
    // 新客专区固件
    public static final String TYPE_NEW_USER_TITLE = "new_user_title";
    public static final String TYPE_NEW_USER_TOP = "new_user_top";
    public static final String TYPE_NEW_USER_MID_LEFT = "new_user_mid_left";
    public static final String TYPE_NEW_USER_MID_RIGHT = "new_user_mid_right";
    public static final String TYPE_NEW_USER_MID_BOTTOM = "new_user_bottom";

    // 平台
    public static final int TYPE_PLATFORM_TAOBAO = 1; // 淘宝
    public static final int TYPE_PLATFORM_TIANMAO = 2; //天猫
    public static final int TYPE_PLATFORM_JD = 3;//京东
    public static final int TYPE_PLATFORM_PDD = 4;//拼多多
    public static final int TYPE_PLATFORM_PRICE_COMPARE = 5;//省钱比价

    // 每天一次
    private static final int SHOW_TYPE_ONE_DAY = 3;
    // 终身一次
    private static final int SHOW_TYPE_ONE_TIME = 2;
    // 一直显示
    private static final int SHOW_TYPE_ALWAYS = 1;

    /**
     * The element id is also the pingback id; getPingbackId widens it to long.
     */
    @JSONField(name = "element_id")
    private int elementId;

    @JSONField(name = "children")
    private ChildrenOpers children;

    /**
     * Defaults to "" and setElementType maps null to "", so the type predicates compare against a
     * non-null string when values pass through the setter.
     */
    @JSONField(name = "element_type")
    private String elementType = "";

    @JSONField(name = "title")
    private String title = "";

    @JSONField(name = "subtitle")
    private String subtitle = "";

    @JSONField(name = "extend")
    private String extend = "";

    /**
     * pic is also the URL returned by getImagePagePicUrl, and it is one of the three fields
     * isEmpty checks.
     */
    @JSONField(name = "pic")
    private String pic = "";

    // 1:一直存在 2:只出现一次 3:每天出现一次
    @JSONField(name = "show_type")
    private int showType = SHOW_TYPE_ALWAYS;

    @JSONField(name = "pic_width")
    private int picWidth;

    @JSONField(name = "pic_height")
    private int picHeight;

    /**
     * Only the value 1 counts as an ad in isAd; any other number, including 2, is treated as not
     * an ad.
     */
    @JSONField(name = "is_ad")
    private int isAd;

    @JSONField(name = "index")
    private int index;

    /**
     * Optional extra settings; the getAttach* and isNeed* helpers below return defaults when this
     * is null instead of throwing.
     */
    @JSONField(name = "attach")
    private OperAttach attach;

    @JSONField(name = "tag")
    private String tag;

    @JSONField(name = "position")
    private int position;

    @JSONField(name = "pic2")
    private String pic2 = "";

    @JSONField(name = "pic3")
    private String pic3 = "";

    @JSONField(name = "data_refresh_time")
    private String dataRefreshTime = "";

    @JSONField(name = "color_num")
    private String colorNum;

    @JSONField(name = "coupon_info")
    private Coupon couponInfo;

    @JSONField(name = "coupon_list")
    private List<Coupon> couponList;

    @JSONField(name = "topic_info")
    private TopicDetail topicInfo;

    @JSONField(name = "topic_list")
    private List<Topic> topicList;

    @JSONField(name = "bid")
    private String bid;

    /**
     * Ad payload read by the isCpc* predicates and getJumpUrl; it receives the trace id in
     * setLocalApiTraceId.
     */
    @JSONField(name = "ad_info")
    private AdInfo cpcAdInfo;

    @JSONField(name = "ad_id")
    private long cpcAdId;

    @JSONField(name = "queryrec_stra")// 推荐查询词投放策略
    private String queryrecStra;

    @JSONField(name = "treat_as_background")
    private boolean treatAsBackground;

    @JSONField(name = "total_month")
    private int totalMonth;

    @JSONField(name = "word_list")
    private List<SearchWord> wordList;

    @JSONField(name = "search_stra")
    private String searchStra;

    @JSONField(name = "key")
    private String key;

    @JSONField(name = "online_star")
    private boolean onlineStar;

    @JSONField(name = "stid")
    private String stid = "";

    // 运营位修改
    private boolean localMerge;

    /**
     * Starts as "" and setLocalApiTraceId maps null to "", so getLocalApiTraceId and
     * getPingbackTraceId return a non-null value unless it is set some other way.
     */
    private String localApiTraceId = "";

    private boolean localNewUser;

    /**
     * Backs both isLocalShowed and isPingbackShowed, so setting either setter changes what both
     * getters report.
     */
    private boolean localShowed;

    private int localModelPos;
    /**
     * Read by isPingbackIgnoreShowed; setIsAd turns it on for ads and nothing in this class turns
     * it off again.
     */
    private boolean localIgnoreShowed;

    /**
     * -1 is the starting value before any tip type is assigned.
     */
    private int tipType = -1;
    private String tipValue;//提示文字

    private String from_spid;//该运营位响应的p值
    private String spid;//从运营位进入商详的p值

    /**
     * Holds an Android View reference and is marked transient, so it is left out of deepClone
     * serialization.
     */
    private transient View localConvertView;

    //运营平台类型
    private int local_operPlatform;

    public ChildrenOpers getChildren() {
        return children;
    }

    public void setChildren(ChildrenOpers children) {
        this.children = children;
    }

    public int getElementId() {
        return elementId;
    }

    public void setElementId(int elementId) {
        this.elementId = elementId;
    }

    public String getElementType() {
        return elementType;
    }

    public void setElementType(String elementType) {
        // Stores "" in place of null so the isType* checks never compare against null from this
        // path.
        this.elementType = StringUtils.nullToEmpty(elementType);
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = StringUtils.nullToEmpty(title);
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = StringUtils.nullToEmpty(subtitle);
    }

    public String getExtend() {
        return extend;
    }

    public void setExtend(String extend) {
        this.extend = StringUtils.nullToEmpty(extend);
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = StringUtils.nullToEmpty(pic);
    }

    public int getPicWidth() {
        return picWidth;
    }

    public void setPicWidth(int picWidth) {
        this.picWidth = picWidth;
    }

    public int getPicHeight() {
        return picHeight;
    }

    public void setPicHeight(int picHeight) {
        this.picHeight = picHeight;
    }

    public void setShowType(int showType) {
        this.showType = showType;
    }

    public int getIsAd() {
        return isAd;
    }

    public void setIsAd(int isAd) {
        this.isAd = isAd;
        // isAd() reads the field assigned just above, so the assignment must come first.
        // setIsAd(1) sets localIgnoreShowed to true; a later setIsAd(0) leaves it true, because
        // only the ad case touches it.
        if (isAd()) {
            setPingbackIgnoreShowed(true);
        }
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public long getCpcAdId() {
        return cpcAdId;
    }

    public void setCpcAdId(long cpcAdId) {
        this.cpcAdId = cpcAdId;
    }

    public OperAttach getAttach() {
        return attach;
    }

    public void setAttach(OperAttach attach) {
        this.attach = attach;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = StringUtils.nullToEmpty(tag);
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getPic2() {
        return pic2;
    }

    public void setPic2(String pic2) {
        this.pic2 = StringUtils.nullToEmpty(pic2);
    }

    public String getPic3() {
        return pic3;
    }

    public void setPic3(String pic3) {
        // Unlike pic and pic2, a null argument is kept as null, so getPic3 can return null.
        this.pic3 = pic3;
    }

    public String getDataRefreshTime() {
        return dataRefreshTime;
    }

    public void setDataRefreshTime(String dataRefreshTime) {
        this.dataRefreshTime = StringUtils.nullToEmpty(dataRefreshTime);
    }

    public String getColorNum() {
        return colorNum;
    }

    public void setColorNum(String colorNum) {
        this.colorNum = colorNum;
    }

    public Coupon getCouponInfo() {
        return couponInfo;
    }

    public void setCouponInfo(Coupon couponInfo) {
        this.couponInfo = couponInfo;
    }

    public List<Coupon> getCouponList() {
        return couponList;
    }

    public void setCouponList(List<Coupon> couponList) {
        this.couponList = couponList;
    }

    public TopicDetail getTopicInfo() {
        return topicInfo;
    }

    public void setTopicInfo(TopicDetail topicInfo) {
        this.topicInfo = topicInfo;
    }

    public List<Topic> getTopicList() {
        return topicList;
    }

    public void setTopicList(List<Topic> topicList) {
        this.topicList = topicList;
    }

    public String getBid() {
        return bid;
    }

    public void setBid(String bid) {
        this.bid = bid;
    }

    public AdInfo getCpcAdInfo() {
        return cpcAdInfo;
    }

    public void setCpcAdInfo(AdInfo cpcAdInfo) {
        this.cpcAdInfo = cpcAdInfo;
    }

    public boolean isLocalMerge() {
        return localMerge;
    }

    public void setLocalMerge(boolean localMerge) {
        this.localMerge = localMerge;
    }

    public boolean isLocalShowed() {
        return localShowed;
    }

    public void setLocalShowed(boolean localShowed) {
        this.localShowed = localShowed;
    }

    public boolean isLocalNewUser() {
        return localNewUser;
    }

    public void setLocalNewUser(boolean localNewUser) {
        this.localNewUser = localNewUser;
        // Only nested objects present at this moment get the flag. A couponInfo or topicInfo set
        // afterwards keeps its own value until this setter runs again.
        if (couponInfo != null) {
            couponInfo.setLocalNewUser(localNewUser);
        }
        if (topicInfo != null) {
            topicInfo.setLocalNewUser(localNewUser);
        }
        CouponListUtils.markNewUser(couponList, localNewUser);
        TopicListHelper.markLocalNewUser(topicList, localNewUser);
    }

    public int getLocalModelPos() {
        return localModelPos;
    }

    public void setLocalModelPos(int localModelPos) {
        this.localModelPos = localModelPos;
    }

    public String getLocalApiTraceId() {
        return localApiTraceId;
    }

    public void setLocalApiTraceId(String localApiTraceId) {
        // The argument is normalized first so this object and every nested object get the same
        // non-null string, for example null becomes "" everywhere.
        localApiTraceId = StringUtils.nullToEmpty(localApiTraceId);
        this.localApiTraceId = localApiTraceId;
        // Copies the trace id to the single coupon, topic and ad objects, then to both lists. As
        // with setLocalNewUser, items attached later are not updated.
        if (couponInfo != null) {
            couponInfo.setLocalApiTraceId(localApiTraceId);
        }
        if (topicInfo != null) {
            topicInfo.setLocalApiTraceId(localApiTraceId);
        }
        if (cpcAdInfo != null) {
            cpcAdInfo.setLocalApiTraceId(localApiTraceId);
        }
        CouponListUtils.applyApiTraceId(couponList, localApiTraceId);
        TopicListHelper.assignApiTraceId(topicList, localApiTraceId);
    }

    public int getTipType() {
        return tipType;
    }

    public void setTipType(int tipType) {
        this.tipType = tipType;
    }

    public String getTipValue() {
        return tipValue;
    }

    public void setTipValue(String tipValue) {
        this.tipValue = tipValue;
    }

    public String getStid() {
        return stid;
    }

    public void setStid(String stid) {
        this.stid = stid;
    }

    @Override
    public String getImagePagePicUrl() {
        return pic;
    }

    /**
     * Returns the fixed content type 3 for every instance, whatever its elementType.
     */
    public int getPingbackContentType() {
        return 3;
    }

    public long getPingbackId() {
        return getElementId();
    }

    public boolean isPingbackIgnoreShowed() {
        return localIgnoreShowed;
    }

    public void setPingbackIgnoreShowed(boolean ignored) {
        localIgnoreShowed = ignored;
    }

    /**
     * Same flag as isLocalShowed; these pingback accessors are alternative names over the local
     * fields.
     */
    public boolean isPingbackShowed() {
        return localShowed;
    }

    public void setPingbackShowed(boolean showed) {
        localShowed = showed;
    }

    /**
     * Goes through setLocalApiTraceId, so a pingback trace id also reaches the nested coupon,
     * topic and ad objects.
     */
    public void setPingbackTraceId(String id) {
        setLocalApiTraceId(id);
    }

    public String getPingbackTraceId() {
        return getLocalApiTraceId();
    }

    /**
     * Always the empty string for this type.
     */
    public String getPingbackAliTraceInfo() {
        return "";
    }

    /**
     * equalsIgnoreCase, so "IMG" and "img" both match here.
     */
    public boolean isTypeImg() {
        return TYPE_IMG.equalsIgnoreCase(elementType);
    }

    public boolean isTypeWebView() {
        return TYPE_WEBVIEW.equalsIgnoreCase(elementType);
    }

    public boolean isTypeCouponSingle() {
        return TYPE_COUPON_SINGLE.equals(elementType);
    }

    public boolean isTypeCouponIds() {
        return TYPE_COUPON_IDS.equals(elementType);
    }

    public boolean isTypeTopicSingle() {
        return TYPE_TOPIC_SINGLE.equals(elementType);
    }

    public boolean isTypeTopicIds() {
        return TYPE_TOPIC_IDS.equals(elementType);
    }

    /**
     * True only when the type is ad_index and ad data is present; an ad_index slot without ad_info
     * counts as no CPC ad.
     */
    public boolean isCpcAd() {
        return TYPE_AD_INDEX.equals(elementType) && cpcAdInfo != null;
    }

    /**
     * Ad type 2 is the coupon form. With type 1 this is false and isCpcImgAd is true; any other ad
     * type makes both false while isCpcAd stays true.
     */
    public boolean isCpcCouponAd() {
        return TYPE_AD_INDEX.equals(elementType) && cpcAdInfo != null && cpcAdInfo.getAdType() == 2;
    }

    public boolean isCpcImgAd() {
        return TYPE_AD_INDEX.equals(elementType) && cpcAdInfo != null && cpcAdInfo.getAdType() == 1;
    }

    public boolean isTypeRank3Pic() {
        return TYPE_RANK_3PIC.equals(elementType);
    }

    public boolean isTypeTopic3Pic() {
        return TYPE_TOPIC_3PIC.equals(elementType);
    }

    public boolean isTypeBanner() {
        return TYPE_BANNER.equals(elementType);
    }

    /**
     * Returns null when there is no topicInfo, so callers need to handle null as well as an empty
     * list.
     */
    public List<Coupon> getTopicInfoCouponList() {
        return topicInfo == null ? null : topicInfo.getCoupon_list();
    }

    /**
     * Compares against 2. The default SHOW_TYPE_ALWAYS (1) makes both this and isShowOneDay false.
     */
    public boolean isShowOneTime() {
        return showType == SHOW_TYPE_ONE_TIME;
    }

    /**
     * Compares against 3; a server value outside 1 to 3 satisfies neither show-once check.
     */
    public boolean isShowOneDay() {
        return showType == SHOW_TYPE_ONE_DAY;
    }

    /**
     * Uses setIsAd rather than assigning the field, so the pingback ignore-showed flag is set at
     * the same time.
     */
    public void setAdFlag() {
        setIsAd(1);
    }

    public boolean isAd() {
        return isAd == 1;
    }

    public String getAttachShape() {
        return attach == null ? "" : attach.getShape();
    }

    /**
     * Counts only a positive channel id as valid; 0 or a negative id gives false even when attach
     * exists.
     */
    public boolean isAttachChannelIdValid() {
        return attach != null && attach.getChannelId() > 0;
    }

    public int getAttachChannelId() {
        return attach == null ? 0 : attach.getChannelId();
    }

    /**
     * Parses the attach time string to a long and falls back to 0 when attach is null or parsing
     * fails, so "1700" gives 1700L and "abc" gives 0L.
     */
    public long getAttachRealDayTime() {
        return attach == null ? 0L : SafeParser.parseLongOrDefault(attach.getRealDayTime(), 0L);
    }

    public String getAttachRepeatTimes() {
        return attach == null ? "" : attach.getRepeatTimes();
    }

    /**
     * Reads the same attach flag as isNeedTbSid, so the two always return the same result.
     */
    public boolean isNeedTaobaoSid() {
        return attach != null && attach.isNeedSid();
    }

    public boolean isNeedTaobaoAuth() {
        return attach != null && attach.isNeedTaobaoAuth();
    }

    public boolean isNeedJDLogin() {
        return attach != null && attach.isHitNeedJdLogin();
    }

    public String getAttachSubUrl() {
        return attach == null ? "" : attach.getSubUrl();
    }

    public boolean isNeedSqkbAuth() {
        return attach != null && attach.isNeedSqkbAuth();
    }

    public boolean isNeedWxAuth() {
        return attach != null && attach.isNeedWxAuth();
    }

    public boolean isNeedSqkbTempAuth() {
        return attach != null && attach.isNeedTempAuth();
    }

    /**
     * Same check as isNeedTaobaoSid.
     */
    public boolean isNeedTbSid() {
        return attach != null && attach.isNeedSid();
    }

    //  推荐查询词投放策略
    public String getQueryrecStra() {
        return queryrecStra;
    }

    public void setQueryrecStra(String queryrecStra) {
        this.queryrecStra = queryrecStra;
    }

    public boolean isTreatAsBackground() {
        return treatAsBackground;
    }

    public void setTreatAsBackground(boolean treatAsBackground) {
        this.treatAsBackground = treatAsBackground;
    }

    public int getTotalMonth() {
        return totalMonth;
    }

    public void setTotalMonth(int totalMonth) {
        this.totalMonth = totalMonth;
    }

    public List<SearchWord> getWordList() {
        return wordList;
    }

    public void setWordList(List<SearchWord> wordList) {
        this.wordList = wordList;
    }

    public String getSearchStra() {
        return searchStra;
    }

    public void setSearchStra(String searchStra) {
        this.searchStra = searchStra;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public boolean isOnLine_star() {
        return onlineStar;
    }

    public void setOnlineStar(boolean onlineStar) {
        this.onlineStar = onlineStar;
    }

    // 广告--返回商品的url
    public String getJumpUrl() {
        // "" when no ad data is attached.
        return cpcAdInfo != null ? cpcAdInfo.getJumpUrl() : "";
    }

    /**
     * 上报商详的时候,需要填写从哪个运营位进入的详情
     */
    public String getFrom_spid() {
        return from_spid;
    }

    /**
     * Returns this so from_spid and spid can be set in one chained call.
     */
    public Oper setFrom_spid(String from_spid) {
        this.from_spid = from_spid;
        return this;
    }

    public String getSpid() {
        return spid;
    }

    public Oper setSpid(String spid) {
        this.spid = spid;
        return this;
    }

    public boolean isSingleSeckill() {
        return TYPE_SINGLE_SECKILL.equals(elementType);
    }

    public boolean isSingleReduce() {
        return TYPE_SINGLE_REDUCE.equals(elementType);
    }

    public boolean isActualHot() {
        return TYPE_ACTUAL_HOT.equals(elementType);
    }

    public int getLocal_operPlatform() {
        return local_operPlatform;
    }

    public void setLocal_operPlatform(int local_operPlatform) {
        this.local_operPlatform = local_operPlatform;
    }

    public View getLocalConvertView() {
        return localConvertView;
    }

    public void setLocalConvertView(View localConvertView) {
        this.localConvertView = localConvertView;
    }

    /**
     * Copies the instance by writing it to an in-memory byte stream and reading it back, so nested
     * objects are copied as well. The transient localConvertView comes back as null in the copy.
     */
    public Oper deepClone() {
        Oper cloneB = null;
        ByteArrayOutputStream bo = null;
        ObjectOutputStream oo = null;
        ByteArrayInputStream bi = null;
        ObjectInputStream oi = null;
        try {
            //序列化
            bo = new ByteArrayOutputStream();
            oo = new ObjectOutputStream(bo);
            // Serializes the whole object graph. Any non-null field whose runtime type is not
            // Serializable raises an exception here, and the method then returns this.
            oo.writeObject(this);
            //反序列化
            bi = new ByteArrayInputStream(bo.toByteArray());
            oi = new ObjectInputStream(bi);
            //返回生成的新对象
            cloneB = (Oper) oi.readObject();
        } catch (Exception e) {
            // 克隆失败时返回自身
        } finally {
            // Each stream is closed through StreamUtils, so the copy read before this point is
            // kept.
            StreamUtils.closeOutputStream(bo);
            StreamUtils.closeOutputStream(oo);
            StreamUtils.closeInputStream(oi);
            StreamUtils.closeInputStream(bi);
        }

        // When serialization or reading fails, cloneB stays null and the method returns this. The
        // caller then holds the same instance, and changes to the "copy" affect the original.
        return cloneB == null ? this : cloneB;
    }

    public boolean isEmpty() {
        // Empty means extend, pic and subtitle are all null or "". A slot with only a title, or
        // only list data, still counts as empty.
        return TextUtils.isEmpty(extend) && TextUtils.isEmpty(pic) && TextUtils.isEmpty(subtitle);
    }


}
