/*
 * Shows an operation banner image scaled to the screen width minus 10dp on each side. bindData
 * runs only when the Oper has a picture. It derives the height from the picture's own width and
 * height, sets the margins, and then loads the picture into the image view. Taps on the banner go
 * to this holder's click handling.
 */
package com.lanrito.card.refactor.search.list.ui.viewholder.list;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.rentalor.imageloader.fresco.FrescoImageView;
import com.rentalor.widget.rv.vh.ExRvItemViewHolderBase;
import com.ex.sdk.android.utils.res.DensityUtils;
import com.ex.sdk.android.utils.view.ViewUtils;
import com.ex.sdk.text.StringUtils;
import com.lanrito.card.R;
import com.lanrito.card.common.ScreenConstants;
import com.lanrito.sqkb.component.core.domain.oper.Oper;

public class SearchListItemPlatformBannerViewHolder extends ExRvItemViewHolderBase {
    private FrescoImageView bannerImage;

    public SearchListItemPlatformBannerViewHolder(ViewGroup parent) {
        super(parent, R.layout.search_module_list_item_platform_banner_vh);
    }

    @Override
    public void onBindItemView(View itemView) {
        bannerImage = itemView.findViewById(R.id.fiv_top_oper);
        bannerImage.setOnClickListener(this);
    }

    /**
     * 数据绑定
     */
    public void bindData(Oper data) {
        // With an empty pic, nothing is changed, so the view keeps whatever visibility and size it
        // had before.
        if (!StringUtils.isEmpty(data.getPic())) {
            ViewUtils.setVisible(bannerImage);
            // The cast requires the banner's parent in the layout to be a FrameLayout.
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) bannerImage.getLayoutParams();
            int bannerWidth = getBannerWidth();
            // Multiplying by 1.0f forces float division before truncation. Example: a banner width
            // of 1020px and a 750x300 picture give 1020*300/750 = 408px.
            int bannerHeight = (int) (bannerWidth * data.getPicHeight() * 1.0f / data.getPicWidth());
            layoutParams.width = bannerWidth;
            layoutParams.height = bannerHeight;
            int margin = DensityUtils.dpToPx(getItemView().getContext(), 10);
            layoutParams.setMargins(margin, DensityUtils.dpToPx(getItemView().getContext(), 7), margin, margin);
            bannerImage.setLayoutParams(layoutParams);
            // The image is set only after the new layout params, so it loads at the final size.
            bannerImage.setImageUriByLp(data.getPic());
        }
    }

    // --------- private helper ---------//
    private int getBannerWidth() {
        int margin = DensityUtils.dpToPx(getItemView().getContext(), 10);
        // Example: a 1080px screen at density 3 gives a 30px margin, so the banner is 1020px wide.
        return ScreenConstants.screenWidthPx - margin * 2;
    }
}
