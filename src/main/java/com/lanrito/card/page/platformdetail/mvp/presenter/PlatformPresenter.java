/*
 * Contract a per-platform presenter fulfils for the detail page: it names the platform and its
 * ids, builds the request model from the detail params and receives the fetched task, creates
 * bottom bars, footers and share info, is called before headers, items and shared views are bound
 * and on item clicks and state changes, and answers the paging, refresh, bar and padding settings.
 * Six default methods give feature switches with ready answers, and one more is an empty
 * title-config hook, so an implementation overrides only what differs.
 */
package com.lanrito.card.page.platformdetail.mvp.presenter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.rentalor.ui.ActivityContentView;
import com.rentalor.widget.rv.adapter.ExRvAdapterMulti;
import com.rentalor.widget.rv.vh.ExRvItemViewHolderBase;
import com.lanrito.card.page.platformdetail.model.coupon.CouponDetailTask;
import com.lanrito.card.page.platformdetail.model.local.ProductPlatform;
import com.lanrito.card.page.platformdetail.mvp.local.DetailView;
import com.lanrito.card.page.product.adapter.item.ProductItemSource;
import com.lanrito.card.page.product.adapter.item.bottom.ProductBottomBar;
import com.lanrito.card.page.product.common.ProductDetailParams;
import com.lanrito.card.page.product.detail2.CouponFooterBase;
import com.lanrito.card.page.shop.bean.CouponDetail;
import com.lanrito.card.page.sns.bean.ShareDynamicInfo;
import com.lanrito.card.refactor.common.base.fetch.FetchTask;
import com.lanrito.sqkb.component.core.router.PingbackPage;

import java.util.List;

/**
 * 平台Presenter
 */
public interface PlatformPresenter {

    /**
     * 获取商品所属平台
     * @return 商品平台
     */
    ProductPlatform getPlatform();

    /**
     * 获取平台类型ID
     * @return 平台3级类型
     */
    int getPlatformId3();

    /**
     * 获取商品频道Id
     * @return 频道Id
     */
    int getChannelId2();

    /**
     * 请求数据被创建
     */
    CouponDetailTask createModel(ProductDetailParams detailParams);

    /**
     * 数据被拉取
     */
    void onDataFetched(FetchTask task);

    /**
     * 商品被创建
     */
    ProductBottomBar createProductItem(ProductItemSource itemSource, int itemRedirectType);

    /**
     * 平台选择改变时的回调
     */
    void onPlatformSelected(int index, boolean isAlternate, CouponDetail couponDetail);

    /**
     * 创建商品详情底部控件
     */
    CouponFooterBase createProductHelper();

    /**
     * Item渲染前回调
     */
    void onBindItem(View contentView, RecyclerView rvContentView, View headerView, View footerView, DetailView detailView, List<Object> data, CouponDetail couponDetail);

    /**
     * Header渲染前回调
     */
    void onBindHeader(View contentView, RecyclerView rvContentView, View headerView, View footerView);

    /**
     * 通用控件渲染前回调
     */
    void onBindViews(DetailView detailView, CouponDetail couponDetail, View contentView, RecyclerView rvContentView, View headerView, View footerView);

    /**
     * 内容视图事件回调
     */
    void onEvent(ActivityContentView contentView);

    /**
     * RecyclerViewItem类型
     * @return 类型
     */
    int getItemViewType(ExRvItemViewHolderBase viewHolderBase);

    /**
     * 分享数据被创建
     */
    ShareDynamicInfo buildShareInfo(Context context, PingbackPage page);

    /**
     * 列表项被点击
     */
    boolean onItemClick(DetailView detailView, RecyclerView recyclerView, ExRvAdapterMulti adapterMulti, CouponDetail couponDetail, View contentView, int position, Object data);

    /**
     * 当前页面状态变化回调
     */
    void onStateChanged(boolean hasData, int fetchTag);

    /**
     * 是否启用分页
     */
    boolean isPagingEnabled();

    /**
     * Footer是否显示
     */
    boolean isFooterShown();

    /**
     * Header是否显示
     */
    boolean isHeaderFixed();

    /**
     * 加载更多是否启用
     */
    boolean isLoadMoreEnabled();

    /**
     * 下拉刷新是否启用
     */
    boolean isRefreshEnabled();

    /**
     * 是否显示EmptyHint
     */
    boolean isEmptyViewShown();

    /**
     * 标题栏是否显示
     */
    boolean isTitleBarVisible();

    /**
     * BottomBar是否显示
     */
    boolean isBottomBarShown();

    /**
     * RecyclerView paddingTop
     */
    int getTopOffset();

    /**
     * RecyclerView paddingBottom
     */
    int getBottomOffset();

    /**
     * 页面统计被追加属性
     */
    PingbackPage appendPingback(PingbackPage page);

    /**
     * 是否拉取分享赚金币（底部栏的返利提示依赖其结果）；所有平台都分享
     */
    default boolean isShareGoldEnabled() {
        // Defaults to true; BasePlatformPresenter does not override this or the other switches
        // below, so its subclasses inherit these answers unless they override them.
        return true;
    }

    /**
     * 是否使用带搜索与评论抽屉的标题栏；否则只有返回按钮
     */
    default boolean isTitleWidgetEnabled() {
        // A constant true: turning the widget off for one platform means overriding this in that
        // presenter.
        return true;
    }

    /**
     * 是否展示新人购买提示
     */
    default boolean isBuyTipEnabled() {
        // Returns true, so the tip is enabled for every presenter that doesn't override it.
        return true;
    }

    /**
     * 是否启用红包浮层；是否真有红包由详情数据决定
     */
    default boolean isRedbagEnabled() {
        // True by default, so a presenter turns this off by overriding it with false.
        return true;
    }

    /**
     * 标题栏是否为紧凑样式（搜索框居中）
     */
    default boolean isShareWechatEnabled() {
        // Returns true by default, so every presenter that does not override it answers yes.
        return true;
    }

    /**
     * 标题栏是否显示分享按钮；基础平台不分享
     */
    default boolean isScoreEnabled() {
        // The only one of the six boolean switches here that defaults to false, so it is off
        // unless a presenter overrides it.
        return false;
    }

    /**
     * 标题栏创建前的配置检查，平台可按需调整
     */
    default void checkTitleConfig() {
    }

}
