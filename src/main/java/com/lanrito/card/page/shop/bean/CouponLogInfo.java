/*
 * Holds the extra parameters that a product or coupon tracking event carries on top of the common
 * ones kept by BaseLogInfo, and provides a fluent Builder to fill them. Callers chain setters on
 * CouponLogInfo.Builder, mixing common setters with coupon-specific ones, and then call build().
 * build() creates a new CouponLogInfo and copies every common value through the base builder's
 * getters into the base class's setters. It then copies the builder's own int and String fields
 * one by one, so later changes to the builder do not reach an object already built. A few values,
 * is_compare and is_trend_line, have no builder setter and can only be set on the built object.
 */
package com.lanrito.card.page.shop.bean;

import com.ex.sdk.android.utils.proguard.IKeepSource;

import java.util.HashMap;

/**
 * 功能描述: 商品打点需要携带的参数，在父类参数基础上的一些扩展
 */
public class CouponLogInfo extends BaseLogInfo implements IKeepSource {
    /**
     * Codes stored in buy_type that describe how a purchase was started. A buy_type that is never
     * set through either setter is 0, not BUY_TYPE_DEFAULT, because neither a new CouponLogInfo
     * nor a new Builder starts from -1.
     */
    public static final int BUY_TYPE_DEFAULT = -1;
    public static final int BUY_TYPE_CARD = 1;
    public static final int BUY_TYPE_ORIGINAL = 2;
    public static final int BUY_TYPE_ZK = 3;
    public static final int BUY_TYPE_SECKILL_DIALOG = 4;
    public static final int BUY_TYPE_H5 = 5;
    public static final int BUY_TYPE_SECKILL_ALL_BUY = 5;
    public static final int BUY_TYPE_SECKILL_BTM_BUY = 6;
    /**
     * Codes for red_type. The field accepts any int that is set, and nothing here checks it
     * against these constants.
     */
    public static final int RED_TYPE_COIN = 1;
    public static final int RED_TYPE_HSECKILL = 5;


    /**
     * Coupon-specific values that build() fills from the Builder. Each int starts at 0 and each
     * String at null, and those defaults reach the log whenever the matching Builder setter was
     * not called.
     */
    private int buy_type, product_type, subsidy_type, red_type, obj_pos, biz_type, rec_type, ali_activity, material_type,
            shop_ticket, search_source;
    /**
     * build() writes this field only when the Builder's own query_rec_type is nonzero.
     */
    private int query_rec_type;//0:未设置
    private int feed_id;
    /**
     * Amounts and prices such as subsidy_price, rebate_amount, red_amount and ticket_amount are
     * kept as Strings. They are passed through exactly as given, with no parsing or formatting
     * anywhere in this class.
     */
    private String trace_id, ticket_id, subsidy_price, rebate_amount, ali_trace_info;
    private String rebate_type, red_packet_number, red_amount, ticket_amount, ac_id, server_subsidy;
    private String activity_type, stat_info;
    private int activity_no, coupon_type, platform_id;
    private int platform_type;
    /**
     * is_compare and is_trend_line have no Builder counterpart and build() never writes them. They
     * stay 0 unless setIs_compare or setIs_trend_line is called on the built object.
     */
    private int is_compare = 0, is_trend_line = 0;

    public int getBuy_type() {
        return buy_type;
    }

    public void setBuy_type(int buy_type) {
        this.buy_type = buy_type;
    }

    public int getProduct_type() {
        return product_type;
    }

    public void setProduct_type(int product_type) {
        this.product_type = product_type;
    }

    public String getAli_trace_info() {
        return ali_trace_info;
    }

    public void setAli_trace_info(String ali_trace_info) {
        this.ali_trace_info = ali_trace_info;
    }

    public String getTrace_id() {
        return trace_id;
    }

    public void setTrace_id(String trace_id) {
        this.trace_id = trace_id;
    }

    public String getTicket_id() {
        return ticket_id;
    }

    public void setTicket_id(String ticket_id) {
        this.ticket_id = ticket_id;
    }

    private int activity_coupon_type;

    public int getActivity_coupon_type() {
        return activity_coupon_type;
    }

    public void setActivity_coupon_type(int activity_coupon_type) {
        this.activity_coupon_type = activity_coupon_type;
    }

    public int getActivity_no() {
        return activity_no;
    }

    public void setActivity_no(int activity_no) {
        this.activity_no = activity_no;
    }

    public int getSubsidy_type() {
        return subsidy_type;
    }

    public void setSubsidy_type(int subsidy_type) {
        this.subsidy_type = subsidy_type;
    }

    public String getSubsidy_price() {
        return subsidy_price;
    }

    public void setSubsidy_price(String subsidy_price) {
        this.subsidy_price = subsidy_price;
    }

    public String getRebate_amount() {
        return rebate_amount;
    }

    public void setRebate_amount(String rebate_amount) {
        this.rebate_amount = rebate_amount;
    }

    public String getRebate_type() {
        return rebate_type;
    }

    public void setRebate_type(String rebate_type) {
        this.rebate_type = rebate_type;
    }

    public String getRed_packet_number() {
        return red_packet_number;
    }

    public void setRed_packet_number(String red_packet_number) {
        this.red_packet_number = red_packet_number;
    }

    public int getRed_type() {
        return red_type;
    }

    public void setRed_type(int red_type) {
        this.red_type = red_type;
    }

    public String getRed_amount() {
        return red_amount;
    }

    public void setRed_amount(String red_amount) {
        this.red_amount = red_amount;
    }

    public int getObj_pos() {
        return obj_pos;
    }

    public void setObj_pos(int obj_pos) {
        this.obj_pos = obj_pos;
    }

    public int getBiz_type() {
        return biz_type;
    }

    public void setBiz_type(int biz_type) {
        this.biz_type = biz_type;
    }

    public int getRec_type() {
        return rec_type;
    }

    public void setRec_type(int rec_type) {
        this.rec_type = rec_type;
    }

    public int getSearch_source() {
        return search_source;
    }

    public void setSearch_source(int search_source) {
        this.search_source = search_source;
    }

    public int getShop_ticket() {
        return shop_ticket;
    }

    public void setShop_ticket(int shop_ticket) {
        this.shop_ticket = shop_ticket;
    }

    public int getAli_activity() {
        return ali_activity;
    }

    public void setAli_activity(int ali_activity) {
        this.ali_activity = ali_activity;
    }

    public String getTicket_amount() {
        return ticket_amount;
    }

    public void setTicket_amount(String ticket_amount) {
        this.ticket_amount = ticket_amount;
    }

    public int getMaterial_type() {
        return material_type;
    }

    public void setMaterial_type(int material_type) {
        this.material_type = material_type;
    }

    public String getAc_id() {
        return ac_id;
    }

    public void setAc_id(String ac_id) {
        this.ac_id = ac_id;
    }

    public String getServer_subsidy() {
        return server_subsidy;
    }

    public void setServer_subsidy(String server_subsidy) {
        this.server_subsidy = server_subsidy;
    }

    public int getQuery_rec_type() {
        return query_rec_type;
    }

    public void setQuery_rec_type(int query_rec_type) {
        this.query_rec_type = query_rec_type;
    }

    public int getPlatform_type() {
        return platform_type;
    }

    public void setPlatform_type(int platform_type) {
        this.platform_type = platform_type;
    }

    /**
     * Event the log was built for; null unless the builder was given one.
     */
    private String event_name;
    /**
     * Filled by build() from the Builder's setFromPlatform value, and 0 when that setter was never
     * called.
     */
    private int from_platform;

    public String getEvent_name() {
        return event_name;
    }

    public void setEvent_name(String event_name) {
        this.event_name = event_name;
    }

    public int getFrom_platform() {
        return from_platform;
    }

    public void setFrom_platform(int from_platform) {
        this.from_platform = from_platform;
    }

    public String getStat_info() {
        return stat_info;
    }

    public void setStat_info(String stat_info) {
        this.stat_info = stat_info;
    }


    public void setFeed_id(int feed_id) {
        this.feed_id = feed_id;
    }

    public int getFeed_id() {
        return feed_id;
    }

    public String getActivity_type() {
        return activity_type;
    }

    /**
     * This setter and the four below it (coupon_type, platform_id, is_compare, is_trend_line)
     * return this, unlike the void setters above. They can therefore be chained on an already
     * built object, e.g. info.setIs_compare(1).setIs_trend_line(1).
     */
    public CouponLogInfo setActivity_type(String activity_type) {
        this.activity_type = activity_type;
        return this;
    }

    public int getCoupon_type() {
        return coupon_type;
    }

    public CouponLogInfo setCoupon_type(int coupon_type) {
        this.coupon_type = coupon_type;
        return this;
    }

    public int getPlatform_id() {
        return platform_id;
    }

    public CouponLogInfo setPlatform_id(int platform_id) {
        this.platform_id = platform_id;
        return this;
    }


    public int getIs_compare() {
        return is_compare;
    }

    public CouponLogInfo setIs_compare(int is_compare) {
        this.is_compare = is_compare;
        return this;
    }

    public int getIs_trend_line() {
        return is_trend_line;
    }

    public CouponLogInfo setIs_trend_line(int is_trend_line) {
        this.is_trend_line = is_trend_line;
        return this;
    }

    /**
     * Collects values before a CouponLogInfo exists. Common fields live in BaseLogInfo.Builder and
     * are read back through its getters, while each coupon-specific field has its own copy here. A
     * builder is not tied to one result: every build() call makes a fresh object from the current
     * values.
     */
    public static class Builder extends BaseLogInfo.Builder {

        /**
         * Mirror the outer class's fields and start at 0 or null. Only values set before build()
         * is called reach the result.
         */
        private int buy_type, obj_pos, biz_type, rec_type, ali_activity, material_type, shop_ticket,
                search_source, subsidy_type, red_type, product_type;
        private int feed_id;
        /**
         * If left at 0, this value makes build() skip setQuery_rec_type entirely.
         */
        private int query_rec_type;//0:未设置
        private String trace_id, ticket_id, ali_trace_info;
        private String subsidy_price, rebate_amount, red_amount;
        private String rebate_type, red_packet_number, ticket_amount, ac_id, server_subsidy;
        private String activity_type, stat_info;
        private int activity_coupon_type, activity_no, coupon_type, platform_id;
        private int platform_type;
        private String event_name;
        private int from_platform;

        /**
         * This getter, like the getters near the end of the Builder, returns the builder's field
         * unchanged. build() reads some values through these getters and others directly from the
         * fields, and both give the same result.
         */
        public String getStatInfo() {
            return stat_info;
        }

        /**
         * Coupon setters return this so calls can be chained. For example, new
         * CouponLogInfo.Builder().setBuyType(CouponLogInfo.BUY_TYPE_CARD).setObjPos(3).build()
         * yields an object with buy_type 1 and obj_pos 3.
         */
        public Builder setStatInfo(String statInfo) {
            stat_info = statInfo;
            return this;
        }

        public Builder setActivityType(String activity_type) {
            this.activity_type = activity_type;
            return this;
        }

        public Builder setBuyType(int buyType) {
            this.buy_type = buyType;
            return this;
        }

        public Builder setProductType(int productType) {
            this.product_type = productType;
            return this;
        }

        public Builder setAliTraceInfo(String ali_trace_info) {
            this.ali_trace_info = ali_trace_info;
            return this;
        }

        public Builder setSubsidyType(int subsidy_type) {
            this.subsidy_type = subsidy_type;
            return this;
        }

        public Builder setRedType(int red_type) {
            this.red_type = red_type;
            return this;
        }

        public Builder setObjPos(int obj_pos) {
            this.obj_pos = obj_pos;
            return this;
        }

        public Builder setBizType(int biz_type) {
            this.biz_type = biz_type;
            return this;
        }

        public Builder setRecType(int rec_type) {
            this.rec_type = rec_type;
            return this;
        }

        public Builder setQueryRecType(int query_rec_type) {
            this.query_rec_type = query_rec_type;
            return this;
        }

        public Builder setSearchSource(int search_source) {
            this.search_source = search_source;
            return this;
        }

        public Builder setShopTicket(int shop_ticket) {
            this.shop_ticket = shop_ticket;
            return this;
        }

        public Builder setAliActivity(int ali_activity) {
            this.ali_activity = ali_activity;
            return this;
        }

        public Builder setPlatformType(int platform_type) {
            this.platform_type = platform_type;
            return this;
        }


        /**
         * Returns void, unlike the other coupon setters, and setFeedId below does the same.
         * Neither can sit in the middle of a chain, so call each as its own statement on the
         * builder variable before build().
         */
        public void setMaterialType(int material_type) {
            this.material_type = material_type;
        }

        public void setFeedId(int feed_id) {
            this.feed_id = feed_id;
        }

        public Builder setCouponType(int coupon_type) {
            this.coupon_type = coupon_type;
            return this;
        }

        public Builder setPlatformId(int platformId) {
            this.platform_id = platformId;
            return this;
        }

        public Builder setTraceId(String trace_id) {
            this.trace_id = trace_id;
            return this;
        }


        public Builder setTicketId(String ticket_id) {
            this.ticket_id = ticket_id;
            return this;
        }


        public Builder setSubsidyPrice(String subsidy_price) {
            this.subsidy_price = subsidy_price;
            return this;
        }

        public Builder setRebateAmount(String rebate_amount) {
            this.rebate_amount = rebate_amount;
            return this;
        }

        public Builder setRebateType(String rebate_type) {
            this.rebate_type = rebate_type;
            return this;
        }

        public Builder setRedPacketNumber(String red_packet_number) {
            this.red_packet_number = red_packet_number;
            return this;
        }

        public Builder setRedAmount(String red_amount) {
            this.red_amount = red_amount;
            return this;
        }

        public Builder setTicketAmount(String ticket_amount) {
            this.ticket_amount = ticket_amount;
            return this;
        }

        public Builder setAcId(String ac_id) {
            this.ac_id = ac_id;
            return this;
        }

        public Builder setServerSubsidy(String server_subsidy) {
            this.server_subsidy = server_subsidy;
            return this;
        }


        /**
         * Each override calls the base setter and narrows the return type to this Builder. After a
         * common setter the chain still reaches the coupon-specific setters, and a final build()
         * returns a CouponLogInfo.
         */
        @Override
        public Builder setAppV(String appV) {
            super.setAppV(appV);
            return this;
        }

        @Override
        public Builder setUserId(String userId) {
            super.setUserId(userId);
            return this;
        }

        @Override
        public Builder setTaobaoUserId(String taobaoUserId) {
            super.setTaobaoUserId(taobaoUserId);
            return this;
        }

        @Override
        public Builder setChannelId(int channelId) {
            super.setChannelId(channelId);
            return this;
        }

        @Override
        public Builder setDeviceId(String deviceId) {
            super.setDeviceId(deviceId);
            return this;
        }

        @Override
        public Builder setImei(String imei) {
            super.setImei(imei);
            return this;
        }

        @Override
        public Builder setAndroidId(String androidId) {
            super.setAndroidId(androidId);
            return this;
        }

        @Override
        public Builder setImsi(String imsi) {
            super.setImsi(imsi);
            return this;
        }

        @Override
        public Builder setClientId(String clientId) {
            super.setClientId(clientId);
            return this;
        }

        @Override
        public Builder setTs(String ts) {
            super.setTs(ts);
            return this;
        }

        @Override
        public Builder setSearchWord(String searchWord) {
            super.setSearchWord(searchWord);
            return this;
        }

        @Override
        public Builder setSessionId(String sessionId) {
            super.setSessionId(sessionId);
            return this;
        }

        @Override
        public Builder setItemId(String itemId) {
            super.setItemId(itemId);
            return this;
        }

        @Override
        public Builder setAppsessionId(String appsessionId) {
            super.setAppsessionId(appsessionId);
            return this;
        }

        @Override
        public Builder setClientChannel(String clientChannel) {
            super.setClientChannel(clientChannel);
            return this;
        }

        @Override
        public Builder setAdChannel(String adChannel) {
            super.setAdChannel(adChannel);
            return this;
        }

        @Override
        public Builder setCouponId(String couponId) {
            super.setCouponId(couponId);
            return this;
        }

        @Override
        public Builder setSourceType(int sourceType) {
            super.setSourceType(sourceType);
            return this;
        }

        @Override
        public Builder setUtm(String utm) {
            super.setUtm(utm);
            return this;
        }

        @Override
        public Builder setStid(String stid) {
            super.setStid(stid);
            return this;
        }

        @Override
        public Builder setSqAdSource(String source) {
            super.setSqAdSource(source);
            return this;
        }

        @Override
        public Builder setLng(double lng) {
            super.setLng(lng);
            return this;
        }

        @Override
        public Builder setLat(double lat) {
            super.setLat(lat);
            return this;
        }

        /**
         * The map goes to the base builder as given, and build() passes whatever getAbInfo returns
         * straight to setAb_info.
         */
        @Override
        public Builder setAbInfo(HashMap<String, String> abInfo) {
            super.setAbInfo(abInfo);
            return this;
        }

        @Override
        public Builder setFilterWord(FilterWords filterWord) {
            super.setFilterWord(filterWord);
            return this;
        }

        @Override
        public Builder setSmId(String smId) {
            super.setSmId(smId);
            return this;
        }

        @Override
        public Builder setOriginSearchWord(String originSearchWord) {
            super.setOriginSearchWord(originSearchWord);
            return this;
        }

        @Override
        public Builder setSortType(int sortType) {
            super.setSortType(sortType);
            return this;
        }

        @Override
        public Builder setTabType(int tabType) {
            super.setTabType(tabType);
            return this;
        }

        @Override
        public Builder setTabDesc(String tabDesc) {
            super.setTabDesc(tabDesc);
            return this;
        }

        @Override
        public Builder setPageName(String pageName) {
            super.setPageName(pageName);
            return this;
        }

        /**
         * Getters that build() reads for obj_pos's neighbours in the copy step. They return the
         * builder's current field values with no defaults applied.
         */
        public int getObjPos() {
            return obj_pos;
        }

        public int getPlatformType() {
            return platform_type;
        }

        public String getActivityType() {
            return activity_type;
        }

        public int getFeedId() {
            return feed_id;
        }

        public int getCouponType() {
            return coupon_type;
        }

        public int getPlatformId() {
            return platform_id;
        }

        /**
         * event_name and from_platform are set only through these two setters. build() copies them
         * last, and if they were never set the result holds null and 0.
         */
        public Builder setEventName(String eventName) {
            this.event_name = eventName;
            return this;
        }

        public Builder setFromPlatform(int fromPlatform) {
            this.from_platform = fromPlatform;
            return this;
        }

        /**
         * Fills a new object in two passes: first the common fields, read through the base
         * builder's camel-case getters and written with the base class's underscore-named setters,
         * then the coupon fields from this builder. Each call returns a separate object, so one
         * builder can produce several logs. For example, building after setObjPos(1) and again
         * after setObjPos(2) gives two objects with obj_pos 1 and 2.
         */
        public CouponLogInfo build() {
            CouponLogInfo info = new CouponLogInfo();
            info.setApp_v(getAppV());
            info.setUser_id(getUserId());
            info.setTaobao_user_id(getTaobaoUserId());
            info.setChannel_id(getChannelId());
            info.setDevice_id(getDeviceId());
            info.setImei(getImei());
            info.setAndroid_id(getAndroidId());
            info.setImsi(getImsi());
            info.setClient_id(getClientId());
            info.setTs(getTs());
            info.setSearch_word(getSearchWord());
            info.setSession_id(getSessionId());
            info.setItem_id(getItemId());
            info.setAppsession_id(getAppsessionId());
            info.setClient_channel(getClientChannel());
            info.setAd_channel(getAdChannel());
            info.setCoupon_id(getCouponId());
            info.setSource_type(getSourceType());
            info.setUtm(getUtm());
            info.setStid(getStid());
            info.setSq_ad_source(getSqAdSource());
            info.setLng(getLng());
            info.setLat(getLat());
            info.setAb_info(getAbInfo());
            info.setFilter_word(getFilterWord());
            info.setSm_id(getSmId());
            info.setOrigin_search_word(getOriginSearchWord());
            info.setSort_type(getSortType());
            info.setTab_type(getTabType());
            info.setTab_desc(getTabDesc());
            info.setPage_name(getPageName());
            // from_spid and spid come from the base builder's getters and are carried over like
            // the other common values.
            info.setFrom_spid(getFromSpid());
            info.setSpid(getSpid());

            // Coupon-specific values are copied straight from this builder's fields with no checks
            // or conversion. An unset int arrives as 0 and an unset String as null.
            info.setBuy_type(buy_type);
            info.setProduct_type(product_type);
            info.setAli_trace_info(ali_trace_info);

            info.setTrace_id(trace_id);
            info.setTicket_id(ticket_id);
            info.setActivity_coupon_type(activity_coupon_type);
            info.setActivity_no(activity_no);
            info.setSubsidy_type(subsidy_type);
            info.setSubsidy_price(subsidy_price);
            info.setRebate_amount(rebate_amount);
            info.setRebate_type(rebate_type);
            info.setRed_packet_number(red_packet_number);
            info.setRed_type(red_type);
            info.setRed_amount(red_amount);
            info.setObj_pos(obj_pos);
            info.setBiz_type(biz_type);
            info.setRec_type(rec_type);
            info.setSearch_source(search_source);
            info.setMaterial_type(material_type);
            info.setAli_activity(ali_activity);
            info.setShop_ticket(shop_ticket);
            info.setTicket_amount(ticket_amount);

            // origin_search_word, sort_type, tab_desc and tab_type are written a second time here
            // from the same getters, so they end with the same values as in the first pass.
            info.setOrigin_search_word(getOriginSearchWord());
            info.setSort_type(getSortType());
            info.setTab_desc(getTabDesc());
            info.setTab_type(getTabType());
            info.setAc_id(ac_id);
            info.setServer_subsidy(server_subsidy);
            // 0 表示未设置，此时保留默认值
            if (query_rec_type != 0) {
                // For example, setQueryRecType(2) makes the built object hold 2. If
                // setQueryRecType is never called, the builder keeps 0, this call is skipped, and
                // the object keeps its own initial 0.
                info.setQuery_rec_type(query_rec_type);
            }
            // platform_type, stat_info, activity_type, coupon_type, platform_id and feed_id are
            // read through the Builder's getters, which return the same fields their setters
            // wrote.
            info.setPlatform_type(getPlatformType());

            info.setStat_info(getStatInfo());
            info.setActivity_type(getActivityType());
            info.setCoupon_type(getCouponType());
            info.setPlatform_id(getPlatformId());
            info.setFeed_id(getFeedId());
            // These last two copies write fields that nothing else in build() reads, so their
            // position among the other steps does not affect the result.
            info.setEvent_name(event_name);
            info.setFrom_platform(from_platform);
            return info;
        }
    }
}
