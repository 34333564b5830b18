/*
 * Pager adapter that shows ImagePageProvider items as Fresco image pages, each wrapped in a
 * FrameLayout. With loop on and at least two items, it reports Integer.MAX_VALUE pages and maps
 * each raw position back to an item by modulo, and getRealPosition does the same for callers. An
 * optional header video replaces raw page 0. Size, layout, placeholder and scale settings are read
 * when each page is created, so they only affect pages built after they are set.
 */
package com.lanrito.card.page.adapter.imagepage;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.rentalor.adapter.ExPagerAdapter;
import com.rentalor.imageloader.fresco.FrescoImageView;
import com.ex.sdk.android.utils.view.LayoutParamsUtils;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.R;
import com.lanrito.sqkb.component.core.provider.ImagePageProvider;

public class ImagePageAdapter<T extends ImagePageProvider> extends ExPagerAdapter<T> implements com.rentalor.view.pager.indicator.IndicatorAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Both imageWidth and imageHeight must be positive for pictures to be decoded resized;
     * otherwise the view's layout params decide the size.
     */
    private int imageHeight;
    private int imageWidth;
    private int indicatorRes;
    private boolean loop;
    private int placeholderRes;
    private VideoWidget headerVideo;
    /**
     * -100 means unset. A centred fixed size is used only when both values are set; otherwise the
     * image fills the page.
     */
    private int layoutWidth = -100, layoutHeight = -100;
    private ScalingUtils.ScaleType scaleType = ScalingUtils.ScaleType.CENTER_CROP;

    /**
     * -1 means the image views get no id.
     */
    private int viewId = -1;

    public void setImageSize(int width, int height) {
        imageWidth = width;
        imageHeight = height;
    }

    public void setLayoutSize(int width, int height) {
        this.layoutWidth = width;
        this.layoutHeight = height;
    }

    public void setPlaceholderRes(int placeholderRes) {
        this.placeholderRes = placeholderRes;
    }

    public void setScaleType(ScalingUtils.ScaleType scaleType) {
        // Null falls back to CENTER_CROP, so scaleType is never null.
        this.scaleType = scaleType == null ? ScalingUtils.ScaleType.CENTER_CROP : scaleType;
    }

    public void setLoop(boolean loop) {
        this.loop = loop;
    }

    public void setHeaderVideo(VideoWidget headerVideo) {
        this.headerVideo = headerVideo;
    }

    @Override
    public int getIndicatorDrawable(int position) {
        // 0 means no custom indicator, so the default selector is used.
        return indicatorRes == 0 ? R.drawable.selector_image_pager_indicator : indicatorRes;
    }

    @Override
    public int getRealCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7014, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return super.getCount();
    }

    @Override
    public boolean isLoop() {
        return loop;
    }

    @Override
    public int getCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7015, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        } else if (super.getCount() < 2) {
            return super.getCount();
        } else {
            return loop ? Integer.MAX_VALUE : super.getCount();
        }
    }

    @Override
    public View createItemView(ViewGroup parent, int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(position)}, this, changeQuickRedirect, false, 7016, new Class[]{ViewGroup.class, Integer.TYPE}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        // With loop on and 3 items, raw position 7 maps to item 7 % 3 = 1.
        int itemPosition = loop ? position % super.getCount() : position;
        final int finalPosition = itemPosition;
        // the header video only replaces the raw first page
        if (headerVideo != null && position == 0) {
            return headerVideo;
        }
        FrameLayout parentView = new FrameLayout(parent.getContext());
        FrescoImageView imageView = new FrescoImageView(parent.getContext());
        if (viewId != -1) {
            imageView.setId(viewId);
        }
        imageView.setFrescoScaleType(scaleType);
        imageView.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 7019, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The click reports the mapped item index, not the raw pager position.
                dispatchItemViewClick(finalPosition, v);
            }
        });
        imageView.setDefPlaceholderImage(placeholderRes);
        if (imageWidth > 0 && imageHeight > 0) {
            // Resized decoding is used only when both image dimensions are positive.
            imageView.setImageUriWithResize(((ImagePageProvider) getItemAt(itemPosition)).getImagePagePicUrl(), new ResizeOptions(imageWidth, imageHeight));
        } else {
            imageView.setImageUriByLp(((ImagePageProvider) getItemAt(itemPosition)).getImagePagePicUrl());
        }
        if (layoutWidth != -100 && layoutHeight != -100) {
            parentView.addView(imageView, LayoutParamsUtils.createFrameGravityParams(layoutWidth, layoutHeight, Gravity.CENTER));
        } else {
            parentView.addView(imageView, LayoutParamsUtils.createFrameMatchParams());
        }
        return parentView;
    }

    public int getRealPosition(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 7017, new Class[]{Integer.TYPE}, Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // Guards the modulo below against division by zero when there are no items.
        if (super.getCount() == 0) return 0;

        // Without looping, the raw position is already the item index and is returned unchanged.
        return loop ? position % super.getCount() : position;
    }
}
