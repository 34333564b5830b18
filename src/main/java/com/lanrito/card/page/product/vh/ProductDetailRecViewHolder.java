package com.lanrito.card.page.product.vh;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ex.sdk.android.utils.view.ViewUtils;
import com.ex.sdk.util.CollectionUtils;
import com.lanrito.card.R;
import com.lanrito.card.bu.coupon.bean.CouponListResult;
import com.lanrito.card.bu.coupon.bean.CouponResultHolder;
import com.lanrito.card.page.product.adapter.CouponCMDetailRecommendAdapter;
import com.lanrito.card.page.product.vh.listener.CouponActionListener;
import com.lanrito.card.page.product.vh.listener.ItemClickListener;
import com.lanrito.card.page.shop.bean.CouponDetail;
import com.lanrito.card.stat.StatRecyclerViewNewAttacher;
import com.lanrito.sqkb.component.core.domain.coupon.Coupon;
import com.lanrito.sqkb.component.core.router.PingbackPage;
import com.rentalor.widget.rv.vh.ExRvItemViewHolderBase;

import java.util.ArrayList;
import java.util.List;

/**
 * Recommendation block of the detail page: a "similar" tab (the holder's current result) and,
 * when there are enough, a "rank" tab (its next result), each a three-column grid, plus "查看更多".
 * Clicks and exposures go to the page's listener.
 */
public class ProductDetailRecViewHolder extends ExRvItemViewHolderBase
        implements com.rentalor.widget.rv.offset.listener.ItemClickListener, StatRecyclerViewNewAttacher.AttachCallback {

    private static final int MAX_ITEMS = 6;

    private final CouponDetail couponDetail;
    private final PingbackPage pingbackPage;
    private View contentView;
    private TextView similarTab;
    private TextView rankTab;
    private View moreView;
    private RecyclerView recyclerView;
    private CouponCMDetailRecommendAdapter adapter;
    private StatRecyclerViewNewAttacher attacher;
    private CouponActionListener actionListener;
    private ItemClickListener itemClickListener;
    private CouponResultHolder resultHolder;
    private boolean rankSelected;
    private boolean recVisible = true;

    public ProductDetailRecViewHolder(ViewGroup parent, CouponDetail couponDetail, PingbackPage pingbackPage) {
        super(parent, R.layout.product_detail_module_rec_view_holder);
        this.couponDetail = couponDetail;
        this.pingbackPage = pingbackPage;
    }

    @Override
    public void onBindItemView(View itemView) {
        contentView = itemView.findViewById(R.id.ll_rec_content);
        similarTab = itemView.findViewById(R.id.tv_rec_tab_similar);
        rankTab = itemView.findViewById(R.id.tv_rec_tab_rank);
        moreView = itemView.findViewById(R.id.tv_rec_more);
        recyclerView = itemView.findViewById(R.id.rv_rec_list);
        recyclerView.setLayoutManager(new GridLayoutManager(itemView.getContext(), 3));
        recyclerView.setNestedScrollingEnabled(false);
        adapter = new CouponCMDetailRecommendAdapter();
        adapter.setClickListener(this);
        recyclerView.setAdapter(adapter);
        attacher = new StatRecyclerViewNewAttacher(recyclerView);
        attacher.setAttachCallback(this);
        similarTab.setOnClickListener(v -> selectTab(false, true));
        rankTab.setOnClickListener(v -> selectTab(true, true));
        moreView.setOnClickListener(v -> onMoreClick());
    }

    public void setListener(CouponActionListener listener) {
        this.actionListener = listener;
    }

    public void setItemClickListener(ItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public CouponDetail getCouponDetail() {
        return couponDetail;
    }

    public PingbackPage getPingbackPage() {
        return pingbackPage;
    }

    public void bindData(CouponResultHolder holder) {
        this.resultHolder = holder;
        boolean hasSimilar = holder != null && !CollectionUtils.isEmpty(couponsOf(holder.getCurrentResult()));
        boolean hasRank = holder != null && holder.hasNextCoupons();
        if (!hasSimilar && !hasRank) {
            ViewUtils.setGone(contentView);
            adapter.clearItems();
            adapter.notifyDataSetChanged();
            return;
        }
        ViewUtils.setVisible(contentView);
        if (hasSimilar) {
            ViewUtils.setVisible(similarTab);
        } else {
            ViewUtils.setGone(similarTab);
        }
        if (hasRank) {
            ViewUtils.setVisible(rankTab);
        } else {
            ViewUtils.setGone(rankTab);
        }
        selectTab(!hasSimilar || (rankSelected && hasRank), false);
    }

    /**
     * Shows the list of the tab; a user's choice of the rank tab also tells the listener, which
     * opens the rank list named by the tab.
     */
    private void selectTab(boolean rank, boolean byUser) {
        rankSelected = rank;
        similarTab.setSelected(!rank);
        rankTab.setSelected(rank);
        adapter.setMode(rank ? 2 : 1);
        List<Coupon> coupons = resultHolder == null ? null
                : couponsOf(rank ? resultHolder.getNextResult() : resultHolder.getCurrentResult());
        List<Coupon> shown = new ArrayList<>();
        for (int i = 0; i < CollectionUtils.size(coupons) && shown.size() < MAX_ITEMS; i++) {
            if (coupons.get(i) != null) {
                shown.add(coupons.get(i));
            }
        }
        adapter.setItems(shown);
        adapter.notifyDataSetChanged();
        if (rank) {
            ViewUtils.setGone(moreView);
        } else {
            ViewUtils.setVisible(moreView);
        }
        if (byUser && rank && actionListener != null) {
            actionListener.onTagSelected(rankTab.getText().toString());
        }
    }

    private static List<Coupon> couponsOf(CouponListResult result) {
        return result == null ? null : result.getCoupon_list();
    }

    /**
     * Whether the block is on screen for the user; exposures are only reported while it is.
     */
    public void setRecVisible(boolean visible) {
        this.recVisible = visible;
        attacher.setEnabled(visible);
        if (visible) {
            attacher.checkVisibleItems();
        }
    }

    /**
     * Reports the items now on screen, e.g. after the page scrolled the block into view.
     */
    public void ensureList() {
        if (recVisible && adapter.getDataCount() > 0) {
            attacher.checkVisibleItems();
        }
    }

    private void onMoreClick() {
        if (actionListener != null) {
            actionListener.onMoreClick();
        }
        if (itemClickListener != null) {
            itemClickListener.onRecMoreClick();
        }
    }

    @Override
    public void onExRvItemViewClick(View view, int position) {
        Coupon coupon = adapter.getItem(position);
        if (coupon == null) {
            return;
        }
        if (actionListener != null) {
            actionListener.onCouponClick(coupon, position);
        }
        if (itemClickListener != null) {
            itemClickListener.onRecItemClick(coupon, position);
        }
    }

    @Override
    public void onItemAttached(int position) {
        Coupon coupon = adapter.getItem(position);
        if (!recVisible || coupon == null) {
            return;
        }
        if (actionListener != null) {
            actionListener.onCouponShow(coupon, position);
        }
        if (itemClickListener != null) {
            itemClickListener.onRecItemView(coupon, position);
        }
    }
}
