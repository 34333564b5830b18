package com.lanrito.card.refactor.search.widget;

import android.app.Activity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ex.sdk.android.utils.res.DensityUtils;
import com.ex.sdk.util.CollectionUtils;
import com.ex.sdk.util.ListUtils;
import com.lanrito.card.refactor.search.core.SearchCoupon;
import com.lanrito.card.refactor.search.list.model.bean.common.SearchAladdinItem;
import com.rentalor.imageloader.fresco.FrescoImageView;
import com.rentalor.ui.ActivityContentView;

import java.util.List;

/**
 * 阿拉丁-商品条：标题加一排商品图，整条可点击。
 */
public class StripWidget extends ActivityContentView {

    /**
     * 一条最多展示的商品数
     */
    private static final int MAX_COUPON_COUNT = 3;

    public interface StripClickListener {
        void onStripClick(SearchAladdinItem item);
    }

    private LinearLayout rootView;
    private TextView titleView;
    private LinearLayout couponContainer;
    private StripClickListener listener;
    private SearchAladdinItem item;

    public StripWidget(Activity activity) {
        super(activity);
    }

    @Override
    protected View onCreateView(Activity activity, ViewGroup parent, Object... args) {
        int padding = DensityUtils.dpToPx(activity, 12.0f);
        rootView = new LinearLayout(activity);
        rootView.setOrientation(LinearLayout.VERTICAL);
        rootView.setPadding(padding, padding, padding, padding);
        rootView.setBackgroundColor(0xFFFFFFFF);

        titleView = new TextView(activity);
        titleView.setTextColor(0xFF313134);
        titleView.setTextSize(15);
        titleView.setSingleLine(true);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        rootView.addView(titleView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        couponContainer = new LinearLayout(activity);
        couponContainer.setOrientation(LinearLayout.HORIZONTAL);
        couponContainer.setGravity(Gravity.CENTER_VERTICAL);
        LinearLayout.LayoutParams containerParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        containerParams.topMargin = DensityUtils.dpToPx(activity, 8.0f);
        rootView.addView(couponContainer, containerParams);

        rootView.setOnClickListener(v -> {
            if (listener != null && item != null) {
                listener.onStripClick(item);
            }
        });
        return rootView;
    }

    public void setListener(StripClickListener listener) {
        this.listener = listener;
    }

    /**
     * 绑定阿拉丁数据：标题取 item 的标题，商品图取前三个商品。
     */
    public void bindItem(SearchAladdinItem item) {
        this.item = item;
        couponContainer.removeAllViews();
        if (item == null) {
            gone();
            return;
        }
        titleView.setText(item.getTitle());
        List<SearchCoupon> couponList = item.getCouponList();
        int count = Math.min(CollectionUtils.size(couponList), MAX_COUPON_COUNT);
        int space = DensityUtils.dpToPx(getActivity(), 8.0f);
        int size = DensityUtils.dpToPx(getActivity(), 96.0f);
        for (int i = 0; i < count; i++) {
            SearchCoupon coupon = ListUtils.get(couponList, i);
            if (coupon == null) {
                continue;
            }
            FrescoImageView imageView = new FrescoImageView(getActivity());
            imageView.setImageUri(TextUtils.isEmpty(coupon.getThumbnailPic()) ? coupon.getPic() : coupon.getThumbnailPic());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, size, 1f);
            if (i > 0) {
                params.leftMargin = space;
            }
            couponContainer.addView(imageView, params);
        }
        show();
    }
}
