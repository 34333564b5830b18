/*
 * Renders one hotel search result row in a RecyclerView item: onBindItemView looks up and sizes
 * the child views once, then bindData pushes one HotelRebate through a fixed sequence of update
 * methods for the cover, title, score, comments, distance, tags and prices. The bound item is kept
 * in the rebate field, which the platform-price and star-title code read after bindData has set
 * it. Title star icons are added in a posted Runnable after the title has been laid out, and the
 * resulting span is cached on the HotelRebate so later binds of the same item reuse it. Each
 * method first asks PatchProxy whether a patch handles the call and returns early if so.
 */
package com.lanrito.card.page.hotel.search.viewholder;

import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.rentalor.imageloader.fresco.FrescoImageView;
import com.rentalor.widget.rv.vh.ExRvItemViewHolderBase;
import com.ex.sdk.android.utils.res.DensityUtils;
import com.ex.sdk.android.utils.device.BrandUtils;
import com.ex.sdk.android.utils.text.SpanUtils;
import com.ex.sdk.android.utils.view.ViewUtils;
import com.ex.sdk.util.ListUtils;
import com.ex.sdk.text.StringUtils;
import com.ex.sdk.text.VersionChecker;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.R;
import com.lanrito.card.bitmap.TextSpanBuilder;
import com.lanrito.card.common.ScreenConstants;
import com.lanrito.card.page.hotel.common.modeler.bean.HotelFeatures;
import com.lanrito.card.page.hotel.common.modeler.bean.HotelRebate;
import com.lanrito.card.view.CpTextView;
import com.lanrito.sqkb.component.core.domain.helper.CouponHelper;

import java.util.List;

public class SearchResultViewHolder extends ExRvItemViewHolderBase {
    public static ChangeQuickRedirect changeQuickRedirect;
    private FrescoImageView coverImage;
    private CpTextView titleView;
    private FrescoImageView loadingImage;
    private CpTextView distanceView;
    private CpTextView scoreView;
    private CpTextView commentView;
    private LinearLayout tagsLayout;
    private CpTextView platformView;
    private TextView finalPriceTag;
    private CpTextView finalPriceView;
    private TextView finalPriceLabel;
    /**
     * Row width in pixels; the cover size is derived from it, so changing it only takes effect on
     * the next onBindItemView.
     */
    private int itemWidth = ScreenConstants.SCREEN_WIDTH;
    /**
     * Static and public, so the value set by the static block is shared by every holder instance.
     */
    public static boolean enableLineSpacing = false;

    // Decides from the ROM version whether the title gets a tighter line spacing
    static {
        // On other brands the flag keeps its false default and the title spacing is left
        // unchanged.
        if(BrandUtils.isOppo()){
            enableLineSpacing = VersionChecker.satisfiesVersion(StringUtils.trimToEmpty(BrandUtils.getOppoRomVersion()), "", "");
        }
    }

    public SearchResultViewHolder(ViewGroup parent) {
        super(parent, R.layout.hotel_page_search_result_vh);
    }

    @Override
    public void onBindItemView(View itemView) {
        if (PatchProxy.proxy(new Object[]{itemView}, this, changeQuickRedirect, false, 9657, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // The holder itself is the click listener, so click handling comes from the base class.
        itemView.setOnClickListener(this);
        itemView.getLayoutParams().width = itemWidth;
        coverImage = (FrescoImageView) itemView.findViewById(R.id.aivCover);
        // Integer division runs before the 1.4 scaling: with itemWidth 1080 the cover is 270 px
        // wide and (int)(270 * 1.4) = 378 px high.
        coverImage.getLayoutParams().width = itemWidth / 4;
        coverImage.getLayoutParams().height = (int) ((itemWidth / 4) * 1.4d);
        loadingImage = itemView.findViewById(R.id.aivLoading);
        loadingImage.setImageResId(R.mipmap.hotel_ic_loading_min_price);
        titleView = (CpTextView) itemView.findViewById(R.id.tvTitle);
        scoreView = (CpTextView) itemView.findViewById(R.id.tvScore);
        commentView = (CpTextView) itemView.findViewById(R.id.tvComment);
        distanceView = (CpTextView) itemView.findViewById(R.id.tvDistance);
        tagsLayout = itemView.findViewById(R.id.llHotelTags);
        platformView = itemView.findViewById(R.id.tvPlatform);
        finalPriceView = itemView.findViewById(R.id.tvFinalPrice);
        finalPriceLabel = itemView.findViewById(R.id.tvFinalPriceLabel);
        finalPriceTag = itemView.findViewById(R.id.tvFinalPriceTag);

        if (enableLineSpacing){
            // A negative extra spacing of 2 dp with multiplier 1 pulls the title lines closer
            // together.
            titleView.setLineSpacing(-DensityUtils.dpToPx(itemView.getContext(), 2), 1f);
        }
    }

    private HotelRebate rebate;
    public void bindData(HotelRebate item) {
        if (PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 9658, new Class[]{HotelRebate.class}, Void.TYPE).isSupported)
            return;
        // A null item is replaced by an empty HotelRebate so that every update below still runs
        // and hides or clears whatever the previous item left in this recycled view.
        if (item == null) {
            item = new HotelRebate();
        }
        // Must be assigned before setPlatformPrice and setTitleWithStars run, because both read
        // this field rather than a parameter.
        rebate = item;
        coverImage.setImageUriByLp(item.getPicUrl());
        updateHotelName(item);
        updateScore(item.getScore());
        updateComment(item);
        // Has to run after updateScore and updateComment, since it anchors the distance view
        // according to their visibility.
        updateDistance(item);
        updateTags(item.getFeatures());
        setFinalPrice(item.getStatus(), item.getMinPrice());
        setPlatformPrice(item.getPlatformName());

        // The loading indicator stays visible until the item is flagged as price-changed;
        // setPlatformPrice uses the same flag to decide whether to show the platform text.
        if (item.isLocalIsPriceChanged()) {
            ViewUtils.setGone(loadingImage);
        } else {
            ViewUtils.setVisible(loadingImage);
        }
    }

    public void setPlatformPrice(String hotelPText) {
        if (PatchProxy.proxy(new Object[]{hotelPText}, this, changeQuickRedirect, false, 9659, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }

        // Dereferences rebate, so calling this before bindData has set it would throw; with an
        // empty name or an unchanged price the view is removed from layout.
        if (!StringUtils.isEmpty(hotelPText) && rebate.isLocalIsPriceChanged()) {
            SpannableStringBuilder builder = new SpannableStringBuilder();
            builder.append(SpanUtils.createSpannableWithStyle("", 11, 0xff91919a, false));
            builder.append(SpanUtils.createSpannableWithStyle(hotelPText, 11, 0xffff2220, false));
            builder.append(SpanUtils.createSpannableWithStyle("", 11, 0xff91919a, false));
            platformView.setText(builder);
            ViewUtils.setVisible(platformView);
            builder.clear();
        } else {
            ViewUtils.setGone(platformView);
        }
    }

    public void setFinalPrice(int itemStatus, String item) {
        if (PatchProxy.proxy(new Object[]{itemStatus, item}, this, changeQuickRedirect, false, 9660, new Class[]{int.class, String.class}, Void.TYPE).isSupported)
            return;

        // Made visible first, but every branch below either keeps it visible or hides it again, so
        // the branch alone decides the final state.
        ViewUtils.setVisible(finalPriceView);
        // Only status 1 with a price that isEmptyOrZero rejects shows the price, label and tag
        // together; status 1 with an empty or zero price falls to the last branch and hides all
        // three.
        if (itemStatus == 1 && !CouponHelper.isEmptyOrZero(item)) {
            ViewUtils.setVisible(finalPriceView);
            ViewUtils.setVisible(finalPriceLabel);
            ViewUtils.setVisible(finalPriceTag);

            finalPriceView.setText(item);
            finalPriceTag.setText(SpanUtils.createSpannableWithStyle("", 12, 0xffff2220, false));
        } else if (itemStatus == 2) {
            ViewUtils.setGone(finalPriceView);
            ViewUtils.setGone(finalPriceLabel);
            ViewUtils.setVisible(finalPriceTag);
            finalPriceTag.setText(SpanUtils.createSpannableWithStyle("", 12, 0xff91919a, false));
        } else if (itemStatus == 3) {
            ViewUtils.setGone(finalPriceView);
            ViewUtils.setGone(finalPriceLabel);
            ViewUtils.setVisible(finalPriceTag);
            finalPriceTag.setText(SpanUtils.createSpannableWithStyle("", 12, 0xff91919a, false));
        } else {
            ViewUtils.setGone(finalPriceView);
            ViewUtils.setGone(finalPriceLabel);
            ViewUtils.setGone(finalPriceTag);
        }
    }

    private void updateTags(List<HotelFeatures> items) {
        if (PatchProxy.proxy(new Object[]{items}, this, changeQuickRedirect, false, 9662, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        // An empty list hides the whole tag row and leaves its old children in place, since
        // removeAllViews is reached only when there are tags.
        if (ListUtils.isEmpty(items)) {
            ViewUtils.setGone(tagsLayout);
            return;
        } else {
            ViewUtils.setVisible(tagsLayout);
            tagsLayout.removeAllViews();
        }
        // At most three tags are shown: a list of five features yields three tag views.
        int len = items.size() <= 3 ? items.size() : 3;
        for (int i = 0; i < len; i++) {
            HotelFeatures entity = items.get(i);
            // A null entry is skipped but still uses up one of the three slots.
            if (entity == null) {
                continue;
            }

            ViewGroup.LayoutParams marginLayoutParams = null;
            // The 6 dp left margin depends on the index, not on how many tags were actually added,
            // so if entry 0 is null the first visible tag still gets the margin.
            if (i != 0) {
                marginLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                ((LinearLayout.LayoutParams) marginLayoutParams).leftMargin = DensityUtils.dpToPx(tagsLayout.getContext(), 6);
            }
            TextView tag = (TextView) View.inflate(getItemView().getContext(), R.layout.hotel_page_search_result_vh_tag, null);
            tag.setText(items.get(i).getName());
            if (marginLayoutParams != null) {
                tagsLayout.addView(tag, marginLayoutParams);
            } else {
                tagsLayout.addView(tag);
            }
        }
    }

    private void updateDistance(HotelRebate item) {
        if (PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 9663, new Class[]{HotelRebate.class}, Void.TYPE).isSupported)
            return;
        if (item == null) {
            return;
        }
        // An empty distance removes the view from layout instead of showing a blank line.
        if (!StringUtils.isEmpty(item.getDistance())) {
            distanceView.setText(item.getDistance());
            ViewUtils.setVisible(distanceView);
        } else {
            ViewUtils.setGone(distanceView);
        }

        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) distanceView.getLayoutParams();
        // With neither score nor comment visible the distance sits directly below the title,
        // closing the gap left by that row.
        if (!ViewUtils.isVisible(scoreView) && !ViewUtils.isVisible(commentView)) {
            layoutParams.topToBottom = R.id.tvTitle;
        } else {
            layoutParams.topToBottom = R.id.tvScore;
        }

        // The constraint change is only applied after a new layout pass, hence requestLayout.
        distanceView.requestLayout();
    }

    private void updateComment(HotelRebate item) {
        if (PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 9664, new Class[]{HotelRebate.class}, Void.TYPE).isSupported)
            return;
        if (item == null) {
            ViewUtils.setGone(commentView);
            return;
        }
        // A count of zero or less hides the comment view entirely.
        if (item.getCommentCount() > 0) {
            commentView.setText(String.format("", item.getCommentCount()));
            ViewUtils.setVisible(commentView);
        } else {
            ViewUtils.setGone(commentView);
        }
    }

    public void updateScore(String score) {
        if (PatchProxy.proxy(new Object[]{score}, this, changeQuickRedirect, false, 9665, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }

        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) commentView.getLayoutParams();
        // The score view is made invisible rather than gone, so it keeps its space while the
        // comment view's left margin drops to 0 and the comment lines up where the score would
        // start.
        if (StringUtils.isEmpty(score) || score.equals("") || score.equals("")) {
            scoreView.setText("");
            ViewUtils.setInvisible(scoreView);
            layoutParams.leftMargin = 0;
        } else if (!StringUtils.isEmpty(score) && !score.equals("")) {
            SpannableStringBuilder builder = new SpannableStringBuilder();
            builder.append(SpanUtils.createSpannableWithStyle(score, 17, 0xff449aff, true));
            builder.append(SpanUtils.createSpannableWithStyle("", 12, 0xff449aff, false));
            scoreView.setText(builder);
            builder.clear();
            ViewUtils.setVisible(scoreView);

            layoutParams.leftMargin = DensityUtils.dpToPx(scoreView.getContext(), 6);
        }
        // Needed because only the layout params of the comment view were changed above.
        commentView.requestLayout();
    }

    private void updateHotelName(HotelRebate item) {
        if (PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 9666, new Class[]{HotelRebate.class}, Void.TYPE).isSupported)
            return;
        if (item == null) {
            return;
        }

        String name = item.getHotelName();
        int stars = item.getStarRating();
        // A star rating of zero or less shows the plain name with no icon.
        if (stars > 0) {
            setTitleWithStars(name, stars);
        } else {
            titleView.setText(name);
        }
    }

    // 设置星级样式
    private void setTitleWithStars(final String title, final int starRating) {
        if (PatchProxy.proxy(new Object[]{title, new Integer(starRating)}, this, changeQuickRedirect, false, 9667, new Class[]{String.class, int.class}, Void.TYPE).isSupported)
            return;

        // A span cached by an earlier layout pass for this item is reused directly, skipping the
        // post and the measurement.
        if (rebate != null && rebate.getLocalStringBuilder() != null) {
            titleView.setText(rebate.getLocalStringBuilder());
            return;
        }

        // The plain title is shown first so the TextView can lay it out; the posted Runnable then
        // measures that layout.
        titleView.setText(title);
        // The holder may be bound to another hotel before this runs: then it leaves that hotel's
        // title alone.
        final HotelRebate boundRebate = rebate;
        titleView.post(new Runnable() {
            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9670, new Class[0], Void.TYPE).isSupported)
                    return;

                if (boundRebate == rebate && titleView != null && titleView.getLayout() != null && !StringUtils.isEmpty(title)) {
                    String text = title;
                    Layout layout = titleView.getLayout();
                    // Reads how many characters were ellipsized on the last visible line of the
                    // plain title.
                    int ellipsisCount = layout.getEllipsisCount(titleView.getLineCount() - 1);
                    if (ellipsisCount > 0) {
                        // The cut makes room for the star icon: a 20-character title with 4
                        // ellipsized characters and 3 stars keeps title.substring(0, 12).
                        text = title.substring(0, title.length() - ellipsisCount - 1 - starRating) + "";
                    } else {
                        // Without ellipsis a space is added to separate the name from the icon.
                        text += " ";
                    }
                    SpannableStringBuilder builder = buildStarTitle(text, starRating);
                    // A null builder, from a rating outside 1 to 5, leaves the plain title in
                    // place and caches nothing, so later binds repeat the measurement.
                    if (builder != null) {
                        titleView.setText(builder);
                        if (rebate != null) {
                            rebate.setLocalStringBuilder(builder);
                        }
                    }

                }
            }
        });
    }

    /**
     * Maps ratings 1 to 5 onto their star icons and returns null for any other value.
     */
    private SpannableStringBuilder buildStarTitle(String name, int stars) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{name, new Integer(stars)}, this, changeQuickRedirect, false, 9668, new Class[]{String.class, int.class}, SpannableStringBuilder.class);
        if (result.isSupported)
            return (SpannableStringBuilder) result.result;
        SpannableStringBuilder builder = null;
        switch (stars){
            case 1:
                builder = TextSpanBuilder.buildIconSpans(titleView.getContext(), name, R.mipmap.hotel_ic_star_1);
                break;
            case 2:
                builder = TextSpanBuilder.buildIconSpans(titleView.getContext(), name, R.mipmap.hotel_ic_star_2);
                break;
            case 3:
                builder = TextSpanBuilder.buildIconSpans(titleView.getContext(), name, R.mipmap.hotel_ic_star_3);
                break;
            case 4:
                builder = TextSpanBuilder.buildIconSpans(titleView.getContext(), name, R.mipmap.hotel_ic_star_4);
                break;
            case 5:
                builder = TextSpanBuilder.buildIconSpans(titleView.getContext(), name, R.mipmap.hotel_ic_star_5);
                break;
        }
        return builder;
    }
}
