/*
 * Base hotel list fragment whose three init overrides are empty and whose createPageRequest
 * returns null, so it adds no view or data setup and supplies null as its page request config.
 */
package com.lanrito.card.page.hotel.common;

import com.meituan.robust.ChangeQuickRedirect;
import com.lanrito.card.page.aframe.CpHttpFrameXrvFragment;
import com.lanrito.card.page.aframe.HttpRequestConfig;

public class BaseHotelFragment<T> extends CpHttpFrameXrvFragment<T> {
    public static ChangeQuickRedirect changeQuickRedirect;
    @Override
    public void initTitleView() {

    }

    @Override
    public void initContentView() {

    }

    @Override
    public void initData() {

    }

    @Override
    public HttpRequestConfig createPageRequest(int fromPage, int targetPage) {
        return null;
    }
}
