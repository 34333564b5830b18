/*
 * Builds and fills a fixed-width coupon card that shows a search result's cover, tagged title,
 * shop, price area, final and original prices and first tag. createContentView inflates the layout
 * and bindViews caches its child views in fields. attachContainer then reads the server data and
 * search coupon from the model, swaps in empty objects for missing ones, and runs the bind methods
 * in a fixed order over the shared coupon and serverData fields. The price area has two modes: a
 * progress bar for activity types 8 and 3, or coupon amount, rebate and list-config labels for
 * every other coupon. Each method first asks PatchProxy whether a redirect handles it and, if so,
 * returns that result instead of running its own body.
 */
package com.lanrito.card.refactor.clipboard.titlesearch.coupon.widget;

import android.app.Activity;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.Group;

import com.rentalor.imageloader.fresco.FrescoImageView;
import com.rentalor.ui.ActivityContentView;
import com.ex.sdk.android.utils.res.DensityUtils;
import com.ex.sdk.android.utils.text.SpanUtils;
import com.ex.sdk.android.utils.view.LayoutParamsUtils;
import com.ex.sdk.android.utils.view.ViewUtils;
import com.ex.sdk.util.ArrayUtils;
import com.ex.sdk.util.CollectionUtils;
import com.ex.sdk.text.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.R;
import com.lanrito.card.bitmap.TextSpanBuilder;
import com.lanrito.card.refactor.clipboard.titlesearch.callback.TitleSearchListener;
import com.lanrito.card.refactor.clipboard.titlesearch.model.bean.TitleSearchServerData;
import com.lanrito.card.refactor.clipboard.titlesearch.model.popup.SearchPopupInfo;
import com.lanrito.card.refactor.clipboard.titlesearch.presenter.container.TitleSearchContainer;
import com.lanrito.card.view.CpTextView;
import com.lanrito.sqkb.component.core.domain.coupon.Coupon;
import com.lanrito.sqkb.component.core.domain.coupon.CouponRebate;
import com.lanrito.sqkb.component.core.domain.coupon.EngineDiscountInfo;
import com.lanrito.sqkb.component.core.domain.coupon.model.CouponActivityTypeChecker;
import com.lanrito.sqkb.component.core.domain.coupon.model.CouponUiModel;
import com.lanrito.sqkb.component.core.domain.helper.CouponHelper;
import com.lanrito.sqkb.component.core.domain.shop.Shop;
import com.lanrito.sqkb.component.core.view.text.SqkbTextView;

import java.util.List;

public class CouponInfoWidget extends TitleSearchContainer<TitleSearchListener> {
   /**
    * Static redirect that every PatchProxy.proxy call in this class receives; each method runs its
    * own body only when the proxy reports that the call is not supported.
    */
   public static ChangeQuickRedirect changeQuickRedirect;

   private SqkbTextView findText;
   private FrescoImageView coverImage;
   private SqkbTextView titleText;
   private SqkbTextView descText;
   private SqkbTextView couponPriceText;
   private SqkbTextView rebatePriceText;
   private SqkbTextView listConfigText;
   private SqkbTextView finalPriceTips;
   private SqkbTextView finalPriceText;
   private SqkbTextView originPriceText;
   private LinearLayout shopLayout;
   private SqkbTextView platformText;
   private SqkbTextView shopText;
   private LinearLayout ticketAmountLayout;
   /**
    * Holds one or two discount pieces, filled by bindEngineDiscount; protected rather than private
    * like most other view fields.
    */
   protected LinearLayout engineDiscountLayout;
   protected CpTextView engineDiscountLeftText;
   protected CpTextView engineDiscountRightText;
   private ProgressBar progressBar;
   private CpTextView progressPercentText;
   /**
    * ConstraintLayout Group, so a single visibility change shows or hides all of its referenced
    * views together, which the price section uses to switch the progress bar and percent text as a
    * unit.
    */
   private Group progressGroup;

   /**
    * Coupon being shown; attachContainer sets it before any binder runs and never leaves it null,
    * so the binders read it without checks.
    */
   private Coupon coupon;
   /**
    * Server data for the dialog title; like coupon, it is replaced by an empty instance when the
    * model has none.
    */
   private TitleSearchServerData serverData;

   public CouponInfoWidget(Activity activity, ActivityContentView contentView, TitleSearchListener listener, SearchPopupInfo popupInfo) {
      super(activity, contentView, listener, popupInfo);
   }

   @Override
   public FrameLayout createContainer(View contentView) {
      return null;
   }

   @Override
   public View createContentView(Activity activity, ViewGroup parent, Object[] paramsValues) {
      // Inflates without attaching to the parent (attachToRoot false), so the caller decides where
      // the view is added; the layout params set below give it that parent's size rules.
      PatchProxyResult result = PatchProxy.proxy(new Object[]{activity, parent, paramsValues}, this, changeQuickRedirect, false, 19776, new Class[]{Activity.class, ViewGroup.class, Object[].class}, View.class);
      if (result.isSupported) {
         return (View) result.result;
      }
      LayoutInflater inflater = activity.getLayoutInflater();
      View content = inflater.inflate(
              R.layout.title_search_system_item_id_match_coupon_info_widget_layout, parent, false);

      // Views must be cached before attachContainer runs, since every binder writes into these
      // fields.
      bindViews(content);

      // Width is fixed at 305dp converted to pixels for the device density, and height wraps the
      // content.
      content.setLayoutParams(LayoutParamsUtils.createParams(DensityUtils.dpToPx(activity, 305.0F), ViewGroup.LayoutParams.WRAP_CONTENT));
      return content;
   }

   private void bindViews(View contentView) {
      // Looks up each child once so the binders never search the view tree again; every field
      // stays null until this has run on the inflated content.
      if (PatchProxy.proxy(new Object[]{contentView}, this, changeQuickRedirect, false, 19777, new Class[]{View.class}, Void.TYPE).isSupported) {
         return;
      }
      findText = (SqkbTextView) contentView.findViewById(R.id.ctv_find);
      coverImage = (FrescoImageView) contentView.findViewById(R.id.aivCover);
      titleText = (SqkbTextView) contentView.findViewById(R.id.tv_title);
      descText = (SqkbTextView) contentView.findViewById(R.id.tvDesc);
      couponPriceText = (SqkbTextView) contentView.findViewById(R.id.coupon_price);
      rebatePriceText = (SqkbTextView) contentView.findViewById(R.id.rebate_price);
      listConfigText = (SqkbTextView) contentView.findViewById(R.id.tv_list_config_content_label);
      finalPriceTips = (SqkbTextView) contentView.findViewById(R.id.tv_final_price_tips);
      finalPriceText = (SqkbTextView) contentView.findViewById(R.id.tv_final_price);
      originPriceText = (SqkbTextView) contentView.findViewById(R.id.tv_origin_price);
      shopLayout = (LinearLayout) contentView.findViewById(R.id.ll_shope);
      platformText = (SqkbTextView) contentView.findViewById(R.id.tv_platform);
      shopText = (SqkbTextView) contentView.findViewById(R.id.tv_shop);
      ticketAmountLayout = (LinearLayout) contentView.findViewById(R.id.ll_ticket_amount);
      engineDiscountLayout = (LinearLayout) contentView.findViewById(R.id.ll_engine_discount_info);
      engineDiscountLeftText = (CpTextView) contentView.findViewById(R.id.tv_engine_discount_info_left_part);
      engineDiscountRightText = (CpTextView) contentView.findViewById(R.id.tv_engine_discount_info_right_part);
      progressBar = (ProgressBar) contentView.findViewById(R.id.pb_progress);
      progressPercentText = (CpTextView) contentView.findViewById(R.id.tv_progress_percent);
      progressGroup = (Group) contentView.findViewById(R.id.group_progress);
   }

   public CouponInfoWidget attachContainer() {
      PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19778, new Class[0], CouponInfoWidget.class);
      if (result.isSupported) {
         return (CouponInfoWidget) result.result;
      }

      // Empty defaults for missing server data or coupon let the binders below call getters
      // directly instead of checking for null.
      serverData = getModel().getServerData();
      if (serverData == null) {
         serverData = new TitleSearchServerData();
      }
      coupon = getModel().getSearchCoupon();
      if (coupon == null) {
         coupon = new Coupon();
      }
      // The icon count decides how many activity icons bindTitleIcons puts before the title: 3 for
      // activity type 10 coupons, 1 for all others.
      CouponUiModel uiModel = new CouponUiModel();
      if (CouponActivityTypeChecker.isActivityType10(coupon)) {
         uiModel.setCardTitleIconNumber(3);
      } else {
         uiModel.setCardTitleIconNumber(1);
      }
      // Must be stored on the coupon before bindTitleIcons, which reads the count back from it.
      coupon.setCouponUiModel(uiModel);

      // The order matters in places: bindPriceSection resets the price views before its
      // sub-binders make one of them visible, and bindFinalPrice sets the final price text that
      // its tips check reads.
      bindTitle();
      bindCover();
      bindTitleIcons();
      bindShop();
      bindPriceSection();
      bindFinalPrice();
      bindOriginPrice();
      bindTags();
      return this;
   }

   private void bindTitle() {
      if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19779, new Class[0], Void.TYPE).isSupported) {
         return;
      }
      // The heading keeps the layout's own text when the server sends no title, because setText is
      // skipped for an empty value.
      String title = StringUtils.nullToEmpty(serverData.getDialogTitle());
      if (!StringUtils.isEmpty(title)) {
         findText.setText(title);
      }
   }

   private void bindCover() {
      if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19780, new Class[0], Void.TYPE).isSupported) {
         return;
      }
      coverImage.setImageUriByLp(coupon.getThumbnailPic());
   }

   private void bindTitleIcons() {
      if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19781, new Class[0], Void.TYPE).isSupported) {
         return;
      }
      String couponTitle = coupon.getTitle();
      List<String> iconList = coupon.getActivityIconList();
      // Single-icon case: only the first icon is used, and an empty or missing one turns into a
      // null array so the title is drawn with no icon.
      if (coupon.getCouponUiModel() == null || coupon.getCouponUiModel().getCardTitleIconNumber() <= 1) {
         String tag = StringUtils.nullToEmpty(CollectionUtils.get(iconList, 0));
         setTitleWithIcons(couponTitle, !StringUtils.isEmpty(tag) ? new String[]{tag} : null);
      } else {
         CouponUiModel uiModel = coupon.getCouponUiModel();
         // The array is sized by the icon count, not by the list; with a count of 3 and five icons
         // only the first three are copied, and with two icons the third slot stays null.
         final String[] arrTag = new String[uiModel.getCardTitleIconNumber()];
         if (!CollectionUtils.isEmpty(iconList)) {
            int index = 0;
            for (String tag : iconList) {
               // Stops copying once the array is full, so a longer icon list cannot overflow it.
               if (index == uiModel.getCardTitleIconNumber()) {
                  break;
               }
               arrTag[index] = StringUtils.nullToEmpty(tag);
               index++;
            }
         }
         setTitleWithIcons(couponTitle, arrTag);
      }
      // Pre-coupons get a one-line title, other coupons up to two lines.
      if (coupon.isPreCoupon()) {
         titleText.setMaxLines(1);
      } else {
         titleText.setMaxLines(2);
      }
   }

   private void setTitleWithIcons(String couponTitle, String[] arrTag) {
      if (PatchProxy.proxy(new Object[]{couponTitle, arrTag}, this, changeQuickRedirect, false, 19782, new Class[]{String.class, String[].class}, Void.TYPE).isSupported) {
         return;
      }
      // A null or empty tag array falls back to the plain title, which keeps the span builder from
      // being called with nothing to draw.
      if (!ArrayUtils.isEmpty(arrTag)) {
         // Builds the title with the tag icons in front; the two pixel sizes are 12dp and 4dp
         // converted for the title view's context.
         final SpannableStringBuilder info = TextSpanBuilder.buildTaggedTextWithSpacing(titleText, couponTitle, DensityUtils.dpToPx(titleText.getContext(), 12.0F), DensityUtils.dpToPx(titleText.getContext(), 4.0F), arrTag);
         titleText.setText(info);
         info.clear();
      } else {
         titleText.setText(couponTitle);
      }
   }

   private void bindShop() {
      if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19783, new Class[0], Void.TYPE).isSupported) {
         return;
      }
      Shop shop = coupon.getShop();
      // With no shop or no shop name the whole row is made invisible, so it still takes its space
      // and the card height stays the same.
      if (shop == null || StringUtils.isEmpty(shop.getShopName())) {
         ViewUtils.setInvisible(shopLayout);
      } else {
         shopText.setText(shop.getShopName());
         ViewUtils.setVisible(shopText);
         // The platform label comes from the first marketplace check that matches, in the order
         // shown, and is made visible only when the chosen text is not empty; otherwise it keeps
         // the layout's visibility.
         String platform = "";
         if (coupon.isTaoBao()) {
            platform = "";
         } else if (coupon.isTianMao()) {
            platform = "";
         } else if (coupon.isJD()) {
            platform = "";
         } else if (coupon.isPDD()) {
            platform = "";
         } else if (coupon.isKoala()) {
            platform = "";
         } else if (coupon.isVipShop()) {
            platform = "";
         } else {
            platform = "";
         }
         if (!StringUtils.isEmpty(platform)) {
            platformText.setText(platform + "");
            ViewUtils.setVisible(platformText);
         }
      }
   }

   private void bindPriceSection() {
      if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19784, new Class[0], Void.TYPE).isSupported) {
         return;
      }
      // Resets every price view first, so whichever mode the coupon selects shows only its own
      // views; invisible keeps a view's space while gone removes it.
      ViewUtils.setInvisible(ticketAmountLayout);
      ViewUtils.setInvisible(progressGroup);
      ViewUtils.setGone(engineDiscountLayout);
      ViewUtils.setGone(couponPriceText);
      ViewUtils.setGone(rebatePriceText);
      // Activity types 8 and 3 show sale progress instead of the coupon amount, rebate and
      // list-config labels.
      if (CouponActivityTypeChecker.isActivityType8(coupon) || CouponActivityTypeChecker.isActivityType3(coupon)) {
         ViewUtils.setVisible(progressGroup);
         bindProgressStyle();
         bindPercentText(coupon);
         bindProgress(coupon);
      } else {
         ViewUtils.setVisible(ticketAmountLayout);
         bindCouponAmount();
         bindRebate();
         bindListConfig();
      }
   }

   private void bindProgressStyle() {
      if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19785, new Class[0], Void.TYPE).isSupported) {
         return;
      }
      // Both styles use the same track background and differ only in the progress drawable: type 8
      // gets its own, all others the second one.
      if (CouponActivityTypeChecker.isActivityType8(coupon)) {
         progressBar.setBackgroundResource(R.drawable.shape_progress_search_item_seckill_bg);
         progressBar.setProgressDrawable(getActivity().getResources().getDrawable(R.drawable.search_module_coupon_dc_tao_qiang_gou_progress_bg));
      } else {
         progressBar.setBackgroundResource(R.drawable.shape_progress_search_item_seckill_bg);
         progressBar.setProgressDrawable(getActivity().getResources().getDrawable(R.drawable.shape_progress_search_item_seckill));
      }
   }

   private void bindPercentText(Coupon coupon) {
      if (PatchProxy.proxy(new Object[]{coupon}, this, changeQuickRedirect, false, 19786, new Class[]{Coupon.class}, Void.TYPE).isSupported) {
         return;
      }
      if (coupon == null) {
         coupon = new Coupon();
      }
      // Percent is split into three bands: below 5, 95 and above, and the range between, where the
      // value is formatted into the text; for example 4 takes the first branch, 95 the second and
      // 42 the third.
      int percent = coupon.getPercent();
      if (percent < 5) {
         progressPercentText.setText("");
      } else if (percent >= 95) {
         progressPercentText.setText("");
      } else {
         progressPercentText.setText(String.format("", percent));
      }
   }

   private void bindProgress(Coupon coupon) {
      if (PatchProxy.proxy(new Object[]{coupon}, this, changeQuickRedirect, false, 19787, new Class[]{Coupon.class}, Void.TYPE).isSupported) {
         return;
      }
      if (coupon == null) {
         coupon = new Coupon();
      }
      int percent = coupon.getPercent();
      // ProgressBar clamps the value to its own range, so a percent outside it is shown as empty
      // or full.
      progressBar.setProgress(percent);
   }

   private void bindFinalPrice() {
      if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19788, new Class[0], Void.TYPE).isSupported) {
         return;
      }
      // Final price is a small leading span at size 12 followed by the price in bold at size 19,
      // both in the same color.
      final SpannableStringBuilder info = new SpannableStringBuilder();
      info.append(SpanUtils.createSpannableWithSize("", 12, -14472905));
      info.append(SpanUtils.createSpannableWithSizeAndTypeface(coupon.getFinalPrice(), 19, -14472905, Typeface.DEFAULT_BOLD));
      finalPriceText.setText(info);
      info.clear();
      // Runs after the final price text is set, because the tips check reads that text to decide
      // whether to show.
      bindFinalPriceTips(coupon);
   }

   private void bindOriginPrice() {
      if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19789, new Class[0], Void.TYPE).isSupported) {
         return;
      }
      // The original price is hidden when it is empty or matches the final price regardless of
      // case; otherwise it is drawn struck through with anti-aliasing.
      if (StringUtils.isEmpty(coupon.getOriginPrice()) || coupon.getOriginPrice().equalsIgnoreCase(coupon.getFinalPrice())) {
         originPriceText.setText("");
      } else {
         originPriceText.setText(String.format("", coupon.getOriginPrice()));
         originPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
      }
   }

   private void bindTags(){
      if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19790, new Class[0], Void.TYPE).isSupported) {
         return;
      }
      // Only the first tag is shown, and an empty tag list makes the label invisible so the row
      // keeps its height.
      if (null != coupon && !CollectionUtils.isEmpty(coupon.getTags())) {
         String tag = CollectionUtils.get(coupon.getTags(), 0);
         descText.setText(tag);
         ViewUtils.setVisible(descText);
      } else {
         ViewUtils.setInvisible(descText);
      }
   }

   private void bindFinalPriceTips(Coupon coupon) {
      if (PatchProxy.proxy(new Object[]{coupon}, this, changeQuickRedirect, false, 19791, new Class[]{Coupon.class}, Void.TYPE).isSupported) {
         return;
      }
      // Tips appear only when the coupon has detail text and the final price view is visible with
      // non-empty text; in every other case they are cleared and made invisible.
      if (coupon == null || StringUtils.isEmpty(coupon.getDetailFinalText())) {
         finalPriceTips.setText("");
         ViewUtils.setInvisible(finalPriceTips);
      } else if (ViewUtils.isVisible(finalPriceText) && finalPriceText.getText() != null && !StringUtils.isEmpty(finalPriceText.getText().toString())) {
         finalPriceTips.setText(coupon.getDetailFinalText());
         ViewUtils.setVisible(finalPriceTips);
      } else {
         finalPriceTips.setText("");
         ViewUtils.setInvisible(finalPriceTips);
      }
   }

   private void bindCouponAmount() {
      if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19792, new Class[0], Void.TYPE).isSupported) {
         return;
      }

      // Mid users skip this method entirely, so the coupon price view stays gone from the reset in
      // bindPriceSection.
      if (CouponHelper.isMidUser(coupon)) {
         return;
      }

      // The first branch is taken when the coupon's amount content is empty; then a non-product
      // coupon with a coupon price is shown, unless it comes from the search source, and failing
      // that the engine discount is tried.
      if (this.hasCouponAmount(this.coupon)) {
         if (this.hasCouponPrice(this.coupon)) {
            if (this.coupon != null && !CouponHelper.isFromSearchSource(this.coupon) && !this.coupon.isProductType()) {
               this.couponPriceText.setText(String.format("", this.coupon.getCoupon_price()));
               ViewUtils.setVisible(this.couponPriceText);
            } else {
               ViewUtils.setGone(this.couponPriceText);
            }
         } else if (this.hasEngineDiscount(this.coupon)) {
            // The coupon price view is hidden here, so the engine discount layout replaces it.
            this.bindEngineDiscount(this.coupon);
            ViewUtils.setGone(this.couponPriceText);
         } else {
            ViewUtils.setGone(this.couponPriceText);
         }
      } else if (StringUtils.isEmpty(this.coupon.getCouponAmountContent())) {
         ViewUtils.setGone(this.couponPriceText);
      } else {
         this.couponPriceText.setText(this.coupon.getCouponAmountContent());
         ViewUtils.setVisible(this.couponPriceText);
      }

   }

   private void bindEngineDiscount(Coupon coupon) {
      if (PatchProxy.proxy(new Object[]{coupon}, this, changeQuickRedirect, false, 19793, new Class[]{Coupon.class}, Void.TYPE).isSupported) {
         return;
      }
      // Type 1 splits the discount into left and right parts; type 2 shows one whole text; any
      // other type changes nothing, so the layout stays gone from the reset in bindPriceSection.
      if (coupon == null || coupon.getEngineDiscountInfo() == null) {
         ViewUtils.setGone(engineDiscountLayout);
         return;
      }
      EngineDiscountInfo engineDiscountInfo = coupon.getEngineDiscountInfo();
      String leftText = StringUtils.nullToEmpty(engineDiscountInfo.getLeftText());
      String afterText = StringUtils.nullToEmpty(engineDiscountInfo.getRightText());
      if (engineDiscountInfo.getType() == 1) {
         final boolean isLeftEmpty = StringUtils.isEmpty(leftText), isRightEmpty = StringUtils.isEmpty(afterText);
         if (isLeftEmpty && isRightEmpty) {
            ViewUtils.setGone(engineDiscountLayout);
         } else if (isLeftEmpty) {
            ViewUtils.setGone(engineDiscountLeftText);
            ViewUtils.setVisible(engineDiscountRightText);
            ViewUtils.setVisible(engineDiscountLayout);
            engineDiscountRightText.setBackgroundResource(R.drawable.ic_new_style_dc_engine_discount_info_single_part);
            engineDiscountRightText.setText(afterText);
         } else if (isRightEmpty) {
            ViewUtils.setGone(engineDiscountLeftText);
            ViewUtils.setVisible(engineDiscountRightText);
            ViewUtils.setVisible(engineDiscountLayout);
            engineDiscountRightText.setBackgroundResource(R.drawable.ic_new_style_dc_engine_discount_info_single_part);
            engineDiscountRightText.setText(leftText);
         } else {
            ViewUtils.setVisible(engineDiscountLeftText);
            ViewUtils.setVisible(engineDiscountRightText);
            ViewUtils.setVisible(engineDiscountLayout);
            engineDiscountLeftText.setBackgroundResource(R.drawable.ic_new_style_dc_engine_discount_info_left_part);
            engineDiscountRightText.setBackgroundResource(R.drawable.ic_new_style_dc_engine_discount_info_right_part);
            engineDiscountLeftText.setText(leftText);
            engineDiscountRightText.setText(afterText);
         }
      } else if (engineDiscountInfo.getType() == 2) {
         String wholeText = StringUtils.nullToEmpty(engineDiscountInfo.getWholeText());
         // An empty whole text hides the layout, just as type 1 does when both parts are empty.
         if (StringUtils.isEmpty(wholeText)) {
            ViewUtils.setGone(engineDiscountLayout);
         } else {
            ViewUtils.setGone(engineDiscountLeftText);
            ViewUtils.setVisible(engineDiscountRightText);
            ViewUtils.setVisible(engineDiscountLayout);
            engineDiscountRightText.setBackgroundResource(R.drawable.ic_new_style_dc_engine_discount_info_single_part);
            engineDiscountRightText.setText(wholeText);
         }
      }
   }

   // true when the coupon amount text is empty
   private boolean hasCouponAmount(Coupon coupon) {
      // A redirect result is unboxed as Boolean, so it must supply one.
      PatchProxyResult result = PatchProxy.proxy(new Object[]{coupon}, this, changeQuickRedirect, false, 19794, new Class[]{Coupon.class}, Boolean.TYPE);
      if (result.isSupported) {
         return (Boolean) result.result;
      }

      return StringUtils.isEmpty(coupon.getCouponAmountContent());
   }

   private boolean hasEngineDiscount(Coupon coupon) {
      PatchProxyResult result = PatchProxy.proxy(new Object[]{coupon}, this, changeQuickRedirect, false, 19795, new Class[]{Coupon.class}, Boolean.TYPE);
      if (result.isSupported) {
         return (Boolean) result.result;
      }

      // Checks only that the info exists; bindEngineDiscount still hides the layout when every
      // text it uses is empty.
      return coupon.getEngineDiscountInfo() != null;
   }

   private boolean hasCouponPrice(Coupon coupon) {
      PatchProxyResult result = PatchProxy.proxy(new Object[]{coupon}, this, changeQuickRedirect, false, 19796, new Class[]{Coupon.class}, Boolean.TYPE);
      if (result.isSupported) {
         return (Boolean) result.result;
      }

      // Product-type coupons never count as having a coupon price, even with a price string set.
      return !coupon.isProductType() && !StringUtils.isEmpty(coupon.getCoupon_price());
   }

   private void bindRebate() {
      if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19797, new Class[0], Void.TYPE).isSupported) {
         return;
      }
      if (coupon == null) {
         return;
      }
      // Activity type 2 shows the red packet subsidy with its own color and background; other
      // coupons use the rebate amount content, falling back to bindRebateCoupon when both rebate
      // and coupon amount content are empty.
      if (CouponActivityTypeChecker.isActivityType2(coupon)) {
         String redPacketSubsidyAmount = coupon.getRedpacketSubsidyAmount();
         if (StringUtils.isEmpty(redPacketSubsidyAmount)) {
            ViewUtils.setGone(rebatePriceText);
         } else {
            ViewUtils.setVisible(rebatePriceText);
            rebatePriceText.setText(String.format("", redPacketSubsidyAmount));
            rebatePriceText.setTextColor(-63487);
            rebatePriceText.setBackgroundResource(R.drawable.page_search_item_discount_price_label_dynamic);
         }
      } else if (isNoAmountContent()) {
         bindRebateCoupon();
      } else if (StringUtils.isEmpty(coupon.getRebateAmountContent())) {
         ViewUtils.setGone(rebatePriceText);
      } else {
         rebatePriceText.setText(coupon.getRebateAmountContent());
         ViewUtils.setVisible(rebatePriceText);
      }
   }

   private void bindListConfig() {
      if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19798, new Class[0], Void.TYPE).isSupported) {
         return;
      }

      // Invisible rather than gone, so the label keeps its space in the amount row when empty.
      if (StringUtils.isEmpty(coupon.getListConfigContent())) {
         ViewUtils.setInvisible(listConfigText);
      } else {
         listConfigText.setText(coupon.getListConfigContent());
         ViewUtils.setVisible(listConfigText);
      }
   }

   private boolean isNoAmountContent() {
      PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19799, new Class[0], Boolean.TYPE);
      if (result.isSupported) {
         return (Boolean) result.result;
      }

      // True only when both the rebate and coupon amount texts are empty.
      return StringUtils.isEmpty(coupon.getRebateAmountContent()) && StringUtils.isEmpty(coupon.getCouponAmountContent());
   }

   private void bindRebateCoupon() {
      if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19800, new Class[0], Void.TYPE).isSupported) {
         return;
      }

      // Non-rebate coupons show no rebate label.
      if (!coupon.isRebateCoupon()) {
         ViewUtils.setGone(rebatePriceText);
         return;
      }

      CouponRebate rebate = coupon.getRebate();
      // Shown only when both amount texts are empty and the rebate amount is present and not empty
      // or zero; for example a rebate amount of zero falls to the else branch and hides the label.
      if (StringUtils.isEmpty(coupon.getRebateAmountContent()) && StringUtils.isEmpty(coupon.getCouponAmountContent()) && rebate.getRebate_amount() != null && !CouponHelper.isEmptyOrZero(rebate.getRebate_amount())) {
         rebatePriceText.setText("");
         ViewUtils.setVisible(rebatePriceText);
      } else {
         ViewUtils.setGone(rebatePriceText);
      }
   }
}
