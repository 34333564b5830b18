/*
 * Renders a search-result brand card: a header with a title, an optional subtitle and a brand
 * picture, followed by up to three coupon slots, each showing a thumbnail, a struck-through
 * original price, a final price and a coupon price. The host must call onCreateView, which
 * inflates the layout and looks up the child views, before bindItem, which fills the card from a
 * SearchAladdinItem. bindItem sets hasCouponPrice before filling the slots, and bindCouponPrice
 * reads that flag for every slot. A tap anywhere on the card passes the stored item to the
 * registered OnBrandItemClickListener. Every method first offers its call to PatchProxy and
 * returns early when a patch handles it.
 */
package com.lanrito.card.refactor.search.widget;

import android.app.Activity;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.rentalor.imageloader.fresco.FrescoImageView;
import com.rentalor.ui.ActivityContentView;
import com.ex.sdk.util.CollectionUtils;
import com.ex.sdk.common.util.number.SafeParser;
import com.ex.sdk.text.StringUtils;
import com.ex.sdk.android.utils.text.SpanUtils;
import com.ex.sdk.android.utils.view.ViewUtils;
import com.facebook.drawee.controller.BaseControllerListener;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.R;
import com.lanrito.card.refactor.search.core.SearchCoupon;
import com.lanrito.card.refactor.search.list.model.bean.common.SearchAladdinItem;

import java.util.List;

public class SearchBrandItemView extends ActivityContentView implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Receives the item stored by the last successful bindItem, or null if the card is tapped
     * before any item has been bound.
     */
    public interface OnBrandItemClickListener {
        void onBrandItemClick(SearchAladdinItem item);
    }

    private OnBrandItemClickListener listener;

    private TextView titleView;
    private TextView descView;

    /**
     * The three coupon slots, filled from positions 0, 1 and 2 of the coupon list.
     */
    private View startItem, middleItem, endItem;
    private FrescoImageView brandBg;
    /**
     * Hidden when the item has no picture or when loading the background picture fails.
     */
    private FrameLayout maskLayout;
    private FrescoImageView brandIcon;

    // true when one of the first three coupons has no coupon price; coupon prices are then hidden
    private boolean hasCouponPrice;

    public void setListener(OnBrandItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Assigned only when bindItem accepts an item, so a null item or an empty coupon list hides
     * the card but leaves the earlier item here.
     */
    private SearchAladdinItem item;

    public SearchBrandItemView(Activity activity) {
        super(activity);
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 21379, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // With no listener registered, taps are ignored.
        if (listener != null) {
            listener.onBrandItemClick(item);
        }
    }

    @Override
    public View onCreateView(Activity activity, ViewGroup parent, Object... params) {
        // The same early return appears at the start of every method: a patch that supports this
        // call supplies the result instead of the code below.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{activity, parent, params}, this, changeQuickRedirect, false, 21380, new Class[]{Activity.class, ViewGroup.class, Object[].class}, View.class);
        if (proxyResult.isSupported) {
            return (View) proxyResult.result;
        }
        // Inflating with a null parent means the root's layout_ attributes from the XML are not
        // applied until the view is attached elsewhere.
        View view = activity.getLayoutInflater().inflate(R.layout.page_search_main_result_brand_item, null);
        bindViews(view);
        return view;
    }

    private void bindViews(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 21381, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        brandBg = (FrescoImageView) view.findViewById(R.id.fiv_brand_bg);
        maskLayout = (FrameLayout) view.findViewById(R.id.fiv_mask);
        brandIcon = (FrescoImageView) view.findViewById(R.id.fiv_brand_icon);
        titleView = (TextView) view.findViewById(R.id.tv_brand_title);
        descView = (TextView) view.findViewById(R.id.tv_brand_desc);

        startItem = view.findViewById(R.id.cp_item_start);
        middleItem = view.findViewById(R.id.cp_item_middle);
        endItem = view.findViewById(R.id.cp_item_end);

        brandBg.setAspectRatio(0.01f);

        // Only the root listens for clicks, so a tap on any coupon slot reports the whole item
        // rather than a single coupon.
        view.setOnClickListener(this);
    }

    public void bindItem(SearchAladdinItem item) {
        if (PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 21382, new Class[]{SearchAladdinItem.class}, Void.TYPE).isSupported) {
            return;
        }
        // The card needs at least one coupon; a null item or an empty coupon list hides the whole
        // card.
        if (item == null || CollectionUtils.isEmpty(item.getCouponList())) {
            gone();
            return;
        }
        show();
        this.item = item;
        bindHeader(item);
        // This must run before the slots are bound, because bindCouponPrice decides visibility
        // from the flag it sets.
        updateHasCouponPrice(item.getCouponList());
        // bindCouponItem hides a slot whose coupon is null.
        bindCouponItem(startItem, CollectionUtils.get(item.getCouponList(), 0));
        bindCouponItem(middleItem, CollectionUtils.get(item.getCouponList(), 1));
        bindCouponItem(endItem, CollectionUtils.get(item.getCouponList(), 2));
    }

    private void bindHeader(SearchAladdinItem item) {
        if (PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 21383, new Class[]{SearchAladdinItem.class}, Void.TYPE).isSupported) {
            return;
        }
        titleView.setText(item.getTitle());
        SearchAladdinItem.SubInfo info = item.getSubInfo();
        if (info == null || StringUtils.isEmpty(info.getSubTitle())) {
            ViewUtils.setGone(descView);
        } else {
            ViewUtils.setVisible(descView);
            descView.setText(info.getSubTitle());
        }
        // With no picture only the mask is hidden; the background and icon views are not given a
        // new picture.
        if (StringUtils.isEmpty(item.getPic())) {
            ViewUtils.setGone(maskLayout);
        } else {
            brandBg.setImageUriByLp(item.getPic());
            // Each bind installs a new listener; if the background fails to load, the mask is
            // hidden so the failed picture is not shown under it.
            brandBg.setBaseControllerListener(new BaseControllerListener() {
                @Override
                public void onFailure(String id, Throwable throwable) {
                    if (PatchProxy.proxy(new Object[]{id, throwable}, this, changeQuickRedirect, false, 21390, new Class[]{String.class, Throwable.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    super.onFailure(id, throwable);
                    ViewUtils.setGone(maskLayout);
                }
            });
            // The icon loads the same URL as the background.
            brandIcon.setImageUriByLp(item.getPic());
        }
    }

    private void updateHasCouponPrice(List<SearchCoupon> coupons) {
        if (PatchProxy.proxy(new Object[]{coupons}, this, changeQuickRedirect, false, 21384, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        // An empty list leaves the flag as the previous bind set it.
        if (CollectionUtils.isEmpty(coupons)) return;
        // Example: coupon prices "5", "" and "8" set the flag to true at index 1 and stop the
        // loop; prices "5" and "8" with no third coupon end with false, because a null coupon
        // takes the else branch.
        for (int i = 0; i < 3; i++) {
            SearchCoupon coupon = CollectionUtils.get(coupons, i);
            if (coupon != null && StringUtils.isEmpty(coupon.getCoupon_price())) {
                hasCouponPrice = true;
                break;
            } else {
                hasCouponPrice = false;
            }
        }
    }

    private void bindCouponItem(View view, SearchCoupon coupon) {
        if (PatchProxy.proxy(new Object[]{view, coupon}, this, changeQuickRedirect, false, 21385, new Class[]{View.class, SearchCoupon.class}, Void.TYPE).isSupported) {
            return;
        }
        // A missing coupon hides its slot instead of showing stale data from an earlier bind.
        if (coupon == null || view == null) {
            ViewUtils.setGone(view);
            return;
        }
        ViewUtils.setVisible(view);
        FrescoImageView iconView = (FrescoImageView) view.findViewById(R.id.fiv_coupon_icon);

        TextView couponView = (TextView) view.findViewById(R.id.tv_coupon_price);
        TextView finalView = (TextView) view.findViewById(R.id.tv_final_price);
        TextView originView = (TextView) view.findViewById(R.id.tv_origin_price);
        // setFlags replaces the paint's flags with exactly strike-through and anti-aliasing, and
        // this is applied again on every bind.
        originView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

        iconView.setImageUriByLp(coupon.getThumbnailPic());

        bindOriginPrice(coupon, originView);
        bindFinalPrice(coupon, finalView);
        bindCouponPrice(coupon, couponView);
    }

    private void bindOriginPrice(SearchCoupon coupon, TextView textView) {
        if (PatchProxy.proxy(new Object[]{coupon, textView}, this, changeQuickRedirect, false, 21386, new Class[]{SearchCoupon.class, TextView.class}, Void.TYPE).isSupported) {
            return;
        }
        // The original price is hidden whenever StringUtils.sameText reports it equal to the final
        // price, for example when both are "99".
        if (StringUtils.sameText(coupon.getOriginPrice(), coupon.getFinalPrice())) {
            ViewUtils.setGone(textView);
        } else {
            textView.setText(String.format("", coupon.getOriginPrice()));
            ViewUtils.setVisible(textView);
        }
    }

    private void bindFinalPrice(SearchCoupon coupon, TextView textView) {
        if (PatchProxy.proxy(new Object[]{coupon, textView}, this, changeQuickRedirect, false, 21387, new Class[]{SearchCoupon.class, TextView.class}, Void.TYPE).isSupported) {
            return;
        }
        if (coupon == null) return;
        // Invisible rather than gone, so the view keeps its space in the slot's layout.
        if (StringUtils.isEmpty(coupon.getFinalPrice())) {
            textView.setText("");
            ViewUtils.setInvisible(textView);
        } else {
            SpannableStringBuilder builder = new SpannableStringBuilder();
            // Two bold spans in the same colour, size 10 and size 14, with the final price in the
            // larger span.
            builder.append(SpanUtils.createSpannableWithSizeAndTypeface("", 10, 0xFFEF422D, Typeface.DEFAULT_BOLD));
            builder.append(SpanUtils.createSpannableWithSizeAndTypeface(coupon.getFinalPrice(), 14, 0xFFEF422D, Typeface.DEFAULT_BOLD));
            textView.setText(builder);
            builder.clear();
            ViewUtils.setVisible(textView);
        }
    }

    private void bindCouponPrice(SearchCoupon coupon, TextView textView) {
        if (PatchProxy.proxy(new Object[]{coupon, textView}, this, changeQuickRedirect, false, 21388, new Class[]{SearchCoupon.class, TextView.class}, Void.TYPE).isSupported) {
            return;
        }
        // The coupon price is hidden when this coupon has none, or when the flag is set. If any of
        // the first three coupons lacks a price, the coupon price is therefore hidden in every
        // slot, even in slots whose coupons have one.
        if (StringUtils.isEmpty(coupon.getCoupon_price()) || hasCouponPrice) {
            ViewUtils.setInvisible(textView);
            textView.setText("");
        } else {
            // The numeric value only chooses between the two formats, for example "12" takes the
            // second branch and "5" the first. 0 is passed as the fallback, so a fallback value
            // also takes the first branch.
            int price = parsePrice(coupon.getCoupon_price());
            if (price < 10) {
                textView.setText(String.format("", coupon.getCoupon_price()));
            } else {
                textView.setText(String.format("", coupon.getCoupon_price()));
            }
            ViewUtils.setVisible(textView);
        }
    }

    private int parsePrice(String price) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{price}, this, changeQuickRedirect, false, 21389, new Class[]{String.class}, Integer.TYPE);
        if (proxyResult.isSupported) {
            return ((Integer) proxyResult.result).intValue();
        }
        // Returns 0 as the default when the string cannot be read as an int.
        return SafeParser.parseIntOrDefault(price, 0);
    }
}
