/*
 * Renders one curated category title in a TextView. When the title is selected, a rounded red bar
 * as wide as the measured text appears under it. onBindItemView looks up the title view and builds
 * the bar drawable once, and bindData reuses both on every bind, so bindData depends on
 * onBindItemView having run first. bindData then sets the text, the selected state and the bottom
 * drawable.
 */
package com.lanrito.card.page.cate.collection.widget;

import android.annotation.SuppressLint;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rentalor.widget.rv.vh.ExRvItemViewHolderBase;
import com.ex.sdk.android.utils.res.ResourceHelper;
import com.ex.sdk.android.utils.res.DensityUtils;
import com.ex.sdk.android.utils.view.TextViewUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.lanrito.card.CardApp;
import com.lanrito.card.R;
import com.lanrito.card.bitmap.ShapeDrawables;
import com.lanrito.card.page.cate.collection.bean.CateCollections;

/**
 * {desc:类目精选-标题vh}
 */
public class CateCollectionViewHolder extends ExRvItemViewHolderBase {
    public static ChangeQuickRedirect changeQuickRedirect;//robust插桩标识
    private TextView titleView;
    private GradientDrawable underlineDrawable;
    /**
     * Two dp converted to pixels. It is passed to createRoundedDrawable and also used as the bar
     * height in bindData.
     */
    private int underlineHeight = DensityUtils.dpToPx(CardApp.getAppContext(), 2);

    public CateCollectionViewHolder(ViewGroup parent) {
        super(parent, R.layout.page_cate_collection_vh_cate);
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void onBindItemView(View itemView) {
        if (PatchProxy.proxy(new Object[]{itemView}, this, changeQuickRedirect, false, 8108, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        itemView.setOnClickListener(this);
        titleView = itemView.findViewById(R.id.tvTitle);
        underlineDrawable = ShapeDrawables.createRoundedDrawable(underlineHeight, ResourceHelper.getColor2(titleView.getContext(), R.color.cp_text_red));
    }

    /**
     * ItemView设置数据
     *
     * @param collections
     * @param isSelect
     */
    public void bindData(CateCollections collections, boolean isSelect) {
        if (PatchProxy.proxy(new Object[]{collections, new Byte(isSelect ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 8109, new Class[]{CateCollections.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        titleView.setText(collections.getName());
        titleView.setSelected(isSelect);
        if (isSelect) {
            // setSize sets the drawable's intrinsic width to the measured text width, so a longer
            // name gives a wider bar. The size is recomputed on each selected bind because a
            // holder can show a different entry each time.
            underlineDrawable.setSize(TextViewUtils.measureTextWidth(titleView, collections.getName()), underlineHeight);
            titleView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, underlineDrawable);
        } else {
            // Passing 0 removes the bottom drawable, so a reused holder that was selected before
            // loses its bar.
            TextViewUtils.setBottomDrawableResource(titleView, 0);
        }
    }
}
