/*
 * Shows a single remote banner image as wide as the screen minus 24dp, with its height set from
 * the loaded image's aspect ratio. onBindItemView must run first to find the image view and make
 * the item clickable. bind then installs a load listener, starts loading the Oper's picture URL
 * and stores the Oper as the item view's tag.
 */
package com.lanrito.card.refactor.user.ui.viewholder;

import android.graphics.drawable.Animatable;
import android.view.View;
import android.view.ViewGroup;

import com.rentalor.imageloader.fresco.FrescoImageView;
import com.rentalor.widget.rv.vh.ExRvItemViewHolderBase;
import com.ex.sdk.android.utils.res.DensityUtils;
import com.ex.sdk.android.utils.view.ViewUtils;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.imagepipeline.image.ImageInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.lanrito.card.R;
import com.lanrito.card.common.ScreenConstants;
import com.lanrito.sqkb.component.core.domain.oper.Oper;

public class UserCenterBusinessCooperationViewHolder extends ExRvItemViewHolderBase implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set in onBindItemView. bind dereferences it, so that lookup must come first.
     */
    private FrescoImageView imageView;

    public UserCenterBusinessCooperationViewHolder(ViewGroup parent) {
        super(parent, R.layout.user_center_module_business_cooperation);
    }

    @Override
    public void onBindItemView(View itemView) {
        if (PatchProxy.proxy(new Object[]{itemView}, this, changeQuickRedirect, false, 21603, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        imageView = itemView.findViewById(R.id.fiv_business_cooperation);
        itemView.setOnClickListener(this);
    }

    public void bind(Oper oper) {
        if (PatchProxy.proxy(new Object[]{oper}, this, changeQuickRedirect, false, 21604, new Class[]{Oper.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null Oper returns early, so the previous image, listener and tag stay in place.
        if (oper == null) {
            return;
        }
        // The listener is set before setImageUri so it is already attached when the final image
        // arrives.
        imageView.setBaseControllerListener(new BaseControllerListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onFinalImageSet(String id, Object imageInfo, Animatable animatable) {
                if (PatchProxy.proxy(new Object[]{id, imageInfo, animatable}, this, changeQuickRedirect, false, 21606, new Class[]{String.class, Object.class, Animatable.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Casts the untyped image info to ImageInfo and hands it to onImageSet, which does
                // the sizing.
                onImageSet(id, (ImageInfo) imageInfo, animatable);
            }

            public void onImageSet(String id, ImageInfo imageInfo, Animatable animatable) {
                if (PatchProxy.proxy(new Object[]{id, imageInfo, animatable}, this, changeQuickRedirect, false, 21605, new Class[]{String.class, ImageInfo.class, Animatable.class}, Void.TYPE).isSupported) {
                    return;
                }
                super.onFinalImageSet(id, imageInfo, animatable);
                // Width is the screen width minus 24dp. On a 1080px screen at density 3 that is
                // 1080 - 72 = 1008px.
                float screenWidthContainSpace = ScreenConstants.screenWidthPx - DensityUtils.dpToPx(getItemView().getContext(), 24.0F);
                // Height keeps the image's aspect ratio. A 750x300 image gives 1008 * 300 / 750 =
                // 403.2, which the int cast below applies as 403px.
                float height = screenWidthContainSpace * 1F * imageInfo.getHeight() / (1f * imageInfo.getWidth());
                ViewUtils.applyAspectSize(imageView, screenWidthContainSpace, height, (int) screenWidthContainSpace, (int) height);
            }
        });
        ViewUtils.setVisible(imageView);
        imageView.setImageUri(oper.getImagePagePicUrl());
        // The Oper is kept as the item view's tag, so it travels with the view that reports the
        // click.
        getItemView().setTag(oper);
    }
}
