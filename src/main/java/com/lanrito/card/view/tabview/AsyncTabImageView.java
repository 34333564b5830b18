/*
 * Shows one pager-indicator tab as two URL-loaded image views stacked in a frame, and switches
 * between them by alpha. Selecting the tab shows the selected image and hides the other;
 * deselecting does the reverse. setImageUrls sets both URLs at once, so later selection changes
 * only alter opacity.
 */
package com.lanrito.card.view.tabview;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.view.ViewCompat;

import com.rentalor.imageloader.fresco.FrescoImageView;
import com.rentalor.view.pager.indicator.TabStripIndicator;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 异步加载指示器item
 *
 */
public class AsyncTabImageView extends FrameLayout implements TabStripIndicator.TabView {
    public static ChangeQuickRedirect changeQuickRedirect;
    private FrescoImageView selectedImage;
    private FrescoImageView unselectedImage;

    @Override
    public void setSelected(boolean selected) {
        // When a replacement registered on changeQuickRedirect handles the call, PatchProxy
        // reports it as supported and this body is skipped; the same guard recurs throughout these
        // files.
        if (PatchProxy.proxy(new Object[]{selected ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, 22505, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.setSelected(selected);
        if (selected) {
            // Alpha rather than visibility is changed, so both images stay laid out and only their
            // opacity flips.
            ViewCompat.setAlpha(this.unselectedImage, 0.0F);
            ViewCompat.setAlpha(this.selectedImage, 1.0F);
        } else {
            ViewCompat.setAlpha(this.unselectedImage, 1.0F);
            ViewCompat.setAlpha(this.selectedImage, 0.0F);
        }

    }

    @Override
    public void setImageUrls(String normalUrl, String selectedUrl) {
        if (PatchProxy.proxy(new Object[]{normalUrl, selectedUrl}, this, changeQuickRedirect, false, 22506, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        this.unselectedImage.setImageUriByLp(normalUrl);
        this.selectedImage.setImageUriByLp(selectedUrl);
    }

    @Override
    public View getView() {
        return this;
    }

    /**
     * Both images fill the tab; the selected one is added first, so it lies behind the unselected
     * one.
     */
    protected AsyncTabImageView(Context context) {
        super(context);
        this.selectedImage = new FrescoImageView(context);
        this.unselectedImage = new FrescoImageView(context);
        addView(this.selectedImage, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(this.unselectedImage, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Runs only after both images exist, because setSelected dereferences them; it starts the
        // tab in the unselected look.
        setSelected(false);
    }
}
