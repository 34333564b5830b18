/*
 * Renders a horizontal strip of recommended coupons inside a detail list and reports clicks and
 * on-screen appearances to a CouponActionListener. onBindItemView builds the inner list: its
 * layout, a decoration, an adapter, and a StatRecyclerViewNewAttacher that watches children attach
 * and calls back onItemAttached. bindCoupons fills the adapter, and setListener supplies where
 * events go. resumeStat and setStatVisible steer the attacher, so they depend on onBindItemView
 * having created it. Click and show events are dropped until setListener has been called.
 */
package com.lanrito.card.page.shop.vh;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rentalor.widget.rv.offset.listener.ItemClickListener;
import com.rentalor.widget.rv.vh.ExRvItemViewHolderBase;
import com.rentalor.widget.rv.view.ExRecyclerView;
import com.ex.sdk.android.utils.res.DensityUtils;
import com.ex.sdk.android.utils.view.LayoutParamsUtils;
import com.ex.sdk.util.CollectionUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.lanrito.card.R;
import com.lanrito.card.bu.coupon.bean.CouponListResult;
import com.lanrito.card.page.coupon.apdk.lm.ct.CouponDetailRecommendDecoration;
import com.lanrito.card.page.product.vh.listener.CouponActionListener;
import com.lanrito.card.page.shop.adapter.CouponDetailRecommendAdapter;
import com.lanrito.card.stat.StatRecyclerViewNewAttacher;

/**
 * 描述：详情-推荐列表
 */

public class RecommendCouponListViewHolder extends ExRvItemViewHolderBase
        implements ItemClickListener, StatRecyclerViewNewAttacher.AttachCallback {

    public static ChangeQuickRedirect changeQuickRedirect;
    @BindView(R.id.eRecyclerView)
    ExRecyclerView mExRv;
    /**
     * Created in onBindItemView and null before that, which is why setStatVisible checks it.
     */
    private StatRecyclerViewNewAttacher statAttacher;
    /**
     * Set true by onDetached and false by onRecycled; resumeStat re-checks visible items only
     * while it is true.
     */
    private boolean attached;
    private CouponDetailRecommendAdapter adapter;
    private CouponActionListener listener;

    public RecommendCouponListViewHolder(ViewGroup root) {
        super(root, R.layout.page_shop_detail_recommend_widget);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void onDetached() {
        attached = true;
    }

    @Override
    public void onRecycled() {
        attached = false;
    }

    @Override
    public void onBindItemView(View view) {
        // Returns early when changeQuickRedirect handles the call through PatchProxy.
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 16371, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // Each call builds a new adapter and attacher and adds another decoration and attach-state
        // listener to the same inner list.
        LinearLayout.LayoutParams lp = LayoutParamsUtils.createLinearMatchWidthParams();
        // The inner list gets a fixed 195dp height, converted to pixels for the current screen
        // density.
        lp.height = DensityUtils.dpToPx(view.getContext(), 195.0F);
        mExRv.setLayoutParams(lp);
        LinearLayoutManager llm = new LinearLayoutManager(view.getContext());
        llm.setOrientation(LinearLayoutManager.HORIZONTAL);
        statAttacher = new StatRecyclerViewNewAttacher(mExRv);/*统计*/
        // The attacher is created disabled, with this holder as the callback that receives
        // attached positions through onItemAttached.
        statAttacher.setEnabled(false);
        statAttacher.setAttachCallback(this);
        mExRv.setLayoutManager(llm);
        mExRv.addItemDecoration(new CouponDetailRecommendDecoration());
        // Registering the attacher as a child attach-state listener lets it see items entering the
        // strip.
        mExRv.addOnChildAttachStateChangeListener(statAttacher);
        adapter = new CouponDetailRecommendAdapter();
        adapter.setSpanCount(0);
        mExRv.setAdapter(adapter);
        // With nested scrolling off, the horizontal strip does not pass its scrolling to an
        // enclosing scrolling parent.
        mExRv.setNestedScrollingEnabled(false);
        adapter.setClickListener(this);
    }

    /**
     * 绑定推荐
     *
     * @param listResult 推荐数据
     */
    public void bindCoupons(CouponListResult listResult) {
        if (PatchProxy.proxy(new Object[]{listResult}, this, changeQuickRedirect, false, 16372, new Class[]{CouponListResult.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null result or an empty coupon list leaves the adapter holding the items it already
        // had.
        if (listResult == null || CollectionUtils.isEmpty(listResult.getCoupon_list())) {
            return;
        }
        adapter.setItems(listResult.getCoupon_list());
        // Setting the adapter again makes the RecyclerView drop its current child views and bind
        // them afresh from the new items.
        mExRv.setAdapter(adapter);
    }


    public void resumeStat() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16373, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (attached) {
            statAttacher.checkVisibleItems();
        }
    }

    public void setListener(CouponActionListener listener) {
        this.listener = listener;
    }

    /**
     * 设置埋点状态。
     *
     * @param cancelStat 取消
     */
    public void setStatVisible(boolean cancelStat) {
        if (PatchProxy.proxy(new Object[]{Byte.valueOf(cancelStat ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 16374, new Class[]{boolean.class}, Void.TYPE).isSupported) {
            return;
        }
        if (statAttacher != null) {
            // The flag is passed on unchanged; before onBindItemView has run there is no attacher,
            // and the call does nothing.
            statAttacher.setCancelStat(cancelStat);
        }
    }

    @Override
    public void onExRvItemViewClick(View view, int position) {
        if (PatchProxy.proxy(new Object[]{view, Integer.valueOf(position)}, this, changeQuickRedirect, false, 16375, new Class[]{View.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (listener != null && adapter != null) {
            // Forwards the adapter item at the clicked position, together with that position, as a
            // coupon click.
            listener.onCouponClick(adapter.getItem(position), position);
        }
    }

    @Override
    public void onItemAttached(int position) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(position)}, this, changeQuickRedirect, false, 16376, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (listener != null && adapter != null) {
            // The attacher calls this for each attached position; it looks up the item the same
            // way as a click and reports it as a show event.
            listener.onCouponShow(adapter.getItem(position), position);
        }
    }
}
