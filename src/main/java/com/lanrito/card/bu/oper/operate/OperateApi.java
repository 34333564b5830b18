/*
 * Builds HttpRequest objects for the operation-element, feed, app-init, coupon and device-report
 * endpoints, one static factory method per request. Each method picks a path, and a constructor
 * inherited from HttpTaskFactory; most of the element requests go to operate/elements through
 * createElementsRequest. Those requests carry a comma-joined module_key made by joinKeys from the
 * static key arrays, or a fixed key string. Every method except operRequest first passes its
 * arguments to PatchProxy with changeQuickRedirect. When PatchProxy reports the call as supported,
 * it returns that result in place of running the body. The class holds no per-request state; the
 * only shared data are the key arrays filled once in the static block.
 */
package com.lanrito.card.bu.oper.operate;

import com.ex.android.http.request.HttpRequest;
import com.ex.sdk.android.utils.device.AppInstallUtils;
import com.ex.sdk.text.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.CardApp;
import com.lanrito.card.acontext.CpApp;
import com.lanrito.card.bitmap.BrandChecker;
import com.lanrito.card.httptask.HttpTaskFactory;

/**
 * The request constructors used here (createRequest, newPageRequest, newPostRequest,
 * createDeviceRequest) come from HttpTaskFactory, so each method here only adds parameters and an
 * optional label.
 */
public class OperateApi extends HttpTaskFactory {

    /**
     * Shared hook passed as the redirect argument to every PatchProxy.proxy call in this class;
     * each call also passes its own numeric id, argument array and signature types.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Nine home module keys; slots 2, 3 and 8 are set to blankKey and the rest to named keys.
     */
    private static final String[] homeModuleKeys;
    /**
     * Two slots, both blankKey, joined by getCateModules.
     */
    private static final String[] cateModuleKeys;
    /**
     * Eight keys for category detail; the first two slots are blankKey.
     */
    private static final String[] cateDetailModuleKeys;
    /**
     * Four slots joined by getSearchModules when BrandChecker does not exclude the brand.
     */
    private static final String[] searchModuleKeys;
    /**
     * Six slots joined by getSearchModules in place of searchModuleKeys when the brand is
     * excluded.
     */
    private static final String[] fallbackModuleKeys;
    private static final String[] auxModuleKeysA;
    private static final String[] auxModuleKeysB;
    /**
     * Five discover-page keys, all named, in the order the static block assigns them.
     */
    private static final String[] discoverPageKeys;
    /**
     * A compile-time constant, so the static block can read it even though it is declared after
     * several of the arrays.
     */
    private static final String blankKey = "";
    /**
     * Left and right search-bar keys, index 0 then 1.
     */
    private static final String[] searchBarKeys;
    /**
     * Nine slots, all blankKey, joined into module_key by getHomeElements.
     */
    private static final String[] elementModuleKeys;
    /**
     * Five slots, all blankKey, joined into module_key by getModuleElements.
     */
    private static final String[] taobaoModuleKeys;

    static {
        // Each array is filled slot by slot and only then assigned to its final field, so every
        // field holds a complete array once class initialization finishes.
        String[] homeKeys = new String[9];
        homeKeys[0] = "zhekou_index_banner";
        homeKeys[1] = "zhekou_index_fixed";
        homeKeys[2] = blankKey;
        homeKeys[3] = blankKey;
        homeKeys[4] = "zhekou_index_newuser";
        homeKeys[5] = "zhekou_newuser_gift";
        homeKeys[6] = "zhekou_index_timeline";
        homeKeys[7] = "zhekou_index_hot_list";
        homeKeys[8] = blankKey;
        homeModuleKeys = homeKeys;

        String[] cateKeys = new String[2];
        cateKeys[0] = blankKey;
        cateKeys[1] = blankKey;
        cateModuleKeys = cateKeys;

        String[] cateDetailKeys = new String[8];
        cateDetailKeys[0] = blankKey;
        cateDetailKeys[1] = blankKey;
        cateDetailKeys[2] = "nj_zhekou_cate_timeline";
        cateDetailKeys[3] = "nj_zhekou_cate_level1_hot_rec";
        cateDetailKeys[4] = "nj_zhekou_cate_level1_suitdress_title";
        cateDetailKeys[5] = "nj_zhekou_cate_level1_suitdress_content";
        cateDetailKeys[6] = "nj_zhekou_cate_dress_module1_title";
        cateDetailKeys[7] = "nj_zhekou_cate_dress_module2_title";
        cateDetailModuleKeys = cateDetailKeys;

        String[] fallbackKeys = new String[6];
        fallbackKeys[0] = blankKey;
        fallbackKeys[1] = blankKey;
        fallbackKeys[2] = blankKey;
        fallbackKeys[3] = blankKey;
        fallbackKeys[4] = blankKey;
        fallbackKeys[5] = blankKey;
        fallbackModuleKeys = fallbackKeys;

        String[] searchKeys = new String[4];
        searchKeys[0] = blankKey;
        searchKeys[1] = blankKey;
        searchKeys[2] = blankKey;
        searchKeys[3] = blankKey;
        searchModuleKeys = searchKeys;

        String[] auxKeysA = new String[5];
        auxKeysA[0] = blankKey;
        auxKeysA[1] = blankKey;
        auxKeysA[2] = blankKey;
        auxKeysA[3] = blankKey;
        auxKeysA[4] = blankKey;
        auxModuleKeysA = auxKeysA;

        String[] auxKeysB = new String[4];
        auxKeysB[0] = blankKey;
        auxKeysB[1] = blankKey;
        auxKeysB[2] = blankKey;
        auxKeysB[3] = blankKey;
        auxModuleKeysB = auxKeysB;

        // Slot order here is the order the keys appear in a joined module_key, since joinKeys
        // walks the array from index 0.
        String[] discoverKeys = new String[5];
        discoverKeys[0] = "zhekou_discover_search";
        discoverKeys[1] = "zhekou_discover_search_ad";
        discoverKeys[2] = "zhekou_discover_cate";
        discoverKeys[3] = "zhekou_discover_cate_ad";
        discoverKeys[4] = "zhekou_discover_timeline";
        discoverPageKeys = discoverKeys;

        String[] barKeys = new String[2];
        barKeys[0] = "home_search_bar_left";
        barKeys[1] = "home_search_bar_right";
        searchBarKeys = barKeys;

        String[] elementKeys = new String[9];
        elementKeys[0] = blankKey;
        elementKeys[1] = blankKey;
        elementKeys[2] = blankKey;
        elementKeys[3] = blankKey;
        elementKeys[4] = blankKey;
        elementKeys[5] = blankKey;
        elementKeys[6] = blankKey;
        elementKeys[7] = blankKey;
        elementKeys[8] = blankKey;
        elementModuleKeys = elementKeys;

        String[] taobaoKeys = new String[5];
        taobaoKeys[0] = blankKey;
        taobaoKeys[1] = blankKey;
        taobaoKeys[2] = blankKey;
        taobaoKeys[3] = blankKey;
        taobaoKeys[4] = blankKey;
        taobaoModuleKeys = taobaoKeys;
    }

    /**
     * Joins the keys with commas in array order and drops the trailing comma. For example,
     * {"a","b"} builds "a,b," and the deletion leaves "a,b". A null or zero-length array returns
     * an empty builder's text without entering the loop.
     */
    private static String joinKeys(String[] moduleKeys) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{moduleKeys}, null, changeQuickRedirect, true, 4883, new Class[]{String[].class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        StringBuilder builder = new StringBuilder();
        // Guarding here means the loop and the deleteCharAt below only run when at least one key,
        // and so at least one comma, has been appended.
        if (moduleKeys == null || moduleKeys.length == 0) {
            return builder.toString();
        }
        int length = moduleKeys.length;
        for (int i = 0; i < length; i++) {
            // A comma follows every element, including the last; this is why the trailing one must
            // be removed afterwards.
            builder.append(moduleKeys[i]).append(",");
        }
        try {
            // lastIndexOf finds the comma appended after the final key, so only that one is
            // removed and the commas between keys stay. Any exception from the deletion is
            // swallowed and the builder's current text is returned.
            builder.deleteCharAt(builder.lastIndexOf(","));
        } catch (Exception e) {
        }
        return builder.toString();
    }

    /**
     * Home element request: joins elementModuleKeys as module_key, passes idParams as stid_params
     * even when null or empty, and sends the install flag as "1" for true or "0" for false.
     */
    public static HttpRequest getHomeElements(boolean isInstalledTaobao, String idParams) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Byte(isInstalledTaobao ? (byte) 1 : (byte) 0), idParams}, null, changeQuickRedirect, true, 4884, new Class[]{Boolean.TYPE, String.class}, HttpRequest.class);
        if (proxy.isSupported) {
            return (HttpRequest) proxy.result;
        }
        HttpRequest httpRequest = createElementsRequest();
        httpRequest.addParam("module_key", joinKeys(elementModuleKeys));
        httpRequest.addParam("stid_params", idParams);
        httpRequest.addParam("is_installed_taobao", String.valueOf(isInstalledTaobao ? 1 : 0));
        // The label is set only on this request among the element requests; getModuleElements
        // sends the same kinds of parameters without one.
        httpRequest.setLabel("operate/elements?page=home&v=1.0.0");
        return httpRequest;
    }

    /**
     * Same parameter set as getHomeElements but with module_key joined from taobaoModuleKeys and
     * no label.
     */
    public static HttpRequest getModuleElements(boolean isInstalledTaobao, String idParams) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Byte(isInstalledTaobao ? (byte) 1 : (byte) 0), idParams}, null, changeQuickRedirect, true, 4885, new Class[]{Boolean.TYPE, String.class}, HttpRequest.class);
        if (proxy.isSupported) {
            return (HttpRequest) proxy.result;
        }
        HttpRequest httpRequest = createElementsRequest();
        httpRequest.addParam("module_key", joinKeys(taobaoModuleKeys));
        httpRequest.addParam("stid_params", idParams);
        httpRequest.addParam("is_installed_taobao", String.valueOf(isInstalledTaobao ? 1 : 0));
        return httpRequest;
    }

    /**
     * Category modules for one category id. The id is sent as its decimal text, so cateId 12
     * becomes "12". stid_params is added only when idParams is not empty per StringUtils.isEmpty.
     */
    public static HttpRequest getCateModules(int cateId, String idParams) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(cateId), idParams}, null, changeQuickRedirect, true, 4886, new Class[]{Integer.TYPE, String.class}, HttpRequest.class);
        if (proxy.isSupported) {
            return (HttpRequest) proxy.result;
        }
        HttpRequest httpRequest = createElementsRequest();
        httpRequest.addParam("module_key", joinKeys(cateModuleKeys));
        httpRequest.addParam("cate_id", String.valueOf(cateId));
        if (!StringUtils.isEmpty(idParams)) {
            httpRequest.addParam("stid_params", idParams);
        }
        return httpRequest;
    }

    /**
     * Single fixed module key, with no category or tracking parameters.
     */
    public static HttpRequest getBiaosouGuide() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 4887, new Class[0], HttpRequest.class);
        if (proxy.isSupported) {
            return (HttpRequest) proxy.result;
        }
        HttpRequest httpRequest = createElementsRequest();
        httpRequest.addParam("module_key", "nj_home_biaosou_guide");
        return httpRequest;
    }

    /**
     * Sends a fixed list of four category keys instead of joining an array. stid_params is added
     * unconditionally, unlike getCateModules.
     */
    public static HttpRequest getCateBanners(int cateId, String idParams) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(cateId), idParams}, null, changeQuickRedirect, true, 4889, new Class[]{Integer.TYPE, String.class}, HttpRequest.class);
        if (proxy.isSupported) {
            return (HttpRequest) proxy.result;
        }
        HttpRequest httpRequest = createElementsRequest();
        httpRequest.addParam("module_key", "nj_zhekou_cate_banner,nj_zhekou_cate_minipic,nj_zhekou_cate_timeline,nj_zhekou_cate_level1_hot_rec");
        httpRequest.addParam("cate_id", String.valueOf(cateId));
        httpRequest.addParam("stid_params", idParams);
        return httpRequest;
    }

    /**
     * Element request for a category whose module_key is the literal empty string, leaving only
     * cate_id to select content.
     */
    public static HttpRequest getCateRequest(int cateId) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(cateId)}, null, changeQuickRedirect, true, 4890, new Class[]{Integer.TYPE}, HttpRequest.class);
        if (proxy.isSupported) {
            return (HttpRequest) proxy.result;
        }
        HttpRequest httpRequest = createElementsRequest();
        httpRequest.addParam("module_key", "");
        httpRequest.addParam("cate_id", String.valueOf(cateId));
        return httpRequest;
    }

    /**
     * collectionIds is forwarded as given; any joining of several ids is left to the caller.
     */
    public static HttpRequest getCateCollectionInfos(String collectionIds) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{collectionIds}, null, changeQuickRedirect, true, 4899, new Class[]{String.class}, HttpRequest.class);
        if (proxy.isSupported) {
            return (HttpRequest) proxy.result;
        }
        HttpRequest httpRequest = createRequest("cate/collection/infos");
        httpRequest.addParam("cate_collection_ids", collectionIds);
        return httpRequest;
    }

    /**
     * Paged topic feed. Paging comes from newPageRequest, while stid_module is added only when
     * non-empty and stid_params is added as given. The install flag becomes "1" or "0", and the
     * app open count is read from CpApp at build time.
     */
    public static HttpRequest getTopicFeed(int sortType, int page, int pageSize, String stidModule, String idParams, boolean isInstalled) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(sortType), new Integer(page), new Integer(pageSize), stidModule, idParams, new Byte(isInstalled ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 4900, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE, String.class, String.class, Boolean.TYPE}, HttpRequest.class);
        if (proxy.isSupported) {
            return (HttpRequest) proxy.result;
        }
        HttpRequest httpRequest = newPageRequest("Home/HomePage/topic", page, pageSize);
        httpRequest.addParam("sort_type", String.valueOf(sortType));
        if (!StringUtils.isEmpty(stidModule)) {
            httpRequest.addParam("stid_module", stidModule);
        }
        httpRequest.addParam("stid_params", idParams);
        httpRequest.addParam("", isInstalled ? "1" : "0");
        httpRequest.addParam("app_open_count", String.valueOf(CpApp.getApp().getAppOpenCount()));
        // Only sort type 7 gets a label. For example, sortType 7 sets the rec label, while
        // sortType 3 returns the request unlabelled.
        if (sortType == 7) {
            httpRequest.setLabel("Home/HomePage/topic?page=rec&v=1.0.0");
        }
        return httpRequest;
    }

    /**
     * Paged mall index. It adds the install flag and the app open count first, then stid_params
     * only when idParams is non-empty.
     */
    public static HttpRequest getMallIndex(int page, int pageSize, String idParams, boolean isInstalled) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(page), new Integer(pageSize), idParams, new Byte(isInstalled ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 4901, new Class[]{Integer.TYPE, Integer.TYPE, String.class, Boolean.TYPE}, HttpRequest.class);
        if (proxy.isSupported) {
            return (HttpRequest) proxy.result;
        }
        HttpRequest httpRequest = newPageRequest("index/mall", page, pageSize);
        httpRequest.addParam("", isInstalled ? "1" : "0");
        httpRequest.addParam("app_open_count", String.valueOf(CpApp.getApp().getAppOpenCount()));
        if (!StringUtils.isEmpty(idParams)) {
            httpRequest.addParam("stid_params", idParams);
        }
        return httpRequest;
    }

    /**
     * Similar-feed list. Unlike getTopicFeed, the install flag is not a parameter; it is computed
     * here from AppInstallUtils against CardApp. Each int argument is sent as decimal text under
     * its own key, while couponId and title pass through unchanged.
     */
    public static HttpRequest getSimilarFeeds(int page, int count, String stidModule, String idParams, String couponId, int feedId, int platformId, int cateId1, int subcateId, int cateId3, int cateId4, String title) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(page), new Integer(count), stidModule, idParams, couponId, new Integer(feedId), new Integer(platformId), new Integer(cateId1), new Integer(subcateId), new Integer(cateId3), new Integer(cateId4), title}, null, changeQuickRedirect, true, 4904, new Class[]{Integer.TYPE, Integer.TYPE, String.class, String.class, String.class, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, String.class}, HttpRequest.class);
        if (proxy.isSupported) {
            return (HttpRequest) proxy.result;
        }
        HttpRequest httpRequest = createRequest("v2/homepage/feed/similarList");
        if (!StringUtils.isEmpty(stidModule)) {
            httpRequest.addParam("stid_module", stidModule);
        }
        httpRequest.addParam("stid_params", idParams);
        // The installed check runs on every call, so the flag reflects the device state at the
        // moment the request is built.
        httpRequest.addParam("", AppInstallUtils.isBlankAppInstalled(CardApp.getApp()) ? "1" : "0");
        httpRequest.addParam("app_open_count", String.valueOf(CpApp.getApp().getAppOpenCount()));
        httpRequest.addParam("coupon_id", couponId);
        httpRequest.addParam("feed_id", String.valueOf(feedId));
        httpRequest.addParam("platform_id", String.valueOf(platformId));
        httpRequest.addParam("cate_id1", String.valueOf(cateId1));
        httpRequest.addParam("subcate_id", String.valueOf(subcateId));
        httpRequest.addParam("cate_id3", String.valueOf(cateId3));
        httpRequest.addParam("cate_id4", String.valueOf(cateId4));
        httpRequest.addParam("title", title);
        return httpRequest;
    }

    /**
     * App init request with no parameters beyond those createRequest supplies.
     */
    public static HttpRequest getAppInit() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 4905, new Class[0], HttpRequest.class);
        if (proxy.isSupported) {
            return (HttpRequest) proxy.result;
        }
        return createRequest("base/app/init");
    }

    /**
     * A/B init request, built the same way as getAppInit but on its own path.
     */
    public static HttpRequest getAbInit() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 4906, new Class[0], HttpRequest.class);
        if (proxy.isSupported) {
            return (HttpRequest) proxy.result;
        }
        return createRequest("base/ab/initab");
    }

    /**
     * Ad request carrying the package channel under the pkgChannel key as passed in.
     */
    public static HttpRequest getAppAd(String pkgChannel) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{pkgChannel}, null, changeQuickRedirect, true, 4907, new Class[]{String.class}, HttpRequest.class);
        if (proxy.isSupported) {
            return (HttpRequest) proxy.result;
        }
        HttpRequest httpRequest = createRequest("base/app/ad");
        httpRequest.addParam("pkgChannel", pkgChannel);
        return httpRequest;
    }

    /**
     * Chooses between two key arrays. When BrandChecker.isBrandExcluded() returns false the four
     * searchModuleKeys are joined; when it returns true the six fallbackModuleKeys are used
     * instead.
     */
    public static HttpRequest getSearchModules() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 4914, new Class[0], HttpRequest.class);
        if (proxy.isSupported) {
            return (HttpRequest) proxy.result;
        }
        HttpRequest httpRequest = createElementsRequest();
        if (!BrandChecker.isBrandExcluded()) {
            httpRequest.addParam("module_key", joinKeys(searchModuleKeys));
        } else {
            httpRequest.addParam("module_key", joinKeys(fallbackModuleKeys));
        }
        return httpRequest;
    }

    /**
     * Market info request with no added parameters.
     */
    public static HttpRequest getMarketInfo() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 4919, new Class[0], HttpRequest.class);
        if (proxy.isSupported) {
            return (HttpRequest) proxy.result;
        }
        return createRequest("coupon/channel/market-info");
    }

    /**
     * Coupon detail element request with one fixed module key.
     */
    public static HttpRequest getCouponDetailModules() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 4920, new Class[0], HttpRequest.class);
        if (proxy.isSupported) {
            return (HttpRequest) proxy.result;
        }
        HttpRequest httpRequest = createElementsRequest();
        httpRequest.addParam("module_key", "nj_zhekou_coupon_detail_oper");
        return httpRequest;
    }

    /**
     * Element request for the goods invite details key only.
     */
    public static HttpRequest getGoodsInviteDetails() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 4921, new Class[0], HttpRequest.class);
        if (proxy.isSupported) {
            return (HttpRequest) proxy.result;
        }
        HttpRequest httpRequest = createElementsRequest();
        httpRequest.addParam("module_key", "goods_invite_details");
        return httpRequest;
    }

    /**
     * platformId is a string here, unlike the int platform_id in getSimilarFeeds, and is forwarded
     * without conversion.
     */
    public static HttpRequest getPddCustomerBanner(String platformId) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{platformId}, null, changeQuickRedirect, true, 4922, new Class[]{String.class}, HttpRequest.class);
        if (proxy.isSupported) {
            return (HttpRequest) proxy.result;
        }
        HttpRequest httpRequest = createElementsRequest();
        httpRequest.addParam("module_key", "pdd_customer_banner");
        httpRequest.addParam("platform_id", platformId);
        return httpRequest;
    }

    /**
     * Device report built with createDeviceRequest, not createRequest, carrying did as given.
     */
    public static HttpRequest reportDigitalUnion(String did) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{did}, null, changeQuickRedirect, true, 4923, new Class[]{String.class}, HttpRequest.class);
        if (proxy.isSupported) {
            return (HttpRequest) proxy.result;
        }
        HttpRequest httpRequest = createDeviceRequest("base/device/upDigitalUnion");
        httpRequest.addParam("did", did);
        return httpRequest;
    }

    /**
     * Also built with createDeviceRequest; param is forwarded unchanged under the empty key.
     */
    public static HttpRequest reportDeviceActive(String param) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{param}, null, changeQuickRedirect, true, 4924, new Class[]{String.class}, HttpRequest.class);
        if (proxy.isSupported) {
            return (HttpRequest) proxy.result;
        }
        HttpRequest httpRequest = createDeviceRequest("user/pole/deviceActive");
        httpRequest.addParam("", param);
        return httpRequest;
    }

    /**
     * The only request here made with newPostRequest; type and data are sent as given.
     */
    public static HttpRequest getCrashLog(String type, String data) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{type, data}, null, changeQuickRedirect, true, 4925, new Class[]{String.class, String.class}, HttpRequest.class);
        if (proxy.isSupported) {
            return (HttpRequest) proxy.result;
        }
        HttpRequest httpRequest = newPostRequest("log/crashLog");
        httpRequest.addParam("type", type);
        httpRequest.addParam("data", data);
        return httpRequest;
    }

    /**
     * Request with no added parameters on the activity path.
     */
    public static HttpRequest getRedbag() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 4926, new Class[0], HttpRequest.class);
        if (proxy.isSupported) {
            return (HttpRequest) proxy.result;
        }
        return createRequest("v2/activity/alipay/redbag");
    }

    /**
     * Main tab init request with no added parameters.
     */
    public static HttpRequest getMainTab() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 4930, new Class[0], HttpRequest.class);
        if (proxy.isSupported) {
            return (HttpRequest) proxy.result;
        }
        return createRequest("base/app/initMainTab");
    }

    /**
     * Element request for the single growth detail key.
     */
    public static HttpRequest getGrowthDetail() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 4932, new Class[0], HttpRequest.class);
        if (proxy.isSupported) {
            return (HttpRequest) proxy.result;
        }
        HttpRequest httpRequest = createElementsRequest();
        httpRequest.addParam("module_key", "growth_detail_op");
        return httpRequest;
    }

    /**
     * Both ints are sent as decimal text, so feedId 42 with action 1 yields feed_id "42" and
     * action "1".
     */
    public static HttpRequest getFeedLike(int feedId, int action) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(feedId), new Integer(action)}, null, changeQuickRedirect, true, 4935, new Class[]{Integer.TYPE, Integer.TYPE}, HttpRequest.class);
        if (proxy.isSupported) {
            return (HttpRequest) proxy.result;
        }
        HttpRequest httpRequest = createRequest("v2/homepage/feed/like");
        httpRequest.addParam("feed_id", String.valueOf(feedId));
        httpRequest.addParam("action", String.valueOf(action));
        return httpRequest;
    }

    /**
     * Common constructor for every operate/elements request in this class; callers add module_key
     * and any category or tracking parameters afterwards.
     */
    private static HttpRequest createElementsRequest() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 4936, new Class[0], HttpRequest.class);
        if (proxy.isSupported) {
            return (HttpRequest) proxy.result;
        }
        HttpRequest httpRequest = createRequest("operate/elements");
        return httpRequest;
    }

    /**
     * The label set on this request is the same text as its path.
     */
    public static HttpRequest getZeroIndex() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 4937, new Class[0], HttpRequest.class);
        if (proxy.isSupported) {
            return (HttpRequest) proxy.result;
        }
        HttpRequest httpRequest = createRequest("activity/zero/index");
        httpRequest.setLabel("activity/zero/index");
        return httpRequest;
    }

    /**
     * The operation elements of one category, by its id as text.
     */
    public static HttpRequest operRequest(String cateId) {
        // Unlike the other methods, this one has no PatchProxy check, so its body always runs.
        HttpRequest httpRequest = createElementsRequest();
        httpRequest.addParam("module_key", "");
        // A null cateId is replaced before addParam, so cate_id is never given null here, whereas
        // getCateRequest always sends a number.
        httpRequest.addParam("cate_id", cateId == null ? "" : cateId);
        return httpRequest;
    }
}
