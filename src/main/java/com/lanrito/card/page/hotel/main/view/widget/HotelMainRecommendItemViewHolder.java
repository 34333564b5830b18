/*
 * Recycler row holder for one recommended hotel in a two-column list. onBindItemView looks up the
 * cover, name, price and score views and sizes the cover and divider from imageWidth. bindItem
 * then fills them from the HotelRebate at the row's adapter position. The whole row is registered
 * with the holder as click listener.
 */
package com.lanrito.card.page.hotel.main.view.widget;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.rentalor.imageloader.fresco.FrescoImageView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.lanrito.card.R;
import com.lanrito.card.page.hotel.common.modeler.bean.HotelRebate;
import com.lanrito.card.refactor.common.adapter.SqkbRvViewHolderAdapter;
import com.lanrito.card.refactor.common.base.ui.BaseRvItemViewHolder;
import com.lanrito.card.refactor.common.base.ui.BaseRvItemViewHolderData;
import com.lanrito.card.view.CpTextView;

public class HotelMainRecommendItemViewHolder extends BaseRvItemViewHolder {

    public static ChangeQuickRedirect changeQuickRedirect;

    public HotelMainRecommendItemViewHolder(ViewGroup parent) {
        super(parent, R.layout.hotel_main_recommend_item);
    }

    private FrescoImageView cover;
    private CpTextView title;
    private CpTextView price;
    private CpTextView score;
    protected View divider;
    /**
     * Cover side and divider width in pixels. It is read only in onBindItemView, so it must be set
     * before that runs, and it stays 0 until setImageWidth is called.
     */
    protected int imageWidth;

    /**
     * Returns this so the width can be chained onto the constructor call.
     */
    public HotelMainRecommendItemViewHolder setImageWidth(int width) {
        this.imageWidth = width;
        return this;
    }

    @Override
    public void onBindItemView(View itemView) {
        if (PatchProxy.proxy(new Object[]{itemView}, this, changeQuickRedirect, false, 9436, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onBindItemView(itemView);

        divider = itemView.findViewById(R.id.rlDiv);
        divider.getLayoutParams().width = imageWidth;

        cover = itemView.findViewById(R.id.aivCover);
        // Width and height both take imageWidth, making the cover square.
        cover.getLayoutParams().width = imageWidth;
        cover.getLayoutParams().height = imageWidth;

        title = itemView.findViewById(R.id.hotel_title);
        price = itemView.findViewById(R.id.hotel_price);
        score = itemView.findViewById(R.id.hotel_score);

        itemView.setOnClickListener(this);

    }

    @Override
    public void bindItem(SqkbRvViewHolderAdapter adapter, @NonNull BaseRvItemViewHolder holder, int position, BaseRvItemViewHolderData data) {
        if (PatchProxy.proxy(new Object[]{adapter, holder, new Integer(position), data}, this, changeQuickRedirect, false, 9437, new Class[]{SqkbRvViewHolderAdapter.class, BaseRvItemViewHolder.class, Integer.TYPE, BaseRvItemViewHolderData.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            // The item is read from the adapter by position; the data argument is not used.
            Object listData = adapter.getItem(position);
            // Any other item type leaves the views showing whatever they last held.
            if (listData instanceof HotelRebate) {
                HotelRebate modeler = (HotelRebate) listData;
                cover.setImageUriByLp(modeler.getPicUrl());
                title.setText(modeler.getHotelName());
                price.setText(modeler.getMinPrice());
                // A score of 4.8 is shown as 4.8分.
                score.setText(String.format("%s分", modeler.getScore()));
            }

        } catch (Exception e) {

        }

    }
}
