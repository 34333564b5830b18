/*
 * Fetches an ad's details and, when the ad is a coupon ad, replaces its content with a coupon ad
 * detail fragment. initData copies the id, parameters and pingback page from the arguments.
 * onActivityCreated installs a FrameLayout container and calls load(). createRequest builds the
 * request from adId alone, and hasData passes the loaded data to handleAdResult. A null result or
 * a non-coupon ad makes hasData return false. initContentView prepares an empty-state icon and
 * text for the page.
 */
package com.lanrito.card.page.ad;

import android.content.Context;
import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.R;
import com.lanrito.card.bu.ad.api.AdDetailRequest;
import com.lanrito.card.page.ad.bean.AdDetailResult;
import com.lanrito.card.page.ad.bean.AdPramas;
import com.lanrito.card.page.aframe.CpHttpFrameVFragment;
import com.lanrito.card.page.aframe.HttpRequestConfig;
import com.lanrito.sqkb.component.core.domain.oper.AdInfo;
import com.lanrito.sqkb.component.core.router.PingbackPage;

public class SqkbAdDetailFra extends CpHttpFrameVFragment {

    private long adId;

    private AdPramas adPramas;

    private PingbackPage pingbackPage;

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public boolean hasData(Object data) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 6953, new Class[]{Object.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        // The cast assumes the loaded data is an AdDetailResult, which matches the result class
        // declared in createRequest.
        return handleAdResult((AdDetailResult) data);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 6947, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onActivityCreated(savedInstanceState);
        FrameLayout container = new FrameLayout(getActivity());
        container.setId(R.id.ex_decor_view_fragment_container_fra);
        setContentView(container);
        // createRequest reads adId, so initData must already have filled it when load() is called
        // here.
        load();
    }

    @Override
    public void initData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6948, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Read with the same key that newInstance stores; the activity supplies 0 when its own
        // extra was missing.
        adId = getArgumentLong("adId");
        adPramas = (AdPramas) getArgumentSerializable("adPramas");
        pingbackPage = (PingbackPage) getArgumentSerializable("page");
    }

    @Override
    public void initTitleView() {

    }

    @Override
    public void initContentView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6949, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        setEmptyIcon(R.mipmap.ic_page_tip_data_empty);
        setEmptyText(R.string.common_data_none);
    }


    @Override
    public HttpRequestConfig createRequest(Object... params) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 6950, new Class[]{Object[].class}, HttpRequestConfig.class);
        if (proxyResult.isSupported) {
            return (HttpRequestConfig) proxyResult.result;
        }
        // Only adId goes into the request; adPramas and pingbackPage are kept for the coupon
        // fragment built after the response.
        return new HttpRequestConfig(AdDetailRequest.createDetail(adId), AdDetailResult.class);
    }

    public boolean handleAdResult(AdDetailResult adDetailResult) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{adDetailResult}, this, changeQuickRedirect, false, 6951, new Class[]{AdDetailResult.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        // Both conditions must hold. A non-null result whose isCouponAd() is false returns false,
        // and no fragment is swapped in.
        if (adDetailResult != null && adDetailResult.isCouponAd()) {
            AdInfo nowAdInfo = adDetailResult.getAdInfo();
            // The stid from the ad parameters is copied onto the returned AdInfo before it is
            // passed on, or set to null when no parameters were given.
            nowAdInfo.setStid(adPramas != null ? adPramas.getStid() : null);
            // The content is replaced by SqkbCouponAdDetailFra, built from the updated AdInfo and
            // the same parameters and page.
            resetContentFragment(SqkbCouponAdDetailFra.newInstance(getActivity(), nowAdInfo, adPramas, pingbackPage));
            return true;
        }
        return false;
    }

    public static SqkbAdDetailFra newInstance(Context context, long adId, AdPramas adPramas, PingbackPage pingbackPage) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, adId, adPramas, pingbackPage}, null, changeQuickRedirect, true, 6952, new Class[]{Context.class, long.class, AdPramas.class, PingbackPage.class}, SqkbAdDetailFra.class);
        if (proxyResult.isSupported) {
            return (SqkbAdDetailFra) proxyResult.result;
        }
        // The bundle keys must match those read in initData: "adId", "adPramas" and "page".
        Bundle bundle = new Bundle();
        bundle.putLong("adId", adId);
        bundle.putSerializable("adPramas", adPramas);
        bundle.putSerializable("page", pingbackPage);
        return (SqkbAdDetailFra) instantiate(context, SqkbAdDetailFra.class.getName(), bundle);
    }

}
