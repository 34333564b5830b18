/*
 * Shows an operation banner image as wide as the screen minus 24dp, with its height taken from the
 * loaded image's aspect ratio. onBindItemView finds the image view and listens for clicks on the
 * item view. bind then installs the load listener, also makes the image clickable, loads the
 * Oper's picture URL and tags the item view with the Oper.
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

public class UserCenterPictureOperationViewHolder extends ExRvItemViewHolderBase implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set in onBindItemView. bind dereferences it, so that lookup must come first.
     */
    private FrescoImageView imageView;

    public UserCenterPictureOperationViewHolder(ViewGroup parent) {
        super(parent, R.layout.user_center_module_picture_operation);
    }

    @Override
    public void onBindItemView(View itemView) {
        if (PatchProxy.proxy(new Object[]{itemView}, this, changeQuickRedirect, false, 21614, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        imageView = itemView.findViewById(R.id.fiv_business_cooperation);
        itemView.setOnClickListener(this);
    }

    public void bind(Oper oper) {
        if (PatchProxy.proxy(new Object[]{oper}, this, changeQuickRedirect, false, 21615, new Class[]{Oper.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null Oper returns before anything changes, keeping the previous image, listener and
        // tag.
        if (oper == null) {
            return;
        }
        // Registered before setImageUri so the sizing callback is attached before the load
        // completes.
        imageView.setBaseControllerListener(new BaseControllerListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onFinalImageSet(String id, Object imageInfo, Animatable animatable) {
                if (PatchProxy.proxy(new Object[]{id, imageInfo, animatable}, this, changeQuickRedirect, false, 21617, new Class[]{String.class, Object.class, Animatable.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Casts the untyped image info to ImageInfo and delegates the sizing to
                // onImageSet.
                onImageSet(id, (ImageInfo) imageInfo, animatable);
            }

            public void onImageSet(String id, ImageInfo imageInfo, Animatable animatable) {
                if (PatchProxy.proxy(new Object[]{id, imageInfo, animatable}, this, changeQuickRedirect, false, 21616, new Class[]{String.class, ImageInfo.class, Animatable.class}, Void.TYPE).isSupported) {
                    return;
                }
                super.onFinalImageSet(id, imageInfo, animatable);
                // Available width is the screen width less 24dp, for example 1080 - 72 = 1008px at
                // density 3.
                float screenWidthContainSpace = ScreenConstants.screenWidthPx - DensityUtils.dpToPx(getItemView().getContext(), 24.0F);
                // A 600x400 image at that width gives 1008 * 400 / 600 = 672px high. Any fraction
                // is dropped by the int cast below.
                float height = screenWidthContainSpace * 1F * imageInfo.getHeight() / (1f * imageInfo.getWidth());
                ViewUtils.applyAspectSize(imageView, screenWidthContainSpace, height, (int) screenWidthContainSpace, (int) height);
            }
        });
        ViewUtils.setVisible(imageView);
        // Both the image and the item view report clicks to this holder, but only the item view
        // carries the Oper tag.
        imageView.setOnClickListener(this);
        imageView.setImageUri(oper.getImagePagePicUrl());
        getItemView().setTag(oper);
    }
}
