package com.lanrito.card.page.hseckill.vh;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rentalor.widget.rv.offset.listener.ItemClickListener;
import com.rentalor.widget.rv.vh.ExRvItemViewHolderBase;
import com.ex.sdk.android.utils.view.ViewUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.lanrito.card.R;
import com.lanrito.card.bu.coupon.bean.SeckillCouponHolder;
import com.lanrito.card.page.hseckill.bean.HSeckillRushToBuyResult;
import com.lanrito.card.page.shop.bean.CouponDetail;
import com.lanrito.card.page.shop.coupon.CouponActionHandler;
import com.lanrito.card.stat.StatRecyclerViewNewAttacher;
import com.lanrito.sqkb.component.core.domain.coupon.Coupon;
import com.lanrito.sqkb.component.core.domain.coupon.HseckillEvent;
import com.lanrito.sqkb.component.core.router.PingbackPage;

import java.util.List;

/**
 * 秒杀详情页的推荐区：两个标签"正在疯抢"（当前场次）和"即将开抢"（下一场次），每个标签下三列商品；
 * 即将开抢的标签下可以预约提醒。点击商品和预约交给详情页的 CouponActionHandler。
 */
public class HSeckillDetailRecViewHolder extends ExRvItemViewHolderBase
        implements ItemClickListener, StatRecyclerViewNewAttacher.AttachCallback {

    public static ChangeQuickRedirect changeQuickRedirect;

    private static final int CHANNEL_CURRENT = 3;
    private static final int CHANNEL_NEXT = 4;

    private final CouponDetail couponDetail;
    private final PingbackPage pingbackPage;
    private View contentView;
    private TextView currentTab;
    private TextView nextTab;
    private TextView descView;
    private TextView remindView;
    private RecyclerView recyclerView;
    private CouponHseckillDetailRecommendAdapter adapter;
    private StatRecyclerViewNewAttacher attacher;
    private CouponActionHandler actionHandler;
    private SeckillCouponHolder couponHolder;
    private boolean nextSelected;

    public HSeckillDetailRecViewHolder(ViewGroup parent, CouponDetail couponDetail, PingbackPage pingbackPage) {
        super(parent, R.layout.page_hseckill_detail_rec_vh);
        this.couponDetail = couponDetail;
        this.pingbackPage = pingbackPage;
    }

    @Override
    protected void onBindItemView(View itemView) {
        contentView = itemView.findViewById(R.id.llRecContent);
        currentTab = (TextView) itemView.findViewById(R.id.tvTabCurrent);
        nextTab = (TextView) itemView.findViewById(R.id.tvTabNext);
        descView = (TextView) itemView.findViewById(R.id.tvDesc);
        remindView = (TextView) itemView.findViewById(R.id.tvRemind);
        recyclerView = (RecyclerView) itemView.findViewById(R.id.rvCoupons);
        recyclerView.setLayoutManager(new GridLayoutManager(itemView.getContext(), 3));
        recyclerView.setNestedScrollingEnabled(false);
        adapter = new CouponHseckillDetailRecommendAdapter();
        adapter.setClickListener(this);
        recyclerView.setAdapter(adapter);
        attacher = new StatRecyclerViewNewAttacher(recyclerView);
        attacher.setAttachCallback(this);
        recyclerView.addOnChildAttachStateChangeListener(attacher);
        currentTab.setOnClickListener(v -> selectTab(false));
        nextTab.setOnClickListener(v -> selectTab(true));
        remindView.setOnClickListener(v -> onRemindClick());
    }

    public void setActionHandler(CouponActionHandler actionHandler) {
        this.actionHandler = actionHandler;
    }

    public CouponDetail getCouponDetail() {
        return couponDetail;
    }

    public PingbackPage getPingbackPage() {
        return pingbackPage;
    }

    public void bindData(SeckillCouponHolder holder) {
        this.couponHolder = holder;
        boolean hasCurrent = holder != null && holder.hasCurrentCoupons();
        boolean hasNext = holder != null && holder.hasNextCoupons();
        if (!hasCurrent && !hasNext) {
            ViewUtils.setGone(contentView);
            adapter.clearItems();
            adapter.notifyDataSetChanged();
            return;
        }
        ViewUtils.setVisible(contentView);
        if (hasCurrent) {
            ViewUtils.setVisible(currentTab);
        } else {
            ViewUtils.setGone(currentTab);
        }
        if (hasNext) {
            ViewUtils.setVisible(nextTab);
        } else {
            ViewUtils.setGone(nextTab);
        }
        selectTab(!hasCurrent || (nextSelected && hasNext));
    }

    /**
     * 选中"即将开抢"（true）或"正在疯抢"（false）
     */
    public void setSelected(boolean next) {
        if (couponHolder == null) {
            nextSelected = next;
            return;
        }
        if (next && !couponHolder.hasNextCoupons()) {
            return;
        }
        if (!next && !couponHolder.hasCurrentCoupons()) {
            return;
        }
        selectTab(next);
    }

    /**
     * 推荐区是否在屏幕上，只有在屏幕上时才统计曝光
     */
    public void setAttacherEnabled(boolean enabled) {
        attacher.setEnabled(enabled);
        if (enabled) {
            attacher.checkVisibleItems();
        }
    }

    /**
     * 页面滚动后补报当前可见的商品
     */
    public void ensureList() {
        if (adapter.getDataCount() > 0) {
            attacher.checkVisibleItems();
        }
    }

    private void selectTab(boolean next) {
        nextSelected = next;
        currentTab.setSelected(!next);
        nextTab.setSelected(next);
        HSeckillRushToBuyResult result = couponHolder == null ? null
                : (next ? couponHolder.getNextResult() : couponHolder.getCurrentResult());
        List<Coupon> coupons = result == null ? null : result.getCouponList();
        adapter.setChannelType(next ? CHANNEL_NEXT : CHANNEL_CURRENT);
        adapter.setItems(coupons);
        adapter.notifyDataSetChanged();

        String desc = result == null ? null : result.getDesc();
        if (desc == null || desc.length() == 0) {
            ViewUtils.setGone(descView);
        } else {
            descView.setText(desc);
            ViewUtils.setVisible(descView);
        }
        if (next && result != null && result.getEvent() != null) {
            ViewUtils.setVisible(remindView);
        } else {
            ViewUtils.setGone(remindView);
        }
    }

    private void onRemindClick() {
        if (actionHandler == null || couponHolder == null || couponHolder.getNextResult() == null) {
            return;
        }
        HseckillEvent event = couponHolder.getNextResult().getEvent();
        if (event != null) {
            actionHandler.onSeckillRemind(event);
        }
    }

    @Override
    public void onExRvItemViewClick(View view, int position) {
        Coupon coupon = adapter.getItem(position);
        if (coupon != null && actionHandler != null) {
            actionHandler.onCouponClick(coupon, position);
        }
    }
}
