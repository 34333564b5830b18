/*
 * Builds ShopLogInfo records through a builder that sits on the base Builder and routes every call
 * through PatchProxy first. When the proxy call reports isSupported, a method returns the proxy's
 * result instead of running its own body. Otherwise, each overridden setter hands its argument to
 * a matching apply method. That apply method calls the base setter of the same name through super
 * and returns this builder typed as ShopLogInfoBuilder. build then reads the base getters and
 * copies them into a new ShopLogInfo, often into a field whose name differs from the getter's.
 * Setters may be called in any order before build, and each build call reads the values held at
 * that moment.
 */
package com.lanrito.card.page.shop.bean;

import com.ex.sdk.android.utils.proguard.IKeepSource;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.HashMap;

/**
 * Declares no fields of its own beyond the nested builder; its values are filled through inherited
 * BaseLogInfo setters, which build calls on a fresh instance.
 */
public class ShopLogInfo extends BaseLogInfo implements IKeepSource {


    /**
     * Builder whose inherited setters hand back this builder, so chained calls can end in a ShopLogInfo.
     */
    public static class ShopLogInfoBuilder extends Builder {

        /**
         * Static, so one value serves every ShopLogInfoBuilder instance. Each method hands it to
         * PatchProxy.proxy and runs its own body only when the result has isSupported false.
         */
        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * Ends in the base setLat2 by way of applyLng, and build copies getLat2 into lat. Like
         * every override below, it returns a ShopLogInfoBuilder at run time even though the
         * declared type is Builder.
         */
        @Override
        public Builder setLat2(double lat2) {
            // The double is boxed because proxy takes an Object array, while Double.TYPE rather
            // than Double.class records that the parameter is the primitive double.
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Double(lat2)}, this, changeQuickRedirect, false, 16217, new Class[]{Double.TYPE}, Builder.class);
            if (proxy.isSupported) {
                // proxy.result is an Object, so it is cast to Builder, the return type given as
                // the last proxy argument.
                return (Builder) proxy.result;
            }
            // applyLng calls super.setLat2, not setLat2, so control never comes back into this
            // override.
            return applyLng(lat2);
        }

        /**
         * The int goes through applyPage to the base setChannelId, and build copies getChannelId
         * into channel_id.
         */
        @Override
        public Builder setChannelId(int channelId) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(channelId)}, this, changeQuickRedirect, false, 16235, new Class[]{Integer.TYPE}, Builder.class);
            if (proxy.isSupported) {
                return (Builder) proxy.result;
            }
            return applyPage(channelId);
        }

        /**
         * Goes through applyFilterWords to the base setFilterWord, and build copies getFilterWord
         * into filter_word.
         */
        @Override
        public Builder setFilterWord(FilterWords filterWord) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{filterWord}, this, changeQuickRedirect, false, 16214, new Class[]{FilterWords.class}, Builder.class);
            if (proxy.isSupported) {
                return (Builder) proxy.result;
            }
            return applyFilterWords(filterWord);
        }

        /**
         * Goes through applyAppV to the base setAdChannel, and build copies getAdChannel into
         * app_v, not into ad_channel.
         */
        @Override
        public Builder setAdChannel(String adChannel) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{adChannel}, this, changeQuickRedirect, false, 16238, new Class[]{String.class}, Builder.class);
            if (proxy.isSupported) {
                return (Builder) proxy.result;
            }
            return applyAppV(adChannel);
        }

        /**
         * The raw HashMap is accepted by applyExtras' HashMap<String, String> parameter as an
         * unchecked conversion; build copies getAbInfo into ab_info.
         */
        @Override
        public Builder setAbInfo(HashMap extras) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{extras}, this, changeQuickRedirect, false, 16215, new Class[]{HashMap.class}, Builder.class);
            if (proxy.isSupported) {
                return (Builder) proxy.result;
            }
            return applyExtras(extras);
        }

        /**
         * Goes through applyLat to the base setLng2, and build copies getLng2 into lng.
         */
        @Override
        public Builder setLng2(double lng2) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Double(lng2)}, this, changeQuickRedirect, false, 16216, new Class[]{Double.TYPE}, Builder.class);
            if (proxy.isSupported) {
                return (Builder) proxy.result;
            }
            return applyLat(lng2);
        }

        /**
         * Goes through applyPageSize to the base setQueryType, and build copies getQueryType into
         * source_type.
         */
        @Override
        public Builder setQueryType(int queryType) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(queryType)}, this, changeQuickRedirect, false, 16221, new Class[]{Integer.TYPE}, Builder.class);
            if (proxy.isSupported) {
                return (Builder) proxy.result;
            }
            return applyPageSize(queryType);
        }

        /**
         * Goes through applyUserId to the base setAndroidId, and build copies getAndroidId into
         * user_id.
         */
        @Override
        public Builder setAndroidId(String androidId) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{androidId}, this, changeQuickRedirect, false, 16237, new Class[]{String.class}, Builder.class);
            if (proxy.isSupported) {
                return (Builder) proxy.result;
            }
            return applyUserId(androidId);
        }

        /**
         * Goes through applyPosition to the base setSortType, and build copies getSortType into
         * sort_type.
         */
        @Override
        public Builder setSortType(int sortType) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(sortType)}, this, changeQuickRedirect, false, 16211, new Class[]{Integer.TYPE}, Builder.class);
            if (proxy.isSupported) {
                return (Builder) proxy.result;
            }
            return applyPosition(sortType);
        }

        /**
         * Goes through applyTaobaoUserId to the base setAppV, and build copies getAppV into
         * taobao_user_id.
         */
        @Override
        public Builder setAppV(String AppV) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{AppV}, this, changeQuickRedirect, false, 16236, new Class[]{String.class}, Builder.class);
            if (proxy.isSupported) {
                return (Builder) proxy.result;
            }
            return applyTaobaoUserId(AppV);
        }

        /**
         * The int goes through applyCount to the base setSourceType, and build copies
         * getSourceType into tab_type. source_type itself comes from getQueryType.
         */
        @Override
        public Builder setSourceType(int sourceType) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(sourceType)}, this, changeQuickRedirect, false, 16210, new Class[]{Integer.TYPE}, Builder.class);
            if (proxy.isSupported) {
                return (Builder) proxy.result;
            }
            return applyCount(sourceType);
        }

        /**
         * Goes through applyChannelId to the base setClientChannel, and build copies
         * getClientChannel into device_id.
         */
        @Override
        public Builder setClientChannel(String clientChannel) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{clientChannel}, this, changeQuickRedirect, false, 16234, new Class[]{String.class}, Builder.class);
            if (proxy.isSupported) {
                return (Builder) proxy.result;
            }
            return applyChannelId(clientChannel);
        }

        /**
         * Goes through applyDeviceId to the base setClientId, and build copies getClientId into
         * imei.
         */
        @Override
        public Builder setClientId(String clientId) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{clientId}, this, changeQuickRedirect, false, 16233, new Class[]{String.class}, Builder.class);
            if (proxy.isSupported) {
                return (Builder) proxy.result;
            }
            return applyDeviceId(clientId);
        }

        /**
         * Goes through applyImei to the base setCouponId, and build copies getCouponId into
         * android_id.
         */
        @Override
        public Builder setCouponId(String couponId) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{couponId}, this, changeQuickRedirect, false, 16232, new Class[]{String.class}, Builder.class);
            if (proxy.isSupported) {
                return (Builder) proxy.result;
            }
            return applyImei(couponId);
        }

        /**
         * Goes through applyAndroidId to the base setDeviceId, and build copies getDeviceId into
         * imsi.
         */
        @Override
        public Builder setDeviceId(String deviceId) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{deviceId}, this, changeQuickRedirect, false, 16231, new Class[]{String.class}, Builder.class);
            if (proxy.isSupported) {
                return (Builder) proxy.result;
            }
            return applyAndroidId(deviceId);
        }

        /**
         * Goes through applyImsi to the base setFromSpid, and build copies getFromSpid into
         * client_id. from_spid is filled from getTabDesc instead.
         */
        @Override
        public Builder setFromSpid(String fromSpid) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{fromSpid}, this, changeQuickRedirect, false, 16230, new Class[]{String.class}, Builder.class);
            if (proxy.isSupported) {
                return (Builder) proxy.result;
            }
            return applyImsi(fromSpid);
        }

        /**
         * Goes through applyClientId to the base setImei2, and build copies getImei2 into ts.
         */
        @Override
        public Builder setImei2(String imei2) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{imei2}, this, changeQuickRedirect, false, 16229, new Class[]{String.class}, Builder.class);
            if (proxy.isSupported) {
                return (Builder) proxy.result;
            }
            return applyClientId(imei2);
        }

        /**
         * Goes through applyTs to the base setImsi2, and build copies getImsi2 into search_word.
         */
        @Override
        public Builder setImsi2(String imsi2) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{imsi2}, this, changeQuickRedirect, false, 16228, new Class[]{String.class}, Builder.class);
            if (proxy.isSupported) {
                return (Builder) proxy.result;
            }
            return applyTs(imsi2);
        }

        /**
         * Goes through applySearchWord to the base setItemId, and build copies getItemId into
         * session_id.
         */
        @Override
        public Builder setItemId(String itemId) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{itemId}, this, changeQuickRedirect, false, 16227, new Class[]{String.class}, Builder.class);
            if (proxy.isSupported) {
                return (Builder) proxy.result;
            }
            return applySearchWord(itemId);
        }

        /**
         * Goes through applySessionId to the base setOriginSearchWord, and build copies
         * getOriginSearchWord into item_id.
         */
        @Override
        public Builder setOriginSearchWord(String originSearchWord) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{originSearchWord}, this, changeQuickRedirect, false, 16226, new Class[]{String.class}, Builder.class);
            if (proxy.isSupported) {
                return (Builder) proxy.result;
            }
            return applySessionId(originSearchWord);
        }

        /**
         * Goes through applyItemId to the base setPageName, and build copies getPageName into
         * appsession_id.
         */
        @Override
        public Builder setPageName(String pageName) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{pageName}, this, changeQuickRedirect, false, 16225, new Class[]{String.class}, Builder.class);
            if (proxy.isSupported) {
                return (Builder) proxy.result;
            }
            return applyItemId(pageName);
        }

        /**
         * Goes through applyAppsessionId to the base setSearchWord, and build copies getSearchWord
         * into client_channel.
         */
        @Override
        public Builder setSearchWord(String searchWord) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{searchWord}, this, changeQuickRedirect, false, 16224, new Class[]{String.class}, Builder.class);
            if (proxy.isSupported) {
                return (Builder) proxy.result;
            }
            return applyAppsessionId(searchWord);
        }

        /**
         * Goes through applyClientChannel to the base setSessionId, and build copies getSessionId
         * into ad_channel.
         */
        @Override
        public Builder setSessionId(String sessionId) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{sessionId}, this, changeQuickRedirect, false, 16223, new Class[]{String.class}, Builder.class);
            if (proxy.isSupported) {
                return (Builder) proxy.result;
            }
            return applyClientChannel(sessionId);
        }

        /**
         * Goes through applyAdChannel to the base setSmId, and build copies getSmId into
         * coupon_id.
         */
        @Override
        public Builder setSmId(String smId) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{smId}, this, changeQuickRedirect, false, 16222, new Class[]{String.class}, Builder.class);
            if (proxy.isSupported) {
                return (Builder) proxy.result;
            }
            return applyAdChannel(smId);
        }

        /**
         * Goes through applyCouponId to the base setSpid2, and build copies getSpid2 into stid.
         */
        @Override
        public Builder setSpid2(String spid2) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{spid2}, this, changeQuickRedirect, false, 16220, new Class[]{String.class}, Builder.class);
            if (proxy.isSupported) {
                return (Builder) proxy.result;
            }
            return applyCouponId(spid2);
        }

        /**
         * Goes through applySourceType to the base setSqAdSource, and build copies getSqAdSource
         * into sq_ad_source.
         */
        @Override
        public Builder setSqAdSource(String sqAdSource) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{sqAdSource}, this, changeQuickRedirect, false, 16219, new Class[]{String.class}, Builder.class);
            if (proxy.isSupported) {
                return (Builder) proxy.result;
            }
            return applySourceType(sqAdSource);
        }

        /**
         * Goes through applyStid to the base setStid2, and build copies getStid2 into page_name.
         */
        @Override
        public Builder setStid2(String stid2) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{stid2}, this, changeQuickRedirect, false, 16218, new Class[]{String.class}, Builder.class);
            if (proxy.isSupported) {
                return (Builder) proxy.result;
            }
            return applyStid(stid2);
        }

        /**
         * Goes through applyStid2 to the base setTs2, and build copies getTs2 into sm_id.
         */
        @Override
        public Builder setTs2(String ts2) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{ts2}, this, changeQuickRedirect, false, 16213, new Class[]{String.class}, Builder.class);
            if (proxy.isSupported) {
                return (Builder) proxy.result;
            }
            return applyStid2(ts2);
        }

        /**
         * Goes through applySqAdSource to the base setUserId, and build copies getUserId into
         * origin_search_word.
         */
        @Override
        public Builder setUserId(String userId) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{userId}, this, changeQuickRedirect, false, 16212, new Class[]{String.class}, Builder.class);
            if (proxy.isSupported) {
                return (Builder) proxy.result;
            }
            return applySqAdSource(userId);
        }

        /**
         * Goes through applyLngText to the base setTaobaoUserId, and build copies getTaobaoUserId
         * into tab_desc.
         */
        @Override
        public Builder setTaobaoUserId(String taobaoUserId) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{taobaoUserId}, this, changeQuickRedirect, false, 16209, new Class[]{String.class}, Builder.class);
            if (proxy.isSupported) {
                return (Builder) proxy.result;
            }
            return applyLngText(taobaoUserId);
        }

        /**
         * Goes through applyLatText to the base setUtm2, and build copies getUtm2 into utm.
         */
        @Override
        public Builder setUtm2(String utm2) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{utm2}, this, changeQuickRedirect, false, 16208, new Class[]{String.class}, Builder.class);
            if (proxy.isSupported) {
                return (Builder) proxy.result;
            }
            return applyLatText(utm2);
        }

        /**
         * Returns ShopLogInfoBuilder, so a chain of apply calls can end in build without a cast.
         * The setAdChannel override calls this method, so it must reach Builder through super. A
         * plain setAdChannel call here would dispatch back to that override and recurse until the
         * stack overflows.
         */
        public ShopLogInfoBuilder applyAppV(String appV) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{appV}, this, changeQuickRedirect, false, 16176, new Class[]{String.class}, ShopLogInfoBuilder.class);
            if (proxy.isSupported) {
                return (ShopLogInfoBuilder) proxy.result;
            }

            super.setAdChannel(appV);
            // Returning this keeps the chain going; build later reads whatever the base setter was
            // given.
            return this;
        }

        /**
         * Reaches the same base setAndroidId as the setAndroidId override, so either entry ends up
         * in user_id after build.
         */
        public ShopLogInfoBuilder applyUserId(String userId) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{userId}, this, changeQuickRedirect, false, 16177, new Class[]{String.class}, ShopLogInfoBuilder.class);
            if (proxy.isSupported) {
                return (ShopLogInfoBuilder) proxy.result;
            }

            super.setAndroidId(userId);
            return this;
        }

        /**
         * Uses super.setAppV, which build reads back into taobao_user_id.
         */
        public ShopLogInfoBuilder applyTaobaoUserId(String taobaoUserId) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{taobaoUserId}, this, changeQuickRedirect, false, 16178, new Class[]{String.class}, ShopLogInfoBuilder.class);
            if (proxy.isSupported) {
                return (ShopLogInfoBuilder) proxy.result;
            }

            super.setAppV(taobaoUserId);
            return this;
        }

        /**
         * The int page reaches the base setChannelId, which build reads back as channel_id.
         */
        public ShopLogInfoBuilder applyPage(int page) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(page)}, this, changeQuickRedirect, false, 16179, new Class[]{Integer.TYPE}, ShopLogInfoBuilder.class);
            if (proxy.isSupported) {
                return (ShopLogInfoBuilder) proxy.result;
            }

            super.setChannelId(page);
            return this;
        }

        /**
         * Uses super.setClientChannel, which build reads back into device_id.
         */
        public ShopLogInfoBuilder applyChannelId(String channelId) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{channelId}, this, changeQuickRedirect, false, 16180, new Class[]{String.class}, ShopLogInfoBuilder.class);
            if (proxy.isSupported) {
                return (ShopLogInfoBuilder) proxy.result;
            }

            super.setClientChannel(channelId);
            return this;
        }

        public ShopLogInfoBuilder applyDeviceId(String deviceId) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{deviceId}, this, changeQuickRedirect, false, 16181, new Class[]{String.class}, ShopLogInfoBuilder.class);
            if (proxy.isSupported) {
                return (ShopLogInfoBuilder) proxy.result;
            }

            super.setClientId(deviceId);
            return this;
        }

        /**
         * Uses super.setCouponId, which build reads back into android_id.
         */
        public ShopLogInfoBuilder applyImei(String imei) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{imei}, this, changeQuickRedirect, false, 16182, new Class[]{String.class}, ShopLogInfoBuilder.class);
            if (proxy.isSupported) {
                return (ShopLogInfoBuilder) proxy.result;
            }

            super.setCouponId(imei);
            return this;
        }

        public ShopLogInfoBuilder applyAndroidId(String androidId) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{androidId}, this, changeQuickRedirect, false, 16183, new Class[]{String.class}, ShopLogInfoBuilder.class);
            if (proxy.isSupported) {
                return (ShopLogInfoBuilder) proxy.result;
            }

            super.setDeviceId(androidId);
            return this;
        }

        public ShopLogInfoBuilder applyImsi(String imsi) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{imsi}, this, changeQuickRedirect, false, 16184, new Class[]{String.class}, ShopLogInfoBuilder.class);
            if (proxy.isSupported) {
                return (ShopLogInfoBuilder) proxy.result;
            }

            super.setFromSpid(imsi);
            return this;
        }

        public ShopLogInfoBuilder applyClientId(String clientId) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{clientId}, this, changeQuickRedirect, false, 16185, new Class[]{String.class}, ShopLogInfoBuilder.class);
            if (proxy.isSupported) {
                return (ShopLogInfoBuilder) proxy.result;
            }

            super.setImei2(clientId);
            return this;
        }

        /**
         * Uses super.setImsi2, which build reads back into search_word.
         */
        public ShopLogInfoBuilder applyTs(String ts) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{ts}, this, changeQuickRedirect, false, 16186, new Class[]{String.class}, ShopLogInfoBuilder.class);
            if (proxy.isSupported) {
                return (ShopLogInfoBuilder) proxy.result;
            }

            super.setImsi2(ts);
            return this;
        }

        public ShopLogInfoBuilder applySearchWord(String searchWord) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{searchWord}, this, changeQuickRedirect, false, 16187, new Class[]{String.class}, ShopLogInfoBuilder.class);
            if (proxy.isSupported) {
                return (ShopLogInfoBuilder) proxy.result;
            }

            super.setItemId(searchWord);
            return this;
        }

        public ShopLogInfoBuilder applySessionId(String sessionId) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{sessionId}, this, changeQuickRedirect, false, 16188, new Class[]{String.class}, ShopLogInfoBuilder.class);
            if (proxy.isSupported) {
                return (ShopLogInfoBuilder) proxy.result;
            }

            super.setOriginSearchWord(sessionId);
            return this;
        }

        public ShopLogInfoBuilder applyItemId(String itemId) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{itemId}, this, changeQuickRedirect, false, 16189, new Class[]{String.class}, ShopLogInfoBuilder.class);
            if (proxy.isSupported) {
                return (ShopLogInfoBuilder) proxy.result;
            }

            super.setPageName(itemId);
            return this;
        }

        public ShopLogInfoBuilder applyAppsessionId(String appsessionId) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{appsessionId}, this, changeQuickRedirect, false, 16190, new Class[]{String.class}, ShopLogInfoBuilder.class);
            if (proxy.isSupported) {
                return (ShopLogInfoBuilder) proxy.result;
            }

            super.setSearchWord(appsessionId);
            return this;
        }

        public ShopLogInfoBuilder applyClientChannel(String clientChannel) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{clientChannel}, this, changeQuickRedirect, false, 16191, new Class[]{String.class}, ShopLogInfoBuilder.class);
            if (proxy.isSupported) {
                return (ShopLogInfoBuilder) proxy.result;
            }

            super.setSessionId(clientChannel);
            return this;
        }

        public ShopLogInfoBuilder applyAdChannel(String adChannel) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{adChannel}, this, changeQuickRedirect, false, 16192, new Class[]{String.class}, ShopLogInfoBuilder.class);
            if (proxy.isSupported) {
                return (ShopLogInfoBuilder) proxy.result;
            }

            super.setSmId(adChannel);
            return this;
        }

        /**
         * The int pageSize reaches the base setQueryType, which build reads back into source_type.
         */
        public ShopLogInfoBuilder applyPageSize(int pageSize) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(pageSize)}, this, changeQuickRedirect, false, 16193, new Class[]{Integer.TYPE}, ShopLogInfoBuilder.class);
            if (proxy.isSupported) {
                return (ShopLogInfoBuilder) proxy.result;
            }

            super.setQueryType(pageSize);
            return this;
        }

        public ShopLogInfoBuilder applyCouponId(String couponId) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{couponId}, this, changeQuickRedirect, false, 16194, new Class[]{String.class}, ShopLogInfoBuilder.class);
            if (proxy.isSupported) {
                return (ShopLogInfoBuilder) proxy.result;
            }

            super.setSpid2(couponId);
            return this;
        }

        /**
         * Takes a String, unlike the int setSourceType, and uses super.setSqAdSource, which build
         * reads back into sq_ad_source.
         */
        public ShopLogInfoBuilder applySourceType(String sourceType) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{sourceType}, this, changeQuickRedirect, false, 16195, new Class[]{String.class}, ShopLogInfoBuilder.class);
            if (proxy.isSupported) {
                return (ShopLogInfoBuilder) proxy.result;
            }

            super.setSqAdSource(sourceType);
            return this;
        }

        public ShopLogInfoBuilder applyStid(String stid) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{stid}, this, changeQuickRedirect, false, 16196, new Class[]{String.class}, ShopLogInfoBuilder.class);
            if (proxy.isSupported) {
                return (ShopLogInfoBuilder) proxy.result;
            }

            super.setStid2(stid);
            return this;
        }

        /**
         * Forwards to super.setLat2, the same base setter the setLat2 override reaches, so build
         * places this value in lat.
         */
        public ShopLogInfoBuilder applyLng(double lng) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Double(lng)}, this, changeQuickRedirect, false, 16197, new Class[]{Double.TYPE}, ShopLogInfoBuilder.class);
            if (proxy.isSupported) {
                return (ShopLogInfoBuilder) proxy.result;
            }

            super.setLat2(lng);
            return this;
        }

        /**
         * Forwards to super.setLng2, so build places this value in lng.
         */
        public ShopLogInfoBuilder applyLat(double lat) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Double(lat)}, this, changeQuickRedirect, false, 16198, new Class[]{Double.TYPE}, ShopLogInfoBuilder.class);
            if (proxy.isSupported) {
                return (ShopLogInfoBuilder) proxy.result;
            }

            super.setLng2(lat);
            return this;
        }

        /**
         * Passes the map reference on to super.setAbInfo, and build hands getAbInfo to setAb_info.
         */
        public ShopLogInfoBuilder applyExtras(HashMap<String, String> extras) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{extras}, this, changeQuickRedirect, false, 16199, new Class[]{HashMap.class}, ShopLogInfoBuilder.class);
            if (proxy.isSupported) {
                return (ShopLogInfoBuilder) proxy.result;
            }

            super.setAbInfo(extras);
            return this;
        }

        public ShopLogInfoBuilder applyFilterWords(FilterWords filterWords) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{filterWords}, this, changeQuickRedirect, false, 16200, new Class[]{FilterWords.class}, ShopLogInfoBuilder.class);
            if (proxy.isSupported) {
                return (ShopLogInfoBuilder) proxy.result;
            }

            super.setFilterWord(filterWords);
            return this;
        }

        /**
         * Uses super.setTs2, which build reads back into sm_id.
         */
        public ShopLogInfoBuilder applyStid2(String stid2) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{stid2}, this, changeQuickRedirect, false, 16201, new Class[]{String.class}, ShopLogInfoBuilder.class);
            if (proxy.isSupported) {
                return (ShopLogInfoBuilder) proxy.result;
            }

            super.setTs2(stid2);
            return this;
        }

        /**
         * Uses super.setUserId, which build reads back into origin_search_word.
         */
        public ShopLogInfoBuilder applySqAdSource(String sqAdSource) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{sqAdSource}, this, changeQuickRedirect, false, 16202, new Class[]{String.class}, ShopLogInfoBuilder.class);
            if (proxy.isSupported) {
                return (ShopLogInfoBuilder) proxy.result;
            }

            super.setUserId(sqAdSource);
            return this;
        }

        public ShopLogInfoBuilder applyPosition(int position) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 16203, new Class[]{Integer.TYPE}, ShopLogInfoBuilder.class);
            if (proxy.isSupported) {
                return (ShopLogInfoBuilder) proxy.result;
            }

            super.setSortType(position);
            return this;
        }

        /**
         * The int count reaches the base setSourceType, which build reads back into tab_type.
         */
        public ShopLogInfoBuilder applyCount(int count) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(count)}, this, changeQuickRedirect, false, 16204, new Class[]{Integer.TYPE}, ShopLogInfoBuilder.class);
            if (proxy.isSupported) {
                return (ShopLogInfoBuilder) proxy.result;
            }

            super.setSourceType(count);
            return this;
        }

        /**
         * Forwards to super.setTaobaoUserId, which build reads back into tab_desc.
         */
        public ShopLogInfoBuilder applyLngText(String lngtext) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{lngtext}, this, changeQuickRedirect, false, 16205, new Class[]{String.class}, ShopLogInfoBuilder.class);
            if (proxy.isSupported) {
                return (ShopLogInfoBuilder) proxy.result;
            }

            super.setTaobaoUserId(lngtext);
            return this;
        }

        /**
         * Forwards to super.setUtm2, which build reads back into utm.
         */
        public ShopLogInfoBuilder applyLatText(String latText) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{latText}, this, changeQuickRedirect, false, 16206, new Class[]{String.class}, ShopLogInfoBuilder.class);
            if (proxy.isSupported) {
                return (ShopLogInfoBuilder) proxy.result;
            }

            super.setUtm2(latText);
            return this;
        }

        /**
         * Calls each base getter below once and returns a new ShopLogInfo. It does not reset the
         * builder, so calling it twice without changes gives two separate objects filled from the
         * same getters.
         */
        public ShopLogInfo build() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16207, new Class[0], ShopLogInfo.class);
            if (proxy.isSupported) {
                return (ShopLogInfo) proxy.result;
            }

            ShopLogInfo shopLogInfo = new ShopLogInfo();
            // Field names and getter names differ on most lines. For example, setAdChannel("a")
            // followed by build() calls setApp_v with getAdChannel(), so "a" lands in app_v.
            shopLogInfo.setApp_v(getAdChannel());
            shopLogInfo.setUser_id(getAndroidId());
            shopLogInfo.setTaobao_user_id(getAppV());
            shopLogInfo.setChannel_id(getChannelId());
            shopLogInfo.setDevice_id(getClientChannel());
            shopLogInfo.setImei(getClientId());
            shopLogInfo.setAndroid_id(getCouponId());
            shopLogInfo.setImsi(getDeviceId());
            shopLogInfo.setClient_id(getFromSpid());
            shopLogInfo.setTs(getImei2());
            shopLogInfo.setSearch_word(getImsi2());
            shopLogInfo.setSession_id(getItemId());
            shopLogInfo.setItem_id(getOriginSearchWord());
            shopLogInfo.setAppsession_id(getPageName());
            shopLogInfo.setClient_channel(getSearchWord());
            shopLogInfo.setAd_channel(getSessionId());
            shopLogInfo.setCoupon_id(getSmId());
            // source_type comes from getQueryType, while tab_type further down comes from
            // getSourceType.
            shopLogInfo.setSource_type(getQueryType());
            shopLogInfo.setUtm(getUtm2());
            shopLogInfo.setStid(getSpid2());
            shopLogInfo.setSq_ad_source(getSqAdSource());
            // lng and lat come from getLng2 and getLat2, whose setters take doubles.
            shopLogInfo.setLng(getLng2());
            shopLogInfo.setLat(getLat2());
            shopLogInfo.setAb_info(getAbInfo());
            shopLogInfo.setFilter_word(getFilterWord());
            // sm_id comes from getTs2 and origin_search_word from getUserId. A value passed to
            // setSmId ends up in coupon_id instead.
            shopLogInfo.setSm_id(getTs2());
            shopLogInfo.setOrigin_search_word(getUserId());
            shopLogInfo.setSort_type(getSortType());
            shopLogInfo.setTab_type(getSourceType());
            shopLogInfo.setTab_desc(getTaobaoUserId());
            // Of the last three fields, from_spid and spid read from getters that no override or
            // apply method in this class writes to. Their values come from whatever the base
            // Builder holds.
            shopLogInfo.setPage_name(getStid2());
            shopLogInfo.setFrom_spid(getTabDesc());
            shopLogInfo.setSpid(getAppsessionId());
            // The builder keeps its values after this, so it can be changed and built again.
            return shopLogInfo;
        }
    }
}
