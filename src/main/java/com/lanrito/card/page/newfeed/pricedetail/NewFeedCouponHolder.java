/*
 * Fills a price-detail block from a CouponNewFeed: a title built from three text parts, a row of
 * promo tags, one row per voucher and one row per other entry. initView must run first, because
 * bindFeed writes into the views it looks up. Each bindFeed call creates new child views and
 * appends them to rootView and promoLayout after the children already there. Clicks come back by
 * two paths: the clickable middle of the title calls onMidDescClick directly, and each voucher or
 * other row reports to onWidgetViewClick, which passes that row's tagged NewFeedPromo to
 * onPromoClick.
 */
package com.lanrito.card.page.newfeed.pricedetail;

import android.app.Activity;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ex.sdk.android.utils.res.DensityUtils;
import com.ex.sdk.android.utils.text.SpanUtils;
import com.ex.sdk.android.utils.view.ViewUtils;
import com.ex.sdk.text.StringUtils;
import com.ex.sdk.util.ListUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.rentalor.ui.ViewBasedActivity;
import com.rentalor.ui.listener.ExListener;
import com.lanrito.card.R;
import com.lanrito.sqkb.component.core.domain.coupon.CouponNewFeed;
import com.lanrito.sqkb.component.core.domain.coupon.NewFeedPromo;

import java.util.List;

/**
 * @describe 标题&优惠标签&领券&其他条目
 */

public class NewFeedCouponHolder extends ViewBasedActivity implements ExListener {

    public static ChangeQuickRedirect changeQuickRedirect;

    private LinearLayout rootView;
    private TextView titleView;
    private LinearLayout promoLayout; //优惠入口折扣
    private View lineView;

    /**
     * Read and null-checked only when a click happens. Clicks before setListener are ignored, and
     * a later setListener also covers rows already built.
     */
    private NewFeedCouponHolder.ActionListener listener;

    public interface ActionListener {

        void onPromoClick(NewFeedPromo promo); //点击领券或其他条目

        void onMidDescClick(); //点击标题中部可点击

    }

    public NewFeedCouponHolder(Activity activity, View view) {
        super(activity, view);
    }

    @Override
    public void initView(View view, Object... objects) {
        if (PatchProxy.proxy(new Object[]{view, objects}, this, changeQuickRedirect, false, 12974, new Class[]{View.class, Object[].class}, Void.TYPE).isSupported) {
            return;
        }

        rootView = view.findViewById(R.id.rootView);

        titleView = view.findViewById(R.id.tvTitle);

        promoLayout = view.findViewById(R.id.llPromo);

        lineView = view.findViewById(R.id.viewLine);
    }

    public void bindFeed(CouponNewFeed newFeed) {
        if (PatchProxy.proxy(new Object[]{newFeed}, this, changeQuickRedirect, false, 12975, new Class[]{CouponNewFeed.class}, Void.TYPE).isSupported) {
            return;
        }

        // A null feed leaves every view as it was.
        if (newFeed == null) {
            return;
        }

        // Parts are appended in the order pre, mid, end, and any empty part is skipped. For
        // example, "A", empty, "C" gives "AC" with no clickable part.
        SpannableStringBuilder builder = new SpannableStringBuilder();
        if (!StringUtils.isEmpty(newFeed.getPreDesc())) {
            builder.append(newFeed.getPreDesc());
        }

        if (!StringUtils.isEmpty(newFeed.getMidDesc())) {
            // updateDrawState sets only the color and does not call the superclass, so the
            // clickable middle part is drawn without the default underline.
            SpannableString spannableString = SpanUtils.createSpannableWithCharacterStyle(newFeed.getMidDesc(), 15, 0xff1b66e6, new ClickableSpan() {
                @Override
                public void updateDrawState(@NonNull TextPaint textPaint) {
                    if (PatchProxy.proxy(new Object[]{textPaint}, this, changeQuickRedirect, false, 12980, new Class[]{TextPaint.class}, Void.TYPE).isSupported) {
                        return;
                    }

                    textPaint.setColor(0xff1b66e6);
                }

                @Override
                public void onClick(@NonNull View view) {
                    if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 12981, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }

                    if (listener != null) {
                        listener.onMidDescClick();
                    }
                }
            });

            builder.append(spannableString);
            // Without LinkMovementMethod the TextView does not pass touches to the ClickableSpan,
            // so onClick would never fire.
            titleView.setMovementMethod(LinkMovementMethod.getInstance());
        }

        if (!StringUtils.isEmpty(newFeed.getEndDesc())) {
            builder.append(newFeed.getEndDesc());
        }

        // The title is only ever made visible here; an empty builder leaves its visibility as it
        // was.
        if (builder.length() > 0) {
            ViewUtils.setVisible(titleView);
            titleView.setText(builder);
        }

        // The promo row and its line are always shown together or hidden together.
        if (!ListUtils.isEmpty(newFeed.getPromo())) {
            ViewUtils.setVisible(promoLayout);
            ViewUtils.setVisible(lineView);
            addPromoTags(newFeed.getPromo()); //增加优惠标签
        } else {
            ViewUtils.setGone(lineView);
            ViewUtils.setGone(promoLayout);
        }

        addTicketViews(newFeed.getVoucher());

        addOtherViews(newFeed.getOther());
    }

    /**
     * 添加优惠标签
     */
    private void addPromoTags(List<NewFeedPromo> promoList) {
        if (PatchProxy.proxy(new Object[]{promoList}, this, changeQuickRedirect, false, 12976, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }

        // Each non-null promo becomes a 19dp-high tag with a 7dp left margin, so the first tag is
        // also inset from the row's start. Null entries are skipped without leaving a gap.
        for (int i = 0; i < ListUtils.size(promoList); i++) {
            NewFeedPromo feedPromo = promoList.get(i);
            if (feedPromo == null) {
                continue;
            }

            TextView promoView = new TextView(getActivity());
            promoView.setText(feedPromo.getDesc());
            promoView.setTextColor(0xfffe6100);
            promoView.setTextSize(13F);
            promoView.setPadding(DensityUtils.dpToPx(getActivity(), 4), 0, DensityUtils.dpToPx(getActivity(), 4), 0);
            promoView.setGravity(Gravity.CENTER);
            promoView.setBackgroundResource(R.drawable.shape_bg_new_feed_detail_ticket_info);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, DensityUtils.dpToPx(getActivity(), 19));
            params.leftMargin = DensityUtils.dpToPx(getActivity(), 7);
            promoLayout.addView(promoView, params);
        }
    }

    /**
     * 添加领券视图，可能有多个
     */
    private void addTicketViews(List<NewFeedPromo> ticketList) {
        if (PatchProxy.proxy(new Object[]{ticketList}, this, changeQuickRedirect, false, 12977, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }

        // Rows are 36dp high, and a 2px divider inset 60dp from the left goes before every row
        // except index 0. Only index 0 gets the front title, which is written into the model
        // object itself. For [null, A, B], index 0 is skipped, so A gets no front title and both A
        // and B get a divider.
        for (int i = 0; i < ListUtils.size(ticketList); i++) {
            NewFeedPromo feedPromo = ticketList.get(i);
            if (feedPromo == null) {
                continue;
            }

            if (i == 0) {
                feedPromo.setLocalFrontTitle("领券");
            }

            View divider = new View(getActivity());
            divider.setBackgroundColor(0xfff5f5f5);
            LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 2);
            params1.leftMargin = DensityUtils.dpToPx(getActivity(), 60);

            // Inflated with no parent, so the LayoutParams passed to addView set its size.
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.page_new_feed_detail_ticket_get, null);
            LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dpToPx(getActivity(), 36));

            PromoItemHolder ticketItemHolder = new PromoItemHolder(getActivity(), view);
            ticketItemHolder.bindPromo(feedPromo);
            // Registering this holder is what sends a row click to onWidgetViewClick.
            ticketItemHolder.setOnWidgetViewClickListener(this);

            if (i != 0) {
                rootView.addView(divider, params1);
            }

            rootView.addView(view, params2);
        }
    }

    /**
     * 添加其他信息，可能会有多条
     */
    private void addOtherViews(List<NewFeedPromo> otherList) {
        if (PatchProxy.proxy(new Object[]{otherList}, this, changeQuickRedirect, false, 12978, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }

        // Works like addTicketViews, except that a divider also goes before the first row. That
        // first divider is full width and later ones are inset 60dp, which separates this section
        // from the voucher rows above.
        for (int i = 0; i < ListUtils.size(otherList); i++) {
            NewFeedPromo feedPromo = otherList.get(i);
            if (feedPromo == null) {
                continue;
            }

            if (i == 0) {
                feedPromo.setLocalFrontTitle("其他");
            }

            View divider = new View(getActivity());
            divider.setBackgroundColor(0xfff5f5f5);
            LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 2);
            if (i != 0) {
                params1.leftMargin = DensityUtils.dpToPx(getActivity(), 60);
            }

            View view = LayoutInflater.from(getActivity()).inflate(R.layout.page_new_feed_detail_ticket_other, null);
            LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dpToPx(getActivity(), 36));

            NewFeedPromoItemHolder promoItemHolder = new NewFeedPromoItemHolder(getActivity(), view);
            promoItemHolder.bindPromo(feedPromo);
            promoItemHolder.setOnWidgetViewClickListener(this);

            rootView.addView(divider, params1);
            rootView.addView(view, params2);
        }
    }

    @Override
    public void onWidgetViewClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 12979, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }

        if (view != null) {
            // The R.id.tag_obj tag is set by NewFeedPromoItemHolder.bindPromo. A view without a
            // NewFeedPromo tag, or a missing listener, produces no callback.
            Object obj = view.getTag(R.id.tag_obj);
            if (obj instanceof NewFeedPromo && listener != null) {
                listener.onPromoClick((NewFeedPromo) obj);
            }
        }
    }

    public void setListener(ActionListener listener) {
        this.listener = listener;
    }
}
