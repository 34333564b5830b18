/*
 * Base for per-platform detail presenters: it keeps the page state they share (entry view, detail
 * params, the loaded CouponDetail, a fetcher and the shown fragment) and resolves platform,
 * channel, activity and coupon ids from it with fallbacks. Loaded data enters through
 * onDataFetched, which casts it into couponDetail and calls onCouponDetailLoaded, whose default
 * switches to the native detail fragment and hands it to the entry. Other methods build buy-click
 * stats, open URLs, check whether the platform's app is installed and give default view flags.
 * Every method that calls PatchProxy.proxy returns the patch's result instead when the patch
 * handles the call.
 */
package com.lanrito.card.page.platformdetail.mvp.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.rentalor.ui.ActivityContentView;
import com.rentalor.widget.rv.adapter.ExRvAdapterMulti;
import com.rentalor.widget.rv.vh.ExRvItemViewHolderBase;
import com.ex.sdk.android.utils.device.AppInstallUtils;
import com.ex.sdk.util.MapUtils;
import com.ex.sdk.text.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.page.platformdetail.model.local.ProductPlatform;
import com.lanrito.card.page.platformdetail.mvp.entry.PlatformDetailView;
import com.lanrito.card.page.platformdetail.mvp.local.DetailView;
import com.lanrito.card.page.platformdetail.mvp.local.impl.PlatformNativeDetailFragment;
import com.lanrito.card.page.platformdetail.pingback.PingbackHelper;
import com.lanrito.card.page.product.adapter.item.ProductItemSource;
import com.lanrito.card.page.product.adapter.item.bottom.ProductBottomBar;
import com.lanrito.card.page.product.common.ProductDetailParams;
import com.lanrito.card.page.product.detail2.CouponFooterBase;
import com.lanrito.card.page.product.detail2.CouponFooterWidget2;
import com.lanrito.card.page.shop.bean.CouponDetail;
import com.lanrito.card.page.sns.bean.ShareDynamicInfo;
import com.lanrito.card.refactor.common.base.fetch.FetchTask;
import com.lanrito.card.refactor.common.base.fetch.RxFetcher;
import com.lanrito.card.refactor.common.model.RemoteFetchErrorException;
import com.lanrito.card.refactor.search.helper.TypeConverter;
import com.lanrito.card.stat.pingback.CouponPingback;
import com.lanrito.sqkb.component.core.analysis.statistics.StatBuilder;
import com.lanrito.sqkb.component.core.domain.coupon.Coupon;
import com.lanrito.sqkb.component.core.router.PingbackPage;
import com.lanrito.sqkb.component.core.router.PingbackPageUtil;

import java.util.HashMap;
import java.util.List;

/**
 * 平台对应的Presenter基类
 */
public abstract class BasePlatformPresenter implements PlatformPresenter {

    public static ChangeQuickRedirect changeQuickRedirect;
    protected final int defaultType = 0;
    protected final int alternateType = 1;
    /**
     * The hosting page; assigned first in the constructor, since resolvePage and the other fields
     * read from it.
     */
    protected final PlatformDetailView entry;
    protected PingbackPage pingbackPage;
    protected CouponDetail couponDetail;
    protected ProductDetailParams productParams;
    protected Activity activity;
    private final RxFetcher<FetchTask> dataStore;
    /**
     * Last fragment made by switchFragment; null until the first switch.
     */
    private Fragment fragment;

    public BasePlatformPresenter(PlatformDetailView entry) {
        this.entry = entry;
        this.dataStore = new RxFetcher<>();
        // resolvePage runs before productParams is assigned two lines below, so the cached
        // pingbackPage comes from entry.getPingbackPage(), not from the params' page; reordering
        // these lines changes which page the buy-click stats report.
        pingbackPage = resolvePage();
        // Cached once; createProductHelper builds its footer with this activity.
        activity = this.entry.getActivity2();
        productParams = entry.getDetailParams();
    }

    /**
     * 页面统计信息
     */
    public PingbackPage resolvePage() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13089, new Class[0],
                PingbackPage.class);
        if (result.isSupported) {
            return (PingbackPage) result.result;
        }
        // Prefers the params' page, then the entry's; the cached pingbackPage is returned only
        // when both productParams and entry are null.
        if (productParams != null) {
            return productParams.getPage();
        } else if (entry != null) {
            return entry.getPingbackPage();
        }
        return pingbackPage;
    }

    /**
     * 商品3级平台id
     */
    @Override
    public int getPlatformId3() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13090, new Class[0],
                int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // getPlatform is left to subclasses; a null platform yields UNKNOWN's id 0.
        if (getPlatform() != null) {
            return getPlatform().id();
        } else {
            return ProductPlatform.UNKNOWN.id();
        }
    }

    /**
     * 商品2级平台id
     */
    public int resolvePlatformId() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13091, new Class[0],
                int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // 0 means unset at each step: with no loaded detail and a carried coupon whose platform id
        // is 0, a presenter whose getPlatform is JD resolves to 3.
        int platformId2 = couponDetail != null ? couponDetail.getPlatformId() : 0;
        if (platformId2 == 0) platformId2 = productParams != null ? productParams.getCarryCoupon().getPlatformId() : 0;
        return platformId2 == 0 ? getPlatformId3() : platformId2;
    }

    /**
     * 商品频道Id
     */
    public int getChannelId2() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13092, new Class[0],
                int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // Falls back to the page only when the params give 0 or are absent; resolvePage is called
        // again here, so it reflects productParams as set after construction.
        int channelId = productParams != null ? productParams.getChannelId() : 0;
        if (channelId == 0) {
            PingbackPage page = resolvePage();
            channelId = page != null ? page.getChannel() : 0;
        }
        return channelId;
    }

    /**
     * 活动类型Id
     */
    public int getActivityType3() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13093, new Class[0],
                int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        int activityType = productParams != null ? productParams.getCarryCoupon().getActivityType() : 0;
        // ensureCouponDetail creates and stores an empty CouponDetail when none is loaded yet, so
        // this check can fill couponDetail as a side effect; its coupon info may still be null,
        // leaving 0.
        if (activityType == 0 && ensureCouponDetail() != null && ensureCouponDetail().getCouponInfo() != null) {
            activityType = ensureCouponDetail().getCouponInfo().getActivityType();
        }
        return activityType;
    }

    public RxFetcher<FetchTask> getDataStore() {
        return dataStore;
    }

    public PlatformDetailView getEntry() {
        return entry;
    }

    /**
     * 确保CouponDetail实例
     */
    public CouponDetail ensureCouponDetail() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13094, new Class[0],
                CouponDetail.class);
        if (result.isSupported) {
            return (CouponDetail) result.result;
        }
        // Lazily creates an empty detail so callers need no null check; onDataFetched later
        // replaces it with the fetched one.
        if (couponDetail == null) {
            couponDetail = new CouponDetail();
        }
        return couponDetail;
    }

    public String getCouponId() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13095, new Class[0],
                String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        String couponId = couponDetail != null ? couponDetail.getCouponIdStr() : "";
        // && binds tighter than ?:, so the carried coupon's id is used only when the detail's id
        // is empty and productParams exists; otherwise the detail's id, possibly empty, is
        // returned.
        return TextUtils.isEmpty(couponId) && productParams != null ? productParams.getCarryCoupon().getCouponIdStr() : couponId;
    }

    public String getCouponIdOf(Coupon coupon) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{coupon}, this, changeQuickRedirect, false, 13096,
                new Class[]{Coupon.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // A null coupon means the detail's own coupon id, which may create an empty detail first.
        return coupon == null ? ensureCouponDetail().getCouponIdStr() : coupon.getCouponIdStr();
    }

    public String getItemIdOf(Coupon coupon) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{coupon}, this, changeQuickRedirect, false, 13097,
                new Class[]{Coupon.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // When coupon is null the item id of the detail's coupon is returned.
        if (coupon == null) {
            coupon = ensureCouponDetail().getCoupon();
        }
        // The detail may hold no coupon, in which case the empty string is returned instead of
        // calling getItemId.
        return coupon == null ? "" : coupon.getItemId();
    }

    public String getFidOf(Coupon coupon) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{coupon}, this, changeQuickRedirect, false, 13099,
                new Class[]{Coupon.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Same fallback as getItemIdOf: a null coupon uses the detail's coupon, and an empty
        // string comes back when that is null too.
        if (coupon == null) {
            coupon = ensureCouponDetail().getCoupon();
        }
        return coupon == null ? "" : coupon.getFid();
    }

    public Fragment getFragment() {
        return fragment;
    }

    /**
     * 数据加载完成后触发调用
     */
    @Override
    public void onDataFetched(FetchTask task) {
        if (PatchProxy.proxy(new Object[]{task}, this, changeQuickRedirect, false, 13101, new Class[]{FetchTask.class},
                void.class).isSupported) {
            return;
        }
        // A null task, or one that is itself the remote fetch error, shows the error state and
        // leaves couponDetail as it was.
        if (task == null || task instanceof RemoteFetchErrorException) {
            entry.showError();
            return;
        }
        // Overwrites any empty detail made by ensureCouponDetail; if the cast gives null the field
        // stays null, so a later ensureCouponDetail call creates a fresh empty one.
        this.couponDetail = (CouponDetail) TypeConverter.cast(task.takeData(), CouponDetail.class);
        if (this.couponDetail == null) {
            entry.showError();
            return;
        }
        onCouponDetailLoaded(task, this.couponDetail);
    }

    public void onCouponDetailLoaded(FetchTask task, CouponDetail couponDetail) {
        if (PatchProxy.proxy(new Object[]{task, couponDetail}, this, changeQuickRedirect, false, 13102,
                new Class[]{FetchTask.class, CouponDetail.class}, void.class).isSupported) {
            return;
        }
        // Default reaction to a loaded detail: show the native detail fragment with no arguments;
        // the loaded detail is not passed along here.
        switchFragment(PlatformNativeDetailFragment.class, null);
    }

    /**
     * 统计信息
     */
    @Override
    public PingbackPage appendPingback(PingbackPage page) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{page}, this, changeQuickRedirect, false, 13103,
                new Class[]{PingbackPage.class}, PingbackPage.class);
        if (result.isSupported) {
            return (PingbackPage) result.result;
        }
        // The page is reset to the strategy key of the 3rd-level platform id, as the other detail presenters do.
        return PingbackPageUtil.resetFromPage(page, DetailStrategyFactory.getTypeKey(getPlatformId3()));
    }

    public void switchFragment(Class<? extends Fragment> cls, Bundle bundles) {
        if (PatchProxy.proxy(new Object[]{cls, bundles}, this, changeQuickRedirect, false, 13104,
                new Class[]{Class.class, Bundle.class}, void.class).isSupported) {
            return;
        }
        // A null class shows the error state instead of a fragment, and fragment keeps its
        // previous value.
        if (cls == null) {
            getEntry().showError();
            return;
        }
        // Always hands over a Bundle, empty if none was given, so the new fragment has non-null
        // arguments.
        bundles = bundles != null ? bundles : new Bundle();
        fragment = Fragment.instantiate(entry.getActivity2(), cls.getName(), bundles);
        // Only the native detail fragment is wired back to the entry; any other class is shown
        // without that link.
        if (fragment instanceof PlatformNativeDetailFragment) {
            ((PlatformNativeDetailFragment) fragment).setEntryPresenter(getEntry());
        }
        getEntry().showFragment(fragment);
    }

    public boolean canRebate(final int itemPlatformId, final Coupon coupon) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(itemPlatformId), coupon}, this,
                changeQuickRedirect, false, 13105, new Class[]{int.class, Coupon.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // itemPlatformId >= 1 rules out UNKNOWN (0) and every negative app-defined id, e.g.
        // TAOCASH (-100); the installed-app check uses resolvePlatformId(), not the itemPlatformId
        // argument.
        return itemPlatformId >= ProductPlatform.PLATFORM_TAB_TB && isAppInstalled() && coupon != null && coupon.isRebateCoupon();
    }

    public void openUrl(final String url, boolean finish) {
        if (PatchProxy.proxy(new Object[]{url, new Byte(finish ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect,
                false, 13106, new Class[]{String.class, boolean.class}, void.class).isSupported) {
            return;
        }
        // A null or empty url does nothing and reports nothing.
        if (!StringUtils.isEmpty((CharSequence) url)) {
            try {
                final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                // Starts the target in a new task, separate from this page's task.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                getEntry().startActivity(intent);
                // Status 1 is sent for any successful launch, whichever platform the url points
                // to; finishing happens only after a launch that did not throw.
                reportGotoPdd(1);
                if (finish) {
                    getEntry().getActivity2().finish();
                }
            } catch (final Exception e) {
                // Any exception from building or starting the intent, e.g. when no app can handle
                // the url, reports 2 and leaves the page open.
                reportGotoPdd(2);
            }
        }
    }

    /**
     * 打开拼多多
     * @param status 打开状态:1.成功,2.失败
     */
    public void reportGotoPdd(int status) {
        if (PatchProxy.proxy(new Object[]{new Integer(status)}, this, changeQuickRedirect, false, 13107,
                new Class[]{int.class}, void.class).isSupported) {
            return;
        }
        // Sends a monitor event goto_pdd_page carrying the status under the extend key type.
        StatBuilder.monitor()
                .eventName("goto_pdd_page")
                .putExtend("type", status)
                .send();
    }

    public boolean isAppInstalled() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13108, new Class[0],
                boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // The package comes from resolvePlatformId, so an id with no known package, such as
        // UNKNOWN or HSECKILL, is checked with an empty name.
        return AppInstallUtils.isPackageInstalled(getEntry().getActivity2(), getPackageName(resolvePlatformId()));
    }

    private String getPackageName(final int itemPlatformId) {
        // TB, both TLJ ids and TIANMAO share one package; any id not listed here, including the
        // other negative ones, maps to the empty string.
        if (ProductPlatform.PLATFORM_TAB_TB == itemPlatformId || ProductPlatform.PLATFORM_TAB_TB_TLJ == itemPlatformId || ProductPlatform.PLATFORM_TAB_TB_TLJ_REBATE == itemPlatformId || ProductPlatform.PLATFORM_TAB_TIANMAO == itemPlatformId) {
            return "com.taobao.taobao";    //淘宝安装包名
        } else if (ProductPlatform.PLATFORM_TAB_JD == itemPlatformId) {
            return "com.jingdong.app.mall";  //京东安装包名
        } else if (ProductPlatform.PLATFORM_TAB_PDD == itemPlatformId) {
            return "com.xunmeng.pinduoduo";  //拼多多安装包名
        } else if (ProductPlatform.PLATFORM_TAB_KOALA == itemPlatformId) {
            return "com.kaola";    //考拉安装包名
        } else if (ProductPlatform.PLATFORM_TAB_VIPSHOP == itemPlatformId) {
            return "com.achievo.vipshop"; //唯品会
        }
        return "";
    }

    @Override
    public ProductBottomBar createProductItem(ProductItemSource source, int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{source, new Integer(position)}, this,
                changeQuickRedirect, false, 13109, new Class[]{ProductItemSource.class, int.class},
                ProductBottomBar.class);
        if (result.isSupported) {
            return (ProductBottomBar) result.result;
        }
        // The int argument, named itemRedirectType in the interface, is passed on as the bar's
        // position.
        return new ProductBottomBar(source, false, position);

    }

    @Override
    public ShareDynamicInfo buildShareInfo(Context context, PingbackPage page) {
        // Returns null, so a presenter that does not override this supplies no share info.
        return null;
    }

    @Override
    public CouponFooterBase createProductHelper() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13110, new Class[0],
                CouponFooterBase.class);
        if (result.isSupported) {
            return (CouponFooterBase) result.result;
        }
        // Uses the activity cached by the constructor, not a fresh lookup from entry.
        return new CouponFooterWidget2(activity);
    }

    /**
     * 搜索参数转换的统计扩展字段
     */
    public HashMap<String, Object> getSearchExtends() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13111, new Class[0],
                HashMap.class);
        if (result.isSupported) {
            return (HashMap<String, Object>) result.result;
        }
        // A new HashMap is returned each time, so stats can add keys without changing the search
        // params' map; missing params or an empty map give an empty one.
        if (productParams != null && productParams.getSearchParams() != null
                && !MapUtils.isEmpty(productParams.getSearchParams().paramsToExtendMap())) {
            return new HashMap<>(productParams.getSearchParams().paramsToExtendMap());
        }
        return new HashMap<>();
    }

    /**
     * 统计用平台类型：京东3，拼多多4，其余1
     */
    public int getStatPlatformType() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13112, new Class[0],
                int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // resolvePlatformId is recomputed for each comparison; a resolved id of 2 (TIANMAO) or 6
        // (KOALA) both come out as 1.
        if (resolvePlatformId() == ProductPlatform.PLATFORM_TAB_JD) {
            return 3;
        }
        if (resolvePlatformId() == ProductPlatform.PLATFORM_TAB_PDD) {
            return 4;
        }
        if (resolvePlatformId() == ProductPlatform.PLATFORM_TAB_TB || resolvePlatformId() == ProductPlatform.PLATFORM_TAB_TIANMAO) {
            return 1;
        }
        return 1;
    }

    /**
     * 详情页点击购买的统计
     */
    public StatBuilder buildBuyClickStat(int type) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(type)}, this, changeQuickRedirect, false,
                13114, new Class[]{int.class}, StatBuilder.class);
        if (result.isSupported) {
            return (StatBuilder) result.result;
        }
        // PingbackHelper turns type into the tab position, the business operation and the module
        // key sent below.
        int position = PingbackHelper.getTabType(type);
        int operation = PingbackHelper.toBizType(type);
        String module = PingbackHelper.getTabKey(type);
        // Reads the activity type from the detail's coupon info only, unlike getActivityType3,
        // which prefers the carried coupon; ensureCouponDetail here has already filled
        // couponDetail for the getCoupon call below.
        int activityType = ensureCouponDetail() != null && ensureCouponDetail().getCouponInfo() != null
                ? ensureCouponDetail().getCouponInfo().getActivityType() : 0;
        // pos and position carry the same value, and type is always 2 for this event.
        StatBuilder builder = CouponPingback.buildCouponEvent("buy_detail", pingbackPage, couponDetail.getCoupon(), module)
                .extend(getSearchExtends())
                .putExtend("activity_type", activityType)
                .putExtend("pos", position)
                .putExtend("position", position)
                .putExtend("operation", operation)
                .putExtend("type", 2);
        // platform_type is the params' platform type, or an empty string when there are no params,
        // so its value type varies.
        return builder.putExtend("platform_type", productParams != null ? (Object) productParams.getPlatformType() : "")
                .desc("\u8be6\u60c5\u9875\u70b9\u51fb\u8d2d\u4e70");
    }

    /**
     * Binding and event hooks below do nothing by default; onItemClick returns false so the click
     * is not treated as handled.
     */
    @Override
    public void onBindHeader(View rootView, RecyclerView recyclerView, View headerView, View footerView) {
    }

    @Override
    public void onBindViews(DetailView detailView, CouponDetail couponDetail, View rootView, RecyclerView recyclerView, View headerView, View footerView) {
    }

    @Override
    public void onBindItem(View rootView, RecyclerView recyclerView, View headerView, View footerView, DetailView detailView, List<Object> data, CouponDetail couponDetail) {
    }

    @Override
    public void onEvent(ActivityContentView contentView) {
    }

    @Override
    public boolean onItemClick(DetailView detailView, RecyclerView mRecyclerView, ExRvAdapterMulti adapter, CouponDetail couponDetail, View view, int position, Object object) {
        return false;
    }

    @Override
    public void onStateChanged(boolean isEmptyHint, int stateTag) {

    }

    @Override
    public int getItemViewType(ExRvItemViewHolderBase viewHolderBase) {
        return -1;
    }

    /**
     * Default flags: paging, refresh and the title bar on; load-more, empty view, fixed header,
     * footer and bottom bar off.
     */
    @Override
    public boolean isPagingEnabled() {
        return true;
    }

    @Override
    public boolean isLoadMoreEnabled() {
        return false;
    }

    @Override
    public boolean isRefreshEnabled() {
        return true;
    }

    @Override
    public boolean isEmptyViewShown() {
        return false;
    }

    @Override
    public boolean isHeaderFixed() {
        return false;
    }

    @Override
    public boolean isFooterShown() {
        return false;
    }

    @Override
    public boolean isTitleBarVisible() {
        return true;
    }

    @Override
    public boolean isBottomBarShown() {
        return false;
    }

    /**
     * 补贴弹窗的展示样式；平台未区分时为1
     */
    public int getDisplayType() {
        return 1;
    }

    @Override
    public int getTopOffset() {
        // Offsets of 0 mean no extra padding at the top or bottom of the list.
        return 0;
    }

    @Override
    public int getBottomOffset() {
        return 0;
    }

}
