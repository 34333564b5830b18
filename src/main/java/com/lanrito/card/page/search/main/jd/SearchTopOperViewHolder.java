/*
 * Holds the pinned operations image at the top of JD search results. onBindItemView looks up the
 * fiv_top_oper FrescoImageView in the given view and registers the holder itself as its click
 * listener.
 */
package com.lanrito.card.page.search.main.jd;

import android.view.View;

import com.rentalor.imageloader.fresco.FrescoImageView;
import com.rentalor.widget.rv.vh.ExRvItemViewHolderBase;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.lanrito.card.R;

/**
 * @ClassName SearchTopOperViewHolder.java
 * @Description 京东搜索结果页置顶运营
 */
public class SearchTopOperViewHolder extends ExRvItemViewHolderBase {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Set only in onBindItemView; it stays null until that method has run.
     */
    private FrescoImageView topOperImage;

    @Override
    public void onBindItemView(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 15725, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        this.topOperImage = (FrescoImageView) view.findViewById(R.id.fiv_top_oper);
        // This only compiles because the holder is a View.OnClickListener, so clicks on the image
        // go to the holder's own onClick.
        this.topOperImage.setOnClickListener(this);
    }

    protected SearchTopOperViewHolder() {
        // Protected, so only subclasses or same-package code can create the holder.
        super(null);
    }

}
