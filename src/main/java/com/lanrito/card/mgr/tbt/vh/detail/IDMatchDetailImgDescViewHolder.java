/*
 * Loads one description image and, once the final image arrives, resizes the view to the full
 * screen width while keeping the image's aspect ratio. onBindItemView must run first to look up
 * imageDesc. bindImage then records the URL in imageUrl, installs a controller listener that
 * captures that URL, and starts the load. The listener compares its captured URL with imageUrl, so
 * a load that finishes after the holder has been rebound to another picture cannot resize the
 * view. Every method except the constructor first offers its call to PatchProxy and returns at
 * once when that call is handled.
 */
package com.lanrito.card.mgr.tbt.vh.detail;

import android.graphics.drawable.Animatable;
import android.view.View;
import android.view.ViewGroup;

import com.rentalor.imageloader.fresco.FrescoImageView;
import com.rentalor.widget.rv.vh.ExRvItemViewHolderBase;
import com.ex.sdk.android.utils.view.ViewUtils;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.imagepipeline.image.ImageInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.lanrito.card.R;
import com.lanrito.card.common.ScreenConstants;
import com.lanrito.sqkb.component.core.domain.coupon.DescPic;

/**
 * 描述图片区域
 *
 */
public class IDMatchDetailImgDescViewHolder extends ExRvItemViewHolderBase {
    /**
     * Static hook handed to every PatchProxy.proxy call in this class; Robust decides from it
     * whether a call is redirected.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    FrescoImageView imageDesc;
    /**
     * Latest URL bound to this holder. The listener reads this field when loading completes and
     * compares it with its own captured copy to spot a stale load.
     */
    private String imageUrl;

    public IDMatchDetailImgDescViewHolder(ViewGroup parent) {
        super(parent, R.layout.page_shop_detail_vh_img_desc);
    }

    @Override
    public void onBindItemView(View itemView) {
        if (PatchProxy.proxy(new Object[]{itemView}, this, changeQuickRedirect, false, 6442, new Class[]{View.class},
                void.class).isSupported) {
            return;
        }
        imageDesc = itemView.findViewById(R.id.fivImageDesc);
    }

    public void bindImage(DescPic descPic) {
        if (PatchProxy.proxy(new Object[]{descPic}, this, changeQuickRedirect, false, 6443, new Class[]{DescPic.class},
                void.class).isSupported) {
            return;
        }
        if (descPic == null) return;
        imageUrl = descPic.getUrl();
        // Per-bind copy of the URL, captured by the listener below so that it still holds this
        // bind's value after imageUrl has changed.
        final String url = imageUrl;
        imageDesc.setBaseControllerListener(new BaseControllerListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onFinalImageSet(String id, Object imageInfo, Animatable anim) {
                if (PatchProxy.proxy(new Object[]{id, imageInfo, anim}, this, changeQuickRedirect, false, 6445,
                        new Class[]{String.class, Object.class, Animatable.class}, void.class).isSupported) {
                    return;
                }
                // Narrows the untyped image argument to ImageInfo so the sizing step can read its
                // pixel width and height.
                handleFinalImage(id, (ImageInfo) imageInfo, anim);
            }

            public void handleFinalImage(String id, ImageInfo imageInfo, Animatable anim) {
                if (PatchProxy.proxy(new Object[]{id, imageInfo, anim}, this, changeQuickRedirect, false, 6444,
                        new Class[]{String.class, ImageInfo.class, Animatable.class}, void.class).isSupported) {
                    return;
                }
                super.onFinalImageSet(id, imageInfo, anim);
                // 仅当图片仍是当前地址时，按屏宽等比调整尺寸
                if (imageInfo == null) return;
                if (imageUrl == null) return;
                // A result for an earlier URL stops here. For example, bind A, then rebind B, then
                // A finishes: imageUrl is B and url is A, so the view keeps its size.
                if (!imageUrl.equals(url)) return;
                float width = ScreenConstants.screenWidthPx * 1.0f;
                // The height keeps the image's ratio. For example, a 1080 px screen and a 750x1500
                // image give 1080 * 1500 / 750 = 2160 px.
                float height = width * imageInfo.getHeight() / imageInfo.getWidth();
                ViewUtils.applyAspectSize(imageDesc, width, height, (int) width, (int) height);
            }
        });
        // The listener is set before the load starts, so the final-image callback for this URL
        // reaches the new listener.
        this.imageDesc.setImageUri(descPic.getUrl());
    }
}
