/*
 * Shows one picture from a coupon detail's image-and-text description inside a recycler list item,
 * and sizes the image view to fit it. bindPic takes a DescPic. When the DescPic carries a positive
 * width and height, the view is sized from those numbers before loading. Otherwise the image is
 * loaded with a screen-width resize request, and the view is sized once the image arrives. The
 * imageUrl field is written on every non-null bind, so that late callback can tell whether the
 * holder has since been bound to a different picture.
 */
package com.lanrito.card.page.shop.vh;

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

/**
 * 描述：详情图文描述图片。
 *
 */

public class CouponDetailImgDescViewHolder extends ExRvItemViewHolderBase{
    public static ChangeQuickRedirect changeQuickRedirect;
    @BindView(R.id.fivImageDesc)
    FrescoImageView mFivImageDesc;
    /**
     * Overwritten by each non-null bindPic before any loading starts, so it holds the newest bound
     * url.
     */
    private String imageUrl;//用于做控制器回调时的图片str判断。
    public CouponDetailImgDescViewHolder(ViewGroup root) {
        super(root, R.layout.page_shop_detail_vh_img_desc);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void onBindItemView(View view) {

    }


    /**
     * 设置基本描述
     * @param descPic 详情。
     */
    public void bindPic(DescPic descPic) {
        // When PatchProxy reports the call as handled through changeQuickRedirect, the method
        // returns before running its own body; the other guarded methods below open the same way.
        if (PatchProxy.proxy(new Object[]{descPic}, this, changeQuickRedirect, false, 16367, new Class[]{DescPic.class}, Void.TYPE).isSupported) {
            return;
        }
        if(descPic == null){
            return;
        }
        imageUrl = descPic.getUrl();
        int width = descPic.getWidth();
        int height = descPic.getHeight();
        if (width > 0 && height > 0) {
            // Example: on a 720px-wide screen a 751x1601 picture becomes 375x800, because the int
            // casts drop the .5; the width-to-height ratio stays roughly the same.
            if(ScreenConstants.screenWidthPx <= 800 && height >= 1500){//小屏且图片较高时尺寸减半
                width = (int)(width / 2f);
                height = (int)(height / 2f);
            }
            ViewUtils.applyAspectSize(mFivImageDesc, width, height, ScreenConstants.screenWidthPx, ScreenConstants.screenWidthPx);
            mFivImageDesc.setImageUri(descPic.getUrl());
        } else {
            // Captures this bind's url; by the time the image arrives imageUrl may hold a later
            // bind's url, and the equals check below then skips sizing.
            final String url = imageUrl;
            mFivImageDesc.setBaseControllerListener(new BaseControllerListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onFinalImageSet(String id, Object imageInfo, Animatable animatable) {
                    if (PatchProxy.proxy(new Object[]{id, imageInfo, animatable}, this, changeQuickRedirect, false, 16369, new Class[]{String.class, Object.class, Animatable.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // The image info arrives as Object and is cast to ImageInfo so its width and
                    // height can be read.
                    showFinalImage(id, (ImageInfo)imageInfo, animatable);
                }

                public void showFinalImage(String id, ImageInfo imageInfo, Animatable animatable){
                    if (PatchProxy.proxy(new Object[]{id, imageInfo, animatable}, this, changeQuickRedirect, false, 16368, new Class[]{String.class, ImageInfo.class, Animatable.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    super.onFinalImageSet(id, imageInfo, animatable);
                    // Sizing happens only when the final image reports real dimensions.
                    if(imageInfo != null){
                        if(imageUrl != null && imageUrl.equals(url)){//只在图片地址未变时调整尺寸
                            ViewUtils.applyAspectSize(mFivImageDesc, imageInfo.getWidth(), imageInfo.getHeight(), ScreenConstants.screenWidthPx, ScreenConstants.screenWidthPx);
                        }
                    }
                }
            });
            // Without known dimensions the decode is requested at screen width by screen width,
            // and the view's final size comes from the callback above.
            mFivImageDesc.setImageUriWithResize(descPic.getUrl(), new ResizeOptions(ScreenConstants.screenWidthPx, ScreenConstants.screenWidthPx));
        }
    }
}
