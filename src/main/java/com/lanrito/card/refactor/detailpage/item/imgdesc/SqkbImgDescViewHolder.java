/*
 * Shows one picture of the image-and-text detail list, sized from its declared dimensions or, when
 * those are missing, from the decoded image. bindItem takes a DescPic from the row data and passes
 * it to bindPic. bindPic either sizes the view up front and loads the URL, or installs a Fresco
 * controller listener that resizes the view once the final image arrives. The imageUrl field
 * records the most recent URL so that a late callback from an earlier bind can be ignored.
 * onBindItemView has to run first so that imageView is set.
 */
package com.lanrito.card.refactor.detailpage.item.imgdesc;

import android.graphics.drawable.Animatable;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.rentalor.imageloader.fresco.FrescoImageView;
import com.ex.sdk.core.util.lang.ObjectUtils;
import com.ex.sdk.android.utils.view.ViewUtils;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.image.ImageInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.lanrito.card.R;
import com.lanrito.card.common.ScreenConstants;
import com.lanrito.card.refactor.common.adapter.SqkbRvViewHolderAdapter;
import com.lanrito.card.refactor.common.base.ui.BaseRvItemViewHolder;
import com.lanrito.card.refactor.common.base.ui.BaseRvItemViewHolderData;
import com.lanrito.sqkb.component.core.domain.coupon.DescPic;

/**
 * 图文详情 - 通用 - 图片 ViewHolder <br/>
 */
public class SqkbImgDescViewHolder extends BaseRvItemViewHolder {

    public static ChangeQuickRedirect changeQuickRedirect;

    private FrescoImageView imageView;
    /**
     * URL of the latest bound picture; the load listener compares against it to discard callbacks
     * that belong to an earlier bind of this recycled holder.
     */
    private String imageUrl;

    public SqkbImgDescViewHolder(ViewGroup parent) {
        super(parent, R.layout.page_shop_detail_vh_img_desc);
    }

    @Override
    public void onBindItemView(View itemView) {
        if (PatchProxy.proxy(new Object[]{itemView}, this, changeQuickRedirect, false, 20188, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onBindItemView(itemView);
        imageView = (FrescoImageView) itemView.findViewById(R.id.fivImageDesc);
    }

    @Override
    public void bindItem(SqkbRvViewHolderAdapter adapter, @NonNull BaseRvItemViewHolder holder, int position, BaseRvItemViewHolderData data) {
        if (PatchProxy.proxy(new Object[]{adapter, holder, new Integer(position), data}, this, changeQuickRedirect, false, 20189, new Class[]{SqkbRvViewHolderAdapter.class, BaseRvItemViewHolder.class, Integer.TYPE, BaseRvItemViewHolderData.class}, Void.TYPE).isSupported) {
            return;
        }
        DescPic descPic = ObjectUtils.cast(data.getSerializableExtra(""), DescPic.class);
        bindPic(descPic);
    }

    public void bindPic(DescPic mDescPic) {
        if (PatchProxy.proxy(new Object[]{mDescPic}, this, changeQuickRedirect, false, 20190, new Class[]{DescPic.class}, Void.TYPE).isSupported) {
            return;
        }
        if (mDescPic == null) {
            return;
        }
        imageUrl = mDescPic.getUrl();
        int picWidth = mDescPic.getWidth();
        int picHeight = mDescPic.getHeight();
        // Both sizes must be positive for the view to be sized before loading; a zero or negative
        // value in either sends the bind to the listener path.
        if (picWidth > 0 && picHeight > 0) {
            // Example: a 1080x2000 picture on a 720px-wide screen becomes 540x1000; float division
            // followed by an int cast truncates, so a width of 1081 becomes 540.
            if (ScreenConstants.screenWidthPx <= 800 && picHeight >= 1500) {
                // 屏幕宽度 <= 800px 且图片高度 >= 1500px 时, 将图片尺寸调整为原来的1/2
                picWidth = (int) (picWidth / 2f);
                picHeight = (int) (picHeight / 2f);
            }

            ViewUtils.applyAspectSize(imageView, picWidth, picHeight, ScreenConstants.screenWidthPx, ScreenConstants.screenWidthPx);
            imageView.setImageUri(mDescPic.getUrl());
        } else {
            // Snapshot of the URL for this bind, captured by the listener below and checked
            // against the imageUrl field when the image is set.
            final String url = imageUrl;
            // 图片尺寸未知时, 加载完成后按实际尺寸调整
            imageView.setBaseControllerListener(new BaseControllerListener() {
                @Override
                public void onFinalImageSet(String id, Object imageInfo, Animatable animatable) {
                    if (PatchProxy.proxy(new Object[]{id, imageInfo, animatable}, this, changeQuickRedirect, false, 20192, new Class[]{String.class, Object.class, Animatable.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    setFinalImage(id, (ImageInfo) imageInfo, animatable);
                }

                public void setFinalImage(String id, ImageInfo imageInfo, Animatable animatable) {
                    if (PatchProxy.proxy(new Object[]{id, imageInfo, animatable}, this, changeQuickRedirect, false, 20191, new Class[]{String.class, ImageInfo.class, Animatable.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    super.onFinalImageSet(id, imageInfo, animatable);
                    // The view is resized from the decoded width and height only if image info
                    // exists and no later bind has changed imageUrl since this listener was
                    // created.
                    if (imageInfo != null && imageUrl != null && imageUrl.equals(url)) {
                        ViewUtils.applyAspectSize(SqkbImgDescViewHolder.this.imageView, imageInfo.getWidth(), imageInfo.getHeight(), ScreenConstants.screenWidthPx, ScreenConstants.screenWidthPx);
                    }
                }

            });
            // ResizeOptions asks Fresco to decode at most the screen width in each dimension while
            // the true size is still unknown.
            imageView.setImageUriWithResize(mDescPic.getUrl(), new ResizeOptions(ScreenConstants.screenWidthPx, ScreenConstants.screenWidthPx));
        }
    }
}
