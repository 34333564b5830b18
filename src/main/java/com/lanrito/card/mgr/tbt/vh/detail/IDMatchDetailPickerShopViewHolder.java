/*
 * Binds one shop entry of a detail list: a header with icon, name and star rating, a three-part
 * score row, and a horizontal coupon strip with its own scroll bar. bind takes a DetailShop; when
 * it has no Shop, one is built from the fetched seller text and written back onto it, and
 * otherwise its own shop and coupon list are shown. Scores travel as one string of "score#level"
 * segments joined by "|", which both the score row and the rating average parse. Clicks on the
 * item, the track-jump text and coupons, and coupon exposure, go to the CouponActionListener given
 * to the constructor.
 */
package com.lanrito.card.mgr.tbt.vh.detail;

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
 * ID匹配选品详情的店铺条目
 *
 */
public class IDMatchDetailPickerShopViewHolder extends ExRvItemViewHolderBase implements ItemClickListener, StatRecyclerViewNewAttacher.AttachCallback {
    private LinearLayout contentLayout;

    private ConstraintLayout couponTagLayout;
    private FrescoImageView shopIcon;
    private CpTextView shopName;

    private ImageView tianmaoLogo;
    private RatingBar rateBar;

    private LinearLayout appraiseLayout;

    private RatingBar tmallRateBar;
    private CpTextView allCouponText;
    private ConstraintLayout scoreLayout;
    private CpTextView shopDescText;
    private CpTextView shopDescIcon;
    private LinearLayout midLayout;
    private CpTextView sellerServerText;
    private CpTextView sellerServerIcon;
    private CpTextView logisticsServerText;
    private CpTextView logisticsServerIcon;
    /**
     * Shop last shown by bind, passed to the listener on item and track-jump clicks; bind sets it
     * to null when it hides the content, but leaves it unchanged when given a null DetailShop.
     */
    private Shop shop;

    /**
     * The same listener fills both actionListener (shop and track-jump clicks) and couponListener
     * (coupon clicks and exposure), so a null listener silences all of them.
     */
    public IDMatchDetailPickerShopViewHolder(ViewGroup parent, CouponActionListener listener) {
        super(parent, R.layout.title_search_module_id_match_picker_shop_vh);
        actionListener = listener;
        couponListener = listener;
    }

    private StatRecyclerViewNewAttacher statAttacher;
    private ExRecyclerView couponRecycler;
    private ShopHorizontalAdapter couponAdapter;
    private CouponActionListener actionListener;
    private CpTextView trackJumpText;
    /**
     * Progress mirrors the strip's horizontal scroll offset in pixels; the scroll listener sets
     * the max to the scrollable distance and sizes the thumb.
     */
    private SeekBar scrollBar;
    private ConstraintLayout recContainer;

    @Override
    public void onBindItemView(View itemView) {
        // A tap anywhere on the item reports the current shop, which may be null if the last bind
        // found no shop.
        itemView.setOnClickListener(v -> onJumpClick(v));
        contentLayout = (LinearLayout) itemView.findViewById(R.id.linContent);

        couponTagLayout = (ConstraintLayout) itemView.findViewById(R.id.llCouponShopTag);
        shopIcon = (FrescoImageView) itemView.findViewById(R.id.figShopIcon);
        shopName = (CpTextView) itemView.findViewById(R.id.cpShopName);
        tianmaoLogo = (ImageView) itemView.findViewById(R.id.imgTianmaoLogo);
        rateBar = (RatingBar) itemView.findViewById(R.id.rcRate);
        appraiseLayout = (LinearLayout) itemView.findViewById(R.id.linAppraise);

        tmallRateBar = (RatingBar) itemView.findViewById(R.id.rcTmallRate);
        allCouponText = (CpTextView) itemView.findViewById(R.id.cpAllCoupon);
        scoreLayout = (ConstraintLayout) itemView.findViewById(R.id.rlShopScore);

        shopDescText = (CpTextView) itemView.findViewById(R.id.cpShopDec);
        shopDescIcon = (CpTextView) itemView.findViewById(R.id.imgShopDec);
        midLayout = (LinearLayout) itemView.findViewById(R.id.linMid);
        sellerServerText = (CpTextView) itemView.findViewById(R.id.cpSellerServer);
        sellerServerIcon = (CpTextView) itemView.findViewById(R.id.imgSellerServer);
        logisticsServerText = (CpTextView) itemView.findViewById(R.id.cpLogisticsServer);
        logisticsServerIcon = (CpTextView) itemView.findViewById(R.id.imgLogisticsServer);

        couponRecycler = itemView.findViewById(R.id.rv_coupon_content);
        scrollBar = itemView.findViewById(R.id.sb_scroll_bar);
        recContainer = itemView.findViewById(R.id.cl_shop_detail_rec_container);
        trackJumpText = itemView.findViewById(R.id.cp_track_jump);
        // The track-jump tap goes through onClick, which checks the view id before calling
        // onTrackJumpClick.
        trackJumpText.setOnClickListener(this);

        // Must run after the lookups above, and initRecycler before initScrollBar, because the
        // scroll listener is added to couponRecycler.
        initRecycler();
        initScrollBar();
    }

    private void onJumpClick(View v) {
        if (actionListener != null) {
            actionListener.onShopClick(shop);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.cp_track_jump) {
            if (actionListener != null) {
                actionListener.onTrackJumpClick(shop);
            }
        }
    }

    /**
     * 初始化优惠券列表
     */
    private void initRecycler() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getItemView().getContext(), RecyclerView.HORIZONTAL, false);

        statAttacher = new StatRecyclerViewNewAttacher(couponRecycler);
        // Automatic stats are turned off. Exposure is reported through onItemAttached by way of
        // the attach callback.
        statAttacher.setAutoStat(false);
        statAttacher.setAttachCallback(this);
        couponRecycler.setLayoutManager(linearLayoutManager);
        couponRecycler.addItemDecoration(new ShopRecommendDecoration());
        couponRecycler.addOnChildAttachStateChangeListener(statAttacher);

        couponAdapter = new ShopHorizontalAdapter();
        couponAdapter.setSpanCount(0);
        couponRecycler.setAdapter(couponAdapter);
        // With nested scrolling off, the strip's horizontal drags are not dispatched to a
        // nested-scrolling parent.
        couponRecycler.setNestedScrollingEnabled(false);

        // Coupon taps come back to onExRvItemViewClick with the adapter position.
        couponAdapter.setClickListener(this);
    }

    private void initScrollBar() {
        scrollBar.setPadding(0, 0, 0, 0);
        scrollBar.setThumbOffset(0);
        couponRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled( RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Example: extent 300 and range 1200 give a max of 900 and a thumb one quarter of
                // the bar's width, and an offset of 450 puts the thumb halfway.
                int extent = couponRecycler.computeHorizontalScrollExtent();
                int range = couponRecycler.computeHorizontalScrollRange();
                int offset = couponRecycler.computeHorizontalScrollOffset();
                scrollBar.setMax(range - extent);
                double barWidth = scrollBar.getMeasuredWidth();
                double visible = extent;
                double total = range;
                // 滑块宽度按可见区域占总长度的比例计算
                ((GradientDrawable) scrollBar.getThumb()).setSize((int) (barWidth * (visible / total)), scrollBar.getMeasuredHeight());
                // RecyclerView also calls onScrolled with dx 0 after a layout pass, and then the
                // thumb is put back at the start.
                if (dx == 0) {
                    scrollBar.setProgress(0);
                } else {
                    scrollBar.setProgress(offset);
                }
            }

            @Override
            public void onScrollStateChanged( RecyclerView recyclerView, int newState) {

            }
        });
    }

    /**
     * A null DetailShop is ignored, so the views keep whatever the previous bind showed.
     */
    public void bind(DetailShop detailShop) {
        if (detailShop == null) {
            return;
        }
        // Runs before the shop checks, so the track-jump text is updated even when the content is
        // then hidden.
        updateTrackJump(detailShop);
        if (detailShop.getShop() == null) {
            Shop tbtShop = buildShopFromText(detailShop);
            if (tbtShop == null) {
                shop = null;
                ViewUtils.setGone(contentLayout);
            } else {
                // Written back so a later bind of the same DetailShop takes the else branch, where
                // coupon_list decides whether the strip shows.
                detailShop.setShop(tbtShop);
                bindShop(detailShop);
                // A shop built from fetched text has no coupons, so the coupon strip is always
                // hidden here.
                bindCoupons(null);
            }
        } else {
            bindShop(detailShop);
            if (detailShop.getCoupon_list() != null) {
                bindCoupons(detailShop.getCoupon_list());
            } else {
                ViewUtils.setGone(recContainer);
            }
        }
    }

    private void updateTrackJump(DetailShop fetchShop) {
        // Invisible rather than gone, so the text keeps its space in the layout.
        if (fetchShop.isLocalShowTrackJump()) {
            ViewUtils.setVisible(trackJumpText);
        } else {
            ViewUtils.setInvisible(trackJumpText);
        }
    }

    private void bindCoupons(List<Coupon> coupons) {
        if (isCouponListEmpty(coupons)) {
            ViewUtils.setGone(recContainer);
        } else {
            // Only reached with three or more coupons, so the scroll bar is made visible here.
            updateScrollBar(coupons);
            ViewUtils.setVisible(recContainer);
            couponAdapter.setItems(coupons);
            couponRecycler.setAdapter(couponAdapter);
            couponAdapter.notifyDataSetChanged();
            couponRecycler.scrollBy(0, 0);
        }
    }

    private void updateScrollBar(List<Coupon> coupons) {
        if (isCouponListEmpty(coupons)) {
            ViewUtils.setGone(scrollBar);
        } else {
            ViewUtils.setVisible(scrollBar);
        }

    }

    // 少于3张券时按空列表处理
    private boolean isCouponListEmpty(List<Coupon> coupons) {
        // Example: lists of zero, one or two coupons all count as empty, so the strip is hidden
        // unless there are at least three.
        return coupons == null || CollectionUtils.isEmpty(coupons) || CollectionUtils.size(coupons) < 3;
    }

    private void bindShop(DetailShop detailShop) {
        ViewUtils.setVisible(contentLayout);
        shop = detailShop.getShop();
        // The isTmall flag picks both the fallback icon and which rating widget is shown.
        bindShopHeader(shop, detailShop.isLocalIsTmall());
        bindScores(shop);
    }

    // 根据抓取文本中的卖家信息构建店铺，没有卖家信息时返回null
    private Shop buildShopFromText(DetailShop detailShop) {
        DetailFetchText fetchText = detailShop.getLocalfetchText();
        if (fetchText == null || fetchText.getSeller() == null) return null;
        DetailFetchText.SellerBean sellerBean = fetchText.getSeller();
        Shop tbShop = new Shop();
        tbShop.setShopName(sellerBean.getShopName());
        tbShop.setShopLogo(sellerBean.getShopIcon());
        // A missing or non-numeric shop id becomes 0.
        tbShop.setShopId(SafeParser.parseIntOrDefault(sellerBean.getShopId(), 0));
        tbShop.setSellerId(sellerBean.getUserId());
        tbShop.setLocalFromOutside(true);
        // 店铺评分
        List<DetailFetchText.SellerBean.EvaluatesBean> evaluatesBeans = sellerBean.getEvaluates();
        // Example: evaluates with score "4.8" level "1" and a null score with level "2" give
        // "4.8#1|4.6#2"; with no evaluates the score string is empty and bindScores hides the
        // score row.
        StringBuilder builder = new StringBuilder("");
        for (int i = 0; i < CollectionUtils.size(evaluatesBeans); i++) {
            DetailFetchText.SellerBean.EvaluatesBean evaluatesBean = evaluatesBeans.get(i);
            // A missing score defaults to "4.6" and a missing level to "0", so every segment has a
            // '#'.
            builder.append(StringUtils.orDefault(evaluatesBean.getScore(), "4.6")).append("#");
            builder.append(StringUtils.orDefault(evaluatesBean.getLevel(), "0"));
            if (i != evaluatesBeans.size() - 1) {
                builder.append("|");
            }
        }
        tbShop.setShopScore(builder.toString());
        tbShop.setShopUrl(sellerBean.getTaoShopUrl());
        return tbShop;
    }

    private void bindShopHeader(final Shop shop, boolean isTmall) {
        if (shop == null) {
            ViewUtils.setGone(couponTagLayout);
        } else {
            // With no logo URI a bundled icon is shown, chosen by isTmall.
            String shopIconUri = shop.getShopLogo();
            if (StringUtils.isEmpty(shopIconUri)) {
                if (isTmall) {
                    shopIcon.setImageResId(R.mipmap.product_detail_shop_tm_ic);
                } else {
                    shopIcon.setImageResId(R.mipmap.product_detail_shop_tb_ic);
                }
            } else {
                shopIcon.setImageUri(shopIconUri);
            }

            // A null name shows as empty text.
            shopName.setText(StringUtils.nullToEmpty(shop.getShopName()));

            bindRating(shop, isTmall);
            ViewUtils.setVisible(couponTagLayout);
        }
    }

    private void bindScores(Shop shop) {
        // Example: "4.8#1|4.7#2|4.9#3" shows "宝贝描述：4.8" with "高", "卖家服务：4.7" with "平" and
        // "物流服务：4.9" with "低".
        String shopScore = shop.getShopScore();
        if (StringUtils.isEmpty(shopScore)) {
            ViewUtils.setGone(scoreLayout);
        } else {
            // Fewer than three segments make an index throw, and the catch hides the whole score
            // row.
            try {
                String descScore = shopScore.split("\\|")[0];
                String sellerScore = shopScore.split("\\|")[1];
                String logisticsScore = shopScore.split("\\|")[2];
                bindScoreItem(shopDescText, shopDescIcon, "宝贝描述：", descScore);
                bindScoreItem(sellerServerText, sellerServerIcon, "卖家服务：", sellerScore);
                bindScoreItem(logisticsServerText, logisticsServerIcon, "物流服务：", logisticsScore);
                ViewUtils.setVisible(scoreLayout);
            } catch (Exception e) {
                ViewUtils.setGone(scoreLayout);
            }
        }
    }

    private void bindRating(Shop shop, boolean isTmall) {
        if (isTmall) {
            bindTmallRating(shop);
            // Only one star widget is shown: tmallRateBar's group for isTmall, rateBar otherwise.
            ViewUtils.setInvisible(rateBar);
        } else {
            bindRank(shop);
            ViewUtils.setVisible(rateBar);
            // In this branch the isTmall-only logo and rating group are always hidden, since
            // bindTmallRating is not called.
            ViewUtils.setInvisible(appraiseLayout);
            ViewUtils.setInvisible(tianmaoLogo);
        }
    }

    /**
     * 设置tmall商家星级
     */
    private void bindTmallRating(Shop shop) {
        String shopScore = shop.getShopScore();

        // A score string without '|' (one segment, empty or null) hides the logo and rating group
        // instead of computing a rating.
        if (StringUtils.nullToEmpty(shopScore).contains("|")) {
            String[] scores = shopScore.split("\\|");

            float ratingScore = 0F;
            for (int i = 0; i < scores.length; i++) {
                String scoreItem = scores[i];
                if (scoreItem.contains("#")) {
                    String score = scoreItem.split("#")[0];
                    ratingScore += SafeParser.parseFloatOrDefault(score, 0.0F);
                }
            }
            // Segments without '#' add nothing to the sum yet still count in the divisor. Example:
            // "4.8#1|4.7#2|4.9#3" sums 14.4 over 3, giving 4.8, which falls in the 4.69 band and
            // sets 4.0 stars.
            double scoreFinal = ratingScore / scores.length;
            // Thresholds are checked from the highest down, so the first band the average reaches
            // picks the rating and anything below 4.59 gets 3.0.
            if (scoreFinal >= 4.87) {
                tmallRateBar.setRating(5.0F);
            } else if (scoreFinal >= 4.86) {
                tmallRateBar.setRating(4.5F);
            } else if (scoreFinal >= 4.69) {
                tmallRateBar.setRating(4.0F);
            } else if (scoreFinal >= 4.59) {
                tmallRateBar.setRating(3.5F);
            } else {
                tmallRateBar.setRating(3.0F);
            }
            tianmaoLogo.setImageResource(getFlagIconRes());
            ViewUtils.setVisible(tianmaoLogo);
            ViewUtils.setVisible(appraiseLayout);
        } else {
            ViewUtils.setInvisible(tianmaoLogo);
            ViewUtils.setInvisible(appraiseLayout);
        }
    }

    public int getFlagIconRes() {
        return R.mipmap.product_detail_shop_tm_flag_ic;
    }

    private void bindRank(Shop shop) {
        // The first character of the rank picks the drawable and the last digit the star count.
        // Example: rank 23 gives shop_rank_2 with 3 stars; a rank starting with any other
        // character, such as a '-' or a 5, uses shop_rank_1.
        switch (("" + shop.getShopRank()).substring(0, 1)) {
            case "1":
                setRank(R.drawable.shop_rank_1, shop.getShopRank() % 10);
                break;
            case "2":
                setRank(R.drawable.shop_rank_2, shop.getShopRank() % 10);
                break;
            case "3":
                setRank(R.drawable.shop_rank_3, shop.getShopRank() % 10);
                break;
            case "4":
                setRank(R.drawable.shop_rank_4, shop.getShopRank() % 10);
                break;
            default:
                setRank(R.drawable.shop_rank_1, shop.getShopRank() % 10);
                break;
        }
    }

    /**
     * 设置淘宝商家星级
     */
    public void setRank(int rid, int rank) {
        // Resources.getDrawable(int) without a theme is used on every API level.
        Drawable drawable = CpApp.getApp().getResources().getDrawable(rid);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            // Before API 21 setProgressDrawableTiled does not exist, so ProgressBar's private
            // tileify is called to repeat the drawable per star; if that call fails, null is
            // passed on as the progress drawable.
            Drawable tileify = invokeProgressMethod("tileify", rateBar, new Object[]{drawable, false});
            rateBar.setProgressDrawable(tileify);
        } else {
            rateBar.setProgressDrawableTiled(drawable);
        }
        // Example: rank 10 gives a star count of 0.
        rateBar.setNumStars(rank);
    }

    private void bindScoreItem(TextView titleText, TextView iconText, String label, String status) {
        // A segment without '#' leaves both texts as an earlier bind set them.
        if (status.contains("#")) {
            String value = status.split("#")[0];
            String iconCode = status.split("#")[1];
            titleText.setText(label + value);
            // Level codes "1", "2" and "3" map to high, middle and low, and any other code,
            // including the "0" default from buildShopFromText, shows the middle label.
            iconText.setText(toLevelText(iconCode));
        }
    }

    private String toLevelText(String value) {
        switch (value) {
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
     * 调用ProgressBar的私有方法
     */
    private static Drawable invokeProgressMethod(String methodName, Object receiver, Object[] args) {
        Drawable drawable = null;
        try {
            // Looked up by the (Drawable, boolean) signature regardless of methodName; any lookup
            // or call failure is printed and yields null.
            Method tileify = ProgressBar.class.getDeclaredMethod(methodName, Drawable.class, boolean.class);
            tileify.setAccessible(true);
            drawable = (Drawable) tileify.invoke(receiver, args);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return drawable;
    }

    private boolean isShown;

    @Override
    public void onDetached() {
        isShown = true;
    }

    @Override
    public void onRecycled() {
        isShown = false;
    }

    @Override
    public void onExRvItemViewClick(View v, int position) {
        if (couponListener != null && couponAdapter != null) {
            // The position comes from the adapter's click callback and indexes the coupon list
            // last set on couponAdapter.
            couponListener.onCouponClick(couponAdapter.getItem(position), position);
        }
    }

    private CouponActionListener couponListener;

    @Override
    public void onItemAttached(int position) {
        if (couponListener != null && couponAdapter != null) {
            // Called by statAttacher for each coupon view attached to the strip, giving one show
            // report per attach.
            couponListener.onCouponShow(couponAdapter.getItem(position), position);
        }
    }
}
