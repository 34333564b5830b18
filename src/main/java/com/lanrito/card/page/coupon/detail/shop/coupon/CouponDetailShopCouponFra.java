/*
 * Lists a coupon detail's shop promotions and shop coupons in a RecyclerView and reports taps and
 * impressions as stat events. newInstance puts the CouponDetail into the arguments and stores the
 * selection listener in a static field; initData reads both back. initContentView wires the
 * adapter, decoration and impression attacher, then fills the list once from buildItems. No
 * request is built here, since createRequest returns null and hasData is always false. A tap on
 * any row calls the listener, and coupon taps and coupon impressions also send events with the
 * coupon's 1-based position in its coupon list.
 */
package com.lanrito.card.page.coupon.detail.shop.coupon;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.rentalor.widget.rv.offset.listener.ItemClickListener;
import com.rentalor.widget.rv.view.ExRecyclerView;
import com.ex.sdk.util.ListUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.R;
import com.lanrito.card.page.aframe.CpHttpFrameVFragment;
import com.lanrito.card.page.aframe.HttpRequestConfig;
import com.lanrito.card.page.coupon.detail.bean.ShopPromotion;
import com.lanrito.card.page.product.bean.DetailFetchText;
import com.lanrito.card.page.product.bean.ShopCoupon;
import com.lanrito.card.page.shop.bean.CouponDetail;
import com.lanrito.card.stat.StatRecyclerViewNewAttacher;
import com.lanrito.sqkb.component.core.analysis.StatUtil;
import com.lanrito.sqkb.component.core.analysis.statistics.StatBuilder;
import com.lanrito.sqkb.component.core.domain.coupon.CouponDiscount;
import com.lanrito.sqkb.component.core.domain.coupon.CouponMkt;
import com.lanrito.sqkb.component.core.router.PingbackPage;
import com.lanrito.sqkb.component.core.router.PingbackPageUtil;

import java.util.ArrayList;
import java.util.List;

public class CouponDetailShopCouponFra
        extends CpHttpFrameVFragment implements ItemClickListener, StatRecyclerViewNewAttacher.AttachCallback {

    /**
     * Static, so the listener given to newInstance outlives the instance; onDestroy clears it
     * only when it is still the one this instance saw, not one a newer instance set. A dialog
     * recreated from saved state closes itself, since its listener died with the old one.
     */
    private static CouponSelectListener selectListener;

    /**
     * Snapshot of selectListener taken in initData.
     */
    private CouponSelectListener boundListener;

    public static ChangeQuickRedirect changeQuickRedirect;

    private ExRecyclerView recyclerView;

    private CouponDetailShopCouponAdapter adapter;

    private StatRecyclerViewNewAttacher statAttacher;

    private CouponDetail couponDetail;

    private PingbackPage pingbackPage;

    public interface CouponSelectListener {
        void onCouponSelected();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 8618, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }

        super.onActivityCreated(savedInstanceState);
        // The layout must contain rvContent, which initContentView looks up.
        setContentView(R.layout.page_coupon_detail_shop_coupon);
        this.resetLoadState();
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8619, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        super.onDestroy();
        if (selectListener == boundListener) {
            selectListener = null;
        }
    }

    @Override
    public void onSupportShowToUserChanged(boolean isShownToUser, int nestedType) {
        if (PatchProxy.proxy(new Object[]{new Byte(isShownToUser ? (byte) 1 : (byte) 0), new Integer(nestedType)}, this, changeQuickRedirect, false, 8620, new Class[]{Boolean.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        super.onSupportShowToUserChanged(isShownToUser, nestedType);
        // statAttacher exists only after initContentView, so visibility changes before that are
        // ignored.
        if (statAttacher != null) {
            statAttacher.setUserVisible(isShownToUser);
            // When the fragment becomes visible and isSupportOnCreateLifecycle() is false, rows
            // already on screen are checked at once.
            if (isShownToUser && !isSupportOnCreateLifecycle()) {
                statAttacher.checkVisibleItems();
            }
        }
    }

    @Override
    public boolean hasData(Object data) {
        return false;
    }

    @Override
    public void initData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8621, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // This key must match the one newInstance writes.
        this.couponDetail = (CouponDetail) getArgumentSerializable("couponDetail");
        // Takes the listener left by the latest newInstance call. If another newInstance ran in
        // between, this instance gets that newer listener.
        this.boundListener = selectListener;
        adapter = new CouponDetailShopCouponAdapter();
        adapter.setClickListener(this);
    }

    @Override
    public void initTitleView() {
    }

    @Override
    public void initContentView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8622, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        setEmptyIcon(R.mipmap.ic_page_tip_data_empty);
        setEmptyText(R.string.tip_coupon_detail_footprints_null);
        // Opaque white background (ARGB 0xffffffff).
        this.getExDecorView().setBackgroundColor(0xffffffff);
        this.recyclerView = (ExRecyclerView) findViewById(R.id.rvContent);
        statAttacher = new StatRecyclerViewNewAttacher(recyclerView);
        statAttacher.setAttachCallback(this);

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new CouponDetailShopDecoration());
        recyclerView.addOnChildAttachStateChangeListener(statAttacher);

        // Items are built once from the argument and are not rebuilt later.
        adapter.setItems(buildItems(couponDetail));
        adapter.notifyDataSetChanged();
    }

    private List<Object> buildItems(CouponDetail couponDetail) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{couponDetail}, this, changeQuickRedirect, false, 8623, new Class[]{CouponDetail.class}, List.class);
        if (proxyResult.isSupported) {
            return (List) proxyResult.result;
        }

        // A null detail yields an empty list, so no rows are shown.
        List<Object> list = new ArrayList<>();
        if (couponDetail == null) {
            return list;
        }

        // Promotions come from the first of three sources that yields any: the coupon info's
        // discounts, then the fetch text's shop promotions, then the coupon info's market
        // description.
        List<ShopPromotion> promotions = new ArrayList<>();
        DetailFetchText fetchText = couponDetail.getFetchText();
        boolean findPromotions = false;
        if (couponDetail.getCouponInfo() != null && !ListUtils.isEmpty(couponDetail.getCouponInfo().getCouponDiscounts())) {
            List<CouponDiscount> couponDiscounts = couponDetail.getCouponInfo().getCouponDiscounts();
            // Each discount becomes one promotion with its discount text and date text. A
            // non-empty discount list always wins, so the later sources are not consulted.
            for (int i = 0; i < ListUtils.size(couponDiscounts); i++) {
                ShopPromotion promotion = new ShopPromotion();
                CouponDiscount discount = couponDiscounts.get(i);
                promotion.setPromotion(discount.getDiscountInfo());
                promotion.setTime(discount.getDateText());
                promotions.add(promotion);
            }
            findPromotions = true;
        }

        if (!findPromotions && fetchText != null) {
            DetailFetchText.PriceBean priceBean = fetchText.getPrice();
            if (priceBean != null && !ListUtils.isEmpty(priceBean.getShopProm())) {
                List<DetailFetchText.PriceBean.ShopPromBean> shopProms = priceBean.getShopProm();
                for (int i = 0; i < ListUtils.size(shopProms); i++) {
                    DetailFetchText.PriceBean.ShopPromBean shopPromBean = shopProms.get(i);
                    // Skips null entries, entries with no content, and entries whose activity id
                    // is the string "0".
                    if (shopPromBean != null && !ListUtils.isEmpty(shopPromBean.getContent())
                            && !"0".equals(shopPromBean.getActivityId())) {

                        ShopPromotion promotion = new ShopPromotion();
                        StringBuilder sb = new StringBuilder();
                        promotion.setTime(shopPromBean.getPeriod());

                        for (int j = 0; j < ListUtils.size(shopPromBean.getContent()); j++) {
                            String content = shopPromBean.getContent().get(j);
                            // Joins the pieces with a full-width comma and drops the trailing one
                            // below, e.g. [A, B] gives A，B， and then A，B.
                            sb.append(content).append("，");
                        }

                        // Non-empty content always appends at least one separator, so this holds
                        // for every entry that passed the check above.
                        if (sb.length() > 0) {
                            promotion.setPromotion(sb.substring(0, sb.length() - 1));
                            promotions.add(promotion);
                            findPromotions = true;
                        }
                    }
                }
            }
        }

        // Last fallback: a single promotion from the market description, with no time set.
        if (!findPromotions && couponDetail.getCouponInfo() != null
                && couponDetail.getCouponInfo().getMkt() != null) {
            CouponMkt couponMkt = couponDetail.getCouponInfo().getMkt();
            ShopPromotion promotion = new ShopPromotion();
            promotion.setPromotion(couponMkt.getDescription());
            promotions.add(promotion);

            findPromotions = true;
        }
        // The String item goes first, so the adapter renders it as a section title above the
        // promotions.
        if (findPromotions) {
            list.add("促销");
            list.addAll(promotions);
        }
        if (couponDetail.getShopCoupons() != null
                && !ListUtils.isEmpty(couponDetail.getShopCoupons().getCouponList())) {
            // A second String title heads the coupons, which follow in list order.
            list.add("领券");
            List<ShopCoupon> coupons = couponDetail.getShopCoupons().getCouponList();
            for (int i = 0; i < ListUtils.size(coupons); i++) {
                ShopCoupon coupon = coupons.get(i);
                if (coupon != null) {
                    // Stores the index within the coupon list, not the adapter position. For
                    // example, with one promotion title, two promotions and the coupon title
                    // before it, coupon 0 sits at adapter position 4 but keeps 0.
                    coupon.setLocalModelPos(i);
                }
            }
            list.addAll(couponDetail.getShopCoupons().getCouponList());
        }

        return list;
    }

    @Override
    public void onExRvItemViewClick(View view, int pos) {
        if (PatchProxy.proxy(new Object[]{view, new Integer(pos)}, this, changeQuickRedirect, false, 8624, new Class[]{View.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        // Any tapped row, titles and promotions included, calls the listener first; in the dialog
        // this closes the sheet. Only coupon rows are then tracked.
        if (selectListener != null && adapter != null) {
            selectListener.onCouponSelected();

            Object object = adapter.getItem(pos);
            if (object instanceof ShopCoupon) {
                trackCouponClick((ShopCoupon) object);
            }
        }
    }

    @Override
    public HttpRequestConfig createRequest(Object... objs) {
        return null;
    }

    private void trackCouponClick(ShopCoupon coupon) {
        if (PatchProxy.proxy(new Object[]{coupon}, this, changeQuickRedirect, false, 8625, new Class[]{ShopCoupon.class}, Void.TYPE).isSupported) {
            return;
        }

        if (coupon != null) {
            // The click event carries the 1-based coupon position, e.g. local position 0 is sent
            // as pos 1.
            StatBuilder.click("buy_detail")
                    .sessionId(PingbackPageUtil.getSessionOrEmpty(pingbackPage))
                    .baseInfo(StatUtil.getBaseInfoForModule(pingbackPage, "ticket"))
                    .putExtend("pos", Integer.valueOf(coupon.getLocalModelPos() + 1))
                    .send();
        }
    }

    @Override
    public void retry() {

    }

    /**
     * Replaces the static listener that the next initData captures and that item taps call.
     */
    public static void onDataCached(CouponSelectListener listener) {
        selectListener = listener;
    }

    @Override
    public void onItemAttached(int pos) {
        if (PatchProxy.proxy(new Object[]{new Integer(pos)}, this, changeQuickRedirect, false, 8626, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        // pos is an adapter position; only coupon rows send a view event, using their stored
        // coupon-list index plus one.
        Object object = adapter.getItem(pos);
        if (object instanceof ShopCoupon) {
            StatBuilder.view("ticket_view")
                    .sessionId(PingbackPageUtil.getSessionOrEmpty(pingbackPage))
                    .baseInfo(StatUtil.getBaseInfoForModule(pingbackPage, "ticket"))
                    .putExtend("pos", Integer.valueOf(((ShopCoupon) object).getLocalModelPos() + 1))
                    .send();
        }
    }

    public void bindPingbackPage(PingbackPage pingbackPage) {
        if (PatchProxy.proxy(new Object[]{pingbackPage}, this, changeQuickRedirect, false, 8627, new Class[]{PingbackPage.class}, Void.TYPE).isSupported) {
            return;
        }

        // Stores the page returned by copyPageWithStatModel with the model name "alert". Both stat
        // events take their session id and base info from it.
        this.pingbackPage = PingbackPageUtil.copyPageWithStatModel(pingbackPage, "alert");
    }

    public static CouponDetailShopCouponFra newInstance(Context context, CouponDetail couponDetail, CouponSelectListener listener) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, couponDetail, listener}, null, changeQuickRedirect, true, 8628, new Class[]{Context.class, CouponDetail.class, CouponSelectListener.class}, CouponDetailShopCouponFra.class);
        if (proxyResult.isSupported) {
            return (CouponDetailShopCouponFra) proxyResult.result;
        }

        Bundle bundle = new Bundle();
        bundle.putSerializable("couponDetail", couponDetail);
        // Only the detail travels in the arguments, under the key that initData reads; the
        // listener goes to the static field instead.
        onDataCached(listener);
        // Fragment.instantiate creates the instance by class name and attaches the bundle as its
        // arguments.
        return (CouponDetailShopCouponFra) Fragment.instantiate(context, CouponDetailShopCouponFra.class.getName(), bundle);
    }
}
