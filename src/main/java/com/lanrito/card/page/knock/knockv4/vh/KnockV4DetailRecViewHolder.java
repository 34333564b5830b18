package com.lanrito.card.page.knock.knockv4.vh;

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
import com.lanrito.card.page.shop.bean.CouponDetail;
import com.lanrito.card.stat.StatRecyclerViewNewAttacher;
import com.lanrito.sqkb.component.core.domain.coupon.Coupon;
import com.lanrito.sqkb.component.core.router.PingbackPage;
import com.rentalor.widget.rv.vh.ExRvItemViewHolderBase;

import java.util.ArrayList;
import java.util.List;

/**
 * Recommendation block of the knock v4 detail page: tab 0 shows the holder's current result
 * (similar items), tab 1 its next result (rank), six items each in three columns. Clicks and
 * exposures go to the SimilarItemCallback with the tab as source.
 */
public class KnockV4DetailRecViewHolder extends ExRvItemViewHolderBase
        implements com.rentalor.widget.rv.offset.listener.ItemClickListener, StatRecyclerViewNewAttacher.AttachCallback {

    public static final int SOURCE_SIMILAR = 0;
    public static final int SOURCE_RANK = 1;
    private static final int MAX_ITEMS = 6;

    private final CouponDetail couponDetail;
    private final PingbackPage pingbackPage;
    private View contentView;
    private TextView similarTab;
    private TextView rankTab;
    private RecyclerView recyclerView;
    private CouponCMDetailRecommendAdapter adapter;
    private StatRecyclerViewNewAttacher attacher;
    private SimilarItemCallback itemCallback;
    private CouponResultHolder resultHolder;
    private int source = SOURCE_SIMILAR;
    private boolean userVisible = true;

    public KnockV4DetailRecViewHolder(ViewGroup parent, CouponDetail couponDetail, PingbackPage pingbackPage) {
        super(parent, R.layout.product_detail_module_rec_view_holder);
        this.couponDetail = couponDetail;
        this.pingbackPage = pingbackPage;
    }

    @Override
    public void onBindItemView(View itemView) {
        contentView = itemView.findViewById(R.id.ll_rec_content);
        similarTab = itemView.findViewById(R.id.tv_rec_tab_similar);
        rankTab = itemView.findViewById(R.id.tv_rec_tab_rank);
        ViewUtils.setGone(itemView.findViewById(R.id.tv_rec_more));
        recyclerView = itemView.findViewById(R.id.rv_rec_list);
        recyclerView.setLayoutManager(new GridLayoutManager(itemView.getContext(), 3));
        recyclerView.setNestedScrollingEnabled(false);
        adapter = new CouponCMDetailRecommendAdapter();
        adapter.setMode(3);
        adapter.setClickListener(this);
        recyclerView.setAdapter(adapter);
        attacher = new StatRecyclerViewNewAttacher(recyclerView);
        attacher.setAttachCallback(this);
        similarTab.setOnClickListener(v -> selectSource(SOURCE_SIMILAR, true));
        rankTab.setOnClickListener(v -> selectSource(SOURCE_RANK, true));
    }

    public void setItemCallback(SimilarItemCallback itemCallback) {
        this.itemCallback = itemCallback;
    }

    public CouponDetail getCouponDetail() {
        return couponDetail;
    }

    public PingbackPage getPingbackPage() {
        return pingbackPage;
    }

    public void bindResult(CouponResultHolder holder) {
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
        selectSource(!hasSimilar || (source == SOURCE_RANK && hasRank) ? SOURCE_RANK : SOURCE_SIMILAR, false);
    }

    private void selectSource(int newSource, boolean byUser) {
        source = newSource;
        similarTab.setSelected(newSource == SOURCE_SIMILAR);
        rankTab.setSelected(newSource == SOURCE_RANK);
        List<Coupon> coupons = resultHolder == null ? null
                : couponsOf(newSource == SOURCE_RANK ? resultHolder.getNextResult() : resultHolder.getCurrentResult());
        List<Coupon> shown = new ArrayList<>();
        for (int i = 0; i < CollectionUtils.size(coupons) && shown.size() < MAX_ITEMS; i++) {
            if (coupons.get(i) != null) {
                shown.add(coupons.get(i));
            }
        }
        adapter.setItems(shown);
        adapter.notifyDataSetChanged();
        if (byUser && itemCallback != null) {
            itemCallback.onItemSelected(newSource);
        }
    }

    private static List<Coupon> couponsOf(CouponListResult result) {
        return result == null ? null : result.getCoupon_list();
    }

    /**
     * Exposures are only reported while the page is shown to the user.
     */
    public void setUserVisible(boolean visible) {
        this.userVisible = visible;
        attacher.setEnabled(visible);
        if (visible) {
            attacher.checkVisibleItems();
        }
    }

    /**
     * Reports the items now on screen after the page list was refreshed.
     */
    public void refreshRecList() {
        if (userVisible && adapter.getDataCount() > 0) {
            attacher.checkVisibleItems();
        }
    }

    @Override
    public void onExRvItemViewClick(View view, int position) {
        Coupon coupon = adapter.getItem(position);
        if (itemCallback != null && coupon != null) {
            itemCallback.onCouponClick(coupon, source, position);
        }
    }

    @Override
    public void onItemAttached(int position) {
        Coupon coupon = adapter.getItem(position);
        if (userVisible && itemCallback != null && coupon != null) {
            itemCallback.onCouponExpose(coupon, source, position);
        }
    }
}
