/*
 * Fragment that lists coupons similar to a cart item in a single column, with pull-to-refresh and
 * load-more. Once the activity is created it builds the frame and calls load.
 * CartSimilarPresenter, which gets the page and params in initData, reports back through
 * onDataLoaded, onDataRefreshed, onMoreDataLoaded and the error callbacks. convertResult turns
 * each CartSimilarResult into its data list through extractList. A tap on a coupon opens its
 * detail and sends a click event. Each coupon row attached to the RecyclerView sends an impression
 * event, and both events use the model name "list".
 */
package com.lanrito.card.page.user.newcart.similar;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;

import com.rentalor.widget.rv.offset.listener.ItemClickListener;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.page.aframe.presenter.ListPresenter;
import com.lanrito.card.page.aframe.viewer.CpHttpFrameXrvFragmentViewer;
import com.lanrito.card.page.coupon.apdk.navigation.CouponNavigator;
import com.lanrito.card.page.user.newcart.similar.bean.CartSimilarParams;
import com.lanrito.card.page.user.order.PaySuccessItemDecoration;
import com.lanrito.card.stat.StatRecyclerViewNewAttacher;
import com.lanrito.card.stat.pingback.CouponPingback;
import com.lanrito.sqkb.component.core.domain.coupon.Coupon;
import com.lanrito.sqkb.component.core.router.PingbackPage;
import com.lanrito.sqkb.component.core.router.PingbackPageUtil;
import com.ex.sdk.android.utils.toast.ToastUtils;
import com.ex.sdk.text.StringUtils;

import java.util.List;

public class CartSimilarFra extends CpHttpFrameXrvFragmentViewer implements ItemClickListener, StatRecyclerViewNewAttacher.AttachCallback {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Created in initContentView. The click and impression handlers use it to look items up by
     * position.
     */
    private CartSimilarAdapter adapter;
    private GridLayoutManager layoutManager;
    /**
     * Receives child attach events and calls onItemAttached. It is enabled or disabled by the
     * pager-mode checks in initContentView.
     */
    private StatRecyclerViewNewAttacher statAttacher;

    @Override
    public ListPresenter createPresenter() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17663, new Class[0], ListPresenter.class);
        if (proxyResult.isSupported) {
            return (ListPresenter) proxyResult.result;
        } else {
            // Delegates to createCartSimilarPresenter, so the concrete presenter is built in one
            // place.
            return createCartSimilarPresenter();
        }
    }

    @Override
    public List convertResult(Object data) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 17664, new Class[]{Object.class}, List.class);
        if (proxyResult.isSupported) {
            return (List) proxyResult.result;
        } else {
            // The cast expects the presenter to deliver a CartSimilarResult. A null result makes
            // extractList return null.
            CartSimilarResult result = (CartSimilarResult) data;
            return extractList(result);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 17645, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onActivityCreated(savedInstanceState);

        initFrameView();
        load();
    }

    public CartSimilarPresenter createCartSimilarPresenter() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17646, new Class[0], CartSimilarPresenter.class);
        if (proxyResult.isSupported) {
            return (CartSimilarPresenter) proxyResult.result;
        }
        return new CartSimilarPresenter(this);
    }

    @Override
    public void initData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17647, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The page from the arguments is reset with the "cart_similar" source. The resulting page
        // goes to both the fragment and the presenter, so their events carry the same page.
        PingbackPage page = (PingbackPage) getArgumentSerializable("page");
        page = PingbackPageUtil.resetFromPage(page, "cart_similar");
        setPingbackPage(page);
        setPullRefreshEnabled(true);
        setLoadMoreEnabled(true);

        ((CartSimilarPresenter) getPresenter()).setPingbackPage(page);
        // params
        CartSimilarParams params = (CartSimilarParams) getArgumentSerializable("params");
        ((CartSimilarPresenter) getPresenter()).setParams(params);
    }

    @Override
    public void initTitleView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17648, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        addTitleMiddleTextViewWithBack("相似优惠");
    }

    @Override
    public void initContentView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17649, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        setLoadMoreFooterEnabled(true);
        adapter = new CartSimilarAdapter();
        adapter.setClickListener(this);

        // A span count of 1 makes the grid a single vertical column.
        layoutManager = new GridLayoutManager(getActivity(), 1, GridLayoutManager.VERTICAL, false);
        getRecyclerView().addItemDecoration(new PaySuccessItemDecoration());
        getRecyclerView().setLayoutManager(layoutManager);
        getRecyclerView().setAdapter(adapter);

        // pingback
        statAttacher = new StatRecyclerViewNewAttacher(getRecyclerView());
        // Impression tracking is on by default. In view-pager mode it stays on only when
        // isSupportPageSelected is also true. Example: pager mode without page-selection support
        // leaves the attacher disabled.
        boolean doWork = true;
        if (isSupportViewPagerMode()) {
            doWork = false;
            if (isSupportPageSelected()) {
                doWork = true;
            }
        }
        statAttacher.setEnabled(doWork);
        statAttacher.setAttachCallback(this);
        // Child attach events reach the attacher, which calls onItemAttached through the callback
        // set above.
        getRecyclerView().addOnChildAttachStateChangeListener(statAttacher);
    }

    public void onDataLoaded(CartSimilarResult result) {
        if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 17650, new Class[]{CartSimilarResult.class}, Void.TYPE).isSupported) {
            return;
        }
        // A result that arrives while the host is finishing is dropped.
        if (isFinishing()) {
            return;
        }

        // Replaces the content and then resets the load state. onDataRefreshed replaces content
        // without that reset.
        invalidateContent(result);

        resetLoadState();
    }

    public void onLoadError(int errorNumber, String errorMessage) {
        if (PatchProxy.proxy(new Object[]{new Integer(errorNumber), errorMessage}, this, changeQuickRedirect, false, 17651, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (isFinishing()) {
            return;
        }

        // Only the load state is reset; unlike onRefreshError, no message is shown.
        resetLoadState();
    }

    public void onDataRefreshed(CartSimilarResult result) {
        if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 17652, new Class[]{CartSimilarResult.class}, Void.TYPE).isSupported) {
            return;
        }
        if (isFinishing()) {
            return;
        }
        invalidateContent(result);
    }

    public void onMoreDataLoaded(CartSimilarResult result) {
        if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 17653, new Class[]{CartSimilarResult.class}, Void.TYPE).isSupported) {
            return;
        }
        if (isFinishing()) {
            return;
        }
        // Appends rather than replaces, so earlier pages stay in the list.
        appendData(result);

        resetLoadState();
    }

    public void onRefreshError(int errorNumber, String errorMessage) {
        if (PatchProxy.proxy(new Object[]{new Integer(errorNumber), errorMessage}, this, changeQuickRedirect, false, 17654, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (isFinishing()) {
            return;
        }
        // An empty message falls back to the fixed "refresh failed" text.
        ToastUtils.showToast(getContext(),
                StringUtils.isEmpty(errorMessage) ? "刷新失败" : errorMessage);
    }

    public List<?> extractList(CartSimilarResult similarResult) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{similarResult}, this, changeQuickRedirect, false, 17655, new Class[]{CartSimilarResult.class}, List.class);
        if (proxyResult.isSupported) {
            return (List) proxyResult.result;
        }
        // A null result gives a null list, not an empty one.
        return similarResult == null ? null : similarResult.getDatas();
    }

    @Override
    public void onExRvItemViewClick(View v, int position) {
        if (PatchProxy.proxy(new Object[]{v, new Integer(position)}, this, changeQuickRedirect, false, 17656, new Class[]{View.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        Object object = adapter.getItem(position);
        // A null item ends the tap with no navigation and no event.
        if (object == null) {
            return;
        }
        if (object instanceof Coupon) {
            Coupon coupon = (Coupon) object;
            // The same model name goes into the copied page for the detail screen and into the
            // click event.
            String modelName = "list";
            PingbackPage page = PingbackPageUtil.copyPageWithModel(getPingbackPage(), modelName);
            CouponNavigator.openCouponDetail(getActivity(), coupon, page);
            reportCouponClick(position, coupon, modelName);
        }
    }

    @Override
    public void onItemAttached(int position) {
        // Also returns early when the host is finishing or when initContentView has not yet
        // created the adapter.
        if (PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 17657, new Class[]{Integer.TYPE}, Void.TYPE).isSupported || isFinishing() || adapter == null) {
            return;
        }
        Object item = adapter.getItem(position);
        if (item instanceof Coupon) {
            Coupon coupon = (Coupon) item;
            // The impression reports the raw position, the same index the click reports.
            CouponPingback.buildCouponView(getPingbackPage(), coupon, position, "list")
                    .objectInfo(CouponPingback.couponToMap(coupon))
                    .desc("推荐商品的曝光").send();
        }
    }

    private void reportCouponClick(int position, Coupon coupon, String modelName) {
        // A null coupon sends no click event.
        if (PatchProxy.proxy(new Object[]{new Integer(position), coupon, modelName}, this, changeQuickRedirect, false, 17658, new Class[]{Integer.TYPE, Coupon.class, String.class}, Void.TYPE).isSupported || coupon == null) {
            return;
        }
        CouponPingback.buildCouponClick(getPingbackPage(), coupon, position, modelName)
                .objectInfo(CouponPingback.couponToMap(coupon))
                .desc("点击推荐商品").send();
    }

    public static CartSimilarFra newInstance(Context context, CartSimilarParams params, PingbackPage page) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, params, page}, null, changeQuickRedirect, true, 17659, new Class[]{Context.class, CartSimilarParams.class, PingbackPage.class}, CartSimilarFra.class);
        if (proxyResult.isSupported) {
            return (CartSimilarFra) proxyResult.result;
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable("params", params);
        bundle.putSerializable("page", page);
        // The arguments go into a Bundle under "params" and "page", the keys initData reads back,
        // so they survive the framework re-creating the fragment.
        return (CartSimilarFra) Fragment.instantiate(context, CartSimilarFra.class.getName(), bundle);
    }

}
