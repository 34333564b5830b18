/*
 * Fills the floating price tag for one price log. It builds a styled summary (price, descriptions,
 * date) in one text view, and a bulleted, wrapped coupon list in another that is hidden when there
 * are no coupons. The popup wraps a view inside the chart card. The chart holder calls
 * showPriceLog and then getPopupWidth to place it.
 */
package com.lanrito.card.page.newfeed.pricedetail;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.rentalor.ui.ViewBasedActivity;
import com.ex.sdk.android.utils.res.DensityUtils;
import com.ex.sdk.android.utils.text.SpanUtils;
import com.ex.sdk.android.utils.view.ViewUtils;
import com.ex.sdk.util.ListUtils;
import com.ex.sdk.text.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.R;
import com.lanrito.card.page.newfeed.linechart.bean.PriceLog;

import java.util.List;

public class PriceTagPopup extends ViewBasedActivity {
    public static ChangeQuickRedirect changeQuickRedirect;
    private TextView descView, ticketsView;

    public PriceTagPopup(Activity activity, View contentView) {
        super(activity, contentView);
    }

    @Override
    public void initView(View contentView, Object... payload) {
        if(PatchProxy.proxy(new Object[]{contentView, payload}, this, changeQuickRedirect, false, 12965, new Class[]{View.class, Object[].class}, Void.TYPE).isSupported) {
            return;
        }

        descView = contentView.findViewById(R.id.tvPriceDesc);
        ticketsView = contentView.findViewById(R.id.tvPriceTickets);
    }

    /**
     * A null log leaves the tag showing its previous content.
     */
    public void showPriceLog(PriceLog priceLog) {
        if(PatchProxy.proxy(new Object[]{priceLog}, this, changeQuickRedirect, false, 12966, new Class[]{PriceLog.class}, Void.TYPE).isSupported) {
            return;
        }

        if(priceLog == null){
            return;
        }
        bindPriceText(priceLog);
        bindCoupons(priceLog);

    }

    private void bindPriceText(PriceLog priceLog) {
        if(PatchProxy.proxy(new Object[]{priceLog}, this, changeQuickRedirect, false, 12967, new Class[]{PriceLog.class}, Void.TYPE).isSupported) {
            return;
        }

        // Clears the text first because the rest of the method appends spans onto the view.
        descView.setText("");
        if (priceLog != null) {
            descView.setText("");
            descView.append(SpanUtils.createSpannableWithStyle(priceLog.getFinal_price(), 16, Color.WHITE, true));
            descView.append(SpanUtils.createSpannableWithSize(priceLog.getFinal_desc(), 13, Color.WHITE));
            // The item description is added, with a space before it, only when it is non-empty, so
            // no stray space is left.
            if (!StringUtils.isEmpty(priceLog.getItem_desc())) {
                descView.append(" ");
                descView.append(SpanUtils.createSpannableWithSize(priceLog.getItem_desc(), 13, Color.WHITE));
            }
            descView.append("\n");
            descView.append(SpanUtils.createSpannableWithSize(priceLog.getFormat_date(), 11, Color.WHITE));
        }
    }

    private void bindCoupons(PriceLog priceLog) {
        if(PatchProxy.proxy(new Object[]{priceLog}, this, changeQuickRedirect, false, 12968, new Class[]{PriceLog.class}, Void.TYPE).isSupported) {
            return;
        }
        // The background of the description view changes with the coupon case, so the top block
        // matches whether a coupon section sits under it.
        if (priceLog == null || ListUtils.isEmpty(priceLog.getCoupon_details())) {
            descView.setBackgroundResource(R.drawable.bg_new_feed_detail_price_desc_top_no_data);
            ticketsView.setText("");
            ViewUtils.setGone(ticketsView);
        } else {
            descView.setBackgroundResource(R.drawable.bg_new_feed_detail_price_desc_top);
            ticketsView.setText(formatCoupons(priceLog.getCoupon_details()));
            ViewUtils.setVisible(ticketsView);
        }
    }

    /**
     * Each non-empty coupon gets a "• " prefix, and lines are joined with newlines. An entry
     * longer than 12 characters gets one newline after its first 12. For "ABCDEFGHIJKLMNOP" (16
     * characters), the insert point is sb.length() − 4, giving "• ABCDEFGHIJKL\nMNOP". Only one
     * break is added, so text past 24 characters stays on the second line.
     */
    private String formatCoupons(List<String> coupons) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{coupons}, this, changeQuickRedirect, false, 12969, new Class[]{List.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        if (ListUtils.isEmpty(coupons)) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < coupons.size(); ++i) {
            String c = coupons.get(i);
            if (StringUtils.isEmpty(c)) {
                continue;
            }
            // The separator depends on the list index, not on whether anything was appended yet,
            // so a skipped empty first entry still leaves a leading newline.
            if (i > 0) {
                sb.append('\n');
            }
            sb.append("• ");
            int length = c.length();
            int monLength = 12;
            // The entry at index 5 is cut by one character, ends in "...", and is never wrapped.
            // Later entries are still added and wrapped as usual.
            if (i == 5) {
                // the sixth entry ends with an ellipsis in place of its last character
                c = c.substring(0, length - 1) + "...";
                length = c.length();
            }
            sb.append(c);
            if (length <= monLength || i == 5) {
                continue;
            }
            sb.insert(sb.length() - (length - monLength), '\n');
        }
        return sb.toString();
    }

    public int getPopupWidth(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 12970, new Class[]{Context.class}, Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // Before layout the width reads 0, so 125 dp is used until the view has been measured.
        return getContentView().getWidth() == 0 ? DensityUtils.dpToPx(context, 125) : getContentView().getWidth();
    }

}
