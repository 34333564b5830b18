package com.lanrito.card.page.platformdetail.mvp.entry;

import com.lanrito.card.page.platformdetail.mvp.presenter.PlatformPresenter;
import com.lanrito.card.page.shop.bean.CouponDetail;

/**
 * 描述：请求数据的presenter
 */
public interface PlatformDetailPresenter {

    /**
     * 开始加载数据
     */
    void start();

    /**
     * 设置实际业务model
     */
    void setModel(PlatformPresenter model);

    /**
     * 获取当前的数据实体
     */
    CouponDetail getCouponDetail();

    /**
     * 业务结束，真正释放资源的地方
     */
    void detach();

}
