/*
 * Shows one description picture at screen width in a recycler row. When the picture's width and
 * height are both known, bindPic sizes the view at once and loads the URL. When either is unknown,
 * it starts a resized load and sizes the view from the decoded image in a Fresco controller
 * listener. The imageUrl field holds the latest bound URL, so a late callback from an earlier bind
 * can see that it is stale.
 */
package com.lanrito.card.page.search.coupondetail.vh;

import android.graphics.drawable.Animatable;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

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

public class SuperSearchDetailImgDescViewHolder extends ExRvItemViewHolderBase {
    public static ChangeQuickRedirect changeQuickRedirect;
    @BindView(R.id.fivImageDesc)
    FrescoImageView mFivImageDesc;
    /**
     * URL of the most recent bindPic call; the load listener reads it to skip resizing for an
     * older request.
     */
    private String imageUrl;

    public SuperSearchDetailImgDescViewHolder(ViewGroup parent) {
        super(parent, R.layout.page_shop_detail_vh_img_desc);
        ButterKnife.bind(this, itemView);
    }

    /**
     * No per-item setup here; all the work happens in bindPic.
     */
    @Override
    public void onBindItemView(View itemView) {

    }

    public void bindPic(DescPic data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 15460, new Class[]{DescPic.class}, Void.TYPE).isSupported) {
            return;
        }
        if (data == null) return;
        this.imageUrl = data.getUrl();
        int width = data.getWidth();
        int height = data.getHeight();
        // Both sides must be positive for the given size to be used; zero or a negative value on
        // either side takes the load-then-measure path.
        if (width > 0 && height > 0) {
            // halve very tall images on narrow screens
            if (ScreenConstants.screenWidthPx <= 800 && height >= 1500) {
                // Example: on a 720 px wide screen a 750x1600 picture becomes 375x800, while on a
                // 1080 px screen, or for a picture 1499 px tall, the size is kept; the cast
                // truncates, so 751 becomes 375.
                width = (int) (width / 2F);
                height = (int) (height / 2F);
            }
            // The screen width is passed as both limits to ViewUtils.applyAspectSize, along with
            // the picture size, which may have been halved.
            ViewUtils.applyAspectSize(mFivImageDesc, width, height, ScreenConstants.screenWidthPx, ScreenConstants.screenWidthPx);
            mFivImageDesc.setImageUri(data.getUrl());
        } else {
            // size unknown: resize the view once the image has been loaded
            final String requestUrl = imageUrl;
            mFivImageDesc.setBaseControllerListener(new BaseControllerListener<ImageInfo>() {
                @Override
                public void onFinalImageSet(String id, ImageInfo info, Animatable animatable) {
                    if (PatchProxy.proxy(new Object[]{id, info, animatable}, this, changeQuickRedirect, false, 15462, new Class[]{String.class, Object.class, Animatable.class}, Void.TYPE).isSupported) {
                        return;
                    }

                    // Delegates to setFinalImage, so the resize logic sits in one method.
                    setFinalImage(id, info, animatable);
                }

                public void setFinalImage(String id, ImageInfo imageInfo, Animatable animatable) {
                    if (PatchProxy.proxy(new Object[]{id, imageInfo, animatable}, this, changeQuickRedirect, false, 15461, new Class[]{String.class, ImageInfo.class, Animatable.class}, Void.TYPE).isSupported) {
                        return;
                    }

                    super.onFinalImageSet(id, imageInfo, animatable);
                    // Without image info there is nothing to measure, so the view keeps its
                    // current size.
                    if (imageInfo == null) {
                        return;
                    }
                    // Resizes only if this holder still shows the URL of this request; after a
                    // rebind to a different URL, the old callback changes nothing.
                    if (imageUrl != null && imageUrl.equals(requestUrl)) {
                        ViewUtils.applyAspectSize(mFivImageDesc, imageInfo.getWidth(), imageInfo.getHeight(), ScreenConstants.screenWidthPx, ScreenConstants.screenWidthPx);
                    }
                }
            });
            // ResizeOptions lets Fresco downsample the decode toward screen width in both
            // directions, which bounds memory while the real size is still unknown.
            ResizeOptions imageRequest = new ResizeOptions(ScreenConstants.screenWidthPx, ScreenConstants.screenWidthPx);
            mFivImageDesc.setImageUriWithResize(data.getUrl(), imageRequest);
        }
    }
}
