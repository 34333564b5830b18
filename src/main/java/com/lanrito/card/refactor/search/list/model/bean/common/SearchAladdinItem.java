/*
 * Models one Aladdin block in search results: a brand, a benefit, an activity or an official
 * flagship store, as aladdinType selects. Fastjson maps each annotated field from its JSON key.
 * The nested SubInfo carries the shop's platform, average score, corner label, rank and subtitle,
 * while couponList holds the coupons listed under a brand or activity. loadAladdinAction holds
 * LOAD_ALADDIN_ACTION_DEFAULT or LOAD_ALADDIN_ACTION_BAICHUAN to pick how the item is loaded in
 * real time. The client sets localModelPos through a chaining setter. Both the item and SubInfo
 * implement Serializable, so Java serialization needs every nested field type, including
 * SearchCoupon, to be serializable as well.
 */
package com.lanrito.card.refactor.search.list.model.bean.common;

import com.alibaba.fastjson.annotation.JSONField;
import com.ex.sdk.android.utils.proguard.IKeepSource;
import com.meituan.robust.ChangeQuickRedirect;
import com.lanrito.card.refactor.search.core.SearchCoupon;

import java.io.Serializable;
import java.util.List;

/**
 * 搜索-阿拉丁-品牌/权益
 *
 */
public class SearchAladdinItem implements IKeepSource, Serializable {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * These values are compared against aladdinType; a missing aladdin_type key leaves the field
     * at 0, which matches none of these four.
     */
    public static final int ALADDIN_TYPE_BRAND = 1; //品牌
    public static final int ALADDIN_TYPE_RIGHT = 2; //权益
    public static final int ALADDIN_TYPE_ACTIVITY = 3; //活动
    public static final int ALADDIN_TYPE_FLAGSHIP_SHOP = 4; //品牌/官方旗舰店

    /**
     * Values for loadAladdinAction; 0 is also what the field holds when load_aladdin is absent, so
     * a missing key falls back to the default action.
     */
    public static final int LOAD_ALADDIN_ACTION_DEFAULT = 0; //默认
    public static final int LOAD_ALADDIN_ACTION_BAICHUAN = 1; //百川回调


    /**
     * Fixed stream id for Java serialization; changing it makes instances serialized earlier fail
     * to deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = 6678967354468680048L;

    /**
     * 阿拉丁内容id
     */
    @JSONField(name = "id")
    private int id;

    /**
     * 阿拉丁内容类型：1品牌，2权益，3活动，4官方旗舰店
     */
    @JSONField(name = "aladdin_type")
    private int aladdinType;

    /**
     * 品牌或官方旗舰店图片地址
     */
    @JSONField(name = "pic")
    private String pic;

    /**
     * 品牌或官方旗舰店名称
     */
    @JSONField(name = "title")
    private String title;

    /**
     * 品牌或官方旗舰店副标题信息
     */
    @JSONField(name = "sub_info")
    private SubInfo subInfo;

    /**
     * 品牌或官方旗舰店跳转链接
     */
    @JSONField(name = "url")
    private String url;

    /**
     * 品牌/官方旗舰店/权益 实时回调接口加载类型
     */
    @JSONField(name = "load_aladdin")
    private int loadAladdinAction;

    /**
     * 品牌/活动 下券列表
     */
    @JSONField(name = "coupon_list")
    private List<SearchCoupon> couponList;

    /**
     * 本地属性，位置
     */
    private int localModelPos;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getAladdinType() {
        return aladdinType;
    }

    public void setAladdinType(int aladdinType) {
        this.aladdinType = aladdinType;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public SubInfo getSubInfo() {
        return subInfo;
    }

    public void setSubInfo(SubInfo subInfo) {
        this.subInfo = subInfo;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getLoadAladdinAction() {
        return loadAladdinAction;
    }

    public void setLoadAladdinAction(int loadAladdinAction) {
        this.loadAladdinAction = loadAladdinAction;
    }

    public List<SearchCoupon> getCouponList() {
        return couponList;
    }

    public void setCouponList(List<SearchCoupon> couponList) {
        this.couponList = couponList;
    }

    public int getLocalModelPos() {
        return localModelPos;
    }

    /**
     * Returns this so the position can be assigned inside the same expression that builds or maps
     * an item.
     */
    public SearchAladdinItem setLocalModelPos(int localModelPos) {
        this.localModelPos = localModelPos;
        return this;
    }

    /**
     * 品牌或官方旗舰店副标题信息包括：平台id、平均得分、角标名称、排名、副标题描述
     */
    public static class SubInfo implements IKeepSource, Serializable {

        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * platform_id and shop_rank default to 0 when their keys are absent; the average score is
         * kept as a String, so its text stays exactly as the server formats it.
         */
        @JSONField(name = "platform_id")
        private int platformId;

        @JSONField(name = "shop_avg_score")
        private String shopAvgScore;

        @JSONField(name = "corner_name")
        private String cornerName;

        @JSONField(name = "shop_rank")
        private int shopRank;

        @JSONField(name = "sub_title")
        private String subTitle;

        public String getSubTitle() {
            return subTitle;
        }

        public void setSubTitle(String subTitle) {
            this.subTitle = subTitle;
        }

        public int getPlatformId() {
            return platformId;
        }

        public void setPlatformId(int platformId) {
            this.platformId = platformId;
        }

        public String getShopAvgScore() {
            return shopAvgScore;
        }

        public void setShopAvgScore(String shopAvgScore) {
            this.shopAvgScore = shopAvgScore;
        }

        public String getCornerName() {
            return cornerName;
        }

        public void setCornerName(String cornerName) {
            this.cornerName = cornerName;
        }

        public int getShopRank() {
            return shopRank;
        }

        public void setShopRank(int shopRank) {
            this.shopRank = shopRank;
        }
    }

}
