/*
 * Renders the top section of the coupon detail page: a square image carousel, the final and
 * original prices, the title with a platform label, a price-statement image and a coupon entry
 * card. onCreateView must run first. It inflates the layout, caches the child views and attaches a
 * carousel adapter that has no items yet. bindData later fills the views from
 * CouponDetail.getCouponInfo() by calling the bind helpers in a fixed order. Clicks on the
 * statement image and on the coupon card come back to onClick, which hands them to the base class.
 */
package com.lanrito.card.page.user.jpdetail.widget;

import android.app.Activity;
import android.graphics.Paint;
import android.graphics.drawable.Animatable;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.rentalor.imageloader.fresco.FrescoImageView;
import com.rentalor.ui.ActivityContentView;
import com.ex.sdk.android.utils.text.SpanUtils;
import com.ex.sdk.android.utils.view.ViewUtils;
import com.ex.sdk.util.CollectionUtils;
import com.ex.sdk.text.StringUtils;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.imagepipeline.image.ImageInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.R;
import com.lanrito.card.common.ScreenConstants;
import com.lanrito.card.page.adapter.imagepage.ImagePageAdapter;
import com.lanrito.card.page.shop.bean.CouponDetail;
import com.lanrito.card.page.user.image.ImagePageBean;
import com.lanrito.card.page.user.jpdetail.params.JPDetailParams;
import com.lanrito.card.view.CpCouponNewCardView;
import com.lanrito.card.view.CpTextView;
import com.lanrito.card.view.carouse.CarouselPageView;
import com.lanrito.sqkb.component.core.domain.coupon.CouponInfo;
import com.lanrito.sqkb.component.core.domain.coupon.CouponRebateStatment;

import java.util.ArrayList;
import java.util.List;

/**
 * Description :优惠券详情顶部widget视图
 */

public class JpDetailHeaderWidget extends ActivityContentView implements View.OnClickListener, ScreenConstants {
    /**
     * Methods that begin with PatchProxy.proxy return early, without running their body, when it
     * reports isSupported through this field.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private CarouselPageView carousel;
    private RelativeLayout couponPriceTag;
    private TextView shopCouponPrice;
    private CpTextView realPrice;
    private CpTextView shopTitle;
    private ConstraintLayout rootLayout;
    private CpCouponNewCardView couponCard;
    /**
     * Hidden with GONE unless bindStatement finds a picture to show; once the picture loads, the
     * view is resized to its aspect ratio.
     */
    private FrescoImageView priceStatement;
    /**
     * Created once in setupCarousel and reused; bindCarousel only replaces its items.
     */
    private ImagePageAdapter<ImagePageBean> pageAdapter;
    private ImageView platformLabel;

    public JpDetailHeaderWidget(Activity activity) {
        super(activity);
    }

    /**
     * 创建试图，此时只是创建，未绑定数据
     */
    @Override
    public View onCreateView(Activity activity, ViewGroup viewGroup, Object... objects) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{activity, viewGroup, objects}, this, changeQuickRedirect, false, 17076, new Class[]{Activity.class, ViewGroup.class, Object[].class}, View.class);
        if (proxyResult.isSupported) {
            return (View) proxyResult.result;
        }
        LayoutInflater inflater = activity.getLayoutInflater();
        View contentView = inflater.inflate(R.layout.page_jp_detail_widget_header, null);
        bindViews(contentView);
        return contentView;
    }

    private void bindViews(View contentView) {
        if (PatchProxy.proxy(new Object[]{contentView}, this, changeQuickRedirect, false, 17077, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        rootLayout = contentView.findViewById(R.id.llShopHeaderView);
        carousel = (CarouselPageView) contentView.findViewById(R.id.banner);
        couponPriceTag = (RelativeLayout) contentView.findViewById(R.id.rlCouponPriceTag);
        shopCouponPrice = (TextView) contentView.findViewById(R.id.cpShopCouponPrice);
        realPrice = contentView.findViewById(R.id.cpRealPrice);
        shopTitle = contentView.findViewById(R.id.cpShopTitle);
        couponCard = contentView.findViewById(R.id.cp_coupon_card_view);
        priceStatement = contentView.findViewById(R.id.aivPriceStatement);
        platformLabel = contentView.findViewById(R.id.iv_platform_label);
        // setupCarousel uses the carousel found just above, so this call must stay after the
        // lookups.
        setupCarousel();
    }

    private void setupCarousel() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17078, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        pageAdapter = new ImagePageAdapter();
        // Pages are square: each image is requested at screen width by screen width and
        // center-cropped, for example 1080×1080 on a screen 1080 px wide.
        pageAdapter.setImageSize(screenWidthPx, screenWidthPx);
        pageAdapter.setScaleType(ScalingUtils.ScaleType.CENTER_CROP);
        pageAdapter.setPlaceholderRes(R.color.cp_cover_placeholder);

        // The adapter is attached and the carousel refreshed while it still has no items;
        // bindCarousel fills it later.
        carousel.setViewPagerAdapter(pageAdapter);
        carousel.notifyDataSetChanged2();
        carousel.updateIndicatorVisibility();

        // Swaps the banner's layout params for a square of screen width, matching the image size
        // set above; any constraints the old params carried are dropped with them.
        ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(screenWidthPx, screenWidthPx);
        carousel.setLayoutParams(params);

    }

    /**
     * 绑定数据
     */
    public void bindData(CouponDetail couponDetail, JPDetailParams param) {
        if (PatchProxy.proxy(new Object[]{couponDetail, param}, this, changeQuickRedirect, false, 17079, new Class[]{CouponDetail.class, JPDetailParams.class}, Void.TYPE).isSupported) {
            return;
        }
        // Binding is skipped once the activity is finishing, and also when couponDetail is null,
        // leaving the views as they were.
        Activity activity = getActivity();
        if (activity.isFinishing()) {
            return;
        }
        if (couponDetail == null) {
            return;
        }
        if (param == null) {
            param = new JPDetailParams();
        }
        // bindCarousel, bindOriginPrice, bindTitle and bindStatement return early or hide their
        // view when this CouponInfo is null; bindPrice and bindCouponCard use it directly.
        CouponInfo mCoupon = couponDetail.getCouponInfo();
        // jpCover is passed as null, so only the coupon's cover pictures are shown and nothing is
        // put in front of them.
        bindCarousel(mCoupon, null);//绑定图片轮播图
        bindPrice(mCoupon);//绑定券面额
        bindOriginPrice(mCoupon);//绑定商品原价
        bindTitle(mCoupon);//绑定商品标题
        bindStatement(mCoupon);//绑定价保协议
        bindCouponCard(mCoupon);//绑定优惠券入口
    }

    /**
     * 绑定商品面额
     */
    private void bindPrice(CouponInfo couponInfo) {
        if (PatchProxy.proxy(new Object[]{couponInfo}, this, changeQuickRedirect, false, 17080, new Class[]{CouponInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        // The final price is the second of two spannable segments, and the text is drawn with a
        // fake-bold paint.
        ssb.append(SpanUtils.createSpannable("", 19)).append(SpanUtils.createSpannable(couponInfo.getFinalPrice(), 23));
        shopCouponPrice.getPaint().setFakeBoldText(true);
        shopCouponPrice.setText(ssb);
    }

    /**
     * 绑定原价
     */
    private void bindOriginPrice(CouponInfo couponInfo) {
        if (PatchProxy.proxy(new Object[]{couponInfo}, this, changeQuickRedirect, false, 17081, new Class[]{CouponInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        if (couponInfo == null) {
            return;
        }
        // Shown only when the two price strings differ; otherwise the view is made INVISIBLE
        // rather than GONE, so it still takes its layout space.
        if (isPriceChanged(couponInfo.getOriginPrice(), couponInfo.getFinalPrice())) {
            // When the original price is empty, the view is still shown but its text is not
            // rewritten, so it keeps what it showed before.
            if (!StringUtils.isEmpty(couponInfo.getOriginPrice())) {
                realPrice.setText(String.format("", couponInfo.getOriginPrice()));
                // setFlags replaces all paint flags with exactly strike-through plus anti-alias.
                realPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            }
            ViewUtils.setVisible(realPrice);
        } else {
            ViewUtils.setInvisible(realPrice);
        }
    }

    /**
     * 原价、现价是否一致，是否变价
     */
    private boolean isPriceChanged(String origin, String discount) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{origin, discount}, this, changeQuickRedirect, false, 17082, new Class[]{String.class, String.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        // Plain string equality after a null origin becomes empty. For example, "99" against
        // "99.00" counts as changed, and a null discount always counts as changed because
        // equals(null) is false.
        return !StringUtils.nullToEmpty(origin).equals(discount);
    }

    /**
     * 绑定后续价保声明
     */
    private void bindStatement(CouponInfo couponInfo) {
        if (PatchProxy.proxy(new Object[]{couponInfo}, this, changeQuickRedirect, false, 17083, new Class[]{CouponInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        if (couponInfo == null) {
            ViewUtils.setGone(priceStatement);
            return;
        }
        CouponRebateStatment statement = couponInfo.getCouponStatment();
        // The image is shown only for a rebate coupon whose statement has a non-empty pic_url;
        // every other case hides it with GONE.
        if (!couponInfo.isRebateCoupon() || statement == null || StringUtils.isEmpty(statement.getPic_url())) {
            ViewUtils.setGone(priceStatement);
            return;
        }
        ViewUtils.setVisible(priceStatement);
        // The listener is registered before setImageUri, so the size callback is in place when the
        // image loads.
        priceStatement.setBaseControllerListener(new BaseControllerListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onFinalImageSet(String id, Object imageInfo, Animatable animatable) {
                if (PatchProxy.proxy(new Object[]{id, imageInfo, animatable}, this, changeQuickRedirect, false, 17090, new Class[]{String.class, Object.class, Animatable.class}, Void.TYPE).isSupported) {
                    return;
                }
                notifyImageSize(id, (ImageInfo) imageInfo, animatable);
            }

            public void notifyImageSize(String id, ImageInfo imageInfo, Animatable animatable) {
                if (PatchProxy.proxy(new Object[]{id, imageInfo, animatable}, this, changeQuickRedirect, false, 17089, new Class[]{String.class, ImageInfo.class, Animatable.class}, Void.TYPE).isSupported) {
                    return;
                }
                super.onFinalImageSet(id, imageInfo, animatable);
                float width = 1.0F * screenWidthPx;
                // The image fills the screen width and its height follows the image's aspect
                // ratio: on a 1080 px screen, a 750×150 image gives 1080×216.
                float height = 1.0f * screenWidthPx * imageInfo.getHeight() / imageInfo.getWidth();
                ViewUtils.applyAspectSize(priceStatement, width, height, (int) width, (int) height);
            }
        });
        priceStatement.setOnClickListener(this);
        // The jump URL is stored as a tag under R.id.tag_url, so it travels with the view into the
        // click callback.
        priceStatement.setTag(R.id.tag_url, statement.getJump_url());
        priceStatement.setImageUri(statement.getPic_url());
    }

    /**
     * 绑定轮播图
     */
    private void bindCarousel(CouponInfo couponInfo, String jpCover) {
        if (PatchProxy.proxy(new Object[]{couponInfo, jpCover}, this, changeQuickRedirect, false, 17084, new Class[]{CouponInfo.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (couponInfo == null) {
            return;
        }
        List<ImagePageBean> beanList = new ArrayList<>();
        // Cover URLs are wrapped in order; add(i, bean) appends, since i always equals the list's
        // current size.
        if (couponInfo.getCover_pics() != null) {
            for (int i = 0; i < CollectionUtils.size(couponInfo.getCover_pics()); i++) {
                ImagePageBean bean = new ImagePageBean();
                bean.setPicUrl(couponInfo.getCover_pics().get(i));
                beanList.add(i, bean);
            }
        }
        // A non-empty jpCover becomes the first page, ahead of all the cover pictures.
        if (!StringUtils.isEmpty(jpCover)) {
            ImagePageBean bean = new ImagePageBean();
            bean.setPicUrl(jpCover);
            beanList.add(0, bean);
        }
        pageAdapter.setItems(beanList);
        carousel.setViewPagerAdapter(pageAdapter);
    }

    /**
     * 绑定优惠券入口
     */
    private void bindCouponCard(CouponInfo couponInfo) {
        if (PatchProxy.proxy(new Object[]{couponInfo}, this, changeQuickRedirect, false, 17085, new Class[]{CouponInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        couponCard.bindCoupon(couponInfo, 0);
        couponCard.setOnClickListener(this);
    }

    /**
     * 绑定商品标题
     */
    public void bindTitle(CouponInfo couponInfo) {
        if (PatchProxy.proxy(new Object[]{couponInfo}, this, changeQuickRedirect, false, 17086, new Class[]{CouponInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        if (couponInfo == null) {
            return;
        }
        String originTitle = couponInfo.getTitle();
        // Activity types 2 and 1 each set their own label icon and return; type 0 and any other
        // value end in bindTitleByPlatform, so both calls to it below lead to the same result.
        if (couponInfo.getJdActivityType() != 0) {
            if (couponInfo.getJdActivityType() == 2) {
                shopTitle.setText("" + originTitle);
                ViewUtils.setVisible(platformLabel);
                platformLabel.setImageResource(R.mipmap.icon_title_search_jd_seckill);
                return;
            } else if (couponInfo.getJdActivityType() == 1) {
                shopTitle.setText("" + originTitle);
                ViewUtils.setVisible(platformLabel);
                platformLabel.setImageResource(R.mipmap.icon_title_search_jd_pin);
                return;
            } else {
                bindTitleByPlatform(couponInfo);
                return;
            }
        }
        bindTitleByPlatform(couponInfo);
    }

    private void bindTitleByPlatform(CouponInfo couponInfo) {
        if (PatchProxy.proxy(new Object[]{couponInfo}, this, changeQuickRedirect, false, 17087, new Class[]{CouponInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        // Platform ids 4 and 3, the same numbers the detail requests send as platform_id, each
        // show their own label icon. Any other id shows the bare title and hides the label with
        // GONE.
        if (couponInfo.getPlatformId() == 4) {
            shopTitle.setText("" + couponInfo.getTitle());
            platformLabel.setImageResource(R.mipmap.ic_search_price_compare_title_pdd_new_style);
            ViewUtils.setVisible(platformLabel);
        } else if (couponInfo.getPlatformId() == 3) {
            shopTitle.setText("　　" + couponInfo.getTitle());
            platformLabel.setImageResource(R.mipmap.ic_search_price_compare_title_jd_new_style);
            ViewUtils.setVisible(platformLabel);
        } else {
            shopTitle.setText(couponInfo.getTitle());
            ViewUtils.setGone(platformLabel);
        }
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 17088, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // Only the default branch exists, so every click, from the statement image or the coupon
        // card, goes to callbackWidgetViewClickListener.
        switch (v.getId()) {
            default:
                callbackWidgetViewClickListener(v);
                break;
        }
    }
}
