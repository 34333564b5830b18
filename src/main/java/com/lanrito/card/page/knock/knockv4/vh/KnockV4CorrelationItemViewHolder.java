package com.lanrito.card.page.knock.knockv4.vh;

import android.text.SpannableStringBuilder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ex.sdk.android.utils.text.SpanUtils;
import com.ex.sdk.android.utils.view.ViewUtils;
import com.ex.sdk.text.StringUtils;
import com.lanrito.card.R;
import com.lanrito.sqkb.component.core.domain.coupon.Coupon;
import com.lanrito.sqkb.component.core.router.PingbackPage;
import com.rentalor.imageloader.fresco.FrescoImageView;
import com.rentalor.widget.rv.vh.ExRvItemViewHolderBase;

/**
 * A related coupon card of the knock v4 detail list (two columns): cover, title, final price and
 * the subsidy label. A tap goes to the adapter's item click listener.
 */
public class KnockV4CorrelationItemViewHolder extends ExRvItemViewHolderBase {

    private final PingbackPage pingbackPage;
    private FrescoImageView coverImage;
    private TextView titleView;
    private TextView priceView;
    private TextView labelView;
    private Coupon coupon;

    public KnockV4CorrelationItemViewHolder(ViewGroup parent, PingbackPage pingbackPage) {
        super(parent, R.layout.page_knock_v4_detail_correlation_item);
        this.pingbackPage = pingbackPage;
    }

    @Override
    public void onBindItemView(View itemView) {
        coverImage = itemView.findViewById(R.id.frv_cover);
        titleView = itemView.findViewById(R.id.tv_cp_title);
        priceView = itemView.findViewById(R.id.tv_cp_price);
        labelView = itemView.findViewById(R.id.tv_cp_label);
        itemView.setOnClickListener(this);
    }

    public Coupon getCoupon() {
        return coupon;
    }

    public PingbackPage getPingbackPage() {
        return pingbackPage;
    }

    public void bindCoupon(Coupon coupon) {
        this.coupon = coupon;
        if (coupon == null) {
            return;
        }
        coverImage.setImageUriByLp(coupon.getThumbnailPic());
        titleView.setText(coupon.getTitle());
        if (!StringUtils.isEmpty(coupon.getFinalPrice())) {
            SpannableStringBuilder span = new SpannableStringBuilder();
            span.append(SpanUtils.createSpannable("¥", 12))
                    .append(SpanUtils.createSpannable(coupon.getFinalPrice(), 15));
            priceView.setText(span);
        } else {
            priceView.setText("");
        }
        if (coupon.hasSubsidy()) {
            labelView.setText("补贴" + coupon.getRedpacketSubsidyAmount() + "元");
            ViewUtils.setVisible(labelView);
        } else {
            ViewUtils.setGone(labelView);
        }
    }
}
