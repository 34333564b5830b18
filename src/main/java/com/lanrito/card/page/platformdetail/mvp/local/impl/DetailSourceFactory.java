/*
 * Maps a platform id to one of four module sources: -102 to the extended set; 3, 4, 6 and 7 to the
 * full set; -106, -105, -101 and -100 to the compare set; anything else to coupon-only.
 */
package com.lanrito.card.page.platformdetail.mvp.local.impl;

import com.lanrito.card.page.platformdetail.mvp.local.DetailLocalState;
import com.lanrito.card.page.platformdetail.mvp.local.DetailModuleSource;
import com.lanrito.card.page.platformdetail.mvp.presenter.PlatformPresenter;

/**
 *
 * @description: 按平台ID创建对应的 DetailModuleSource
 */
public class DetailSourceFactory {


    /**
     * 根据平台加载器的平台ID创建模块提供器
     * @param presenter 平台加载器
     * @param localState 数据state
     */
    public static DetailModuleSource create(PlatformPresenter presenter, DetailLocalState localState) {
        // A null presenter maps to id 0, which falls to the default branch and yields
        // CouponOnlySource, just as an id such as 5 would.
        return createByType(presenter != null ? presenter.getPlatform().id() : 0, localState);
    }

    public static DetailModuleSource createByType(int platformId, DetailLocalState localState) {
        switch (platformId) {
            case -102:
                return new ExtendedDetailSource(localState);
            case 3:
            case 4:
            case 6:
            case 7:
                return new FullDetailSource(localState);
            case -106:
            case -105:
            case -101:
            case -100:
                return new CompareDetailSource(localState);
            default:
                return new CouponOnlySource(localState);
        }
    }



}
