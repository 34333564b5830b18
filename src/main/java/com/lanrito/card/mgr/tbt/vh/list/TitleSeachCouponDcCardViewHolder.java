package com.lanrito.card.mgr.tbt.vh.list;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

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
import com.lanrito.card.page.product.ProductWebHelper;
import com.lanrito.card.page.search.main.base.vh.BaseSearchDcViewHolder;
import com.lanrito.card.widget.web.WebWidget;
import com.lanrito.sqkb.component.core.domain.coupon.Coupon;
import com.lanrito.sqkb.component.core.domain.helper.CouponHelper;

/**
 * Card view holder that can swap its cover image for a live product page; the page is loaded when
 * a coupon binds, shown after a delay, auto-scrolled to the end, then the cover comes back.
 */
public class TitleSeachCouponDcCardViewHolder extends BaseSearchDcViewHolder {
    public static ChangeQuickRedirect changeQuickRedirect;

    private FrameLayout contentFrame;
    private Activity activity;
    private WebWidget webView;    // WebView组件
    private String lastDetailUrl; // 上次加载的链接地址
    private TextView sameCouponView; //同款
    private boolean revealScheduled;
    private Coupon currentCoupon;

    private int scrollOffset = 0;

    /**
     * 构造函数
     *
     * @param parent   父控件
     * @param itemType item类型
     */
    public TitleSeachCouponDcCardViewHolder(ViewGroup parent, Activity activity, int itemType) {
        super(parent, itemType, R.layout.page_title_search_coupon_dc_card_common_vh);
        this.activity = activity;
    }

    @Override
    public void onBindItemView(View view) {
        // When a Robust patch handles this call it replaces the whole body, so nothing below runs.
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 6514, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onBindItemView(view);
        view.setOnClickListener(this);
        sameCouponView = view.findViewById(R.id.tv_same_coupon);
        contentFrame = view.findViewById(R.id.flContentDiv);
        // The layout params are written before the null check below, so a layout without
        // flContentDiv fails here rather than being skipped.
        contentFrame.getLayoutParams().width = coverSize;
        contentFrame.getLayoutParams().height = coverSize;
        // Padding of 2dp on every side keeps the page inside the cover frame.
        if (contentFrame != null && activity != null) {
            contentFrame.setPadding(DensityUtils.dpToPx(activity, 2.0F), DensityUtils.dpToPx(activity, 2.0F),
                    DensityUtils.dpToPx(activity, 2.0F), DensityUtils.dpToPx(activity, 2.0F));
        }

        ViewUtils.setVisible(coverImage);
        // Invisible rather than gone, so the frame keeps its cover size while the page loads
        // behind the cover image.
        ViewUtils.setInvisible(contentFrame);
        // Each bind adds a new web widget to the frame; earlier widgets are not removed here.
        updateCover();
    }

    /**
     * 在封面区域添加网页组件
     */
    private void updateCover() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6515, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (activity == null || contentFrame == null) {
            return;
        }
        webView = new WebWidget(activity);
        webView.getWebView().setId(R.id.web_view);
        webView.getContentView().setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // The page must not take focus or clicks, so that taps reach the card instead of the page.
        webView.getWebView().setFocusableInTouchMode(false);
        webView.getWebView().setClickable(false);
        webView.getWebView().setOnTouchListener(new View.OnTouchListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{v, event}, this, changeQuickRedirect, false, 6529, new Class[]{View.class, MotionEvent.class}, Boolean.TYPE);
                if (result.isSupported) {
                    return (Boolean) result.result;
                }
                // Only the finger lift counts as a tap, so a press and its release give one card
                // click, not two.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (getItemView() != null) {
                        getItemView().performClick();
                    }
                }
                // Every touch is consumed so the page can never be scrolled or followed by the
                // user.
                return true;
            }
        });
        contentFrame.addView(webView.getContentView());
    }

    /**
     * 延迟后继续滚动页面
     */
    private void updateNewDeviceVisibility() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6516, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Each step is posted 100 ms later, which gives a scroll of about 200 px per second.
        webView.getContentView().postDelayed(() -> {
            autoScroll();
        }, 100);
    }

    /**
     * 自动滚动页面
     */
    private void autoScroll() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6528, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (webView != null && webView.getWebView() != null) {
            // Scrolls 20 px per step: after 10 steps the offset is 200.
            scrollOffset += 20;
            webView.getWebView().scrollTo(0, scrollOffset);
            // Content height is in CSS pixels, so it is multiplied by the scale to compare with
            // the scroll offset; at scale 2.0 a height of 500 keeps scrolling until the offset
            // passes 1000.
            if (webView.getWebView().getContentHeight() * webView.getWebView().getScale() > scrollOffset) {
                updateNewDeviceVisibility();
            } else {
                // Once the end of the page is reached, the cover returns and the scroll chain
                // stops.
                ViewUtils.setVisible(coverImage);
                ViewUtils.setInvisible(contentFrame);
                updateVideoIcon(currentCoupon);
            }
        }
    }

    @Override
    public void hasNoAmount(Coupon coupon) {
        if (PatchProxy.proxy(new Object[]{coupon}, this, changeQuickRedirect, false, 6517, new Class[]{Coupon.class}, Void.TYPE).isSupported) {
            return;
        }
        super.hasNoAmount(coupon);
        // The coupon is kept so later callbacks such as the comment count and video icon read the
        // same item.
        currentCoupon = coupon;
        updatePrices(coupon);
        updateNewDeviceTag(coupon);
    }

    private void updateNewDeviceTag(Coupon coupon) {
        if (PatchProxy.proxy(new Object[]{coupon}, this, changeQuickRedirect, false, 6518, new Class[]{Coupon.class}, Void.TYPE).isSupported) {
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
        // The same URL, ignoring case, is not reloaded, so rebinding the same item keeps the page
        // and scroll position.
        if (url.equalsIgnoreCase(lastDetailUrl)) {
            return;
        }
        // The URL is remembered before the network check, so an item bound while offline is not
        // retried on a later bind.
        lastDetailUrl = url;
        if (!NetworkUtils.isNetworkAvailable(CardApp.getAppContext())) {
            return;
        }
        Hmp hmp = new Hmp();
        hmp.setItemId(coupon.getItemId());
        hmp.setSeller_id(coupon.getSellerId());
        ProductWebHelper productWebHelper = new ProductWebHelper(hmp);
        // The callback passed to the web client starts the reveal; how often it fires is up to the
        // client.
        webView.setWebViewClient(productWebHelper.createWebViewClient(webView, () -> {
            revealContent();
        }));
        webView.loadUrl(url);
        // The offset is reset here so that a new page scrolls from the top.
        scrollOffset = 0;
    }

    private void revealContent() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6526, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (contentFrame == null) {
            return;
        }
        // The reveal runs at most once per holder, since the flag is never cleared, so later pages
        // stay hidden behind the cover.
        if (revealScheduled) {
            return;
        }
        revealScheduled = true;
        // A further 500 ms wait before the page is shown over the cover.
        contentFrame.postDelayed(() -> {
            scheduleReveal();
        }, 500);
    }

    private void scheduleReveal() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6527, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Skips view changes and scrolling once the activity is closing.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        ViewUtils.setInvisible(coverImage);
        ViewUtils.setInvisible(videoIcon);
        ViewUtils.setVisible(contentFrame);
        updateNewDeviceVisibility();
    }

    /**
     * 设置同款标签的显示状态
     *
     * @param coupon 优惠券实体类
     */
    private void updatePrices(Coupon coupon) {
        if (PatchProxy.proxy(new Object[]{coupon}, this, changeQuickRedirect, false, 6519, new Class[]{Coupon.class}, Void.TYPE).isSupported) {
            return;
        }
        if (coupon == null) {
            // A null coupon is treated as an empty one, so the same-coupon label is hidden.
            coupon = new Coupon();
        }
        // 是否显示同款标签
        if (coupon.isSameCoupon()) {
            ViewUtils.setVisible(sameCouponView);
        } else {
            ViewUtils.setInvisible(sameCouponView);
        }
    }

    /**
     * 按平台分别更新展示内容
     *
     * @param coupon 优惠券实体类
     */
    @Override
    public void updatePriceAndPlatform(Coupon coupon) {
        if (PatchProxy.proxy(new Object[]{coupon}, this, changeQuickRedirect, false, 6520, new Class[]{Coupon.class}, Void.TYPE).isSupported) {
            return;
        }
        if (coupon == null) {
            coupon = new Coupon();
        }
        int platformId = coupon.getPlatformId();
        // 1 and 2 use the base price display, 3 shows the comment count and 4 shows the base sales
        // count; other ids change nothing.
        switch (platformId) {
            case 1:
            case 2:
                super.updatePriceAndPlatform(coupon);
                break;
            case 3:
                updateCommentCount();
                break;
            case 4:
                super.updateSalesCount();
                break;
            default:
                break;
        }
    }

    private void updateCommentCount() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6521, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // A count of zero or less shows the new-arrival text in place of a comment count.
        if (getCommentCount() > 0) {
            salesCountView.setText(String.format("%s条评论", CouponHelper.formatCount(getCommentCount())));
        } else {
            salesCountView.setText("新品上新");
        }
    }

    private int getCommentCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6522, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return currentCoupon != null ? currentCoupon.getComments() : 0;
    }

    /**
     * 获取销量
     *
     * @return 返回销量
     */
    @Override
    public String getSalesCountText() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6523, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        if (currentCoupon == null) {
            return "";
        } else {
            // Platform 4 gives its monthly sales as a ready string; the other platforms give a
            // number.
            if (currentCoupon.getPlatformId() != 4) {
                return String.valueOf(currentCoupon.getMonthSales());
            } else {
                return currentCoupon.getMonthSalesPdd();
            }
        }
    }

    /**
     * 更新店铺标签
     *
     * @param coupon 优惠券实体类
     */
    @Override
    public void updateLabels(Coupon coupon) {
        if (PatchProxy.proxy(new Object[]{coupon}, this, changeQuickRedirect, false, 6524, new Class[]{Coupon.class}, Void.TYPE).isSupported) {
            return;
        }
        if (shopView == null) {
            return;
        }
        // When the shop name should show but the coupon has no shop, the view keeps its old text
        // and visibility.
        if (shouldShowShopName(coupon)) {
            if (coupon.getShop() != null) {
                shopView.setText(coupon.getShop().getShopName());
            }
        } else {
            ViewUtils.setGone(shopView);
        }
    }

    /**
     * The shop line is shown for Taobao and Tmall coupons (platforms 1 and 2), whose shop tells
     * the user where the item is sold; the other platforms sell themselves.
     */
    private boolean shouldShowShopName(Coupon coupon) {
        return coupon != null && (coupon.getPlatformId() == 1 || coupon.getPlatformId() == 2);
    }

    /**
     * 获取标题前的平台小图标
     *
     * @param coupon 优惠数据
     * @return 根据不同平台返回的图标id
     */
    @Override
    public int getTitleIconRes(Coupon coupon) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{coupon}, this, changeQuickRedirect, false, 6525, new Class[]{Coupon.class}, Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        if (coupon == null) {
            coupon = new Coupon();
        }
        int platFormId = coupon.getPlatformId();
        // Taobao is the icon for platform 1 and any unknown id.
        int drawableRes = R.mipmap.ic_search_price_compare_title_taobao;
        switch (platFormId) {
            case 2:
                drawableRes = R.mipmap.ic_search_price_compare_title_tianmao;
                break;
            case 3:
                // On platform 3 the activity type picks the icon: 1 and 2 get their own, and all
                // others use the plain icon.
                if (coupon.getJdActivityType() == 1) {
                    drawableRes = R.mipmap.icon_title_search_jd_pin;
                } else if (coupon.getJdActivityType() == 2) {
                    drawableRes = R.mipmap.icon_title_search_jd_seckill;
                } else {
                    drawableRes = R.mipmap.ic_search_price_compare_title_jd;
                }
                break;
            case 4:
                drawableRes = R.mipmap.ic_search_price_compare_title_pdd;
                break;
            default:
                break;
        }
        return drawableRes;
    }

    /**
     * 是否为紧凑模式
     *
     * @return true 紧凑模式 false 宽松模式
     */
    @Override
    public boolean isCompactMode() {
        return true;
    }
}
