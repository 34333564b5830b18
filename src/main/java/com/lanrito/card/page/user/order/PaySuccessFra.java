/*
 * Shows the screen after a successful payment: a header widget on top and a two-column grid of
 * recommended coupons below, with data loaded through PaySuccessPresenter. onActivityCreated
 * builds the frame and calls load(). onResultLoaded, onResultRefreshed and onRecommendLoaded then
 * take results into the list, while onLoadError and showRefreshError only stop the loading
 * indicators, the latter after a toast. The fragment also fades the title bar in during scrolling,
 * routes header and coupon clicks, and sends click and exposure pingbacks under the page read from
 * the "page" argument. Most methods first ask PatchProxy whether a redirected implementation
 * handles the call and return early if it does.
 */
package com.lanrito.card.page.user.order;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rentalor.widget.rv.offset.listener.ItemClickListener;
import com.ex.sdk.android.utils.res.DensityUtils;
import com.ex.sdk.android.utils.toast.ToastUtils;
import com.ex.sdk.text.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.R;
import com.lanrito.card.acontext.CpApp;
import com.lanrito.card.nav.PingbackBuilder;
import com.lanrito.card.nav.UrlRouter;
import com.lanrito.card.page.aframe.presenter.ListPresenter;
import com.lanrito.card.page.aframe.viewer.CpHttpFrameXrvFragmentViewer;
import com.lanrito.card.page.coupon.apdk.navigation.CouponNavigator;
import com.lanrito.card.stat.StatRecyclerViewNewAttacher;
import com.lanrito.card.stat.pingback.CouponPingback;
import com.lanrito.card.widget.TitleBarAlphaHelper;
import com.lanrito.sqkb.component.core.analysis.StatUtil;
import com.lanrito.sqkb.component.core.analysis.statistics.StatBuilder;
import com.lanrito.sqkb.component.core.domain.coupon.Coupon;
import com.lanrito.sqkb.component.core.router.PingbackPage;
import com.lanrito.sqkb.component.core.router.PingbackPageUtil;

import java.util.List;

public class PaySuccessFra extends CpHttpFrameXrvFragmentViewer
        implements ItemClickListener, PaySuccessHeaderWidget.OnHeaderActionListener, StatRecyclerViewNewAttacher.AttachCallback {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Created in initTitleView and driven by updateTitleAlpha on every scroll, which uses it
     * without a null check, so initTitleView has to run before the first scroll event.
     */
    private TitleBarAlphaHelper titleBarHelper;
    private PaySuccessHeaderWidget orderHeaderView;
    private PaySuccessAdapter adapter;
    private GridLayoutManager layoutManager;
    /**
     * Reports child views attaching to the list back to onItemAttached, which sends exposure
     * pingbacks.
     */
    private StatRecyclerViewNewAttacher statAttacher;

    @Override
    public ListPresenter createPresenter() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17784, new Class[0], ListPresenter.class);
        if (proxy.isSupported) {
            return (ListPresenter) proxy.result;
        }
        // The presenter type is built in one place; initData casts getPresenter() back to
        // PaySuccessPresenter, which holds only while this is the presenter in use.
        return createPaySuccessPresenter();
    }

    @Override
    public List convertResult(Object o) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 17785, new Class[]{Object.class}, List.class);
        if (proxy.isSupported) {
            return (List) proxy.result;
        }
        // The raw result is cast to PaySuccessResult, so any other type throws ClassCastException;
        // a null result yields a null list through getListFromResult.
        return getListFromResult((PaySuccessResult) o);
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 17762, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onActivityCreated(savedInstanceState);
        // Views are built by initFrameView before load() is called, so results handled later find
        // the adapter, header and title helper in place.
        initFrameView();
        load();
    }

    public PaySuccessPresenter createPaySuccessPresenter() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17763, new Class[0], PaySuccessPresenter.class);
        // The presenter is constructed with this fragment.
        return proxy.isSupported ? (PaySuccessPresenter) proxy.result : new PaySuccessPresenter(this);
    }


    @Override
    public void initData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17764, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Reads the page that newInstance stored under "page"; the result of resetFromPage with
        // "pay_success" is then used by both the fragment and the presenter, so their pingbacks
        // share one page object.
        PingbackPage navPage = (PingbackPage) getArgumentSerializable("page");
        navPage = PingbackPageUtil.resetFromPage(navPage, "pay_success");
        setPingbackPage(navPage);
        setPvEnabled(true);
        setBackEventEnabled(true);
        ((PaySuccessPresenter) getPresenter()).setPingbackPage(navPage);
    }

    @Override
    public void initTitleView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17765, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The bar starts fully transparent over the header (alpha 0) and moves toward the opaque
        // color drawable as updateTitleAlpha raises the alpha.
        titleBarHelper = new TitleBarAlphaHelper(getActivity(), getExDecorView(), false);
        titleBarHelper.setBackgroundDrawables(new ColorDrawable(Color.TRANSPARENT), new ColorDrawable(0xFFFF7F3B));
        titleBarHelper.setTitleBgAlpha(0);
        // The white back icon and white title text stay readable on the transparent bar; back
        // finishes the hosting activity.
        addTitleLeftBackView(v -> onBackClicked(v)).setImageResource(R.mipmap.ic_title_bar_back_white);
        addTitleMiddleTextView("支付成功").setTextColor(Color.WHITE);
    }

    private void onBackClicked(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 17786, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        finishActivity();
    }

    @Override
    public void initContentView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17766, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        setLoadMoreEnabled(true);
        adapter = new PaySuccessAdapter();
        adapter.setClickListener(this);
        // Two spans per row: each coupon card takes one span, and the title row takes both (see
        // spanSizeOf).
        layoutManager = new GridLayoutManager(getActivity(), 2, GridLayoutManager.VERTICAL, false);
        getRecyclerView().setGridSpanSizeLookUp((position) -> spanSizeOf(position));

        // The decoration's margins plus PaySuccessAdapter's card width add up to the screen width,
        // so the two have to change together.
        getRecyclerView().addItemDecoration(new PaySuccessItemDecoration());
        getRecyclerView().setLayoutManager(layoutManager);
        getRecyclerView().setAdapter(adapter);
        // Each scroll recomputes the title bar alpha from the header's current position.
        getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (PatchProxy.proxy(new Object[]{recyclerView, new Integer(dx), new Integer(dy)}, this, changeQuickRedirect, false, 17788, new Class[]{RecyclerView.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                updateTitleAlpha();
            }
        });

        // The header widget reports redbag and sub-item taps back through onRedbagClick and
        // onSubItemClick.
        orderHeaderView = new PaySuccessHeaderWidget(getActivity());
        orderHeaderView.setListener(this);
        getRecyclerView().addHeaderView(orderHeaderView.getContentView());

        statAttacher = new StatRecyclerViewNewAttacher(getRecyclerView());
        // Exposure tracking is on when the page is not in view-pager mode, or when it is the
        // selected page.
        statAttacher.setEnabled(!isSupportViewPagerMode() || isSupportPageSelected());
        statAttacher.setAttachCallback(this);
        // Registered as a child attach listener, so each card that attaches leads to an
        // onItemAttached call.
        getRecyclerView().addOnChildAttachStateChangeListener(statAttacher);
    }

    private int spanSizeOf(int position) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 17767, new Class[]{Integer.TYPE}, Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        // Asks the adapter for the view type at the same position: type 2 (the title row) takes 2
        // spans, and everything else takes 1. Example: a Coupon at any position is type 1 and
        // fills half a row.
        int type = adapter.getDataViewType(position);
        return type != 2 ? 1 : 2;
    }

    public void onResultLoaded(PaySuccessResult paySuccessResult) {
        if (PatchProxy.proxy(new Object[]{paySuccessResult}, this, changeQuickRedirect, false, 17768, new Class[]{PaySuccessResult.class}, Void.TYPE).isSupported) {
            return;
        }
        // Results can arrive after the fragment has started finishing; returning early keeps them
        // from touching the list or the refresh layout.
        if (isFinishing()) {
            return;
        }
        // Unlike onRecommendLoaded, this path ends with finishLoading, which stops the spinner and
        // pull-to-refresh.
        invalidateContent(paySuccessResult);
        finishLoading();
    }

    public void onLoadError(int errorCode, String errorMsg) {
        if (PatchProxy.proxy(new Object[]{new Integer(errorCode), errorMsg}, this, changeQuickRedirect, false, 17769, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (isFinishing()) {
            return;
        }
        // Load errors show no message; only the loading state and the refresh spinner are reset.
        finishLoading();
    }

    public void onRecommendLoaded(PaySuccessResult paySuccessResult) {
        if (PatchProxy.proxy(new Object[]{paySuccessResult}, this, changeQuickRedirect, false, 17770, new Class[]{PaySuccessResult.class}, Void.TYPE).isSupported) {
            return;
        }
        if (isFinishing()) {
            return;
        }
        // Recommendations are appended to the existing items, and the loading state is left
        // untouched.
        appendData(paySuccessResult);
    }

    public void onResultRefreshed(PaySuccessResult paySuccessResult) {
        if (PatchProxy.proxy(new Object[]{paySuccessResult}, this, changeQuickRedirect, false, 17771, new Class[]{PaySuccessResult.class}, Void.TYPE).isSupported) {
            return;
        }
        if (isFinishing()) {
            return;
        }
        // Same handling as onResultLoaded: the content is invalidated with the new result and
        // loading stops.
        invalidateContent(paySuccessResult);
        finishLoading();
    }

    // The first page or a refresh has been shown: the spinner and pull-to-refresh stop.
    private void finishLoading() {
        resetLoadState();
        // The refresh layout may be absent, so it is checked before the spinner is stopped.
        if (getRefreshLayout() != null) {
            getRefreshLayout().setRefreshing(false);
        }
    }

    public void showRefreshError(int errorCode, String errorMsg) {
        if (PatchProxy.proxy(new Object[]{new Integer(errorCode), errorMsg}, this, changeQuickRedirect, false, 17772, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (isFinishing()) {
            return;
        }
        // Falls back to a fixed "refresh failed" text when errorMsg is empty.
        ToastUtils.showToast(getContext(), StringUtils.isEmpty((CharSequence) errorMsg) ? "刷新失败" : errorMsg);
        finishLoading();
    }

    public List<?> getListFromResult(PaySuccessResult paySuccessResult) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{paySuccessResult}, this, changeQuickRedirect, false, 17773, new Class[]{PaySuccessResult.class}, List.class);
        // A null result gives a null list instead of throwing; otherwise the result's own data
        // list is returned.
        return proxy.isSupported ? (List) proxy.result : paySuccessResult == null ? null : paySuccessResult.getDatas();
    }

    // Fades the title bar background in as the list scrolls past the header
    private void updateTitleAlpha() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17774, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The header's top goes negative as it scrolls up, and topOffset is how far it has passed
        // 48 dp above the list top. Example: a top at -68 dp gives 20 dp, and 20 / 40 * 255 = 127
        // after the int cast, so the bar is about half opaque; it reaches 255 once the header is
        // 88 dp up.
        float topOffset = -(adapter.getHeader().getItemView().getTop() + DensityUtils.dpToPx(getContext(), 48.0F));
        float topMax = DensityUtils.dpToPx(getContext(), 40.0F);
        int alpha = (int) (topOffset / topMax * 255);
        titleBarHelper.setTitleBgAlpha(alpha);
    }

    @Override
    public void onRedbagClick() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17775, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Uses the app's redbag URL and falls back to a built-in URL when that is empty; the
        // routed page is copied with module "go_cash", and the same module tags the click event.
        String redbagUrl = CpApp.getApp().getRedbagUrl();
        if (StringUtils.isEmpty((CharSequence) redbagUrl)) {
            redbagUrl = "https://m.coupon-app.example/redpacket/account?need_bind_mobile=1";
        }
        UrlRouter.routeUrl(PingbackBuilder.create(getActivity(), redbagUrl, PingbackPageUtil.copyPageWithModel(getPingbackPage(), "go_cash")));
        StatBuilder.click()
                .eventName("tb_bc_click")
                .baseInfo(StatUtil.getBaseInfoForModule(getPingbackPage(), "go_cash"))
                .desc("点击去领现金红包")
                .send();
    }

    @Override
    public void onSubItemClick(int type, String url) {
        if (PatchProxy.proxy(new Object[]{new Integer(type), url}, this, changeQuickRedirect, false, 17776, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Routes to the URL the header supplied, with module "drainage"; this click shares the
        // event name "tb_bc_click" with the redbag click and is told apart by its module and the
        // extra "type".
        UrlRouter.routeUrl(PingbackBuilder.create(getActivity(), url, PingbackPageUtil.copyPageWithModel(getPingbackPage(), "drainage")));
        StatBuilder.click()
                .eventName("tb_bc_click")
                .baseInfo(StatUtil.getBaseInfoForModule(getPingbackPage(), "drainage"))
                .desc("点击导流位")
                .putExtend("type", Integer.valueOf(type))
                .send();
    }

    @Override
    public void onExRvItemViewClick(View view, int position) {
        if (PatchProxy.proxy(new Object[]{view, new Integer(position)}, this, changeQuickRedirect, false, 17777, new Class[]{View.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        Object item = adapter.getItem(position);
        // Null items are ignored, and only Coupon items open a detail page.
        if (item == null) {
            return;
        }
        if (item instanceof Coupon) {
            Coupon coupon = (Coupon) item;
            CouponNavigator.openCouponDetail(getActivity(), coupon, PingbackPageUtil.copyPageWithModel(getPingbackPage(), "rec"));
            // The pingback index is the adapter position minus one, so position 3 is reported as
            // 2; onItemAttached uses the same offset, so a card's click and exposure carry the
            // same index.
            trackRecommendClick(position - 1, coupon, "rec");
        }
    }

    @Override
    public void onItemAttached(int position) {
        if (PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 17778, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Skipped while the fragment is finishing or when no adapter has been set.
        if (isFinishing() || adapter == null) {
            return;
        }
        Object item = adapter.getItem(position);
        if (item instanceof Coupon) {
            Coupon coupon = (Coupon) item;
            // Sends one exposure pingback for each coupon card as it attaches, under module "rec"
            // with the coupon's fields as object info; other item types send nothing.
            CouponPingback.buildCouponView(getPingbackPage(), coupon, position - 1, "rec")
                    .objectInfo(CouponPingback.couponToMap(coupon))
                    .desc("推荐商品的曝光")
                    .send();
        }
    }

    private void trackRecommendClick(int num, Coupon coupon, String model) {
        if (PatchProxy.proxy(new Object[]{new Integer(num), coupon, model}, this, changeQuickRedirect, false, 17779, new Class[]{Integer.TYPE, Coupon.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null coupon sends no click pingback.
        if (coupon == null) return;
        CouponPingback.buildCouponClick(getPingbackPage(), coupon, num, model)
                .objectInfo(CouponPingback.couponToMap(coupon))
                .desc("点击推荐商品")
                .send();
    }

    public static PaySuccessFra newInstance(Context context, PingbackPage pingbackPage) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, pingbackPage}, null, changeQuickRedirect, true, 17780, new Class[]{Context.class, PingbackPage.class}, PaySuccessFra.class);
        if (proxy.isSupported) {
            return (PaySuccessFra) proxy.result;
        }
        Bundle bundle = new Bundle();
        // Stored under "page", the key initData reads back; Fragment.instantiate creates the
        // fragment with this bundle as its arguments.
        bundle.putSerializable("page", pingbackPage);
        return (PaySuccessFra) Fragment.instantiate(context, PaySuccessFra.class.getName(), bundle);
    }
}
