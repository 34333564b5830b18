/*
 * Shows a title row in the image-and-text detail list. onBindItemView looks up the title text and
 * arrow views once. Each bindItem then pulls a BabyDetailTitle out of the row data and hands it to
 * bindTitle, which sets the text and toggles the arrow. onBindItemView must run before bindTitle,
 * because bindTitle dereferences both view fields.
 */
package com.lanrito.card.refactor.detailpage.item.imgdesc;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.ex.sdk.core.util.lang.ObjectUtils;
import com.ex.sdk.android.utils.view.ViewUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.lanrito.card.R;
import com.lanrito.card.page.search.coupondetail.bean.BabyDetailTitle;
import com.lanrito.card.refactor.common.adapter.SqkbRvViewHolderAdapter;
import com.lanrito.card.refactor.common.base.ui.BaseRvItemViewHolder;
import com.lanrito.card.refactor.common.base.ui.BaseRvItemViewHolderData;
import com.lanrito.card.view.CpTextView;

/**
 *  图文详情 - 通用 - 标题 ViewHolder
 */
public class SqkbImgDescTitleViewHolder extends BaseRvItemViewHolder {

    /**
     * Static hook read by the PatchProxy.proxy check that opens every method here; when that check
     * reports isSupported, the method returns before its own body runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    CpTextView titleView;
    ImageView arrowView;

    public SqkbImgDescTitleViewHolder(ViewGroup parent) {
       super(parent, R.layout.page_new_super_search_detail_baby_vh_title);
    }

    @Override
    public void onBindItemView(View itemView) {
        if (PatchProxy.proxy(new Object[]{itemView}, this, changeQuickRedirect, false, 20185, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onBindItemView(itemView);
        titleView = (CpTextView)itemView.findViewById(R.id.cpShopRecommendTitle);
        arrowView = itemView.findViewById(R.id.ivArrow);
        // Registers the holder as the click listener of the whole row, so taps anywhere on it
        // reach this holder.
        itemView.setOnClickListener(this);
    }

    @Override
    public void bindItem(SqkbRvViewHolderAdapter adapter, @NonNull BaseRvItemViewHolder holder, int position, BaseRvItemViewHolderData data) {
        if (PatchProxy.proxy(new Object[]{adapter, holder, new Integer(position), data}, this, changeQuickRedirect, false, 20186, new Class[]{SqkbRvViewHolderAdapter.class, BaseRvItemViewHolder.class, Integer.TYPE, BaseRvItemViewHolderData.class}, Void.TYPE).isSupported) {
            return;
        }
        // The extra is handed to bindTitle as a BabyDetailTitle; if it arrives null, bindTitle
        // returns without touching the views.
        BabyDetailTitle titleInfo = ObjectUtils.cast(data.getSerializableExtra(""), BabyDetailTitle.class);
        bindTitle(titleInfo);
    }

    /**
     *  绑定数据
     */
    public void bindTitle(BabyDetailTitle bean) {
        if (PatchProxy.proxy(new Object[]{bean}, this, changeQuickRedirect, false, 20187, new Class[]{BabyDetailTitle.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null bean leaves the previous title and arrow state in place, which on a recycled
        // holder is whatever the last bound row showed.
        if (bean == null) {
            return;
        }
        titleView.setText(bean.getTitle());
        // The arrow is shown only when isDescPicNull() returns true; otherwise it is hidden with
        // GONE, so it takes no space.
        if (bean.isDescPicNull()) {
            ViewUtils.setVisible(arrowView);
        } else {
            ViewUtils.setGone(arrowView);
        }
    }
}
