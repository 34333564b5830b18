/*
 * A RecyclerView row that shows a section title with an arrow image. onBindItemView finds the
 * title and arrow views and routes row clicks to this holder. bindTitle then sets the text and
 * shows the arrow only when the title reports isDescPicNull; otherwise it hides the arrow with
 * setGone.
 */
package com.lanrito.card.page.product.vh;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.rentalor.widget.rv.vh.ExRvItemViewHolderBase;
import com.ex.sdk.android.utils.view.ViewUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.lanrito.card.R;
import com.lanrito.card.page.search.coupondetail.bean.BabyDetailTitle;
import com.lanrito.card.view.CpTextView;

public class NewSuperSearchBabyTitleViewHolder extends ExRvItemViewHolderBase{

    CpTextView titleView;
    ImageView arrowView;

    public NewSuperSearchBabyTitleViewHolder(ViewGroup parent) {
        super(parent, R.layout.page_new_super_search_detail_baby_vh_title);
    }
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onBindItemView(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 14770, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        titleView = (CpTextView) view.findViewById(R.id.cpShopRecommendTitle);
        arrowView = (ImageView) view.findViewById(R.id.ivArrow);
        // Clicks on the whole row go to this holder's onClick handling.
        view.setOnClickListener(this);
    }

    public void bindTitle(BabyDetailTitle detailTitle){
        if (PatchProxy.proxy(new Object[]{detailTitle}, this, changeQuickRedirect, false, 14771, new Class[]{BabyDetailTitle.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null title leaves the row as it was previously bound.
        if(detailTitle == null) return;
        this.titleView.setText(detailTitle.getTitle());
        // Both branches set the arrow's visibility, so a recycled row never keeps the previous
        // state.
        if(detailTitle.isDescPicNull()){
            ViewUtils.setVisible(arrowView);
        }else{
            ViewUtils.setGone(arrowView);
        }

    }


}
