/*
 * Holds one topic record read from JSON through the @JSONField names, plus local-only fields that
 * callers set after parsing for reporting and display. The text setters store null as an empty
 * string. Many getters fall back to the attached couponInfo when the topic's own value is empty or
 * not positive, so a topic can show one coupon's title, picture, description, sales and stid.
 * Setting the trace id or the new-user flag also copies the value into couponInfo, so couponInfo
 * must be assigned first if it is to receive them. Methods wrapped by PatchProxy return the
 * patch's result and skip their own body whenever the patch reports it is supported.
 */
package com.lanrito.sqkb.component.core.domain.topic;

import com.alibaba.fastjson.annotation.JSONField;
import com.ex.sdk.android.utils.proguard.IKeepSource;
import com.ex.sdk.text.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.sqkb.component.core.domain.coupon.Coupon;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

/**
 * Feature : 话题对象
 */
public class Topic implements IKeepSource, Serializable {
    /**
     * 普通话题
     */
    public static final int TYPE_NORMAL_TOPIC = 0;
    /**
     * isNewStyleTopic returns true for this type and for TYPE_TICKET_TOPIC, TYPE_BRAND_TOPIC and
     * TYPE_HOT_TOPIC, but not for TYPE_NORMAL_TOPIC (0).
     */
    public static final int TYPE_NEW_NORMAL_TOPIC = 1;
    public static final int TYPE_TICKET_TOPIC = 2;
    /**
     * 品牌话题
     */
    public static final int TYPE_BRAND_TOPIC = 3;
    /**
     * 热搜话题
     */
    public static final int TYPE_HOT_TOPIC = 4;
    /**
     * 榜单话题
     */
    public static final int TYPE_RANK_TOPIC = 5;
    /**
     * 店铺话题
     */
    public static final int TYPE_SHOP_TOPIC = 6;

    /**
     * 是否单品话题
     */
    private static final int TYPE_IS_PRODUCT_TOPIC = 1;//1:是单品话题;其他:多品话题.多品话题的基本信息在topic上

    /**
     * Static, so one value is shared by every instance; it is passed to each PatchProxy.proxy call
     * in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 话题ID
     */
    @JSONField(name = "topic_id")
    private int topicId;
    /**
     * 话题类型
     */
    @JSONField(name = "topic_type")
    private int topicType;
    /**
     * 图标
     */
    @JSONField(name = "icon")
    private String icon;
    /**
     * 标题
     */
    @JSONField(name = "title")
    private String title = "";
    /**
     * 副标题
     */
    @JSONField(name = "subtitle")
    private String subtitle = "";
    /**
     * 话题图片
     */
    @JSONField(name = "pic")
    private String pic = "";
    /**
     * 话题描述
     */
    @JSONField(name = "description")
    private String description = "";

    /**
     * 链接地址
     */
    @JSONField(name = "url")
    private String url = "";

    /**
     * 跳转APP的路由
     */
    @JSONField(name = "jump_url")
    private String jumpUrl;

    /**
     * 是否必抢
     */
    @JSONField(name = "is_must_grab")
    private boolean isMustGrab;

    /**
     * Read through getStid, which uses couponInfo's stid when this one is empty; setStid stores
     * null as "".
     */
    @JSONField(name = "stid")
    private String stid = "";


    /**
     * 月销量
     */
    @JSONField(name = "month_sales")
    private int monthSales;

    /**
     * item数目
     */
    @JSONField(name = "item_count")
    private int itemCount;

    /**
     * 是否单品话题
     */
    @JSONField(name = "is_product_topic")
    private int isProductTopic;//1:是单品话题;其他:多品话题.多品话题的基本信息在topic上

    /**
     * 优惠券信息
     */
    @JSONField(name = "coupon_info")
    private Coupon couponInfo;

    /**
     * 优惠券列表
     */
    @JSONField(name = "coupon_list")
    private List<Coupon> couponList;

    /**
     * 榜单话题相关的店铺列表
     */
    @JSONField(name = "shop_list")
    private List<TopicShop> shopList;
    /**
     * 榜单话题更多
     */
    private TopicMore more;

    @JSONField(name = "pos")
    private int pos;

    @JSONField(name = "total")
    private int total;

    /**
     * 用于话题的详情的执行通道,如上报.
     */
    @JSONField(name = "pass_through")
    private HashMap<String, Object> passThrough;

    /**
     * 本地字段，是否运营数据，用于详情上报或点击
     */
    private boolean localOper;

    /**
     * Api TraceId
     */
    private String localApiTraceId = "";

    /**
     * 本地字段，是否新用户机会
     */
    private boolean localNewUser;

    /**
     * 本地字段，容器的类型标识
     */
    private int localContainerType;

    /**
     * 本地字段，容器内部的模块位置
     */
    private int localModulePos;

    /**
     * 本地字段，是否广告
     */
    private boolean localIsAd;

    /**
     * 本地字段，容器ID
     */
    private int localContainerId;

    /**
     * 数据来源
     */
    @JSONField(name = "from_id")
    private int fromId;

    /**
     * Stored exactly as given, null included; the setters for this field and spid return this.
     */
    private String from_spid;
    private String spid;


    public int getTopicId() {
        return topicId;
    }

    public void setTopicId(int topicId) {
        this.topicId = topicId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        if (PatchProxy.proxy(new Object[]{title}, this, changeQuickRedirect, false, 23283, new Class[]{String.class},
                void.class).isSupported) {
            return;
        }
        // A null title is stored as "", and an empty title makes getTopicTitle fall back to the
        // coupon title.
        this.title = StringUtils.nullToEmpty(title);
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        if (PatchProxy.proxy(new Object[]{subtitle}, this, changeQuickRedirect, false, 23284, new Class[]{String.class},
                void.class).isSupported) {
            return;
        }
        this.subtitle = StringUtils.nullToEmpty(subtitle);
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        if (PatchProxy.proxy(new Object[]{pic}, this, changeQuickRedirect, false, 23285, new Class[]{String.class},
                void.class).isSupported) {
            return;
        }
        this.pic = StringUtils.nullToEmpty(pic);
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        if (PatchProxy.proxy(new Object[]{description}, this, changeQuickRedirect, false, 23286,
                new Class[]{String.class}, void.class).isSupported) {
            return;
        }
        this.description = StringUtils.nullToEmpty(description);
    }


    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        if (PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 23287, new Class[]{String.class},
                void.class).isSupported) {
            return;
        }
        this.url = StringUtils.nullToEmpty(url);
    }

    public boolean is_must_grab() {
        return isMustGrab;
    }

    public void setMustGrab(boolean mustGrab) {
        isMustGrab = mustGrab;
    }

    public int getMonthSales() {
        return monthSales;
    }

    public void setMonthSales(int monthSales) {
        this.monthSales = monthSales;
    }

    public int getItemCount() {
        return itemCount;
    }

    public void setItemCount(int itemCount) {
        this.itemCount = itemCount;
    }

    public int getIsProductTopic() {
        return isProductTopic;
    }

    public void setIsProductTopic(int isProductTopic) {
        this.isProductTopic = isProductTopic;
    }

    public String getStid() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23288, new Class[0],
                String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Lookup order is this topic's own non-empty stid, then couponInfo's stid, then "". For
        // example, stid "" with a coupon whose stid is "s1" returns "s1".
        if (!StringUtils.isEmpty(stid)) {
            return this.stid;
        }
        if (couponInfo != null) {
            return couponInfo.getStid();
        }
        return "";
    }

    public void setStid(String stid) {
        if (PatchProxy.proxy(new Object[]{stid}, this, changeQuickRedirect, false, 23289, new Class[]{String.class},
                void.class).isSupported) {
            return;
        }
        this.stid = StringUtils.nullToEmpty(stid);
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

    public int getTopicType() {
        return topicType;
    }

    public void setTopicType(int topicType) {
        this.topicType = topicType;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public int getPos() {
        return pos;
    }

    public void setPos(int pos) {
        this.pos = pos;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public HashMap<String, Object> getPassThrough() {
        return passThrough;
    }

    public void setPassThrough(HashMap<String, Object> passThrough) {
        this.passThrough = passThrough;
    }

    public boolean isLocalOper() {
        return localOper;
    }

    public void setLocalOper(boolean localOper) {
        this.localOper = localOper;
    }

    public String getLocalApiTraceId() {
        return localApiTraceId;
    }

    public void setLocalApiTraceId(String localApiTraceId) {
        if (PatchProxy.proxy(new Object[]{localApiTraceId}, this, changeQuickRedirect, false, 23290,
                new Class[]{String.class}, void.class).isSupported) {
            return;
        }
        // The stored null-to-empty value, not the raw argument, is pushed into couponInfo. A
        // couponInfo assigned later does not get it.
        this.localApiTraceId = StringUtils.nullToEmpty(localApiTraceId);
        if (couponInfo != null) {
            couponInfo.setLocalApiTraceId(this.localApiTraceId);
        }
    }

    /**
     * 是否新用户
     */
    public boolean isLocalNewUser() {
        return localNewUser;
    }

    /**
     * 是否新用户
     */

    public void setLocalNewUser(boolean localNewUser) {
        // The boolean is boxed as a Byte (1 or 0) in the proxy arguments, while the declared
        // parameter type stays boolean.class.
        if (PatchProxy.proxy(new Object[]{new Byte(localNewUser ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect,
                false, 23291, new Class[]{boolean.class}, void.class).isSupported) {
            return;
        }
        this.localNewUser = localNewUser;
        // The flag is copied into couponInfo only if one is present now; a coupon set afterwards
        // keeps its own value.
        if (couponInfo != null) {
            couponInfo.setLocalNewUser(this.localNewUser);
        }
    }

    public int getLocalContainerId() {
        return localContainerId;
    }

    public void setLocalContainerId(int localContainerId) {
        this.localContainerId = localContainerId;
    }

    public int getLocalContainerType() {
        return localContainerType;
    }

    public void setLocalContainerType(int localContainerType) {
        this.localContainerType = localContainerType;
    }

    public int getLocalModulePos() {
        return localModulePos;
    }

    public void setLocalModulePos(int localModulePos) {
        this.localModulePos = localModulePos;
    }


    public boolean isLocalIsAd() {
        return localIsAd;
    }

    public void setLocalIsAd(boolean localIsAd) {
        this.localIsAd = localIsAd;
    }

    /**
     * Local flags that are read and written only through the pingback accessors below.
     */
    private boolean localIgnoreShowed;
    private boolean localShowed;

    /**
     * The pingback id is the int topic id widened to long.
     */
    public long getPingbackId() {
        return topicId;
    }

    public boolean isPingbackIgnoreShowed() {
        return localIgnoreShowed;
    }

    public void setPingbackIgnoreShowed(boolean flag) {
        this.localIgnoreShowed = flag;
    }

    public boolean isPingbackShowed() {
        return localShowed;
    }

    public void setPingbackShowed(boolean localShowed) {
        this.localShowed = localShowed;
    }

    /**
     * Returns the fixed value 2 for every topic, including TopicDetail, which does not override
     * it.
     */
    public int getPingbackContentType() {
        return 2;
    }

    public void setPingbackTraceId(String traceId) {
        if (PatchProxy.proxy(new Object[]{traceId}, this, changeQuickRedirect, false, 23292, new Class[]{String.class},
                void.class).isSupported) {
            return;
        }
        // Calls setLocalApiTraceId dynamically, so on a TopicDetail its override also runs and the
        // id reaches coupon_list as well.
        setLocalApiTraceId(traceId);
    }

    public String getPingbackTraceId() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23293, new Class[0],
                String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Returns the same value as getLocalApiTraceId, which is "" rather than null once either
        // trace-id setter has run.
        return getLocalApiTraceId();
    }

    public String getPingbackAliTraceInfo() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23294, new Class[0],
                String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // The info comes from couponInfo only for single-product topics (isProductTopic == 1).
        // Multi-product topics, and topics without couponInfo, return "".
        if (isSingleProduct() && couponInfo != null) {
            return couponInfo.getAliTraceInfo();
        }
        return "";
    }

    /**
     * 添加title的适配
     */
    public String getTopicTitle() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23295, new Class[0],
                String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // A non-empty title always wins. With title "" and a coupon titled "A" this returns "A";
        // with no couponInfo it returns "".
        return StringUtils.isEmpty(title) ? getCouponTitle() : title;
    }

    public String getTopicThumbPic() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23296, new Class[0],
                String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Same rule for the picture: an empty pic falls back to the coupon's thumbnail, or "" when
        // there is no coupon.
        return StringUtils.isEmpty(pic) ? getCouponThumbPic() : pic;
    }

    public String getTopicDesc() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23297, new Class[0],
                String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // An empty description falls back to couponInfo's description only.
        // getTopicOrFirstCouponDesc also checks couponList.
        return StringUtils.isEmpty(description) ? getCouponDesc() : description;
    }

    public int getTopicMonthSales() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23298, new Class[0],
                int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // The fallback covers any value that is not positive, not just zero: monthSales of 0 or -1
        // gives the coupon's month sales, or 0 when there is no couponInfo.
        return monthSales > 0 ? monthSales : getCouponMonthSales();
    }

    public boolean isSingleProduct() {
        // Only the exact value 1 counts as single-product. Any other value, 0 included, means a
        // multi-product topic whose details sit on the topic itself.
        return isProductTopic == TYPE_IS_PRODUCT_TOPIC;
    }

    public boolean isNewStyleTopic() {
        // Types 1 to 4 count as new style; 0, 5 and 6 do not, and rank and shop topics have their
        // own checks below.
        return topicType == TYPE_NEW_NORMAL_TOPIC || topicType == TYPE_BRAND_TOPIC
                || topicType == TYPE_TICKET_TOPIC || topicType == TYPE_HOT_TOPIC;
    }

    /**
     * These checks compare topicType exactly, so an unknown type fails all three.
     */
    public boolean isRankTopic() {
        return topicType == TYPE_RANK_TOPIC;
    }

    public boolean isShopTopic() {
        return topicType == TYPE_SHOP_TOPIC;
    }

    public String getCouponIdStr() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23299, new Class[0],
                String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Each getCoupon* helper returns "" or 0 when couponInfo is null, which lets the getTopic*
        // fallbacks above run without their own null checks.
        return couponInfo == null ? "" : couponInfo.getCouponIdStr();
    }

    public String getCouponTitle() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23300, new Class[0],
                String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return couponInfo == null ? "" : couponInfo.getTitle();
    }

    public String getCouponThumbPic() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23301, new Class[0],
                String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return couponInfo == null ? "" : couponInfo.getThumbnailPic();
    }

    public String getCouponDesc() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23302, new Class[0],
                String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return couponInfo == null ? "" : couponInfo.getDescription();
    }

    public int getCouponMonthSales() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23303, new Class[0],
                int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return couponInfo == null ? 0 : couponInfo.getMonthSales();
    }

    public int getFromId() {
        return fromId;
    }

    public void setFromId(int fromId) {
        this.fromId = fromId;
    }

    public TopicMore getMore() {
        return more;
    }

    public void setMore(TopicMore more) {
        this.more = more;
    }

    public List<TopicShop> getShopList() {
        return shopList;
    }

    public void setShopList(List<TopicShop> shopList) {
        this.shopList = shopList;
    }


    public String getTopicOrFirstCouponDesc() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23304, new Class[0],
                String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Empty description falls back to couponInfo's description, then the first listed coupon's,
        // or "" when there is no coupon.
        if (!StringUtils.isEmpty(description)) {
            return description;
        }
        if (couponInfo != null) {
            return couponInfo.getDescription();
        }
        // Only the first element is read, and an empty or null list gives "". This is Topic's
        // couponList, not the separate coupon_list field that TopicDetail keeps.
        return couponList == null || couponList.isEmpty() ? "" : couponList.get(0).getDescription();
    }

	public String getFrom_spid() {
		return from_spid;
	}

	/**
	 * Returning this lets callers chain setFrom_spid and setSpid in one expression.
	 */
	public Topic setFrom_spid(String from_spid) {
		this.from_spid = from_spid;
		return this;
	}

	public String getSpid() {
		return spid;
	}

	public Topic setSpid(String spid) {
		this.spid = spid;
		return this;
	}
}
