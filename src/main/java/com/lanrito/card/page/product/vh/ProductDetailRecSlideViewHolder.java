package com.lanrito.card.page.product.vh;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ex.sdk.android.utils.view.ViewUtils;
import com.ex.sdk.util.CollectionUtils;
import com.lanrito.card.R;
import com.lanrito.card.bu.coupon.bean.CouponResultHolder;
import com.lanrito.card.page.product.adapter.CouponCMDetailRecommendSlideAdapter;
import com.lanrito.card.page.product.decoration.CouponCMDetailRecommendSlideDecoration;
import com.lanrito.card.page.product.vh.listener.CouponActionListener;
import com.lanrito.card.page.shop.bean.CouponDetail;
import com.lanrito.card.stat.StatRecyclerViewNewAttacher;
import com.lanrito.sqkb.component.core.domain.coupon.Coupon;
import com.lanrito.sqkb.component.core.router.PingbackPage;
import com.rentalor.widget.rv.vh.ExRvItemViewHolderBase;

import java.util.List;

/**
 * Recommendation block of the detail page as one horizontally sliding row (the holder's current
 * result) with "查看更多"; clicks and exposures go to the page's listener.
 */
public class ProductDetailRecSlideViewHolder extends ExRvItemViewHolderBase
        implements com.rentalor.widget.rv.offset.listener.ItemClickListener, StatRecyclerViewNewAttacher.AttachCallback {

    private final CouponDetail couponDetail;
    private final PingbackPage pingbackPage;
    private View contentView;
    private RecyclerView recyclerView;
    private CouponCMDetailRecommendSlideAdapter adapter;
    private StatRecyclerViewNewAttacher attacher;
    private CouponActionListener listener;

    public ProductDetailRecSlideViewHolder(ViewGroup parent, CouponDetail couponDetail, PingbackPage pingbackPage) {
        super(parent, R.layout.product_detail_module_rec_slide_view_holder);
        this.couponDetail = couponDetail;
        this.pingbackPage = pingbackPage;
    }

    @Override
    public void onBindItemView(View itemView) {
        contentView = itemView.findViewById(R.id.ll_rec_content);
        recyclerView = itemView.findViewById(R.id.rv_rec_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(itemView.getContext(), LinearLayoutManager.HORIZONTAL, false));
        recyclerView.addItemDecoration(new CouponCMDetailRecommendSlideDecoration());
        recyclerView.setNestedScrollingEnabled(false);
        adapter = new CouponCMDetailRecommendSlideAdapter();
        adapter.setClickListener(this);
        recyclerView.setAdapter(adapter);
        attacher = new StatRecyclerViewNewAttacher(recyclerView);
        attacher.setAttachCallback(this);
        itemView.findViewById(R.id.tv_rec_more).setOnClickListener(v -> {
            if (listener != null) {
                listener.onMoreClick();
            }
        });
    }

    public void setListener(CouponActionListener listener) {
        this.listener = listener;
    }

    public CouponDetail getCouponDetail() {
        return couponDetail;
    }

    public PingbackPage getPingbackPage() {
        return pingbackPage;
    }

    public void bindData(CouponResultHolder holder) {
        List<Coupon> coupons = holder == null || holder.getCurrentResult() == null ? null : holder.getCurrentResult().getCoupon_list();
        if (CollectionUtils.isEmpty(coupons)) {
            ViewUtils.setGone(contentView);
            adapter.clearItems();
        } else {
            ViewUtils.setVisible(contentView);
            adapter.setItems(coupons);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Reports the items now on screen, e.g. after the page scrolled the block into view.
     */
    public void ensureList() {
        if (adapter.getDataCount() > 0) {
            attacher.checkVisibleItems();
        }
    }

    @Override
    public void onExRvItemViewClick(View view, int position) {
        Coupon coupon = adapter.getItem(position);
        if (listener != null && coupon != null) {
            listener.onCouponClick(coupon, position);
        }
    }

    @Override
    public void onItemAttached(int position) {
        Coupon coupon = adapter.getItem(position);
        if (listener != null && coupon != null) {
            listener.onCouponShow(coupon, position);
        }
    }
}
