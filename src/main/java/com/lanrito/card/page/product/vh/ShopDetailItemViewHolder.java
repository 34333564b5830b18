/*
 * Binds one shop block on the product page: logo and name, a star badge, three service scores, a
 * horizontal coupon strip with its own scroll bar, and a track-jump link. bindShop is the entry
 * point. It takes the Shop from DetailShop or, when that is absent, assembles one from the fetched
 * seller text, then hands off to the logo, rating and score binders and to bindCoupons. The Shop
 * score string, made of "score#level" segments joined by "|", is read by both bindTmallRating and
 * bindShopScore. onBindItemView must run first, because it looks up every view and builds the
 * coupon list, adapter, stat attacher and scroll listener the binders rely on.
 */
package com.lanrito.card.page.product.vh;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rentalor.imageloader.fresco.FrescoImageView;
import com.rentalor.widget.rv.offset.listener.ItemClickListener;
import com.rentalor.widget.rv.vh.ExRvItemViewHolderBase;
import com.rentalor.widget.rv.view.ExRecyclerView;
import com.ex.sdk.android.utils.view.ViewUtils;
import com.ex.sdk.util.CollectionUtils;
import com.ex.sdk.common.util.number.SafeParser;
import com.ex.sdk.text.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.R;
import com.lanrito.card.acontext.CpApp;
import com.lanrito.card.page.product.adapter.ShopHorizontalAdapter;
import com.lanrito.card.page.product.bean.DetailFetchText;
import com.lanrito.card.page.product.bean.DetailShop;
import com.lanrito.card.page.product.decoration.ShopRecommendDecoration;
import com.lanrito.card.page.product.vh.listener.CouponActionListener;
import com.lanrito.card.stat.StatRecyclerViewNewAttacher;
import com.lanrito.card.view.CpTextView;
import com.lanrito.sqkb.component.core.domain.coupon.Coupon;
import com.lanrito.sqkb.component.core.domain.shop.Shop;

import java.lang.reflect.Method;
import java.util.List;

/**
 * Implements ItemClickListener so coupon taps in the strip come back here. Implements the attacher
 * callback so each coupon view that attaches is reported as shown.
 */
public class ShopDetailItemViewHolder extends ExRvItemViewHolderBase implements ItemClickListener, StatRecyclerViewNewAttacher.AttachCallback {
    /**
     * Read by every PatchProxy.proxy call below. When a proxy reports isSupported, the method
     * returns at once, with the proxy's result where it has one, and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private LinearLayout contentLayout;
    private ConstraintLayout couponTagLayout;
    private FrescoImageView shopIcon;
    private CpTextView shopName;
    private CpTextView allCouponText;
    private ImageView tmallLogo;
    private RatingBar rateBar;
    private RatingBar tmallRateBar;
    private LinearLayout appraiseLayout;
    private ConstraintLayout scoreLayout;
    private CpTextView descText;
    private CpTextView descIcon;
    private LinearLayout midLayout;
    private CpTextView sellerServerText;
    private CpTextView sellerServerIcon;
    private CpTextView logisticsText;
    private CpTextView logisticsIcon;
    private ExRecyclerView couponList;
    private SeekBar scrollBar;
    private ConstraintLayout recContainer;
    private View divider;
    private CpTextView trackJumpText;

    private StatRecyclerViewNewAttacher attacher;
    private ShopHorizontalAdapter adapter;
    /**
     * Set by the constructor; receives whole-card shop clicks and track-jump clicks.
     */
    private CouponActionListener itemListener;
    /**
     * Set only through setListener; receives coupon clicks and coupon impressions, so those stay
     * silent until setListener is called.
     */
    private CouponActionListener listener;

    /**
     * Last Shop bound by bindShopInfo. It is null until then and is passed as is to onShopClick
     * and onTrackJumpClick.
     */
    private Shop currentShop;
    /**
     * Gates refreshAttacher; onDetached sets it true and onRecycled sets it false.
     */
    private boolean visible;

    public ShopDetailItemViewHolder(ViewGroup viewGroup, CouponActionListener listener) {
        super(viewGroup, R.layout.product_page_shop_vh);
        this.itemListener = listener;
    }

    @Override
    public void onBindItemView(View itemView) {
        if (PatchProxy.proxy(new Object[]{itemView}, this, changeQuickRedirect, false, 14954, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // The whole card reports shop clicks. The track-jump text gets its own listener below, so
        // taps on it go to onClick instead.
        itemView.setOnClickListener(view1 -> handleItemClick(view1));
        this.contentLayout = itemView.findViewById(R.id.linContent);
        this.couponTagLayout = itemView.findViewById(R.id.llCouponShopTag);
        this.shopIcon = itemView.findViewById(R.id.figShopIcon);

        this.shopName = itemView.findViewById(R.id.cpShopName);
        this.tmallLogo = itemView.findViewById(R.id.imgTianmaoLogo);
        this.rateBar = itemView.findViewById(R.id.rcRate);
        this.appraiseLayout = itemView.findViewById(R.id.linAppraise);
        this.tmallRateBar = itemView.findViewById(R.id.rcTmallRate);
        this.allCouponText = itemView.findViewById(R.id.cpAllCoupon);

        this.scoreLayout = itemView.findViewById(R.id.rlShopScore);
        this.descText = itemView.findViewById(R.id.cpShopDec);
        this.descIcon = itemView.findViewById(R.id.imgShopDec);
        this.midLayout = itemView.findViewById(R.id.linMid);
        this.sellerServerText = itemView.findViewById(R.id.cpSellerServer);
        this.sellerServerIcon = itemView.findViewById(R.id.imgSellerServer);
        this.logisticsText = itemView.findViewById(R.id.cpLogisticsServer);
        this.logisticsIcon = itemView.findViewById(R.id.imgLogisticsServer);

        this.couponList = itemView.findViewById(R.id.rv_coupon_content);
        this.scrollBar = itemView.findViewById(R.id.sb_scroll_bar);
        this.recContainer = itemView.findViewById(R.id.cl_shop_detail_rec_container);
        this.divider = itemView.findViewById(R.id.divider_by_rec_and_shop);

        this.trackJumpText = itemView.findViewById(R.id.cp_track_jump);
        trackJumpText.setOnClickListener(this);

        // Both helpers use couponList and scrollBar, which are only assigned above, so these calls
        // must come last.
        setupCouponList();
        setupScrollBar();
    }

    private void handleItemClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 14981, new Class[]{View.class}, Void.TYPE).isSupported || this.itemListener == null) {
            return;
        }
        // currentShop can still be null if the card is tapped before any shop was bound.
        this.itemListener.onShopClick(this.currentShop);
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 14955, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // Only the track-jump view is routed here; clicks from any other id are ignored.
        if (v.getId() == R.id.cp_track_jump
                && this.itemListener != null) {
            itemListener.onTrackJumpClick(currentShop);
        }
    }

    private void setupCouponList() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14956, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(getItemView().getContext(), LinearLayoutManager.HORIZONTAL, false);
        // The attacher watches child attach events on the list. Auto stats are switched off and
        // this holder is the callback, so impressions are reported through onItemAttached.
        this.attacher = new StatRecyclerViewNewAttacher(couponList);
        attacher.setAutoStat(false);
        attacher.setAttachCallback(this);
        couponList.setLayoutManager(layoutManager);
        couponList.addItemDecoration(new ShopRecommendDecoration());
        couponList.addOnChildAttachStateChangeListener(attacher);
        adapter = new ShopHorizontalAdapter();
        adapter.setSpanCount(0);
        couponList.setAdapter(adapter);
        // With nested scrolling off, horizontal drags in this strip do not drive the page's
        // scrolling parent.
        couponList.setNestedScrollingEnabled(false);
        // Coupon taps from the adapter arrive at onExRvItemViewClick.
        adapter.setClickListener(this);
    }

    private void setupScrollBar() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14957, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Zero padding and zero thumb offset let the thumb run edge to edge, so progress maps
        // straight onto the track width.
        scrollBar.setPadding(0, 0, 0, 0);
        scrollBar.setThumbOffset(0);
        couponList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (PatchProxy.proxy(new Object[]{recyclerView, new Integer(dx), new Integer(dy)}, this, changeQuickRedirect, false, 14982, new Class[]{RecyclerView.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                super.onScrolled(recyclerView, dx, dy);

                int currentHorizontalExtent = couponList.computeHorizontalScrollExtent();
                int currentHorizontalRange = couponList.computeHorizontalScrollRange();
                int currentHorizontalScrollOffset = couponList.computeHorizontalScrollOffset();
                // Max is the scrollable distance. For a range of 1800 px and an extent of 600 px,
                // max is 1200, which matches the largest scroll offset.
                scrollBar.setMax(currentHorizontalRange - currentHorizontalExtent);
                // thumb width follows the visible share of the list
                int extractXY = scrollBar.getMeasuredWidth();
                // With a 300 px bar and that 600/1800 ratio, the thumb is 100 px wide. Before the
                // bar is measured its width is 0, and so is the thumb's. The cast below requires
                // the bar's thumb to be a GradientDrawable.
                double extract = (extractXY * (currentHorizontalExtent / (double) currentHorizontalRange));
                ((GradientDrawable) scrollBar.getThumb()).setSize((int) extract, scrollBar.getMeasuredHeight());
                if (dx == 0) {
                    scrollBar.setProgress(0);
                } else {
                    scrollBar.setProgress(currentHorizontalScrollOffset);
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            }
        });
    }

    /**
     * A null DetailShop leaves the views as they were. Without a Shop, one is built from the
     * fetched seller text and stored back on detailShop, so a later bind of the same object takes
     * the regular branch. If no seller text exists, the content block is hidden. A built shop is
     * bound with no coupons.
     */
    public void bindShop(DetailShop detailShop) {
        if (PatchProxy.proxy(new Object[]{detailShop}, this, changeQuickRedirect, false, 14958, new Class[]{DetailShop.class}, Void.TYPE).isSupported) {
            return;
        }
        if (detailShop == null) {
            return;
        }
        // Runs before the shop checks, so the track-jump link is updated even when the content
        // block ends up hidden.
        updateTrackJump(detailShop);
        if (detailShop.getShop() == null) {
            Shop shop = buildShopFromFetchText(detailShop);
            if (shop == null) {
                ViewUtils.setGone(contentLayout);
            } else {
                detailShop.setShop(shop);
                bindShopInfo(detailShop);
                bindCoupons(null);
            }
        } else {
            bindShopInfo(detailShop);
            // A null coupon list hides the strip directly. A non-null one goes through
            // bindCoupons, which can still hide it for a short list.
            if (detailShop.getCoupon_list() != null) {
                bindCoupons(detailShop.getCoupon_list());
            } else {
                ViewUtils.setGone(recContainer);
                ViewUtils.setVisible(divider);
            }
        }
    }

    private void updateTrackJump(DetailShop detailShop) {
        if (PatchProxy.proxy(new Object[]{detailShop}, this, changeQuickRedirect, false, 14959, new Class[]{DetailShop.class}, Void.TYPE).isSupported) {
            return;
        }
        // setInvisible rather than gone keeps the link's space in the layout, so the row does not
        // shift.
        if (detailShop.isLocalShowTrackJump()) {
            ViewUtils.setVisible(trackJumpText);
        } else {
            ViewUtils.setInvisible(trackJumpText);
        }
    }

    private void bindCoupons(List<Coupon> coupons) {
        if (PatchProxy.proxy(new Object[]{coupons}, this, changeQuickRedirect, false, 14960, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        // Two coupons, for instance, hide the strip and show the divider in its place. The strip
        // and the divider are toggled opposite each other here and below.
        if (isCouponEmpty(coupons)) {
            ViewUtils.setGone(recContainer);
            ViewUtils.setVisible(divider);
            return;
        }
        updateScrollBarVisibility(coupons);
        ViewUtils.setVisible(recContainer);
        ViewUtils.setGone(divider);
        adapter.setItems(coupons);
        // Assigning the adapter again and notifying makes the list rebuild its rows from the new
        // items.
        couponList.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        couponList.scrollBy(0, 0);
    }

    private void updateScrollBarVisibility(List<Coupon> coupons) {
        if (PatchProxy.proxy(new Object[]{coupons}, this, changeQuickRedirect, false, 14961, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        if (isCouponEmpty(coupons)) {
            ViewUtils.setGone(scrollBar);
            return;
        }
        ViewUtils.setVisible(scrollBar);
    }

    // fewer than three coupons count as nothing to show
    private boolean isCouponEmpty(List<Coupon> coupons) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{coupons}, this, changeQuickRedirect, false, 14962, new Class[]{List.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result);
        }
        // With a list of two, bindCoupons hides the strip and shows the divider. From three
        // coupons up, the strip and scroll bar appear.
        return ((coupons == null || CollectionUtils.isEmpty(coupons)) || CollectionUtils.size(coupons) < 3) ? true : false;
    }

    private void bindShopInfo(DetailShop detailShop) {
        if (PatchProxy.proxy(new Object[]{detailShop}, this, changeQuickRedirect, false, 14963, new Class[]{DetailShop.class}, Void.TYPE).isSupported) {
            return;
        }
        // Shows the content block again, since an earlier bind may have hidden it when no shop
        // could be built.
        ViewUtils.setVisible(contentLayout);
        // Click callbacks report the shop of the last bind that reached this point.
        this.currentShop = detailShop.getShop();
        bindShopLogo(currentShop, detailShop.isLocalIsTmall());
        bindShopScore(currentShop);
    }

    private Shop buildShopFromFetchText(DetailShop detailShop) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{detailShop}, this, changeQuickRedirect, false, 14964, new Class[]{DetailShop.class}, Shop.class);
        if (result.isSupported) {
            return ((Shop) result.result);
        }
        // Returns null when there is no fetched text or it has no seller, and bindShop then hides
        // the content block.
        DetailFetchText detailFetchText = detailShop.getLocalfetchText();
        if (detailFetchText != null && detailFetchText.getSeller() != null) {
            DetailFetchText.SellerBean sellerBean = detailFetchText.getSeller();
            Shop shop = new Shop();
            shop.setShopName(sellerBean.getShopName());
            shop.setShopLogo(sellerBean.getShopIcon());
            // A shop id that cannot be parsed becomes 0 through SafeParser.
            shop.setShopId(SafeParser.parseIntOrDefault(sellerBean.getShopId(), 0));
            shop.setSellerId(sellerBean.getUserId());
            shop.setLocalFromOutside(true);
            List<DetailFetchText.SellerBean.EvaluatesBean> bns = sellerBean.getEvaluates();
            // score format: "score#level|score#level|..."
            StringBuilder sb = new StringBuilder("");
            // Example: evaluates (4.8, level 1), (no score, no level), (4.9, level 2) give
            // "4.8#1|4.6#0|4.9#2". With no evaluates the string stays empty, which later hides the
            // score block.
            for (int i = 0; i < CollectionUtils.size(bns); i++) {
                DetailFetchText.SellerBean.EvaluatesBean bean = bns.get(i);
                sb.append(StringUtils.orDefault(bean.getScore(), "4.6"));
                sb.append("#");
                sb.append(StringUtils.orDefault(bean.getLevel(), "0"));
                // The separator goes only between entries, so the last entry has no trailing bar.
                if (i != bns.size() - 1) {
                    sb.append("|");
                }
            }
            shop.setShopScore(sb.toString());
            shop.setShopUrl(sellerBean.getTaoShopUrl());
            return shop;
        }
        return null;
    }

    private void bindShopLogo(Shop shop, boolean isTmallShop) {
        if (PatchProxy.proxy(new Object[]{shop, new Byte(isTmallShop ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 14965, new Class[]{Shop.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (shop == null) {
            ViewUtils.setGone(couponTagLayout);
            return;
        }
        String shopLogoUrl = shop.getShopLogo();
        // Without a logo URL, a bundled icon is shown instead, chosen by the isTmallShop flag.
        if (StringUtils.isEmpty(shopLogoUrl)) {
            if (isTmallShop) {
                shopIcon.setImageResId(R.mipmap.product_detail_shop_tm_ic);
            } else {
                shopIcon.setImageResId(R.mipmap.product_detail_shop_tb_ic);
            }
        } else {
            shopIcon.setImageUri(shopLogoUrl);
        }
        shopName.setText(StringUtils.nullToEmpty(shop.getShopName()));
        // The badge is bound before the row is made visible, so the row appears with its final
        // stars.
        bindRatingBadge(shop, isTmallShop);
        ViewUtils.setVisible(couponTagLayout);
    }

    private void bindShopScore(Shop shop) {
        if (PatchProxy.proxy(new Object[]{shop}, this, changeQuickRedirect, false, 14966, new Class[]{Shop.class}, Void.TYPE).isSupported) {
            return;
        }
        String scoreStr = shop.getShopScore();
        // An empty score string, such as one built from seller text with no evaluates, hides the
        // score block.
        if (StringUtils.isEmpty(scoreStr)) {
            ViewUtils.setGone(scoreLayout);
            return;
        }
        try {
            // Only the first three segments are used, in the order description, seller service,
            // logistics. Fewer than three segments throw an index exception, which the catch below
            // handles by hiding the whole block.
            String desc = scoreStr.split("\\|")[0];
            String servic = scoreStr.split("\\|")[1];
            String suply = scoreStr.split("\\|")[2];
            // A segment like "4.8#" has no level after splitting and throws inside
            // bindServiceScore, which also lands in the catch. A segment without "#" leaves its
            // two views showing their earlier text.
            bindServiceScore(descText, descIcon, "宝贝描述：", desc);
            bindServiceScore(sellerServerText, sellerServerIcon, "卖家服务：", servic);
            bindServiceScore(logisticsText, logisticsIcon, "物流服务：", suply);
            ViewUtils.setVisible(scoreLayout);
        } catch (Exception e) {
            ViewUtils.setGone(scoreLayout);
        }

    }

    private void bindRatingBadge(Shop shop, boolean isTmallShop) {
        if (PatchProxy.proxy(new Object[]{shop, new Byte(isTmallShop ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 14967, new Class[]{Shop.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // At most one badge style shows. The isTmallShop branch hides the plain rateBar, and the
        // other branch hides the appraise row and its logo.
        if (isTmallShop) {
            bindTmallRating(shop);
            ViewUtils.setInvisible(rateBar);
        } else {
            bindShopRank(shop);
            ViewUtils.setVisible(rateBar);
            ViewUtils.setInvisible(appraiseLayout);
            ViewUtils.setInvisible(tmallLogo);
        }
    }

    private void bindTmallRating(Shop shop) {
        if (PatchProxy.proxy(new Object[]{shop}, this, changeQuickRedirect, false, 14968, new Class[]{Shop.class}, Void.TYPE).isSupported) {
            return;
        }
        String scoreStr = shop.getShopScore();
        // At least two segments are needed. A single segment or a null string hides the logo and
        // appraise row, and because the caller also hides rateBar, no badge is left.
        if (!StringUtils.nullToEmpty(scoreStr).contains("|")) {
            ViewUtils.setInvisible(tmallLogo);
            ViewUtils.setInvisible(appraiseLayout);
            return;
        }
        String[] scores = scoreStr.split("\\|");
        float score = 0;
        // Segments lacking "#" add nothing but still count in the divisor, and a score that cannot
        // be parsed adds 0.
        for (int i = 0; i < scores.length; i++) {
            String singleScore = scores[i];
            if (singleScore.contains("#")) {
                score += SafeParser.parseFloatOrDefault(singleScore.split("#")[0], 0);
            }
        }
        // Example: "4.8#1|4.9#1|4.7#2" sums to about 14.4, an average of 4.8. That misses 4.87 and
        // 4.86 but clears 4.69, so it gets 4 stars. "4.8#1|x" averages 2.4 and falls to 3 stars.
        double total = score / (float) scores.length;
        if (total >= 4.87) {
            tmallRateBar.setRating(5);
        } else if (total >= 4.86) {
            tmallRateBar.setRating((float) 4.5);
        } else if (total >= 4.69) {
            tmallRateBar.setRating((float) 4.0);
        } else if (total >= 4.59) {
            tmallRateBar.setRating((float) 3.5);
        } else {
            tmallRateBar.setRating(3);
        }
        tmallLogo.setImageResource(getTmallFlagIcon());
        ViewUtils.setVisible(tmallLogo);
        ViewUtils.setVisible(appraiseLayout);
    }

    private void bindShopRank(Shop shop) {
        if (PatchProxy.proxy(new Object[]{shop}, this, changeQuickRedirect, false, 14969, new Class[]{Shop.class}, Void.TYPE).isSupported) {
            return;
        }
        // The first digit of the rank picks the tier drawable and the last digit sets the star
        // count. Rank 23 gives shop_rank_2 with 3 stars, rank 5 falls to the default tier 1 with 5
        // stars, and rank 10 gives tier 1 with 0 stars.
        String shopRankTitle = String.valueOf(shop.getShopRank()).substring(0, 1);
        switch (shopRankTitle) {
            case "1":
                setRankStars(R.drawable.shop_rank_1, (shop.getShopRank() % 10));
                break;
            case "2":
                setRankStars(R.drawable.shop_rank_2, (shop.getShopRank() % 10));
                break;
            case "3":
                setRankStars(R.drawable.shop_rank_3, (shop.getShopRank() % 10));
                break;
            case "4":
                setRankStars(R.drawable.shop_rank_4, (shop.getShopRank() % 10));
                break;
            default:
                setRankStars(R.drawable.shop_rank_1, (shop.getShopRank() % 10));
        }
    }


    /**
     * Tiles the tier drawable so each star repeats the image, then sets the number of stars to r.
     */
    public void setRankStars(int resId, int r) {
        if (PatchProxy.proxy(new Object[]{new Integer(resId), new Integer(r)}, this, changeQuickRedirect, false, 14970, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        Drawable drawable = CpApp.getApp().getResources().getDrawable(resId);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            // before API 21 tiling goes through ProgressBar's hidden tileify
            Drawable tileDrawable = invokeProgressBarMethod("tileify", rateBar, new Object[]{drawable, false});
            // If the reflective call fails, invokeProgressBarMethod returns null, and that null
            // becomes the progress drawable.
            rateBar.setProgressDrawable(tileDrawable);
        } else {
            rateBar.setProgressDrawableTiled(drawable);
        }
        rateBar.setNumStars(r);
    }


    /**
     * textView1 gets the title plus the raw score and textView2 gets the level word for the code
     * after "#". For example, "4.8#1" shows the description label followed by 4.8, and the
     * high-level word.
     */
    private void bindServiceScore(TextView textView1, TextView textView2, String title, String scoreStr) {
        if (PatchProxy.proxy(new Object[]{textView1, textView2, title, scoreStr}, this, changeQuickRedirect, false, 14971, new Class[]{TextView.class, TextView.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (scoreStr.contains("#")) {
            String s = scoreStr.split("#")[0];
            String progress = scoreStr.split("#")[1];
            textView1.setText(title + s);
            textView2.setText(scoreToLevelText(progress));
        }
    }

    private String scoreToLevelText(String s) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{s}, this, changeQuickRedirect, false, 14972, new Class[]{String.class}, String.class);
        if (result.isSupported) {
            return ((String) result.result);
        }
        // Level codes 1, 2 and 3 map to the high, average and low words. Any other code, including
        // the "0" default from seller text, shows the average word.
        switch (s) {
            case "1":
                return "高";
            case "2":
                return "平";
            case "3":
                return "低";
            default:
                return "平";
        }
    }

    /**
     * Gone rather than invisible, so the space collapses; the same holds for the two hide methods
     * below.
     */
    public void hideAllCouponText() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14973, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ViewUtils.setGone(allCouponText);
    }

    public void hideScoreLayout() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14974, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ViewUtils.setGone(scoreLayout);
    }

    /**
     * Hides the coupon strip without showing the divider, unlike the empty case in bindCoupons.
     */
    public void hideRecContainer() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14975, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ViewUtils.setGone(recContainer);
    }

    /**
     * Looks up a ProgressBar method by name with a (Drawable, boolean) signature and calls it on
     * targetObj with values as arguments. Any failure, such as a missing method, is printed and
     * yields null.
     */
    private static Drawable invokeProgressBarMethod(String methodName, Object targetObj, Object[] values) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{methodName, targetObj, values}, null, changeQuickRedirect, true, 14976, new Class[]{String.class, Object.class, Object[].class}, Drawable.class);
        if (result.isSupported) {
            return ((Drawable) result.result);
        }
        Method method;
        Drawable drawable = null;
        try {
            method = ProgressBar.class.getDeclaredMethod(methodName, Drawable.class, boolean.class);
            // Needed because the looked-up method is not public on ProgressBar.
            method.setAccessible(true);
            drawable = ((Drawable) method.invoke(targetObj, values));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return drawable;
    }

    /**
     * Public and non-final, so a subclass can supply another logo for the isTmallShop rating.
     */
    public int getTmallFlagIcon() {
        return R.mipmap.product_detail_shop_tm_flag_ic;
    }

    public LinearLayout getAppraiseLayout() {
        return appraiseLayout;
    }

    public void refreshAttacher() {
        // While visible is true, rechecks which coupon views are on screen so the attacher can
        // report them.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14977, new Class[0], Void.TYPE).isSupported || !this.visible) {
            return;
        }
        this.attacher.checkVisibleItems();
    }

    public void setListener(CouponActionListener listener) {
        this.listener = listener;
    }

    public void setAttacherEnabled(boolean isEnabled) {
        if (PatchProxy.proxy(new Object[]{new Byte(isEnabled ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 14978, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // attacher exists only after onBindItemView has run setupCouponList; before that, this
        // call does nothing.
        if (this.attacher != null) {
            this.attacher.setEnabled(isEnabled);
        }
    }

    @Override
    public void onDetached() {
        this.visible = true;
    }

    @Override
    public void onRecycled() {
        this.visible = false;
    }

    @Override
    public void onExRvItemViewClick(View view, int position) {
        if (PatchProxy.proxy(new Object[]{view, new Integer(position)}, this, changeQuickRedirect, false, 14979, new Class[]{View.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // position indexes the adapter items set in bindCoupons, so the reported coupon matches
        // the tapped row.
        if (this.listener != null && this.adapter != null) {
            this.listener.onCouponClick(adapter.getItem(position), position);
        }
    }

    @Override
    public void onItemAttached(int position) {
        if (PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 14980, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Each attached coupon row is reported as an impression with its adapter position; nothing
        // is sent before setListener is called.
        if (this.listener != null && this.adapter != null) {
            this.listener.onCouponShow(adapter.getItem(position), position);
        }
    }
}
