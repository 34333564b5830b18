package com.lanrito.card.mgr.tbt.vh.list;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ex.sdk.android.utils.device.NetworkUtils;
import com.ex.sdk.android.utils.res.DensityUtils;
import com.ex.sdk.android.utils.view.ViewUtils;
import com.ex.sdk.text.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.CardApp;
import com.lanrito.card.R;
import com.lanrito.card.bu.category.bean.Hmp;
import com.lanrito.card.bu.coupon.vh.NewStyleBaseDcCardViewHolder;
import com.lanrito.card.page.product.ProductWebHelper;
import com.lanrito.card.widget.web.WebWidget;
import com.lanrito.sqkb.component.core.domain.coupon.Coupon;
import com.lanrito.sqkb.component.core.domain.oper.Oper;

/**
 * New-style card with the same flow: the live page loads on bind, is revealed over the cover,
 * auto-scrolls, and then the cover returns.
 */
public class TitleSearchNewStyleCouponDcCardViewHolder extends NewStyleBaseDcCardViewHolder {
    public static ChangeQuickRedirect changeQuickRedirect;
    private FrameLayout contentFrame;
    private Activity activity;
    private WebWidget webView;
    private String lastDetailUrl; // 上次加载的链接地址
    private boolean revealScheduled;
    protected Coupon currentCoupon;

    private int scrollOffset = 0;

    public TitleSearchNewStyleCouponDcCardViewHolder(ViewGroup parent, Activity activity, int itemType) {
        super(parent, itemType, R.layout.coupon_dc_card_title_search_new_style);
        this.activity = activity;
    }

    @Override
    public void onBindItemView(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 6530, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onBindItemView(view);
        contentFrame = view.findViewById(R.id.flContentDiv);
        // The frame is dereferenced before its null check, so a layout without flContentDiv fails
        // here.
        contentFrame.getLayoutParams().width = coverSize;
        contentFrame.getLayoutParams().height = coverSize;
        if (contentFrame != null && activity != null) {
            contentFrame.setPadding(DensityUtils.dpToPx(activity, 2.0F), DensityUtils.dpToPx(activity, 2.0F), DensityUtils.dpToPx(activity, 2.0F), DensityUtils.dpToPx(activity, 2.0F));
        }

        ViewUtils.setVisible(mFivCover);
        ViewUtils.setInvisible(contentFrame);
        updateCoverImage();
    }

    private void updateCoverImage() {

        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6531, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        if (activity == null || contentFrame == null) {
            return;
        }

        webView = new WebWidget(activity);
        webView.getWebView().setId(R.id.web_view);
        webView.getContentView().setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        webView.getWebView().setFocusableInTouchMode(false);
        webView.getWebView().setClickable(false);
        // Touches are consumed and only a finger lift is turned into a card click, so the page
        // never scrolls or navigates by hand.
        webView.getWebView().setOnTouchListener(new View.OnTouchListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{v, event}, this, changeQuickRedirect, false, 6542, new Class[]{View.class, MotionEvent.class}, Boolean.TYPE);
                if (result.isSupported) {
                    return (Boolean) result.result;
                }

                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (getItemView() != null) {
                        getItemView().performClick();
                    }
                }
                return true;
            }
        });
        contentFrame.addView(webView.getContentView());
    }

    /**
     * 延迟后继续滚动页面
     */
    private void updateNewDeviceTagVisibility() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6532, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Posted every 100 ms at 20 px a step, about 200 px per second.
        webView.getContentView().postDelayed(() -> {
            autoScroll();
        }, 100);
    }

    /**
     * 自动滚动页面
     */
    private void autoScroll() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6541, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (webView != null && webView.getWebView() != null) {
            scrollOffset += 20;
            webView.getWebView().scrollTo(0, scrollOffset);
            // Content height times scale is the page height in view pixels; scrolling stops once
            // the offset reaches it.
            if (webView.getWebView().getContentHeight() * webView.getWebView().getScale() > scrollOffset) {
                updateNewDeviceTagVisibility();
            } else {
                ViewUtils.setVisible(mFivCover);
                ViewUtils.setInvisible(contentFrame);
                bindVideoIcon(currentCoupon);
            }
        }
    }

    @Override
    public void bindCoupon(Coupon coupon) {
        if (PatchProxy.proxy(new Object[]{coupon}, this, changeQuickRedirect, false, 6533, new Class[]{Coupon.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null coupon is swapped for an empty one, so the getters below never see null.
        if (coupon == null) {
            coupon = new Coupon();
        }

        currentCoupon = coupon;
        super.bindCoupon(currentCoupon);
        updateNewDeviceTag(currentCoupon);
    }

    @Override
    public void bindOper(Oper oper) {
        if (PatchProxy.proxy(new Object[]{oper}, this, changeQuickRedirect, false, 6534, new Class[]{Oper.class}, Void.TYPE).isSupported) {
            return;
        }
        // A non-ad oper leaves an empty coupon bound and does not call the base bind or load a
        // page.
        currentCoupon = new Coupon();
        if (oper != null && oper.isCpcCouponAd()) {
            // The coupon from the ad info may be null; the page loader then returns without
            // loading.
            currentCoupon = oper.getCpcAdInfo().getCouponInfo();
            super.bindOper(oper);
            updateNewDeviceTag(currentCoupon);
        }
    }

    private void updateNewDeviceTag(Coupon coupon) {
        if (PatchProxy.proxy(new Object[]{coupon}, this, changeQuickRedirect, false, 6535, new Class[]{Coupon.class}, Void.TYPE).isSupported) {
            return;
        }
        if (webView == null) {
            return;
        }
        if (coupon == null) {
            return;
        }
        if (StringUtils.isEmpty(coupon.getLocalDetailUrl())) {
            return;
        }
        String url = coupon.getLocalDetailUrl();
        // The same URL, ignoring case, is skipped; it is stored only when a load starts, so an
        // offline bind is retried on rebind.
        if (url.equalsIgnoreCase(lastDetailUrl)) {
            return;
        }
        if (!NetworkUtils.isNetworkAvailable(CardApp.getAppContext())) {
            return;
        }
        lastDetailUrl = url;
        revealScheduled = false;
        Hmp hmp = new Hmp();
        hmp.setItemId(coupon.getItemId());
        hmp.setSeller_id(coupon.getSellerId());
        ProductWebHelper productWebHelper = new ProductWebHelper(hmp);
        webView.setWebViewClient(productWebHelper.createWebViewClient(webView, () -> {
            scheduleReveal();
        }));
        webView.loadUrl(url);
        scrollOffset = 0;
    }

    private void scheduleReveal() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6539, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (contentFrame == null) {
            return;
        }
        // The flag is reset when a new page starts loading, so each page load is revealed once.
        if (revealScheduled) {
            return;
        }
        revealScheduled = true;
        contentFrame.postDelayed(() -> {
            revealContent();
        }, 500);
    }

    private void revealContent() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6540, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // No view changes once the activity is finishing, so no delayed step touches a dead
        // screen.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        ViewUtils.setInvisible(mFivCover);
        ViewUtils.setInvisible(mIvVideo);
        ViewUtils.setVisible(contentFrame);
        updateNewDeviceTagVisibility();
    }


    @Override
    public String getCoverUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6536, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // The getters fill in an empty coupon instead of returning null, since the base class may
        // call them before any bind.
        if (currentCoupon == null) {
            currentCoupon = new Coupon();
        }
        return currentCoupon.getThumbnailPic();
    }

    @Override
    public String getTitleText() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6537, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        if (currentCoupon == null) {
            currentCoupon = new Coupon();
        }
        return currentCoupon.getTitle();
    }

    @Override
    public String getSalesCountText() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6538, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        if (currentCoupon == null) {
            currentCoupon = new Coupon();
        }
        return String.valueOf(currentCoupon.getMonthSales());
    }
}
