package com.lanrito.card.refactor.clipboard.titlesearch.guide.mvp;

import com.lanrito.card.page.aframe.callback.EmptyTaskCallback;
import com.lanrito.card.refactor.clipboard.titlesearch.guide.model.sever.TitleSearchTeachServerData;
import com.lanrito.sqkb.component.core.domain.coupon.Coupon;
import com.lanrito.sqkb.component.core.router.PingbackPage;

import java.util.List;

/**
 * 标搜教学页-P层：驱动教学状态机，持有查到的商品和拉单进度。状态码均为状态类的 hashCode。
 */
public interface ITitleSearchTeachPresenter {

    /**
     * 状态机的状态变化通知
     */
    interface StateObserver {
        void onStateChanged(int stateCode);

        void onEnterSuspend();

        void onExitSuspend();
    }

    ITitleSearchTeachViewer getView();

    StateObserver getStateObserver();

    /**
     * 请求状态机切到该状态
     */
    void switchState(int stateCode);

    /**
     * 某个状态开始处理（展示前）
     */
    void onStateEnter(int stateCode);

    /**
     * 记录当前所处的状态
     */
    void updateTeachState(int stateCode);

    void onTeachSuspended();

    void onNetworkUnavailable();

    /**
     * 用剪贴板的标题发起标搜；retry 为 true 表示网络恢复后的重试
     */
    void executeTitleSearch(boolean retry);

    void onCheckClipTextSuccess(TitleSearchTeachServerData data);

    void onCheckClipTextFailed();

    /**
     * 开始拉单（检查用户是否已对该商品下单），最多检查 maxRounds 轮，每轮约一秒
     */
    void fetchOrders(int maxRounds);

    boolean isOrderFetching();

    void stopOrderFetching();

    /**
     * 网络异常后重试
     */
    void retry();

    /**
     * 标搜匹配到的商品
     */
    Coupon getCoupon();

    /**
     * 已取到的推荐商品
     */
    List<Coupon> getCoupons();

    /**
     * 再拉一页推荐商品
     */
    void fetchCoupons(EmptyTaskCallback<List<Coupon>> callback);

    /**
     * 预先拉一页推荐商品，供“查看更多”使用
     */
    void prefetchCoupons();

    /**
     * 剪贴板中的标题
     */
    String getKeyword();

    PingbackPage getPingbackPage();
}
