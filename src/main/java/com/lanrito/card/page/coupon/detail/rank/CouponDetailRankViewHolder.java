package com.lanrito.card.page.coupon.detail.rank;

import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rentalor.imageloader.fresco.FrescoImageView;
import com.rentalor.widget.rv.vh.ExRvItemViewHolderBase;
import com.ex.sdk.android.utils.view.ViewUtils;
import com.ex.sdk.text.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.lanrito.card.R;
import com.lanrito.sqkb.component.core.domain.coupon.Coupon;

/**
 * 优惠券详情，排行榜的一行：名次、主图、标题、券后价、原价和销量；前三名用醒目的名次底色
 */
public class CouponDetailRankViewHolder extends ExRvItemViewHolderBase {

    public static ChangeQuickRedirect changeQuickRedirect;

    private TextView rankView;
    private FrescoImageView coverView;
    private TextView titleView;
    private TextView finalPriceView;
    private TextView rawPriceView;
    private TextView saleCountView;

    public CouponDetailRankViewHolder(ViewGroup parent) {
        super(parent, R.layout.page_coupon_detail_rank_vh);
    }

    @Override
    protected void onBindItemView(View itemView) {
        itemView.setOnClickListener(this);
        rankView = (TextView) itemView.findViewById(R.id.tvRank);
        coverView = (FrescoImageView) itemView.findViewById(R.id.fivCover);
        titleView = (TextView) itemView.findViewById(R.id.tvTitle);
        finalPriceView = (TextView) itemView.findViewById(R.id.tvFinalPrice);
        rawPriceView = (TextView) itemView.findViewById(R.id.tvRawPrice);
        rawPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        saleCountView = (TextView) itemView.findViewById(R.id.tvSaleCount);
    }

    public void bindData(Coupon coupon, int position) {
        if (coupon == null) {
            coupon = new Coupon();
        }
        rankView.setText(String.valueOf(position + 1));
        rankView.setBackgroundResource(position < 3 ? R.drawable.page_coupon_detail_rank_top_bg : R.drawable.page_coupon_detail_rank_normal_bg);
        coverView.setImageUri(coupon.getPic());
        titleView.setText(StringUtils.isEmpty(coupon.getShortTitle()) ? coupon.getTitle() : coupon.getShortTitle());
        finalPriceView.setText("¥" + StringUtils.nullToEmpty(coupon.getFinalPrice()));
        if (StringUtils.isEmpty(coupon.getRawPrice()) || StringUtils.sameText(coupon.getRawPrice(), coupon.getFinalPrice())) {
            ViewUtils.setGone(rawPriceView);
        } else {
            ViewUtils.setVisible(rawPriceView);
            rawPriceView.setText("¥" + coupon.getRawPrice());
        }
        if (StringUtils.isEmpty(coupon.getSaleCount())) {
            ViewUtils.setGone(saleCountView);
        } else {
            ViewUtils.setVisible(saleCountView);
            saleCountView.setText(coupon.getSaleCount());
        }
    }
}
