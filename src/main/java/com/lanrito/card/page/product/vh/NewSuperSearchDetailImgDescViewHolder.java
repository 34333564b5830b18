/*
 * Shows one description picture at its aspect ratio across the screen width. When the DescPic
 * carries a positive width and height, the view is sized right away and the URL loaded; for tall
 * images on screens up to 800px wide, both sides are halved first. Otherwise the image is loaded
 * with a resize hint, and a Fresco listener sizes the view from the decoded image. The imageUrl
 * field records the latest request, so a late callback for a recycled row is ignored.
 */
package com.lanrito.card.page.product.vh;

import android.graphics.drawable.Animatable;
import android.view.View;
import android.view.ViewGroup;

import com.rentalor.imageloader.fresco.FrescoImageView;
import com.rentalor.widget.rv.vh.ExRvItemViewHolderBase;
import com.ex.sdk.android.utils.view.ViewUtils;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.image.ImageInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.lanrito.card.R;
import com.lanrito.card.common.ScreenConstants;
import com.lanrito.sqkb.component.core.domain.coupon.DescPic;

public class NewSuperSearchDetailImgDescViewHolder extends ExRvItemViewHolderBase {

    FrescoImageView imageDesc;
    private String imageUrl;
    public static ChangeQuickRedirect changeQuickRedirect;
    public NewSuperSearchDetailImgDescViewHolder(ViewGroup parent) {
        super(parent, R.layout.page_shop_detail_vh_img_desc);
    }

    @Override
    public void onBindItemView(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 14772, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        imageDesc = (FrescoImageView) view.findViewById(R.id.fivImageDesc);

    }

    public void bindPic(DescPic descPic){
        if (PatchProxy.proxy(new Object[]{descPic}, this, changeQuickRedirect, false, 14773, new Class[]{DescPic.class}, Void.TYPE).isSupported) {
            return;
        }
        if(descPic == null) return;

        // Kept in a field so that the listener below can compare it against the URL it was created
        // for.
        imageUrl = descPic.getUrl();
        int width = descPic.getWidth();
        int height = descPic.getHeight();
        // If either dimension is zero or negative, the picture goes to the load-then-measure
        // branch.
        if(width > 0 && height > 0){
            // halve tall images on narrow screens
            if(ScreenConstants.screenWidthPx <= 800 && height >= 1500){
                // Both sides shrink by the same factor, so the ratio is kept: 750 by 2000 on a
                // 720px screen becomes 375 by 1000. The int cast truncates, so 751 becomes 375.
                width = (int) (width / 2f);
                height = (int)(height / 2f);
            }
            // The screen width is passed as both size limits.
            ViewUtils.applyAspectSize(imageDesc, width, height, ScreenConstants.screenWidthPx, ScreenConstants.screenWidthPx);
            imageDesc.setImageUri(descPic.getUrl());

        }else{
            // size unknown: resize the view once the image has loaded, if it is still the requested one
            final String requestedUrl = imageUrl;
            imageDesc.setBaseControllerListener(new BaseControllerListener<ImageInfo>() {
                public static ChangeQuickRedirect changeQuickRedirect;


                @Override
                public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable anim) {
                    if (PatchProxy.proxy(new Object[]{id, imageInfo, anim}, this, changeQuickRedirect, false, 14774, new Class[]{String.class, ImageInfo.class, Animatable.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // super runs first to keep the base listener's behaviour before the resize.
                    super.onFinalImageSet(id, imageInfo, anim);
                    // imageUrl is reassigned each time bindPic runs. If the holder was rebound to
                    // another picture before this load finished, the URLs differ and the view
                    // keeps the size set for the new picture.
                    if (imageInfo != null && imageUrl != null && imageUrl.equals(requestedUrl)) {
                        ViewUtils.applyAspectSize(imageDesc, imageInfo.getWidth(), imageInfo.getHeight(), ScreenConstants.screenWidthPx, ScreenConstants.screenWidthPx);
                    }
                }
            });
            // ResizeOptions asks Fresco to decode at about screen width on each side at most,
            // which bounds memory for pictures of unknown size.
            imageDesc.setImageUriWithResize(descPic.getUrl(), new ResizeOptions(ScreenConstants.screenWidthPx, ScreenConstants.screenWidthPx));
        }
    }
}
