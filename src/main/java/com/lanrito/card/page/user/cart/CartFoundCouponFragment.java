/*
 * Shows a paged, pull-to-refresh list of coupons found for the cart, built on
 * CpHttpFrameXrvFragment. initData fixes pingbackPage from the "page" argument, initContentView
 * wires the adapter and the exposure attacher, and onActivityCreated requests the first page. For
 * each page, createPageRequest builds the request, isValidResult checks the response and sends a
 * page-view stat on success, and convertResult takes its coupon list for the adapter. Clicks open
 * the coupon detail and send a click stat, rows reported by the attacher send a view stat, and the
 * attacher is told whenever the fragment is shown or hidden.
 */
package com.lanrito.card.page.user.cart;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rentalor.widget.rv.offset.listener.ItemClickListener;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.account.AccountManager;
import com.lanrito.card.bu.coupon.bean.CouponListResult;
import com.lanrito.card.bu.coupon.request.CouponRequest;
import com.lanrito.card.page.aframe.CpHttpFrameXrvFragment;
import com.lanrito.card.page.aframe.HttpRequestConfig;
import com.lanrito.card.page.coupon.apdk.navigation.CouponNavigator;
import com.lanrito.card.page.web.BrowserActivity;
import com.lanrito.card.stat.StatRecyclerViewNewAttacher;
import com.lanrito.card.stat.pingback.CouponPingback;
import com.lanrito.sqkb.component.core.analysis.StatUtil;
import com.lanrito.sqkb.component.core.analysis.statistics.StatBuilder;
import com.lanrito.sqkb.component.core.domain.coupon.Coupon;
import com.lanrito.sqkb.component.core.router.PingbackPage;
import com.lanrito.sqkb.component.core.router.PingbackPageUtil;
import com.lanrito.sqkb.component.core.router.stid.StidParamsBuilder;

import java.util.List;

/**
 * 购物车挖优惠券
 *
 */
public class CartFoundCouponFragment extends CpHttpFrameXrvFragment
        implements ItemClickListener, StatRecyclerViewNewAttacher.AttachCallback {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Stats context for this screen, set in initData. It is reused by every page request, the help
     * link, and all click and view stats.
     */
    private PingbackPage pingbackPage;
    /**
     * Created in initContentView; it resolves positions from clicks and attach events back to
     * Coupon items.
     */
    private CartFoundCouponAdapter adapter;
    /**
     * 用于统计rv中商品view曝光
     */
    private StatRecyclerViewNewAttacher attacher;

    @Override
    public boolean isValidResult(Object obj) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 16586, new Class[]{Object.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        // The cast matches the CouponListResult class given to HttpRequestConfig in
        // createPageRequest.
        return handleResult((CouponListResult) obj);
    }

    @Override
    public List convertResult(Object data) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 16587, new Class[]{Object.class}, List.class);
        if (proxyResult.isSupported) {
            return (List) proxyResult.result;
        }
        return extractCouponList((CouponListResult) data);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 16574, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onActivityCreated(savedInstanceState);
        initFrameView();
        // Loading starts only after the frame views exist, so the first page has a RecyclerView
        // and adapter to fill.
        requestFirstPage();
    }

    @Override
    public void initData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16575, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Derives this screen's page from the caller's page under the name "found_coupon". The key
        // "page" is the extra written by CartFoundCouponActivity.startActivity.
        pingbackPage = PingbackPageUtil.resetFromPage((PingbackPage) getArgumentSerializable("page"), "found_coupon");
        bindPingbackPage(pingbackPage);
        setPullRefreshEnabled(true);
        setLoadMoreEnabled(true);
    }

    @Override
    public void initTitleView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16576, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        addTitleLeftBackView();
        addTitleMiddleTextView("优惠券列表");
        addTitleRightTextView("帮助", new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 16588, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The help page opens in the in-app browser and carries this screen's
                // pingbackPage.
                BrowserActivity.startActivity(getActivity(), "http://m.app.example/operation/landing/115/?type=1", pingbackPage);
            }
        });
    }

    @Override
    public void initContentView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16577, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Sets 20 as the page limit and turns on automatic load-more for the frame's paging.
        setPageLimit(20);
        setAutoLoadMoreEnabled(true);

        adapter = new CartFoundCouponAdapter();
        adapter.setClickListener(this);

        // The attacher wraps the same RecyclerView it later listens to. Its callback is
        // onItemAttached below.
        attacher = new StatRecyclerViewNewAttacher(getRecyclerView());
        attacher.setAttachCallback(this);

        getRecyclerView().setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        getRecyclerView().setAdapter(adapter);
        // Attach events from the RecyclerView drive the exposure stats through the attacher.
        getRecyclerView().addOnChildAttachStateChangeListener(attacher);
    }

    @Override
    public HttpRequestConfig createPageRequest(int pageNo, int pageSize) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(pageNo), new Integer(pageSize)}, this, changeQuickRedirect, false, 16578, new Class[]{int.class, int.class}, HttpRequestConfig.class);
        if (proxyResult.isSupported) {
            return (HttpRequestConfig) proxyResult.result;
        }

        // Each page request carries the bound account token, the stid params built from
        // pingbackPage as JSON, and the page number and size. The reply is parsed as
        // CouponListResult.
        return new HttpRequestConfig(CouponRequest.getFindCouponList(AccountManager.getInstance().getBindingStore().getToken(), StidParamsBuilder.create(pingbackPage).toJson(), pageNo, pageSize), CouponListResult.class);
    }

    public boolean handleResult(CouponListResult result) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 16579, new Class[]{CouponListResult.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        // Validity is decided by the base class. This method only adds the page-view stat, which
        // is sent each time a response is accepted, so a refresh or a further page sends it again.
        boolean isSucc = super.isValidResult(result);
        if (isSucc) {
            reportPageView();
        }
        return isSucc;
    }

    public List<?> extractCouponList(CouponListResult result) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 16580, new Class[]{CouponListResult.class}, List.class);
        if (proxyResult.isSupported) {
            return (List) proxyResult.result;
        }
        // A null result yields null, not an empty list.
        return result == null ? null : result.getCoupon_list();
    }

    @Override
    public void onSupportShowToUserChanged(boolean isSupportShowToUser, int reason) {
        if (PatchProxy.proxy(new Object[]{new Byte(isSupportShowToUser ? (byte) 1 : (byte) 0), new Integer(reason)}, this, changeQuickRedirect, false, 16581, new Class[]{boolean.class, int.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onSupportShowToUserChanged(isSupportShowToUser, reason);
        //fragment切换时上报可见商品
        if (this.attacher != null) {
            attacher.setUserVisible(isSupportShowToUser);
            // Rows already on screen produce no new attach event when the fragment is only shown
            // again. checkVisibleItems covers them, except while isSupportOnCreateLifecycle() is
            // true.
            if (isSupportShowToUser && !isSupportOnCreateLifecycle()) {
                attacher.checkVisibleItems();
            }
        }
    }

    @Override
    public void onExRvItemViewClick(View view, int position) {
        if (PatchProxy.proxy(new Object[]{view, new Integer(position)}, this, changeQuickRedirect, false, 16582, new Class[]{View.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        Coupon coupon = (Coupon) adapter.getItem(position);
        // A position with no item is ignored rather than opened.
        if (coupon == null) {
            return;
        }
        // The detail page gets a copy of pingbackPage with channel 0 and model "list", while the
        // click stat below uses the unchanged pingbackPage.
        CouponNavigator.openCouponDetailAt(getActivity(), coupon, position, PingbackPageUtil.copyPageWithChannelModel(pingbackPage, 0, "list"));
        CouponPingback.buildCouponClick(pingbackPage, coupon, position, "list").send();
    }

    @Override
    public void onItemAttached(int position) {
        if (PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 16583, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        Coupon coupon = (Coupon) adapter.getItem(position);
        if (coupon == null) {
            return;
        }
        // The view stat uses the same "list" model and position as the click stat, so the two can
        // be matched per coupon.
        CouponPingback.buildCouponView(pingbackPage, coupon, position, "list").send();
    }

    private void reportPageView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16584, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Sends the "found_coupon_page" page-view event with base info taken from pingbackPage.
        StatBuilder.pv().eventName("found_coupon_page").baseInfo(StatUtil.getBaseInfo(pingbackPage)).send();
    }

    public static CartFoundCouponFragment newInstance(Context context, Bundle data) {

        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, data}, null, changeQuickRedirect, true, 16585, new Class[]{Context.class, Bundle.class}, CartFoundCouponFragment.class);
        if (proxyResult.isSupported) {
            return (CartFoundCouponFragment) proxyResult.result;
        }

        // Fragment.instantiate sets data as the fragment's arguments, which is where
        // getArgumentSerializable("page") finds the source page.
        return (CartFoundCouponFragment) Fragment.instantiate(context, CartFoundCouponFragment.class.getName(), data);
    }
}
