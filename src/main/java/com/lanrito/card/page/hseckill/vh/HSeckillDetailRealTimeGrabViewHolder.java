package com.lanrito.card.page.hseckill.vh;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rentalor.widget.rv.adapter.ExRvAdapterMulti;
import com.rentalor.widget.rv.offset.listener.ItemClickListener;
import com.rentalor.widget.rv.vh.ExRvItemViewHolderBase;
import com.ex.sdk.util.CollectionUtils;
import com.ex.sdk.text.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.lanrito.card.R;
import com.lanrito.card.page.hseckill.HseckillChannelCouponViewHolder;
import com.lanrito.card.page.hseckill.bean.HseckillRealTimeBuy;
import com.lanrito.card.page.shop.coupon.CouponActionHandler;
import com.lanrito.sqkb.component.core.domain.coupon.Coupon;
import com.lanrito.sqkb.component.core.domain.coupon.HseckillEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * 秒杀详情页的"实时疯抢"：场次标题和两列商品（最多四个），点击商品交给详情页
 */
public class HSeckillDetailRealTimeGrabViewHolder extends ExRvItemViewHolderBase implements ItemClickListener {

    public static ChangeQuickRedirect changeQuickRedirect;

    private static final int MAX_ITEMS = 4;

    private final int itemWidth;
    private final CouponActionHandler actionHandler;
    private TextView titleView;
    private TextView subTitleView;
    private RecyclerView recyclerView;
    private GrabAdapter adapter;

    public HSeckillDetailRealTimeGrabViewHolder(ViewGroup parent, int itemWidth, CouponActionHandler actionHandler) {
        super(parent, R.layout.page_hseckill_detail_real_time_grab_vh);
        this.itemWidth = itemWidth;
        this.actionHandler = actionHandler;
        // onBindItemView may have run in the super constructor, before itemWidth was assigned
        if (adapter != null) {
            adapter.setItemWidth(itemWidth);
        }
    }

    @Override
    protected void onBindItemView(View itemView) {
        titleView = (TextView) itemView.findViewById(R.id.tvTitle);
        subTitleView = (TextView) itemView.findViewById(R.id.tvSubTitle);
        recyclerView = (RecyclerView) itemView.findViewById(R.id.rvCoupons);
        recyclerView.setLayoutManager(new GridLayoutManager(itemView.getContext(), 2));
        recyclerView.setNestedScrollingEnabled(false);
        adapter = new GrabAdapter();
        adapter.setItemWidth(itemWidth);
        adapter.setClickListener(this);
        recyclerView.setAdapter(adapter);
    }

    public void bindData(HseckillRealTimeBuy realTimeBuy) {
        HseckillEvent event = realTimeBuy == null ? null : realTimeBuy.getHseckillEvent();
        titleView.setText(event == null || StringUtils.isEmpty(event.getTitle()) ? "实时疯抢" : event.getTitle());
        subTitleView.setText(event == null ? "" : StringUtils.nullToEmpty(event.getSubTitle()));

        List<Coupon> coupons = realTimeBuy == null ? null : realTimeBuy.getCouponList();
        List<Coupon> shown = new ArrayList<>();
        for (int i = 0; i < CollectionUtils.size(coupons) && shown.size() < MAX_ITEMS; i++) {
            if (coupons.get(i) != null) {
                shown.add(coupons.get(i));
            }
        }
        adapter.setItems(shown);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onExRvItemViewClick(View view, int position) {
        Coupon coupon = adapter.getItem(position);
        if (coupon != null && actionHandler != null) {
            actionHandler.onCouponClick(coupon, position);
        }
    }

    private static class GrabAdapter extends ExRvAdapterMulti<Coupon> {

        private int itemWidth;

        void setItemWidth(int itemWidth) {
            this.itemWidth = itemWidth;
        }

        @Override
        public ExRvItemViewHolderBase createItemHolder(ViewGroup parent, int viewType) {
            return new HseckillChannelCouponViewHolder(parent, itemWidth);
        }

        @Override
        public void bindHolder(ExRvItemViewHolderBase holder, int position) {
            ((HseckillChannelCouponViewHolder) holder).bindCoupon(getItem(position));
        }
    }
}
